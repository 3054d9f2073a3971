/*
 * Validates a single remote object for the OAVROT method and returns it as a path, following the
 * same steps as the plain remote OAV command. execute builds a TelbetixObjectPath from the first
 * telbetix object of the FUN. It checks that the object is remote, converts the path with the
 * provider paths from the VariableManager, and then checks authorization, existence and coherence
 * with the object. Each check returns nothing, so the ProcessResult is filled only when none of
 * them throws.
 */
package com.telbetix.internalservices.file.command.remote;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.command.FunCommand;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The injected collaborators are read only through the getters inside execute, so replacing one
 * with a setter changes what execute uses.
 */
public class RemoteOavRotCommand implements FunCommand {

	protected static final Logger LOGGER = LoggerFactory.getLogger(RemoteOavRotCommand.class);

	@Inject
	FunChecker funChecker;

	@Inject
	PathChecker pathChecker;

	@Inject
	TelbetixObjectChecker telbetixObjectChecker;

	@Inject
	PathConverter pathConverter;

	@Inject
	VariableManager variableManager;

	public RemoteOavRotCommand() {
	}

	@Override
	public FileServiceMethodType getMethodType() {
		// This is the only difference from the plain remote OAV command, and it decides which
		// parameters checkImplementedParams accepts.
		return FileServiceMethodType.REMOTE_OAVROT_METHOD;
	}

	public FunChecker getFunChecker() {
		return funChecker;
	}

	public void setFunChecker(FunChecker funChecker) {
		this.funChecker = funChecker;
	}

	public PathChecker getPathChecker() {
		return pathChecker;
	}

	public void setPathChecker(PathChecker pathChecker) {
		this.pathChecker = pathChecker;
	}

	public PathConverter getPathConverter() {
		return pathConverter;
	}

	public void setPathConverter(PathConverter pathConverter) {
		this.pathConverter = pathConverter;
	}

	public VariableManager getVariableManager() {
		return variableManager;
	}

	public void setVariableManager(VariableManager variableManager) {
		this.variableManager = variableManager;
	}

	public TelbetixObjectChecker getTelbetixObjectChecker() {
		return telbetixObjectChecker;
	}

	public void setTelbetixObjectChecker(TelbetixObjectChecker telbetixObjectChecker) {
		this.telbetixObjectChecker = telbetixObjectChecker;
	}

	@Override
	public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
		ProcessResult processResult = new ProcessResult();
		// Parameters are validated against this command's own method type before any argument is
		// looked at.
		getFunChecker().checkImplementedParams(fun, getMethodType());
		// The arguments are checked before the first telbetix object is taken by index.
		getFunChecker().checkNotEmptyArguments(fun, 1);
		// Any telbetix objects after index 0 are not read.
		TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);

		getTelbetixObjectChecker().checkIsRemotePathObject(telbetixObjectPath);
		// The checks below get the same telbetixObjectPath instance, so conversion must run first.
		// Any value returned by convertPath is discarded.
		getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		// The provider paths are fetched again for authorization, in the same way as for
		// conversion.
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		getPathChecker().checkExists(telbetixObjectPath);
		// Coherence is judged on the converted path against the original telbetix object.
		getPathChecker().checkIsCoherentWithObject(telbetixObjectPath.getPath(), telbetixObjectPath.getTelbetixObject());

		// A one-entry list is built because ProcessResult stores paths as a list.
		List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<>();
		telbetixObjectPaths.add(telbetixObjectPath);

		processResult.setTelbetixObjectPaths(telbetixObjectPaths);
		return processResult;
	}
}
