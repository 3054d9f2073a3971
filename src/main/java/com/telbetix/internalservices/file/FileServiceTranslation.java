/*
 * Defines the text resources of the file services as enum constants, each pairing a code with a
 * default text in Italian. The prefix of a constant's name and the prefix of its code need not
 * match: LAB_DESCRIZIONE carries a VAL code, LAB_NO an SGO code and MSG_INCORRECT_MD5 an SGO code.
 * Both values are set by the constructor and read back through the two getters.
 */
package com.telbetix.internalservices.file;

public enum FileServiceTranslation {

	LAB_FILE("LAB.0165", "File"), LAB_NOME("LAB.0046", "Nome"), LAB_PATH("LAB.0167", "Path"),
	LAB_DIMENSIONE("LAB.0168", "Dimensione (B)"), LAB_ULTIMA_MODIFICA("LAB.0169", "Ultima modifica"),
	/**
	 * The | inside these defaults is stored verbatim; nothing in this enum splits or interprets
	 * it.
	 */
	LAB_DT_ULTIMA_MODIFICA("LAB.0359", "Dt.Ultima|Modifica"), LAB_HR_ULTIMA_MODIFICA("LAB.0360", "Hr Ultima|Modifica"),
	LAB_ATTRIBUTI("LAB.0172", "Attributi"), LAB_DESCRIZIONE("VAL.0031", "Descrizione"),

	LAB_TIPO("VAL.0001", "Tipo"), LAB_PARAMETRO("VAL.0002", "Parametro"), LAB_CODICE("VAL.0003", "Codice"),
	LAB_VALORE("LAB.0023", "Valore"), LAB_PROPRIETA("LAB.0022", "Proprietà"),

	LAB_OGGETTO_SPECIFICO("MSG.0712", "Oggetto specifico"), LAB_OGGETTO("LAB.0329", "Oggetto"),
	LAB_NUM_FILE("MSG.0956", "Num.File"), LAB_NUM_CARTELLE("MSG.0957", "Num.Cartelle"),

	LAB_APRI("LAB.0080", "Apri"), LAB_DIRECTORY("LAB.0166", "Directory"), LAB_NO("SGO.0189", "No"), LAB_SI("SGO.0188", "Si"),
	LAB_PREVIEW("LAB.0155", "Preview"), LAB_SIGNIFICATO("LAB.0352", "Significato"),
	LAB_TIPO_OGGETTO("LAB.0353", "Tipo oggetto"), LAB_DECODIFICA("LAB.0351", "Decodifica"), LAB_NUMERO("LAB.0354", "Numero"),
	LAB_ATTRIBUTO("LAB.0355", "Attributo"), LAB_CATEGORIA("LAB.0170", "Categoria"),
	LAB_AUTORIZZAZIONE("LAB.0356", "Autorizzazione"), LAB_UNDEFINED("LAB.0086", "Non definito"),
	LAB_PERCORSO("LAB.0363", "Percorso"), LAB_ESTENSIONE("LAB.0364", "Estensione"),

	/**
	 * A %0 in a default marks where a value goes; this enum stores the text as is and does no
	 * substitution itself.
	 */
	MSG_NOT_AUTH("MSG.0808", "Non sei autorizzato ad accedere alla risorsa %0"),
	MSG_NOT_DIR("MSG.0391", "Impossibile completare l'operazione: richiesta una cartella ma indicato un file"),
	MSG_NOT_FILE("MSG.1142", "Errore: non e' stato fornito il file, non esiste o e' una cartella"),
	MSG_OBJ1_NOT_DEFINED("MSG.0963", "Errore: oggetto 1 non definito!"),
	MSG_INCORRECT_PARAMS("MSG.0960", "ERRORE: Parametri funzione incompleti!"),
	MSG_EXECUTION_KO("MSG.0071", "Esecuzione funzione fallita"), MSG_UNKNOWN_ERROR("MSG.0085", "Errore sconosciuto"),
	MSG_EXECUTION_OK("MSG.0070", "Funzione eseguita"), MSG_CANCEL("MSG.0001", "Annulla"),
	MSG_CONFIRM_DELETE("MSG.0033", "Confermi la cancellazione?"),
	MSG_ASK_TO_CREATE_INEXISTENT_DIR("MSG.1112", "La cartella %0 non esiste. Vuoi crearla?"),
	MSG_INEXISTENT_FILE("MSG.0945", "Errore: il file %0 non esiste!"), MSG_INEXISTENT_DIR("MSG.0420", "Cartella non esistente."),
	MSG_INVALID_OBJ("MSG.0049", "Oggetto %0 non valido"), MSG_OVERWR_FILE("MSG.0372", "Vuoi sovrascrivere il file %0 ?"),
	MSG_COPY_DIR_INTO_ITSELF("MSG.0959", "ERRORE: Stai copiando la cartella in se' stessa!"),
	MSG_COPY_INTO_CHILD("MSG.0958", "ERRORE: Stai copiando la cartella in una sua figlia!"),
	MSG_DIR_ALREADY_EXISTS("MSG.0314", "Attenzione: la cartella %0 e' gia' presente."),
	MSG_A_FILE_WITH_DIR_NAME_EXISTS("MSG.0323", "Impossibile creare la cartella %0 perche' esiste un file con lo stesso nome."),
	MSG_INCORRECT_MD5("SGO.0163", "L'hash del file md5 non e' corretto"),
	MSG_EXISTENT_FILE("MSG.0860", "Errore: il file e' gia' definito."),
	MSG_CREATE_DIR("MSG.0833", "La cartella non esiste. Premi qui per crearla..."), MSG_NOME_COMPLETO("MSG.0763", "Nome completo"),
	MSG_ULTIMA_MODIFICA("MSG.0858", "Data Ultima modifica"), MSG_URL("MSG.1027", "URL");

	/**
	 * Code string made of a prefix, a dot and four digits, for example MSG.0808.
	 */
	private String code;

	/**
	 * Default text, stored exactly as written in the constant.
	 */
	private String defaultTranslation;

	/**
	 * Enum constructors run once per constant when the class is initialized, so both fields stay
	 * fixed in practice even though they are not final.
	 */
	FileServiceTranslation(String code, String defaultTranslation) {
		this.code = code;
		this.defaultTranslation = defaultTranslation;
	}

	public String getCode() {
		return code;
	}

	public String getDefaultTranslation() {
		return defaultTranslation;
	}
}
