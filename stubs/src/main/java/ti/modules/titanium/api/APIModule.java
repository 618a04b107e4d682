/* Stand-in for Titanium Mobile's Ti.API module: no script of this application calls into it. */
package ti.modules.titanium.api;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

/**
 * Ti.API.info and the like are undefined here, unlike in Titanium.
 */
public class APIModule extends KrollModule {
	public APIModule(TiContext tiContext) {
		super(tiContext);
	}
}
