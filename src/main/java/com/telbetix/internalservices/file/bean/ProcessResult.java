/*
 * Carries the outcome of one processing step: object paths, messages, variables and an optional UI
 * popup. TelbetixHtmBuilder and FbkDataBuilder read it. The three lists start empty rather than
 * null, and the getters return the held lists so callers can append to them directly. The setters
 * replace the list references.
 */
package com.telbetix.internalservices.file.bean;

import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.service.oav.VarOav;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;

import java.util.ArrayList;
import java.util.List;

public class ProcessResult {
	/**
	 * Builders in this document read only the first element of this list.
	 */
	private List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<TelbetixObjectPath>();
	private List<TelbeTixMessage> telbetixMessages = new ArrayList<TelbeTixMessage>();
	private List<VarOav> variables = new ArrayList<VarOav>();
	/**
	 * Stays null unless a caller sets it.
	 */
	private UIPopup uiPopup;

	public List<TelbetixObjectPath> getTelbetixObjectPaths() {
		return telbetixObjectPaths;
	}

	public List<TelbeTixMessage> getTelbetixMessages() {
		return telbetixMessages;
	}

	public void setTelbetixObjectPaths(List<TelbetixObjectPath> telbetixObjectPaths) {
		this.telbetixObjectPaths = telbetixObjectPaths;
	}

	public void setTelbetixMessages(List<TelbeTixMessage> telbetixMessages) {
		this.telbetixMessages = telbetixMessages;
	}

	public List<VarOav> getVariables() {
		return variables;
	}

	public void setVariables(List<VarOav> variables) {
		this.variables = variables;
	}

	public UIPopup getUiPopup() {
		return uiPopup;
	}

	public void setUiPopup(UIPopup uiPopup) {
		this.uiPopup = uiPopup;
	}
}
