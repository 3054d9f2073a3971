/*
 * Checks a single path argument of a PRO FUN and hands it back in a ProcessResult, without any
 * file operation of its own. execute first validates the FUN's parameters for PRO_METHOD and
 * requires an argument, then builds a path object from the first argument. That object is
 * converted with the provider paths, then checked for authorization, existence and coherence with
 * the object it came from. Collaborators are injected fields that execute reaches through getters,
 * so setters can replace them.
 */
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

public class ProCommand implements FunCommand {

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
     * The only constructor takes no arguments; every collaborator stays null until injected or
     * set, and execute needs all five.
     */
    public ProCommand() {}

    public FileServiceMethodType getMethodType() {
        return FileServiceMethodType.PRO_METHOD;
    }

    public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
        ProcessResult processResult = new ProcessResult();
        // Must come first so unsupported parameters fail before any path work starts.
        getFunChecker().checkImplementedParams(fun, getMethodType());
        // Protects the index 0 access on the next statement.
        getFunChecker().checkNotEmptyArguments(fun, 1);

        TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);
        getTelbetixObjectChecker().checkIsPathObject(telbetixObjectPath);
        // The converted path is read back from the same object, since the return value of
        // convertPath is ignored.
        getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // Uses the same provider paths the conversion used, so conversion and authorization agree
        // on the known providers.
        getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // No result is read from these checks; a failure can only end execute by an exception.
        getPathChecker().checkExists(telbetixObjectPath);
        getPathChecker().checkIsCoherentWithObject(telbetixObjectPath.getPath(), telbetixObjectPath.getTelbetixObject());

        // Exactly one path goes into the result, the one that passed every check.
        List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<>();
        telbetixObjectPaths.add(telbetixObjectPath);
        processResult.setTelbetixObjectPaths(telbetixObjectPaths);

        return processResult;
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
