/*
 * Maps a builder type to one of three injected builders. Each call returns the same injected
 * instance rather than a new one, so callers share that builder.
 */
package com.telbetix.internalservices.file.builder.stn;

import javax.inject.Inject;

public class TelbetixTreeNodeBuilderFactory {

    @Inject WithExecTelbetixTreeNodeBuilder withExecTelbetixTreeNodeBuilder;
    @Inject SimpleTelbetixTreeNodeBuilder simpleTelbetixTreeNodeBuilder;
    @Inject FileExistenceTelbetixTreeNodeBuilder fileExistenceTelbetixTreeNodeBuilder;

    public AbstractTelbetixTreeNodeBuilder getBuilder(TelbetixTreeNodeBuilderType telbetixTreeNodeBuilderType) {
        // A null type throws NullPointerException from the switch itself, before the default
        // branch is reached.
        switch (telbetixTreeNodeBuilderType) {
        case SIMPLE:
            return simpleTelbetixTreeNodeBuilder;
        case WITH_EXEC:
            return withExecTelbetixTreeNodeBuilder;
        case FILE_EXISTENCE:
            return fileExistenceTelbetixTreeNodeBuilder;
        default:
            // This branch is reached only by an enum constant that has no case above.
            throw new IllegalArgumentException("Invalid telbetixTreeNodeBuilderType");
        }
    }
}
