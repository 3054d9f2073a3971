/*
 * Handles the NEW request by passing it unchanged to newDir, inherited from AbstractNewDirCommand.
 * Apart from its class name and logger, this class matches NewDirCommand and differs only in the
 * method type it reports: NEW_METHOD instead of NEWDIR_METHOD.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewCommand extends AbstractNewDirCommand {
	protected static final Logger LOGGER = LoggerFactory.getLogger(NewCommand.class);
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
		// This is the only member whose result differs from NewDirCommand, so both requests take
		// the same newDir path and carry different method types.
		return FileServiceMethodType.NEW_METHOD;
	}

	@Override
	public ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException {
		// execute adds nothing before or after newDir, so any argument or path checks for the new
		// directory happen in the inherited method.
		return newDir(systemEnv, fun);
	}

	@Override
	public FunChecker getFunChecker() {
		return funChecker;
	}

	public void setFunChecker(FunChecker funChecker) {
		// A value set here changes what the overridden getter returns to the base class on later
		// calls.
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
