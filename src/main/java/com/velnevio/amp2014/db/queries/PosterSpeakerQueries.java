package com.velnevio.amp2014.db.queries;

import com.velnevio.amp2014.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Finds the event's poster presenters whose name holds the search text, sorted by name.
 */
public final class PosterSpeakerQueries {

	public static List search(DatabaseHelper helper, CharSequence search, Map<String, String> params) throws SQLException {
		return SpeakerQueries.searchByName(helper.getPosterSpeakerDao(), search, params);
	}
}
