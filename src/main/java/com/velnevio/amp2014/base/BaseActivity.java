package com.velnevio.amp2014.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.velnevio.amp2014.EventScribeApplication;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.AppInfo;
import com.velnevio.amp2014.dataset.Conference;
import com.velnevio.amp2014.dataset.SettingsData;
import com.velnevio.amp2014.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;

/**
 * Base of the app's screens: holds the database helper while the screen lives, the image loader,
 * and the app's account, event and settings.
 */
public class BaseActivity extends Activity {

	protected DatabaseHelper dbHelper = null;
	protected ImageLoader imageLoader = null;
	private SettingsData settings = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = DatabaseHelper.getHelper(this);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	public AccountDetails getAccountDetails() {
		return EventScribeApplication.getAccountDetails();
	}

	public AppInfo getAppInfo() {
		return EventScribeApplication.getAppInfo();
	}

	public Conference getConference() {
		AppInfo appInfo = getAppInfo();
		return new Conference(appInfo.getAppClientID(), appInfo.getAppEventID(), getAccountDetails());
	}

	/**
	 * The settings row of the app's event, stored the first time it is asked for, so that changes
	 * to it can be saved with the settings DAO's update.
	 */
	public SettingsData getSettings() {
		if (settings == null) {
			AppInfo appInfo = getAppInfo();
			try {
				Dao dao = dbHelper.getSettingsDao();
				QueryBuilder qb = dao.queryBuilder();
				DatabaseHelper.forEvent(qb, appInfo.getAppClientID(), appInfo.getAppEventID());
				settings = (SettingsData) qb.queryForFirst();
				if (settings == null) {
					settings = new SettingsData();
					settings.setAppClientID(appInfo.getAppClientID());
					settings.setAppEventID(appInfo.getAppEventID());
					dao.create(settings);
				}
			} catch (SQLException e) {
				showError();
			}
		}
		return settings;
	}

	public void showError() {
		Toast.makeText(this, "There was an error. Please try again.", Toast.LENGTH_LONG).show();
	}

	public boolean isShareable() {
		return false;
	}

	public boolean isTransparent() {
		return false;
	}

	public void shareBooth() {
	}
}
