/*
 * A JUnit rule that each test class holds as a field. Around each test it starts and stops the
 * vendor server, and it throws on the first TiScriptRunner log entry. Tests chain launch, install,
 * tap and search; each acts on the UI module's current window and then runs the main looper so the
 * scripted reactions finish first. Reads walk the TiViewProxy tree of children and table rows:
 * views collects by type, texts turns views into lines, and rows, find and screen build on these
 * two.
 */
package com.ALTERIO.phrasebook;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiScriptRunner;
import org.junit.rules.ExternalResource;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import example.vendor.VendorServer;
import ti.modules.titanium.ui.TiViewProxy;
import ti.modules.titanium.ui.UIModule;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

/**
 * Plays the user of the app under Robolectric: launches it, reads the screen, taps what it shows. As a rule
 * of a test, it runs the vendor server stand-in and points the app property 'site' at it, and fails the test
 * when a script error reached the runtime.
 */
public class User extends ExternalResource {
	/**
	 * The application Robolectric built for this test. Properties, the files folder and modules
	 * all come from it.
	 */
	public final TranslatorApplication app = (TranslatorApplication) RuntimeEnvironment.getApplication();
	public VendorServer server;

	@Override
	protected void before() throws IOException {
		server = VendorServer.start(new File("stubs/packs"));
		// Stored before any launch, so the app's requests go to this server.
		properties().edit().putString("site", server.url()).commit();
	}

	@Override
	protected void after() {
		// The loop throws on the first entry, so only the first script error is reported.
		server.stop();
		for (ShadowLog.LogItem error : ShadowLog.getLogsForTag("TiScriptRunner")) {
			throw new AssertionError("A script error reached the runtime: " + error.msg);
		}
	}

	public SharedPreferences properties() {
		// Mode 0 is MODE_PRIVATE. The app keeps its properties in this titanium file, for example
		// RaterData, favorites and selectedLang.
		return app.getSharedPreferences("titanium", 0);
	}

	/** Installs a language pack of the server stand-in as a finished download would, and chooses it. */
	public User install(String lang) throws IOException {
		// Copies each file of the pack flat into files/lang. Files.copy without options throws if
		// a target exists, and a missing pack folder makes listFiles return null.
		File pack = new File("stubs/packs", lang), into = new File(app.getFilesDir(), lang);
		into.mkdirs();
		for (File file : pack.listFiles()) {
			Files.copy(file.toPath(), new File(into, file.getName()).toPath());
		}
		// Only chooses the language, so call it before launch for the launch to read it.
		properties().edit().putString("selectedLang", lang).commit();
		return this;
	}

	public User launch() {
		// Each call builds a new activity, so a second call in a test is a relaunch over the same
		// files and properties.
		Robolectric.buildActivity(TranslatorActivity.class).setup();
		idle();
		return this;
	}

	/** Taps the tab of that index. */
	public void showTab(int index) {
		// setActiveTab is a script method, so it runs in an entered Rhino context, which is always
		// exited, even when the call throws.
		Context cx = TiScriptRunner.enter();
		try {
			ScriptableObject.callMethod(ui().getTabGroup(), "setActiveTab", new Object[] { index });
		} finally {
			Context.exit();
		}
	}

	/** Installs an app that handles mail. */
	public void installMailApp() {
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "example.mail";
		mail.activityInfo.name = "example.mail.Compose";
		// Answers the query for ACTION_SEND of type message/rfc822. Without it, the app alerts
		// instead of starting a mail.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mail);
	}

	/** The next activity the app started, or null. */
	public Intent started() {
		// Each call removes the intent it returns, so the next call gives the following intent or
		// null.
		return shadowOf(app).getNextStartedActivity();
	}

	public void idle() {
		// Runs every task that is due now on the paused main looper. Delayed tasks wait for
		// waitFor, which also moves the clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void waitFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public <T extends org.appcelerator.kroll.KrollModule> T module(Class<T> type) {
		return app.getModule(type);
	}

	public UIModule ui() {
		return module(UIModule.class);
	}

	public TiViewProxy window() {
		return ui().currentWindow();
	}

