/*
 * Stand-in for Titanium Mobile's KrollProxy (the framework is not served by any registry), written from the
 * calls of this project's scripts: a JavaScript object that keeps every property it is given, custom keys
 * included, and the event listeners added to it.
 */
package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class KrollProxy extends ScriptableObject {
	/** The body of a method that scripts call; self is the object it is called on. */
	public interface Body {
		Object call(Context cx, Scriptable scope, Scriptable self, Object[] args);
	}

	public static final class Fn extends BaseFunction {
		private final Body body;

		public Fn(Body body) {
			this.body = body;
		}

		@Override
		public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
			return body.call(cx, scope, thisObj, args);
		}
	}

	private static KrollProxy events;
	private final Map<String, List<Callable>> listeners = new HashMap<String, List<Callable>>();

	public KrollProxy() {
		setPrototype(events());
	}

	private static KrollProxy events() {
		if (events == null) {
			events = new KrollProxy(null);
			events.method("addEventListener", (cx, scope, self, a) -> {
				((KrollProxy) self).addEventListener(Context.toString(a[0]), (Callable) a[1]);
				return null;
			});
			events.method("removeEventListener", (cx, scope, self, a) -> {
				List<Callable> list = ((KrollProxy) self).listeners.get(Context.toString(a[0]));
				if (list != null) {
					list.remove(a[1]);
				}
				return null;
			});
			events.method("fireEvent", (cx, scope, self, a) -> {
				Scriptable event = a.length > 1 && a[1] instanceof Scriptable ? (Scriptable) a[1] : TiScriptRunner.newObject();
				((KrollProxy) self).fireEvent(Context.toString(a[0]), event);
				return null;
			});
		}
		return events;
	}

	private KrollProxy(Void prototypeOnly) {
	}

	@Override
	public String getClassName() {
		return getClass().getSimpleName();
	}

	/** Adds a method that scripts can call on this object. */
	public void method(String name, Body body) {
		defineProperty(name, new Fn(body), DONTENUM);
	}

	public Object property(String name) {
		Object value = ScriptableObject.getProperty(this, name);
		return value == NOT_FOUND ? null : value;
	}

	public String string(String name) {
		Object value = property(name);
		return value == null || value instanceof org.mozilla.javascript.Undefined ? null : Context.toString(value);
	}

	public void set(String name, Object value) {
		ScriptableObject.putProperty(this, name, value);
	}

	/** Copies the keys of a creation dictionary onto this proxy. */
	public void setAll(Object dict) {
		if (dict instanceof Scriptable) {
			Scriptable d = (Scriptable) dict;
			for (Object id : d.getIds()) {
				if (id instanceof String) {
					set((String) id, d.get((String) id, d));
				}
			}
		}
	}

	public void addEventListener(String type, Callable listener) {
		List<Callable> list = listeners.get(type);
		if (list == null) {
			listeners.put(type, list = new ArrayList<Callable>());
		}
		list.add(listener);
	}

	/** Calls each listener of the event with this proxy as source; a script error is logged. */
	public void fireEvent(String type, Scriptable event) {
		ScriptableObject.putProperty(event, "type", type);
		if (!ScriptableObject.hasProperty(event, "source")) {
			ScriptableObject.putProperty(event, "source", this);
		}
		List<Callable> list = listeners.get(type);
		if (list != null) {
			for (Callable listener : new ArrayList<Callable>(list)) {
				TiScriptRunner.call(listener, this, event);
			}
		}
	}
}
