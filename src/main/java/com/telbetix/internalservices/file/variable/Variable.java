package com.telbetix.internalservices.file.variable;

/**
 * A local variable with the value calculated for it.
 */
public class Variable {

	private LocalVariableType variableType;
	private String value;

	public Variable(LocalVariableType variableType, String value) {
		this.variableType = variableType;
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
