/*
 * Holds a pair of paths on two operating systems and derives the leading parts in which they
 * differ. calculatePrefixes splits each path with its own OS separator and drops last segments
 * from both while they are equal. It then joins what remains back with each side's separator into
 * fromPrefix and toPrefix. Neither constructor computes the prefixes, so callers must set both
 * paths and both OS types and then call calculatePrefixes; until then the prefixes stay null.
 */
package com.telbetix.internalservices.file.bean;

import com.telbetix.internalservices.file.commons.system.OsType;

import java.util.Arrays;

public class PathConversion {

	private OsType fromOsType;
	private OsType toOsType;

	private String fromPrefix;
	private String toPrefix;

	private String fromPath;
	private String toPath;

	public PathConversion() {
	}

	public PathConversion(OsType fromOsType, String fromPath, OsType toOsType, String toPath) {
		this.fromOsType = fromOsType;
		this.toOsType = toOsType;
		this.fromPath = fromPath;
		this.toPath = toPath;
	}

	public OsType getFromOsType() {
		return fromOsType;
	}

	public void setFromOsType(OsType fromOsType) {
		this.fromOsType = fromOsType;
	}

	public OsType getToOsType() {
		return toOsType;
	}

	public void setToOsType(OsType toOsType) {
		this.toOsType = toOsType;
	}

	public String getFromPrefix() {
		return fromPrefix;
	}

	public void setFromPrefix(String fromPrefix) {
		this.fromPrefix = fromPrefix;
	}

	public String getToPrefix() {
		return toPrefix;
	}

	public void setToPrefix(String toPrefix) {
		this.toPrefix = toPrefix;
	}

	public String getFromPath() {
		return fromPath;
	}

	public void setFromPath(String fromPath) {
		this.fromPath = fromPath;
	}

	public String getToPath() {
		return toPath;
	}

	public void setToPath(String toPath) {
		this.toPath = toPath;
	}

	/**
	 * Calculates the prefixes by removing the trailing folders that fromPath and
	 * toPath have in common. Example:
	 * 
	 * Paths: c:\dati\echarts and /home/programmi/echarts
	 * 
	 * FromPrefix = c:\dati ToPrefix = /home/programmi
	 */
	public void calculatePrefixes() {
		// If any of the four inputs is missing, it returns at once and leaves the prefixes as they
		// were, which may be null.
		if (getFromPath() == null || getToPath() == null || getFromOsType() == null || getToOsType() == null) {
			return;
		}

		String fromPrefix = getFromPath();
		String toPrefix = getToPath();

		String fromPrefixS[] = splitCareful(getFromOsType().getSeparator(), fromPrefix);
		String toPrefixS[] = splitCareful(getToOsType().getSeparator(), toPrefix);

		// Now I calculate the path similarities
		while (fromPrefixS.length >= 1 && toPrefixS.length >= 1
				&& (fromPrefixS[fromPrefixS.length - 1].equals(toPrefixS[toPrefixS.length - 1]))) {
			// The segment comparison is case-sensitive. In the documented example,
			// "/home/programmi/echarts" splits into ["", "home", "programmi", "echarts"]. The
			// leading empty segment survives, so joining it back restores the leading slash of the
			// Unix prefix.
			fromPrefixS = Arrays.copyOf(fromPrefixS, fromPrefixS.length - 1);
			toPrefixS = Arrays.copyOf(toPrefixS, toPrefixS.length - 1);
		}

		// If every segment matched, for example with identical paths, both arrays end empty and
		// the prefixes become empty strings.
		setFromPrefix(String.join(getFromOsType().getSeparator(), fromPrefixS));
		setToPrefix(String.join(getToOsType().getSeparator(), toPrefixS));
	}

	/**
	 * String.split treats its argument as a regex, so the Windows-like separator is replaced by a
	 * pattern matching one literal backslash. Other separators go to split unchanged. split also
	 * drops trailing empty segments, so a path ending in a separator compares like the same path
	 * without it.
	 */
	private static String[] splitCareful(String separator, String path) {
		if (OsType.WINDOWS_LIKE.getSeparator().equals(separator))
			separator = "\\\\";
		return path.split(separator);
	}

	@Override
	public String toString() {
		return "PathConversion [fromOsType=" + fromOsType + ", toOsType=" + toOsType + ", fromPrefix=" + fromPrefix
				+ ", toPrefix=" + toPrefix + ", fromPath=" + fromPath + ", toPath=" + toPath + "]";
	}

}
