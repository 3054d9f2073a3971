/*
 * Runs the REATXT method through the rea routine inherited from AbstractReaTypeCommand, and
 * differs from the REA command only in the method type it reports. Each collaborator is an
 * injected field returned by a getter marked as overriding the base class, so the shared routine
 * uses these instances. Setters allow each one to be swapped without the container. execute adds
 * no checks of its own before or after the delegation.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;

import javax.inject.Inject;

public class ReaTxtCommand extends AbstractReaTypeCommand {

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

    @Override
    public FileServiceMethodType getMethodType() {
        // This value is the only thing that separates REATXT handling from REA inside the shared
        // routine.
        return FileServiceMethodType.REATXT_METHOD;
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
    public TelbetixObjectChecker getTelbetixObjectChecker() {
        return telbetixObjectChecker;
    }

    public void setTelbetixObjectChecker(TelbetixObjectChecker telbetixObjectChecker) {
        this.telbetixObjectChecker = telbetixObjectChecker;
    }

    @Override
    public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
        // Nothing is validated here; the inherited rea does all of it with the collaborators
        // exposed by the getters.
        return rea(systemEnv, fun);
    }

}
