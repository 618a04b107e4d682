/* Stand-in for Titanium Mobile's Ti.Analytics module: no script of this application calls into it. */
package ti.modules.titanium.analytics;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class AnalyticsModule extends KrollModule {
	public AnalyticsModule(TiContext tiContext) {
		super(tiContext);
	}
}
