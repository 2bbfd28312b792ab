package com.velnevio.amp2014;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.amp2014.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Rows for the tests, stored through the app's own DAOs, and waits for background work. */
public final class TestData {

	/** A row of the given table with the given field, value pairs; client and event are the app's. */
	public static <T> T row(Class<T> table, String... fieldsAndValues) throws Exception {
		T row = table.getDeclaredConstructor().newInstance();
		set(row, "appClientID", "1181");
		set(row, "appEventID", "1");
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			set(row, fieldsAndValues[i], fieldsAndValues[i + 1]);
		}
		return row;
	}

	/** Sets a field of the row, or a static field of a class. */
	public static void set(Object row, String field, Object value) throws Exception {
		Field f = (row instanceof Class ? (Class) row : row.getClass()).getDeclaredField(field);
		f.setAccessible(true);
		f.set(row instanceof Class ? null : row, value);
	}

	public static Object field(Object row, String field) throws Exception {
		Field f = row.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(row);
	}

	private static Object application = null;

	/**
	 * Stores the rows in their tables. Each test starts with a new application, so its first call
	 * drops the shared helper that an earlier test's screens left open.
	 */
	public static void store(Object... rows) throws Exception {
		if (application != RuntimeEnvironment.getApplication()) {
			application = RuntimeEnvironment.getApplication();
			set(DatabaseHelper.class, "helper", null);
			set(DatabaseHelper.class, "users", 0);
		}
		DatabaseHelper helper = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication());
		for (Object row : rows) {
			helper.getDao((Class<Object>) row.getClass()).create(row);
		}
		helper.close();
	}

	/** The stored row of the table with that ID. */
	public static <T> T stored(Class<T> table, String id) throws Exception {
		DatabaseHelper helper = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication());
		T row = (T) ((Dao) helper.getDao(table)).queryForId(id);
		helper.close();
		return row;
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	/** The list's rows: its strings, or the text of each row's list_content view. */
	public static String rows(ListActivity activity) {
		ListView list = activity.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			rows.add(item instanceof String ? (String) item
					: ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.list_content)).getText().toString());
		}
		return rows.toString();
	}
}
