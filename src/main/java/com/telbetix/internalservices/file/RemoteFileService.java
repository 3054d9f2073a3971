/*
 * Exposes remote file operations as service functions that all follow one pattern: log the
 * incoming FUN, fetch the matching command from funCommandFactory, execute it with the shared
 * systemEnv and the FUN, then turn the resulting ProcessResult into the function's output through
 * a builder. The output is a table, a tree node, an HTM link or FBK feedback, depending on the
 * function. If the command or the success builder throws, the exception is logged and a builder of
 * the same kind produces an error output from it instead. Builders and the command factory are
 * injected into fields; systemEnv comes from the constructor.
 */
package com.telbetix.internalservices.file;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.FbkDataBuilder;
import com.telbetix.internalservices.file.builder.TelbetixHtmBuilder;
import com.telbetix.internalservices.file.builder.st.TelbetixTableBuilderFactory;
import com.telbetix.internalservices.file.builder.st.TelbetixTableBuilderType;
import com.telbetix.internalservices.file.builder.stn.TelbetixTreeNodeBuilderFactory;
import com.telbetix.internalservices.file.builder.stn.TelbetixTreeNodeBuilderType;
import com.telbetix.internalservices.file.command.FunCommandFactory;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.service.Function;
import com.telbetix.service.FunctionDescription;
import com.telbetix.service.Service;
import com.telbetix.service.ServiceDescription;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.htm.TelbetixHtm;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.util.Objects;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ServiceDescription("Service that deals with remote files handling (J8 and J9 smeupobjs)")
@Service("JA_00_55")
public class RemoteFileService extends AbstractFileService {

	protected static final Logger LOGGER = LoggerFactory.getLogger(RemoteFileService.class);
	
	/**
	 * Resolves a FileServiceMethodType to the command that does the remote work; every function
	 * below goes through it.
	 */
	@Inject
	private FunCommandFactory funCommandFactory;

	@Override
	public boolean isRemote() {
		return true;
	}

	@Inject
	private TelbetixTableBuilderFactory telbetixTableBuilderFactory;

	@Inject
	private TelbetixTreeNodeBuilderFactory telbetixTreeNodeBuilderFactory;

	@Inject
	private TelbetixHtmBuilder telbetixHtmBuilder;

	@Inject
	private FbkDataBuilder fbkDataBuilder;
	
	/**
	 * Environment handed to every command execution; it is shared by all functions, so replacing
	 * it affects every later call.
	 */
	private SystemEnv systemEnv;

	/**
	 * Builds a fresh SystemEnv; injected fields are filled only after construction, so none of
	 * them can be used here.
	 */
	public RemoteFileService() {
		this(new SystemEnv());
	}

	/**
	 * Objects.requireNonNull rejects a null environment with a NullPointerException.
	 */
	public RemoteFileService(SystemEnv systemEnv) {
		this.systemEnv = Objects.requireNonNull(systemEnv);
	}

	public SystemEnv getSystemEnv() {
		return systemEnv;
	}

	/**
	 * Swaps the environment used by all later command executions.
	 */
	@Override
	public void setSystemEnv(SystemEnv systemEnv) {
		this.systemEnv = systemEnv;
	}

	@FunctionDescription("List files and subdirs inside a remote path")
	@Function("LST")
	public TelbetixTable lst(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_LST_METHOD)
					.execute(systemEnv, fun);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.REMOTE_PATH_LIST).build(fun,
					processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.REMOTE_PATH_LIST).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("Obtain a local resource (into a tree structure) from a remote one")
	@Function("GET")
	public TelbetixTreeNode getTre(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		TelbetixTreeNode telbetixTreeNode = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_GET_METHOD)
					.execute(systemEnv, fun);
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.SIMPLE)
					.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.SIMPLE).build(exc);
		}
		return telbetixTreeNode;
	}

	@FunctionDescription("Obtain a local resource (into an htm structure) from a remote one")
	@Function("GET")
	public TelbetixHtm getHtm(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		TelbetixHtm telbetixHtm = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_GET_METHOD)
					.execute(systemEnv, fun);
			telbetixHtm = telbetixHtmBuilder.buildLink(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixHtm = telbetixHtmBuilder.build(exc);
		}
		return telbetixHtm;
	}

	@FunctionDescription("Copy a local resource to a remote one")
	@Function("PUT")
	public FBKData put(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_PUT_METHOD)
					.execute(systemEnv, fun);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@FunctionDescription("Delete a remote file or a remote dir")
	@Function("DEL")
	public FBKData del(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_DEL_METHOD)
					.execute(systemEnv, fun);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@FunctionDescription("Create a new remote dir")
	@Function("NEW")
	public FBKData newDir(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_NEW_METHOD)
					.execute(systemEnv, fun);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@FunctionDescription("Rename a remote file or a remote dir")
	@Function("REN")
	public FBKData ren(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_REN_METHOD)
					.execute(systemEnv, fun);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@Override
	@FunctionDescription("Return oav of a variable")
	@Function("VAR.OAV")
	public TelbetixTable varOav(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_VAROAV_METHOD)
					.execute(systemEnv, fun);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.VAR_OAV).build(fun, processResult,
					false);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.VAR_OAV).build(exc);
		}
		return telbetixTable;
	}

	@Override
	@FunctionDescription("Return oav of a remote path object")
	@Function("OAV")
	public TelbetixTable oav(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_OAV_METHOD)
					.execute(systemEnv, fun);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.OAV).build(fun, processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.OAV).build(exc);
		}
		return telbetixTable;
	}

	@Override
	@FunctionDescription("Return oav rotation of a remote path object")
	@Function("OAV.ROT")
	public TelbetixTable oavRot(FUN fun) {
		LOGGER.info("Executing fun " + fun.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REMOTE_OAVROT_METHOD)
					.execute(systemEnv, fun);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.OAV_ROT).build(fun, processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.OAV_ROT).build(exc);
		}
		return telbetixTable;
	}

}
