/*
 * Drives the app through the User rule and checks what a launch shows and stores, and how a tap on
 * a category leads to its sub-categories and then to the phrases window. It also checks how the
 * app behaves when the categories data on disk is an empty file or broken JSON. The first launch
 * of each test counts as 1, so every test starts from unused properties and files.
 */
package com.ALTERIO.phrasebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch, Categories, Sub-categories; and the runtime rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
	@Rule
	public final User user = new User();

	@Test
	public void launchOpensThreeTabsListsCategoriesAndCountsTheLaunch() {
		user.launch();
		assertEquals("Tabs: Categories | More | Languages", user.screen().split("\n")[0]);
		assertEquals(asList("Favorites", "Basics", "Food", "Travel", "Emergency"), user.rows());
		// RaterData is a JSON object kept in the app properties, and each launch adds one to
		// launchCount, as the second launch below shows.
		assertEquals("{\"launchCount\":1,\"neverRemind\":false}", user.properties().getString("RaterData", null));
		user.launch();
		assertEquals("{\"launchCount\":2,\"neverRemind\":false}", user.properties().getString("RaterData", null));
	}

	@Test
	public void aCategoryOpensItsSubCategoriesAndASubCategoryItsPhrases() {
		user.launch().tap("Food");
		assertEquals("Food", user.window().string("title"));
		assertEquals(asList("All", "Restaurant", "Drinks"), user.rows());
		// eval turns the Ti.App global into text, so a number is compared as a string.
		assertEquals("2", user.eval("Ti.App.selectedCat"));

		user.tap("Drinks");
		assertEquals("main_window/phrases.js", user.window().context().url);
		assertEquals("22", user.eval("Ti.App.selectedSubCat"));
		// Goes back to the sub-category list, so that the tap on All below lands in the same
		// window.
		user.ui().back();
		user.tap("All");
		assertEquals("0", user.eval("Ti.App.selectedSubCat"));
	}

	@Test
	public void anUnreadableCategoriesFileShowsTheErrorAndOnlyFavorites() throws Exception {
		// An empty file named categories sits where the app keeps a categories folder, so reading
		// categories/categories.json fails.
		new File(user.app.getFilesDir(), "categories").createNewFile();
		user.launch();
		assertEquals(asList("Favorites"), user.rows());
		assertEquals(asList(user.eval("css.json[0].GlobalError")), user.alerts());
		// The read gives null, which eval turns into the text null.
		assertEquals("null", user.eval("Ti.Filesystem.getFile(Ti.App.dataDir, 'categories/categories.json').read()"));
	}

	@Test
	public void aMalformedCategoriesFileIsLoggedAndLeavesOnlyTheFixedRows() throws Exception {
		user.launch();
		// The first launch wrote this file, so overwriting it now with broken JSON only affects
		// what is read afterwards: the Food tap and the next launch.
		Files.writeString(new File(user.app.getFilesDir(), "categories/categories.json").toPath(), "[{");
		user.tap("Food");
		// When the file can't be parsed, only the fixed All row is left.
		assertEquals(asList("All"), user.rows());
		user.launch();
		assertEquals(asList("Favorites"), user.rows());
		String log = Files.readString(new File(user.app.getFilesDir(), "errorLog.txt").toPath());
		// The tap and the relaunch each append one SyntaxError entry. With limit -1, split keeps
		// trailing empty pieces, so the number of pieces minus one is the number of matches.
		assertEquals(2, log.split("\nName: SyntaxError\n", -1).length - 1);
	}
}
