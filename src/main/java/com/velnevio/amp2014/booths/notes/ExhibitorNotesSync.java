/*
 * Uploads one saved note in the background. onHandleIntent reads the account details and syncID
 * from the intent, looks up the event's config row, and waits until a connection is reported. It
 * then posts the note text and any local recording. After each upload it refreshes the row and
 * sets synced to "1" only on success, so a failed upload stays "0". The database helper is opened
 * in onCreate and closed in onDestroy.
 */
package com.velnevio.amp2014.booths.notes;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.dataset.ConfigInfo;
import com.velnevio.amp2014.db.DatabaseHelper;
import com.velnevio.amp2014.utils.ConnectionUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.List;

public class ExhibitorNotesSync extends IntentService {
	private static final String SYNC_ID = "syncID";
	private static final String ACCOUNT_DETAILS = "accountDetails";
	/**
	 * Milliseconds between connectivity checks, so the loop polls every 3 seconds.
	 */
	private static final int RETRY_AFTER = 3000;
	
	private DatabaseHelper dbHelper = null;
	
	AccountDetails accountDetails = null;
    ConfigInfo configInfo = null;
	
	public ExhibitorNotesSync() {
		super("ExhibitorNotesSync");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		accountDetails = (AccountDetails)intent.getSerializableExtra(ACCOUNT_DETAILS);
		// set up ConfigInfo object
		
		Dao confDAO = dbHelper.getConfigDao();
		QueryBuilder qb = confDAO.queryBuilder();

		try {
			qb.where().eq("appClientID", accountDetails.getAppClientID()).and().eq("appEventID", accountDetails.getAppEventID());
			configInfo = (ConfigInfo) confDAO.queryForFirst(qb.prepare());
		} catch (SQLException e2) {
		}
		
		if (intent != null) {
			try {
				String syncID = intent.getStringExtra(SYNC_ID);
				
				// This blocks the service's worker thread, not the UI; IntentService handles later
				// intents only after this one returns.
				while(!ConnectionUtils.isConnected(getApplicationContext())) {
					try {
						Thread.sleep(RETRY_AFTER);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				Dao notesDao = dbHelper.getNotesDao();
				QueryBuilder notesQB = notesDao.queryBuilder();
				
				notesQB.where().eq("notesID", syncID);
				List<ExhibitorNotesData> notes = notesDao.query(notesQB.prepare());
				
				for(ExhibitorNotesData data : notes) {
					// A stream is opened only when the recording exists locally; otherwise null is
					// passed and only the form fields are sent.
					FileInputStream fis = data.getFileAudioURI(getApplicationContext().getFilesDir().getAbsolutePath()) == null ? null : new FileInputStream(new File(getFilesDir() + "/" + data.getAudioFilename()));
					boolean status = ExhibitorNotesUploader.upload(accountDetails, data, fis);
					if(fis != null) fis.close();
		
					try {
						// Refreshing first reloads the stored row, so the update below writes the
						// current row with the new flag rather than the copy read before the
						// upload.
						notesDao.refresh(data);
						if(status) {
							data.setSynced("1");
						}
						
						notesDao.update(data);
					} catch(SQLException ex) {
					
					}
				}
			} catch (Exception e1) {
			}			
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dbHelper = DatabaseHelper.getHelper(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
}
