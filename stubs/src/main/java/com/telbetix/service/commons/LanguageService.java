package com.telbetix.service.commons;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the service host's translations (the host is not available). There is no
 * dictionary: the default text is returned, its %0 / %s placeholders filled from args in order.
 */
public class LanguageService {

	private static final Pattern PLACEHOLDER = Pattern.compile("%(s|\\d+)");

	public String getTranslation(String code, String defaultText, Object... args) {
		if (defaultText == null)
			return "";
		Matcher matcher = PLACEHOLDER.matcher(defaultText);
		StringBuffer text = new StringBuffer();
		int next = 0;
		while (matcher.find()) {
			String value = args != null && next < args.length ? String.valueOf(args[next++]) : matcher.group();
			matcher.appendReplacement(text, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(text);
		return text.toString();
	}
}
