/*
 * Checks the rating prompt shown at launch. Each test seeds RaterData before launching, so it
 * starts from a chosen count and flag. Counts of 20, 40 and 60 bring up the prompt while
 * neverRemind is false, and count 61 doesn't. The prompt's three buttons rate, stop the prompts,
 * or leave things as they are.
 */
package com.ALTERIO.phrasebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.NativeArray;
import org.robolectric.RobolectricTestRunner;

import ti.modules.titanium.ui.TiViewProxy;

/** The rating prompt, every 20th launch. */
@RunWith(RobolectricTestRunner.class)
public class RaterTest {
	@Rule
	public final User user = new User();

	private TiViewProxy launchAfter(int launches, boolean neverRemind) {
		// Writes the stored count before the launch. The launch adds one, so 19 makes this the
		// 20th launch.
		user.properties().edit().putString("RaterData", "{\"launchCount\":" + launches + ",\"neverRemind\":" + neverRemind + "}").commit();
		user.launch();
		// The first open dialog, or null when the launch showed none.
		return user.ui().dialogs().isEmpty() ? null : user.ui().dialogs().get(0);
	}

	@Test
	public void theTwentiethLaunchAsksForARatingWithThreeButtons() {
		TiViewProxy prompt = launchAfter(19, false);
		assertEquals("Rate this app", prompt.string("title"));
		assertEquals("You have used Translator 20 times. Would you like to rate it?", prompt.string("message"));
		assertEquals(asList("Rate now", "Don't remind me", "Not now"), asList(((NativeArray) prompt.property("buttonNames")).toArray()));
		prompt.press(0);
		assertEquals("market://details?id=com.ALTERIO.phrasebook", user.started().getDataString());
		// Rate now opens the market page and sets neverRemind, and the count stays at 20.
		assertEquals("{\"launchCount\":20,\"neverRemind\":true}", user.properties().getString("RaterData", null));
	}

	@Test
	public void remindStopsThePromptsNotNowKeepsThem() {
		launchAfter(39, false).press(1);
		assertNull(user.started());
		assertTrue(user.properties().getString("RaterData", null).contains("\"neverRemind\":true"));
		// With neverRemind true, the 60th launch shows no prompt.
		assertNull(launchAfter(59, true));
		// Not now leaves neverRemind false.
		launchAfter(59, false).press(2);
		assertTrue(user.properties().getString("RaterData", null).contains("\"neverRemind\":false"));
		// The 61st launch doesn't prompt.
		assertNull(launchAfter(60, false));
	}
}
