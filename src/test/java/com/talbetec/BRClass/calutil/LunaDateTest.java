/*
 * Unit tests for LunaDate covering construction from fields and strings, solar-to-lunar and
 * lunar-to-solar conversion, day arithmetic, comparison, period length, cloning and field
 * equality. The pair lunar 1978-06-15 and solar 1978-07-19 anchors most cases, and lunar
 * 1978-09-26 lies 100 days after it. Conversion is also checked at solar dates from 1800 to 2050,
 * including a leap-month case.
 */
package com.talbetec.BRClass.calutil;

import static junit.framework.Assert.assertEquals;
import static junit.framework.Assert.assertFalse;
import static junit.framework.Assert.fail;

import java.text.ParseException;
import java.util.Date;

import junit.framework.TestCase;

public class LunaDateTest extends TestCase {

	/**
	 * Empty fixture hooks; each test builds its own LunaDate, so no state is shared between tests.
	 */
	public void setUp() throws Exception {
	}

	public void tearDown() throws Exception {
	}

	public void testLunaDateIntIntIntBoolean() {
		// The boolean argument is the leap flag that isLeap reports back.
		LunaDate lDate = new LunaDate(1978, 7, 19, false);
		assertEquals(lDate.getYear(), 1978);
		assertEquals(lDate.getMonth(), 7);
		assertEquals(lDate.getDay(), 19);
		assertFalse(lDate.isLeap());
	}

	public void testLunaDateStringStringBoolean() {
		try {
			// Parses with an explicit pattern; a ParseException becomes a test failure carrying
			// its message.
			LunaDate lDate = new LunaDate("1978-07-19", "yyyy-MM-dd", false);
			assertEquals(lDate.getYear(), 1978);
			assertEquals(lDate.getMonth(), 7);
			assertEquals(lDate.getDay(), 19);
			assertFalse(lDate.isLeap());
		} catch (ParseException e) {
			fail(e.getMessage());
		}
	}

	public void testLunaDateStringBoolean() {
		try {
			// Same input with no pattern given, so the constructor's own default format must
			// accept yyyy-MM-dd.
			LunaDate lDate = new LunaDate("1978-07-19", false);
			assertEquals(lDate.getYear(), 1978);
			assertEquals(lDate.getMonth(), 7);
			assertEquals(lDate.getDay(), 19);
			assertFalse(lDate.isLeap());

		} catch (ParseException e) {
			fail(e.getMessage());
		}
	}

	public void testToLunaDateIntIntInt() {
		// Solar 1978-07-19 must convert to lunar 1978-06-15, non-leap; fields are compared one by
		// one rather than through equals.
		LunaDate lDate = new LunaDate(1978, 6, 15, false);
		LunaDate lDate2 = LunaDate.toLunaDate(1978, 7, 19);
		assertEquals(lDate.getYear(), lDate2.getYear());
		assertEquals(lDate.getMonth(), lDate2.getMonth());
		assertEquals(lDate.getDay(), lDate2.getDay());
		assertEquals(lDate.isLeap(), lDate2.isLeap());
	}

	public void testToLunaDate() {

	}

	public void testToSolarDate() {
		try {
			// Reverse of the anchor conversion; catching Exception turns a failure in parsing or
			// in conversion into a test failure.
			LunaDate lDate = new LunaDate("1978-06-15", false);
			Date sDate = DateUtils.toDate("1978-07-19");
			assertTrue(DateUtils.isSameDay(lDate.toSolarDate(), sDate));
		} catch (Exception e) {
			fail(e.getMessage());
		}
	}

	public void testAddDays() {
		// addDays changes the date in place: 100 days from lunar 1978-06-15 gives 1978-09-26.
		LunaDate lDate = new LunaDate(1978, 6, 15, false);
		lDate.addDays(100);
		assertEquals(lDate.getYear(), 1978);
		assertEquals(lDate.getMonth(), 9);
		assertEquals(lDate.getDay(), 26);
		assertFalse(lDate.isLeap());
	}

	public void testAfterDays() {
		// Exercises addDays with the same numbers as testAddDays.
		LunaDate lDate = new LunaDate(1978, 6, 15, false);
		lDate.addDays(100);
		assertEquals(lDate.getYear(), 1978);
		assertEquals(lDate.getMonth(), 9);
		assertEquals(lDate.getDay(), 26);
		assertFalse(lDate.isLeap());
	}

	public void testBeforeDays() {
		LunaDate lDate = new LunaDate(1978, 9, 26, false);
		// Stepping back 100 days from 1978-09-26 must land exactly on 1978-06-15, undoing the
		// addDays case.
		lDate.beforeDays(100);
		assertEquals(lDate.getYear(), 1978);
		assertEquals(lDate.getMonth(), 6);
		assertEquals(lDate.getDay(), 15);
		assertFalse(lDate.isLeap());
	}

