/*
 * Shows one exhibitor booth, read as a serialized BoothData from the launching intent, and lets
 * the user share it, request info and use footer actions. onCreate binds every view once: each
 * optional field either fills its view or hides it, and the divider line shows only if at least
 * one logo or social link is shown. onResume rebuilds the footer icons each time the screen
 * returns. Sharing depends on a short link stored on the booth; when it is missing, shareBooth
 * starts a ShareLinkTask to obtain one.
 */
package com.velnevio.amp2014;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.amp2014.base.BaseActivity;
import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.dataset.ConfigInfo;
import com.velnevio.amp2014.footer.FooterIcons;
import com.velnevio.amp2014.images.loading.DefaultImageListener;
import com.velnevio.amp2014.utils.BooleanStrings;
import com.velnevio.amp2014.utils.ShareUrlBuilder;
import com.velnevio.amp2014.utils.text.TextViewUtils;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class BoothDisplayActivity extends BaseActivity {
	
	/**
	 * Deserialized copy taken from the "boothData" intent extra; every display and action method
	 * reads it, so the launching intent must supply it.
	 */
	BoothData boothData = null;
	ImageView logoView = null;
	ImageView bookmarkView = null;
	
	TextView companyNameView = null;
	TextView boothNumberView = null;
	TextView descriptionView = null;
	TextView phoneView = null;
	TextView emailView = null;
	
	Dao dao = null;
	
	ImageView exLogo1View = null;
	ImageView exLogo2View = null;
	ImageView facebookView = null;
	ImageView linkedInView = null;
	ImageView twitterView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booth_display);
     
        ConfigInfo config = EventScribeApplication.getConfig();
        
        // The send-info button is only ever made visible here; its starting visibility comes from
        // the layout.
        if (config.showExhibitorSendInfo()) {
        	findViewById(R.id.btn_send_info).setVisibility(View.VISIBLE);
        }
        
        // Must come before the sharing check, which reads the booth's short link.
        boothData = (BoothData)this.getIntent().getSerializableExtra("boothData");
        // With sharing suppressed the button is hidden and no link is requested; otherwise a
        // missing short link triggers the request now, so it can be ready before the user taps
        // share.
        if (config.supressSharing()) {
			findViewById(R.id.share).setVisibility(View.GONE);
		} else if (BooleanStrings.isEmpty( boothData.getBitly())) {
        	shareBooth();
        }
        dao = dbHelper.getBoothDao();
         
        logoView = (ImageView) findViewById(R.id.logo);
        bookmarkView = (ImageView) findViewById(R.id.bookmarked);
        companyNameView = (TextView) findViewById(R.id.company_name);
        boothNumberView = (TextView) findViewById(R.id.booth_number);
        descriptionView = (TextView) findViewById(R.id.company_scrollable_data);
        phoneView = (TextView) findViewById(R.id.company_phone);
        emailView = (TextView) findViewById(R.id.company_email);
        
        exLogo1View = (ImageView) findViewById(R.id.exLogo1);
        exLogo2View = (ImageView) findViewById(R.id.exLogo2);
        facebookView = (ImageView) findViewById(R.id.facebook_link);
        linkedInView = (ImageView) findViewById(R.id.linked_in_link);
        twitterView = (ImageView) findViewById(R.id.twitter_link);
        
        // Whether the raster logo field has a value decides the case, but the image loaded is the
        // bitmap URL; without a value the logo view is removed from the layout. Memory and disk
        // caching let repeat visits reuse the image.
        if (BooleanStrings.hasValue(boothData.getCompanyLogoRastor())) {
	        DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
	        imageLoader.displayImage(boothData.getBitmapURL(), logoView, options, new DefaultImageListener());
        } else { 
        	logoView.setVisibility(View.GONE);
        }
        
        // The bookmark icon is chosen from the booth's string flag through BooleanStrings.isTrue
        // and loaded through the same image loader as remote images, using a drawable URI.
        if (BooleanStrings.isTrue(boothData.getBookmarked())) {
        	imageLoader.displayImage("drawable://" + R.drawable.bookmark_on, bookmarkView);
        } else {
        	imageLoader.displayImage("drawable://" + R.drawable.bookmark_off, bookmarkView);
       }
        
        companyNameView.setText(boothData.getCompanyName());

		// The booth number is shown only when the event config enables booth display, prefixed
		// with "Booth ".
		if (config.showExBooths()) {
			boothNumberView.setText("Booth " + boothData.getCompanyBoothNumber());
		} else {
			boothNumberView.setVisibility(View.GONE);
		}

		// The long description is parsed as HTML, with break markup appended after it.
		descriptionView.setText(Html.fromHtml(boothData.getCompanyDescriptionLong()+"</br></br>"));

		// The email and phone values serve as both the text and the argument passed before it.
		TextViewUtils.setTextOrHide(emailView, boothData.getCompanyEmail(), boothData.getCompanyEmail(), View.GONE);
		TextViewUtils.setTextOrHide(phoneView, boothData.getCompanyTelephone(), boothData.getCompanyTelephone(), View.GONE);

		// Cleared by any of the five optional items below, both extra logos and the three social
		// links; it stays true only when all five are empty.
		boolean noLinks = true; 
        
		if (BooleanStrings.hasValue(boothData.getExLogo1())) {
			exLogo1View.setVisibility(View.VISIBLE);
			imageLoader.displayImage(boothData.getExLogo1(), exLogo1View);
			noLinks = false;
		} else
			exLogo1View.setVisibility(View.GONE);

		if (BooleanStrings.hasValue(boothData.getExLogo2())) {
			exLogo2View.setVisibility(View.VISIBLE);
			imageLoader.displayImage(boothData.getExLogo2(), exLogo2View);
			noLinks = false;
		} else
			exLogo2View.setVisibility(View.GONE);
		
		if (BooleanStrings.hasValue(boothData.getCompanyFacebook())) {
			facebookView.setVisibility(View.VISIBLE);
			// Each listener gets the activity itself, so it can read boothData when clicked.
			facebookView.setOnClickListener(new FacebookLinkListener(this));
			noLinks = false;
		} else
			facebookView.setVisibility(View.GONE);

		if (BooleanStrings.hasValue(boothData.getCompanyLinkedIn())) {
			linkedInView.setVisibility(View.VISIBLE);
			linkedInView.setOnClickListener(new LinkedInLinkListener(this));
			noLinks = false;
		} else
			linkedInView.setVisibility(View.GONE);

		if (BooleanStrings.hasValue(boothData.getCompanyTwitter())) {
			twitterView.setVisibility(View.VISIBLE);
			twitterView.setOnClickListener(new TwitterLinkListener(this));
			noLinks = false;
		} else
			twitterView.setVisibility(View.GONE);
		
		// Hides the separator when nothing follows it.
		if (noLinks) {
			findViewById(R.id.line).setVisibility(View.GONE);
		} else {
			findViewById(R.id.line).setVisibility(View.VISIBLE);			
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// init the footer
		LinearLayout footer = (LinearLayout) this.findViewById(R.id.footer_icons);
		// Clearing first keeps repeated onResume calls from stacking duplicate icons.
		footer.removeAllViews();
		
		// One callback and one click listener are shared by all five icons.
		BoothFooterCallback footerCallback = new BoothFooterCallback(this);
		BoothFooterClickListener footerClickListener = new BoothFooterClickListener(this);

		ImageView icon8 = FooterIcons.createIcon(this, "8", boothData, footerClickListener, footerCallback);
		ImageView icon10 = FooterIcons.createIcon(this, "10", boothData, footerClickListener, footerCallback);
		
		
		ImageView icon1 = FooterIcons.createIcon(this, "1", boothData, footerClickListener, footerCallback);
		ImageView icon43 = FooterIcons.createIcon(this, "43", boothData, footerClickListener, footerCallback);
		ImageView icon44 = FooterIcons.createIcon(this, "44", boothData, footerClickListener, footerCallback);
		
		footer.addView(icon8);
		footer.addView(icon10);
		footer.addView(icon1);
		footer.addView(icon43);
		
		// INVISIBLE rather than GONE, so this icon still takes its slot in the row and the other
		// icons keep their spacing.
		icon44.setVisibility(View.INVISIBLE);
		
		footer.addView(icon44);	
		
	}
	 
	 public void gotoSendInfo(View v) {
		 // The send-info screen gets only the company ID, not the whole booth.
		 String companyID = boothData.getCompanyID();
		 Intent intent = new Intent(this, SendExhibitorInfoActivity.class);
		 
		 intent.putExtra("companyID", companyID);
		 this.startActivity(intent);
	 }
	 
	 /**
	  * Click handler for the share button: sends the booth's stored short link.
	  */
	 public void shareLink(View v) {
		 Intent intent = new Intent(Intent.ACTION_SEND);
		 intent.setType("text/plain");
		 intent.putExtra(Intent.EXTRA_SUBJECT, boothData.getCompanyName());
		 intent.putExtra(Intent.EXTRA_TEXT, boothData.getBitly());
		 // Subject is the company name and text is the stored short link; the chooser lets the
		 // user pick the target app each time.
		 this.startActivity(Intent.createChooser(intent, getString(R.string.share)));
	 }
	 
	 @Override
	 public final boolean isShareable() {
		 // Declared final, so no subclass can turn sharing back on through this hook.
		 return false;
	 }
	 
	 @Override
	 public final void shareBooth() {
			// The share URL carries the account, event and client IDs plus the booth ID, with
			// empty strings in the remaining slots; ShareLinkTask receives the activity along with
			// that URL.
			new ShareLinkTask(this).execute( ShareUrlBuilder.build(getAccountDetails().getAccountID(),getAccountDetails().getAccountEventID(),  getAccountDetails().getAccountClientID(), "", boothData.getBoothID(), "", ""));
	 }
}
