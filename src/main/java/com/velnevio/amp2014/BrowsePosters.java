/*
 * Poster list screen with a banner: the base class runs the search and calls loadResults, and
 * bindAdapter shows the rows in a PosterListAdapter. Each onResume asks BannerLoader for the
 * posters banner of the app's event and account, in the current screen orientation; a database
 * error hides the banner view instead.
 */
package com.velnevio.amp2014;

import android.os.Bundle;
import android.view.View;

import com.velnevio.amp2014.adapters.PosterListAdapter;
import com.velnevio.amp2014.banners.BannerData;
import com.velnevio.amp2014.banners.BannerLoader;
import com.velnevio.amp2014.base.BaseSearchListActivity;
import com.velnevio.amp2014.dataset.AppInfo;
import com.velnevio.amp2014.dataset.Conference;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Lists the event's posters by number under the "Posters" banner, which moves on to the next
 * stored banner each time the screen shows; with no banner stored the banner view is hidden.
 */
public class BrowsePosters extends BaseSearchListActivity {

	Dao dao = null;
	final BannerLoader bannerLoader = new BannerLoader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which loads search_list only when no view with id
		// default_search_layout is present yet.
		setContentView(R.layout.browse_posters);
		super.onCreate(savedInstanceState);
		dao = dbHelper.getPosterDao();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppInfo appInfo = EventScribeApplication.getAppInfo();
		try {
			// Runs on every resume, so the banner is chosen again each time the screen returns to
			// the front.
			bannerLoader.showBanner(this, new Conference(appInfo.getAppClientID(), appInfo.getAppEventID(), getAccountDetails()),
					BannerData.POSTERS, getResources().getConfiguration().orientation);
		} catch (SQLException e) {
			findViewById(R.id.banner).setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isSearchEnabled() {
		return true;
	}

	@Override
	public boolean isFooterEnabled() {
		return true;
	}

	@Override
	public List loadResults(CharSequence search) {
		try {
			// Posters whose number holds any non-digit come after all-digit ones, since GLOB gives
			// 0 or 1; then the number's integer value, then case-insensitive text. For "10", "2",
			// "12B", "A3" the order is "2", "10", then "A3" (cast 0) before "12B" (cast 12).
			return queryEvent(dao, "posterTitle", search).orderByRaw("posterNumber GLOB '*[^0-9]*', CAST(posterNumber AS INTEGER), posterNumber COLLATE NOCASE").query();
		} catch (SQLException e) {
			onDatabaseError();
		}
		return null;
	}

	@Override
	public void bindAdapter(List results) {
		setListAdapter(new PosterListAdapter(this, results, dao, imageLoader, true, true, false, true));
	}
}
