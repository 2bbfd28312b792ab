package com.velnevio.amp2014.net;

import android.content.Context;

import com.velnevio.amp2014.dataset.Conference;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the downloaders of one conference's data, and plain GET requests to the event server.
 */
public class NetworkUtils {

	protected final Context context;
	protected final Conference conference;

	public NetworkUtils(Context context, Conference conference) {
		this.context = context;
		this.conference = conference;
	}

	public String getEventId() {
		return conference.getEventId();
	}

	/**
	 * GETs the URL and parses its body with a namespace-aware SAX parser.
	 */
	public void fetch(String url, DefaultHandler handler) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, handler);
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * GETs the URL; true when the server answers HTTP 200. The tag names the request in the log.
	 */
	public static boolean sendRequest(String url, String tag) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			System.err.println(tag + ": " + e);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
