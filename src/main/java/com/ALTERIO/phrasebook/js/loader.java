/*
 * Downloads a language pack in numbered parts over HTTP, joins the parts into one zip archive,
 * extracts it into the app's data folder and drives a progress bar throughout. A single class
 * stands for the top-level script and for each of its functions, and the id chosen at construction
 * selects which body call() runs. The script (id 0) binds the Loader constructor (id 1), which
 * equips each new object with init (id 2) and run (id 3). run(index) starts an HTTP client whose
 * onerror, ondatastream and onload handlers (ids 4 to 6) call run again with the same or the next
 * index, so parts are fetched one after another. Nested functions take the activation scope of the
 * function that created them as parent scope, which is how NUMOFPARTS, that and index reach them.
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

public class loader extends NativeFunction implements Script
{
	/**
	 * Number of parts the pack is split into; construct stores it as NUMOFPARTS.
	 */
	private static Integer DEFAULT_PARTS = new Integer(5);
	/**
	 * Share of the progress bar given to downloading; each part gets 0.95 / NUMOFPARTS of it, so
	 * with 5 parts each part is worth 0.19.
	 */
	private static Double PROGRESS_FRACTION = OptRuntime.wrapDouble(0.95d);
	/**
	 * Multiplier that turns a bar value in 0..1 into the percent text shown outside Android.
	 */
	private static Integer PERCENT = new Integer(100);
	/**
	 * Bar value set once joining and extraction are done, before complete is called.
	 */
	private static Double FINAL_PROGRESS = OptRuntime.wrapDouble(0.98d);
	/**
	 * HTTP timeout passed to setTimeout outside Android: 600000 ms, ten minutes.
	 */
	private static Integer TIMEOUT_MS = new Integer(600000);

/**
 * Copied onto every nested function when it is created; the Loader constructor gets the script
 * instance itself, and its children inherit that same reference.
 */
private loader parentLoader;
private Object[] reData;
/**
 * Selects the body that call() runs and the parameter metadata reported: 0 script, 1 Loader, 2
 * init, 3 run, 4 onerror, 5 ondatastream, 6 onload.
 */
