/*
 * Stand-in for Titanium Mobile's script runner: finds a script by its path under Resources, first as the class
 * the build compiled it to (main_window/categories.js is <package>.js.main_window_categories), else as the
 * source assets/Resources/<path>, which Rhino interprets. Calls into scripts log the errors that reach them.
 */
package org.appcelerator.titanium;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import android.util.Log;

public final class TiScriptRunner {
	private static final String TAG = "TiScriptRunner";
	private static final ContextFactory factory = new ContextFactory() {
		@Override
		protected void onContextCreated(Context cx) {
			super.onContextCreated(cx);
			cx.setOptimizationLevel(-1);
		}
	};
	private static Scriptable shared;

	private TiScriptRunner() {
	}

	public static void main(Script script, String[] args) {
		Context cx = enter();
		try {
			System.out.println(Context.toString(script.exec(cx, cx.initStandardObjects())));
		} finally {
			Context.exit();
		}
	}

	public static Context enter() {
		return factory.enterContext();
	}

	public static Object run(TiContext context, String path) {
		Context cx = enter();
		try {
			String name = context.app.getPackageName() + ".js." + path.substring(0, path.length() - 3).replace('/', '_');
			try {
				Script script = (Script) Class.forName(name).getDeclaredConstructor().newInstance();
				return script.exec(cx, context.getScope());
			} catch (ClassNotFoundException e) {
				return cx.evaluateString(context.getScope(), source(context.app, path), path, 1, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		} finally {
			Context.exit();
		}
	}

	private static String source(android.content.Context app, String path) {
		try (InputStream in = app.getAssets().open("Resources/" + path)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw Context.reportRuntimeError("Script not found: " + path);
		}
	}

	/** Calls a script's function from the runtime; an error that reaches here is logged and the app goes on. */
	public static Object call(Callable function, Scriptable thisObj, Object... args) {
		Context cx = enter();
		try {
			Scriptable scope = function instanceof Scriptable ? ScriptableObject.getTopLevelScope((Scriptable) function) : thisObj;
			return function.call(cx, scope == null ? shared() : scope, thisObj, args);
		} catch (RhinoException e) {
			log(e);
			return null;
		} finally {
			Context.exit();
		}
	}

	static void log(RhinoException e) {
		Log.e(TAG, e.details() + " (" + e.sourceName() + "#" + e.lineNumber() + ")");
	}

	/** An empty JavaScript object, for the events and results that the runtime hands to scripts. */
	public static Scriptable newObject() {
		Context cx = enter();
		try {
			return cx.newObject(shared());
		} finally {
			Context.exit();
		}
	}

	public static Scriptable newArray(Object[] items) {
		Context cx = enter();
		try {
			return cx.newArray(shared(), items);
		} finally {
			Context.exit();
		}
	}

	public static Object parseJson(String text) {
		Context cx = enter();
		try {
			return ScriptableObject.callMethod(cx, (Scriptable) shared().get("JSON", shared()), "parse", new Object[] { text });
		} finally {
			Context.exit();
		}
	}

	private static Scriptable shared() {
		if (shared == null) {
			shared = enter().initStandardObjects();
			Context.exit();
		}
		return shared;
	}
}
