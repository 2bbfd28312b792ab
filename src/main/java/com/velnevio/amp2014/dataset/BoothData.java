package com.velnevio.amp2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One company's booth at the event. Flags are "1" or "0" strings.
 */
@DatabaseTable
public class BoothData implements Serializable {

	@DatabaseField(id = true, columnName = "boothID")
	private String boothID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "companyID")
	private String companyID;

	@DatabaseField(columnName = "companyName")
	private String companyName;

	@DatabaseField(columnName = "companyBoothNumber")
	private String companyBoothNumber;

	@DatabaseField(columnName = "companyDescriptionLong")
	private String companyDescriptionLong;

	@DatabaseField(columnName = "companyEmail")
	private String companyEmail;

	@DatabaseField(columnName = "companyTelephone")
	private String companyTelephone;

	@DatabaseField(columnName = "companyWebsite")
	private String companyWebsite;

	@DatabaseField(columnName = "companyKeywords")
	private String companyKeywords;

	@DatabaseField(columnName = "companyLogoRastor")
	private String companyLogoRastor;

	@DatabaseField(columnName = "bitmapURL")
	private String bitmapURL;

	@DatabaseField(columnName = "exLogo1")
	private String exLogo1;

	@DatabaseField(columnName = "exLogo2")
	private String exLogo2;

	@DatabaseField(columnName = "companyFacebook")
	private String companyFacebook;

	@DatabaseField(columnName = "companyLinkedIn")
	private String companyLinkedIn;

	@DatabaseField(columnName = "companyTwitter")
	private String companyTwitter;

	@DatabaseField(columnName = "bitly")
	private String bitly;

	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "visited")
	private String visited;

	@DatabaseField(columnName = "isSponsor")
	private String isSponsor;

	@DatabaseField(columnName = "isExhibitor")
	private String isExhibitor;

	@DatabaseField(columnName = "sponsorLevel")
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
