/*
 * Runs a phrasebook's favorites window as a Rhino function object. Each step performs, through
 * ScriptRuntime and OptRuntime calls, the JavaScript statement written in the comment above it.
 * The top-level body (functionId 0) declares fav and currentMP3 and includes helper scripts. It
 * sets up the window, activity indicator, sound and table view, loads the phrase list through
 * loadJson, stores buildPage and playSound on fav, and listens for the window's open event. On
 * open, onOpen calls buildPage, which sorts fav.json and adds a separator row and a phrase row for
 * each phrase whose MP3 id is in css.favJson, wiring onFavoriteClick and onRowClick to each row.
 * The functions share state only through names in the scope chain, so fav.json must be filled
 * before buildPage runs and fav.sound must exist before playSound.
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
 * Every JavaScript function in this script is a separate instance of this class. The functionId
 * field picks which static body call runs, and the metadata overrides at the bottom describe that
 * body's parameters and locals to Rhino.
 */
public class main_window_favorites extends NativeFunction implements Script {
	/**
	 * Delay in milliseconds handed to setTimeout at the end of runScript before onBlur runs.
	 */
	private static Integer TIMEOUT_DELAY = new Integer(100);
	/**
	 * Written to fav.sound.volume after each new sound is created, but only when
	 * Ti.Platform.osname is not "android". Android keeps the volume of 1 passed to createSound.
	 */
	private static Integer SOUND_VOLUME = new Integer(3);
	/**
	 * Used as the top of labelFrom, the first label in each favorite row.
	 */
	private static Integer LABEL_TOP_OFFSET = new Integer(5);
	/**
	 * Added to the rendered height of labelFrom to place labelTo below it. For example, a
	 * labelFrom image 20 high puts labelTo at top 35.
	 */
	private static Integer LABEL_HEIGHT_PADDING = new Integer(15);
	/**
	 * Shared value 10 with several unrelated uses: leftBullet's left or right offset,
	 * rightBullet's left, playImg's bottom, the row view's borderRadius and each separator row's
	 * height.
	 */
	private static Integer BULLET_OFFSET = new Integer(10);
	/**
	 * Value 2 used as the row view's top and bottom margins. onFavoriteClick also compares it
	 * against rowCount to decide when the table holds no favorites.
	 */
	private static Integer ROW_SPACING = new Integer(2);
	/**
	 * Top position of the label shown when the favorites table is empty, in both buildPage and
	 * onFavoriteClick.
	 */
	private static Integer NO_FAVORITES_TOP = new Integer(150);
	/**
	 * Set to the top-level script instance on every function object created in runScript.
	 * buildPage passes its own parentScript on to the comparator and click handlers it creates.
	 */
	private main_window_favorites parentScript;
	private Object[] savedArgs;
	/**
	 * Selects the body executed by call and the answers given by the metadata methods. 0 is the
	 * top-level script, and 1 to 8 are the nested functions listed in call.
	 */
	private int functionId;
	
	/**
	 * Used by main. It leaves functionId at 0 so call runs runScript, and it does not call
	 * initScriptFunction, so no parent scope or prototype is set here.
	 */
	public main_window_favorites() {
		this.functionId = 0;
	}

	/**
	 * Builds a nested function bound to scope. Every case ends in initScriptFunction, which sets
	 * the function's parent scope and prototype from scope. That parent scope is what the bodies
	 * later read back with getParamScope to resolve names like fav and css. Id 1 (loadJson) takes
	 * the default branch.
	 */
	public main_window_favorites(Scriptable scope, Context context, int functionId) {
		this.functionId = functionId;
		switch(functionId) {		
			case 2: initPlaySound(context, scope); break;
			case 3: initBuildPage(context, scope); break;
			case 4: initSortComparator(context, scope); break;
			case 5: initFavoriteClick(context, scope); break;
			case 6: initRowClick(context, scope); break;
			case 7: initOpenHandler(context, scope); break;
			case 8: initBlurHandler(context, scope); break;
			// Ids not listed here, including 1 and 0, still get the same initialization as the
			// named cases.
			default: initDefault(context, scope);
		}
	}
	
