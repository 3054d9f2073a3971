/*
 * Turns the first path of a file-service result into a one-row table holding the file's MD5
 * checksum, its code and its whole content encoded as Base64. The inherited build creates the
 * table, registers the columns from buildColumns under their codes and then calls buildRows, so
 * the keys put into the row must match those column codes. Only the first path in the list is
 * read; any further paths are ignored.
 */
package com.telbetix.internalservices.file.builder.st;

import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.FileUtils;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;
import com.telbetix.service.commons.LanguageService;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class Base64ContentTelbetixTableBuilder extends AbstractTelbetixObjectPathTableBuilder {

    @Inject
    private LanguageService languageService;

    @Inject
    private TelbetixObjectBuilder telbetixObjectBuilder;

    @Inject
    private TelbetixMessageBuilder telbetixMessageBuilder;

    @Override
    protected List<Column> buildColumns(final Object... params) {
        // The column codes are the keys that buildRows uses for the row's cells, so renaming a
        // code here means renaming the matching put below.
        List<Column> vColumns = new ArrayList<>();
        vColumns.add(buildColumn("B64C01", "MD5", "", 128, "", "", "", ""));
        vColumns.add(buildColumn("B64C02", "SRC", "", 256, "", "", "", ""));
        vColumns.add(buildColumn("B64C03", "DEST", "", 256, "", "", "", ""));
        vColumns.add(buildColumn("B64C05", "CONTENT", "", 999, "", "", "", ""));
        return vColumns;
    }

    @Override
    protected void buildRows(final FUN f, final List<TelbetixObjectPath> telbetixObjectPaths,
                             final TelbetixTable telbetixTable, Object... params) throws IOException {
        // The inherited build already skips buildRows for a null or empty list, so this check only
        // matters when buildRows is called directly.
        if (telbetixObjectPaths != null && !telbetixObjectPaths.isEmpty()) {
            TelbetixObjectPath telbetixObjectPath = telbetixObjectPaths.get(0);

            // The whole file is held in memory once and reused for both the checksum and the
            // encoding, so both describe the same bytes.
            byte[] fileBytes = FileUtils.readFile(telbetixObjectPath.getPath());
            String md5 = FileUtils.md5(fileBytes);
            String src = telbetixObjectPath.getCodice();
            // Base64 emits four characters for every three input bytes, padding the last group, so
            // a 300-byte file becomes 400 characters and a 10-byte file becomes 16.
            String base64Content = Base64.getEncoder().encodeToString(fileBytes);

            // LinkedHashMap keeps the cells in the order they are put, which is the column order
            // declared in buildColumns.
            Map<String, TelbetixObject> row = new LinkedHashMap<>();
            row.put("B64C01", telbetixObjectBuilder.build("", "", md5));
            row.put("B64C02", telbetixObjectBuilder.build("", "", src));
            row.put("B64C05", telbetixObjectBuilder.build("", "", base64Content));

            telbetixTable.addRow(row);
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
}
