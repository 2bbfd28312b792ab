/*
 * ORMLite-mapped banner row: an event and client pair, a location type, and separate image URLs
 * for portrait and landscape. BannerLoader filters on the column names appClientID, appEventID and
 * bType, so those names must match its filter keys.
 */
package com.velnevio.amp2014.banners;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BannerData implements Serializable {
	
	/**
	 * Possible bType values that say where a banner appears. BannerRepository.query matches them
	 * by equality, so the exact text counts, including the space in "More Info".
	 */
	public static final String POSTERS = "Posters";
	public static final String PRESENTATIONS = "Presentations";
	public static final String MORE_INFO = "More Info";
	
	/**
	 * Generated on insert: a new object holds 0 until the DAO's create fills it in.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	/**
	 * Both IDs are non-null columns, so a banner saved without them fails to insert.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "bType")
	private String bType = null;
	
	@DatabaseField(columnName = "portURL")
	private String portURL = null;

	@DatabaseField(columnName = "landURL")
	private String landURL = null;

	public String getBType() {
		return bType;
	}

	public void setBType(String bType) {
		this.bType = bType;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getPortURL() {
		return portURL;
	}

	public void setPortURL(String portURL) {
		this.portURL = portURL;
	}

	public String getLandURL() {
		return landURL;
	}

	public void setLandURL(String landURL) {
		this.landURL = landURL;
	}
}
