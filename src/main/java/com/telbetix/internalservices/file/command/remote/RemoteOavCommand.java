/*
 * Validates one remote object named in a FUN request and returns it as a path, without reading or
 * writing file content. execute builds a TelbetixObjectPath from the first telbetix object and
 * checks that it is a remote path object. It then converts the path against the provider paths
 * from the VariableManager and checks authorization, existence and coherence with the object, in
 * that order. The checks return nothing, so the ProcessResult is filled only when none of them
 * throws, and it then holds a one-element list.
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
 * The collaborators are injected into package-visible fields, and execute reaches them only
 * through the getters. A test or caller can therefore swap any of them with a setter before
 * execute runs.
 */
public class RemoteOavCommand implements FunCommand {

	protected static final Logger LOGGER = LoggerFactory.getLogger(RemoteOavCommand.class);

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

	public RemoteOavCommand() {
	}

	@Override
	public FileServiceMethodType getMethodType() {
		// checkImplementedParams in execute validates the FUN parameters against this value.
		return FileServiceMethodType.REMOTE_OAV_METHOD;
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
		// The parameter check runs against this command's method type. Both FUN checks come before
		// the first telbetix object is read by index.
		getFunChecker().checkImplementedParams(fun, getMethodType());
		getFunChecker().checkNotEmptyArguments(fun, 1);
		// Only index 0 is used; any further telbetix objects in the FUN are ignored by this
		// command.
		TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);

		getTelbetixObjectChecker().checkIsRemotePathObject(telbetixObjectPath);
		// Conversion has to come before the path checks, which receive this same
		// telbetixObjectPath instance. Any return value of convertPath is not used.
		getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		// The provider paths are fetched from the VariableManager again here, just as they were
		// for the conversion.
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		// Existence is checked only after authorization has passed.
		getPathChecker().checkExists(telbetixObjectPath);
		// Compares the converted path with the telbetix object the path was built from.
		getPathChecker().checkIsCoherentWithObject(telbetixObjectPath.getPath(), telbetixObjectPath.getTelbetixObject());

		// ProcessResult carries a list, but this command puts exactly one path in it.
		List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<>();
		telbetixObjectPaths.add(telbetixObjectPath);

		processResult.setTelbetixObjectPaths(telbetixObjectPaths);
		return processResult;
	}
}
