/*
 * Tests the pieces the services build paths with, calling them directly rather than through
 * requests. PathConverter swaps a Windows-like root for its UNIX-like counterpart and back.
 * ProviderPaths reads its tagged WIN(...)LIN(...) form and a plain semicolon list. VariableManager
 * replaces placeholders, and PathFilter chooses listing entries. PathConverter comes from the
 * injector; the other pieces are built by hand.
 */
package com.telbetix.internalservices.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.telbetix.internalservices.file.bean.ProviderPaths;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPath;
import com.telbetix.internalservices.file.commons.file.TelbetixObjectPathBuilder;
import com.telbetix.internalservices.file.commons.file.filter.PathFilter;
import com.telbetix.internalservices.file.commons.system.OsType;
import com.telbetix.internalservices.file.commons.system.SystemEnv;
import com.telbetix.internalservices.file.handler.PathConverter;
import com.telbetix.internalservices.file.variable.VariableManager;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Path conversion between Windows-like and UNIX-like roots, the forms of the provider paths,
 * variable placeholders and the listing filter.
 */
class PathHandlingTest extends ServiceTestSupport {

	@Test
	void windowsPathsAreMappedToTheUnixRootAndBack() throws Exception {
		// A single root pair: C:\data for Windows-like systems and /srv/data for UNIX-like ones.
		ProviderPaths providerPaths = new ProviderPaths("WIN(C:\\data)LIN(/srv/data)", null);
		PathConverter converter = injector.getInstance(PathConverter.class);

		// With the no-argument SystemEnv, c:\DATA matches the WIN root despite the different case.
		// The path ends under the LIN root with its separators turned, and the original text is
		// kept as the canonical path.
		TelbetixObjectPath onUnix = TelbetixObjectPathBuilder.buildFromTelbetixObject(new TelbetixObject("J1;PATHFILE;c:\\DATA\\d\\a.txt"));
		converter.convertPath(new SystemEnv(), onUnix, providerPaths);
		assertEquals("/srv/data/d/a.txt", onUnix.getPath().toString());
		assertEquals("c:\\DATA\\d\\a.txt", onUnix.getOriginalCanonicalPath());

		// An explicit WINDOWS_LIKE environment converts the other way and writes the root exactly
		// as the WIN entry spells it, C:\data.
		SystemEnv windows = new SystemEnv(FileSystems.getDefault(), OsType.WINDOWS_LIKE, new HashMap<>(), new HashMap<>());
		TelbetixObjectPath onWindows = TelbetixObjectPathBuilder.buildFromTelbetixObject(new TelbetixObject("J1;PATHFILE;/srv/data/d/a.txt"));
		converter.convertPath(windows, onWindows, providerPaths);
		assertEquals("C:\\data\\d\\a.txt", onWindows.getStringPath());
		assertEquals("/srv/data/d/a.txt", onWindows.getOriginalCanonicalPath());

		// Only the leading root is swapped when its text comes again deeper in the path.
		TelbetixObjectPath repeatedOnUnix = TelbetixObjectPathBuilder.buildFromTelbetixObject(new TelbetixObject("J1;PATHFILE;c:\\DATA\\srv\\data\\a.txt"));
		converter.convertPath(new SystemEnv(), repeatedOnUnix, providerPaths);
		assertEquals("c:\\DATA\\srv\\data\\a.txt", repeatedOnUnix.getOriginalCanonicalPath());
		TelbetixObjectPath repeatedOnWindows = TelbetixObjectPathBuilder.buildFromTelbetixObject(new TelbetixObject("J1;PATHFILE;/srv/data/d/srv/data/a.txt"));
		converter.convertPath(windows, repeatedOnWindows, providerPaths);
		assertEquals("C:\\data\\d\\srv\\data\\a.txt", repeatedOnWindows.getStringPath());
		// The same holds for a WIN root without a drive letter: the inner \data segment is left as
		// it is.
		TelbetixObjectPath driveless = TelbetixObjectPathBuilder.buildFromTelbetixObject(new TelbetixObject("J1;PATHFILE;\\data\\old\\data\\a.txt"));
		converter.convertPath(new SystemEnv(), driveless, new ProviderPaths("WIN(\\data)LIN(/srv/data)", null));
		assertEquals("/srv/data/old/data/a.txt", driveless.getStringPath());
	}

