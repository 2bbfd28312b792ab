/*
 * Holds one message row keyed by the server's message ID. Only bookmarked and viewed can be
 * changed here, so they carry the app's own state for a message while the other columns are
 * read-only.
 */
package com.velnevio.amp2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A message sent to the event's attendees. Flags are "1" or "0" strings.
 */
@DatabaseTable
public class MessageData {

	@DatabaseField(id = true)
	private String messageID;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String title;

	@DatabaseField
	private String messageText;

	/**
	 * Kept as the text that was received; callers must parse it themselves to get a time.
	 */
	@DatabaseField
	private String sentUnixTimeStamp;

	@DatabaseField
	private String bookmarked;

	@DatabaseField
	private String viewed;

	public String getTitle() {
		return title;
	}

	public String getMessageText() {
		return messageText;
	}

	public String getSentUnixTimeStamp() {
		return sentUnixTimeStamp;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getViewed() {
		return viewed;
	}

	public void setViewed(String viewed) {
		this.viewed = viewed;
	}
}
