/*
 * Creates TelbetixObject instances from type, parameter and code, with variants for empty objects,
 * key objects and objects with text. The date-time variant starts from an empty code and replaces
 * it with the given moment, formatted for time or date objects.
 */
package com.telbetix.internalservices.file.commons.obj;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class TelbetixObjectBuilder {

	public TelbetixObject build(final String type, final String param,
			final LocalDateTime localDateTime) {

		// The code stays empty when localDateTime is null or the object is neither a time nor a
		// date object.
		TelbetixObject telbetixObject = new TelbetixObject(type, param, "");
		// Updating time
		if (telbetixObject.isTime() && null != localDateTime) {
			String sDate = localDateTime
					.format(DateTimeFormatter.ofPattern(telbetixObject.getTimePattern()));
			telbetixObject.setCodice(null != sDate ? sDate : "");
		}
		// Updating date
		if (telbetixObject.isDate() && null != localDateTime) {
			// When an object is both time and date, this block runs after the time block, so its
			// formatted date is the code that is kept.
			String datePattern = null;
			// Date objects must carry one of these four parameters: any other leaves datePattern
			// null, and ofPattern rejects a null pattern.
			if ("*YYMD".equalsIgnoreCase(telbetixObject.getParametro()))
				datePattern = "yyyyMMdd";
			else if ("*DMYY".equalsIgnoreCase(telbetixObject.getParametro()))
				datePattern = "ddMMyyyy";
			else if ("*YMD".equalsIgnoreCase(telbetixObject.getParametro()))
				datePattern = "yyMMdd";
			else if ("*DMY".equalsIgnoreCase(telbetixObject.getParametro()))
				datePattern = "ddMMyy";
			String sDate = localDateTime.format(DateTimeFormatter.ofPattern(datePattern));
			telbetixObject.setCodice(null != sDate ? sDate : "");
		}

		return telbetixObject;
	}

	public TelbetixObject build(final String type, final String param, final String code) {
		return new TelbetixObject(type, param, code);
	}

	public TelbetixObject buildEmpty() {
		return new TelbetixObject("","","");
	}
	
	public TelbetixObject buildKey(final KeyType keyType) {
		// Key objects always use type J1, parameter KEY and the key's code, for example *F03 for
		// F03.
		return new TelbetixObject("J1","KEY",keyType.getCode());
	}
	
	public TelbetixObject build(final String type, final String param, final String code, final String text) {
		TelbetixObject telbetixObject = new TelbetixObject(type,param,code);
		telbetixObject.setTesto(text);
		return telbetixObject;
	}

}
