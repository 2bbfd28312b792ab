/*
 * Compares booths by company name with a collator for the screen's configured locale;
 * String.valueOf makes a null name compare as the text "null".
 */
package com.velnevio.amp2014;

import com.velnevio.amp2014.dataset.BoothData;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders booths by company name in the screen's locale.
 */
final class BoothNameComparator implements Comparator<BoothData> {

	final Collator collator;

	BoothNameComparator(BoothSearchActivity activity) {
		collator = Collator.getInstance(activity.getResources().getConfiguration().locale);
		// Secondary strength counts accent differences but ignores case, so "acme" and "Acme"
		// compare equal.
		collator.setStrength(Collator.SECONDARY);
	}

	@Override
	public int compare(BoothData a, BoothData b) {
		return collator.compare(String.valueOf(a.getCompanyName()), String.valueOf(b.getCompanyName()));
	}
}
