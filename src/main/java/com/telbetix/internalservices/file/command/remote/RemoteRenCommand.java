/*
 * Runs a remote rename through the ren logic inherited from AbstractCpyOrMoveCommand. The class
 * contributes the method type and the injected collaborators, which it exposes through getters
 * that override the parent's accessors. Unlike the remote put, it hands the FUN over unchanged.
 */
package com.telbetix.internalservices.file.command.remote;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.command.AbstractCpyOrMoveCommand;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each collaborator is field-injected and reachable through an overriding getter, and its setter
 * allows replacement outside injection.
 */
public class RemoteRenCommand extends AbstractCpyOrMoveCommand {

    protected static final Logger LOGGER = LoggerFactory.getLogger(RemoteRenCommand.class);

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
     * The message builder is not used in this class; it is only made available through
     * getTelbetixMessageBuilder.
     */
    @Inject
    TelbetixMessageBuilder telbetixMessageBuilder;

    public RemoteRenCommand() {
    }

    @Override
    public FileServiceMethodType getMethodType() {
        // Selects the rename method type used by the inherited logic.
        return FileServiceMethodType.REMOTE_REN_METHOD;
    }

    @Override
    public ProcessResult execute(SystemEnv systemEnv, FUN f) throws IOException {
        // The parameter string is not rewritten here, in contrast to the put command, so ren
        // receives the FUN exactly as it arrived. All checking and the ProcessResult come from the
        // inherited ren method.
        return ren(systemEnv, f);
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
}
