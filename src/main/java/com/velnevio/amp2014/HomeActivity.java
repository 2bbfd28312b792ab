package com.velnevio.amp2014;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.amp2014.booths.notes.ExhibitorNotesDownloader;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.AppInfo;
import com.velnevio.amp2014.dataset.Conference;
import com.velnevio.amp2014.utils.BooleanStrings;

/**
 * The launcher: the menu of the app's screens. With an account signed in it also brings the
 * account's exhibitor notes down from the event server.
 */
public class HomeActivity extends ListActivity {

	/** The screens of the home_menu rows: exhibitors, booths, sponsors, and the rest in order. */
	private static final Class[] SCREENS = { BoothSearchActivity.class, BoothSearchActivity.class, BoothSearchActivity.class,
			BrowseSpeakers.class, BrowsePosterSpeakers.class, BrowsePosters.class, BrowseMessages.class,
			CalendarFavsSelectionActivity.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.menu_list_row, R.id.list_content,
				getResources().getStringArray(R.array.home_menu)));

		AccountDetails account = EventScribeApplication.getAccountDetails();
		if (BooleanStrings.isNotEmpty(account.getAccountID())) {
			AppInfo appInfo = EventScribeApplication.getAppInfo();
			final ExhibitorNotesDownloader downloader = new ExhibitorNotesDownloader(getApplicationContext(),
					new Conference(appInfo.getAppClientID(), appInfo.getAppEventID(), account));
			new Thread() {
				@Override
				public void run() {
					downloader.download();
				}
			}.start();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(this, SCREENS[position]).putExtra(BoothSearchActivity.EXTRA_IS_EXHIBITOR, position == 0)
				.putExtra("isSponsors", position == 2));
	}
}
