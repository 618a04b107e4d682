/*
 * Builds a "Favorites" button for the current Titanium window and, when it is clicked, opens a
 * favorites window in the current tab. It runs as a compiled Rhino script function. One class
 * plays two roles chosen by id: id 0 is the top-level script body, which creates the button, binds
 * it to the script variable fav_btn and registers a second instance with id 1 as its click
 * listener; id 1 is that listener. The call method routes each invocation by id, and the metadata
 * overrides report each role's parameters and variables so the runtime can build its activation.
 * The globals css and, on Android, sb (set by the search bar script) must exist before this script
 * runs.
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

public class favBtn extends NativeFunction implements Script
{

	/**
	 * Boxed constant 2, used on Android as the search bar's left offset and the button's right
	 * offset.
	 */
	private static Integer two = new Integer(2);
	private favBtn outer;
	private Object[] regexps;
	/**
	 * Selects the body and metadata for this instance: 0 is the script body and 1 is the click
	 * handler; the switches treat other values as their default branch.
	 */
	private int id;

	/**
	 * Click handler body. It creates a window for ../main_window/favorites.js, titled
	 * css.json[0].Favorites, and opens it animated in Titanium.UI.currentTab. Names are resolved
	 * through getParentScope(), which is the script scope passed when runScript built this
	 * instance, not through top.
	 */
	private static Object openFavoritesHandler(favBtn favbtn, Context context, Scriptable top, Scriptable thisObject, Object args[])
	{
		Scriptable activation = favbtn.getParentScope();
		// Padding means a call with no event still reads args[0], as undefined, instead of going
		// out of bounds.
		if (args.length < 1)
			args = ScriptRuntime.padArguments(args, 1);

		Object event = args[0];
		Object value = ScriptRuntime.name(context, activation, "Titanium");
		Object ui = ScriptRuntime.getObjectProp(value, "UI", context, activation);
		Callable fun = ScriptRuntime.getPropFunctionAndThis(ui, "createWindow", context, activation);
		// getPropFunctionAndThis stores the receiver aside, so it must be fetched right away,
		// before another lookup replaces it; the same pairing recurs throughout.
		Scriptable thisObj = ScriptRuntime.lastStoredScriptable(context);
		// Keys and values are matched by index, and the zeros mark each entry as a plain value
		// rather than a getter or setter.
		value = ScriptRuntime.newObjectLiteral(new Object[] { "url", "title" }, new Object[] { "../main_window/favorites.js",
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "css"), "json", context, activation), OptRuntime.zeroObj, context, activation), "Favorites", context, activation) },
				new int[]   	{0,0 }, context, activation);
		
		Object win = OptRuntime.call1(fun, thisObj, value, context, activation);
		
		value = ScriptRuntime.name(context, activation, "Titanium");
		value = ScriptRuntime.getObjectProp(value, "UI", context, activation);
		value = ScriptRuntime.getObjectProp(value, "currentTab", context, activation);
		fun = ScriptRuntime.getPropFunctionAndThis(value, "open", context, activation);
		thisObj = ScriptRuntime.lastStoredScriptable(context); 
		Object animatedOptions = ScriptRuntime.newObjectLiteral(new Object[] { "animated" }, new Object[] { Boolean.TRUE }, new int[]
		{0}, context, activation);
		
		
		OptRuntime.call2(fun, thisObj, win, animatedOptions, context, activation);
		// The listener always yields undefined, whatever open returned.
		return Undefined.instance;
	}

	/**
	 * Script body. initScript declares the script variable fav_btn on scope; bind then finds the
	 * object holding it, so setName writes the new button there.
	 */
	private static Object runScript(favBtn favbtn, Context context, Scriptable scope, Scriptable thisObj, Object args[])
	{

		ScriptRuntime.initScript(favbtn, thisObj, context, scope, false);
		Scriptable favBtnBinding = ScriptRuntime.bind(context, scope, "fav_btn");

		Object titanium = ScriptRuntime.name(context, scope, "Titanium");
		Object ui = ScriptRuntime.getObjectProp(titanium, "UI", context, scope);

		Callable createButton = ScriptRuntime.getPropFunctionAndThis(ui, "createButton", context, scope);
		Scriptable buttonThis = ScriptRuntime.lastStoredScriptable(context);

		Object css = ScriptRuntime.name(context, scope, "css");
		Object json = ScriptRuntime.getObjectProp(css, "json", context, scope);
		// zeroObj is the number 0, so this reads css.json[0]; the same entry supplies the
		// handler's window title.
		Object texts = ScriptRuntime.getObjectElem(json, OptRuntime.zeroObj, context, scope);

		Object title = ScriptRuntime.getObjectProp(texts, "Favorites", context, scope);
		Object options = ScriptRuntime.newObjectLiteral(new Object[] { "title" }, new Object[] { title }, new int[]
		{0}, context, scope);
		Object btn = OptRuntime.call1(createButton, buttonThis, options, context, scope);

		ScriptRuntime.setName(favBtnBinding, btn, context, scope, "fav_btn");

		Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "fav_btn"), "addEventListener", context, scope);
		Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(context);

		// The handler is built with the script scope as its parent, so its later lookups of
		// Titanium and css resolve in that scope.
		favBtn clickHandler = new favBtn(scope, context, 1);

		clickHandler.outer = favbtn;
		
		OptRuntime.call2(addListener, listenerThis, "click", clickHandler, context, scope);

		Object ti = ScriptRuntime.name(context, scope, "Ti");
		Object platform = ScriptRuntime.getObjectProp(ti, "Platform", context, scope);

		Object osName = ScriptRuntime.getObjectProp(platform, "osname", context, scope);

		Object result;

		Object favButton;
		// Loose equality with "android": any other osname, for example "iphone", takes the else
		// branch.
		if (ScriptRuntime.eq(osName, "android"))
		{
			// Shrinks the search bar stored in sb.searchBar to 75% width at left 2, so the button
			// fits the remaining 25% at right 2. It also takes its top and height from the same
			// css.Class values the search bar uses.
			Object sb = ScriptRuntime.name(context, scope, "sb");
			Object searchBar = ScriptRuntime.getObjectProp(sb, "searchBar", context, scope);

			ScriptRuntime.setObjectProp(searchBar, "left", two, context);

			sb = ScriptRuntime.name(context, scope, "sb");
			searchBar = ScriptRuntime.getObjectProp(sb, "searchBar", context, scope);

			ScriptRuntime.setObjectProp(searchBar, "width", "75%", context);

			favButton = ScriptRuntime.name(context, scope, "fav_btn");
			ScriptRuntime.setObjectProp(favButton, "width", "25%", context);

			favButton = ScriptRuntime.name(context, scope, "fav_btn");
			ScriptRuntime.setObjectProp(favButton, "right", two, context);

			favButton = ScriptRuntime.name(context, scope, "fav_btn");
			css = ScriptRuntime.name(context, scope, "css");
			Object cssClass = ScriptRuntime.getObjectProp(css, "Class", context, scope);
			Object topValue = ScriptRuntime.getObjectProp(cssClass, "topTable4", context, scope);
			ScriptRuntime.setObjectProp(favButton, "top", topValue, context);

			favButton = ScriptRuntime.name(context, scope, "fav_btn");
			css = ScriptRuntime.name(context, scope, "css");
			cssClass = ScriptRuntime.getObjectProp(css, "Class", context, scope);

			Object heightValue = ScriptRuntime.getObjectProp(cssClass, "searchBarHeight", context, scope);
			ScriptRuntime.setObjectProp(favButton, "height", heightValue, context);

			titanium = ScriptRuntime.name(context, scope, "Titanium");
			ui = ScriptRuntime.getObjectProp(titanium, "UI", context, scope);
			Object window = ScriptRuntime.getObjectProp(ui, "currentWindow", context, scope);
			Callable add = ScriptRuntime.getPropFunctionAndThis(window, "add", context, scope);
			Scriptable windowThis = ScriptRuntime.lastStoredScriptable(context);

			favButton = ScriptRuntime.name(context, scope, "fav_btn");

			// The result of window.add becomes the script's completion value.
			result = OptRuntime.call1(add, windowThis, favButton, context, scope);

		}
		else
		{

			// Off Android, the button gets the bordered system style and becomes the current
			// window's right navigation button instead of being laid out by hand.
			Object button = ScriptRuntime.name(context, scope, "fav_btn");
			titanium = ScriptRuntime.name(context, scope, "Titanium");
			ui = ScriptRuntime.getObjectProp(titanium, "UI", context, scope);
			Object iPhone = ScriptRuntime.getObjectProp(ui, "iPhone", context, scope);
			Object systemButtonStyle = ScriptRuntime.getObjectProp(iPhone, "SystemButtonStyle", context, scope);
			Object bordered = ScriptRuntime.getObjectProp(systemButtonStyle, "BORDERED", context, scope);
			ScriptRuntime.setObjectProp(button, "style", bordered, context);
		
			titanium = ScriptRuntime.name(context, scope, "Titanium");
			ui = ScriptRuntime.getObjectProp(titanium, "UI", context, scope);
			Object window = ScriptRuntime.getObjectProp(ui, "currentWindow", context, scope);
			Callable setRightNavButton = ScriptRuntime.getPropFunctionAndThis(window, "setRightNavButton", context, scope);

			Scriptable windowThis = ScriptRuntime.lastStoredScriptable(context);

			favButton = ScriptRuntime.name(context, scope, "fav_btn");
			result = OptRuntime.call1(setRightNavButton, windowThis, favButton, context, scope);
		}

		return result;
	}

	/**
	 * Constructs the top-level script, with id 0; main uses this constructor.
	 */
	public favBtn()
	{

		id = 0;
	}

	/**
	 * Builds a nested function instance. initScriptFunction sets its parent scope, which the
	 * handler later reads through getParentScope.
	 */
	public favBtn(Scriptable scriptable, Context context, int i)
	{

		super();
		id = i;
		initClickHandler(context, scriptable);
	}

	/**
	 * Hands a script instance to TiScriptRunner to execute.
	 */
	public static void main(String args[])
	{
		TiScriptRunner.main(new favBtn(), args);
	}

	private final void initClickHandler(Context context, Scriptable scope)
	{
		initScriptFunction(context, scope);

	}

	/**
	 * If no top-level call is active, doTopCall sets one up and re-enters call. Otherwise the id
	 * chooses the body, and every id except 1 runs the script body.
	 */
	@Override
	public final Object call(Context context, Scriptable scriptable, Scriptable thisObj,
		 Object args[])
	{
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
		// runScript never reads args, so passing null here is not dereferenced.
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
	 * id 0 holds one variable (fav_btn) and id 1 holds parameter e plus local win, so they report
	 * 1 and 2.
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

	/**
	 * Names are looked up by slot index. For id 1, slot 0 is e and slot 1 is win; any other index
	 * falls through to the final "e".
	 */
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
