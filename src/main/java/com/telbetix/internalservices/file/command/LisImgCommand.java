/*
 * Handles the LIS.IMG listing by narrowing the default path filter in two steps before calling the
 * inherited lis method of AbstractLisTypeCommand. First, entries are limited to PathType.FILE.
 * Second, the include patterns are set to those that FunChecker.getLisImgFilt derives from the
 * request. The injected collaborators are shared with the inherited code through overridden
 * getters, and setters allow them to be replaced.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.builder.UiPopupBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.file.PathType;
import com.telbetix.internalservices.file.commons.file.filter.PathFilter;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Command related to invocation of method LIS.IMG
 * 
 *
 */
public class LisImgCommand extends AbstractLisTypeCommand {

	/**
	 * execute reads the FunChecker directly, not only through the inherited code. It must be set
	 * before execute runs, or the pattern lookup fails with a NullPointerException.
	 */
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

	@Inject
	UiPopupBuilder uiPopupBuilder;

	/**
	 * Reports LISIMG_METHOD, the type FunCommandFactory maps to this class.
	 */
	@Override
	public FileServiceMethodType getMethodType() {
		return FileServiceMethodType.LISIMG_METHOD;
	}

	@Override
	public FunChecker getFunChecker() {
		return funChecker;
	}

	public void setFunChecker(FunChecker funChecker) {
		this.funChecker = funChecker;
	}

	@Override
	public PathChecker getPathChecker() {
		return pathChecker;
	}

	public void setPathChecker(PathChecker pathChecker) {
		this.pathChecker = pathChecker;
	}

	@Override
	public PathConverter getPathConverter() {
		return pathConverter;
	}

	public void setPathConverter(PathConverter pathConverter) {
		this.pathConverter = pathConverter;
	}

	@Override
	public VariableManager getVariableManager() {
		return variableManager;
	}

	public void setVariableManager(VariableManager variableManager) {
		this.variableManager = variableManager;
	}

	@Override
	public TelbetixMessageBuilder getTelbetixMessageBuilder() {
		return telbetixMessageBuilder;
	}

	public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
		this.telbetixMessageBuilder = telbetixMessageBuilder;
	}

	@Override
	public TelbetixObjectChecker getTelbetixObjectChecker() {
		return telbetixObjectChecker;
	}

	public void setTelbetixObjectChecker(TelbetixObjectChecker telbetixObjectChecker) {
		this.telbetixObjectChecker = telbetixObjectChecker;
	}

	@Override
	public UiPopupBuilder getUiPopupBuilder() {
		return uiPopupBuilder;
	}

	public void setUiPopupBuilder(UiPopupBuilder uiPopupBuilder) {
		this.uiPopupBuilder = uiPopupBuilder;
	}

	@Override
	public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
		PathFilter pathFilter = this.buildDefaultPathFilter(fun);
		pathFilter.setPathType(PathType.FILE);
		// The patterns come from fun through the checker, so the same request that built the
		// default filter also supplies the image filter. They are set after the type restriction
		// and before lis, which then receives the fully narrowed filter.
		pathFilter.setIncludePatterns(getFunChecker().getLisImgFilt(fun));
		return lis(systemEnv, fun, pathFilter);
	}

}
