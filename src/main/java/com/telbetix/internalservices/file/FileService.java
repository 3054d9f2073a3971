/*
 * Exposes file operations as named service functions. Each handler logs the incoming FUN, asks
 * funCommandFactory for the command of its FileServiceMethodType, runs it against the shared
 * systemEnv, and passes the ProcessResult to a builder that shapes a table, tree node, feedback or
 * htm reply. If anything inside the try throws, the handler logs it and asks the same kind of
 * builder to build a reply from the exception, so a failed command comes back as data rather than
 * as a thrown exception. The two stream functions skip this wrapping, delegate straight to
 * streamManager and let exceptions propagate. Every command and stream call reads the one
 * systemEnv field, so setSystemEnv changes the environment for all later calls.
 */
package com.telbetix.internalservices.file;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.FbkDataBuilder;
import com.telbetix.internalservices.file.builder.TelbetixHtmBuilder;
import com.telbetix.internalservices.file.builder.st.TelbetixTableBuilderFactory;
import com.telbetix.internalservices.file.builder.st.TelbetixTableBuilderType;
import com.telbetix.internalservices.file.builder.stn.TelbetixTreeNodeBuilderFactory;
import com.telbetix.internalservices.file.builder.stn.TelbetixTreeNodeBuilderType;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.command.FunCommandFactory;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.StreamManager;
import com.telbetix.service.Function;
import com.telbetix.service.FunctionDescription;
import com.telbetix.service.Service;
import com.telbetix.service.ServiceDescription;
import com.telbetix.service.StreamFunction;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.htm.TelbetixHtm;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.InputStream;
import java.util.Objects;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ServiceDescription("Service that deals with files handling (J1 smeupobjs)")
@Service("JA_00_05")
public class FileService extends AbstractFileService {
	
	/**
	 * Shared by all handlers: one info line per call, plus one error line with the stack trace
	 * when a command or builder fails.
	 */
	protected static final Logger LOGGER = LoggerFactory.getLogger(FileService.class);
	
	/**
	 * Source of the command object for each FileServiceMethodType; every FUN handler goes through
	 * it before any builder runs.
	 */
	@Inject
	private FunCommandFactory funCommandFactory;
	/**
	 * Table builders are chosen by TelbetixTableBuilderType, and each handler uses the same type
	 * on its success path and its exception path, so both replies come from one builder.
	 */
	@Inject
	private TelbetixTableBuilderFactory telbetixTableBuilderFactory;
	/**
	 * Same pattern for tree replies: LIS.RIC uses WITH_EXEC, the tree form of LIS.TRE uses SIMPLE,
	 * and FND and CHK share FILE_EXISTENCE.
	 */
	@Inject
	private TelbetixTreeNodeBuilderFactory telbetixTreeNodeBuilderFactory;
	/**
	 * Builds feedback replies for the operations that change files (delete, copy, move, rename,
	 * create, write); on failure only DEL and DEL.ALL pass it an extra flag.
	 */
	@Inject
	private FbkDataBuilder fbkDataBuilder;
	/**
	 * Used only by REA: buildContent on success, build(exc) on failure.
	 */
	@Inject
	private TelbetixHtmBuilder telbetixHtmBuilder;
	/**
	 * Reads options out of a FUN: the listing detail flag, the delete-message flag and the text
	 * encoding. It is called inside the try on success paths, so its own failures there also
	 * become error replies.
	 */
	@Inject
	private FunChecker funChecker;
	/**
	 * Carries out the raw stream transfers and receives systemEnv on every call.
	 */
	@Inject
	private StreamManager streamManager;

	/**
	 * Environment handed to every command and stream call. The constructors reject null, while
	 * setSystemEnv stores its argument as given.
	 */
	private SystemEnv systemEnv;
	
	@Override
	public boolean isRemote() {
		return false;
	}

	public FileService() {
		this(new SystemEnv());
	}
	
	public FileService(SystemEnv systemEnv) {
		// requireNonNull throws here, so a missing environment fails at construction rather than
		// inside a later command.
		this.systemEnv = Objects.requireNonNull(systemEnv);
	}

	public SystemEnv getSystemEnv() {
		return systemEnv;
	}

	@Override
	public void setSystemEnv(SystemEnv systemEnv) {
		// Takes effect for every later command and stream call on this instance.
		this.systemEnv = systemEnv;
	}

