/* Stand-in for the Inappbilling module. */
package ti.inappbilling;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class InappbillingModule extends KrollModule {
	public InappbillingModule(TiContext tiContext) {
		super(tiContext);
	}
}
