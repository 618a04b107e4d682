/*
 * Stand-in for Titanium Mobile's Ti.UI, written from this project's calls. It models the user interface
 * (proxies that hold properties, children and listeners) and renders nothing. Ti.UI.currentWindow and
 * Ti.UI.currentTab are those of the reading context. Shown alert dialogs are kept until a button is pressed.
 */
package ti.modules.titanium.ui;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class UIModule extends KrollModule {
	/**
	 * Only these types can be created; Titanium's other create methods, such as createTextField or
	 * createScrollView, are absent here.
	 */
	private static final String[] TYPES = { "TabGroup", "Tab", "Window", "View", "Label", "ImageView", "Button",
			"SearchBar", "TableView", "TableViewRow", "ActivityIndicator", "ProgressBar", "AlertDialog", "EmailDialog" };

	final KrollProxy views = new KrollProxy();
	final List<TiViewProxy> dialogs = new ArrayList<TiViewProxy>();
	TiViewProxy tabGroup;

	public UIModule(TiContext tiContext) {
		super(tiContext);
		set("PORTRAIT", 1);
		for (String type : TYPES) {
			method("create" + type, (cx, scope, self, args) -> create(type, TiContext.of(self), args.length > 0 ? args[0] : null));
		}
		views.method("add", (cx, scope, self, args) -> {
			((TiViewProxy) self).add((TiViewProxy) args[0]);
			return null;
		});
		views.method("remove", (cx, scope, self, args) -> {
			((TiViewProxy) self).remove((TiViewProxy) args[0]);
			return null;
		});
		views.method("show", (cx, scope, self, args) -> {
			((TiViewProxy) self).setVisible(true);
			return null;
		});
		views.method("hide", (cx, scope, self, args) -> {
			((TiViewProxy) self).setVisible(false);
			return null;
		});
		// blur does nothing here, where Titanium takes the focus away from the view.
		views.method("blur", (cx, scope, self, args) -> null);
		views.method("toImage", (cx, scope, self, args) -> ((TiViewProxy) self).toImage());
		views.method("open", (cx, scope, self, args) -> {
			((TiViewProxy) self).open(args.length > 0 ? args[0] : null);
			return null;
		});
		views.method("close", (cx, scope, self, args) -> {
			((TiViewProxy) self).close();
			return null;
		});
		views.method("addTab", (cx, scope, self, args) -> {
			((TiViewProxy) self).stack.add((TiViewProxy) args[0]);
			return null;
		});
		// setActiveTab only records the index; Titanium also switches the shown tab and fires
		// focus and blur events.
		views.method("setActiveTab", (cx, scope, self, args) -> ((TiViewProxy) self).active = (int) Context.toNumber(args[0]));
		views.method("deleteRow", (cx, scope, self, args) -> {
			((TiViewProxy) self).deleteRow((int) Context.toNumber(args[0]));
			return null;
		});
		views.method("isSupported", (cx, scope, self, args) -> !tiContext.app.getPackageManager()
				.queryIntentActivities(TiViewProxy.mailIntent(), 0).isEmpty());
	}

	@Override
	public void bind(TiContext context, Scriptable ti) {
		TiContext.Bound ui = context.new Bound();
		ui.setPrototype(this);
		ui.set("currentWindow", context.window);
		ui.set("currentTab", context.tab);
		ti.put("UI", ti, ui);
	}

	public TiViewProxy create(String type, TiContext opener, Object dict) {
		TiViewProxy proxy = new TiViewProxy(this, type, opener);
		if (type.equals("EmailDialog")) {
			proxy.set("SENT", 2);
		}
		proxy.setAll(dict);
		return proxy;
	}

	/** The global alert(message). */
	public void alert(Object message) {
		TiViewProxy dialog = create("AlertDialog", null, null);
		dialog.set("message", message);
		dialog.setVisible(true);
	}

	public TiViewProxy getTabGroup() {
		return tabGroup;
	}

	/** The window on screen: the top window of the active tab. */
	public TiViewProxy currentWindow() {
		List<TiViewProxy> windows = tabGroup.stack.get(tabGroup.active).stack;
		return windows.get(windows.size() - 1);
	}

	/** The alert dialogs shown and not yet answered, oldest first. */
	public List<TiViewProxy> dialogs() {
		return new ArrayList<TiViewProxy>(dialogs);
	}

	/** The back key: closes the top window of the active tab, unless it is the tab's own window. */
	public void back() {
		if (tabGroup.stack.get(tabGroup.active).stack.size() > 1) {
			currentWindow().close();
		}
	}
}
