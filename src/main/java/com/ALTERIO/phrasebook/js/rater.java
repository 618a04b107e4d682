/*
 * Sets up a global JavaScript Rater object for the Rhino runtime that counts app launches in a
 * persisted property and, on each launch whose count is a multiple of an interval, shows an alert
 * asking the user to rate the app. Running the top-level script first fills Rater with interval
 * and an empty json array. It then calls loadJson at once to read the texts file, copies the
 * dialog strings from json[0], sets default data and attaches load, save, message, run, rateNow
 * and init. init calls load, which restores data, bumps launchCount and saves. run reads that
 * count and may show the dialog, whose click listener updates neverRemind and saves again. All
 * state is shared through the global Rater and the RaterData string property, so run sees the
 * count only as load last left it.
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
 * Each instance is either the top-level script (functionId 0) or one of the Rater functions (1 to
 * 8); call dispatches on that id, so every function object is an instance of this one class.
 */
public class rater extends NativeFunction implements Script
{
	/**
	 * Copied into Rater.interval; run shows the dialog only when launchCount is a multiple of it,
	 * so with 20 the launches 20, 40 and 60 qualify.
	 */
	private static Integer DEFAULT_INTERVAL = new Integer(20);
	// index of the cancel button in the rating dialog
	private static Integer CANCEL_INDEX = new Integer(2);
	/**
	 * Set to the top-level script instance on every function created in runScript; the click
	 * listener made in run copies run's own value instead of pointing at run.
	 */
	private rater enclosing;
	private Object[] extraArgs;
	/**
	 * Chooses the body that call runs and the answers of the parameter getters; 0 means the
	 * top-level script, and any id without a case also falls back to it.
	 */
	private int functionId;

