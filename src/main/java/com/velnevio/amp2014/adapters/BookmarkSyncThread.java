/*
 * Pushes one poster's bookmark state to the server on a background thread, then writes the poster
 * back through the adapter's DAO. It reads the account, the poster and the DAO from the
 * PosterBookmarkListener that started it, after that listener has already toggled and saved the
 * bookmark.
 */
package com.velnevio.amp2014.adapters;

import com.velnevio.amp2014.net.NetworkUtils;

import java.sql.SQLException;

final class BookmarkSyncThread extends Thread {

	final PosterBookmarkListener listener;
	
	BookmarkSyncThread(PosterBookmarkListener listener) {
		this.listener = listener;
	}
	
	@Override
    public void run() {
		String postURL = "https://www.conference-app.example/app/posters/PosterNotesPushWIthImage.asp?EventID=" 
				+ listener.adapter.account.getAccountEventID() + "&ClientID="
				+ listener.adapter.account.getAccountClientID() + "&AccountID="
				+ listener.adapter.account.getAccountID() + "&posterid="
				+ listener.posterData.getPosterID() + "&AccountKey="
				+ listener.adapter.account.getAccountKey() + "&posterBookmark="
				+ listener.posterData.getBookmarked();
		
		// Mark as unsynced when the push fails
		if (!NetworkUtils.sendRequest(postURL, "syncuser")) {
			listener.posterData.setSynced("0");
		}
		
		try {
			// This runs whether or not the push worked, so after a failed push the stored row
			// holds synced "0".
			listener.adapter.dao.update(listener.posterData);
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }
}