	/**
	 * All eight init methods do the same thing; the separate names only label which functionId
	 * reached them.
	 */
	private final void initDefault(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	
	private final void initPlaySound(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	
	private final void initBuildPage(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	
	private final void initSortComparator(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	
	private final void initFavoriteClick(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	
	private final void initRowClick(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	
	private final void initOpenHandler(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	
	private final void initBlurHandler(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}
	
	/**
	 * Entry point that hands a fresh top-level instance (functionId 0) and the command-line
	 * arguments to TiScriptRunner, which is expected to execute it as a script.
	 */
	public static void main(String args[]) {
		TiScriptRunner.main(new main_window_favorites(), args);	
	}
	
	/**
	 * Top-level body. It declares fav, includes main.js, phrasesStyle.js, searchBar.js and
	 * logger.js, and configures fav.win, the activity indicator and the table view. It then runs
	 * loadJson, creates the alert dialog and sound, and stores the nested functions on fav. It
	 * returns whatever setTimeout returns. The includes must come first because later lines read
	 * css, cssPhrases, sb and Logger from the scope, and css.json[0] is read for the alert
	 * message.
	 */
	private static Object runScript(main_window_favorites script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
{
// Must run before any other step. Rhino's initScript walks getParamAndVarCount and
// getParamOrVarName for this instance (id 0: "fav" and "currentMP3") and declares each as
// undefined in the scope if absent. The following bind and setName calls then find those
// variables.
ScriptRuntime.initScript(script, thisObj, cx, scope, false);
// var fav = {};
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "fav"), ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope), cx, scope, "fav"); 
// Ti.include("../main.js");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../main.js", cx, scope);
// Ti.include("../css/phrasesStyle.js");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../css/phrasesStyle.js", cx, scope);
// Ti.include("../searchBar.js");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../searchBar.js", cx, scope);
// Ti.include("../logger.js");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../logger.js", cx, scope);
// fav.win = Titanium.UI.currentWindow;
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "fav"), "win", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx);
// fav.win.backgroundImage = css.Class.image + "interface/bg.png";
ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "fav"), "win", cx, scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "image", cx, scope), "interface/bg.png"), cx);
// fav.win.orientationModes = [ Titanium.UI.PORTRAIT ];
ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "fav"), "win", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope) }, null, 0, cx, scope), cx);
// fav.actInd = Ti.UI.createActivityIndicator();
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "fav"), "actInd", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createActivityIndicator", cx, scope), cx);
// if (Ti.Platform.osname != "android") fav.actInd.style = Ti.UI.iPhone.ActivityIndicatorStyle.BIG;
if (!(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))) {
// The activity indicator style is set only when osname is not "android", so Android keeps the
// default indicator style.
ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "fav"), "actInd", cx, scope), "style", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "iPhone", cx, scope), "ActivityIndicatorStyle", cx, scope), "BIG", cx, scope), cx);
}
// fav.win.add(fav.actInd);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "fav"), "win", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "fav"), "actInd", cx, scope), cx, scope);
// css.loadFavorites();
OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "css"), "loadFavorites", cx, scope);
// fav.loadJson = loadJson;
Object favForLoadJson = ScriptRuntime.name(cx, scope, "fav");
// loadJson must be stored on fav before the next statement calls it through fav.loadJson. It is
// bound to the top-level scope, which becomes its parent scope for name lookup.
main_window_favorites loadJsonFunction = new main_window_favorites(scope, cx, 1);
// Records the top-level instance on the child, the same pattern repeated for every nested function
// created here.
loadJsonFunction.parentScript = script;
ScriptRuntime.setObjectProp(favForLoadJson, "loadJson", loadJsonFunction, cx);
// fav.loadJson();
OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "fav"), "loadJson", cx, scope);
// fav.alertDialog = Ti.UI.createAlertDialog({message: css.json[0].Silence});
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "fav"), "alertDialog", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createAlertDialog", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"message"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "Silence", cx, scope) }, new int[] {0}, cx, scope), cx, scope), cx);
// fav.sound = Ti.Media.createSound({	volume: 1 });
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "fav"), "sound", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Media", cx, scope), "createSound", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"volume"}, new Object[] { OptRuntime.oneObj }, new int[] {0}, cx, scope), cx, scope), cx);
// var currentMP3 = "";
ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "currentMP3"), "", cx, scope, "currentMP3"); 
// fav.playSound = playSound;
Object favForPlaySound = ScriptRuntime.name(cx, scope, "fav");
// The playSound function object is created with the top-level scope as its parent. playSound
// resolves currentMP3 and fav there, so its writes to currentMP3 change the top-level variable
// declared by initScript.
main_window_favorites playSoundFunction = new main_window_favorites(scope, cx, 2);
playSoundFunction.parentScript = script;
ScriptRuntime.setObjectProp(favForPlaySound, "playSound", playSoundFunction, cx);
// fav.tableData = [ ];
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "fav"), "tableData", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx);
// fav.tableview = Titanium.UI.createTableView({...});
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "fav"), "tableview", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"top", "backgroundColor", "rowBackgroundColor", "bottom", "width"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "topTable2", cx, scope), "transparent", "transparent", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "bottomTable", cx, scope), "95%" }, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx);
// if (Ti.Platform.osname != "android") fav.tableview.separatorStyle = Ti.UI.iPhone.TableViewSeparatorStyle.NONE;
if (!(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))) {
// On non-Android platforms only the separator style is changed. Android instead gets the
// background image and a transparent separator colour in the else branch.
ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "fav"), "tableview", cx, scope), "separatorStyle", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "iPhone", cx, scope), "TableViewSeparatorStyle", cx, scope), "NONE", cx, scope), cx);
}
else {
// fav.tableview.backgroundImage = css.Class.image + "interface/bg.png";
ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "fav"), "tableview", cx, scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "image", cx, scope), "interface/bg.png"), cx);
// fav.tableview.separatorColor = "transparent";
ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "fav"), "tableview", cx, scope), "separatorColor", "transparent", cx);
}
// fav.counter = 0; /* used to tell whether there are no favorites */
ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "fav"), "counter", OptRuntime.zeroObj, cx);
// fav.buildPage = buildPage;
Object favForBuildPage = ScriptRuntime.name(cx, scope, "fav");
// buildPage is stored on fav but not called here. It runs from onOpen once the window fires
// "open", after loadJson has filled fav.json.
main_window_favorites buildPageFunction = new main_window_favorites(scope, cx, 3);
buildPageFunction.parentScript = script;
ScriptRuntime.setObjectProp(favForBuildPage, "buildPage", buildPageFunction, cx);
// fav.win.addEventListener("open", onOpen);
Callable addOpenListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "fav"), "win", cx, scope), "addEventListener", cx, scope);
// lastStoredScriptable returns the this object saved by the most recent getPropFunctionAndThis. It
// must be read immediately after that call, before the nested getObjectProp and constructor calls,
// so the listener is added to fav.win and not to another object.
Scriptable addOpenListenerThis = ScriptRuntime.lastStoredScriptable(cx);
// Open handler (id 7). Passing "open" and this function to addEventListener means buildPage runs
// only once the window actually opens.
main_window_favorites openFunction = new main_window_favorites(scope, cx, 7);
openFunction.parentScript = script;
// call2 passes the event name and the handler as the two arguments to fav.win.addEventListener.
OptRuntime.call2(addOpenListener, addOpenListenerThis, "open", openFunction, cx, scope);
// setTimeout(function() { sb.searchBar.blur(); }, 100);
main_window_favorites blurFunction = new main_window_favorites(scope, cx, 8);
blurFunction.parentScript = script;
// callName looks up setTimeout in the scope and calls it with the blur function and TIMEOUT_DELAY
// (100). Its return value becomes the result of the whole top-level script.
return OptRuntime.callName(new Object[] { blurFunction, TIMEOUT_DELAY }, "setTimeout", cx, scope);
}

	/**
	 * Reads phrases.json for the selected language into fav.json. The path is dataDir plus "/" +
	 * selectedLang + "/phrases.json"; for a selectedLang of "de" the second argument is
	 * "/de/phrases.json". An empty array is stored before parsing, so a failed parse leaves
	 * fav.json as [] rather than stale data. A missing file shows the css.json[0].GlobalError
	 * alert and leaves fav.json as [].
	 */
	private static Object loadJson(main_window_favorites script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) 
{
	// Builds the activation scope for this call. With getParamAndVarCount at 0 for id 1 it
	// declares no locals, so every name, fav included, resolves through the parent scope set when
	// the function was constructed.
	Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
	// Makes the activation current for the context. The finally block below must undo this on
	// every exit, or later calls would run against a stale activation.
	ScriptRuntime.enterActivationFunction(cx, activation);
	try	{
	// Shared empty argument array used to build the empty array literal for fav.json.
	Object[] emptyArgs = ScriptRuntime.emptyArgs;
	// fav.file = Ti.Filesystem.getFile(Ti.App.dataDir, "/" +  Ti.App.selectedLang + "/phrases.json");
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "fav"), "file", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Filesystem", cx, activation), "getFile", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "dataDir", cx, activation), ScriptRuntime.add((Object) ScriptRuntime.add("/", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation)), "/phrases.json"), cx, activation), cx);
	// fav.contents = fav.file.read();
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "fav"), "contents", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "file", cx, activation), "read", cx, activation), cx);
	// fav.file = null;
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "fav"), "file", null, cx);
	// fav.json = [ ];
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, activation), cx);
	// if ((fav.contents == null) || (fav.contents == undefined)) {
	Object contents = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "contents", cx, activation);
	// Java null stands for the JavaScript null returned by read, and Undefined.instance for
	// undefined. Either one means no file contents, so parsing is skipped.
	if ((contents == null) || (contents == Undefined.instance)) {
	// Ti.UI.createAlertDialog({message: css.json[0].GlobalError}).show();
	OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createAlertDialog", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"message"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "json", cx, activation), OptRuntime.zeroObj, cx, activation), "GlobalError", cx, activation) }, new int[] {0}, cx, activation), cx, activation), "show", cx, activation);
	}
	else {
	// Only the three Rhino exception types are caught here. Any other exception from JSON.parse
	// leaves this method through the finally block with fav.json still [].
	try 	{
		// fav.json = JSON.parse(fav.contents.text);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "contents", cx, activation), "text", cx, activation), cx, activation), cx);
	}
	catch(JavaScriptException | EvaluatorException | EcmaError ex) {
		// If the parse throws, fav.json stays the empty array set above, and the error is logged
		// inside a catch scope that binds "ex".
		Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "ex", cx, activation), cx, activation);
		// Logger.write(ex)
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, catchScope, "Logger"), "write", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, catchScope, "ex"), cx, catchScope);
		// Pops the catch scope pushed by enterWith. This is reached only if Logger.write returns
		// normally.
		ScriptRuntime.leaveWith(catchScope);
	}
	}
	// JavaScript functions without a return statement yield undefined, represented by
	// Undefined.instance.
	return Undefined.instance;
	}
	finally {
		// Pairs with enterActivationFunction on every exit path, including an exception from the
		// file read.
		ScriptRuntime.exitActivationFunction(cx);
	}
}
	
