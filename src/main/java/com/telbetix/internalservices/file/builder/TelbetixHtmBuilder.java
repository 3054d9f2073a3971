/*
 * Turns a ProcessResult or an exception into a TelbetixHtm. buildLink points the output at the
 * first object path's original canonical path. buildContent loads the first file's text, decoding
 * it with the given encoding and falling back to UTF-8. Both copy the result's messages even when
 * there is no path. An exception yields a TelbetixHtm carrying a single message, obtained as in
 * FbkDataBuilder.
 */
package com.telbetix.internalservices.file.builder;

import com.telbetix.internalservices.file.bean.ProcessResult;
import com.telbetix.internalservices.file.commons.file.FileUtils;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.exception.FileServiceException;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.htm.TelbetixHtm;
import it.zenviro.transformer.htm.TelbetixHtmImpl;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections.CollectionUtils;

public class TelbetixHtmBuilder {

	@Inject
	private TelbetixMessageBuilder telbetixMessageBuilder;
	
	public static enum TelbetixHtmType {
		LINK, CONTENT
	}
	
	/**
	 * Only the first object path is used. With none, the document and link flags and the data keep
	 * the defaults of TelbetixHtmImpl, and only the messages are set.
	 */
	public TelbetixHtm buildLink(ProcessResult processResult) throws Exception {
		TelbetixHtm telbetixHtm = new TelbetixHtmImpl();
		if(CollectionUtils.isNotEmpty(processResult.getTelbetixObjectPaths())) {
			TelbetixObjectPath telbetixObjectPath = processResult.getTelbetixObjectPaths().get(0);
			telbetixHtm.setDocument(false);
			telbetixHtm.setLink(true);
			telbetixHtm.setData(telbetixObjectPath.getOriginalCanonicalPath());
		}
		telbetixHtm.setMessages(processResult.getTelbetixMessages());
		return telbetixHtm;
	}
	
	public TelbetixHtm buildContent(ProcessResult processResult, String encoding) throws Exception {
		TelbetixHtm telbetixHtm = new TelbetixHtmImpl();
		
		if(CollectionUtils.isNotEmpty(processResult.getTelbetixObjectPaths())) {
			TelbetixObjectPath telbetixObjectPath = processResult.getTelbetixObjectPaths().get(0);
			telbetixHtm.setDocument(true);
			telbetixHtm.setLink(false);
			
			// UTF-8 is passed as the fallback charset for this encoding name.
			Charset encodingCharset = FileUtils.toCharset(encoding, StandardCharsets.UTF_8);
			// Reads the whole file into memory as one string. It uses getPath, unlike buildLink,
			// which publishes the original canonical path.
			telbetixHtm.setData(FileUtils.readFileToString(telbetixObjectPath.getPath(), encodingCharset));
		}
		
		telbetixHtm.setMessages(processResult.getTelbetixMessages());
		return telbetixHtm;
	}
	
	/**
	 * A FileServiceException supplies its own message; any other exception needs
	 * telbetixMessageBuilder to be set.
	 */
	public TelbetixHtm build(Exception exc) {
		if (exc instanceof FileServiceException) {
			return build(((FileServiceException)exc).getTelbetixMessage());
		}
		
		// Other exceptions require telbetixMessageBuilder to be injected or set beforehand.
		return build(getTelbetixMessageBuilder().buildException(exc));
	}
	
	private TelbetixHtm build(TelbeTixMessage telbetixMessage) {
		List<TelbeTixMessage> telbetixMessages = new ArrayList<TelbeTixMessage>();
		telbetixMessages.add(telbetixMessage);
		return build(telbetixMessages);
	}
	
	/**
	 * Error output gets neither flags nor data set, only the message list.
	 */
	private TelbetixHtm build(List<TelbeTixMessage> telbetixMessages) {
		TelbetixHtm telbetixHtm = new TelbetixHtmImpl();
		telbetixHtm.setMessages(telbetixMessages);

		return telbetixHtm;
	}

	public TelbetixMessageBuilder getTelbetixMessageBuilder() {
		return telbetixMessageBuilder;
	}

	public void setTelbetixMessageBuilder(TelbetixMessageBuilder telbetixMessageBuilder) {
		this.telbetixMessageBuilder = telbetixMessageBuilder;
	}
}
