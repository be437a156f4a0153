/*
 * Checks that BRUtil.isNum accepts a digit string and rejects one holding a colon.
 */
package com.talbetec.BRClass.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BRUtilTest
{
	@Test
	public void isNumTakesDigitsOnly() {
		assertTrue(BRUtil.isNum("1230"));
		assertFalse(BRUtil.isNum("12:30"));
	}
}
