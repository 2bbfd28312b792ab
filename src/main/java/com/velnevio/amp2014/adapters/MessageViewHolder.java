/*
 * Holds a message row's four child views so MessageListAdapter can rebind a recycled row, stored
 * as its tag, without calling findViewById again.
 */
package com.velnevio.amp2014.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	
	public TextView titleView;
	public TextView subtitleView;
	public TextView unreadView;
	public ImageView bookmarkView;
	
	public MessageViewHolder(TextView titleView, TextView subtitleView, TextView unreadView,
			ImageView bookmarkView){
		super();
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.unreadView = unreadView;
		this.bookmarkView = bookmarkView;
	}
}
