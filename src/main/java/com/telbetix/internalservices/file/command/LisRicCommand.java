/*
 * Lists a directory named by the first telbetix object of a FUN request, and returns that
 * directory as the single entry of the result. execute validates the request and builds a path
 * from the object. It then converts the path against the provider paths and checks authorization,
 * existence and directory type. Last, it scans the directory with a filter built from the
 * request's options. When the request carries the pop-create option and the directory is missing,
 * execute returns a create-directory popup instead of a listing. Collaborators are injected and
 * read back through getters, and the setters can replace them.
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
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathUtils;
import com.telbetix.internalservices.file.commons.file.filter.PathFilter;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LisRicCommand implements FunCommand {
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

	@Override
	public FileServiceMethodType getMethodType() {
		return FileServiceMethodType.LISRIC_METHOD;
	}

	@Override
	public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
		ProcessResult processResult = new ProcessResult();
		getFunChecker().checkImplementedParams(fun, getMethodType());
		// This check must run before the first telbetix object is read below.
		getFunChecker().checkNotEmptyArguments(fun, 1);
		TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);
		getTelbetixObjectChecker().checkIsDirObject(telbetixObjectPath);
		// Conversion runs before the authorization and existence checks, so those checks act on
		// telbetixObjectPath as conversion leaves it; the conversion and the authorization check
		// take the same provider paths.
		getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		// With the pop-create option, a missing directory is not an error. The result then carries
		// only a popup built from the object's codice and holds no paths, and the directory check
		// and scan are skipped. If the directory does exist, checkExists is not called because
		// Files.exists has already answered, and flow goes straight on to checkIsDir.
		if (getFunChecker().isLisRicPopCre(fun)) {
			if (!Files.exists(telbetixObjectPath.getPath())) {
				processResult.setUiPopup(getUiPopupBuilder().buildCreateDir(fun.getTelbetixObjs()[0].getCodice()));
				return processResult;
			}
		} else
			getPathChecker().checkExists(telbetixObjectPath);
		getPathChecker().checkIsDir(telbetixObjectPath.getPath());
		PathFilter pathFilter = new PathFilter();
		// Only directories are listed by default; the get-files option widens the filter to every
		// path type.
		PathType pathType = PathType.DIRECTORY;
		if (getFunChecker().isLisRicGetFi(fun)) {
			pathType = PathType.ALL;
		}
		pathFilter.setPathType(pathType);
		// Hidden entries follow the request's system option, and the include patterns come from
		// its filter option.
		pathFilter.setShowHidden(getFunChecker().isLisRicSys(fun));
		pathFilter.setIncludePatterns(getFunChecker().getLisRicFilt(fun));
		// The depth argument is 2 here, while the two file-only listing commands pass 1.
		TelbetixObjectPathUtils.scan(telbetixObjectPath, pathFilter, 2);
		// the result holds the scanned directory itself, not its children
		List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<>();
		telbetixObjectPaths.add(telbetixObjectPath);
		processResult.setTelbetixObjectPaths(telbetixObjectPaths);
		return processResult;
	}

	public FunChecker getFunChecker() {
		return funChecker;
	}

	/**
	 * execute reads every collaborator through its getter, so a value set here replaces the
	 * injected one for all later calls.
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

	public UiPopupBuilder getUiPopupBuilder() {
		return uiPopupBuilder;
	}

	public void setUiPopupBuilder(UiPopupBuilder uiPopupBuilder) {
		this.uiPopupBuilder = uiPopupBuilder;
	}

}
