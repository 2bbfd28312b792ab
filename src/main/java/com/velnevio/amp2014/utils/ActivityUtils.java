/*
 * Starts the booth and presenter screens by putting the whole Serializable object into the Intent,
 * opens links with ACTION_VIEW, and copies bookmarked booths and posters into the device calendar.
 * The calendar path opens the shared database helper, reads the event's settings row, picks a
 * calendar, gathers titles, and then inserts one all-day event per title, adding a reminder when
 * asked. The helper is closed in finally on every path.
 */
package com.velnevio.amp2014.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.velnevio.amp2014.BoothDisplayActivity;
import com.velnevio.amp2014.PresenterDisplayActivity;
import com.velnevio.amp2014.dataset.AppInfo;
import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.dataset.PosterData;
import com.velnevio.amp2014.dataset.SettingsData;
import com.velnevio.amp2014.db.DatabaseHelper;
import com.velnevio.amp2014.interfaces.IPresenter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Opens the app's screens and outside links, and writes favorites to the device calendar.
 */
public final class ActivityUtils {

	/**
	 * The number of milliseconds in one day, added to the end date so that the last event day is
	 * included.
	 */
	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	public static void showBooth(Context context, BoothData booth) {
		Intent intent = new Intent(context, BoothDisplayActivity.class);
		intent.putExtra("boothData", booth);
		context.startActivity(intent);
	}

	public static void openUrl(Context context, Uri uri) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public static void showPresenter(Context context, IPresenter presenter, boolean isPoster) {
		Intent intent = new Intent(context, PresenterDisplayActivity.class);
		intent.putExtra("presenter", presenter);
		intent.putExtra("isPoster", isPoster);
		context.startActivity(intent);
	}

	/**
	 * Applies the saved calendar option: 0 writes nothing, 1 adds an all-day event on the event's
	 * dates for each bookmarked booth and poster, 2 adds each with a reminder. A calendarId of -1
	 * takes the first calendar the device lists; with none, nothing is written.
	 */
	public static void updateCalendarFavorites(Context context, long calendarId, AppInfo appInfo) {
		DatabaseHelper helper = DatabaseHelper.getHelper(context);
		try {
			QueryBuilder settingsQuery = helper.getSettingsDao().queryBuilder();
			DatabaseHelper.forEvent(settingsQuery, appInfo.getAppClientID(), appInfo.getAppEventID());
			SettingsData settings = (SettingsData) settingsQuery.queryForFirst();
			// Only the first settings row for the event counts; with no row or with option 0, the
			// calendar is not touched.
			if (settings == null || settings.getCalendarFavsOption() == 0) {
				return;
			}
			// -1 means the caller picked no calendar, so the first row of the calendar provider is
			// used. A null cursor or an empty calendar list ends the method with nothing written.
			if (calendarId == -1) {
				Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
						new String[] { CalendarContract.Calendars._ID }, null, null, null);
				if (cursor == null) {
					return;
				}
				try {
					if (!cursor.moveToFirst()) {
						return;
					}
					calendarId = cursor.getLong(0);
				} finally {
					cursor.close();
				}
			}
			// Booth company names come first, then poster titles; each becomes its own calendar
			// event, even when two titles are the same.
			List<String> titles = new ArrayList<String>();
			for (Object booth : bookmarked(helper.getBoothDao(), appInfo)) {
				titles.add(((BoothData) booth).getCompanyName());
			}
			for (Object poster : bookmarked(helper.getPosterDao(), appInfo)) {
				titles.add(((PosterData) poster).getPosterTitle());
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Parsing in UTC gives midnight UTC, which matches the UTC time zone the all-day
			// events are stored in.
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			long start = format.parse(appInfo.getEventStartDate()).getTime();
			// Adding one day puts the end at the midnight after the last day. An event whose start
			// and end dates are the same spans 86,400,000 ms, and a three-day event spans 3 ×
			// 86,400,000 ms.
			long end = format.parse(appInfo.getEventEndDate()).getTime() + DAY_MS;
			for (String title : titles) {
				ContentValues event = new ContentValues();
				event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
				event.put(CalendarContract.Events.TITLE, title);
				event.put(CalendarContract.Events.DESCRIPTION, appInfo.getEventName());
				event.put(CalendarContract.Events.DTSTART, start);
				event.put(CalendarContract.Events.DTEND, end);
				event.put(CalendarContract.Events.ALL_DAY, 1);
				event.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
				Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
				// The new event's ID is the last path segment of the URI the insert returns; with
				// a null URI no reminder is added.
				if (settings.getCalendarFavsOption() == 2 && uri != null) {
					ContentValues reminder = new ContentValues();
					reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
					// The alert fires 15 minutes before the event's start.
					reminder.put(CalendarContract.Reminders.MINUTES, 15);
					reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
					context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
				}
			}
		} catch (java.sql.SQLException e) {
			// Database and date errors are printed and end the loop; events already inserted stay
			// in the calendar.
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} finally {
			// Pairs with the getHelper at the top, including after the early returns.
			helper.close();
		}
	}

	private static List bookmarked(Dao dao, AppInfo appInfo) throws java.sql.SQLException {
		QueryBuilder qb = dao.queryBuilder();
		// Matches the string "1" exactly, on top of the client and event filter.
		DatabaseHelper.forEvent(qb, appInfo.getAppClientID(), appInfo.getAppEventID()).and().eq("bookmarked", "1");
		return qb.query();
	}
}
