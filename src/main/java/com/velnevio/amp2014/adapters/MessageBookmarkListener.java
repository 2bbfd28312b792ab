/*
 * Click handler for a message row's bookmark icon. It flips the message's bookmark between "1" and
 * "0", swaps the icon to match, and saves the message through the adapter's DAO. Unlike the poster
 * handler, it sends nothing to the server.
 */
package com.velnevio.amp2014.adapters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.amp2014.R;
import com.velnevio.amp2014.dataset.MessageData;
import com.velnevio.amp2014.utils.BooleanStrings;

import java.sql.SQLException;

final class MessageBookmarkListener implements View.OnClickListener {

	final MessageListAdapter adapter;
	
	public MessageBookmarkListener(MessageListAdapter adapter, MessageData messageInfo) {
		this.adapter = adapter;
		this.messageInfo = messageInfo;
	}
	
	MessageData messageInfo = null;
	
	@Override
	public void onClick(View v) {
		// The current stored flag decides the direction, so the icon and the new flag always move
		// together.
		if (BooleanStrings.isTrue(messageInfo.getBookmarked())) {
			adapter.imageLoader.displayImage(
					"drawable://" + R.drawable.bookmark_off,
					(ImageView) v, adapter.displayOptions);
			messageInfo.setBookmarked("0");
		} else {
			adapter.imageLoader.displayImage(
					"drawable://" + R.drawable.bookmark_on,
					(ImageView) v, adapter.displayOptions);
			messageInfo.setBookmarked("1");
		}
		
			
		try {
			// SQL errors are only printed, and the in-memory flag and icon stay changed either
			// way.
			adapter.dao.update(messageInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}

}
