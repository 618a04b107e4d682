/*
 * Stand-in for the in-app billing module (require('ti.inappbilling')): the store's billing service is not
 * rebuilt. requestPurchase answers as the store does, later, with the module event 'purchaseStateChanged':
 * 'canceled' (unpaid), unless a test's own call to markPurchased named that product; then 'purchased', with
 * signedData, the receipt, a JSON text naming the product.
 */
package ti.inappbilling;

import java.util.HashSet;
import java.util.Set;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import android.os.Handler;
import android.os.Looper;

public class InappbillingModule extends KrollModule {
	private final Set<String> purchased = new HashSet<String>();

	public InappbillingModule(TiContext tiContext) {
		super(tiContext);
		method("requestPurchase", (cx, scope, self, args) -> {
			Scriptable request = (Scriptable) args[0];
			String productId = Context.toString(request.get("productId", request));
			new Handler(Looper.getMainLooper()).post(() -> {
				Scriptable event = TiScriptRunner.newObject();
				event.put("productId", event, productId);
				event.put("purchaseState", event, purchased.contains(productId) ? "purchased" : "canceled");
				if (purchased.contains(productId)) {
					event.put("signedData", event, "{\"productId\":\"" + productId + "\",\"purchaseState\":0}");
				}
				fireEvent("purchaseStateChanged", event);
			});
			return null;
		});
	}

	/** For a test only: the store will answer that this product was bought. */
	public void markPurchased(String productId) {
		purchased.add(productId);
	}
}
