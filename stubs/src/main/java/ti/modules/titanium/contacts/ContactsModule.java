/* Stand-in for the Contacts module. */
package ti.modules.titanium.contacts;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class ContactsModule extends KrollModule {
	public ContactsModule(TiContext tiContext) {
		super(tiContext);
	}
}
