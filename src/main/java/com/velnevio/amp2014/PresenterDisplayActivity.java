/*
 * Fills the presenter screen from the intent. The name always shows, and the role line shows a
 * poster presenter or a speaker according to "isPoster", which is false when absent. The details
 * are rendered as HTML only when present, and the photo is loaded by the shared image loader or
 * hidden when there is no URL.
 */
package com.velnevio.amp2014;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.amp2014.base.BaseActivity;
import com.velnevio.amp2014.images.loading.DefaultImageListener;
import com.velnevio.amp2014.interfaces.IPresenter;
import com.velnevio.amp2014.utils.BooleanStrings;

/**
 * Shows the speaker or poster presenter in the "presenter" extra; "isPoster" says which.
 */
public class PresenterDisplayActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.presenter_display);

		// The extra must be a serialized object implementing IPresenter, or the cast fails.
		IPresenter presenter = (IPresenter) getIntent().getSerializableExtra("presenter");
		boolean isPoster = getIntent().getBooleanExtra("isPoster", false);

		((TextView) findViewById(R.id.presenter_name)).setText(presenter.getName());
		((TextView) findViewById(R.id.presenter_role)).setText(isPoster ? R.string.poster_presenter : R.string.speaker);
		// Without details the view keeps whatever its layout gives it.
		if (BooleanStrings.hasValue(presenter.getDetails())) {
			((TextView) findViewById(R.id.presenter_details)).setText(Html.fromHtml(presenter.getDetails()));
		}
		ImageView photoView = (ImageView) findViewById(R.id.presenter_photo);
		if (BooleanStrings.hasValue(presenter.getPhotoURL())) {
			imageLoader.displayImage(presenter.getPhotoURL(), photoView, new DefaultImageListener());
		} else {
			// GONE rather than INVISIBLE, so the photo takes no space.
			photoView.setVisibility(View.GONE);
		}
	}
}
