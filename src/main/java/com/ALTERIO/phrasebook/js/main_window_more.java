/*
 * Builds a Titanium "More" window inside the Rhino runtime. The script body includes three helper
 * scripts, hangs every widget on a global object named more, fills a table with seven action rows
 * and attaches that table to the current window. One class stands for the script body and for its
 * six nested functions, and the private functionId decides which one an instance runs when call is
 * invoked. Click, email-complete and Facebook login events reach handler instances registered
 * during the body, and those handlers resolve names such as more, css, Ti and Titanium through the
 * scope stored when each was created. Sharing follows one path: a tap on the share row, then
 * authorize, then the login listener, then OpenFacebookDialog, then a graph post whose callback is
 * showRequestResult.
 */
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
 * Implements Script, which is used through exec, and is also a callable JavaScript function. Every
 * instance shares this code, and functionId decides whether an instance acts as the top-level body
 * (0) or as one of the nested functions 1 to 6 that call dispatches to.
 */
public class main_window_more extends NativeFunction implements Script {
	/**
	 * Boxed numbers reused as literal property values. 50 is the login view height and 75 its top.
	 * 5 gives the side insets of that view and the table, and the icon corner radius. 2 is the
	 * login view border width and also the tab index used for the settings row. 10 gives corner
	 * radii, the login button's right offset and every icon's left offset.
	 */
	private static Integer fifty = new Integer(50);
	private static Integer five = new Integer(5);
	private static Integer seventyFive = new Integer(75);
	private static Integer two = new Integer(2);
	private static Integer ten = new Integer(10);
	/**
	 * Set on every nested function to the top-level script instance. The login listener built
	 * inside onRowClick copies the click handler's value, so it also points at the script
	 * instance.
	 */
	private main_window_more enclosingFunction;
	private Object[] savedArgs;
	/**
	 * 0 is the script body and 1 is showRequestResult. 2 is the email complete handler, 3 is the
	 * function stored as more.showFacebookGroup, 4 is the table click handler, 5 is the Facebook
	 * login listener and 6 is OpenFacebookDialog. call, getFunctionName and all the parameter
	 * queries below switch on this value, so adding a function means extending each of those
	 * switches.
	 */
	private int functionId;

