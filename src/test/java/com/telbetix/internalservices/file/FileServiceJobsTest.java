/*
 * Runs each method of the local file service end to end. Each test builds a request string, runs
 * it through local() and checks the returned table, tree, HTML or feedback against the files on
 * disk. JUnit runs this @BeforeEach after the base class's root setup. It creates a directory d
 * under root holding a 5-byte a.txt, a 3-byte p.png and an empty directory sub, and most expected
 * values count on these. Expected paths are written with '/', matching the LIN root set in
 * ServiceTestSupport.
 */
package com.telbetix.internalservices.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.htm.TelbetixHtm;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test for each job of FileService (JA_00_05).
 */
class FileServiceJobsTest extends ServiceTestSupport {

	Path dir;

	@BeforeEach
	void createFiles() throws Exception {
		dir = root.resolve("d");
		// The contents fix the sizes used below: a.txt holds 5 bytes and p.png holds 3.
		file(dir.resolve("a.txt"), "hello");
		file(dir.resolve("p.png"), "png");
		Files.createDirectories(dir.resolve("sub"));
	}

	@Test
	void lisAllListsFilesAndDirectoriesWithDetails() throws Exception {
		// With DET(SI) and ShwDi(1), the three entries come back in name order; C05 holds the
		// sizes 5 and 3, and the cell for sub is empty.
		TelbetixTable table = local("F(EXB;JA_00_05;LIS.ALL) 1(J1;PATHDIR;" + dir + ") P(DET(SI) ShwDi(1))");
		assertEquals(List.of(dir + "/a.txt", dir + "/p.png", dir + "/sub"), column(table, "C02"));
		assertEquals(List.of("5", "3", ""), column(table, "C05"));
		// The listed folder's own name contains a dot. Its README, which has no extension, still
		// comes back in C02 as a PATHFILE object, with an empty C03.
		file(root.resolve("some.folder/README"), "r");
		table = local("F(EXB;JA_00_05;LIS.ALL) 1(J1;PATHDIR;" + root + "/some.folder) P(DET(SI))");
		assertEquals("J1;PATHFILE;" + root + "/some.folder/README", table.getRows().get(0).get("C02").toString());
		assertEquals(List.of(""), column(table, "C03"));
	}

	@Test
	void lisFilListsFilesOnly() throws Exception {
		// Filt(*.txt) matches only a.txt, so both p.png and sub drop out.
		TelbetixTable table = local("F(EXB;JA_00_05;LIS.FIL) 1(J1;PATHDIR;" + dir + ") P(Filt(*.txt))");
		assertEquals(List.of(dir + "/a.txt"), column(table, "C02"));
	}

	@Test
	void lisNamListsNames() throws Exception {
		TelbetixTable table = local("F(EXB;JA_00_05;LIS.NAM) 1(J1;PATHDIR;" + dir + ")");
		// Only bare names come back, without the directory prefix, and sub is absent.
		assertEquals(List.of("a.txt", "p.png"), column(table, "C02"));
	}

	@Test
	void lisImgListsImages() throws Exception {
		TelbetixTable table = local("F(EXB;JA_00_05;LIS.IMG) 1(J1;PATHDIR;" + dir + ")");
		// Only p.png is kept, and for this method the path is in C01 rather than C02.
		assertEquals(List.of(dir + "/p.png"), column(table, "C01"));
	}

	@Test
	void lisRicGivesTheDirectoryTree() throws Exception {
		// Without GetFi the tree holds directories only: a root node d with the single child sub.
		// GetFi(1) adds the files beside sub, in name order.
		TelbetixTreeNode tree = local("F(TRE;JA_00_05;LIS.RIC) 1(J1;PATHDIR;" + dir + ")");
		assertEquals(List.of("d"), texts(tree));
		assertEquals(List.of("sub"), texts(tree.getChildren().get(0)));
		tree = local("F(TRE;JA_00_05;LIS.RIC) 1(J1;PATHDIR;" + dir + ") P(GetFi(1))");
		assertEquals(List.of("a.txt", "p.png", "sub"), texts(tree.getChildren().get(0)));
	}

	@Test
	void lisTreGivesFilesAsTreeOrTable() throws Exception {
		// The same method answers a tree of names for a TRE request and a table of full paths in
		// C01 for an EXB request.
		TelbetixTreeNode tree = local("F(TRE;JA_00_05;LIS.TRE) 1(J1;PATHDIR;" + dir + ")");
		assertEquals(List.of("a.txt", "p.png"), texts(tree));
		TelbetixTable table = local("F(EXB;JA_00_05;LIS.TRE) 1(J1;PATHDIR;" + dir + ")");
		assertEquals(List.of(dir + "/a.txt", dir + "/p.png"), column(table, "C01"));
	}

	@Test
	void lisTipListsExtensions() throws Exception {
		TelbetixTable table = local("F(EXB;JA_00_05;LIS.TIP) 1(J1;PATHDIR;" + dir + ")");
		// One row comes back per distinct extension, sorted, in column NAM.
		assertEquals(List.of("png", "txt"), column(table, "NAM"));
	}

