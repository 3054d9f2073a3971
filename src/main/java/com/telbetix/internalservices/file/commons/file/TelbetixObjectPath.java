/*
 * Pairs a file system path with the object fields tipo, parametro and codice, plus provider type
 * and URL when the object is remote. calculateTipoAndParametroAndCodice derives those fields from
 * path and provider type, so both must be set before it runs. Most queries read the file system
 * directly through path. getSubFiles and getSubDirs fill the shared children list through
 * TelbetixObjectPathUtils.scan.
 */
package com.telbetix.internalservices.file.commons.file;

import com.telbetix.internalservices.file.bean.PathConversion;
import com.telbetix.internalservices.file.commons.file.detector.SimpleFileTypeDetector;
import com.telbetix.internalservices.file.commons.file.filter.PathFilter;
import com.telbetix.internalservices.file.handler.PathConverter;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.spi.FileTypeDetector;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A file or directory paired with its telbetix object fields (tipo, parametro, codice) and optional
 * remote provider details.
 */
public class TelbetixObjectPath {

	// smeupobject
	private String tipo;
	private String parametro;
	private String codice;
	private String name;

	// remote details
	private String providerType;
	private String providerUrl;

	// path details
	private String stringPath;
	private PathConversion pathConversion;
	private Path path;
	/**
	 * Scans clear and refill this one list, so a later getSubFiles or getSubDirs call replaces
	 * what an earlier one returned.
	 */
	private List<TelbetixObjectPath> children = new LinkedList<>();

	public String getStringPath() {
		return stringPath;
	}

	public void setStringPath(String stringPath) {
		this.stringPath = stringPath;
	}

	public PathConversion getPathConversion() {
		return pathConversion;
	}

	public void setPathConversion(PathConversion pathConversion) {
		this.pathConversion = pathConversion;
	}

	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTipo() {
		return tipo;
	}

	public String getParametro() {
		return parametro;
	}

	public List<TelbetixObjectPath> getChildren() {
		return children;
	}

	public String getProviderType() {
		return providerType;
	}

	public void setProviderType(String providerType) {
		this.providerType = providerType;
	}

	public String getProviderUrl() {
		return providerUrl;
	}

