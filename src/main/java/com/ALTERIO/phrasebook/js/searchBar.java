/*
 * Creates a Titanium search bar in the current window, stores it as sb.searchBar on the script
 * variable sb, and wires its cancel and return events. One class plays three roles chosen by id: 0
 * is the script body, 1 blurs the bar on cancel, and 2 handles return. On return, if the typed
 * value has at least two characters, the handler stores it in Ti.App.searchStr and opens a
 * search-results window in the current tab. Both handlers resolve sb through their parent scope,
 * the script scope given at construction, so they see the object runScript stored. The css global
 * must exist beforehand, and favBtn's Android layout reads the sb.searchBar set here.
 */
package com.ALTERIO.phrasebook.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class searchBar extends NativeFunction implements Script
{

	/**
	 * Boxed 2, the minimum input length that returnHandler accepts.
	 */
	private static Integer two = new Integer(2);
	private searchBar outer;
	private Object[] regexps;
	private int id;

	private static Object runScript(searchBar searchbar, Context context, Scriptable scope,Scriptable thisObj,Object args[])
	{

		ScriptRuntime.initScript(searchbar, thisObj, context, scope, false);

		// sb is bound to a fresh empty object first, so the later setObjectProp of searchBar has a
		// target.
		Scriptable sbBinding = ScriptRuntime.bind(context, scope, "sb");
		ScriptRuntime.setName(sbBinding, ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context, scope), context, scope, "sb");

		Object sb = ScriptRuntime.name(context, scope, "sb");
		Object titanium = ScriptRuntime.name(context, scope, "Titanium");
		Object ui = ScriptRuntime.getObjectProp(titanium, "UI", context, scope);
		Callable createSearchBar = ScriptRuntime.getPropFunctionAndThis(ui, "createSearchBar", context, scope);
		Scriptable uiThis = ScriptRuntime.lastStoredScriptable(context);
		
		// The hint is css.json[0].Search joined with "..." using JavaScript +, so a Search value
		// of "Find" gives "Find...". Height and top come from css.Class.
		Scriptable options = ScriptRuntime.newObjectLiteral(new Object[] { "showCancel", "height", "hintText", "top" }, 
														new Object[] { Boolean.TRUE, 
																ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "searchBarHeight", context, scope),
																ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "json", context, scope), OptRuntime.zeroObj, context, scope), "Search",context,scope), "..."),
																ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"), "Class", context, scope), "topTable4", context, scope) }, 
														new int[] { 0, 0, 0, 0 }, context, scope);
		
		Object newSearchBar = OptRuntime.call1(createSearchBar, uiThis, options, context, scope);
		ScriptRuntime.setObjectProp(sb, "searchBar", newSearchBar, context);

		Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "sb"), "searchBar", context, scope),"addEventListener", context, scope);
		Scriptable searchBarThis = ScriptRuntime.lastStoredScriptable(context);

		// Each listener needs its own instance because the id decides which body runs: 1 for
		// cancel, 2 for return.
		searchBar handler = new searchBar(scope, context, 1);
		
		handler.outer = searchbar;
		OptRuntime.call2(addEventListener, searchBarThis, "cancel", handler, context, scope);

		// The receiver is looked up again because lastStoredScriptable only holds the most recent
		// lookup's receiver.
		addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "sb"), "searchBar", context, scope),"addEventListener", context, scope);
		searchBarThis = ScriptRuntime.lastStoredScriptable(context);
		
		handler = new searchBar(scope, context, 2);
		handler.outer = searchbar;
		OptRuntime.call2(addEventListener, searchBarThis, "return", handler, context, scope);

		titanium = ScriptRuntime.name(context, scope, "Titanium");
		
		ui = ScriptRuntime.getObjectProp(titanium, "UI", context, scope);

		Object currentWindow = ScriptRuntime.getObjectProp(ui, "currentWindow", context, scope);

		Callable addFun = ScriptRuntime.getPropFunctionAndThis(currentWindow, "add", context, scope);
		Scriptable addThis = ScriptRuntime.lastStoredScriptable(context);

		sb = ScriptRuntime.name(context, scope, "sb");
		
		Object searchBarObj = ScriptRuntime.getObjectProp(sb, "searchBar", context, scope);
		Object result = OptRuntime.call1(addFun, addThis, searchBarObj, context, scope);

		return result;
	}

	/**
	 * Ignores its event and only removes focus from the stored search bar.
	 */
	private static Object cancelHandler(searchBar searchbar, Context context, Scriptable top,
			Scriptable thisObj, Object args[])
	{
		Scriptable activation = searchbar.getParentScope();
		
		Object sb = ScriptRuntime.name(context, activation, "sb");
		Object searchBarObj = ScriptRuntime.getObjectProp(sb, "searchBar", context, activation);
		
		OptRuntime.callProp0(searchBarObj, "blur", context, activation);
		
		return Undefined.instance;
	}

	/**
	 * Reads e.value and runs its branch only when 2 <= value.length.
	 */
	private static Object returnHandler(searchBar searchbar, Context context, Scriptable top,
			Scriptable thisObj, Object args[]) 
	{
		Scriptable activation = searchbar.getParentScope();
		
		// Padding turns a missing event into undefined in args[0] instead of an index error.
		if (args.length < 1)
			args = ScriptRuntime.padArguments(args, 1);

		Object value = args[0];
		
		value = ScriptRuntime.getObjectProp(value, "value", context, activation);

		Object valueLength = ScriptRuntime.getObjectProp(value, "length", context, activation);

		// This is JavaScript's 2 <= length: "ab" gives true, while "a" gives false and nothing
		// happens. A value without length compares as NaN, which is also false.
		boolean longEnough = ScriptRuntime.cmp_LE(two, valueLength);

		if (longEnough)
		{
			Object sb = ScriptRuntime.name(context, activation, "sb");
			Object searchBarObj = ScriptRuntime.getObjectProp(sb, "searchBar", context, activation);

			OptRuntime.callProp0(searchBarObj, "blur", context, activation);

			Object titanium = ScriptRuntime.name(context, activation, "Titanium");
			Object ui = ScriptRuntime.getObjectProp(titanium, "UI", context, activation);
			
			Callable createWindow = ScriptRuntime.getPropFunctionAndThis(ui, "createWindow", context, activation);
			Scriptable windowThis = ScriptRuntime.lastStoredScriptable(context); 
			
			Object css = ScriptRuntime.name(context, activation, "css");
			Object json = ScriptRuntime.getObjectProp(css, "json", context, activation);
			Object title = ScriptRuntime.getObjectElem(json, OptRuntime.zeroObj, context, activation);
			
			title = ScriptRuntime.getObjectProp(title, "Search", context, activation);
			Object windowOptions = ScriptRuntime.newObjectLiteral(new Object[] { "url", "title" }, 
										new Object[] { "../main_window/searchResults.js", title }, 
										new int[] { 0, 0 }, context, activation);
			
			Object win = OptRuntime.call1(createWindow, windowThis, windowOptions, context, activation);

			Object ti = ScriptRuntime.name(context, activation, "Ti");
			Object app = ScriptRuntime.getObjectProp(ti, "App", context, activation);
			
			// The text is stored on Ti.App.searchStr before the window is opened.
			Object searchStr = args[0];
			searchStr = ScriptRuntime.getObjectProp(searchStr, "value", context, activation);
			ScriptRuntime.setObjectProp(app, "searchStr", searchStr, context);
			
			titanium = ScriptRuntime.name(context, activation, "Titanium");
			ui = ScriptRuntime.getObjectProp(titanium, "UI", context, activation);
			
			Object currentTab = ScriptRuntime.getObjectProp(ui, "currentTab", context, activation);

			Callable openFun = ScriptRuntime.getPropFunctionAndThis(currentTab, "open", context, activation);
			Scriptable openThis = ScriptRuntime.lastStoredScriptable(context);

			Object animatedOptions = ScriptRuntime.newObjectLiteral(new Object[] { "animated" }, new Object[] { Boolean.TRUE },
					new int[] { 0 }, context, activation);
					
			OptRuntime.call2(openFun, openThis, win, animatedOptions,context, activation);
		}

		return Undefined.instance;
	}

	public searchBar()
	{

		id = 0;
	}

	/**
	 * ids 0, 1 and any other value go to initCancelHandler, and id 2 goes to initReturnHandler.
	 * Both only call initScriptFunction, which sets the parent scope the handlers read.
	 */
	public searchBar(Scriptable scriptable, Context context, int i)
	{

		super();
		id = i;
		switch (i)
		{
			default:
			case 0:
			case 1:
				initCancelHandler(context, scriptable);
				break;

			case 2:
				initReturnHandler(context, scriptable);
				break;
		}
	}

	public static void main(String args[])
	{
		TiScriptRunner.main(new searchBar(), args);
	}

	private final void initCancelHandler(Context context, Scriptable scope)
	{
		initScriptFunction(context, scope);

	}

	private final void initReturnHandler(Context context, Scriptable scope)
	{
		initScriptFunction(context, scope);

	}

	/**
	 * Sets up a top-level call if none is active, then dispatches by id; unknown ids run the
	 * script body.
	 */
	@Override
	public final Object call(Context context, Scriptable scriptable, Scriptable thisObj, Object args[])
	{
		
		if (!ScriptRuntime.hasTopCall(context))
			return ScriptRuntime.doTopCall(this, context, scriptable, thisObj, args);
		
		switch (id)
		{
		case 0:
		default:
			return runScript(this, context, scriptable, thisObj, args);

		case 1:
			return cancelHandler(this, context, scriptable,thisObj, args);

		case 2:
			return returnHandler(this, context, scriptable,thisObj, args);
		}
	}

	@Override
	public final Object exec(Context context, Scriptable scriptable)
	{
		// runScript does not read args, so the null passed here is never dereferenced.
		return call(context, scriptable, scriptable, null);
	}

	@Override
	public String getFunctionName()
	{
		switch (id)
		{
	
		default:
		case 0:
		case 1:
		case 2:
			return "";
		}
	}

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	/**
	 * The counts match the names below: the script holds sb, cancel has no slots, and return has
	 * parameter e plus local win.
	 */
	@Override
	public int getParamAndVarCount()
	{
		switch (id)
		{
		case 0:
		default:
			return 1;

		case 1:
			return 0;

		case 2:
			return 2;
		}
	}

	@Override
	public int getParamCount()
	{
		switch (id)
		{
		case 2:
			return 1;

		default:
		case 0:
		case 1:
			return 0;
		}
	}

	@Override
	public boolean getParamOrVarConst(int i)
	{
		switch (id)
		{
		case 0:
		case 1:
		default:
			return false;

		case 2:
			switch (i)
			{
			default:
				return false;
			}
		}
	}

	@Override
	public String getParamOrVarName(int i)
	{
		// id 1 has no slots and so returns null. For id 2, an index other than 0 or 1 breaks out
		// to the final "e".
		switch (id)
		{
		case 1:
			return null;

		case 0:
		default:
			return "sb";

		case 2:
			switch (i)
			{
			case 0:
				return "e";

			case 1:
				return "win";
			}
			break;
		}
		return "e";
	}
}
