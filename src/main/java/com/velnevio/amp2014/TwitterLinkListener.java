/*
 * Supplies the booth's Twitter address to BoothListener's base, BoothLinkListener, which parses it
 * and opens it on a click.
 */
package com.velnevio.amp2014;

import com.velnevio.amp2014.dataset.BoothData;

/**
 * Opens the booth's Twitter page.
 */
final class TwitterLinkListener extends BoothLinkListener {

	TwitterLinkListener(BoothDisplayActivity activity) {
		super(activity);
	}

	@Override
	String getLink(BoothData booth) {
		return booth.getCompanyTwitter();
	}
}
