package com.velnevio.amp2014.dataset;

import com.velnevio.amp2014.interfaces.IPresenter;
import com.velnevio.amp2014.utils.BooleanStrings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A speaker of the event.
 */
@DatabaseTable
public class SpeakerData implements IPresenter {

	@DatabaseField(id = true, columnName = "speakerID")
	private String speakerID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "company")
	private String company;

	@DatabaseField(columnName = "bio")
	private String bio;

	@DatabaseField(columnName = "photoURL")
	private String photoURL;

	public String getName() {
		return name;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getSubhead() {
		return BooleanStrings.isEmpty(company) ? title : BooleanStrings.isEmpty(title) ? company : title + ", " + company;
	}

	public String getDetails() {
		return bio;
	}
}
