/*
 * Builds a global cssPhrases object whose Class property holds layout numbers and image paths for
 * a phrase list, picking one of four fixed value sets. The choice depends on Ti.Platform.osname
 * and, on Android only, Titanium.Platform.displayCaps.platformWidth. Callers enter through exec or
 * call; call sets up a Rhino top-level call when none is active, and otherwise hands off to
 * runScript, which does all the work. runScript first assigns a new empty object to cssPhrases and
 * another to cssPhrases.Class, so values from an earlier run never carry over. Every branch then
 * writes the same twenty keys and returns the value of the last one written.
 */
package com.ALTERIO.phrasebook.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

/**
 * A Rhino NativeFunction that also implements Script, so it can run as a whole script through exec
 * or as a callable through call. Both routes reach the same runScript body.
 */
public class css_phrasesStyle extends NativeFunction implements Script {

	/**
	 * Boxed Integer values are created once and shared by every run and every branch. For example,
	 * VALUE_40 serves as searchTop in all four branches and as moreResultHeight in two of them.
	 * These objects become the JavaScript property values.
	 */
	private static Integer VALUE_40 = new Integer(40);
	private static Integer VALUE_45 = new Integer(45);
	private static Integer VALUE_11 = new Integer(11);
	private static Integer VALUE_16 = new Integer(16);
	private static Integer VALUE_20 = new Integer(20);
	private static Integer VALUE_30 = new Integer(30);
	private static Integer VALUE_69 = new Integer(69);
	private static Integer VALUE_83 = new Integer(83);
	private static Integer VALUE_15 = new Integer(15);
	private static Integer VALUE_650 = new Integer(650);
	private static Integer VALUE_60 = new Integer(60);
	private static Integer VALUE_80 = new Integer(80);
	private static Integer VALUE_120 = new Integer(120);
	private static Integer VALUE_34 = new Integer(34);
	private static Integer VALUE_50 = new Integer(50);
	private static Integer VALUE_330 = new Integer(330);
	private static Integer VALUE_68 = new Integer(68);
	private static Integer VALUE_400 = new Integer(400);
	private static Integer VALUE_100 = new Integer(100);
	private static Integer VALUE_35 = new Integer(35);
	private static Integer VALUE_10 = new Integer(10);
	private static Integer VALUE_39 = new Integer(39);
	private static Integer VALUE_6 = new Integer(6);
	private static Integer VALUE_255 = new Integer(255);
	private static Integer VALUE_14 = new Integer(14);
	private static Integer VALUE_8 = new Integer(8);
	private static Integer VALUE_25 = new Integer(25);


	private css_phrasesStyle delegate;
	private Object[] regExps;

	private int scriptId = 0;

