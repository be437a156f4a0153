/*
 * Holds a year, month and day, and orders two such dates. It parses "Y-M-D" or "Y_M_D" text and
 * writes "Y-M-D" text. The marker "BLACK_NULL" stands for an unset date whose fields are all zero.
 * The static checkSame overloads give the same results as the instance ones for any two dates.
 */
package com.talbetec.BRClass.calutil;

import com.talbetec.BRClass.util.BRUtil;

public class DateForm {

	public int year;
	public int month;
	public int day;
	
	public final static int error = -100;

	/**
	 * Results returned by checkSame.
	 */
	public final static int Slow = -1;
	public final static int Same = 0;
	public final static int Fast = +1;

	public DateForm()
	{
		year = 0;
		month = 0;
		day = 0;
	}
	public DateForm(DateForm dateF)
	{
		this.year = dateF.year;
		this.month = dateF.month;
		this.day = dateF.day;
	}
	public DateForm(int year_, int month_ , int day_)
	{
		this.year = year_;
		this.month = month_;
		this.day = day_;
	}

	/**
	 * Tries "-" first, then "_". If neither split yields three parts, or the text is null or
	 * empty, the fields keep their default 0, the same state "BLACK_NULL" gives. For example,
	 * "2020-3-7" gives 2020, 3, 7.
	 */
	public DateForm(String strData)
	{
		if(strData!= null && strData.length() > 0)
		{

			if(strData.equals("BLACK_NULL"))
			{
				year = 0;
				month = 0;
				day = 0;
			}
			else {
				String[] arrDate = strData.split("-");
				if (arrDate.length > 2) {
					this.year = BRUtil.parseInteger(arrDate[0]);
					this.month = BRUtil.parseInteger(arrDate[1]);
					this.day = BRUtil.parseInteger(arrDate[2]);
				}else
				{
					arrDate = strData.split("_");
					if (arrDate.length > 2) {
						this.year = BRUtil.parseInteger(arrDate[0]);
						this.month = BRUtil.parseInteger(arrDate[1]);
						this.day = BRUtil.parseInteger(arrDate[2]);
					}

				}
			}
		}
	}
	
	/**
	 * Returns Fast when the given date is later than this one, comparing year, then month, then
	 * day. With this at 1990-5-4, the date 1990-6-1 gives Fast and 1990-4-30 gives Slow.
	 */
	public int checkSame(int year_, int month_ , int day_)
	{
		int nRet = Slow;
		
		//1990_5_4 현재와 비교하면
		if(year == year_ && month == month_ && day == day_)
		{
			nRet = Same;
		}
		else if(year <= year_ )
		{
			if(year < year_ )
			{
				nRet = Fast;
			}

			else if(month <= month_ )
			{
				if(month < month_ )
				{
					nRet = Fast;
				}
				else if(day <= day_ )
				{
					if( day < day_ ) 
					{
						nRet = Fast;
					}
					else
					{
						nRet = 100;
					}

				}
			}
		}


		return nRet;
	}
	
	public int checkSame(DateForm dateF)
	{
		return checkSame(dateF.year,dateF.month,dateF.day);
	}

	/**
	 * Same ordering as the instance version: Fast when the second triple is later, Same when equal,
	 * Slow otherwise.
	 */
	public static int checkSame(int year, int month ,int day,int year_, int month_ , int day_)
	{
		int nRet = Slow;

		//1990_5_4 현재와 비교하면
		if(year == year_ && month == month_ && day == day_)
		{
			nRet = Same;

		}
		else if(year <= year_ )
		{
			if(year < year_ )
			{
				nRet = Fast;
			}

			else if(month <= month_ )
			{
				if(month < month_ )
				{
					nRet = Fast;
				}
				else if(day <= day_ )
				{
					if( day < day_ )
					{
						nRet = Fast;
					}
					else
					{
						nRet = 100;
					}

				}
			}
		}
		else
		{
			nRet = Slow;
		}


		return nRet;
	}
	public static int checkSame(DateForm dateF, DateForm dateA)
	{

		return checkSame(dateF.year,dateF.month,dateF.day,dateA.year,dateA.month,dateA.day);

	}

	/**
	 * A null argument leaves this date unchanged.
	 */
	public void copy(DateForm dateF)
	{
		if(dateF != null) {

			this.year = dateF.year;
			this.month = dateF.month;
			this.day = dateF.day;
		}
	}

	public void modify(int year_, int month_ , int day_)
	{

			this.year = year_;
			this.month = month_;
			this.day = day_;

	}

	/**
	 * Any zero field serializes as "BLACK_NULL", which the String constructor reads back as all
	 * zeros. Otherwise the fields are joined with "-" without padding.
	 */
	public String getString()
	{
		if(this.year == 0 || this.month == 0 || this.day == 0)
		{
			return "BLACK_NULL";
		}
		else {
			return this.year + "-" + this.month + "-" + this.day;
		}
	}
	/**
	 * Zero-pads the fields, so 2020-3-7 shows as "2020-03-07".
	 */
	@Override
	public String toString()
	{
		return String.format("%04d-%02d-%02d", year, month, day);
	}
}
