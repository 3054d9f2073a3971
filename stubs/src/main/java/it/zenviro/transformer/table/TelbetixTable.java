package it.zenviro.transformer.table;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the service host's table result (the host is not available).
 */
public interface TelbetixTable {

	Map<String, Column> getColumnsMap();

	List<Column> getColumns();

	void addRow(Map<String, TelbetixObject> row);

	List<Map<String, TelbetixObject>> getRows();

	void setService(Service service);

	List<TelbeTixMessage> getMessages();

	void setMessages(List<TelbeTixMessage> messages);

	UIPopup getUIPopup();

	void setUIPopup(UIPopup uiPopup);
}
