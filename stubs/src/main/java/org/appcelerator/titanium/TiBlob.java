/* Stand-in for Titanium Mobile's TiBlob: bytes read from a file or a response, with text, length, toString(). */
package org.appcelerator.titanium;

import java.nio.charset.StandardCharsets;

import org.appcelerator.kroll.KrollProxy;
import org.mozilla.javascript.Scriptable;

public class TiBlob extends KrollProxy {
	private final byte[] bytes;

	public TiBlob(byte[] bytes) {
		this.bytes = bytes;
		method("toString", (cx, scope, self, args) -> text());
	}

	public byte[] getBytes() {
		return bytes;
	}

	public String text() {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/**
	 * Only text and length are served here; Titanium's blob also has mimeType.
	 */
	@Override
	public Object get(String name, Scriptable start) {
		if (name.equals("text")) {
			return text();
		}
		if (name.equals("length")) {
			return bytes.length;
		}
		return super.get(name, start);
	}
}
