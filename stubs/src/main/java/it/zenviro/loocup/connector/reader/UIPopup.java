package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.tree.TelbetixTreeNode;

/**
 * Stand-in for the service host's popup (the host is not available). toString() shows each
 * button's text and the request it runs.
 */
public class UIPopup {

	private TelbetixTreeNode telbetixTreeNode;

	public TelbetixTreeNode getTelbetixTreeNode() {
		return telbetixTreeNode;
	}

	public void setTelbetixTreeNode(TelbetixTreeNode telbetixTreeNode) {
		this.telbetixTreeNode = telbetixTreeNode;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("  popup\n");
		if (telbetixTreeNode != null)
			for (TelbetixTreeNode button : telbetixTreeNode.getChildren()) {
				TelbetixObject o = (TelbetixObject) button.getUserObject();
				sb.append("    button ").append(o.getTesto()).append(" -> ").append(o.getExec()).append('\n');
			}
		return sb.toString();
	}
}
