/*
 * Represents the environment that file operations run against: either the running JVM, through the
 * no-argument constructor, or a supplied file system with its own variable and property maps. The
 * isDefault flag chooses the source. When it is true, getEnv and getProperty read System.getenv
 * and System.getProperty live. Otherwise they look up the stored maps. The OS type comes from
 * SystemUtils.IS_OS_WINDOWS or from the caller, and it must not be null.
 */
package com.telbetix.internalservices.file.commons.system;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.SystemUtils;

public class SystemEnv {
	
	/**
	 * The file system this environment refers to
	 */
	private FileSystem fileSystem;
	
	/**
	 * Is the default file system?
	 */
	private boolean isDefault;
	
	/**
	 * Type of the operating system
	 */
	private OsType osType;
	
	/**
	 * System properties
	 */
	private Map<String,String> properties = new LinkedHashMap<>();
	
	/**
	 * System environment variables
	 */
	private Map<String,String> env = new LinkedHashMap<>();
	
	/**
	 * Any OS that is not Windows becomes UNIX_LIKE. The maps stay empty, since the getters bypass
	 * them while isDefault is true.
	 */
	public SystemEnv () {
		this.fileSystem = FileSystems.getDefault();
		this.isDefault = true;
		
		if (SystemUtils.IS_OS_WINDOWS) {
        	this.osType = OsType.WINDOWS_LIKE;
        } else {
        	this.osType = OsType.UNIX_LIKE;
        }
		
		Objects.requireNonNull(osType);
	}
	
	/**
	 * Keeps the given maps by reference and checks only osType. A null env or properties map makes
	 * getEnv or getProperty throw NullPointerException here, because isDefault is false.
	 */
	public SystemEnv(final FileSystem fileSystem, final OsType osType, final Map<String,String> env, final Map<String,String> properties) {
		this.fileSystem = fileSystem;
		this.isDefault = false;
		this.osType = osType;
		
		this.env = env;
		this.properties = properties;
		
		Objects.requireNonNull(osType);
	}
	
	public FileSystem getFileSystem() {
		return fileSystem;
	}
	public void setFileSystem(FileSystem fileSystem) {
		this.fileSystem = fileSystem;
	}
	
	public boolean isDefault() {
		return isDefault;
	}
	/**
	 * Switching this changes where getEnv and getProperty read from, but leaves fileSystem and
	 * osType as they are.
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}
	
	public void setEnv(Map<String, String> env) {
		this.env = env;
	}
	
	public String getEnv(String key) {
		if (isDefault) {
			return System.getenv(key);
		} else {
			return env.get(key);
		}
	}
	
	public String getProperty(String key) {
		if (isDefault) {
			return System.getProperty(key);
		} else {			
			return properties.get(key);
		}
	}
	
	public OsType getOsType() {
		return osType;
	}
}
