package com.velnevio.amp2014.parsing.xml;

import android.content.Context;

import com.velnevio.amp2014.dataset.Conference;

import java.lang.reflect.Field;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the SAX handlers of the event server's documents. Text is gathered in textBuffer, and
 * setField puts an element's text into the field of the same name.
 */
public class XmlHandler extends DefaultHandler {

	protected final Context context;
	protected final Conference conference;
	protected StringBuffer textBuffer = new StringBuffer();
	protected boolean finished = false;

	public XmlHandler(Context context, Conference conference) {
		this.context = context;
		this.conference = conference;
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		textBuffer.append(ch, start, length);
	}

	/**
	 * Sets the String field named like the element; an element with no such field is skipped.
	 */
	protected void setField(Object object, String elementName, String text) throws IllegalAccessException {
		try {
			Field field = object.getClass().getDeclaredField(elementName);
			field.setAccessible(true);
			field.set(object, text);
		} catch (NoSuchFieldException e) {
			// not a field of the object
		}
	}
}
