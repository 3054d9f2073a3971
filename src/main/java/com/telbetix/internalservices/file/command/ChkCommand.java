/*
 * Concrete command for CHK_METHOD whose execute delegates to the inherited fndChk. It shares its
 * base class with FndCommand and differs from it only in the method type it reports. Each
 * collaborator is field-injected through javax.inject and exposed through the getters the base
 * class declares. The matching setters replace a collaborator by hand, and since each getter reads
 * its field on every call, a replacement takes effect on the next execute.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;

import javax.inject.Inject;

public class ChkCommand extends AbstractFndChkCommand {

    /**
     * Stays null until the container injects it or setFunChecker runs, so the command needs wiring
     * before execute is called.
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

    @Override
    public FileServiceMethodType getMethodType() {
        // This value marks the command as the CHK variant of the shared fndChk logic.
        return FileServiceMethodType.CHK_METHOD;
    }

    @Override
    public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
        // All validation and work happen in fndChk; this class adds no steps of its own.
        return fndChk(systemEnv, fun);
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
    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }

    public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
        this.telbetixMessageBuilder = telbetixMessageBuilder;
    }

}
