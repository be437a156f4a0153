package com.talbetec.BRClass.calutil;

/**
 * An entry of CalendarUtils' holiday table: either a row's year or a holiday of that year.
 */
public class Dates
{
	// The year for a row's first entry, month*100+day for a holiday.
	public int day;
	// 0: 공휴일, 1: 휴일, 2: 기념일 (see SunDay).
	public int nHoliday;
	public String tag;

	public Dates(int year)
	{
		this.day = year;
	}

	/**
	 * A public holiday on mmdd, e.g. 509 for May 9.
	 */
	public Dates(int mmdd, String tag)
	{
		this.day = mmdd;
		this.nHoliday = 0;
		this.tag = tag;
	}
}
