/*
 * Checks the month table that CalendarUtils.getMonthData builds for May 2018: the day count, the
 * weekday the month starts on, a holiday's tag and flag on its day, an untagged plain day, and the
 * lunar date of the first.
 */
package com.talbetec.BRClass.calutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest
{
	@Test
	public void monthOfTheHolidayTable() {
		MonthForm may = CalendarUtils.getMonthData(2018, 5);
		assertEquals(31, may.dateCnt);
		assertEquals(3, may.startWeek); // 1 May 2018 was a Tuesday
		// arrDay is zero-based, so index 8 holds the 9th and index 9 the 10th.
		SunDay victory = may.arrDay[8];
		assertEquals(9, victory.day);
		assertEquals(1, victory.nTagCnt);
		assertEquals("День Победы", victory.tag[0]);
		assertTrue(victory.isHoliday);
		assertEquals(0, may.arrDay[9].nTagCnt);
		assertFalse(may.arrDay[9].isHoliday);
		assertEquals(new LunaDate(2018, 3, 16, false), may.arrDay[0].lDate);
	}
}
