/*
 * Classifies TelbetixObjects by type and parameter, comparing case-insensitively, as local or
 * remote path objects in file and directory forms, or as generic objects. The combined checks are
 * an OR of the file test and the directory test.
 */
package com.telbetix.internalservices.file.commons.obj;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import org.apache.commons.lang.StringUtils;

public class TelbetixObjectUtils {
	
	public static boolean isPathFileObject(final TelbetixObject telbetixObject) {
		// A null type or parameter fails equalsIgnoreCase, so such objects are not classified as
		// path objects here.
		if (SOType.J1.getCode().equalsIgnoreCase(telbetixObject.getTipo()) 
				&& "PATHFILE".equalsIgnoreCase(telbetixObject.getParametro())) return true;
		if (SOType.J7.getCode().equalsIgnoreCase(telbetixObject.getTipo())) return true;
		return false;
	}

	public static boolean isPathDirObject(final TelbetixObject telbetixObject) {
		if (SOType.J1.getCode().equalsIgnoreCase(telbetixObject.getTipo()) 
				&& "PATHDIR".equalsIgnoreCase(telbetixObject.getParametro())) return true;
		if (SOType.J6.getCode().equalsIgnoreCase(telbetixObject.getTipo())) return true;
		return false;
	}
	
	public static boolean isRemotePathFileObject(final TelbetixObject telbetixObject) {
		if (SOType.J9.getCode().equalsIgnoreCase(telbetixObject.getTipo())) return true;
		return false;
	}

	public static boolean isRemotePathDirObject(final TelbetixObject telbetixObject) {
		if (SOType.J8.getCode().equalsIgnoreCase(telbetixObject.getTipo()))return true;
		return false;
	}
	
	public static boolean isPathObject(final TelbetixObject telbetixObject) {
		return isPathFileObject(telbetixObject) || isPathDirObject(telbetixObject);
	}
	
	public static boolean isRemotePathObject(final TelbetixObject telbetixObject) {
		return isRemotePathFileObject(telbetixObject) || isRemotePathDirObject(telbetixObject);
	}
	
	public static boolean isGenericObject(final TelbetixObject telbetixObject) {
		String aTipo = telbetixObject.getTipo();
		if (aTipo == null) return false;
		// Only the first two characters count: "**ABC" reduces to "**" and is generic, as is an
		// empty type, while a null type is not.
		String vTipo = aTipo.length() > 2 ? aTipo.substring(0, 2) : aTipo;
		if (vTipo.equalsIgnoreCase("**") || (StringUtils.isEmpty(vTipo))) return true;	
		return false;	
	}
}
