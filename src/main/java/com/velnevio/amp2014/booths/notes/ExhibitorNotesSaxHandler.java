/*
 * Parses the notes download. Each exNote element becomes a new ExhibitorNotesData, and its child
 * elements are copied in by element name. The closing exNotes element replaces the stored synced
 * rows with the parsed list. finished becomes true only after that save succeeds, and the
 * downloader returns that flag.
 */
package com.velnevio.amp2014.booths.notes;

import android.content.Context;

import com.velnevio.amp2014.dataset.Conference;
import com.velnevio.amp2014.parsing.xml.XmlHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class ExhibitorNotesSaxHandler extends XmlHandler {
	
	private boolean inNoteElement = false;	
	ArrayList notesList;
	
	private ExhibitorNotesData currentNote;
	
	public ExhibitorNotesSaxHandler(Context context, Conference conference) {
		super(context, conference);
		notesList = null;
		currentNote = null;
	}
	
	@Override
	public final void startDocument() {
		super.startDocument();		
		// Both are recreated per document, so notes from an earlier parse are not saved again.
		textBuffer = new StringBuffer();
		notesList = new ArrayList();
	}
	
	@Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		if (localName.equals("exNotes")) {
		} else if (localName.equals("exNote")) {
				inNoteElement = true;
				currentNote = new ExhibitorNotesData();
		} 
	}
	
	@Override
	public final void endElement(String namespaceURI, String localName, String qName) {
			try {
			String text = textBuffer.toString();
			
			// Clearing at each end tag means each child's text is read on its own.
			textBuffer.setLength(0);
			
			if(localName.equals("exNotes")) {
				// save to DB
				ExhibitorNotesManager manager = new ExhibitorNotesManager(context, conference);
				// Deleting synced rows before saving leaves rows flagged "0" in place, and
				// NotesBatchTask writes over a stored row only when its flag reads true.
				manager.deleteSynced();
				manager.saveAll(notesList);
				manager.close();
				
				finished = true;
			} else if (localName.equals("exNote")) {
				inNoteElement = false;
				notesList.add(currentNote);
			} else if(inNoteElement) {
				// Elements outside an exNote are ignored.
				setField(currentNote, localName, text);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
