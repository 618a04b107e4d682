package com.ALTERIO.phrasebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-3: launch, Categories, Sub-categories; and the runtime rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
	@Rule
	public final User user = new User();

	@Test
	public void launchOpensThreeTabsListsCategoriesAndCountsTheLaunch() {
		user.launch();
		assertEquals("Tabs: Categories | More | Languages", user.screen().split("\n")[0]);
		assertEquals(asList("Favorites", "Basics", "Food", "Travel", "Emergency"), user.rows());
		assertEquals("{\"launchCount\":1,\"neverRemind\":false}", user.properties().getString("RaterData", null));
		user.launch();
		assertEquals("{\"launchCount\":2,\"neverRemind\":false}", user.properties().getString("RaterData", null));
	}

	@Test
	public void aCategoryOpensItsSubCategoriesAndASubCategoryItsPhrases() {
		user.launch().tap("Food");
		assertEquals("Food", user.window().string("title"));
		assertEquals(asList("All", "Restaurant", "Drinks"), user.rows());
		assertEquals("2", user.eval("Ti.App.selectedCat"));

		user.tap("Drinks");
		assertEquals("main_window/phrases.js", user.window().context().url);
		assertEquals("22", user.eval("Ti.App.selectedSubCat"));
		user.ui().back();
		user.tap("All");
		assertEquals("0", user.eval("Ti.App.selectedSubCat"));
	}

	@Test
	public void anUnreadableCategoriesFileShowsTheErrorAndOnlyFavorites() throws Exception {
		new File(user.app.getFilesDir(), "categories").createNewFile();
		user.launch();
		assertEquals(asList("Favorites"), user.rows());
		assertEquals(asList(user.eval("css.json[0].GlobalError")), user.alerts());
		assertEquals("null", user.eval("Ti.Filesystem.getFile(Ti.App.dataDir, 'categories/categories.json').read()"));
	}

	@Test
	public void scriptsAreFoundCompiledOrAsSourceAndPathsResolveAgainstTheContextScript() {
		user.launch().tap("Food");
		assertEquals("main_window/subCategories.js", user.window().context().url);
		assertEquals("5", user.eval("Ti.include('../css/aboutStyle.js'); cssAbout.Class.topTable"));
		assertEquals("function", user.eval("Ti.include('/main.js'); typeof css.saveFavorite"));
		assertEquals("Script not found: main_window/none.js (test#1)",
				user.eval("try { Ti.include('none.js'); } catch (e) { e.message }"));
	}

	@Test
	public void eachWindowHasItsOwnScopeButOneTiApp() {
		user.launch();
		assertEquals("true function function function", user.eval("(Ti === Titanium) + ' ' + typeof alert + ' ' + typeof setTimeout + ' ' + typeof require"));
		user.eval("var mine = 1; Ti.App.shared = 'yes'; setTimeout(function () { Ti.App.later = 'done'; }, 500)");
		user.tap("Food");
		assertEquals("undefined yes undefined", user.eval("typeof mine + ' ' + Ti.App.shared + ' ' + Ti.App.later"));
		user.waitFor(500);
		assertEquals("done", user.eval("Ti.App.later"));
	}
}
