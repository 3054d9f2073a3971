package it.zenviro.transformer.smeupobj;

/**
 * Stand-in for the service host's object (the host is not available): tipo, parametro and codice,
 * with the text, exec and leaf flag that trees and popups show.
 */
public class TelbetixObject {

	private String tipo;
	private String parametro;
	private String codice;
	private String testo;
	private String exec;
	private String leaf;

	public TelbetixObject(String tipo, String parametro, String codice) {
		this.tipo = tipo;
		this.parametro = parametro;
		this.codice = codice;
	}

	/**
	 * "tipo;parametro;codice", split on the first two ";": the codice keeps any further one.
	 */
	public TelbetixObject(String object) {
		String[] parts = object.split(";", 3);
		this.tipo = parts[0];
		this.parametro = parts.length > 1 ? parts[1] : "";
		this.codice = parts.length > 2 ? parts[2] : "";
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getParametro() {
		return parametro;
	}

	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getExec() {
		return exec;
	}

	public void setExec(String exec) {
		this.exec = exec;
	}

	public void setLeaf(String leaf) {
		this.leaf = leaf;
	}

	public boolean isEmpty() {
		return isBlank(tipo) && isBlank(parametro) && isBlank(codice);
	}

	public boolean isDate() {
		return "D8".equals(tipo);
	}

	public boolean isTime() {
		return "I1".equals(tipo);
	}

	public String getTimePattern() {
		return "HHmmss";
	}

	private static boolean isBlank(String s) {
		return s == null || s.isEmpty();
	}

	@Override
	public String toString() {
		return tipo + ";" + parametro + ";" + codice;
	}
}
