/*
 * Stand-in for Titanium Mobile's file proxy, written from this project's calls: a real file of the app's
 * folder, or a read-only one of the bundled Resources (file:///android_asset/...). Doubled separators are
 * tolerated; nativePath is a path the runtime takes back.
 */
package ti.modules.titanium.filesystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiBlob;
import org.mozilla.javascript.Context;

import android.content.res.AssetManager;

public class FileProxy extends KrollProxy {
	static final String ASSETS = "file:///android_asset/";
	private final AssetManager assets;
	private final String path;

	FileProxy(android.content.Context app, String joined) {
		assets = app.getAssets();
		String scheme = joined.startsWith("file://") ? "file://" : "";
		path = scheme + joined.substring(scheme.length()).replaceAll("/{2,}", "/");
		set("nativePath", path);
		// Only these methods exist, with nativePath the one property; Titanium's file also has
		// getDirectoryListing, rename, name, size and more.
		method("exists", (cx, scope, self, args) -> exists());
		method("read", (cx, scope, self, args) -> read());
		method("write", (cx, scope, self, args) -> write(args[0], args.length > 1 && Context.toBoolean(args[1])));
		method("createDirectory", (cx, scope, self, args) -> file().mkdirs());
		method("createFile", (cx, scope, self, args) -> {
			try {
				return file().createNewFile();
			} catch (IOException e) {
				return false;
			}
		});
		method("deleteFile", (cx, scope, self, args) -> file().delete());
		method("move", (cx, scope, self, args) -> file().renameTo(new File(Context.toString(args[0]))));
	}

	private boolean isAsset() {
		return path.startsWith(ASSETS);
	}

	private String asset() {
		return path.substring(ASSETS.length()).replaceAll("/$", "");
	}

	private File file() {
		return new File(isAsset() ? "/nonexistent" : path);
	}

	private boolean exists() {
		if (!isAsset()) {
			return file().exists();
		}
		try (InputStream in = assets.open(asset())) {
			return true;
		} catch (IOException e) {
			try {
				return assets.list(asset()).length > 0;
			} catch (IOException notThere) {
				return false;
			}
		}
	}

	/** The file's contents as a blob, or null when there is no such file. */
	private TiBlob read() {
		try (InputStream in = isAsset() ? assets.open(asset()) : new FileInputStream(file())) {
			return new TiBlob(in.readAllBytes());
		} catch (IOException e) {
			return null;
		}
	}

	private boolean write(Object data, boolean append) {
		byte[] bytes = data instanceof TiBlob ? ((TiBlob) data).getBytes()
				: Context.toString(data).getBytes(StandardCharsets.UTF_8);
		try (FileOutputStream out = new FileOutputStream(file(), append)) {
			out.write(bytes);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
