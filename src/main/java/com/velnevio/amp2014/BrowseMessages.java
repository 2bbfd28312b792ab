/*
 * Message list screen: the base class runs the search and calls loadResults, and bindAdapter wraps
 * the rows in a MessageListAdapter. A click shows the message text as HTML in a dialog, saves the
 * message as viewed, and refreshes the rows.
 */
package com.velnevio.amp2014;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

import com.velnevio.amp2014.adapters.MessageListAdapter;
import com.velnevio.amp2014.base.BaseSearchListActivity;
import com.velnevio.amp2014.dataset.MessageData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Lists the event's messages, newest first. A click shows the message and marks it viewed.
 */
public class BrowseMessages extends BaseSearchListActivity {

	MessageListAdapter adapter = null;
	Dao dao = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come after super.onCreate, which creates dbHelper.
		dao = dbHelper.getMessageDao();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		MessageData message = (MessageData) adapter.getItem(position);
		// String.valueOf turns a missing text into "null" so fromHtml always gets a string.
		new AlertDialog.Builder(this).setTitle(message.getTitle()).setMessage(Html.fromHtml(String.valueOf(message.getMessageText())))
				.setPositiveButton(android.R.string.ok, null).show();
		message.setViewed("1");
		try {
			dao.update(message);
		} catch (SQLException e) {
			onDatabaseError();
		}
		// Redraws the rows so that the viewed state set above shows at once.
		adapter.notifyDataSetChanged();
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
			// false sorts descending, so the highest send time, the newest message, comes first.
			return queryEvent(dao, "title", search).orderBy("sentUnixTimeStamp", false).query();
		} catch (SQLException e) {
			onDatabaseError();
		}
		// A null result makes the base class keep the list it already shows.
		return null;
	}

	@Override
	public void bindAdapter(List results) {
		adapter = new MessageListAdapter(this, results, dao, imageLoader);
		setListAdapter(adapter);
	}
}
