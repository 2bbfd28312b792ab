/*
 * Builds the form fields for one note from the account details and from the note's booth, company
 * and text. It posts them with the optional audio stream and returns postForm's result.
 */
package com.velnevio.amp2014.booths.notes;

import com.velnevio.amp2014.dataset.AccountDetails;
import com.velnevio.amp2014.utils.FormUploader;

import java.io.FileInputStream;
import java.util.HashMap;

public final class ExhibitorNotesUploader extends FormUploader {
		
	public static boolean upload(AccountDetails details, ExhibitorNotesData data, FileInputStream fis) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("AccountID", details.getAccountID());
		parameters.put("AccountFirstName", details.getAccountFirstName());
		parameters.put("AccountLastName", details.getAccountLastName());
		parameters.put("AccountKey", details.getAccountKey());
		parameters.put("AccountEmail", details.getAccountEmail());
		// The client and event IDs come from the account details, not from the note.
		parameters.put("ClientID", details.getAppClientID());
		parameters.put("EventID", details.getAppEventID());			

		parameters.put("BoothID", data.getNotesBoothID());
		parameters.put("CompanyID", data.getNotesCompanyID());
		parameters.put("CompanyNotes", data.getNotesText());
		
		return postForm("https://www.conference-host.example/app/exhibitors/NotesPushWIthAudio.asp", parameters, fis);
	}
}
