/*
 * Guards that throw FileServiceException with an invalid-object message when a TelbetixObject is
 * not of the expected kind. Each method hands the test to a single TelbetixObjectUtils predicate.
 * Most methods read the object from a TelbetixObjectPath; checkIsFileNameObject takes the object
 * directly. Local and remote kinds are checked by separate methods, whereas PathChecker's
 * coherence methods accept either.
 */
package com.telbetix.internalservices.file.checker;

import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectUtils;
import com.telbetix.internalservices.file.exception.FileServiceException;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelbetixObjectChecker {

	protected static final Logger LOGGER = LoggerFactory.getLogger(TelbetixObjectChecker.class);

	/**
	 * Builds the message passed to every exception thrown here.
	 */
	@Inject
	TelbetixMessageBuilder telbetixMessageBuilder;

	/**
	 * Accepts only the local directory kind, so a remote directory object fails this check and
	 * must use checkIsRemoteDirObject.
	 */
	public void checkIsDirObject(TelbetixObjectPath telbetixObjectPath) {
		if (!TelbetixObjectUtils.isPathDirObject(telbetixObjectPath.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(telbetixObjectPath.getTelbetixObject()));
		}
	}

	public void checkIsFileObject(TelbetixObjectPath telbetixObjectPath) {
		if (!TelbetixObjectUtils.isPathFileObject(telbetixObjectPath.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(telbetixObjectPath.getTelbetixObject()));
		}
	}

	/**
	 * Tests the broader path kind, so it does not distinguish a file object from a directory
	 * object.
	 */
	public void checkIsPathObject(TelbetixObjectPath telbetixObjectPath) {
		if (!TelbetixObjectUtils.isPathObject(telbetixObjectPath.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(telbetixObjectPath.getTelbetixObject()));
		}
	}

	public void checkIsRemoteDirObject(TelbetixObjectPath telbetixObjectPath) {
		if (!TelbetixObjectUtils.isRemotePathDirObject(telbetixObjectPath.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(telbetixObjectPath.getTelbetixObject()));
		}
	}

	public void checkIsRemoteFileObject(TelbetixObjectPath telbetixObjectPath) {
		if (!TelbetixObjectUtils.isRemotePathFileObject(telbetixObjectPath.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(telbetixObjectPath.getTelbetixObject()));
		}
	}

	public void checkIsRemotePathObject(TelbetixObjectPath telbetixObjectPath) {
		if (!TelbetixObjectUtils.isRemotePathObject(telbetixObjectPath.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(telbetixObjectPath.getTelbetixObject()));
		}
	}

	/**
	 * Despite its name, this passes whenever isGenericObject holds for the object.
	 */
	public void checkIsFileNameObject(TelbetixObject telbetixObject) {
		if (!TelbetixObjectUtils.isGenericObject(telbetixObject)) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(telbetixObject));
		}
	}

}
