package com.velnevio.amp2014.dataset;

import com.velnevio.amp2014.interfaces.IPresenter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A poster presenter of the event.
 */
@DatabaseTable
public class PosterSpeakerData implements IPresenter {

	@DatabaseField(id = true, columnName = "presenterID")
	private String presenterID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "posterTitles")
	private String posterTitles;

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
		return posterTitles;
	}

	public String getDetails() {
		return bio;
	}
}
