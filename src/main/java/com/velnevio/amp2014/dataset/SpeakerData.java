/*
 * Holds one speaker row keyed by the server's speaker ID and shows it through IPresenter, building
 * the subhead from the title and company.
 */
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

	@DatabaseField(id = true)
	private String speakerID;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String name;

	@DatabaseField
	private String title;

	@DatabaseField
	private String company;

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

	/**
	 * Joins the title and company with a comma when both are present, as BooleanStrings.isEmpty
	 * judges them. With an empty company it returns the title, and with an empty title it returns
	 * the company. For example, title Dean and company Lab give "Dean, Lab".
	 */
	public String getSubhead() {
		return BooleanStrings.isEmpty(company) ? title : BooleanStrings.isEmpty(title) ? company : title + ", " + company;
	}

	public String getDetails() {
		return bio;
	}
}
