package com.telbetix.internalservices.file.exception;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;

public class FileServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private TelbeTixMessage telbetixMessage;
	
	public FileServiceException(final TelbeTixMessage telbetixMessage) {
			this.telbetixMessage = telbetixMessage;
	}

	public TelbeTixMessage getTelbetixMessage() {
		return telbetixMessage;
	}
	
	/**
	 * The text comes only from telbetixMessage; no message is passed to the superclass, so a null
	 * telbetixMessage makes this throw.
	 */
	@Override
	public String getMessage() {
		return telbetixMessage.getMessage();
	}
	
}
