/*
 * Stand-in for Titanium Mobile's view proxies (window, tab, tab group, view, label, button, search bar, table,
 * row, indicator, progress bar, alert and email dialogs), written from this project's calls. Each keeps the
 * properties it was created with and those set later; nothing is drawn. click(), submit() and press() are
 * the user's taps, return key and dialog buttons, for the start and the tests.
 */
package ti.modules.titanium.ui;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;

import android.content.Intent;

public class TiViewProxy extends KrollProxy {
	public final String type;
	private final UIModule ui;
	private final TiContext opener;
	private final List<TiViewProxy> children = new ArrayList<TiViewProxy>();
	/** A tab's windows, root first; a tab group's tabs. */
	final List<TiViewProxy> stack = new ArrayList<TiViewProxy>();
	int active;
	private TiViewProxy parent, table, tab;
	private TiContext context;
	private boolean visible = true;

	TiViewProxy(UIModule ui, String type, TiContext opener) {
		this.ui = ui;
		this.type = type;
		this.opener = opener;
		setPrototype(ui.views);
	}

	@Override
	public String getClassName() {
		return type;
	}

	@Override
	public Object get(String name, Scriptable start) {
		if (name.equals("children")) {
			return TiScriptRunner.newArray(children.toArray());
		}
		if (name.equals("parent") && parent != null) {
			return parent;
		}
		return super.get(name, start);
	}

	@Override
	public void put(String name, Scriptable start, Object value) {
		super.put(name, start, value);
		if (name.equals("data")) {
			for (TiViewProxy row : rows()) {
				row.table = this;
			}
		}
	}

	void add(TiViewProxy child) {
		if (!children.contains(child)) {
			children.add(child);
		}
		child.parent = this;
	}

	void remove(TiViewProxy child) {
		children.remove(child);
		child.parent = null;
	}

	/** A window's own context, that of its url. */
	public TiContext context() {
		return context;
	}

	/** A tab's windows, root first; a tab group's tabs. */
	public List<TiViewProxy> stack() {
		return new ArrayList<TiViewProxy>(stack);
	}

	public List<TiViewProxy> children() {
		return new ArrayList<TiViewProxy>(children);
	}

	/** A table's rows, in order. */
	public List<TiViewProxy> rows() {
		List<TiViewProxy> rows = new ArrayList<TiViewProxy>();
		Object data = property("data");
		if (data instanceof NativeArray) {
			for (Object row : ((NativeArray) data).toArray()) {
				if (row instanceof TiViewProxy) {
					rows.add((TiViewProxy) row);
				}
			}
		}
		return rows;
	}

	void deleteRow(int index) {
		List<TiViewProxy> rows = rows();
		rows.remove(index);
		set("data", TiScriptRunner.newArray(rows.toArray()));
	}

	public boolean isVisible() {
		return visible;
	}

	void setVisible(boolean visible) {
		this.visible = visible;
		if (type.equals("AlertDialog")) {
			ui.dialogs.remove(this);
			if (visible) {
				ui.dialogs.add(this);
			}
		}
	}

	/** A label's picture: its height is its lines of text times the line height of its font. */
	Scriptable toImage() {
		// Titanium's toImage returns an image blob of the drawn view, but this stub returns a
		// plain object with only an estimated height: with a 15-point font and two lines, that is
		// 2 × round(18) = 36.
		double size = 15;
		Object font = property("font");
		if (font instanceof Scriptable && ((Scriptable) font).has("fontSize", (Scriptable) font)) {
			size = Context.toNumber(((Scriptable) font).get("fontSize", (Scriptable) font));
		}
		String text = string("text");
		Scriptable image = TiScriptRunner.newObject();
		image.put("height", image, (text == null ? 1 : text.split("\n", -1).length) * Math.round(size * 1.2));
		return image;
	}

	/**
	 * A Window or other view opened on its own does nothing here, unlike Titanium, where
	 * Window.open shows the window and fires 'open'.
	 */
	void open(Object window) {
		if (type.equals("TabGroup")) {
			ui.tabGroup = this;
			for (TiViewProxy tab : stack) {
				tab.open(tab.property("window"));
			}
		} else if (type.equals("Tab")) {
			TiViewProxy win = (TiViewProxy) window;
			stack.add(win);
			win.tab = this;
			String url = win.string("url");
			if (url != null) {
				win.context = new TiContext(opener.app, win.opener.resolve(url), win, this);
				win.context.run();
			}
			win.fireEvent("open", TiScriptRunner.newObject());
		} else if (type.equals("EmailDialog")) {
			Intent mail = mailIntent().putExtra(Intent.EXTRA_SUBJECT, string("subject"))
					.putExtra(Intent.EXTRA_TEXT, string("messageBody"));
			Object recipients = property("toRecipients");
			if (recipients instanceof NativeArray) {
				List<String> to = new ArrayList<String>();
				for (Object address : ((NativeArray) recipients).toArray()) {
					to.add(Context.toString(address));
				}
				mail.putExtra(Intent.EXTRA_EMAIL, to.toArray(new String[0]));
			}
			// The dialog never fires the 'complete' event that Titanium's email dialog sends with
			// its result.
			opener.app.startActivity(mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	static Intent mailIntent() {
		return new Intent(Intent.ACTION_SEND).setType("message/rfc822");
	}

	/**
	 * Closing only takes the window off its tab's stack; no 'close' event is fired, as it is for
	 * Titanium's windows.
	 */
	void close() {
		if (tab != null) {
			tab.stack.remove(this);
			tab = null;
		}
	}

	/** A tap: 'click' goes to this view, then to each parent up to its row or window, then to the row's table. */
	public void click() {
		// This event lacks the x and y coordinates that Titanium's click events carry.
		Scriptable event = TiScriptRunner.newObject();
		event.put("source", event, this);
		TiViewProxy row = this;
		while (row != null && !row.type.equals("TableViewRow")) {
			row = row.parent;
		}
		if (row != null && row.table != null) {
			event.put("row", event, row);
			event.put("rowData", event, row);
			event.put("index", event, row.table.rows().indexOf(row));
		}
		for (TiViewProxy view = this; view != null; view = view.parent) {
			view.fireEvent("click", event);
		}
		if (row != null && row.table != null) {
			row.table.fireEvent("click", event);
		}
	}

	/** Typing a text in a search bar and pressing return. */
	public void submit(String text) {
		set("value", text);
		Scriptable event = TiScriptRunner.newObject();
		event.put("value", event, text);
		fireEvent("return", event);
	}

	/** Pressing the button of that index in a shown alert dialog. */
	public void press(int index) {
		setVisible(false);
		Scriptable event = TiScriptRunner.newObject();
		event.put("index", event, index);
		fireEvent("click", event);
	}
}
