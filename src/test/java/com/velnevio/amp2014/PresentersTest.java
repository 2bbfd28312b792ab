/*
 * Robolectric tests for the speaker and poster-presenter lists. The @Before stores speakers and
 * poster presenters, one of each for event 2, which do not appear in either list. Each test checks
 * the list order, and one also checks search. openFirst then clicks the first row and builds
 * PresenterDisplayActivity from the intent it started, returning the role and name that the page
 * shows.
 */
package com.velnevio.amp2014;

import static com.velnevio.amp2014.TestData.row;
import static com.velnevio.amp2014.TestData.rows;
import static com.velnevio.amp2014.TestData.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.amp2014.dataset.PosterSpeakerData;
import com.velnevio.amp2014.dataset.SpeakerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

	@Before
	public void storePresenters() throws Exception {
		store(row(SpeakerData.class, "speakerID", "1", "name", "Zoe Park", "title", "CTO", "company", "Acme"),
				row(SpeakerData.class, "speakerID", "2", "name", "adam Li"),
				row(SpeakerData.class, "speakerID", "3", "name", "Zed Other", "appEventID", "2"),
				row(PosterSpeakerData.class, "presenterID", "1", "name", "Mia Chen", "posterTitles", "Cells"),
				row(PosterSpeakerData.class, "presenterID", "2", "name", "Max Other", "appEventID", "2"));
	}

	/** Clicks the first row and opens the presenter page it asks for; returns the page's role and name. */
	static String openFirst(ListActivity list) {
		shadowOf(list.getListView()).performItemClick(0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// Replays the intent the list started, so the page gets the same extras as it would on a
		// device.
		PresenterDisplayActivity page = Robolectric.buildActivity(PresenterDisplayActivity.class, intent).setup().get();
		return ((TextView) page.findViewById(R.id.presenter_role)).getText() + ": " + ((TextView) page.findViewById(R.id.presenter_name)).getText();
	}

	@Test
	public void speakersOfTheEventBySearch() {
		BrowseSpeakers speakers = Robolectric.buildActivity(BrowseSpeakers.class).setup().get();
		// No AccountDetails row is stored, so the still-downloading toast appears.
		assertEquals("Event Information is still being downloaded.  Please be patient.", ShadowToast.getTextOfLatestToast());
		// Order ignores case: "adam Li" comes before "Zoe Park". Zed Other belongs to event 2 and
		// is absent.
		assertEquals("[adam Li, Zoe Park]", rows(speakers));
		((EditText) speakers.findViewById(R.id.search_box)).setText("zo");
		// The search also ignores case: "zo" finds Zoe Park.
		assertEquals("[Zoe Park]", rows(speakers));
		// The subhead joins the speaker's title and company with a comma and a space.
		assertEquals("CTO, Acme", ((TextView) speakers.getListView().getAdapter().getView(0, null, null).findViewById(R.id.list_subhead)).getText().toString());
		assertEquals("Speaker: Zoe Park", openFirst(speakers));
	}

	@Test
	public void posterPresentersOfTheEvent() {
		BrowsePosterSpeakers presenters = Robolectric.buildActivity(BrowsePosterSpeakers.class).setup().get();
		assertEquals("[Mia Chen]", rows(presenters));
		// The same page labels a poster presenter with a different role than a speaker.
		assertEquals("Poster Presenter: Mia Chen", openFirst(presenters));
	}
}