	/** Runs JavaScript in the open window's context and gives its result as text. */
	public String eval(String script) {
		Context cx = TiScriptRunner.enter();
		try {
			// The script runs in the current window's scope, so globals such as css and Logger are
			// visible. Context.toString gives null or undefined as text.
			return Context.toString(cx.evaluateString(window().context().getScope(), script, "test", 1, null));
		} finally {
			Context.exit();
		}
	}

	public static String text(TiViewProxy view) {
		// A label gives its text, a search bar its hint, and any other view its title. The result
		// is trimmed, and null stays null.
		String text = view.string(view.type.equals("Label") ? "text" : view.type.equals("SearchBar") ? "hintText" : "title");
		return text == null ? null : text.trim();
	}

	/** The text of the views in order, a table's rows included, one line a view or row. */
	public List<String> texts(TiViewProxy view) {
		List<String> lines = new ArrayList<String>();
		// A hidden view drops its whole subtree, rows included.
		if (!view.isVisible()) {
			return lines;
		}
		String text = text(view);
		// A window's title is skipped, so screen can print it once on its own line.
		if (text != null && !view.type.equals("Window")) {
			lines.add(text);
		}
		for (TiViewProxy child : view.children()) {
			lines.addAll(texts(child));
		}
		// Each row with text becomes one line, with its texts joined by " | ", so labels Please
		// and Bitte give Please | Bitte. Rows without text are dropped.
		for (TiViewProxy row : view.rows()) {
			if (!texts(row).isEmpty()) {
				lines.add(String.join(" | ", texts(row)));
			}
		}
		return lines;
	}

	/** The rows with text of the last table in the open window (the one drawn on top). */
	public List<String> rows() {
		// A window with no table throws IndexOutOfBoundsException here.
		List<TiViewProxy> tables = views(window(), "TableView");
		return texts(tables.get(tables.size() - 1));
	}

	/** The views of a type under a view, in order, rows included. */
	public static List<TiViewProxy> views(TiViewProxy view, String type) {
		List<TiViewProxy> found = new ArrayList<TiViewProxy>();
		if (view.type.equals(type)) {
			found.add(view);
		}
		for (TiViewProxy child : view.children()) {
			found.addAll(views(child, type));
		}
		for (TiViewProxy row : view.rows()) {
			found.addAll(views(row, type));
		}
		return found;
	}

	/** The last label on screen that shows this text (the one drawn on top). */
	public TiViewProxy find(String text) {
		return find(text, "Label");
	}

	public TiViewProxy find(String text, String type) {
		// Keeps the last match in tree order. If nothing matches, the test fails with the screen
		// text attached.
		TiViewProxy found = null;
		for (TiViewProxy view : views(window(), type)) {
			if (text.equals(text(view))) {
				found = view;
			}
		}
		if (found == null) {
			throw new AssertionError("Not on screen: " + text + "\n" + screen());
		}
		return found;
	}

	public void tap(String text) {
		// Idling after the click lets the handler and anything it posts finish before the screen
		// is read.
		find(text).click();
		idle();
	}

	public void tapButton(String title) {
		find(title, "Button").click();
		idle();
	}

	public void search(String text) {
		// The text goes to the first search bar in the open window.
		views(window(), "SearchBar").get(0).submit(text);
		idle();
	}

	public List<String> alerts() {
		List<String> messages = new ArrayList<String>();
		for (TiViewProxy dialog : ui().dialogs()) {
			messages.add(dialog.string("message"));
		}
		return messages;
	}

	public String screen() {
		List<String> tabs = new ArrayList<String>();
		TiViewProxy group = ui().getTabGroup();
		for (TiViewProxy view : group.stack()) {
			tabs.add(view.string("title"));
		}
		// Tab titles come from the tab group's stack in order, so the first line reads, for
		// example, Tabs: Categories | More | Languages.
		StringBuilder out = new StringBuilder("Tabs: " + String.join(" | ", tabs) + "\nWindow: " + window().string("title") + "\n");
		for (String line : texts(window())) {
			out.append("  ").append(line).append('\n');
		}
		for (String alert : alerts()) {
			out.append("Alert: ").append(alert).append('\n');
		}
		return out.toString();
	}
}