/**
 * Plays phraseID.mp3 from the selected language's data directory. If fav.sound is already playing
 * and currentMP3 equals mp3 under loose equality, it does nothing, so tapping the same phrase
 * again does not restart it. Otherwise it records mp3 in currentMP3, stops and releases the old
 * fav.sound, creates a new one for the file's nativePath and plays it. For mp3 "12" the directory
 * is dataDir + selectedLang + "/" and the file name is "12.mp3".
 */
private static Object playSound(main_window_favorites script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) 
{
	// No activation is created here. fav, Ti and currentMP3 are resolved in the parent scope,
	// which is the top-level scope this function was constructed with.
	Scriptable parentScope = script.getParentScope();
	// padArguments extends a short argument array with undefined. Calling playSound with no
	// argument therefore gives mp3 undefined and a file name of "undefined.mp3".
	Object mp3 = ((args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args)[0];
	// Local holding the file object from Ti.Filesystem.getFile; its nativePath becomes the new
	// sound's url.
	Object mp3File;
	// if (!fav.sound.isPlaying() || (currentMP3 != mp3)) {
	if (((!ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "sound", cx, parentScope), "isPlaying", cx, parentScope))) || !(ScriptRuntime.eq(ScriptRuntime.name(cx, parentScope, "currentMP3"), mp3)))) {
	// currentMP3 = mp3;
	ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "currentMP3"), mp3, cx, parentScope, "currentMP3"); 
	// var mp3File = Ti.Filesystem.getFile(Ti.App.dataDir + Ti.App.selectedLang + "/", mp3 + ".mp3");
	mp3File = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Filesystem", cx, parentScope), "getFile", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "dataDir", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "selectedLang", cx, parentScope), cx), "/"), ScriptRuntime.add(mp3, ".mp3"), cx, parentScope);
	// fav.sound.stop();
	OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "sound", cx, parentScope), "stop", cx, parentScope);
	// fav.sound.release();
	OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "sound", cx, parentScope), "release", cx, parentScope);
	// fav.sound = Ti.Media.createSound({ url: mp3File.nativePath, volume: 1});
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "sound", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Media", cx, parentScope), "createSound", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "volume"}, new Object[] { ScriptRuntime.getObjectProp(mp3File, "nativePath", cx, parentScope), OptRuntime.oneObj }, new int[] {0, 0}, cx, parentScope), cx, parentScope), cx);
	// if (Ti.Platform.osname != "android") fav.sound.volume = SOUND_VOLUME;
	if (!(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "osname", cx, parentScope), "android"))) {
	// Applied after createSound, so on non-Android platforms the volume of 1 from the literal is
	// replaced by SOUND_VOLUME (3).
	ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "sound", cx, parentScope), "volume", SOUND_VOLUME, cx);
	}
	// fav.sound.play();
	OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "sound", cx, parentScope), "play", cx, parentScope);
	}
	// Returns undefined whether or not a sound was started.
	return Undefined.instance;
}
	
