/*
 * Fills an object's children from the file system. scan clears the list, then walkRecursive lists
 * each directory through the PathFilter, builds every entry with its parent as template, and
 * recurses until depth runs out. Each level's children are sorted by name.
 */
package com.telbetix.internalservices.file.commons.file;

import com.telbetix.internalservices.file.commons.file.filter.PathFilter;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class TelbetixObjectPathUtils {

	public static void scan(TelbetixObjectPath telbetixObjectPath, PathFilter pathFilter, int depth) throws IOException {
		telbetixObjectPath.getChildren().clear();
		walkRecursive(telbetixObjectPath, pathFilter, depth);
	}

	private static void walkRecursive(TelbetixObjectPath telbetixObjectPath, PathFilter pathFilter, int depth) throws IOException {
		// Depth 0, a missing path or a non-directory ends the recursion and leaves children empty.
		if (depth > 0 && Files.exists(telbetixObjectPath.getPath()) && Files.isDirectory(telbetixObjectPath.getPath())) {
			try (DirectoryStream<Path> stream = Files.newDirectoryStream(telbetixObjectPath.getPath(), pathFilter)) {
				for (Path subPath : stream) {
					TelbetixObjectPath subTelbetixObjectPath = TelbetixObjectPathBuilder.buildFromPathAndTemplate(subPath,
							telbetixObjectPath);
					// Each child's own subtree is filled before the child is added to its parent.
					walkRecursive(subTelbetixObjectPath, pathFilter, depth - 1);
					telbetixObjectPath.getChildren().add(subTelbetixObjectPath);
				}
			}
			// The name sort is case-sensitive String order, so "B.txt" comes before "a.txt".
			telbetixObjectPath.getChildren().sort((p1, p2) -> p1.getName().compareTo(p2.getName()));
		}
	}

}
