/*
 * Writes base64 content from a FUN to a destination file, or asks before replacing an existing
 * one. execute pulls the content out and masks it in the FUN, validates the parameters, and
 * resolves and authorizes the destination path. It decodes the content before touching any file.
 * If the file exists and OVERW is NO, it returns a prompt carrying the FUN text with the content
 * put back. Otherwise it writes or appends, optionally compares the file's MD5 with the expected
 * one, and reports success. The FUN's input is restored only on the normal return path.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceConstants;
import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.file.FileUtils;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectBuilder;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.exception.FileServiceException;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Base64;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutB64Command implements FunCommand {

    protected final static Logger LOGGER = LoggerFactory.getLogger(PutB64Command.class);

    @Inject
    FunChecker funChecker;

    @Inject
    PathChecker pathChecker;

    @Inject
    TelbetixObjectChecker telbetixObjectChecker;

    @Inject
    PathConverter pathConverter;

    @Inject
    VariableManager variableManager;

    @Inject
    TelbetixMessageBuilder telbetixMessageBuilder;

    /**
     * Wraps the destination string as a path object so the usual converter and checker can handle
     * it.
     */
    @Inject
    private TelbetixObjectBuilder telbetixObjectBuilder;

    public FileServiceMethodType getMethodType() {
        return FileServiceMethodType.PUTB64_METHOD;
    }

    public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
        String oldInput = fun.getInput();
        // The content is taken before the FUN is logged, so the log line and later toString calls
        // see the masked FUN. fun.setInput(oldInput) at the end undoes this, but an exception
        // thrown earlier leaves the FUN masked.
        String base64Content = getFunChecker().extractBase64ContentAndMaskFun(fun);
        LOGGER.info("Executing fun " + fun.toString());

        ProcessResult processResult = new ProcessResult();
        getFunChecker().checkImplementedParams(fun, getMethodType());

        // Null and empty content are both reported as a missing FILECONTENT parameter.
        if (StringUtils.isEmpty(base64Content))
            throw new FileServiceException(getTelbetixMessageBuilder().buildMissingParameter(FileServiceConstants.PUTB64_PARAM_FILECONTENT));

        String toFilePath = getFunChecker().getPutB64FileDes(fun);
        if (StringUtils.isEmpty(toFilePath)) throw new FileServiceException(getTelbetixMessageBuilder().buildMissingParameter(FileServiceConstants.PUTB64_PARAM_FILEDES));

        // The destination is not checked for existence or as a path object, because the file may
        // not exist yet.
        TelbetixObjectPath telbetixObjectPathTo = TelbetixObjectPathBuilder.buildFromTelbetixObject(
                getTelbetixObjectBuilder().build("J1", "PATHFILE", toFilePath));
        getPathConverter().convertPath(systemEnv, telbetixObjectPathTo, getVariableManager().getProviderPaths());
        getPathChecker().checkAuthorized(systemEnv, telbetixObjectPathTo, getVariableManager().getProviderPaths());

        // Read before the write so it can be compared with the file afterwards; null or empty
        // skips the comparison.
        String expectedMd5 = getFunChecker().getPutB64MD5(fun);

        // The basic decoder throws IllegalArgumentException on characters outside the base64
        // alphabet, including line breaks. Decoding here means bad content fails before any
        // directory or file is created.
        byte[] decodedBytes = Base64.getDecoder().decode(base64Content);

        // Only the exact value NO blocks the write. A missing OVERW makes equals false, so YES,
        // APPEND or no value at all all go on to write.
        if (Files.exists(telbetixObjectPathTo.getPath()) && "NO".equals(getFunChecker().getPutB64Overw(fun))) {
            // Rebuilds the full FUN text by swapping the FILECONTENT placeholder in the masked
            // string for the real content, so the prompt can be answered with OVERW set to YES.
            String funWithInput = fun.toString().replace("FILECONTENT(...)", "FILECONTENT(" + base64Content + ")");

            processResult.getTelbetixMessages().add(
                    getTelbetixMessageBuilder().buildAskForOverwrite(
                         funWithInput,
                         telbetixObjectPathTo,
                         FileServiceConstants.PUTB64_PARAM_OVERW,
                         "YES")
            );
        } else {
            boolean success = false;
            // Parent directories are created before the write; the path needs a parent, since
            // getParent() would return null otherwise.
            Files.createDirectories(telbetixObjectPathTo.getPath().getParent());
            // APPEND adds the bytes to the end of the file; any other value calls writeFile
            // without extra options.
            if("APPEND".equals(getFunChecker().getPutB64Overw(fun))){
                FileUtils.writeFile(telbetixObjectPathTo.getPath(), decodedBytes, StandardOpenOption.APPEND);
            }else {
                FileUtils.writeFile(telbetixObjectPathTo.getPath(), decodedBytes);
            }

            if (StringUtils.isNotEmpty(expectedMd5)) {
                // The hash covers the whole file after the write. In APPEND mode it includes the
                // earlier content, so the expected MD5 must match the combined file.
                String md5 = FileUtils.md5(telbetixObjectPathTo.getPath());
                // Plain equals is case-sensitive, so the expected value must use exactly the
                // format FileUtils.md5 returns. On a mismatch the written data is left in place
                // and only the exception reports the failure.
                if (!expectedMd5.equals(md5)) {
                    throw new FileServiceException(getTelbetixMessageBuilder().buildIncorrectMD5());
                } else {
                    success = true;
                }
            } else {
                success = true;
            }

            // The executed message is added only when the write completed and the optional MD5
            // check passed.
            if (success)
                processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildExecutedFunction());
        }

        fun.setInput(oldInput);
        return processResult;
    }

    public FunChecker getFunChecker() {
        return funChecker;
    }

    public void setFunChecker(FunChecker funChecker) {
        this.funChecker = funChecker;
    }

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

    public TelbetixMessageBuilder getTelbetixMessageBuilder() {
        return telbetixMessageBuilder;
    }

    public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
        this.telbetixMessageBuilder = telbetixMessageBuilder;
    }

    public TelbetixObjectChecker getTelbetixObjectChecker() {
        return telbetixObjectChecker;
    }

    public void setTelbetixObjectChecker(TelbetixObjectChecker telbetixObjectChecker) {
        this.telbetixObjectChecker = telbetixObjectChecker;
    }

    public TelbetixObjectBuilder getTelbetixObjectBuilder() {
        return telbetixObjectBuilder;
    }

    public void setTelbetixObjectBuilder(TelbetixObjectBuilder telbetixObjectBuilder) {
        this.telbetixObjectBuilder = telbetixObjectBuilder;
    }

}
