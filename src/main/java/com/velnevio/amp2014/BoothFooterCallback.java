package com.velnevio.amp2014;

import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.footer.FooterCallback;
import com.velnevio.amp2014.utils.BooleanStrings;

/**
 * The booth footer's toggles: "8" is on when the booth is bookmarked, "43" when it is visited.
 */
final class BoothFooterCallback implements FooterCallback {

	final BoothDisplayActivity activity;

	BoothFooterCallback(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isOn(String iconId, Object data) {
		BoothData booth = (BoothData) data;
		if ("8".equals(iconId)) {
			return BooleanStrings.isTrue(booth.getBookmarked());
		}
		return "43".equals(iconId) && BooleanStrings.isTrue(booth.getVisited());
	}
}