	/**
	 * Receives the scope in which the names cssPhrases, Ti and Titanium are resolved.
	 * argsParameter is never read, so exec can pass null for it. The return value is whatever the
	 * chosen branch stored last.
	 */
	private static Object runScript(css_phrasesStyle  script,
	    Context cx, Scriptable scope, Scriptable thisObj,
	    Object[] argsParameter)
	{
		// Prepares the scope with the one variable reported by getParamAndVarCount and
		// getParamOrVarName, which is cssPhrases. The assignment below then has a variable to bind
		// to.
		ScriptRuntime.initScript(script, thisObj, cx, scope, false);

		// bind finds the scope object that holds cssPhrases, and setName stores a new empty object
		// there. This replaces any earlier value, so every run starts from an empty object.
		ScriptRuntime.setName (
			ScriptRuntime.bind (cx, scope, "cssPhrases"),
			ScriptRuntime.newObjectLiteral (
				ScriptRuntime.emptyArgs,
				ScriptRuntime.emptyArgs,
				new int[0],
				cx, scope),
			cx, scope, "cssPhrases");

		// Creates an empty object as cssPhrases.Class. Every later write looks up cssPhrases by
		// name and then reads Class, so this must run before any branch. Otherwise the Class
		// lookup yields undefined and the first write fails.
		ScriptRuntime.setObjectProp (
			ScriptRuntime.name (cx, scope, "cssPhrases"),
			"Class",
			ScriptRuntime.newObjectLiteral (
				ScriptRuntime.emptyArgs,
				ScriptRuntime.emptyArgs,
				new int[0],
				cx, scope),
			cx);

		// Layout metrics depend on the platform (iPad, small or large Android screen, other)
		Object result;
		// JavaScript loose equality against the exact string "ipad". Any other osname, or an
		// undefined one, takes this not-iPad path. Ti is looked up by name, so the scope must
		// already define it, or the lookup throws a ReferenceError.
		if (!ScriptRuntime.eq (ScriptRuntime.getObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (
                cx,
                scope,
                "Ti"), "Platform", cx, scope), "osname", cx, scope), "ipad"))
		{
			// Within the non-iPad path, android gets a width check. Every other platform name
			// falls through to the fixed small layout below.
			if (!ScriptRuntime.eq (ScriptRuntime.getObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (
                    cx,
                    scope,
                    "Ti"), "Platform", cx, scope), "osname", cx, scope), "android"))
			{
				// Default layout for any osname other than ipad or android. Its values match the
				// small Android branch key for key. A change to one of these two branches usually
				// needs the same change in the other.
				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "searchTop", VALUE_40, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "labelLeft", VALUE_35, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "labelRight", VALUE_35, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "bulletHeight", VALUE_11, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "bulletWidth", VALUE_16, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "rightBulletTop", VALUE_10, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "leftBulletTop", VALUE_20, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "playHeight", VALUE_39, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "playWidth", VALUE_45, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "playBottom", VALUE_6, cx);

				// Both small layouts load their images from /images/interface and use
				// play_icon.png. The two larger layouts use /ipad/interface and play_btn.png
				// instead.
				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx, scope, "cssPhrases"), "Class", cx, scope), "BulletImage", "/images/interface/bullet.png", cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx, scope, "cssPhrases"), "Class", cx, scope), "playImage", "/images/interface/play_icon.png", cx);

				// labelWidth is the widest variation between branches: 255 here and in small
				// Android, 400 in large Android, and 650 on iPad.
				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx, scope, "cssPhrases"), "Class", cx, scope), "labelWidth", VALUE_255, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "moreResultHeight", VALUE_40, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "noResultHeight", VALUE_60, cx);

				// TryCatHeight grows with layout size: 80 in the two small layouts, 100 in large
				// Android, and 120 on iPad.
				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "TryCatHeight", VALUE_80, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "arrowHeight", VALUE_14, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "arrowWidth", VALUE_8, cx);

				ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx, scope,
                        "cssPhrases"), "Class", cx, scope), "labelTryCatLeft", VALUE_10, cx);

				// setObjectProp returns the value it stored, so the last assignment in each branch
				// also becomes the script's result. It is assigned in all four branches, which
				// keeps result definitely assigned at the return.
				result = ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "labelTryCatRight", VALUE_25, cx);

			}
			else
			{
				// The width is read from the name Titanium, whereas osname was read from Ti. Each
				// name is resolved separately in the scope, so both must be defined.
				Object platformWidth = ScriptRuntime.getObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "Titanium"), "Platform", cx, scope), "displayCaps", cx, scope), "platformWidth", cx, scope);

				// cmp_LT(330, platformWidth) computes the JavaScript expression 330 <
				// platformWidth. The negation therefore chooses the small layout when the width is
				// at most 330. For example, 320 gives false, which is negated to true, so the
				// small layout is used. A width of 480 gives true, which is negated to false, so
				// the large layout is used. A width of exactly 330 stays small. An undefined or
				// non-numeric width converts to NaN, which makes the comparison false, so those
				// devices also get the small layout.
				if (!ScriptRuntime.cmp_LT (VALUE_330, platformWidth))
				{
					// Small Android layout for widths of 330 or less, and for widths that are not
					// numbers. Its values are identical to the default branch above.
					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "searchTop", VALUE_40, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "labelLeft", VALUE_35, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "labelRight", VALUE_35, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "bulletHeight", VALUE_11, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "bulletWidth", VALUE_16, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "rightBulletTop", VALUE_10, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "leftBulletTop", VALUE_20, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "playHeight", VALUE_39, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "playWidth", VALUE_45, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "playBottom", VALUE_6, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "BulletImage", "/images/interface/bullet.png", cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "playImage", "/images/interface/play_icon.png", cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "labelWidth", VALUE_255, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "moreResultHeight", VALUE_40, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "noResultHeight", VALUE_60, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "TryCatHeight", VALUE_80, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "arrowHeight", VALUE_14, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "arrowWidth", VALUE_8, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "labelTryCatLeft", VALUE_10, cx);

					// As in the default branch, the small Android run ends with labelTryCatRight
					// 25, so that is the value returned.
					result = ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "labelTryCatRight", VALUE_25, cx);

				}
				else
				{
					// Large Android layout for widths above 330. It shares every key with the iPad
					// branch except playHeight, playWidth, labelWidth and TryCatHeight.
					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "searchTop", VALUE_40, cx);

					// Label margins widen from 35 to 45 in both large layouts, on the left and on
					// the right.
					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "labelLeft", VALUE_45, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "labelRight", VALUE_45, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "bulletHeight", VALUE_11, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "bulletWidth", VALUE_16, cx);

					// Bullet offsets move down by 10 compared with the small layouts:
					// rightBulletTop changes from 10 to 20, and leftBulletTop from 20 to 30.
					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "rightBulletTop", VALUE_20, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "leftBulletTop", VALUE_30, cx);

					// Play control size is 68 by 80 here. The iPad branch uses 69 by 83, and the
					// small layouts use 39 by 45.
					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "playHeight", VALUE_68, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "playWidth", VALUE_80, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "playBottom", VALUE_15, cx);

					// Image paths match the iPad branch exactly, so large Android screens reuse
					// the iPad artwork.
					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "BulletImage", "/ipad/interface/bullet.png", cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "playImage", "/ipad/interface/play_btn.png", cx);

					// labelWidth is 400 here, between the small layouts' 255 and the iPad's 650.
					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "labelWidth", VALUE_400, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "moreResultHeight", VALUE_60, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "noResultHeight", VALUE_80, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "TryCatHeight", VALUE_100, cx);

					// Arrow size is 34 by 20 in both large layouts, against 14 by 8 in the small
					// ones.
					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "arrowHeight", VALUE_34, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "arrowWidth", VALUE_20, cx);

					ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                            scope,
                            "cssPhrases"), "Class", cx, scope), "labelTryCatLeft", VALUE_20, cx);

					// The large Android run ends with labelTryCatRight 50, which becomes the
					// returned value.
					result = ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                        scope,
                        "cssPhrases"), "Class", cx, scope), "labelTryCatRight", VALUE_50, cx);

				}
			}
		}
		else
		{
			// iPad layout, taken whenever osname equals "ipad". No width check is made for it.
			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "searchTop", VALUE_40, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "labelLeft", VALUE_45, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "labelRight", VALUE_45, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "bulletHeight", VALUE_11, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "bulletWidth", VALUE_16, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "rightBulletTop", VALUE_20, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "leftBulletTop", VALUE_30, cx);

			// playHeight 69 and playWidth 83 are two of the four values that set the iPad apart
			// from large Android. The other two are labelWidth and TryCatHeight.
			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "playHeight", VALUE_69, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "playWidth", VALUE_83, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "playBottom", VALUE_15, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "BulletImage", "/ipad/interface/bullet.png", cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "playImage", "/ipad/interface/play_btn.png", cx);

			// labelWidth 650 is the largest in any branch.
			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "labelWidth", VALUE_650, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "moreResultHeight", VALUE_60, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "noResultHeight", VALUE_80, cx);

			// TryCatHeight 120 is the largest in any branch.
			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "TryCatHeight", VALUE_120, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "arrowHeight", VALUE_34, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "arrowWidth", VALUE_20, cx);

			ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                    scope,
                    "cssPhrases"), "Class", cx, scope), "labelTryCatLeft", VALUE_20, cx);

			// The iPad run ends with labelTryCatRight 50, the same result as large Android.
			result = ScriptRuntime.setObjectProp (ScriptRuntime.getObjectProp (ScriptRuntime.name (cx,
                scope,
                "cssPhrases"), "Class", cx, scope), "labelTryCatRight", VALUE_50, cx);

		}

		// Each branch writes labelTryCatRight last, so the return is 25 for the default and small
		// Android layouts, and 50 for large Android and iPad. The return passes back through call
		// and exec unchanged.
		return result;

	}

	/**
	 * Passes a new instance and the command-line arguments to TiScriptRunner.main. It does not run
	 * runScript itself.
	 */
	public static void main (String[] args)
	{
		TiScriptRunner.main (new css_phrasesStyle(), args);
	}

	/**
	 * The single entry point used by exec as well as by callers that treat this object as a
	 * function.
	 */
	public final Object call (
		Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Without an active top-level call, Rhino's doTopCall first establishes one and then calls
		// back into this method. On that second pass hasTopCall is true, so runScript runs exactly
		// once per outer call.
		if (!ScriptRuntime.hasTopCall(cx)) {
			return ScriptRuntime.doTopCall (this, cx, scope, thisObj, args);
		}
		else {
			// Reached when a top-level call is already in progress, including the re-entry from
			// doTopCall above.
			return runScript (this, cx, scope, thisObj, args);
		}
	}

	/**
	 * Script entry: runs the layout setup against the given scope and returns the stored
	 * labelTryCatRight value.
	 */
	public final Object exec (Context cx, Scriptable scope)
	{
		// The scope also serves as the this object, and args is null. runScript never reads its
		// argument array, so null causes no problem.
		return call(cx, scope, scope, null);
	}

	/**
	 * Language version 0 and an empty function name are the metadata this NativeFunction reports
	 * about itself.
	 */
	public int getLanguageVersion () { return 0; }
	public String getFunctionName () { return ""; }

	/**
	 * Returns "cssPhrases" for any index, which fits the single variable that getParamAndVarCount
	 * reports. initScript uses this name and count to declare cssPhrases in the scope.
	 */
	public String getParamOrVarName(int index) { return "cssPhrases"; }
	/**
	 * No parameters: the only named slot is a variable, not an argument, which matches runScript
	 * never reading its arguments.
	 */
	public int getParamCount() { return 0; }
	/**
	 * Must stay consistent with getParamOrVarName. A larger count would ask for names at other
	 * indexes, and this method answers "cssPhrases" for all of them.
	 */
	public int getParamAndVarCount() { return 1; }
	/**
	 * The cssPhrases variable is not constant. This allows setName to reassign it to a new object
	 * on every run.
	 */
	public boolean getParamOrVarConst(int index) { return false; }
}
