/*
 * Holds one configured provider root as OS-typed path entries plus an optional provider name,
 * which ProviderPaths fills through add and setProvider.
 */
package com.telbetix.internalservices.file.bean;

import com.telbetix.internalservices.file.commons.system.OsType;

import java.util.ArrayList;
import java.util.List;

public class ProviderPathsRow {
	
	private String provider;
	private List<ProviderPathsEntry> providerPathsEntries = new ArrayList<>();
	
	public List<ProviderPathsEntry> getProviderPathsEntries() {
		return providerPathsEntries;
	}
	
	public void add(ProviderPathsEntry ppe) {
		this.providerPathsEntries.add(ppe);
	}

	/**
	 * Returns a list with exactly one path: the entry of the requested OS type, or else the row's
	 * first entry. It throws if the row has no entries or has more than one entry of that type.
	 */
	public List<String> getOsTypePaths(OsType osType) {
		if (providerPathsEntries == null || providerPathsEntries.size() == 0)
			throw new RuntimeException("Provider paths entries cannot be empty in a row!");
		
		List<String> osTypePaths = new ArrayList<>();
		for (ProviderPathsEntry ppe : providerPathsEntries) {
			if (osType.equals(ppe.getOsType()))
				osTypePaths.add(ppe.getPath());
		}
		// Fallback example: a row with only a Windows-like entry, asked for UNIX_LIKE, returns the
		// Windows path.
		if (osTypePaths.isEmpty()) {
			osTypePaths.add(providerPathsEntries.get(0).getPath());
		}
		
		if (osTypePaths.size() > 1)
			throw new RuntimeException("More than one osType "+osType+" paths in a provider path row!");
		
		return osTypePaths;
	}
	
	/**
	 * The null check fires only when the chosen entry itself holds a null path, since
	 * getOsTypePaths always returns one element or throws.
	 */
	public String getOsTypePath(OsType osType) {
		String osTypePath = getOsTypePaths(osType).get(0);
		if (osTypePath == null)
			throw new RuntimeException("OsTypePath cannot be null!");
		return osTypePath;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}
	
	@Override
	public String toString() {
		return "ProviderPathsRow [provider=" + provider + ", providerPathsEntries=" + providerPathsEntries + "]";
	}

}
