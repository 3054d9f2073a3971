/*
 * Gives the remote form of the VAROAV command. All behavior comes from AbstractVarOavCommand, and
 * this class only supplies the method type and three injected collaborators through overriding
 * getters. Unlike the other remote commands here, it injects no path checker, object checker or
 * path converter.
 */
package com.telbetix.internalservices.file.command.remote;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.command.AbstractVarOavCommand;
import com.telbetix.internalservices.file.variable.VariableManager;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteVarOavCommand extends AbstractVarOavCommand {

    protected static final Logger LOGGER = LoggerFactory.getLogger(RemoteVarOavCommand.class);

    @Inject
    FunChecker funChecker;

    @Inject
    VariableManager variableManager;

    @Inject
    TelbetixMessageBuilder telbetixMessageBuilder;

    public RemoteVarOavCommand() {
    }

    @Override
    public FileServiceMethodType getMethodType() {
        // Marks the inherited VAROAV logic as the remote variant.
        return FileServiceMethodType.REMOTE_VAROAV_METHOD;
    }

    @Override
    public FunChecker getFunChecker() {
        return funChecker;
    }

    public void setFunChecker(FunChecker funChecker) {
        this.funChecker = funChecker;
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
}
