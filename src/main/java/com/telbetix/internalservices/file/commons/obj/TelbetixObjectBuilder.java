package com.telbetix.internalservices.file.commons.obj;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class TelbetixObjectBuilder {

	/**
	 * Starts with an empty code, then fills it from localDateTime for time or date objects; a null
	 * localDateTime leaves the code empty.
	 */
	public TelbetixObject build(final String type, final String param,
			final LocalDateTime localDateTime) {

		TelbetixObject so = new TelbetixObject(type, param, "");
		// Updating time
		if (so.isTime() && null != localDateTime) {
			String sDate = localDateTime
					.format(DateTimeFormatter.ofPattern(so.getTimePattern()));
			so.setCodice(null != sDate ? sDate : "");
		}
		// Updating date
		if (so.isDate() && null != localDateTime) {
			String sdf = null;
			// Date objects must carry one of these four parameters: any other leaves sdf null, and
			// ofPattern rejects a null pattern.
			if ("*YYMD".equalsIgnoreCase(so.getParametro()))
				sdf = "yyyyMMdd";
			else if ("*DMYY".equalsIgnoreCase(so.getParametro()))
				sdf = "ddMMyyyy";
			else if ("*YMD".equalsIgnoreCase(so.getParametro()))
				sdf = "yyMMdd";
			else if ("*DMY".equalsIgnoreCase(so.getParametro()))
				sdf = "ddMMyy";
			String sDate = localDateTime.format(DateTimeFormatter.ofPattern(sdf));
			so.setCodice(null != sDate ? sDate : "");
		}

		return so;
	}

	public TelbetixObject build(final String type, final String param, final String code) {
		return new TelbetixObject(type, param, code);
	}

	public TelbetixObject buildEmpty() {
		return new TelbetixObject("","","");
	}
	
	/**
	 * For example, F05 yields type J1, parameter KEY and code "*F05".
	 */
	public TelbetixObject buildKey(final KeyType keyType) {
		return new TelbetixObject("J1","KEY",keyType.getCode());
	}
	
	public TelbetixObject build(final String type, final String param, final String code, final String text) {
		TelbetixObject so = new TelbetixObject(type,param,code);
		so.setTesto(text);
		return so;
	}

}
