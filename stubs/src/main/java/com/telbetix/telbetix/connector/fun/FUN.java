package com.telbetix.telbetix.connector.fun;

import com.telbetix.interpreter.assignments.AssigmentExecutor;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the service host's FUN request (the host is not available). It parses a request
 * string "F(component;service;method) 1(tipo;parametro;codice) 2(...) P(...) INPUT(...)" and
 * gives it back, with the current parametro and input, in toString().
 */
public class FUN {

	private String component = "";
	private String service = "";
	private String method = "";
	private TelbetixObject[] telbetixObjs;
	private String parametro = "";
	private String input = "";
	// any other section, such as NOTIFY, kept as written
	private final Map<String, String> otherSections = new LinkedHashMap<>();

	public FUN(String request) {
		TreeMap<Integer, TelbetixObject> objects = new TreeMap<>();
		AssigmentExecutor.compileAsNameValueMap(request).forEach((name, value) -> {
			if (name.equals("F")) {
				String[] parts = value.split(";", 3);
				component = parts[0];
				service = parts.length > 1 ? parts[1] : "";
				method = parts.length > 2 ? parts[2] : "";
			} else if (name.matches("\\d+")) {
				objects.put(Integer.valueOf(name), new TelbetixObject(value));
			} else if (name.equals("P")) {
				parametro = value;
			} else if (name.equals("INPUT")) {
				input = value;
			} else {
				otherSections.put(name, value);
			}
		});
		int size = objects.isEmpty() ? 0 : objects.lastKey();
		telbetixObjs = new TelbetixObject[size];
		for (int i = 0; i < size; i++)
			telbetixObjs[i] = objects.getOrDefault(i + 1, new TelbetixObject("", "", ""));
	}

	public String getComponent() {
		return component;
	}

	public String getService() {
		return service;
	}

	public String getMethod() {
		return method;
	}

	public TelbetixObject[] getTelbetixObjs() {
		return telbetixObjs;
	}

	public String getParametro() {
		return parametro;
	}

	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("F(" + component + ";" + service + ";" + method + ")");
		for (int i = 0; i < telbetixObjs.length; i++)
			sb.append(" ").append(i + 1).append("(").append(telbetixObjs[i]).append(")");
		if (parametro != null && !parametro.isEmpty())
			sb.append(" P(").append(parametro).append(")");
		if (input != null && !input.isEmpty())
			sb.append(" INPUT(").append(input).append(")");
		otherSections.forEach((name, value) -> sb.append(" ").append(name).append("(").append(value).append(")"));
		return sb.toString();
	}
}
