/*
 * Binds MessageData items to rows that show a title, a sent time, an unread marker and a bookmark
 * toggle. getView reuses recycled rows through a MessageViewHolder kept as the view tag, then
 * fills every field for the current position. Each bound bookmark icon gets a new
 * MessageBookmarkListener, which reads imageLoader, displayOptions and dao from this adapter.
 * getItem and getCount read the messages list directly, not the ArrayAdapter's own storage.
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
import com.velnevio.amp2014.dataset.MessageData;
import com.velnevio.amp2014.images.loading.ImageOptions;
import com.velnevio.amp2014.utils.BooleanStrings;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MessageListAdapter extends ArrayAdapter {

	/** The data */
	List messages = null;
	/** Image loading utility */
	ImageLoader imageLoader = null;
	/** Layout inflater */
	LayoutInflater inflater;
	/** Date format */
	SimpleDateFormat dateFormat = null;
	/** DB */
	Dao dao = null;
	/** Resource id */
	int layoutResId = R.layout.message_list_row;
	/** Display options */
	DisplayImageOptions displayOptions;

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}
	
	/**
	 * super receives only the layout id, so rows come from messages alone. The list is held by
	 * reference, so changes to it appear after notifyDataSetChanged.
	 */
	public MessageListAdapter(Context context, List messages, Dao dao, ImageLoader imageLoader) {
		super(context, R.layout.message_list_row);
		this.imageLoader = imageLoader;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.messages = messages;
		this.dao = dao;
		// Formats like 03/07/14 4:05PM, using the device's default locale and time zone.
		this.dateFormat = new SimpleDateFormat("MM/dd/yy h:mma");
		this.displayOptions = ImageOptions.messageListOptions();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		final MessageData messageData = (MessageData) messages.get(position);
		TextView unreadView;
		TextView titleView;
		TextView subtitleView;
		ImageView bookmarkView;
		
		// Only a freshly inflated row looks up its child views; a recycled row takes them from the
		// holder stored here.
		if (view == null) {
			view = inflater.inflate(layoutResId, parent, false);
			
			unreadView = (TextView) view.findViewById(R.id.unreadIndicator);
			titleView = (TextView) view.findViewById(R.id.list_content);
			subtitleView = (TextView) view.findViewById(R.id.list_subhead);
			bookmarkView = (ImageView) view.findViewById(R.id.bookmarked);
			view.setTag(new MessageViewHolder(titleView, subtitleView, unreadView, bookmarkView));
		} else {
			MessageViewHolder vh = (MessageViewHolder) view.getTag();
			unreadView = vh.unreadView;
			titleView = vh.titleView;
			subtitleView = vh.subtitleView;
			bookmarkView = vh.bookmarkView;
		}
		
		// Both branches load an image, so a recycled row never keeps the previous message's icon.
		if (BooleanStrings.isTrue(messageData.getBookmarked())) {
			imageLoader.displayImage("drawable://" + R.drawable.bookmark_on,
					bookmarkView, displayOptions);
		} else {
			imageLoader.displayImage("drawable://" + R.drawable.bookmark_off,
					bookmarkView, displayOptions);
		}
		
		// A new listener on each bind ties the click to the message now shown, not to whatever
		// message the recycled row held before.
		bookmarkView.setOnClickListener(new MessageBookmarkListener(this, messageData));
		titleView.setText(messageData.getTitle());
		// Timestamp is stored in seconds; append milliseconds
		subtitleView.setText(dateFormat.format(new Date(Long.valueOf(messageData.getSentUnixTimeStamp() + "000"))));
		
		// Visibility is set in both cases because a recycled row may carry the other state.
		// INVISIBLE keeps the marker's space, so the titles stay aligned.
		if (BooleanStrings.isTrue(messageData.getViewed())) {
			unreadView.setVisibility(View.INVISIBLE);
		} else {
			unreadView.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}
	
}
