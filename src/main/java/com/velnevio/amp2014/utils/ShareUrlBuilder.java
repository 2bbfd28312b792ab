package com.velnevio.amp2014.utils;

/**
 * Builds the event server's request for a short share link to a presentation, booth, poster or
 * speaker; the IDs that do not apply are empty.
 */
public final class ShareUrlBuilder {

	private static final String SHARE_URL = "https://www.conference-host.example/app/share/ShareLink.asp?AccountID=%s&EventID=%s&ClientID=%s&PresentationID=%s&BoothID=%s&PosterID=%s&SpeakerID=%s";

	public static String build(String accountID, String eventID, String clientID, String presentationID, String boothID, String posterID, String speakerID) {
		return String.format(SHARE_URL, accountID, eventID, clientID, presentationID, boothID, posterID, speakerID);
	}
}