	@Test
	void delAsksThenItsYesRequestDeletes() throws Exception {
		// DEL first answers with a QUEST message and leaves the file in place. The first button of
		// the popup carries the confirmed request, and running that request deletes the file and
		// answers INFO.
		FBKData asked = local("F(FBK;JA_00_05;DEL) 1(J1;PATHFILE;" + dir + "/a.txt)");
		assertEquals("QUEST", message(asked).getTipo());
		assertTrue(Files.exists(dir.resolve("a.txt")));
		FBKData done = local(firstButtonRequest(message(asked).getUipopup()));
		assertEquals("INFO", message(done).getTipo());
		assertFalse(Files.exists(dir.resolve("a.txt")));
	}

	@Test
	void delAllDeletesADirectoryTree() throws Exception {
		file(dir.resolve("sub/x/y.txt"), "y");
		// With CONFDEL(2), a single call deletes sub together with the nested x/y.txt and answers
		// INFO, with no question step.
		FBKData done = local("F(FBK;JA_00_05;DEL.ALL) 1(J1;PATHDIR;" + dir + "/sub) P(CONFDEL(2))");
		assertEquals("INFO", message(done).getTipo());
		assertFalse(Files.exists(dir.resolve("sub")));
	}

	@Test
	void cpyCopiesAFileIntoADirectory() throws Exception {
		// The directory b does not exist beforehand. The copy lands at b/a.txt and the source
		// stays.
		local("F(FBK;JA_00_05;CPY) 1(J1;PATHFILE;" + dir + "/a.txt) 2(J1;PATHDIR;" + root + "/b)");
		assertEquals("hello", Files.readString(root.resolve("b/a.txt")));
		assertTrue(Files.exists(dir.resolve("a.txt")));
	}

	@Test
	void movMovesADirectory() throws Exception {
		// CPYROOT(1) carries d itself, so its content ends at b/d/a.txt, and afterwards the source
		// directory no longer exists.
		local("F(FBK;JA_00_05;MOV) 1(J1;PATHDIR;" + dir + ") 2(J1;PATHDIR;" + root + "/b) P(CPYROOT(1))");
		assertEquals("hello", Files.readString(root.resolve("b/d/a.txt")));
		assertFalse(Files.exists(dir));
	}

	@Test
	void renRenamesToABareName() throws Exception {
		// Object 2 has an empty type and parameter and gives only the new name, so the file is
		// renamed inside its own directory.
		local("F(FBK;JA_00_05;REN) 1(J1;PATHFILE;" + dir + "/a.txt) 2(;;c.txt)");
		assertEquals("hello", Files.readString(dir.resolve("c.txt")));
		assertFalse(Files.exists(dir.resolve("a.txt")));
	}

	@Test
	void proGivesProperties() throws Exception {
		// PRO answers one property per row in C03: row 0 is the name, some row holds the size 5,
		// and row 8 holds the object for the file itself.
		TelbetixTable table = local("F(EXB;JA_00_05;PRO) 1(J1;PATHFILE;" + dir + "/a.txt)");
		assertEquals("a.txt", column(table, "C03").get(0));
		assertTrue(column(table, "C03").contains("5"));
		assertEquals("J1;PATHFILE;" + dir + "/a.txt", table.getRows().get(8).get("C03").toString());
	}

	@Test
	void newDirCreatesADirectory() throws Exception {
		// Both missing levels, n and m, are created in one call.
		local("F(FBK;JA_00_05;NEW.DIR) 1(J1;PATHDIR;" + root + "/n/m)");
		assertTrue(Files.isDirectory(root.resolve("n/m")));
	}

	@Test
	void newCreatesANamedDirectoryInAParent() throws Exception {
		// NEW takes the new name as object 1 and the parent directory as object 2, the opposite
		// order to REN.
		local("F(FBK;JA_00_05;NEW) 1(;;nn) 2(J1;PATHDIR;" + dir + ")");
		assertTrue(Files.isDirectory(dir.resolve("nn")));
	}

	@Test
	void reaGivesTheContentAsHtm() throws Exception {
		TelbetixHtm htm = local("F(HTM;JA_00_05;REA) 1(J1;PATHFILE;" + dir + "/a.txt)");
		// The HTML data is the file's raw text.
		assertEquals("hello", htm.getData());
	}

	@Test
	void reaTxtGivesTheLinesInTheGivenEncoding() throws Exception {
		// é is written as a single ISO-8859-1 byte, so reading it back as é relies on
		// Encod(ISO-8859-1). Each line lands in TXTK01 without its line break.
		Files.write(dir.resolve("iso.txt"), "caf\u00e9\nend".getBytes(StandardCharsets.ISO_8859_1));
		TelbetixTable table = local("F(EXB;JA_00_05;REA.TXT) 1(J1;PATHFILE;" + dir + "/iso.txt) P(Encod(ISO-8859-1))");
		assertEquals(List.of("caf\u00e9", "end"), column(table, "TXTK01"));
	}