/**
 * Rebuilds fav.tableData from fav.json and shows it in fav.tableview. It shows the activity
 * indicator, empties tableData, and sorts fav.json with sortByLabel. For each phrase whose MP3 id
 * css.containsID finds in css.favJson, it builds two labels, two bullets, a play image and a
 * favorite icon inside a bordered view. It pushes a separator row, then a content row holding that
 * view, so separators sit at even indexes and phrase rows at odd ones. It then hides the
 * indicator, assigns the data, adds the table to the window and, when fav.counter equals 0, adds
 * the NoFavorites label.
 */
private static Object buildPage(main_window_favorites script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) 
{
	// The activation declares the 13 locals named by getParamOrVarName for id 3 ("dir", "i",
	// "phraseID", labels, views, rows, "labelNoFav"). The bind and setName calls below therefore
	// stay local to this call instead of creating globals.
	Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
	// Paired with exitActivationFunction in the finally block, which also runs if any UI call
	// throws mid-loop.
	ScriptRuntime.enterActivationFunction(cx, activation);
	try	{
	// Empty argument array used for the fresh tableData literal.
	Object[] emptyArgs = ScriptRuntime.emptyArgs;
	// fav.actInd.show();
	OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "actInd", cx, activation), "show", cx, activation);
	// fav.tableData = [ ];
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "fav"), "tableData", OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, activation), cx);
	// if ((fav.json != null) && (fav.json != undefined)) {  /* if fav.json is valid */
	Object json = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation);
	// A null or undefined fav.json skips the whole loop, leaving tableData empty and fav.counter
	// unchanged. The window then shows the empty table plus, when the counter is 0, the
	// NoFavorites label.
	if ((json != null) && (json != Undefined.instance)) {
	// fav.json.sort(sortByLabel);
	Callable sort = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation), "sort", cx, activation);
	// Read straight after getPropFunctionAndThis so sort is called with fav.json as this.
	Scriptable sortThis = ScriptRuntime.lastStoredScriptable(cx);
	// The comparator is bound to this call's activation and given the top-level instance as
	// parentScript. Sorting happens in place on fav.json, so later calls see the sorted order.
	main_window_favorites sortFunction = new main_window_favorites(activation, cx, 4);
	sortFunction.parentScript = script.parentScript;
	// Sorting must finish before the loop, because rows are pushed in fav.json order and the table
	// shows them in that order.
	OptRuntime.call1(sort, sortThis, sortFunction, cx, activation);
	// var dir = Ti.Filesystem.getFile(Ti.App.dataDir + Ti.App.selectedLang);
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "dir"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Filesystem", cx, activation), "getFile", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "dataDir", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation), cx), cx, activation), cx, activation, "dir");
	// for (var i=0; i<fav.json.length; i++) {
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
	// fav.json.length is read again on every iteration, so the loop stops at the current length.
	// An empty array runs zero iterations.
	while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation), "length", cx, activation))) {
	// phraseID = fav.json[i].MP3;
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "phraseID"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "MP3", cx, activation), cx, activation, "phraseID");
	// if (css.containsID(css.favJson, phraseID)) {  /* phrase present in favorites */
	if (ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "css"), "containsID", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "favJson", cx, activation), ScriptRuntime.name(cx, activation, "phraseID"), cx, activation))) {
	// fav.counter++; /* count the number of favorites */
	ScriptRuntime.propIncrDecr(ScriptRuntime.name(cx, activation, "fav"), "counter", cx, Node.POST_FLAG);
	// var labelFrom = Titanium.UI.createLabel({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "labelFrom"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createLabel", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "height", "textAlign", "left", "top", "width", "font", "color"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "TextEn", cx, activation), "auto", "left", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelRight", cx, activation), LABEL_TOP_OFFSET, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelWidth", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "fontMPB", cx, activation), "#000000" }, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "labelFrom"); 
	// var labelTo = Titanium.UI.createLabel({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "labelTo"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createLabel", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "height", "top", "width", "font", "color"}, new Object[] { ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "Text", cx, activation), "\n\n"), "auto", ScriptRuntime.add(ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "labelFrom"), "toImage", cx, activation), "height", cx, activation), LABEL_HEIGHT_PADDING, cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelWidth", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "fontMPB", cx, activation), "#003b6d" }, new int[] {0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "labelTo"); 
	// var leftBullet = Titanium.UI.createImageView({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "leftBullet"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createImageView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"height", "width", "top", "backgroundImage"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "bulletHeight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "bulletWidth", cx, activation), ScriptRuntime.add(ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "labelFrom"), "toImage", cx, activation), "height", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "leftBulletTop", cx, activation), cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "dir"), "nativePath", cx, activation), "/flag.png") }, new int[] {0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "leftBullet"); 
	// var rightBullet = Titanium.UI.createImageView({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rightBullet"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createImageView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"height", "width", "top", "left", "backgroundImage"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "bulletHeight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "bulletWidth", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "rightBulletTop", cx, activation), BULLET_OFFSET, "/images/mainLang.png" }, new int[] {0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "rightBullet"); 
	// var playImg = Titanium.UI.createImageView({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "playImg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createImageView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"height", "width", "bottom", "backgroundImage"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "playHeight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "playWidth", cx, activation), BULLET_OFFSET, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "playImage", cx, activation) }, new int[] {0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "playImg"); 
	// var favIcon = Ti.UI.createImageView({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "favIcon"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createImageView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"backgroundImage", "height", "width", "id", "right", "bottom", "name"}, new Object[] { "", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "favHeight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "favWidth", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "MP3", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "favRight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "favBottom", cx, activation), "favorites" }, new int[] {0, 0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "favIcon"); 
	// if ((Ti.App.selectedLang == "he") || (Ti.App.selectedLang == "ar")) {  /* Hebrew or Arabic: RTL languages */
		if (((ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation), "he")) || (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation), "ar")))) {
	// labelTo.direction = "rtl";
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "direction", "rtl", cx);
	// labelTo.textAlign = "right";
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "textAlign", "right", cx);
	// labelTo.right = cssPhrases.Class.labelLeft;
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "right", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelLeft", cx, activation), cx);
	// leftBullet.right = BULLET_OFFSET;
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "leftBullet"), "right", BULLET_OFFSET, cx);
	}
	else {
	// labelTo.direction = "ltr";
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "direction", "ltr", cx);
	// labelTo.textAlign = "left";
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "textAlign", "left", cx);
	// labelTo.left = cssPhrases.Class.labelLeft;
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "left", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelLeft", cx, activation), cx);
	// leftBullet.left = BULLET_OFFSET;
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "leftBullet"), "left", BULLET_OFFSET, cx);
	// if (Ti.App.selectedLang == "am") labelTo.font = css.Class.fontAmharic;
		if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation), "am")) {
	// Applies only in the left-to-right branch, when selectedLang is "am", replacing the fontMPB
	// font given at creation.
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "font", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "fontAmharic", cx, activation), cx);
	}
	}
	// if (css.containsID(css.favJson, fav.json[i].MP3))
	if (!(ScriptRuntime.toBoolean(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "css"), "containsID", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "favJson", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "MP3", cx, activation), cx, activation)))) {
	// favIcon.backgroundImage = ".." + css.Class.image + "infoicons/favorites_off.png";  
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favIcon"), "backgroundImage", ScriptRuntime.add((Object) ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "image", cx, activation)), "infoicons/favorites_off.png"), cx);
	}
	else {
	// favIcon.backgroundImage = ".." + css.Class.image + "infoicons/favorites_on.png";  
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favIcon"), "backgroundImage", ScriptRuntime.add((Object) ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "image", cx, activation)), "infoicons/favorites_on.png"), cx);
	}
	// favIcon.addEventListener('click', onFavoriteClick);
	Callable addFavIconListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "favIcon"), "addEventListener", cx, activation);
	// Captured immediately so the click listener is attached to this iteration's favIcon.
	Scriptable addFavIconListenerThis = ScriptRuntime.lastStoredScriptable(cx);
	// A new handler object is created per row, bound to this buildPage activation. onFavoriteClick
	// resolves fav and css through it, and it reads the clicked icon from the event rather than
	// from the activation.
	main_window_favorites favoriteClickFunction = new main_window_favorites(activation, cx, 5);
	favoriteClickFunction.parentScript = script.parentScript;
	// Each icon gets its own click handler. The icon's id holds the phrase MP3 id, which
	// onFavoriteClick passes to css.saveFavorite.
	OptRuntime.call2(addFavIconListener, addFavIconListenerThis, "click", favoriteClickFunction, cx, activation);
	// var view = Titanium.UI.createView({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"borderRadius", "borderColor", "borderWidth", "backgroundColor", "height", "width", "top", "bottom"}, new Object[] { BULLET_OFFSET, "#000000", OptRuntime.oneObj, "#f1f1f1", ScriptRuntime.add(ScriptRuntime.add(OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "labelFrom"), "toImage", cx, activation), "height", cx, activation) }, "parseInt", cx, activation), OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "labelTo"), "toImage", cx, activation), "height", cx, activation) }, "parseInt", cx, activation), cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "viewHeight", cx, activation), cx), "100%", ROW_SPACING, ROW_SPACING }, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "view"); 
	// if (Ti.Platform.osname == "android") {
		if ((ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "osname", cx, activation), "android"))) {
	// fav.tableview.width = "100%";
	ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "tableview", cx, activation), "width", "100%", cx);
	// view.width = "95%";
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "view"), "width", "95%", cx);
	}
	// var row = Titanium.UI.createTableViewRow({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableViewRow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"height", "className", "name", "mp3"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "view"), "height", cx, activation), "phr_row", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "MP3", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "MP3", cx, activation) }, new int[] {0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "row"); 
	// var separator = Titanium.UI.createTableViewRow({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "separator"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableViewRow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"height", "backgroundSelectedColor"}, new Object[] { BULLET_OFFSET, "transparent" }, new int[] {0, 0}, cx, activation), cx, activation), cx, activation, "separator"); 
	// if (Ti.Platform.osname != "android") separator.selectionStyle = Ti.UI.iPhone.TableViewCellSelectionStyle.NONE;
		if (!(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Platform", cx, activation), "osname", cx, activation), "android"))) {
	// Only non-Android platforms get the separator's selection style turned off. Android relies on
	// backgroundSelectedColor being "transparent".
	ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "separator"), "selectionStyle", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "iPhone", cx, activation), "TableViewCellSelectionStyle", cx, activation), "NONE", cx, activation), cx);
	}
	// row.addEventListener('click', onRowClick);
	Callable addRowListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "row"), "addEventListener", cx, activation);
	// Captured right after the lookup so the listener goes on this iteration's row.
	Scriptable addRowListenerThis = ScriptRuntime.lastStoredScriptable(cx);
	// Row handler bound to this activation. The row's mp3 property, copied from fav.json[i].MP3,
	// is what it later reads from e.rowData.
	main_window_favorites rowClickFunction = new main_window_favorites(activation, cx, 6);
	rowClickFunction.parentScript = script.parentScript;
	// The row handler also receives taps on the favorite icon inside the row. onRowClick skips
	// playback when e.source.name is "favorites", the name given to favIcon above.
	OptRuntime.call2(addRowListener, addRowListenerThis, "click", rowClickFunction, cx, activation);
	// view.add(leftBullet);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "leftBullet"), cx, activation);
	// view.add(rightBullet);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "rightBullet"), cx, activation);
	// view.add(labelFrom);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "labelFrom"), cx, activation);
	// view.add(labelTo);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "labelTo"), cx, activation);
	// view.add(playImg);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "playImg"), cx, activation);
	// view.add(favIcon);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "favIcon"), cx, activation);
	// row.add(view);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "row"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "view"), cx, activation);
	// fav.tableData.push(separator);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "tableData", cx, activation), "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "separator"), cx, activation);
	// fav.tableData.push(row);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "tableData", cx, activation), "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "row"), cx, activation);
	} // ends if 
	// i++
	ScriptRuntime.nameIncrDecr(activation, "i", cx, Node.POST_FLAG);
	} // ends for
	// dir = null;
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "dir"), null, cx, activation, "dir"); 
	} // ends if fav.json is valid
	// fav.actInd.hide();
	OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "actInd", cx, activation), "hide", cx, activation);
	// fav.tableview.data = fav.tableData;
	ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "tableview", cx, activation), "data", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "tableData", cx, activation), cx);
	// fav.win.add(fav.tableview);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "win", cx, activation), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "tableview", cx, activation), cx, activation);
	// if (fav.counter == 0) {
	if ((ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "counter", cx, activation), OptRuntime.zeroObj))) {
	// var labelNoFav = Ti.UI.createLabel({...});
	ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "labelNoFav"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createLabel", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "height", "textAlign", "top", "font", "color"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "json", cx, activation), OptRuntime.zeroObj, cx, activation), "NoFavorites", cx, activation), "auto", "center", NO_FAVORITES_TOP, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "fontMPB", cx, activation), "#f1f1f1" }, new int[] {0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "labelNoFav"); 
	// fav.win.add(labelNoFav);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "fav"), "win", cx, activation), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "labelNoFav"), cx, activation);
	}
	// The table and the optional NoFavorites label have been added to fav.win by the time this
	// returns undefined.
	return Undefined.instance;
	}
	finally {
		// Restores the context's previous activation even when the loop throws.
		ScriptRuntime.exitActivationFunction(cx);
	}
}
	
