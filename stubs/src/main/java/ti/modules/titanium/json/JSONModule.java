/* Stand-in for Titanium Mobile's Ti.JSON module: no script of this application calls into it. */
package ti.modules.titanium.json;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

/**
 * Ti.JSON's parse and stringify are absent in this stub.
 */
public class JSONModule extends KrollModule {
	public JSONModule(TiContext tiContext) {
		super(tiContext);
	}
}
