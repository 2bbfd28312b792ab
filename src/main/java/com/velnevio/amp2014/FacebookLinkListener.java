/*
 * Supplies the booth's Facebook address to BoothLinkListener, which parses it and opens it on a
 * click.
 */
package com.velnevio.amp2014;

import com.velnevio.amp2014.dataset.BoothData;

/**
 * Opens the booth's Facebook page.
 */
final class FacebookLinkListener extends BoothLinkListener {

	FacebookLinkListener(BoothDisplayActivity activity) {
		super(activity);
	}

	@Override
	String getLink(BoothData booth) {
		return booth.getCompanyFacebook();
	}
}
