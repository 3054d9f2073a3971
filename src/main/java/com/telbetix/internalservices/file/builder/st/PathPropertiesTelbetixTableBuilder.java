/*
 * Builds a vertical property sheet for one path. It has three columns, for a translated property
 * label, a hidden object-type code and the value, and nine fixed rows read from the first path in
 * the list. Rows whose value has a specific type store that type as text in C02, and C03's column
 * type "[C02]" names that column by code, so each C02 text should match the type given to the same
 * row's C03 object. The other rows put an empty object in C02.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PathPropertiesTelbetixTableBuilder extends AbstractTelbetixObjectPathTableBuilder {

	@Inject private LanguageService languageService;
	@Inject private TelbetixObjectBuilder telbetixObjectBuilder;
	@Inject private TelbetixMessageBuilder telbetixMessageBuilder;
	
	/**
	 * Column codes must stay C01, C02 and C03, because buildRows keys every row map by them.
	 */
	protected List<Column> buildColumns(Object... params) {
		List<Column> vColumns = new ArrayList<Column>();
		vColumns.add(
				buildColumn(
						"C01"
						, this.languageService.getTranslation(FileServiceTranslation.LAB_PROPRIETA.getCode(), FileServiceTranslation.LAB_PROPRIETA.getDefaultTranslation())
						,""
						,256
						,""
						,""
						,""
						,""));
		vColumns.add(
				buildColumn(
						"C02"
						, this.languageService.getTranslation(FileServiceTranslation.LAB_TIPO.getCode(), FileServiceTranslation.LAB_TIPO.getDefaultTranslation())
						,""
						,20
						,"H"
						,"OG"
						,""
						,""));
		vColumns.add(
				buildColumn(
						"C03"
						, this.languageService.getTranslation(FileServiceTranslation.LAB_VALORE.getCode(), FileServiceTranslation.LAB_VALORE.getDefaultTranslation())
						,""
						,256
						,""
						,"[C02]"
						,""
						,""));
		return vColumns;
	}
	
	protected void buildRows(FUN f, List<TelbetixObjectPath> telbetixObjectPaths, TelbetixTable telbetixTable, Object... params) throws IOException {
		// Only the first path is shown and further paths are ignored; an empty list makes get(0)
		// throw IndexOutOfBoundsException.
		TelbetixObjectPath telbetixObjectPath = telbetixObjectPaths.get(0);
		Map<String, TelbetixObject> row1 = new LinkedHashMap<String, TelbetixObject>();
		// Each row is a fresh LinkedHashMap added in turn, so rows appear in this order; labels
		// come from languageService with built-in defaults.
		row1.put("C01", this.telbetixObjectBuilder.build("", "", this.languageService.getTranslation(FileServiceTranslation.LAB_NOME.getCode(), FileServiceTranslation.LAB_NOME.getDefaultTranslation())));
		row1.put("C02", this.telbetixObjectBuilder.buildEmpty());
		row1.put("C03", this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getName()));
		telbetixTable.addRow(row1);		
		Map<String, TelbetixObject> row2 = new LinkedHashMap<String, TelbetixObject>();
		row2.put("C01", this.telbetixObjectBuilder.build("", "", this.languageService.getTranslation(FileServiceTranslation.LAB_PATH.getCode(), FileServiceTranslation.LAB_PATH.getDefaultTranslation())));
		// The type text "J1PATHDIR" matches the J1 type and PATHDIR parametro given to the
		// parent-path value in C03.
		row2.put("C02", this.telbetixObjectBuilder.build("", "", "J1PATHDIR"));
		row2.put("C03", this.telbetixObjectBuilder.build("J1", "PATHDIR", telbetixObjectPath.getOriginalCanonicalParentPath()));
		telbetixTable.addRow(row2);		
		Map<String, TelbetixObject> row3 = new LinkedHashMap<String, TelbetixObject>();
		row3.put("C01", this.telbetixObjectBuilder.build("", "", this.languageService.getTranslation(FileServiceTranslation.LAB_DESCRIZIONE.getCode(), FileServiceTranslation.LAB_DESCRIZIONE.getDefaultTranslation())));
		row3.put("C02", this.telbetixObjectBuilder.buildEmpty());
		row3.put("C03", this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getDescription()));
		telbetixTable.addRow(row3);		
		Map<String, TelbetixObject> row4 = new LinkedHashMap<String, TelbetixObject>();
		row4.put("C01", this.telbetixObjectBuilder.build("", "", this.languageService.getTranslation(FileServiceTranslation.LAB_DIMENSIONE.getCode(), FileServiceTranslation.LAB_DIMENSIONE.getDefaultTranslation())));
		row4.put("C02", this.telbetixObjectBuilder.build("", "", "NR"));
		// Unlike the list builder's size cell, the size is written as is, so a zero size shows "0"
		// and a size of 2048 shows "2048".
		row4.put("C03", this.telbetixObjectBuilder.build("NR", "", ""  + telbetixObjectPath.getSize()));
		telbetixTable.addRow(row4);		
		Map<String, TelbetixObject> row5 = new LinkedHashMap<String, TelbetixObject>();
		row5.put("C01", this.telbetixObjectBuilder.build("", "", this.languageService.getTranslation(FileServiceTranslation.LAB_ULTIMA_MODIFICA.getCode(), FileServiceTranslation.LAB_ULTIMA_MODIFICA.getDefaultTranslation())));
		// The type text "D8*YYMD" is the D8 type joined to the *YYMD parametro used for the
		// last-modified value.
		row5.put("C02", this.telbetixObjectBuilder.build("", "", "D8*YYMD"));
		row5.put("C03", this.telbetixObjectBuilder.build("D8", "*YYMD", telbetixObjectPath.getLastModified()));
		telbetixTable.addRow(row5);		
		Map<String, TelbetixObject> row6 = new LinkedHashMap<String, TelbetixObject>();
		row6.put("C01", this.telbetixObjectBuilder.build("", "", this.languageService.getTranslation(FileServiceTranslation.LAB_ATTRIBUTI.getCode(), FileServiceTranslation.LAB_ATTRIBUTI.getDefaultTranslation())));
		row6.put("C02", this.telbetixObjectBuilder.buildEmpty());
		// Attributes go through the inherited stringCollectionToPipeSeparated helper, as in the
		// list builder's C07 cell, but here with no attribute test on the FUN.
		row6.put("C03", this.telbetixObjectBuilder.build("", "", stringCollectionToPipeSeparated(telbetixObjectPath.getAttributes())));
		telbetixTable.addRow(row6);		
		Map<String, TelbetixObject> row7 = new LinkedHashMap<String, TelbetixObject>();
		row7.put("C01", this.telbetixObjectBuilder.build("", "", this.languageService.getTranslation(FileServiceTranslation.LAB_CATEGORIA.getCode(), FileServiceTranslation.LAB_CATEGORIA.getDefaultTranslation())));
		row7.put("C02", this.telbetixObjectBuilder.buildEmpty());
		// The category is the upper-cased extension, the same value the list builder shows in C03.
		row7.put("C03", this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getExtension().toUpperCase()));
		telbetixTable.addRow(row7);		
		Map<String, TelbetixObject> row8 = new LinkedHashMap<String, TelbetixObject>();
		row8.put("C01", this.telbetixObjectBuilder.build("", "", this.languageService.getTranslation(FileServiceTranslation.LAB_TIPO.getCode(), FileServiceTranslation.LAB_TIPO.getDefaultTranslation())));
		row8.put("C02", this.telbetixObjectBuilder.buildEmpty());
		// The type is the inherited translateTipo text, which is also the label of the last row.
		row8.put("C03", this.telbetixObjectBuilder.build("", "", this.translateTipo(telbetixObjectPath)));
		telbetixTable.addRow(row8);		
		// The label of this last row is the path's translated type, not a fixed label. C02 joins
		// tipo and simplified parametro with no separator; for example, "AB" and "CD" give "ABCD".
		// C03 is built with the same two.
		Map<String, TelbetixObject> row9 = new LinkedHashMap<String, TelbetixObject>();
		row9.put("C01", this.telbetixObjectBuilder.build("", "", this.translateTipo(telbetixObjectPath)));
		row9.put("C02", this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getTipo() + telbetixObjectPath.getSimplifiedParametro()));
		row9.put("C03", this.telbetixObjectBuilder.build(telbetixObjectPath.getTipo(), telbetixObjectPath.getSimplifiedParametro(), telbetixObjectPath.getOriginalCanonicalPath()));
		telbetixTable.addRow(row9);		
	}

	/**
	 * These accessors replace or expose the injected collaborators; both build methods read the
	 * fields directly, so a subclass overriding these getters does not change what they use.
	 */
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
	
	public TelbetixMessageBuilder getTelbetixMessageBuilder() {
		return this.telbetixMessageBuilder;
	}
	
	public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
		this.telbetixMessageBuilder = telbetixMessageBuilder;
	}	
}
