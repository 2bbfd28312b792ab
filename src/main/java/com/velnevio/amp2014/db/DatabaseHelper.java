/*
 * Opens the app's single SQLite database through ORMLite and creates a table for each of the ten
 * row classes when the file is first made. getHelper hands out one shared helper and counts each
 * caller, so every getHelper must be paired with exactly one close. The DAO getters wrap ORMLite's
 * getDao and turn its checked SQLException into a RuntimeException. forEvent adds the client and
 * event filter that the calendar code chains onto its queries.
 */
package com.velnevio.amp2014.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnevio.amp2014.banners.BannerData;
import com.velnevio.amp2014.booths.notes.ExhibitorNotesData;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.dataset.ConfigInfo;
import com.velnevio.amp2014.dataset.MessageData;
import com.velnevio.amp2014.dataset.PosterData;
import com.velnevio.amp2014.dataset.PosterSpeakerData;
import com.velnevio.amp2014.dataset.SettingsData;
import com.velnevio.amp2014.dataset.SpeakerData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's one database. getHelper hands out a shared helper and counts its users; close()
 * releases one use, and the database is closed when the last user closes it.
 */
public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "amp2014.db";
	/**
	 * Raising this number makes Android call onUpgrade on existing databases, which as written
	 * leaves the tables as they are.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final Class[] TABLES = { BoothData.class, ConfigInfo.class, AccountDetails.class, SettingsData.class,
			MessageData.class, PosterData.class, SpeakerData.class, PosterSpeakerData.class, ExhibitorNotesData.class,
			BannerData.class };

	private static DatabaseHelper helper = null;
	/**
	 * Counts the getHelper calls not yet matched by close; both methods guard it with the class
	 * lock.
	 */
	private static int users = 0;

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized DatabaseHelper getHelper(Context context) {
		if (helper == null) {
			// The application context is kept so that the shared helper does not hold on to the
			// activity that first asked for it.
			helper = new DatabaseHelper(context.getApplicationContext());
		}
		users++;
		return helper;
	}

	@Override
	public void close() {
		synchronized (DatabaseHelper.class) {
			// Only the last matching close shuts the database and clears helper, so the next
			// getHelper builds a fresh one. For example, two getHelper calls followed by one close
			// leave users at 1 and the database open.
			if (--users == 0) {
				super.close();
				helper = null;
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// Tables are created in TABLES order; if one fails, its SQLException is rethrown
			// unchecked and the tables after it are not created.
			for (Class table : TABLES) {
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	/** Limits the query to one app client and event. */
	public static Where forEvent(QueryBuilder qb, String appClientID, String appEventID) throws SQLException {
		// SelectArg binds the IDs as query arguments instead of writing them into the SQL text.
		// The Where is returned so that callers can chain more conditions with and().
		return qb.where().eq("appClientID", new SelectArg(appClientID)).and().eq("appEventID", new SelectArg(appEventID));
	}

	private Dao dao(Class table) {
		try {
			return getDao(table);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public Dao getBoothDao() {
		return dao(BoothData.class);
	}

	public Dao getConfigDao() {
		return dao(ConfigInfo.class);
	}

	public Dao getAccountDao() {
		return dao(AccountDetails.class);
	}

	public Dao getSettingsDao() {
		return dao(SettingsData.class);
	}

	public Dao getMessageDao() {
		return dao(MessageData.class);
	}

	public Dao getPosterDao() {
		return dao(PosterData.class);
	}

	public Dao getSpeakerDao() {
		return dao(SpeakerData.class);
	}

	public Dao getPosterSpeakerDao() {
		return dao(PosterSpeakerData.class);
	}

	public Dao getNotesDao() {
		return dao(ExhibitorNotesData.class);
	}

	public Dao getBannerDao() {
		return dao(BannerData.class);
	}
}
