package com.telbetix.internalservices.file.bean;

import com.telbetix.internalservices.file.commons.system.OsType;

/**
 * One path of a provider paths row, for one OS type.
 */
public class ProviderPathsEntry {

	private OsType osType;
	private String path;

	public ProviderPathsEntry(OsType osType, String path) {
		this.osType = osType;
		this.path = path;
	}

	public OsType getOsType() {
		return osType;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return "ProviderPathsEntry [osType=" + osType + ", path=" + path + "]";
	}
}
