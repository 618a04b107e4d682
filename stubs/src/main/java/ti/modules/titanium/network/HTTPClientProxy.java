/*
 * Stand-in for Titanium Mobile's HTTP client, written from this project's calls: real HTTP with
 * HttpURLConnection, done in place, so onload, onerror and ondatastream (e.progress 0..1) run before send()
 * returns. Characters a URL can't hold are quoted, as the framework does; a dictionary is sent as a form; in onload, this is the client, with responseText and responseData.
 */
package ti.modules.titanium.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiBlob;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class HTTPClientProxy extends KrollProxy {
	private String method, url;
	private int timeout;

	/**
	 * Only open, setTimeout and send are defined; Titanium's client also has setRequestHeader,
	 * abort, and readyState with onreadystatechange, none of which this stub provides.
	 */
	HTTPClientProxy() {
		method("open", (cx, scope, self, args) -> {
			method = Context.toString(args[0]);
			url = quote(Context.toString(args[1]));
			return null;
		});
		method("setTimeout", (cx, scope, self, args) -> timeout = (int) Context.toNumber(args[0]));
		method("send", (cx, scope, self, args) -> {
			send(args.length > 0 ? args[0] : null);
			return null;
		});
	}

	private static String quote(String url) {
		StringBuilder quoted = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			quoted.append(c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0 ? String.valueOf((char) c) : String.format("%%%02X", c));
		}
		return quoted.toString();
	}

	private void send(Object data) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			if (data != null && !(data instanceof Undefined)) {
				byte[] body = body(data, connection);
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body);
				}
			}
			int status = connection.getResponseCode();
			set("status", status);
			if (status >= 400) {
				error("HTTP " + status);
				return;
			}
			byte[] response = read(connection);
			set("responseData", new TiBlob(response));
			set("responseText", new String(response, StandardCharsets.UTF_8));
			callback("onload", TiScriptRunner.newObject());
		} catch (IOException e) {
			error(e.toString());
		}
	}

	private static byte[] body(Object data, HttpURLConnection connection) throws IOException {
		if (data instanceof TiBlob) {
			return ((TiBlob) data).getBytes();
		}
		if (!(data instanceof Scriptable) || data instanceof NativeArray) {
			return Context.toString(data).getBytes(StandardCharsets.UTF_8);
		}
		Scriptable form = (Scriptable) data;
		StringBuilder encoded = new StringBuilder();
		for (Object key : form.getIds()) {
			encoded.append(encoded.length() > 0 ? "&" : "").append(URLEncoder.encode(key.toString(), StandardCharsets.UTF_8))
					.append('=').append(URLEncoder.encode(Context.toString(form.get(key.toString(), form)), StandardCharsets.UTF_8));
		}
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		return encoded.toString().getBytes(StandardCharsets.UTF_8);
	}

	private byte[] read(HttpURLConnection connection) throws IOException {
		int total = connection.getContentLength();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try (InputStream in = connection.getInputStream()) {
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				if (total > 0) {
					Scriptable event = TiScriptRunner.newObject();
					event.put("progress", event, (double) out.size() / total);
					callback("ondatastream", event);
				}
			}
		}
		return out.toByteArray();
	}

	private void error(String message) {
		Scriptable event = TiScriptRunner.newObject();
		event.put("error", event, message);
		callback("onerror", event);
	}

	private void callback(String name, Scriptable event) {
		Object handler = property(name);
		if (handler instanceof Callable) {
			TiScriptRunner.call((Callable) handler, this, event);
		}
	}
}
