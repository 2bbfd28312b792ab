/*
 * Builds a multipart/form-data POST body by hand. Each map entry becomes a text part, an optional
 * stream becomes one file part, and a closing boundary ends the body. The result is whether the
 * response code was 200.
 */
package com.velnevio.amp2014.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts a multipart form, with a file part when a stream is given.
 */
public class FormUploader {

	private static final String BOUNDARY = "----amp2014FormBoundary";
	private static final String LINE_END = "\r\n";

	/**
	 * Returns true when the server answers HTTP 200; any failure gives false.
	 */
	public static boolean postForm(String url, Map<String, String> fields, InputStream fis) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			for (Map.Entry<String, String> field : fields.entrySet()) {
				out.writeBytes("--" + BOUNDARY + LINE_END);
				out.writeBytes("Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END + LINE_END);
				// Values are sent as UTF-8 bytes, while headers go through writeBytes, which keeps
				// only the low byte of each char. A null value is sent as the text "null" by
				// String.valueOf.
				out.write(String.valueOf(field.getValue()).getBytes("UTF-8"));
				out.writeBytes(LINE_END);
			}
			if (fis != null) {
				out.writeBytes("--" + BOUNDARY + LINE_END);
				out.writeBytes("Content-Disposition: form-data; name=\"audioFile\"; filename=\"audio.3gp\"" + LINE_END);
				out.writeBytes("Content-Type: application/octet-stream" + LINE_END + LINE_END);
				byte[] buffer = new byte[4096];
				int read;
				// Copies in 4096-byte chunks until read returns -1. The stream is never closed
				// here, so the caller still owns it.
				while ((read = fis.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				out.writeBytes(LINE_END);
			}
			// The boundary with two trailing dashes is the closing delimiter the multipart format
			// requires after the last part.
			out.writeBytes("--" + BOUNDARY + "--" + LINE_END);
			out.close();
			// Reading the response code sends the request and waits for the answer. Any status
			// other than 200, redirects included, gives false.
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Runs on success and on IOException alike, so the connection is released either way.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
