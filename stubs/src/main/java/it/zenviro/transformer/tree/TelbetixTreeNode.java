package it.zenviro.transformer.tree;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the service host's tree result (the host is not available). toString() shows every
 * node with its object, text and exec, then the state, variables, messages and popup.
 */
public class TelbetixTreeNode {

	private final List<TelbetixTreeNode> children = new ArrayList<>();
	private Object userObject;
	private boolean leafNode;
	private List<TelbeTixMessage> messages;
	private UIPopup uiPopup;
	private String stato;
	private TelbetixVariables variables;

	public void add(TelbetixTreeNode child) {
		children.add(child);
	}

	public List<TelbetixTreeNode> getChildren() {
		return children;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public void setLeafNode(boolean leafNode) {
		this.leafNode = leafNode;
	}

	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	public void setUIPopup(UIPopup uiPopup) {
		this.uiPopup = uiPopup;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public TelbetixVariables getVariables() {
		return variables;
	}

	public void setVariables(TelbetixVariables variables) {
		this.variables = variables;
	}

	private void appendNodes(StringBuilder sb, String indent) {
		if (userObject != null) {
			sb.append(indent).append(userObject);
			if (userObject instanceof TelbetixObject)
				sb.append(" text=").append(((TelbetixObject) userObject).getTesto()).append(" exec=")
						.append(((TelbetixObject) userObject).getExec());
			sb.append(leafNode ? " (leaf)" : "").append('\n');
		}
		children.forEach(c -> c.appendNodes(sb, indent + "  "));
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("TREE\n");
		appendNodes(sb, "");
		if (stato != null)
			sb.append("  stato ").append(stato).append('\n');
		if (variables != null)
			sb.append("  variables ").append(variables).append('\n');
		if (messages != null)
			messages.forEach(m -> sb.append("  message ").append(m).append('\n'));
		if (uiPopup != null)
			sb.append(uiPopup);
		return sb.toString();
	}
}
