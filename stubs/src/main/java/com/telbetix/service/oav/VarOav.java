package com.telbetix.service.oav;

/**
 * Stand-in for the service host's variable holder (the host is not available): a name and its value.
 */
public class VarOav {

	private final String name;
	private String codiceValue;

	public VarOav(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getCodiceValue() {
		return codiceValue;
	}

	public void setCodiceValue(String codiceValue) {
		this.codiceValue = codiceValue;
	}
}
