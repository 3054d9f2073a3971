/*
 * Builds a file-listing table in which each TelbetixObjectPath of a process result becomes one
 * row, and each column holds one property of that path as a typed TelbetixObject. The public build
 * decides from the first path whether the listing is a directory template and passes that flag to
 * the inherited build as its last argument. buildColumns reads the flag back from its parameters
 * to add two count columns. buildRows then fills each row by asking buildField for every column
 * code, so a code added in buildColumns needs a matching branch in buildField.
 */
package com.telbetix.internalservices.file.builder.st;

import static com.telbetix.internalservices.file.FileServiceTranslation.*;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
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

import org.apache.commons.collections.CollectionUtils;

public class OavRotTelbetixTableBuilder extends AbstractTelbetixObjectPathTableBuilder {

	/**
	 * Supplies the translated column headings and is also returned through getLanguageService.
	 */
	@Inject
	private LanguageService languageService;
	/**
	 * Turns each raw property into the typed cell value (type, parameter, code) stored in a row.
	 */
	@Inject
	private TelbetixObjectBuilder telbetixObjectBuilder;
	@Inject
	private TelbetixMessageBuilder telbetixMessageBuilder;

	@Override
	public TelbetixTable build(FUN f, ProcessResult processResult, Object... params) throws Exception {
		// Only the first path is checked. An empty or null list yields false, and a first entry
		// that is a directory yields true for the whole listing, whatever the later entries are.
		boolean isDirectoryTemplate = !CollectionUtils.isEmpty(processResult.getTelbetixObjectPaths())
				&& processResult.getTelbetixObjectPaths().get(0).isDirectory();
		return build(f, processResult.getTelbetixObjectPaths(), processResult.getTelbetixMessages(), processResult.getUiPopup(),
				isDirectoryTemplate);
	}

	@Override
	protected List<Column> buildColumns(Object... params) {
		// With no parameters the directory layout is the default, so callers that pass nothing get
		// all fifteen columns.
		boolean isDirTemplate = true;

		if (params != null && params.length > 0) {
			// params[0] must be a Boolean because it is cast and unboxed here, so a value of
			// another type or null fails instead of falling back to the default.
			isDirTemplate = (Boolean) params[0];
		}
		List<Column> vColumns = new ArrayList<>();
		// Each column pairs a code J/nn with a heading translated from a code and its default
		// text, a width of 255 or 15, and a display type string such as J1STR or NR.
		vColumns.add(buildColumn("J/01", languageService.getTranslation(MSG_NOME_COMPLETO.getCode(), MSG_NOME_COMPLETO.getDefaultTranslation()), "", 255, "O", "J1STR", "", ""));
		vColumns.add(buildColumn("J/02", languageService.getTranslation(LAB_PERCORSO.getCode(), LAB_PERCORSO.getDefaultTranslation()), "", 255, "O", "J1PATHFILE", "", ""));
		vColumns.add(buildColumn("J/03", languageService.getTranslation(LAB_DESCRIZIONE.getCode(), LAB_DESCRIZIONE.getDefaultTranslation()), "", 255, "O", "J1STR", "", ""));
		vColumns.add(buildColumn("J/04", languageService.getTranslation(LAB_DIMENSIONE.getCode(), LAB_DIMENSIONE.getDefaultTranslation()), "", 15, "O", "NR", "", ""));
		vColumns.add(buildColumn("J/05", languageService.getTranslation(MSG_ULTIMA_MODIFICA.getCode(), MSG_ULTIMA_MODIFICA.getDefaultTranslation()), "", 15, "O", "D8*YYMD", "", ""));
		vColumns.add(buildColumn("J/06", languageService.getTranslation(LAB_ATTRIBUTI.getCode(), LAB_ATTRIBUTI.getDefaultTranslation()), "", 15, "O", "", "", ""));
		vColumns.add(buildColumn("J/07", languageService.getTranslation(LAB_ESTENSIONE.getCode(), LAB_ESTENSIONE.getDefaultTranslation()), "", 255, "O", "J1STR", "", ""));
		vColumns.add(buildColumn("J/08", languageService.getTranslation(LAB_TIPO.getCode(), LAB_TIPO.getDefaultTranslation()), "", 255, "O", "J1STR", "", ""));
		vColumns.add(buildColumn("J/09", languageService.getTranslation(LAB_NOME.getCode(), LAB_NOME.getDefaultTranslation()), "", 255, "O", "J1STR", "", ""));
		vColumns.add(buildColumn("J/10", languageService.getTranslation(LAB_OGGETTO.getCode(), LAB_OGGETTO.getDefaultTranslation()), "", 255, "O", "J1PATHFILE", "", ""));
		vColumns.add(buildColumn("J/11", languageService.getTranslation(MSG_URL.getCode(), MSG_URL.getDefaultTranslation()), "", 15, "O", "J1URL", "", ""));
		vColumns.add(buildColumn("J/12", languageService.getTranslation(LAB_DIRECTORY.getCode(), LAB_DIRECTORY.getDefaultTranslation()), "", 255, "O", "J1PATHDIR", "", ""));
		vColumns.add(buildColumn("J/13", languageService.getTranslation(LAB_ULTIMA_MODIFICA.getCode(), LAB_ULTIMA_MODIFICA.getDefaultTranslation()), "", 15, "O", "", "", ""));

		// J/14 and J/15 hold counts of sub-files and sub-directories, so they are only added for a
		// directory listing.
		if (isDirTemplate) {
			vColumns.add(buildColumn("J/14", languageService.getTranslation(LAB_NUM_FILE.getCode(), LAB_NUM_FILE.getDefaultTranslation()), "", 15, "O", "NR", "", ""));
			vColumns.add(buildColumn("J/15", languageService.getTranslation(LAB_NUM_CARTELLE.getCode(), LAB_NUM_CARTELLE.getDefaultTranslation()), "", 15, "O", "NR", "", ""));
		}
		return vColumns;
	}

