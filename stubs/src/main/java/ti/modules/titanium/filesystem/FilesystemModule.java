/*
 * Stand-in for Titanium Mobile's Ti.Filesystem, written from this project's calls: the bundled Resources
 * (read-only, from the assets), the app's files folder, and getFile(part, ...) joining its parts with '/'.
 */
package ti.modules.titanium.filesystem;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.Context;

public class FilesystemModule extends KrollModule {
	public FilesystemModule(TiContext tiContext) {
		super(tiContext);
		set("resourcesDirectory", FileProxy.ASSETS + "Resources/");
		set("applicationDataDirectory", tiContext.app.getFilesDir().getAbsolutePath() + "/");
		// Only getFile is provided; Ti.Filesystem's other methods, such as createTempFile, are
		// absent in this stub.
		method("getFile", (cx, scope, self, args) -> {
			StringBuilder path = new StringBuilder();
			for (Object part : args) {
				path.append('/').append(Context.toString(part));
			}
			return new FileProxy(tiContext.app, path.substring(1));
		});
	}
}
