/*
 * Reports whether the path of the first FUN object exists, after converting and authorizing it. A
 * missing path is not an error: the ProcessResult comes back with no paths set. An existing path
 * must match its object's file or directory kind, and is returned as the only entry of a list.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFndChkCommand implements FunCommand {
	
	public abstract FunChecker getFunChecker();
	
	public abstract PathChecker getPathChecker();
	
	public abstract PathConverter getPathConverter();
	
	public abstract VariableManager getVariableManager();

	public abstract TelbetixMessageBuilder getTelbetixMessageBuilder();	
	
	public abstract TelbetixObjectChecker getTelbetixObjectChecker();
	
	/**
	 * Unlike the other commands, this does not call checkExists. Existence is the answer here, so
	 * Files.exists decides whether any path is returned.
	 */
	public ProcessResult fndChk(SystemEnv systemEnv, FUN f) throws IOException {
		
		ProcessResult processResult = new ProcessResult();
		
		getFunChecker().checkImplementedParams(f, getMethodType());

		getFunChecker().checkNotEmptyArguments(f, 1);
		
		TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(f.getTelbetixObjs()[0]);				
		getTelbetixObjectChecker().checkIsPathObject(telbetixObjectPath);
		getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());

		if (Files.exists(telbetixObjectPath.getPath())) {

			// The kind check runs only for an existing path; a mismatch throws instead of
			// returning a result.
			getPathChecker().checkIsCoherentWithObject(telbetixObjectPath.getPath(), telbetixObjectPath.getTelbetixObject());
			
			List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<TelbetixObjectPath>();
			telbetixObjectPaths.add(telbetixObjectPath);
			processResult.setTelbetixObjectPaths(telbetixObjectPaths);
			
		}			

		return processResult;
		
	}

}
