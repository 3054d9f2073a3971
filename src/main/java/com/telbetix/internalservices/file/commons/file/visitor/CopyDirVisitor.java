/*
 * Acts as the visitor of a tree walk started at from and recreates that tree under to. Each
 * visited directory is created and each file is copied, both at the path they had relative to
 * from.
 */
package com.telbetix.internalservices.file.commons.file.visitor;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Rebuilds the tree of from under to: directories that exist already are kept, files are replaced.
 */
public class CopyDirVisitor extends SimpleFileVisitor<Path> {

	private Path from;
	private Path to;

	public CopyDirVisitor(Path from, Path to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
		// Resolving the relative path as a String lets from and to lie on different file systems.
		// For from itself the relative path is empty, so to is created as well.
		Files.createDirectories(to.resolve(from.relativize(dir).toString()));
		return FileVisitResult.CONTINUE;
	}

	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
		// The walk visits a directory before its files, so the target's parent already exists
		// here.
		Files.copy(file, to.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
		return FileVisitResult.CONTINUE;
	}
}