/**
 * Array.sort comparator ordering phrases by upper-cased TextEn. It returns 1 when B's key sorts
 * before A's, and -1 otherwise, including for equal keys, so it never returns 0. For "apple" and
 * "Banana" the keys are "APPLE" and "BANANA"; "BANANA" < "APPLE" is false, so it returns -1 and
 * apple sorts first.
 */
private static Object sortByLabel(main_window_favorites script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) 
{
	// Names are resolved in the parent scope, which for this comparator is the buildPage
	// activation it was created in.
	Scriptable parentScope = script.getParentScope();
	Object a;
	Object b;
	// Called with fewer than two arguments, padArguments fills the missing ones with undefined.
	// Reading TextEn from undefined then throws.
	if (args.length < 2) args = ScriptRuntime.padArguments(args, 2);
	a = args[0];
	b = args[1];
	// return (a.TextEn.toUpperCase() > b.TextEn.toUpperCase()) ? 1 : -1;
	Object upperA = OptRuntime.callProp0(ScriptRuntime.getObjectProp(a, "TextEn", cx, parentScope), "toUpperCase", cx, parentScope);
	// The TextEn comparison is done as cmp_LT(upperB, upperA), which equals upperA > upperB, and
	// the result is mapped to oneObj or minusOneObj.
	return ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(OptRuntime.callProp0(ScriptRuntime.getObjectProp(b, "TextEn", cx, parentScope), "toUpperCase", cx, parentScope), upperA) ? Boolean.FALSE : Boolean.TRUE) ? OptRuntime.oneObj : OptRuntime.minusOneObj;
}
	
