package com.telbetix.internalservices.file.handler;

import com.telbetix.internalservices.file.bean.PathConversion;
import com.telbetix.internalservices.file.bean.ProviderPaths;
import com.telbetix.internalservices.file.bean.ProviderPathsRow;
import com.telbetix.internalservices.file.commons.file.FileUtils;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.system.OsType;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.variable.VariableManager;

import java.util.regex.Pattern;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts paths between Windows-like and UNIX-like forms using the provider path mappings, and
 * records what was done so that convertBack can reverse it.
 */
public class PathConverter {

    protected static final Logger LOGGER = LoggerFactory.getLogger(PathConverter.class);

    @Inject
    VariableManager variableManager;

    public PathConverter() {
    }

    public String convertIntoFileName(SystemEnv systemEnv, String sPath) {
        return cleanAndResolve(systemEnv, sPath);
    }

    /**
     * Mutates telbetixObjectPath: the conversion is stored and the string path replaced before
     * buildPath is called with the same object.
     */
    public void convertPath(SystemEnv systemEnv, TelbetixObjectPath telbetixObjectPath, ProviderPaths providerPaths) {
        PathConversion pathConversion = cleanAndResolveAndTransform(systemEnv, telbetixObjectPath.getStringPath(), telbetixObjectPath.getProviderUrl(), providerPaths);
        telbetixObjectPath.setPathConversion(pathConversion);
        telbetixObjectPath.setStringPath(pathConversion.getToPath());
        TelbetixObjectPathBuilder.buildPath(systemEnv, telbetixObjectPath);
    }

    private String cleanAndResolve(SystemEnv systemEnv, String sPath) {
        String pathCleaned = FileUtils.transformCompletePathString(sPath, true);
        return variableManager.resolveVarsAndRemoteVars(systemEnv, pathCleaned);
    }

    /**
     * fromOsType stays null unless the path text changed; it then falls back to the target OS
     * type.
     */
    protected PathConversion cleanAndResolveAndTransform(SystemEnv systemEnv, String stringPath, String providerUrl, ProviderPaths providerPaths) {
        PathConversion pathConversion = new PathConversion();
        pathConversion.setFromPath(stringPath);
        // The path is initially cleaned and its variables are resolved
        String pathCleanedAndResolved = cleanAndResolve(systemEnv, stringPath);
        String pathConverted = pathCleanedAndResolved;
        if (OsType.UNIX_LIKE.equals(systemEnv.getOsType())) {
            // System environment is UNIX-LIKE
            pathConversion.setToOsType(OsType.UNIX_LIKE);
            // Check the provider paths of the given provider to translate the original path
            for (ProviderPathsRow providerPathRow : providerPaths.getProviderPathsRowsFilteredByProvider(providerUrl)) {
                String windowsPath = variableManager.resolveVarsAndRemoteVars(systemEnv, providerPathRow.getOsTypePath(OsType.WINDOWS_LIKE));
                String unixPath = variableManager.resolveVarsAndRemoteVars(systemEnv, providerPathRow.getOsTypePath(OsType.UNIX_LIKE));
                // This is a literal, case-insensitive match because of Pattern.quote, so
                // backslashes and dots in the Windows path are not regex syntax. Only a leading
                // occurrence is replaced.
                pathConverted = pathConverted.replaceFirst("(?i)^" + Pattern.quote(windowsPath), unixPath);
            }
            // Replacing Windows separators with UNIX-LIKE ones
            pathConverted = pathConverted.replace(OsType.WINDOWS_LIKE.getSeparator(), OsType.UNIX_LIKE.getSeparator());
            // If any change occurred between first and second step then assign the original OS type
            if (!pathConverted.equals(pathCleanedAndResolved)) {
                // For example, "C:\data\x" with a mapping from C:\data to /mnt/data becomes
                // "/mnt/data/x", so the source is marked as Windows-like.
                pathConversion.setFromOsType(OsType.WINDOWS_LIKE);
            }
        } else {
            // System environment is WINDOWS-LIKE
            pathConversion.setToOsType(OsType.WINDOWS_LIKE);
            // Check the provider paths of the given provider to translate the original path
            for (ProviderPathsRow providerPathRow : providerPaths.getProviderPathsRowsFilteredByProvider(providerUrl)) {
                String windowsPath = variableManager.resolveVarsAndRemoteVars(systemEnv, providerPathRow.getOsTypePath(OsType.WINDOWS_LIKE));
                String unixPath = variableManager.resolveVarsAndRemoteVars(systemEnv, providerPathRow.getOsTypePath(OsType.UNIX_LIKE));
                // If UNIX comparison is true then replace it with Windows
                if (pathConverted.startsWith(unixPath)) {
                    pathConverted = windowsPath + pathConverted.substring(unixPath.length());
                }
            }
            // Replacing UNIX-LIKE separators with Windows ones
            pathConverted = pathConverted.replace(OsType.UNIX_LIKE.getSeparator(), OsType.WINDOWS_LIKE.getSeparator());
            // If any change occurred between first and second step then assign the original OS type
            if (!pathConverted.equals(pathCleanedAndResolved)) {
                pathConversion.setFromOsType(OsType.UNIX_LIKE);
            }
        }
        // toPath must be set before calculatePrefixes, which convertBack relies on.
        pathConversion.setToPath(pathConverted);
        // If there is no change then the OS type is the same
        if (pathConversion.getFromOsType() == null) {
            pathConversion.setFromOsType(pathConversion.getToOsType());
        }
        pathConversion.calculatePrefixes();
        return pathConversion;
    }

    /**
     * Returns the path unchanged if the path, the conversion or either prefix is null, or if the
     * path does not start with toPrefix. Only the leading toPrefix is swapped.
     */
    public static String convertBack(String path, PathConversion pathConversion) {
        String originalCanonicalPath = path;
        // The path and all necessary objects are valid
        if (originalCanonicalPath != null && pathConversion != null && pathConversion.getFromPrefix() != null && pathConversion.getToPrefix() != null) {
            // The provided canonical path matches with the prefix obtained from the conversion
            if (originalCanonicalPath.startsWith(pathConversion.getToPrefix())) {
                // Replace it with prefix obtained from the original path
                originalCanonicalPath = pathConversion.getFromPrefix() + originalCanonicalPath.substring(pathConversion.getToPrefix().length());
                // Revert OS type state
                if (OsType.UNIX_LIKE.equals(pathConversion.getFromOsType())) {
                    // Separators are restored to those of the OS the path originally came from.
                    originalCanonicalPath = originalCanonicalPath.replace(OsType.WINDOWS_LIKE.getSeparator(), OsType.UNIX_LIKE.getSeparator());
                } else if (OsType.WINDOWS_LIKE.equals(pathConversion.getFromOsType())) {
                    originalCanonicalPath = originalCanonicalPath.replace(OsType.UNIX_LIKE.getSeparator(), OsType.WINDOWS_LIKE.getSeparator());
                }
            }
        }
        return originalCanonicalPath;
    }

}
