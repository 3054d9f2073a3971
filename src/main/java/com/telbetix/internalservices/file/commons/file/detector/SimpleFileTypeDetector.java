/*
 * Describes a path for display rather than giving a MIME type: directories become "File folder",
 * other paths become the upper-cased extension plus " file".
 */
package com.telbetix.internalservices.file.commons.file.detector;

import com.telbetix.internalservices.file.commons.file.FileUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.spi.FileTypeDetector;

import org.apache.commons.lang.StringUtils;

public class SimpleFileTypeDetector extends FileTypeDetector {

	@Override
	public String probeContentType(Path path) throws IOException {

		if (Files.isDirectory(path)) {
			return "File folder";
		}

		String extension = FileUtils.getFileExtension(path);
		
		if (!StringUtils.isEmpty(extension)) return extension.toUpperCase() + " file";
		
		// Paths with no extension get an empty string, not null.
		return "";
	}
}