	// top-level script: builds the Rater object and its functions
	private static Object runScript(rater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Declares the script's variables (Rater, as named by getParamOrVarName for id 0) in the
		// scope, so the bind that follows finds an existing binding.
		ScriptRuntime.initScript(script, thisObj, cx, scope, false);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "Rater"), ScriptRuntime.newObjectLiteral(new Object[] {"interval"}, new Object[] {DEFAULT_INTERVAL}, new int[] {0}, cx, scope), cx, scope, "Rater");
		// json starts as an empty array; if loadJson leaves it untouched, json[0] is undefined and
		// the property reads below throw a script TypeError.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "json", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx);

		Object loadJsonTarget = ScriptRuntime.name(cx, scope, "Rater");
		rater loadJsonFunction = new rater(scope, cx, 1);
		loadJsonFunction.enclosing = script;
		ScriptRuntime.setObjectProp(loadJsonTarget, "loadJson", loadJsonFunction, cx);

		// loadJson has to run here, before the lines that read json[0].
		OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "Rater"), "loadJson", cx, scope);

		// Each of these lines copies one text from the first element of the loaded json onto
		// Rater; the app name is read from AppName but stored as appName, the name message reads.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "RateText1", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "RateText1", cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "RateText2", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "RateText2", cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "Remind", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "Remind", cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "RateNow", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "RateNow", cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "Rate", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "Rate", cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "NotNow", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "NotNow", cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "appName", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "json", cx, scope), OptRuntime.zeroObj, cx, scope), "AppName", cx, scope), cx);
		// Default data for a launch with nothing saved; load replaces this whole object when a
		// saved RaterData string exists.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "Rater"), "data", ScriptRuntime.newObjectLiteral(new Object[] {"launchCount", "neverRemind"}, new Object[] {OptRuntime.zeroObj, Boolean.FALSE}, new int[] {0, 0}, cx, scope), cx);

		Object loadTarget = ScriptRuntime.name(cx, scope, "Rater");
		rater loadFunction = new rater(scope, cx, 2);
		loadFunction.enclosing = script;
		ScriptRuntime.setObjectProp(loadTarget, "load", loadFunction, cx);

		Object saveTarget = ScriptRuntime.name(cx, scope, "Rater");
		rater saveFunction = new rater(scope, cx, 3);
		saveFunction.enclosing = script;
		ScriptRuntime.setObjectProp(saveTarget, "save", saveFunction, cx);

		Object messageTarget = ScriptRuntime.name(cx, scope, "Rater");
		rater messageFunction = new rater(scope, cx, 4);
		messageFunction.enclosing = script;
		ScriptRuntime.setObjectProp(messageTarget, "message", messageFunction, cx);

		Object runTarget = ScriptRuntime.name(cx, scope, "Rater");
		rater runFunction = new rater(scope, cx, 5);
		runFunction.enclosing = script;
		ScriptRuntime.setObjectProp(runTarget, "run", runFunction, cx);

		// No function is created with id 6 here; that id is the click listener, which run creates
		// anew for each dialog.
		Object rateNowTarget = ScriptRuntime.name(cx, scope, "Rater");
		rater rateNowFunction = new rater(scope, cx, 7);
		rateNowFunction.enclosing = script;
		ScriptRuntime.setObjectProp(rateNowTarget, "rateNow", rateNowFunction, cx);

		Object initTarget = ScriptRuntime.name(cx, scope, "Rater");
		rater initFunction = new rater(scope, cx, 8);
		initFunction.enclosing = script;
		// The top-level script's result is the value of this last assignment, the init function
		// itself.
		return ScriptRuntime.setObjectProp(initTarget, "init", initFunction, cx);
	}

	// Rater.loadJson: reads the global texts file into Rater.json
	private static Object loadJsonFile(rater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Gives the function its own activation scope, whose parent is the scope the function was
		// created in; entering it is paired with the exit in finally, which runs even when reading
		// or parsing throws.
		Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);
		try
		{
			// Resolves the texts file against the app's resource directory; read loads it, and the
			// handle is dropped right after.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "file", OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "Filesystem", cx, activation), "getFile", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "resourceDir", cx, activation), "/json/GlobalTexts.json", cx, activation), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "contents", OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "file", cx, activation), "read", cx, activation), cx);
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "file", null, cx);
			Object contents = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "contents", cx, activation);
			// A read that yields null or undefined only shows an alert and leaves json as it was,
			// which is the empty array on the first load.
			if (contents == null || contents == Undefined.instance)
			{
				OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createAlertDialog", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"message"}, new Object[] {"Sorry there was an error, try closing the application and reopen."}, new int[] {0}, cx, activation), cx, activation), "show", cx, activation);
			}
			else
			{
				try
				{
					// Wrapping the text in parentheses makes eval parse a leading brace as an
					// object literal rather than a block, so text {"k":1} is evaluated as
					// ({"k":1}) and yields an object.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "json", OptRuntime.callSpecial(cx, ScriptRuntime.getNameFunctionAndThis("eval", cx, activation), ScriptRuntime.lastStoredScriptable(cx), new Object[] {ScriptRuntime.add((Object) ScriptRuntime.add("(", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "contents", cx, activation), "text", cx, activation)), ")")}, activation, thisObj, 1, "/Users/developer/Documents/Titanium Studio Workspace/Translator/build/android/bin/assets/Resources/rater.js", 36), cx);
				}
				catch (JavaScriptException | EvaluatorException | EcmaError e)
				{
					// fall back to JSON.parse and log the error
					Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "ex", cx, activation), cx, activation);
					// Any script error from eval is bound as ex in a catch scope and the text is
					// parsed again with JSON.parse; if that parse also throws, the error leaves
					// this function.
					ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, catchScope, "Rater"), "json", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, catchScope, "JSON"), "parse", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Rater"), "contents", cx, catchScope), "text", cx, catchScope), cx, catchScope), cx);
					// Logger.write receives the original eval error, not the parse result.
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, catchScope, "Logger"), "write", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, catchScope, "ex"), cx, catchScope);
					ScriptRuntime.leaveWith(catchScope);
				}
			}
			return Undefined.instance;
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	// Rater.load: restores saved data and counts this launch
	private static Object loadData(rater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		// Reads the persisted data with null as the default; a missing key gives null, and null or
		// an empty string is falsy, so the defaults stay in place.
		Object saved = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "Properties", cx, parentScope), "getString", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "RaterData", null, cx, parentScope);
		if (ScriptRuntime.toBoolean(saved))
		{
			// The parsed object replaces the defaults entirely, so a saved object without
			// launchCount would make the increment below produce NaN.
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "data", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "JSON"), "parse", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), saved, cx, parentScope), cx);
		}
		// Post-increment of data.launchCount with the result discarded; a first launch goes from 0
		// to 1, and a saved count of 19 becomes 20.
		ScriptRuntime.propIncrDecr(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "data", cx, parentScope), "launchCount", cx, Node.POST_FLAG);
		// Mirrors the new count onto Ti.App.launchCount.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "launchCount", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "data", cx, parentScope), "launchCount", cx, parentScope), cx);
		// Saving right away means every call to load counts as one launch, even if run is never
		// called.
		OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "Rater"), "save", cx, parentScope);
		return Undefined.instance;
	}

	// Rater.save: stores Rater.data as JSON in the app properties
	private static Object saveData(rater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		// Writes the JSON form of data under the same RaterData key that load reads, so load and
		// save round-trip the whole data object.
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "Properties", cx, parentScope), "setString", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "RaterData", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "JSON"), "stringify", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "data", cx, parentScope), cx, parentScope), cx, parentScope);
		return Undefined.instance;
	}

	// Rater.message: builds the dialog text
	private static Object messageText(rater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		// Joins RateText1, appName and launchCount with single spaces and appends RateText2 with
		// no separator; with texts T1 and T2, app name X and count 40 the result is "T1 X 40T2",
		// and any missing text shows up as the string undefined.
		return ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "RateText1", cx, parentScope), " "), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "appName", cx, parentScope), cx), " "), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "data", cx, parentScope), "launchCount", cx, parentScope), cx), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "RateText2", cx, parentScope), cx);
	}

	// Rater.run: shows the rating dialog every "interval" launches unless disabled
	private static Object runRater(rater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// An activation is needed here because the dialog is kept in the local a, the one variable
		// listed for this function; the finally below always leaves it again.
		Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);
		Object result;
		try
		{
			// Shows the dialog only when neverRemind is falsy and launchCount modulo interval
			// loosely equals 0; with interval 20, a count of 40 gives 0 and shows, 41 gives 1 and
			// skips, and a NaN count never matches.
			if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "data", cx, activation), "neverRemind", cx, activation))
					&& ScriptRuntime.eq(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "data", cx, activation), "launchCount", cx, activation)) % ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "interval", cx, activation))), OptRuntime.zeroObj))
			{
				// The button order fixes the indexes the click listener tests: 0 is RateNow, 1 is
				// Remind and 2 is NotNow, which is also the cancel index.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "a"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createAlertDialog", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"title", "message", "buttonNames", "cancel"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "Rate", cx, activation), OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "Rater"), "message", cx, activation), OptRuntime.newArrayLiteral(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "RateNow", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "Remind", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Rater"), "NotNow", cx, activation)}, null, 0, cx, activation), CANCEL_INDEX}, new int[] {0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "a");
				Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "a"), "addEventListener", cx, activation);
				Scriptable dialog = ScriptRuntime.lastStoredScriptable(cx);
				// The listener's parent scope is this call's activation, so each dialog gets a
				// fresh listener whose scope chain includes a.
				rater clickFunction = new rater(activation, cx, 6);
				clickFunction.enclosing = script.enclosing;
				OptRuntime.call2(addEventListener, dialog, "click", clickFunction, cx, activation);
				OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "a"), "show", cx, activation);
				result = Undefined.instance;
			}
			else
			{
				result = Undefined.instance;
			}
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
		return result;
	}

	// click listener of the rating dialog
	private static Object clickHandler(rater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		// Reads index from the event; padArguments turns a missing argument into undefined, and
		// reading index from that throws a script TypeError.
		Object index = ScriptRuntime.getObjectProp((args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0], "index", cx, parentScope);
		// The comparisons are strict, so only the numbers 0, 1 and 2 match; a string index falls
		// through to the innermost branch.
		if (!ScriptRuntime.shallowEq(OptRuntime.zeroObj, index))
		{
			if (!ScriptRuntime.shallowEq(OptRuntime.oneObj, index))
			{
				// Index 2 and any unmatched index both clear neverRemind and save, so the dialog
				// can return at the next multiple of interval.
				if (!ScriptRuntime.shallowEq(CANCEL_INDEX, index))
				{
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "data", cx, parentScope), "neverRemind", Boolean.FALSE, cx);
					OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "Rater"), "save", cx, parentScope);
				}
				else
				{
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "data", cx, parentScope), "neverRemind", Boolean.FALSE, cx);
					OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "Rater"), "save", cx, parentScope);
				}
			}
			else
			{
				// Index 1 sets neverRemind, which makes run skip the dialog from then on.
				ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "data", cx, parentScope), "neverRemind", Boolean.TRUE, cx);
				OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "Rater"), "save", cx, parentScope);
			}
		}
		else
		{
			// Index 0 delegates to rateNow, which both stores neverRemind and opens the rating
			// page.
			OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "Rater"), "rateNow", cx, parentScope);
		}
		return Undefined.instance;
	}

	// Rater.rateNow: disables reminders and opens the store rating page
	private static Object rateNowAction(rater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		// The flag is saved before either link is opened.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Rater"), "data", cx, parentScope), "neverRemind", Boolean.TRUE, cx);
		OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "Rater"), "save", cx, parentScope);
		// getObjectPropNoWarn reads Ti.Android without a missing-property warning; a falsy value
		// selects appStoreRate, otherwise marketRate, both read from Ti.App.
		if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, parentScope, "Ti"), "Android", cx)))
		{
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "appStoreRate", cx, parentScope), cx, parentScope);
		}
		else
		{
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "marketRate", cx, parentScope), cx, parentScope);
		}
		return Undefined.instance;
	}

	// Rater.init
	private static Object loadAction(rater script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = script.getParentScope();
		// init only loads and counts the launch; showing the dialog still needs a separate call to
		// run.
		OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "Rater"), "load", cx, parentScope);
		return Undefined.instance;
	}

	/** The top-level script. */
	public rater()
	{
		// Id 0 makes call fall through to runScript.
		functionId = 0;
	}

	public rater(Scriptable scope, Context cx, int id)
	{
		functionId = id;
		// Every branch, including the default taken by id 1, ends in initScriptFunction, which
		// sets this function's parent scope and prototype from scope; that parent is what the
		// bodies above get from getParentScope.
		switch (id)
		{
		case 2:
			initLoad(cx, scope);
			break;
		case 3:
			initSave(cx, scope);
			break;
		case 4:
			initMessage(cx, scope);
			break;
		case 5:
			initRun(cx, scope);
			break;
		case 6:
			initClick(cx, scope);
			break;
		case 7:
			initRateNow(cx, scope);
			break;
		case 8:
			initInit(cx, scope);
			break;
		default:
			initDefault(cx, scope);
			break;
		}
	}

	private final void initDefault(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initLoad(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initSave(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initMessage(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initRun(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initClick(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initRateNow(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initInit(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	public static void main(String[] args)
	{
		// Hands a fresh top-level instance (functionId 0) to the Titanium runner.
		TiScriptRunner.main(new rater(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Without an active top call, doTopCall sets one up and calls back into this method, so
		// the switch below runs inside a top call.
		if (!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		// dispatch to the function this instance represents
		switch (functionId) {
		case 1: return loadJsonFile(this, cx, scope, thisObj, args);
		case 2: return loadData(this, cx, scope, thisObj, args);
		case 3: return saveData(this, cx, scope, thisObj, args);
		case 4: return messageText(this, cx, scope, thisObj, args);
		case 5: return runRater(this, cx, scope, thisObj, args);
		case 6: return clickHandler(this, cx, scope, thisObj, args);
		case 7: return rateNowAction(this, cx, scope, thisObj, args);
		case 8: return loadAction(this, cx, scope, thisObj, args);
		}
		// Id 0, and any id without a case, runs the top-level script.
		return runScript(this, cx, scope, thisObj, args);
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		// Running as a Script uses scope as this and passes null arguments, which runScript never
		// reads.
		return call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName()
	{
		// No id has a case, so every instance reports an empty name.
		switch (functionId) {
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
		// Ids 1, 3, 7 and 8 declare no variables and the rest declare one, named by
		// getParamOrVarName; for id 6 that one is its parameter (see getParamCount).
		switch (functionId) {
		case 1:
		case 3:
		case 7:
		case 8:
			return 0;
		default:
			return 1;
		}
	}

	@Override
	public int getParamCount()
	{
		switch (functionId) {
		case 6:
			return 1;
		default:
			return 0;
		}
	}

	@Override
	public boolean getParamOrVarConst(int index) { switch (functionId) { default: return false; } }

	@Override
	public String getParamOrVarName(int index)
	{
		// Must agree with getParamAndVarCount: a is run's dialog variable, e is the click event,
		// and Rater is the global the top-level script declares.
		switch (functionId) {
		case 1:
		case 3:
		case 7:
		case 8:
			return null;
		case 2:
			return "prop";
		case 4:
			return "msg";
		case 5:
			return "a";
		case 6:
			return "e";
		default:
			return "Rater";
		}
	}
}
