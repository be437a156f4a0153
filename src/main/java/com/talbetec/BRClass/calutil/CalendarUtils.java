/*
 * Builds month grids for a calendar view and provides date helpers. getMonthData fills a MonthForm
 * with one SunDay per date. Each SunDay gets a lunar date from LunaDate, then holiday tags through
 * getHoliday, which reads the static arrHolidayDate table using dates encoded as month*100+day.
 * The other methods convert between year/month/day values and "Y_M_D" strings, format display
 * text, read the current date from Calendar, and step months forward or back.
 */
package com.talbetec.BRClass.calutil;

import android.util.Log;

import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.util.BRUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {
	final public static String GUBUN = "\n";
	/**
	 * Values follow the month*100+day form that getHoliday compares against, so 1025 is October 25
	 * and 101 is January 1.
	 */
	final public static int daebo = 115;
	final public static int seol_l0 = 1231;
	final public static int seol_l1 = 101;
	final public static int seol_l2 = 102;
	final public static int seol_s = 101;
	final public static int dokdo = 1025;
	final public static int geunro = 501;
	final public static int hyun = 606;
	final public static int gwang = 815;
	final public static int sicmok = 405;
	final public static int sam = 301;
	final public static int jehun = 717;
	final public static int kowar = 625;
	final public static int seok = 408;
	final public static int gae = 1003;
	final public static int christ = 1225;
	final public static int chu0 = 814;
	final public static int chu1 = 815;
	final public static int chu2 = 816;

	final public static int parent = 508;//어부모님날
	final public static int han = 1009;//한글날
	final public static int child = 505;//어린이날
	final public static int teacher = 515;//스승의날

	/**
	 * A negative year or month is replaced with the current one from Calendar. The result holds
	 * dateCnt, the weekday of the 1st and one SunDay per date.
	 */
	public static MonthForm getMonthData(int year, int month) {
		MonthForm month_fn = new MonthForm(year, month);
		int dateCnt = 0;// 1일~ dateCnt일
		
		Calendar calendar = Calendar.getInstance();
		if (year < 0) {
			month_fn.year = calendar.get(Calendar.YEAR);
		}
		if (month < 0) {
			month_fn.month = calendar.get(Calendar.MONTH) + 1;
			
		}
		
		// Calendar months are zero-based, so month 3 is set as 2; day 1 supplies the weekday used
		// for startWeek.
		calendar.set(month_fn.year, month_fn.month - 1, 1);
		
		if (month_fn.month == 1 || month_fn.month == 3 || month_fn.month == 5
				|| month_fn.month == 7 || month_fn.month == 8
				|| month_fn.month == 10 || month_fn.month == 12) {
			dateCnt = 31;
		} else if (month_fn.month == 4 || month_fn.month == 6
				|| month_fn.month == 9 || month_fn.month == 11) {
			dateCnt = 30;
		} else {
			// Only February reaches this branch. Its length is the day-of-year gap to March 1: in
			// 2024, March 1 is day 61 and February 1 is day 32, giving 29.
			int nextMonthYear = month_fn.year;
			int nextMonth = month_fn.month + 1;
			Calendar nextCalendar = Calendar.getInstance();
			nextCalendar.set(nextMonthYear, nextMonth - 1, 1);

			dateCnt = nextCalendar.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);

			if (dateCnt <= 0)
				dateCnt = 28;
		}

		int start_week = calendar.get(Calendar.DAY_OF_WEEK);
		month_fn.dateCnt = dateCnt;
		month_fn.startWeek = start_week;//1: Sunday, 2: Monday, ... 7: Saturday

		SunDay[] arrDay = new SunDay[dateCnt];
		for (int i = 0; i < dateCnt; i++) {

			// The lunar date must be set before getHoliday runs, because getHoliday dereferences
			// sDay.lDate.
			SunDay sDay = new SunDay(month_fn.year, month_fn.month, i + 1);
			sDay.lDate = LunaDate.toLunaDate(month_fn.year, month_fn.month, i + 1);

			CalendarUtils.getHoliday(sDay);
			arrDay[i] = sDay;
		}
		
		month_fn.arrDay = arrDay;
		Log.v("","");
		return month_fn;
	}

	/**
	 * In each row, getHoliday matches the first entry's day against the year and the rest against
	 * MMDD. A row with only the year entry tags nothing, and a year with no row gets no tags.
	 */
	static Dates [][] arrHolidayDate =
	{
		{new Dates(2015)},{new Dates(2016)}
			,
		{new Dates(2017),
			new Dates(seol_l1, "Новогодние каникулы")
			,new Dates(seol_l2, "Новогодние каникулы")
			,new Dates(seol_l2 + 1, "Новогодние каникулы")
			,new Dates(seol_l2 + 2, "Новогодние каникулы")
			,new Dates(seol_l2 + 3, "Новогодние каникулы")
			,new Dates(seol_l2 + 4, "Новогодние каникулы")
			,new Dates(seol_l2 + 5, "Новогодние каникулы")
			,new Dates(seol_l2 + 6, "Новогодние каникулы")
			,new Dates(223, "День защитника Отечества")
			,new Dates(308, "Международный женский день")
			,new Dates(501, "Праздник Весны и Труда")
			,new Dates(509, "День Победы")
			,new Dates(612, "День России")
			,new Dates(1104, "День народного единства")
			,}
	
		,{new Dates(2018),
			new Dates(101, "Новогодние каникулы")
			,new Dates(102, "Новогодние каникулы")
			,new Dates(103, "Новогодние каникулы")
			,new Dates(104, "Новогодние каникулы")
			,new Dates(105, "Новогодние каникулы")
			,new Dates(106, "Новогодние каникулы")
			,new Dates(107, "Новогодние каникулы")
			,new Dates(108, "Новогодние каникулы")
			,new Dates(223, "День защитника Отечества")
			,new Dates(308, "Международный женский день")
			,new Dates(501, "Праздник Весны и Труда")
			,new Dates(509, "День Победы")
			,new Dates(612, "День России")
			,new Dates(1104, "День народного единства")
			}
		,
		{new Dates(2019),
				new Dates(101, "Новогодние каникулы")
				,new Dates(102, "Новогодние каникулы")
				,new Dates(103, "Новогодние каникулы")
				,new Dates(104, "Новогодние каникулы")
				,new Dates(105, "Новогодние каникулы")
				,new Dates(106, "Новогодние каникулы")
				,new Dates(107, "Новогодние каникулы")
				,new Dates(108, "Новогодние каникулы")
				,new Dates(223, "День защитника Отечества")
				,new Dates(308, "Международный женский день")
				,new Dates(501, "Праздник Весны и Труда")
				,new Dates(509, "День Победы")
				,new Dates(612, "День России")
				,new Dates(1104, "День народного единства")
		}
		,
			{new Dates(2020)}
			,
			{new Dates(2021)}
			,
			{new Dates(2022)}
			,
			{new Dates(2023)}
			,
			{new Dates(2024)}
			,
			{new Dates(2025)}
			,
			{new Dates(2026)}
			,
			{new Dates(2027)}
			,
			{new Dates(2028)}
			,
			{new Dates(2029)}


	};
	/**
	 * Scans each row whose first entry matches sDay.year and adds a tag for every later entry
	 * equal to month*100+day. For example, 2018-05-09 becomes 509 and matches the "День Победы"
	 * entry. Repeated entries for the same day add several tags.
	 */
	public static void getHoliday(SunDay sDay)
	{
		int day = sDay.month * 100 + sDay.day;
		
		// sDay.lDate must be non-null here, since its month and day are read directly.
		int lunaDay = sDay.lDate.getMonth() * 100 + sDay.lDate.getDay();
		
		for(int i = 0 ; i < arrHolidayDate.length; i++ )
		{
			if(arrHolidayDate[i][0].day == sDay.year)
			{
				for(int j = 1 ; j < arrHolidayDate[i].length; j++ )
				{
					if(arrHolidayDate[i][j].day == day)
					{
						sDay.addTag(arrHolidayDate[i][j].nHoliday, arrHolidayDate[i][j].tag);
					}
					
				}
			}
		}
	}
	/**
	 * Gregorian rule: divisible by 400, or by 4 but not by 100. So 2000 and 2024 are leap years
	 * and 1900 is not.
	 */
	public static boolean isLeapYear(int year)//365. 366
	{
		return (year%400 ==0) || ((year%4 ==0)&(year%100 != 0));
	}
	
	/**
	 * Returns the day count of a month from 1 to 12. December is fixed at 31 because its next
	 * month falls in the following year. Other months take the day-of-year gap to the next month's
	 * first, e.g. April in a common year gives 121 - 91 = 30.
	 */
	public static int getFinalDay(int year, int month)
	{
		int dateCnt = 0;
		
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month-1, 1);
	
		if (month == 12) {
			
			dateCnt = 31;
		} else {
			int nextMonthYear = year;
			int nextMonth = month + 1;
			Calendar nextCalendar = Calendar.getInstance();
			nextCalendar.set(nextMonthYear, nextMonth - 1, 1);

			dateCnt = nextCalendar.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);

		}
		
		return dateCnt;
	}
	
	/**
	 * Accepts "today" for the current date, or a year_month_day string. An empty string, or one
	 * whose first part is blank, yields DateForm(-1,-1,-1). Any other string is expected to split
	 * into three underscore-separated parts.
	 */
	public static DateForm getDateFromData(String strData)
	{
		//2015_4_2
		DateForm date = null;
		String arrDate[] =null;
		if("today".equals(strData))
		{
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			
			date = new DateForm(year,month,day);
			
		}else
		{
			arrDate = strData.split("_");
		
			if(strData.length() > 0 && arrDate.length > 0 && arrDate[0].trim().length() > 0)
				date = new DateForm(BRUtil.parseInteger(arrDate[0]), BRUtil.parseInteger(arrDate[1]), BRUtil.parseInteger(arrDate[2]));
			else
				date = new DateForm(-1,-1,-1);
		}
			

		
		return date;
	}
	

	/**
	 * Builds the form getDateFromData splits: fields joined with "_" without padding, so 2015, 4,
	 * 2 gives "2015_4_2".
	 */
	public static String getDataFromDate(DateForm date)
	{
		return date.year + "_" + date.month + "_" + date.day;
	}
	public static String getDataFromDate(int year , int month , int day)
	{
		return year + "_" + month + "_" + day;
	}
	
	/**
	 * Both language branches produce day.month.year with a two-digit day and month, e.g. 2, 4,
	 * 2015 gives "02.04.2015".
	 */
	public static String getTextYMD(int year , int month , int day)
	{
		String retStr="";
		if(App.gIndexLanguage == App.KOR)
		{
			retStr = String.format("%02d.%02d.%d", day, month, year);
		}
		else
		{
			retStr = String.format("%02d.%02d.%d", day, month, year);
		}
		return retStr;
	}
	
	/**
	 * Same order as getTextYMD but with spaces around the dots: "02 . 04 . 2015".
	 */
	public static String getTextYMD2(int year , int month , int day)
	{
		String retStr="";
		if(App.gIndexLanguage == App.KOR)
		{
			retStr = String.format("%02d . %02d . %d", day, month, year);
		}
		else
		{
			retStr = String.format("%02d . %02d . %d", day, month, year);
		}
		return retStr;
	}
	
	
	/**
	 * Day comes before month and both are padded, so month 4, day 2 gives "02.04".
	 */
	public static String getTextMD( int month , int day)
	{
		String retStr="";
		if(App.gIndexLanguage == App.KOR)
		{
			retStr = String.format("%02d.%02d", day, month);
		}
		else
		{
			retStr = String.format("%02d.%02d", day, month);
		}
		return retStr;
	}
	
	/**
	 * Month then year without padding, e.g. "4 . 2015".
	 */
	public static String getTextYM(int year , int month )
	{
		String retStr="";
		if(App.gIndexLanguage == App.KOR)
		{
			retStr = month + " . " + year;
		}
		else
		{
			retStr = month + " . " + year;
		}
		return retStr;
	}
	
	/**
	 * A year of four or more digits keeps its third and fourth characters, so 2015 becomes "15"
	 * and the result is "4.15". Shorter years stay whole.
	 */
	public static String getTextYM2(int year , int month )
	{
		String retStr="";
		String strYear = "" + year;
		if(strYear.length() > 3)
		{
			strYear = strYear.substring(2,4);
		}
		if(App.gIndexLanguage == App.KOR)
		{
			retStr = month + "." + strYear;
		}
		else
		{
			retStr = month + "." + strYear;
		}
		return retStr;
	}
	
	
	public static DateForm getTodayYMD()
	{
		Calendar calendar = Calendar.getInstance();
	    int year = calendar.get(Calendar.YEAR);
	    int month = calendar.get(Calendar.MONTH) + 1;
	    int day = calendar.get(Calendar.DAY_OF_MONTH);
	    
	    return new DateForm(year, month, day);
	}


	/**
	 * Counts back beforeDay days from now; Calendar.add rolls over month and year, so 3 days
	 * before March 1 lands in late February. A negative value moves forward.
	 */
	public static DateForm getBeforeDay(int beforeDay)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -beforeDay);

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		return new DateForm(year, month, day);
	}
	

	
	/**
	 * Calendar.add clamps the day to the target month's length, so one month before March 31 gives
	 * the last day of February.
	 */
	public static DateForm getBeforeMonth(int beforeMonth)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, -beforeMonth);

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		return new DateForm(year, month, day);
	}
	
	/**
	 * Returns epoch milliseconds for 00:00:00 (isStart) or 23:59:59 of the date in the default
	 * time zone, or -1 when parsing fails.
	 */
	public static long getLongTypeTime(DateForm dateF, boolean isStart)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmss");

		Date date = null;
		try {
			if(isStart)
				date = df.parse(String.format("%04d%02d%02d" + "000000", dateF.year, dateF.month ,dateF.day));
			else
				date = df.parse(String.format("%04d%02d%02d" + "235959", dateF.year, dateF.month ,dateF.day));
		} catch (ParseException e) {
			e.printStackTrace();
			return -1;
		}

		return date.getTime();
	}
	
	/**
	 * Steps back one month, wrapping January to December of the previous year. Results before 1930
	 * are clamped to January 1930.
	 */
	public static int [] getPreMonth(int year, int month)
	{
		if(month - 1 <= 0)
		{
			year = year -1;
			month = 12;
		}
		else
		{
			month = month - 1;
		}
		
		if(year < 1930)
		{
			year = 1930;
			month = 1;
		}

		return new int[]{year, month};
	}
	
	/**
	 * Steps forward one month, wrapping December to January of the next year, with no upper bound.
	 */
	public static int [] getNextMonth(int year, int month)
	{
		if(month + 1 >= 13)
		{
			year = year +1;
			month = 1;
		}
		else
		{
			month = month + 1;
		}

		return new int[]{year, month};
	}
}
