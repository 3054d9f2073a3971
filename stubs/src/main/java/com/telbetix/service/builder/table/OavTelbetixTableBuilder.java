package com.telbetix.service.builder.table;

import com.telbetix.service.commons.LanguageService;
import com.telbetix.service.oav.VarOav;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableImpl;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Stand-in for the service host's attribute/value (OAV) table builder (the host is not available).
 */
public class OavTelbetixTableBuilder extends AbstractTelbetixTableBuilder {

	private static final String[] COLUMNS = { "DES", "TIP", "PAR", "VAL", "TXT", "NUM", "ATT", "EXE", "ICO" };

	@Inject
	private LanguageService languageService;

	public TelbetixTable buildEmpty() {
		TelbetixTable telbetixTable = new TelbetixTableImpl();
		for (String code : COLUMNS)
			telbetixTable.getColumnsMap().put(code, buildColumn(code, code, "", 256, "", "", "", ""));
		return telbetixTable;
	}

	public void addRow(TelbetixTable telbetixTable, String description, String tipo, String parametro, String value,
			String text, String number, String attribute, String exec, String icon) {
		String[] values = { description, tipo, parametro, value, text, number, attribute, exec, icon };
		Map<String, TelbetixObject> row = new LinkedHashMap<>();
		// the value cell carries the value's own type
		for (int i = 0; i < COLUMNS.length; i++)
			row.put(COLUMNS[i], i == 3 ? new TelbetixObject(tipo, parametro, value) : new TelbetixObject("", "", values[i]));
		telbetixTable.addRow(row);
	}

	/**
	 * One row per variable, name and value; only the asked names when names is not empty.
	 */
	public TelbetixTable build(List<VarOav> variables, String[] names) {
		TelbetixTable telbetixTable = buildEmpty();
		for (VarOav variable : variables)
			if (names == null || names.length == 0 || Arrays.asList(names).contains(variable.getName()))
				addRow(telbetixTable, variable.getName(), "", "", variable.getCodiceValue(), "", "", variable.getName(), "", "");
		return telbetixTable;
	}

	public LanguageService getLanguageService() {
		return languageService;
	}
}
