package com.velnevio.amp2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A poster of the event. Flags are "1" or "0" strings; synced is "0" while a bookmark change has not reached the server.
 */
@DatabaseTable
public class PosterData {

	@DatabaseField(id = true)
	private String posterID;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String posterNumber;

	@DatabaseField
	private String posterTitle;

	@DatabaseField
	private String posterExists;

	@DatabaseField
	private String posterImageURL;

	@DatabaseField
	private String bookmarked;

	@DatabaseField
	private String synced;

	@DatabaseField
	private String accountID;

	public String getPosterID() {
		return posterID;
	}

	public String getPosterNumber() {
		return posterNumber;
	}

	public String getPosterTitle() {
		return posterTitle;
	}

	public String getPosterExists() {
		return posterExists;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public String getSynced() {
		return synced;
	}

	public void setSynced(String synced) {
		this.synced = synced;
	}

	/**
	 * Sets the bookmark for the given account and marks it synced, until a failed push says otherwise.
	 */
	public void toggleBookmark(AccountDetails account, boolean on) {
		bookmarked = on ? "1" : "0";
		accountID = account.getAccountID();
		synced = "1";
	}

	/** The poster image scaled to the given width in pixels. */
	public String getThumbnailURL(String size) {
		return posterImageURL + "?width=" + size;
	}
}
