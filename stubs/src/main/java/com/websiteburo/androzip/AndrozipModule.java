/*
 * Stand-in for the androzip module (require('com.websiteburo.androzip')), which can't be had:
 * extract(zipPath, destDir) unzips with java.util.zip and is done when it returns.
 */
package com.websiteburo.androzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.Context;

public class AndrozipModule extends KrollModule {
	public AndrozipModule(TiContext tiContext) {
		super(tiContext);
		method("extract", (cx, scope, self, args) -> {
			File into = new File(Context.toString(args[1]));
			try (ZipInputStream zip = new ZipInputStream(new FileInputStream(Context.toString(args[0])))) {
				for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
					File file = new File(into, entry.getName());
					if (entry.isDirectory()) {
						file.mkdirs();
					} else {
						file.getParentFile().mkdirs();
						try (OutputStream out = new FileOutputStream(file)) {
							zip.transferTo(out);
						}
					}
				}
			} catch (IOException e) {
				throw Context.throwAsScriptRuntimeEx(e);
			}
			return null;
		});
	}
}
