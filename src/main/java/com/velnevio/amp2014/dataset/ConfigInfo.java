package com.velnevio.amp2014.dataset;

import com.velnevio.amp2014.utils.BooleanStrings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The event's settings from the server for one app client and event. Flags are "1" or "0" strings.
 */
@DatabaseTable
public class ConfigInfo {

	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "showExhibitorSendInfo")
	private String showExhibitorSendInfo;

	@DatabaseField(columnName = "supressSharing")
	private String supressSharing;

	@DatabaseField(columnName = "showExBooths")
	private String showExBooths;

	@DatabaseField(columnName = "hideExLogos")
	private String hideExLogos;

	@DatabaseField(columnName = "calenderInstructions")
	private String calenderInstructions;

	public ConfigInfo() {
	}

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
