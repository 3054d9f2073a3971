/*
 * Checks file-system paths and reports failures as FileServiceException, with the message text
 * built by the injected TelbetixMessageBuilder. Authorization goes checkAuthorized, then the
 * provider-filtered overload, then the list overload: authorized entries are picked by OS type and
 * provider URL, have their variables resolved, are normalized, and are prefix-matched against the
 * normalized path. Separate methods check existence, file or directory type, and agreement between
 * a path and the kind of TelbetixObject. checkPathsSummary returns a text report instead of
 * throwing.
 */
package com.telbetix.internalservices.file.checker;

import com.telbetix.internalservices.file.bean.ProviderPaths;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.commons.file.FileUtils;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathUtils;
import com.telbetix.internalservices.file.commons.file.filter.PathFilter;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectUtils;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.exception.FileServiceException;
import com.telbetix.internalservices.file.variable.VariableManager;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang.RandomStringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PathChecker {

	protected static final Logger LOGGER = LoggerFactory.getLogger(PathChecker.class);

	@Inject
	VariableManager variableManager;

	@Inject
	TelbetixMessageBuilder telbetixMessageBuilder;

	public void checkAuthorized(SystemEnv systemEnv, TelbetixObjectPath telbetixObjectPath, ProviderPaths providerPaths) {
		if (!isPathAuthorized(systemEnv, telbetixObjectPath, providerPaths)) {
			throw new FileServiceException(telbetixMessageBuilder.buildNotAuth(telbetixObjectPath));
		}
	}

	public boolean isPathAuthorized(SystemEnv systemEnv, TelbetixObjectPath telbetixObjectPath, ProviderPaths providerPaths) {
		return isPathAuthorized(systemEnv, telbetixObjectPath.getStringPath(), telbetixObjectPath.getProviderUrl(), providerPaths);
	}

	protected boolean isPathAuthorized(SystemEnv systemEnv, String stringPath, String providerUrl, ProviderPaths providerPaths) {
		// Only entries for the current OS type and this provider URL are considered, so a path
		// allowed for another provider is refused here.
		List<String> osProviderPaths = providerPaths.getOsTypePathsFilteredByProvider(systemEnv.getOsType(), providerUrl);
		return isPathAuthorized(systemEnv, stringPath, osProviderPaths);
	}

	/*
	 * E' autorizzato se comincia per uno dei path autorizzati
	 */
	protected boolean isPathAuthorized(SystemEnv systemEnv, String path, List<String> sAuthorizedPaths) {
		// A null or empty list denies every path.
		if (sAuthorizedPaths == null || sAuthorizedPaths.size() == 0) {
			return false;
		}
		// Normalizing removes "." and ".." segments, so "/data/a/../../etc" becomes "/etc" and is
		// not accepted as lying under "/data".
		path = normalizePath(systemEnv, path);
		// A path the file system rejects as syntactically invalid is denied rather than thrown.
		if (path == null) {
			return false;
		}
		for (int i = 0; i < sAuthorizedPaths.size(); i++) {
			// Each entry may hold variables, and they are resolved again on every call.
			String sAuthorizedPathSolved = variableManager.resolveVarsAndRemoteVars(systemEnv, sAuthorizedPaths.get(i));
			String sAuthorizedPathNormalized = normalizePath(systemEnv, sAuthorizedPathSolved);
			// If the resolved entry cannot be parsed as a path, its raw resolved text is used for
			// the comparison.
			if (sAuthorizedPathNormalized != null) {
				sAuthorizedPathSolved = sAuthorizedPathNormalized;
			}
			// Both sides end with the separator, so only whole path segments match
			if (!sAuthorizedPathSolved.endsWith(systemEnv.getFileSystem().getSeparator())) {
				sAuthorizedPathSolved += systemEnv.getFileSystem().getSeparator();
			}
			// The separator is appended only once, so later loop passes see the path unchanged.
			// Example: entry "/data" becomes "/data/"; "/data2/x" becomes "/data2/x/" and is
			// refused, while "/data" itself becomes "/data/" and is accepted.
			if (!path.endsWith(systemEnv.getFileSystem().getSeparator())) {
				path += systemEnv.getFileSystem().getSeparator();
			}
			if (path.startsWith(sAuthorizedPathSolved)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null instead of throwing when the text is not a valid path for this file system.
	 */
	private static String normalizePath(SystemEnv systemEnv, String value) {
		try {
			return systemEnv.getFileSystem().getPath(value).normalize().toString();
		} catch (InvalidPathException e) {
			return null;
		}
	}

	public void checkExists(TelbetixObjectPath telbetixObjectPath) {
		if (!Files.exists(telbetixObjectPath.getPath())) {
			throw new FileServiceException(telbetixMessageBuilder.buildNotExistentPath(telbetixObjectPath));
		}
	}

	public void checkIsDir(Path path) {
		if (!Files.isDirectory(path)) {
			throw new FileServiceException(telbetixMessageBuilder.buildNotDir());
		}
	}

	/**
	 * Only an existing directory is rejected; a path that does not exist passes this check.
	 */
	public void checkIsFile(Path path) {
		if (Files.isDirectory(path)) {
			throw new FileServiceException(telbetixMessageBuilder.buildNotFile());
		}
	}

	/**
	 * Builds one report line per element: undefined, missing or not a directory, not listable, or
	 * the result of a write and delete test. The report is returned rather than thrown.
	 */
	public String checkPathsSummary(SystemEnv systemEnv, String[] paths) {
		StringBuilder sb = new StringBuilder();
		// Arrays.toString prints "null" for a null array, so this line is safe before the null
		// check below.
		sb.append("Paths: " + Arrays.toString(paths) + "\n");
		try {
			if (paths == null || paths.length == 0) {
				sb.append("Array vuoto" + "\n");
			} else {
				for (int i = 0; i < paths.length; i++) {
					if (paths[i] == null || paths[i].trim().length() <= 0) {
						sb.append("ERRORE PATH NON DEFINITO: elemento numero " + i + "\n");
					} else {
						/*-- verifica path esiste e leggibile--------------------------------------------------------------*/
						Path f = FileUtils.getPath(systemEnv.getFileSystem(), paths[i]);
						if (f == null || !Files.exists(f) || !Files.isDirectory(f)) {
							sb.append("ERRORE PATH NON ESISTENTE O NON RAGGIUNGIBILE " + paths[i] + "\n");
						} else {
							TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildLocalFromPath(f, null);
							// Scans one level deep; a null children list afterwards is taken to
							// mean the directory could not be listed.
							TelbetixObjectPathUtils.scan(telbetixObjectPath, new PathFilter(), 1);
							if (telbetixObjectPath.getChildren() == null) {
								sb.append("ERRORE CARTELLA NON LISTABILE " + paths[i] + "\n");
							} else {
								// Crea e cancella un file di test per verificare i permessi di scrittura/cancellazione
								String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
								// A random 14-letter name after "a" makes a clash with an existing
								// file unlikely. If a file of that name does exist, the test is
								// skipped and no line is written for this path.
								Path testFile = f.resolve("a" + RandomStringUtils.random(14, characters));
								if (!Files.exists(testFile)) {
									// A directory that cannot be written gets its warning below, and
									// the later paths are still checked.
									try {
										// Any IOException is ignored, and success is judged by
										// whether the file exists afterwards.
										Files.createFile(testFile);
									} catch (IOException e) {
									}

									if (Files.exists(testFile)) {
										FileUtils.deletePath(testFile);
										// If the file is still there after deletion, the directory
										// accepts writes but not deletes.
										if (Files.exists(testFile)) {
											sb.append("WARN path DELETE " + paths[i] + "\n");
										} else {
											sb.append("OK path WRITE " + paths[i] + "\n");
										}
									} else {
										sb.append("WARN path can't WRITE" + paths[i] + "\n");
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any unexpected exception ends the loop, so later paths get no report line; the error
			// is logged and added to the report.
			LOGGER.error("", e);
			sb.append("Errore nel check dei paths: " + e.getMessage() + "\n");
		}
		return sb.toString();
	}

	/**
	 * A path that does not exist is coherent with any object. Otherwise a file object, local or
	 * remote, must not be a directory, and a directory object must be one. Objects of neither kind
	 * always pass.
	 */
	public boolean isCoherentWithObject(Path path, TelbetixObject telbetixObject) {
		if (!Files.exists(path)) {
			return true;
		}
		boolean isPathFileObject = TelbetixObjectUtils.isPathFileObject(telbetixObject) || TelbetixObjectUtils.isRemotePathFileObject(telbetixObject);
		if (isPathFileObject && Files.isDirectory(path)) {
			return false;
		}
		boolean isPathDirObject = TelbetixObjectUtils.isPathDirObject(telbetixObject) || TelbetixObjectUtils.isRemotePathDirObject(telbetixObject);
		if (isPathDirObject && !Files.isDirectory(path)) {
			return false;
		}
		return true;
	}

	/**
	 * Unlike isCoherentWithObject, this returns false when the object is not a file kind. A
	 * missing path is accepted.
	 */
	public boolean isCoherentWithFileObject(Path path, TelbetixObject telbetixObject) {
		boolean isPathFileObject = TelbetixObjectUtils.isPathFileObject(telbetixObject) || TelbetixObjectUtils.isRemotePathFileObject(telbetixObject);
		if (Files.exists(path) && Files.isDirectory(path)) {
			return false;
		}
		return isPathFileObject;
	}

	/**
	 * Returns false for an existing non-directory, and otherwise returns whether the object is a
	 * directory kind, local or remote.
	 */
	public boolean isCoherentWithDirObject(Path path, TelbetixObject telbetixObject) {
		boolean isPathDirObject = TelbetixObjectUtils.isPathDirObject(telbetixObject) || TelbetixObjectUtils.isRemotePathDirObject(telbetixObject);
		if (Files.exists(path) && !Files.isDirectory(path)) {
			return false;
		}
		return isPathDirObject;
	}

	public void checkIsCoherentWithObject(Path path, TelbetixObject telbetixObject) {
		if (!isCoherentWithObject(path, telbetixObject)) {
			throw new FileServiceException(telbetixMessageBuilder.buildInvalidObj(telbetixObject));
		}
	}

}
