/*
 * Path kinds set on a PathFilter to choose which directory entries a scan keeps.
 */
package com.telbetix.internalservices.file.commons.file;

public enum PathType {
	FILE, DIRECTORY, ALL;
}
