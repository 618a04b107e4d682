/*
 * Sets up the category list of the current window. The top-level body builds a shared cat object
 * holding the window and an activity indicator, stores inner functions on it, and calls loadJson
 * before loadCategories. loadJson reads categories.json from the app data directory into cat.json.
 * loadCategories turns a Favorites row plus each entry whose ParentID equals 0 into table rows,
 * builds cat.tableview and wires its click handler. Every inner function is an instance of this
 * class, and call picks the body by functionId; a reloadCat app event rebuilds the table, and a
 * 100 ms timeout blurs the search bar.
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
 * Compiled form of main_window/categories.js. Each instance runs either the
 * top-level script or one of its inner functions, chosen by functionId.
 */
public class main_window_categories extends NativeFunction implements Script
{

	/**
	 * Delay in milliseconds passed to setTimeout at the end of runScript, so the search bar is
	 * blurred 100 ms after the screen is built.
	 */
	private static Integer hundred = new Integer(100);
	/**
	 * Shared boxed 10, used as the left offset of every row icon and as the table's borderRadius.
	 */
	private static Integer ten = new Integer(10);
	/**
	 * Shared boxed 5, used as the table's left and right margins.
	 */
	private static Integer five = new Integer(5);
	/**
	 * Set by each creating body to the instance that created it. loadCategories passes its own
	 * parent on to the click handler, so each inner function created in this class points back at
	 * the top-level script instance.
	 */
	private main_window_categories parent;
	private Object[] resumeValues;
	/**
	 * Selects the body that call runs: 0 or any unlisted value runs the top-level script, 1 runs
	 * loadJson, 2 loadCategories, 3 onTableClick, 4 onReloadCat and 5 blurSearchBar. It also
	 * selects the answers of the parameter and variable getters at the end of the class.
	 */
	private int functionId;

