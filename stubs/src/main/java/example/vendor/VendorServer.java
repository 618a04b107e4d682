/*
 * Stand-in for the vendor's web server (Ti.App.site), which can't be had: a JDK HttpServer on loopback, on any
 * free port, serving the handlers the scripts call. It keeps what it is sent, for whoever plays the user.
 * By hand: mvn -B -q compile exec:java -Dexec.mainClass=example.vendor.VendorServer
 */
package example.vendor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class VendorServer {
	private final HttpServer server;
	private final List<Map<String, String>> mails = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final List<String> downloads = Collections.synchronizedList(new ArrayList<String>());

	private VendorServer(File packs) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/Handlers/send_mail.ashx", exchange -> {
			mails.add(form(new String(body(exchange), StandardCharsets.UTF_8)));
			reply(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
		});
		// No SMS gateway here: the message is kept, and a number that is not + and digits is refused.
		server.createContext("/Handlers/share_global.ashx", exchange -> {
			Map<String, String> message = query(exchange);
			if (!String.valueOf(message.get("phone")).matches("\\+[0-9]+")) {
				reply(exchange, 400, new byte[0]);
				return;
			}
			messages.add(message);
			String desc = "Your SMS to " + message.get("receiver") + " (" + message.get("phone") + ", " + message.get("country")
					+ ") was sent.";
			reply(exchange, 200, ("{\"desc\": \"" + desc.replace("\"", "\\\"") + "\"}").getBytes(StandardCharsets.UTF_8));
		});
		// The pack named by the receipt's productId (its last part is the language), zipped, part n of m.
		server.createContext("/Handlers/download_lang.ashx", exchange -> {
			Map<String, String> query = query(exchange);
			String receipt = new String(body(exchange), StandardCharsets.UTF_8);
			Matcher product = Pattern.compile("\"productId\"\\s*:\\s*\"([^\"]*)\"").matcher(receipt);
			File pack = product.find() ? new File(packs, product.group(1).substring(product.group(1).lastIndexOf('.') + 1)) : null;
			if (pack == null || !pack.isDirectory()) {
				reply(exchange, 404, new byte[0]);
				return;
			}
			downloads.add(pack.getName() + " " + query.get("part") + "/" + query.get("of") + " " + receipt);
			byte[] zip = zip(pack);
			int part = Integer.parseInt(query.get("part")), of = Integer.parseInt(query.get("of"));
			int size = (zip.length + of - 1) / of;
			reply(exchange, 200, Arrays.copyOfRange(zip, Math.min(zip.length, (part - 1) * size), Math.min(zip.length, part * size)));
		});
	}

	/** Starts the server; packs holds a folder a language pack (stubs/packs). */
	public static VendorServer start(File packs) throws IOException {
		VendorServer vendor = new VendorServer(packs);
		vendor.server.start();
		return vendor;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Vendor server stand-in at " + start(new File(args.length > 0 ? args[0] : "stubs/packs")).url() + " (set the app property 'site' to it)");
	}

	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The mails posted to send_mail.ashx, oldest first: their form fields (subject, msg). */
	public List<Map<String, String>> mails() {
		return new ArrayList<Map<String, String>>(mails);
	}

	/** The messages sent through share_global.ashx, oldest first: phone, receiver, country, country_code, app_id... */
	public List<Map<String, String>> messages() {
		return new ArrayList<Map<String, String>>(messages);
	}

	/** The parts downloaded, oldest first, as "<lang> <part>/<of> <receipt>". */
	public List<String> downloads() {
		return new ArrayList<String>(downloads);
	}

	static byte[] zip(File pack) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			File[] files = pack.listFiles();
			Arrays.sort(files);
			for (File file : files) {
				zip.putNextEntry(new ZipEntry(file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
			}
		}
		return bytes.toByteArray();
	}

	/** The query's fields, decoded as a web server does: a '+' is a space. */
	static Map<String, String> query(HttpExchange exchange) {
		return form(exchange.getRequestURI().getRawQuery());
	}

	static Map<String, String> form(String encoded) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String pair : encoded.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	static byte[] body(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return in.readAllBytes();
		}
	}

	static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
