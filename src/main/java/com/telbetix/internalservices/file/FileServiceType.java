/*
 * Pairs each file service variant with a label; the remote label matches RemoteFileService's
 * @Service value.
 */
package com.telbetix.internalservices.file;

public enum FileServiceType {

	FILE_SERVICE("JA_00_05"),
	REMOTE_FILE_SERVICE("JA_00_55");

	private String label;

	FileServiceType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

}
