/*
 * Stand-in for Titanium Mobile's Ti.Facebook: a sign-in service is not rebuilt. authorize() signs in at once
 * and then fires 'login'; requestWithGraphPath keeps the post and calls back {success: true}.
 */
package ti.modules.titanium.facebook;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import ti.modules.titanium.ui.UIModule;
import android.os.Handler;
import android.os.Looper;

public class FacebookModule extends KrollModule {
	/** A request made with requestWithGraphPath. */
	public record Post(String path, Scriptable params, String method) {
	}

	private final List<Post> posts = new ArrayList<Post>();

	public FacebookModule(TiContext tiContext) {
		super(tiContext);
		set("loggedIn", false);
		method("authorize", (cx, scope, self, args) -> {
			set("loggedIn", true);
			new Handler(Looper.getMainLooper()).post(() -> fireEvent("login", TiScriptRunner.newObject()));
			return null;
		});
		method("createLoginButton", (cx, scope, self, args) -> tiContext.app.getModule(UIModule.class)
				.create("LoginButton", TiContext.of(self), args[0]));
		method("requestWithGraphPath", (cx, scope, self, args) -> {
			posts.add(new Post(Context.toString(args[0]), (Scriptable) args[1], Context.toString(args[2])));
			// The callback gets only success: true, whereas Titanium's event also carries the
			// result text and path.
			Scriptable result = TiScriptRunner.newObject();
			result.put("success", result, true);
			TiScriptRunner.call((Callable) args[3], this, result);
			return null;
		});
	}

	public List<Post> posts() {
		return new ArrayList<Post>(posts);
	}
}
