package com.telbetix.internalservices.file.commons.file;

import com.telbetix.internalservices.file.commons.file.visitor.CopyDirVisitor;
import com.telbetix.internalservices.file.commons.file.visitor.DeleteDirVisitor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.FileSystem;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers for file-name sanitising, path I/O, hashing and charset lookup on java.nio paths.
 */
public class FileUtils {

	private static final String[] INVALID_WINDOWS_PATH_NAME = { "CON", "PRN", "AUX", "NUL", "COM1", "COM2", "COM3",
			"COM4", "COM5", "COM6", "COM7", "COM8", "COM9", "LPT1", "LPT2", "LPT3", "LPT4", "LPT5", "LPT6", "LPT7",
			"LPT8", "LPT9" };
	private static final String[] INVALID_FILE_NAME_STRINGS = { "\\", "/", ":", "*", "?", "\"", "<", ">", "|" };
	private static final Pattern telbetixVariablePattern = Pattern.compile("[$][{].+[}][$]");

	/**
	 * Metodo che controlla il path completo di un file o cartella per convertirne,
	 * se necessario, il nome o le sue parti in formato accettato in windows.
	 * 
	 * @param aCompletePath Path completo del file o della cartella da controllare
	 * @return Path completo del file o della cartella verificato e convertito se
	 *         necessario
	 */
	public static String transformCompletePathString(String aCompletePath, boolean aCheckRemoteVariable) {
		String[] vSplitted = null;

		// Zero-width split before and after each \, / or :, so separators survive as their own
		// tokens, e.g. "C:\a\CON.txt" gives C, :, \, a, \, CON.txt and then "C:\a\-CON-.txt".
		// aCompletePath must not be null.
		vSplitted = aCompletePath.split("((?<=[\\\\/:])|(?=[\\\\/:]))");

		StringBuilder vRet = new StringBuilder();

		for (int i = 0; i < vSplitted.length; i++) {
			if (!vSplitted[i].equals("\\") && !vSplitted[i].equals("/") && !vSplitted[i].equals(":")) {
				if (aCheckRemoteVariable) {
					// Segments containing a ${...}$ variable are passed through unchanged.
					Matcher m = telbetixVariablePattern.matcher(vSplitted[i]);
					if (m.find()) {
						vRet.append(vSplitted[i]);
					} else {
						vRet.append(transformPathString(vSplitted[i]));
					}
				} else {
					vRet.append(transformPathString(vSplitted[i]));
				}
			} else {
				vRet.append(vSplitted[i]);
			}
		}

		return vRet.toString();
	}

	/**
	 * Metodo che controlla se il path stringa passato, rappresenta un path
	 * accettabile per il sistema operativo
	 * 
	 * @param aStr Path in formato stringa
	 * @return Il path stesso se corretto, altrimenti il path in cui sono
	 *         sostituiti i caratteri che generano errore come nome di un file o di
	 *         una cartella
	 */
	public static String transformPathString(String aStr) {
		return transformPathString(aStr, "-");
	}

	/**
	 * Metodo che controlla se il path stringa passato, rappresenta un path
	 * accettabile per il sistema operativo
	 *
	 * @param aStr Path in formato stringa
	 * @return Il path stesso se corretto, altrimenti il path in cui sono
	 *         sostituiti i caratteri che generano errore come nome di un file o di
	 *         una cartella
	 */
	public static String transformPathString(String aStr, String aSubStr) {
		if (aStr == null)
			return null;

		// The base name ends at the first dot, so "CON.tar.gz" has base "CON". A leading dot
		// (position 0) does not split.
		int vPosDot = aStr.indexOf('.');
		String vStr = aStr;
		if (vPosDot > 0) {
			vStr = aStr.substring(0, vPosDot);
		}
		// Any base starting with NUL is wrapped, not only the exact reserved name: "NULL.txt"
		// becomes "-NULL-.txt".
		if (StringUtils.startsWith(vStr.toUpperCase(), "NUL")) {
			if (vPosDot > 0)
				return aSubStr + vStr + aSubStr + aStr.substring(vPosDot);
			else
				return aSubStr + vStr + aSubStr;
		}

		for (int i = 0; i < INVALID_WINDOWS_PATH_NAME.length; i++) {
			if (INVALID_WINDOWS_PATH_NAME[i].equalsIgnoreCase(vStr)) {
				if (vPosDot > 0)
					return aSubStr + vStr + aSubStr + aStr.substring(vPosDot);
				else
					return aSubStr + vStr + aSubStr;
			}
		}

		// Must stay parallel to INVALID_FILE_NAME_STRINGS, one replacement per forbidden
		// character.
		String[] vReplaces = { aSubStr, aSubStr, aSubStr, aSubStr, aSubStr, aSubStr, aSubStr, aSubStr, aSubStr };
		String vRes = aStr;
		try {
			// Separators are replaced too, so pass a single segment: "a:b?c" becomes "a-b-c".
			for (int i = 0; i < INVALID_FILE_NAME_STRINGS.length; i++) {
				vRes = vRes.replace(INVALID_FILE_NAME_STRINGS[i], vReplaces[i]);
			}
		} catch (Exception e) {

		}
		return vRes;
	}

