/*
 * Checks that DatabaseHelper.getHelper returns one shared helper for the application, which stays
 * open until every caller that got it has closed it.
 */
package com.velnevio.amp2014.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velnevio.amp2014.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void theSharedHelperClosesWhenItsLastUserCloses() throws Exception {
		TestData.store();
		DatabaseHelper first = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication());
		DatabaseHelper second = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication());
		assertSame(first, second);
		first.close();
		// Closing one reference while another is still held must not close the shared helper.
		assertTrue(second.isOpen());
		second.close();
		assertFalse(second.isOpen());
	}
}
