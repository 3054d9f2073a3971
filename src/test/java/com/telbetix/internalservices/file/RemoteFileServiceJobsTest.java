/*
 * Runs each method of the remote file service against the directory mount, which
 * ServiceTestSupport configures as the provider share. Remote objects are written as SMB;share;
 * followed by the mount path. The setup gives the share a 6-byte a.txt and an empty directory d.
 */
package com.telbetix.internalservices.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.htm.TelbetixHtm;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test for each job of RemoteFileService (JA_00_55), on the share mounted at m.
 */
class RemoteFileServiceJobsTest extends ServiceTestSupport {

	String share;

	@BeforeEach
	void createFiles() throws Exception {
		share = "SMB;share;" + mount;
		file(mount.resolve("a.txt"), "remote");
		Files.createDirectories(mount.resolve("d"));
	}

	@Test
	void lstListsARemoteDirectory() throws Exception {
		// Entries come back in RES02 as full remote codes, in name order.
		TelbetixTable table = remote("F(EXB;JA_00_55;LST) 1(J8;DIR;" + share + ")");
		assertEquals(List.of(share + "/a.txt", share + "/d"), column(table, "RES02"));
	}

	@Test
	void lstOffersToCreateAMissingDirectory() throws Exception {
		// With POPCRE(1), the first button runs a NEW request for the same directory with
		// NOTIFY(*SUB); without it, an ERROR message comes back.
		TelbetixTable table = remote("F(EXB;JA_00_55;LST) 1(J8;DIR;" + share + "/new) P(POPCRE(1))");
		TelbetixTable none = remote("F(EXB;JA_00_55;LST) 1(J8;DIR;" + share + "/new)");
		assertEquals("F(INT;JA_00_55;NEW) 1(J8;DIR;" + share + "/new) NOTIFY(*SUB)", firstButtonRequest(table.getUIPopup()));
		assertEquals("ERROR", none.getMessages().get(0).getTipo());
	}

	@Test
	void getGivesTheLocalPathAsLinkOrTree() throws Exception {
		// GET gives the file's path under mount, either as HTML data or as a tree with one node
		// named a.txt.
		TelbetixHtm htm = remote("F(HTM;JA_00_55;GET) 1(J9;FIL;" + share + "/a.txt)");
		assertEquals(mount + "/a.txt", htm.getData());
		TelbetixTreeNode tree = remote("F(TRE;JA_00_55;GET) 1(J9;FIL;" + share + "/a.txt)");
		assertEquals(List.of("a.txt"), texts(tree));
	}

	@Test
	void putCopiesALocalFileToARemoteDirectory() throws Exception {
		file(root.resolve("l.txt"), "local");
		// PUT takes a local file as object 1 and a remote directory as object 2; the file keeps
		// its name.
		FBKData done = remote("F(FBK;JA_00_55;PUT) 1(J1;PATHFILE;" + root + "/l.txt) 2(J8;DIR;" + share + "/d)");
		assertEquals("INFO", message(done).getTipo());
		assertEquals("local", Files.readString(mount.resolve("d/l.txt")));
	}

	@Test
	void delDeletesWithoutAsking() throws Exception {
		// There is no question step here: a single call deletes the file and answers INFO.
		FBKData done = remote("F(FBK;JA_00_55;DEL) 1(J9;FIL;" + share + "/a.txt)");
		assertEquals("INFO", message(done).getTipo());
		assertFalse(Files.exists(mount.resolve("a.txt")));
	}

	@Test
	void newCreatesARemoteDirectory() throws Exception {
		remote("F(FBK;JA_00_55;NEW) 1(J8;DIR;" + share + "/n)");
		assertTrue(Files.isDirectory(mount.resolve("n")));
	}

	@Test
	void renRenamesARemoteFile() throws Exception {
		// The new name comes as a bare object 2, and the renamed file stays in the same remote
		// directory.
		remote("F(FBK;JA_00_55;REN) 1(J9;FIL;" + share + "/a.txt) 2(;;b.txt)");
		assertEquals("remote", Files.readString(mount.resolve("b.txt")));
		assertFalse(Files.exists(mount.resolve("a.txt")));
	}

	@Test
	void varOavGivesAVariableValue() throws Exception {
		// The variable name is read as the system property set in ServiceTestSupport, and its
		// value is returned as written.
		TelbetixTable table = remote("F(EXB;JA_00_55;VAR.OAV) 1(;;PROVIDER_PATHS_REMOTE)");
		assertEquals(List.of("PROVIDER(share)LIN(" + mount + ")"), column(table, "VAL"));
	}

	@Test
	void oavDescribesARemoteFile() throws Exception {
		// J/04 is 6 here, the byte count of the text remote.
		TelbetixTable table = remote("F(EXB;JA_00_55;OAV) 1(J9;FIL;" + share + "/a.txt) 2(;;J/04)");
		assertEquals(List.of("6"), column(table, "VAL"));
	}

	@Test
	void oavRotDescribesARemoteDirectoryAsOneRow() throws Exception {
		// For the share root, which holds a.txt and d, both J/14 and J/15 are 1.
		TelbetixTable table = remote("F(EXB;JA_00_55;OAV.ROT) 1(J8;DIR;" + share + ")");
		assertEquals(List.of("1"), column(table, "J/14"));
		assertEquals(List.of("1"), column(table, "J/15"));
	}
}
