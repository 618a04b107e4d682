/*
 * Sets up the Titanium application. onCreate installs the app info and the stylesheet. bootModules
 * registers the built-in modules eagerly and registers two extension modules only by descriptor.
 * requireModule then builds those extension modules on demand when the base lookup finds nothing.
 * Modules created either way end up in the shared modules list.
 */
package com.ALTERIO.phrasebook;

import com.websiteburo.androzip.AndrozipModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;

import ti.inappbilling.InappbillingModule;
import ti.modules.titanium.analytics.AnalyticsModule;
import ti.modules.titanium.android.AndroidModule;
import ti.modules.titanium.api.APIModule;
import ti.modules.titanium.app.AppModule;
import ti.modules.titanium.contacts.ContactsModule;
import ti.modules.titanium.facebook.FacebookModule;
import ti.modules.titanium.filesystem.FilesystemModule;
import ti.modules.titanium.json.JSONModule;
import ti.modules.titanium.locale.LocaleModule;
import ti.modules.titanium.media.MediaModule;
import ti.modules.titanium.network.NetworkModule;
import ti.modules.titanium.platform.PlatformModule;
import ti.modules.titanium.ui.UIModule;
import ti.modules.titanium.utils.UtilsModule;
import ti.modules.titanium.xml.XMLModule;

public final class TranslatorApplication extends TiApplication {
	private static final String TAG = "TranslatorApplication";

	@Override
	public void onCreate() {
		// The base onCreate runs first. The app info constructor then reads the system properties
		// from this application, and each field is assigned before the post step that follows it.
		super.onCreate();

		appInfo = new TranslatorAppInfo(this);
		postAppInfo();

		stylesheet = new ApplicationStylesheet();
		postOnCreate();
	}

	/**
	 * Adds fifteen built-in modules in a fixed order. The two addModuleInfo calls only publish
	 * descriptors for ti.inappbilling and com.websiteburo.androzip; no instance of either is
	 * created here.
	 */
	@Override
	protected void bootModules(TiContext tiContext) {
		modules.add(new LocaleModule(tiContext));
		modules.add(new AppModule(tiContext));
		modules.add(new AnalyticsModule(tiContext));
		modules.add(new APIModule(tiContext));
		modules.add(new XMLModule(tiContext));
		modules.add(new NetworkModule(tiContext));
		modules.add(new ContactsModule(tiContext));
		modules.add(new MediaModule(tiContext));
		modules.add(new PlatformModule(tiContext));
		modules.add(new JSONModule(tiContext));
		modules.add(new AndroidModule(tiContext));
		modules.add(new UtilsModule(tiContext));
		modules.add(new FacebookModule(tiContext));
		modules.add(new UIModule(tiContext));
		modules.add(new FilesystemModule(tiContext));
		KrollModule.addModuleInfo(new KrollModuleInfo("inappbilling", "ti.inappbilling", "3bdb4cb3-765b-41cc-8268-d8deb35ece07", "1.0", "In-App Billing Module", "Logical Labs", "Appcelerator Commercial License", "Copyright (c) 2010-2011 by Appcelerator,  Inc."));
		KrollModule.addModuleInfo(new KrollModuleInfo("androzip", "com.websiteburo.androzip", "fe69da60-ff54-47f3-94b5-eb2a4c08dadd", "0.1", "My module", "Your Name", "Specify your license", "Copyright (c) 2010 by Your Company"));
	}

	@Override
	public KrollModule requireModule(TiContext tiContext,
			KrollModuleInfo moduleInfo) {
		// The base lookup is tried first. The two extension ids are checked only when it yields
		// null.
		KrollModule module = super.requireModule(tiContext, moduleInfo);

		if (module == null) {
			String moduleId = moduleInfo.getId();
			// The two checks are independent, and an id that matches neither leaves module null,
			// which is returned as is. For example, com.websiteburo.androzip with no base result
			// creates an AndrozipModule.
			if ("ti.inappbilling" .equals(moduleId)) {
				module = new InappbillingModule(tiContext);
			}
			if ("com.websiteburo.androzip" .equals(moduleId)) {
				module = new AndrozipModule(tiContext);
			}

			// Only a newly created module is appended to modules. A module returned by the base
			// lookup is not added again here.
			if (module != null) {
				modules.add(module);
			}
		}
		return module;
	}
}
