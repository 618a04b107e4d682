/*
 * Exercises each row of the More tab, which openMore opens before every test. It covers sharing
 * through the share module, the mail intents for contact, about and bug report, the market link
 * for rating, and the windows that More languages and Send a free SMS open. A mail only starts
 * once installMailApp has registered a handler. Until then the app shows an alert and starts
 * nothing.
 */
package com.ALTERIO.phrasebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.robolectric.RobolectricTestRunner;

import ti.modules.titanium.facebook.FacebookModule;
import android.content.Intent;

/** The More tab and About. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	@Rule
	public final User user = new User();

	@Before
	public void openMore() {
		user.launch().showTab(1);
	}

	/**
	 * The mail must be an ACTION_SEND with this subject and a single recipient.
	 */
	private void assertMail(Intent mail, String subject, String to) {
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] { to }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void moreListsItsSevenRowsInOrder() {
		assertEquals(asList("Share on Facebook", "Send a free SMS", "Contact us", "Rate this app", "About", "More languages",
				"Report a bug"), user.rows());
	}

	@Test
	public void shareSignsInPostsTheShareDataAndSaysShared() {
		user.tap("Share on Facebook");
		FacebookModule.Post post = user.module(FacebookModule.class).posts().get(0);
		assertEquals("me/feed POST", post.path() + " " + post.method());
		// post.params() is a script object. get reads its link field, and Context.toString turns
		// it into text to compare with Ti.App.mobileSite.
		assertEquals(user.eval("Ti.App.mobileSite"), Context.toString(post.params().get("link", post.params())));
		assertEquals(asList("Shared on your wall"), user.alerts());
		// A second tap posts a second time.
		user.tap("Share on Facebook");
		assertEquals(2, user.module(FacebookModule.class).posts().size());
	}

	@Test
	public void contactStartsAMailToTheVendorOrSaysMailIsNotConfigured() {
		user.tap("Contact us");
		// No activity handles the mail intent yet, so the app alerts and started() is null.
		assertEquals(asList(user.eval("css.json[0].EmailNotConfigure")), user.alerts());
		assertNull(user.started());
		user.installMailApp();
		user.tap("Contact us");
		assertMail(user.started(), "Contact us - Translator", "info@vendor.example");
	}

	@Test
	public void rateOpensTheMarketPageAndStopsThePrompts() {
		user.tap("Rate this app");
		// Rating opens the app's market page and sets neverRemind, which stops the launch prompt.
		assertEquals("market://details?id=com.ALTERIO.phrasebook", user.started().getDataString());
		assertTrue(user.properties().getString("RaterData", null).contains("\"neverRemind\":true"));
	}

	@Test
	public void aboutOffersTheVendorsMailAndSite() {
		user.installMailApp();
		user.tap("About");
		assertEquals("main_window/about.js", user.window().context().url);
		// The AboutDesc text is read from css.json in the About window's own script scope.
		assertTrue(user.texts(user.window()).contains(user.eval("css.json[0].AboutDesc")));
		user.tapButton("info@vendor.example");
		assertMail(user.started(), "Contact us - Translator", "info@vendor.example");
		user.tapButton("www.vendor.example");
		Intent site = user.started();
		// The site button opens the address that the rule saved as the site property, which is the
		// local server's url.
		assertEquals(Intent.ACTION_VIEW + " " + user.server.url(), site.getAction() + " " + site.getDataString());
	}

	@Test
	public void moreLanguagesShowsTheLanguagesTabAndSendToFreeTheSmsWindow() {
		user.tap("More languages");
		// More languages switches to the Languages tab, whose window runs languages.js.
		assertEquals("languages.js", user.window().context().url);
		user.showTab(1);
		user.tap("Send a free SMS");
		assertEquals("main_window/sendSms.js", user.window().context().url);
	}

	@Test
	public void reportBugUploadsTheLogDeletesItAndStartsTheMail() {
		// Writes an error so that errorLog.txt exists and there is a log to report.
		user.eval("try { null.x; } catch (e) { Logger.write(e); }");
		user.installMailApp();
		user.tap("Report a bug");
		Map<String, String> upload = user.server.mails().get(0);
		assertEquals("Log Error - Translator", upload.get("subject"));
		assertTrue(upload.get("msg").contains("Technical Details"));
		// A successful upload deletes the log.
		assertFalse(new File(user.app.getFilesDir(), "errorLog.txt").exists());
		assertEquals(asList(user.eval("css.json[0].ErrorInfo")), user.alerts());
		Intent mail = user.started();
		assertMail(mail, "Report a bug - Translator", "info@vendor.example");
		// The mail body starts with the ErrorProb text, then six line breaks, then the technical
		// details with the app id.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(user.eval("css.json[0].ErrorProb") + "\n\n\n\n\n\nTechnical Details\nAppID: com.ALTERIO.phrasebook\n"));
		user.eval("try { null.x; } catch (e) { Logger.write(e); }");
		// With the server stopped the upload fails, so the log written just above must survive.
		user.server.stop();
		user.tap("Report a bug");
		assertTrue("an upload that fails keeps the log", new File(user.app.getFilesDir(), "errorLog.txt").exists());
	}
}
