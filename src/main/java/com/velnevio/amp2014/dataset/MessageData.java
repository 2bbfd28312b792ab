package com.velnevio.amp2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A message sent to the event's attendees. Flags are "1" or "0" strings.
 */
@DatabaseTable
public class MessageData {

	@DatabaseField(id = true, columnName = "messageID")
	private String messageID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "messageText")
	private String messageText;

	@DatabaseField(columnName = "sentUnixTimeStamp")
	private String sentUnixTimeStamp;

	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "viewed")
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
