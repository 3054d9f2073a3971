package com.telbetix.service.commons;

/**
 * Stand-in for the service host's configuration (the host is not available): each code is read
 * from the Java system property of the same name, e.g. -DPROVIDER_PATHS=LIN(/data).
 */
public class ConfigService {

	public String getConfigValue(String code, String defaultValue) {
		return System.getProperty(code, defaultValue);
	}
}