	@Test
	void fndAndChkTellWhetherAPathExists() throws Exception {
		// The answer is a tree whose variables carry ESIV(1) and ESIDIM(5) for the existing 5-byte
		// file; CHK on a missing file gives ESIV(0).
		TelbetixTreeNode found = local("F(TRE;JA_00_05;FND) 1(J1;PATHFILE;" + dir + "/a.txt)");
		assertTrue(found.getVariables().getSchExpressions().containsAll(List.of("ESIV(1)", "ESIDIM(5)")));
		TelbetixTreeNode missing = local("F(TRE;JA_00_05;CHK) 1(J1;PATHFILE;" + dir + "/zz.txt)");
		assertTrue(missing.getVariables().getSchExpressions().contains("ESIV(0)"));
	}

	@Test
	void getB64GivesContentAndMd5() throws Exception {
		TelbetixTable table = local("F(EXB;JA_00_05;GET.B64) 1(J1;PATHFILE;" + dir + "/a.txt)");
		// B64C05 holds the expected Base64 of the file's five bytes, and B64C01 holds their MD5 in
		// hex.
		assertEquals("aGVsbG8=", column(table, "B64C05").get(0));
		assertEquals("5d41402abc4b2a76b9719d911017c592", column(table, "B64C01").get(0));
	}

	@Test
	void putB64WritesTheFileAndChecksMd5() throws Exception {
		// FILEDES names the target, FILECONTENT carries the Base64 content and MD5 the digest to
		// match; the missing directory x is created.
		FBKData done = local("F(FBK;JA_00_05;PUT.B64) INPUT(FILEDES(" + root + "/x/y.txt) FILECONTENT("
				+ Base64.getEncoder().encodeToString("hello".getBytes()) + ") MD5(5d41402abc4b2a76b9719d911017c592))");
		assertEquals("INFO", message(done).getTipo());
		assertEquals("hello", Files.readString(root.resolve("x/y.txt")));
	}

	@Test
	void wriAppendsOrWithOverwReplacesText() throws Exception {
		// Without OVERW, WRI appends, so the two calls leave onetwo in the file.
		local("F(FBK;JA_00_05;WRI) 1(J1;PATHFILE;" + root + "/log.txt) INPUT(TXT(one))");
		FBKData done = local("F(FBK;JA_00_05;WRI) 1(J1;PATHFILE;" + root + "/log.txt) INPUT(TXT(two))");
		assertEquals("INFO", message(done).getTipo());
		assertEquals("onetwo", Files.readString(root.resolve("log.txt")));
		// OVERW(OVERW) replaces the whole content instead of appending to it.
		local("F(FBK;JA_00_05;WRI) 1(J1;PATHFILE;" + root + "/log.txt) P(OVERW(OVERW)) INPUT(TXT(new))");
		assertEquals("new", Files.readString(root.resolve("log.txt")));
	}

	@Test
	void sendStreamStoresAFile() throws Exception {
		// sendStream takes no request string but a stream, a directory and a file name. It creates
		// the directory in and answers with text starting with Transferred.
		String answer = injector.getInstance(FileService.class).sendStream(new ByteArrayInputStream("sent".getBytes()),
				root + "/in", "s.txt");
		assertTrue(answer.startsWith("Transferred"));
		assertEquals("sent", Files.readString(root.resolve("in/s.txt")));
	}

	@Test
	void getStreamReadsAFile() throws Exception {
		// The caller owns the returned stream, so try-with-resources closes it.
		try (InputStream in = injector.getInstance(FileService.class).getStream(dir + "/a.txt")) {
			assertEquals("hello", new String(in.readAllBytes()));
		}
	}

	@Test
	void varOavGivesAVariableValue() throws Exception {
		// *TMP resolves to the JVM's java.io.tmpdir, returned as a one-row table in column VAL.
		TelbetixTable table = local("F(EXB;JA_00_05;VAR.OAV) 1(;;*TMP)");
		assertEquals(List.of(System.getProperty("java.io.tmpdir")), column(table, "VAL"));
	}

	@Test
	void oavGivesTheAskedAttribute() throws Exception {
		// Object 2 names the attribute J/04, whose value for a.txt is 5, the same as its byte
		// count.
		TelbetixTable table = local("F(EXB;JA_00_05;OAV) 1(J1;PATHFILE;" + dir + "/a.txt) 2(;;J/04)");
		assertEquals(List.of("5"), column(table, "VAL"));
	}

	@Test
	void oavRotGivesTheAttributesAsOneRow() throws Exception {
		// OAV.ROT returns the attributes as columns of a single row; for d, J/09 holds the name d
		// and J/14 holds 2.
		TelbetixTable table = local("F(EXB;JA_00_05;OAV.ROT) 1(J1;PATHDIR;" + dir + ")");
		assertEquals(List.of("d"), column(table, "J/09"));
		assertEquals(List.of("2"), column(table, "J/14"));
	}
}
