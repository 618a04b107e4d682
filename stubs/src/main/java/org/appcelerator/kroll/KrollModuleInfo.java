/* Stand-in for Titanium Mobile's KrollModuleInfo: the description of a module that require(id) can load. */
package org.appcelerator.kroll;

public class KrollModuleInfo {
	private final String id;

	public KrollModuleInfo(String name, String id, String guid, String version, String description, String author,
			String license, String copyright) {
		// Only the id is kept, unlike Titanium's class.
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
