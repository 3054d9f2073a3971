package com.telbetix.service.builder.table;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the service host's base table builder (the host is not available).
 */
public abstract class AbstractTelbetixTableBuilder {

	public Column buildColumn(String code, String title, String text2, int width, String io, String objType, String p7,
			String p8) {
		return new Column(code, title, text2, width, io, objType, p7, p8);
	}

	/**
	 * An error table: no columns, only the message.
	 */
	public TelbetixTable build(TelbeTixMessage telbetixMessage) {
		TelbetixTable telbetixTable = new TelbetixTableImpl();
		List<TelbeTixMessage> messages = new ArrayList<>();
		messages.add(telbetixMessage);
		telbetixTable.setMessages(messages);
		return telbetixTable;
	}
}
