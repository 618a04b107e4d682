/* Stand-in for Titanium Mobile's Ti.Utils module: no script of this application calls into it. */
package ti.modules.titanium.utils;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

/**
 * Ti.Utils's methods, such as base64encode and md5HexDigest, are absent here.
 */
public class UtilsModule extends KrollModule {
	public UtilsModule(TiContext tiContext) {
		super(tiContext);
	}
}
