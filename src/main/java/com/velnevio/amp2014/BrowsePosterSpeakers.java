/*
 * Lists poster presenters for the current client and event, searched through PosterSpeakerQueries,
 * and opens the presenter screen for a tapped row. The base search list calls loadResults with the
 * search text and hands the returned list to bindAdapter.
 */
package com.velnevio.amp2014;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velnevio.amp2014.adapters.PresenterListAdapter;
import com.velnevio.amp2014.base.BaseSearchListActivity;
import com.velnevio.amp2014.db.queries.PosterSpeakerQueries;
import com.velnevio.amp2014.interfaces.IPresenter;
import com.velnevio.amp2014.utils.ActivityUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class BrowsePosterSpeakers extends BaseSearchListActivity{

	ListAdapter adapter = null;
	Dao dao = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only a notice; the list still loads from whatever data is already stored.
		if (!getAccountDetails()
				.isPostersDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();		 
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		IPresenter poster = (IPresenter) adapter.getItem(position);

		// The true flag differs from the speaker list, which passes false for the same call.
		ActivityUtils.showPresenter(this,
				poster, true);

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
	public final List loadResults(CharSequence search) {
		try { 
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appClientID", getAccountDetails().getAppClientID());
			params.put("appEventID", getAccountDetails().getAppEventID());
			// The search text and the client and event IDs go to the query helper together, which
			// does the matching.
			return PosterSpeakerQueries.search(dbHelper, search, params);
		} catch (SQLException e) {
			// The base error handler runs and null is returned as the result.
			onDatabaseError();
		}

		return null;
	}

	@Override
	public final void bindAdapter(List results) {
		adapter = new PresenterListAdapter(this,
				results, 4, 101);
		this.setListAdapter(adapter);
	}
}
