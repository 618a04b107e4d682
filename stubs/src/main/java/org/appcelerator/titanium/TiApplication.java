/*
 * Stand-in for Titanium Mobile's TiApplication, written from this project's calls: it holds the application's
 * info and modules; each launch boots the modules afresh, as a new process would, and runs app.js.
 */
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;

import android.app.Application;

public abstract class TiApplication extends Application {
	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	protected ArrayList<KrollModule> modules = new ArrayList<KrollModule>();
	private final Map<String, KrollModule> required = new HashMap<String, KrollModule>();
	private TiProperties systemProperties;

	@Override
	public void onCreate() {
		super.onCreate();
		systemProperties = new TiProperties(this, "system");
	}

	protected void postAppInfo() {
	}

	protected void postOnCreate() {
	}

	public TiProperties getSystemProperties() {
		return systemProperties;
	}

	public ITiAppInfo getAppInfo() {
		return appInfo;
	}

	protected abstract void bootModules(TiContext tiContext);

	/** The module already made for that id, or null. */
	public KrollModule requireModule(TiContext tiContext, KrollModuleInfo moduleInfo) {
		return required.get(moduleInfo.getId());
	}

	KrollModule require(TiContext tiContext, String id) {
		KrollModuleInfo info = KrollModule.getModuleInfo(id);
		KrollModule module = info == null ? null : requireModule(tiContext, info);
		if (module != null) {
			required.put(id, module);
		}
		return module;
	}

	public <T extends KrollModule> T getModule(Class<T> type) {
		for (KrollModule module : modules) {
			if (type.isInstance(module)) {
				return type.cast(module);
			}
		}
		return null;
	}

	void launch() {
		modules.clear();
		required.clear();
		TiContext root = new TiContext(this, "app.js", null, null);
		bootModules(root);
		root.run();
	}
}
