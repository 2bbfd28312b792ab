package com.velnevio.amp2014.utils.text;

import android.view.View;
import android.widget.TextView;

import com.velnevio.amp2014.utils.BooleanStrings;

public final class TextViewUtils {

	/**
	 * Shows the text when the value is not empty; otherwise sets the given visibility.
	 */
	public static void setTextOrHide(TextView view, String value, CharSequence text, int hiddenVisibility) {
		if (BooleanStrings.isEmpty(value)) {
			view.setVisibility(hiddenVisibility);
		} else {
			view.setText(text);
			view.setVisibility(View.VISIBLE);
		}
	}
}
