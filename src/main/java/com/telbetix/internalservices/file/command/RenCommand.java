/*
 * Carries out the REN method by delegating execute to the ren routine of AbstractCpyOrMoveCommand,
 * so renaming sits with the copy and move logic in that base class. This class supplies the method
 * type, REN_METHOD, and the collaborators as injected fields behind getters. One of them,
 * getFunChecker, is marked as overriding the base class. It also holds a TelbetixMessageBuilder,
 * which the other path commands do not. Setters let each dependency be replaced without the
 * container.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenCommand extends AbstractCpyOrMoveCommand {

    protected final static Logger LOGGER = LoggerFactory.getLogger(RenCommand.class);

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
     * The only collaborator here beyond the path-checking set; it is exposed through
     * getTelbetixMessageBuilder.
     */
    @Inject
    TelbetixMessageBuilder telbetixMessageBuilder;

    public FileServiceMethodType getMethodType() {
        // Tells the shared copy or move code which method it is running, and so which parameters
        // count as implemented.
        return FileServiceMethodType.REN_METHOD;
    }

    @Override
    public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
        // The whole rename, including its checks and any messages, runs inside the inherited ren.
        return ren(systemEnv, fun);
    }

    /**
     * Marked as an override, so the inherited ren gets this injected FunChecker through it.
     */
    @Override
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

    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }

    public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
        this.telbetixMessageBuilder = telbetixMessageBuilder;
    }

    public TelbetixObjectChecker getTelbetixObjectChecker() {
        return telbetixObjectChecker;
    }

    public void setTelbetixObjectChecker(TelbetixObjectChecker telbetixObjectChecker) {
        this.telbetixObjectChecker = telbetixObjectChecker;
    }

}
