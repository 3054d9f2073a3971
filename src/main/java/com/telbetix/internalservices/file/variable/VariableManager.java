/*
 * Expands placeholders in text into variable values. resolveVarsAndRemoteVars makes two passes
 * with resolveVar: first for ${code}$, then for [code]. Each code is looked up in ConfigService
 * first and then as a LocalVariableType. Volatile local types are computed on each lookup, and the
 * others are read from the variables map. getProviderPaths wraps two config entries in a
 * ProviderPaths.
 */
package com.telbetix.internalservices.file.variable;

import com.telbetix.internalservices.file.bean.ProviderPaths;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.service.commons.ConfigService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VariableManager {

	@Inject
	ConfigService configService;

	protected static final Logger LOGGER = LoggerFactory.getLogger(VariableManager.class);

	private Map<String, Variable> variables = new HashMap<>();

	public Map<String, Variable> getVariables() {
		return variables;
	}

	private boolean initVariables;

	private void initVariables(SystemEnv systemEnv) {
		for (LocalVariableType variableType : LocalVariableType.values()) {
			if (!variableType.isVolatile()) {
				variables.put(variableType.getCode(),
						new Variable(variableType, variableType.calculateValue(systemEnv)));
			}
		}
	}

	private String resolveVars(SystemEnv systemEnv, String text) {
		return resolveVar(systemEnv, text, "[", "]");
	}

	private String resolveRemoteVars(SystemEnv systemEnv, String text) {
		return resolveVar(systemEnv, text, "${", "}$");
	}

	/**
	 * The remote ${...}$ pass runs first, so a value it inserts that contains [code] is expanded
	 * by the second pass, but not the other way round.
	 */
	public String resolveVarsAndRemoteVars(SystemEnv systemEnv, String text) {
		return resolveVars(systemEnv, resolveRemoteVars(systemEnv, text));
	}

	// Replaces every start...end placeholder with its value; unknown placeholders are kept as written
	private String resolveVar(SystemEnv systemEnv, String text, String start, String end) {
		StringBuilder builder = new StringBuilder();

		int startIndex = text.indexOf(start);
		if (startIndex < 0) {
			return text;
		}

		// The end marker is searched for only after the start marker. If it is missing, the whole
		// text, including later placeholders, is returned unchanged.
		int endIndex = text.indexOf(end, startIndex);
		if (endIndex < 0) {
			return text;
		}

		if (startIndex > 0) {
			builder.append(text.subSequence(0, startIndex));
		}
		// With "[" and "]", the text "x[a]y" gives prefix "x" and code "a", and the rest "y" is
		// resolved recursively. Inserted values are never rescanned in the same pass.
		String varCode = text.substring(startIndex + start.length(), endIndex);
		String value = getVarValue(systemEnv, varCode);
		if (value == null) {
			builder.append(text.subSequence(startIndex, endIndex + end.length()));
		} else {
			builder.append(value);
		}

		if (text.length() > endIndex + end.length()) {
			builder.append(resolveVar(systemEnv, text.substring(endIndex + end.length()), start, end));
		}

		return builder.toString();
	}

	/**
	 * Get variable value from the configuration
	 */
	public String getVarValue(ExternalVariableType externalVariableType) {
		return configService.getConfigValue(externalVariableType.getCode(), null);
	}

	/**
	 * A null type gives null. Non-volatile values come from the variables map, which initVariables
	 * fills from systemEnv with every non-volatile type while the flag is false.
	 */
	public String getVarValue(SystemEnv systemEnv, LocalVariableType localVariableType) {
		String value = null;

		if (localVariableType != null) {
			if (localVariableType.isVolatile()) {
				value = localVariableType.calculateValue(systemEnv);
			} else {
				if (!initVariables) {
					initVariables(systemEnv);
				}

				Variable variable = variables.get(localVariableType.getCode());
				if (variable != null) {
					value = variable.getValue();
				}
			}
		}

		return value;
	}

	/**
	 * A config entry wins over a local type with the same code. If neither knows the code, the
	 * result is null, and resolveVar then keeps the placeholder as written.
	 */
	public String getVarValue(SystemEnv systemEnv, String code) {
		// Search var in external type
		String value = configService.getConfigValue(code, null);
		// if no value found, search in local types
		if (value == null) {
			LocalVariableType variableType = LocalVariableType.fromCode(code);
			if (variableType != null) {
				value = getVarValue(systemEnv, variableType);
			}
		}

		return value;
	}
	
	public ProviderPaths getProviderPaths() {
		String providerPaths = getVarValue(ExternalVariableType.PROVIDER_PATHS);
		String providerPathsRemote = getVarValue(ExternalVariableType.PROVIDER_PATHS_REMOTE);
		return new ProviderPaths(providerPaths, providerPathsRemote);
	}

}
