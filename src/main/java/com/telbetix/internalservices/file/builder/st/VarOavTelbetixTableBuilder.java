/*
 * Produces the OAV variable table for a FUN by reading the OAV names from it and handing them,
 * with the process result's variables, to the service-level table builder.
 */
package com.telbetix.internalservices.file.builder.st;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.service.oav.OavUtils;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.table.TelbetixTable;

import javax.inject.Inject;

/**
 * Passes the work to the service-level OavTelbetixTableBuilder. It is fully qualified because this
 * package has its own class with that name.
 */
public class VarOavTelbetixTableBuilder extends AbstractTelbetixTableBuilder {

    // TELBETIX builders
    @Inject
    private TelbetixMessageBuilder telbetixMessageBuilder;
    @Inject
    private com.telbetix.service.builder.table.OavTelbetixTableBuilder oavTelbetixTableBuilder;

    /**
     * Returns the delegate's table as is. The params argument is not read, and any exception from
     * OavUtils or the delegate propagates.
     */
    @Override
    public TelbetixTable build(FUN f, ProcessResult processResult, Object... params) throws Exception {
        String[] oavNam = OavUtils.getVarOavNam(f);
        return oavTelbetixTableBuilder.build(processResult.getVariables(), oavNam);
    }

    /**
     * Required by the parent class; build itself does not use the message builder.
     */
    @Override
    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }

    public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
        this.telbetixMessageBuilder = telbetixMessageBuilder;
    }
}
