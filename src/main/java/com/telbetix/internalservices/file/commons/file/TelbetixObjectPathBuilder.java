/*
 * Builds TelbetixObjectPath instances in two directions. buildFromTelbetixObject copies the object
 * fields and parses stringPath out of codice but sets no Path, so buildPath must follow before any
 * file system query. The Path-based builders set path, name and, where given, the provider or
 * conversion first, then call calculateTipoAndParametroAndCodice, which reads them.
 */
package com.telbetix.internalservices.file.commons.file;

import com.telbetix.internalservices.file.bean.PathConversion;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectUtils;
import com.telbetix.internalservices.file.commons.system.SystemEnv;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.nio.file.Path;

public class TelbetixObjectPathBuilder {

	public static TelbetixObjectPath buildFromTelbetixObject(TelbetixObject telbetixObject) {
		TelbetixObjectPath telbetixObjectPath = new TelbetixObjectPath();
		telbetixObjectPath.setTipo(telbetixObject.getTipo());
		telbetixObjectPath.setParametro(telbetixObject.getParametro());
		telbetixObjectPath.setCodice(telbetixObject.getCodice());

		if (TelbetixObjectUtils.isRemotePathObject(telbetixObject)) {
			// The limit of 3 keeps semicolons inside the path: "P;u;/a;b?x=1" splits into "P", "u"
			// and "/a;b?x=1". With fewer than three chunks, no provider or stringPath is set.
			String[] chunks = telbetixObjectPath.getCodice().split("[;]", 3);
			if (chunks.length > 2) {
				telbetixObjectPath.setProviderType(chunks[0]);
				telbetixObjectPath.setProviderUrl(chunks[1]);

				if (chunks.length == 3)
				{
					String query = chunks[2];
					// Only the text before the first "?" becomes stringPath, so "/a;b?x=1" gives
					// "/a;b".
					String[] pathAndParam = query.split("[?]", 2);
					telbetixObjectPath.setStringPath(pathAndParam[0]);
				}
			}
		} else {
			telbetixObjectPath.setStringPath(telbetixObjectPath.getCodice());
		}
		return telbetixObjectPath;
	}

	/**
	 * No provider type is set, so isRemote is false and the object gets the local J1 or J7 fields.
	 */
	public static TelbetixObjectPath buildLocalFromPath(Path nioPath, PathConversion pathConversion) {
		TelbetixObjectPath telbetixObjectPath = new TelbetixObjectPath();
		telbetixObjectPath.setPath(nioPath);
		telbetixObjectPath.setName(nioPath.getFileName().toString());
		telbetixObjectPath.setPathConversion(pathConversion);
		telbetixObjectPath.calculateTipoAndParametroAndCodice();
		return telbetixObjectPath;
	}

	public static TelbetixObjectPath buildRemoteFromPathAndProviderTypeAndUrl(Path nioPath, String providerType,
			String providerUrl) {
		TelbetixObjectPath telbetixObjectPath = new TelbetixObjectPath();
		telbetixObjectPath.setPath(nioPath);
		telbetixObjectPath.setName(nioPath.getFileName().toString());
		telbetixObjectPath.setProviderType(providerType);
		telbetixObjectPath.setProviderUrl(providerUrl);
		telbetixObjectPath.calculateTipoAndParametroAndCodice();
		return telbetixObjectPath;
	}

	/**
	 * Children take the parent's conversion and provider, so a scan of a remote directory yields
	 * remote children.
	 */
	public static TelbetixObjectPath buildFromPathAndTemplate(Path nioPath, TelbetixObjectPath telbetixObjectPathTemplate) {
		TelbetixObjectPath telbetixObjectPath = new TelbetixObjectPath();
		telbetixObjectPath.setPath(nioPath);
		telbetixObjectPath.setName(nioPath.getFileName().toString());
		telbetixObjectPath.setPathConversion(telbetixObjectPathTemplate.getPathConversion());
		telbetixObjectPath.setProviderType(telbetixObjectPathTemplate.getProviderType());
		telbetixObjectPath.setProviderUrl(telbetixObjectPathTemplate.getProviderUrl());
		telbetixObjectPath.calculateTipoAndParametroAndCodice();
		return telbetixObjectPath;
	}

	public static void buildPath(SystemEnv systemEnv, TelbetixObjectPath telbetixObjectPath) {
		// stringPath must already be set, from buildFromTelbetixObject or setStringPath.
		telbetixObjectPath.setPath(FileUtils.getPath(systemEnv.getFileSystem(), telbetixObjectPath.getStringPath()));
		// The name is the last element of the resolved path.
		telbetixObjectPath.setName(telbetixObjectPath.getPath().getFileName().toString());
	}
}
