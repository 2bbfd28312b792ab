package com.velnevio.amp2014.utils;

import android.content.Context;
import android.content.Intent;

import com.velnevio.amp2014.HomeActivity;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.SettingsData;

/**
 * Reads the "1"/"0" flag strings and empty values the data uses.
 */
public final class BooleanStrings {

	public static boolean isTrue(String value) {
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	/** Not empty and not the text "null". */
	public static boolean hasValue(String value) {
		return isNotEmpty(value) && !"null".equalsIgnoreCase(value.trim());
	}

	/** The intent back to the home screen, closing the screens opened above it. */
	public static Intent buildHomeIntent(Context context, AccountDetails account, SettingsData settings) {
		Intent intent = new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}
}
