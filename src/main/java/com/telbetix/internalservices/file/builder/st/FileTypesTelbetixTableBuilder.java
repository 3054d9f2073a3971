/*
 * Builds a one-column table listing each distinct file extension found among the paths of a
 * file-service result, in natural String order. The inherited build registers the NAM column from
 * buildColumns and calls buildRows only when the path list is non-empty, so buildRows does no null
 * check of its own. No file contents are read; only each path's extension matters.
 */
package com.telbetix.internalservices.file.builder.st;

import com.telbetix.internalservices.file.FileServiceTranslation;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;
import com.telbetix.service.commons.LanguageService;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class FileTypesTelbetixTableBuilder extends AbstractTelbetixObjectPathTableBuilder {

    @Inject
    private LanguageService languageService;

    @Inject
    private TelbetixMessageBuilder telbetixMessageBuilder;

    @Inject
    private TelbetixObjectBuilder telbetixObjectBuilder;

    @Override
    protected List<Column> buildColumns(final Object... params) {
        // The translated LAB_TIPO label is fetched twice and passed as both the second and third
        // arguments of buildColumn. The code NAM must match the row key used in buildRows.
        List<Column> vColumns = new ArrayList<>();
        vColumns.add(buildColumn("NAM", languageService.getTranslation(FileServiceTranslation.LAB_TIPO.getCode(),
                FileServiceTranslation.LAB_TIPO.getDefaultTranslation()),
                languageService.getTranslation(FileServiceTranslation.LAB_TIPO.getCode(),
                        FileServiceTranslation.LAB_TIPO.getDefaultTranslation()), 10, "O", "", "", ""));
        return vColumns;
    }

    @Override
    protected void buildRows(final FUN f, final List<TelbetixObjectPath> telbetixObjectPaths,
                             final TelbetixTable telbetixTable, Object... params) throws IOException {
        // Sorting before grouping into a LinkedHashMap keeps the groups in extension order. The
        // result is one row per distinct extension: a.txt, b.pdf and c.txt give the rows "pdf" and
        // "txt". The grouped paths themselves are not used.
        telbetixObjectPaths.stream()
                .sorted(Comparator.comparing(TelbetixObjectPath::getExtension))
                .collect(Collectors.groupingBy(p -> p.getExtension(), LinkedHashMap::new, Collectors.toList()))
                .forEach((extension, paths) -> {
                    // String comparison is case-sensitive, so "PDF" and "pdf" form separate groups
                    // and rows, with "PDF" first. A null extension would throw
                    // NullPointerException in both the comparator and groupingBy.
                    Map<String, TelbetixObject> row = new LinkedHashMap<>();
                    // The row key NAM must equal the column code declared in buildColumns so the
                    // cell lines up with its column.
                    row.put("NAM", telbetixObjectBuilder.build("", "", extension, null));
                    telbetixTable.addRow(row);
                });
    }

    public LanguageService getLanguageService() {
        return languageService;
    }

    public void setLanguageService(LanguageService languageService) {
        this.languageService = languageService;
    }

    /**
     * Supplies the message builder that the inherited build(Exception) uses to turn an exception
     * that is not a FileServiceException into an error table.
     */
    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }

    public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
        this.telbetixMessageBuilder = telbetixMessageBuilder;
    }

    public TelbetixObjectBuilder getTelbetixObjectBuilder() {
        return telbetixObjectBuilder;
    }

    public void setTelbetixObjectBuilder(TelbetixObjectBuilder telbetixObjectBuilder) {
        this.telbetixObjectBuilder = telbetixObjectBuilder;
    }
}
