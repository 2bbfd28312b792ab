/*
 * Holds the user's calendar choices for one app client and event in an ORMLite table keyed by a
 * generated number.
 */
package com.velnevio.amp2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's settings for one app client and event.
 */
@DatabaseTable
public class SettingsData {

	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	/**
	 * ActivityUtils reads 0 as no calendar entries, 1 as entries and 2 as entries with reminders;
	 * any other value adds entries without reminders.
	 */
	@DatabaseField
	private int calendarFavsOption;

	@DatabaseField
	private boolean calendarOptionSet;

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public int getCalendarFavsOption() {
		return calendarFavsOption;
	}

	public void setCalendarFavsOption(int calendarFavsOption) {
		this.calendarFavsOption = calendarFavsOption;
	}

	public void setCalendarOptionSet(boolean calendarOptionSet) {
		this.calendarOptionSet = calendarOptionSet;
	}
}
