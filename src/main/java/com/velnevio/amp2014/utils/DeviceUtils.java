/*
 * Tells whether the running platform is Honeycomb or later, by comparing its SDK level.
 */
package com.velnevio.amp2014.utils;

import android.os.Build;

public final class DeviceUtils {

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
