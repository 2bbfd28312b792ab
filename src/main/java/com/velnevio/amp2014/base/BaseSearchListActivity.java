package com.velnevio.amp2014.base;

import android.app.ListActivity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velnevio.amp2014.EventScribeApplication;
import com.velnevio.amp2014.R;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.db.DatabaseHelper;
import com.velnevio.amp2014.footer.FooterCallback;
import com.velnevio.amp2014.footer.FooterIcons;
import com.velnevio.amp2014.utils.BooleanStrings;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;
import java.util.List;

/**
 * Base of the searchable list screens. Subclasses may set their own layout before onCreate, and
 * set their DAO after it; the first load runs in onResume.
 */
public abstract class BaseSearchListActivity extends ListActivity {

	protected DatabaseHelper dbHelper = null;
	protected ImageLoader imageLoader = null;
	/** The text of the last search; null for none. */
	protected CharSequence searchText = null;
	protected boolean bookmarkedOnly = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (findViewById(R.id.default_search_layout) == null) {
			setContentView(R.layout.search_list);
		}
		dbHelper = DatabaseHelper.getHelper(this);
		imageLoader = ImageLoader.getInstance();

		EditText searchBox = (EditText) findViewById(R.id.search_box);
		if (isSearchEnabled()) {
			// Reruns the search as the box changes; an empty box searches for everything.
			searchBox.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					performSearch(s.length() == 0 ? null : s.toString());
				}
			});
		} else {
			searchBox.setVisibility(View.GONE);
		}
		LinearLayout footer = (LinearLayout) findViewById(R.id.footer_icons);
		if (isFooterEnabled()) {
			FooterListener listener = new FooterListener();
			footer.addView(FooterIcons.createIcon(this, "1", null, listener, listener));
			footer.addView(FooterIcons.createIcon(this, "8", null, listener, listener));
		} else {
			footer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		performSearch(searchText);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	public AccountDetails getAccountDetails() {
		return EventScribeApplication.getAccountDetails();
	}

	public abstract List loadResults(CharSequence search);

	public abstract void bindAdapter(List results);

	/** Keeps the text, loads its results and binds them when the load did not fail. */
	public void performSearch(CharSequence search) {
		searchText = search;
		List results = loadResults(search);
		if (results != null) {
			bindAdapter(results);
		}
	}

	/** The event's rows of the DAO's table, bookmarked ones when asked, whose column holds the search text. */
	protected QueryBuilder queryEvent(Dao dao, String column, CharSequence search) throws SQLException {
		QueryBuilder qb = dao.queryBuilder();
		Where w = DatabaseHelper.forEvent(qb, getAccountDetails().getAppClientID(), getAccountDetails().getAppEventID());
		if (bookmarkedOnly) {
			w.and().eq("bookmarked", "1");
		}
		if (search != null) {
			w.and().like(column, new SelectArg("%" + search + "%"));
		}
		return qb;
	}

	public void onDatabaseError() {
		Toast.makeText(this, "There was an issue reading the database.", Toast.LENGTH_LONG).show();
	}

	public boolean isSearchEnabled() {
		return false;
	}

	public boolean isFooterEnabled() {
		return false;
	}

	public boolean isSearchable() {
		return false;
	}

	public boolean allowsAllCategories() {
		return false;
	}

	/** Footer icons: "1" goes home, "8" flips the bookmarked-only filter. */
	private final class FooterListener implements View.OnClickListener, FooterCallback {

		@Override
		public void onClick(View v) {
			if ("1".equals(v.getTag())) {
				startActivity(BooleanStrings.buildHomeIntent(BaseSearchListActivity.this, getAccountDetails(), null));
			} else {
				bookmarkedOnly = !bookmarkedOnly;
				FooterIcons.showState((ImageView) v, null, this);
				performSearch(searchText);
			}
		}

		@Override
		public boolean isOn(String iconId, Object data) {
			return bookmarkedOnly;
		}
	}
}
