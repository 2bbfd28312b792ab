package com.velnevio.amp2014;

import android.graphics.Color;

import com.velnevio.amp2014.utils.UiUtils;

/**
 * Shows the name tab of the booth search footer as the selected one.
 */
final class NameOrderingTabUpdater implements Runnable {

	final BoothSearchActivity activity;

	NameOrderingTabUpdater(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BoothSearchActivity.resetOrderingTabs(activity);
		UiUtils.styleLeftTab(activity.exhibitorNameView, activity.getResources(), true);
		activity.exhibitorNameView.setTextColor(Color.WHITE);
	}
}