	public void setProviderUrl(String providerUrl) {
		this.providerUrl = providerUrl;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	public LocalDateTime getLastModified() throws IOException {
		return FileUtils.getLastModified(path);
	}

	/**
	 * When probing throws an IOException the description is an empty string.
	 */
	public String getDescription() {
		try {
			FileTypeDetector detector = new SimpleFileTypeDetector();
			return detector.probeContentType(path);
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Scans one level deep and returns the live children list, not a copy, so a following
	 * getSubDirs call overwrites it.
	 */
	public List<TelbetixObjectPath> getSubFiles() throws IOException {
		PathFilter pathFilter = new PathFilter();
		pathFilter.setPathType(PathType.FILE);
		TelbetixObjectPathUtils.scan(this, pathFilter, 1);
		return getChildren();
	}

	public List<TelbetixObjectPath> getSubDirs() throws IOException {
		PathFilter pathFilter = new PathFilter();
		pathFilter.setPathType(PathType.DIRECTORY);
		TelbetixObjectPathUtils.scan(this, pathFilter, 1);
		return getChildren();
	}

	public String getCanonicalPath() {
		if (getPath() != null) {
			return getPath().toString();
		} else {
			return null;
		}
	}

	public Path getParentPath() {
		if (getPath() != null) {
			return getPath().getParent();
		} else {
			return null;
		}
	}

	public String getCanonicalParentPath() {
		if (getParentPath() != null) {
			return getParentPath().toString();
		} else {
			return null;
		}
	}

	/**
	 * Passes the canonical path and the stored PathConversion to PathConverter.convertBack.
	 */
	public String getOriginalCanonicalPath() {
		return PathConverter.convertBack(getCanonicalPath(), getPathConversion());
	}

	public String getOriginalCanonicalParentPath() {
		return PathConverter.convertBack(getCanonicalParentPath(), getPathConversion());
	}

	public String getExtension() {
		return FileUtils.getFileExtension(path);
	}

	/**
	 * Cuts at the first dot, so "archive.tar.gz" gives "archive", while a name with no dot is
	 * returned whole.
	 */
	public String getNameWithoutExtension() {
		return StringUtils.substringBefore(getName(), ".");
	}

	/**
	 * Directories report 0, not the total size of their contents.
	 */
	public long getSize() throws IOException {
		if (!isDirectory()) {
			return Files.size(path);
		} else {
			return 0;
		}
	}

	public boolean isDirectory() {
		return Files.isDirectory(path);
	}

	public boolean isReadable() {
		return Files.isReadable(path);
	}

	public boolean isWritable() {
		return Files.isWritable(path);
	}

	public boolean isHidden() throws IOException {
		return FileUtils.isHidden(path);
	}

	/**
	 * Adds R, W and H in that order, each only when its check holds, so the list is empty when
	 * none apply.
	 */
	public List<String> getAttributes() throws IOException {
		List<String> attributes = new ArrayList<String>();
		if (isReadable()) {
			attributes.add("R");
		}
		if (isWritable()) {
			attributes.add("W");
		}
		if (isHidden()) {
			attributes.add("H");
		}
		return attributes;
	}

	public TelbetixObject getTelbetixObject() {
		return new TelbetixObject(tipo, parametro, codice);
	}

	public boolean isRemote() {
		return StringUtils.isNotEmpty(providerType);
	}

	/**
	 * Local objects always give J1, while remote ones return the stored tipo, which
	 * calculateTipoAndParametroAndCodice sets to J8 or J9.
	 */
	public String getSimplifiedTipo() {
		if (!isRemote()) {
			return "J1";
		} else {
			return getTipo();
		}
	}

	/**
	 * Unlike calculateTipoAndParametroAndCodice, this never gives an extension: a local
	 * "report.pdf" is PATHFILE here but J7/PDF there.
	 */
	public String getSimplifiedParametro() {
		if (!isRemote()) {
			return isDirectory() ? "PATHDIR" : "PATHFILE";
		} else {

			return isDirectory() ? "DIR" : "FIL";
		}
	}

	public String getUrl() {
		return "file:" + getCanonicalPath();
	}
	
	public String getOriginalUrl() {
		return "file:" + getOriginalCanonicalPath();
	}

	/**
	 * Requires path to be set. Remote codice is "providerType;providerUrl;path", the form
	 * buildFromTelbetixObject splits back.
	 */
	public void calculateTipoAndParametroAndCodice() {
		if (!isRemote()) {
			tipo = "J1";
			parametro = "PATHFILE";
			if (!isDirectory()) {
				int pos = getCanonicalPath().lastIndexOf('.');
				// The dot must be in the file name and not last: "/d/report.pdf" gives J7/PDF,
				// "/d/README" and "/d.x/README" give J1/PATHFILE.
				if (pos > getCanonicalPath().lastIndexOf(getPath().getFileSystem().getSeparator()) && pos + 1 < getCanonicalPath().length()) {
					tipo = "J7";
					parametro = getCanonicalPath().substring(pos + 1).toUpperCase();
				} else {
					tipo = "J1";
					parametro = "PATHFILE";
				}
			} else {
				tipo = "J1";
				parametro = "PATHDIR";
			}
			codice = getCanonicalPath();
		} else {

			// Remote objects ignore extensions: J9/FIL for files, J8/DIR for directories.
			tipo = "J9";
			parametro = "FIL";
			if (isDirectory()) {
				tipo = "J8";
				parametro = "DIR";
			}
			codice = providerType + ";" + providerUrl + ";" + getCanonicalPath();
		}
	}

	/**
	 * children is printed too, so printing a scanned object includes its whole subtree.
	 */
	@Override
	public String toString() {
		return "TelbetixObjectPath [tipo=" + tipo + ", parametro=" + parametro + ", codice=" + codice + ", name=" + name
				+ ", providerType=" + providerType + ", providerUrl=" + providerUrl + ", stringPath=" + stringPath
				+ ", pathConversion=" + pathConversion + ", path=" + path + ", children=" + children + "]";
	}

}
