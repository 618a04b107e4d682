/*
 * Launches the app under Robolectric, prints the screen text, then prints each script error logged
 * under the TiScriptRunner tag.
 */
package com.ALTERIO.phrasebook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start (not a test): launches the app under Robolectric and prints what is on the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Rule
	public final User user = new User();

	@Test
	public void start() {
		System.out.println(user.launch().screen());
		// The rule's after step then fails the run on the first of these entries.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TiScriptRunner")) {
			System.out.println("Script error: " + item.msg);
		}
	}
}
