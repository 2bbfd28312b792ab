/*
 * Collects an event's booth categories. It loads every booth that has a non-null companyKeywords
 * and matches the given column filters, splits each keyword list on commas, and keeps one copy of
 * each entry.
 */
package com.velnevio.amp2014.db.queries;

import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.db.DatabaseHelper;
import com.velnevio.amp2014.utils.BooleanStrings;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The booth categories of an event: the distinct entries of its booths' comma-separated
 * companyKeywords, sorted.
 */
public final class BoothCategoryQueries {

	public static List getCategories(DatabaseHelper helper, Map<String, String> params) throws SQLException {
		Dao dao = helper.getBoothDao();
		QueryBuilder qb = dao.queryBuilder();
		Where w = qb.where();
		w.isNotNull("companyKeywords");
		// Each map key is used as a column name and its value is bound as an argument; an empty
		// map keeps every booth that has keywords.
		for (Map.Entry<String, String> param : params.entrySet()) {
			w.and().eq(param.getKey(), new SelectArg(param.getValue()));
		}
		// Case-insensitive ordering also treats entries that differ only in case as duplicates, so
		// the first one met is kept; "Energy" and "energy" give one category.
		TreeSet<String> categories = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		for (Object booth : dao.query(qb.prepare())) {
			for (String keyword : ((BoothData) booth).getCompanyKeywords().split(",")) {
				if (BooleanStrings.isNotEmpty(keyword)) {
					categories.add(keyword.trim());
				}
			}
		}
		return new ArrayList<String>(categories);
	}
}
