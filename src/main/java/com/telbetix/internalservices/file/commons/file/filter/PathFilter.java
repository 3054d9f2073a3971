/*
 * Filters entries for a DirectoryStream, keeping a path only if it passes four checks in order:
 * entry kind, hidden status, include patterns and exclude patterns. The checks read the settings
 * held in the fields, which the setters change before use and which by default keep every entry.
 * Patterns are semicolon-separated globs, turned into case-insensitive regexes and matched against
 * the file name only.
 */
package com.telbetix.internalservices.file.commons.file.filter;

import com.telbetix.internalservices.file.commons.file.FileUtils;
import com.telbetix.internalservices.file.commons.file.PathType;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;

public class PathFilter implements DirectoryStream.Filter<Path> {

	private PathType pathType = PathType.ALL;
	private boolean showHidden = true;
	private String includePatterns = "*";
	private String excludePatterns = "";
		
	@Override
	public boolean accept(Path path) throws IOException {
		
		boolean accept = false;
		
		// Each later check runs only if the earlier ones passed, so the hidden-file lookup and the
		// pattern compiling are skipped for paths already rejected.
		accept = checkPathType(path, getPathType());
		accept = accept && checkWithSys(path, isShowHidden());
		accept = accept && checkIncludePatterns(path, getIncludePatterns());
		accept = accept && checkExcludePatterns(path, getExcludePatterns());
		
		return accept;
	
	}

	private boolean checkPathType(Path path, PathType pathType) {
		
		boolean accept;
		
		if (pathType.equals(PathType.ALL)) {
			accept = true;
		} else if (pathType.equals(PathType.FILE)) {
			accept = !Files.isDirectory(path);
		} else {
			// Any value other than ALL or FILE keeps only directories.
			accept = Files.isDirectory(path);
		}
		
		return accept;
	}

	private boolean checkWithSys(Path path, boolean withSys) throws IOException {
		if (!withSys) {
			return ! FileUtils.isHidden(path);
		}
		return true;
	}
	
	private boolean checkIncludePatterns(Path path, String includePatterns) {
				
		FileSystem fileSystem = FileSystems.getDefault();
		
		// A path is kept if any include pattern matches; the default "*" becomes ^.*$ and keeps
		// every name.
		String[] patterns = includePatterns.split(";");
		boolean accept = false;		
		for (String pattern : patterns) {
			try {
				PathMatcher pathMatcher = fileSystem.getPathMatcher("regex:(?i)" + createRegexFromGlob(pattern));
				accept = accept || pathMatcher.matches(path.getFileName());
			} catch (Exception exc) {
				// Any failure in building or applying a pattern surfaces as an unchecked exception
				// naming the whole pattern string.
				throw new RuntimeException("Error using filter: " + includePatterns);
			}
		}
		
		return accept;
		
	}
	
	private boolean checkExcludePatterns(Path path, String excludePatterns) {
		
		FileSystem fileSystem = FileSystems.getDefault();
		
		// One matching pattern rejects the path. The default empty string splits into a single
		// empty pattern, whose regex ^$ matches only an empty name, so nothing is excluded.
		String[] patterns = excludePatterns.split(";");
		boolean accept = true;
		for (String pattern : patterns) {
			try {
				PathMatcher pathMatcher = fileSystem.getPathMatcher("regex:(?i)" + createRegexFromGlob(pattern));
				accept = accept && !pathMatcher.matches(path.getFileName());
			} catch (Exception exc) {
				throw new RuntimeException("Error using filter: " + excludePatterns);
			}
		}
	
		return accept;
	}
	
	public PathType getPathType() {
		return pathType;
	}
	public void setPathType(PathType pathType) {
		this.pathType = pathType;
	}
	public boolean isShowHidden() {
		return showHidden;
	}
	public void setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
	}
	public String getIncludePatterns() {
		return includePatterns;
	}
	public void setIncludePatterns(String includePatterns) {
		this.includePatterns = includePatterns;
	}
	public String getExcludePatterns() {
		return excludePatterns;
	}
	public void setExcludePatterns(String excludePatterns) {
		this.excludePatterns = excludePatterns;
	}
	
	/**
	 * Converts a glob to an anchored regex: * becomes .*, ? becomes ., dots and backslashes are
	 * escaped, and other characters are copied unchanged, so "*.txt" yields ^.*\.txt$.
	 */
	private String createRegexFromGlob(String glob) {
	
		String out = "^";
		for(int i = 0; i < glob.length(); ++i) {
			final char c = glob.charAt(i);
			switch(c) {
				case '*' : out += ".*"; break;
				case '?' : out += '.'; break;
				case '.' : out += "\\."; break;
				case '\\' : out += "\\\\"; break;
				default: out += c;
			}
		}
		out += '$';
		return out;
	}
}
