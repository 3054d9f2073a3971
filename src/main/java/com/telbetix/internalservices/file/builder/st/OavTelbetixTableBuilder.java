/*
 * Builds a name/value table describing one file or directory, taken from the first
 * TelbetixObjectPath of the process result. Each property becomes one row with a translated
 * heading and its code J/01 to J/15. When the FUN carries a second object, that object's code
 * selects a single property and only that row is added; otherwise every row is added. Creating the
 * empty table, appending rows and providing translations are all delegated to the injected
 * service-level OavTelbetixTableBuilder.
 */
package com.telbetix.internalservices.file.builder.st;

import static com.telbetix.internalservices.file.FileServiceTranslation.*;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;
import com.telbetix.service.commons.LanguageService;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.table.TelbetixTable;

import java.time.format.DateTimeFormatter;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class OavTelbetixTableBuilder extends AbstractTelbetixTableBuilder {

	@Inject
	private TelbetixMessageBuilder telbetixMessageBuilder;
	@Inject
	private TelbetixObjectBuilder telbetixObjectBuilder;
	@Inject
	private com.telbetix.service.builder.table.OavTelbetixTableBuilder oavTelbetixTableBuilder;

	@Override
	public TelbetixTable build(FUN f, ProcessResult processResult, Object... params) throws Exception {
		TelbetixTable telbetixTable = oavTelbetixTableBuilder.buildEmpty();
		String oavNam = null;

		// the attribute name, if any, is the second object of the FUN
		if (f.getTelbetixObjs().length > 1) {
			// Matching ignores case, so a code of "j/04" adds only the size row. A code matching
			// none of J/01 to J/15, such as "J/99", returns the empty table.
			oavNam = f.getTelbetixObjs()[1].getCodice();
		}
		// Only the first path is described, and the list must hold at least one entry or get(0)
		// throws.
		TelbetixObjectPath telbetixObjectPath = processResult.getTelbetixObjectPaths().get(0);

		// Each block repeats one test: an empty or null selector keeps every row, otherwise only
		// the row whose code equals it is kept. Rows come out in fixed J/01 to J/15 order.
		if (StringUtils.isEmpty(oavNam) || "J/01".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(MSG_NOME_COMPLETO.getCode(), MSG_NOME_COMPLETO.getDefaultTranslation()),
					"J1", "STR", telbetixObjectPath.getName(), "", "", "J/01", "", "");
		if (StringUtils.isEmpty(oavNam) || "J/02".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_PERCORSO.getCode(), LAB_PERCORSO.getDefaultTranslation()), telbetixObjectPath.getTipo(),
					telbetixObjectPath.getParametro(), telbetixObjectPath.getOriginalCanonicalPath(), "", "", "J/02", "", "");
		if (StringUtils.isEmpty(oavNam) || "J/03".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_DESCRIZIONE.getCode(), LAB_DESCRIZIONE.getDefaultTranslation()), "J1", "STR",
					telbetixObjectPath.getDescription(), "", "", "J/03", "", "");
		// The size is passed both as the displayed value and in a later argument slot that every
		// other row leaves empty.
		if (StringUtils.isEmpty(oavNam) || "J/04".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_DIMENSIONE.getCode(), LAB_DIMENSIONE.getDefaultTranslation()), "NR", "",
					telbetixObjectPath.getSize() + "", "", telbetixObjectPath.getSize() + "", "J/04", "", "");
		// The last-modified value goes through the object builder as a D8 *YYMD object and only
		// its code text is kept, so this row and J/13 show the same moment in two formats.
		if (StringUtils.isEmpty(oavNam) || "J/05".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(MSG_ULTIMA_MODIFICA.getCode(), MSG_ULTIMA_MODIFICA.getDefaultTranslation()), "D8", "*YYMD",
					telbetixObjectBuilder.build("D8", "*YYMD", telbetixObjectPath.getLastModified()).getCodice(), "", "", "J/05", "", "");
		if (StringUtils.isEmpty(oavNam) || "J/06".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_ATTRIBUTI.getCode(), LAB_ATTRIBUTI.getDefaultTranslation()), "", "",
					stringCollectionToPipeSeparated(telbetixObjectPath.getAttributes()), "", "", "J/06", "", ""); // FIXME Non esiste il tipo LD nelle conversioni
		if (StringUtils.isEmpty(oavNam) || "J/07".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_ESTENSIONE.getCode(), LAB_ESTENSIONE.getDefaultTranslation()), "J1", "STR",
					telbetixObjectPath.getExtension().toUpperCase(), "", "", "J/07", "", "");
		if (StringUtils.isEmpty(oavNam) || "J/08".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_TIPO.getCode(), LAB_TIPO.getDefaultTranslation()), "J1", "STR", "File", "", "", "J/08", "",
					""); // puo essere oggetto arbotojava?
		if (StringUtils.isEmpty(oavNam) || "J/09".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_NOME.getCode(), LAB_NOME.getDefaultTranslation()), "J1", "STR",
					telbetixObjectPath.getNameWithoutExtension(), "", "", "J/09", "", "");
		if (StringUtils.isEmpty(oavNam) || "J/10".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_OGGETTO.getCode(), LAB_OGGETTO.getDefaultTranslation()), telbetixObjectPath.getTipo(),
					telbetixObjectPath.getParametro(), telbetixObjectPath.getOriginalCanonicalPath(), "", "", "J/10", "", "");
		if (StringUtils.isEmpty(oavNam) || "J/11".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(MSG_URL.getCode(), MSG_URL.getDefaultTranslation()), "J1", "URL",
					telbetixObjectPath.getOriginalUrl(), "", "", "J/11", "", "");
		if (StringUtils.isEmpty(oavNam) || "J/12".equalsIgnoreCase(oavNam))
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_DIRECTORY.getCode(), LAB_DIRECTORY.getDefaultTranslation()), "J1", "PATHDIR",
					telbetixObjectPath.getOriginalCanonicalParentPath(), "", "", "J/12", "", ""); // FIXME verificare se è lo stesso campo che torna arbotoj/02
		if (StringUtils.isEmpty(oavNam) || "J/13".equalsIgnoreCase(oavNam)) {
			// The pattern gives year-month-day followed by 24-hour time with seconds, as plain
			// text with no type.
			String lastModified = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(telbetixObjectPath.getLastModified());
			oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_ULTIMA_MODIFICA.getCode(), LAB_ULTIMA_MODIFICA.getDefaultTranslation()), "", "",
					lastModified, "", "", "J/13", "", "");
		}
		// The count rows depend on this path itself being a directory, whereas the row-per-path
		// builder decides from the first entry of its list.
		if (telbetixObjectPath.isDirectory()) {
			if (StringUtils.isEmpty(oavNam) || "J/14".equalsIgnoreCase(oavNam))
				oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_NUM_FILE.getCode(), LAB_NUM_FILE.getDefaultTranslation()), "NR", "",
						telbetixObjectPath.getSubFiles().size() + "", "", "", "J/14", "", "");
			if (StringUtils.isEmpty(oavNam) || "J/15".equalsIgnoreCase(oavNam))
				oavTelbetixTableBuilder.addRow(telbetixTable, getLanguageService().getTranslation(LAB_NUM_CARTELLE.getCode(), LAB_NUM_CARTELLE.getDefaultTranslation()), "NR", "",
						telbetixObjectPath.getSubDirs().size() + "", "", "", "J/15", "", "");
		}
		return telbetixTable;

	}

	@Override
	public TelbetixMessageBuilder getTelbetixMessageBuilder() {
		return telbetixMessageBuilder;
	}

	public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
		this.telbetixMessageBuilder = telbetixMessageBuilder;
	}

	/**
	 * No field backs this accessor; it returns the delegate's language service, so translations
	 * follow whatever that builder is configured with.
	 */
	public LanguageService getLanguageService() {
		return oavTelbetixTableBuilder.getLanguageService();
	}
}