	/**
	 * Top-level body, and its order matters. The includes run before any use of css, and loadJson
	 * must run before loadCategories because loadCategories reads the cat.json that loadJson
	 * leaves. Inner functions are created with scope as their parent, so their lookups of cat, Ti
	 * and css resolve through the same scope the script ran in.
	 */
	private static Object runScript(main_window_categories fn, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Prepares scope for this script and declares its top-level variable cat, the one name
		// getParamOrVarName gives for id 0, before any statement runs.
		ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
		// Each Ti.include call is made with the Ti object as this. getPropFunctionAndThis stores
		// that object and lastStoredScriptable reads it back, a pairing repeated for every method
		// call in this class. The four scripts load in the listed order.
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
						scope, "Ti"), "include", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "../main.js", cx, scope);
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
						scope, "Ti"), "include", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "../searchBar.js", cx,
				scope);
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
						scope, "Ti"), "include", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "../favBtn.js", cx,
				scope);
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
						scope, "Ti"), "include", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "../logger.js", cx,
				scope);
		// cat starts as an empty object literal. The lines after it hang the window, the
		// indicator, the loaded data and the function properties on it, and every inner body
		// reaches this same object by name.
		ScriptRuntime.setName(
				ScriptRuntime.bind(cx, scope, "cat"),
				ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs,
						ScriptRuntime.emptyArgs, new int[0], cx, scope), cx,
				scope, "cat");
		// cat.win is the window this script belongs to; the indicator and later the table are
		// added to it.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "cat"),
				"win", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx,
						scope), "currentWindow", cx, scope), cx);
		// Locks the window to portrait through a one-element array holding Titanium.UI.PORTRAIT.
		ScriptRuntime.setObjectProp(
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope,
						"cat"), "win", cx, scope),
				"orientationModes",
				OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime
						.getObjectProp(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "UI",
								cx, scope), "PORTRAIT", cx, scope) }, null, 0,
						cx, scope), cx);
		// ScriptRuntime.add is JavaScript +, so the path is css.Class.image followed by
		// interface/bg.png; for example, a prefix of images/ gives images/interface/bg.png.
		ScriptRuntime.setObjectProp(
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope,
						"cat"), "win", cx, scope),
				"backgroundImage",
				ScriptRuntime.add(ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
								scope, "css"), "Class", cx, scope), "image",
								cx, scope), "interface/bg.png"), cx);
		// The indicator is created once here and reused: loadCategories shows it at the start of
		// each build and hides it when the rows are done.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "cat"),
				"actInd", OptRuntime.callProp0(ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope),
						"createActivityIndicator", cx, scope), cx);
		// Only non-Android platforms get the large iPhone indicator style. The test is loose
		// equality of Ti.Platform.osname against the string android.
		if (!ScriptRuntime
				.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx,
						scope), "osname", cx, scope), "android"))
		{
			ScriptRuntime.setObjectProp(
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope,
							"cat"), "actInd", cx, scope),
					"style",
					ScriptRuntime.getObjectProp(
							ScriptRuntime.getObjectProp(
									ScriptRuntime.getObjectProp(
											ScriptRuntime.getObjectProp(
													ScriptRuntime.name(cx,
															scope, "Ti"), "UI",
													cx, scope), "iPhone", cx,
											scope), "ActivityIndicatorStyle",
									cx, scope), "BIG", cx, scope), cx);
		}
		// The indicator is added to the window before the table exists, so it is already on screen
		// when loadCategories first shows it.
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
						.getObjectProp(ScriptRuntime.name(cx, scope, "cat"),
								"win", cx, scope), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime
						.getObjectProp(ScriptRuntime.name(cx, scope, "cat"),
								"actInd", cx, scope), cx, scope);
		// cat is read before the function object is built, the same order used for loadCategories
		// below.
		Object catForLoadJson = ScriptRuntime.name(cx, scope, "cat");
		// Id 1 makes this instance run loadJson when called. Its parent scope is the script scope,
		// so the cat it sees is the object set up above.
		main_window_categories loadJsonFn = new main_window_categories(scope,
				cx, 1);
		loadJsonFn.parent = fn;
		ScriptRuntime.setObjectProp(catForLoadJson, "loadJson", loadJsonFn, cx);
		// Called as a method of cat with no arguments; it fills cat.json, which the next call
		// depends on.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "cat"), "loadJson",
				cx, scope);
		Object catForLoadCategories = ScriptRuntime.name(cx, scope, "cat");
		main_window_categories loadCategoriesFn = new main_window_categories(
				scope, cx, 2);
		loadCategoriesFn.parent = fn;
		ScriptRuntime.setObjectProp(catForLoadCategories, "loadCategories",
				loadCategoriesFn, cx);
		// First build of the table, from the cat.json just loaded.
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "cat"),
				"loadCategories", cx, scope);
		// The listener is registered on Ti.App rather than on the window, so a reloadCat event
		// fired anywhere in the app rebuilds this list.
		Callable addListener = ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime
						.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"),
								"App", cx, scope), "addEventListener", cx,
				scope);
		Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
		// Id 4 is onReloadCat, which removes the current table and calls cat.loadCategories again.
		main_window_categories reloadCatFn = new main_window_categories(scope,
				cx, 4);
		reloadCatFn.parent = fn;
		OptRuntime.call2(addListener, listenerThis, "reloadCat", reloadCatFn,
				cx, scope);
		// Arguments for setTimeout: the callback in slot 0 and the delay in slot 1.
		Object[] timeoutArgs = new Object[2];
		main_window_categories blurFn = new main_window_categories(scope, cx, 5);
		blurFn.parent = fn;
		timeoutArgs[0] = blurFn;
		timeoutArgs[1] = hundred;
		// The value setTimeout returns becomes the result of the whole script.
		return OptRuntime.callName(timeoutArgs, "setTimeout", cx, scope);
	}

	/**
	 * Reads Ti.App.dataDir plus /categories/categories.json into cat.json. Its return value is
	 * undefined; its output is cat.json, and cat.contents is left holding what was read. cat.json
	 * is an empty array whenever the read yields null or undefined or the text fails to parse.
	 */
	private static Object loadJson(main_window_categories fn, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Local names of this body live in an activation object whose parent is this function's
		// parent scope. loadJson declares no variables of its own, so its lookups of cat, Ti and
		// css fall through to that scope.
		Scriptable activation = ScriptRuntime.createFunctionActivation(fn,
				fn.getParentScope(), args);
		// Makes the activation current for the context. exitActivationFunction in the finally
		// block undoes this even when a statement throws.
		ScriptRuntime.enterActivationFunction(cx, activation);
		try
		{
			Object result = Undefined.instance;
			// getFile gets two path parts: the data directory and /categories/categories.json. The
			// handle is kept on cat.file only long enough to read it.
			ScriptRuntime.setObjectProp(
					ScriptRuntime.name(cx, activation, "cat"),
					"file",
					OptRuntime.call2(
							ScriptRuntime.getPropFunctionAndThis(
									ScriptRuntime.getObjectProp(ScriptRuntime
											.name(cx, activation, "Ti"),
											"Filesystem", cx, activation),
									"getFile", cx, activation),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime
									.getObjectProp(ScriptRuntime.getObjectProp(
											ScriptRuntime.name(cx, activation,
													"Ti"), "App", cx, activation),
											"dataDir", cx, activation),
							"/categories/categories.json", cx, activation), cx);
			// cat.contents holds whatever read returns; only its text property is parsed below.
			ScriptRuntime
					.setObjectProp(
							ScriptRuntime.name(cx, activation, "cat"),
							"contents",
							OptRuntime
									.callProp0(ScriptRuntime.getObjectProp(
											ScriptRuntime.name(cx, activation,
													"cat"), "file", cx, activation),
											"read", cx, activation), cx);
			// The file handle is dropped as soon as its contents are held.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "cat"),
					"file", null, cx);
			Object contents = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
					activation, "cat"), "contents", cx, activation);
			// JavaScript null and undefined both count as no contents; they appear here as Java
			// null or as Undefined.instance.
			if (contents == null || contents == Undefined.instance)
			{
				// With no contents, the user sees an alert whose message is the GlobalError
				// property of element 0 of css.json. show is called on the dialog object that
				// createAlertDialog returns.
				OptRuntime.callProp0(
						OptRuntime.call1(
								ScriptRuntime.getPropFunctionAndThis(
										ScriptRuntime.getObjectProp(
												ScriptRuntime.name(cx,
														activation, "Ti"),
												"UI", cx, activation),
										"createAlertDialog", cx, activation),
								ScriptRuntime.lastStoredScriptable(cx),
								ScriptRuntime.newObjectLiteral(
										new Object[] { "message" },
										new Object[] { ScriptRuntime
												.getObjectProp(
														ScriptRuntime.getObjectElem(
																ScriptRuntime.getObjectProp(
																		ScriptRuntime.name(cx,
																				activation,
																				"css"),
																		"json", cx,
																		activation),
																OptRuntime.zeroObj,
																cx, activation),
														"GlobalError", cx,
														activation) },
										new int[] { 0 }, cx, activation),
								cx, activation),
						"show", cx, activation);
				// The empty array keeps loadCategories working: its loop runs zero times and only
				// the Favorites row is built.
				ScriptRuntime.setObjectProp(
						ScriptRuntime.name(cx, activation, "cat"), "json",
						OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null,
								0, cx, activation), cx);
			} else
			{
				try
				{
					// cat.json becomes JSON.parse(cat.contents.text). If parsing throws, this
					// assignment never happens and one of the catch blocks below sets cat.json
					// instead.
					ScriptRuntime.setObjectProp(
							ScriptRuntime.name(cx, activation, "cat"),
							"json",
							OptRuntime
									.call1(
											ScriptRuntime.getPropFunctionAndThis(
													ScriptRuntime.name(cx,
															activation, "JSON"),
													"parse", cx, activation),
											ScriptRuntime
													.lastStoredScriptable(cx),
											ScriptRuntime.getObjectProp(
													ScriptRuntime.getObjectProp(
															ScriptRuntime.name(
																	cx,
																	activation,
																	"cat"),
															"contents",
															cx,
															activation),
													"text", cx, activation),
											cx,
											activation), cx);
				} catch (JavaScriptException ex)
				{
					// A JavaScript throw arrives as JavaScriptException. newCatchScope binds the
					// caught value to the name ex in a new scope, and enterWith makes that scope
					// current, so ex and cat both resolve from there.
					Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime
							.newCatchScope(ex, null, "ex", cx, activation), cx,
							activation);
					// A text that does not parse leaves an empty list, as a missing file does, and
					// the error is logged.
					ScriptRuntime.setObjectProp(
							ScriptRuntime.name(cx, catchScope, "cat"), "json",
							OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null,
									0, cx, catchScope), cx);
					// Logger.write gets the caught value through the name ex. Logger itself is
					// looked up by name in scope, and nothing in this class binds it.
					OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
									.name(cx, catchScope, "Logger"), "write", cx,
									catchScope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime
									.name(cx, catchScope, "ex"), cx, catchScope);
					// Leaves the catch scope, so later lookups use the activation again.
					ScriptRuntime.leaveWith(catchScope);
				} catch (EvaluatorException | EcmaError ex)
				{
					// Errors raised by the runtime itself, such as a JSON syntax error, arrive as
					// EvaluatorException or EcmaError rather than JavaScriptException. This block
					// repeats the same handling for them.
					Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime
							.newCatchScope(ex, null, "ex", cx, activation), cx,
							activation);
					ScriptRuntime.setObjectProp(
							ScriptRuntime.name(cx, catchScope, "cat"), "json",
							OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null,
									0, cx, catchScope), cx);
					OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
									.name(cx, catchScope, "Logger"), "write", cx,
									catchScope),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime
									.name(cx, catchScope, "ex"), cx, catchScope);
					ScriptRuntime.leaveWith(catchScope);
				}
			}
			// result is never reassigned, so the caller gets undefined.
			return result;
		} finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Rebuilds the whole table in order: a fixed Favorites row, then one row for each cat.json
	 * entry whose ParentID equals 0, in array order, each opening subCategories.js. It then
	 * creates a fresh cat.tableview, wires its click handler and adds it to the window. It does
	 * not remove an earlier table; onReloadCat removes the old one before calling it again.
	 */
	private static Object loadCategories(main_window_categories fn, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Unlike loadJson, this body has eight local names, main_row through icon, as listed by
		// getParamOrVarName. bind below finds them in this activation, so they stay out of the
		// script scope.
		Scriptable activation = ScriptRuntime.createFunctionActivation(fn,
				fn.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);
		try
		{
			Object result = Undefined.instance;
			// Shown first and hidden only after every row is built, so it stays visible while the
			// icon files are looked up.
			OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(
					cx, activation, "cat"), "actInd", cx, activation), "show",
					cx, activation);
			// tableData starts empty on every call, so rows from an earlier build are never
			// reused.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "cat"),
					"tableData",
					OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0,
							cx, activation), cx);
			// The Favorites row has id 0, its name from css.json[0].Favorites, className cat_row
			// (shared with the category rows), and test holding the window URL that onTableClick
			// opens. The two parallel arrays give property names and values in the same order; the
			// int array marks each entry as a plain value property.
			ScriptRuntime
					.setName(
							ScriptRuntime.bind(cx, activation, "main_row"),
							OptRuntime
									.call1(
											ScriptRuntime
													.getPropFunctionAndThis(
															ScriptRuntime
																	.getObjectProp(
																			ScriptRuntime
																					.name(cx,
																							activation,
																							"Titanium"),
																			"UI",
																			cx,
																			activation),
																			"createTableViewRow",
																			cx,
																			activation),
																			ScriptRuntime
																			.lastStoredScriptable(cx),
																			ScriptRuntime
																			.newObjectLiteral(
																					new Object[] {
																							"id",
																							"name",
																							"height",
																							"className",
																							"test",
																							"rightImage" },
																							new Object[] {
																							OptRuntime.zeroObj,
																							ScriptRuntime
																									.getObjectProp(
																											ScriptRuntime
																													.getObjectElem(
																															ScriptRuntime
																																	.getObjectProp(
																																			ScriptRuntime
																																					.name(cx,
																																							activation,
																																							"css"),
																																							"json",
																																							cx,
																																							activation),
																																							OptRuntime.zeroObj,
																																							cx,
																																							activation),
																																							"Favorites",
																																							cx,
																																							activation),
																							ScriptRuntime
																									.getObjectProp(
																											ScriptRuntime
																													.getObjectProp(
																															ScriptRuntime
																																	.name(cx,
																																			activation,
																																			"css"),
																																			"Class",
																																			cx,
																																			activation),
																																			"height",
																																			cx,
																																			activation),
																																			"cat_row",
																																			"../main_window/favorites.js",
																																			ScriptRuntime
																																			.add(ScriptRuntime
																																					.getObjectProp(
																																							ScriptRuntime
																																									.getObjectProp(
																																											ScriptRuntime
																																													.name(cx,
																																															activation,
																																															"css"),
																																															"Class",
																																															cx,
																																															activation),
																																															"image",
																																															cx,
																																															activation),
																																															"interface/arrow_ico.png") },
																																															new int[] {
																																															0,
																																															0,
																																															0,
																																															0,
																																															0,
																																															0 },
																																															cx,
																																															activation),
																																															cx,
																																															activation),
																																															cx,
																																															activation,
																																															"main_row");
			// The label text is the same css.json[0].Favorites string as the row name, with colour
			// #f1f1f1 and the left offset and font taken from css.Class.
			ScriptRuntime
					.setName(
							ScriptRuntime.bind(cx, activation, "main_label"),
							OptRuntime
									.call1(
											ScriptRuntime
													.getPropFunctionAndThis(
															ScriptRuntime
																	.getObjectProp(
																			ScriptRuntime
																					.name(cx,
																							activation,
																							"Titanium"),
																			"UI",
																			cx,
																			activation),
																			"createLabel",
																			cx,
																			activation),
																			ScriptRuntime
																			.lastStoredScriptable(cx),
																			ScriptRuntime
																			.newObjectLiteral(
																					new Object[] {
																							"text",
																							"left",
																							"font",
																							"color" },
																							new Object[] {
																							ScriptRuntime
																									.getObjectProp(
																											ScriptRuntime
																													.getObjectElem(
																															ScriptRuntime
																																	.getObjectProp(
																																			ScriptRuntime
																																					.name(cx,
																																							activation,
																																							"css"),
																																							"json",
																																							cx,
																																							activation),
																																							OptRuntime.zeroObj,
																																							cx,
																																							activation),
																																							"Favorites",
																																							cx,
																																							activation),
																									ScriptRuntime
																											.getObjectProp(
																													ScriptRuntime
																															.getObjectProp(
																																	ScriptRuntime
																																			.name(cx,
																																					activation,
																																					"css"),
																																					"Class",
																																					cx,
																																					activation),
																																					"left",
																																					cx,
																																					activation),
																																					ScriptRuntime
																																			.getObjectProp(
																																					ScriptRuntime
																																							.getObjectProp(
																																									ScriptRuntime
																																											.name(cx,
																																													activation,
																																													"css"),
																																													"Class",
																																													cx,
																																													activation),
																																													"fontMPB",
																																													cx,
																																													activation),
																																													"#f1f1f1" },
																																													new int[] {
																																													0,
																																													0,
																																													0,
																																													0 },
																																													cx,
																																													activation),
																																													cx,
																																													activation),
																																													cx,
																																													activation,
																																													"main_label");
			// Fixed icon: the css image prefix plus interface/bigfav_ico.png, sized by
			// css.Class.iconHeight and iconWidth, placed 10 from the row's left edge.
			ScriptRuntime
					.setName(
							ScriptRuntime.bind(cx, activation, "main_icon"),
							OptRuntime
									.call1(
											ScriptRuntime
													.getPropFunctionAndThis(
															ScriptRuntime
																	.getObjectProp(
																			ScriptRuntime
																					.name(cx,
																							activation,
																							"Titanium"),
																			"UI",
																			cx,
																			activation),
																			"createImageView",
																			cx,
																			activation),
																			ScriptRuntime
																			.lastStoredScriptable(cx),
																			ScriptRuntime
																			.newObjectLiteral(
																					new Object[] {
																							"image",
																							"height",
																							"width",
																							"left" },
																							new Object[] {
																							ScriptRuntime
																									.add(ScriptRuntime
																											.getObjectProp(
																													ScriptRuntime
																															.getObjectProp(
																																	ScriptRuntime
																																			.name(cx,
																																					activation,
																																					"css"),
																																					"Class",
																																					cx,
																																					activation),
																																					"image",
																																					cx,
																																					activation),
																																					"interface/bigfav_ico.png"),
																							ScriptRuntime
																									.getObjectProp(
																											ScriptRuntime
																													.getObjectProp(
																															ScriptRuntime
																																	.name(cx,
																																			activation,
																																			"css"),
																																			"Class",
																																			cx,
																																			activation),
																																			"iconHeight",
																																			cx,
																																			activation),
																																			ScriptRuntime
																											.getObjectProp(
																													ScriptRuntime
																															.getObjectProp(
																																	ScriptRuntime
																																			.name(cx,
																																					activation,
																																					"css"),
																																					"Class",
																																					cx,
																																					activation),
																																					"iconWidth",
																																					cx,
																																					activation),
																																					ten },
																																					new int[] {
																																					0,
																																					0,
																																					0,
																																					0 },
																																					cx,
																																					activation),
																																					cx,
																																					activation),
																																					cx,
																																					activation,
																																					"main_icon");
			// The icon is added before the label, and category rows use the same order.
			OptRuntime
					.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
							.name(cx, activation, "main_row"), "add", cx,
							activation), ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.name(cx, activation, "main_icon"), cx,
							activation);
			OptRuntime
					.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
							.name(cx, activation, "main_row"), "add", cx,
							activation), ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.name(cx, activation, "main_label"), cx,
							activation);
			// Favorites is always index 0 of tableData, ahead of any category.
			OptRuntime
					.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
							.getObjectProp(ScriptRuntime.name(cx, activation,
									"cat"), "tableData", cx, activation), "push",
							cx, activation), ScriptRuntime
							.lastStoredScriptable(cx), ScriptRuntime.name(cx,
							activation, "main_row"), cx, activation);
			// cat.json is checked for null and undefined before the loop. The empty array from
			// loadJson passes this check and loops zero times.
			Object json = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
					activation, "cat"), "json", cx, activation);
			if (json != null && json != Undefined.instance)
			{
				// i is an activation variable, so the loop counter is a JavaScript number that is
				// read and updated through name lookups.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"),
						OptRuntime.zeroObj, cx, activation, "i");
				// The bound is read again from cat.json.length on each pass. If cat.json parsed to
				// something without a length, the comparison is against undefined, which is false,
				// and no category rows are added.
				while (ScriptRuntime.cmp_LT(
						ScriptRuntime.name(cx, activation, "i"),
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, activation, "cat"),
								"json", cx, activation), "length", cx,
								activation)))
				{
					// This is loose equality, so a ParentID of 0 or of the string 0 both make a
					// top-level row. Any other ParentID, such as 3, is skipped.
					if (ScriptRuntime.eq(
							ScriptRuntime.getObjectProp(ScriptRuntime
									.getObjectElem(ScriptRuntime.getObjectProp(
											ScriptRuntime.name(cx, activation,
													"cat"), "json", cx,
											activation), ScriptRuntime.name(cx,
											activation, "i"), cx, activation),
											"ParentID", cx, activation),
									OptRuntime.zeroObj))
					{
						// A category row copies the entry's ID into id and its Name into name, and
						// its test is ../main_window/subCategories.js. For example, the entry {ID:
						// 7, Name: Food, ParentID: 0} yields a row with id 7 and name Food.
						ScriptRuntime
								.setName(
										ScriptRuntime.bind(cx, activation, "row"),
										OptRuntime
												.call1(
														ScriptRuntime
																.getPropFunctionAndThis(
																		ScriptRuntime
																				.getObjectProp(
																						ScriptRuntime
																								.name(cx,
																										activation,
																										"Titanium"),
																						"UI",
																						cx,
																						activation),
																						"createTableViewRow",
																						cx,
																						activation),
																						ScriptRuntime
																						.lastStoredScriptable(cx),
																						ScriptRuntime
																						.newObjectLiteral(
																								new Object[] {
																										"id",
																										"name",
																										"height",
																										"className",
																										"test",
																										"rightImage" },
																										new Object[] {
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.getObjectElem(
																																		ScriptRuntime
																																				.getObjectProp(
																																						ScriptRuntime
																																								.name(cx,
																																										activation,
																																										"cat"),
																																										"json",
																																										cx,
																																										activation),
																																										ScriptRuntime
																																												.name(cx,
																																														activation,
																																														"i"),
																																														cx,
																																														activation),
																																														"ID",
																																														cx,
																																														activation),
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.getObjectElem(
																																		ScriptRuntime
																																				.getObjectProp(
																																						ScriptRuntime
																																								.name(cx,
																																										activation,
																																										"cat"),
																																										"json",
																																										cx,
																																										activation),
																																										ScriptRuntime
																																												.name(cx,
																																														activation,
																																														"i"),
																																														cx,
																																														activation),
																																														"Name",
																																														cx,
																																														activation),
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.getObjectProp(
																																		ScriptRuntime
																																				.name(cx,
																																						activation,
																																						"css"),
																																						"Class",
																																						cx,
																																						activation),
																																						"height",
																																						cx,
																																						activation),
																																						"cat_row",
																																						"../main_window/subCategories.js",
																																						ScriptRuntime
																																				.add(ScriptRuntime
																																						.getObjectProp(
																																								ScriptRuntime
																																										.getObjectProp(
																																												ScriptRuntime
																																														.name(cx,
																																																activation,
																																																"css"),
																																																"Class",
																																																cx,
																																																activation),
																																																"image",
																																																cx,
																																																activation),
																																																"interface/arrow_ico.png") },
																																																new int[] {
																																																0,
																																																0,
																																																0,
																																																0,
																																																0,
																																																0 },
																																																cx,
																																																activation),
																																																cx,
																																																activation),
																																																cx,
																																																activation,
																																																"row");
						// The label text repeats the entry's Name, styled the same way as the
						// Favorites label.
						ScriptRuntime
								.setName(
										ScriptRuntime
												.bind(cx, activation, "label"),
										OptRuntime
												.call1(
														ScriptRuntime
																.getPropFunctionAndThis(
																		ScriptRuntime
																				.getObjectProp(
																						ScriptRuntime
																								.name(cx,
																										activation,
																										"Titanium"),
																						"UI",
																						cx,
																						activation),
																						"createLabel",
																						cx,
																						activation),
																						ScriptRuntime
																						.lastStoredScriptable(cx),
																						ScriptRuntime
																						.newObjectLiteral(
																								new Object[] {
																										"text",
																										"left",
																										"font",
																										"color" },
																										new Object[] {
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.getObjectElem(
																																		ScriptRuntime
																																				.getObjectProp(
																																						ScriptRuntime
																																								.name(cx,
																																										activation,
																																										"cat"),
																																										"json",
																																										cx,
																																										activation),
																																										ScriptRuntime
																																												.name(cx,
																																														activation,
																																														"i"),
																																														cx,
																																														activation),
																																														"Name",
																																														cx,
																																														activation),
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.getObjectProp(
																																		ScriptRuntime
																																				.name(cx,
																																						activation,
																																						"css"),
																																						"Class",
																																						cx,
																																						activation),
																																						"left",
																																						cx,
																																						activation),
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.getObjectProp(
																																		ScriptRuntime
																																				.name(cx,
																																						activation,
																																						"css"),
																																						"Class",
																																						cx,
																																						activation),
																																						"fontMPB",
																																						cx,
																																						activation),
																																						"#f1f1f1" },
																																						new int[] {
																																						0,
																																						0,
																																						0,
																																						0 },
																																						cx,
																																						activation),
																																						cx,
																																						activation),
																																						cx,
																																						activation,
																																						"label");
						// getFile joins dataDir plus /categories/ with ID plus .png, both built
						// with JavaScript +. For ID 7 the second part is 7.png, so each category's
						// icon is the file named by its ID.
						ScriptRuntime
								.setName(
										ScriptRuntime
												.bind(cx, activation, "pic"),
										OptRuntime
												.call2(
														ScriptRuntime
																.getPropFunctionAndThis(
																		ScriptRuntime
																				.getObjectProp(
																						ScriptRuntime
																								.name(cx,
																										activation,
																										"Ti"),
																						"Filesystem",
																						cx,
																						activation),
																						"getFile",
																						cx,
																						activation),
																						ScriptRuntime
																						.lastStoredScriptable(cx),
																						ScriptRuntime
																						.add(ScriptRuntime
																								.getObjectProp(
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.name(cx,
																																		activation,
																																		"Ti"),
																																		"App",
																																		cx,
																																		activation),
																																		"dataDir",
																																		cx,
																																		activation),
																																		"/categories/"),
																						ScriptRuntime
																								.add(ScriptRuntime
																										.getObjectProp(
																												ScriptRuntime
																														.getObjectElem(
																																ScriptRuntime
																																		.getObjectProp(
																																				ScriptRuntime
																																						.name(cx,
																																								activation,
																																								"cat"),
																																								"json",
																																								cx,
																																								activation),
																																								ScriptRuntime
																																										.name(cx,
																																												activation,
																																												"i"),
																																												cx,
																																												activation),
																																												"ID",
																																												cx,
																																												activation),
																														".png"),
																						cx,
																						activation),
																						cx,
																						activation,
																						"pic");
						// The icon shows pic.nativePath, the platform path of that file. Its sizes
						// and its left offset of 10 match the Favorites icon.
						ScriptRuntime
								.setName(
										ScriptRuntime.bind(cx, activation, "icon"),
										OptRuntime
												.call1(
														ScriptRuntime
																.getPropFunctionAndThis(
																		ScriptRuntime
																				.getObjectProp(
																						ScriptRuntime
																								.name(cx,
																										activation,
																										"Titanium"),
																						"UI",
																						cx,
																						activation),
																						"createImageView",
																						cx,
																						activation),
																						ScriptRuntime
																						.lastStoredScriptable(cx),
																						ScriptRuntime
																						.newObjectLiteral(
																								new Object[] {
																										"image",
																										"height",
																										"width",
																										"left" },
																										new Object[] {
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.name(cx,
																																		activation,
																																		"pic"),
																																		"nativePath",
																																		cx,
																																		activation),
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.getObjectProp(
																																		ScriptRuntime
																																				.name(cx,
																																						activation,
																																						"css"),
																																						"Class",
																																						cx,
																																						activation),
																																						"iconHeight",
																																						cx,
																																						activation),
																										ScriptRuntime
																												.getObjectProp(
																														ScriptRuntime
																																.getObjectProp(
																																		ScriptRuntime
																																				.name(cx,
																																						activation,
																																						"css"),
																																						"Class",
																																						cx,
																																						activation),
																																						"iconWidth",
																																						cx,
																																						activation),
																																						ten },
																																						new int[] {
																																						0,
																																						0,
																																						0,
																																						0 },
																																						cx,
																																						activation),
																																						cx,
																																						activation),
																																						cx,
																																						activation,
																																						"icon");
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.name(cx, activation, "row"), "add",
								cx, activation), ScriptRuntime
								.lastStoredScriptable(cx), ScriptRuntime.name(cx,
								activation, "icon"), cx, activation);
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.name(cx, activation, "row"), "add",
								cx, activation), ScriptRuntime
								.lastStoredScriptable(cx), ScriptRuntime.name(cx,
								activation, "label"), cx, activation);
						// Rows are pushed in cat.json order, after Favorites.
						OptRuntime
								.call1(
										ScriptRuntime.getPropFunctionAndThis(
												ScriptRuntime.getObjectProp(
														ScriptRuntime.name(cx,
																activation, "cat"),
														"tableData", cx,
														activation), "push", cx,
														activation), ScriptRuntime
														.lastStoredScriptable(cx),
														ScriptRuntime.name(cx,
																activation, "row"),
																cx, activation);
						// pic is cleared after each row, so the file handle is not held into the
						// next pass or past the loop.
						ScriptRuntime.setName(
								ScriptRuntime.bind(cx, activation, "pic"),
								null, cx, activation, "pic");
					}
					// Post-increment of `i`. It runs for every
					// entry, whether or not a row was added.
					ScriptRuntime.nameIncrDecr(activation, "i", cx, Node.POST_FLAG);
				}
			}
			// Hidden before the table is created and added. The indicator stays in the window for
			// the next call.
			OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(
					cx, activation, "cat"), "actInd", cx, activation), "hide",
					cx, activation);
			// cat.tableview is replaced on each call. Its top comes from css.Class.topTable2 and
			// its bottom from css.Class.bottomTable. It has a margin of 5 on each side, a radius
			// of 10, a #F2F2F2 border of width 1, and transparent table and row backgrounds.
			ScriptRuntime
					.setObjectProp(
							ScriptRuntime.name(cx, activation, "cat"),
							"tableview",
							OptRuntime
									.call1(
											ScriptRuntime
													.getPropFunctionAndThis(
															ScriptRuntime
																	.getObjectProp(
																			ScriptRuntime
																					.name(cx,
																							activation,
																							"Titanium"),
																			"UI",
																			cx,
																			activation),
																			"createTableView",
																			cx,
																			activation),
																			ScriptRuntime
																			.lastStoredScriptable(cx),
																			ScriptRuntime
																			.newObjectLiteral(
																					new Object[] {
																							"data",
																							"top",
																							"borderRadius",
																							"borderColor",
																							"borderWidth",
																							"right",
																							"left",
																							"bottom",
																							"backgroundColor",
																							"rowBackgroundColor" },
																							new Object[] {
																							ScriptRuntime
																									.getObjectProp(
																											ScriptRuntime
																													.name(cx,
																															activation,
																															"cat"),
																															"tableData",
																															cx,
																															activation),
																							ScriptRuntime
																									.getObjectProp(
																											ScriptRuntime
																													.getObjectProp(
																															ScriptRuntime
																																	.name(cx,
																																			activation,
																																			"css"),
																																			"Class",
																																			cx,
																																			activation),
																																			"topTable2",
																																			cx,
																																			activation),
																							ten,
																							"#F2F2F2",
																							OptRuntime.oneObj,
																							five,
																							five,
																							ScriptRuntime
																									.getObjectProp(
																											ScriptRuntime
																													.getObjectProp(
																															ScriptRuntime
																																	.name(cx,
																																			activation,
																																			"css"),
																																			"Class",
																																			cx,
																																			activation),
																																			"bottomTable",
																																			cx,
																																			activation),
																							"transparent",
																							"transparent" },
																							new int[] {
																							0,
																							0,
																							0,
																							0,
																							0,
																							0,
																							0,
																							0,
																							0,
																							0 },
																							cx,
																							activation),
																							cx,
																							activation), cx);
			// Same platform test as in runScript: non-Android platforms get single-line
			// separators.
			if (!ScriptRuntime
					.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
							ScriptRuntime.name(cx, activation, "Ti"), "Platform",
							cx, activation), "osname", cx, activation),
							"android"))
			{
				ScriptRuntime
						.setObjectProp(
								ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
										activation, "cat"), "tableview", cx,
										activation),
								"separatorStyle",
								ScriptRuntime.getObjectProp(
										ScriptRuntime.getObjectProp(
												ScriptRuntime.getObjectProp(
														ScriptRuntime
																.getObjectProp(
																		ScriptRuntime
																				.name(cx,
																						activation,
																						"Ti"),
																		"UI", cx,
																		activation),
																		"iPhone", cx,
																		activation),
																		"TableViewSeparatorStyle",
																		cx, activation),
																		"SINGLE_LINE", cx,
																		activation), cx);
			} else
			{
				// On Android the table itself carries bg.png, with the path built the same way as
				// the window's background.
				ScriptRuntime
						.setObjectProp(
								ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
										activation, "cat"), "tableview", cx,
										activation),
								"backgroundImage",
								ScriptRuntime
										.add(
												ScriptRuntime
														.getObjectProp(
																ScriptRuntime
																		.getObjectProp(
																				ScriptRuntime
																						.name(cx,
																								activation,
																								"css"),
																								"Class",
																								cx,
																								activation),
																								"image",
																								cx,
																								activation),
																								"interface/bg.png"),
								cx);
			}
			// The listener is added to the new table object, so each rebuild wires a fresh click
			// handler to its own table.
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
							activation, "cat"), "tableview", cx,
							activation), "addEventListener", cx,
							activation);
			Scriptable tableThis = ScriptRuntime.lastStoredScriptable(cx);
			// Id 3 is created with this call's activation as its parent scope, so onTableClick
			// resolves Titanium and Ti through the activation and then the script scope.
			main_window_categories clickFn = new main_window_categories(activation,
					cx, 3);
			// Copies this body's parent rather than pointing at the loadCategories instance, so
			// the click handler also refers to the top-level script instance.
			clickFn.parent = fn.parent;
			OptRuntime.call2(addListener, tableThis, "click", clickFn, cx,
					activation);
			// The table goes into cat.win; onReloadCat removes exactly this object before the next
			// build.
			OptRuntime.call1(
					ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
							.getObjectProp(ScriptRuntime.name(cx, activation,
									"cat"), "win", cx, activation), "add", cx,
							activation), ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
									activation, "cat"), "tableview", cx,
									activation), cx, activation);
			return result;
		} finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Click handler for cat.tableview. A row with a truthy rowData.test opens a new window at that
	 * URL in the current tab and records the row's id and name on Ti.App; a row without one does
	 * nothing. It creates no activation and works directly in its parent scope.
	 */
	private static Object onTableClick(main_window_categories fn, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		// Pads a missing event argument to undefined so that args[0] can always be read. Reading
		// rowData from undefined then raises a TypeError.
		Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1)
				: args)[0];
		Object result = Undefined.instance;
		// getObjectPropNoWarn reads test without a missing-property warning, so a row that lacks
		// test simply counts as false.
		if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(
				ScriptRuntime.getObjectProp(event, "rowData", cx, parentScope),
				"test", cx)))
		{
			// The new window's url is rowData.test and its title is rowData.name. Clicking
			// Favorites gives the url ../main_window/favorites.js.
			Object win = OptRuntime.call1(ScriptRuntime
					.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
							ScriptRuntime.name(cx, parentScope, "Titanium"),
							"UI", cx, parentScope), "createWindow", cx,
							parentScope), ScriptRuntime
					.lastStoredScriptable(cx), ScriptRuntime
					.newObjectLiteral(new Object[] { "url", "title" },
							new Object[] {
									ScriptRuntime.getObjectProp(
											ScriptRuntime.getObjectProp(event,
													"rowData", cx, parentScope),
											"test", cx, parentScope),
									ScriptRuntime.getObjectProp(
											ScriptRuntime.getObjectProp(event,
													"rowData", cx, parentScope),
											"name", cx, parentScope) },
							new int[] { 0, 0 }, cx, parentScope), cx,
					parentScope);
			// The row's id and name are stored on the app-wide Ti.App object before the window
			// opens. For Favorites, selectedCat is 0.
			ScriptRuntime.setObjectProp(
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
							parentScope, "Ti"), "App", cx, parentScope),
					"selectedCat", ScriptRuntime.getObjectProp(
							ScriptRuntime.getObjectProp(event, "rowData", cx,
									parentScope), "id", cx, parentScope), cx);
			ScriptRuntime.setObjectProp(
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
							parentScope, "Ti"), "App", cx, parentScope),
					"selectedCatName",
					ScriptRuntime.getObjectProp(
							ScriptRuntime.getObjectProp(event, "rowData", cx,
									parentScope), "name", cx, parentScope), cx);
			// Opens the window in Titanium.UI.currentTab with animation on; result stays
			// undefined.
			OptRuntime.call2(
					ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
							.getObjectProp(
									ScriptRuntime.getObjectProp(ScriptRuntime
											.name(cx, parentScope, "Titanium"),
											"UI", cx, parentScope), "currentTab",
											cx, parentScope), "open", cx,
											parentScope), ScriptRuntime
					.lastStoredScriptable(cx), win, ScriptRuntime
					.newObjectLiteral(new Object[] { "animated" },
							new Object[] { Boolean.TRUE }, new int[] { 0 }, cx,
							parentScope), cx, parentScope);
		}
		return result;
	}

	/**
	 * Listener for the Ti.App reloadCat event. It rebuilds the table from the cat.json already
	 * held and does not call loadJson, so only changes already made to cat.json show up.
	 */
	private static Object onReloadCat(main_window_categories fn, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// No activation here: names resolve directly in the parent scope, which is the script
		// scope.
		Scriptable parentScope = fn.getParentScope();
		Object result = Undefined.instance;
		// The old table leaves the window; loadCategories adds the one it builds.
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, parentScope, "cat"), "win", cx,
						parentScope), "remove", cx, parentScope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, parentScope, "cat"), "tableview", cx,
						parentScope), cx, parentScope);
		// cat.loadCategories is called as a method of cat, the same way runScript first called it.
		// It adds the new table along with a new click listener.
		OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "cat"),
				"loadCategories", cx, parentScope);
		return result;
	}

	/**
	 * Timeout callback from runScript that calls blur on sb.searchBar. sb is looked up by name in
	 * the script scope when the timer fires, not when the timeout is set, and nothing in this
	 * class binds it.
	 */
	private static Object blurSearchBar(main_window_categories fn, Context cx,
			Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		Object result = Undefined.instance;
		OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(
				cx, parentScope, "sb"), "searchBar", cx, parentScope), "blur",
				cx, parentScope);
		return result;
	}

	/**
	 * Constructor for the top-level script, used by main; functionId 0 sends call to runScript.
	 */
	public main_window_categories()
	{
		functionId = 0;
	}

	/**
	 * Constructor for inner functions. It stores id, then sets scope as the parent scope that the
	 * bodies later read through getParentScope. Id 1 has no case of its own and goes through
	 * initDefault.
	 */
	public main_window_categories(Scriptable scope, Context cx, int id)
	{
		functionId = id;
		switch (id)
		{
			case 2:
				initLoadCategories(cx, scope);
				return;
			case 3:
				initClick(cx, scope);
				return;
			case 4:
				initReloadCat(cx, scope);
				return;
			case 5:
				initBlur(cx, scope);
				return;
			default:
				initDefault(cx, scope);
				return;
		}
	}

	/**
	 * Each init method here makes the same single call. The constructor's switch picks one by id,
	 * but the outcome is the same for every id.
	 */
	private final void initDefault(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initLoadCategories(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initClick(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initReloadCat(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initBlur(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Entry point that hands a fresh top-level instance to TiScriptRunner along with the
	 * command-line arguments.
	 */
	public static void main(String[] args)
	{
		TiScriptRunner.main(new main_window_categories(), args);
	}

	/**
	 * Single entry point for every function object of this class.
	 */
	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
			Object[] args)
	{
		final Object result;
		// Outside a top-level call, doTopCall sets one up and calls this method again, which then
		// takes the dispatch branch.
		if (!ScriptRuntime.hasTopCall(cx))
		{
			result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		} else
		{
			// functionId picks the body. Each static body gets this instance as fn, so it can read
			// its own parent scope and parent.
			switch (functionId)
			{
				case 1:
					result = loadJson(this, cx, scope, thisObj, args);
					break;
				case 2:
					result = loadCategories(this, cx, scope, thisObj, args);
					break;
				case 3:
					result = onTableClick(this, cx, scope, thisObj, args);
					break;
				case 4:
					result = onReloadCat(this, cx, scope, thisObj, args);
					break;
				case 5:
					result = blurSearchBar(this, cx, scope, thisObj, args);
					break;
				// Id 0 and any other unlisted id run the top-level script.
				default:
					result = runScript(this, cx, scope, thisObj, args);
					break;
			}
		}
		return result;
	}

	/**
	 * Runs the top-level body with scope serving both as the scope and as this. args is null, and
	 * runScript never reads it.
	 */
	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		return call(cx, scope, scope, null);
	}

	/**
	 * Every id reports an empty name.
	 */
	@Override
	public String getFunctionName()
	{
		final String result;
		switch (functionId)
		{
			default:
				result = "";
		}
		return result;
	}

	/**
	 * 0 is the runtime's default language version.
	 */
	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	/**
	 * Size of the activation, parameters plus local variables, matching the names
	 * getParamOrVarName returns for each id.
	 */
	@Override
	public int getParamAndVarCount()
	{
		final int result;
		switch (functionId)
		{
			case 1:
			case 4:
			case 5:
				result = 0;
				break;
			// Counts main_row, main_label, main_icon, i, row, label, pic and icon.
			case 2:
				result = 8;
				break;
			// Counts the event parameter e and the local win.
			case 3:
				result = 2;
				break;
			// The top-level script declares only cat.
			default:
				result = 1;
		}
		return result;
	}

	/**
	 * Only the click handler, id 3, takes a parameter (the event e); the others take none.
	 */
	@Override
	public int getParamCount()
	{
		final int result;
		switch (functionId)
		{
			case 3:
				result = 1;
				break;
			default:
				result = 0;
		}
		return result;
	}

	/**
	 * No parameter or variable of any id is declared const.
	 */
	@Override
	public boolean getParamOrVarConst(int index)
	{
		final boolean result;
		switch (functionId)
		{
			case 2:
				switch (index)
				{
					default:
						result = false;
				}
				break;
			case 3:
				switch (index)
				{
					default:
						result = false;
				}
				break;
			default:
				result = false;
		}
		return result;
	}

	/**
	 * Index order is the activation's slot order and must agree with getParamAndVarCount.
	 * Parameters come first, so e is index 0 for id 3.
	 */
	@Override
	public String getParamOrVarName(int index)
	{
		final String result;
		switch (functionId)
		{
			case 1:
			case 4:
			case 5:
				result = null;
				break;
			// Index 0 falls through to the default case below and names main_row.
			case 2:
				switch (index)
				{
					case 1:
						result = "main_label";
						break;
					case 2:
						result = "main_icon";
						break;
					case 3:
						result = "i";
						break;
					case 4:
						result = "row";
						break;
					case 5:
						result = "label";
						break;
					case 6:
						result = "pic";
						break;
					case 7:
						result = "icon";
						break;
					default:
						result = "main_row";
				}
				break;
			case 3:
				switch (index)
				{
					case 1:
						result = "win";
						break;
					default:
						result = "e";
				}
				break;
			// Id 0 and unlisted ids: the script's one variable, cat, for any index.
			default:
				result = "cat";
		}
		return result;
	}
}
