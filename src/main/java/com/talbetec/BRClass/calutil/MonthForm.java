package com.talbetec.BRClass.calutil;

/**
 * A solar month grid, filled by CalendarUtils.getMonthData.
 */
public class MonthForm
{
	public int year;
	public int month;
	// Days in the month.
	public int dateCnt;
	// Weekday of day 1, 1: Sunday ... 7: Saturday.
	public int startWeek;
	// Index i holds day i + 1.
	public SunDay[] arrDay;

	public MonthForm(int year, int month)
	{
		this.year = year;
		this.month = month;
	}
}
