/*
 * Returns the files found one level inside a directory named by the first telbetix object of a FUN
 * request. After the parameter and argument checks, the object is turned into a path and checked
 * to be a directory object. The path is then converted against the provider paths and checked for
 * authorization, existence and directory type. The request's system option decides whether hidden
 * entries appear, and its filter option supplies include patterns. The children of the scanned
 * root form the result.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.file.PathType;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathUtils;
import com.telbetix.internalservices.file.commons.file.filter.PathFilter;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;

import javax.inject.Inject;

public class LisTreCommand implements FunCommand {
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

	@Inject
	TelbetixMessageBuilder telbetixMessageBuilder;

	@Override
	public FileServiceMethodType getMethodType() {
		return FileServiceMethodType.LISTRE_METHOD;
	}

	@Override
	public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
		ProcessResult processResult = new ProcessResult();
		getFunChecker().checkImplementedParams(fun, getMethodType());
		// This check must run before index 0 of the telbetix object array is read.
		getFunChecker().checkNotEmptyArguments(fun, 1);
		TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);
		getTelbetixObjectChecker().checkIsDirObject(telbetixObjectPath);
		// Conversion precedes every path check below, so each check reads telbetixObjectPath as
		// conversion leaves it, using the same provider paths as the authorization check.
		getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		getPathChecker().checkExists(telbetixObjectPath);
		getPathChecker().checkIsDir(telbetixObjectPath.getPath());
		PathFilter pathFilter = new PathFilter();
		// Only entries of the FILE path type are requested, so subdirectories met at depth 1 are
		// left out of the result.
		pathFilter.setPathType(PathType.FILE);
		pathFilter.setShowHidden(getFunChecker().isLisTreSys(fun));
		// Whatever getLisTreFilt returns goes straight into the filter, whereas LisTipCommand sets
		// no patterns at all.
		pathFilter.setIncludePatterns(getFunChecker().getLisTreFilt(fun));
		TelbetixObjectPathUtils.scan(telbetixObjectPath, pathFilter, 1);
		// The root's children, not the root itself, become the result, read after scan has run.
		processResult.setTelbetixObjectPaths(telbetixObjectPath.getChildren());
		return processResult;
	}

	public FunChecker getFunChecker() {
		return funChecker;
	}

	/**
	 * execute reads each collaborator through its getter, so a value set here replaces the
	 * injected one on later calls.
	 */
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
