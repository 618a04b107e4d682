/* Stand-in for Titanium Mobile's Ti.Android module: scripts only test that Ti.Android exists (it is the Android platform). */
package ti.modules.titanium.android;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class AndroidModule extends KrollModule {
	public AndroidModule(TiContext tiContext) {
		super(tiContext);
	}
}
