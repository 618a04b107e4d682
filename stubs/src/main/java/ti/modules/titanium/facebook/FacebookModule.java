/* Stand-in for the Facebook module. */
package ti.modules.titanium.facebook;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class FacebookModule extends KrollModule {
	public FacebookModule(TiContext tiContext) {
		super(tiContext);
	}
}
