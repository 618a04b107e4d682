/*
 * Builds a Titanium window that lists phrases for the selected language as table rows, each with
 * source and translated text, a flag and a play image and a favorite toggle, and plays a phrase's
 * MP3 when its row is tapped. The class is a Rhino NativeFunction whose int functionId chooses
 * which body call runs: id 0 is the top-level script and ids 1 to 9 are functions it creates and
 * then stores on the shared object pr or hands to listeners and timers. The top-level body loads
 * the phrase JSON at once. On the window's open event it calls buildPage, either once in full or
 * first with a row limit and then again in full after a delay. State passes between the bodies
 * only through script names looked up in scope, chiefly pr (window, table, data, counter, current
 * sound) and currentMP3.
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
 * Each instance is one script function. functionId selects its body in call and its parameter and
 * variable layout in getParamCount, getParamAndVarCount and getParamOrVarName. Nested functions
 * are new instances built with the scope they must resolve names in, so two instances with the
 * same id but different parent scopes see different variables.
 */
public class main_window_phrases extends NativeFunction implements Script
{
    /**
     * Delay in milliseconds given to setTimeout at the end of runScript before blurSearchBar runs;
     * 100 means the search bar loses focus a tenth of a second after setup.
     */
    static private Integer SETUP_DELAY = 100;

    /**
     * Volume given to each new sound on every platform whose osname is not android; playSound
     * first creates the sound with volume 1 and then sets it to 3 before play.
     */
    static private Integer VOLUME = 3;

    /**
     * Top offset of labelFrom inside each phrase row's view.
     */
    static private Integer LABEL_TOP = 5;

    /**
     * Added to labelFrom's rendered height to place labelTo below it. windowOpen also passes it as
     * buildPage's limit for the first, short page, where 15 means the loop stops once the
     * sixteenth row has been built.
     */
    static private Integer LABEL_GAP = 15;

    /**
     * Shared 10 used for the view's borderRadius, the separator row height, the rightBullet left
     * offset, the playImg bottom offset, the leftBullet left or right offset and the activity
     * indicator width.
     */
    static private Integer SMALL_GAP = 10;

    /**
     * Used as the top and bottom offsets of each phrase row's view; the view's borderWidth is set
     * to 1 separately.
     */
    static private Integer BORDER_WIDTH = 2;

    /**
     * Height of the trailing loading row that buildPage adds only when it runs with a positive
     * limit.
     */
    static private Integer LOADING_ROW_HEIGHT = 40;

    /**
     * Height of the activity indicator placed in the loading row on non-android platforms; its
     * width is SMALL_GAP.
     */
    static private Integer ACTIVITY_SIZE = 50;

    /**
     * Milliseconds windowOpen waits after building the short first page before reload rebuilds the
     * full list.
     */
    static private Integer RELOAD_DELAY = 1000;

    /**
     * Set on each nested function to the top-level script instance: directly for ids 1, 2, 3, 7
     * and 9, and copied through fn.outer for ids 4, 5, 6 and 8.
     */
    private main_window_phrases outer;

    private Object reserved[];

    /**
     * 0 for the top-level script and 1 to 9 for the nested functions; fixed at construction and
     * read by call and the layout methods. Any value without its own case runs runScript.
     */
    private int functionId;

