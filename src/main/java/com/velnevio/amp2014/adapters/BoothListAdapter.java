/*
 * Builds one row per booth for a list, reusing recycled row views. Each bind sets the logo, the
 * name and the subhead from the booth. When bookmarks are shown it also attaches a click listener
 * that flips the booth's bookmarked flag, saves the row through the DAO and redraws the icon.
 * Subclasses change only the second line, by overriding getSubhead.
 */
package com.velnevio.amp2014.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.amp2014.R;
import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.images.loading.DefaultImageListener;
import com.velnevio.amp2014.utils.BooleanStrings;
import com.velnevio.amp2014.utils.text.TextViewUtils;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;
import java.util.List;

/**
 * Booth rows: the logo unless logos are hidden or the booth has none, the company name (led by the
 * booth number when ordering by number), "Booth N" when booths are shown, and a bookmark toggle
 * when asked for.
 */
public class BoothListAdapter extends ArrayAdapter {

	final int layoutResId;
	final Dao dao;
	/**
	 * Ordering 1 puts the booth number before the name; any other value shows the name alone.
	 */
	final int ordering;
	final boolean showBookmark;
	final ImageLoader imageLoader;
	final boolean showBooths;
	final boolean hideLogos;

	public BoothListAdapter(Context context, int layoutResId, List booths, Dao dao, int ordering, boolean showBookmark,
			ImageLoader imageLoader, boolean showBooths, boolean hideLogos) {
		super(context, layoutResId, booths);
		this.layoutResId = layoutResId;
		this.dao = dao;
		this.ordering = ordering;
		this.showBookmark = showBookmark;
		this.imageLoader = imageLoader;
		this.showBooths = showBooths;
		this.hideLogos = hideLogos;
	}

	/** The row's second line. */
	String getSubhead(BoothData booth) {
		// With booths shown and number "12" this gives "Booth 12"; otherwise null, which hides the
		// line below.
		return showBooths && BooleanStrings.isNotEmpty(booth.getCompanyBoothNumber()) ? "Booth " + booth.getCompanyBoothNumber() : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflated without attaching, since the ListView adds the returned row itself.
			view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
		}
		final BoothData booth = (BoothData) getItem(position);

		ImageView logoView = (ImageView) view.findViewById(R.id.list_icon);
		// The check looks at the logo field, but the image is loaded from getBitmapURL.
		if (!hideLogos && BooleanStrings.hasValue(booth.getCompanyLogoRastor())) {
			logoView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(booth.getBitmapURL(), logoView, new DefaultImageListener());
		} else {
			// Hidden on recycled rows too, so a previous booth's logo never lingers.
			logoView.setVisibility(View.GONE);
		}

		String name = booth.getCompanyName();
		((TextView) view.findViewById(R.id.list_content)).setText(ordering == 1 ? booth.getCompanyBoothNumber() + "  " + name : name);
		String subhead = getSubhead(booth);
		TextViewUtils.setTextOrHide((TextView) view.findViewById(R.id.list_subhead), subhead, subhead, View.GONE);

		// Final so the click listener below can redraw this view.
		final ImageView bookmarkView = (ImageView) view.findViewById(R.id.bookmarked);
		if (showBookmark) {
			bookmarkView.setVisibility(View.VISIBLE);
			showBookmark(booth, bookmarkView);
			// A new listener on every bind replaces the old one, so a recycled row acts on the
			// booth it now shows.
			bookmarkView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same flip as the booth screen's footer: a true flag becomes "0", anything
					// else becomes "1".
					booth.setBookmarked(BooleanStrings.isTrue(booth.getBookmarked()) ? "0" : "1");
					try {
						dao.update(booth);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					// Redrawn even when the save failed, from the flag already changed in memory.
					showBookmark(booth, bookmarkView);
				}
			});
		} else {
			bookmarkView.setVisibility(View.GONE);
		}
		return view;
	}

	void showBookmark(BoothData booth, ImageView bookmarkView) {
		imageLoader.displayImage("drawable://" + (BooleanStrings.isTrue(booth.getBookmarked()) ? R.drawable.bookmark_on : R.drawable.bookmark_off), bookmarkView);
	}
}
