package com.velnevio.amp2014;

import android.app.Application;

import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.AppInfo;
import com.velnevio.amp2014.dataset.ConfigInfo;
import com.velnevio.amp2014.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.sql.SQLException;

/**
 * Starts the image loader, and gives the screens the app's event, its config and the signed-in
 * account as the database holds them when asked.
 */
public class EventScribeApplication extends Application {

	private static EventScribeApplication instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static AppInfo getAppInfo() {
		return new AppInfo(instance.getString(R.string.app_client_id), instance.getString(R.string.app_event_id),
				instance.getString(R.string.event_name), instance.getString(R.string.event_start_date),
				instance.getString(R.string.event_end_date));
	}

	/** The event's config, or a default one when none is stored. */
	public static ConfigInfo getConfig() {
		AppInfo appInfo = getAppInfo();
		DatabaseHelper helper = DatabaseHelper.getHelper(instance);
		ConfigInfo config = (ConfigInfo) findForEvent(helper.getConfigDao(), appInfo);
		helper.close();
		return config != null ? config : new ConfigInfo(appInfo.getAppClientID(), appInfo.getAppEventID());
	}

	/** The event's signed-in account, or one with no account ID when none is stored. */
	public static AccountDetails getAccountDetails() {
		AppInfo appInfo = getAppInfo();
		DatabaseHelper helper = DatabaseHelper.getHelper(instance);
		AccountDetails account = (AccountDetails) findForEvent(helper.getAccountDao(), appInfo);
		helper.close();
		return account != null ? account : new AccountDetails(appInfo.getAppClientID(), appInfo.getAppEventID());
	}

	/** The first row of the table for the app's client and event, or null. */
	private static Object findForEvent(Dao dao, AppInfo appInfo) {
		try {
			QueryBuilder qb = dao.queryBuilder();
			DatabaseHelper.forEvent(qb, appInfo.getAppClientID(), appInfo.getAppEventID());
			return qb.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
