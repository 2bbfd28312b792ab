package com.velnevio.amp2014.dataset;

import com.velnevio.amp2014.utils.BooleanStrings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The signed-in account of one app client and event, and which of the event's data has been downloaded for it. Flags are "1" or "0" strings.
 */
@DatabaseTable
public class AccountDetails implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "accountID")
	private String accountID;

	@DatabaseField(columnName = "accountClientID")
	private String accountClientID;

	@DatabaseField(columnName = "accountEventID")
	private String accountEventID;

	@DatabaseField(columnName = "accountKey")
	private String accountKey;

	@DatabaseField(columnName = "accountFirstName")
	private String accountFirstName;

	@DatabaseField(columnName = "accountLastName")
	private String accountLastName;

	@DatabaseField(columnName = "accountEmail")
	private String accountEmail;

	@DatabaseField(columnName = "exhibitorsDownloaded")
	private String exhibitorsDownloaded;

	@DatabaseField(columnName = "postersDownloaded")
	private String postersDownloaded;

	@DatabaseField(columnName = "eventInfoDownloaded")
	private String eventInfoDownloaded;

	public AccountDetails() {
	}

	public AccountDetails(String appClientID, String appEventID) {
		this.appClientID = appClientID;
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getAccountID() {
		return accountID;
	}

	public String getAccountClientID() {
		return accountClientID;
	}

	public String getAccountEventID() {
		return accountEventID;
	}

	public String getAccountKey() {
		return accountKey;
	}

	public String getAccountFirstName() {
		return accountFirstName;
	}

	public String getAccountLastName() {
		return accountLastName;
	}

	public String getAccountEmail() {
		return accountEmail;
	}

	public boolean isExhibitorsDownloaded() {
		return BooleanStrings.isTrue(exhibitorsDownloaded);
	}

	public boolean isPostersDownloaded() {
		return BooleanStrings.isTrue(postersDownloaded);
	}

	public boolean isEventInfoDownloaded() {
		return BooleanStrings.isTrue(eventInfoDownloaded);
	}
}
