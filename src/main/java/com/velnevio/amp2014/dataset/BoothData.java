/*
 * Describes one booth row that ORMLite stores under the server's booth ID. Most columns are
 * read-only here; only bitly, bookmarked and visited have setters, so these are the values the app
 * changes on the device. The class is Serializable so that a whole booth can be put into an
 * Intent, as ActivityUtils.showBooth does.
 */
package com.velnevio.amp2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One company's booth at the event. Flags are "1" or "0" strings.
 */
@DatabaseTable
public class BoothData implements Serializable {

	/**
	 * The server's ID is the primary key, so ORMLite finds and updates a booth by this string
	 * rather than by a generated number.
	 */
	@DatabaseField(id = true)
	private String boothID;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String companyID;

	@DatabaseField
	private String companyName;

	@DatabaseField
	private String companyBoothNumber;

	@DatabaseField
	private String companyDescriptionLong;

	@DatabaseField
	private String companyEmail;

	@DatabaseField
	private String companyTelephone;

	@DatabaseField
	private String companyWebsite;

	/**
	 * A comma-separated category list; BoothCategoryQueries splits it on commas and trims each
	 * entry, so spaces around the commas do not matter.
	 */
	@DatabaseField
	private String companyKeywords;

	@DatabaseField
	private String companyLogoRastor;

	@DatabaseField
	private String bitmapURL;

	@DatabaseField
	private String exLogo1;

	@DatabaseField
	private String exLogo2;

	@DatabaseField
	private String companyFacebook;

	@DatabaseField
	private String companyLinkedIn;

	@DatabaseField
	private String companyTwitter;

	@DatabaseField
	private String bitly;

	/**
	 * ActivityUtils selects the booths whose value is exactly "1" when it writes calendar
	 * favorites.
	 */
	@DatabaseField
	private String bookmarked;

	@DatabaseField
	private String visited;

	@DatabaseField
	private String isSponsor;

	@DatabaseField
	private String isExhibitor;

	@DatabaseField
	private String sponsorLevel;

	public String getBoothID() {
		return boothID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getCompanyID() {
		return companyID;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyBoothNumber() {
		return companyBoothNumber;
	}

	public String getCompanyDescriptionLong() {
		return companyDescriptionLong;
	}

	public String getCompanyEmail() {
		return companyEmail;
	}

	public String getCompanyTelephone() {
		return companyTelephone;
	}

	public String getCompanyWebsite() {
		return companyWebsite;
	}

	public String getCompanyKeywords() {
		return companyKeywords;
	}

	public String getCompanyLogoRastor() {
		return companyLogoRastor;
	}

	public String getBitmapURL() {
		return bitmapURL;
	}

	public String getExLogo1() {
		return exLogo1;
	}

	public String getExLogo2() {
		return exLogo2;
	}

	public String getCompanyFacebook() {
		return companyFacebook;
	}

	public String getCompanyLinkedIn() {
		return companyLinkedIn;
	}

	public String getCompanyTwitter() {
		return companyTwitter;
	}

	public String getBitly() {
		return bitly;
	}

	public void setBitly(String bitly) {
		this.bitly = bitly;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	/**
	 * Takes the raw string; any value other than "1" leaves the booth out of the calendar
	 * favorites.
	 */
	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getVisited() {
		return visited;
	}

	public void setVisited(String visited) {
		this.visited = visited;
	}

	public String getSponsorLevel() {
		return sponsorLevel;
	}
}
