package com.velnevio.amp2014;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velnevio.amp2014.db.DatabaseHelper;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Rows for the tests, stored through the app's own DAOs, and waits for background work. */
final class TestData {

	/** A row of the given table with the given field, value pairs; client and event are the app's. */
	static <T> T row(Class<T> table, String... fieldsAndValues) throws Exception {
		T row = table.getDeclaredConstructor().newInstance();
		set(row, "appClientID", "1181");
		set(row, "appEventID", "1");
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			set(row, fieldsAndValues[i], fieldsAndValues[i + 1]);
		}
		return row;
	}

	static void set(Object row, String field, Object value) throws Exception {
		Field f = row.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(row, value);
	}

	/** Stores the rows in their tables. */
	static void store(Object... rows) throws Exception {
		DatabaseHelper helper = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication());
		for (Object row : rows) {
			helper.getDao((Class<Object>) row.getClass()).create(row);
		}
		helper.close();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
