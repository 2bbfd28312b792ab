/*
 * Picks a stored banner for the conference's client, event and location type, and shows its
 * portrait or landscape image in the activity's banner view. Each call opens a BannerRepository
 * and closes it in finally. Repeated calls on one instance step through the matches in turn.
 */
package com.velnevio.amp2014.banners;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;

import com.velnevio.amp2014.R;
import com.velnevio.amp2014.dataset.Conference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Generic Banner Loading class to be shared between activities and fragments.
 */
public final class BannerLoader {
	
	/**
	 * Counts successful displays. Taken modulo the match count, so with 3 banners the calls show
	 * indexes 0, 1, 2, 0.
	 */
	private int rotationIndex = 0;

	/**
	 *  Loads a new banner image. The bType parameter stands for
	 *  location selection (posters, presentations etc).
	 *  
	 *  Orientation integer value sets portrait or landscape
	 *  banner selection.
	 */
	public final void showBanner(Context c, Conference conf, String bType, int orientation) throws SQLException {
		
		HashMap<String, String> filter = new HashMap<String, String>();
		filter.put("appClientID", conf.getClientId());
    	filter.put("appEventID", conf.getEventId());
    	filter.put("bType", bType);
    	
    	BannerRepository repository = new BannerRepository(c);
    	
    	try {
			List banners = repository.query(filter);
			// With no matches, the size is zero and the modulo throws ArithmeticException, which
			// reaches the caller as SQLException.
			int index = rotationIndex % banners.size();
			
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				ImageLoader.getInstance().displayImage(
						((BannerData) banners.get(index)).getLandURL(),
							(ImageView) ((Activity) c).findViewById(R.id.banner),
								new DisplayImageOptions.Builder()
									.cacheInMemory(true).build());
			} else {
				ImageLoader.getInstance().displayImage(
						((BannerData) banners.get(index)).getPortURL(),
							(ImageView) ((Activity) c).findViewById(R.id.banner),
								new DisplayImageOptions.Builder()
									.cacheInMemory(true).build());
			}
			
			rotationIndex++;
			
		} catch (Exception e) {
			// Every failure, including a Context that is not an Activity, is rethrown as
			// SQLException wrapping the cause.
			throw new SQLException(e);
		} finally {
			repository.close();
		}
	}
}
