package com.velnevio.amp2014.db.store;

import java.sql.SQLException;

/**
 * A store of one kind of row, found by its ID. close() releases the database helper it holds.
 */
public interface DataStore {

	Object findById(String id) throws SQLException;

	void close();
}
