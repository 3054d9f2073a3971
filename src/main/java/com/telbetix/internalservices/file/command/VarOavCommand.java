/*
 * Binds the VAROAV method type to the behaviour inherited from AbstractVarOavCommand. The class
 * adds no logic of its own. It holds three injected collaborators and returns them from getters
 * that override those declared by the base class, and its setters let each collaborator be
 * replaced without injection.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.variable.VariableManager;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VarOavCommand extends AbstractVarOavCommand {

  protected static final Logger LOGGER = LoggerFactory.getLogger(VarOavCommand.class);

  @Inject
  FunChecker funChecker;
  @Inject
  VariableManager variableManager;
  @Inject
  TelbetixMessageBuilder telbetixMessageBuilder;

  /**
   * The value is fixed for every instance, and it is the only thing besides the collaborators that
   * this class adds to its base.
   */
  @Override
  public FileServiceMethodType getMethodType() {
    return FileServiceMethodType.VAROAV_METHOD;
  }

  @Override
  public FunChecker getFunChecker() {
    return funChecker;
  }

  public void setFunChecker(FunChecker funChecker) {
    this.funChecker = funChecker;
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

}
