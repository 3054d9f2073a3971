/*
 * Lists the direct entries of a directory object. lis checks that the first FUN object names a
 * directory, then converts and authorizes its path. A missing directory either ends the call with
 * a create-directory popup or throws, depending on the options. Otherwise lis scans the directory
 * through the given filter and returns its children, optionally preceded by a ".." entry.
 * buildDefaultPathFilter turns the FUN list options into a filter that subclasses can pass to lis.
 */
package com.telbetix.internalservices.file.command;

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
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractLisTypeCommand implements FunCommand {
	
	protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractLisTypeCommand.class);
	
	public abstract FunChecker getFunChecker();
	
	public abstract PathChecker getPathChecker();
	
	public abstract PathConverter getPathConverter();
	
	public abstract VariableManager getVariableManager();
	
	public abstract TelbetixMessageBuilder getTelbetixMessageBuilder();
	
	public abstract UiPopupBuilder getUiPopupBuilder();

	public abstract TelbetixObjectChecker getTelbetixObjectChecker();
	
	public ProcessResult lis(SystemEnv systemEnv, FUN f, PathFilter pathFilter) throws IOException {
		
		ProcessResult processResult = new ProcessResult();
		
		getFunChecker().checkImplementedParams(f, getMethodType());

		getFunChecker().checkNotEmptyArguments(f, 1);
		
		TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(f.getTelbetixObjs()[0]);
		getTelbetixObjectChecker().checkIsDirObject(telbetixObjectPath);
		getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		
		// With the PopCre option, a missing directory returns a popup built from the object's raw
		// code, not the converted path, and nothing is listed. Without it, a missing directory
		// throws.
		if (getFunChecker().isLisTypePopCre(f)) {
			if (!Files.exists(telbetixObjectPath.getPath())) {
				
				processResult.setUiPopup(getUiPopupBuilder().buildCreateDir(f.getTelbetixObjs()[0].getCodice()));
				return processResult;
			}
		} else {									
			getPathChecker().checkExists(telbetixObjectPath);						
		}
		
		// Runs even after the PopCre branch, so an existing path that is a file still throws.
		getPathChecker().checkIsDir(telbetixObjectPath.getPath());

		// scan fills the object's children through the filter; they are read back below with
		// getChildren.
		TelbetixObjectPathUtils.scan(telbetixObjectPath, pathFilter, 1);

		List<TelbetixObjectPath> telbetixObjectPaths = new LinkedList<>();
								
		// The ".." entry is added only when the filter is not files-only, Ris is set and NoRot is
		// not set. The listed directory object itself is renamed ".." and put first.
		if (!PathType.FILE.equals(pathFilter.getPathType())
				&& getFunChecker().isLisTypeRis(f) && !getFunChecker().isLisTypeNoRot(f)) {
			telbetixObjectPath.setName("..");
			telbetixObjectPaths.add(telbetixObjectPath);				
		}

		telbetixObjectPaths.addAll(telbetixObjectPath.getChildren());

		processResult.setTelbetixObjectPaths(telbetixObjectPaths);
		
		return processResult;
		
	}
	
	/**
	 * Shows every path type. Hidden entries follow the Sys option, and the include and exclude
	 * patterns come from the Filt and Excl options.
	 */
	protected PathFilter buildDefaultPathFilter(FUN f) {
		
		PathFilter pathFilter = new PathFilter();
		
		pathFilter.setPathType(PathType.ALL);
		pathFilter.setShowHidden(getFunChecker().isLisTypeSys(f));
		pathFilter.setIncludePatterns(getFunChecker().getLisTypeFilt(f));
		pathFilter.setExcludePatterns(getFunChecker().getLisTypeExcl(f));
		
		return pathFilter;
		
	}

}
