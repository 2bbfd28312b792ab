/*
 * Robolectric tests for the booth list in three modes: all booths, exhibitors only (the
 * "isExhibitor" extra) and sponsors (the "isSponsors" extra). The shared @Before stores five
 * booths, one of them for event 2, and that booth is absent from every list checked. The tests
 * drive the ordering tabs, the category list, the search box, the visited and bookmark filters and
 * row clicks. They read the list back through TestData.rows.
 */
package com.velnevio.amp2014;

import static com.velnevio.amp2014.TestData.row;
import static com.velnevio.amp2014.TestData.rows;
import static com.velnevio.amp2014.TestData.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.dataset.ConfigInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoothSearchActivityTest {

	@Before
	public void storeBooths() throws Exception {
		// The booth numbers 10, 9, A2 and 100 mix lengths and include a letter, and the names mix
		// letter case. Booth 5 belongs to event 2.
		store(row(ConfigInfo.class, "showExBooths", "1"),
				row(BoothData.class, "boothID", "1", "companyName", "Zeta Labs", "companyBoothNumber", "10", "isExhibitor", "1", "companyKeywords", "Software, Cloud", "bookmarked", "1"),
				row(BoothData.class, "boothID", "2", "companyName", "alpha Med", "companyBoothNumber", "9", "isExhibitor", "1", "companyKeywords", "Devices", "visited", "1"),
				row(BoothData.class, "boothID", "3", "companyName", "Beta", "companyBoothNumber", "A2", "isSponsor", "1", "sponsorLevel", "Gold", "companyWebsite", "http://beta.example/"),
				row(BoothData.class, "boothID", "4", "companyName", "Gamma", "companyBoothNumber", "100", "isSponsor", "1", "sponsorLevel", "bronze", "companyKeywords", "Cloud"),
				row(BoothData.class, "boothID", "5", "companyName", "Other Event", "appEventID", "2"));
	}

	static BoothSearchActivity open(Intent intent) {
		return Robolectric.buildActivity(BoothSearchActivity.class, intent).setup().get();
	}

	@Test
	public void boothsOrderByNameNumberAndCategoryAndSearch() {
		// Name order ignores case, so "alpha Med" comes before "Beta".
		BoothSearchActivity booths = open(new Intent());
		assertEquals("[alpha Med, Beta, Gamma, Zeta Labs]", rows(booths));
		assertEquals(Color.WHITE, booths.exhibitorNameView.getCurrentTextColor());
		// No AccountDetails row is stored here, so the screen shows the still-downloading toast.
		// The exhibitors test stores exhibitorsDownloaded and gets no toast.
		assertEquals("Event Information is still being downloaded.  Please be patient.", ShadowToast.getTextOfLatestToast());

		booths.findViewById(R.id.booth_num_ord).performClick();
		// Numbers sort by value, not as text: text order would put 10 and 100 before 9. The
		// lettered A2 comes last. In this mode each row is the number, two spaces, then the name.
		assertEquals("[9  alpha Med, 10  Zeta Labs, 100  Gamma, A2  Beta]", rows(booths));
		assertEquals(Color.WHITE, booths.boothNumberView.getCurrentTextColor());
		// The unselected name tab takes the tools_selected_begin color, while the selected tab is
		// white.
		assertEquals(booths.getResources().getColor(R.color.tools_selected_begin), booths.exhibitorNameView.getCurrentTextColor());

		booths.findViewById(R.id.categories_ord).performClick();
		// Category mode lists each keyword once, split at commas, trimmed and sorted. "Cloud"
		// appears once although two booths have it.
		assertEquals("[Cloud, Devices, Software]", rows(booths));
		shadowOf(booths.getListView()).performItemClick(0);
		// Picking "Cloud" lists the two booths carrying that keyword, in name order.
		assertEquals("[Gamma, Zeta Labs]", rows(booths));

		((EditText) booths.findViewById(R.id.search_box)).setText("10");
		// "10" still matches both booths: Zeta Labs through booth 10 and Gamma through booth 100.
		// Alpha Med's booth 9 does not match.
		assertEquals("[Gamma, Zeta Labs]", rows(booths));
		((EditText) booths.findViewById(R.id.search_box)).setText("alp");
		// "alp" finds alpha Med, whose keyword is not Cloud, so the result no longer keeps to the
		// chosen category.
		assertEquals("[alpha Med]", rows(booths));

		shadowOf(booths.getListView()).performItemClick(0);
		Intent shown = shadowOf(booths).getNextStartedActivity();
		assertEquals(BoothDisplayActivity.class.getName(), shown.getComponent().getClassName());
		// Clicking a booth opens the display screen with that booth as the "boothData" extra.
		assertEquals("2", ((BoothData) shown.getSerializableExtra("boothData")).getBoothID());
	}

	@Test
	public void exhibitorsFilterByVisitedAndBookmarked() throws Exception {
		store(row(AccountDetails.class, "exhibitorsDownloaded", "1"));
		BoothSearchActivity exhibitors = open(new Intent().putExtra("isExhibitor", true));
		// Storing exhibitorsDownloaded first means no toast appears. Exhibitor mode lists only the
		// two exhibitor booths.
		assertNull(ShadowToast.getLatestToast());
		assertEquals("[alpha Med, Zeta Labs]", rows(exhibitors));
		// The visited filter toggles. The first click keeps only visited booths, and the second
		// click clears the filter.
		exhibitors.findViewById(R.id.visited_filter).performClick();
		assertEquals("[alpha Med]", rows(exhibitors));
		exhibitors.findViewById(R.id.visited_filter).performClick();
		// Footer tag "8" keeps only bookmarked booths.
		exhibitors.findViewById(R.id.footer_icons).findViewWithTag("8").performClick();
		assertEquals("[Zeta Labs]", rows(exhibitors));
	}

	@Test
	public void sponsorsOrderByLevelAndOpenTheirWebsite() {
		BoothSearchActivity sponsors = open(new Intent().putExtra("isSponsors", true));
		// Sponsor order does not follow the names: Gamma (level bronze) is listed before Beta
		// (level Gold).
		assertEquals("[Gamma, Beta]", rows(sponsors));
		((EditText) sponsors.findViewById(R.id.search_box)).setText("10");
		// Search matches booth numbers here too: Gamma's 100 contains "10".
		assertEquals("[Gamma]", rows(sponsors));
		((EditText) sponsors.findViewById(R.id.search_box)).setText("");
		// Sponsor mode leaves the name-tab view unset.
		assertNull(sponsors.exhibitorNameView);
		// A sponsor row with a website opens that site in a view intent instead of the booth
		// screen.
		shadowOf(sponsors.getListView()).performItemClick(1);
		Intent opened = shadowOf(sponsors).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://beta.example/", opened.getDataString());
	}
}
