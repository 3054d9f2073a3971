package it.zenviro.transformer.table;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the service host's table result (the host is not available). toString() shows the
 * columns, every row, the messages and the popup.
 */
public class TelbetixTableImpl implements TelbetixTable {

	private final Map<String, Column> columnsMap = new LinkedHashMap<>();
	private final List<Map<String, TelbetixObject>> rows = new ArrayList<>();
	private Service service;
	private List<TelbeTixMessage> messages = new ArrayList<>();
	private UIPopup uiPopup;

	@Override
	public Map<String, Column> getColumnsMap() {
		return columnsMap;
	}

	@Override
	public List<Column> getColumns() {
		return new ArrayList<>(columnsMap.values());
	}

	@Override
	public void addRow(Map<String, TelbetixObject> row) {
		rows.add(row);
	}

	@Override
	public List<Map<String, TelbetixObject>> getRows() {
		return rows;
	}

	@Override
	public void setService(Service service) {
		this.service = service;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	@Override
	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	@Override
	public UIPopup getUIPopup() {
		return uiPopup;
	}

	@Override
	public void setUIPopup(UIPopup uiPopup) {
		this.uiPopup = uiPopup;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("TABLE\n");
		columnsMap.values().forEach(c -> sb.append("  column ").append(c).append('\n'));
		for (int i = 0; i < rows.size(); i++) {
			sb.append("  row ").append(i + 1).append(':');
			rows.get(i).forEach((code, o) -> sb.append(" ").append(code).append("=").append(o)
					.append(o != null && o.getTesto() != null ? " (" + o.getTesto() + ")" : ""));
			sb.append('\n');
		}
		if (messages != null)
			messages.forEach(m -> sb.append("  message ").append(m).append('\n'));
		if (uiPopup != null)
			sb.append(uiPopup);
		return sb.toString();
	}
}
