/*
 * Binds PosterData items to rows with an optional thumbnail, a bookmark toggle, a poster number
 * and a bold title, controlled by flags passed to the constructor. getView recycles rows through
 * PosterViewHolder, then sets every per-item view for the position. The account, app info and
 * config come from EventScribeApplication at construction. PosterBookmarkListener and
 * BookmarkSyncThread read account, imageLoader, displayOptions and dao from here. Rows come only
 * from the copied posters list.
 */
package com.velnevio.amp2014.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.amp2014.EventScribeApplication;
import com.velnevio.amp2014.R;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.AppInfo;
import com.velnevio.amp2014.dataset.ConfigInfo;
import com.velnevio.amp2014.dataset.PosterData;
import com.velnevio.amp2014.images.loading.DefaultImageListener;
import com.velnevio.amp2014.images.loading.ImageOptions;
import com.velnevio.amp2014.utils.BooleanStrings;
import com.velnevio.amp2014.utils.text.TextViewUtils;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class PosterListAdapter extends ArrayAdapter {

	/** The data */
	List posters = null;
	/** Image loading utility */
	ImageLoader imageLoader = null;
	/** DB */
	Dao dao = null;
	/** Show bookmark indicator? */
	boolean showBookmark = false;
	/** Show subheader? */
	boolean showSubhead = false;
	/** Show icon? */
	boolean showIcon = false;
	/** Resource Id */
	int layoutResId = 0;
	/** Display options */
	DisplayImageOptions displayOptions;
	/**Should show poster thumbnails*/
	boolean showThumbnail = false;
	
	AccountDetails account = null;
	AppInfo appInfo = null;
	ConfigInfo config = null;
	
	/** Public constructor */
	public PosterListAdapter(Context context, List posters, Dao dao,
			ImageLoader imageLoader, boolean showBookmark,
			boolean showIcon, boolean showSubhead, boolean showThumbnail) {
		
		super(context, R.layout.speakers_poster_list);
		this.layoutResId = R.layout.speakers_poster_list;
		this.imageLoader = imageLoader;
		// The caller's list is copied, so later changes to it are not shown here. A null list
		// throws at this point.
		this.posters = new ArrayList(posters);
		this.dao = dao;
		this.showBookmark = showBookmark;
		this.showSubhead = showSubhead;
		this.showIcon = showIcon;
		this.showThumbnail = showThumbnail;
		this.displayOptions = ImageOptions.posterListOptions();
		
		// These are read once, so bookmark calls made through this adapter use the account present
		// when it was created.
		account = EventScribeApplication.getAccountDetails();
		appInfo = EventScribeApplication.getAppInfo();
		config = EventScribeApplication.getConfig();
	}
	
	@Override
	public Object getItem(int position) {
		return posters.get(position);
	}
	
	@Override
	public int getCount() {
		// A null posters list counts as empty, so no rows are drawn.
		if (posters != null) {
			return posters.size();
		} else {
			return 0;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TextView titleView;
		ImageView iconView;
		ImageView bookmarkView;
		TextView subheadView;
		TextView numberView;
		
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(layoutResId, parent, false);
			
			iconView = (ImageView) view.findViewById(R.id.list_icon);
			titleView = (TextView) view.findViewById(R.id.list_content);
			bookmarkView = (ImageView) view.findViewById(R.id.bookmarked);
			subheadView = (TextView) view.findViewById(R.id.list_subhead);
			numberView = (TextView) view.findViewById(R.id.posterNumberTV);
			
			// This hiding happens only at inflate time. The bookmark branch below hides the icon
			// again on each bind when showBookmark is false.
			if (!showBookmark) {
				bookmarkView.setVisibility(View.GONE);
			}
			
			if (!showIcon) {
				iconView.setVisibility(View.GONE);
			}
			
			PosterViewHolder vh = new PosterViewHolder();
			vh.titleView = titleView;
			vh.iconView = iconView;
			vh.bookmarkView = bookmarkView;
			vh.subheadView = subheadView;
			vh.numberView = numberView;
			
			view.setTag(vh);
		} else {
			PosterViewHolder vh = (PosterViewHolder) view.getTag();
			iconView = vh.iconView;
			titleView = vh.titleView;
			bookmarkView = vh.bookmarkView;
			subheadView = vh.subheadView;
			numberView = vh.numberView;
		}
		
		PosterData posterData = (PosterData) posters.get(position);
		
		// Traced: showThumbnail false gives GONE. Otherwise getPosterExists "0" gives INVISIBLE,
		// which keeps the icon's space, and any other value shows the icon and loads the thumbnail
		// at the size held in thumbnail_poster_size. So with showThumbnail true and showIcon
		// false, the icon hidden at inflate becomes visible again here. Each branch sets
		// visibility, which resets recycled rows.
		if (!showThumbnail) {
			iconView.setVisibility(View.GONE);
		} else if ("0".equals(posterData.getPosterExists())){
			iconView.setVisibility(View.INVISIBLE);
		} else {
			iconView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(posterData
					.getThumbnailURL(getContext().getResources().getString(R.string.thumbnail_poster_size)),
				iconView, displayOptions,
				new DefaultImageListener());
		}
		
		if (showBookmark) {
			// A new listener on each bind ties clicks to the poster now shown in a recycled row.
			bookmarkView.setOnClickListener(new PosterBookmarkListener(this, posterData));
			
			if (BooleanStrings.isTrue(posterData.getBookmarked())) {
				imageLoader.displayImage("drawable://" + R.drawable.bookmark_on,
						bookmarkView, displayOptions);
			} else {
				imageLoader.displayImage("drawable://" + R.drawable.bookmark_off,
						bookmarkView, displayOptions);
			}
		} else {
			bookmarkView.setVisibility(View.GONE);
		}
		
		String posterNumber = posterData.getPosterNumber();
		TextViewUtils.setTextOrHide(numberView, posterNumber, posterNumber, View.GONE);
		// The title is placed inside <b> and parsed as HTML, so any markup in the title itself is
		// rendered too.
		titleView.setText(
				Html.fromHtml("<b>" + posterData.getPosterTitle() + "</b>"));
		
		return view;
	}

}
