/* Stand-in for the Media module. */
package ti.modules.titanium.media;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class MediaModule extends KrollModule {
	public MediaModule(TiContext tiContext) {
		super(tiContext);
	}
}
