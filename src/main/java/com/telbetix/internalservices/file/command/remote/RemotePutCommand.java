/*
 * Runs a remote put as a copy or move through the cpyOrMov logic inherited from
 * AbstractCpyOrMoveCommand, after rewriting the FUN parameter string. The getters carry @Override,
 * so they implement accessors declared by the parent, and this is how the injected collaborators
 * reach it. This class supplies only the method type, the parameter rewrite and those
 * collaborators.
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
 * Every collaborator field is injected and is exposed through an overriding getter plus a plain
 * setter.
 */
public class RemotePutCommand extends AbstractCpyOrMoveCommand {

    protected static final Logger LOGGER = LoggerFactory.getLogger(RemotePutCommand.class);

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
     * The message builder is not used directly in this class; it is only handed out through
     * getTelbetixMessageBuilder.
     */
    @Inject
    TelbetixMessageBuilder telbetixMessageBuilder;

    public RemotePutCommand() {
    }

    @Override
    public FileServiceMethodType getMethodType() {
        // Identifies the put method for the shared copy-or-move logic.
        return FileServiceMethodType.REMOTE_PUT_METHOD;
    }

    @Override
    public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
        // String.replace is literal, not a regex, and it replaces every occurrence. For example,
        // "OVERWRITE,FORCE" becomes "OVERW,FORCE", and a value that already says "OVERW" is left
        // unchanged. The FUN passed in is modified in place, so the caller sees the shortened
        // parameter after execute returns.
        fun.setParametro(fun.getParametro().replace("OVERWRITE", "OVERW"));
        // The rewritten FUN is passed on, so cpyOrMov only ever sees the short form.
        return cpyOrMov(systemEnv, fun);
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
