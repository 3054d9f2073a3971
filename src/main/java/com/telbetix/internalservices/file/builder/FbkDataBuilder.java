/*
 * Wraps messages into FBKData: either the messages of a ProcessResult or a single message derived
 * from an exception. A FileServiceException supplies its own message, and other exceptions are
 * turned into one by the injected TelbetixMessageBuilder. All public build variants end in the
 * same private method that creates the FBKData.
 */
package com.telbetix.internalservices.file.builder;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.exception.FileServiceException;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.fbk.FBKData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FbkDataBuilder {

	@Inject
	private TelbetixMessageBuilder telbetixMessageBuilder;
	
	/**
	 * Only the result's messages are used; object paths, variables and the popup are ignored.
	 */
	public FBKData build(ProcessResult processResult) throws Exception {
		return build(processResult.getTelbetixMessages());
	}
		
	/**
	 * Leaves the message's level and type as they were produced.
	 */
	public FBKData build(Exception exc) {
		return build(exc, false);
	}
	
	/**
	 * A FileServiceException supplies its own message; any other exception needs
	 * telbetixMessageBuilder to be set.
	 */
	public FBKData build(Exception exc, boolean setInfo) {
		if (exc instanceof FileServiceException) {
			return build(((FileServiceException)exc).getTelbetixMessage(), setInfo);
		}
		
		return build(getTelbetixMessageBuilder().buildException(exc), setInfo);
	}
	
	private FBKData build(TelbeTixMessage telbetixMessage, boolean setInfo) {
		List<TelbeTixMessage> telbetixMessages = new ArrayList<TelbeTixMessage>();
		// The message object is modified in place, including one held by a FileServiceException:
		// its level becomes LEV20 and its type INFO.
		if (setInfo) {
			telbetixMessage.setLivello(TelbetixMessageBuilder.Livello.LEV20.getValue());
			telbetixMessage.setTipo(TelbeTixMessage.Gravity.INFO.name());
			
		}
		telbetixMessages.add(telbetixMessage);
		
		return build(telbetixMessages);
	}
	
	private FBKData build(List<TelbeTixMessage> telbetixMessages) {
		FBKData fbkData = new FBKData();
		fbkData.setMessages(telbetixMessages);
		return fbkData;
	}

	public TelbetixMessageBuilder getTelbetixMessageBuilder() {
		return telbetixMessageBuilder;
	}

	public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
		this.telbetixMessageBuilder = telbetixMessageBuilder;
	}
}
