/*
 * Resolves a remote file object to a local TelbetixObjectPath without reading or changing the
 * file. execute validates the fun and its first object, converts the object's path against the
 * provider paths and checks authorization on the converted path. An existing target yields one
 * local TelbetixObjectPath built from the converted path and its conversion data. A missing target
 * yields only an inexistent-file message and no paths, not an exception.
 */
package com.telbetix.internalservices.file.command.remote;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.command.FunCommand;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RemoteGetCommand implements FunCommand {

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

  @Override
  public FileServiceMethodType getMethodType() {
    return FileServiceMethodType.REMOTE_GET_METHOD;
  }

  @Override
  public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {

    ProcessResult processResult = new ProcessResult();

    // These checks run before index 0 of the objects is read, and only that first object is used.
    getFunChecker().checkImplementedParams(fun, getMethodType());
    getFunChecker().checkNotEmptyArguments(fun, 1);

    TelbetixObjectPath telbetixObjectPath = TelbetixObjectPathBuilder
        .buildFromTelbetixObject(fun.getTelbetixObjs()[0]);
    // The object check sees the raw object, before convertPath changes the path it carries;
    // authorization then runs on the converted path.
    getTelbetixObjectChecker().checkIsRemoteFileObject(telbetixObjectPath);
    getPathConverter().convertPath(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());
    getPathChecker().checkAuthorized(systemEnv, telbetixObjectPath, getVariableManager().getProviderPaths());

    // Files.exists follows symbolic links and returns false when existence cannot be determined,
    // which also lands in the message branch.
    if (Files.exists(telbetixObjectPath.getPath())) {
      // Checks
      getPathChecker().checkIsCoherentWithObject(telbetixObjectPath.getPath(), telbetixObjectPath.getTelbetixObject());

      List<TelbetixObjectPath> telbetixObjectPaths = new ArrayList<>();

      // create a local path
      TelbetixObjectPath telbetixObjectPathCopy = TelbetixObjectPathBuilder
          .buildLocalFromPath(telbetixObjectPath.getPath(), telbetixObjectPath.getPathConversion());

      // The list holds exactly one entry here, the local copy; the original telbetixObjectPath is
      // not part of the result.
      telbetixObjectPaths.add(telbetixObjectPathCopy);

      processResult.setTelbetixObjectPaths(telbetixObjectPaths);

    } else {

      // No exception is raised here, so a caller must inspect the messages to tell a missing file
      // apart from a found one.
      processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildInexistentFile(telbetixObjectPath));
    }

    return processResult;
  }

  /**
   * Plain accessors; the setters let each collaborator be replaced without injection.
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

  public TelbetixObjectChecker getTelbetixObjectChecker() {
    return telbetixObjectChecker;
  }

  public void setTelbetixObjectChecker(TelbetixObjectChecker telbetixObjectChecker) {
    this.telbetixObjectChecker = telbetixObjectChecker;
  }

  public TelbetixMessageBuilder getTelbetixMessageBuilder() {
    return telbetixMessageBuilder;
  }

  public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
    this.telbetixMessageBuilder = telbetixMessageBuilder;
  }
}
