/*
 * Turns a list of remote path entries into a TelbetixTable. buildColumns defines twelve columns
 * with translated labels. buildRows walks the paths and fills one cell per table column through
 * buildField, which picks each value by column code. The column codes in buildColumns and the
 * branches in buildField must agree, because a code buildField does not know yields an empty
 * object. The message builder and FunChecker are only exposed through accessors here.
 */
package com.telbetix.internalservices.file.builder.st;

import com.telbetix.internalservices.file.FileServiceTranslation;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;
import com.telbetix.service.commons.LanguageService;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RemotePathListTelbetixTableBuilder extends AbstractTelbetixObjectPathTableBuilder {

    // TELBETIX builders
    @Inject
    private LanguageService languageService;
    @Inject
    private TelbetixObjectBuilder telbetixObjectBuilder;
    @Inject
    private TelbetixMessageBuilder telbetixMessageBuilder;

    // validation
    @Inject
    FunChecker funChecker;

    /**
     * Each label is fetched from LanguageService by passing its code together with its default
     * text. RES01 and RES09 share the LAB_TIPO label. The params argument is not read.
     */
    protected List<Column> buildColumns(Object... params) {
        List<Column> vColumns = new ArrayList<Column>();
        vColumns.add(buildColumn("OP01", "Op", "", 1, "O", "VOCOD_VER", "", ""));
        vColumns.add(buildColumn("OP02", "Sel", "", 1, "O", "VOCOD_VER", "", ""));
        vColumns.add(buildColumn("RES01", languageService.getTranslation(FileServiceTranslation.LAB_TIPO.getCode(),
                FileServiceTranslation.LAB_TIPO.getDefaultTranslation()), "", 15, "H", "OGJ8DIR", "", ""));
        // Bracketed texts such as [RES01] repeat column codes, so renaming a code means updating
        // these strings too.
        vColumns.add(buildColumn("RES02", languageService.getTranslation(FileServiceTranslation.LAB_CODICE.getCode(),
                FileServiceTranslation.LAB_CODICE.getDefaultTranslation()), "", 512, "H", "[RES01]", "", ""));
        vColumns.add(buildColumn("RES03", languageService.getTranslation(FileServiceTranslation.LAB_NOME.getCode(),
                FileServiceTranslation.LAB_NOME.getDefaultTranslation()), "", 512, "", "[RES01]|[RES02]", "", "K01"));
        vColumns.add(buildColumn("RES04", languageService
                .getTranslation(FileServiceTranslation.LAB_DT_ULTIMA_MODIFICA.getCode(), FileServiceTranslation.LAB_DT_ULTIMA_MODIFICA.getDefaultTranslation()), "", 8, "", "D8*YYMD", "", ""));
        vColumns.add(buildColumn("RES05", languageService
                .getTranslation(FileServiceTranslation.LAB_HR_ULTIMA_MODIFICA.getCode(), FileServiceTranslation.LAB_HR_ULTIMA_MODIFICA.getDefaultTranslation()), "", 12, "", "I12", "", ""));
        vColumns.add(buildColumn("RES06", languageService.getTranslation(FileServiceTranslation.LAB_DIMENSIONE.getCode(),
                FileServiceTranslation.LAB_DIMENSIONE.getDefaultTranslation()), "", 20, "", "NR", "", ""));
        vColumns.add(buildColumn("RES07", languageService.getTranslation(FileServiceTranslation.LAB_DESCRIZIONE.getCode(),
                FileServiceTranslation.LAB_DESCRIZIONE.getDefaultTranslation()), "", 50, "", "", "", ""));
        vColumns.add(buildColumn("RES08", languageService.getTranslation(FileServiceTranslation.LAB_CATEGORIA.getCode(),
                FileServiceTranslation.LAB_CATEGORIA.getDefaultTranslation()), "", 20, "", "", "", ""));
        vColumns.add(buildColumn("RES09", languageService.getTranslation(FileServiceTranslation.LAB_TIPO.getCode(),
                FileServiceTranslation.LAB_TIPO.getDefaultTranslation()), "", 2, "H", "OG", "", ""));
        vColumns.add(buildColumn("RES10", languageService.getTranslation(FileServiceTranslation.LAB_PARAMETRO.getCode(),
                FileServiceTranslation.LAB_PARAMETRO.getDefaultTranslation()), "", 15, "H", "OG|[RES09]", "", ""));
        return vColumns;
    }

    protected void buildRows(FUN f, List<TelbetixObjectPath> telbetixObjectPaths, TelbetixTable telbetixTable, Object... params) throws IOException {
        // Each path gives exactly one row, in list order, and an empty list leaves the table
        // without rows.
        for (TelbetixObjectPath telbetixObjectPath : telbetixObjectPaths) {
            // LinkedHashMap keeps the cells in the same order as the table's columns.
            Map<String, TelbetixObject> row = new LinkedHashMap<String, TelbetixObject>();
            // Cells follow the columns already on the table rather than calling buildColumns, so a
            // table with no columns gets empty row maps.
            for (Column column : telbetixTable.getColumns()) {
                row.put(column.getCode(), buildField(column.getCode(), telbetixObjectPath));
            }
            telbetixTable.addRow(row);
        }
    }

    /**
     * Chooses the cell by column code. For example, a directory yields OP01 000212, an empty OP02
     * and RES01 J8DIR, while a file yields 000102, 000025 and J9FIL.
     */
    private TelbetixObject buildField(String code, TelbetixObjectPath telbetixObjectPath) throws IOException {
        if (code.equals("OP01"))
            return telbetixObjectBuilder.build("VO", "COD_VER", telbetixObjectPath.isDirectory() ? "000212" : "000102");
        if (code.equals("OP02"))
            return telbetixObjectBuilder.build("VO", "COD_VER", telbetixObjectPath.isDirectory() ? "" : "000025");
        if (code.equals("RES01"))
            return telbetixObjectBuilder.build("OG", "J8DIR", telbetixObjectPath.isDirectory() ? "J8DIR" : "J9FIL");
        // Joins provider type, provider URL and canonical path with semicolons, so type T, URL u
        // and path /a give T;u;/a.
        if (code.equals("RES02"))
            return telbetixObjectBuilder.build("", "",
                    telbetixObjectPath.getProviderType() + ";" + telbetixObjectPath.getProviderUrl() + ";" + telbetixObjectPath.getOriginalCanonicalPath());
        // Unlike the fixed-type cells, this one uses the entry's own type and parameter, and
        // passes the canonical path alongside the display name.
        if (code.equals("RES03"))
            return telbetixObjectBuilder.build(telbetixObjectPath.getTipo(), telbetixObjectPath.getParametro(), telbetixObjectPath.getOriginalCanonicalPath(), telbetixObjectPath.getName());
        if (code.equals("RES04"))
            return telbetixObjectBuilder.build("D8", "*YYMD", telbetixObjectPath.getLastModified());
        // Uses the same last-modified value as RES04, but hands it to the builder with a different
        // type code.
        if (code.equals("RES05"))
            return telbetixObjectBuilder.build("I1", "2", telbetixObjectPath.getLastModified());
        // A size of zero or less becomes an empty string, while a size of 2048 becomes the text
        // 2048.
        if (code.equals("RES06"))
            return telbetixObjectBuilder.build("NR", "", "" + (telbetixObjectPath.getSize() > 0 ? telbetixObjectPath.getSize() : ""));
        if (code.equals("RES07"))
            return telbetixObjectBuilder.build("", "", telbetixObjectPath.getDescription());
        // The extension is upper-cased, so pdf shows as PDF.
        if (code.equals("RES08"))
            return telbetixObjectBuilder.build("", "", telbetixObjectPath.getExtension().toUpperCase());
        if (code.equals("RES09"))
            return telbetixObjectBuilder.build("", "", telbetixObjectPath.getTipo());
        if (code.equals("RES10"))
            return telbetixObjectBuilder.build("OG", telbetixObjectPath.getTipo(), "", telbetixObjectPath.getParametro());
        // Any code not matched above gets an empty object instead of an error.
        return telbetixObjectBuilder.build("", "", "");
    }
    /**
     * Required by the parent class; returns the service that supplies the column labels.
     */
    @Override
    public LanguageService getLanguageService() {
        return languageService;
    }

    public void setLanguageService(LanguageService languageService) {
        this.languageService = languageService;
    }

    public TelbetixObjectBuilder getTelbetixObjectBuilder() {
        return telbetixObjectBuilder;
    }

    /**
     * Replaces the builder that creates every cell in buildField.
     */
    public void setTelbetixObjectBuilder(TelbetixObjectBuilder telbetixObjectBuilder) {
        this.telbetixObjectBuilder = telbetixObjectBuilder;
    }
    /**
     * Required by the parent class; nothing in this class calls the message builder itself.
     */
    @Override
    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }

    public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
        this.telbetixMessageBuilder = telbetixMessageBuilder;
    }

    /**
     * funChecker is only reachable through these accessors in this class.
     */
    public FunChecker getFunChecker() {
        return funChecker;
    }

    public void setFunChecker(FunChecker funChecker) {
        this.funChecker = funChecker;
    }

}
