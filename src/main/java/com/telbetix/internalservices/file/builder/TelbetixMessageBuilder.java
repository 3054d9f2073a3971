package com.telbetix.internalservices.file.builder;

import com.telbetix.internalservices.file.FileServiceConstants;
import com.telbetix.internalservices.file.FileServiceTranslation;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.interpreter.assignments.AssigmentExecutor;
import com.telbetix.service.commons.LanguageService;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.TelbeTixMessage.Gravity;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import javax.inject.Inject;

/**
 * Builds the TelbeTixMessage objects the file service returns: errors and information with translated
 * text, and questions that carry a popup whose Yes button reruns a function.
 */
public class TelbetixMessageBuilder {

	@Inject
	private UiPopupBuilder uiPopupBuilder;

	@Inject
	private LanguageService languageService;

	/**
	 * Level stored on each message. Every builder here uses LEV80, except buildExecutedFunction,
	 * which uses LEV20.
	 */
	public enum Livello {
		LEV20(20),LEV80(80);
		private int value;
		Livello(int value){
			this.value= value;
		}
		public int getValue() {
			return value;
		}
	}

	// private common methods
	private TelbeTixMessage createMessage(String message, String fullMessage, Livello level, Gravity tipo) {
		// Shared by every builder. The gravity is stored by its enum name, e.g. Gravity.ERROR is
		// stored as "ERROR". fullMessage is empty except in buildException.
		TelbeTixMessage telbetixMessage = new TelbeTixMessage();
		telbetixMessage.setMessage(message);
		telbetixMessage.setLivello(level.getValue());
		telbetixMessage.setTipo(tipo.name());
		telbetixMessage.setFullMessage(fullMessage);
		return telbetixMessage;
	}

