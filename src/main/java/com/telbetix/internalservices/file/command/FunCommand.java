/*
 * Contract for every file-service command: getMethodType names the FileServiceMethodType the
 * command handles, and execute runs it against a SystemEnv and FUN, returning a ProcessResult.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.telbetix.connector.fun.FUN;

import java.io.IOException;

public interface FunCommand {

    FileServiceMethodType getMethodType();

    ProcessResult execute(SystemEnv systemEnv, FUN fun) throws IOException;
}
