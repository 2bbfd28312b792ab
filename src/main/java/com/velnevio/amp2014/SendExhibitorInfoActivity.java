/*
 * Sends the signed-in account's name, email, ID and key, with the app's client and event IDs and
 * the target company's ID, as a posted form. The post runs on its own thread, and the success flag
 * then goes back to the UI thread, where it picks the status text.
 */
package com.velnevio.amp2014;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnevio.amp2014.base.BaseActivity;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.utils.FormUploader;

import java.util.HashMap;

/**
 * Sends the account's contact details to the exhibitor given in the "companyID" extra, and says
 * whether they were sent.
 */
public class SendExhibitorInfoActivity extends BaseActivity {

	private static final String SEND_URL = "https://www.conference-host.example/app/exhibitors/SendExhibitorInfo.asp";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_exhibitor_info);
	}

	public void sendInfo(View v) {
		AccountDetails details = getAccountDetails();
		// Final so the worker thread below can read the fields.
		final HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("AccountID", details.getAccountID());
		fields.put("AccountFirstName", details.getAccountFirstName());
		fields.put("AccountLastName", details.getAccountLastName());
		fields.put("AccountEmail", details.getAccountEmail());
		fields.put("AccountKey", details.getAccountKey());
		fields.put("ClientID", details.getAppClientID());
		fields.put("EventID", details.getAppEventID());
		// Null when the intent carries no "companyID" extra.
		fields.put("CompanyID", getIntent().getStringExtra("companyID"));
		// The post is network work, which Android does not allow on the main thread.
		new Thread() {
			@Override
			public void run() {
				final boolean sent = FormUploader.postForm(SEND_URL, fields, null);
				// Views may only be changed on the UI thread, so the result is passed back there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						((TextView) findViewById(R.id.send_status)).setText(sent ? R.string.info_sent : R.string.info_not_sent);
					}
				});
			}
		}.start();
	}
}
