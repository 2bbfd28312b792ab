/*
 * Robolectric tests for the message list, the poster list and the banner shown above a list.
 * Messages of event 1 are listed newest first, and a click shows the HTML text as plain text in a
 * dialog and marks the message viewed. A poster bookmark is pushed to the local EventServer and
 * stays synced. With the server stopped, the bookmark is still saved but synced drops to 0. Saved
 * banners appear on the list, and repeated showBanner calls rotate through the banners, picking
 * the URI for the given orientation.
 */
package com.velnevio.amp2014;

import static com.velnevio.amp2014.TestData.row;
import static com.velnevio.amp2014.TestData.rows;
import static com.velnevio.amp2014.TestData.store;
import static com.velnevio.amp2014.TestData.stored;
import static com.velnevio.amp2014.TestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.velnevio.amp2014.banners.BannerData;
import com.velnevio.amp2014.banners.BannerLoader;
import com.velnevio.amp2014.banners.BannerRepository;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.Conference;
import com.velnevio.amp2014.dataset.MessageData;
import com.velnevio.amp2014.dataset.PosterData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesAndPostersTest {

	@Test
	public void messagesShowNewestFirstAndAClickMarksOneViewed() throws Exception {
		// m3 belongs to event 2 and is left out. m2 was sent later than m1 and is already viewed.
		store(row(MessageData.class, "messageID", "m1", "title", "Welcome", "sentUnixTimeStamp", "1400000000", "messageText", "Hello <b>all</b>"),
				row(MessageData.class, "messageID", "m2", "title", "Lunch", "sentUnixTimeStamp", "1400100000", "viewed", "1"),
				row(MessageData.class, "messageID", "m3", "title", "Other event", "sentUnixTimeStamp", "1400200000", "appEventID", "2"));
		BrowseMessages messages = Robolectric.buildActivity(BrowseMessages.class).setup().get();
		assertEquals("[Lunch, Welcome]", rows(messages));
		ListView list = messages.getListView();
		// Row 1 is the unviewed Welcome message, so its unread indicator shows.
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.unreadIndicator).getVisibility());

		shadowOf(list).performItemClick(1);
		// The message HTML is shown as plain text, with the bold markup dropped.
		assertEquals("Hello all", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("1", stored(MessageData.class, "m1").getViewed());
		list.getAdapter().getView(1, null, list).findViewById(R.id.bookmarked).performClick();
		// The star inside the row sets bookmarked on the stored message.
		assertEquals("1", stored(MessageData.class, "m1").getBookmarked());
	}

	@Test
	public void posterBookmarkIsPushedAndLeftUnsyncedWhenThePushFails() throws Exception {
		EventServer.start();
		// Clears the requests recorded by earlier tests, so index 0 is this test's push.
		EventServer.clear();
		store(row(AccountDetails.class, "accountID", "42", "accountEventID", "1", "accountClientID", "1181", "accountKey", "k"),
				row(PosterData.class, "posterID", "p1", "posterNumber", "10", "posterTitle", "Cells", "synced", "1"),
				row(PosterData.class, "posterID", "p2", "posterNumber", "9", "posterTitle", "Atoms", "synced", "1", "posterExists", "0"));
		BrowsePosters posters = Robolectric.buildActivity(BrowsePosters.class).setup().get();
		assertEquals("[Atoms, Cells]", rows(posters));
		// No banner is saved, so the banner view is gone.
		assertEquals(View.GONE, posters.findViewById(R.id.banner).getVisibility());

		ListView list = posters.getListView();
		View row = list.getAdapter().getView(0, null, list);
		// Passing row 0's view (Atoms, posterExists 0) as the convert view checks that a recycled
		// row still shows the list icon for Cells.
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, row, list).findViewById(R.id.list_icon).getVisibility());
		list.getAdapter().getView(1, null, list).findViewById(R.id.bookmarked).performClick();
		// The push runs in the background, so the test polls until the server has recorded it.
		waitFor(() -> EventServer.received("/app/posters/PosterNotesPushWIthImage.asp").size() == 1);
		Map<String, String> push = EventServer.received("/app/posters/PosterNotesPushWIthImage.asp").get(0);
		// The server receives the poster ID, the new bookmark value 1 and the account's ID and key
		// under these form names.
		assertEquals("p1 1 42 k", push.get("posterid") + " " + push.get("posterBookmark") + " " + push.get("AccountID") + " " + push.get("AccountKey"));
		assertEquals("1 1", stored(PosterData.class, "p1").getBookmarked() + " " + stored(PosterData.class, "p1").getSynced());

		// Stopping the server makes the next push fail.
		EventServer.stop();
		try {
			list.getAdapter().getView(0, null, list).findViewById(R.id.bookmarked).performClick();
			// p2 was stored with synced 1. A failed push sets it to 0, while the bookmark is still
			// saved as 1.
			waitFor(() -> "0".equals(stored(PosterData.class, "p2").getSynced()));
			assertEquals("1", stored(PosterData.class, "p2").getBookmarked());
		} finally {
			// Restarts the server, so later tests find it running.
			EventServer.start();
		}
	}

	@Test
	public void bannersAlternateByOrientation() throws Exception {
		// With no rows, store() only resets the shared database helper for this test's
		// application.
		store();
		// Built without setup, only to give the repository a context.
		BrowsePosters posters = Robolectric.buildActivity(BrowsePosters.class).get();
		BannerRepository repository = new BannerRepository(posters);
		repository.saveAll(Arrays.asList(banner("drawable://2130837655", "drawable://2130837803"), banner("drawable://2130837656", "drawable://2130837804")));
		// A new activity is built after saving, so its create step finds the banners and shows the
		// view.
		posters = Robolectric.buildActivity(BrowsePosters.class).setup().get();
		assertEquals(View.VISIBLE, posters.findViewById(R.id.banner).getVisibility());

		BannerLoader loader = new BannerLoader();
		// The client and event IDs match the defaults that TestData.row gives every stored row.
		Conference conference = new Conference("1181", "1", null);
		String shown = "";
		for (int orientation : new int[] { Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE }) {
			loader.showBanner(posters, conference, BannerData.POSTERS, orientation);
			// Keeps the part of the image loader's key before the first underscore, which is the
			// image URI.
			shown += ImageLoader.getInstance().getLoadingUriForView((ImageView) posters.findViewById(R.id.banner)).split("_")[0] + " ";
		}
		// The three calls show banner 1, banner 2, then banner 1 again, the last in its landscape
		// form. The rotation carries on across calls whatever the orientation.
		assertEquals("drawable://2130837655 drawable://2130837656 drawable://2130837803 ", shown);
		repository.close();
	}

	/**
	 * A POSTERS-type banner row with the given portrait and landscape URIs.
	 */
	static BannerData banner(String portURL, String landURL) throws Exception {
		return row(BannerData.class, "bType", BannerData.POSTERS, "portURL", portURL, "landURL", landURL);
	}
}
