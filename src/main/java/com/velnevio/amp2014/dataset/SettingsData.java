package com.velnevio.amp2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's settings for one app client and event.
 */
@DatabaseTable
public class SettingsData {

	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "calendarFavsOption")
	private int calendarFavsOption;

	@DatabaseField(columnName = "calendarOptionSet")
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
