package com.velnevio.amp2014.footer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.amp2014.R;

/**
 * The footer's icons: "1" home, "8" bookmark, "10" notes, "43" visited, "44" an empty slot. Each
 * icon is tagged with its id.
 */
public final class FooterIcons {

	public static ImageView createIcon(Activity activity, String iconId, Object data, View.OnClickListener clickListener, FooterCallback callback) {
		ImageView icon = new ImageView(activity);
		icon.setTag(iconId);
		icon.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		icon.setOnClickListener(clickListener);
		showState(icon, data, callback);
		return icon;
	}

	/** Shows the icon's on or off image as the callback says for the data. */
	public static void showState(ImageView icon, Object data, FooterCallback callback) {
		String iconId = (String) icon.getTag();
		boolean on = callback.isOn(iconId, data);
		if ("1".equals(iconId)) {
			icon.setImageResource(R.drawable.footer_home);
		} else if ("8".equals(iconId)) {
			icon.setImageResource(on ? R.drawable.bookmark_on : R.drawable.bookmark_off);
		} else if ("10".equals(iconId)) {
			icon.setImageResource(R.drawable.footer_notes);
		} else if ("43".equals(iconId)) {
			icon.setImageResource(on ? R.drawable.visited_on : R.drawable.visited_off);
		} else {
			icon.setImageResource(R.drawable.footer_empty);
		}
	}
}
