/*
 * Shows a popup for one booth's notes: onCreate loads the stored note for the booth passed in the
 * intent, or builds a new unsynced note with a random ID when the lookup throws, and fills the
 * editor. The play and record buttons toggle by reading their own label text, so each label stands
 * for whether the player or recorder field is in use. save stores the note flagged "0" and starts
 * ExhibitorNotesSync with its ID. onPause releases any player or recorder and resets its label,
 * and onDestroy closes the notes manager.
 */
package com.velnevio.amp2014.booths.notes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.amp2014.R;
import com.velnevio.amp2014.base.BaseActivity;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.BoothData;
import com.velnevio.amp2014.utils.DeviceUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;

/**
 * Abstraction of an Android activity that provides a text box to record notes
 * and also to save to recording
 *
 */
public class ExhibitorNoteTakingActivity extends BaseActivity {

	
	
	//region Instance Variables
	/** {@link ExhibitorNotesData} on which we pre-populate the text box and which we save notes to upon save */
	ExhibitorNotesData notes;
	
	BoothData booth = null;
	ExhibitorNotesManager notesManager = null;
	EditText noteEditor = null;
	
	private MediaRecorder recorder = null;
	private MediaPlayer player = null;

	TextView playLabel = null;
	//endregion
	
	//region Lifecycle

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(DeviceUtils.isHoneycombOrLater()) {
			setFinishOnTouchOutside(false);
		}
		
	    setContentView(R.layout.exhibitor_notetaking_popup);
	   	// The caller must put a BoothData under "boothExtra"; its booth and company IDs are the
	   	// keys of the lookup below.
	   	booth = (BoothData)getIntent().getSerializableExtra("boothExtra");
	    
    	notesManager = new ExhibitorNotesManager(getApplicationContext(), getConference());
    	
    	noteEditor = (EditText)findViewById(R.id.exNoteET);
    	
    	
    	// findByFields adds these two equalities to its own filter on the conference's event and
    	// client IDs.
    	HashMap<String, String> query = new HashMap<String, String>();
    	query.put("notesBoothID", booth.getBoothID());
    	query.put("notesCompanyID", booth.getCompanyID());
    	
    	// findByFields throws SQLException on zero or several matches, so both "no note yet" and
    	// duplicates land in the catch and start a new note.
    	try {
    		notes = notesManager.findByFields(query);
    		noteEditor.setText("");
    		noteEditor.append(notes.getNotesText());
		} catch (SQLException e) {
			notes = new ExhibitorNotesData();
			
			notes.setNotesCompanyID(booth.getCompanyID());
			notes.setNotesBoothID(booth.getBoothID());
			notes.setNotesText("");
			
			notes.setAppClientID(booth.getAppClientID());
			notes.setAppEventID(booth.getAppEventID());
			notes.setNotesEventID(booth.getAppEventID());
			notes.setNotesClientID(booth.getAppClientID());
			notes.setNotesID(UUID.randomUUID().toString());
			notes.setSynced("0");
			
			notes.setNotesAccountID(getAccountDetails().getAccountID());
		}

    	playLabel = (TextView) findViewById(R.id.playTV);
    	// The play label stays hidden unless the booth's audio file exists in the files directory.
    	if(!notes.hasAudio(getFilesDir().getAbsolutePath())) {
    		playLabel.setVisibility(View.GONE);
    	}
	}
	
	@Override 
	public void onPause() {
	  super.onPause();
	 
	  // Releasing here stops capture when the popup leaves the foreground; resetting the label
	  // makes the next tap start a new recording instead of calling stop on the now null recorder.
	  if (recorder != null) {
	    recorder.release();
	    recorder = null;
	    ((TextView) findViewById(R.id.record)).setText(R.string.record);
	  }
	 
	  // Same reset for playback, so the next tap on play builds a new player.
	  if (player != null) {
	    player.release();
	    player = null;
	    playLabel.setText(R.string.play);
	  }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		notesManager.close();
	}
	//endregion

	//region Accessors
	@Override
	public final boolean isTransparent() {
		return false;
	}
	//endregion
	

	public void save(View v) {
		try {
			notes.setNotesText(noteEditor.getText().toString());
			// deleteSynced removes only rows flagged "1", so a note marked "0" survives a download
			// until ExhibitorNotesSync uploads it and sets "1".
			notes.setSynced("0");
			
			// notesID is the id column, so createOrUpdate inserts the note the first time and
			// updates that row afterwards.
			notesManager.save(notes);
			Context context = getApplicationContext();
			AccountDetails accountDetails = getAccountDetails();
			Intent intent = new Intent(context, ExhibitorNotesSync.class);
			intent.putExtra("syncID", notes.getNotesID());
			intent.putExtra("accountDetails", accountDetails);
			// The service uploads only the row whose notesID equals syncID, using the account
			// details carried in the intent.
			context.startService(intent);
			finish();
		} catch (SQLException e) {
			showError();
		}
	}
	
	public void play(View v) {
		TextView tv = (TextView)v;
		// A label reading "play" means no playback is running; the label changes before the player
		// is built.
		if(tv.getText().equals(getString(R.string.play))) {
			tv.setText(getString(R.string.pause));

			player = new MediaPlayer();
		    try {
		      player.setOnCompletionListener(new PlaybackCompletionListener(this));
		      player.setDataSource(notes.getAudioURI(getFilesDir().getAbsolutePath()));
		      player.prepare();
			 
		      player.start();
		    } catch (IOException e) {
		      tv.setText(R.string.play);
		      player.release();
		      player = null;
		      showError();
		    }
		} else {
			tv.setText(getString(R.string.play));

			stopPlayback();
			playLabel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Called from the pause tap and from PlaybackCompletionListener; player must be non-null.
	 */
	final void stopPlayback() {
		player.stop();
		player.release();
		player = null;
	}
	
	public void record(View v) {
		TextView tv = (TextView)v;
		// As with play, a label reading "record" means no recording is in progress.
		if(tv.getText().equals(getString(R.string.record))) {
			tv.setText(getString(R.string.stop));
			
		    recorder = new MediaRecorder();
		    // Source, format, output file, encoder and then prepare is the order MediaRecorder
		    // requires for these setters.
		    recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
		    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		    // A plain path, the files directory plus the note's audio filename, so a recording
		    // keeps that one name per booth.
		    recorder.setOutputFile(getFilesDir() + "/" + notes.getAudioFilename());
		    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		 
		    try {
		      recorder.prepare();
		    } catch (IOException e) {     
		      tv.setText(R.string.record);
		      recorder.release();
		      recorder = null;
		      showError();
		      return;
		    }
		 
		    recorder.start();
		} else {
			tv.setText(getString(R.string.record));

			recorder.stop();
			recorder.release();
			recorder = null;
		}
	}
	 
   public void cancel(View v) {
		finish();
	}
}
