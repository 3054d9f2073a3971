package com.telbetix.internalservices.file.builder.st;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.exception.FileServiceException;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.table.TelbetixTable;

import java.util.Collection;

/**
 * Abstract builder base for any implementation returning a {@link TelbetixTable}.
 */
public abstract class AbstractTelbetixTableBuilder extends com.telbetix.service.builder.table.AbstractTelbetixTableBuilder {

    /**
     * Return a {@link TelbetixTable} containing business data.
     *
     * @param f the FUN data structure
     * @param processResult the process response returned from the file service
     * @param params A variable parameter list
     * @return a {@link TelbetixTable}
     */
    public abstract TelbetixTable build(final FUN f, final ProcessResult processResult,
                                     Object... params) throws Exception;

    /**
     * Return the {@link TelbetixMessageBuilder} used to build error messages.
     *
     * @return the {@link TelbetixMessageBuilder} used to build error messages
     */
    public abstract TelbetixMessageBuilder getTelbetixMessageBuilder();

    /**
     * Return a {@link TelbetixTable} containing an error message based on the {@link Exception} supplied.
     *
     * @param e an {@link Exception}
     * @return a {@link TelbetixTable} containing an error message based on the {@link Exception} supplied
     */
    public TelbetixTable build(final Exception e) {
        // A FileServiceException already carries its own prepared message and is reused as is. Any
        // other exception is first turned into a message by the message builder.
        if (e instanceof FileServiceException)
            return build(((FileServiceException) e).getTelbetixMessage());
        return build(getTelbetixMessageBuilder().buildException(e));
    }

    protected String stringCollectionToPipeSeparated(final Collection<String> stringCollection) {
        // Joins with a space-pipe-space separator. For example, ["a", "b"] gives "a | b", and an
        // empty collection gives "". A null collection makes String.join throw.
        return String.join(" | ", stringCollection);
    }
}