	@Override
	protected void buildRows(FUN f, List<TelbetixObjectPath> telbetixObjectPaths, TelbetixTable telbetixTable, Object... params) throws IOException {
		// Rows keep the order of the input paths, and an empty list leaves a table with columns
		// but no rows.
		for (TelbetixObjectPath telbetixObjectPath : telbetixObjectPaths) {
			// LinkedHashMap keeps cell order identical to column order, for example J/01 first and
			// J/13 or J/15 last.
			Map<String, TelbetixObject> row = new LinkedHashMap<>();

			for (Column column : telbetixTable.getColumns()) {
				// Cells follow the table's current columns, so only the 13 or 15 codes actually
				// present are filled.
				row.put(column.getCode(), buildField(column.getCode(), telbetixObjectPath));
			}
			telbetixTable.addRow(row);
		}
	}

	/**
	 * Picks the cell for one path by exact, case-sensitive comparison of the column code. Any code
	 * without a branch yields an object whose type, parameter and value are all empty.
	 */
	private TelbetixObject buildField(String code, TelbetixObjectPath telbetixObjectPath) throws IOException {

		if (code.equals("J/01")) {
			return telbetixObjectBuilder.build("J1", "STR", telbetixObjectPath.getName());
		} else if (code.equals("J/02")) {
			// J/02 and J/10 both use the path's own type and parameter with its canonical path, so
			// they produce identical cells.
			return telbetixObjectBuilder.build(telbetixObjectPath.getTipo(), telbetixObjectPath.getParametro(), telbetixObjectPath.getOriginalCanonicalPath());
		} else if (code.equals("J/03")) {
			return telbetixObjectBuilder.build("J1", "STR", telbetixObjectPath.getDescription());
		} else if (code.equals("J/04")) {
			// The size becomes decimal text, so 2048 becomes "2048".
			return telbetixObjectBuilder.build("NR", "", telbetixObjectPath.getSize() + "");
		} else if (code.equals("J/05")) {
			return telbetixObjectBuilder.build("D8", "*YYMD", telbetixObjectPath.getLastModified());
		} else if (code.equals("J/06")) { // FIXME Non esiste il tipo LD nelle conversioni
			return telbetixObjectBuilder.build("", "", stringCollectionToPipeSeparated(telbetixObjectPath.getAttributes()));
		} else if (code.equals("J/07")) {
			// The extension is shown in upper case, so "pdf" becomes "PDF".
			return telbetixObjectBuilder.build("J1", "STR", telbetixObjectPath.getExtension().toUpperCase());
		} else if (code.equals("J/08")) { // puo essere oggetto arbotojava?
			// This is constant text, so directories are labelled File as well.
			return telbetixObjectBuilder.build("J1", "STR", "File");
		} else if (code.equals("J/09")) {
			return telbetixObjectBuilder.build("J1", "STR", telbetixObjectPath.getNameWithoutExtension());
		} else if (code.equals("J/10")) {
			return telbetixObjectBuilder.build(telbetixObjectPath.getTipo(), telbetixObjectPath.getParametro(), telbetixObjectPath.getOriginalCanonicalPath());
		} else if (code.equals("J/11")) {
			return telbetixObjectBuilder.build("J1", "URL", telbetixObjectPath.getOriginalUrl());
		} else if (code.equals("J/12")) { // FIXME da verificare se è lo stesso campo che torna arbotoj/02
			return telbetixObjectBuilder.build("J1", "PATHDIR", telbetixObjectPath.getOriginalCanonicalParentPath());
		} else if (code.equals("J/13")) {
			// Unlike J/05, which is handed to the builder as a D8 date, this column is plain text
			// laid out as year-month-day followed by 24-hour time with seconds.
			String lastModified = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(telbetixObjectPath.getLastModified());
			return telbetixObjectBuilder.build("", "", lastModified);
		} else if (code.equals("J/14")) {
			// The counts are built for every row whenever these columns exist, directory or not.
			return telbetixObjectBuilder.build("NR", "", telbetixObjectPath.getSubFiles().size() + "");
		} else if (code.equals("J/15")) {
			return telbetixObjectBuilder.build("NR", "", telbetixObjectPath.getSubDirs().size() + "");
		}
		return telbetixObjectBuilder.build("", "", "");
	}

	@Override
	public LanguageService getLanguageService() {
		return languageService;
	}

	/**
	 * The setters let each collaborator be set by hand as well as through injection.
	 */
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
