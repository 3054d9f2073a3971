/*
 * Validates one path argument of a FUN for the OAV method and returns it without reading or
 * changing the file. execute checks that the FUN's parameters are implemented for this method type
 * and that it has an argument. It then builds a path object from the first argument, maps it
 * through the path converter using the provider paths, and checks authorization, existence and
 * coherence with the original object. The ProcessResult it returns carries that single path and no
 * messages.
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

public class OavCommand implements FunCommand {

    protected final static Logger LOGGER = LoggerFactory.getLogger(OavCommand.class);

    /**
     * Each collaborator below is injected through javax.inject; execute reads them only through
     * their getters, so a value passed to a setter is the one used.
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

    public FileServiceMethodType getMethodType() {
        return FileServiceMethodType.OAV_METHOD;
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
        // Parameter support is checked against getMethodType(), which ties the accepted parameters
        // to OAV_METHOD.
        getFunChecker().checkImplementedParams(fun, getMethodType());
        // Runs before getTelbetixObjs()[0] is read on the next step.
        getFunChecker().checkNotEmptyArguments(fun, 1);

        TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);
        getTelbetixObjectChecker().checkIsPathObject(telbetixObjectPath);
        // The return value is not used, so the checks below rely on convertPath updating
        // telbetixObjectPath itself.
        getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // No check result is used, so a failing check can only stop execute by throwing.
        // Authorization comes before existence, so an unauthorized path fails here whether or not
        // it exists.
        getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        getPathChecker().checkExists(telbetixObjectPath);
        // Compares the converted path with the object it was built from.
        getPathChecker().checkIsCoherentWithObject(telbetixObjectPath.getPath(), telbetixObjectPath.getTelbetixObject());

        // The result always holds exactly one entry, the validated path.
        List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<>();
        telbetixObjectPaths.add(telbetixObjectPath);
        processResult.setTelbetixObjectPaths(telbetixObjectPaths);

        return processResult;
    }

}