    /**
     * Runs the top-level body with thisObj as this. The steps are ordered: pr must exist before
     * anything is stored on it, the includes run before css is read, loadJson runs before
     * buildPage can be called, and the open listener and blur timer are registered last. Returns
     * whatever setTimeout returns.
     */
    private static Object runScript(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Declares in scope the top-level variables that getParamOrVarName lists for id 0, pr and
        // currentMP3, before either is assigned; false marks this as a normal script, not an eval.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        // Receives each statement's value; only the final setTimeout result is returned, the
        // others are discarded.
        Object scratch = Undefined.instance;
        // pr = {}: the one object every function in this class uses to share the window, table,
        // phrase data, sound and row counter.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pr"), ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope), cx, scope, "pr");
        // Ti.include loads each named script in turn. The names css, cssPhrases and sb read by
        // later code are never assigned in this class; they are looked up in scope at the moment
        // they are used.
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../main.js", cx, scope);
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../css/phrasesStyle.js", cx, scope);
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../searchBar.js", cx, scope);
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../favBtn.js", cx, scope);
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../logger.js", cx, scope);
        // pr.win is the window this script runs in; later code adds the indicator and the table to
        // it and listens for its open event.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx);
        // Restricts the window to a single orientation, portrait.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope)}, null, 0, cx, scope), cx);
        // The prefix css.Class.image and "interface/bg.png" are joined with no separator, so any
        // slash between them must come from the prefix.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", cx, scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "image", cx, scope), "interface/bg.png"), cx);
        // Kept on pr so windowOpen and buildPage can show and hide it.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "actInd", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createActivityIndicator", cx, scope), cx);
        // A labeled for(;;) that breaks on every path runs its body exactly once and serves as a
        // block that can be left early. Only non-android platforms get the iPhone BIG indicator
        // style.
        actIndStyle: for(;;)
        {
            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))
            {
                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "actInd", cx, scope), "style", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "iPhone", cx, scope), "ActivityIndicatorStyle", cx, scope), "BIG", cx, scope), cx);
                break actIndStyle;
            }
            break actIndStyle;
        }
        // The indicator is added to the window here, before any table exists; buildPage adds
        // pr.tableview later.
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "actInd", cx, scope), cx, scope);
        // Called before the first buildPage, which reads css.favJson when choosing each row's
        // favorite icon.
        scratch = OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "css"), "loadFavorites", cx, scope);
        Object prObj = ScriptRuntime.name(cx, scope, "pr");
        // loadJson (id 1) gets the top-level scope as its parent, so names inside it resolve
        // there.
        main_window_phrases loadJsonFn = new main_window_phrases(scope, cx, 1);
        loadJsonFn.outer = fn;
        scratch = ScriptRuntime.setObjectProp(prObj, "loadJson", loadJsonFn, cx);
        // Called at once, so pr.json is filled before the window opens and before any buildPage
        // call.
        scratch = OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "pr"), "loadJson", cx, scope);
        // Created once and kept on pr; its message is the Silence entry of the first element of
        // css.json, so css.json must already hold at least one element here.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "alertDialog", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createAlertDialog", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"message"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "Silence", cx, scope)}, new int[]{0}, cx, scope), cx, scope), cx);
        // currentMP3 starts as an empty string; playSound compares it with the requested name only
        // when a sound already exists and is playing.
        scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "currentMP3"), "", cx, scope, "currentMP3");
        prObj = ScriptRuntime.name(cx, scope, "pr");
        // playSound (id 2) takes the top-level scope as parent, so its bind of currentMP3 updates
        // the top-level variable.
        main_window_phrases playSoundFn = new main_window_phrases(scope, cx, 2);
        playSoundFn.outer = fn;
        scratch = ScriptRuntime.setObjectProp(prObj, "playSound", playSoundFn, cx);
        // Starts empty; buildPage replaces it with a new array on each call.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableData", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx);
        // top and bottom come from css.Class, width starts at 95%; on android buildPage later
        // widens the table to 100%.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableview", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"top", "backgroundColor", "rowBackgroundColor", "bottom", "width"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "topTable2", cx, scope), "transparent", "transparent", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "bottomTable", cx, scope), "95%"}, new int[]{0, 0, 0, 0, 0}, cx, scope), cx, scope), cx);
        // Non-android platforms hide table separators; android instead gets the window background
        // image and a transparent separator colour.
        tableStyle: for(;;)
        {
            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))
            {
                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableview", cx, scope), "separatorStyle", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "iPhone", cx, scope), "TableViewSeparatorStyle", cx, scope), "NONE", cx, scope), cx);
                break tableStyle;
            }
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableview", cx, scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "image", cx, scope), "interface/bg.png"), cx);
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableview", cx, scope), "separatorColor", "transparent", cx);
            break tableStyle;
        }
        // pr.counter counts phrase rows built by buildPage. It is set to zero only here, so a
        // later buildPage call keeps counting from the total of earlier calls.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "counter", OptRuntime.zeroObj, cx);
        prObj = ScriptRuntime.name(cx, scope, "pr");
        // buildPage (id 3) is created once; each of its calls makes its own activation under the
        // top-level scope.
        main_window_phrases buildPageFn = new main_window_phrases(scope, cx, 3);
        buildPageFn.outer = fn;
        scratch = ScriptRuntime.setObjectProp(prObj, "buildPage", buildPageFn, cx);
        Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", cx, scope), "addEventListener", cx, scope);
        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
        main_window_phrases windowOpenFn = new main_window_phrases(scope, cx, 7);
        windowOpenFn.outer = fn;
        // windowOpen (id 7) runs on the window's open event; no table rows exist before then.
        scratch = OptRuntime.call2(addListener, listenerThis, "open", windowOpenFn, cx, scope);
        Object[] timeoutArgs = new Object[2];
        main_window_phrases blurFn = new main_window_phrases(scope, cx, 9);
        blurFn.outer = fn;
        timeoutArgs[0] = blurFn;
        // blurSearchBar runs SETUP_DELAY milliseconds after setup; the value setTimeout returns
        // becomes the result of the whole script.
        timeoutArgs[1] = SETUP_DELAY;
        return OptRuntime.callName(timeoutArgs, "setTimeout", cx, scope);
    }

    /**
     * Reads phrases.json for Ti.App.selectedLang from the app data directory into pr.json. When
     * the read gives null or undefined, it shows a GlobalError alert and leaves pr.json as an
     * empty array, so buildPage then builds no phrase rows. JSON.parse throws on malformed text;
     * that exception leaves through the finally block, which still exits the activation.
     */
    private static Object loadJson(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Creates an activation object whose parent is the scope given at construction and makes
        // it current; every name below resolves through it. The exitActivationFunction in finally
        // must pair with this call even when a step throws.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            Object scratch = Undefined.instance;
            Object[] scratchArgs;
            scratchArgs = ScriptRuntime.emptyArgs;
            // The file is named relative to Ti.App.dataDir; with selectedLang "fr" the call is
            // getFile(dataDir, "/fr/phrases.json").
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "pr"), "file", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Filesystem", cx, activation), "getFile", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "dataDir", cx, activation), ScriptRuntime.add((Object)ScriptRuntime.add("/", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation)), "/phrases.json"), cx, activation), cx);
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "pr"), "contents", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "file", cx, activation), "read", cx, activation), cx);
            // pr.json is reset to an empty array before the result is checked, so a failed read
            // replaces any earlier data with an empty list.
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", OptRuntime.newArrayLiteral(scratchArgs, null, 0, cx, activation), cx);
            // Only the file handle is cleared; pr.contents keeps what read returned.
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "pr"), "file", null, cx);
            scratch = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "contents", cx, activation);
            // Only a null or undefined result counts as a failed read; any other value goes to
            // JSON.parse through its text property.
            if (scratch == null || scratch == Undefined.instance)
            {
                // The alert is created and shown at once and is not stored on pr; its text is the
                // GlobalError entry of css.json[0].
                scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createAlertDialog", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"message"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "json", cx, activation), OptRuntime.zeroObj, cx, activation), "GlobalError", cx, activation)}, new int[]{0}, cx, activation), cx, activation);
                scratch = OptRuntime.callProp0(scratch, "show", cx, activation);
            }
            else
            {
                // The parsed value replaces the empty array; buildPage expects it to have a length
                // and entries with CategoryId, SubCategoryId, TextEn, Text and MP3.
                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "contents", cx, activation), "text", cx, activation), cx, activation), cx);
            }
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Plays the MP3 named by its one argument from the selected language's data folder. It starts
     * a new sound when there is no sound yet, the current one is not playing, or a different name
     * is requested; asking for the name that is already playing does nothing. It has no activation
     * object, so mp3 and file are Java locals and every name resolves in the parent scope. Returns
     * undefined.
     */
    private static Object playSound(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        // padArguments fills a missing argument with undefined; string addition then yields
        // "undefined.mp3" as the file name.
        Object mp3 = ((args.length < 1)? ScriptRuntime.padArguments(args, 1): args)[0];
        Object scratch = Undefined.instance;
        scratch = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "pr"), "sound", cx, parentScope);
        // The || tests short-circuit, so isPlaying is called only when pr.sound exists. With
        // currentMP3 "hello" still playing and mp3 "hello", every test is false and the else
        // branch returns without touching the sound; ScriptRuntime.eq is the loose == comparison.
        if (scratch == null || scratch == Undefined.instance || !ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "pr"), "sound", cx, parentScope), "isPlaying", cx, parentScope)) || !ScriptRuntime.eq(ScriptRuntime.name(cx, parentScope, "currentMP3"), mp3))
        {
            // currentMP3 is recorded before the sound is built, so it names the requested file
            // even if creating or playing the sound fails.
            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "currentMP3"), mp3, cx, parentScope, "currentMP3");
            // Directory and name are joined with no separator between dataDir and selectedLang;
            // with selectedLang "fr" and mp3 "hello" the call is getFile(dataDir + "fr/",
            // "hello.mp3").
            Object file = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Filesystem", cx, parentScope), "getFile", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "dataDir", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "selectedLang", cx, parentScope), cx), "/"), ScriptRuntime.add(mp3, ".mp3"), cx, parentScope);
            replaceSound: for(;;)
            {
                scratch = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "pr"), "sound", cx, parentScope);
                // A sound that exists but has finished is not stopped; only one still playing is
                // stopped before being replaced.
                if (scratch != null && scratch != Undefined.instance && ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "pr"), "sound", cx, parentScope), "isPlaying", cx, parentScope)))
                {
                    scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "pr"), "sound", cx, parentScope), "stop", cx, parentScope);
                }
                // The new sound replaces pr.sound, so only one sound is tracked at a time; it
                // plays from the file's nativePath at volume 1.
                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "pr"), "sound", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Media", cx, parentScope), "createSound", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"url", "volume"}, new Object[]{ScriptRuntime.getObjectProp(file, "nativePath", cx, parentScope), OptRuntime.oneObj}, new int[]{0, 0}, cx, parentScope), cx, parentScope), cx);
                // Non-android platforms raise the volume to VOLUME after creation; android keeps
                // 1.
                soundVolume: for(;;)
                {
                    scratch = ScriptRuntime.name(cx, parentScope, "Ti");
                    scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(scratch, "Platform", cx, parentScope), "osname", cx, parentScope);
                    if (!ScriptRuntime.eq(scratch, "android"))
                    {
                        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "pr"), "sound", cx, parentScope), "volume", VOLUME, cx);
                        break soundVolume;
                    }
                    break soundVolume;
                }
                // Playback starts only after the old sound has been stopped and the volume set.
                scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "pr"), "sound", cx, parentScope), "play", cx, parentScope);
                break replaceSound;
            }
            scratch = Undefined.instance;
        }
        else
        {
            scratch = Undefined.instance;
        }
        return scratch;
    }

    /**
     * Rebuilds pr.tableData from pr.json, sets it as the table's data and adds pr.tableview to the
     * window. A positive limit, its one parameter, stops the loop once pr.counter passes it and
     * appends a loading row; zero or undefined builds every matching phrase. Each call sorts
     * pr.json in place by TextEn and filters by Ti.App.selectedCat and selectedSubCat. Its
     * variables live on the activation, which is why they are read by name and not as Java locals.
     */
    private static Object buildPage(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // The nested compare, favorite and row click functions created below take this activation
        // as their parent scope.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            Object scratch = Undefined.instance;
            Object[] scratchArgs;
            scratchArgs = ScriptRuntime.emptyArgs;
            // tableData is replaced on each call, so rows from a previous call are dropped.
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "pr"), "tableData", OptRuntime.newArrayLiteral(scratchArgs, null, 0, cx, activation), cx);
            // When pr.json is null or undefined the loop and loading row are skipped, but the
            // table still receives the new empty data and is added to the window.
            scratch = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation);
            if (scratch != null && scratch != Undefined.instance)
            {
                // pr.json is sorted in place with compareByText (id 4) before rows are built, so
                // table order follows the upper-cased TextEn values.
                Callable sortFn = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), "sort", cx, activation);
                Scriptable sortThis = ScriptRuntime.lastStoredScriptable(cx);
                main_window_phrases compareFn = new main_window_phrases(activation, cx, 4);
                compareFn.outer = fn.outer;
                scratch = OptRuntime.call1(sortFn, sortThis, compareFn, cx, activation);
                // i starts at 0 and is read by name, as it is an activation variable.
                scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
                // pr.json.length is reread on each pass; setting i to that length inside the loop
                // ends it after the increment.
                while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), "length", cx, activation)))
                {
                    // catid and subcatid hold the current entry's CategoryId and SubCategoryId for
                    // the filters below.
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "catid"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "CategoryId", cx, activation), cx, activation, "catid");
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "subcatid"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "SubCategoryId", cx, activation), cx, activation, "subcatid");
                    // dir is the selected language's folder, found by joining dataDir and
                    // selectedLang with no separator; its nativePath locates the row's flag image.
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "dir"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Filesystem", cx, activation), "getFile", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "dataDir", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation), cx), cx, activation), cx, activation, "dir");
                    scratch = ScriptRuntime.name(cx, activation, "catid");
                    // Since && binds tighter than ||, the test below reads (catid defined and ==
                    // selectedCat) or (selectedCat null or undefined). With no category selected
                    // every entry passes, even one with no CategoryId. The Java local holds
                    // selectedCat only for that second test.
                    Object selectedCat;
                    // Rows match when the category is the selected one, or when no category is selected
                    if (scratch != null && scratch != Undefined.instance && ScriptRuntime.eq(ScriptRuntime.name(cx, activation, "catid"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedCat", cx, activation)) || (selectedCat = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedCat", cx, activation)) == null || selectedCat == Undefined.instance)
                    {
                        // Leaving this block early skips building the row but still reaches the
                        // limit check that follows it.
                        SubCatCheck:
                        {
                            // A selected sub category of 0 means every sub category is shown
                            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedSubCat", cx, activation), OptRuntime.zeroObj))
                            {
                                // Any selectedSubCat other than 0 filters rows; with
                                // selectedSubCat 3, an entry whose subcatid is 3 is kept and one
                                // with 4 is skipped.
                                scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedSubCat", cx, activation);
                                // A row is skipped unless selectedSubCat is greater than 0 and
                                // equal to subcatid, so a negative selectedSubCat skips every row.
                                if (!ScriptRuntime.cmp_LT(OptRuntime.zeroObj, scratch) || !ScriptRuntime.eq(ScriptRuntime.name(cx, activation, "subcatid"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedSubCat", cx, activation)))
                                {
                                    break SubCatCheck;
                                }
                            }
                            // pr.counter is increased before the row is built, so after the
                            // sixteenth match it reads 16 on a first call.
                            scratch = ScriptRuntime.propIncrDecr(ScriptRuntime.name(cx, activation, "pr"), "counter", cx, Node.POST_FLAG);
                            // labelFrom shows the entry's TextEn in black at top LABEL_TOP, left
                            // offset cssPhrases.Class.labelRight and width
                            // cssPhrases.Class.labelWidth.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "labelFrom"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createLabel", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "height", "textAlign", "left", "top", "width", "font", "color"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "TextEn", cx, activation), "auto", "left", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelRight", cx, activation), LABEL_TOP, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelWidth", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "fontMPB", cx, activation), "#000000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "labelFrom");
                            // labelTo shows the entry's Text followed by two newlines. Its top is
                            // labelFrom's rendered height plus LABEL_GAP: a rendered height of 20
                            // gives a top of 35.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "labelTo"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createLabel", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "height", "top", "width", "font", "color"}, new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "Text", cx, activation), "\n\n"), "auto", ScriptRuntime.add(ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "labelFrom"), "toImage", cx, activation), "height", cx, activation), LABEL_GAP, cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelWidth", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "fontMPB", cx, activation), "#003b6d"}, new int[]{0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "labelTo");
                            // The flag sits labelFrom's rendered height plus
                            // cssPhrases.Class.leftBulletTop from the top; its image is flag.png
                            // inside dir's nativePath.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "leftBullet"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createImageView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "top", "backgroundImage"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "bulletHeight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "bulletWidth", cx, activation), ScriptRuntime.add(ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "labelFrom"), "toImage", cx, activation), "height", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "leftBulletTop", cx, activation), cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "dir"), "nativePath", cx, activation), "/flag.png")}, new int[]{0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "leftBullet");
                            // The right bullet always uses the same image at a fixed left offset
                            // of SMALL_GAP.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rightBullet"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createImageView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "top", "left", "backgroundImage"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "bulletHeight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "bulletWidth", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "rightBulletTop", cx, activation), SMALL_GAP, "/images/mainLang.png"}, new int[]{0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "rightBullet");
                            // The play image is anchored SMALL_GAP from the view's bottom.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "playImg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createImageView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "bottom", "backgroundImage"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "playHeight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "playWidth", cx, activation), SMALL_GAP, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "playImage", cx, activation)}, new int[]{0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "playImg");
                            // favIcon's id carries the phrase's MP3 for toggleFavorite to pass to
                            // css.saveFavorite, and its name "favorites" lets rowClick tell icon
                            // taps from other taps. Its background is chosen below.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "favIcon"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createImageView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"backgroundImage", "height", "width", "id", "right", "bottom", "name"}, new Object[]{"", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "favHeight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "favWidth", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "MP3", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "favRight", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "favBottom", cx, activation), "favorites"}, new int[]{0, 0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "favIcon");
                            // Hebrew and Arabic are laid out right to left
                            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation), "he") && !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation), "ar"))
                            {
                                // For left-to-right languages labelTo is aligned left at
                                // cssPhrases.Class.labelLeft and the flag sits SMALL_GAP from the
                                // left.
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "direction", "ltr", cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "textAlign", "left", cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "left", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelLeft", cx, activation), cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "leftBullet"), "left", SMALL_GAP, cx);
                                // Among left-to-right languages only selectedLang "am" swaps
                                // labelTo's font for css.Class.fontAmharic.
                                if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedLang", cx, activation), "am"))
                                {
                                    scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "font", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "fontAmharic", cx, activation), cx);
                                }
                            }
                            else
                            {
                                // The right-to-left branch mirrors the other: the same labelLeft
                                // value becomes labelTo's right offset and the flag sits SMALL_GAP
                                // from the right.
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "direction", "rtl", cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "textAlign", "right", cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "labelTo"), "right", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "cssPhrases"), "Class", cx, activation), "labelLeft", cx, activation), cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "leftBullet"), "right", SMALL_GAP, cx);
                            }
                            // A truthy result from css.containsID for css.favJson and this MP3
                            // selects the "on" icon; any falsy result selects "off".
                            scratch = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "css"), "containsID", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "favJson", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "MP3", cx, activation), cx, activation);
                            if (!ScriptRuntime.toBoolean(scratch))
                            {
                                // The path is ".." + css.Class.image + the icon file;
                                // toggleFavorite later tests this same string for
                                // "favorites_on.png".
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favIcon"), "backgroundImage", ScriptRuntime.add((Object)ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "image", cx, activation)), "infoicons/favorites_off.png"), cx);
                            }
                            else
                            {
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favIcon"), "backgroundImage", ScriptRuntime.add((Object)ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "image", cx, activation)), "infoicons/favorites_on.png"), cx);
                            }
                            Callable favListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "favIcon"), "addEventListener", cx, activation);
                            Scriptable favListenerThis = ScriptRuntime.lastStoredScriptable(cx);
                            // Each favorite icon gets its own toggleFavorite function (id 5) whose
                            // parent is this call's activation.
                            main_window_phrases favClickFn = new main_window_phrases(activation, cx, 5);
                            favClickFn.outer = fn.outer;
                            scratch = OptRuntime.call2(favListener, favListenerThis, "click", favClickFn, cx, activation);
                            // parseInt turns both rendered heights into integers so + adds numbers
                            // rather than joining strings. With heights 18 and 52 and a numeric
                            // css.Class.viewHeight of 20, the view is 90 high, full width, with
                            // BORDER_WIDTH at top and bottom.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"borderRadius", "borderColor", "borderWidth", "backgroundColor", "height", "width", "top", "bottom"}, new Object[]{SMALL_GAP, "#000000", OptRuntime.oneObj, "#f1f1f1", ScriptRuntime.add(ScriptRuntime.add(OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "labelFrom"), "toImage", cx, activation), "height", cx, activation)}, "parseInt", cx, activation), OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "labelTo"), "toImage", cx, activation), "height", cx, activation)}, "parseInt", cx, activation), cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "viewHeight", cx, activation), cx), "100%", BORDER_WIDTH, BORDER_WIDTH}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "view");
                            // On android, each matching row sets the table to 100% width,
                            // replacing the 95% set in runScript, and narrows its view to 95%.
                            androidWidths: for(;;)
                            {
                                scratch = ScriptRuntime.name(cx, activation, "Ti");
                                scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(scratch, "Platform", cx, activation), "osname", cx, activation);
                                if (ScriptRuntime.eq(scratch, "android"))
                                {
                                    scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "tableview", cx, activation), "width", "100%", cx);
                                    scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "view"), "width", "95%", cx);
                                }
                                break androidWidths;
                            }
                            // The row takes the view's computed height and stores the MP3 as mp3,
                            // which rowClick reads from e.rowData; every phrase row shares the
                            // className "phr_row".
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableViewRow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "className", "mp3"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "view"), "height", cx, activation), "phr_row", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), ScriptRuntime.name(cx, activation, "i"), cx, activation), "MP3", cx, activation)}, new int[]{0, 0, 0}, cx, activation), cx, activation), cx, activation, "row");
                            // A transparent row of SMALL_GAP height placed before each phrase row
                            // to space them; it has no click listener.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "separator"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableViewRow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "backgroundSelectedColor"}, new Object[]{SMALL_GAP, "transparent"}, new int[]{0, 0}, cx, activation), cx, activation), cx, activation, "separator");
                            // Non-android platforms turn off the separator's selection highlight.
                            separatorStyle: for(;;)
                            {
                                scratch = ScriptRuntime.name(cx, activation, "Ti");
                                scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(scratch, "Platform", cx, activation), "osname", cx, activation);
                                if (!ScriptRuntime.eq(scratch, "android"))
                                {
                                    scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "separator"), "selectionStyle", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "iPhone", cx, activation), "TableViewCellSelectionStyle", cx, activation), "NONE", cx, activation), cx);
                                }
                                break separatorStyle;
                            }
                            Callable rowListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "row"), "addEventListener", cx, activation);
                            Scriptable rowListenerThis = ScriptRuntime.lastStoredScriptable(cx);
                            // Each phrase row gets its own rowClick function (id 6) for click
                            // events.
                            main_window_phrases rowClickFn = new main_window_phrases(activation, cx, 6);
                            rowClickFn.outer = fn.outer;
                            scratch = OptRuntime.call2(rowListener, rowListenerThis, "click", rowClickFn, cx, activation);
                            // Every widget goes into the view, and the view is the only child
                            // added to the row.
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "leftBullet"), cx, activation);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "rightBullet"), cx, activation);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "labelFrom"), cx, activation);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "labelTo"), cx, activation);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "playImg"), cx, activation);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "view"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "favIcon"), cx, activation);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "row"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "view"), cx, activation);
                            // The separator is pushed before its row, so tableData alternates
                            // separator and phrase row: n matches give 2n entries, plus one
                            // loading row when limit is positive.
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "tableData", cx, activation), "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "separator"), cx, activation);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "tableData", cx, activation), "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "row"), cx, activation);
                        }
                        // Stop the loop once more rows than the limit have been built
                        scratch = ScriptRuntime.name(cx, activation, "limit");
                        // With limit 0 or undefined, 0 < limit is false and the loop never stops
                        // early; the check runs only for entries that pass the category test.
                        if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, scratch))
                        {
                            scratch = ScriptRuntime.name(cx, activation, "limit");
                            // With limit 15, the sixteenth built row raises pr.counter to 16; 15 <
                            // 16 holds, i is set to pr.json.length, and the increment below ends
                            // the loop.
                            if (ScriptRuntime.cmp_LT(scratch, ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "counter", cx, activation)))
                            {
                                scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "json", cx, activation), "length", cx, activation), cx, activation, "i");
                            }
                        }
                    }
                    // dir is cleared on each pass, whether or not the entry matched.
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "dir"), null, cx, activation, "dir");
                    // Post-increment of the activation variable i.
                    scratch = ScriptRuntime.nameIncrDecr(activation, "i", cx, Node.POST_FLAG);
                }
                scratch = ScriptRuntime.name(cx, activation, "limit");
                // With a positive limit buildPage hides pr.actInd itself; for limit 0, windowOpen
                // hides it after buildPage returns.
                if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, scratch))
                {
                    scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "actInd", cx, activation), "hide", cx, activation);
                }
                scratch = ScriptRuntime.name(cx, activation, "limit");
                if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, scratch))
                {
                    // The loading row, height LOADING_ROW_HEIGHT with className "actInd_row", is
                    // the last table entry; the next call with limit 0 builds a new tableData
                    // without it, removing it.
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableViewRow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "className"}, new Object[]{LOADING_ROW_HEIGHT, "actInd_row"}, new int[]{0, 0}, cx, activation), cx, activation), cx, activation, "row");
                    loadingRow: for(;;)
                    {
                        scratch = ScriptRuntime.name(cx, activation, "Ti");
                        scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(scratch, "Platform", cx, activation), "osname", cx, activation);
                        // Android shows the Loading text from css.json[0] as a label; other
                        // platforms show a shown activity indicator instead.
                        if (ScriptRuntime.eq(scratch, "android"))
                        {
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "lbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createLabel", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "color"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "json", cx, activation), OptRuntime.zeroObj, cx, activation), "Loading", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "css"), "Class", cx, activation), "fontMPB", cx, activation), "#F2F2F2"}, new int[]{0, 0, 0}, cx, activation), cx, activation), cx, activation, "lbl");
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "row"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "lbl"), cx, activation);
                            break loadingRow;
                        }
                        // This indicator is a fresh activity variable, separate from pr.actInd.
                        scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "actInd"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createActivityIndicator", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "color"}, new Object[]{ACTIVITY_SIZE, SMALL_GAP, "#000"}, new int[]{0, 0, 0}, cx, activation), cx, activation), cx, activation, "actInd");
                        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "row"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "actInd"), cx, activation);
                        scratch = OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "actInd"), "show", cx, activation);
                        break loadingRow;
                    }
                    // Pushed after all phrase rows, so it appears at the end of the short list.
                    scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "tableData", cx, activation), "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "row"), cx, activation);
                }
            }
            // The table gets the new rows and is then added to the window; this happens on every
            // call, with or without pr.json.
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "tableview", cx, activation), "data", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "tableData", cx, activation), cx);
            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "win", cx, activation), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "tableview", cx, activation), cx, activation);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Sort comparator for pr.json: compares entries a and b by their TextEn values upper-cased, so
     * ordering ignores letter case. It has no activation, so a and b are Java locals.
     */
    private static Object compareByText(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        // A call with fewer than two arguments has the missing ones filled with undefined, which
        // then fails at the TextEn lookup.
        if (args.length < 2)
        {
            args = ScriptRuntime.padArguments(args, 2);
        }
        Object a = args[0];
        Object b = args[1];
        // An entry whose TextEn has no toUpperCase, such as one with TextEn missing, makes this
        // call throw and aborts the sort.
        Object upperA = OptRuntime.callProp0(ScriptRuntime.getObjectProp(a, "TextEn", cx, parentScope), "toUpperCase", cx, parentScope);
        // Returns 1 when upper-cased b sorts before upper-cased a and -1 otherwise, never 0, so
        // equal texts give -1. For "apple" and "Banana", "BANANA" < "APPLE" is false, so -1 puts
        // apple first.
        return ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(OptRuntime.callProp0(ScriptRuntime.getObjectProp(b, "TextEn", cx, parentScope), "toUpperCase", cx, parentScope), upperA) ? Boolean.FALSE : Boolean.TRUE) ? OptRuntime.oneObj : OptRuntime.minusOneObj;
    }

    /**
     * Click handler for a row's favorite icon: flips the icon between its "on" and "off" images
     * and records the new state through css.saveFavorite, keyed by the icon's id, which buildPage
     * set to the phrase's MP3.
     */
    private static Object toggleFavorite(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        Object e = ((args.length < 1)? ScriptRuntime.padArguments(args, 1): args)[0];
        Object scratch = Undefined.instance;
        // The current state is read from the icon's own backgroundImage string, not from
        // css.favJson.
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "backgroundImage", cx, parentScope), "indexOf", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "favorites_on.png", cx, parentScope);
        // The test is true only when indexOf returns -1 or less, i.e. "favorites_on.png" is
        // absent; a path ending in "favorites_off.png" gives -1, so the icon is turned on.
        if (!ScriptRuntime.cmp_LT(OptRuntime.minusOneObj, scratch))
        {
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "backgroundImage", ScriptRuntime.add((Object)ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "css"), "Class", cx, parentScope), "image", cx, parentScope)), "infoicons/favorites_on.png"), cx);
            // true saves the phrase as a favorite.
            scratch = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "css"), "saveFavorite", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "id", cx, parentScope), Boolean.TRUE, cx, parentScope);
        }
        else
        {
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "backgroundImage", ScriptRuntime.add((Object)ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "css"), "Class", cx, parentScope), "image", cx, parentScope)), "infoicons/favorites_off.png"), cx);
            // false removes the phrase from favorites.
            scratch = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "css"), "saveFavorite", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "id", cx, parentScope), Boolean.FALSE, cx, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Click handler for a phrase row: plays the row's MP3 unless the tap landed on the favorite
     * icon, which toggleFavorite handles.
     */
    private static Object rowClick(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        Object e = ((args.length < 1)? ScriptRuntime.padArguments(args, 1): args)[0];
        Object scratch = Undefined.instance;
        // Among the widgets buildPage puts in a row, only favIcon has the name "favorites".
        scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, parentScope), "name", cx, parentScope);
        playUnlessFavorite: for(;;)
        {
            if (!ScriptRuntime.eq(scratch, "favorites"))
            {
                // pr.playSound is looked up at tap time and receives the mp3 stored on the tapped
                // row.
                scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "pr"), "playSound", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, parentScope), "mp3", cx, parentScope), cx, parentScope);
                break playUnlessFavorite;
            }
            break playUnlessFavorite;
        }
        return Undefined.instance;
    }

    /**
     * Open listener for the window. When Ti.App.selectedSubCat is not 0 it builds the whole list
     * in one call. Otherwise it builds a short first page limited by LABEL_GAP and schedules
     * reload to build the full list after RELOAD_DELAY.
     */
    private static Object windowOpen(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // reload is created with this call's activation as its parent.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            Object scratch = Undefined.instance;
            firstPage: for(;;)
            {
                // Uses the loose ==, so any value equal to 0 takes the short-page path below.
                if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "selectedSubCat", cx, activation), OptRuntime.zeroObj))
                {
                    // Show, full build and hide run in order within this call; buildPage(0) never
                    // hides the indicator itself.
                    scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "actInd", cx, activation), "show", cx, activation);
                    scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "pr"), "buildPage", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, activation);
                    scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "actInd", cx, activation), "hide", cx, activation);
                    break firstPage;
                }
                // Build a first short page, then the full list after a delay
                scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "pr"), "actInd", cx, activation), "show", cx, activation);
                // A limit of 15 stops the first page after sixteen phrase rows and adds a loading
                // row.
                scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "pr"), "buildPage", cx, activation), ScriptRuntime.lastStoredScriptable(cx), LABEL_GAP, cx, activation);
                Object[] timeoutArgs = new Object[2];
                main_window_phrases reloadFn = new main_window_phrases(activation, cx, 8);
                reloadFn.outer = fn.outer;
                timeoutArgs[0] = reloadFn;
                timeoutArgs[1] = RELOAD_DELAY;
                // After RELOAD_DELAY milliseconds reload replaces the short page with the full
                // list.
                scratch = OptRuntime.callName(timeoutArgs, "setTimeout", cx, activation);
                break firstPage;
            }
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Calls pr.buildPage(0) to rebuild the full list; pr.json is sorted again and tableData
     * replaced, which drops the loading row.
     */
    private static Object reload(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        Object scratch = Undefined.instance;
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "pr"), "buildPage", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Calls blur on sb.searchBar, resolved in the parent scope when the timer fires.
     */
    private static Object blurSearchBar(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable parentScope = fn.getParentScope();
        Object scratch = Undefined.instance;
        scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "sb"), "searchBar", cx, parentScope), "blur", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Creates the top-level script (id 0); no parent scope is set here, as runScript works with
     * the scope passed to call.
     */
    public main_window_phrases()
    {
        functionId = 0;
    }

    /**
     * Stores the id before init runs. The switch has no case for 1, so loadJson's instance takes
     * the default path, which does the same thing.
     */
    public main_window_phrases(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        switch(id)
        {
            case 2:
            {
                initPlaySound(cx, scope);
                break;
            }
            case 3:
            {
                initBuildPage(cx, scope);
                break;
            }
            case 4:
            {
                initCompare(cx, scope);
                break;
            }
            case 5:
            {
                initFavClick(cx, scope);
                break;
            }
            case 6:
            {
                initRowClick(cx, scope);
                break;
            }
            case 7:
            {
                initWindowOpen(cx, scope);
                break;
            }
            case 8:
            {
                initReload(cx, scope);
                break;
            }
            case 9:
            {
                initBlur(cx, scope);
                break;
            }
            default:
            {
                initDefault(cx, scope);
                break;
            }
        }
    }

    /**
     * Each init helper calls only initScriptFunction, which sets this function's parent scope from
     * scope; getParentScope later returns it and the bodies resolve names against it.
     */
    private final void initDefault(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initPlaySound(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initBuildPage(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initCompare(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initFavClick(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initRowClick(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initWindowOpen(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initReload(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initBlur(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Hands a new id-0 instance and the command-line arguments to TiScriptRunner.main.
     */
    public static void main(String[] args)
    {
        TiScriptRunner.main(new main_window_phrases(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Object scratch = Undefined.instance;
        // When no top call is active on the context, doTopCall sets one up and calls back into
        // this method, which then takes the dispatch branch.
        if (!ScriptRuntime.hasTopCall(cx))
        {
            scratch = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        else
        {
            // Routes to the body for functionId; the ids match those given to the constructors in
            // runScript, buildPage and windowOpen.
            switch(functionId)
            {
                case 1:
                {
                    scratch = loadJson(this, cx, scope, thisObj, args);
                    break;
                }

                case 2:
                {
                    scratch = playSound(this, cx, scope, thisObj, args);
                    break;
                }

                case 3:
                {
                    scratch = buildPage(this, cx, scope, thisObj, args);
                    break;
                }

                case 4:
                {
                    scratch = compareByText(this, cx, scope, thisObj, args);
                    break;
                }

                case 5:
                {
                    scratch = toggleFavorite(this, cx, scope, thisObj, args);
                    break;
                }

                case 6:
                {
                    scratch = rowClick(this, cx, scope, thisObj, args);
                    break;
                }

                case 7:
                {
                    scratch = windowOpen(this, cx, scope, thisObj, args);
                    break;
                }

                case 8:
                {
                    scratch = reload(this, cx, scope, thisObj, args);
                    break;
                }

                case 9:
                {
                    scratch = blurSearchBar(this, cx, scope, thisObj, args);
                    break;
                }

                default:
                {
                    // Id 0 and any id without its own case run the top-level script.
                    scratch = runScript(this, cx, scope, thisObj, args);
                    break;
                }
            }
        }
        return scratch;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the script as a top-level call with scope as this; args is null, and runScript does
        // not read it.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // Every id reports an empty name, so each function here is anonymous.
        String name = "";
        return name;
    }

    @Override
    public int getLanguageVersion()
    {
        // 0 is Rhino's default language version.
        return 0;
    }

    @Override
    public int getParamCount()
    {
        // Declared parameter counts: ids 2, 3, 5, 6 and 7 take one, id 4 takes two, and ids 0, 1,
        // 8 and 9 take none.
        int count = 0;
        switch(functionId)
        {
            case 2:
            {
                count = 1;
                break;
            }

            case 3:
            {
                count = 1;
                break;
            }

            case 4:
            {
                count = 2;
                break;
            }

            case 5:
            {
                count = 1;
                break;
            }

            case 6:
            {
                count = 1;
                break;
            }

            case 7:
            {
                count = 1;
                break;
            }

            default:
            {
                break;
            }
        }
        return count;
    }

    @Override
    public int getParamAndVarCount()
    {
        // The default of 2 covers id 0 (pr, currentMP3), id 2 (mp3, file) and id 4 (a, b); id 3
        // has 16, its limit parameter plus fifteen variables.
        int count = 2;
        switch(functionId)
        {
            case 1:
            {
                count = 0;
                break;
            }

            case 3:
            {
                count = 16;
                break;
            }

            case 5:
            {
                count = 1;
                break;
            }

            case 6:
            {
                count = 1;
                break;
            }

            case 7:
            {
                count = 1;
                break;
            }

            case 8:
            {
                count = 0;
                break;
            }

            case 9:
            {
                count = 0;
                break;
            }

            default:
            {
                break;
            }
        }
        return count;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // Index 0 is the first parameter or variable: for id 3 it is limit, bound from the first
        // argument, followed by i through lbl at indexes 1 to 15. Ids 1, 8 and 9 have no names and
        // return null.
        String name = null;
        switch(functionId)
        {
            case 1:
            case 8:
            case 9:
            {
                break;
            }

            case 2:
            {
                switch(index)
                {
                    case 1:
                    {
                        name = "file";
                        break;
                    }

                    default:
                    {
                        name = "mp3";
                        break;
                    }
                }
                break;
            }

            case 3:
            {
                switch(index)
                {
                    case 1:
                    {
                        name = "i";
                        break;
                    }

                    case 2:
                    {
                        name = "catid";
                        break;
                    }

                    case 3:
                    {
                        name = "subcatid";
                        break;
                    }

                    case 4:
                    {
                        name = "dir";
                        break;
                    }

                    case 5:
                    {
                        name = "labelFrom";
                        break;
                    }

                    case 6:
                    {
                        name = "labelTo";
                        break;
                    }

                    case 7:
                    {
                        name = "leftBullet";
                        break;
                    }

                    case 8:
                    {
                        name = "rightBullet";
                        break;
                    }

                    case 9:
                    {
                        name = "playImg";
                        break;
                    }

                    case 10:
                    {
                        name = "favIcon";
                        break;
                    }

                    case 11:
                    {
                        name = "view";
                        break;
                    }

                    case 12:
                    {
                        name = "row";
                        break;
                    }

                    case 13:
                    {
                        name = "separator";
                        break;
                    }

                    case 14:
                    {
                        name = "actInd";
                        break;
                    }

                    case 15:
                    {
                        name = "lbl";
                        break;
                    }

                    default:
                    {
                        name = "limit";
                        break;
                    }
                }
                break;
            }

            case 4:
            {
                switch(index)
                {
                    case 1:
                    {
                        name = "b";
                        break;
                    }

                    default:
                    {
                        name = "a";
                        break;
                    }
                }
                break;
            }

            case 5:
            {
                name = "e";
                break;
            }

            case 6:
            {
                name = "e";
                break;
            }

            case 7:
            {
                name = "e";
                break;
            }

            default:
            {
                switch(index)
                {
                    case 1:
                    {
                        name = "currentMP3";
                        break;
                    }

                    default:
                    {
                        name = "pr";
                        break;
                    }
                }
                break;
            }
        }
        return name;
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        boolean isConst = false;
        return isConst;
    }

}
