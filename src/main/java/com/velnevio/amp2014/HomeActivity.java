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

	/** Rows in the order of the home_menu array. */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent;
		switch (position) {
		case 0:
			intent = new Intent(this, BoothSearchActivity.class).putExtra(BoothSearchActivity.EXTRA_IS_EXHIBITOR, true);
			break;
		case 1:
			intent = new Intent(this, BoothSearchActivity.class);
			break;
		case 2:
			intent = new Intent(this, BoothSearchActivity.class).putExtra("isSponsors", true);
			break;
		case 3:
			intent = new Intent(this, BrowseSpeakers.class);
			break;
		case 4:
			intent = new Intent(this, BrowsePosterSpeakers.class);
			break;
		case 5:
			intent = new Intent(this, BrowsePosters.class);
			break;
		case 6:
			intent = new Intent(this, BrowseMessages.class);
			break;
		default:
			intent = new Intent(this, CalendarFavsSelectionActivity.class);
			break;
		}
		startActivity(intent);
	}
}
