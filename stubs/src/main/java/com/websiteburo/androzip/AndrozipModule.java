/* Stand-in for the Androzip module. */
package com.websiteburo.androzip;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;

public class AndrozipModule extends KrollModule {
	public AndrozipModule(TiContext tiContext) {
		super(tiContext);
	}
}
