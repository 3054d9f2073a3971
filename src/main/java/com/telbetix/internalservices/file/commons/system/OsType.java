/*
 * Maps the two operating system families to their path separators, backslash or slash.
 */
package com.telbetix.internalservices.file.commons.system;

public enum OsType {

	WINDOWS_LIKE("\\"),
	UNIX_LIKE("/");
	
	private String separator;
	private OsType(final String separator) {
		this.separator = separator;
	}
	public String getSeparator() {
		return separator;
	}
}
