/*
 * Reuses BoothListAdapter with the booth_search_list row layout, changing only the second line of
 * each row to the booth's sponsor level.
 */
package com.velnevio.amp2014.adapters;

import android.content.Context;

import com.velnevio.amp2014.R;
import com.velnevio.amp2014.dataset.BoothData;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Sponsor rows: booth rows with the sponsor level as their second line.
 */
public final class SponsorListAdapter extends BoothListAdapter {

	public SponsorListAdapter(Context context, List sponsors, Dao dao, int ordering, boolean showBookmark,
			ImageLoader imageLoader, boolean showBooths, boolean hideLogos) {
		// The layout is fixed here, so callers never pass one.
		super(context, R.layout.booth_search_list, sponsors, dao, ordering, showBookmark, imageLoader, showBooths, hideLogos);
	}

	@Override
	String getSubhead(BoothData booth) {
		// Replaces the "Booth N" line whatever showBooths says; a null level hides the line.
		return booth.getSponsorLevel();
	}
}
