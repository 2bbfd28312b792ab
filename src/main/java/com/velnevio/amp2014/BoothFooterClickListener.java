/*
 * Handles taps on the booth screen's footer icons, telling them apart by the string tag on the
 * tapped view. The two toggles flip a flag on the shown booth between "0" and "1", save the whole
 * booth row through the activity's DAO, and then redraw the tapped icon through
 * BoothFooterCallback, which reads the same flags back. The notes and home icons only start
 * another screen and return before the save.
 */
package com.velnevio.amp2014;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.amp2014.booths.notes.ExhibitorNoteTakingActivity;
import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.footer.FooterIcons;
import com.velnevio.amp2014.utils.BooleanStrings;

import java.sql.SQLException;

/**
 * The booth footer: "8" bookmarks the booth, "10" opens its notes, "1" goes home, "43" marks it
 * visited. A toggle is saved in the booth's row and its icon redrawn.
 */
final class BoothFooterClickListener implements View.OnClickListener {

	final BoothDisplayActivity activity;

	BoothFooterClickListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String iconId = (String) v.getTag();
		BoothData booth = activity.boothData;
		if ("8".equals(iconId)) {
			// A flag that BooleanStrings reads as true becomes "0"; any other value becomes "1".
			booth.setBookmarked(BooleanStrings.isTrue(booth.getBookmarked()) ? "0" : "1");
		} else if ("43".equals(iconId)) {
			booth.setVisited(BooleanStrings.isTrue(booth.getVisited()) ? "0" : "1");
		} else if ("10".equals(iconId)) {
			// The notes screen receives the whole booth object as the "boothExtra" extra.
			Intent intent = new Intent(activity, ExhibitorNoteTakingActivity.class);
			intent.putExtra("boothExtra", booth);
			activity.startActivity(intent);
			// Return before the save, since nothing in the booth changed.
			return;
		} else if ("1".equals(iconId)) {
			activity.startActivity(BooleanStrings.buildHomeIntent(activity, activity.getAccountDetails(), activity.getSettings()));
			return;
		} else {
			// A tag that matches no icon changes nothing and skips the save.
			return;
		}
		try {
			activity.dao.update(booth);
		} catch (SQLException e) {
			// The icon below is still redrawn after a failed save, from the flag already changed
			// in memory.
			activity.showError();
		}
		FooterIcons.showState((ImageView) v, booth, new BoothFooterCallback(activity));
	}
}
