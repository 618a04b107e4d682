/* Stand-in for Titanium Mobile's TiProperties: named values kept in Android's SharedPreferences. */
package org.appcelerator.titanium;

import android.content.Context;
import android.content.SharedPreferences;

public class TiProperties {
	private final SharedPreferences preferences;

	public TiProperties(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void setBool(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public void setString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * Only strings can be read back, unlike Titanium's class.
	 */
	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
}