/**
 * Handles a tap on a row's favorite icon, which carries the phrase MP3 id in its id. On
 * non-Android platforms it saves the favorite as false and deletes the content row and then the
 * separator at the row index minus one. If fewer than ROW_SPACING (2) rows remain, it adds the
 * NoFavorites label. For example, removing the only pair at indexes 1 and 0 leaves 0 rows. On
 * Android it toggles the icon between favorites_on and favorites_off and saves the new state
 * without removing any row.
 */
private static Object onFavoriteClick(main_window_favorites script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) 
{
	// Parent scope is the buildPage activation this handler was created in; fav, css and Ti
	// resolve through it to the top-level scope.
	Scriptable parentScope = script.getParentScope();
	Object e;
	// A missing event argument becomes undefined, and reading e.source from it throws.
	e = ((args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args)[0];
	// Holds the index from indexOf on the Android path. A value of -1 means the image path does
	// not contain "favorites_on.png".
	Object favIconIndex;
	// if (Ti.Platform.osname != "android") {
	if (!(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "osname", cx, parentScope), "android"))) {
	// css.saveFavorite(e.source.id, false);
	OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "css"), "saveFavorite", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "id", cx, parentScope), Boolean.FALSE, cx, parentScope);
	// fav.tableview.deleteRow(e.source.parent.parent.row);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "tableview", cx, parentScope), "deleteRow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "parent", cx, parentScope), "parent", cx, parentScope), "row", cx, parentScope), cx, parentScope);
	// fav.tableview.deleteRow(e.source.parent.parent.row - 1);  /* the separator row above it */
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "tableview", cx, parentScope), "deleteRow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "parent", cx, parentScope), "parent", cx, parentScope), "row", cx, parentScope)) - ScriptRuntime.toNumber(OptRuntime.oneObj)), cx, parentScope);
	// if (fav.tableview.data[0].rowCount < 2) { /* no rows left - no favorites */
	if ((ScriptRuntime.cmp_LT(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "tableview", cx, parentScope), "data", cx, parentScope), OptRuntime.zeroObj, cx, parentScope), "rowCount", cx, parentScope), ROW_SPACING))) {
	// labelNoFav = Ti.UI.createLabel({...});
	Object labelNoFav;
	// Built only when the remaining rowCount is below 2. The label uses the same text, alignment,
	// NO_FAVORITES_TOP position, font and colour as the one in buildPage.
	labelNoFav = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createLabel", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"text", "height", "textAlign", "top", "font", "color"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "css"), "json", cx, parentScope), OptRuntime.zeroObj, cx, parentScope), "NoFavorites", cx, parentScope), "auto", "center", NO_FAVORITES_TOP, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "css"), "Class", cx, parentScope), "fontMPB", cx, parentScope), "#f1f1f1" }, new int[] {0, 0, 0, 0, 0, 0}, cx, parentScope), cx, parentScope);
	// fav.win.add(labelNoFav);
	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "fav"), "win", cx, parentScope), "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), labelNoFav, cx, parentScope);
	}
	}
	else {
	// favIconIndex = e.source.backgroundImage.indexOf("favorites_on.png"); /* toggle the favorites icon */
	favIconIndex = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "backgroundImage", cx, parentScope), "indexOf", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "favorites_on.png", cx, parentScope);
	// if (!(-1 < favIconIndex)) {  /* currently off */
	if (!(ScriptRuntime.cmp_LT(OptRuntime.minusOneObj, favIconIndex))) {
	// e.source.backgroundImage = ".." + css.Class.image + "infoicons/favorites_on.png";
	ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "backgroundImage", ScriptRuntime.add((Object) ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "css"), "Class", cx, parentScope), "image", cx, parentScope)), "infoicons/favorites_on.png"), cx);
	// css.saveFavorite(e.source.id, true);
	OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "css"), "saveFavorite", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "id", cx, parentScope), Boolean.TRUE, cx, parentScope);
	}
	else {
	// e.source.backgroundImage = ".." + css.Class.image + "infoicons/favorites_off.png"; 
	ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "backgroundImage", ScriptRuntime.add((Object) ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "css"), "Class", cx, parentScope), "image", cx, parentScope)), "infoicons/favorites_off.png"), cx);
	// css.saveFavorite(e.source.id, false);
	OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "css"), "saveFavorite", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "id", cx, parentScope), Boolean.FALSE, cx, parentScope);
	}
	}
	// Both branches return undefined; the only visible effects are the icon, row and
	// favorite-storage changes above.
	return Undefined.instance;
}
	