private int id;
	/**
	 * Builds the top-level script object; it gets no parent scope here, since runScript receives
	 * its scope as an argument.
	 */
	public loader()
	{
		this.id = 0;
	}

	/**
	 * Builds a nested function bound to scope, which its body later reads back through
	 * getParentScope().
	 */
	public loader(Scriptable scope, Context cx, int id)
	{
		this.id = id;
		switch (id) {
			case 2:
			initialize2(cx, scope);
			break;
			case 3:
			initialize3(cx, scope);
			break;
			case 4:
			initialize4(cx, scope);
			break;
			case 5:
			initialize5(cx, scope);
			break;
			case 6:
			initialize6(cx, scope);
			break;
			// Id 1 and any id without its own case fall through to initialize1, which does the
			// same work as the others.
			default:
			initialize1(cx, scope);
			break;
		}
	}

	/**
	 * Each initializeN makes scope the function's parent scope through Rhino's initScriptFunction;
	 * all six are identical.
	 */
	private final void initialize1(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initialize2(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initialize3(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initialize4(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initialize5(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initialize6(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Hands a fresh script instance (id 0) and the command-line arguments to TiScriptRunner.main.
	 */
	public static void main(String args[])
	{
		TiScriptRunner.main(new loader(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// With no top-level call active on this Context, doTopCall sets one up and calls back into
		// call, so the dispatch below always runs inside a top call.
		if (!ScriptRuntime.hasTopCall(cx))
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);

		Object retval;
		// Dispatch on id; id 0 and any id without a case run the top-level script body.
		switch (id) {
			case 1:
			retval = construct(this, cx, scope, thisObj, args);
			break;
			case 2:
			retval = init(this, cx, scope, thisObj, args);
			break;
			case 3:
			retval = run(this, cx, scope, thisObj, args);
			break;
			case 4:
			retval = onError(this, cx, scope, thisObj, args);
			break;
			case 5:
			retval = onDataStream(this, cx, scope, thisObj, args);
			break;
			case 6:
			retval = onLoad(this, cx, scope, thisObj, args);
			break;
			default:
			retval = runScript(this, cx, scope, thisObj, args);
			break;
		}

		return retval;
	}

	/**
	 * Running the script uses scope as both scope and this, with no arguments; runScript reads no
	 * arguments.
	 */
	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		return call(cx, scope, scope, null);
	}

	/**
	 * The switch has no cases, so every id reports an empty function name.
	 */
	@Override
	public String getFunctionName()
	{
		switch (id) {
		}
		return "";
	}

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	@Override
	public int getParamAndVarCount()
	{
		// Parameters plus locals per id: init has 3 parameters and no locals, run has index plus
		// 10 locals, and the other ids have one slot (NUMOFPARTS, e, e or f).
		int count = 1;
		switch (id) {
			case 2:
			count = 3;
			break;
			case 3:
			count = 11;
			break;
		}
		return count;
	}

	@Override
	public int getParamCount()
	{
		// Only init (3), run, onerror and ondatastream (1 each) declare parameters; onload has
		// none, and its single slot f is a local.
		int count = 0;
		switch (id) {
			case 2:
			count = 3;
			break;
			case 3:
			count = 1;
			break;
			case 4:
			count = 1;
			break;
			case 5:
			count = 1;
			break;
		}
		return count;
	}

	/**
	 * No parameter or local of any id is const, so every index yields false.
	 */
	@Override
	public boolean getParamOrVarConst(int index)
	{
		switch (id) {
			case 2:
			switch (index) {
			}
			break;
			case 3:
			switch (index) {
			}
			break;
		}
		return false;
	}

	/**
	 * Maps slot indexes to names when an activation is created; the order must match
	 * getParamCount, which puts parameters first.
	 */
	@Override
	public String getParamOrVarName(int index)
	{
		String retval;
		switch (id) {
			// The Loader constructor's only slot is its local NUMOFPARTS.
			case 1:
			retval = "NUMOFPARTS";
			break;
			// init's parameters in call order are _btn, _pb, _receipt; index 0 falls to the
			// default branch.
			case 2:
			switch (index) {
				case 1:
				retval = "_pb";
				break;
				case 2:
				retval = "_receipt";
				break;
				default:
				retval = "_btn";
			}
			break;
			// Slot 0 is the parameter index, and slots 1 to 10 are run's locals.
			case 3:
			switch (index) {
				case 1:
				retval = "zipDir";
				break;
				case 2:
				retval = "zip";
				break;
				case 3:
				retval = "i";
				break;
				case 4:
				retval = "fd";
				break;
				case 5:
				retval = "extractDir";
				break;
				case 6:
				retval = "androzip";
				break;
				case 7:
				retval = "zipfile";
				break;
				case 8:
				retval = "that";
				break;
				case 9:
				retval = "xhr";
				break;
				case 10:
				retval = "alertDialog";
				break;
				default:
				retval = "index";
			}
			break;
			case 4:
			retval = "e";
			break;
			case 5:
			retval = "e";
			break;
			case 6:
			retval = "f";
			break;
			// Id 0, the script itself, reports its one variable, Loader.
			default:
			retval = "Loader";
		}
		return retval;
	}

	/**
	 * Body of new Loader(): thisObj is the object under construction, and it receives init, run
	 * and a complete property.
	 */
	private static Object construct(loader thiz, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = thiz.getParentScope();
		Scriptable activationObj;
		// An activation object is created so that NUMOFPARTS lives in a scope that init and run
		// can resolve; it must be exited in the finally below.
		activationObj = ScriptRuntime.createFunctionActivation(thiz, parentScope, args);
		ScriptRuntime.enterActivationFunction(cx, activationObj);
		try {
			// NUMOFPARTS is fixed at 5 here, and run, onDataStream and the URL all read it by
			// name.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "NUMOFPARTS"), loader.DEFAULT_PARTS, cx, activationObj, "NUMOFPARTS");
			loader init;
			// init and run get the activation as parent scope, so NUMOFPARTS resolves inside them.
			init = new loader(activationObj, cx, 2);
			init.parentLoader = thiz.parentLoader;
			ScriptRuntime.setObjectProp((Object) thisObj, "init", init, cx);
			loader run;
			run = new loader(activationObj, cx, 3);
			run.parentLoader = thiz.parentLoader;
			ScriptRuntime.setObjectProp((Object) thisObj, "run", run, cx);
			// complete starts as an empty object literal; run ends by calling this.complete(btn),
			// so it has to hold a function by the time the last part is processed.
			Object complete = ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] { }, cx, activationObj);
			ScriptRuntime.setObjectProp((Object) thisObj, "complete", complete, cx);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Script body: sets up the script's declared names, includes logger.js so Logger is available,
	 * and publishes the Loader constructor.
	 */
	private static Object runScript(loader thiz, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		ScriptRuntime.initScript(thiz, thisObj, cx, scope, false);
		Object ti = ScriptRuntime.name(cx, scope, "Ti");
		// Calls Ti.include("logger.js") with Ti as this; the include's result becomes the script's
		// return value.
		final Callable includeFunction = ScriptRuntime.getPropFunctionAndThis(ti, "include", cx, scope);
		Object result = OptRuntime.call1(includeFunction, ScriptRuntime.lastStoredScriptable(cx), "logger.js", cx, scope);
		// Loader is bound in the script scope, so the constructor's parent scope is the global
		// scope the script ran in.
		Scriptable loaderBinding = ScriptRuntime.bind(cx, scope, "Loader");
		loader constructor;
		constructor = new loader(scope, cx, 1);
		// Only the constructor points back at the script; the functions it creates copy this
		// reference.
		constructor.parentLoader = thiz;
		ScriptRuntime.setName(loaderBinding, constructor, cx, scope, "Loader");
		return result;
	}

	/**
	 * Stores the button, progress bar and receipt on the Loader object and takes the chosen
	 * language from the button's lang property.
	 */
	private static Object init(loader thiz, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = thiz.getParentScope();
		// Missing arguments are padded with undefined, so with no button btn is undefined and
		// reading lang from it throws a TypeError.
		if (args.length < 3) {
			args = ScriptRuntime.padArguments(args, 3);
		}
		Object _btn = args[0];
		Object _pb = args[1];
		Object _receipt = args[2];
		ScriptRuntime.setObjectProp((Object) thisObj, "pb", _pb, cx);
		ScriptRuntime.setObjectProp((Object) thisObj, "btn", _btn, cx);
		ScriptRuntime.setObjectProp((Object) thisObj, "receipt", _receipt, cx);
		// selectedLang becomes part of every file name, for example zip/de.zip.003 for language de
		// and part 3.
		Object lang = ScriptRuntime.getObjectProp(_btn, "lang", cx, parentScope);
		ScriptRuntime.setObjectProp((Object) thisObj, "selectedLang", lang, cx);
		return Undefined.instance;
	}

	/**
	 * Handles part index: first shows progress, then either joins and extracts every part (index
	 * past NUMOFPARTS), skips an already saved part, or downloads the part with a new HTTP client.
	 */
	private static Object run(loader thiz, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = thiz.getParentScope();
		Scriptable activationObj;
		// The activation holds index and run's locals and serves as parent scope for the three
		// HTTP handlers created below, so each handler sees this run's index and that.
		activationObj = ScriptRuntime.createFunctionActivation(thiz, parentScope, args);
		ScriptRuntime.enterActivationFunction(cx, activationObj);
		try {
			try {
				Object pb = ScriptRuntime.getObjectProp(thisObj, "pb", cx);
				// Progress before this part equals finished parts times the per-part share: with 5
				// parts and index 3 it is 0.19 * 2 = 0.38.
				double partShare = ScriptRuntime.toNumber(loader.PROGRESS_FRACTION) / ScriptRuntime.toNumber(ScriptRuntime.name(cx, activationObj, "NUMOFPARTS"));
				double partsDone = ScriptRuntime.toNumber(ScriptRuntime.name(cx, activationObj, "index")) - ScriptRuntime.toNumber(OptRuntime.oneObj);
				ScriptRuntime.setObjectProp(pb, "value", OptRuntime.wrapDouble(partShare * partsDone), cx);
				Object osname = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj);
				// Outside Android the bar also shows a percent label; parseInt truncates, so 0.38
				// shows as about 38%.
				if (!ScriptRuntime.eq(osname, "android")) {
					pb = ScriptRuntime.getObjectProp(thisObj, "pb", cx);
					double number = ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(thisObj, "pb", cx), "value", cx, activationObj)) * ScriptRuntime.toNumber(loader.PERCENT);
					ScriptRuntime.setObjectProp(pb, "message", ScriptRuntime.add(OptRuntime.callName(new Object[] { OptRuntime.wrapDouble(number) }, "parseInt", cx, activationObj), "%"), cx);
				}
				// Makes sure dataDir/zip/ exists before any part file is written or checked there.
				Scriptable zipDir = ScriptRuntime.bind(cx, activationObj, "zipDir");
				ScriptRuntime.setName(zipDir, OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Filesystem", cx, activationObj), "getFile", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "dataDir", cx, activationObj), "zip/", cx, activationObj), cx, activationObj, "zipDir");
				boolean dirExists = ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "zipDir"), "exists", cx, activationObj));
				if (!dirExists) {
					OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "zipDir"), "createDirectory", cx, activationObj);
				}
				osname = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj);
				if (!ScriptRuntime.eq(osname, "android")) {
					// Outside Android the folder is marked not to be backed up remotely.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activationObj, "zipDir"), "remoteBackup", Boolean.FALSE, cx);
				}
				// zipDir is only needed to create the folder, so the variable is cleared here.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "zipDir"), null, cx, activationObj, "zipDir");
				Object index = ScriptRuntime.name(cx, activationObj, "index");
				// True only when index exceeds NUMOFPARTS, for example index 6 with 5 parts,
				// meaning parts 1..5 are all on disk.
				boolean allPartsDone = ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activationObj, "NUMOFPARTS"), index);
				if (allPartsDone) {
					// all parts are downloaded: join them into one archive and extract it
					ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "zip"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Filesystem", cx, activationObj), "getFile", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "dataDir", cx, activationObj), ScriptRuntime.add((Object) ScriptRuntime.add("zip/", ScriptRuntime.getObjectProp(thisObj, "selectedLang", cx)), ".zip"), cx, activationObj), cx, activationObj, "zip");
					if (ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "zip"), "exists", cx, activationObj))) {
						OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "zip"), "deleteFile", cx, activationObj);
					}
					// i runs from 1 to NUMOFPARTS inclusive, so with 5 parts the files .001 to
					// .005 are used in order; the order matters because the parts are
					// concatenated.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "i"), OptRuntime.oneObj, cx, activationObj, "i");
					while (ScriptRuntime.cmp_LE(ScriptRuntime.name(cx, activationObj, "i"), ScriptRuntime.name(cx, activationObj, "NUMOFPARTS"))) {
						Scriptable fd = ScriptRuntime.bind(cx, activationObj, "fd");
						// Part name is built as ".zip.00" plus i, so i 2 gives <lang>.zip.002; the
						// two zeros are fixed, not padding.
						ScriptRuntime.setName(fd, OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Filesystem", cx, activationObj), "getFile", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "dataDir", cx, activationObj), ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("zip/", ScriptRuntime.getObjectProp(thisObj, "selectedLang", cx)), ".zip.00"), ScriptRuntime.name(cx, activationObj, "i"), cx), cx, activationObj), cx, activationObj, "fd");
						// Every part after the first is appended with write(data, true) and then
						// deleted.
						if (!ScriptRuntime.eq(ScriptRuntime.name(cx, activationObj, "i"), OptRuntime.oneObj)) {
							// append this part to the archive
							OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "zip"), "write", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "fd"), "read", cx, activationObj), Boolean.TRUE, cx, activationObj);
							OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "fd"), "deleteFile", cx, activationObj);
							ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "fd"), null, cx, activationObj, "fd");
						} else {
							// the first part becomes the archive
							OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "fd"), "move", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "zip"), "nativePath", cx, activationObj), cx, activationObj);
						}
						// Postfix increment of the activation variable i.
						ScriptRuntime.nameIncrDecr(activationObj, "i", cx, Node.POST_FLAG);
					}
					// The joined archive is extracted into dataDir/<lang>/, using the zipfile
					// module outside Android and another module on Android.
					osname = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj);
					if (!ScriptRuntime.eq(osname, "android")) {
						// The zipfile module's extract receives plain path strings built from
						// dataDir, not the file objects.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "zipfile"), OptRuntime.callName(new Object[] { "zipfile" }, "require", cx, activationObj), cx, activationObj, "zipfile");
						ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "extractDir"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Filesystem", cx, activationObj), "getFile", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "dataDir", cx, activationObj), ScriptRuntime.add("/", ScriptRuntime.getObjectProp(thisObj, "selectedLang", cx)), cx, activationObj), cx, activationObj, "extractDir");
						boolean existDir = ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "extractDir"), "exists", cx, activationObj));
						if (!existDir) {
							OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "extractDir"), "createDirectory", cx, activationObj);
						}
						ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activationObj, "extractDir"), "remoteBackup", Boolean.FALSE, cx);
						// Source is dataDir + "/zip/" + lang + ".zip" and destination is dataDir +
						// "/" + lang + "/".
						OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "zipfile"), "extract", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "dataDir", cx, activationObj), "/zip/"), ScriptRuntime.getObjectProp(thisObj, "selectedLang", cx), cx), ".zip"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "dataDir", cx, activationObj), "/"), ScriptRuntime.getObjectProp(thisObj, "selectedLang", cx), cx), "/"), cx, activationObj);
						ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "zipfile"), null, cx, activationObj, "zipfile");
					} else {
						// Android path: create the target folder, then extract using the native
						// paths of the archive and the folder.
						ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "extractDir"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Filesystem", cx, activationObj), "getFile", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "dataDir", cx, activationObj), ScriptRuntime.add("/", ScriptRuntime.getObjectProp(thisObj, "selectedLang", cx)), cx, activationObj), cx, activationObj, "extractDir");
						boolean existDir = ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "extractDir"), "exists", cx, activationObj));
						if (!existDir) {
							OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "extractDir"), "createDirectory", cx, activationObj);
						}
						ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "androzip"), OptRuntime.callName(new Object[] { "com.websiteburo.androzip" }, "require", cx, activationObj), cx, activationObj, "androzip");
						OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "androzip"), "extract", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "zip"), "nativePath", cx, activationObj), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "extractDir"), "nativePath", cx, activationObj), cx, activationObj);
						ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "extractDir"), null, cx, activationObj, "extractDir");
						ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "androzip"), null, cx, activationObj, "androzip");
					}
					// The joined archive is deleted once extracted, so later runs start with no
					// leftover archive.
					OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "zip"), "deleteFile", cx, activationObj);
					ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "zip"), null, cx, activationObj, "zip");
					// The bar jumps to 0.98 after extraction, then to 1 after complete(btn)
					// returns, and non-Android labels follow as 98% and 100%.
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(thisObj, "pb", cx), "value", loader.FINAL_PROGRESS, cx);
					osname = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj);
					if (!ScriptRuntime.eq(osname, "android")) {
						ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(thisObj, "pb", cx), "message", "98%", cx);
					}
					// complete is called with this as the Loader object and the button stored by
					// init as its argument.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(thisObj, "complete", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "btn", cx), cx, activationObj);
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(thisObj, "pb", cx), "value", OptRuntime.oneObj, cx);
					osname = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj);
					if (!ScriptRuntime.eq(osname, "android")) {
						ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(thisObj, "pb", cx), "message", "100%", cx);
					}
					return Undefined.instance;
				}
				// A part file already on disk counts as downloaded, so run recurses with index + 1
				// without going to the network.
				boolean exists = ScriptRuntime.toBoolean(OptRuntime.callProp0(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Filesystem", cx, activationObj), "getFile", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "dataDir", cx, activationObj), ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("zip/", ScriptRuntime.getObjectProp(thisObj, "selectedLang", cx)), ".zip.00"), ScriptRuntime.name(cx, activationObj, "index"), cx), cx, activationObj), "exists", cx, activationObj));
				if (exists) {
					// this part is already downloaded, go on with the next one
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(thisObj, "run", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, activationObj, "index"), OptRuntime.oneObj, cx), cx, activationObj);
					return Undefined.instance;
				}
				
			} catch (JavaScriptException | EvaluatorException | EcmaError ex) {
				// Any script error in the steps above is handed to Logger.write through a catch
				// scope holding ex; afterwards execution continues with the download step below.
				Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "ex", cx, activationObj), cx, activationObj);
				Callable writeFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, catchScope, "Logger"), "write", cx, catchScope);
				OptRuntime.call1(writeFunction, ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, catchScope, "ex"), cx, catchScope);
				// Leaving the catch scope restores the activation as the current scope for the
				// code that follows.
				activationObj = ScriptRuntime.leaveWith(catchScope);
			}
			// When the device is offline no request is made and the chain stops here, with a
			// dialog showing css.json[0].NoConnection.
			boolean online = ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Network", cx, activationObj), "online", cx));
			if (!online) {
				Scriptable alertDialog = ScriptRuntime.bind(cx, activationObj, "alertDialog");
				ScriptRuntime.setName(alertDialog, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "UI", cx, activationObj), "createAlertDialog", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "message" }, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "css"), "json", cx, activationObj), OptRuntime.zeroObj, cx, activationObj), "NoConnection", cx, activationObj) }, new int[] { 0 }, cx, activationObj), cx, activationObj), cx, activationObj, "alertDialog");
				OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "alertDialog"), "show", cx, activationObj);
			} else {
				// The same bound as in the join step; past the last part nothing is downloaded.
				Object index = ScriptRuntime.name(cx, activationObj, "index");
				boolean allPartsDone = ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activationObj, "NUMOFPARTS"), index);
				if (allPartsDone) {
					return Undefined.instance;
				}
				// that keeps the Loader object reachable by name for the handlers, which run with
				// a different this.
				Scriptable that = ScriptRuntime.bind(cx, activationObj, "that");
				ScriptRuntime.setName(that, thisObj, cx, activationObj, "that");
				Scriptable xhr = ScriptRuntime.bind(cx, activationObj, "xhr");
				// A new HTTP client is made for every part; outside Android it gets a ten-minute
				// timeout and keep-alive.
				ScriptRuntime.setName(xhr, OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Titanium"), "Network", cx, activationObj), "createHTTPClient", cx, activationObj), cx, activationObj, "xhr");
				Object osname = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj);
				if (!ScriptRuntime.eq(osname, "android")) {
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "xhr"), "setTimeout", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), loader.TIMEOUT_MS, cx, activationObj);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "xhr"), "setEnableKeepAlive", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), Boolean.TRUE, cx, activationObj);
				}
				Object xhrObj = ScriptRuntime.name(cx, activationObj, "xhr");
				
				// Add method onerror
				loader onerror;
				// Each handler gets this run's activation as parent scope, so onerror,
				// ondatastream and onload see this call's index.
				onerror = new loader(activationObj, cx, 4);
				onerror.parentLoader = thiz.parentLoader;
				ScriptRuntime.setObjectProp(xhrObj, "onerror", onerror, cx);
				
				xhrObj = ScriptRuntime.name(cx, activationObj, "xhr");
				
				// Add method ondatastream
				loader ondatastream;
				ondatastream = new loader(activationObj, cx, 5);
				ondatastream.parentLoader = thiz.parentLoader;
				ScriptRuntime.setObjectProp(xhrObj, "ondatastream", ondatastream, cx);
				
				xhrObj = ScriptRuntime.name(cx, activationObj, "xhr");
				
				// Add method onload
				loader onload;
				onload = new loader(activationObj, cx, 6);
				onload.parentLoader = thiz.parentLoader;
				ScriptRuntime.setObjectProp(xhrObj, "onload", onload, cx);
				
				try {
					// POSTs to Ti.App.site plus the download handler path, with platform, part and
					// of query values, for example part=3&of=5.
					OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "xhr"), "open", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), "POST", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "site", cx, activationObj), "/Handlers/download_lang.ashx?platform="), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj), cx), "&part="), ScriptRuntime.name(cx, activationObj, "index"), cx), "&of="), ScriptRuntime.name(cx, activationObj, "NUMOFPARTS"), cx), cx, activationObj);
					// The receipt stored by init is the request body.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "xhr"), "send", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "that"), "receipt", cx, activationObj), cx, activationObj);
				} catch (JavaScriptException | EvaluatorException | EcmaError ex) {
					// Errors thrown while opening or sending the request are logged and the call
					// still returns undefined.
					Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "ex", cx, activationObj), cx, activationObj);
					Callable writeFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, catchScope, "Logger"), "write", cx, catchScope);
					OptRuntime.call1(writeFunction, ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, catchScope, "ex"), cx, catchScope);
					ScriptRuntime.leaveWith(catchScope);
				}
			}
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	// Event handler for method onerror
	private static Object onError(loader thiz, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Runs without its own activation; that and index are looked up in the activation of the
		// run call that created the client.
		Scriptable parentScope = thiz.getParentScope();
		// The error object e is padded in but not used.
		if (args.length < 1) {
			args = ScriptRuntime.padArguments(args, 1);
		}
		Object e = args[0];
		Object pb = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "that"), "pb", cx, parentScope);
		// The progress bar is hidden, then the same part is requested again by calling
		// that.run(index).
		OptRuntime.callProp0(pb, "hide", cx, parentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "that"), "run", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, parentScope, "index"), cx, parentScope);
		return Undefined.instance;
	}

	// Event handler for method ondatastream
	private static Object onDataStream(loader thiz, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Moves the bar within the current part as data arrives, adding the current share to the
		// finished share.
		Scriptable parentScope = thiz.getParentScope();
		Scriptable activationObj;
		// The activation holds the parameter e; names such as that, index and NUMOFPARTS resolve
		// further up, in run's activation.
		activationObj = ScriptRuntime.createFunctionActivation(thiz, parentScope, args);
		ScriptRuntime.enterActivationFunction(cx, activationObj);
		try {
			try {
				Object e = ScriptRuntime.name(cx, activationObj, "e");
				Object progress = ScriptRuntime.getObjectProp(e, "progress", cx, activationObj);
				// Progress values of 0 or less and non-numbers leave the bar as it is.
				boolean hasProgress = ScriptRuntime.cmp_LT(OptRuntime.zeroObj, progress);
				if (hasProgress) {
					Object pb = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "that"), "pb", cx, activationObj);
					// Finished share is (0.95 / NUMOFPARTS) * (index - 1); with 5 parts and index
					// 2 that is 0.19.
					double partShare = ScriptRuntime.toNumber(loader.PROGRESS_FRACTION) / ScriptRuntime.toNumber(ScriptRuntime.name(cx, activationObj, "NUMOFPARTS"));
					Object finishedShare = OptRuntime.wrapDouble(partShare * (ScriptRuntime.toNumber(ScriptRuntime.name(cx, activationObj, "index")) - ScriptRuntime.toNumber(OptRuntime.oneObj)));
					partShare = ScriptRuntime.toNumber(loader.PROGRESS_FRACTION) / ScriptRuntime.toNumber(ScriptRuntime.name(cx, activationObj, "NUMOFPARTS"));
					// Current share is the per-part share times e.progress; with progress 0.5 that
					// is 0.095, giving 0.285 in all.
					Object currentShare = OptRuntime.wrapDouble(partShare * ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "e"), "progress", cx, activationObj)));
					ScriptRuntime.setObjectProp(pb, "value", ScriptRuntime.add(finishedShare, currentShare, cx), cx);
					Object osname = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj);
					if (!ScriptRuntime.eq(osname, "android")) {
						pb = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "that"), "pb", cx, activationObj);
						double number = ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "that"), "pb", cx, activationObj), "value", cx, activationObj)) * ScriptRuntime.toNumber(loader.PERCENT);
						// Label is parseInt of value * 100, so 0.285 shows as 28%.
						ScriptRuntime.setObjectProp(pb, "message", ScriptRuntime.add(OptRuntime.callName(new Object[] { OptRuntime.wrapDouble(number) }, "parseInt", cx, activationObj), "%"), cx);
					}
				}
				
			} catch (JavaScriptException | EvaluatorException | EcmaError ex) {
				Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "ex", cx, activationObj), cx, activationObj);
				Callable writeFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, catchScope, "Logger"), "write", cx, catchScope);
				OptRuntime.call1(writeFunction, ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, catchScope, "ex"), cx, catchScope);
				ScriptRuntime.leaveWith(catchScope);
			}
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	// Event handler for method onload
	private static Object onLoad(loader thiz, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Saves the received part to disk and moves on to the next part.
		Scriptable parentScope = thiz.getParentScope();
		Scriptable activationObj;
		activationObj = ScriptRuntime.createFunctionActivation(thiz, parentScope, args);
		ScriptRuntime.enterActivationFunction(cx, activationObj);
		try {
			try {
				Scriptable fBinding = ScriptRuntime.bind(cx, activationObj, "f");
				// Target file is dataDir/zip/<lang>.zip.00<index>, the name that run checks for
				// and later joins.
				Object f = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Filesystem", cx, activationObj), "getFile", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "App", cx, activationObj), "dataDir", cx, activationObj), ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("zip/", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "that"), "selectedLang", cx, activationObj)), ".zip.00"), ScriptRuntime.name(cx, activationObj, "index"), cx), cx, activationObj);
				ScriptRuntime.setName(fBinding, f, cx, activationObj, "f");
				boolean exists = ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "f"), "exists", cx, activationObj));
				// Outside Android a missing file is created before writing.
				if (!exists && !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj), "android")) {
					OptRuntime.callProp0(ScriptRuntime.name(cx, activationObj, "f"), "createFile", cx, activationObj);
				}
				
				// responseData is read from the handler's this object and written without the
				// append flag, unlike the join loop, which appends.
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "f"), "write", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseData", cx), cx, activationObj);
				Object osname = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activationObj, "Ti"), "Platform", cx, activationObj), "osname", cx, activationObj);
				// Outside Android the saved part is marked not to be backed up remotely.
				if (!ScriptRuntime.eq(osname, "android")) {
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activationObj, "f"), "remoteBackup", Boolean.FALSE, cx);
				}
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activationObj, "f"), null, cx, activationObj, "f");
				// Chains the next part by calling that.run(index + 1); after the last part this
				// call does the join and extraction.
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activationObj, "that"), "run", cx, activationObj), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(ScriptRuntime.name(cx, activationObj, "index"), OptRuntime.oneObj, cx), cx, activationObj);
				
			} catch (JavaScriptException | EvaluatorException | EcmaError ex) {
				// Errors while saving are logged and the chain stops there, since run is not
				// called again.
				Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "ex", cx, activationObj), cx, activationObj);
				Callable writeFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, catchScope, "Logger"), "write", cx, catchScope);
				OptRuntime.call1(writeFunction, ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, catchScope, "ex"), cx, catchScope);
				ScriptRuntime.leaveWith(catchScope);
			}
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

}
