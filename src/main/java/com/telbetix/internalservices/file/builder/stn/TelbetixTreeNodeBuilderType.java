package com.telbetix.internalservices.file.builder.stn;

/**
 * Each constant needs a matching case in TelbetixTreeNodeBuilderFactory.getBuilder, which otherwise
 * throws.
 */
public enum TelbetixTreeNodeBuilderType {

	SIMPLE,
	WITH_EXEC,
	FILE_EXISTENCE;
	
}
