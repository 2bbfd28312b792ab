/*
 * Fetches the account's notes for the event and returns whether the parser reached and saved the
 * closing list element.
 */
package com.velnevio.amp2014.booths.notes;

import android.content.Context;

import com.velnevio.amp2014.dataset.Conference;
import com.velnevio.amp2014.net.NetworkUtils;

public final class ExhibitorNotesDownloader extends NetworkUtils {

	public ExhibitorNotesDownloader(Context context, Conference conference) {
		super(context, conference);
	}
	
	public final boolean download() {
		ExhibitorNotesSaxHandler handler = new ExhibitorNotesSaxHandler(context, conference);
		try {
			// The timestamp argument is fixed at "0"; the handler saves the notes as it parses.
			fetch(String.format("https://www.conference-host.example/app/exhibitors/ExNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp=%s", getEventId(), conference.getAccount().getAccountID(), "0"), handler);
			return handler.isFinished();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
