/* Stand-in for Titanium Mobile's TiRootActivity: the launcher activity, which starts the runtime and app.js. */
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

public class TiRootActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TiApplication) getApplication()).launch();
	}
}
