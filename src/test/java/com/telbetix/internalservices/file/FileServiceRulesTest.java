/*
 * Checks the guards the local file service applies around its jobs: paths outside the configured
 * root, parameters a method does not accept, confirmation before overwriting, copy targets inside
 * the source, missing directories, and missing or empty objects. Messages are compared in the
 * service's Italian wording, so changing a message text breaks these tests. This class's own setup
 * leaves d with a.txt (hello) and sub, and no p.png.
 */
package com.telbetix.internalservices.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.table.TelbetixTable;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: authorization, implemented parameters, confirmations and the
 * argument checks.
 */
class FileServiceRulesTest extends ServiceTestSupport {

	Path dir;

	@BeforeEach
	void createFiles() throws Exception {
		dir = root.resolve("d");
		file(dir.resolve("a.txt"), "hello");
		Files.createDirectories(dir.resolve("sub"));
	}

	@Test
	void pathsOutsideTheRootsAreRefused() throws Exception {
		// tmp is the parent of root, root/../m escapes through .., and tmp/r2 is a sibling of
		// root. Each of them gets the not-authorized message and no rows.
		Files.createDirectories(tmp.resolve("r2"));
		for (String outside : new String[] { tmp.toString(), root + "/../m", tmp + "/r2" }) {
			TelbetixTable table = local("F(EXB;JA_00_05;LIS.ALL) 1(J1;PATHDIR;" + outside + ")");
			assertTrue(table.getMessages().get(0).getMessage().startsWith("Non sei autorizzato ad accedere alla risorsa"));
			assertTrue(table.getRows().isEmpty());
		}
		// sendStream reports the same refusal by throwing SecurityException, and the name
		// ../../x.txt must not have produced a file in tmp.
		assertThrows(SecurityException.class, () -> injector.getInstance(FileService.class)
				.sendStream(new ByteArrayInputStream(new byte[0]), dir.toString(), "../../x.txt"));
		assertFalse(Files.exists(tmp.resolve("x.txt")));
	}

	@Test
	void parametersTheMethodDoesNotImplementAreRejected() throws Exception {
		// The trailing space lets each case append its own P(...) part.
		String lis = "F(EXB;JA_00_05;LIS.ALL) 1(J1;PATHDIR;" + dir + ") ";
		TelbetixTable unknown = local(lis + "P(FOO(1))");
		assertTrue(unknown.getMessages().get(0).toString().contains("Param FOO not implemented for method LIS.ALL of service JA_00_05"));
		// Depth is accepted only with the value 0: Depth(1) is refused for its value, while
		// Depth(0) lists a.txt and sub.
		TelbetixTable badValue = local(lis + "P(Depth(1))");
		assertTrue(badValue.getMessages().get(0).toString().contains("Param Depth with value 1 not implemented"));
		assertEquals(2, ((TelbetixTable) local(lis + "P(Depth(0))")).getRows().size());
		// PRO accepts no DET at all, whatever its value.
		TelbetixTable noneImplemented = local("F(EXB;JA_00_05;PRO) 1(J1;PATHDIR;" + dir + ") P(DET(SI))");
		assertTrue(noneImplemented.getMessages().get(0).toString().contains("Param DET not implemented for method PRO"));
		// Parameters inside INPUT are checked too; BAD stops PUT.B64 before b.txt is written.
		FBKData inInput = local("F(FBK;JA_00_05;PUT.B64) INPUT(FILEDES(" + dir + "/b.txt) FILECONTENT(aGk=) BAD(1))");
		assertTrue(message(inInput).toString().contains("Param BAD not implemented"));
		assertFalse(Files.exists(dir.resolve("b.txt")));
	}

	@Test
	void copyOntoAnExistingFileAsksAndItsYesRequestOverwrites() throws Exception {
		// The existing target makes CPY ask first, and old stays until the answer comes.
		file(root.resolve("b/a.txt"), "old");
		FBKData asked = local("F(FBK;JA_00_05;CPY) 1(J1;PATHFILE;" + dir + "/a.txt) 2(J1;PATHDIR;" + root + "/b)");
		assertEquals("QUEST", message(asked).getTipo());
		assertEquals("old", Files.readString(root.resolve("b/a.txt")));
		// The Yes request is the original request with P(OVERW(1)) added; running it replaces old
		// with hello.
		assertTrue(firstButtonRequest(message(asked).getUipopup()).contains("P(OVERW(1))"));
		local(firstButtonRequest(message(asked).getUipopup()));
		assertEquals("hello", Files.readString(root.resolve("b/a.txt")));
	}

