/*
 * Writes the text carried in the fun's TXT parameter into one target file, creating the file and
 * any missing parent directories when needed. execute saves the fun's input, extracts the content
 * while masking the fun, and validates the parameters and the target. It then converts the target
 * path and checks authorization against the provider paths before any file access. The OVERW
 * parameter decides whether an existing file is refused, answered with an overwrite prompt,
 * truncated or appended to, and the saved input is put back on the fun before the result is
 * returned.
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

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WriCommand implements FunCommand {

  protected static final Logger LOGGER = LoggerFactory.getLogger(WriCommand.class);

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
  @Inject
  private TelbetixObjectBuilder telbetixObjectBuilder;

  @Override
  public FileServiceMethodType getMethodType() {
    return FileServiceMethodType.WRI_METHOD;
  }

  @Override
  public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {

    // Kept so the fun's input can be restored at the end, after the extraction below has masked
    // the fun.
    String oldInput = fun.getInput();
    String fileContent = getFunChecker().extractTxtAndMaskFun(fun);
    ProcessResult processResult = new ProcessResult();

    // The parameter and argument checks run before fun.getTelbetixObjs()[0] is read, and that
    // first object is the only target the command uses.
    getFunChecker().checkImplementedParams(fun, getMethodType());
    getFunChecker().checkNotEmptyArguments(fun, 1);

    TelbetixObjectPath telbetixObjectPathTo = TelbetixObjectPathBuilder
        .buildFromTelbetixObject(fun.getTelbetixObjs()[0]);
    getTelbetixObjectChecker().checkIsFileObject(telbetixObjectPathTo);
    // convertPath works on telbetixObjectPathTo itself, so the authorization check and every later
    // file operation see the converted path rather than the raw one.
    getPathConverter().convertPath(systemEnv, telbetixObjectPathTo, getVariableManager().getProviderPaths());
    getPathChecker().checkAuthorized(systemEnv, telbetixObjectPathTo, getVariableManager().getProviderPaths());


    // Without an encoding parameter the content is encoded as UTF-8; a given name is upper-cased,
    // so "utf-16" becomes "UTF-16". An unknown name makes getBytes throw
    // UnsupportedEncodingException, which is an IOException.
    String encoding = (getFunChecker().getWriEnc(fun) == null) ? "UTF-8"
        : getFunChecker().getWriEnc(fun).toUpperCase();

    // Stays false only on the ASK path, where nothing is written and no executed-function message
    // is added; the NO path throws before reaching the write.
    boolean write = false;
    // A new file is created empty and then receives the content through the same write, so
    // the file ends up holding exactly the content.
    if (!Files.exists(telbetixObjectPathTo.getPath())) {
      // createDirectories creates any missing parents and succeeds when they already exist, so
      // only the file itself is new.
      Files.createDirectories(telbetixObjectPathTo.getPath().getParent());
      Files.createFile(telbetixObjectPathTo.getPath());
      write = true;
    } else {
      // Checks
      getPathChecker().checkIsFile(telbetixObjectPathTo.getPath());

      // With "NO" the call fails, and with "ASK" only a prompt offering OVERW or APPEND is
      // returned and nothing is written. "OVERW" replaces the existing content; any other value,
      // including none, appends to it.
      if ("NO".equals(getFunChecker().getWriOverw(fun))) {
        throw new FileServiceException(getTelbetixMessageBuilder().buildExistentFile());
      } else if ("ASK".equals(getFunChecker().getWriOverw(fun))) {
        // the fun's TXT is masked as "TXT(...)": put the extracted content back for the message
        String funWithInput = fun.toString().replace("TXT(...)", "TXT(" + fileContent + ")");
        processResult.getTelbetixMessages().add(
            getTelbetixMessageBuilder().buildAskForOverwrite(funWithInput, telbetixObjectPathTo, FileServiceConstants.WRI_PARAM_OVERW, "APPEND"));
      } else {
        write = true;
      }
    }

    if (write) {
      byte[] fileContentBytes = fileContent.getBytes(encoding);
      // OVERW truncates before writing, so the file holds exactly these bytes; any other value
      // leaves the old bytes in front of the new ones.
      FileUtils.writeFile(telbetixObjectPathTo.getPath(), fileContentBytes,
          "OVERW".equals(getFunChecker().getWriOverw(fun)) ? StandardOpenOption.TRUNCATE_EXISTING : StandardOpenOption.APPEND);
      processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildExecutedFunction());
    }

    // Puts back the input saved before masking, so the caller gets the fun back with its original
    // input.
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