/**
 * Handles a tap anywhere on a favorite row. When the tapped element's name is not "favorites", it
 * plays the row's MP3 through fav.playSound, passing e.rowData.mp3. Taps on the favorite icon are
 * left to onFavoriteClick.
 */
private static Object onRowClick(main_window_favorites script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) 
{
	// Names resolve in the buildPage activation this handler was bound to, reaching fav in the
	// top-level scope.
	Scriptable parentScope = script.getParentScope();
	Object e;
	// Pads a missing event argument with undefined, as in the other handlers.
	e = ((args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args)[0];
	// if (e.source.name != "favorites") {  /* this is not the favIcon click */
	if (!(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "name", cx, parentScope), "favorites"))) {
		// fav.playSound(e.rowData.mp3);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "fav"), "playSound", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, parentScope), "mp3", cx, parentScope), cx, parentScope);
	}
	// Returns undefined whether or not a sound was requested.
	return Undefined.instance;
}
	
/**
 * Window "open" handler. It ignores its event and builds the favorites table by calling
 * fav.buildPage, so the table is built each time the window fires "open".
 */
private static Object onOpen(main_window_favorites script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) 
{
	// Parent scope is the top-level scope runScript created this handler in.
	Scriptable parentScope = script.getParentScope();
	Object e;
	// The event is read, and padded to undefined when missing, but nothing below uses it.
	e = ((args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args)[0];
	// fav.buildPage(); /* creating and adding the phrases to the table */
	OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "fav"), "buildPage", cx, parentScope);
	// The open event gets undefined back once buildPage has finished.
	return Undefined.instance;
}
	
/**
 * Timer callback scheduled by runScript that calls sb.searchBar.blur(). sb is read from the scope
 * when the timer fires, not when it was scheduled.
 */
