package com.telbetix.internalservices.file;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.telbetix.service.ServiceHost;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs requests as the start does: the service from a Guice injector, the request string made into
 * a FUN, the roots pointing at a temporary directory (root r, remote share mounted at m).
 */
abstract class ServiceTestSupport {

	@TempDir
	Path tmp;
	Path root;
	Path mount;
	final Injector injector = Guice.createInjector();

	@BeforeEach
	void configureRoots() throws Exception {
		root = Files.createDirectories(tmp.resolve("r"));
		mount = Files.createDirectories(tmp.resolve("m"));
		System.setProperty("PROVIDER_PATHS", "LIN(" + root + ")");
		System.setProperty("PROVIDER_PATHS_REMOTE", "PROVIDER(share)LIN(" + mount + ")");
	}

	Path file(Path path, String content) throws Exception {
		Files.createDirectories(path.getParent());
		return Files.writeString(path, content);
	}

	@SuppressWarnings("unchecked")
	<T> T run(Class<?> serviceClass, String request) throws Exception {
		return (T) ServiceHost.run(injector.getInstance(serviceClass), new FUN(request));
	}

	<T> T local(String request) throws Exception {
		return run(FileService.class, request);
	}

	<T> T remote(String request) throws Exception {
		return run(RemoteFileService.class, request);
	}

	static List<String> column(TelbetixTable table, String code) {
		return table.getRows().stream().map(row -> row.get(code).getCodice()).collect(Collectors.toList());
	}

	static List<String> texts(TelbetixTreeNode node) {
		return node.getChildren().stream().map(c -> ((TelbetixObject) c.getUserObject()).getTesto())
				.collect(Collectors.toList());
	}

	/**
	 * The request run by the first button of a popup: Yes of a question, or the create-directory offer.
	 */
	static String firstButtonRequest(UIPopup popup) {
		return ((TelbetixObject) popup.getTelbetixTreeNode().getChildren().get(0).getUserObject()).getExec();
	}

	static TelbeTixMessage message(FBKData fbk) {
		return fbk.getMessages().get(0);
	}
}
