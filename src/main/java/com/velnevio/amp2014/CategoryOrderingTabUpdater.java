package com.velnevio.amp2014;

import android.graphics.Color;

import com.velnevio.amp2014.utils.UiUtils;

/**
 * Shows the categories tab of the booth search footer as the selected one.
 */
final class CategoryOrderingTabUpdater implements Runnable {

	final BoothSearchActivity activity;

	CategoryOrderingTabUpdater(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BoothSearchActivity.resetOrderingTabs(activity);
		UiUtils.styleRightTab(activity.categoriesView, activity.getResources(), true);
		activity.categoriesView.setTextColor(Color.WHITE);
	}
}