private static Object onBlur(main_window_favorites script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) 
{
	// Names resolve in the top-level scope this function was constructed with.
	Scriptable parentScope = script.getParentScope();
	// sb.searchBar.blur(); /* dismiss keyboard */
	OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "sb"), "searchBar", cx, parentScope), "blur", cx, parentScope);
	// setTimeout receives undefined back.
	return Undefined.instance;
}
	
	/**
	 * Rhino entry point for invoking this object as a function or script.
	 */
	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) 
{
// Holds the value returned by the selected body or by doTopCall.
Object result;
// When no script call is active on this context, doTopCall first sets up the top-level call state
// and then invokes this same method again. The second pass finds a top call and takes the switch
// branch.
if (!ScriptRuntime.hasTopCall(cx)) {
	result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
}
else {
	// functionId picks the body this object runs: 1 loadJson, 2 playSound, 3 buildPage, 4
	// sortByLabel, 5 onFavoriteClick, 6 onRowClick, 7 onOpen, 8 onBlur, and 0 or any other value
	// runs the top-level script. These ids must agree with the ones passed to the constructor in
	// runScript and buildPage and with the cases in the metadata methods below.
	switch(functionId) {
		case 1: result = loadJson(this, cx, scope, thisObj, args); break;
		case 2: result = playSound(this, cx, scope, thisObj, args); break;
		case 3: result = buildPage(this, cx, scope, thisObj, args); break;
		case 4: result = sortByLabel(this, cx, scope, thisObj, args); break;
		case 5: result = onFavoriteClick(this, cx, scope, thisObj, args); break;
		case 6: result = onRowClick(this, cx, scope, thisObj, args); break;
		case 7: result = onOpen(this, cx, scope, thisObj, args); break;
		case 8: result = onBlur(this, cx, scope, thisObj, args); break;
		// Id 0, set by the no-argument constructor, lands here, as does any id outside 1 to 8.
		default: result = runScript(this, cx, scope, thisObj, args); break;
	}
}
// Returns undefined from the nested bodies, or the setTimeout result for the top-level script.
return result;
}

	/**
	 * Runs this object as a script.
	 */
	@Override
	public final Object exec(Context cx, Scriptable scope) 
{
	// Uses the scope as both scope and this, and passes null arguments. runScript never reads
	// args, so the null is not dereferenced.
	return call(cx, scope, scope, null);
}

	/**
	 * Returns "" for every functionId, because the switch has no cases, so each nested function
	 * reports an empty name to Rhino.
	 */
	@Override
	public String getFunctionName() {
		switch (functionId) {
		}
		return "";
	}
	
	/**
	 * Returns 0, the value Rhino's Context defines as VERSION_DEFAULT, for every function.
	 */
	@Override
	public int getLanguageVersion() {
		return 0;
	}

	/**
	 * Declared parameter counts, which Rhino exposes as each function's length. playSound,
	 * onFavoriteClick, onRowClick and onOpen take 1 and sortByLabel takes 2. loadJson, buildPage,
	 * onBlur and the top-level script take 0.
	 */
	@Override
	public int getParamCount() {
		switch(functionId) {
		case 2: return 1;
		case 4: return 2;
		case 5: return 1;
		case 6: return 1;
		case 7: return 1;
		default: return 0;
		}
	}

	/**
	 * Number of parameters plus locals. Rhino's activation and script setup declare a variable for
	 * each index up to this count, named by getParamOrVarName. For buildPage, 13 means indexes 0
	 * to 12, from "dir" to "labelNoFav". The top-level script falls to the default of 2, so
	 * initScript declares "fav" and "currentMP3".
	 */
	@Override
	public int getParamAndVarCount() {
		switch(functionId) {
		case 1: return 0;
		case 3: return 13;
		case 6: return 1;
		case 7: return 1;
		case 8: return 0;
		default: return 2;
		}
	}

	/**
	 * Maps an index to a parameter or local name for the current functionId, with index 0 reaching
	 * each inner default case. Ids 1 and 8 have no names and return null. For id 3, index 0 gives
	 * "dir", 1 gives "i" and 12 gives "labelNoFav". For the top-level script, index 0 gives "fav"
	 * and index 1 gives "currentMP3". The order must match getParamAndVarCount, since Rhino reads
	 * names by position.
	 */
	@Override
	public String getParamOrVarName(int index) {
		switch(functionId) {
		case 1:
		case 8:
			return null;
		case 2: switch(index) {
			case 1: return "file";
			default: return "mp3";
		}
		case 3: switch(index) {
			case 1: return "i";
			case 2: return "phraseID";
			case 3: return "labelFrom";
			case 4: return "labelTo";
			case 5: return "leftBullet";
			case 6: return "rightBullet";
			case 7: return "playImg";
			case 8: return "favIcon";
			case 9: return "view";
			case 10: return "row";
			case 11: return "separator";
			case 12: return "labelNoFav";
			default: return "dir";
		}
		case 4: switch(index) {
			case 1: return "b";
			default: return "a";
		}
		case 5: switch(index) {
			case 1: return "labelNoFav";
			default: return "e";
		}
		case 6: return "e";
		case 7: return "e";
		default: switch(index) {
			case 1: return "currentMP3";
			default: return "fav";
		}
		}
	}

	/**
	 * Returns false for every functionId and index. Each inner switch is empty and falls through
	 * to the final switch, which also returns false. As a result, every parameter and local is
	 * declared writable, never const.
	 */
	@Override
	public boolean getParamOrVarConst(int index) {
		switch(functionId) {
		case 1: switch(index) {
		}
		case 8: switch(index) {
		}
		case 2: switch(index) {
		}
		case 3: switch(index) {
		}
		case 4: switch(index) {
		}
		case 5: switch(index) {
		}
		}
		switch(index) {
		case 0: case 1: return false;
		}
		return false;
	}

}
