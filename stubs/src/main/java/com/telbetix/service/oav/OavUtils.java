package com.telbetix.service.oav;

import com.telbetix.interpreter.assignments.AssigmentExecutor;
import com.telbetix.telbetix.connector.fun.FUN;

/**
 * Stand-in for the service host's OAV helpers (the host is not available).
 */
public class OavUtils {

	/**
	 * The names asked for in the Nam parameter, split on ";", or null when it is absent.
	 */
	public static String[] getVarOavNam(FUN f) {
		String nam = AssigmentExecutor.getParamValue(f, "Nam");
		return nam == null ? null : nam.split(";");
	}
}
