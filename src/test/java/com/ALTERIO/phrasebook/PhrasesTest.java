/*
 * Checks the phrase windows, using language packs that install copies into place. It covers the
 * lists for a sub-category and for All, right-to-left layout for Hebrew, and playing a phrase's
 * sound through the media module. It also covers starring a phrase into the saved favorites, and
 * search. star reaches the favorites image through the parent of a translation label, so it relies
 * on the label and the star sharing one parent view.
 */
package com.ALTERIO.phrasebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ti.modules.titanium.media.MediaModule;
import ti.modules.titanium.ui.TiViewProxy;

/** Phrases, playing a phrase, starring it, search. */
@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {
	@Rule
	public final User user = new User();

	/**
	 * Paths that the media module was asked to play, in order.
	 */
	private List<String> played() {
		return user.module(MediaModule.class).played();
	}

	/**
	 * Takes the last label showing the phrase, moves up to its card, and returns the ImageView
	 * named favorites on that card. get() throws if the card has no star.
	 */
	private TiViewProxy star(String phrase) {
		TiViewProxy card = (TiViewProxy) user.find(phrase).property("parent");
		return User.views(card, "ImageView").stream().filter(v -> "favorites".equals(v.string("name"))).findFirst().get();
	}

	@Test
	public void aSubCategoryShowsOnlyItsPhrasesSortedByEnglish() throws Exception {
		user.install("de").launch().tap("Food");
		user.tap("Restaurant");
		// Rows are sorted by the English text, even though both languages are shown.
		assertEquals(asList("A table for two, please | Einen Tisch für zwei, bitte", "The bill, please | Die Rechnung, bitte",
				"The menu, please | Die Speisekarte, bitte"), user.rows());
	}

	@Test
	public void allShowsAFirstPageThenEveryPhraseOfTheCategoryAfterOneSecond() throws Exception {
		user.install("de").launch().tap("Basics");
		user.tap("All");
		List<String> firstPage = user.rows();
		// The first page holds 16 phrases plus a Loading... row. One second of main-looper time
		// adds the rest, giving 19 rows with a phrase last.
		assertEquals(17, firstPage.size());
		assertEquals("Loading...", firstPage.get(16));
		user.waitFor(1000);
		assertEquals(19, user.rows().size());
		assertEquals("You are welcome | Gern geschehen", user.rows().get(18));
	}

	@Test
	public void hebrewCardsAreRightToLeft() throws Exception {
		user.install("he").launch().tap("Basics");
		user.tap("Courtesy");
		// The direction and alignment of the Hebrew label are read as view properties.
		TiViewProxy translation = user.find("תודה");
		assertEquals("rtl right", translation.string("direction") + " " + translation.string("textAlign"));
		// install switches selectedLang, so this relaunch shows the German pack over the same
		// files folder.
		user.install("de").launch().tap("Basics");
		user.tap("Courtesy");
		assertEquals("ltr", user.find("Danke").string("direction"));
	}

	@Test
	public void aTapOnACardPlaysItsSoundAndOnItsStarStarsIt() throws Exception {
		user.install("de").launch().tap("Basics");
		user.tap("Courtesy");
		user.tap("Please");
		// The sound path lies in the chosen language's folder.
		assertEquals(asList(user.app.getFilesDir() + "/de/p12.mp3"), played());
		user.tap("Please");
		user.tap("Thank you");
		assertEquals(2, played().size());

		star("Danke").click();
		// A tap on the star doesn't play the card's sound.
		assertEquals(2, played().size());
		assertTrue(star("Danke").string("backgroundImage").endsWith("favorites_on.png"));
		// favorites is a JSON array of phrase ids in the app properties. A second click removes
		// the id and leaves [].
		assertEquals("[\"p11\"]", user.properties().getString("favorites", null));
		star("Danke").click();
		assertEquals("[]", user.properties().getString("favorites", null));
	}

	@Test
	public void aStarredPhraseIsAFavoriteAfterANewLaunch() throws Exception {
		user.install("de").launch().tap("Food");
		user.tap("Drinks");
		star("Ein Glas Wasser").click();
		// After a relaunch, both the Favorites button and the Favorites category row list the
		// saved phrase.
		user.launch().tapButton("Favorites");
		assertEquals(asList("A glass of water | Ein Glas Wasser"), user.rows());
		user.tap("A glass of water");
		assertEquals(asList(user.app.getFilesDir() + "/de/p23.mp3"), played());
		user.ui().back();
		user.tap("Favorites");
		assertEquals(asList("A glass of water | Ein Glas Wasser"), user.rows());
	}

	@Test
	public void withNoFavoritesOrAMalformedPhraseFileTheFavoritesWindowSaysSo() throws Exception {
		user.install("de").launch().tap("Favorites");
		assertTrue(user.rows().isEmpty());
		assertTrue(user.texts(user.window()).contains(user.eval("css.json[0].NoFavorites")));
		// With broken phrase JSON the window must still show the NoFavorites text, and the parse
		// error goes to errorLog.txt.
		Files.writeString(new File(user.app.getFilesDir(), "de/phrases.json").toPath(), "[{");
		user.launch().tap("Favorites");
		assertTrue(user.texts(user.window()).contains(user.eval("css.json[0].NoFavorites")));
		assertTrue(new File(user.app.getFilesDir(), "errorLog.txt").exists());
	}

	@Test
	public void searchWithTwoLettersOrMoreOpensTheMatchingPhrases() throws Exception {
		// A one-letter search opens nothing, so the Categories window stays open.
		user.install("de").launch().search("g");
		assertEquals("main_window/categories.js", user.window().context().url);
		// GUTEN in upper case matches Guten, so the match doesn't depend on case.
		user.search("GUTEN");
		assertEquals(asList("Good evening | Guten Abend", "Good morning | Guten Morgen"), user.rows());
		user.tap("Good morning");
		assertEquals(asList(user.app.getFilesDir() + "/de/p03.mp3"), played());
		user.ui().back();
		user.search("zebra");
		// With no match, the table shows a single NoResult row.
		assertEquals(asList(user.eval("css.json[0].NoResult")), user.rows());
	}
}
