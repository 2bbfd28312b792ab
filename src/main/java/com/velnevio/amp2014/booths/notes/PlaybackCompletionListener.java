/*
 * Resets the play label and releases the player when playback ends on its own.
 */
package com.velnevio.amp2014.booths.notes;

import android.media.MediaPlayer;

import com.velnevio.amp2014.R;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	/** Backing {@link ExhibitorNoteTakingActivity} */
	final ExhibitorNoteTakingActivity activity;
	
	//region Constructor
	PlaybackCompletionListener(ExhibitorNoteTakingActivity activity) {
		super();
		this.activity = activity;
	}
	//endregion

	//region OnCompletionListener
	@Override
	public final void onCompletion(MediaPlayer player) {
		activity.playLabel.setText(activity.getString(R.string.play));
		// stopPlayback clears the activity's player field, so the next tap on play creates a new
		// player.
		activity.stopPlayback();
	}
	//endregion
}
