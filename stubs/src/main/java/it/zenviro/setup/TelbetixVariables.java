package it.zenviro.setup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the service host's result variables (the host is not available).
 */
public class TelbetixVariables {

	private final List<String> schExpressions = new ArrayList<>();

	public List<String> getSchExpressions() {
		return schExpressions;
	}

	@Override
	public String toString() {
		return String.join(" ", schExpressions);
	}
}
