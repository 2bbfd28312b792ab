/*
 * Builds one row per presenter from R.layout.speakers_poster_list, reusing recycled views. Each
 * bind sets the name and the subhead, limited to subheadLines lines. It sizes and loads the photo
 * through the image loader singleton, or hides it when photoSize is 0 or below or the presenter
 * has no photo URL.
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
import com.velnevio.amp2014.images.loading.DefaultImageListener;
import com.velnevio.amp2014.interfaces.IPresenter;
import com.velnevio.amp2014.utils.BooleanStrings;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of speakers or poster presenters: the name, the subhead cut to subheadLines lines, and the
 * photo at photoSize pixels (no photo at 0).
 */
public final class PresenterListAdapter extends ArrayAdapter {

	final int subheadLines;
	final int photoSize;

	public PresenterListAdapter(Context context, List presenters, int subheadLines, int photoSize) {
		super(context, R.layout.speakers_poster_list, presenters);
		this.subheadLines = subheadLines;
		this.photoSize = photoSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// The bookmark icon and poster number are hidden only on inflation; nothing here shows
			// them again, so recycled rows keep them hidden.
			view = LayoutInflater.from(getContext()).inflate(R.layout.speakers_poster_list, parent, false);
			view.findViewById(R.id.bookmarked).setVisibility(View.GONE);
			view.findViewById(R.id.posterNumberTV).setVisibility(View.GONE);
		}
		IPresenter presenter = (IPresenter) getItem(position);
		((TextView) view.findViewById(R.id.list_content)).setText(presenter.getName());
		TextView subheadView = (TextView) view.findViewById(R.id.list_subhead);
		// Set on every bind, since the same view may be reused by another adapter instance.
		subheadView.setMaxLines(subheadLines);
		subheadView.setText(presenter.getSubhead());

		ImageView photoView = (ImageView) view.findViewById(R.id.list_icon);
		if (photoSize > 0 && BooleanStrings.hasValue(presenter.getPhotoURL())) {
			// The photo becomes a square of photoSize pixels by changing the existing layout
			// params in place.
			photoView.getLayoutParams().width = photoSize;
			photoView.getLayoutParams().height = photoSize;
			photoView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(presenter.getPhotoURL(), photoView, new DefaultImageListener());
		} else {
			// Hidden on recycled rows too, so a previous presenter's photo never lingers.
			photoView.setVisibility(View.GONE);
		}
		return view;
	}
}
