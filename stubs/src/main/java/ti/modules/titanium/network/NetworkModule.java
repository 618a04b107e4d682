/* Stand-in for the Network module. */
package ti.modules.titanium.network;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class NetworkModule extends KrollModule {
	public NetworkModule(TiContext tiContext) {
		super(tiContext);
	}
}
