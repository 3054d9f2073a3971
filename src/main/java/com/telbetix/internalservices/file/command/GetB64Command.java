package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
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

/**
 * Command related to invocation of method GETB64
 * 
 *
 */
public class GetB64Command implements FunCommand {

	@Override
	public FileServiceMethodType getMethodType() {
		return FileServiceMethodType.GETB64_METHOD;
	}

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

	/**
	 * Validates the single path argument and returns it in the result. Any failing check throws,
	 * so a result is returned only when every check passes.
	 */
	@Override
	public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {

		ProcessResult result = new ProcessResult();
		// check fun
		getFunChecker().checkImplementedParams(fun, getMethodType());
		// Index 0 of getTelbetixObjs() is read on the next line, so this check must stay ahead of
		// that read.
		getFunChecker().checkNotEmptyArguments(fun, 1);

		// build TelbeTix path
		TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);

		// The checks run in a fixed order: object type, path conversion against the provider
		// paths, authorization, existence, then is-file. Authorization and existence are checked
		// on the same telbetixObjectPath after conversion.
		getTelbetixObjectChecker().checkIsFileObject(telbetixObjectPath);
		// convert input path
		getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		// check authorized
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		// check exists
		getPathChecker().checkExists(telbetixObjectPath);
		// This is applied to getPath() after the existence check, so an existing path that is not
		// a file is still rejected.
		getPathChecker().checkIsFile(telbetixObjectPath.getPath());
		// No file content is read here. The result carries exactly one entry, the validated path.
		List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<TelbetixObjectPath>();
		telbetixObjectPaths.add(telbetixObjectPath);
		result.setTelbetixObjectPaths(telbetixObjectPaths);
		return result;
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

}
