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

/**
 * One class serves as both the top-level script (id 0) and its click handler function (id 1). The
 * id decides which body call() runs and what the parameter getters report, so a new case must be
 * added in all of them together.
 */
public class favBtn extends NativeFunction implements Script
{

	private static Integer two = new Integer(2);
	private favBtn outer;
	private Object[] regexps;
	private int id;

	private static Object openFavoritesHandler(favBtn favbtn, Context context, Scriptable top, Scriptable thisObject, Object args[])
	{
		// Names such as Titanium and css are looked up in the scope the handler was created in,
		// not the caller's scope. That scope is the script scope given to the id-1 constructor in
		// runScript.
		Scriptable activation = favbtn.getParentScope();
		Object paddedArgs[];
		// Pads the arguments to one so args[0] can be read even when the listener is called with
		// none; the missing slot becomes undefined.
		if (args.length < 1)
			paddedArgs = ScriptRuntime.padArguments(args, 1);
		else
			paddedArgs = args;
		args = paddedArgs;

		Object event = args[0];
		Object value = Undefined.instance;
		value = ScriptRuntime.name(context, activation, "Titanium");
		Object ui = ScriptRuntime.getObjectProp(value, "UI", context, activation);
		String prop = "createWindow";
		Callable fun = ScriptRuntime.getPropFunctionAndThis(ui, prop, context, activation);
		// Holds the 'this' for the function just looked up. It must be read before the next
		// getPropFunctionAndThis, which replaces it.
		Scriptable thisObj = ScriptRuntime.lastStoredScriptable(context);
		// The window title is css.json[0].Favorites, the same label runScript uses as the button
		// title.
		value = ScriptRuntime.newObjectLiteral(new Object[] { "url", "title" }, new Object[] { "../main_window/favorites.js",
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "css"), "json", context, activation), OptRuntime.zeroObj, context, activation), "Favorites", context, activation) },
				new int[]   	{0,0 }, context, activation);
		
		Object win = OptRuntime.call1(fun, thisObj, value, context, activation);
		
		value = ScriptRuntime.name(context, activation, "Titanium");
		value = ScriptRuntime.getObjectProp(value, "UI", context, activation);
		prop = "currentTab";
		value = ScriptRuntime.getObjectProp(value, prop, context, activation);
		String openProp = "open";
		fun = ScriptRuntime.getPropFunctionAndThis(value, openProp, context, activation);
		thisObj = ScriptRuntime.lastStoredScriptable(context); 
		Object animatedOptions = ScriptRuntime.newObjectLiteral(new Object[] { "animated" }, new Object[] { Boolean.TRUE }, new int[]
		{0}, context, activation);
		
		
		// Opens the window created above in the current tab, with animation. win must exist before
		// this call because it is passed in.
		OptRuntime.call2(fun, thisObj, win, animatedOptions, context, activation);
		return Undefined.instance;
	}

	private static Object runScript(favBtn favbtn, Context context, Scriptable scope, Scriptable thisObj, Object args[])
	{

		ScriptRuntime.initScript(favbtn, thisObj, context, scope, false);
		Object scriptResult = Undefined.instance;
		// bind finds the scope that owns fav_btn. setName writes through it, so the later name
		// lookups and the click handler see the new button.
		Scriptable favBtnBinding = ScriptRuntime.bind(context, scope, "fav_btn");

		Object temp = ScriptRuntime.name(context, scope, "Titanium");
		Object temp_1 = ScriptRuntime.getObjectProp(temp, "UI", context, scope);
		String temp_2 = "createButton";

		Callable propOfFun = ScriptRuntime.getPropFunctionAndThis(temp_1, temp_2, context, scope);
		Scriptable buttonThis = ScriptRuntime.lastStoredScriptable(context);

		Object temp_3 = ScriptRuntime.name(context, scope, "css");
		Object json = ScriptRuntime.getObjectProp(temp_3, "json", context, scope);
		Object zeroObj = (OptRuntime.zeroObj);
		Object propOfJson_1 = ScriptRuntime.getObjectElem(json, zeroObj, context, scope);

		Object prop = ScriptRuntime.getObjectProp(propOfJson_1, "Favorites", context, scope);
		Object title = ScriptRuntime.newObjectLiteral(new Object[] { "title" }, new Object[] { prop }, new int[]
		{0}, context, scope);
		Object btn = OptRuntime.call1(propOfFun, buttonThis, title, context, scope);

		ScriptRuntime.setName(favBtnBinding, btn, context, scope, "fav_btn");

		Callable imgConVar = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "fav_btn"), "addEventListener", context, scope);
		Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(context);

		// The click handler is a separate instance with id 1. Its parent scope is this script's
		// scope.
		Object temp_4 = new favBtn(scope, context, 1);
		Scriptable clickHandler = (Scriptable) temp_4;

		((favBtn) temp_4).outer = favbtn;
		
		String clickEvent = "click";
		OptRuntime.call2(imgConVar, listenerThis, clickEvent, clickHandler, context, scope);

		Object temp_5 = ScriptRuntime.name(context, scope, "Ti");
		Object temp_6 = ScriptRuntime.getObjectProp(temp_5, "Platform", context, scope);

		String key = "osname";
		Object osName = ScriptRuntime.getObjectProp(temp_6, key, context, scope);

		Object result;

		key = "android";

		Object favButton;
		// This is JavaScript loose equality between Ti.Platform.osname and "android".
		if (ScriptRuntime.eq(osName, key))
		{
			Object temp_7 = ScriptRuntime.name(context, scope, "sb");
			Object temp_8 = ScriptRuntime.getObjectProp(temp_7, "searchBar", context, scope);

			String left = "left";
			// On Android the search bar and the button share one row. The bar sits at left 2 with
			// width 75%, and the button at right 2 with width 25%. sb.searchBar must already exist
			// here, because reading a property of an undefined sb throws.
			ScriptRuntime.setObjectProp(temp_8, left, two, context);

			Object temp_9 = ScriptRuntime.name(context, scope, "sb");
			Object temp_10 = ScriptRuntime.getObjectProp(temp_9, "searchBar", context, scope);

			String right_width = "width";
			ScriptRuntime.setObjectProp(temp_10, right_width, "75%", context);

			Object temp_11 = ScriptRuntime.name(context, scope, "fav_btn");
			String right = "width";
			ScriptRuntime.setObjectProp(temp_11, right, "25%", context);

			Object temp_12 = ScriptRuntime.name(context, scope, "fav_btn");
			right = "right";
			ScriptRuntime.setObjectProp(temp_12, right, two, context);

			Object temp_13 = ScriptRuntime.name(context, scope, "fav_btn");
			String top = "top";
			Object temp_14 = ScriptRuntime.name(context, scope, "css");
			Object temp_15 = ScriptRuntime.getObjectProp(temp_14, "Class", context, scope);
			// The button's top and height come from the same css.Class values the search bar uses,
			// so both line up.
			Object topValue = ScriptRuntime.getObjectProp(temp_15, "topTable4", context, scope);
			ScriptRuntime.setObjectProp(temp_13, top, topValue, context);

			Object temp_16 = ScriptRuntime.name(context, scope, "fav_btn");
			String width_height = "height";
			Object temp_18 = ScriptRuntime.name(context, scope, "css");
			Object temp_17 = ScriptRuntime.getObjectProp(temp_18, "Class", context, scope);
			String searchBarHeight = "searchBarHeight";

			Object heightValue = ScriptRuntime.getObjectProp(temp_17, searchBarHeight, context, scope);
			ScriptRuntime.setObjectProp(temp_16, width_height, heightValue, context);

			Object temp_19 = ScriptRuntime.name(context, scope, "Titanium");
			Object temp_20 = ScriptRuntime.getObjectProp(temp_19, "UI", context, scope);
			String currentWindow = "currentWindow";
			Object temp_21 = ScriptRuntime.getObjectProp(temp_20, currentWindow, context, scope);
			String add = "add";
			Callable funToAddWindow = ScriptRuntime.getPropFunctionAndThis(temp_21, add, context, scope);
			Scriptable win = ScriptRuntime.lastStoredScriptable(context);

			favButton = ScriptRuntime.name(context, scope, "fav_btn");

			result = OptRuntime.call1(funToAddWindow, win, favButton, context, scope);

		}
		else
		{

			// On other platforms the button gets the bordered style and goes into the window's
			// navigation bar instead of the window's content.
			Object button = ScriptRuntime.name(context, scope, "fav_btn");
			String style = "style";
			Object titanium = ScriptRuntime.name(context, scope, "Titanium");
			Object ui = ScriptRuntime.getObjectProp(titanium, "UI", context, scope);
			String iPhoneProp = "iPhone";
			Object iPhone = ScriptRuntime.getObjectProp(ui, iPhoneProp, context, scope);
			String systemButtonStyleProp = "SystemButtonStyle";
			Object systemButtonStyle = ScriptRuntime.getObjectProp(((Object) (iPhone)), systemButtonStyleProp, context, scope);
			String borderedProp = "BORDERED";
			Object bordered = ScriptRuntime.getObjectProp(systemButtonStyle, borderedProp, context, scope);
			ScriptRuntime.setObjectProp(button, style, bordered, context);
		
			Object temp_22 = ScriptRuntime.name(context, scope, "Titanium");
			Object temp_23 = ScriptRuntime.getObjectProp(temp_22, "UI", context, scope);
			String currentWindow = "currentWindow";
			Object window = ScriptRuntime.getObjectProp(temp_23, currentWindow, context, scope);
			String setRightNavButton = "setRightNavButton";
			Callable setRightNavButtonFun = ScriptRuntime.getPropFunctionAndThis(window, setRightNavButton, context, scope);

			Scriptable windowThis = ScriptRuntime.lastStoredScriptable(context);

			favButton = ScriptRuntime.name(context, scope, "fav_btn");
			result = OptRuntime.call1(setRightNavButtonFun, windowThis, favButton, context, scope);
		}

		return result;
	}

	public favBtn()
	{

		id = 0;
	}

	/**
	 * Constructor for nested functions. initScriptFunction makes scriptable the parent scope,
	 * which the handler uses for its name lookups.
	 */
	public favBtn(Scriptable scriptable, Context context, int i)
	{

		super();
		id = i;
		initClickHandler(context, scriptable);
	}

	public static void main(String args[])
	{
		// The entry point hands a fresh id-0 instance, the top-level script, to TiScriptRunner.
		TiScriptRunner.main(new favBtn(), args);
	}

	private final void initClickHandler(Context context, Scriptable scope)
	{
		initScriptFunction(context, scope);

	}

	@Override
	public final Object call(Context context, Scriptable scriptable, Scriptable thisObj,
		 Object args[])
	{
		// Rhino needs a top call in place before script code runs. doTopCall sets one up and calls
		// back in, so the switch below always runs inside one.
		if (!ScriptRuntime.hasTopCall(context))
			return ScriptRuntime.doTopCall(this, context, scriptable, thisObj, args);
		switch (id)
		{
			case 0:
				default:
					return runScript(this, context, scriptable, thisObj, args);

				case 1:
					return openFavoritesHandler(this, context, scriptable,
						 thisObj, args);
		}
	}

	@Override
	public final Object exec(Context context, Scriptable scriptable)
	{
		return call(context, scriptable, scriptable, null);
	}

	@Override
	public String getFunctionName()
	{
		switch (id)
		{
			default:
				return "";

			case 0:
				return "";

			case 1:
				return "";
		}
	}

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	/**
	 * id 0 has one variable, fav_btn. id 1 has one parameter, e, and one local, win.
	 */
	@Override
	public int getParamAndVarCount()
	{
		switch (id)
		{
			case 0:
				return 1;

			case 1:
				return 2;
		}
		return 1;
	}

	@Override
	public int getParamCount()
	{
		switch (id)
		{
			case 0:
				return 0;
			case 1:
				return 1;
		}
		return 0;
	}

	@Override
	public boolean getParamOrVarConst(int i)
	{
		switch (id)
		{
			default:
				return false;

			case 0:
				return false;

			case 1:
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
		switch (id)
		{
			default:
				return "fav_btn";

			case 0:
				return "fav_btn";

			case 1:
				switch (i)
				{
					case 0:
						return "e";

					case 1:
						return "win";
				}
		}
		return "e";
	}
}
