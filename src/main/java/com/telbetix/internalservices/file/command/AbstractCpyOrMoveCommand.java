/*
 * Copies, moves or renames one file or directory named by the first two objects of a FUN command.
 * cpyOrMov and ren each build, convert and authorize the source and destination paths and work out
 * the final destination path. Both then hand over to copyOrMove, which picks the file or the
 * directory routine by checking the real source path on disk. The collaborators come from abstract
 * getters that subclasses supply, and getMethodType decides whether the call moves or copies. If
 * the destination exists and overwrite was not asked for, nothing is copied, moved or deleted; a
 * confirmation message goes into the ProcessResult instead.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceConstants;
import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.FileServiceType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.builder.TelbetixMessageBuilder;
import com.telbetix.internalservices.file.checker.FunChecker;
import com.telbetix.internalservices.file.checker.PathChecker;
import com.telbetix.internalservices.file.checker.TelbetixObjectChecker;
import com.telbetix.internalservices.file.commons.file.FileUtils;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.obj.TelbetixObjectUtils;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.exception.FileServiceException;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractCpyOrMoveCommand implements FunCommand {

	protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractCpyOrMoveCommand.class);

	public abstract FunChecker getFunChecker();

	public abstract PathChecker getPathChecker();

	public abstract PathConverter getPathConverter();

	public abstract VariableManager getVariableManager();

	public abstract TelbetixMessageBuilder getTelbetixMessageBuilder();

	public abstract TelbetixObjectChecker getTelbetixObjectChecker();

	/**
	 * Needs at least two objects, and the source must exist. The destination is worked out from
	 * the kinds of both objects. For file to file, the destination is used as given. For file into
	 * a directory, the source name is appended, so /in/a.txt into /out gives /out/a.txt. For
	 * directory to directory, the destination is used as given, or with the source name appended
	 * when the CpyRoot option is set, so /in/data into /out gives /out/data. Any other pairing
	 * throws FileServiceException.
	 */
	protected ProcessResult cpyOrMov(SystemEnv systemEnv, FUN f) throws IOException {

		ProcessResult processResult = new ProcessResult();

		getFunChecker().checkImplementedParams(f, getMethodType());

		getFunChecker().checkNotEmptyArguments(f, 2);

		TelbetixObjectPath telbetixObjectPathFrom = TelbetixObjectPathBuilder.buildFromTelbetixObject(f.getTelbetixObjs()[0]);
		getTelbetixObjectChecker().checkIsPathObject(telbetixObjectPathFrom);
		// Authorization and existence are checked only after conversion, on the same object that
		// convertPath received.
		getPathConverter().convertPath(systemEnv, telbetixObjectPathFrom, getVariableManager().getProviderPaths());
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPathFrom, getVariableManager().getProviderPaths());
		getPathChecker().checkExists(telbetixObjectPathFrom);

		TelbetixObjectPath telbetixObjectPathTo = TelbetixObjectPathBuilder.buildFromTelbetixObject(f.getTelbetixObjs()[1]);
		// Only a remote put accepts a remote path object as its destination; every other method
		// type needs a local path object.
		if (FileServiceMethodType.REMOTE_PUT_METHOD.equals(getMethodType())) {
			getTelbetixObjectChecker().checkIsRemotePathObject(telbetixObjectPathTo);
		} else {
			getTelbetixObjectChecker().checkIsPathObject(telbetixObjectPathTo);
		}
		getPathConverter().convertPath(systemEnv, telbetixObjectPathTo, getVariableManager().getProviderPaths());
		// The destination is only authorized, not checked for existence, because copying may
		// create it.
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPathTo, getVariableManager().getProviderPaths());

		Path pathTo = telbetixObjectPathTo.getPath();
		Path calculatedPathTo = null;

		if (this.getPathChecker().isCoherentWithFileObject(telbetixObjectPathFrom.getPath(),
				telbetixObjectPathFrom.getTelbetixObject())) {

			if (getPathChecker().isCoherentWithFileObject(pathTo, telbetixObjectPathTo.getTelbetixObject())) {

				calculatedPathTo = pathTo;

			} else if (getPathChecker().isCoherentWithDirObject(pathTo, telbetixObjectPathTo.getTelbetixObject())) {

				calculatedPathTo = pathTo.resolve(telbetixObjectPathFrom.getPath().getFileName());

			} else {
				throw new FileServiceException(getTelbetixMessageBuilder().buildInvalidObj(telbetixObjectPathTo.getTelbetixObject()));
			}

		} else if (this.getPathChecker().isCoherentWithDirObject(telbetixObjectPathFrom.getPath(),
				telbetixObjectPathFrom.getTelbetixObject())) {

			if (this.getPathChecker().isCoherentWithDirObject(pathTo, telbetixObjectPathTo.getTelbetixObject())) {

				calculatedPathTo = pathTo;

				if (getFunChecker().isCpyOrMovCpyRoot(f)) {
					calculatedPathTo = pathTo.resolve(telbetixObjectPathFrom.getPath().getFileName());
				}

			} else {
				throw new FileServiceException(getTelbetixMessageBuilder().buildInvalidObj(telbetixObjectPathTo.getTelbetixObject()));
			}

		} else {
			throw new FileServiceException(getTelbetixMessageBuilder().buildInvalidObj(telbetixObjectPathFrom.getTelbetixObject()));
		}

		// Both options are read from the FUN itself; they decide below whether an existing
		// destination is overwritten, deleted first, or answered with a question.
		boolean isOverw = getFunChecker().isCpyOrMovOverw(f);

		boolean isDelDest = getFunChecker().isCpyOrMovDelDest(f);

		// Wraps the computed path in a new object, using the destination object as its template.
		TelbetixObjectPath telbetixObjectPathCalculatedTo = TelbetixObjectPathBuilder.buildFromPathAndTemplate(calculatedPathTo,
				telbetixObjectPathTo);

		this.copyOrMove(getMethodType(), telbetixObjectPathFrom, telbetixObjectPathCalculatedTo, isOverw, isDelDest, f, processResult);

		return processResult;

	}

	/**
	 * Unlike cpyOrMov, the source must also match its object's kind. The second object is either a
	 * full path or a bare file name. A bare name is placed beside the source, so source /in/a.txt
	 * with name b.txt gives /in/b.txt.
	 */
	protected ProcessResult ren(SystemEnv systemEnv, FUN f) throws IOException {

		ProcessResult processResult = new ProcessResult();

		getFunChecker().checkImplementedParams(f, getMethodType());

		getFunChecker().checkNotEmptyArguments(f, 2);

		TelbetixObjectPath telbetixObjectPathFrom = TelbetixObjectPathBuilder.buildFromTelbetixObject(f.getTelbetixObjs()[0]);
		if (FileServiceType.REMOTE_FILE_SERVICE.equals(getMethodType().getFileServiceType())) {
			getTelbetixObjectChecker().checkIsRemotePathObject(telbetixObjectPathFrom);
		} else {
			getTelbetixObjectChecker().checkIsPathObject(telbetixObjectPathFrom);
		}
		getPathConverter().convertPath(systemEnv, telbetixObjectPathFrom, getVariableManager().getProviderPaths());
		getPathChecker().checkAuthorized(systemEnv, telbetixObjectPathFrom, getVariableManager().getProviderPaths());
		getPathChecker().checkExists(telbetixObjectPathFrom);
		getPathChecker().checkIsCoherentWithObject(telbetixObjectPathFrom.getPath(), telbetixObjectPathFrom.getTelbetixObject());

		TelbetixObjectPath telbetixObjectPathTo = TelbetixObjectPathBuilder.buildFromTelbetixObject(f.getTelbetixObjs()[1]);
		if (TelbetixObjectUtils.isPathObject(telbetixObjectPathTo.getTelbetixObject())) {
			getPathConverter().convertPath(systemEnv, telbetixObjectPathTo, getVariableManager().getProviderPaths());
			getPathChecker().checkAuthorized(systemEnv, telbetixObjectPathTo, getVariableManager().getProviderPaths());
			// Missing parent directories are created here, before the coherence check and before
			// any overwrite question further on.
			if (!Files.isDirectory(telbetixObjectPathTo.getPath().getParent())) {
				telbetixObjectPathTo.getPath().getParent().toFile().mkdirs();
			}
			getPathChecker().checkIsCoherentWithObject(telbetixObjectPathTo.getPath(), telbetixObjectPathTo.getTelbetixObject());
		} else {
			getTelbetixObjectChecker().checkIsFileNameObject(f.getTelbetixObjs()[1]);
			String newName = getPathConverter().convertIntoFileName(systemEnv, f.getTelbetixObjs()[1].getCodice());
			Path calculatedPathTo = telbetixObjectPathFrom.getPath().getParent().resolve(newName);
			telbetixObjectPathTo = TelbetixObjectPathBuilder.buildFromPathAndTemplate(calculatedPathTo, telbetixObjectPathFrom);
		}

		boolean isOverw = getFunChecker().isCpyOrMovOverw(f);

		// A rename always deletes the destination first, so an existing destination directory is
		// removed, when overwrite is allowed, rather than merged into.
		boolean isDelDest = true;

		this.copyOrMove(getMethodType(), telbetixObjectPathFrom, telbetixObjectPathTo, isOverw, isDelDest, f, processResult);

		return processResult;

	}

	/**
	 * The choice uses Files.isDirectory on the converted source path, not the kind of object the
	 * caller declared.
	 */
	private void copyOrMove(FileServiceMethodType methodType, TelbetixObjectPath telbetixObjectPathFrom,
			TelbetixObjectPath telbetixObjectPathTo, boolean isOverw, boolean isDelDest, FUN f, ProcessResult processResult)
			throws IOException {

		LOGGER.info("Copying/moving from " + telbetixObjectPathFrom.getPath() + " to " + telbetixObjectPathTo.getPath());

		if (!Files.isDirectory(telbetixObjectPathFrom.getPath())) {
			this.copyOrMoveFile(methodType, telbetixObjectPathFrom, telbetixObjectPathTo, isOverw, isDelDest, f, processResult);
		} else {
			this.copyOrMoveDir(methodType, telbetixObjectPathFrom, telbetixObjectPathTo, isOverw, isDelDest, f, processResult);
		}

	}

	private void copyOrMoveDir(FileServiceMethodType methodType, TelbetixObjectPath telbetixObjectPathFrom,
			TelbetixObjectPath telbetixObjectPathTo, boolean isOverw, boolean isDelDest,
			FUN f, ProcessResult processResult) throws IOException {

		// Path.startsWith compares whole name elements, so /a/bc is not treated as inside /a/b.
		// A destination that holds the source cannot be deleted first without losing the source.
		if (telbetixObjectPathFrom.getPath().compareTo(telbetixObjectPathTo.getPath()) == 0
				|| (isDelDest && telbetixObjectPathFrom.getPath().startsWith(telbetixObjectPathTo.getPath()))) {
			// The source path is the same as the destination, or the destination holds the source
			// while delete-destination is on.
			throw new FileServiceException(getTelbetixMessageBuilder().buildCopyDirIntoItself());
		} else if (telbetixObjectPathTo.getPath().startsWith(telbetixObjectPathFrom.getPath())) {
			throw new FileServiceException(getTelbetixMessageBuilder().buildCopyIntoChild());
		}

		// An existing destination without overwrite only adds a question; the wording depends on
		// whether the destination would be deleted first.
		if (Files.exists(telbetixObjectPathTo.getPath()) && !isOverw) {

			if (isDelDest) {
				processResult.getTelbetixMessages().add(
						getTelbetixMessageBuilder().buildAskForCpyDirDeleteAndOverwrite(f.toString(), telbetixObjectPathTo));
			} else {
				processResult.getTelbetixMessages()
				.add(getTelbetixMessageBuilder().buildAskForCpyDirOverwrite(f.toString(), telbetixObjectPathTo));
			}

		} else {

			// Deleting first leaves the destination absent, so the move branch below can use a
			// single Files.move.
			if (isDelDest && Files.exists(telbetixObjectPathTo.getPath())) {
				LOGGER.info("Deleting path " + telbetixObjectPathTo.getPath());
				FileUtils.deletePath(telbetixObjectPathTo.getPath());
			}

			boolean success = false;
			// A move is tried only when the destination is absent. Otherwise it falls back to
			// copying into the existing directory and then deleting the source.
			if (isAMoveFunction(methodType)) {
				if (!Files.exists(telbetixObjectPathTo.getPath())) {

					LOGGER.info("Move path from " + telbetixObjectPathFrom.getPath() + " to " + telbetixObjectPathTo.getPath());

					Files.createDirectories(telbetixObjectPathTo.getPath().getParent());
					Files.move(telbetixObjectPathFrom.getPath(), telbetixObjectPathTo.getPath());

					processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildExecutedFunction());

					success = true;
				}
			}

			if (!success) {

				LOGGER.info(
						"Copying path from " + telbetixObjectPathFrom.getPath() + " to " + telbetixObjectPathTo.getPath());

				// The destination directory itself is created before copyDirectory runs, so the
				// copy has an existing target to fill.
				Files.createDirectories(telbetixObjectPathTo.getPath());
				FileUtils.copyDirectory(telbetixObjectPathFrom.getPath(), telbetixObjectPathTo.getPath());

				processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildExecutedFunction());

				// The source is deleted only after the copy has finished; if the copy throws, the
				// source is left in place.
				if (isAMoveFunction(methodType)) {
					LOGGER.info("Deleting path " + telbetixObjectPathFrom.getPath());
					FileUtils.deletePath(telbetixObjectPathFrom.getPath());
				}
			}

		}
	}

	private void copyOrMoveFile(FileServiceMethodType methodType, TelbetixObjectPath telbetixObjectPathFrom,
			TelbetixObjectPath telbetixObjectPathTo, boolean isOverw, boolean isDelDest,
			FUN f, ProcessResult processResult) throws IOException {

		// Two equal paths would copy a file onto itself, so this is rejected before any existence
		// check.
		if (telbetixObjectPathFrom.getPath().compareTo(telbetixObjectPathTo.getPath()) == 0) {
			throw new FileServiceException(getTelbetixMessageBuilder().buildCopyFileIntoItself(telbetixObjectPathFrom));
		}

		// The question names the overwrite parameter and its first accepted yes value, so the
		// caller can repeat the command with overwrite on.
		if (Files.exists(telbetixObjectPathTo.getPath()) && !isOverw) {

			processResult.getTelbetixMessages()
					.add(getTelbetixMessageBuilder().buildAskForOverwrite(f.toString(), telbetixObjectPathTo,
							FileServiceConstants.CPY_MOV_PARAM_OVERW,
							FileServiceConstants.CPY_MOV_TYPE_PARAM_OVERW_YES[0]));

		} else {

			boolean success = false;
			if (isAMoveFunction(methodType)) {

				// With overwrite on and an existing destination, the move becomes a copy with
				// REPLACE_EXISTING followed by deleting the source.
				if (!Files.exists(telbetixObjectPathTo.getPath())) {

					LOGGER.info("Move path from " + telbetixObjectPathFrom.getPath() + " to " + telbetixObjectPathTo.getPath());

					Files.createDirectories(telbetixObjectPathTo.getPath().getParent());
					Files.move(telbetixObjectPathFrom.getPath(), telbetixObjectPathTo.getPath());

					processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildExecutedFunction());

					success = true;

				}

			}

			if (!success) {

				LOGGER.info(
						"Copying path from " + telbetixObjectPathFrom.getPath() + " to " + telbetixObjectPathTo.getPath());

				Files.createDirectories(telbetixObjectPathTo.getPath().getParent());
				Files.copy(telbetixObjectPathFrom.getPath(), telbetixObjectPathTo.getPath(), StandardCopyOption.REPLACE_EXISTING);

				processResult.getTelbetixMessages().add(getTelbetixMessageBuilder().buildExecutedFunction());

				if (isAMoveFunction(methodType)) {
					LOGGER.info("Deleting path " + telbetixObjectPathFrom.getPath());
					FileUtils.deletePath(telbetixObjectPathFrom.getPath());
				}
			}

		}

	}

	/**
	 * Only MOV, REN and REMOTE_REN count as moves. Every other method type, remote put included,
	 * copies and keeps the source.
	 */
	private boolean isAMoveFunction(FileServiceMethodType methodType) {
		return FileServiceMethodType.MOV_METHOD.equals(methodType)
				|| FileServiceMethodType.REN_METHOD.equals(methodType)
				|| FileServiceMethodType.REMOTE_REN_METHOD.equals(methodType);
	}

}
