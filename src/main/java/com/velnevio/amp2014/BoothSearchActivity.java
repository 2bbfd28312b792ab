/*
 * Lists booths for search, as exhibitors or sponsors depending on intent flags, or lists booth
 * categories. The ordering field picks the mode: 1 sorts by booth number, 2 by company name, 3
 * shows categories; the footer tabs set it and restart the search through performSearch, which
 * calls loadResults and then bindAdapter. Tapping a category stores it in categoryFilter and
 * switches to name ordering, and bindAdapter clears the filter after the next load. Sponsor rows
 * open the company website instead of the booth screen.
 */
package com.velnevio.amp2014;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.amp2014.adapters.BoothListAdapter;
import com.velnevio.amp2014.adapters.SponsorListAdapter;
import com.velnevio.amp2014.base.BaseSearchListActivity;
import com.velnevio.amp2014.db.queries.BoothCategoryQueries;
import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.dataset.ConfigInfo;
import com.velnevio.amp2014.utils.ActivityUtils;
import com.velnevio.amp2014.utils.UiUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BoothSearchActivity extends BaseSearchListActivity {
	
	public static String EXTRA_CATEGORY = "category";
	public static String EXTRA_IS_EXHIBITOR = "isExhibitor";
	
	 ListAdapter adapter = null;
	 List results = null;
	 Bitmap logoBitmap = null;
	 TextView exhibitorNameView = null;
	 TextView boothNumberView = null;
	 TextView categoriesView = null;
	 Dao dao = null;
	 /**
	  * 1 = booth number, 2 = company name, 3 = categories; default 2 unless the intent sets
	  * "ordering".
	  */
	 volatile int ordering = 2;
	 boolean isSponsors = false;
	 boolean isExhibitorSearch = false;
	 String sponsorLabel = "";
	 String categoryFilter = null;
	 boolean visitedOnly = false;
	 ImageView visitedFilterView = null;
	 /**
	  * Read once when the activity is constructed.
	  */
	 ConfigInfo config = EventScribeApplication.getConfig();
	 
	 // resets the ordering tabs of the footer to their unselected look
	 static void resetOrderingTabs(BoothSearchActivity activity) {
		 UiUtils.styleLeftTab(activity.exhibitorNameView, activity.getResources(), false);
		 activity.exhibitorNameView.setTextColor(activity.getResources().getColor(R.color.tools_selected_begin));
		 activity.boothNumberView.setBackgroundResource(R.drawable.tools_center);
		 if (isCategoriesTabHidden()) {
			 UiUtils.styleRightTab(activity.boothNumberView, activity.getResources(), false);
		 } else {
			 UiUtils.styleRightTab(activity.categoriesView, activity.getResources(), false);
		 }
		 activity.boothNumberView.setTextColor(activity.getResources().getColor(R.color.tools_selected_begin));
		 activity.categoriesView.setTextColor(activity.getResources().getColor(R.color.tools_selected_begin));
	 }
	 
	 static boolean isCategoriesTabHidden() {
		 // Compares two constant strings, so it always returns false and the categories tab is
		 // never hidden.
		 return "1181".equals("986");
	 }
	 
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 
		 // Intent flags are read before super.onCreate so the exhibitor layout is already set, and
		 // hooks such as isSearchable see the right value if the base class calls them during its
		 // own setup.
		 isSponsors = this.getIntent().getBooleanExtra("isSponsors", false);
		 isExhibitorSearch = this.getIntent().getBooleanExtra(EXTRA_IS_EXHIBITOR, false);
		 if (isExhibitorSearch) {
			 this.setContentView(R.layout.exhibitor_search);
		 }
		 super.onCreate(savedInstanceState);
		 visitedFilterView = (ImageView) this.findViewById(R.id.visited_filter);
		 
		 dao = dbHelper.getBoothDao();
		 
		 sponsorLabel = getIntent().getStringExtra("sponsorLabel");
		 // Same key as EXTRA_CATEGORY.
		 categoryFilter = getIntent().getStringExtra("category");
		 ordering = getIntent().getIntExtra("ordering", 2);
		 
		 // The footer and its tab views exist only when booth numbers are shown and this is not a
		 // sponsor list; every later tab update is guarded by the same check.
		 if (shouldShowBoothNumbers()) {
			 setupFooter();
		 }
		 
		 if (!getAccountDetails().isExhibitorsDownloaded()) {
			 Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		 }
	}
	
	protected void setupFooter() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; layout params are supplied when it is added to the search
		// layout below.
		View headerView = inflater.inflate(R.layout.exhibitor_search_footer, null);
		
		ViewGroup group = this.getSearchLayout();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		group.addView(headerView, params);
		
		View footer = this.findViewById(R.id.booth_search_footer);	
		footer.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.title_bar_gradient));
		
		exhibitorNameView = (TextView) footer.findViewById(R.id.exhibitor_name_ord);
		boothNumberView = (TextView) footer.findViewById(R.id.booth_num_ord);
		categoriesView = (TextView) footer.findViewById(R.id.categories_ord);
		if (isCategoriesTabHidden()) {
			categoriesView.setVisibility(View.GONE);
		}
		
		// Places the list holder above the footer so the bottom rows are not covered.
		RelativeLayout holder = this.getListHolder();
		RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) holder.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ABOVE, footer.getId());
		holder.setLayoutParams(layoutParams);
				
		// Ordering 2 styles the name tab and runs a search; any other value, including 3, gets the
		// booth-number tab styling without starting a search here.
		if (ordering==2)
			setExhibitorNamesOrd(null);
		else
			this.applyBoothNumberOrdering();
	}
	
	protected ViewGroup getSearchLayout() {
		return (ViewGroup) this.findViewById(R.id.default_search_layout);
	}
	protected RelativeLayout getListHolder() {
		return (RelativeLayout) this.findViewById(R.id.holder);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// In categories mode the adapter holds plain strings, so the tapped category becomes the
		// filter and the list switches to names filtered by it.
		if (ordering==3) {	
			categoryFilter = (String)adapter.getItem(position);
			setExhibitorNamesOrd(null);
		} else {
			BoothData boothData = (BoothData)adapter.getItem(position);
			if (!isSponsors) {
				ActivityUtils.showBooth(this, boothData);
 			} else {
 				// Sponsors with a null or empty website do nothing on tap.
 				if (boothData.getCompanyWebsite() != null &&
 						!boothData.getCompanyWebsite().equals("")){ 	  
 					ActivityUtils.openUrl(this,Uri.parse(boothData.getCompanyWebsite()));
 				} 
 			}
		}
		
	}
	 
	 // footer listeners
	 public void setExhibitorNamesOrd(View v) {
		if (shouldShowBoothNumbers()) {
			// Tab restyling is posted to the UI thread; the ordering change and search follow at
			// once.
			this.runOnUiThread(new NameOrderingTabUpdater(this));
		}	
		ordering = 2;
		this.performSearch(searchText);
	 } 
	 
	 public void setCategoriesOrd(View v) {
		 if (shouldShowBoothNumbers()) {
			runOnUiThread(new CategoryOrderingTabUpdater(this));
		}
		ordering = 3;
		performSearch(searchText);
	 } 
	 
	 public void setBoothNumbersOrd(View v) {
		if (shouldShowBoothNumbers()) {
			applyBoothNumberOrdering();
		}
		ordering = 1;
		performSearch(searchText);
	 }  
	 
	 private void applyBoothNumberOrdering() {
		runOnUiThread(new BoothNumberOrderingTabUpdater(this));
	 }
	 
	 @Override
	public boolean isSearchEnabled() {
		return true;
	}
	 
	 @Override
	 public final boolean isFooterEnabled() {
		 return true;
	 }
	 
	 @Override
	 public final boolean isSearchable() {
		 return !isSponsors;
	 }
	 
	 /**
	  * Flips the visited-only filter, swaps its icon and reloads with the current search text.
	  */
	 public void toggleVisitedFilter(View v) {
		 if (!visitedOnly ) {
			 imageLoader.displayImage("drawable://" + R.drawable.visited_on, this.visitedFilterView);
			 visitedOnly = true;
		 } else {
			 imageLoader.displayImage("drawable://" + R.drawable.visited_off, this.visitedFilterView);
			 visitedOnly = false;
		 }
		 performSearch(searchText);
	 }
	 
	    // get the booths to populate the listView
	@Override
	public List loadResults(CharSequence search) {
		try { 
			// Categories come from a separate query scoped to the current client and event;
			// filters, search and sorting below do not apply to them.
			if (ordering==3) { //Categories View
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("appClientID", getAccountDetails().getAppClientID());
				params.put("appEventID", getAccountDetails().getAppEventID());
				
				return BoothCategoryQueries.getCategories(dbHelper, params);
				
			} else { //Other List Views
				QueryBuilder<BoothData,String> qb = dao.queryBuilder();
				Where<BoothData,String> w = qb.where();
				// Base clause; every later condition is chained to it with AND.
				w.isNotNull("boothID");

				if (visitedOnly) {
					w.and().eq("visited", "1");
				}
				if (isSponsors) {
					w.and().eq("isSponsor", "1");
				} else if (isExhibitorSearch) {
					w.and().eq("isExhibitor", "1");
				}
				if (categoryFilter != null) {
					// Matches the category as a substring anywhere in the keywords.
					w.and().like("companyKeywords", "%" + categoryFilter + "%");
				}
				if (bookmarkedOnly) {
					w.and().eq("bookmarked", "1");
				}
				if (search != null) {
					// or with two clauses creates one OR of the name and booth-number matches, and
					// and(2) joins it with the clauses before it. An empty search gives "%%",
					// which matches any non-null value.
					w.or(w.like("companyName", "%" + search + "%"), w.like("companyBoothNumber", "%" + search + "%"));
					w.and(2);
				}
				w.and().eq("appClientID", getAccountDetails().getAppClientID()).and().eq("appEventID", getAccountDetails().getAppEventID());

				if (isSponsors) {
					// Sponsors are ordered in SQL by level, ignoring case; other lists are sorted
					// in memory after the query.
					qb.orderByRaw("sponsorLevel COLLATE NOCASE");

					// Results are also kept in the field, which bindAdapter passes to the booth
					// and sponsor adapters.
					results = dao.query(qb.prepare());
				} else {
					results = dao.query(qb.prepare()); 
					if (ordering==2)
						Collections.sort(results,  new BoothNameComparator(this));
					else
						Collections.sort(results, new BoothNumberComparator(this));
				}

				return results;
			}
		} catch (SQLException e) {
			// On a database error the base handler runs and null is returned.
			onDatabaseError();
		}
		return null;
	}
	 
	 @Override
	 public void bindAdapter(List results) {
		 // The filter lasts for one load: it is cleared once the filtered results are bound, so
		 // the next search is unfiltered.
		 if (categoryFilter != null) {
			 categoryFilter = null;
		}
		if (ordering == 3) {
			// Category strings are shown with a plain ArrayAdapter using the method's argument;
			// the booth adapters below use the results field instead.
			adapter = new ArrayAdapter<Object>(this, R.layout.menu_list_row, R.id.list_content, results);
		} else if (isSponsors) {
			adapter = new SponsorListAdapter(this, this.results, dao, ordering, !isSponsors, imageLoader, config.showExBooths(), config.hideExLogos());
		} else {	
			adapter = new BoothListAdapter(this, R.layout.booth_search_list, this.results, dao, ordering, !isSponsors, imageLoader, config.showExBooths(), config.hideExLogos());
		}
		this.setListAdapter(adapter); 
	 }
	 
	private boolean shouldShowBoothNumbers() {
		return EventScribeApplication.getConfig().showExBooths() && !isSponsors;
	}
	
	@Override
	public boolean allowsAllCategories() {
		return !isExhibitorSearch;
	}
}