	// At least one of required parameters has not been defined.
	public TelbeTixMessage buildMissingParameter(String parameterName) {
		// The message is the translated label, one space, then the parameter name. A null name is
		// appended as the text "null".
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.LAB_UNDEFINED.getCode(),
						FileServiceTranslation.LAB_UNDEFINED.getDefaultTranslation())
						+ " " + parameterName,
						"", Livello.LEV80, Gravity.ERROR);
	}

	// OBJ1 has not been populated correctly.
	public TelbeTixMessage buildObj1NotDefined() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_OBJ1_NOT_DEFINED.getCode(),
						FileServiceTranslation.MSG_OBJ1_NOT_DEFINED.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// Parameters supplied can not be parsed.
	public TelbeTixMessage buildIncorrectParam() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_INCORRECT_PARAMS.getCode(),
						FileServiceTranslation.MSG_INCORRECT_PARAMS.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// Supplied obj is not a dir.
	public TelbeTixMessage buildNotDir() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_NOT_DIR.getCode(),
						FileServiceTranslation.MSG_NOT_DIR.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// Supplied obj is not a file.
	public TelbeTixMessage buildNotFile() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_NOT_FILE.getCode(),
						FileServiceTranslation.MSG_NOT_FILE.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// [obj1] does not exist or is not accessible.
	public TelbeTixMessage buildInexistentFile(TelbetixObjectPath telbetixObjectPath) {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_INEXISTENT_FILE.getCode(),
						FileServiceTranslation.MSG_INEXISTENT_FILE.getDefaultTranslation(), telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// Selected dir does not exist or is not accessible.
	public TelbeTixMessage buildInexistentDir() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_INEXISTENT_DIR.getCode(),
						FileServiceTranslation.MSG_INEXISTENT_DIR.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// [%s] is not a valid TELBETIX object for current operation.
	public TelbeTixMessage buildInvalidObj(TelbetixObject telbetixObject) {
		// The object itself, not a path, is passed as the translation argument.
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_INVALID_OBJ.getCode(),
						FileServiceTranslation.MSG_INVALID_OBJ.getDefaultTranslation(), telbetixObject),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// [obj1] already exists.
	public TelbeTixMessage buildDirAlreadyExists(TelbetixObjectPath telbetixObjectPath) {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_DIR_ALREADY_EXISTS.getCode(),
						FileServiceTranslation.MSG_DIR_ALREADY_EXISTS.getDefaultTranslation(), telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// A file with the same name of required folder path [obj1] already exists, so directory creation can not be performed.
	public TelbeTixMessage buildAFileWithDirNameExists(TelbetixObjectPath telbetixObjectPath) {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_A_FILE_WITH_DIR_NAME_EXISTS.getCode(),
						FileServiceTranslation.MSG_A_FILE_WITH_DIR_NAME_EXISTS.getDefaultTranslation(), telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// [obj1] does not exist or is not accessible.
	public TelbeTixMessage buildNotExistentPath(TelbetixObjectPath telbetixObjectPath) {
		return createMessage(
				languageService.getTranslation(FileServiceConstants.INEXISTENT_MSG_CODE,
						"Il percorso %s non esiste o non e' raggiungibile",
						telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// You are not authorized to perform the requested action on [obj1].
	public TelbeTixMessage buildNotAuth(TelbetixObjectPath telbetixObjectPath) {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_NOT_AUTH.getCode(),
						FileServiceTranslation.MSG_NOT_AUTH.getDefaultTranslation(), telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// You are copying the file [obj2] into itself.
	public TelbeTixMessage buildCopyFileIntoItself(TelbetixObjectPath telbetixObjectPath) {
		return createMessage(
				languageService.getTranslation(FileServiceConstants.INEXISTENT_MSG_CODE,
						"ERRORE: Stai copiando il file %s in se' stesso!",
						telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// You are copying the folder [obj1] into itself.
	public TelbeTixMessage buildCopyDirIntoItself() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_COPY_DIR_INTO_ITSELF.getCode(),
						FileServiceTranslation.MSG_COPY_DIR_INTO_ITSELF.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// You are copying the folder [obj1] into one of its child folder.
	public TelbeTixMessage buildCopyIntoChild() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_COPY_INTO_CHILD.getCode(),
						FileServiceTranslation.MSG_COPY_INTO_CHILD.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	// File already exists. Do you want to overwrite it?
	public TelbeTixMessage buildAskForOverwrite(String fun, TelbetixObjectPath telbetixObjectPath, String overwParam, String overwValue) {
		// QUEST gravity marks this as a question, answered through the popup attached below.
		TelbeTixMessage telbetixMessage = createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_OVERWR_FILE.getCode(),
						FileServiceTranslation.MSG_OVERWR_FILE.getDefaultTranslation(), telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.QUEST);
		// Yes reruns the caller's function with overwParam set to overwValue, so the second run
		// knows the user agreed. fun is a String, so the original is left as it was.
		String overwriteFun = AssigmentExecutor.addToParametro(fun, overwParam, overwValue);
		UIPopup uiPopup = uiPopupBuilder.buildYesNoCancel(overwriteFun);
		telbetixMessage.setUipopup(uiPopup);
		return telbetixMessage;
	}

	// Folder already exists. You want to overwrite the contents of the destination folder?
	public TelbeTixMessage buildAskForCpyDirOverwrite(String fun, TelbetixObjectPath telbetixObjectPath) {
		TelbeTixMessage telbetixMessage =  createMessage(
				languageService.getTranslation(FileServiceConstants.INEXISTENT_MSG_CODE,
						"La cartella %s esiste gia'. Tutti i file e le cartelle con lo stesso nome verranno sostituiti. Vuoi continuare?",
						telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.QUEST);
		// Sets OVERW to the first value of CPY_MOV_TYPE_PARAM_OVERW_YES, the same rewrite as
		// buildAskForCpyDirDeleteAndOverwrite. The two questions differ only in their text.
		String overwriteFun = AssigmentExecutor.addToParametro(fun, FileServiceConstants.CPY_MOV_PARAM_OVERW, FileServiceConstants.CPY_MOV_TYPE_PARAM_OVERW_YES[0]);
		UIPopup uiPopup = uiPopupBuilder.buildYesNoCancel(overwriteFun);
		telbetixMessage.setUipopup(uiPopup);
		return telbetixMessage;
	}

	// The folder [%s] does not exist. Do you want to create it?
	public TelbeTixMessage buildAskForCreateDir(String fun, TelbetixObjectPath telbetixObjectPath) {
		TelbeTixMessage telbetixMessage =  createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_ASK_TO_CREATE_INEXISTENT_DIR.getCode(),
						FileServiceTranslation.MSG_ASK_TO_CREATE_INEXISTENT_DIR.getDefaultTranslation(), telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.QUEST);
		// Unlike the other questions, fun is used unchanged, so it must already carry whatever the
		// rerun needs.
		UIPopup uiPopup = uiPopupBuilder.buildYesNoCancel(fun);
		telbetixMessage.setUipopup(uiPopup);
		return telbetixMessage;
	}

	// Folder already exists. It will be completely overwritten. Do you want to continue?
	public TelbeTixMessage buildAskForCpyDirDeleteAndOverwrite(String fun, TelbetixObjectPath telbetixObjectPath) {
		TelbeTixMessage telbetixMessage = createMessage(
				languageService.getTranslation(FileServiceConstants.INEXISTENT_MSG_CODE,
						"La cartella %s esiste gia'. Verra' completamente sovrascritta. Vuoi continuare?",
						telbetixObjectPath.getOriginalCanonicalPath()),
						"", Livello.LEV80, Gravity.QUEST);
		String overwriteFun = AssigmentExecutor.addToParametro(fun, FileServiceConstants.CPY_MOV_PARAM_OVERW, FileServiceConstants.CPY_MOV_TYPE_PARAM_OVERW_YES[0]);
		UIPopup uiPopup = uiPopupBuilder.buildYesNoCancel(overwriteFun);
		telbetixMessage.setUipopup(uiPopup);
		return telbetixMessage;
	}

	// Are you sure you want to delete the selected files or folder?
	public TelbeTixMessage buildAskForDelConfirm(String fun) {
		TelbeTixMessage telbetixMessage = createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_CONFIRM_DELETE.getCode(),
						FileServiceTranslation.MSG_CONFIRM_DELETE.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.QUEST);
		// Yes reruns fun with CONFDEL set to 2. No and Cancel run only their key codes, so this
		// call deletes nothing by itself.
		String overwriteFun = AssigmentExecutor.addToParametro(fun, FileServiceConstants.DEL_TYPE_PARAM_CONFDEL, FileServiceConstants.DEL_TYPE_PARAM_CONFDEL_YES);
		UIPopup uiPopup = uiPopupBuilder.buildYesNoCancel(overwriteFun);
		telbetixMessage.setUipopup(uiPopup);
		return telbetixMessage;
	}

	/**
	 * Generic translated failure text, with the exception's details in fullMessage. For example,
	 * an IOException with no message gives "java.io.IOException: null".
	 */
	public TelbeTixMessage buildException(Throwable exc) {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_EXECUTION_KO.getCode(),
						FileServiceTranslation.MSG_EXECUTION_KO.getDefaultTranslation()),
						exc.getClass().getName() + ": " + exc.getMessage(), Livello.LEV80, Gravity.ERROR);
	}

	/**
	 * The only informational message here, with INFO gravity at the lower level LEV20.
	 */
	public TelbeTixMessage buildExecutedFunction() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_EXECUTION_OK.getCode(),
						FileServiceTranslation.MSG_EXECUTION_OK.getDefaultTranslation()),
						"", Livello.LEV20, Gravity.INFO);
	}

	public TelbeTixMessage buildIncorrectMD5() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_INCORRECT_MD5.getCode(),
						FileServiceTranslation.MSG_INCORRECT_MD5.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.ERROR);
	}

	public TelbeTixMessage buildExistentFile() {
		return createMessage(
				languageService.getTranslation(FileServiceTranslation.MSG_EXISTENT_FILE.getCode(),
						FileServiceTranslation.MSG_EXISTENT_FILE.getDefaultTranslation()),
						"", Livello.LEV80, Gravity.ERROR);
	}

}
