/*
 * Fetches the booth's share link on AsyncTask's background thread, then on the UI thread stores it
 * as the booth's bitly value and saves the booth row. An empty or failed answer leaves the booth
 * unchanged.
 */
package com.velnevio.amp2014;

import android.os.AsyncTask;

import com.velnevio.amp2014.utils.BooleanStrings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;

/**
 * Asks the event server for the booth's short share link and stores it on the booth and in its
 * row.
 */
final class ShareLinkTask extends AsyncTask<String, Void, String> {

	final BoothDisplayActivity activity;

	ShareLinkTask(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... urls) {
		HttpURLConnection connection = null;
		try {
			// Only the first URL passed to execute is used.
			connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// Any status other than 200 counts as no link.
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			// Only the first line of the body is taken as the link.
			String link = reader.readLine();
			reader.close();
			return link;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String link) {
		// Covers a null result from a failed request as well as an empty answer.
		if (BooleanStrings.isEmpty(link)) {
			return;
		}
		// Trimmed so that trailing spaces from the server are not stored.
		activity.boothData.setBitly(link.trim());
		try {
			activity.dao.update(activity.boothData);
		} catch (SQLException e) {
			// A failed save still leaves the link on the booth object in memory.
			e.printStackTrace();
		}
	}
}
