/*
 * Supplies the booth's LinkedIn address to BoothLinkListener, which parses it and opens it on a
 * click.
 */
package com.velnevio.amp2014;

import com.velnevio.amp2014.dataset.BoothData;

/**
 * Opens the booth's LinkedIn page.
 */
final class LinkedInLinkListener extends BoothLinkListener {

	LinkedInLinkListener(BoothDisplayActivity activity) {
		super(activity);
	}

	@Override
	String getLink(BoothData booth) {
		return booth.getCompanyLinkedIn();
	}
}
