/*
 * Robolectric test of the launcher list. It resets the shared database helper, checks that there
 * are eight rows, and clicks each row in turn. For each click it checks the class of the screen
 * started and builds that screen from the intent, then destroys it.
 */
package com.velnevio.amp2014;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/** Starts the launcher, prints its rows, and opens each row's screen. */
	@Test
	public void homeListsEightRowsThatOpenTheirScreens() throws Exception {
		// Called with no rows, so only the helper left open by an earlier test is dropped before
		// HomeActivity opens the database.
		TestData.store();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = home.getListView();
		assertEquals(8, list.getAdapter().getCount());
		// Three rows share BoothSearchActivity. Only the target class is compared, not the extras.
		Class[] screens = { BoothSearchActivity.class, BoothSearchActivity.class, BoothSearchActivity.class,
				BrowseSpeakers.class, BrowsePosterSpeakers.class, BrowsePosters.class, BrowseMessages.class,
				CalendarFavsSelectionActivity.class };
		for (int i = 0; i < 8; i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			// Prints each row's label to the test output; the label is not asserted.
			System.out.println("Home row " + (i + 1) + ": " + row.getText());
			shadowOf(list).performItemClick(i);
			Intent opened = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			// Creating each screen from its intent shows that it starts. Destroying it releases
			// the screen before the next row is tried.
			Robolectric.buildActivity(screens[i], opened).setup().destroy();
		}
	}
}
