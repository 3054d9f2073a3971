package com.telbetix.internalservices.file.builder.st;

/**
 * Every constant needs a case in TelbetixTableBuilderFactory.getBuilder, which otherwise throws
 * IllegalArgumentException.
 */
public enum TelbetixTableBuilderType {
		
	PATH_LIST,
	PATH_NAMES_LIST,
	PATH_PROPS,
	FILE_TYPES,
	IMAGE_LIST,
	FILE_CONTENT,
	BASE64_CONTENT,
	REMOTE_PATH_LIST,
	VAR_OAV,
	OAV,
	OAV_ROT

}
