/*
 * Checks the Languages tab. A tap on an installed language makes it the chosen one and rebuilds
 * the category tables. A pack that isn't owned goes through the billing module and is then fetched
 * from the vendor server in five parts, which are unzipped into the files folder. buyGerman marks
 * the product purchased before the tap, so the purchase succeeds. partsAsked reads back the
 * server's request log, and assertGermanInstalledAndChosen checks the disk, the saved property and
 * one phrase in the new language.
 */
package com.ALTERIO.phrasebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ti.inappbilling.InappbillingModule;
import ti.modules.titanium.ui.TiViewProxy;
import android.net.ConnectivityManager;

/** Choose an installed language; buy and download another. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {
	/**
	 * Every download request must carry this receipt as its body. The server picks the pack from
	 * the part of productId after the last dot.
	 */
	private static final String RECEIPT = "{\"productId\":\"com.alterio.phrasebook.de\",\"purchaseState\":0}";

	@Rule
	public final User user = new User();

	/**
	 * The purchase must be marked before the tap, because the tap is what starts the billing flow.
	 */
	private void buyGerman() {
		user.module(InappbillingModule.class).markPurchased("com.alterio.phrasebook.de");
		user.tap("German");
	}

	/**
	 * The server logs each request as lang part/of receipt. This keeps the text before the
	 * receipt's opening brace, for example de 1/5, and asserts that every entry ends with the
	 * receipt.
	 */
	private List<String> partsAsked() {
		List<String> parts = new ArrayList<String>();
		for (String download : user.server.downloads()) {
			assertTrue(download.endsWith(" " + RECEIPT));
			parts.add(download.substring(0, download.indexOf(" {")));
		}
		return parts;
	}

	private void assertGermanInstalledAndChosen() throws Exception {
		assertTrue(new File(user.app.getFilesDir(), "de/phrases.json").exists());
		// The zip folder holds the downloaded parts, and it must be empty once the pack has been
		// unzipped.
		assertEquals(0, new File(user.app.getFilesDir(), "zip").list().length);
		assertEquals("de", user.properties().getString("selectedLang", null));
		user.showTab(0);
		user.tap("Basics");
		user.tap("Courtesy");
		// A row joins its labels with " | ": here the English phrase, then the German one.
		assertEquals("Do you speak English? | Sprechen Sie Englisch?", user.rows().get(0));
	}

	@Test
	public void anInstalledLanguageIsChosenByATapAndTheCategoriesReload() throws Exception {
		user.install("de").install("he").launch().tap("Food");
		// Keeps the Categories window, which is the first in the first tab's stack, together with
		// both tables now on screen. This lets the test show below that each table was replaced,
		// not refilled.
		TiViewProxy categories = user.ui().getTabGroup().stack().get(0).stack().get(0);
		List<TiViewProxy> tables = asList(User.views(categories, "TableView").get(0), User.views(user.window(), "TableView").get(0));
		user.showTab(2);
		assertEquals(asList("German | Installed", "Hebrew | Installed"), user.rows());
		user.tap("German");
		assertEquals("de de", user.eval("Ti.App.selectedLang") + " " + user.properties().getString("selectedLang", null));
		user.showTab(0);
		for (TiViewProxy window : asList(categories, user.window())) {
			List<TiViewProxy> shown = User.views(window, "TableView");
			assertEquals("one table, the rebuilt one", 1, shown.size());
			assertFalse(tables.contains(shown.get(0)));
		}
		assertEquals(asList("All", "Restaurant", "Drinks"), user.rows());
	}

	@Test
	public void unpaidNothingDownloadsAndThePurchaseFailed() throws Exception {
		user.install("he").launch().showTab(2);
		assertEquals(asList("German | Buy", "Hebrew | Installed"), user.rows());
		user.tap("German");
		// Without markPurchased the purchase fails, no part is requested, and the Buy button stays
		// enabled.
		assertEquals(asList(user.eval("css.json[0].PurchaseFailed")), user.alerts());
		assertTrue(user.server.downloads().isEmpty());
		assertEquals(true, user.find("Buy", "Button").property("enabled"));
	}

	@Test
	public void aPurchasedPackDownloadsInFivePartsUnzipsAndIsChosen() throws Exception {
		user.launch().showTab(2);
		buyGerman();
		// Five requests, one for each part in order.
		assertEquals(asList("de 1/5", "de 2/5", "de 3/5", "de 4/5", "de 5/5"), partsAsked());
		assertEquals(asList("German | Installed", "Hebrew | Buy"), user.rows());
		assertGermanInstalledAndChosen();
	}

	@Test
	public void aPartAlreadyOnDiskIsNotAskedForAgain() throws Exception {
		// Fetches part 1 of 5 directly, posting the receipt as the app does. It stores the part in
		// the zip folder as de.zip.001, where the app looks for parts.
		HttpURLConnection part = (HttpURLConnection) new URL(user.server.url() + "/Handlers/download_lang.ashx?part=1&of=5").openConnection();
		part.setDoOutput(true);
		try (OutputStream out = part.getOutputStream()) {
			out.write(RECEIPT.getBytes(StandardCharsets.UTF_8));
		}
		File zip = new File(user.app.getFilesDir(), "zip");
		zip.mkdirs();
		try (InputStream in = part.getInputStream()) {
			Files.copy(in, new File(zip, "de.zip.001").toPath());
		}
		user.launch().showTab(2);
		buyGerman();
		// The server log also holds this test's own request for part 1. Five entries in all
		// therefore mean the app asked only for parts 2 to 5.
		assertEquals("part 1 was asked for by hand, above", asList("de 1/5", "de 2/5", "de 3/5", "de 4/5", "de 5/5"), partsAsked());
		assertGermanInstalledAndChosen();
	}

	@Test
	public void offlineAPurchasedPackSaysNoConnection() {
		user.launch().showTab(2);
		// With no active network, the purchased pack must be refused before the server is
		// contacted.
		shadowOf((ConnectivityManager) user.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		buyGerman();
		assertEquals(asList(user.eval("css.json[0].NoConnection")), user.alerts());
		assertTrue(user.server.downloads().isEmpty());
	}
}
