package it.zenviro.transformer.htm;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;

import java.util.List;

/**
 * Stand-in for the service host's htm result (the host is not available). toString() shows the
 * flags, the data and the messages.
 */
public class TelbetixHtmImpl implements TelbetixHtm {

	private boolean document;
	private boolean link;
	private String data;
	private List<TelbeTixMessage> messages;

	@Override
	public void setDocument(boolean document) {
		this.document = document;
	}

	@Override
	public void setLink(boolean link) {
		this.link = link;
	}

	@Override
	public String getData() {
		return data;
	}

	@Override
	public void setData(String data) {
		this.data = data;
	}

	@Override
	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("HTM document=" + document + " link=" + link + "\n");
		if (data != null)
			sb.append(data).append('\n');
		if (messages != null)
			messages.forEach(m -> sb.append("  message ").append(m).append('\n'));
		return sb.toString();
	}
}