	@FunctionDescription("List files and subdirs inside a path")
	@Function("LIS.ALL")
	public TelbetixTable lisAll(FUN f) {
		// f.toString() runs before the try, so a null FUN throws NullPointerException straight to
		// the caller instead of becoming an error table; the same holds in every handler that logs
		// f.
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.LISALL_METHOD).execute(systemEnv, f);
			// The PATH_LIST builder is told through funChecker.isLisTypeDet(f) whether detailed
			// rows were requested. LIS.ALL and LIS.FIL differ only in the command type, sharing
			// this builder and flag.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_LIST).
					build(f, processResult, funChecker.isLisTypeDet(f));
		} catch (Exception exc) {
			// The message is empty, so the exception and its stack trace are the whole log entry;
			// every handler logs failures this way.
			LOGGER.error("", exc);
			// If building the error reply itself throws, that exception leaves the method, since
			// nothing catches it.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_LIST).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("List files inside a path")
	@Function("LIS.FIL")
	public TelbetixTable lisFil(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.LISFIL_METHOD).execute(systemEnv, f);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_LIST).
					build(f, processResult, funChecker.isLisTypeDet(f));
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_LIST).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("Return names of files and subdir inside a path")
	@Function("LIS.NAM")
	public TelbetixTable lisNam(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.LISNAM_METHOD).execute(systemEnv, f);
			// LIS.NAM swaps in the PATH_NAMES_LIST builder but keeps the same detail flag.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_NAMES_LIST).
					build(f, processResult, funChecker.isLisTypeDet(f));
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_NAMES_LIST).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("List file types")
	@Function("LIS.IMG")
	public TelbetixTable lisImg(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.LISIMG_METHOD).execute(systemEnv, f);
			// LIS.IMG uses the IMAGE_LIST builder with the same detail flag as the other LIS table
			// handlers.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.IMAGE_LIST).
					build(f, processResult, funChecker.isLisTypeDet(f));
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.IMAGE_LIST).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("Return subdirs inside a path into a tree structure")
	@Function("LIS.RIC")
	public TelbetixTreeNode lisRic(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTreeNode telbetixTreeNode = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.LISRIC_METHOD).execute(systemEnv, f);
			// The WITH_EXEC tree builder gets only the ProcessResult, not the FUN, so nothing from
			// f reaches the reply except through the command.
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.WITH_EXEC).build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.WITH_EXEC).build(exc);
		}
		return telbetixTreeNode;
	}

	@FunctionDescription("Return subfiles inside a path into a tree structure")
	@Function("LIS.TRE")
	public TelbetixTreeNode lisTreTre(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTreeNode telbetixTreeNode = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.LISTRE_METHOD).execute(systemEnv, f);
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.SIMPLE).build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.SIMPLE).build(exc);
		}
		return telbetixTreeNode;
	}

	@FunctionDescription("Return subfiles inside a path into a table structure")
	@Function("LIS.TRE")
	public TelbetixTable lisTreExb(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.LISTRE_METHOD).execute(systemEnv, f);
			// The detail flag is fixed to false here, while the other LIS table handlers ask
			// funChecker.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_LIST).build(f, processResult, false);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_LIST).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("List file types")
	@Function("LIS.TIP")
	public TelbetixTable lisTip(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.LISTIP_METHOD).execute(systemEnv, f);
			// FILE_TYPES uses the two-argument build(f, result), with no flag.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.FILE_TYPES).build(f, processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.FILE_TYPES).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("Delete a file or a dir")
	@Function("DEL")
	public FBKData del(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.DEL_METHOD).execute(systemEnv, f);
			// On success the feedback is built from the ProcessResult alone; the FUN plays no part
			// in it.
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			// Failure feedback also gets funChecker.isDelTypeConfDelInfoMsg(f). Because this call
			// sits in the catch, an exception it throws leaves the method without being logged
			// here.
			fbkData = fbkDataBuilder.build(exc, funChecker.isDelTypeConfDelInfoMsg(f));
		}
		return fbkData;
	}

	@FunctionDescription("Delete a file or a dir")
	@Function("DEL.ALL")
	public FBKData delAll(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.DELALL_METHOD).execute(systemEnv, f);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			// Same flag handling as DEL; DEL.ALL differs only in its command type.
			fbkData = fbkDataBuilder.build(exc, funChecker.isDelTypeConfDelInfoMsg(f));
		}
		return fbkData;
	}

	@FunctionDescription("Copy a file or a dir")
	@Function("CPY")
	public FBKData cpy(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.CPY_METHOD).execute(systemEnv, f);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			// Copy, move, rename, create and write failures use the one-argument build(exc), with
			// no flag.
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@FunctionDescription("Move a file or a dir")
	@Function("MOV")
	public FBKData mov(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.MOV_METHOD).execute(systemEnv, f);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@FunctionDescription("Rename a file or a dir")
	@Function("REN")
	public FBKData ren(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REN_METHOD).execute(systemEnv, f);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@FunctionDescription("Properties of a file or a dir")
	@Function("PRO")
	public TelbetixTable pro(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.PRO_METHOD).execute(systemEnv, f);
			// PATH_PROPS builds the properties table from both f and the result, and builds the
			// error reply too.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_PROPS).build(f, processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.PATH_PROPS).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("Create a new dir")
	@Function("NEW.DIR")
	public FBKData newDir(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		FBKData fbkData = null;
		try {
			// NEW.DIR and NEW carry the same description but run different commands, NEWDIR_METHOD
			// and NEW_METHOD.
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.NEWDIR_METHOD).execute(systemEnv, f);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@FunctionDescription("Create a new dir")
	@Function("NEW")
	public FBKData createNew(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.NEW_METHOD).execute(systemEnv, f);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@FunctionDescription("Read a file and return its content in a htm")
	@Function("REA")
	public TelbetixHtm rea(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixHtm telbetixHtm = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REA_METHOD).execute(systemEnv, f);
			// The encoding from funChecker.getReaTxtEncod(f) goes to buildContent; REA.TXT reads
			// it the same way for its table.
			telbetixHtm = telbetixHtmBuilder.buildContent(processResult, funChecker.getReaTxtEncod(f));
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixHtm = telbetixHtmBuilder.build(exc);
		}
		return telbetixHtm;
	}

	@FunctionDescription("Read a file and return its content in a table")
	@Function("REA.TXT")
	public TelbetixTable reaTxt(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.REATXT_METHOD).execute(systemEnv, f);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.FILE_CONTENT).
					build(f, processResult, funChecker.getReaTxtEncod(f));
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.FILE_CONTENT).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("Check if a file or a dir exists")
	@Function("FND")
	public TelbetixTreeNode fnd(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTreeNode telbetixTreeNode = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.FND_METHOD).execute(systemEnv, f);
			// FND and CHK run different commands but share the FILE_EXISTENCE builder, so both
			// answer in the same tree shape.
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.FILE_EXISTENCE).build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.FILE_EXISTENCE).build(exc);
		}
		return telbetixTreeNode;
	}

	@FunctionDescription("Check if a file or a dir exists")
	@Function("CHK")
	public TelbetixTreeNode chk(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTreeNode telbetixTreeNode = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.CHK_METHOD).execute(systemEnv, f);
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.FILE_EXISTENCE).build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTreeNode = telbetixTreeNodeBuilderFactory.getBuilder(TelbetixTreeNodeBuilderType.FILE_EXISTENCE).build(exc);
		}
		return telbetixTreeNode;
	}

	@FunctionDescription("Obtain the base 64 of the content of a file")
	@Function("GET.B64")
	public TelbetixTable getB64(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.GETB64_METHOD).execute(systemEnv, f);
			// BASE64_CONTENT builds from the FUN and the result with no extra flag.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.BASE64_CONTENT).build(f, processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.BASE64_CONTENT).build(exc);
		}
		return telbetixTable;
	}

	@FunctionDescription("Write a file using the base 64 of the content")
	@Function("PUT.B64")
	public FBKData putB64(FUN f) {
		// Only the function code is logged, so unlike the handlers that log f, a null FUN does not
		// fail before the try; any exception it causes inside the command becomes error feedback.
		LOGGER.info("Executing fun PUT.B64");
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.PUTB64_METHOD).execute(systemEnv, f);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}

	@FunctionDescription("Append a content to a file")
	@Function("WRI")
	public FBKData wri(FUN f) {
		// As in PUT.B64, only the code is logged and f is first touched inside the try.
		LOGGER.info("Executing fun WRI");
		FBKData fbkData = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.WRI_METHOD).execute(systemEnv, f);
			fbkData = fbkDataBuilder.build(processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			fbkData = fbkDataBuilder.build(exc);
		}
		return fbkData;
	}	

	@FunctionDescription("Transfer an input stream into a path")
	@StreamFunction
	public String sendStream(InputStream inputStream, String parentPathS, String fileName) throws Exception {
		// There is no try/catch, so any exception from streamManager reaches the caller; the
		// returned String is whatever sendStream gives back for the parent path and file name.
		return streamManager.sendStream(systemEnv, inputStream, parentPathS, fileName);
	}

	@FunctionDescription("Transfer a file as an input stream from a path")
	@StreamFunction
	public InputStream getStream(String pathS) throws Exception {
		// The stream is returned as streamManager gives it, and exceptions propagate, unlike in
		// the FUN handlers.
		return streamManager.getStream(systemEnv, pathS);
	}	

	@Override
	@FunctionDescription("Return oav of a variable")
	@Function("VAR.OAV")
	public TelbetixTable varOav(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.VAROAV_METHOD).execute(systemEnv, f);
			// VAR_OAV builds with the flag fixed to false, as LIS.TRE's table form does.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.VAR_OAV).
					build(f, processResult, false);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.VAR_OAV).build(exc);
		}
		return telbetixTable;
	}	

	@Override
	@FunctionDescription("Return oav of a path object")
	@Function("OAV")
	public TelbetixTable oav(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.OAV_METHOD).execute(systemEnv, f);
			// OAV and OAV.ROT fulfil the abstract base's contract with the usual pattern, using
			// the two-argument build on the OAV and OAV_ROT builders.
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.OAV).
					build(f, processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.OAV).build(exc);
		}
		return telbetixTable;
	}	

	@Override
	@FunctionDescription("Return oav rotation of a path object")
	@Function("OAV.ROT")
	public TelbetixTable oavRot(FUN f) {
		LOGGER.info("Executing fun " + f.toString());
		TelbetixTable telbetixTable = null;
		try {
			ProcessResult processResult = funCommandFactory.getCommand(FileServiceMethodType.OAVROT_METHOD).execute(systemEnv, f);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.OAV_ROT).
					build(f, processResult);
		} catch (Exception exc) {
			LOGGER.error("", exc);
			telbetixTable = telbetixTableBuilderFactory.getBuilder(TelbetixTableBuilderType.OAV_ROT).build(exc);
		}
		return telbetixTable;
	}	

}
