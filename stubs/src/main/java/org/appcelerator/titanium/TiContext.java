/*
 * Stand-in for Titanium Mobile's TiContext, written from this project's calls: one JavaScript context, that
 * of app.js or of a window opened with a url. Its scope holds Ti and Titanium (one object), alert, setTimeout
 * and require; Ti.include runs a file in this scope; paths resolve against the directory of its own script.
 */
package org.appcelerator.titanium;

import java.util.ArrayDeque;
import java.util.Deque;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollProxy;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import ti.modules.titanium.ui.UIModule;
import android.os.Handler;
import android.os.Looper;

public class TiContext {
	/** An object of one context (its Ti, its Ti.UI), through which a method finds that context. */
	public class Bound extends KrollProxy {
		public TiContext context() {
			return TiContext.this;
		}
	}

	public final TiApplication app;
	public final String url;
	public final KrollProxy window, tab;
	private Scriptable scope;
	private int timers;

	public TiContext(TiApplication app, String url, KrollProxy window, KrollProxy tab) {
		this.app = app;
		this.url = url;
		this.window = window;
		this.tab = tab;
	}

	public static TiContext of(Scriptable object) {
		return object instanceof Bound ? ((Bound) object).context() : null;
	}

	public Scriptable getScope() {
		return scope;
	}

	/** A path under Resources: one starting with / from the root, any other from this script's directory. */
	public String resolve(String path) {
		String joined = path.startsWith("/") ? path : url.substring(0, url.lastIndexOf('/') + 1) + path;
		Deque<String> parts = new ArrayDeque<String>();
		for (String part : joined.split("/")) {
			if (part.equals("..")) {
				parts.pollLast();
			} else if (!part.isEmpty() && !part.equals(".")) {
				parts.addLast(part);
			}
		}
		return String.join("/", parts);
	}

	/** Runs this context's own script; an error that reaches here is logged and the app goes on. */
	public void run() {
		Context cx = TiScriptRunner.enter();
		try {
			scope = createScope(cx);
			TiScriptRunner.run(this, url);
		} catch (RhinoException e) {
			TiScriptRunner.log(e);
		} finally {
			Context.exit();
		}
	}

	private Scriptable createScope(Context cx) {
		ScriptableObject global = cx.initStandardObjects();
		Bound ti = new Bound();
		for (KrollModule module : app.modules) {
			module.bind(this, ti);
		}
		ti.method("include", (c, s, self, args) -> {
			Object result = null;
			for (Object path : args) {
				result = TiScriptRunner.run(this, resolve(Context.toString(path)));
			}
			return result;
		});
		global.put("Ti", global, ti);
		global.put("Titanium", global, ti);
		global.defineProperty("alert", new KrollProxy.Fn((c, s, self, args) -> {
			app.getModule(UIModule.class).alert(args.length > 0 ? args[0] : "");
			return null;
		}), ScriptableObject.DONTENUM);
		// Only setTimeout is defined, while Titanium also gives scripts clearTimeout, setInterval
		// and clearInterval, so the id returned here cancels nothing.
		global.defineProperty("setTimeout", new KrollProxy.Fn((c, s, self, args) -> {
			Callable callback = (Callable) args[0];
			long delay = args.length > 1 ? (long) Context.toNumber(args[1]) : 0;
			new Handler(Looper.getMainLooper()).postDelayed(() -> TiScriptRunner.call(callback, global), delay);
			return ++timers;
		}), ScriptableObject.DONTENUM);
		global.defineProperty("require", new KrollProxy.Fn((c, s, self, args) -> app.require(this, Context.toString(args[0]))),
				ScriptableObject.DONTENUM);
		return global;
	}
}
