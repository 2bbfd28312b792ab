/*
 * Lists speakers for the current client and event, searched through SpeakerQueries, and opens the
 * presenter screen for a tapped row. The base search list passes the search text to loadResults
 * and binds the returned list through bindAdapter.
 */
package com.velnevio.amp2014;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.amp2014.adapters.PresenterListAdapter;
import com.velnevio.amp2014.base.BaseSearchListActivity;
import com.velnevio.amp2014.db.queries.SpeakerQueries;
import com.velnevio.amp2014.interfaces.IPresenter;
import com.velnevio.amp2014.utils.ActivityUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class BrowseSpeakers extends BaseSearchListActivity {
	ListAdapter adapter = null;
	List results = null;
	Dao dao = null;

	LinearLayout footerLayout = null;
	TextView nameView = null;
	TextView titleView = null;
	TextView companyView = null;
	TextView roleView = null;
	TextView dateView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Warns while event information is still downloading but still shows what is stored.
		if (!getAccountDetails().isEventInfoDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Rows are cast to IPresenter; the adapter is built from the query results in bindAdapter.
		IPresenter speaker = (IPresenter) adapter.getItem(position);

		ActivityUtils.showPresenter(this, speaker, false);
	}

	@Override
	public final List loadResults(CharSequence search) {
		 
		try { 
			
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appClientID", getAccountDetails().getAppClientID());
			params.put("appEventID", getAccountDetails().getAppEventID());
			// Search text and the client and event IDs are passed together; the query helper does
			// the matching.
			return SpeakerQueries.search(dbHelper, search, params);
 
		} catch (SQLException e) {
			// The base error handler runs and null is returned.
			onDatabaseError();
		}

		return null;
	}

	@Override
	public final boolean isSearchEnabled() {
		return true;
	}

	@Override
	public final boolean isFooterEnabled() {
		return true;
	}

	@Override
	public final boolean isSearchable() {
		return false;
	}

	@Override
	public final void bindAdapter(List results) {
		adapter = new PresenterListAdapter(this,
				results, 2, 0);
		this.setListAdapter(adapter);
	}

}
