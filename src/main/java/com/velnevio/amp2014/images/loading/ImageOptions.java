/*
 * Builds Universal Image Loader display options: message images are cached in memory only, and
 * poster images are also cached on disk, with the view cleared before each load.
 */
package com.velnevio.amp2014.images.loading;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the list screens' images.
 */
public final class ImageOptions {

	public static DisplayImageOptions messageListOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).build();
	}

	public static DisplayImageOptions posterListOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();
	}
}
