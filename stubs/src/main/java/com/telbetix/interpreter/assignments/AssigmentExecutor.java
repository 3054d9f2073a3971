package com.telbetix.interpreter.assignments;

import com.telbetix.telbetix.connector.fun.FUN;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the service host's assignment interpreter (the host is not available): reads and
 * writes "NAME(value)" lists such as a FUN's parametro and input.
 */
public class AssigmentExecutor {

	/**
	 * "A(x) B(y)" gives {A=x, B=y}. Names keep their case; values may hold balanced brackets.
	 */
	public static Map<String, String> compileAsNameValueMap(String text) {
		Map<String, String> map = new LinkedHashMap<>();
		int start = 0;
		while (text != null && start < text.length()) {
			int open = text.indexOf('(', start);
			if (open < 0)
				break;
			int close = open;
			for (int depth = 0; close < text.length(); close++) {
				if (text.charAt(close) == '(')
					depth++;
				else if (text.charAt(close) == ')' && --depth == 0)
					break;
			}
			map.put(text.substring(start, open).trim(), text.substring(open + 1, Math.min(close, text.length())));
			start = close + 1;
		}
		return map;
	}

	/**
	 * The value of name(...) in the parametro, else in the input; null when absent from both.
	 */
	public static String getParamValue(FUN f, String name) {
		String value = compileAsNameValueMap(f.getParametro()).get(name);
		return value != null ? value : compileAsNameValueMap(f.getInput()).get(name);
	}

	/**
	 * The request string with name(value) set in its P(...) section.
	 */
	public static String addToParametro(String fun, String name, String value) {
		FUN f = new FUN(fun);
		Map<String, String> parametro = compileAsNameValueMap(f.getParametro());
		parametro.put(name, value);
		f.setParametro(parametro.entrySet().stream().map(e -> e.getKey() + "(" + e.getValue() + ")")
				.collect(Collectors.joining(" ")));
		return f.toString();
	}
}
