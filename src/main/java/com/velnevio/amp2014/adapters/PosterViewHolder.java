/*
 * Caches a poster row's child views; PosterListAdapter stores it as the row tag for reuse.
 */
package com.velnevio.amp2014.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class PosterViewHolder {
	public TextView titleView;
	public ImageView iconView;
	public ImageView bookmarkView;
	public TextView subheadView;
	public TextView numberView;
}
