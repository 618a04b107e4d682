/*
 * Checks that Logger.write, called from a script, appends entries to errorLog.txt in the files
 * folder. The header with the app id and name is written only when the write creates the file.
 * Plain objects are ignored.
 */
package com.ALTERIO.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A script error that a script catches goes to errorLog.txt, under a header when the file is new. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
	@Rule
	public final User user = new User();

	@Test
	public void caughtErrorsAreWrittenUnderOneHeader() throws Exception {
		user.launch();
		File log = new File(user.app.getFilesDir(), "errorLog.txt");
		// Neither a plain object nor one with only a message creates the file.
		user.eval("Logger.write({}); Logger.write({ message: 'syntax error' })");
		assertTrue(!log.exists());
		// Two caught script errors should give two ERROR! entries under one header.
		user.eval("try { missing(); } catch (e) { Logger.write(e); } try { null.x; } catch (e) { Logger.write(e); }");
		String text = Files.readString(log.toPath());
		assertTrue(text.startsWith("========================================================================\nTechnical Details\n"
				+ "--------------------------\nAppID: com.ALTERIO.phrasebook\nAppName: Translator\n"));
		// Exactly one header, although the file received two writes.
		assertEquals(1, text.split("Technical Details", -1).length - 1);
		assertEquals(2, text.split("\nERROR! ", -1).length - 1);
		assertTrue(text.contains("\nName: ReferenceError\nMessage: \"missing\" is not defined.\n"));
	}
}