	public void testCompare() {
		LunaDate lDate1 = new LunaDate(1978, 6, 15, false);
		LunaDate lDate2 = new LunaDate(1978, 9, 26, false);
		// The test expects the exact values -1, 0 and 1 for earlier, same and later, not just
		// their signs.
		assertEquals(lDate1.compare(lDate2), -1);
		assertEquals(lDate1.compare(lDate1), 0);
		assertEquals(lDate2.compare(lDate1), 1);
	}

	public void testGetPeriodDays() {
		LunaDate lDate1 = new LunaDate(1978, 6, 15, false);
		LunaDate lDate2 = new LunaDate(1978, 9, 26, false);
		// Only the earlier-to-later direction is checked, and it must give the positive 100 that
		// matches the addDays case.
		assertEquals(lDate1.getPeriodDays(lDate2), 100);
	}

	public void testEqualsObject() {
		LunaDate lDate1 = new LunaDate(1978, 6, 15, false);
		LunaDate lDate2 = new LunaDate(1978, 6, 15, false);
		assertEquals(lDate1.getYear(), lDate2.getYear());
		assertEquals(lDate1.getMonth(), lDate2.getMonth());
		assertEquals(lDate1.getDay(), lDate2.getDay());
		assertEquals(lDate1.isLeap(), lDate2.isLeap());
		// Beyond the date fields, getGan, getJee and getDdi must also agree for two dates built
		// from the same arguments.
		assertEquals(lDate1.getGan(), lDate2.getGan());
		assertEquals(lDate1.getJee(), lDate2.getJee());
		assertEquals(lDate1.getDdi(), lDate2.getDdi());
	}

	public void testClone() {
		LunaDate lDate1 = new LunaDate(1978, 6, 15, false);
		// clone returns Object, hence the cast; the copy must keep every field compared below.
		LunaDate lDate2 = (LunaDate) lDate1.clone();
		assertEquals(lDate1.getYear(), lDate2.getYear());
		assertEquals(lDate1.getMonth(), lDate2.getMonth());
		assertEquals(lDate1.getDay(), lDate2.getDay());
		assertEquals(lDate1.isLeap(), lDate2.isLeap());
		assertEquals(lDate1.getGan(), lDate2.getGan());
		assertEquals(lDate1.getJee(), lDate2.getJee());
		assertEquals(lDate1.getDdi(), lDate2.getDdi());
	}

	public void testToLunaDateDate() {
		LunaDate lDate = new LunaDate(1978, 6, 15, false);
		// Same anchor as testToLunaDateIntIntInt, but through the Date overload.
		LunaDate lDate2 = LunaDate.toLunaDate(DateUtils.toDate("1978-07-19"));
		assertEquals(lDate.getYear(), lDate2.getYear());
		assertEquals(lDate.getMonth(), lDate2.getMonth());
		assertEquals(lDate.getDay(), lDate2.getDay());
		assertEquals(lDate.isLeap(), lDate2.isLeap());

		// These calls compare whole LunaDate objects, so they depend on LunaDate.equals rather
		// than on field getters.
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(1800, 1, 1)), new LunaDate(1799, 12, 7, false));
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(1800, 12, 31)), new LunaDate(1800, 11, 16, false));
		// Across the solar year boundary the lunar year lags: solar 1801-01-01 is still lunar
		// 1800-11-17, one day after solar 1800-12-31 maps to 1800-11-16.
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(1801, 1, 1)), new LunaDate(1800, 11, 17, false));
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(1802, 1, 1)), new LunaDate(1801, 11, 27, false));
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(1850, 12, 31)), new LunaDate(1850, 11, 28, false));
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(2050, 12, 31)), new LunaDate(2050, 11, 18, false));
		
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(2009, 3, 1)), new LunaDate(2009, 2, 5, false));
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(2006, 8, 12)), new LunaDate(2006, 7, 19, false));
		// This is the same lunar month and day as the 2006-08-12 case but flagged leap. The two
		// solar dates are 30 days apart, so isLeap is what tells them apart.
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(2006, 9, 11)), new LunaDate(2006, 7, 19, true));
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(2005, 1, 1)), new LunaDate(2004, 11, 21, false));
		// Lunar day 30 appears here, so the conversion must produce 30-day months.
		assertEquals(LunaDate.toLunaDate( DateUtils.toDate(1975, 4, 11)), new LunaDate(1975, 2, 30, false));
		
	}

}
