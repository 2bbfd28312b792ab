/*
 * Holds one account row that ORMLite stores in its own table, keyed by a generated number and tied
 * to an app client and event by two string columns. The account fields are read-only here. The
 * three download flags are kept as strings and read back as booleans through
 * BooleanStrings.isTrue, so that method decides what counts as true.
 */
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

	/**
	 * ORMLite fills this in when the row is first created, so a new object holds 0 until it has
	 * been stored.
	 */
	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String accountID;

	@DatabaseField
	private String accountClientID;

	@DatabaseField
	private String accountEventID;

	@DatabaseField
	private String accountKey;

	@DatabaseField
	private String accountFirstName;

	@DatabaseField
	private String accountLastName;

	@DatabaseField
	private String accountEmail;

	@DatabaseField
	private String exhibitorsDownloaded;

	@DatabaseField
	private String postersDownloaded;

	@DatabaseField
	private String eventInfoDownloaded;

	/**
	 * ORMLite needs a no-argument constructor to build objects from the rows it reads.
	 */
	public AccountDetails() {
	}

	/**
	 * Sets only the client and event pair; every other column stays null.
	 */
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
