/*
 * Builds a single-column table of path names. buildColumns declares only column C02, with a
 * translated name header and object type "J1PATHFILE", and buildRows adds one row per path, in
 * list order, holding just that path's name. Neither the FUN nor the extra params are read.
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

public class PathNamesListTelbetixTableBuilder extends AbstractTelbetixObjectPathTableBuilder {

	@Inject private LanguageService languageService;
	@Inject private TelbetixObjectBuilder telbetixObjectBuilder;
	@Inject private TelbetixMessageBuilder telbetixMessageBuilder;
	@Inject FunChecker funChecker;

	protected List<Column> buildColumns(Object... params) {
		List<Column> vColumns = new ArrayList<Column>();
		vColumns.add(
				buildColumn(
						"C02"
						, this.languageService.getTranslation(FileServiceTranslation.LAB_NOME.getCode(), FileServiceTranslation.LAB_NOME.getDefaultTranslation())
						,""
						,256
						,""
						,"J1PATHFILE"
						,""
						,"K01"));
		return vColumns;
	}

	/**
	 * An empty list adds no rows, leaving a table with only the column; each row map holds only
	 * the C02 cell, matching the single column declared above.
	 */
	protected void buildRows(FUN f, List<TelbetixObjectPath> telbetixObjectPaths, TelbetixTable telbetixTable, Object... params) throws IOException {
		telbetixObjectPaths.stream().forEach(telbetixObjectPath -> {
			Map<String, TelbetixObject> row = new LinkedHashMap<String, TelbetixObject>();
			// The name goes in the value slot with empty type and parametro and null as the fourth
			// argument, whereas the full list builder passes the canonical path there and the name
			// fourth.
			row.put("C02", this.telbetixObjectBuilder.build("", "", telbetixObjectPath.getName(), null));

			telbetixTable.addRow(row);
		});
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

	public FunChecker getFunChecker() {
		return this.funChecker;
	}

	public void setFunChecker(FunChecker funChecker) {
		this.funChecker = funChecker;
	}
}
