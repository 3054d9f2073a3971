/*
 * Reads the first path of a file-service result as text and emits one table row per line, all
 * under the single translated column TXTK01. The optional first parameter names the character set.
 * The same params reach buildColumns and buildRows through the inherited build, which calls them
 * in that order after creating the table. Further paths in the list are ignored.
 */
package com.telbetix.internalservices.file.builder.st;

import com.telbetix.internalservices.file.FileServiceTranslation;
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
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.inject.Inject;

public class FileContentTelbetixTableBuilder extends AbstractTelbetixObjectPathTableBuilder {

    @Inject
    private LanguageService languageService;

    @Inject
    private TelbetixObjectBuilder telbetixObjectBuilder;

    @Inject
    private TelbetixMessageBuilder telbetixMessageBuilder;

    @Override
    protected List<Column> buildColumns(final Object... params) {
        // The header label comes from the language service, with the LAB_OGGETTO default text
        // passed alongside its code.
        List<Column> vColumns = new ArrayList<>();
        vColumns.add(buildColumn("TXTK01", languageService.getTranslation(FileServiceTranslation.LAB_OGGETTO.getCode(),
                FileServiceTranslation.LAB_OGGETTO.getDefaultTranslation()), "", 9999, "B", "", "", ""));
        return vColumns;
    }

    @Override
    protected void buildRows(final FUN f, final List<TelbetixObjectPath> telbetixObjectPaths,
                             final TelbetixTable telbetixTable, Object... params) throws IOException {
        if (telbetixObjectPaths != null && !telbetixObjectPaths.isEmpty()) {
            TelbetixObjectPath telbetixObjectPath = telbetixObjectPaths.get(0);

            // Without parameters the encoding stays null. A first parameter that is not a String
            // fails the cast with ClassCastException.
            String encoding = null;
            if (params != null && params.length > 0)
                encoding = (String) params[0];

            // UTF-8 is passed to FileUtils.toCharset as the second argument, next to the possibly
            // null encoding name.
            Charset encodingCharset = FileUtils.toCharset(encoding, StandardCharsets.UTF_8);

            // Files.lines reads lazily and strips line terminators. Try-with-resources closes the
            // file once forEach finishes or throws. Bytes that are invalid in the chosen charset
            // surface as an UncheckedIOException during iteration.
            try (Stream<String> lines = Files.lines(telbetixObjectPath.getPath(), encodingCharset)) {
                lines.forEach(line -> {
                    Map<String, TelbetixObject> row = new LinkedHashMap<>();
                    // Each line becomes its own row in file order, so a file "a\nb\n" yields the
                    // two rows "a" and "b". An empty file yields no rows, while the column stays
                    // defined.
                    row.put("TXTK01", telbetixObjectBuilder.build("", "", line));
                    telbetixTable.addRow(row);
                });
            }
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
