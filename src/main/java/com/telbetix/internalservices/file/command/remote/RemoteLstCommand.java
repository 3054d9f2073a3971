/*
 * Lists the immediate entries of a remote directory object, or offers to create the directory when
 * the fun asks for that. execute validates the fun and its first object, converts the path against
 * the provider paths and checks authorization on the result. When isRemoteLstPopCre or
 * isRemoteLstAskCre holds, a missing directory yields only a creation popup; without either flag,
 * a missing path fails in checkExists. An existing path must be a directory, which is scanned one
 * level deep with the filter from buildPathFilter, and the scanned children become the result's
 * paths.
 */
package com.telbetix.internalservices.file.command.remote;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.builder.UiPopupBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.command.FunCommand;
import com.telbetix.internalservices.file.commons.file.PathType;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathUtils;
import com.telbetix.internalservices.file.commons.file.filter.PathFilter;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;
import java.nio.file.Files;

import javax.inject.Inject;

public class RemoteLstCommand implements FunCommand {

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
  UiPopupBuilder uiPopupBuilder;

  @Override
  public FileServiceMethodType getMethodType() {
    return FileServiceMethodType.REMOTE_LST_METHOD;
  }

  /**
   * The getters and setters only expose and replace the injected collaborators; execute reads them
   * through the getters, so a replaced instance takes effect on the next call.
   */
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

  public UiPopupBuilder getUiPopupBuilder() {
    return uiPopupBuilder;
  }

  public void setUiPopupBuilder(UiPopupBuilder uiPopupBuilder) {
    this.uiPopupBuilder = uiPopupBuilder;
  }

  @Override
  public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {

    ProcessResult processResult = new ProcessResult();

    // The checks come before index 0 of the objects is read, and only that first object is listed.
    getFunChecker().checkImplementedParams(fun, getMethodType());
    getFunChecker().checkNotEmptyArguments(fun, 1);

    TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder
        .buildFromTelbetixObject(fun.getTelbetixObjs()[0]);

    // The object must describe a remote directory before its path is converted, and authorization
    // is checked on the converted path.
    getTelbetixObjectChecker().checkIsRemoteDirObject(telbetixObjectPath);
    getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
    getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());

    // Either flag turns a missing directory into a popup instead of an error. An existing path
    // falls through to the directory check below, just as in the unflagged case.
    if (getFunChecker().isRemoteLstPopCre(fun) || getFunChecker().isRemoteLstAskCre(fun)) {
      if (!Files.exists(telbetixObjectPath.getPath())) {
        // The popup carries the codice of the original object rather than the converted path, and
        // the early return skips scanning.
        processResult.setUiPopup(getUiPopupBuilder().buildCreateRemoteDir(fun.getTelbetixObjs()[0].getCodice()));
        return processResult;
      }
    } else {
      getPathChecker().checkExists(telbetixObjectPath);
    }

    // Reached only for existing paths; a path that exists but is not a directory is stopped here
    // instead of being listed.
    getPathChecker().checkIsDir(telbetixObjectPath.getPath());
    // The scan fills the children of telbetixObjectPath, and those children become the result.
    TelbetixObjectPathUtils.scan(telbetixObjectPath, buildPathFilter(fun), 1);
    processResult.setTelbetixObjectPaths(telbetixObjectPath.getChildren());
    return processResult;
  }

  /**
   * Protected so a subclass can narrow the listing; this version ignores the fun, sets
   * PathType.ALL and sets no other filter field.
   */
  protected PathFilter buildPathFilter(FUN fun) {
    PathFilter pathFilter = new PathFilter();
    pathFilter.setPathType(PathType.ALL);
    return pathFilter;
  }
}
