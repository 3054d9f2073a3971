package it.zenviro.transformer.htm;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;

import java.util.List;

/**
 * Stand-in for the service host's htm result (the host is not available).
 */
public interface TelbetixHtm {

	void setDocument(boolean document);

	void setLink(boolean link);

	String getData();

	void setData(String data);

	void setMessages(List<TelbeTixMessage> messages);
}
