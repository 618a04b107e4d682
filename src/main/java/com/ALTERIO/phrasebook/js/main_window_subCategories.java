/*
 * Builds a subcategory list screen in a Titanium app by running script logic through the Rhino
 * runtime, with one Java class acting as the top-level script and as each of its nested functions.
 * The main body includes shared scripts and keeps its state on the global object subCat. It sets
 * up the current window and an activity indicator, then calls loadJson to read and parse
 * categories.json, and loadCategories to turn the entries whose ParentID matches
 * Ti.App.selectedCat into table rows. A reloadCat app event rebuilds the table, a row click opens
 * the phrases window for that row, and a 100 ms timer blurs the search bar. The functionId field
 * picks which body call runs, so each instance shares this code but behaves as a different
 * function.
 */
package com.ALTERIO.phrasebook.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Node;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Acts both as a runnable Script (functionId 0, the top-level body) and as a NativeFunction for
 * ids 1 to 5. The id set in the constructor is the only thing that tells the instances apart.
 */
public class main_window_subCategories extends NativeFunction implements Script {

	/**
	 * Top-level body, reached from call when functionId is 0 or unknown. Its steps must stay in
	 * this order: loadJson fills subCat.json before loadCategories reads it, and loadCategories
	 * creates subCat.tableview before it is added to the window.
	 */
	private static Object runScript(main_window_subCategories self, Context _ctx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
		// Declares the script's top-level variables, such as subCat, in the given scope, so the
		// later name lookups and binds resolve there.
		ScriptRuntime.initScript(self, _thisObj, _ctx, _scope, false);
		// Each Ti.include call runs another script into this scope before anything here uses
		// globals such as css, sb or Logger. getPropFunctionAndThis stores Ti as the receiver, and
		// lastStoredScriptable passes it as this.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, _scope, "Ti"), "include", _ctx, _scope), ScriptRuntime.lastStoredScriptable(_ctx), "../main.js", _ctx, _scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, _scope, "Ti"), "include", _ctx, _scope), ScriptRuntime.lastStoredScriptable(_ctx), "../searchBar.js", _ctx, _scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, _scope, "Ti"), "include", _ctx, _scope), ScriptRuntime.lastStoredScriptable(_ctx), "../favBtn.js", _ctx, _scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, _scope, "Ti"), "include", _ctx, _scope), ScriptRuntime.lastStoredScriptable(_ctx), "../logger.js", _ctx, _scope);
		// Binds subCat to a fresh empty object literal. Every nested function looks up subCat by
		// name through its parent scope, so this object is the state they share.
		ScriptRuntime.setName(ScriptRuntime.bind(_ctx, _scope, "subCat"), ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], _ctx, _scope), _ctx, _scope, "subCat");
		// Keeps the window this script runs in, so later steps and the reload handler add and
		// remove views on the same window.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, _scope, "subCat"), "win", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "Titanium"), "UI", _ctx, _scope), "currentWindow", _ctx, _scope), _ctx);
		// Locks the window to a one-element array holding only Titanium.UI.PORTRAIT.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "subCat"), "win", _ctx, _scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "Titanium"), "UI", _ctx, _scope), "PORTRAIT", _ctx, _scope)}, null, 0, _ctx, _scope), _ctx);
		// The path is built with script string addition; for example, a css.Class.image of "img/"
		// gives "img/interface/bg.png".
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "subCat"), "win", _ctx, _scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "css"), "Class", _ctx, _scope), "image", _ctx, _scope), "interface/bg.png"), _ctx);
		// The indicator is created with no arguments. Its style is set only in the branch below,
		// and it is added to the window right after.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, _scope, "subCat"), "actInd", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "Ti"), "UI", _ctx, _scope), "createActivityIndicator", _ctx, _scope), _ctx);
		// Uses loose script equality against "android"; any other osname, including undefined,
		// takes this branch and gets the iPhone BIG indicator style.
		if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "Ti"), "Platform", _ctx, _scope), "osname", _ctx, _scope), "android")) {
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "subCat"), "actInd", _ctx, _scope), "style", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "Ti"), "UI", _ctx, _scope), "iPhone", _ctx, _scope), "ActivityIndicatorStyle", _ctx, _scope), "BIG", _ctx, _scope), _ctx);
		}
		// Adds the activity indicator to the window. The shown code never shows or hides it.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "subCat"), "win", _ctx, _scope), "add", _ctx, _scope), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "subCat"), "actInd", _ctx, _scope), _ctx, _scope);
		// The target is read before the function object is made, so the property is stored on
		// whatever subCat names at this moment.
		Object loadJsonTarget = ScriptRuntime.name(_ctx, _scope, "subCat");
		// Function id 1 is the loadJson body. It is created with the top scope as parent, so its
		// activation can see subCat and the Ti globals.
		main_window_subCategories loadJsonFn = new main_window_subCategories(_scope, _ctx, 1);
		// parent links the function to the script instance that created it; the click handler
		// later copies this link.
		loadJsonFn.parent = self;
		ScriptRuntime.setObjectProp(loadJsonTarget, "loadJson", loadJsonFn, _ctx);
		// Called at once, with subCat as this, so subCat.json exists before loadCategories runs.
		OptRuntime.callProp0(ScriptRuntime.name(_ctx, _scope, "subCat"), "loadJson", _ctx, _scope);
		Object loadCategoriesTarget = ScriptRuntime.name(_ctx, _scope, "subCat");
		main_window_subCategories loadCategoriesFn = new main_window_subCategories(_scope, _ctx, 2);
		loadCategoriesFn.parent = self;
		ScriptRuntime.setObjectProp(loadCategoriesTarget, "loadCategories", loadCategoriesFn, _ctx);
		// Builds subCat.tableData and subCat.tableview from subCat.json; the table is not on the
		// window until the add further below.
		OptRuntime.callProp0(ScriptRuntime.name(_ctx, _scope, "subCat"), "loadCategories", _ctx, _scope);
		// The listener function and its receiver Ti.App are fetched first, so the new handler can
		// be passed as the second argument of call2.
		Callable addEventListenerFn = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "Ti"), "App", _ctx, _scope), "addEventListener", _ctx, _scope);
		Scriptable appObj = ScriptRuntime.lastStoredScriptable(_ctx);
		// Function id 4 is the reloadCat handler; like the others it resolves subCat through the
		// top scope.
		main_window_subCategories reloadCatFn = new main_window_subCategories(_scope, _ctx, 4);
		reloadCatFn.parent = self;
		// Registers the handler for the app-wide reloadCat event. Each firing removes the current
		// table and builds a new one.
		OptRuntime.call2(addEventListenerFn, appObj, "reloadCat", reloadCatFn, _ctx, _scope);
		// Puts the table made by loadCategories on the window. It is added after the activity
		// indicator, so it comes later in the window's child order.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "subCat"), "win", _ctx, _scope), "add", _ctx, _scope), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _scope, "subCat"), "tableview", _ctx, _scope), _ctx, _scope);
		// Blur the search bar shortly after the window is built
		Object[] timeoutArgs = new Object[2];
		// Function id 5 is the blur callback. It runs later, from the timer, and looks up sb
		// through the top scope.
		main_window_subCategories blurFn = new main_window_subCategories(_scope, _ctx, 5);
		blurFn.parent = self;
		timeoutArgs[0] = blurFn;
		// The boxed 100 becomes the setTimeout delay, in milliseconds.
		timeoutArgs[1] = hundred;
		// setTimeout is looked up by name in the script scope, and its return value becomes the
		// script's result.
		return OptRuntime.callName(timeoutArgs, "setTimeout", _ctx, _scope);
	}

	/**
	 * Reads categories.json from the app data directory into subCat.contents, then sets
	 * subCat.json to the parsed data or to an empty array. Returns undefined in every case, so
	 * callers must read subCat.json rather than the return value.
	 */
	private static Object loadJsonBody(main_window_subCategories self, Context _ctx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
		Scriptable _parentScope = self.getParentScope();
		// The activation object holds this call's arguments and locals. Its parent is the
		// function's parent scope, so unresolved names such as subCat and Ti fall through to the
		// top scope.
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, _parentScope, _args);
		// Must be paired with exitActivationFunction in the finally block, or the context's
		// activation chain would stay pushed after a throw.
		ScriptRuntime.enterActivationFunction(_ctx, activation);
		try {
			Object[] emptyArgs = ScriptRuntime.emptyArgs;
			// getFile gets two arguments, Ti.App.dataDir and "/categories/categories.json", and
			// the File object is kept on subCat.file for the read below.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "file", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Ti"), "Filesystem", _ctx, activation), "getFile", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Ti"), "App", _ctx, activation), "dataDir", _ctx, activation), "/categories/categories.json", _ctx, activation), _ctx);
			// The result of read is stored whole. Its text property is parsed below, after the
			// null check.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "contents", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "file", _ctx, activation), "read", _ctx, activation), _ctx);
			// Only the read result is kept; the File reference is cleared before any branch runs.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "file", null, _ctx);
			Object contents = ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "contents", _ctx, activation);
			// A null or undefined read result is treated as a missing file: an alert is shown
			// instead of parsing.
			if (contents == null || contents == Undefined.instance) {
				// The alert text comes from css.json[0].GlobalError, so css must already be
				// defined by an included script, or this lookup throws.
				OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Ti"), "UI", _ctx, activation), "createAlertDialog", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.newObjectLiteral(new Object[] {"message"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "json", _ctx, activation), OptRuntime.zeroObj, _ctx, activation), "GlobalError", _ctx, activation)}, new int[] {0}, _ctx, activation), _ctx, activation), "show", _ctx, activation);
				// An empty array means loadCategories skips its loop and builds only the All row.
				ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "json", OptRuntime.newArrayLiteral(emptyArgs, null, 0, _ctx, activation), _ctx);
			} else {
				try {
					// JSON.parse throws on malformed text; only the three Rhino exception types
					// listed below are caught, and any other throwable passes to the caller.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "json", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, activation, "JSON"), "parse", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "contents", _ctx, activation), "text", _ctx, activation), _ctx, activation), _ctx);
				}
				catch (JavaScriptException | EvaluatorException | EcmaError t) {
					// Fall back to an empty list, as for a missing file, and log the error
					Scriptable catchScope=ScriptRuntime.enterWith(ScriptRuntime.newCatchScope( t, null, "ex", _ctx, activation), _ctx, activation);
					// Name lookups use the catch scope, so ex resolves to the caught error and
					// subCat still resolves through the activation.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, catchScope, "subCat"), "json", OptRuntime.newArrayLiteral(emptyArgs, null, 0, _ctx, catchScope), _ctx);
					// The caught error, bound as ex, is passed to the global Logger's write
					// function.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, catchScope, "Logger"), "write", _ctx, catchScope), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.name(_ctx, catchScope, "ex"), _ctx, catchScope);
					// Pops the catch scope pushed by enterWith, so later lookups no longer see ex.
					ScriptRuntime.leaveWith(catchScope);
				}
			}
			// Returns undefined; the finally block still runs and pops the activation.
			return Undefined.instance;
		}
		finally {
			// Runs on both normal return and exception, restoring the activation that was current
			// before this call.
			ScriptRuntime.exitActivationFunction(_ctx);
		}
	}

	/**
	 * Builds a new table from subCat.json and stores it as subCat.tableview, with the same row,
	 * label and icon layout for each entry. It does not add the table to the window; both callers
	 * do that afterwards.
	 */
	private static Object loadCategoriesBody(main_window_subCategories self, Context _ctx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
		Scriptable _parentScope = self.getParentScope();
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, _parentScope, _args);
		ScriptRuntime.enterActivationFunction(_ctx, activation);
		try {
			// A fresh array on every call, so a reload never keeps rows from the previous table.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "tableData", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, _ctx, activation), _ctx);
			// The first row is always the All entry with id 0, named from css.json[0].All; its
			// test property holds the window URL the click handler opens.
			ScriptRuntime.setName(ScriptRuntime.bind(_ctx, activation, "main_row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Titanium"), "UI", _ctx, activation), "createTableViewRow", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.newObjectLiteral(new Object[] {"id", "name", "height", "className", "test", "rightImage"}, new Object[] {OptRuntime.zeroObj, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "json", _ctx, activation), OptRuntime.zeroObj, _ctx, activation), "All", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "height", _ctx, activation), "cat_row", "../main_window/phrases.js", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "image", _ctx, activation), "interface/arrow_ico.png")}, new int[] {0, 0, 0, 0, 0, 0}, _ctx, activation), _ctx, activation), _ctx, activation, "main_row");
			ScriptRuntime.setName(ScriptRuntime.bind(_ctx, activation, "main_label"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Titanium"), "UI", _ctx, activation), "createLabel", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "left", "font", "color"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "json", _ctx, activation), OptRuntime.zeroObj, _ctx, activation), "All", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "left", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "fontMPB", _ctx, activation), "#f1f1f1"}, new int[] {0, 0, 0, 0}, _ctx, activation), _ctx, activation), _ctx, activation, "main_label");
			ScriptRuntime.setName(ScriptRuntime.bind(_ctx, activation, "main_icon"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Titanium"), "UI", _ctx, activation), "createImageView", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.newObjectLiteral(new Object[] {"image", "height", "width", "left"}, new Object[] {ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "image", _ctx, activation), "interface/all.png"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "iconHeight", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "iconWidth", _ctx, activation), ten}, new int[] {0, 0, 0, 0}, _ctx, activation), _ctx, activation), _ctx, activation, "main_icon");
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, activation, "main_row"), "add", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.name(_ctx, activation, "main_icon"), _ctx, activation);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, activation, "main_row"), "add", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.name(_ctx, activation, "main_label"), _ctx, activation);
			// The All row is pushed before the null check, so the table has at least this one row
			// even when subCat.json is missing.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "tableData", _ctx, activation), "push", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.name(_ctx, activation, "main_row"), _ctx, activation);
			// A null or undefined json skips the loop. An empty array enters it, but the loop
			// stops at once because 0 < 0 is false.
			Object json = ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "json", _ctx, activation);
			if (json != null && json != Undefined.instance) {
				// One row per category whose parent is the selected category
				ScriptRuntime.setName(ScriptRuntime.bind(_ctx, activation, "i"), OptRuntime.zeroObj, _ctx, activation, "i");
				// The length is read again on every pass. The comparison uses script rules on the
				// activation variable i, which starts at 0.
				while (ScriptRuntime.cmp_LT(ScriptRuntime.name(_ctx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "json", _ctx, activation), "length", _ctx, activation))) {
					// Loose equality means a string ParentID such as "3" matches a numeric
					// Ti.App.selectedCat of 3.
					if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "json", _ctx, activation), ScriptRuntime.name(_ctx, activation, "i"), _ctx, activation), "ParentID", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Ti"), "App", _ctx, activation), "selectedCat", _ctx, activation))) {
						// Each matching entry's ID and Name go to the row's id and name
						// properties, which the click handler reads back from rowData.
						ScriptRuntime.setName(ScriptRuntime.bind(_ctx, activation, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Titanium"), "UI", _ctx, activation), "createTableViewRow", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.newObjectLiteral(new Object[] {"id", "name", "height", "className", "test", "rightImage"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "json", _ctx, activation), ScriptRuntime.name(_ctx, activation, "i"), _ctx, activation), "ID", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "json", _ctx, activation), ScriptRuntime.name(_ctx, activation, "i"), _ctx, activation), "Name", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "height", _ctx, activation), "cat_row", "../main_window/phrases.js", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "image", _ctx, activation), "interface/arrow_ico.png")}, new int[] {0, 0, 0, 0, 0, 0}, _ctx, activation), _ctx, activation), _ctx, activation, "row");
						ScriptRuntime.setName(ScriptRuntime.bind(_ctx, activation, "label"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Titanium"), "UI", _ctx, activation), "createLabel", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "left", "font", "color"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "json", _ctx, activation), ScriptRuntime.name(_ctx, activation, "i"), _ctx, activation), "Name", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "left", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "fontMPB", _ctx, activation), "#f1f1f1"}, new int[] {0, 0, 0, 0}, _ctx, activation), _ctx, activation), _ctx, activation, "label");
						// The icon file is named after the entry's ID; for example, an ID of 12
						// gives dataDir + "/categories/" and "12.png".
						ScriptRuntime.setName(ScriptRuntime.bind(_ctx, activation, "pic"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Ti"), "Filesystem", _ctx, activation), "getFile", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Ti"), "App", _ctx, activation), "dataDir", _ctx, activation), "/categories/"), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "json", _ctx, activation), ScriptRuntime.name(_ctx, activation, "i"), _ctx, activation), "ID", _ctx, activation), ".png"), _ctx, activation), _ctx, activation, "pic");
						// Uses the file's nativePath as the image, while the All row above uses a
						// bundled interface image.
						ScriptRuntime.setName(ScriptRuntime.bind(_ctx, activation, "icon"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Titanium"), "UI", _ctx, activation), "createImageView", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.newObjectLiteral(new Object[] {"image", "height", "width", "left"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "pic"), "nativePath", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "iconHeight", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "iconWidth", _ctx, activation), ten}, new int[] {0, 0, 0, 0}, _ctx, activation), _ctx, activation), _ctx, activation, "icon");
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, activation, "row"), "add", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.name(_ctx, activation, "icon"), _ctx, activation);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_ctx, activation, "row"), "add", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.name(_ctx, activation, "label"), _ctx, activation);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "tableData", _ctx, activation), "push", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.name(_ctx, activation, "row"), _ctx, activation);
						// pic is reset after each matching row; row, label and icon are not, and
						// they keep the last row's objects after the loop.
						ScriptRuntime.setName(ScriptRuntime.bind(_ctx, activation, "pic"), null, _ctx, activation, "pic");
					}
					// Post-increments the activation variable i by name, on every pass whether or
					// not the entry matched.
					ScriptRuntime.nameIncrDecr(activation, "i", _ctx, Node.POST_FLAG);
				}
			}
			// The boxed ten, one and five become borderRadius 10, borderWidth 1, and left and
			// right margins of 5; top and bottom come from css.Class.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "tableview", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Titanium"), "UI", _ctx, activation), "createTableView", _ctx, activation), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.newObjectLiteral(new Object[] {"data", "top", "borderRadius", "borderColor", "borderWidth", "right", "left", "bottom", "backgroundColor", "rowBackgroundColor"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "tableData", _ctx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "topTable2", _ctx, activation), ten, "#F2F2F2", OptRuntime.oneObj, five, five, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "bottomTable", _ctx, activation), "transparent", "transparent"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, _ctx, activation), _ctx, activation), _ctx);
			// Same loose osname check as the script body: non-android gets a single-line
			// separator, and android gets the background image instead.
			if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Ti"), "Platform", _ctx, activation), "osname", _ctx, activation), "android")) {
				ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "tableview", _ctx, activation), "separatorStyle", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "Ti"), "UI", _ctx, activation), "iPhone", _ctx, activation), "TableViewSeparatorStyle", _ctx, activation), "SINGLE_LINE", _ctx, activation), _ctx);
			}
			else {
				ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "tableview", _ctx, activation), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "css"), "Class", _ctx, activation), "image", _ctx, activation), "interface/bg.png"), _ctx);
			}
			Callable addEventListenerFn = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, activation, "subCat"), "tableview", _ctx, activation), "addEventListener", _ctx, activation);
			Scriptable tableviewObj = ScriptRuntime.lastStoredScriptable(_ctx);
			// Created with this call's activation as its scope, so the click handler's parent
			// scope is this activation and its lookups pass through it to the top scope.
			main_window_subCategories clickFn = new main_window_subCategories(activation, _ctx, 3);
			// Copies the script-level parent link rather than pointing at the loadCategories
			// function object.
			clickFn.parent = self.parent;
			OptRuntime.call2(addEventListenerFn, tableviewObj, "click", clickFn, _ctx, activation);
			return Undefined.instance;
		}
		finally {
			ScriptRuntime.exitActivationFunction(_ctx);
		}
	}

	/**
	 * Click handler for the table; one parameter, the event e. Only rows whose rowData.test is
	 * truthy open a window, and each row built here sets test to the phrases script URL.
	 */
	private static Object clickBody(main_window_subCategories self, Context _ctx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
		Scriptable _parentScope = self.getParentScope();
		// Pads a missing argument with undefined, so e is always defined as a variable even when
		// the handler is called with no arguments.
		Object e = (_args.length < 1 ? ScriptRuntime.padArguments(_args, 1) : _args)[0];
		// getObjectPropNoWarn reads test without a strict-mode warning for a missing property, so
		// a row without test gives undefined and is ignored.
		if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(e, "rowData", _ctx, _parentScope), "test", _ctx))) {
			// The new window loads the row's test URL and takes the row's name as its title.
			Object win = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _parentScope, "Titanium"), "UI", _ctx, _parentScope), "createWindow", _ctx, _parentScope), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "title"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", _ctx, _parentScope), "test", _ctx, _parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", _ctx, _parentScope), "name", _ctx, _parentScope)}, new int[] {0, 0}, _ctx, _parentScope), _ctx, _parentScope);
			// The selection is written to Ti.App before the window opens, so the phrases script
			// can read it.
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _parentScope, "Ti"), "App", _ctx, _parentScope), "selectedSubCat", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", _ctx, _parentScope), "id", _ctx, _parentScope), _ctx);
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _parentScope, "Ti"), "App", _ctx, _parentScope), "selectedSubCatName", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", _ctx, _parentScope), "name", _ctx, _parentScope), _ctx);
			// Opens the window on the current tab with animated set to true.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _parentScope, "Titanium"), "UI", _ctx, _parentScope), "currentTab", _ctx, _parentScope), "open", _ctx, _parentScope), ScriptRuntime.lastStoredScriptable(_ctx), win, ScriptRuntime.newObjectLiteral(new Object[] {"animated"}, new Object[] {Boolean.TRUE}, new int[] {0}, _ctx, _parentScope), _ctx, _parentScope);
		}
		return Undefined.instance;
	}

	/**
	 * Handles the reloadCat event; it takes no arguments, and the event object is not used.
	 */
	private static Object reloadCatBody(main_window_subCategories self, Context _ctx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
		Scriptable _parentScope = self.getParentScope();
		// Runs loadCategories again on each reloadCat app event. That replaces subCat.tableData
		// and subCat.tableview, so the old table leaves the window and the new one takes its place.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _parentScope, "subCat"), "win", _ctx, _parentScope), "remove", _ctx, _parentScope), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _parentScope, "subCat"), "tableview", _ctx, _parentScope), _ctx, _parentScope);
		// Must run after the remove above, because loadCategories replaces subCat.tableview and
		// the old table's reference is then gone.
		OptRuntime.callProp0(ScriptRuntime.name(_ctx, _parentScope, "subCat"), "loadCategories", _ctx, _parentScope);
		// Adds the table that loadCategories has just stored on subCat.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _parentScope, "subCat"), "win", _ctx, _parentScope), "add", _ctx, _parentScope), ScriptRuntime.lastStoredScriptable(_ctx), ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _parentScope, "subCat"), "tableview", _ctx, _parentScope), _ctx, _parentScope);
		return Undefined.instance;
	}

	/**
	 * Timer callback set up at the end of the script body; it looks up sb by name and calls blur
	 * on its searchBar.
	 */
	private static Object blurBody(main_window_subCategories self, Context _ctx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
		Scriptable _parentScope = self.getParentScope();
		// sb must be defined by the time the timer fires, or the lookup throws inside the timer
		// callback.
		OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(_ctx, _parentScope, "sb"), "searchBar", _ctx, _parentScope), "blur", _ctx, _parentScope);
		return Undefined.instance;
	}

	/**
	 * No-argument form gives functionId 0, the top-level script, which main and exec run.
	 */
	public main_window_subCategories() {
		this.functionId = 0;
	}

	/**
	 * Creates a nested-function object for the given id. Each init variant calls
	 * initScriptFunction with the same arguments, so only the stored id differs between them.
	 */
	public main_window_subCategories(Scriptable _scope, Context _ctx, int functionId) {
		this.functionId = functionId;
		// The default branch covers id 1 and any id not listed.
		switch (this.functionId) {
		case 2:
			init2(_ctx, _scope);
			break;
		case 3:
			init3(_ctx, _scope);
			break;
		case 4:
			init4(_ctx, _scope);
			break;
		case 5:
			init5(_ctx, _scope);
			break;
		default:
			init1(_ctx, _scope);
			break;
		}
	}

	private final void init1(Context _ctx, Scriptable _scope) {
		initScriptFunction(_ctx, _scope);
	}

	private final void init2(Context _ctx, Scriptable _scope) {
		initScriptFunction(_ctx, _scope);
	}

	private final void init3(Context _ctx, Scriptable _scope) {
		initScriptFunction(_ctx, _scope);
	}

	private final void init4(Context _ctx, Scriptable _scope) {
		initScriptFunction(_ctx, _scope);
	}

	private final void init5(Context _ctx, Scriptable _scope) {
		initScriptFunction(_ctx, _scope);
	}

	/**
	 * Entry point that hands a top-level script instance to the Titanium script runner.
	 */
	public static void main(String[] args) {
		TiScriptRunner.main(new main_window_subCategories(), args);
	}

	/**
	 * Every invocation comes through here. Outside a top call, doTopCall sets one up and calls
	 * back in, and then the switch picks the body for this functionId.
	 */
	@Override()
	public final Object call(Context _ctx, Scriptable _scope, Scriptable _thisObj, Object[] _args) {
		Object result= null;
		if (!ScriptRuntime.hasTopCall(_ctx))
			return ScriptRuntime.doTopCall(this, _ctx, _scope, _thisObj, _args);
		// Ids 1 to 5 map to the nested bodies; 0 and any other value run the top-level script.
		switch (functionId) {
		case 1:
			result = loadJsonBody(this, _ctx, _scope, _thisObj, _args);
			break;
		case 2:
			result = loadCategoriesBody(this, _ctx, _scope, _thisObj, _args);
			break;
		case 3:
			result = clickBody(this, _ctx, _scope, _thisObj, _args);
			break;
		case 4:
			result = reloadCatBody(this, _ctx, _scope, _thisObj, _args);
			break;
		case 5:
			result = blurBody(this, _ctx, _scope, _thisObj, _args);
			break;
			default:
				result = runScript(this, _ctx, _scope, _thisObj, _args);
				break;
		}
		return result;
	}

	@Override()
	public final Object exec(Context _ctx, Scriptable _scope) {
		// Runs the script with the scope as this and null arguments; runScript does not read its
		// arguments.
		return call(_ctx, _scope, _scope, null);
	}

	@Override()
	public String getFunctionName() {
		// Every function id, the top-level script included, reports an empty name.
		switch (this.functionId) {
			default:
				return "";
		}
	}

	@Override()
	public int getParamCount() {
		int count = 0;
		switch (this.functionId) {
		case 3:
			count = 1;
			break;
		}
		return count;
	}

	@Override()
	public int getParamAndVarCount() {
		int count = 0;
		switch (this.functionId) {
		case 2:
			count=8;
			break;
		case 3:
			count=2;
			break;
		case 1:
		case 4:
		case 5:
			break;
		default:
			count=1;
			break;
		}
		return count;
	}

	@Override()
	public boolean getParamOrVarConst(int index) {
		switch (this.functionId) {
		// Both inner switches are empty, so every index falls through to false: no parameter or
		// variable is constant.
		case 2:
			switch (index) {
			}
		case 3:
			switch (index) {
			}
		}
		return false;
	}

	@Override()
	public String getParamOrVarName(int index) {
		String name = null;
		switch (this.functionId) {
		case 2:
			switch (index) {
			case 1:
				name="main_label";
				break;
			case 2:
				name="main_icon";
				break;
			case 3:
				name="i";
				break;
			case 4:
				name="row";
				break;
			case 5:
				name="label";
				break;
			case 6:
				name="pic";
				break;
			case 7:
				name="icon";
				break;
			default:
				name="main_row";
				break;
			}
			break;
		case 3:
			switch (index) {
			case 1:
				name="win";
				break;
			default:
				name="e";
				break;
			}
			break;
		case 1:
		case 4:
		case 5:
			break;
		default:
			name="subCat";
			break;
		}
		return name;
	}

	@Override()
	public int getLanguageVersion() {
		// Zero is Rhino's default language version.
		return 0;
	}

	private Object[] extraArgs;
	/**
	 * Set once in the constructor; it selects the body in call and the metadata returned by the
	 * getters.
	 */
	private int functionId;
	/**
	 * Set to the creating script instance for ids 1, 2, 4 and 5, and copied from the
	 * loadCategories function for the click handler.
	 */
	private main_window_subCategories parent;
	/**
	 * Boxed numbers passed into the script as values: 100 is the blur delay, 10 the border radius
	 * and icon left offset, and 5 the table margins.
	 */
	private static Integer hundred = new Integer(100);
	private static Integer ten = new Integer(10);
	private static Integer five = new Integer(5);

}
