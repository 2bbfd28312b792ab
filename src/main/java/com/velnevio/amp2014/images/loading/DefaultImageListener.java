package com.velnevio.amp2014.images.loading;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides an image view whose image could not be loaded.
 */
public class DefaultImageListener extends SimpleImageLoadingListener {

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}
}
