/*
 * Holds one exhibitor note as an ORMLite row keyed by notesID, with text, account, booth and
 * company IDs and a string synced flag. The recording is not stored in the row. Its filename is
 * built from the client, event, company and booth IDs, so each booth has one recording name per
 * event. hasAudio, getFileAudioURI and getAudioURI check that file in the directory the caller
 * passes, and getAudioFileURL joins the same name onto the stored audio location.
 */
package com.velnevio.amp2014.booths.notes;

import com.velnevio.amp2014.utils.BooleanStrings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;

@DatabaseTable
public class ExhibitorNotesData implements Serializable {
	
	/**
	 * Format arguments, in order, are client ID, event ID, company ID and booth ID; client "c",
	 * event "e", company "k" and booth "b" give "c-e-k-b.3gp".
	 */
	public static final String SAVED_AUDIO_FILENAME = "%s-%s-%s-%s.3gp";
	
	//region Instance Variables 
	@DatabaseField(id = true, columnName="notesID")
	private String notesID = null;

	@DatabaseField(canBeNull = false, columnName="appEventID")
	private String appEventID = null;
	
	@DatabaseField(canBeNull = false, columnName="appClientID")
	private String appClientID = null;
	
	/**
	 * Local saves set "0" and ExhibitorNotesSync sets "1" after a successful upload; deleteSynced
	 * removes only "1" rows. The column default is "1".
	 */
	@DatabaseField(columnName="synced", defaultValue="1")
	private String synced = null;
	
	@DatabaseField(columnName="notesUNIXstamp")
	private String notesUNIXstamp = null;
	
	@DatabaseField(columnName="notesEventID")
	private String notesEventID = null;
	
	@DatabaseField(columnName="notesClientID")
	private String notesClientID = null;
	
	@DatabaseField(columnName="notesAccountID")
	private String notesAccountID = null;
	
	@DatabaseField(columnName="notesBoothID")
	private String notesBoothID = null;
	
	@DatabaseField(columnName="notesCompanyID")
	private String notesCompanyID = null;
	
	@DatabaseField(columnName="notesText")
	private String notesText = null;
	
	@DatabaseField(columnName="notesAudioFileName")
	private String notesAudioFileName = null;
	
	@DatabaseField(columnName="notesAudioSize")
	private String notesAudioSize = null;
	
	@DatabaseField(columnName="notesAudioLocation")
	private String notesAudioLocation = null;
	//endregion

	
	//region Accessors 
	public String getNotesID() {
		return notesID;
	}

	public void setNotesID(String notesID) {
		this.notesID = notesID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	
	public String getSynced() {
		return synced;
	}

	public void setSynced(String synced) {
		this.synced = synced;
	}
	
	public String getNotesUNIXstamp() {
		return notesUNIXstamp;
	}

	public void setNotesUNIXstamp(String notesUNIXstamp) {
		this.notesUNIXstamp = notesUNIXstamp;
	}

	public String getNotesEventID() {
		return notesEventID;
	}

	public void setNotesEventID(String notesEventID) {
		this.notesEventID = notesEventID;
	}

	public String getNotesClientID() {
		return notesClientID;
	}

	public void setNotesClientID(String notesClientID) {
		this.notesClientID = notesClientID;
	}

	public String getNotesAccountID() {
		return notesAccountID;
	}

	public void setNotesAccountID(String notesAccountID) {
		this.notesAccountID = notesAccountID;
	}

	public String getNotesBoothID() {
		return notesBoothID;
	}

	public void setNotesBoothID(String notesBoothID) {
		this.notesBoothID = notesBoothID;
	}

	public String getNotesCompanyID() {
		return notesCompanyID;
	}

	public void setNotesCompanyID(String notesCompanyID) {
		this.notesCompanyID = notesCompanyID;
	}

	public String getNotesText() {
		return notesText;
	}

	public void setNotesText(String notesText) {
		this.notesText = notesText;
	}

	public String getNotesAudioFileName() {
		return notesAudioFileName;
	}

	public void setNotesAudioFileName(String notesAudioFileName) {
		this.notesAudioFileName = notesAudioFileName;
	}

	public String getNotesAudioSize() {
		return notesAudioSize;
	}

	public void setNotesAudioSize(String notesAudioSize) {
		this.notesAudioSize = notesAudioSize;
	}

	public String getNotesAudioLocation() {
		return notesAudioLocation;
	}

	public void setNotesAudioLocation(String notesAudioLocation) {
		this.notesAudioLocation = notesAudioLocation;
	}

	@Override
	public String toString() {
		return "ExhibitorNotesData [id=" + notesID + ", appEventID=" + appEventID + ", appClientID=" + appClientID + ", synced=" + synced + ", notesUNIXstamp=" + notesUNIXstamp + ", notesEventID=" + notesEventID
				+ ", notesClientID=" + notesClientID + ", notesAccountID=" + notesAccountID + ", notesBoothID=" + notesBoothID + ", notesCompanyID=" + notesCompanyID + ", notesText=" + notesText
				+ ", notesAudioFileName=" + notesAudioFileName + ", notesAudioSize=" + notesAudioSize + ", notesAudioLocation=" + notesAudioLocation + "]";
	}
	//endregion 

	
	public String getAudioFileURL() {
		// A slash is added only when the location lacks one: "/a" and "/a/" both give "/a/" plus
		// the filename. A null location throws NullPointerException.
		String location = getNotesAudioLocation();
		return location.endsWith("/") ? (location + getAudioFilename()) : location + "/" + getAudioFilename();
	}
	
	public String getAudioFilename() {
		// Any ID that is still null appears as the text "null" in the name.
		return String.format(SAVED_AUDIO_FILENAME, getAppClientID(), getAppEventID(), getNotesCompanyID(), getNotesBoothID());
	}
	
	
	
	public String getAudioURI(String appDirectory) {
		if(hasAudio(appDirectory)) {
			String fileAudioURI = getFileAudioURI(appDirectory);
			return (fileAudioURI ==  null) ? getAudioFileURL() : fileAudioURI;
		} else {
			return appDirectory + "/" + getAudioFilename();
		}
	}

	public boolean hasAudio(String appDirectory) {
		// getFileAudioURI returns null unless the file exists, so this reports whether the local
		// recording is present.
		return BooleanStrings.isNotEmpty(getFileAudioURI(appDirectory));
	}
	
	public String getFileAudioURI(String appDirectory) {
		// This is the same path that record and ExhibitorNotesSync build from the files directory.
		File audioFile = new File(appDirectory + "/" + getAudioFilename());
		String uri = null;
		if(audioFile.exists()) {
			// Each lookup also makes the file readable by its owner, not by all users.
			audioFile.setReadable(true, true);
			uri = "file://" + audioFile.getAbsolutePath();
		} 
		return uri;
	}
}