	@Test
	void aDirectoryIsNotCopiedIntoItselfOrItsChild() throws Exception {
		// Copying a directory into itself and into its own child are refused, each with its own
		// message.
		FBKData itself = local("F(FBK;JA_00_05;CPY) 1(J1;PATHDIR;" + dir + ") 2(J1;PATHDIR;" + dir + ")");
		assertEquals("ERRORE: Stai copiando la cartella in se' stessa!", message(itself).getMessage());
		FBKData child = local("F(FBK;JA_00_05;CPY) 1(J1;PATHDIR;" + dir + ") 2(J1;PATHDIR;" + dir + "/sub)");
		assertEquals("ERRORE: Stai copiando la cartella in una sua figlia!", message(child).getMessage());
		// Copying sub into its parent with OVERW and DELDEST is refused with the same message as
		// copying into itself. The final check shows that neither a.txt nor sub was removed.
		FBKData parent = local("F(FBK;JA_00_05;CPY) 1(J1;PATHDIR;" + dir + "/sub) 2(J1;PATHDIR;" + dir + ") P(OVERW(1) DELDEST(1))");
		assertEquals("ERRORE: Stai copiando la cartella in se' stessa!", message(parent).getMessage());
		assertTrue(Files.exists(dir.resolve("a.txt")) && Files.isDirectory(dir.resolve("sub")));
	}

	@Test
	void aDirectoryCopyMergesOrWithDeldestReplaces() throws Exception {
		file(root.resolve("b/d/old.txt"), "old");
		String cpy = "F(FBK;JA_00_05;CPY) 1(J1;PATHDIR;" + dir + ") 2(J1;PATHDIR;" + root + "/b) ";
		assertEquals("QUEST", message(local(cpy + "P(CPYROOT(1))")).getTipo());
		local(cpy + "P(CPYROOT(1) OVERW(1))");
		assertTrue(Files.exists(root.resolve("b/d/old.txt")) && Files.exists(root.resolve("b/d/a.txt")));
		// Adding DELDEST(1) clears the target first, so afterwards old.txt is gone and a.txt is
		// there.
		local(cpy + "P(CPYROOT(1) OVERW(1) DELDEST(1))");
		assertFalse(Files.exists(root.resolve("b/d/old.txt")));
		assertTrue(Files.exists(root.resolve("b/d/a.txt")));
	}

	@Test
	void aMissingDirectoryIsOfferedForCreationWithPopcre() throws Exception {
		// Without POPCRE, a missing directory is only reported with non esiste. With POPCRE(1),
		// the table carries a popup whose first button creates the directory.
		TelbetixTable refused = local("F(EXB;JA_00_05;LIS.ALL) 1(J1;PATHDIR;" + root + "/new)");
		assertTrue(refused.getMessages().get(0).getMessage().contains("non esiste"));
		TelbetixTable offered = local("F(EXB;JA_00_05;LIS.ALL) 1(J1;PATHDIR;" + root + "/new) P(POPCRE(1))");
		local(firstButtonRequest(offered.getUIPopup()));
		assertTrue(Files.isDirectory(root.resolve("new")));
	}

	@Test
	void missingObjectsAreReportedByPosition() throws Exception {
		// CPY given only object 1 is answered with oggetto 1 non definito, and a request with no
		// object at all gets the incomplete-parameters error.
		FBKData oneOfTwo = local("F(FBK;JA_00_05;CPY) 1(J1;PATHFILE;" + dir + "/a.txt)");
		assertEquals("Errore: oggetto 1 non definito!", message(oneOfTwo).getMessage());
		TelbetixTable none = local("F(EXB;JA_00_05;LIS.ALL)");
		assertEquals("ERRORE: Parametri funzione incompleti!", none.getMessages().get(0).getMessage());
		// An object whose code is empty is refused, and the message quotes the object as written.
		FBKData noCode = local("F(FBK;JA_00_05;CPY) 1(J1;PATHFILE;) 2(J1;PATHDIR;" + dir + ")");
		assertEquals("Oggetto J1;PATHFILE; non valido", message(noCode).getMessage());
	}
}
