/*
 * Maps each method name that the two file services accept to the service that serves it and to a
 * supplier of the parameters that method accepts. The constructor stores each supplier without
 * calling it, so no parameter map is built until getImplementedParams asks for one. Several
 * constants share one supplier, and a few supply null instead of a map. The same label, for
 * example NEW, VAR.OAV, OAV or OAV.ROT, appears once for each service, so a label alone does not
 * pick one constant; it has to be matched together with getFileServiceType.
 */
package com.telbetix.internalservices.file;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The methods of the two file services: the FUN method name, the service that offers it and the
 * parameters it implements.
 */
public enum FileServiceMethodType {

	/**
	 * These four listing constants all point at getLisAllImplementedParams, so a parameter added
	 * to that set becomes accepted by all four at once.
	 */
	LISALL_METHOD(FileServiceConstants.LISALL_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getLisAllImplementedParams),
	LISFIL_METHOD(FileServiceConstants.LISFIL_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getLisAllImplementedParams),
	LISNAM_METHOD(FileServiceConstants.LISNAM_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getLisAllImplementedParams),
	LISIMG_METHOD(FileServiceConstants.LISIMG_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getLisAllImplementedParams),
	LISRIC_METHOD(FileServiceConstants.LISRIC_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getLisRicImplementedParams),
	LISTRE_METHOD(FileServiceConstants.LISTRE_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getLisTreImplementedParams),
	LISTIP_METHOD(FileServiceConstants.LISTIP_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getLisTipImplementedParams),
	PRO_METHOD(FileServiceConstants.PRO_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getProImplementedParams),
	/**
	 * DEL and DELALL share one parameter set; CPY and MOV, NEWDIR and NEW, and FND and CHK are
	 * paired the same way below.
	 */
	DEL_METHOD(FileServiceConstants.DEL_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getDelTypeImplementedParams),
	DELALL_METHOD(FileServiceConstants.DELALL_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getDelTypeImplementedParams),
	NEWDIR_METHOD(FileServiceConstants.NEWDIR_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getNewDirImplementedParams),
	/**
	 * The label is a literal rather than a FileServiceConstants field, and it borrows the NEWDIR
	 * parameter set.
	 */
	NEW_METHOD("NEW", FileServiceType.FILE_SERVICE, FileServiceConstants::getNewDirImplementedParams),
	CPY_METHOD(FileServiceConstants.CPY_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getCpyMovImplementedParams),
	MOV_METHOD(FileServiceConstants.MOV_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getCpyMovImplementedParams),
	REN_METHOD(FileServiceConstants.REN_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getRenImplementedParams),
	REA_METHOD("REA", FileServiceType.FILE_SERVICE, FileServiceConstants::getReaImplementedParams),
	REATXT_METHOD(FileServiceConstants.REATXT_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getReaTxtImplementedParams),
	/**
	 * A supplier returning null marks a method with no implemented parameter; GET.B64, OAV,
	 * OAV.ROT and the remote GET, OAV and OAV.ROT use it.
	 */
	GETB64_METHOD("GET.B64", FileServiceType.FILE_SERVICE, () -> null),
	PUTB64_METHOD("PUT.B64", FileServiceType.FILE_SERVICE, FileServiceConstants::getPutB64ImplementedParams),
	WRI_METHOD("WRI", FileServiceType.FILE_SERVICE, FileServiceConstants::getWriImplementedParams),
	FND_METHOD(FileServiceConstants.FND_METHOD, FileServiceType.FILE_SERVICE, FileServiceConstants::getFndImplementedParams),
	CHK_METHOD("CHK", FileServiceType.FILE_SERVICE, FileServiceConstants::getFndImplementedParams),
	VAROAV_METHOD("VAR.OAV", FileServiceType.FILE_SERVICE, FileServiceConstants::getVarOavImplementedParams),
	OAV_METHOD("OAV", FileServiceType.FILE_SERVICE, () -> null),
	OAVROT_METHOD("OAV.ROT", FileServiceType.FILE_SERVICE, () -> null),

	/**
	 * From here on the constants belong to REMOTE_FILE_SERVICE. NEW and VAR.OAV reuse the local
	 * getNewDirImplementedParams and getVarOavImplementedParams, so editing those sets changes
	 * what both services accept.
	 */
	REMOTE_LST_METHOD("LST", FileServiceType.REMOTE_FILE_SERVICE, FileServiceConstants::getRemoteLstImplementedParams),
	REMOTE_GET_METHOD("GET", FileServiceType.REMOTE_FILE_SERVICE, () -> null),
	REMOTE_PUT_METHOD("PUT", FileServiceType.REMOTE_FILE_SERVICE, FileServiceConstants::getRemotePutImplementedParams),
	REMOTE_DEL_METHOD("DEL", FileServiceType.REMOTE_FILE_SERVICE, FileServiceConstants::getRemoteDelImplementedParams),
	REMOTE_NEW_METHOD("NEW", FileServiceType.REMOTE_FILE_SERVICE, FileServiceConstants::getNewDirImplementedParams),
	REMOTE_REN_METHOD("REN", FileServiceType.REMOTE_FILE_SERVICE, FileServiceConstants::getRemoteRenImplementedParams),
	REMOTE_VAROAV_METHOD("VAR.OAV", FileServiceType.REMOTE_FILE_SERVICE, FileServiceConstants::getVarOavImplementedParams),
	REMOTE_OAV_METHOD("OAV", FileServiceType.REMOTE_FILE_SERVICE, () -> null),
	REMOTE_OAVROT_METHOD("OAV.ROT", FileServiceType.REMOTE_FILE_SERVICE, () -> null);

	private String label;

	private FileServiceType fileServiceType;

	/**
	 * The constructor sets this once and nothing shown reassigns it; because it holds a Supplier,
	 * the map is produced only when getImplementedParams is called.
	 */
	private Supplier<Map<String, List<String>>> implementedParams;

	FileServiceMethodType(String label, FileServiceType fileServiceType, Supplier<Map<String, List<String>>> implementedParams) {
		this.label = label;
		this.fileServiceType = fileServiceType;
		this.implementedParams = implementedParams;
	}

	public String getLabel() {
		return label;
	}

	public FileServiceType getFileServiceType() {
		return fileServiceType;
	}

	/**
	 * A fresh map on each call; null for a method that implements no parameter.
	 */
	public Map<String, List<String>> getImplementedParams() {
		// Delegates to the stored supplier on every call, so the map is taken from
		// FileServiceConstants at that moment. A null result comes from the () -> null constants
		// and needs a check before use.
		return implementedParams.get();
	}
}
