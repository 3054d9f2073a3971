/*
 * Declares what every file service must offer: whether it is remote, a settable system
 * environment, and three functions that turn a FUN into a TelbetixTable.
 */
package com.telbetix.internalservices.file;

import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.table.TelbetixTable;

public abstract class AbstractFileService {
	
	public abstract boolean isRemote();
	
	public abstract void setSystemEnv(SystemEnv systemEnv);
	
	public abstract TelbetixTable varOav(FUN f);
	
	public abstract TelbetixTable oav(FUN f);
	
	public abstract TelbetixTable oavRot(FUN f);

}
