/*
 * Builds the image-list table: one row per path of a file-service result. Each row has a preview,
 * a name and a category, and, when details are requested, path, size, modification time,
 * attributes, description and type columns. The first parameter, a boolean defaulting to true,
 * decides in buildColumns which columns exist. buildRows then asks buildField for one cell per
 * registered column, so the row layout always follows the column set. Whether the size and
 * attribute cells get values depends on FunChecker checks on the requested FUN.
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
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ImageListTelbetixTableBuilder extends AbstractTelbetixObjectPathTableBuilder {

    @Inject
    private LanguageService languageService;

    @Inject
    private TelbetixObjectBuilder telbetixObjectBuilder;

    @Inject
    private TelbetixMessageBuilder telbetixMessageBuilder;

    /**
     * Read through getFunChecker in buildRows to decide whether the size and attribute cells are
     * filled.
     */
    @Inject
    FunChecker funChecker;

    @Override
    protected List<Column> buildColumns(final Object... params) {
        // With no parameters all detail columns are included. A first parameter that is not a
        // Boolean throws ClassCastException, and a null one throws NullPointerException on
        // unboxing.
        boolean withDetails = true;

        if (params != null && params.length > 0)
            withDetails = (boolean) params[0];

        List<Column> vColumns = new ArrayList<>();
        // C01 carries the same "H" flag as the C04 column marked hidden below, and holds the full
        // canonical path that buildField puts in it.
        vColumns.add(buildColumn("C01", languageService.getTranslation(FileServiceTranslation.LAB_FILE.getCode(),
                FileServiceTranslation.LAB_FILE.getDefaultTranslation()), "", 256, "H", "", "", ""));
        vColumns.add(buildColumn("C11", languageService.getTranslation(FileServiceTranslation.LAB_PREVIEW.getCode(),
                FileServiceTranslation.LAB_PREVIEW.getDefaultTranslation()), "", 20, "O", "J4IMG", "", ""));
        vColumns.add(buildColumn("C02", languageService.getTranslation(FileServiceTranslation.LAB_NOME.getCode(),
                FileServiceTranslation.LAB_NOME.getDefaultTranslation()), "", 256, "O", "J1[C04]|[C01]", "",
                "K01"));

        // With withDetails false, C10, C05, C06, C07, C08 and C09 are never created, leaving only
        // C01, C11, C02, C03 and C04 out of eleven.
        if (withDetails) {
            vColumns.add(buildColumn("C10", languageService.getTranslation(FileServiceTranslation.LAB_PATH.getCode(),
                    FileServiceTranslation.LAB_PATH.getDefaultTranslation()), "", 256, "O", "J1PATHDIR", "", ""));
            vColumns.add(
                    buildColumn("C05", languageService.getTranslation(FileServiceTranslation.LAB_DIMENSIONE.getCode(),
                            FileServiceTranslation.LAB_DIMENSIONE.getDefaultTranslation()), "", 32, "O", "NR", "", ""));
            vColumns.add(buildColumn("C06", languageService.getTranslation(FileServiceTranslation.LAB_ULTIMA_MODIFICA.getCode(),
                    FileServiceTranslation.LAB_ULTIMA_MODIFICA.getDefaultTranslation()), "", 32, "O", "", "", ""));
            vColumns.add(buildColumn("C07", languageService.getTranslation(FileServiceTranslation.LAB_ATTRIBUTI.getCode(),
                    FileServiceTranslation.LAB_ATTRIBUTI.getDefaultTranslation()), "", 32, "O", "", "", ""));
            vColumns.add(
                    buildColumn("C08", languageService.getTranslation(FileServiceTranslation.LAB_DESCRIZIONE.getCode(),
                            FileServiceTranslation.LAB_DESCRIZIONE.getDefaultTranslation()), "", 256, "O", "", "", ""));
        }

        // C03 sits after the detail block and before C09, so its position in the list shifts with
        // withDetails.
        vColumns.add(buildColumn("C03", languageService.getTranslation(FileServiceTranslation.LAB_CATEGORIA.getCode(),
                FileServiceTranslation.LAB_CATEGORIA.getDefaultTranslation()), "", 64, "O", "", "", ""));

        if (withDetails) {
            vColumns.add(buildColumn("C09", languageService.getTranslation(FileServiceTranslation.LAB_TIPO.getCode(),
                    FileServiceTranslation.LAB_TIPO.getDefaultTranslation()), "", 32, "O", "", "", ""));
        }

        // Hidden column
        vColumns.add(
                buildColumn("C04", languageService.getTranslation(FileServiceTranslation.LAB_PARAMETRO.getCode(),
                        FileServiceTranslation.LAB_PARAMETRO.getDefaultTranslation()), "", 32, "H", "", "", ""));
        return vColumns;
    }

    @Override
    protected void buildRows(final FUN f, final List<TelbetixObjectPath> telbetixObjectPaths,
                             final TelbetixTable telbetixTable, Object... params) throws IOException {
        // The inherited build calls buildRows only for a non-empty list, so no null check is made
        // here.
        for (TelbetixObjectPath telbetixObjectPath : telbetixObjectPaths) {
            Map<String, TelbetixObject> row = new LinkedHashMap<>();

            // One cell is built per column the table returns, so a row never holds a key for a
            // column that withDetails left out. Both FunChecker results depend only on f, so they
            // are the same for every cell and path.
            for (Column column : telbetixTable.getColumns())
                row.put(column.getCode(),
                        buildField(column.getCode(), telbetixObjectPath, getFunChecker().isLisTypeShwDi(f), getFunChecker().isLisTypeShwAt(f)));

            telbetixTable.addRow(row);
        }
    }

    private TelbetixObject buildField(final String code, final TelbetixObjectPath telbetixObjectPath, final boolean showDimensions, final boolean showAttributes)
            throws IOException {
        // Codes are matched by exact string comparison, in a fixed order.
        if (code.equals("C01")) {
            return telbetixObjectBuilder.build("", "", telbetixObjectPath.getOriginalCanonicalPath());
        } else if (code.equals("C11")) {
            // The preview value is the prefix "J1;PATHFILE;" followed by the canonical path, for
            // example "J1;PATHFILE;/img/a.png" for /img/a.png.
            return telbetixObjectBuilder.build("J4", "IMG", "J1;PATHFILE;" + telbetixObjectPath.getOriginalCanonicalPath());
        } else if (code.equals("C02")) {
            return telbetixObjectBuilder.build(telbetixObjectPath.getTipo(), telbetixObjectPath.getParametro(),
                    telbetixObjectPath.getOriginalCanonicalPath(), telbetixObjectPath.getName());
        } else if (code.equals("C03")) {
            // The category is the extension upper-cased with the default locale, so "png" shows as
            // "PNG".
            return telbetixObjectBuilder.build("", "", telbetixObjectPath.getExtension().toUpperCase());
        } else if (code.equals("C04")) {
            return telbetixObjectBuilder.build("", "", telbetixObjectPath.getSimplifiedParametro());
        } else if (code.equals("C05") && showDimensions) {
            // Size is shown only when positive: 2048 gives "2048", while 0 gives an empty string
            // rather than "0".
            return telbetixObjectBuilder.build("NR", "",
                    "" + (telbetixObjectPath.getSize() > 0 ? telbetixObjectPath.getSize() : ""));
        } else if (code.equals("C06")) {
            // The pattern writes a two-digit day, month and year, then hours and minutes joined by
            // a dot instead of a colon.
            return telbetixObjectBuilder.build("", "",
                    telbetixObjectPath.getLastModified().format(DateTimeFormatter.ofPattern("dd/MM/yy HH.mm")));
        } else if (code.equals("C07") && showAttributes) {
            // Attributes are joined with " | ", so hidden and readonly give "hidden | readonly",
            // and an empty collection gives an empty string.
            return telbetixObjectBuilder.build("", "", stringCollectionToPipeSeparated(telbetixObjectPath.getAttributes()));
        } else if (code.equals("C08")) {
            return telbetixObjectBuilder.build("", "", telbetixObjectPath.getDescription());
        } else if (code.equals("C09")) {
            // translateTipo yields the directory label for directories and the file label
            // otherwise.
            return telbetixObjectBuilder.build("", "", translateTipo(telbetixObjectPath));
        } else if (code.equals("C10")) {
            // Holds the parent directory's canonical path, the counterpart of C01's full file
            // path.
            return telbetixObjectBuilder.build("J1", "PATHDIR", telbetixObjectPath.getOriginalCanonicalParentPath());
        } else {
            // Reached for unknown codes and also for C05 and C07 when showDimensions or
            // showAttributes is false, so those columns still get a cell, just an empty one.
            return telbetixObjectBuilder.build("", "", "");
        }
    }

    public LanguageService getLanguageService() {
        return languageService;
    }

    public void setLanguageService(LanguageService languageService) {
        this.languageService = languageService;
    }

    public TelbetixObjectBuilder getTelbetixObjectBuilder() {
        return telbetixObjectBuilder;
    }

    public void setTelbetixObjectBuilder(TelbetixObjectBuilder telbetixObjectBuilder) {
        this.telbetixObjectBuilder = telbetixObjectBuilder;
    }

    @Override
    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }

    public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
        this.telbetixMessageBuilder = telbetixMessageBuilder;
    }

    public FunChecker getFunChecker() {
        return funChecker;
    }

    public void setFunChecker(FunChecker funChecker) {
        this.funChecker = funChecker;
    }
}
