/*
 * Reads or writes one file at a path given as a string. Each public method wraps the path in a
 * TelbetixObject prefixed with "J1;PATHFILE;" and has PathConverter rewrite it, in place, for the
 * running OS using VariableManager's provider paths. Only then does PathChecker authorize the same
 * object, so the check always sees the converted path. sendStream copies a stream into a
 * directory, and getStream opens an existing file for reading.
 */
package com.telbetix.internalservices.file.handler;

import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.variable.VariableManager;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StreamManager {

    protected static final Logger LOGGER = LoggerFactory.getLogger(StreamManager.class);

    @Inject
    PathChecker pathChecker;

    @Inject
    TelbetixObjectChecker telbetixObjectChecker;

    @Inject
    PathConverter pathConverter;

    @Inject
    VariableManager variableManager;

    public StreamManager() {
    }

    /**
     * Writes inputStream into parentPathS under fileName, creating missing directories and
     * overwriting any existing file, and returns a message with the final path. The caller keeps
     * ownership of inputStream: Files.copy reads it to the end but does not close it.
     */
    public String sendStream(SystemEnv systemEnv, InputStream inputStream, String parentPathS, String fileName) throws Exception {
        TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(new TelbetixObject("J1;PATHFILE;" + parentPathS));
        // Convert path to be UNIX-LIKE or Windows depending on the system environment
        getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // Check that the path is authorized
        getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // Adapt the name that it will have on the target filesystem
        fileName = getPathConverter().convertIntoFileName(systemEnv, fileName);
        // The file name is only cleaned and its variables resolved; provider path mapping applies
        // to the parent path alone.
        Path path = telbetixObjectPath.getPath().resolve(fileName);
        // The file must stay inside the authorized path
        if (!path.normalize().startsWith(telbetixObjectPath.getPath().normalize())) {
            // resolve accepts ".." segments and absolute names. For example, parent /data/in with
            // name "../x" normalizes to /data/x, which does not start with /data/in and so ends up
            // here. An absolute name replaces the parent entirely and is rejected the same way.
            throw new SecurityException("File name outside of path " + telbetixObjectPath.getPath());
        }
        // Create missing directories
        if (!Files.exists(telbetixObjectPath.getPath())) {
            LOGGER.info("Creating path " + telbetixObjectPath.getPath());
            // Creates every missing ancestor too; the file itself is left for Files.copy to
            // create.
            Files.createDirectories(telbetixObjectPath.getPath());
        }
        LOGGER.info("Transferring file to " + path);
        // Without REPLACE_EXISTING, an existing target would raise FileAlreadyExistsException.
        Files.copy(inputStream, path, StandardCopyOption.REPLACE_EXISTING);
        return "Transferred file " + path;
    }

    /**
     * Authorization, existence and the file-type check all run before the stream is opened. The
     * returned stream is open and must be closed by the caller.
     */
    public InputStream getStream(SystemEnv systemEnv, String pathS) throws Exception {
        TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(new TelbetixObject("J1;PATHFILE;" + pathS));
        // Convert path to be UNIX-LIKE or Windows depending on the system environment
        getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // Check that the path is authorized
        getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
        // Check that the path exists and is a file
        getPathChecker().checkExists(telbetixObjectPath);
        getPathChecker().checkIsFile(telbetixObjectPath.getPath());
        LOGGER.info("Transferring file from " + telbetixObjectPath.getPath());
        return Files.newInputStream(telbetixObjectPath.getPath());
    }

    /**
     * Both public methods reach their collaborators through these getters, so a setter replaces
     * what sendStream and getStream use.
     */
    public PathChecker getPathChecker() {
        return pathChecker;
    }

    public void setPathChecker(PathChecker pathChecker) {
        this.pathChecker = pathChecker;
    }

    public PathConverter getPathConverter() {
        return pathConverter;
    }

    public void setPathConverter(PathConverter pathConverter) {
        this.pathConverter = pathConverter;
    }

    public VariableManager getVariableManager() {
        return variableManager;
    }

    public void setVariableManager(VariableManager variableManager) {
        this.variableManager = variableManager;
    }

}
