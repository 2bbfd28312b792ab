package com.velnevio.amp2014.utils;

import android.content.res.Resources;
import android.view.View;

import com.velnevio.amp2014.R;

/**
 * Styles the ordering tabs of the booth search footer.
 */
public final class UiUtils {

	public static void styleLeftTab(View view, Resources resources, boolean selected) {
		view.setBackgroundResource(selected ? R.drawable.tools_left_selected : R.drawable.tools_left);
	}

	public static void styleRightTab(View view, Resources resources, boolean selected) {
		view.setBackgroundResource(selected ? R.drawable.tools_right_selected : R.drawable.tools_right);
	}

	/** LinearLayout dividers exist from Honeycomb on. */
	public static boolean supportsDividers() {
		return DeviceUtils.isHoneycombOrLater();
	}
}
