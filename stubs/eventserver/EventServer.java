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
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server per JVM, driven through static methods; host names are not checked and both ports
 * serve the same handlers. Every request is recorded under its path before it is answered.
 */
public final class EventServer {

	private static final char[] PASSWORD = "changeit".toCharArray();
	private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "eventserver");
		t.setDaemon(true);
		return t;
	});

	private static final Map<String, List<Map<String, String>>> RECEIVED = new HashMap<>();
	private static final NoteStore NOTES = new NoteStore();

	private static HttpServer http;
	private static HttpsServer https;

	/** Starts both listeners unless they are already running. */
	public static synchronized void start() throws Exception {
		if (http != null) {
			return;
		}
		SSLContext ssl = sslContext();
		HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer secure;
		try {
			secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		} catch (IOException e) {
			plain.stop(0);
			throw e;
		}
		secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] { secure, plain }) {
			server.createContext("/", EventServer::handle);
			server.setExecutor(POOL);
			server.start();
		}
		https = secure;
		http = plain;
	}

	/** Stops both listeners and releases their ports; stored notes and recordings are kept. */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			https.stop(0);
			http = null;
			https = null;
		}
	}

	/** The fields (query parameters and form fields) of each request received on path, in order. */
	public static List<Map<String, String>> received(String path) {
		synchronized (RECEIVED) {
			return new ArrayList<>(RECEIVED.getOrDefault(path, Collections.emptyList()));
		}
	}

	/** Forgets all stored notes and recorded requests. */
	public static void clear() {
		synchronized (RECEIVED) {
			RECEIVED.clear();
		}
		NOTES.clear();
	}

	// Inside Robolectric Conscrypt is the first provider and a SunJSSE server resets every connection.
	private static SSLContext sslContext() throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = EventServer.class.getResourceAsStream("/eventserver.p12")) {
			if (in == null) {
				throw new IOException("classpath resource /eventserver.p12 not found");
			}
			store.load(in, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(store, PASSWORD);
		SSLContext context = Security.getProvider("Conscrypt") != null
				? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			route(exchange);
		} catch (RuntimeException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static void route(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Form form = Form.read(exchange);
		synchronized (RECEIVED) {
			RECEIVED.computeIfAbsent(path, p -> new ArrayList<>()).add(Collections.unmodifiableMap(form.fields));
		}
		Map<String, String> f = form.fields;
		switch (path) {
		case "/app/exhibitors/NotesPushWIthAudio.asp":
			if (f.get("AccountID") == null || f.get("EventID") == null) {
				send(exchange, 400, "text/plain", "AccountID and EventID are required");
			} else {
				send(exchange, 200, "text/plain", "saved " + NOTES.save(form));
			}
			break;
		case "/app/exhibitors/ExNotesDocking2013-01.asp":
			send(exchange, 200, "text/xml", NOTES.xml(f.get("AccountID"), f.get("EventID")));
			break;
		case "/app/posters/PosterNotesPushWIthImage.asp":
			send(exchange, 200, "text/plain", "bookmark " + f.get("posterid") + " = " + f.get("posterBookmark"));
			break;
		case "/app/share/ShareLink.asp":
			String query = exchange.getRequestURI().getRawQuery();
			send(exchange, 200, "text/plain", "http://www.conference-app.example/s/" + sha256(query == null ? "" : query).substring(0, 8));
			break;
		case "/app/exhibitors/SendExhibitorInfo.asp":
			send(exchange, 200, "text/plain", "info for company " + f.get("CompanyID") + " sent to " + f.get("AccountEmail"));
			break;
		default:
			byte[] audio = path.startsWith(NoteStore.AUDIO_PATH) ? NOTES.audio(exchange.getRequestURI().getRawPath()) : null;
			if (audio != null) {
				send(exchange, 200, "application/octet-stream", audio);
			} else {
				send(exchange, 404, "text/plain", "not found: " + path);
			}
		}
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String sha256(String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
