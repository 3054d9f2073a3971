package com.telbetix.internalservices.file.checker;

import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectUtils;
import com.telbetix.internalservices.file.exception.FileServiceException;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each check throws FileServiceException with the invalid-object message when the object is not of
 * the required kind.
 */
public class TelbetixObjectChecker {

	protected static final Logger LOGGER = LoggerFactory.getLogger(TelbetixObjectChecker.class);

	@Inject
	TelbetixMessageBuilder telbetixMessageBuilder;

	/**
	 * Accepts only the local directory kind; remote directory objects fail here.
	 */
	public void checkIsDirObject(TelbetixObjectPath sop) {
		if (!TelbetixObjectUtils.isPathDirObject(sop.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(sop.getTelbetixObject()));
		}
	}

	public void checkIsFileObject(TelbetixObjectPath sop) {
		if (!TelbetixObjectUtils.isPathFileObject(sop.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(sop.getTelbetixObject()));
		}
	}

	/**
	 * Remote path objects are checked by checkIsRemotePathObject instead.
	 */
	public void checkIsPathObject(TelbetixObjectPath sop) {
		if (!TelbetixObjectUtils.isPathObject(sop.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(sop.getTelbetixObject()));
		}
	}

	public void checkIsRemoteDirObject(TelbetixObjectPath sop) {
		if (!TelbetixObjectUtils.isRemotePathDirObject(sop.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(sop.getTelbetixObject()));
		}
	}

	public void checkIsRemoteFileObject(TelbetixObjectPath sop) {
		if (!TelbetixObjectUtils.isRemotePathFileObject(sop.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(sop.getTelbetixObject()));
		}
	}

	public void checkIsRemotePathObject(TelbetixObjectPath sop) {
		if (!TelbetixObjectUtils.isRemotePathObject(sop.getTelbetixObject())) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(sop.getTelbetixObject()));
		}
	}

	/**
	 * Accepts any object passing the generic-object test; no path kind is required.
	 */
	public void checkIsFileNameObject(TelbetixObject so) {
		if (!TelbetixObjectUtils.isGenericObject(so)) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(so));
		}
	}

}
