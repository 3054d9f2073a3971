/*
 * Lists the function keys F01 to F24 plus ENTER, each carrying a code made of an asterisk and its
 * name, which the object builder puts into key objects.
 */
package com.telbetix.internalservices.file.commons.obj;

public enum KeyType {

	F01("*F01"),
	F02("*F02"),
	F03("*F03"),
	F04("*F04"),
	F05("*F05"),
	F06("*F06"),
	F07("*F07"),
	F08("*F08"),
	F09("*F09"),
	F10("*F10"),
	F11("*F11"),
	F12("*F12"),
	F13("*F13"),
	F14("*F14"),
	F15("*F15"),
	F16("*F16"),
	F17("*F17"),
	F18("*F18"),
	F19("*F19"),
	F20("*F20"),
	F21("*F21"),
	F22("*F22"),
	F23("*F23"),
	F24("*F24"),
	ENTER("*ENTER");
	
	private String code;
	
	private KeyType(final String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
	
}
