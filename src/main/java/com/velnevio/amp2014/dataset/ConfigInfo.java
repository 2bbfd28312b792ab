/*
 * Holds one row of event settings in its own ORMLite table, keyed by a generated number and tied
 * to one app client and event. The four display switches are stored as strings and read as
 * booleans through BooleanStrings.isTrue, while calenderInstructions is passed through as text.
 */
package com.velnevio.amp2014.dataset;

import com.velnevio.amp2014.utils.BooleanStrings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The event's settings from the server for one app client and event. Flags are "1" or "0" strings.
 */
@DatabaseTable
public class ConfigInfo {

	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String showExhibitorSendInfo;

	@DatabaseField
	private String supressSharing;

	@DatabaseField
	private String showExBooths;

	@DatabaseField
	private String hideExLogos;

	@DatabaseField
	private String calenderInstructions;

	/**
	 * ORMLite uses this constructor when it reads rows.
	 */
	public ConfigInfo() {
	}

	/**
	 * Sets only the client and event pair; the switches stay null until filled.
	 */
	public ConfigInfo(String appClientID, String appEventID) {
		this.appClientID = appClientID;
		this.appEventID = appEventID;
	}

	public String getCalenderInstructions() {
		return calenderInstructions;
	}

	public boolean showExhibitorSendInfo() {
		return BooleanStrings.isTrue(showExhibitorSendInfo);
	}

	public boolean supressSharing() {
		return BooleanStrings.isTrue(supressSharing);
	}

	public boolean showExBooths() {
		return BooleanStrings.isTrue(showExBooths);
	}

	public boolean hideExLogos() {
		return BooleanStrings.isTrue(hideExLogos);
	}
}
