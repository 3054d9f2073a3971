/*
 * Hands callers one of eleven injected table builders, chosen by a TelbetixTableBuilderType
 * constant. The builders are injected into fields, and getBuilder only selects one of them, so no
 * builder is created per call. The same type yields the same instance each time unless its field
 * is reassigned.
 */
package com.telbetix.internalservices.file.builder.st;

import javax.inject.Inject;

/**
 * Maps each TelbetixTableBuilderType to its injected builder.
 */
public class TelbetixTableBuilderFactory {

	@Inject
	PathListTelbetixTableBuilder pathListTelbetixTableBuilder;

	@Inject
	PathNamesListTelbetixTableBuilder pathNamesListTelbetixTableBuilder;

	@Inject
	PathPropertiesTelbetixTableBuilder pathPropsTelbetixTableBuilder;

	@Inject
	FileTypesTelbetixTableBuilder fileTypesTelbetixTableBuilder;
	
	@Inject
	ImageListTelbetixTableBuilder imageListTelbetixTableBuilder;

	@Inject
	FileContentTelbetixTableBuilder fileContentTelbetixTableBuilder;
	
	@Inject
	Base64ContentTelbetixTableBuilder base64ContentTelbetixTableBuilder;
	
	@Inject
	RemotePathListTelbetixTableBuilder remotePathListTelbetixTableBuilder;
	
	@Inject
	VarOavTelbetixTableBuilder varOavTelbetixTableBuilder;
	
	@Inject
	OavTelbetixTableBuilder oavTelbetixTableBuilder;
	
	@Inject
	OavRotTelbetixTableBuilder oavRotTelbetixTableBuilder;

	/**
	 * A null type throws NullPointerException at the enum switch before any case runs. Each case
	 * returns the field itself, so callers share that builder and any state it holds.
	 */
	public AbstractTelbetixTableBuilder getBuilder(TelbetixTableBuilderType telbetixTableBuilderType) {
		switch (telbetixTableBuilderType) {
		case PATH_LIST:
			return pathListTelbetixTableBuilder;
		case PATH_NAMES_LIST:
			return pathNamesListTelbetixTableBuilder;
		case PATH_PROPS:
			return pathPropsTelbetixTableBuilder;
		case FILE_TYPES:
			return fileTypesTelbetixTableBuilder;
		case IMAGE_LIST:
			return imageListTelbetixTableBuilder;
		case FILE_CONTENT:
			return fileContentTelbetixTableBuilder;
		case BASE64_CONTENT:
			return base64ContentTelbetixTableBuilder;
		case REMOTE_PATH_LIST:
			return remotePathListTelbetixTableBuilder;
		case VAR_OAV:
			return varOavTelbetixTableBuilder;
		case OAV:
			return oavTelbetixTableBuilder;
		case OAV_ROT:
			return oavRotTelbetixTableBuilder;
		// Every current constant has a case above, so only a constant added to the enum without a
		// case would reach this.
		default:
			throw new IllegalArgumentException("Invalid telbetixTableBuilderType");
		}
	}
}
