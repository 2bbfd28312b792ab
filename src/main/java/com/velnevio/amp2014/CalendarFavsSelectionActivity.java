/*
 * Asks how favorite sessions should reach the device calendar, with three buttons that store
 * option 0, 1 or 2 in the settings. Each button saves the choice, marks the option as set, updates
 * calendar favorites and then opens the home screen and closes this one.
 */
package com.velnevio.amp2014;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.amp2014.base.BaseActivity;
import com.velnevio.amp2014.db.DatabaseHelper;
import com.velnevio.amp2014.utils.ActivityUtils;
import com.velnevio.amp2014.utils.BooleanStrings;
import com.velnevio.amp2014.utils.UiUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class CalendarFavsSelectionActivity extends BaseActivity {

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.calendar_favs_selection);

        // The configured instructions replace the layout's text only when they have a value.
        if (BooleanStrings.hasValue(EventScribeApplication.getConfig().getCalenderInstructions())) {
                ((TextView) findViewById(R.id.calendar_desc)).setText(EventScribeApplication.getConfig().getCalenderInstructions());
        }

		// Dividers between buttons are only configured where UiUtils says the platform supports
		// them.
		if (UiUtils.supportsDividers()) {
			((LinearLayout) findViewById(R.id.button_holder))
					.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			((LinearLayout) findViewById(R.id.button_holder))
					.setDividerDrawable(getResources().getDrawable(
							R.drawable.separator));
		}
		
	}

	public void noFavsBtnPressed(View v) {
		getSettings().setCalendarFavsOption(0);
		saveFavsOption();
		openCalendar();
	}

	public void addFavsCalendarBtnPressed(View v) {
		getSettings().setCalendarFavsOption(1);
		saveFavsOption();
		openCalendar();
	}

	public void addFavsCalendarAlarmBtnPressed(View v) {
		getSettings().setCalendarFavsOption(2);
		saveFavsOption();
		openCalendar();
	}

	private void saveFavsOption() {
		// Opens a helper for this save and closes it afterward.
		DatabaseHelper helper = DatabaseHelper.getHelper(this);
		Dao dao = helper.getSettingsDao();

		try {
			getSettings().setCalendarOptionSet(true);
			dao.update(getSettings());
		} catch (SQLException e) {
			// A save failure only shows a toast; the caller still opens the calendar.
			Toast
					.makeText(
							this,
							"There was an issue saving your option to the database.",
							Toast.LENGTH_LONG).show();
		}

		helper.close();
	}

	private void openCalendar() {
		ActivityUtils.updateCalendarFavorites(
				this.getApplicationContext(), -1, getAppInfo());
		this.startActivity(BooleanStrings.buildHomeIntent(this, getAccountDetails(),	getSettings()));
		// Finishing keeps this screen out of the back stack.
		this.finish();
	}

	@Override
	public final boolean isShareable() {
		return false;
	}

}
