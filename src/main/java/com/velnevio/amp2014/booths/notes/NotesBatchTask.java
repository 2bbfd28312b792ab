/*
 * Runs inside ExhibitorNotesManager.saveAll's batch call to store a downloaded list of notes.
 */
package com.velnevio.amp2014.booths.notes;

import com.velnevio.amp2014.utils.BooleanStrings;

import java.sql.SQLException;
import java.util.concurrent.Callable;

final class NotesBatchTask implements Callable {
	/** Backing {@link ExhibitorNotesManager} */
	final ExhibitorNotesManager manager;
	/** {@link Iterable} of data */
	final Iterable data;
	
	NotesBatchTask(ExhibitorNotesManager manager, Iterable data) {
		this.manager = manager;
		this.data = data;
	}

	@Override
	public final Object call () throws SQLException {
		for(Object o: data) {
			ExhibitorNotesData note = (ExhibitorNotesData)o;
			ExhibitorNotesData stored = (ExhibitorNotesData) manager.notesDao.queryForSameId(note);
			
			// A download overwrites a note only if none is stored or the stored flag reads true,
			// so local edits still marked "0" are kept; written notes take the conference's client
			// and event IDs.
			if(stored == null || BooleanStrings.isTrue(stored.getSynced())) {
				note.setAppClientID(manager.conference.getClientId());
				note.setAppEventID(manager.conference.getEventId());
				
				manager.notesDao.createOrUpdate(note);
			}
		}	
		
		return null;
	}
}
