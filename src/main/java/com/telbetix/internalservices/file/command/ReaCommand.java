/*
 * Runs the REA method by delegating execute to the rea routine inherited from
 * AbstractReaTypeCommand. The collaborators are injected into fields here, and several getters are
 * overrides of getters declared in the base class, so the inherited code reaches these instances
 * through them. getMethodType returns REA_METHOD, which lets the shared routine tell this command
 * apart from other users of that base class. The setters let each collaborator be replaced without
 * the container.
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

public class ReaCommand extends AbstractReaTypeCommand {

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
        // Returned to the inherited code, which uses it in place of a type fixed in the base
        // class.
        return FileServiceMethodType.REA_METHOD;
    }

    /**
     * Overriding the base getter supplies this class's injected FunChecker to the inherited rea.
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
        // All of the work, including any validation and the shaping of the result, happens in the
        // inherited rea using the getters above.
        return rea(systemEnv, fun);
    }

}
