package com.velnevio.amp2014.db.queries;

import com.velnevio.amp2014.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Finds the event's speakers whose name holds the search text, sorted by name.
 */
public final class SpeakerQueries {

	public static List search(DatabaseHelper helper, CharSequence search, Map<String, String> params) throws SQLException {
		return searchByName(helper.getSpeakerDao(), search, params);
	}

	/**
	 * The rows whose columns equal the params and whose name holds the search text (null: any
	 * name), sorted by name.
	 */
	static List searchByName(Dao dao, CharSequence search, Map<String, String> params) throws SQLException {
		QueryBuilder qb = dao.queryBuilder();
		Where w = qb.where();
		w.isNotNull("name");
		for (Map.Entry<String, String> param : params.entrySet()) {
			w.and().eq(param.getKey(), new SelectArg(param.getValue()));
		}
		if (search != null) {
			w.and().like("name", new SelectArg("%" + search + "%"));
		}
		qb.orderByRaw("name COLLATE NOCASE");
		return dao.query(qb.prepare());
	}
}
