/* Stand-in for Titanium Mobile's Ti.XML module: no script of this application calls into it. */
package ti.modules.titanium.xml;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

/**
 * Ti.XML's parseString is absent in this stub.
 */
public class XMLModule extends KrollModule {
	public XMLModule(TiContext tiContext) {
		super(tiContext);
	}
}
