package com.velnevio.amp2014.interfaces;

import java.io.Serializable;

/**
 * A speaker or poster presenter as the presenter list and page show it.
 */
public interface IPresenter extends Serializable {

	String getName();

	/** Title and company for a speaker, poster titles for a poster presenter. */
	String getSubhead();

	String getDetails();

	String getPhotoURL();
}
