/*
 * Robolectric tests that open the booth detail screen for a stored booth and check what it shows,
 * hides and sends. The rows are stored through TestData before the activity starts, because the
 * screen reads config and account data when it is created. The first test runs the local
 * EventServer, waits for the background share-link request to store a link, then drives the share
 * button, the footer tags and the send-info screen. The second test checks that every optional
 * view is gone when the booth lacks data and sharing is suppressed.
 */
package com.velnevio.amp2014;

import static com.velnevio.amp2014.TestData.row;
import static com.velnevio.amp2014.TestData.store;
import static com.velnevio.amp2014.TestData.stored;
import static com.velnevio.amp2014.TestData.text;
import static com.velnevio.amp2014.TestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.dataset.ConfigInfo;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class BoothDisplayActivityTest {

	/**
	 * Passes the booth as the "boothData" extra, and setup runs the activity through create, start
	 * and resume.
	 */
	static BoothDisplayActivity open(BoothData booth) {
		return Robolectric.buildActivity(BoothDisplayActivity.class, new Intent().putExtra("boothData", booth)).setup().get();
	}

	@Test
	public void showsTheBoothSharesItAndSendsInfo() throws Exception {
		// The share-link and send-info requests go to this local server, which records each
		// request's parameters by path.
		EventServer.start();
		BoothData booth = row(BoothData.class, "boothID", "7", "companyID", "C7", "companyName", "Acme", "companyBoothNumber", "12",
				"companyDescriptionLong", "<b>Widgets</b>", "companyEmail", "a@acme.example", "companyTelephone", "555-0100",
				"companyLogoRastor", "1", "companyFacebook", "http://facebook.example/acme");
		store(row(ConfigInfo.class, "showExBooths", "1", "showExhibitorSendInfo", "1"), booth,
				row(AccountDetails.class, "accountID", "42", "accountEventID", "1", "accountClientID", "1181", "accountEmail", "ann@example.org"));
		BoothDisplayActivity activity = open(booth);
		// The booth-number view prefixes "Booth " to the number, and the HTML long description
		// renders as plain text, so the bold markup reads "Widgets".
		assertEquals("Acme Booth 12 a@acme.example 555-0100 Widgets", text(activity, R.id.company_name) + " " + text(activity, R.id.booth_number) + " "
				+ text(activity, R.id.company_email) + " " + text(activity, R.id.company_phone) + " " + text(activity, R.id.company_scrollable_data).trim());
		// With a Facebook link stored and no Twitter link, the Twitter link is gone but the
		// divider line still shows.
		assertEquals(View.GONE, activity.findViewById(R.id.twitter_link).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.line).getVisibility());
		activity.findViewById(R.id.facebook_link).performClick();
		// The click starts a view intent whose data is the stored Facebook address.
		assertEquals("http://facebook.example/acme", shadowOf(activity).getNextStartedActivity().getDataString());

		// The short link is fetched in the background. Polling the stored row until it has one
		// keeps the server log from being read too early.
		waitFor(() -> stored(BoothData.class, "7").getBitly() != null);
		Map<String, String> request = EventServer.received("/app/share/ShareLink.asp").get(0);
		// The account, event and client IDs come from the account row and the booth ID from the
		// booth. The other share IDs are not checked.
		assertEquals("42 1 1181 7", request.get("AccountID") + " " + request.get("EventID") + " " + request.get("ClientID") + " " + request.get("BoothID"));
		String link = stored(BoothData.class, "7").getBitly();
		assertTrue(link, link.startsWith("http://www.conference-app.example/s/"));
		activity.findViewById(R.id.share).performClick();
		// Sharing wraps the text intent in a chooser, so the link is read from the chooser's
		// EXTRA_INTENT.
		assertEquals(link, shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

		View footer = activity.findViewById(R.id.footer_icons);
		// Tag "8" toggles the bookmark and tag "43" marks the booth visited. Pressing 8 twice
		// leaves bookmarked at 0 while visited stays at 1.
		footer.findViewWithTag("8").performClick();
		footer.findViewWithTag("43").performClick();
		footer.findViewWithTag("8").performClick();
		assertEquals("0 1", stored(BoothData.class, "7").getBookmarked() + " " + stored(BoothData.class, "7").getVisited());
		// Tag "10" starts a screen that carries the booth as "boothExtra"; only its company ID is
		// checked.
		footer.findViewWithTag("10").performClick();
		assertEquals("C7", ((BoothData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("boothExtra")).getCompanyID());

		activity.findViewById(R.id.btn_send_info).performClick();
		// Replays the started intent into the send-info activity, so that activity gets the same
		// extras.
		SendExhibitorInfoActivity info = Robolectric.buildActivity(SendExhibitorInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// Calls the click handler directly, with a null view.
		info.sendInfo(null);
		// The send finishes in the background. The status turns to the info_sent string once the
		// server has answered.
		waitFor(() -> text(info, R.id.send_status).equals(info.getString(R.string.info_sent)));
		request = EventServer.received("/app/exhibitors/SendExhibitorInfo.asp").get(0);
		assertEquals("C7 ann@example.org", request.get("CompanyID") + " " + request.get("AccountEmail"));
	}

	@Test
	public void hidesWhatTheBoothLacks() throws Exception {
		// The empty email and the text "null" as the logo flag cover the empty and "null" cases.
		// No number, phone or social links are set.
		BoothData booth = row(BoothData.class, "boothID", "8", "companyName", "Bare", "companyEmail", "", "companyLogoRastor", "null");
		// No EventServer is started here, and the supressSharing flag is on.
		store(row(ConfigInfo.class, "supressSharing", "1"), booth);
		BoothDisplayActivity activity = open(booth);
		for (int id : new int[] { R.id.booth_number, R.id.company_email, R.id.company_phone, R.id.logo, R.id.exLogo1, R.id.exLogo2,
				R.id.facebook_link, R.id.linked_in_link, R.id.twitter_link, R.id.line, R.id.share, R.id.btn_send_info }) {
			// Uses the resource entry name as the failure message, so a failure names the view
			// that was not gone.
			assertEquals(activity.getResources().getResourceEntryName(id), View.GONE, activity.findViewById(id).getVisibility());
		}
	}
}
