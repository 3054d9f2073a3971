/*
 * Deletes the file or directory named by the first FUN object, once it has been converted,
 * authorized, found to exist and matched against its object's kind. For a local service, the
 * deletion happens only when the FUN carries one of the two confirmation options. Without one, a
 * confirmation request goes back in the ProcessResult and nothing is deleted. The remote file
 * service deletes without asking.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.file.FileUtils;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractDelTypeCommand implements FunCommand {
	
	protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractDelTypeCommand.class);
		
	public abstract FunChecker getFunChecker();

	public abstract PathChecker getPathChecker();

	public abstract PathConverter getPathConverter();

	public abstract VariableManager getVariableManager();

	public abstract TelbetixMessageBuilder getTelbetixMessageBuilder();
	
	public abstract TelbetixObjectChecker getTelbetixObjectChecker();
	
	/**
	 * Needs at least one object; any failed check throws before anything is touched on disk.
	 */
	public ProcessResult del(SystemEnv systemEnv, FUN f) throws IOException {
		
		ProcessResult processResult = new ProcessResult();
		
		getFunChecker().checkImplementedParams(f, getMethodType());
		
		getFunChecker().checkNotEmptyArguments(f, 1);

		TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(f.getTelbetixObjs()[0]);
		// Remote services accept a remote path object; local ones need a plain path object.
		if (FileServiceType.REMOTE_FILE_SERVICE.equals(getMethodType().getFileServiceType())) {
			getTelbetixObjectChecker().checkIsRemotePathObject(telbetixObjectPath);
		} else {
			getTelbetixObjectChecker().checkIsPathObject(telbetixObjectPath);
		}		
		getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		
		getPathChecker().checkExists(telbetixObjectPath);

		getPathChecker().checkIsCoherentWithObject(telbetixObjectPath.getPath(), telbetixObjectPath.getTelbetixObject());
		
		// Either confirmation variant, the error-message one or the info-message one, or a remote
		// service type is enough to delete at once.
		if ( getFunChecker().isDelTypeConfDelErrorMsg(f) ||
				getFunChecker().isDelTypeConfDelInfoMsg(f) ||
				FileServiceType.REMOTE_FILE_SERVICE.equals(getMethodType().getFileServiceType())) {
			LOGGER.info("Deleting path " + telbetixObjectPath.getPath());
			FileUtils.deletePath(telbetixObjectPath.getPath());
			processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildExecutedFunction());
		} else {			
			// The request carries the command text from f.toString(); the path itself stays
			// untouched.
			processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildAskForDelConfirm(f.toString()));
		}

		return processResult;
	}
}
