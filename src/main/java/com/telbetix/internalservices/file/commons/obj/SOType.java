package com.telbetix.internalservices.file.commons.obj;

/**
 * Object types of paths: J1 (with PATHFILE or PATHDIR), J6 directory, J7 file, J8 remote directory,
 * J9 remote file.
 */
public enum SOType {
	J1("J1"),
	J6("J6"),
	J7("J7"),
	J8("J8"),
	J9("J9");

	private String code;

	private SOType(final String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
