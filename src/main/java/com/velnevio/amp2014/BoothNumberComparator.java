package com.velnevio.amp2014;

import com.velnevio.amp2014.dataset.BoothData;

import java.util.Comparator;

/**
 * Orders booths by booth number: numerically when both are numbers, else as text, with names
 * breaking ties.
 */
final class BoothNumberComparator implements Comparator<BoothData> {

	final BoothNameComparator names;

	BoothNumberComparator(BoothSearchActivity activity) {
		names = new BoothNameComparator(activity);
	}

	@Override
	public int compare(BoothData a, BoothData b) {
		String x = String.valueOf(a.getCompanyBoothNumber()).trim();
		String y = String.valueOf(b.getCompanyBoothNumber()).trim();
		int result;
		if (x.matches("\\d+") && y.matches("\\d+")) {
			result = Long.valueOf(x).compareTo(Long.valueOf(y));
		} else {
			result = names.collator.compare(x, y);
		}
		return result != 0 ? result : names.compare(a, b);
	}
}