	public static Path getPath(FileSystem fileSystem, String sPath) {
		return fileSystem.getPath(sPath);
	}

	/**
	 * Return the file extension of a file.
	 * 
	 * @param path
	 *            file which whe want to know the extension
	 * @return the file extension
	 */
	public static String getFileExtension(Path path) {
		// Directories have no extension. For files, the text after the last dot of the whole path
		// string is taken, if it is alphanumeric and at most 10 characters long.
		if (Files.isDirectory(path)) {
			return "";
		}
		String extension = "";
		int dotIndex = path.toString().lastIndexOf(".");
		if (dotIndex > -1) {
			extension = path.toString().substring(dotIndex + 1);
			if (!(StringUtils.isAlphanumeric(extension)) || extension.length() > 10) {
				extension = "";
			}
		}
		return extension;
	}

	/**
	 * Returns true if the file is hidden .
	 * 
	 * @param path
	 *            Path to the object being tested
	 * 
	 * @return true if the file named by this abstract pathname is a hidden file;
	 *         false otherwise.
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public static boolean isHidden(Path path) throws IOException {

		// Names ending in ".sys" count as hidden in addition to the platform's own check.
		return path.getFileName().toString().endsWith(".sys") || Files.isHidden(path);
	}

	/**
	 * Returns the time the file was last modified
	 *
	 * @return a LocalDateTime representing the time the file was last modified
	 */
	public static LocalDateTime getLastModified(Path path) throws IOException {
		// Converted with the JVM default zone, so the same file gives different values under
		// different zones.
		return LocalDateTime.ofInstant(Files.getLastModifiedTime(path).toInstant(), ZoneId.systemDefault());
	}

	private static void deleteDirectory(Path path) throws IOException {
		Files.walkFileTree(path, new DeleteDirVisitor());
	}

	private static void deleteFile(Path file) throws IOException {
		Files.delete(file);
	}

	/**
	 * A path that does not exist falls to Files.delete and throws NoSuchFileException.
	 */
	public static void deletePath(Path path) throws IOException {
		if (Files.isDirectory(path)) {
			deleteDirectory(path);
		} else {
			deleteFile(path);
		}
	}

	public static void copyDirectory(Path pathFrom, Path pathTo) throws IOException {
		// Symbolic links are followed and their targets copied, with no depth limit.
		Files.walkFileTree(pathFrom, EnumSet.of(FileVisitOption.FOLLOW_LINKS), Integer.MAX_VALUE,
				new CopyDirVisitor(pathFrom, pathTo));
	}

	public static String readFileToString(Path file, Charset charset) throws IOException {
		return new String(readFile(file), charset);
	}

	/**
	 * Loads the whole file into memory.
	 */
	public static byte[] readFile(Path file) throws IOException {
		return Files.readAllBytes(file);
	}

	public static String md5(byte[] bytes) {
		String md5 = null;
		try {
			byte[] md5Digest = MessageDigest.getInstance("MD5").digest(bytes);
			// Lower-case hex, always 32 characters for an MD5 digest.
			md5 = DatatypeConverter.printHexBinary(md5Digest).toLowerCase();
		} catch (NoSuchAlgorithmException e) {
		}
		return md5;
	}

	public static String md5(Path file) throws IOException {
		return md5(readFile(file));
	}

	/**
	 * The given option replaces the default CREATE, TRUNCATE_EXISTING, WRITE set. APPEND alone
	 * therefore needs an existing file.
	 */
	public static void writeFile(Path file, byte[] bytes, StandardOpenOption standardOpenOption) throws IOException {
		Files.write(file, bytes, standardOpenOption);
	}

	public static void writeFile(Path file, byte[] bytes) throws IOException {
		Files.write(file, bytes);
	}

	public static Charset toCharset(String charsetName, Charset defaultCharset) {
		Charset charset = defaultCharset;
		// A null name falls back to defaultCharset. An unknown name throws from Charset.forName.
		if (charsetName != null) {
			charset = Charset.forName(charsetName.toUpperCase());
		}
		return charset;
	}

}
