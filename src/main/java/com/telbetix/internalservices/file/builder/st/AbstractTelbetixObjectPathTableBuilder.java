package com.telbetix.internalservices.file.builder.st;

import com.telbetix.internalservices.file.FileServiceTranslation;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.service.commons.LanguageService;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableImpl;

import java.io.IOException;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Abstract builder base of any {@link TelbetixTable} returned containing data based on a {@link TelbetixObjectPath} returned
 * from the file service.
 */
public abstract class AbstractTelbetixObjectPathTableBuilder extends AbstractTelbetixTableBuilder {

    /**
     * Return the table columns.
     *
     * @return the table columns
     * @param params A variable parameter list
     */
    protected abstract List<Column> buildColumns(Object... params);

    /**
     * Populate the {@link TelbetixTable} with rows based on the {@link TelbetixObjectPath} returned from the file service.
     *
     * @param f the FUN requested
     * @param telbetixObjectPaths the list of {@link TelbetixObjectPath}
     * @param telbetixTable the {@link TelbetixTable} to populate
     * @param params A variable parameter list
     */
    protected abstract void buildRows(final FUN f, final List<TelbetixObjectPath> telbetixObjectPaths,
                                      final TelbetixTable telbetixTable, Object... params) throws IOException;

    /**
     * Return the language service used to translate tags in the table.
     *
     * @return the language service
     */
    public abstract LanguageService getLanguageService();

    /**
     * Delegates to the list-based overload, so every subclass gets the same empty-input handling
     * and message and popup wiring.
     */
    @Override
    public TelbetixTable build(final FUN f, final ProcessResult processResult, Object... params)
            throws Exception {
        return build(f, processResult.getTelbetixObjectPaths(), processResult.getTelbetixMessages(),
                processResult.getUiPopup(), params);
    }

    /**
     * Return a {@link TelbetixTable} based on the parameters supplied.
     *
     * @param f the FUN data structure
     * @param telbetixObjectPaths List of {@link TelbetixObjectPath} containing the path information
     * @param telbetixMessages List of {@link TelbeTixMessage} generated during the file service process
     * @param uiPopup the popup to attach to the table
     * @param params A variable parameter list
     *
     * @return a {@link TelbetixTable} based on the parameters supplied
     */
    public TelbetixTable build(final FUN f, final List<TelbetixObjectPath> telbetixObjectPaths,
                            final List<TelbeTixMessage> telbetixMessages, UIPopup uiPopup, Object... params) throws IOException {
        // A table is always returned, even for null or empty paths; it then has no columns or rows
        // but still carries the messages and popup.
        TelbetixTable telbetixTable = new TelbetixTableImpl();
        telbetixTable.setService(new Service());

        // This guard means buildRows is only ever reached with a non-empty path list.
        if (!CollectionUtils.isEmpty(telbetixObjectPaths)) {
            // Add columns
            List<Column> columns = buildColumns(params);

            // Columns are keyed by code, so a duplicate code replaces the earlier column. They
            // must be registered before buildRows, because some subclasses read the table's
            // columns to fill each row.
            for(Column column : columns)
                telbetixTable.getColumnsMap().put(column.getCode(), column);

            // Add rows
            buildRows(f, telbetixObjectPaths, telbetixTable, params);
        }
        // Messages and popup are set on both branches, so errors still reach the caller when no
        // path came back.
        telbetixTable.setMessages(telbetixMessages);
        telbetixTable.setUIPopup(uiPopup);

        return telbetixTable;
    }

    /**
     * Return the translated string to use for the TIPO column.
     *
     * @param telbetixObjectPath the path whose type is translated
     * @return the translated string to use for the TIPO column
     */
    protected String translateTipo(final TelbetixObjectPath telbetixObjectPath) {
        // Directories and files get different labels. The default text is passed with each code so
        // a label can still be produced without a stored translation.
        return telbetixObjectPath.isDirectory() ?
            getLanguageService().getTranslation(FileServiceTranslation.LAB_DIRECTORY.getCode(),
                    FileServiceTranslation.LAB_DIRECTORY.getDefaultTranslation()) :
            getLanguageService().getTranslation(FileServiceTranslation.LAB_FILE.getCode(),
                    FileServiceTranslation.LAB_FILE.getDefaultTranslation());

    }
}
