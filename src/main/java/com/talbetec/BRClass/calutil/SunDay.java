package com.talbetec.BRClass.calutil;

/**
 * One solar day of a month grid with its lunar date and holiday tags.
 */
public class SunDay
{
	public int year;
	public int month;
	public int day;

	public LunaDate lDate;

	// true paints the day number in the holiday colour.
	public boolean isHoliday;

	// tag[i] and nHoliday[i] for i < nTagCnt. nHoliday 0: 공휴일, 1: 휴일, 2: 기념일.
	public int nTagCnt;
	public String[] tag = new String[0];
	public int[] nHoliday = new int[0];

	public SunDay(int year, int month, int day)
	{
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * Public holidays and days off make the day a holiday; a memorial day (2) only adds its label.
	 */
	public void addTag(int nHoliday, String tag)
	{
		String[] arrTag = new String[nTagCnt + 1];
		int[] arrHoliday = new int[nTagCnt + 1];
		System.arraycopy(this.tag, 0, arrTag, 0, nTagCnt);
		System.arraycopy(this.nHoliday, 0, arrHoliday, 0, nTagCnt);
		arrTag[nTagCnt] = tag;
		arrHoliday[nTagCnt] = nHoliday;
		this.tag = arrTag;
		this.nHoliday = arrHoliday;
		nTagCnt++;

		if(nHoliday != 2)
			isHoliday = true;
	}
}
