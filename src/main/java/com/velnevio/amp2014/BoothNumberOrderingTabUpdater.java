package com.velnevio.amp2014;

import android.graphics.Color;

/**
 * Shows the booth number tab of the booth search footer as the selected one.
 */
final class BoothNumberOrderingTabUpdater implements Runnable {

	final BoothSearchActivity activity;

	BoothNumberOrderingTabUpdater(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BoothSearchActivity.resetOrderingTabs(activity);
		activity.boothNumberView.setBackgroundResource(R.drawable.tools_center_selected);
		activity.boothNumberView.setTextColor(Color.WHITE);
	}
}
