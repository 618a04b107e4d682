/*
 * Stand-in for Titanium Mobile's Ti.App, written from this project's calls: one object for the whole app, so
 * the custom properties one context sets are read in another, and fireEvent reaches the listeners of every
 * context. Ti.App.Properties keeps strings in SharedPreferences.
 */
package ti.modules.titanium.app;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProperties;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Undefined;

public class AppModule extends KrollModule {
	public AppModule(TiContext tiContext) {
		super(tiContext);
		ITiAppInfo info = tiContext.app.getAppInfo();
		set("id", info.getId());
		set("name", info.getName());
		set("version", info.getVersion());
		set("url", info.getUrl());
		set("description", info.getDescription());
		set("copyright", info.getCopyright());
		TiProperties store = new TiProperties(tiContext.app, "titanium");
		KrollProxy properties = new KrollProxy();
		// Properties holds just getString and setString; Titanium's also has getBool, getInt,
		// getDouble, their setters, hasProperty and removeProperty.
		properties.method("getString", (cx, scope, self, args) -> store.getString(Context.toString(args[0]),
				args.length < 2 || args[1] == null || args[1] instanceof Undefined ? null : Context.toString(args[1])));
		properties.method("setString", (cx, scope, self, args) -> {
			store.setString(Context.toString(args[0]), Context.toString(args[1]));
			return null;
		});
		set("Properties", properties);
	}
}
