/*
 * Creates a directory described by a FUN request and reports the outcome as a message in a
 * ProcessResult. The request takes one of two forms. When the first object has no type, it is a
 * bare directory name appended to the directory given by the second object. Otherwise the first
 * object is itself the directory. Both forms validate parameters, check the object kind against
 * the method type's file service, convert the path with the provider paths and check authorization
 * before touching the file system, while subclasses supply every collaborator through the abstract
 * getters and the method type through FunCommand.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;
import java.nio.file.Files;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractNewDirCommand implements FunCommand {
    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractNewDirCommand.class);

    public abstract FunChecker getFunChecker();

    public abstract PathChecker getPathChecker();

    public abstract PathConverter getPathConverter();

    public abstract VariableManager getVariableManager();

    public abstract TelbetixMessageBuilder getTelbetixMessageBuilder();

    public abstract TelbetixObjectChecker getTelbetixObjectChecker();

    /**
     * Returns a result with one message saying the directory already exists, a file holds the
     * name, or the function ran; an IOException from directory creation propagates to the caller.
     */
    protected ProcessResult newDir(SystemEnv systemEnv, FUN fun) throws IOException {
        ProcessResult processResult = new ProcessResult();
        getFunChecker().checkImplementedParams(fun, getMethodType());

        TelbetixObjectPath dirToCreate = null;

        // Primo oggetto senza tipo: nome della directory da creare nel percorso indicato dal secondo oggetto
        if (!ArrayUtils.isEmpty(fun.getTelbetixObjs()) && StringUtils.isEmpty(fun.getTelbetixObjs()[0].getTipo())) {
            // Two arguments are required here because the second object gives the parent
            // directory; an empty or null object array never reaches this branch, since
            // ArrayUtils.isEmpty treats both as empty and sends them to the else branch.
            getFunChecker().checkNotEmptyArguments(fun, 2);
            getTelbetixObjectChecker().checkIsFileNameObject(fun.getTelbetixObjs()[0]);
            String dirName = getPathConverter().convertIntoFileName(systemEnv, fun.getTelbetixObjs()[0].getCodice());

            TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[1]);
            // Remote file services need a remote directory object, every other service a local
            // directory object; the else branch repeats the same choice.
            if (FileServiceType.REMOTE_FILE_SERVICE.equals(getMethodType().getFileServiceType())) {
                getTelbetixObjectChecker().checkIsRemoteDirObject(telbetixObjectPath);
            } else {
                getTelbetixObjectChecker().checkIsDirObject(telbetixObjectPath);
            }
            getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
            getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
            // Only the name-plus-parent form checks that the converted path agrees with its
            // object; the single-object form skips this check.
            getPathChecker().checkIsCoherentWithObject(telbetixObjectPath.getPath(), telbetixObjectPath.getTelbetixObject());

            // For a parent path /data/out and the name report, the target becomes
            // /data/out/report, with the parent path object used as the template for the rest of
            // the new path object.
            dirToCreate = TelbetixObjectPathBuilder.buildFromPathAndTemplate(telbetixObjectPath.getPath().resolve
                    (dirName), telbetixObjectPath);
        } else {
            // A single argument suffices because the first object already names the whole
            // directory.
            getFunChecker().checkNotEmptyArguments(fun, 1);

            TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder.buildFromTelbetixObject(fun.getTelbetixObjs()[0]);
            if (FileServiceType.REMOTE_FILE_SERVICE.equals(getMethodType().getFileServiceType())) {
                getTelbetixObjectChecker().checkIsRemoteDirObject(telbetixObjectPath);
            } else {
                getTelbetixObjectChecker().checkIsDirObject(telbetixObjectPath);
            }
            getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
            getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());

            dirToCreate = telbetixObjectPath;
        }

        // Files.exists follows symbolic links by default, so a link pointing at a directory counts
        // as an existing directory and nothing is created.
        if (Files.exists(dirToCreate.getPath())) {
            if (Files.isDirectory(dirToCreate.getPath())) {
                processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildDirAlreadyExists(dirToCreate));
            } else {
                processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildAFileWithDirNameExists(dirToCreate));
            }
        } else {
            LOGGER.info("Create dir " + dirToCreate.getPath());
            // createDirectories also makes every missing parent: if only /a exists, asking for
            // /a/b/c creates both b and c.
            Files.createDirectories(dirToCreate.getPath());
            processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildExecutedFunction());
        }

        return processResult;
    }

}
