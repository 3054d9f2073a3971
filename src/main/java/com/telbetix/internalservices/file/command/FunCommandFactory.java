/*
 * Maps each FileServiceMethodType to the command object that handles it. The command instances are
 * injected into fields when the injector creates the factory, and getCommand only chooses among
 * them with a switch; it builds nothing. Callers get the field's own instance, so repeated calls
 * for the same type on one factory return the same object, and any state a command holds is shared
 * between those calls.
 */
package com.telbetix.internalservices.file.command;

import com.telbetix.internalservices.file.FileServiceMethodType;
import com.telbetix.internalservices.file.command.remote.RemoteDelCommand;
import com.telbetix.internalservices.file.command.remote.RemoteGetCommand;
import com.telbetix.internalservices.file.command.remote.RemoteLstCommand;
import com.telbetix.internalservices.file.command.remote.RemoteNewCommand;
import com.telbetix.internalservices.file.command.remote.RemoteOavCommand;
import com.telbetix.internalservices.file.command.remote.RemoteOavRotCommand;
import com.telbetix.internalservices.file.command.remote.RemotePutCommand;
import com.telbetix.internalservices.file.command.remote.RemoteRenCommand;
import com.telbetix.internalservices.file.command.remote.RemoteVarOavCommand;

import javax.inject.Inject;

/**
 * Factory of FunCommands
 * 
 *
 */
public class FunCommandFactory {

	// Injected FunCommands
	@Inject
	LisAllCommand lisAllCommand;
	@Inject
	LisFilCommand lisFilCommand;
	@Inject
	LisNamCommand lisNamCommand;
	@Inject
	LisImgCommand lisImgCommand;
	@Inject
	LisRicCommand lisRicCommand;
	@Inject
	LisTreCommand lisTreCommand;
	@Inject
	LisTipCommand lisTipCommand;
	@Inject
	ProCommand proCommand;
	@Inject
	DelCommand delCommand;
	@Inject
	DelAllCommand delAllCommand;
	@Inject
	NewDirCommand newDirCommand;
	@Inject
	NewCommand newCommand;
	@Inject
	CpyCommand cpyCommand;
	@Inject
	MovCommand movCommand;
	@Inject
	RenCommand renCommand;
	@Inject
	ReaCommand reaCommand;
	@Inject
	ReaTxtCommand reaTxtCommand;
	@Inject
	GetB64Command getB64Command;
	@Inject
	PutB64Command putB64Command;
	@Inject
	WriCommand wriCommand;
	@Inject
	FndCommand fndCommand;
	@Inject
	ChkCommand chkCommand;
	@Inject
	VarOavCommand varOavCommand;
	@Inject
	OavCommand oavCommand;
	@Inject
	OavRotCommand oavRotCommand;

	// Remote commands
	@Inject
	RemoteLstCommand remoteLstCommand;
	@Inject
	RemoteGetCommand remoteGetCommand;
	@Inject
	RemotePutCommand remotePutCommand;
	@Inject
	RemoteDelCommand remoteDelCommand;
	@Inject
	RemoteNewCommand remoteNewCommand;
	@Inject
	RemoteRenCommand remoteRenCommand;
	@Inject
	RemoteVarOavCommand remoteVarOavCommand;
	@Inject
	RemoteOavCommand remoteOavCommand;
	@Inject
	RemoteOavRotCommand remoteOavRotCommand;

	/**
	 * Given a {@link FileServiceMethodType} this object is able to provide the
	 * right Command.
	 */
	public FunCommand getCommand(FileServiceMethodType methodType) {
		// Each case returns the matching injected field. A null methodType makes the switch itself
		// throw NullPointerException before any case is tested. If the factory was built with new
		// instead of by the injector, the fields are still null, and the matching case returns
		// null instead of failing here.
		switch (methodType) {
		case LISALL_METHOD:
			return lisAllCommand;
		case LISFIL_METHOD:
			return lisFilCommand;
		case LISNAM_METHOD:
			return lisNamCommand;
		case LISIMG_METHOD:
			return lisImgCommand;
		case LISRIC_METHOD:
			return lisRicCommand;
		case LISTRE_METHOD:
			return lisTreCommand;
		case LISTIP_METHOD:
			return lisTipCommand;
		case PRO_METHOD:
			return proCommand;
		case DEL_METHOD:
			return delCommand;
		case DELALL_METHOD:
			return delAllCommand;
		case NEWDIR_METHOD:
			return newDirCommand;
		case NEW_METHOD:
			return newCommand;
		case CPY_METHOD:
			return cpyCommand;
		case MOV_METHOD:
			return movCommand;
		case REN_METHOD:
			return renCommand;
		case REA_METHOD:
			return reaCommand;
		case REATXT_METHOD:
			return reaTxtCommand;
		case GETB64_METHOD:
			return getB64Command;
		case PUTB64_METHOD:
			return putB64Command;
		case WRI_METHOD:
			return wriCommand;
		case FND_METHOD:
			return fndCommand;
		case CHK_METHOD:
			return chkCommand;
		case VAROAV_METHOD:
			return varOavCommand;
		case OAV_METHOD:
			return oavCommand;
		case OAVROT_METHOD:
			return oavRotCommand;
		// Remote
		case REMOTE_LST_METHOD:
			// Remote method types resolve to the separate classes from the remote package, not to
			// the local command with a similar name; for example REMOTE_DEL_METHOD yields
			// remoteDelCommand, while DEL_METHOD yields delCommand.
			return remoteLstCommand;
		case REMOTE_GET_METHOD:
			return remoteGetCommand;
		case REMOTE_PUT_METHOD:
			return remotePutCommand;
		case REMOTE_DEL_METHOD:
			return remoteDelCommand;
		case REMOTE_NEW_METHOD:
			return remoteNewCommand;
		case REMOTE_REN_METHOD:
			return remoteRenCommand;
		case REMOTE_VAROAV_METHOD:
			return remoteVarOavCommand;
		case REMOTE_OAV_METHOD:
			return remoteOavCommand;
		case REMOTE_OAVROT_METHOD:
			return remoteOavRotCommand;
		// Any enum constant without a case above ends here. Adding a method type therefore needs
		// both a new injected field and a new case, or lookups for it fail with
		// IllegalArgumentException.
		default:
			throw new IllegalArgumentException("Invalid methodType");
		}
	}
}
