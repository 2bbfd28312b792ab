// Stand-in for the conference's event server, used by tests: serves its endpoints on 127.0.0.1:443 (HTTPS) and :80 (HTTP).
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server per JVM; both ports serve the same paths. Each request's query and form fields (a
 * file part's bytes as an ISO-8859-1 string) are recorded under its path.
 */
public final class EventServer {

	private static final char[] PASSWORD = "changeit".toCharArray();
	private static final Pattern PART = Pattern.compile("(?s)name=\"([^\"]*)\"(; filename=\"[^\"]*\")?.*?\r\n\r\n(.*)\r\n");

	private static final Map<String, List<Map<String, String>>> RECEIVED = new LinkedHashMap<>();
	/** Uploaded notes by AccountID-EventID-CompanyID-BoothID, the exNote's notesID. */
	private static final Map<String, Map<String, String>> NOTES = new LinkedHashMap<>();

	private static HttpServer http;
	private static HttpsServer https;

	public static synchronized void start() throws Exception {
		if (http != null) {
			return;
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = EventServer.class.getResourceAsStream("/eventserver.p12")) {
			store.load(in, PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
		keys.init(store, PASSWORD);
		// Inside Robolectric Conscrypt is the first provider, and a SunJSSE server resets every connection.
		SSLContext ssl = SSLContext.getInstance("TLS", "Conscrypt");
		ssl.init(keys.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		for (HttpServer server : new HttpServer[] { https, http }) {
			server.createContext("/", EventServer::handle);
			server.start();
		}
	}

	/** Stops both listeners; stored notes and recordings are kept. */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			https.stop(0);
			http = null;
		}
	}

	public static synchronized List<Map<String, String>> received(String path) {
		return new ArrayList<>(RECEIVED.getOrDefault(path, List.of()));
	}

	public static synchronized void clear() {
		RECEIVED.clear();
		NOTES.clear();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> fields = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] keyValue = pair.split("=", 2);
			fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
		}
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String part : type.contains("boundary=") ? body.split(Pattern.quote("--" + type.split("boundary=")[1])) : new String[0]) {
			Matcher field = PART.matcher(part);
			if (field.find()) {
				String value = field.group(3);
				fields.put(field.group(1), field.group(2) != null ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		String answer;
		synchronized (EventServer.class) {
			RECEIVED.computeIfAbsent(path, p -> new ArrayList<>()).add(fields);
			switch (path) {
			case "/app/exhibitors/NotesPushWIthAudio.asp":
				String id = String.join("-", fields.get("AccountID"), fields.get("EventID"), fields.get("CompanyID"), fields.get("BoothID"));
				fields.put("UNIXstamp", String.valueOf(System.currentTimeMillis() / 1000));
				NOTES.merge(id, fields, (old, now) -> {
					now.putIfAbsent("audioFile", old.get("audioFile"));
					return now;
				});
				answer = "saved " + id;
				break;
			case "/app/exhibitors/ExNotesDocking2013-01.asp":
				answer = notesXml(fields.get("AccountID"), fields.get("EventID"));
				break;
			case "/app/share/ShareLink.asp":
				answer = "http://www.conference-app.example/s/" + sha256(query).substring(0, 8);
				break;
			case "/app/posters/PosterNotesPushWIthImage.asp":
			case "/app/exhibitors/SendExhibitorInfo.asp":
				answer = "received";
				break;
			default:
				answer = null;
			}
		}
		byte[] bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The exNotes document of the account's notes for the event; notes are synced on the server. */
	private static String notesXml(String account, String event) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><exNotes>");
		NOTES.forEach((id, note) -> {
			if (note.get("AccountID").equals(account) && note.get("EventID").equals(event)) {
				xml.append("<exNote>");
				String[] elements = { "notesID", id, "notesAccountID", account, "notesEventID", event, "notesClientID", note.get("ClientID"),
						"notesBoothID", note.get("BoothID"), "notesCompanyID", note.get("CompanyID"), "notesText", note.get("CompanyNotes"),
						"notesUNIXstamp", note.get("UNIXstamp"), "synced", "1" };
				for (int i = 0; i < elements.length; i += 2) {
					xml.append('<').append(elements[i]).append('>').append(String.valueOf(elements[i + 1]).replace("&", "&amp;").replace("<", "&lt;"))
							.append("</").append(elements[i]).append('>');
				}
				if (note.get("audioFile") != null) {
					xml.append("<notesAudioSize>").append(note.get("audioFile").length()).append("</notesAudioSize>");
				}
				xml.append("</exNote>");
			}
		});
		return xml.append("</exNotes>").toString();
	}

	private static String sha256(String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