	@Test
	void providerPathsReadTheTaggedAndTheOldForm() {
		// Entries are split on |, and a trailing separator is dropped (c:\a\ becomes c:\a, /a/
		// becomes /a). The entries from the second argument follow those of the first.
		ProviderPaths tagged = new ProviderPaths("WIN(c:\\a\\)LIN(/a/)|LIN(/b)", "PROVIDER(p)LIN(/m)");
		assertEquals(List.of("/a", "/b", "/m"), tagged.getOsTypePaths(OsType.UNIX_LIKE));
		// For WINDOWS_LIKE, entries without a WIN part fall back to their LIN path, as /b and /m
		// show.
		assertEquals(List.of("c:\\a", "/b", "/m"), tagged.getOsTypePaths(OsType.WINDOWS_LIKE));
		// Filtering by provider p keeps only the entries tagged p, while null keeps only the
		// untagged ones.
		assertEquals(List.of("/m"), tagged.getOsTypePathsFilteredByProvider(OsType.UNIX_LIKE, "p"));
		assertEquals(List.of("/a", "/b"), tagged.getOsTypePathsFilteredByProvider(OsType.UNIX_LIKE, null));
		// The plain form is split on semicolons and also loses trailing slashes.
		assertEquals(List.of("/x", "/y"), new ProviderPaths("/x;/y/", null).getOsTypePaths(OsType.UNIX_LIKE));
		// Paths that merely begin with LIN or WIN are not taken for tags.
		assertEquals(List.of("/LINUX", "/WINE"), new ProviderPaths("/LINUX;/WINE", null).getOsTypePaths(OsType.UNIX_LIKE));
		assertEquals(List.of("/m"), new ProviderPaths(null, "PROVIDER(p)LIN(/m)").getOsTypePaths(OsType.UNIX_LIKE));
		// A PROVIDER tag placed after the path tag makes the constructor throw.
		assertThrows(RuntimeException.class, () -> new ProviderPaths("LIN(/a)|PROVIDER(p)", null));
	}

	@Test
	void placeholdersAreResolvedFromConfigurationThenLocalVariables() {
		// Both [NAME] and ${NAME}$ read the system property, and [*TMP] gives java.io.tmpdir. An
		// unknown name such as [UNKNOWN] is left as written.
		System.setProperty("TEST_ROOT", "/data");
		String resolved = injector.getInstance(VariableManager.class).resolveVarsAndRemoteVars(new SystemEnv(),
				"[TEST_ROOT]/a ${TEST_ROOT}$/b [*TMP] [UNKNOWN]");
		assertEquals("/data/a /data/b " + System.getProperty("java.io.tmpdir") + " [UNKNOWN]", resolved);
	}

	@Test
	void theFilterKeepsIncludedAndDropsExcludedNames() throws Exception {
		for (String name : new String[] { "a.TXT", "b.png", "bad.txt", "c.png", ".hidden.txt" })
			file(root.resolve(name), "");
		// Include patterns are split on ;, and *.txt still keeps a.TXT. Exclusion wins over
		// inclusion, so bad.txt is dropped; c.png matches no include; and with hidden files off,
		// .hidden.txt is dropped although it matches *.txt.
		PathFilter filter = new PathFilter();
		filter.setIncludePatterns("*.txt;b*");
		filter.setExcludePatterns("bad*");
		filter.setShowHidden(false);
		try (Stream<Path> paths = Files.list(root)) {
			List<String> kept = paths.filter(p -> {
				// accept can throw a checked exception, so it is wrapped to fit the stream lambda.
				try {
					return filter.accept(p);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}).map(p -> p.getFileName().toString()).sorted().collect(Collectors.toList());
			assertEquals(List.of("a.TXT", "b.png"), kept);
		}
	}
}
