package it.zenviro.transformer.fbk;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;

import java.util.List;

/**
 * Stand-in for the service host's feedback result (the host is not available): its messages.
 */
public class FBKData {

	private List<TelbeTixMessage> messages;

	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FBK\n");
		if (messages != null)
			messages.forEach(m -> sb.append("  message ").append(m).append('\n'));
		return sb.toString();
	}
}
