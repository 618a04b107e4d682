/* Stand-in for Titanium Mobile's Ti.Locale module: no script of this application calls into it. */
package ti.modules.titanium.locale;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

/**
 * Ti.Locale's getString is absent in this stub.
 */
public class LocaleModule extends KrollModule {
	public LocaleModule(TiContext tiContext) {
		super(tiContext);
	}
}
