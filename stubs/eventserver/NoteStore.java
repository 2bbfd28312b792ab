// Stand-in for the conference's event server, used by tests: keeps uploaded exhibitor notes and serves them back.
package eventserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Notes per account and event, one per company booth, under an id made of the four IDs
 * (AccountID-EventID-CompanyID-BoothID, each URL-encoded with '-' as %2D so ids cannot collide).
 * The id is the exNote's notesID and names its audio at AUDIO_PATH + id.
 */
final class NoteStore {

	static final String AUDIO_PATH = "/app/exhibitors/audio/";
	private static final String AUDIO_FIELD = "audioFile";

	private static final class Note {
		String account, event, client, booth, company, text, audioName;
		long stamp;
		byte[] audio;
	}

	private final Map<String, Note> notes = new LinkedHashMap<>();

	/** Stores or replaces the note of the form's booth, keeping earlier audio when none is sent; returns its id. */
	synchronized String save(Form form) {
		Map<String, String> f = form.fields;
		String id = String.join("-", encode(f.get("AccountID")), encode(f.get("EventID")),
				encode(f.get("CompanyID")), encode(f.get("BoothID")));
		Note note = notes.computeIfAbsent(id, k -> new Note());
		note.account = f.get("AccountID");
		note.event = f.get("EventID");
		note.client = f.getOrDefault("ClientID", "");
		note.company = f.getOrDefault("CompanyID", "");
		note.booth = f.getOrDefault("BoothID", "");
		note.text = f.getOrDefault("CompanyNotes", "");
		note.stamp = System.currentTimeMillis() / 1000;
		if (f.containsKey(AUDIO_FIELD)) {
			note.audio = f.get(AUDIO_FIELD).getBytes(StandardCharsets.ISO_8859_1);
			note.audioName = form.fileNames.get(AUDIO_FIELD);
		}
		return id;
	}

	/** The exNotes document of the account's notes for the event, in upload order of first upload. */
	synchronized String xml(String account, String event) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><exNotes>");
		notes.forEach((id, note) -> {
			if (!note.account.equals(account) || !note.event.equals(event)) {
				return;
			}
			xml.append("<exNote>");
			element(xml, "notesID", id);
			element(xml, "notesAccountID", note.account);
			element(xml, "notesEventID", note.event);
			element(xml, "notesClientID", note.client);
			element(xml, "notesBoothID", note.booth);
			element(xml, "notesCompanyID", note.company);
			element(xml, "notesText", note.text);
			element(xml, "notesUNIXstamp", String.valueOf(note.stamp));
			element(xml, "synced", "1");
			if (note.audio != null) {
				element(xml, "notesAudioFileName", note.audioName);
				element(xml, "notesAudioSize", String.valueOf(note.audio.length));
				element(xml, "notesAudioLocation", "https://www.conference-host.example" + AUDIO_PATH + id);
			}
			xml.append("</exNote>");
		});
		return xml.append("</exNotes>").toString();
	}

	/** The audio bytes for a raw path AUDIO_PATH + id [+ "/" + any file name], or null if there are none. */
	synchronized byte[] audio(String rawPath) {
		String rest = rawPath.substring(AUDIO_PATH.length());
		Note note = notes.get(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
		return note == null ? null : note.audio;
	}

	synchronized void clear() {
		notes.clear();
	}

	private static String encode(String id) {
		return URLEncoder.encode(id == null ? "" : id, StandardCharsets.UTF_8).replace("-", "%2D");
	}

	private static void element(StringBuilder xml, String name, String text) {
		String escaped = (text == null ? "" : text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
		xml.append('<').append(name).append('>').append(escaped).append("</").append(name).append('>');
	}
}
