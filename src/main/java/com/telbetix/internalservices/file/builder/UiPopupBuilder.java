/*
 * Builds UIPopup button menus as a tree: a root TelbetixTreeNode whose children each hold a
 * key-bound TelbetixObject with translated text and an exec string. buildYesNoCancel makes a
 * three-button popup where only Yes runs a caller-supplied function. The two public createDir
 * methods fill a fixed function template with a path and pass it to a private overload, which
 * makes a one-button popup.
 */
package com.telbetix.internalservices.file.builder;

import com.telbetix.internalservices.file.FileServiceTranslation;
import com.telbetix.internalservices.file.commons.obj.KeyType;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;
import com.telbetix.service.commons.LanguageService;

import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import javax.inject.Inject;

public class UiPopupBuilder {

	@Inject
	private TelbetixObjectBuilder telbetixObjectBuilder;

	@Inject
	private LanguageService languageService;

	public UIPopup buildYesNoCancel(String okFun) {
		// creates the ui popup and adds the OK button
		UIPopup popup = new UIPopup();
		TelbetixTreeNode root = new TelbetixTreeNode();

		// ok and execute fun
		TelbetixTreeNode okNode = new TelbetixTreeNode();
		// The Yes button is bound to ENTER and runs okFun as given, so callers must add any
		// confirming parameters to it before passing it in.
		TelbetixObject okObject = telbetixObjectBuilder.buildKey(KeyType.ENTER);
		okObject.setTesto(languageService.getTranslation(FileServiceTranslation.LAB_SI.getCode(), FileServiceTranslation.LAB_SI.getDefaultTranslation()));
		okObject.setExec(okFun);
		okNode.setUserObject(okObject);

		// no: does nothing
		TelbetixTreeNode noNode = new TelbetixTreeNode();
		TelbetixObject noObject = telbetixObjectBuilder.buildKey(KeyType.F03);
		noObject.setTesto(languageService.getTranslation(FileServiceTranslation.LAB_NO.getCode(), FileServiceTranslation.LAB_NO.getDefaultTranslation()));
		// No and Cancel run their own key codes, F03 and F12, rather than a function.
		noObject.setExec(KeyType.F03.getCode());
		noNode.setUserObject(noObject);

		// exit (cancel operation)
		TelbetixTreeNode cancelNode = new TelbetixTreeNode();
		TelbetixObject cancelObject = telbetixObjectBuilder.buildKey(KeyType.F12);
		cancelObject.setTesto(languageService.getTranslation(FileServiceTranslation.MSG_CANCEL.getCode(), FileServiceTranslation.MSG_CANCEL.getDefaultTranslation()));
		cancelObject.setExec(KeyType.F12.getCode());
		cancelNode.setUserObject(cancelObject);

		// add OK-NO-CANCEL
		root.add(okNode);
		root.add(noNode);
		root.add(cancelNode);
		popup.setTelbetixTreeNode(root);

		return popup;
	}

	public UIPopup buildCreateDir(String path) {
		// The template's single %s is filled with the path by the private overload.
		return buildCreateDir("F(INT;JA_00_05;NEW.DIR) 1(J1;PATHDIR;%s) NOTIFY(*SUB)", path);
	}

	public UIPopup buildCreateRemoteDir(String path) {
		return buildCreateDir("F(INT;JA_00_55;NEW) 1(J8;DIR;%s) NOTIFY(*SUB)", path);
	}

	private UIPopup buildCreateDir(String createDirfun, String path) {
		// creates the ui popup
		UIPopup popup = new UIPopup();
		TelbetixTreeNode root = new TelbetixTreeNode();

		// create dir and execute fun
		TelbetixTreeNode dirNode = new TelbetixTreeNode();
		TelbetixObject dirObject = telbetixObjectBuilder.buildKey(KeyType.F06);
		dirObject.setTesto(languageService.getTranslation(FileServiceTranslation.MSG_CREATE_DIR.getCode(), FileServiceTranslation.MSG_CREATE_DIR.getDefaultTranslation()));
		// The path is a format argument, not part of the template, so "/tmp/a" yields
		// "F(INT;JA_00_05;NEW.DIR) 1(J1;PATHDIR;/tmp/a) NOTIFY(*SUB)".
		String fun = String.format(createDirfun, path);
		dirObject.setExec(fun);
		dirNode.setUserObject(dirObject);

		// add button to create dir
		root.add(dirNode);
		popup.setTelbetixTreeNode(root);

		return popup;
	}

}
