// Stand-in for the conference's event server, used by tests: reads a request's query and form fields.
package eventserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Query parameters and multipart/form-data fields of one request, together. Text parts are decoded
 * as UTF-8; a file part is kept as its bytes in an ISO-8859-1 String, its filename in fileNames.
 */
final class Form {

	private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
	private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");

	final Map<String, String> fields = new LinkedHashMap<>();
	final Map<String, String> fileNames = new HashMap<>();

	static Form read(HttpExchange exchange) throws IOException {
		Form form = new Form();
		form.addQuery(exchange.getRequestURI().getRawQuery());
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		Matcher boundary = BOUNDARY.matcher(type);
		if (type.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
			form.addMultipart(new String(body, StandardCharsets.ISO_8859_1), boundary.group(1));
		}
		return form;
	}

	private void addQuery(String raw) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	// Parts lie between "--boundary" lines; each has headers, a blank line, then its content.
	private void addMultipart(String body, String boundary) {
		String delimiter = "--" + boundary;
		int pos = body.indexOf(delimiter);
		while (pos >= 0 && !body.startsWith("--", pos + delimiter.length())) {
			int headersStart = body.indexOf("\r\n", pos) + 2;
			int contentStart = body.indexOf("\r\n\r\n", headersStart - 2) + 4;
			int next = body.indexOf("\r\n" + delimiter, contentStart);
			if (headersStart < 2 || contentStart < 4 || next < 0) {
				return;
			}
			String headers = body.substring(headersStart, contentStart);
			String content = body.substring(contentStart, next);
			Matcher name = NAME.matcher(headers);
			if (name.find()) {
				Matcher fileName = FILENAME.matcher(headers);
				if (fileName.find()) {
					fields.put(name.group(1), content);
					fileNames.put(name.group(1), fileName.group(1));
				} else {
					fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
			pos = next + 2;
		}
	}
}
