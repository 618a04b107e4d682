package com.ALTERIO.phrasebook.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * One class holds the top-level script and all its nested functions. Each instance is one of them,
 * chosen by functionId.
 */
public class main_window_phrases extends NativeFunction implements Script
{
    /**
     * Milliseconds before the search bar is blurred after setup.
     */
    static private Integer SETUP_DELAY = 100;

    /**
     * Sound volume set on non-Android platforms.
     */
    static private Integer VOLUME = 3;

    static private Integer LABEL_TOP = 5;

    /**
     * Gap below labelFrom; windowOpen also passes it as the first page's limit.
     */
    static private Integer LABEL_GAP = 15;

    static private Integer SMALL_GAP = 10;

    static private Integer BORDER_WIDTH = 2;

    static private Integer LOADING_ROW_HEIGHT = 40;

    static private Integer ACTIVITY_SIZE = 50;

    /**
     * Milliseconds before the full list replaces the first page.
     */
    static private Integer RELOAD_DELAY = 1000;

    /**
     * Each nested function records the top-level instance. Functions built inside buildPage or
     * windowOpen copy their creator's outer.
     */
    private main_window_phrases outer;

    private Object reserved[];

    private int functionId;

    /**
     * Top-level body: it builds the pr namespace, loads the data, creates the table and wires the
     * window's open listener. The function objects it creates run later through call with their
     * own ids.
     */
    private static Object runScript(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        Object scratch = Undefined.instance;
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pr"), ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, scope), cx, scope, "pr");
        // The includes run before any use of css, cssPhrases or sb, none of which this file
        // defines itself.
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../main.js", cx, scope);
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../css/phrasesStyle.js", cx, scope);
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../searchBar.js", cx, scope);
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../favBtn.js", cx, scope);
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "../logger.js", cx, scope);
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx);
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", cx, scope), "orientationModes", OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope)}, null, 0, cx, scope), cx);
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", cx, scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "image", cx, scope), "interface/bg.png"), cx);
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "actInd", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createActivityIndicator", cx, scope), cx);
        // The labelled for(;;) runs once and every path breaks out, so it acts as an if with an
        // optional else. The same shape recurs below.
        SearchFunc0: for(;;)
        {
            // Any osname other than "android" gets the big indicator style from the Ti.UI.iPhone
            // constants.
            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))
            {
                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "actInd", cx, scope), "style", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "iPhone", cx, scope), "ActivityIndicatorStyle", cx, scope), "BIG", cx, scope), cx);
                break SearchFunc0;
            }
            break SearchFunc0;
        }
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "actInd", cx, scope), cx, scope);
        // Favorites are loaded before any page is built, because buildPage reads css.favJson for
        // each row.
        scratch = OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "css"), "loadFavorites", cx, scope);
        Object prObj = ScriptRuntime.name(cx, scope, "pr");
        main_window_phrases loadJsonFn = new main_window_phrases(scope, cx, 1);
        loadJsonFn.outer = fn;
        scratch = ScriptRuntime.setObjectProp(prObj, "loadJson", loadJsonFn, cx);
        // loadJson runs synchronously here, so pr.json is filled before the open listener can
        // build a page.
        scratch = OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "pr"), "loadJson", cx, scope);
        // css.json[0] must already be an object here, or reading Silence throws and the rest of
        // the setup is skipped.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "alertDialog", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createAlertDialog", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"message"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "Silence", cx, scope)}, new int[]{0}, cx, scope), cx, scope), cx);
        // currentMP3 is a top-level variable, shared by name with playSound.
        scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "currentMP3"), "", cx, scope, "currentMP3");
        prObj = ScriptRuntime.name(cx, scope, "pr");
        main_window_phrases playSoundFn = new main_window_phrases(scope, cx, 2);
        playSoundFn.outer = fn;
        scratch = ScriptRuntime.setObjectProp(prObj, "playSound", playSoundFn, cx);
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableData", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx);
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableview", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"top", "backgroundColor", "rowBackgroundColor", "bottom", "width"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "topTable2", cx, scope), "transparent", "transparent", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "bottomTable", cx, scope), "95%"}, new int[]{0, 0, 0, 0, 0}, cx, scope), cx, scope), cx);
        SearchFunc0: for(;;)
        {
            // Off Android only the separator style is switched off. Android instead gets the
            // window's background image and transparent separators.
            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))
            {
                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableview", cx, scope), "separatorStyle", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "iPhone", cx, scope), "TableViewSeparatorStyle", cx, scope), "NONE", cx, scope), cx);
                break SearchFunc0;
            }
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableview", cx, scope), "backgroundImage", ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "css"), "Class", cx, scope), "image", cx, scope), "interface/bg.png"), cx);
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "tableview", cx, scope), "separatorColor", "transparent", cx);
            break SearchFunc0;
        }
        // pr.counter is reset only here. buildPage increments it for every row it builds.
        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "pr"), "counter", OptRuntime.zeroObj, cx);
        prObj = ScriptRuntime.name(cx, scope, "pr");
        main_window_phrases buildPageFn = new main_window_phrases(scope, cx, 3);
        buildPageFn.outer = fn;
        scratch = ScriptRuntime.setObjectProp(prObj, "buildPage", buildPageFn, cx);
        // getPropFunctionAndThis leaves the this-object in the context only until the next such
        // lookup. It is therefore captured before the listener function is constructed.
        Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "pr"), "win", cx, scope), "addEventListener", cx, scope);
        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
        main_window_phrases windowOpenFn = new main_window_phrases(scope, cx, 7);
        windowOpenFn.outer = fn;
        // buildPage is reached only through this open listener and the reload timer it starts.
        scratch = OptRuntime.call2(addListener, listenerThis, "open", windowOpenFn, cx, scope);
        Object[] timeoutArgs = new Object[2];
        main_window_phrases blurFn = new main_window_phrases(scope, cx, 9);
        blurFn.outer = fn;
        timeoutArgs[0] = blurFn;
        timeoutArgs[1] = SETUP_DELAY;
        // The search bar is blurred SETUP_DELAY (100 ms) after setup. The timer id is returned as
        // the script's result.
        return OptRuntime.callName(timeoutArgs, "setTimeout", cx, scope);
    }

    /**
     * Reads the phrase file for Ti.App.selectedLang into pr.json.
     */
    private static Object loadJson(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Runs in its own activation. exitActivationFunction in the finally pairs with
        // enterActivationFunction on every exit, including thrown errors.
        Scriptable scope1 = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, scope1);
        try
        {
            Object scratch = Undefined.instance;
            Object[] scratchArgs;
            scratchArgs = ScriptRuntime.emptyArgs;
            // The name part is "/" + selectedLang + "/phrases.json", resolved under dataDir. With
            // selectedLang "de" it is "/de/phrases.json".
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "file", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "Filesystem", cx, scope1), "getFile", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "dataDir", cx, scope1), ScriptRuntime.add((Object)ScriptRuntime.add("/", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedLang", cx, scope1)), "/phrases.json"), cx, scope1), cx);
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "contents", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "file", cx, scope1), "read", cx, scope1), cx);
            // pr.json is reset to an empty array first. A failed read then leaves an empty list
            // that buildPage walks zero times, not stale entries.
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", OptRuntime.newArrayLiteral(scratchArgs, null, 0, cx, scope1), cx);
            // pr.file is dropped once its contents have been read.
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "file", null, cx);
            scratch = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "contents", cx, scope1);
            // A missing file yields no contents. The user gets css.json[0].GlobalError in an
            // alert, and pr.json stays empty.
            if (scratch == null || scratch == Undefined.instance)
            {
                scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "UI", cx, scope1), "createAlertDialog", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"message"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "json", cx, scope1), OptRuntime.zeroObj, cx, scope1), "GlobalError", cx, scope1)}, new int[]{0}, cx, scope1), cx, scope1);
                scratch = OptRuntime.callProp0(scratch, "show", cx, scope1);
            }
            else
            {
                // JSON.parse throws on malformed text. Nothing here catches it; only the finally
                // below restores the activation.
                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "JSON"), "parse", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "contents", cx, scope1), "text", cx, scope1), cx, scope1), cx);
            }
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Plays mp3 from the selected language's directory. pr.sound holds the one current clip.
     */
    private static Object playSound(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scope1 = fn.getParentScope();
        int arg0counter = 0;
        // A missing argument is padded to undefined.
        Object mp3 = ((args.length < 1)? ScriptRuntime.padArguments(args, 1): args)[arg0counter++];
        Object scratch = Undefined.instance;
        scratch = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "sound", cx, scope1);
        // Playback restarts unless the same mp3 is already playing. A different mp3, a stopped
        // sound or no sound yet all go on to replace pr.sound.
        if (scratch == null || scratch == Undefined.instance || !ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "sound", cx, scope1), "isPlaying", cx, scope1)) || !ScriptRuntime.eq(ScriptRuntime.name(cx, scope1, "currentMP3"), mp3))
        {
            // currentMP3 is updated before the file lookup, so the next call compares against this
            // mp3.
            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "currentMP3"), mp3, cx, scope1, "currentMP3");
            // getFile gets a directory and a name. With selectedLang "fr" and mp3 "hello" that is
            // dataDir + "fr/" and "hello.mp3".
            Object file = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "Filesystem", cx, scope1), "getFile", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "dataDir", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedLang", cx, scope1), cx), "/"), ScriptRuntime.add(mp3, ".mp3"), cx, scope1);
            SearchFunc0: for(;;)
            {
                scratch = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "sound", cx, scope1);
                if (scratch != null && scratch != Undefined.instance && ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "sound", cx, scope1), "isPlaying", cx, scope1)))
                {
                    // Any sound still playing is stopped before pr.sound is replaced, so this path
                    // does not leave two clips running.
                    scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "sound", cx, scope1), "stop", cx, scope1);
                }
                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "sound", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "Media", cx, scope1), "createSound", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"url", "volume"}, new Object[]{ScriptRuntime.getObjectProp(file, "nativePath", cx, scope1), OptRuntime.oneObj}, new int[]{0, 0}, cx, scope1), cx, scope1), cx);
                SearchFunc1: for(;;)
                {
                    scratch = ScriptRuntime.name(cx, scope1, "Ti");
                    scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(scratch, "Platform", cx, scope1), "osname", cx, scope1);
                    if (!ScriptRuntime.eq(scratch, "android"))
                    {
                        // Off Android the volume is changed from the 1 given at creation to VOLUME
                        // (3).
                        scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "sound", cx, scope1), "volume", VOLUME, cx);
                        break SearchFunc1;
                    }
                    break SearchFunc1;
                }
                scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "sound", cx, scope1), "play", cx, scope1);
                break SearchFunc0;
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
     * Fills the table from pr.json with entries matching the selected category and sub category. A
     * positive limit caps how many rows are built.
     */
    private static Object buildPage(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scope1 = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, scope1);
        try
        {
            Object scratch = Undefined.instance;
            Object[] scratchArgs;
            scratchArgs = ScriptRuntime.emptyArgs;
            // tableData is rebuilt from empty on every call, so rows from an earlier page are
            // dropped when data is assigned below.
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "tableData", OptRuntime.newArrayLiteral(scratchArgs, null, 0, cx, scope1), cx);
            scratch = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1);
            if (scratch != null && scratch != Undefined.instance)
            {
                // The sort works in place on pr.json, so every later call sees the already sorted
                // order.
                Callable sortFn = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), "sort", cx, scope1);
                Scriptable sortThis = ScriptRuntime.lastStoredScriptable(cx);
                main_window_phrases compareFn = new main_window_phrases(scope1, cx, 4);
                compareFn.outer = fn.outer;
                scratch = OptRuntime.call1(sortFn, sortThis, compareFn, cx, scope1);
                scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "i"), OptRuntime.zeroObj, cx, scope1, "i");
                // i, catid and the other locals live in the activation scope, so they are read and
                // written by name.
                while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope1, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), "length", cx, scope1)))
                {
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "catid"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), ScriptRuntime.name(cx, scope1, "i"), cx, scope1), "CategoryId", cx, scope1), cx, scope1, "catid");
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "subcatid"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), ScriptRuntime.name(cx, scope1, "i"), cx, scope1), "SubCategoryId", cx, scope1), cx, scope1, "subcatid");
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "dir"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "Filesystem", cx, scope1), "getFile", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "dataDir", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedLang", cx, scope1), cx), cx, scope1), cx, scope1, "dir");
                    scratch = ScriptRuntime.name(cx, scope1, "catid");
                    Object selectedCat;
                    // Rows match when the category is the selected one, or when no category is selected
                    if (scratch != null && scratch != Undefined.instance && ScriptRuntime.eq(ScriptRuntime.name(cx, scope1, "catid"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedCat", cx, scope1)) || (selectedCat = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedCat", cx, scope1)) == null || selectedCat == Undefined.instance)
                    {
                        SubCatCheck:
                        {
                            // A selected sub category of 0 means every sub category is shown
                            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedSubCat", cx, scope1), OptRuntime.zeroObj))
                            {
                                scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedSubCat", cx, scope1);
                                // A negative selected sub category matches nothing. A positive one
                                // must equal the entry's SubCategoryId under loose ==, so "3"
                                // matches 3.
                                if (!ScriptRuntime.cmp_LT(OptRuntime.zeroObj, scratch) || !ScriptRuntime.eq(ScriptRuntime.name(cx, scope1, "subcatid"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedSubCat", cx, scope1)))
                                {
                                    break SubCatCheck;
                                }
                            }
                            // Each built row counts toward limit. pr.counter starts at 0 in the
                            // top-level script and is never reset here, so a later limited call
                            // would keep counting from the earlier total.
                            scratch = ScriptRuntime.propIncrDecr(ScriptRuntime.name(cx, scope1, "pr"), "counter", cx, 2);
                            // labelFrom shows TextEn on top. Its rendered height, taken through
                            // toImage, positions labelTo and the left bullet and sizes the view.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "labelFrom"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Titanium"), "UI", cx, scope1), "createLabel", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "height", "textAlign", "left", "top", "width", "font", "color"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), ScriptRuntime.name(cx, scope1, "i"), cx, scope1), "TextEn", cx, scope1), "auto", "left", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "labelRight", cx, scope1), LABEL_TOP, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "labelWidth", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "fontMPB", cx, scope1), "#000000"}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "labelFrom");
                            // labelTo sits LABEL_GAP (15) below labelFrom's rendered height. The
                            // two trailing newlines are part of the text that toImage measures for
                            // the view height.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "labelTo"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Titanium"), "UI", cx, scope1), "createLabel", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "height", "top", "width", "font", "color"}, new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), ScriptRuntime.name(cx, scope1, "i"), cx, scope1), "Text", cx, scope1), "\n\n"), "auto", ScriptRuntime.add(ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, scope1, "labelFrom"), "toImage", cx, scope1), "height", cx, scope1), LABEL_GAP, cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "labelWidth", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "fontMPB", cx, scope1), "#003b6d"}, new int[]{0, 0, 0, 0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "labelTo");
                            // flag.png is read from dir, which is dataDir + selectedLang with no
                            // separator added between them.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "leftBullet"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Titanium"), "UI", cx, scope1), "createImageView", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "top", "backgroundImage"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "bulletHeight", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "bulletWidth", cx, scope1), ScriptRuntime.add(ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, scope1, "labelFrom"), "toImage", cx, scope1), "height", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "leftBulletTop", cx, scope1), cx), ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "dir"), "nativePath", cx, scope1), "/flag.png")}, new int[]{0, 0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "leftBullet");
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "rightBullet"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Titanium"), "UI", cx, scope1), "createImageView", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "top", "left", "backgroundImage"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "bulletHeight", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "bulletWidth", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "rightBulletTop", cx, scope1), SMALL_GAP, "/images/mainLang.png"}, new int[]{0, 0, 0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "rightBullet");
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "playImg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Titanium"), "UI", cx, scope1), "createImageView", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "bottom", "backgroundImage"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "playHeight", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "playWidth", cx, scope1), SMALL_GAP, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "playImage", cx, scope1)}, new int[]{0, 0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "playImg");
                            // The name "favorites" lets the row's click handler ignore taps on
                            // this icon. The id carries the MP3 key that toggleFavorite saves.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "favIcon"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "UI", cx, scope1), "createImageView", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"backgroundImage", "height", "width", "id", "right", "bottom", "name"}, new Object[]{"", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "favHeight", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "favWidth", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), ScriptRuntime.name(cx, scope1, "i"), cx, scope1), "MP3", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "favRight", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "favBottom", cx, scope1), "favorites"}, new int[]{0, 0, 0, 0, 0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "favIcon");
                            // Hebrew and Arabic are laid out right to left
                            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedLang", cx, scope1), "he") && !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedLang", cx, scope1), "ar"))
                            {
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "labelTo"), "direction", "ltr", cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "labelTo"), "textAlign", "left", cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "labelTo"), "left", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "labelLeft", cx, scope1), cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "leftBullet"), "left", SMALL_GAP, cx);
                                // Only the left-to-right branch checks for Amharic, so "am" is the
                                // one code here that swaps labelTo's font.
                                if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedLang", cx, scope1), "am"))
                                {
                                    scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "labelTo"), "font", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "fontAmharic", cx, scope1), cx);
                                }
                            }
                            else
                            {
                                // For right-to-left languages the labelLeft value becomes the
                                // right margin, and the bullet moves to the right side.
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "labelTo"), "direction", "rtl", cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "labelTo"), "textAlign", "right", cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "labelTo"), "right", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "cssPhrases"), "Class", cx, scope1), "labelLeft", cx, scope1), cx);
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "leftBullet"), "right", SMALL_GAP, cx);
                            }
                            // The starting icon comes from css.containsID over css.favJson, keyed
                            // by the entry's MP3. That same value is stored in favIcon.id and
                            // later passed to css.saveFavorite.
                            scratch = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "css"), "containsID", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "favJson", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), ScriptRuntime.name(cx, scope1, "i"), cx, scope1), "MP3", cx, scope1), cx, scope1);
                            if (!ScriptRuntime.toBoolean(scratch))
                            {
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "favIcon"), "backgroundImage", ScriptRuntime.add((Object)ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "image", cx, scope1)), "infoicons/favorites_off.png"), cx);
                            }
                            else
                            {
                                scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "favIcon"), "backgroundImage", ScriptRuntime.add((Object)ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "image", cx, scope1)), "infoicons/favorites_on.png"), cx);
                            }
                            Callable favListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "favIcon"), "addEventListener", cx, scope1);
                            Scriptable favListenerThis = ScriptRuntime.lastStoredScriptable(cx);
                            main_window_phrases favClickFn = new main_window_phrases(scope1, cx, 5);
                            favClickFn.outer = fn.outer;
                            scratch = OptRuntime.call2(favListener, favListenerThis, "click", favClickFn, cx, scope1);
                            // parseInt makes both heights numbers before adding, since + would
                            // concatenate string heights. Heights 18 and 36 with a viewHeight of
                            // 30 give a view 84 high.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "view"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Titanium"), "UI", cx, scope1), "createView", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"borderRadius", "borderColor", "borderWidth", "backgroundColor", "height", "width", "top", "bottom"}, new Object[]{SMALL_GAP, "#000000", OptRuntime.oneObj, "#f1f1f1", ScriptRuntime.add(ScriptRuntime.add(OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, scope1, "labelFrom"), "toImage", cx, scope1), "height", cx, scope1)}, "parseInt", cx, scope1), OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(OptRuntime.callProp0(ScriptRuntime.name(cx, scope1, "labelTo"), "toImage", cx, scope1), "height", cx, scope1)}, "parseInt", cx, scope1), cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "viewHeight", cx, scope1), cx), "100%", BORDER_WIDTH, BORDER_WIDTH}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "view");
                            SearchFunc3: for(;;)
                            {
                                scratch = ScriptRuntime.name(cx, scope1, "Ti");
                                scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(scratch, "Platform", cx, scope1), "osname", cx, scope1);
                                if (ScriptRuntime.eq(scratch, "android"))
                                {
                                    // On Android the table is widened to 100% on every built row,
                                    // in place of the 95% set at creation. Each view is narrowed
                                    // to 95%.
                                    scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "tableview", cx, scope1), "width", "100%", cx);
                                    scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "view"), "width", "95%", cx);
                                }
                                break SearchFunc3;
                            }
                            // rowClick reads this row's mp3 property from e.rowData to choose the
                            // clip. The row height copies the view height.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Titanium"), "UI", cx, scope1), "createTableViewRow", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "className", "mp3"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "view"), "height", cx, scope1), "phr_row", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), ScriptRuntime.name(cx, scope1, "i"), cx, scope1), "MP3", cx, scope1)}, new int[]{0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "row");
                            // A transparent row of height 10 goes in before each phrase row.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "separator"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Titanium"), "UI", cx, scope1), "createTableViewRow", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "backgroundSelectedColor"}, new Object[]{SMALL_GAP, "transparent"}, new int[]{0, 0}, cx, scope1), cx, scope1), cx, scope1, "separator");
                            SearchFunc4: for(;;)
                            {
                                scratch = ScriptRuntime.name(cx, scope1, "Ti");
                                scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(scratch, "Platform", cx, scope1), "osname", cx, scope1);
                                if (!ScriptRuntime.eq(scratch, "android"))
                                {
                                    // Off Android the separator row shows no selection highlight.
                                    scratch = ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope1, "separator"), "selectionStyle", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "UI", cx, scope1), "iPhone", cx, scope1), "TableViewCellSelectionStyle", cx, scope1), "NONE", cx, scope1), cx);
                                }
                                break SearchFunc4;
                            }
                            Callable rowListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "row"), "addEventListener", cx, scope1);
                            Scriptable rowListenerThis = ScriptRuntime.lastStoredScriptable(cx);
                            main_window_phrases rowClickFn = new main_window_phrases(scope1, cx, 6);
                            rowClickFn.outer = fn.outer;
                            scratch = OptRuntime.call2(rowListener, rowListenerThis, "click", rowClickFn, cx, scope1);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "view"), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "leftBullet"), cx, scope1);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "view"), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "rightBullet"), cx, scope1);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "view"), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "labelFrom"), cx, scope1);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "view"), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "labelTo"), cx, scope1);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "view"), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "playImg"), cx, scope1);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "view"), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "favIcon"), cx, scope1);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "row"), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "view"), cx, scope1);
                            // Each match pushes its separator, then its row, so three matches
                            // yield six entries.
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "tableData", cx, scope1), "push", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "separator"), cx, scope1);
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "tableData", cx, scope1), "push", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "row"), cx, scope1);
                        }
                        // Stop the loop once more rows than the limit have been built
                        scratch = ScriptRuntime.name(cx, scope1, "limit");
                        // limit is compared as a number. 0, undefined or a negative value turn the
                        // cap off, so reload's 0 builds every matching entry.
                        if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, scratch))
                        {
                            scratch = ScriptRuntime.name(cx, scope1, "limit");
                            if (ScriptRuntime.cmp_LT(scratch, ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "counter", cx, scope1)))
                            {
                                // Setting i to json.length ends the while test after the increment
                                // below. With limit 15 this first fires after the 16th built row,
                                // so the first page holds 16 phrase rows, or 32 entries with their
                                // separators.
                                scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "json", cx, scope1), "length", cx, scope1), cx, scope1, "i");
                            }
                        }
                    }
                    // dir is cleared on each pass, whether or not the entry matched.
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "dir"), null, cx, scope1, "dir");
                    scratch = ScriptRuntime.nameIncrDecr(scope1, "i", cx, 2);
                }
                // Only a limited call hides the shared indicator and appends a loading row. An
                // unlimited call leaves pr.actInd as its caller set it.
                scratch = ScriptRuntime.name(cx, scope1, "limit");
                if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, scratch))
                {
                    scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "actInd", cx, scope1), "hide", cx, scope1);
                }
                scratch = ScriptRuntime.name(cx, scope1, "limit");
                if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, scratch))
                {
                    // The loading row is the last entry of tableData, after all phrase rows.
                    scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "row"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Titanium"), "UI", cx, scope1), "createTableViewRow", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "className"}, new Object[]{LOADING_ROW_HEIGHT, "actInd_row"}, new int[]{0, 0}, cx, scope1), cx, scope1), cx, scope1, "row");
                    SearchFunc5: for(;;)
                    {
                        scratch = ScriptRuntime.name(cx, scope1, "Ti");
                        scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(scratch, "Platform", cx, scope1), "osname", cx, scope1);
                        if (ScriptRuntime.eq(scratch, "android"))
                        {
                            // Android shows the css.json[0].Loading text in place of a spinner.
                            scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "lbl"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "UI", cx, scope1), "createLabel", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "font", "color"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "json", cx, scope1), OptRuntime.zeroObj, cx, scope1), "Loading", cx, scope1), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "fontMPB", cx, scope1), "#F2F2F2"}, new int[]{0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "lbl");
                            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "row"), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "lbl"), cx, scope1);
                            break SearchFunc5;
                        }
                        // This local actInd shadows pr.actInd. It belongs to the loading row and
                        // is shown at once.
                        scratch = ScriptRuntime.setName(ScriptRuntime.bind(cx, scope1, "actInd"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "UI", cx, scope1), "createActivityIndicator", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "color"}, new Object[]{ACTIVITY_SIZE, SMALL_GAP, "#000"}, new int[]{0, 0, 0}, cx, scope1), cx, scope1), cx, scope1, "actInd");
                        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "row"), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "actInd"), cx, scope1);
                        scratch = OptRuntime.callProp0(ScriptRuntime.name(cx, scope1, "actInd"), "show", cx, scope1);
                        break SearchFunc5;
                    }
                    scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "tableData", cx, scope1), "push", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope1, "row"), cx, scope1);
                }
            }
            // Assigning data replaces the table's rows with tableData. The table is added to the
            // window on every call.
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "tableview", cx, scope1), "data", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "tableData", cx, scope1), cx);
            scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "win", cx, scope1), "add", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "tableview", cx, scope1), cx, scope1);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Comparator for pr.json.sort, ordering by TextEn without regard to case.
     */
    private static Object compareByText(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scope1 = fn.getParentScope();
        int arg0counter = 0;
        if (args.length < 2)
        {
            // Padding turns missing arguments into undefined, and reading TextEn from undefined
            // then throws. TextEn must be a string on every entry, since toUpperCase is called on
            // it.
            args = ScriptRuntime.padArguments(args, 2);
        }
        Object a = args[arg0counter++];
        Object b = args[arg0counter++];
        Object upperA = OptRuntime.callProp0(ScriptRuntime.getObjectProp(a, "TextEn", cx, scope1), "toUpperCase", cx, scope1);
        // Returns 1 when b's upper-cased TextEn sorts before a's, and -1 otherwise; it never
        // returns 0. For a "apple" and b "Banana" it gives -1, keeping apple first, and two equal
        // texts also give -1.
        return ScriptRuntime.toBoolean(!ScriptRuntime.cmp_LT(OptRuntime.callProp0(ScriptRuntime.getObjectProp(b, "TextEn", cx, scope1), "toUpperCase", cx, scope1), upperA) ? Boolean.FALSE : Boolean.TRUE) ? OptRuntime.oneObj : OptRuntime.minusOneObj;
    }

    /**
     * Click handler for a favorite icon. e.source is the icon itself.
     */
    private static Object toggleFavorite(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scope1 = fn.getParentScope();
        int arg0counter = 0;
        Object e = ((args.length < 1)? ScriptRuntime.padArguments(args, 1): args)[arg0counter++];
        Object scratch = Undefined.instance;
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, scope1), "backgroundImage", cx, scope1), "indexOf", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), "favorites_on.png", cx, scope1);
        // indexOf gives -1 when the icon is not showing favorites_on.png, so this branch turns the
        // favorite on. The image file name is the only favorite state read here, so it must match
        // the names set in buildPage.
        if (!ScriptRuntime.cmp_LT(OptRuntime.minusOneObj, scratch))
        {
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, scope1), "backgroundImage", ScriptRuntime.add((Object)ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "image", cx, scope1)), "infoicons/favorites_on.png"), cx);
            scratch = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "css"), "saveFavorite", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, scope1), "id", cx, scope1), Boolean.TRUE, cx, scope1);
        }
        else
        {
            scratch = ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, scope1), "backgroundImage", ScriptRuntime.add((Object)ScriptRuntime.add("..", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "css"), "Class", cx, scope1), "image", cx, scope1)), "infoicons/favorites_off.png"), cx);
            scratch = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "css"), "saveFavorite", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, scope1), "id", cx, scope1), Boolean.FALSE, cx, scope1);
        }
        return Undefined.instance;
    }

    /**
     * Click handler for a phrase row.
     */
    private static Object rowClick(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scope1 = fn.getParentScope();
        int arg0counter = 0;
        Object e = ((args.length < 1)? ScriptRuntime.padArguments(args, 1): args)[arg0counter++];
        Object scratch = Undefined.instance;
        scratch = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "source", cx, scope1), "name", cx, scope1);
        SearchFunc0: for(;;)
        {
            // A tap on the favorite icon also reaches the row listener. Its source is named
            // "favorites", so only taps elsewhere in the row play the sound.
            if (!ScriptRuntime.eq(scratch, "favorites"))
            {
                scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "pr"), "playSound", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, scope1), "mp3", cx, scope1), cx, scope1);
                break SearchFunc0;
            }
            break SearchFunc0;
        }
        return Undefined.instance;
    }

    /**
     * Window open listener. It builds either the whole list or a first page followed by a delayed
     * full rebuild.
     */
    private static Object windowOpen(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scope1 = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, scope1);
        try
        {
            Object scratch = Undefined.instance;
            Object[] scratchArgs;
            scratchArgs = ScriptRuntime.emptyArgs;
            SearchFunc0: for(;;)
            {
                // When a sub category other than 0 is selected, the list is built in one pass with
                // no limit. The indicator is shown only around that call.
                if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "Ti"), "App", cx, scope1), "selectedSubCat", cx, scope1), OptRuntime.zeroObj))
                {
                    scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "actInd", cx, scope1), "show", cx, scope1);
                    scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "pr"), "buildPage", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope1);
                    scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "actInd", cx, scope1), "hide", cx, scope1);
                    break SearchFunc0;
                }
                // Build a first short page, then the full list after a delay
                scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "pr"), "actInd", cx, scope1), "show", cx, scope1);
                // LABEL_GAP (15) doubles here as the page size. buildPage stops after 16 rows and
                // appends a loading row.
                scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "pr"), "buildPage", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), LABEL_GAP, cx, scope1);
                Object[] timeoutArgs = new Object[2];
                // After RELOAD_DELAY (1000 ms), reload rebuilds tableData from scratch with limit
                // 0. That drops the loading row and shows every match.
                main_window_phrases reloadFn = new main_window_phrases(scope1, cx, 8);
                reloadFn.outer = fn.outer;
                timeoutArgs[0] = reloadFn;
                timeoutArgs[1] = RELOAD_DELAY;
                scratch = OptRuntime.callName(timeoutArgs, "setTimeout", cx, scope1);
                break SearchFunc0;
            }
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Full rebuild with limit 0.
     */
    private static Object reload(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scope1 = fn.getParentScope();
        Object scratch = Undefined.instance;
        scratch = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope1, "pr"), "buildPage", cx, scope1), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, cx, scope1);
        return Undefined.instance;
    }

    /**
     * sb is looked up by name and must exist when the timer fires.
     */
    private static Object blurSearchBar(main_window_phrases fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable scope1 = fn.getParentScope();
        Object scratch = Undefined.instance;
        scratch = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope1, "sb"), "searchBar", cx, scope1), "blur", cx, scope1);
        return Undefined.instance;
    }

    /**
     * The no-argument form is the top-level script, with id 0. No scope is set up here.
     */
    public main_window_phrases()
    {
        functionId = 0;
    }

    /**
     * Records the id before initScriptFunction. Every init method does the same, so id 1, which
     * has no case, gets identical setup through the default.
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

    public static void main(String[] args)
    {
        TiScriptRunner.main(new main_window_phrases(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Object scratch = Undefined.instance;
        // Rhino needs a top call on the context. doTopCall sets it up and calls back into this
        // method.
        if (!ScriptRuntime.hasTopCall(cx))
        {
            scratch = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        else
        {
            // functionId picks the body. 0 is the top-level script; 1 to 9 are the nested
            // functions built with new main_window_phrases(scope, cx, id).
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
        // The scope doubles as this. args is null, which the top-level body never reads.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // Every function here reports an empty name.
        String name = "";
        return name;
    }

    @Override
    public int getLanguageVersion()
    {
        // 0 is Context.VERSION_DEFAULT.
        return 0;
    }

    @Override
    public int getParamCount()
    {
        // Declared parameter counts: 2 for the comparator, 1 for playSound, buildPage (limit),
        // both click handlers and windowOpen, and 0 for the rest.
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
        // Slot counts must agree with getParamOrVarName. The default of 2 covers the top level
        // (pr, currentMP3), playSound (mp3, file) and the comparator (a, b). buildPage needs 16:
        // limit plus its 15 locals.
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
        // Ids 1, 8 and 9 have no slots, so they get null.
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
                // Index 0 is buildPage's only parameter, limit. Indexes 1 to 15 are its locals,
                // and these names decide which activation slots "i", "row" and the rest resolve
                // to.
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
                // Id 0 uses slot 0 for "pr" and slot 1 for "currentMP3".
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
        // No slot is declared const.
        boolean isConst = false;
        return isConst;
    }

}
