/*
 * Builds a table that lists file-system paths, one row per path. buildColumns picks the column
 * set: full detail by default, or only C01, C02, C03 and C04 when the first parameter is false.
 * buildRows then fills each row by calling buildField once for every column already on the table.
 * Cell values come from the TelbetixObjectPath and are wrapped by telbetixObjectBuilder, while
 * headers are translated through languageService with built-in defaults. Two FunChecker tests on
 * the FUN decide whether the size and attribute cells carry data.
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

public class PathListTelbetixTableBuilder extends AbstractTelbetixObjectPathTableBuilder {

	@Inject private LanguageService languageService;
	@Inject private TelbetixObjectBuilder telbetixObjectBuilder;
	@Inject private TelbetixMessageBuilder telbetixMessageBuilder;
	/**
	 * Read through getFunChecker, so its two list-type tests decide for each FUN whether the C05
	 * and C07 cells are filled.
	 */
	@Inject FunChecker funChecker;

	protected List<Column> buildColumns(Object... params) {
		// Full detail is the default, also when params is null or empty; a given params[0] must be
		// a Boolean, since the cast fails on any other type and unboxing fails on null.
		boolean withDetails = true;
		if (params != null) {
			if (params.length > 0) {
				withDetails = (boolean) params[0];
			}
		}
		// Insertion order is the display order; with details the table gets 16 columns, without
		// them only C01, C02, C03 and C04.
		List<Column> vColumns = new ArrayList<Column>();
		if (withDetails) {
			// Button column whose cell buildField fills with a command string that embeds the
			// path's tipo, parametro and canonical path.
			vColumns.add(
					buildColumn(
							"FU01"
							,"Fun"
							,""
							,1
							,""
							,"J4BTN"
							,""
							,""));
		}
		// Holds the full canonical path and is passed "H", as are C06 and C04; C02's type string
		// below names C04 and C01 by code, and both are built in either mode.
		vColumns.add(
				buildColumn(
						"C01"
						, this.languageService.getTranslation(FileServiceTranslation.LAB_FILE.getCode(), FileServiceTranslation.LAB_FILE.getDefaultTranslation())
						,""
						,256
						,"H"
						,""
						,""
						,""));
		vColumns.add(
				buildColumn(
						"C02"
						, this.languageService.getTranslation(FileServiceTranslation.LAB_NOME.getCode(), FileServiceTranslation.LAB_NOME.getDefaultTranslation())
						,""
						,256
						,""
						,"J1[C04]|[C01]"
						,""
						,"K01"));
		if (withDetails) {
			vColumns.add(
					buildColumn(
							"C10"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_PATH.getCode(), FileServiceTranslation.LAB_PATH.getDefaultTranslation())
							,""
							,256
							,""
							,"J1PATHDIR"
							,""
							,""));
			vColumns.add(
					buildColumn(
							"C05"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_DIMENSIONE.getCode(), FileServiceTranslation.LAB_DIMENSIONE.getDefaultTranslation())
							,""
							,32
							,""
							,"NR"
							,""
							,""));
			vColumns.add(
					buildColumn(
							"C06"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_ULTIMA_MODIFICA.getCode(), FileServiceTranslation.LAB_ULTIMA_MODIFICA.getDefaultTranslation())
							,""
							,64
							,"H"
							,""
							,""
							,""));
			// Dashes in the translated header become pipes; C06HR does the same with its header.
			vColumns.add(
					buildColumn(
							"C06DT"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_DT_ULTIMA_MODIFICA.getCode(), FileServiceTranslation.LAB_DT_ULTIMA_MODIFICA.getDefaultTranslation()).replace('-', '|')
							,""
							,32
							,""
							,"D8*YYMD"
							,""
							,""));
			vColumns.add(
					buildColumn(
							"C06HR"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_HR_ULTIMA_MODIFICA.getCode(), FileServiceTranslation.LAB_HR_ULTIMA_MODIFICA.getDefaultTranslation()).replace('-', '|')
							,""
							,32
							,""
							,"I12"
							,""
							,""));
			vColumns.add(
					buildColumn(
							"C07"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_ATTRIBUTI.getCode(), FileServiceTranslation.LAB_ATTRIBUTI.getDefaultTranslation())
							,""
							,32
							,""
							,""
							,""
							,""));
			vColumns.add(
					buildColumn(
							"C08"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_DESCRIZIONE.getCode(), FileServiceTranslation.LAB_DESCRIZIONE.getDefaultTranslation())
							,""
							,256
							,""
							,""
							,""
							,""));
		}
		// Built in both modes; C11's type string names this column by code.
		vColumns.add(
				buildColumn(
						"C03"
						, this.languageService.getTranslation(FileServiceTranslation.LAB_CATEGORIA.getCode(), FileServiceTranslation.LAB_CATEGORIA.getDefaultTranslation())
						,""
						,64
						,""
						,""
						,""
						,""));
		if (withDetails) {
			vColumns.add(
					buildColumn(
							"C09"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_TIPO.getCode(), FileServiceTranslation.LAB_TIPO.getDefaultTranslation())
							,""
							,32
							,""
							,""
							,""
							,""));
		}
		vColumns.add(
				buildColumn(
						"C04"
						, this.languageService.getTranslation(FileServiceTranslation.LAB_PARAMETRO.getCode(), FileServiceTranslation.LAB_PARAMETRO.getDefaultTranslation())
						,""
						,32
						,"H"
						,""
						,""
						,""));
		if (withDetails) {
			// C12 and C13 hold counts only for directories; files get an empty cell.
			vColumns.add(
					buildColumn(
							"C11"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_OGGETTO_SPECIFICO.getCode(), FileServiceTranslation.LAB_OGGETTO_SPECIFICO.getDefaultTranslation())
							,""
							,256
							,""
							,"J7[C03]"
							,""
							,""));
			vColumns.add(
					buildColumn(
							"C12"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_NUM_FILE.getCode(), FileServiceTranslation.LAB_NUM_FILE.getDefaultTranslation())
							,""
							,10
							,""
							,"NR"
							,""
							,""));
			vColumns.add(
					buildColumn(
							"C13"
							, this.languageService.getTranslation(FileServiceTranslation.LAB_NUM_CARTELLE.getCode(), FileServiceTranslation.LAB_NUM_CARTELLE.getDefaultTranslation())
							,""
							,10
							,""
							,"NR"
							,""
							,""));
		}
		return vColumns;
	}

	/**
	 * Relies on the table's columns being set before this call, because each row gets exactly one
	 * cell per column in getColumns(), keyed by column code and kept in column order by the
	 * LinkedHashMap. Both FUN tests run again for every cell.
	 */
	protected void buildRows(FUN f, List<TelbetixObjectPath> telbetixObjectPaths, TelbetixTable telbetixTable, Object... params) throws IOException {
		for (TelbetixObjectPath telbetixObjectPath : telbetixObjectPaths) {
			Map<String, TelbetixObject> row = new LinkedHashMap<String, TelbetixObject>();
			for (Column column : telbetixTable.getColumns()) {
				row.put(column.getCode(), this.buildField(column.getCode(), telbetixObjectPath, this.getFunChecker().isLisTypeShwDi(f), this.getFunChecker().isLisTypeShwAt(f)));
			}

			telbetixTable.addRow(row);
		}
	}

	/**
	 * Chooses the cell by column code; a code with no branch, or C05 or C07 when its flag is off,
	 * falls through to an empty object, so the row still has a cell for every column.
	 */
	private TelbetixObject buildField(String code, TelbetixObjectPath telbetixObjectPath, boolean showDimensions, boolean showAttributes) throws IOException {
		if (code.equals("FU01")) {
			StringBuffer value = new StringBuffer();
			// With tipo "T", parametro "P" and path "/a/b", the value ends in
			// ";F(INT;JA_00_05;OPN) 1(T;P;/a/b)", after the fixed prefix and the translated open
			// label.
			value.append("VO;COD_VER;000019;").append(this.languageService.getTranslation(FileServiceTranslation.LAB_APRI.getCode(), FileServiceTranslation.LAB_APRI.getDefaultTranslation())).append(";F(INT;JA_00_05;OPN) 1(").append(telbetixObjectPath.getTipo()).append(";").append(telbetixObjectPath.getParametro()).append(";").append(telbetixObjectPath.getOriginalCanonicalPath()).append(")");
			return this.telbetixObjectBuilder.build("J4", "BTN", value.toString());
		} else if (code.equals("C01")) {
			return this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getOriginalCanonicalPath());
		} else if (code.equals("C02")) {
			return this.telbetixObjectBuilder.build(telbetixObjectPath.getTipo(), telbetixObjectPath.getParametro(), telbetixObjectPath.getOriginalCanonicalPath(), telbetixObjectPath.getName());
		} else if (code.equals("C10")) {
			return this.telbetixObjectBuilder.build("J1", "PATHDIR", telbetixObjectPath.getOriginalCanonicalParentPath());
		} else if (code.equals("C05") && showDimensions) {
			// A size of zero or less yields an empty cell, so a size of 0 shows blank rather than
			// "0", while a size of 1024 gives "1024".
			return this.telbetixObjectBuilder.build("NR", "", ""  + (telbetixObjectPath.getSize() > 0 ? telbetixObjectPath.getSize() : ""));
		} else if (code.equals("C06")) {
			// Text form of the modification time: two-digit day, month and year, then hours and
			// minutes joined by a dot. C06DT and C06HR pass the same value typed as a date and a
			// time.
			return this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getLastModified().format(DateTimeFormatter.ofPattern("dd/MM/yy HH.mm")));
		} else if (code.equals("C06DT")) {
			return this.telbetixObjectBuilder.build("D8", "*YYMD", telbetixObjectPath.getLastModified());
		} else if (code.equals("C06HR")) {
			return this.telbetixObjectBuilder.build("I1", "2", telbetixObjectPath.getLastModified());
		} else if (code.equals("C07") && showAttributes) {
			return this.telbetixObjectBuilder.build("", "", stringCollectionToPipeSeparated(telbetixObjectPath.getAttributes()));
		} else if (code.equals("C08")) {
			return this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getDescription());
		} else if (code.equals("C03")) {
			// The extension is upper-cased, so "txt" and "TXT" show the same category; C11 does
			// the same for its parametro.
			return this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getExtension().toUpperCase());
		} else if (code.equals("C09")) {
			return this.telbetixObjectBuilder.build("", "", this.translateTipo(telbetixObjectPath));
		} else if (code.equals("C04")) {
			return this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getSimplifiedParametro());
		} else if (code.equals("C11")) {
			// Directories get an empty value here but keep the upper-cased extension as parametro.
			return this.telbetixObjectBuilder.build("J7", telbetixObjectPath.getExtension().toUpperCase(), telbetixObjectPath.isDirectory() ? "" : telbetixObjectPath.getOriginalCanonicalPath());
		} else if (code.equals("C12")) {
			// Counts the entries getSubFiles returns for a directory; C13 does the same with
			// getSubDirs.
			return this.telbetixObjectBuilder.build("", "", ! telbetixObjectPath.isDirectory() ? "" : "" + telbetixObjectPath.getSubFiles().size());
		} else if (code.equals("C13")) {
			return this.telbetixObjectBuilder.build("", "", ! telbetixObjectPath.isDirectory() ? "" : "" + telbetixObjectPath.getSubDirs().size());
		}
		return this.telbetixObjectBuilder.build("", "", "");
	}

	public LanguageService getLanguageService() {
		return this.languageService;
	}

	public void setLanguageService(LanguageService languageService) {
		this.languageService = languageService;
	}

	public TelbetixObjectBuilder getTelbetixObjectBuilder() {
		return this.telbetixObjectBuilder;
	}

	public void setTelbetixObjectBuilder(TelbetixObjectBuilder telbetixObjectBuilder) {
		this.telbetixObjectBuilder = telbetixObjectBuilder;
	}

	public TelbetixMessageBuilder getTelbetixMessageBuilder() {
		return this.telbetixMessageBuilder;
	}

	public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
		this.telbetixMessageBuilder = telbetixMessageBuilder;
	}

	/**
	 * buildRows reads funChecker only through this getter, so a subclass overriding it changes
	 * which checker decides the C05 and C07 cells; the other fields are read directly.
	 */
	public FunChecker getFunChecker() {
		return this.funChecker;
	}

	public void setFunChecker(FunChecker funChecker) {
		this.funChecker = funChecker;
	}
}
