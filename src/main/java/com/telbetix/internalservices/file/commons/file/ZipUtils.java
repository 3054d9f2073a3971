package com.telbetix.internalservices.file.commons.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	/**
	 * Unzip method.
	 * 
	 * @param path
	 *            folder where extract zip items
	 * @param zis
	 *            zip to extract items
	 * @throws IOException
	 *             exception
	 */
	public static void unzip(Path path, ZipInputStream zis) throws IOException {
		// Insertion order keeps times in entry order.
		Map<String, Long> times = new LinkedHashMap<>();
		ZipEntry entry = null;
		// iterates over entries in the zip file
		while ((entry = zis.getNextEntry()) != null) {
			times.put(entry.getName(), entry.getTime());
			save(path, zis, entry);
			// Times are applied only after every entry is written, because writing into a
			// directory changes its own modification time.
			zis.closeEntry();
		}

		for (Map.Entry<String, Long> entryTime : times.entrySet()) {
			Path file = path.resolve(entryTime.getKey());
			Files.setLastModifiedTime(file, FileTime.fromMillis(entryTime.getValue()));
		}
	}

	/**
	 * File due to extract in a specific folder.
	 * 
	 * @param dest
	 *            folder where extract zip items
	 * @param zis
	 *            Zip file input stream
	 * @param entry
	 *            zip entry
	 * @throws IOException
	 *             exception
	 */
	private static void save(Path dest, ZipInputStream zis, ZipEntry entry) throws IOException {
		// reject entries that would be extracted outside the destination folder
		Path target = dest.resolve(entry.getName()).normalize();
		if (!target.startsWith(dest.normalize())) {
			throw new IOException("Zip entry outside of target folder: " + entry.getName());
		}
		if (entry.isDirectory()) {
			// Missing parents are created too, and a directory already made for an earlier entry
			// is kept, as archives need not list a directory before its children.
			Files.createDirectories(target);
		} else {
			Files.createDirectories(target.getParent());
			// Throws if the target file already exists.
			Files.copy(zis, target);
		}
	}
}
