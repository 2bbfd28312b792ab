/*
 * Holds the app's client and event IDs with the event's name and dates as an unchanging value.
 * ActivityUtils filters database rows by the IDs and parses the two dates to span calendar
 * entries.
 */
package com.velnevio.amp2014.dataset;

/**
 * The app's own client and event, read from its string resources.
 */
public class AppInfo {

	private final String appClientID;
	private final String appEventID;
	private final String eventName;
	/** yyyy-MM-dd */
	private final String eventStartDate;
	/** yyyy-MM-dd */
	private final String eventEndDate;

	/**
	 * The dates are not checked here; a badly formed one fails only later, when ActivityUtils
	 * parses it.
	 */
	public AppInfo(String appClientID, String appEventID, String eventName, String eventStartDate, String eventEndDate) {
		this.appClientID = appClientID;
		this.appEventID = appEventID;
		this.eventName = eventName;
		this.eventStartDate = eventStartDate;
		this.eventEndDate = eventEndDate;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getEventName() {
		return eventName;
	}

	public String getEventStartDate() {
		return eventStartDate;
	}

	public String getEventEndDate() {
		return eventEndDate;
	}
}
