/*
 * Stand-in for Titanium Mobile's KrollModule, written from this project's calls: a module is a proxy that
 * scripts reach as Ti.<Name> or through require(id); addModuleInfo registers what require(id) may load.
 */
package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.Scriptable;

public class KrollModule extends KrollProxy {
	private static final Map<String, KrollModuleInfo> infos = new HashMap<String, KrollModuleInfo>();

	protected final TiContext tiContext;

	public KrollModule(TiContext tiContext) {
		this.tiContext = tiContext;
	}

	public static void addModuleInfo(KrollModuleInfo info) {
		infos.put(info.getId(), info);
	}

	/** Makes a framework module Ti.<Name> in a context; a module loaded by require(id) is not put there. */
	public void bind(TiContext context, Scriptable ti) {
		if (getClass().getName().startsWith("ti.modules.titanium.")) {
			ti.put(getClass().getSimpleName().replace("Module", ""), ti, this);
		}
	}

	public static KrollModuleInfo getModuleInfo(String id) {
		return infos.get(id);
	}
}