	/**
	 * Runs the top-level script. It declares the script variables, includes the helpers, builds
	 * every widget as a property of more, wires the event handlers and returns the result of
	 * win.add(table). Global names are looked up again at each use, so a name that is not defined
	 * fails at the line that reads it, not at the start of the method.
	 */
	private static Object runScript(main_window_more function, Context context, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		// initScript declares the three variables that getParamOrVarName reports for id 0 (more,
		// showRequestResult and OpenFacebookDialog) on the top-level scope. The later bind calls
		// for more and OpenFacebookDialog therefore find their slot in that scope.
		ScriptRuntime.initScript(function, thisObj, context, scope, false);
		// The showRequestResult function object is created before any other statement runs, the
		// way a function declaration is hoisted. initFunction with type 1 defines it in the scope
		// under the name that getFunctionName returns for id 1, and postFeed later finds it by
		// that name.
		main_window_more requestResultFn = new main_window_more(scope, context, 1);
		requestResultFn.enclosingFunction = function;
		OptRuntime.initFunction(requestResultFn, 1, scope, context);
		// getPropFunctionAndThis stores the receiver (Ti) in the context, and lastStoredScriptable
		// reads it back as this for include. Java evaluates arguments left to right, so these two
		// calls must stay adjacent, with no other function-and-this lookup between them. The three
		// includes run, in this order, before any use of css, Rater or Logger below.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Ti"), "include",
				context, scope), ScriptRuntime.lastStoredScriptable(context), "../main.js", context, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Ti"), "include",
				context, scope), ScriptRuntime.lastStoredScriptable(context), "../rater.js", context, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "Ti"), "include",
				context, scope), ScriptRuntime.lastStoredScriptable(context), "../logger.js", context, scope);
		// bind finds the scope that holds the declared variable more, and setName assigns a new
		// empty object literal to it. Every later widget is stored as a property of this object,
		// so the handlers can reach all of them through the single name more.
		ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "more"),
				ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], context,
				scope), context, scope, "more");
		// The window being filled is the one Titanium reports as current while this script runs.
		// Every later win reference goes through more.win.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "more"), "win",
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,
				"Titanium"), "UI", context, scope), "currentWindow", context, scope), context);
		// Restricts the window to portrait by passing a one-element array that holds the PORTRAIT
		// constant.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "more"), "win",
				context, scope), "orientationModes",
				OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				scope, "Titanium"), "UI", context, scope), "PORTRAIT", context, scope)}, null, 0,
				context, scope), context);
		// Localized strings come from element 0 of css.json, looked up by key. Here the key More
		// supplies the window title, and the same lookup pattern is repeated for every label and
		// message in this class.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "more"), "win",
				context, scope), "title",
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				scope, "css"), "json", context, scope), OptRuntime.zeroObj, context, scope), "More",
				context, scope), context);
		// Image paths are built by joining css.Class.image directly to a relative path such as
		// interface/bg.png, with no separator added. Every icon and row arrow below uses the same
		// prefix pattern.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "more"), "win",
				context, scope), "backgroundImage",
				ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				scope, "css"), "Class", context, scope), "image", context, scope), "interface/bg.png"),
				context);
		// The activity indicator is created, added and shown before the long widget build. It is
		// hidden again near the end, just before the table is attached to the window.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "more"), "actInd",
				OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Ti"), "UI",
				context, scope), "createActivityIndicator", context, scope), context);
		// eq is JavaScript loose equality. Any osname other than the string android gets the large
		// indicator style taken from the iPhone constants, and Android keeps the default style.
		if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				scope, "Ti"), "Platform", context, scope), "osname", context, scope), "android")) {
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "more"),
					"actInd", context, scope), "style",
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
					scope, "Ti"), "UI", context, scope), "iPhone", context, scope),
					"ActivityIndicatorStyle", context, scope), "BIG", context, scope), context);
		}
		// lastStoredScriptable returns the win object found by the getPropFunctionAndThis just
		// before it, so add runs with win as this and receives the indicator as its single
		// argument.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				scope, "more"), "win", context, scope), "add", context, scope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "more"), "actInd", context,
				scope), context, scope);
		OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "more"), "actInd",
				context, scope), "show", context, scope);
		// A bordered view 50 high, inset 5 from each side and 75 from the top. It later receives
		// the Facebook icon, a label and the login button, in that order.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "more"), "viewLogin",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				scope, "Titanium"), "UI", context, scope), "createView", context, scope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "right", "left", "top", "borderColor",
				"borderWidth", "borderRadius"}, new Object[]{fifty, five, five, seventyFive, "gray", two, ten},
				new int[]{0, 0, 0, 0, 0, 0, 0}, context, scope), context, scope), context);
		// The login button comes from the Titanium.Facebook module and is placed 10 from the right
		// edge of its parent view.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "more"), "login",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				scope, "Titanium"), "Facebook", context, scope), "createLoginButton", context, scope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"right"}, new Object[]{ten}, new int[]{0}, context,
				scope), context, scope), context);
		// Shows the fixed text Facebook, left-aligned, with its left offset and font taken from
		// css.Class.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, scope, "more"), "labelFace",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				scope, "Titanium"), "UI", context, scope), "createLabel", context, scope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"text", "textAlign", "left", "font"},
				new Object[]{"Facebook", "left",
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"),
				"Class", context, scope), "left", context, scope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "css"),
				"Class", context, scope), "font", context, scope)}, new int[]{0, 0, 0, 0}, context,
				scope), context, scope), context);
		Scriptable currentScope;
		// Copies the Facebook app id and permissions from Ti.App into the Facebook module. If
		// either read or write throws a JavaScript, evaluator or ECMA error, the catch block below
		// writes both values again, so the two settings are always set together.
		try {
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"),
					"Facebook", context, scope), "appid",
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,
					"Ti"), "App", context, scope), "facebookAppid", context, scope), context);
			// Runs only if the app id assignment above succeeded; a failure here still sends
			// control to the catch block, which replaces both values.
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"),
					"Facebook", context, scope), "permissions",
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope,
					"Ti"), "App", context, scope), "facebookPermissions", context, scope), context);
			// On the normal path, all later lookups use the outer scope unchanged.
			currentScope = scope;
		} catch (JavaScriptException | EvaluatorException | EcmaError e) {
			// JS catch (ex): fall back to default Facebook settings and log the error
			Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "ex", context,
					scope), context, scope);
			// Uses a fixed app id string and a single publish_stream permission in place of the
			// Ti.App values.
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, catchScope, "Titanium"),
					"Facebook", context, catchScope), "appid", "YOUR_FACEBOOK_APP_ID", context);
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, catchScope, "Titanium"),
					"Facebook", context, catchScope), "permissions",
					OptRuntime.newArrayLiteral(new Object[]{"publish_stream"}, null, 0, context, catchScope), context);
			// The caught error is passed to Logger.write, which was made available by the
			// logger.js include at the start.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, catchScope, "Logger"),
					"write", context, catchScope), ScriptRuntime.lastStoredScriptable(context),
					ScriptRuntime.name(context, catchScope, "ex"), context, catchScope);
			// leaveWith pops the catch scope and returns its parent, which is the outer scope.
			// currentScope therefore ends up as the same object on both paths, and code below it
			// behaves the same way after either one.
			currentScope = ScriptRuntime.leaveWith(catchScope);
		}
		// A single alert dialog shared by several paths. showRequestResult and the bug-report
		// branch of the click handler each overwrite its message and then show it.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "alertDialog",
				OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "Titanium"),
				"UI", context, currentScope), "createAlertDialog", context, currentScope), context);
		// Two identical Facebook icons are built because iconFacebook goes into viewLogin and
		// iconFacebook2 goes into row1. Each image view is added to exactly one container.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconFacebook",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createImageView", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"image", "height", "width", "left"},
				new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"infoicons/faceb.png"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconHeight", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconWidth", context, currentScope), ten}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Same image, height, width and left offset as iconFacebook; this copy is the one added to
		// row1.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconFacebook2",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createImageView", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"image", "height", "width", "left"},
				new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"infoicons/faceb.png"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconHeight", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconWidth", context, currentScope), ten}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Built without an image, because the platform check right after it chooses which store
		// icon to use.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconAppstore",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createImageView", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "width", "left"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "iconHeight", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconWidth", context, currentScope), ten}, new int[]{0, 0, 0}, context,
				currentScope), context, currentScope), context);
		// Platforms other than Android get appstore.png and Android gets android-market.png. Both
		// files are joined to the shared image prefix.
		if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Ti"), "Platform", context, currentScope), "osname", context, currentScope), "android")) {
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"),
					"iconAppstore", context, currentScope), "image",
					ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
					currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
					"infoicons/appstore.png"), context);
		} else {
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"),
					"iconAppstore", context, currentScope), "image",
					ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
					currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
					"infoicons/android-market.png"), context);
		}
		// Icon for the contact row (row3), sized from css.Class like the other icons.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconMail2",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createImageView", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"image", "height", "width", "left"},
				new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"infoicons/contact.png"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconHeight", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconWidth", context, currentScope), ten}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Icons from here on also have a corner radius of 5. This one goes into the SMS row, row8.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconSms",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createImageView", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"image", "height", "width", "left", "borderRadius"},
				new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"infoicons/sms_ico.png"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconHeight", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconWidth", context, currentScope), ten, five}, new int[]{0, 0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Icon for the about row (row5).
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconAbout",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createImageView", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"image", "height", "width", "left", "borderRadius"},
				new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"infoicons/info.png"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconHeight", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconWidth", context, currentScope), ten, five}, new int[]{0, 0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Icon for the settings row (row7).
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconPhrasebook",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createImageView", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"image", "height", "width", "left", "borderRadius"},
				new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"infoicons/phrasebook_icon.png"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconHeight", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconWidth", context, currentScope), ten, five}, new int[]{0, 0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Icon for the bug-report row (row10).
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconBug",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createImageView", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"image", "height", "width", "left", "borderRadius"},
				new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"infoicons/bug.png"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconHeight", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "iconWidth", context, currentScope), ten, five}, new int[]{0, 0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Fills viewLogin with the icon, then the label, then the login button, using the same add
		// pattern as the window.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "viewLogin", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconFacebook", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "viewLogin", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "labelFace", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "viewLogin", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "login", context,
				currentScope), context, currentScope);
		// Every table row carries extra properties that the click handler reads back from
		// e.rowData. row1 sets share to true, which sends a tap to the Facebook sharing branch.
		// All rows share the className more_row, their height from css.Class and the arrow image
		// on the right.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row1",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createTableViewRow", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "className", "rightImage", "share"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "height", context, currentScope), "more_row",
				ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"interface/arrow_ico.png"), Boolean.TRUE}, new int[]{0, 0, 0, 0}, context, currentScope), context,
				currentScope), context);
		// row3 is the contact row. emails holds a one-element array containing Ti.App.email, and
		// subject is the localized Contact string. The handler uses emails and subject but always
		// sets the message body to empty.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row3",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createTableViewRow", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "className", "rightImage", "emails", "subject",
				"body"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "height", context, currentScope), "more_row",
				ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"interface/arrow_ico.png"),
				OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Ti"), "App", context, currentScope), "email", context, currentScope)}, null, 0, context,
				currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"Contact", context, currentScope), ""}, new int[]{0, 0, 0, 0, 0, 0}, context, currentScope), context,
				currentScope), context);
		// row5 carries test, the path of a window script. A tap opens a new window from that path,
		// and the row's id and title are read along with it.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row5",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createTableViewRow", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "className", "rightImage", "test"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "height", context, currentScope), "more_row",
				ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"interface/arrow_ico.png"), "../main_window/about.js"}, new int[]{0, 0, 0, 0}, context, currentScope),
				context, currentScope), context);
		// row6 sets rate, which starts the Rater flow when the row is tapped.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row6",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createTableViewRow", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "className", "rightImage", "rate"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "height", context, currentScope), "more_row",
				ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"interface/arrow_ico.png"), Boolean.TRUE}, new int[]{0, 0, 0, 0}, context, currentScope), context,
				currentScope), context);
		// row7 sets settings, which switches the tab group to the tab at index 2.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row7",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createTableViewRow", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "className", "rightImage", "settings"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "height", context, currentScope), "more_row",
				ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"interface/arrow_ico.png"), Boolean.TRUE}, new int[]{0, 0, 0, 0}, context, currentScope), context,
				currentScope), context);
		// row8 sets sms, which opens sendSms.js in a new window.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row8",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createTableViewRow", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "className", "rightImage", "sms"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "height", context, currentScope), "more_row",
				ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"interface/arrow_ico.png"), Boolean.TRUE}, new int[]{0, 0, 0, 0}, context, currentScope), context,
				currentScope), context);
		// row10 sets bug and also emails. onRowClick tests bug before emails, so this row takes
		// the bug-report branch, which uses the emails and ReportBug subject stored here.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row10",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createTableViewRow", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"height", "className", "rightImage", "bug", "emails",
				"subject", "body"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "height", context, currentScope), "more_row",
				ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
				"interface/arrow_ico.png"), Boolean.TRUE,
				OptRuntime.newArrayLiteral(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Ti"), "App", context, currentScope), "email", context, currentScope)}, null, 0, context,
				currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"ReportBug", context, currentScope), ""}, new int[]{0, 0, 0, 0, 0, 0, 0}, context, currentScope), context,
				currentScope), context);
		// Row labels take their text from css.json[0] by key, use the css.Class left offset and
		// the fontMPB font, and are colored #f1f1f1. label10 further down uses css.Class.font
		// instead of fontMPB.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label1",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createLabel", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"text", "left", "font", "color"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"ShareFB", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "left", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "fontMPB", context, currentScope), "#f1f1f1"}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Label for the contact row, using the same Contact string that row3 uses as its email
		// subject.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label3",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createLabel", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"text", "left", "font", "color"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"Contact", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "left", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "fontMPB", context, currentScope), "#f1f1f1"}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label5",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createLabel", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"text", "left", "font", "color"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope), "About",
				context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "left", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "fontMPB", context, currentScope), "#f1f1f1"}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label6",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createLabel", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"text", "left", "font", "color"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope), "Rate",
				context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "left", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "fontMPB", context, currentScope), "#f1f1f1"}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label7",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createLabel", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"text", "left", "font", "color"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"MoreLang", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "left", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "fontMPB", context, currentScope), "#f1f1f1"}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label8",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createLabel", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"text", "left", "font", "color"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"SendToFree", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "left", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "fontMPB", context, currentScope), "#f1f1f1"}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Label for the bug row; it uses css.Class.font, unlike the other row labels.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label10",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createLabel", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"text", "left", "font", "color"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"ReportBug", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "left", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "font", context, currentScope), "#f1f1f1"}, new int[]{0, 0, 0, 0},
				context, currentScope), context, currentScope), context);
		// Each row receives its icon first and then its label.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row1", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconFacebook2", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row1", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label1", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row3", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconMail2", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row3", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label3", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row5", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconAbout", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row5", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label5", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row6", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconAppstore", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row6", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label6", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row7", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconPhrasebook", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row7", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label7", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row8", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconSms", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row8", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label8", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row10", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "iconBug", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "row10", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "label10", context,
				currentScope), context, currentScope);
		// Rows are pushed in the order row1, row8, row3, row6, row5, row7, row10, which is the
		// order in which the table shows them. The array must be filled before createTableView
		// reads more.data below.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "data",
				OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, currentScope), context);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "data", context, currentScope), "push", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row1", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "data", context, currentScope), "push", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row8", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "data", context, currentScope), "push", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row3", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "data", context, currentScope), "push", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row6", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "data", context, currentScope), "push", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row5", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "data", context, currentScope), "push", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row7", context,
				currentScope), context, currentScope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "data", context, currentScope), "push", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "row10", context,
				currentScope), context, currentScope);
		// One email dialog is created here and reused for every contact and bug-report tap. Each
		// tap changes only its subject, recipients and body, and its complete listener is attached
		// just once, right below.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "emailDialog",
				OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "Titanium"),
				"UI", context, currentScope), "createEmailDialog", context, currentScope), context);
		// The addEventListener function and its receiver are saved into locals before
		// emailResultFn is built. The receiver can only be read through lastStoredScriptable
		// immediately after the lookup, so building the handler first could lose it.
		Callable addCompleteListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "emailDialog", context, currentScope), "addEventListener", context, currentScope);
		Scriptable emailDialogThis = ScriptRuntime.lastStoredScriptable(context);
		// Handler id 2 gets currentScope as its parent scope, which is where it later looks up
		// more, css and Ti. It is registered for the complete event.
		main_window_more emailResultFn = new main_window_more(currentScope, context, 2);
		emailResultFn.enclosingFunction = function;
		OptRuntime.call2(addCompleteListener, emailDialogThis, "complete", emailResultFn, context, currentScope);
		// more is looked up once into a local; the id 3 function is then created and stored as
		// more.showFacebookGroup.
		Object moreObject = ScriptRuntime.name(context, currentScope, "more");
		main_window_more facebookGroupFn = new main_window_more(currentScope, context, 3);
		facebookGroupFn.enclosingFunction = function;
		ScriptRuntime.setObjectProp(moreObject, "showFacebookGroup", facebookGroupFn, context);
		// Content for the Facebook feed post. link is Ti.App.mobileSite, name is AppName, message
		// is AppDesc, and caption is AppSlogen plus " - " plus Ti.App.siteView. picture joins
		// Ti.App.site, "/style/images/PB_logo.", Ti.App.appLang and ".png", so with appLang en the
		// path ends in PB_logo.en.png. description is AppLongDesc.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "shareData",
				ScriptRuntime.newObjectLiteral(new Object[]{"link", "name", "message", "caption", "picture",
				"description"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Ti"), "App", context, currentScope), "mobileSite", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"AppName", context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"AppDesc", context, currentScope),
				ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"AppSlogen", context, currentScope), " - "),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "Ti"),
				"App", context, currentScope), "siteView", context, currentScope), context),
				ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Ti"), "App", context, currentScope), "site", context, currentScope),
				"/style/images/PB_logo."),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "Ti"),
				"App", context, currentScope), "appLang", context, currentScope), context), ".png"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "css"), "json", context, currentScope), OptRuntime.zeroObj, context, currentScope),
				"AppLongDesc", context, currentScope)}, new int[]{0, 0, 0, 0, 0, 0}, context, currentScope), context);
		// The table takes its rows from more.data. Its top and bottom insets come from
		// css.Class.topTable and bottomTable, its border is 1 wide and colored #F2F2F2 with radius
		// 10, and it is inset 5 on each side. Both of its background colors are transparent.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "table",
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Titanium"), "UI", context, currentScope), "createTableView", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.newObjectLiteral(new Object[]{"data", "top", "borderRadius", "borderColor", "borderWidth",
				"right", "left", "bottom", "backgroundColor", "rowBackgroundColor"},
				new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "data",
				context, currentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "topTable", context, currentScope), ten, "#F2F2F2", OptRuntime.oneObj,
				five, five,
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "css"),
				"Class", context, currentScope), "bottomTable", context, currentScope), "transparent", "transparent"},
				new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, context, currentScope), context, currentScope), context);
		// Platforms other than Android get the single-line separator style from the iPhone
		// constants. Android instead gets the window's background image set directly on the table.
		if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "Ti"), "Platform", context, currentScope), "osname", context, currentScope), "android")) {
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"),
					"table", context, currentScope), "separatorStyle",
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
					currentScope, "Ti"), "UI", context, currentScope), "iPhone", context, currentScope),
					"TableViewSeparatorStyle", context, currentScope), "SINGLE_LINE", context, currentScope), context);
		} else {
			ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"),
					"table", context, currentScope), "backgroundImage",
					ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
					currentScope, "css"), "Class", context, currentScope), "image", context, currentScope),
					"interface/bg.png"), context);
		}
		// isFirst must be true before the click handler exists. The first share tap made while
		// logged out reads it to decide whether to attach the login listener.
		ScriptRuntime.setObjectProp(ScriptRuntime.name(context, currentScope, "more"), "isFirst", Boolean.TRUE, context);
		// Follows the same pattern as the email listener: the function and its receiver are held
		// in locals, then the id 4 handler is created and registered for click.
		Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "table", context, currentScope), "addEventListener", context, currentScope);
		Scriptable tableThis = ScriptRuntime.lastStoredScriptable(context);
		main_window_more rowClickFn = new main_window_more(currentScope, context, 4);
		rowClickFn.enclosingFunction = function;
		OptRuntime.call2(addClickListener, tableThis, "click", rowClickFn, context, currentScope);
		// The binding for OpenFacebookDialog is resolved before the id 6 function is built and
		// assigned to it. The click handler and the login listener can then both call it by that
		// name.
		Scriptable dialogBinding = ScriptRuntime.bind(context, currentScope, "OpenFacebookDialog");
		main_window_more feedPostFn = new main_window_more(currentScope, context, 6);
		feedPostFn.enclosingFunction = function;
		ScriptRuntime.setName(dialogBinding, feedPostFn, context, currentScope, "OpenFacebookDialog");
		// The indicator is hidden only after every widget and handler exists.
		OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "actInd",
				context, currentScope), "hide", context, currentScope);
		// Adding the table to the window is the last step, and the value that add returns becomes
		// the script's result.
		return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				currentScope, "more"), "win", context, currentScope), "add", context, currentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, currentScope, "more"), "table", context,
				currentScope), context, currentScope);
	}

	/**
	 * Callback for the Facebook graph request. It creates no activation, so the event is read
	 * straight from args[0], and more and css are resolved through the parent scope stored when
	 * the function was created.
	 */
	private static Object showRequestResult(main_window_more function, Context context,
			Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = function.getParentScope();
		// padArguments extends a short array to one slot. A call with no arguments therefore reads
		// undefined at index 0 instead of failing on a Java array index.
		Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		Object message;
		// Checks success first, then cancelled, and otherwise builds error text. For
		// {success:false, cancelled:false, error:"timeout"} the message is ErrorTitle followed by
		// ": timeout". When error is not truthy, the message ends in ": ".
		if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(event, "success", context))) {
			if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(event, "cancelled", context))) {
				message = ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
						parentScope, "css"), "json", context, parentScope), OptRuntime.zeroObj, context, parentScope),
						"ErrorTitle", context, parentScope), ": ");
				if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(event, "error", context))) {
					message = ScriptRuntime.add(message, ScriptRuntime.getObjectProp(event, "error", context, parentScope), context);
				}
			} else {
				// A cancelled request shows the Aborted string.
				message = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
						parentScope, "css"), "json", context, parentScope), OptRuntime.zeroObj, context, parentScope),
						"Aborted", context, parentScope);
			}
		} else {
			// A successful post shows the Shared string.
			message = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
					parentScope, "css"), "json", context, parentScope), OptRuntime.zeroObj, context, parentScope),
					"Shared", context, parentScope);
		}
		// The message is written to the shared dialog before show is called, so the dialog
		// displays the text of the latest result.
		ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "more"),
				"alertDialog", context, parentScope), "message", message, context);
		OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "more"),
				"alertDialog", context, parentScope), "show", context, parentScope);
		return Undefined.instance;
	}

	/**
	 * Complete handler for the shared email dialog. When the result loosely equals the dialog's
	 * SENT constant and the platform is not Android, it creates and shows a new alert with the
	 * Sent string. Any other result, and every result on Android, produces no alert.
	 */
	private static Object emailResult(main_window_more function, Context context, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		Scriptable parentScope = function.getParentScope();
		// The result is read from args[0], after padding to one slot so that a missing argument
		// reads as undefined.
		if (ScriptRuntime.eq(ScriptRuntime.getObjectProp((args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0],
				"result", context, parentScope),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "more"),
				"emailDialog", context, parentScope), "SENT", context, parentScope))
				&& !ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				parentScope, "Ti"), "Platform", context, parentScope), "osname", context, parentScope), "android")) {
			OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
					parentScope, "Ti"), "UI", context, parentScope), "createAlertDialog", context, parentScope),
					ScriptRuntime.lastStoredScriptable(context),
					ScriptRuntime.newObjectLiteral(new Object[]{"message"},
					new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
					parentScope, "css"), "json", context, parentScope), OptRuntime.zeroObj, context, parentScope),
					"Sent", context, parentScope)}, new int[]{0}, context, parentScope), context, parentScope), "show",
					context, parentScope);
		}
		return Undefined.instance;
	}

	/**
	 * Opens the Ti.App.facebookGroup address with Titanium.Platform.openURL. It takes no arguments
	 * and resolves every name through its parent scope.
	 */
	private static Object openFacebookGroup(main_window_more function, Context context, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		Scriptable parentScope = function.getParentScope();
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				parentScope, "Titanium"), "Platform", context, parentScope), "openURL", context, parentScope),
				ScriptRuntime.lastStoredScriptable(context),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"),
				"App", context, parentScope), "facebookGroup", context, parentScope), context, parentScope);
		return Undefined.instance;
	}

	/**
	 * Click handler for the table. It tests rowData flags in the fixed order test, bug, emails,
	 * share, group, rate, site, sms, settings, and the first truthy flag picks the action. A row
	 * with none of these flags does nothing, and a row with several flags takes only the earliest
	 * one.
	 */
	private static Object onRowClick(main_window_more function, Context context, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		// The activation binds args[0] to e and holds win and msg as locals, matching what
		// getParamOrVarName reports for id 4.
		Scriptable activation = ScriptRuntime.createFunctionActivation(function,
				function.getParentScope(), args);
		// The activation is pushed onto the context here and popped in the finally block, so it is
		// removed even when a branch throws.
		ScriptRuntime.enterActivationFunction(context, activation);
		try {
			// getObjectPropNoWarn reads each flag without Rhino's undefined-property warning,
			// because most rows lack most flags. Every test reads e.rowData again instead of
			// caching it.
			if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
					activation, "e"), "rowData", context, activation), "test", context))) {
				if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
						activation, "e"), "rowData", context, activation), "bug", context))) {
					if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "e"), "rowData", context, activation), "emails", context))) {
						if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
								activation, "e"), "rowData", context, activation), "share", context))) {
							if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
									activation, "e"), "rowData", context, activation), "group", context))) {
								if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
										activation, "e"), "rowData", context, activation), "rate", context))) {
									if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
											activation, "e"), "rowData", context, activation), "site", context))) {
										if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
												activation, "e"), "rowData", context, activation), "sms", context))) {
											// Switches the app tab group to the tab at index 2,
											// using the shared boxed constant.
											if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
													activation, "e"), "rowData", context, activation), "settings",
													context))) {
												OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
														activation, "Ti"), "App", context, activation), "tabGroup",
														context, activation), "setActiveTab", context, activation),
														ScriptRuntime.lastStoredScriptable(context), two, context,
														activation);
											}
										} else {
											// win is bound in the activation, not globally. It
											// loads sendSms.js, is titled with the SendToFree
											// string, and is opened on the current tab with
											// animation.
											ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "win"),
													OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
													activation, "Titanium"), "UI", context, activation),
													"createWindow", context, activation),
													ScriptRuntime.lastStoredScriptable(context),
													ScriptRuntime.newObjectLiteral(new Object[]{"url", "title"},
													new Object[]{"sendSms.js",
													ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
													activation, "css"), "json", context, activation),
													OptRuntime.zeroObj, context, activation), "SendToFree", context,
													activation)}, new int[]{0, 0}, context, activation), context,
													activation), context, activation, "win");
											OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
													activation, "Titanium"), "UI", context, activation), "currentTab",
													context, activation), "open", context, activation),
													ScriptRuntime.lastStoredScriptable(context),
													ScriptRuntime.name(context, activation, "win"),
													ScriptRuntime.newObjectLiteral(new Object[]{"animated"},
													new Object[]{Boolean.TRUE}, new int[]{0}, context, activation),
													context, activation);
										}
									} else {
										// Opens Ti.App.site with the platform's URL handler.
										OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
												activation, "Titanium"), "Platform", context, activation), "openURL",
												context, activation), ScriptRuntime.lastStoredScriptable(context),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
												activation, "Ti"), "App", context, activation), "site", context,
												activation), context, activation);
									}
								} else {
									// Rater.init receives the AppName string, and rateNow is
									// called right after it on the same Rater object.
									OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,
											activation, "Rater"), "init", context, activation),
											ScriptRuntime.lastStoredScriptable(context),
											ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
											activation, "css"), "json", context, activation), OptRuntime.zeroObj,
											context, activation), "AppName", context, activation), context,
											activation);
									OptRuntime.callProp0(ScriptRuntime.name(context, activation, "Rater"), "rateNow",
											context, activation);
								}
							} else {
								OptRuntime.callName0("showFacebookGroup", context, activation);
							}
						} else if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
								activation, "Titanium"), "Facebook", context, activation), "loggedIn", context))) {
							// While logged out, authorize starts the Facebook login. The feed post
							// is not made here; it waits for the login listener to run.
							OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
									"Titanium"), "Facebook", context, activation), "authorize", context, activation);
							// register the login listener only once
							if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(context,
									activation, "more"), "isFirst", context))) {
								// isFirst is cleared before the listener is added. Repeated taps
								// while still logged out call authorize again but never add a
								// second login listener.
								ScriptRuntime.setObjectProp(ScriptRuntime.name(context, activation, "more"), "isFirst",
										Boolean.FALSE, context);
								Callable addLoginListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
										activation, "Titanium"), "Facebook", context, activation), "addEventListener",
										context, activation);
								Scriptable facebookThis = ScriptRuntime.lastStoredScriptable(context);
								// The login listener's parent scope is this call's activation, so
								// it resolves OpenFacebookDialog through that activation and then
								// the script scope.
								main_window_more loginFn = new main_window_more(activation, context, 5);
								loginFn.enclosingFunction = function.enclosingFunction;
								OptRuntime.call2(addLoginListener, facebookThis, "login", loginFn, context,
										activation);
							}
						} else {
							// Already logged in, so the feed post starts right away.
							OptRuntime.callName0("OpenFacebookDialog", context, activation);
						}
					} else if (!ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "more"), "emailDialog", context, activation), "isSupported", context,
							activation))) {
						// When the email dialog is not supported, a one-off alert showing
						// EmailNotConfigure replaces the compose step. A new alert is created on
						// every such tap.
						OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
								activation, "Ti"), "UI", context, activation), "createAlertDialog", context,
								activation), ScriptRuntime.lastStoredScriptable(context),
								ScriptRuntime.newObjectLiteral(new Object[]{"message"},
								new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
								activation, "css"), "json", context, activation), OptRuntime.zeroObj, context,
								activation), "EmailNotConfigure", context, activation)}, new int[]{0}, context,
								activation), context, activation), "show", context, activation);
					} else {
						// The subject is the row's subject, then " - ", then Ti.App.appName. For
						// row3 that is the Contact string followed by the app name.
						ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
								"more"), "emailDialog", context, activation), "subject",
								ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
								activation, "e"), "rowData", context, activation), "subject", context, activation),
								" - "),
								ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
								activation, "Ti"), "App", context, activation), "appName", context, activation),
								context), context);
						// Recipients are the row's emails array, which for row3 contains only
						// Ti.App.email.
						ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
								"more"), "emailDialog", context, activation), "toRecipients",
								ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
								activation, "e"), "rowData", context, activation), "emails", context, activation),
								context);
						// The body is always reset to empty, which also clears any bug-report text
						// left in the shared dialog by an earlier tap.
						ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
								"more"), "emailDialog", context, activation), "messageBody", "", context);
						OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
								"more"), "emailDialog", context, activation), "open", context, activation);
					}
				} else if (!ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
						activation, "more"), "emailDialog", context, activation), "isSupported", context, activation))) {
					// The bug-report path performs the same support check, so an unsupported
					// dialog stops it before the log file is sent.
					OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "UI", context, activation), "createAlertDialog", context, activation),
							ScriptRuntime.lastStoredScriptable(context),
							ScriptRuntime.newObjectLiteral(new Object[]{"message"},
							new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "css"), "json", context, activation), OptRuntime.zeroObj, context,
							activation), "EmailNotConfigure", context, activation)}, new int[]{0}, context,
							activation), context, activation), "show", context, activation);
				} else {
					// bug report: send the log file, then open a mail with device details
					OptRuntime.callProp0(ScriptRuntime.name(context, activation, "Logger"), "sendLogFile", context,
							activation);
					// Overwrites the shared alert's message with ErrorInfo and shows it.
					// showRequestResult sets its own text again before it next shows this dialog.
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
							"more"), "alertDialog", context, activation), "message",
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "css"), "json", context, activation), OptRuntime.zeroObj, context,
							activation), "ErrorInfo", context, activation), context);
					OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "more"),
							"alertDialog", context, activation), "show", context, activation);
					// Subject and recipients come from row10: its ReportBug string, then " - " and
					// the app name, sent to the single Ti.App.email address.
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
							"more"), "emailDialog", context, activation), "subject",
							ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "e"), "rowData", context, activation), "subject", context, activation),
							" - "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "App", context, activation), "appName", context, activation), context),
							context);
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
							"more"), "emailDialog", context, activation), "toRecipients",
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "e"), "rowData", context, activation), "emails", context, activation),
							context);
					// msg begins with ErrorProb, six newline characters and a Technical Details
					// heading. It then adds one line per field: four Ti.App values (appId,
					// appName, displayName, appVersion) and eleven Ti.Platform values, from osname
					// through locale. Each field gets its own label, and msg is bound as a local
					// of the activation.
					ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "msg"),
							ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "css"), "json", context, activation), OptRuntime.zeroObj, context,
							activation), "ErrorProb", context, activation), "\n\n\n\n\n\nTechnical Details"),
							"\nAppID: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "App", context, activation), "appId", context, activation), context),
							"\nAppName: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "App", context, activation), "appName", context, activation), context),
							"\nDisplayName: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "App", context, activation), "displayName", context, activation),
							context), "\nAppVersion: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "App", context, activation), "appVersion", context, activation),
							context), "\nOsName: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "osname", context, activation),
							context), "\nOsType: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "ostype", context, activation),
							context), "\nVersion: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "version", context, activation),
							context), "\nName: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "name", context, activation),
							context), "\nModel: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "model", context, activation),
							context), "\nProcessorCount: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "processorCount", context,
							activation), context), "\nArchitecture: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "architecture", context, activation),
							context), "\nIp Address: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "address", context, activation),
							context), "\nNetMask: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "netmask", context, activation),
							context), "\nAvailableMemory: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "availableMemory", context,
							activation), context), "\nLocale: "),
							ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
							activation, "Ti"), "Platform", context, activation), "locale", context, activation),
							context), context, activation, "msg");
					// msg is read back by name from the activation and becomes the body. The
					// dialog opens only after subject, recipients and body are all set.
					ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
							"more"), "emailDialog", context, activation), "messageBody",
							ScriptRuntime.name(context, activation, "msg"), context);
					OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "more"),
							"emailDialog", context, activation), "open", context, activation);
				}
			} else {
				// The new window loads the script named by rowData.test and takes rowData.title as
				// its title; win is bound as an activation local.
				ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "win"),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
						activation, "Titanium"), "UI", context, activation), "createWindow", context, activation),
						ScriptRuntime.lastStoredScriptable(context),
						ScriptRuntime.newObjectLiteral(new Object[]{"url", "title"},
						new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
						activation, "e"), "rowData", context, activation), "test", context, activation),
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
						"e"), "rowData", context, activation), "title", context, activation)}, new int[]{0, 0},
						context, activation), context, activation), context, activation, "win");
				// Ti.App.selectedCat is written from rowData.id before open is called on the
				// current tab.
				ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"),
						"App", context, activation), "selectedCat",
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
						"e"), "rowData", context, activation), "id", context, activation), context);
				OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
						activation, "Titanium"), "UI", context, activation), "currentTab", context, activation),
						"open", context, activation), ScriptRuntime.lastStoredScriptable(context),
						ScriptRuntime.name(context, activation, "win"),
						ScriptRuntime.newObjectLiteral(new Object[]{"animated"}, new Object[]{Boolean.TRUE},
						new int[]{0}, context, activation), context, activation);
			}
			// Every branch ends here with undefined, and the finally block still pops the
			// activation.
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(context);
		}
	}

	/**
	 * Login event listener. It checks Ti.Facebook.loggedIn again and posts only when that is true,
	 * so a login that does not finish leaves nothing to do.
	 */
	private static Object loginCheck(main_window_more function, Context context, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		Scriptable parentScope = function.getParentScope();
		if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				parentScope, "Ti"), "Facebook", context, parentScope), "loggedIn", context))) {
			// OpenFacebookDialog is resolved by name through the parent activation and then the
			// script scope.
			OptRuntime.callName0("OpenFacebookDialog", context, parentScope);
		}
		return Undefined.instance;
	}

	/**
	 * Posts more.shareData to the me/feed graph path using POST. It passes the global
	 * showRequestResult function object, found by name, as the callback.
	 */
	private static Object postFeed(main_window_more function, Context context, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		Scriptable parentScope = function.getParentScope();
		OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
				parentScope, "Titanium"), "Facebook", context, parentScope), "requestWithGraphPath", context,
				parentScope), ScriptRuntime.lastStoredScriptable(context),
				new Object[]{"me/feed",
				ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "more"), "shareData", context,
				parentScope), "POST", ScriptRuntime.name(context, parentScope, "showRequestResult")}, context,
				parentScope);
		return Undefined.instance;
	}

	/**
	 * Used by main. It leaves functionId at 0, so call runs the script body, and unlike the other
	 * constructor it makes no initScriptFunction call.
	 */
	public main_window_more() {
		functionId = 0;
	}

	// the id selects which compiled JS function this instance represents
	public main_window_more(Scriptable scope, Context context, int id) {
		// Ids 2 to 6 go to their named init helpers, and every other id, including 1, goes to
		// initScript. Each helper makes the same initScriptFunction call, which sets the parent
		// scope that getParentScope later returns, along with the function prototype.
		functionId = id;
		switch (id) {
			case 2:
				initEmailResult(context, scope);
				break;
			case 3:
				initFacebookGroup(context, scope);
				break;
			case 4:
				initRowClick(context, scope);
				break;
			case 5:
				initLoginCheck(context, scope);
				break;
			case 6:
				initFeedPost(context, scope);
				break;
			default:
				initScript(context, scope);
				break;
		}
	}

	private final void initScript(Context context, Scriptable scope) {
		initScriptFunction(context, scope);
	}

	private final void initEmailResult(Context context, Scriptable scope) {
		initScriptFunction(context, scope);
	}

	private final void initFacebookGroup(Context context, Scriptable scope) {
		initScriptFunction(context, scope);
	}

	private final void initRowClick(Context context, Scriptable scope) {
		initScriptFunction(context, scope);
	}

	private final void initLoginCheck(Context context, Scriptable scope) {
		initScriptFunction(context, scope);
	}

	private final void initFeedPost(Context context, Scriptable scope) {
		initScriptFunction(context, scope);
	}

	/**
	 * Entry point that passes a fresh body instance and the command-line arguments to the Titanium
	 * script runner.
	 */
	public static void main(String[] args) {
		TiScriptRunner.main(new main_window_more(), args);
	}

	@Override
	public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
		Object result;
		// Outside a top-level call, doTopCall sets one up and calls back into this method, which
		// then takes the dispatch branch below.
		if (!ScriptRuntime.hasTopCall(context)) {
			result = ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
		} else {
			// Dispatches on functionId. Any id not listed falls through to the script body, the
			// same as 0.
			switch (functionId) {
				case 1:
					result = showRequestResult(this, context, scope, thisObj, args);
					break;
				case 2:
					result = emailResult(this, context, scope, thisObj, args);
					break;
				case 3:
					result = openFacebookGroup(this, context, scope, thisObj, args);
					break;
				case 4:
					result = onRowClick(this, context, scope, thisObj, args);
					break;
				case 5:
					result = loginCheck(this, context, scope, thisObj, args);
					break;
				case 6:
					result = postFeed(this, context, scope, thisObj, args);
					break;
				default:
					result = runScript(this, context, scope, thisObj, args);
					break;
			}
		}
		return result;
	}

	@Override
	public final Object exec(Context context, Scriptable scope) {
		// Runs the body with the scope as both scope and this, and with no argument array;
		// runScript never reads args.
		return call(context, scope, scope, null);
	}

	@Override
	public String getFunctionName() {
		// Only id 1 has a name, which is what lets initFunction in runScript define it as
		// showRequestResult. Every other id reports an empty name and is stored or registered by
		// reference instead.
		switch (functionId) {
		case 0:
			return "";
		case 1:
			return "showRequestResult";
		case 2:
			return "";
		case 3:
			return "";
		case 4:
			return "";
		case 5:
			return "";
		case 6:
			return "";
		}
		return "";
	}

	@Override
	public int getLanguageVersion() {
		// Zero is Rhino's default language version.
		return 0;
	}

	@Override
	public int getParamAndVarCount() {
		// The count includes both parameters and locals. The body and the click handler each have
		// three, id 1 has e and s, id 2 has e, and ids 3, 5 and 6 have none.
		int count = 3;
		switch (functionId) {
			case 1:
				count = 2;
				break;
			case 2:
				count = 1;
				break;
			case 3:
				count = 0;
				break;
			case 5:
				count = 0;
				break;
			case 6:
				count = 0;
				break;
			default:
				break;
		}
		return count;
	}

	@Override
	public int getParamCount() {
		// Ids 1, 2 and 4 take one parameter, e; all other ids take none.
		int count = 0;
		switch (functionId) {
			case 1:
				count = 1;
				break;
			case 2:
				count = 1;
				break;
			case 4:
				count = 1;
				break;
			default:
				break;
		}
		return count;
	}

	@Override
	public boolean getParamOrVarConst(int index) {
		// Every path returns false, since none of these functions declares a constant.
		switch (functionId) {
			case 1:
				switch (index) {
					default:
						return false;
				}
			case 2:
			case 3:
			case 5:
			case 6:
				break;
			case 4:
				switch (index) {
					default:
						return false;
				}
			default:
				switch (index) {
					default:
						return false;
				}
		}
		return false;
	}

	@Override
	public String getParamOrVarName(int index) {
		// Index 0 is the parameter e for ids 1, 2 and 4. Ids 3, 5 and 6 have no names and return
		// null. For the body, the three names are the globals that initScript declares.
		String name = null;
		switch (functionId) {
			case 1:
				switch (index) {
					case 1:
						name = "s";
						break;
					default:
						name = "e";
						break;
				}
				break;
			case 2:
				name = "e";
				break;
			case 3:
			case 5:
			case 6:
				break;
			case 4:
				switch (index) {
					case 1:
						name = "win";
						break;
					case 2:
						name = "msg";
						break;
					default:
						name = "e";
						break;
				}
				break;
			default:
				switch (index) {
					case 1:
						name = "showRequestResult";
						break;
					case 2:
						name = "OpenFacebookDialog";
						break;
					default:
						name = "more";
						break;
				}
				break;
		}
		return name;
	}
}
