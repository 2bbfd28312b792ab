/*
 * Robolectric tests for the screen where the user picks how bookmarked favorites go into the
 * device calendar. Setup stores the instructions text, two booths (one bookmarked) and a
 * bookmarked poster. It keeps the shadow content resolver, which answers calendar queries and
 * records inserts. press clicks one of the buttons in button_holder, checks that the screen
 * returns home, and returns the saved option with its calendarOptionSet flag. With a calendar
 * present, option 2 writes an event and a reminder for each favorite. Option 0, and option 1 on a
 * device with no calendar, write nothing.
 */
package com.velnevio.amp2014;

import static com.velnevio.amp2014.TestData.row;
import static com.velnevio.amp2014.TestData.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.CalendarContract;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.dataset.ConfigInfo;
import com.velnevio.amp2014.dataset.PosterData;
import com.velnevio.amp2014.dataset.SettingsData;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class CalendarFavsSelectionActivityTest {

	CalendarFavsSelectionActivity activity;
	ShadowContentResolver calendar;

	@Before
	public void open() throws Exception {
		store(row(ConfigInfo.class, "calenderInstructions", "Pick one"),
				row(BoothData.class, "boothID", "1", "companyName", "Acme", "bookmarked", "1"),
				row(BoothData.class, "boothID", "2", "companyName", "Not saved"),
				row(PosterData.class, "posterID", "3", "posterTitle", "Cells", "bookmarked", "1"));
		// Cursors set on this shadow answer queries for a URI, and it records every insert made
		// through the resolver.
		calendar = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
		// The activity is built after the rows are stored, because it reads them when it is
		// created.
		activity = Robolectric.buildActivity(CalendarFavsSelectionActivity.class).setup().get();
	}

	/** Presses the button and returns the settings row's option and whether it is set. */
	String press(int button) throws Exception {
		((LinearLayout) activity.findViewById(R.id.button_holder)).getChildAt(button).performClick();
		// Every button starts the home screen and finishes this one.
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The settings are kept in the row with ID "1". The flag is read by reflection.
		SettingsData settings = TestData.stored(SettingsData.class, "1");
		return settings.getCalendarFavsOption() + " " + TestData.field(settings, "calendarOptionSet");
	}

	@Test
	public void alarmOptionAddsEachFavoriteWithAReminder() throws Exception {
		// A one-row cursor on the Calendars URI gives the device one calendar, with ID 5.
		RoboCursor calendars = new RoboCursor();
		calendars.setColumnNames(Arrays.asList(CalendarContract.Calendars._ID));
		calendars.setResults(new Object[][] { { 5L } });
		calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
		assertEquals("Pick one", ((TextView) activity.findViewById(R.id.calendar_desc)).getText().toString());

		assertEquals("2 true", press(2));
		List<ShadowContentResolver.InsertStatement> inserts = calendar.getInsertStatements();
		// Four inserts: an event and a reminder for each of the two bookmarked items. The
		// unbookmarked booth adds none.
		assertEquals(4, inserts.size());
		assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
		// The event's title is the item's name, and its calendar ID comes from the cursor.
		assertEquals("Acme 5", inserts.get(0).getContentValues().getAsString(CalendarContract.Events.TITLE) + " "
				+ inserts.get(0).getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID));
		assertEquals(CalendarContract.Reminders.CONTENT_URI, inserts.get(1).getUri());
		assertEquals("Cells", inserts.get(2).getContentValues().getAsString(CalendarContract.Events.TITLE));
		assertEquals(1400025600000L, (long) inserts.get(2).getContentValues().getAsLong(CalendarContract.Events.DTSTART));
	}

	@Test
	public void noFavoritesOptionWritesNothing() throws Exception {
		assertEquals("0 true", press(0));
		assertEquals(0, calendar.getInsertStatements().size());
	}

	@Test
	public void withNoCalendarOnTheDeviceNothingIsWritten() throws Exception {
		// Option 1 is pressed with no calendar cursor set, and nothing is inserted.
		assertEquals("1 true", press(1));
		assertEquals(0, calendar.getInsertStatements().size());
	}
}
