/*
 * Validates the single file a read-type command targets and returns its resolved path without
 * opening the file. The checks run in a fixed order: implemented parameters, at least one
 * argument, file object kind, path conversion with the provider paths, authorization, existence,
 * and finally that the path is a regular file. The result carries a one-element path list and no
 * messages, and subclasses supply the collaborators and the method type.
 */
package com.telbetix.internalservices.file.command;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractReaTypeCommand implements FunCommand {
    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractReaTypeCommand.class);

    public abstract FunChecker getFunChecker();

    public abstract PathChecker getPathChecker();

    public abstract PathConverter getPathConverter();

    public abstract VariableManager getVariableManager();

    public abstract TelbetixObjectChecker getTelbetixObjectChecker();

    public ProcessResult rea(SystemEnv systemEnv, FUN fun) throws IOException {
        ProcessResult processResult = new ProcessResult();
        getFunChecker().checkImplementedParams(fun, getMethodType());
        getFunChecker().checkNotEmptyArguments(fun, 1);

        // Only the first object is used; any further objects in the array are ignored.
        TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);
        getTelbetixObjectChecker().checkIsFileObject(telbetixObjectPath);
        getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // Existence is checked on the path object before checkIsFile inspects the raw Path, so a
        // missing target and a directory target are reported by different checks.
        getPathChecker().checkExists(telbetixObjectPath);
        getPathChecker().checkIsFile(telbetixObjectPath.getPath());

        List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<>();
        telbetixObjectPaths.add(telbetixObjectPath);
        // The list always holds exactly one path, the converted and checked one.
        processResult.setTelbetixObjectPaths(telbetixObjectPaths);

        return processResult;
    }

}
