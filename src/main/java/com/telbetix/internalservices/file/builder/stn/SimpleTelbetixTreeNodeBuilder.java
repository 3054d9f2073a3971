/*
 * Supplies the injected message and object builders to the base class without overriding any
 * conversion, so its nodes get the base behaviour with an empty exec and depth-1 expansion.
 */
package com.telbetix.internalservices.file.builder.stn;

import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;

import javax.inject.Inject;

public class SimpleTelbetixTreeNodeBuilder extends AbstractTelbetixTreeNodeBuilder {

    @Inject private TelbetixMessageBuilder telbetixMessageBuilder;
    @Inject private TelbetixObjectBuilder telbetixObjectBuilder;

    @Override
    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }

    @Override
    public TelbetixObjectBuilder getTelbetixObjectBuilder() {
        return telbetixObjectBuilder;
    }

}
