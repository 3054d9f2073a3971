/*
 * Wraps a filesystem Path with a display name and a type and parameter code pair that are fixed
 * once at construction, and answers metadata queries by delegating to Files, FileUtils and a
 * content type detector. The children list starts empty and is filled by tree-building code such
 * as FileUtils.scan, while getSubFiles and getSubDirs run a fresh one-level scan on each call. Two
 * coding schemes coexist: getTipo and getParametro may carry a J7 extension code, while the
 * simplified getters only report J1 with PATHDIR or PATHFILE.
 */
package com.telbetix.internalservices.file.commons.file;

import com.telbetix.internalservices.file.commons.file.detector.SimpleFileTypeDetector;
import com.telbetix.internalservices.file.commons.file.filter.PathFilter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.spi.FileTypeDetector;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TelbetixPath {
	
	Path path;
	String tipo;
	String parametro;
	String name;
	
	private List<TelbetixPath> children = new LinkedList<TelbetixPath>();
	
	public TelbetixPath(Path path) throws IOException {
		this.path = path;
		name = this.path.getFileName().toString();
		this.init();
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

	public LocalDateTime getLastModified() throws IOException {
		return FileUtils.getLastModified(path);
	}
	
	public Path getParentPath() {
		return path.getParent();	
	}
	
	public String getDescription() {
		try {
			FileTypeDetector detector = new SimpleFileTypeDetector();
			return detector.probeContentType(path);
		} catch (IOException e) {			
			// content type could not be determined
		}
		// Falls back to an empty string when probing fails with an IOException.
		return "";
	}
	
	public List<TelbetixPath> getSubFiles() throws IOException {
		PathFilter pathFilter = new PathFilter();
		pathFilter.setPathType(PathType.FILE);
		// Scans one level below this path, keeping only file entries, and returns the children of
		// the scanned root.
		return FileUtils.scan(path, pathFilter, 1).getChildren();
	}
	
	public List<TelbetixPath> getSubDirs() throws IOException {
		PathFilter pathFilter = new PathFilter();
		pathFilter.setPathType(PathType.DIRECTORY);
		return FileUtils.scan(path, pathFilter, 1).getChildren();
	}
	
	public String getTipo() {
		return tipo;
	}

	public String getParametro() {
		return parametro;
	}

	public String getSimplifiedTipo() {
		return "J1";
	}
	
	public String getSimplifiedParametro() {
		return isDirectory() ? "PATHDIR" : "PATHFILE";
	}

	/**
	 * Returns the path text as given; it is not resolved to an absolute or link-free form.
	 */
	public String getCanonicalPath() throws IOException {
		return path.toString();
	}
	
	public String getExtension() {
		return FileUtils.getFileExtension(path);
	}
	
	public long getSize() throws IOException {
		if(!isDirectory()) {
			return Files.size(path);
		}else {
			// Directories report size 0 rather than the total of their contents.
			return 0;
		}
	}
		
	// files with an extension become J7 objects typed by the extension
	private void init() throws IOException {
		// For /data/report.pdf this yields J7/PDF; a trailing dot or no dot in the file name keeps
		// J1/PATHFILE.
		tipo = "J1";
		parametro = "PATHFILE";
		if(!isDirectory()) {
			int pos = getCanonicalPath().lastIndexOf('.');
			// The dot must follow the last separator, so /a.b/c stays J1/PATHFILE, and it must not
			// be the final character.
			if(pos>getCanonicalPath().lastIndexOf(path.getFileSystem().getSeparator()) && pos+1<getCanonicalPath().length()) {
				tipo = "J7";
				parametro = getCanonicalPath().substring(pos+1).toUpperCase();
			}else {
				tipo = "J1";
				parametro = "PATHFILE";
			}
		}else{
			tipo = "J1";
			parametro = "PATHDIR";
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
	
	public List<String> getAttributes() throws IOException {
		// Flags are added in the fixed order R, W, H, and a path with none of them gives an empty
		// list.
		List<String> attributes = new ArrayList<String>();
		if(isReadable()) {
			attributes.add("R");
		}
		if(isWritable()) {
			attributes.add("W");
		}
		if(isHidden()) {
			attributes.add("H");
		}
		return attributes;
	}
	
	public List<TelbetixPath> getChildren() {
		return children;
	}
	
	@Override
	public String toString() {
		return "TelbetixPath [path=" + path + "]";
	}

}
