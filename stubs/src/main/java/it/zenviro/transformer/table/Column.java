package it.zenviro.transformer.table;

/**
 * Stand-in for the service host's table column (the host is not available).
 */
public class Column {

	private final String code;
	private final String text;
	private final String text2;
	private final int width;
	private final String io;
	private final String objType;
	private final String p7;
	private final String p8;

	public Column(String code, String text, String text2, int width, String io, String objType, String p7, String p8) {
		this.code = code;
		this.text = text;
		this.text2 = text2;
		this.width = width;
		this.io = io;
		this.objType = objType;
		this.p7 = p7;
		this.p8 = p8;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return code + " \"" + text + "\" [" + text2 + ";" + width + ";" + io + ";" + objType + ";" + p7 + ";" + p8 + "]";
	}
}
