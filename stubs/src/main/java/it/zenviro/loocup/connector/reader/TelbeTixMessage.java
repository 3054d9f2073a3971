package it.zenviro.loocup.connector.reader;

/**
 * Stand-in for the service host's message (the host is not available). toString() shows its
 * gravity, text, details and popup.
 */
public class TelbeTixMessage {

	public enum Gravity {
		ERROR, INFO, QUEST
	}

	private String message;
	private String fullMessage;
	private int livello;
	private String tipo;
	private UIPopup uipopup;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setFullMessage(String fullMessage) {
		this.fullMessage = fullMessage;
	}

	public void setLivello(int livello) {
		this.livello = livello;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public UIPopup getUipopup() {
		return uipopup;
	}

	public void setUipopup(UIPopup uipopup) {
		this.uipopup = uipopup;
	}

	@Override
	public String toString() {
		return tipo + "(" + livello + ") " + message + (fullMessage == null || fullMessage.isEmpty() ? "" : " [" + fullMessage + "]")
				+ (uipopup == null ? "" : "\n" + uipopup);
	}
}
