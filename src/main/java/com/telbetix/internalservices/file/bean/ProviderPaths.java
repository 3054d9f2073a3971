/*
 * Parses a configuration string of provider root paths into ProviderPathsRow objects. Each row
 * holds a Windows-like and/or Unix-like path plus an optional provider name. The constructor
 * appends any remote roots and parses once, and every query method then reads that stored list.
 * Tagged rows such as PROVIDER(p)WIN(c:\a)LIN(/a) are separated by '|'. Old-style plain paths are
 * separated by ';' and are always treated as Windows-like.
 */
package com.telbetix.internalservices.file.bean;

import com.telbetix.internalservices.file.commons.system.OsType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

public class ProviderPaths {

	// Rows with tags, like WIN(path1)LIN(path2), are divided from each other by splitChar
	private static final String PROVIDER_PATHS_SPLIT_CHAR = "\\|";
	
	// OLD CASE: plain paths, like path1;path2;path3, are divided from each other by OLD splitChar
	private static final String OLD_PROVIDER_PATHS_SPLIT_CHAR = ";";

	private static final String PROVIDER_PATHS_UNIX_TAG = "LIN";
	private static final String PROVIDER_PATHS_WINDOWS_TAG = "WIN";
	private static final String PROVIDER_PATHS_PROVIDER_TAG = "PROVIDER";
	private static final String PROVIDER_TAGS_REGEX = "\\((.*?)\\)";

	List<ProviderPathsRow> providerPathsRows;

	/**
	 * A null local string becomes empty. The remote string is appended with the separator that
	 * matches the format detected in the local string. With an empty local string, "" has no tags,
	 * so ';' is used; a tagged remote string then parses as one tagged row starting with ';',
	 * which extractTag still reads.
	 */
	public ProviderPaths(String providerPathsS, String providerPathsRemoteS) {
		// Only remote roots may be configured.
		providerPathsS = StringUtils.defaultString(providerPathsS);
		if (!StringUtils.isEmpty(providerPathsRemoteS))
			if (providerPathsS.contains(PROVIDER_PATHS_UNIX_TAG + "(") || providerPathsS.contains(PROVIDER_PATHS_WINDOWS_TAG + "("))
				providerPathsS += PROVIDER_PATHS_SPLIT_CHAR + providerPathsRemoteS; // New case
			else
				providerPathsS += OLD_PROVIDER_PATHS_SPLIT_CHAR + providerPathsRemoteS; // Old case

		providerPathsRows = calculateProviderPathsRows(providerPathsS);
	}

	public List<ProviderPathsRow> getProviderPathsRows() {
		return providerPathsRows;
	}
	
	/**
	 * A null provider matches the rows that had no PROVIDER tag, because StringUtils.equals(null,
	 * null) is true.
	 */
	public List<ProviderPathsRow> getProviderPathsRowsFilteredByProvider(String provider){
		return providerPathsRows.stream().filter(p -> StringUtils.equals(provider, p.getProvider())).collect(Collectors.toList());
	}

	/**
	 * Each row contributes exactly one path, or throws. A row lacking the requested OS contributes
	 * its first entry instead.
	 */
	public List<String> getOsTypePaths(OsType osType) {
		List<String> osTypePaths = new ArrayList<>();
		for (ProviderPathsRow providerPathsRow : providerPathsRows) {
			osTypePaths.addAll(providerPathsRow.getOsTypePaths(osType));
		}
		return osTypePaths;
	}
	
	public List<String> getOsTypePathsFilteredByProvider(OsType osType, String provider){
		List<String> osTypePaths = new ArrayList<>();
		for (ProviderPathsRow providerPathsRow : providerPathsRows) {
			if(StringUtils.equals(provider, providerPathsRow.getProvider())) {
				osTypePaths.addAll(providerPathsRow.getOsTypePaths(osType));
			}
		}
		return osTypePaths;
	}

	private List<ProviderPathsRow> calculateProviderPathsRows(String providerPathsS) {
		List<ProviderPathsRow> providerPathsRows = new ArrayList<>();
		if (!StringUtils.isEmpty(providerPathsS)) {
			// An occurrence of LIN( or WIN( anywhere in the string selects the tagged format for
			// every row.
			if (providerPathsS.contains(PROVIDER_PATHS_UNIX_TAG + "(") || providerPathsS.contains(PROVIDER_PATHS_WINDOWS_TAG + "(")) {
				// case new standard with tags
				String[] providerPathsA = providerPathsS.split(PROVIDER_PATHS_SPLIT_CHAR);
				// The regex split on '|' drops trailing empty pieces. An empty piece in the
				// middle, as in "WIN(a)||WIN(b)", reaches the check below and throws.
				for (String s : providerPathsA) {
					ProviderPathsRow providerPathsRow = new ProviderPathsRow();
					String provider = extractTag(s, PROVIDER_PATHS_PROVIDER_TAG);
					String windowsPath = extractTag(s, PROVIDER_PATHS_WINDOWS_TAG);
					String unixPath = extractTag(s, PROVIDER_PATHS_UNIX_TAG);
					
					// A row with only a PROVIDER tag, or with no tags at all, is rejected.
					if (windowsPath == null && unixPath == null)
						throw new RuntimeException("Something wrong in provider paths! No unix or windows path!");
					
					// Set provider
					if (provider != null)
						providerPathsRow.setProvider(provider);
					
					// Set windows path
					if (windowsPath != null)
						providerPathsRow.add(new ProviderPathsEntry(OsType.WINDOWS_LIKE, chopPath(windowsPath)));
					
					// Set unix path
					if (unixPath != null)
						providerPathsRow.add(new ProviderPathsEntry(OsType.UNIX_LIKE, chopPath(unixPath)));

					providerPathsRows.add(providerPathsRow);
				}
			} else {
				// case old standard
				String[] providerPathsA = providerPathsS.split(OLD_PROVIDER_PATHS_SPLIT_CHAR);
				// Every ';' piece becomes a single Windows-like entry, even one written with
				// forward slashes. An empty piece between ";;" yields a row with an empty path.
				Arrays.stream(providerPathsA).forEach(x -> {
					ProviderPathsRow providerPathsRow = new ProviderPathsRow();
					providerPathsRow.add(new ProviderPathsEntry(OsType.WINDOWS_LIKE, chopPath(x)));
					providerPathsRows.add(providerPathsRow);
				});
			}
		}

		return providerPathsRows;
	}

	/**
	 * Searches for tag followed by parentheses anywhere in the text, and the capture ends at the
	 * first ')'. When the tag occurs more than once, the last match wins, and null means no match.
	 * For "WIN(c:\a)LIN(/a)" with tag LIN, the result is "/a".
	 */
	private String extractTag(String text, String tag) {
		String path = null;
		Matcher m = Pattern.compile(tag+PROVIDER_TAGS_REGEX).matcher(text);
		while (m.find()) {
			path = m.group(1);
		}
		return path;
	}

	/**
	 * Trims whitespace and removes at most one trailing separator of either kind. For example, "
	 * /home/x/ " becomes "/home/x", and "/" becomes "".
	 */
	private String chopPath(String pathS) {
		pathS = pathS.trim();
		if (pathS.endsWith(OsType.WINDOWS_LIKE.getSeparator()) || pathS.endsWith(OsType.UNIX_LIKE.getSeparator()))
			pathS = pathS.substring(0, pathS.length() - 1);
		return pathS;
	}

	@Override
	public String toString() {
		return "ProviderPaths [providerPathsRows=" + providerPathsRows + "]";
	}

}
