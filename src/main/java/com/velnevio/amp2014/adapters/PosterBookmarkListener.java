/*
 * Click handler for a poster row's bookmark icon. It swaps the icon, has the poster toggle its
 * bookmark for the adapter's account, and saves the poster locally. It then starts a
 * BookmarkSyncThread, which pushes the state and saves again.
 */
package com.velnevio.amp2014.adapters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.amp2014.R;
import com.velnevio.amp2014.dataset.PosterData;
import com.velnevio.amp2014.utils.BooleanStrings;

import java.sql.SQLException;

final class PosterBookmarkListener implements View.OnClickListener {

	final PosterListAdapter adapter;
	
	public PosterBookmarkListener(PosterListAdapter adapter, PosterData posterData) {
		this.adapter = adapter;
		this.posterData = posterData;
	}

	PosterData posterData = null;
	
	@Override
	public void onClick(View v) {
		if (BooleanStrings.isTrue(posterData.getBookmarked())) {
			adapter.imageLoader.displayImage(
					"drawable://" + R.drawable.bookmark_off,
					(ImageView) v, adapter.displayOptions);
			posterData.toggleBookmark(adapter.account, false);
		} else {
			adapter.imageLoader.displayImage(
					"drawable://" + R.drawable.bookmark_on,
					(ImageView) v, adapter.displayOptions);
			posterData.toggleBookmark(adapter.account, true);
		}
		
			
		try {
			adapter.dao.update(posterData);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Starting the thread after the local save means the URL it builds carries the new
		// bookmark value.
		new BookmarkSyncThread(this).start();
	}

}
