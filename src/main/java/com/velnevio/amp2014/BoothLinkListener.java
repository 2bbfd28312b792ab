/*
 * Base of the booth link buttons: a subclass picks one of the shown booth's link strings, and a
 * click parses it as a URI and hands it to ActivityUtils.openUrl.
 */
package com.velnevio.amp2014;

import android.net.Uri;
import android.view.View;

import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.utils.ActivityUtils;

/**
 * Opens one of the shown booth's links.
 */
abstract class BoothLinkListener implements View.OnClickListener {

	final BoothDisplayActivity activity;

	BoothLinkListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	abstract String getLink(BoothData booth);

	@Override
	public void onClick(View v) {
		ActivityUtils.openUrl(activity, Uri.parse(getLink(activity.boothData)));
	}
}
