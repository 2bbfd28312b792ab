/*
 * Holds one poster presenter row keyed by the server's presenter ID and shows it through
 * IPresenter, so the presenter screens treat it like a speaker. The subhead is the posterTitles
 * text unchanged, and the details are the bio.
 */
package com.velnevio.amp2014.dataset;

import com.velnevio.amp2014.interfaces.IPresenter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A poster presenter of the event.
 */
@DatabaseTable
public class PosterSpeakerData implements IPresenter {

	@DatabaseField(id = true)
	private String presenterID;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String name;

	@DatabaseField
	private String posterTitles;

	@DatabaseField
	private String bio;

	@DatabaseField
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
