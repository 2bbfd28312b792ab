package com.velnevio.amp2014.footer;

/**
 * Says whether a footer icon shows its on image for the screen's data.
 */
public interface FooterCallback {

	boolean isOn(String iconId, Object data);
}
