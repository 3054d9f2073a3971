/*
 * Routes the remote new-directory method to the newDir routine inherited from
 * AbstractNewDirCommand. execute passes the system environment and fun through unchanged and
 * returns newDir's result as is, so any validation, path conversion or creation is left to newDir.
 * The class supplies the REMOTE_NEW method type and six injected collaborators, exposed through
 * getters that override those declared by the base class.
 */
package com.telbetix.internalservices.file.command.remote;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.command.AbstractNewDirCommand;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteNewCommand extends AbstractNewDirCommand {

  protected static final Logger LOGGER = LoggerFactory.getLogger(RemoteNewCommand.class);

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
   * Apart from the collaborators, this value is the only thing the class adds to the
   * AbstractNewDirCommand wiring.
   */
  @Override
  public FileServiceMethodType getMethodType() {
    return FileServiceMethodType.REMOTE_NEW_METHOD;
  }

  /**
   * No checks run before the delegation, so a malformed fun reaches newDir as received.
   */
  @Override
  public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
    return newDir(systemEnv, fun);
  }

  /**
   * Each getter override returns the injected field directly, and it returns null when nothing was
   * injected or set.
   */
  @Override
  public FunChecker getFunChecker() {
    return funChecker;
  }

  /**
   * The setters allow the collaborators to be swapped without an injector, and the getters then
   * return the swapped instances.
   */
  public void setFunChecker(FunChecker funChecker) {
    this.funChecker = funChecker;
  }

  @Override
  public PathChecker getPathChecker() {
    return pathChecker;
  }

  public void setPathChecker(PathChecker pathChecker) {
    this.pathChecker = pathChecker;
  }

  @Override
  public PathConverter getPathConverter() {
    return pathConverter;
  }

  public void setPathConverter(PathConverter pathConverter) {
    this.pathConverter = pathConverter;
  }

  @Override
  public VariableManager getVariableManager() {
    return variableManager;
  }

  public void setVariableManager(VariableManager variableManager) {
    this.variableManager = variableManager;
  }

  @Override
  public TelbetixMessageBuilder getTelbetixMessageBuilder() {
    return telbetixMessageBuilder;
  }

  public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
    this.telbetixMessageBuilder = telbetixMessageBuilder;
  }

  @Override
  public TelbetixObjectChecker getTelbetixObjectChecker() {
    return telbetixObjectChecker;
  }

  public void setTelbetixObjectChecker(TelbetixObjectChecker telbetixObjectChecker) {
    this.telbetixObjectChecker = telbetixObjectChecker;
  }

}
