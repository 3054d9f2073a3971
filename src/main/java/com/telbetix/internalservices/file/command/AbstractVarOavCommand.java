/*
 * Returns the resolved value of one variable named by the first FUN object, packaged as a VarOav
 * in the ProcessResult's variable list. Subclasses supply the FunChecker, the VariableManager and
 * the method type, and this method leaves the message list untouched.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.service.oav.VarOav;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractVarOavCommand implements FunCommand {

    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractVarOavCommand.class);

    public abstract FunChecker getFunChecker();

    public abstract VariableManager getVariableManager();

    public abstract TelbetixMessageBuilder getTelbetixMessageBuilder();


    /*
    IL COMANDO VAROAV E' UTILIZZATO PER AVERE DI RITORNO IL VALORE DI UNA VARIABILE AI FINI DELLA LETTURA
    /RISOLUZIONE DELLA MEDESIMA
    IN: VESA
    Risolvo la variabile VESA
     */
    @Override
    public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
        ProcessResult processResult = new ProcessResult();
        List<VarOav> varsOav = new ArrayList<>();
        getFunChecker().checkImplementedParams(fun, getMethodType());
        getFunChecker().checkNotEmptyArguments(fun, 1);

        // The object's codice is the bare variable name, for example VESA.
        String varName = fun.getTelbetixObjs()[0].getCodice();
        VarOav varOav = new VarOav(varName);
        // The name is wrapped in square brackets before resolution, so VESA is passed as [VESA];
        // this one call resolves both local and remote variables.
        String code = this.getVariableManager().resolveVarsAndRemoteVars(systemEnv, "[" + varName + "]");
        varOav.setCodiceValue(code);
        varsOav.add(varOav);
        // The variable list holds exactly one entry, the requested variable.
        processResult.setVariables(varsOav);

        return processResult;
    }


}
