/*
 * Validates the single path argument of an OAVROT FUN and returns it unchanged, with no file
 * content read or written. The steps and their order match the OAV command: parameter and argument
 * checks first, then the path object is built from the first argument, converted, and checked for
 * authorization, existence and coherence with its object. Collaborators come from injection or the
 * setters, and execute always reads them through the getters. A passing call yields a
 * ProcessResult holding exactly one path.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OavRotCommand implements FunCommand {

    protected final static Logger LOGGER = LoggerFactory.getLogger(OavRotCommand.class);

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
     * The method type decides which parameters checkImplementedParams accepts in execute.
     */
    public FileServiceMethodType getMethodType() {
        return FileServiceMethodType.OAVROT_METHOD;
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

    public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
        ProcessResult processResult = new ProcessResult();
        // Runs before anything is built, so a FUN with parameters this method does not support
        // stops before the path is touched.
        getFunChecker().checkImplementedParams(fun, getMethodType());
        // Guards the read of getTelbetixObjs()[0] just below.
        getFunChecker().checkNotEmptyArguments(fun, 1);

        TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);
        // Confirms the built object is a path object before it reaches conversion and file-system
        // checks.
        getTelbetixObjectChecker().checkIsPathObject(telbetixObjectPath);
        // convertPath changes telbetixObjectPath in place, so every check after it sees the converted
        // path. Authorization uses the same provider paths as the conversion.
        getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // The check results are not used, so any failure has to surface as an exception thrown
        // from the checker.
        getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // Runs only after authorization passes, so existence is probed only for authorized paths.
        getPathChecker().checkExists(telbetixObjectPath);
        // Pairs the converted path with the object the path was built from.
        getPathChecker().checkIsCoherentWithObject(telbetixObjectPath.getPath(), telbetixObjectPath.getTelbetixObject());

        // A new list holding only the checked path is set on the result.
        List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<>();
        telbetixObjectPaths.add(telbetixObjectPath);
        processResult.setTelbetixObjectPaths(telbetixObjectPaths);

        return processResult;
    }

}
