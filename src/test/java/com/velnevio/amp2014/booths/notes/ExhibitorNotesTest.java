/*
 * Robolectric tests of exhibitor booth notes, run against the local EventServer: saving a note in
 * the note-taking popup, the sync service pushing it with its audio, the home screen pulling the
 * server's notes, and recording and playing audio in the popup. Each test begins with the server
 * running and emptied and account 42 stored. saveAndSync links the save button to
 * ExhibitorNotesSync: the save must start that service, which the helper then drives until it
 * stops itself. The stored synced flag reads "0" after a save and "1" once the server has taken
 * the note.
 */
package com.velnevio.amp2014.booths.notes;

import static com.velnevio.amp2014.TestData.field;
import static com.velnevio.amp2014.TestData.row;
import static com.velnevio.amp2014.TestData.store;
import static com.velnevio.amp2014.TestData.stored;
import static com.velnevio.amp2014.TestData.text;
import static com.velnevio.amp2014.TestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.EditText;

import com.velnevio.amp2014.HomeActivity;
import com.velnevio.amp2014.R;
import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.BoothData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorNotesTest {

	/**
	 * The account stored before each test; its ID 42 is the AccountID the upload check expects.
	 */
	AccountDetails account;

	@Before
	public void start() throws Exception {
		// Starting comes before clearing so that every test sees no requests or notes left over
		// from an earlier one.
		EventServer.start();
		EventServer.clear();
		account = row(AccountDetails.class, "accountID", "42", "accountFirstName", "Ann");
		store(account);
	}

	/**
	 * Each call builds a new popup for booth B1 of company C1, passed in the "boothExtra" extra,
	 * and runs it through setup to the resumed state.
	 */
	static ActivityController<ExhibitorNoteTakingActivity> popup() throws Exception {
		BoothData booth = row(BoothData.class, "boothID", "B1", "companyID", "C1");
		return Robolectric.buildActivity(ExhibitorNoteTakingActivity.class, new Intent().putExtra("boothExtra", booth)).setup();
	}

	/** Saves the typed note, runs the sync service that the popup starts, and returns the note's synced flag. */
	static String saveAndSync(String text) throws Exception {
		ExhibitorNoteTakingActivity popup = popup().get();
		((EditText) popup.findViewById(R.id.exNoteET)).setText(text);
		popup.findViewById(R.id.save).performClick();
		String notesID = popup.notes.getNotesID();
		// Right after saving, and before any sync, the note must be stored as not yet synced.
		assertEquals("0", stored(ExhibitorNotesData.class, notesID).getSynced());
		// getNextStartedService takes the intent the save started, so if the save started no
		// service there is nothing to build the sync from.
		ServiceController<ExhibitorNotesSync> service = Robolectric.buildService(ExhibitorNotesSync.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
		service.startCommand(0, 1);
		// The service finishes its work off the calling thread, so the test polls until it has
		// stopped itself before reading the flag again.
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		return stored(ExhibitorNotesData.class, notesID).getSynced();
	}

	@Test
	public void savedNoteReachesTheServerWithItsAudioAndStaysPendingWhenItCannot() throws Exception {
		// Three known bytes are written into the app's files directory so that the upload's
		// audioFile field can be checked byte for byte.
		Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "1181-1-C1-B1.3gp").toPath(), new byte[] { 1, 2, 3 });
		assertEquals("1", saveAndSync("Met the CEO"));
		Map<String, String> upload = EventServer.received("/app/exhibitors/NotesPushWIthAudio.asp").get(0);
		// The server stores file parts as ISO-8859-1 strings, so bytes 1, 2, 3 come back as the
		// characters \1\2\3.
		assertEquals("42 B1 C1 Met the CEO \1\2\3", upload.get("AccountID") + " " + upload.get("BoothID") + " " + upload.get("CompanyID")
				+ " " + upload.get("CompanyNotes") + " " + upload.get("audioFile"));
		// A new popup for the same booth shows the saved text, so the popup loads the stored note.
		assertEquals("Met the CEO", text(popup().get(), R.id.exNoteET));

		EventServer.stop();
		try {
			// With the server down the sync fails, and the note must stay pending with flag "0".
			assertEquals("0", saveAndSync("Call back"));
		} finally {
			// The server is restarted even if the assertion fails, because it is shared by every
			// test in the JVM.
			EventServer.start();
		}
	}

	@Test
	public void homeDownloadsTheServersNotesAndKeepsPendingEdits() throws Exception {
		// The uploader seeds the server with two notes for account 42 before any local data is set
		// up.
		ExhibitorNotesUploader.upload(account, row(ExhibitorNotesData.class, "notesBoothID", "B1", "notesCompanyID", "C1", "notesText", "server B1"), null);
		ExhibitorNotesUploader.upload(account, row(ExhibitorNotesData.class, "notesBoothID", "B2", "notesCompanyID", "C2", "notesText", "server B2"), null);
		// One unsynced local note carries the ID of the server's B1 note; the other is synced but
		// absent from the server.
		store(row(ExhibitorNotesData.class, "notesID", "42-1-C1-B1", "notesText", "local edit", "synced", "0"),
				row(ExhibitorNotesData.class, "notesID", "old", "notesText", "gone from server", "synced", "1"));
		Robolectric.buildActivity(HomeActivity.class).setup();
		// HomeActivity downloads in the background, so the test waits until the B2 note, keyed by
		// account 42, company C2 and booth B2, has been stored.
		waitFor(() -> stored(ExhibitorNotesData.class, "42-1-C2-B2") != null);
		ExhibitorNotesData downloaded = stored(ExhibitorNotesData.class, "42-1-C2-B2");
		assertEquals("server B2 1", downloaded.getNotesText() + " " + downloaded.getSynced());
		// A pending local edit is not overwritten by the server's copy of the same note.
		assertEquals("local edit", stored(ExhibitorNotesData.class, "42-1-C1-B1").getNotesText());
		// A synced note that the server no longer lists is deleted.
		assertEquals(null, stored(ExhibitorNotesData.class, "old"));
	}

	@Test
	public void recordsThenPlaysTheNotesAudio() throws Exception {
		ActivityController<ExhibitorNoteTakingActivity> controller = popup();
		ExhibitorNoteTakingActivity popup = controller.get();
		// Play stays hidden until there is a recording.
		assertEquals(View.GONE, popup.findViewById(R.id.playTV).getVisibility());
		popup.findViewById(R.id.record).performClick();
		assertEquals("Stop", text(popup, R.id.record));
		popup.findViewById(R.id.record).performClick();
		assertEquals("Record", text(popup, R.id.record));

		String path = popup.notes.getAudioURI(popup.getFilesDir().getAbsolutePath());
		// The shadow player can only open the path once media info is registered for it: here 1000
		// ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		popup.findViewById(R.id.playTV).performClick();
		assertEquals("Pause", text(popup, R.id.playTV));
		// Idling two seconds runs the player past its 1000 ms length, so completion sets the
		// button back to Play.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("Play", text(popup, R.id.playTV));

		popup.findViewById(R.id.playTV).performClick();
		// Creates the audio file with owner-only permissions (which needs a POSIX file system) so
		// the last assertion can show they stay unchanged.
		Files.setPosixFilePermissions(Files.createFile(new File(path).toPath()), PosixFilePermissions.fromString("rw-------"));
		popup.findViewById(R.id.record).performClick();
		// Recording writes to the same path that getAudioURI gives for the files directory.
		assertEquals(path, shadowOf((MediaRecorder) field(popup, "recorder")).getOutputPath());
		// A pause and resume of the popup leaves both buttons idle again, even though recording
		// and playback were both started.
		controller.pause().resume();
		assertEquals("Record Play", text(popup, R.id.record) + " " + text(popup, R.id.playTV));
		ShadowMediaPlayer.addException(DataSource.toDataSource("file://" + path), new IOException());
		// When opening the file throws, the button stays on Play and the file's permissions are
		// left as set.
		popup.findViewById(R.id.playTV).performClick();
		assertEquals("Play rw-------", text(popup, R.id.playTV) + " " + PosixFilePermissions.toString(Files.getPosixFilePermissions(new File(path).toPath())));
	}
}
