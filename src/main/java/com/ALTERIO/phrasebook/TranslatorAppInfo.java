/*
 * Supplies fixed application metadata to the Titanium runtime and, when constructed, writes the
 * runtime system properties for this build.
 */
package com.ALTERIO.phrasebook;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiProperties;

public final class TranslatorAppInfo implements ITiAppInfo {
	private static final String LCAT = "AppInfo";

	/**
	 * Constructing this object changes settings as a side effect: fast development is turned off,
	 * Rhino is chosen as the JavaScript runtime, and the deploy type is set to production.
	 */
	public TranslatorAppInfo(TiApplication app) {
 		TiProperties systemProperties = app.getSystemProperties();
		systemProperties.setBool("ti.android.fastdev", false);
		systemProperties.setString("ti.android.runtime","rhino");
		systemProperties.setString("ti.deploytype", "production");
	}

	@Override
	public String getId() {
		return "com.ALTERIO.phrasebook";
	}

	@Override
	public String getName() {
		return "Translator";
	}

	@Override
	public String getVersion() {
		return "1.0.0.2";
	}

	@Override
	public String getPublisher() {
		return "Example Vendor";
	}

	@Override
	public String getUrl() {
		return "http://www.vendor.example";
	}

	@Override
	public String getCopyright() {
		return "Example Vendor";
	}

	@Override
	public String getDescription() {
		return "Multilingual Dictionary - English";
	}

	@Override
	public String getIcon() {
		return "appicon.png";
	}

	/**
	 * Analytics is reported as off. Every getter returns a constant, so its value is the same on
	 * each call.
	 */
	@Override
	public boolean isAnalyticsEnabled() {
		return false;
	}

	@Override
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public boolean isNavBarHidden() {
		return false;
	}
}
