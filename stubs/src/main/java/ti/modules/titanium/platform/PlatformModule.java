/* Stand-in for Titanium Mobile's Ti.Platform, written from this project's calls: the device's values, openURL. */
package ti.modules.titanium.platform;

import java.util.Locale;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;

public class PlatformModule extends KrollModule {
	public PlatformModule(TiContext tiContext) {
		super(tiContext);
		// address, netmask, availableMemory and locale are read once, when the module is built,
		// whereas Titanium reads them each time a script asks for them.
		WifiManager wifi = (WifiManager) tiContext.app.getSystemService(android.content.Context.WIFI_SERVICE);
		DisplayMetrics metrics = tiContext.app.getResources().getDisplayMetrics();
		set("osname", "android");
		set("ostype", System.getProperty("os.arch").contains("64") ? "64bit" : "32bit");
		set("version", Build.VERSION.RELEASE);
		set("name", "android");
		set("model", Build.MODEL);
		set("processorCount", Runtime.getRuntime().availableProcessors());
		set("architecture", System.getProperty("os.arch"));
		set("address", ip(wifi.getConnectionInfo().getIpAddress()));
		set("netmask", ip(wifi.getDhcpInfo() == null ? 0 : wifi.getDhcpInfo().netmask));
		set("availableMemory", (double) Runtime.getRuntime().freeMemory());
		set("locale", Locale.getDefault().getLanguage());
		// Only platformWidth and platformHeight are set; Titanium's displayCaps also gives
		// density, dpi and logicalDensityFactor.
		Scriptable displayCaps = TiScriptRunner.newObject();
		displayCaps.put("platformWidth", displayCaps, metrics.widthPixels);
		displayCaps.put("platformHeight", displayCaps, metrics.heightPixels);
		set("displayCaps", displayCaps);
		method("openURL", (cx, scope, self, args) -> {
			tiContext.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Context.toString(args[0])))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return null;
		});
	}

	private static String ip(int address) {
		return (address & 255) + "." + (address >> 8 & 255) + "." + (address >> 16 & 255) + "." + (address >> 24 & 255);
	}
}
