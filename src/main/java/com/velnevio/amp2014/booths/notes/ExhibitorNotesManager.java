/*
 * Wraps the notes DAO from the shared DatabaseHelper and limits both finders and deleteSynced to
 * the conference's event and client IDs. save inserts or updates one note, and saveAll hands a
 * list to NotesBatchTask inside a batch call. Both finders require exactly one matching row. close
 * releases the helper, so the manager should not be used after it.
 */
package com.velnevio.amp2014.booths.notes;

import android.content.Context;

import com.velnevio.amp2014.dataset.Conference;
import com.velnevio.amp2014.db.DatabaseHelper;
import com.velnevio.amp2014.db.store.DataStore;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public final class ExhibitorNotesManager implements DataStore {
	private DatabaseHelper dbHelper = null;
	
	Dao notesDao = null;
	Conference conference = null;

	public ExhibitorNotesManager(Context context, Conference conference) {
		this.dbHelper = DatabaseHelper.getHelper(context);
		notesDao = dbHelper.getNotesDao();
		this.conference = conference;
	}

	public final void saveAll(final Iterable data) throws SQLException {
		try {
			// callBatchTasks runs the task as one batch; any exception it raises is rethrown
			// wrapped in SQLException.
			notesDao.callBatchTasks(new NotesBatchTask(this, data));		
		} catch (Exception ex) {
			throw new SQLException(ex);
		}
	}

	public final void save(ExhibitorNotesData notes) throws SQLException {
		notesDao.createOrUpdate(notes);
	}

	@Override
	public final Object findById(String objectID) throws SQLException {
		QueryBuilder qb = notesDao.queryBuilder();
		qb.where().eq("notesID", objectID).and().eq("appEventID", conference.getEventId()).and().eq("appClientID", conference.getClientId());
		List<ExhibitorNotesData> results = notesDao.query(qb.prepare());
		
		// Zero rows and duplicates both throw, and only the message tells them apart.
		if(results.size() == 0 || results.size() > 1) { 
			throw new SQLException("Invalid number of rows returned: " + results.size() + ".  Should be one");
		}
		
		return results.get(0);
	}

	/**
	 * Removes already uploaded rows for this conference and leaves notes flagged "0" in place; the
	 * SAX handler calls it before saving a download.
	 */
	public final void deleteSynced() throws SQLException {
		DeleteBuilder deleteBuilder = notesDao.deleteBuilder();
		deleteBuilder.where().eq("synced", "1").and().eq("appEventID", conference.getEventId()).and().eq("appClientID", conference.getClientId());
		
		notesDao.delete(deleteBuilder.prepare());
	}
	
	public final ExhibitorNotesData findByFields(HashMap<String, String> parameters) throws SQLException {
		QueryBuilder qb = notesDao.queryBuilder();
		Where w = qb.where();
		w.eq("appEventID", conference.getEventId()).and().eq("appClientID", conference.getClientId());
		
		// Each map entry adds an equality on that column name, so keys must be column names such
		// as "notesBoothID".
		for(String key : parameters.keySet()) {
			w.and().eq(key, parameters.get(key));
		}
		List<ExhibitorNotesData> results = notesDao.query(qb.prepare());
		
		if(results.size() == 0 || results.size() > 1) { 
			throw new SQLException("Invalid number of rows returned: " + results.size() + ".  Should be one");
		}
		
		return results.get(0);
	}

	@Override
	public final void close() {
		dbHelper.close();
	}
}
