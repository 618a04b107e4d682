/*
 * Stand-in for Titanium Mobile's Ti.Network, written from this project's calls: online asks Android's
 * ConnectivityManager; createHTTPClient makes a client that does real HTTP.
 */
package ti.modules.titanium.network;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.Scriptable;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkModule extends KrollModule {
	public NetworkModule(TiContext tiContext) {
		super(tiContext);
		// Ti.Network's networkType and networkTypeName properties and its NETWORK_ constants are
		// absent in this stub.
		method("createHTTPClient", (cx, scope, self, args) -> new HTTPClientProxy());
	}

	@Override
	public Object get(String name, Scriptable start) {
		if (name.equals("online")) {
			ConnectivityManager connectivity = (ConnectivityManager) tiContext.app
					.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = connectivity.getActiveNetworkInfo();
			return network != null && network.isConnected();
		}
		return super.get(name, start);
	}
}
