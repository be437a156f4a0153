package com.talbetec.BRClass.calutil;

import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

import java.text.ParseException;
import java.util.Date;

/**
 * A date of the Korean lunisolar calendar (dangi). year is the solar year in which the lunar year
 * begins, so solar 1800-01-01 is lunar 1799-12-07. isLeap is true in a leap month (윤달), which
 * follows the normal month of the same number.
 */
public class LunaDate
{
	// The dangi calendar's extended year minus this is the solar year of the lunar new year.
	private final static int DANGI_YEAR_OFFSET = 2333;

	private final static String[] GAN = {"갑", "을", "병", "정", "무", "기", "경", "신", "임", "계"};
	private final static String[] JEE = {"자", "축", "인", "묘", "진", "사", "오", "미", "신", "유", "술", "해"};
	private final static String[] DDI = {"쥐", "소", "호랑이", "토끼", "용", "뱀", "말", "양", "원숭이", "닭", "개", "돼지"};

	// Calendars are not thread safe, and the month grids are also built off the UI thread (backup).
	private final static ThreadLocal<Converter> m_converter = new ThreadLocal<Converter>()
	{
		@Override
		protected Converter initialValue()
		{
			return new Converter();
		}
	};

	public int year;
	public int month;
	public int day;
	public boolean isLeap;

	public LunaDate(int year, int month, int day, boolean isLeap)
	{
		this.year = year;
		this.month = month;
		this.day = day;
		this.isLeap = isLeap;
	}

	/**
	 * The fields are taken as written. They are read through a calendar whose first twelve months
	 * all have 30 days, so a lunar day 29 or 30 of month 2 is kept rather than rolled into month 3.
	 */
	public LunaDate(String date, String pattern, boolean isLeap) throws ParseException
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern, new ULocale("en@calendar=coptic"));
		format.setTimeZone(TimeZone.GMT_ZONE);
		format.setLenient(false);
		format.parse(date);
		Calendar cal = format.getCalendar();
		this.year = cal.get(Calendar.YEAR);
		this.month = cal.get(Calendar.MONTH) + 1;
		this.day = cal.get(Calendar.DAY_OF_MONTH);
		this.isLeap = isLeap;
	}

	public LunaDate(String date, boolean isLeap) throws ParseException
	{
		this(date, "yyyy-MM-dd", isLeap);
	}

	public int getYear()
	{
		return year;
	}

	public int getMonth()
	{
		return month;
	}

	public int getDay()
	{
		return day;
	}

	public boolean isLeap()
	{
		return isLeap;
	}

	/**
	 * Solar to lunar, month 1-based.
	 */
	public static LunaDate toLunaDate(int year, int month, int day)
	{
		Converter conv = m_converter.get();
		return conv.toLuna(conv.solarToJulianDay(year, month, day));
	}

	/**
	 * Uses the local calendar day of the date.
	 */
	public static LunaDate toLunaDate(Date date)
	{
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(date);
		return toLunaDate(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
				cal.get(java.util.Calendar.DAY_OF_MONTH));
	}

	/**
	 * Lunar to solar, at local midnight.
	 */
	public Date toSolarDate()
	{
		Converter conv = m_converter.get();
		return conv.toSolarDate(conv.lunaToJulianDay(this));
	}

	public void addDays(int days)
	{
		Converter conv = m_converter.get();
		LunaDate date = conv.toLuna(conv.lunaToJulianDay(this) + days);
		this.year = date.year;
		this.month = date.month;
		this.day = date.day;
		this.isLeap = date.isLeap;
	}

	public void beforeDays(int days)
	{
		addDays(-days);
	}

	/**
	 * -1 when this date is earlier than date, 0 when equal, 1 when later. A leap month comes after
	 * the normal month of the same number.
	 */
	public int compare(LunaDate date)
	{
		int nRet = Integer.compare(year, date.year);
		if(nRet == 0)
			nRet = Integer.compare(month, date.month);
		if(nRet == 0)
			nRet = Boolean.compare(isLeap, date.isLeap);
		if(nRet == 0)
			nRet = Integer.compare(day, date.day);
		return Integer.signum(nRet);
	}

	/**
	 * Days from this date to date, positive when date is later.
	 */
	public int getPeriodDays(LunaDate date)
	{
		Converter conv = m_converter.get();
		return conv.lunaToJulianDay(date) - conv.lunaToJulianDay(this);
	}

	// 천간 of the lunar year, e.g. 1984 is 갑.
	public String getGan()
	{
		return GAN[Math.floorMod(year - 4, 10)];
	}

	// 지지 of the lunar year, e.g. 1984 is 자.
	public String getJee()
	{
		return JEE[Math.floorMod(year - 4, 12)];
	}

	// 띠 of the lunar year, e.g. 1984 is 쥐.
	public String getDdi()
	{
		return DDI[Math.floorMod(year - 4, 12)];
	}

	@Override
	public Object clone()
	{
		return new LunaDate(year, month, day, isLeap);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof LunaDate))
			return false;
		LunaDate date = (LunaDate) obj;
		return year == date.year && month == date.month && day == date.day && isLeap == date.isLeap;
	}

	@Override
	public int hashCode()
	{
		return ((year * 13 + month) * 31 + day) * 2 + (isLeap ? 1 : 0);
	}

	/**
	 * Converts through Julian day numbers. Remembers the first day of the last lunar month it
	 * computed, because the month grids ask for every day in a row.
	 */
	private static class Converter
	{
		private final Calendar m_calLuna = Calendar.getInstance(TimeZone.GMT_ZONE, new ULocale("ko_KR@calendar=dangi"));
		private final Calendar m_calSolar = new GregorianCalendar(TimeZone.GMT_ZONE, ULocale.ROOT);

		private LunaDate m_monthFirst;
		private int m_nMonthFirstJD;

		int solarToJulianDay(int year, int month, int day)
		{
			m_calSolar.clear();
			m_calSolar.set(year, month - 1, day);
			return m_calSolar.get(Calendar.JULIAN_DAY);
		}

		Date toSolarDate(int julianDay)
		{
			m_calSolar.clear();
			m_calSolar.set(Calendar.JULIAN_DAY, julianDay);
			return DateUtils.toDate(m_calSolar.get(Calendar.EXTENDED_YEAR), m_calSolar.get(Calendar.MONTH) + 1,
					m_calSolar.get(Calendar.DAY_OF_MONTH));
		}

		int lunaToJulianDay(LunaDate date)
		{
			m_calLuna.clear();
			m_calLuna.set(Calendar.EXTENDED_YEAR, date.year + DANGI_YEAR_OFFSET);
			m_calLuna.set(Calendar.MONTH, date.month - 1);
			m_calLuna.set(Calendar.IS_LEAP_MONTH, date.isLeap ? 1 : 0);
			m_calLuna.set(Calendar.DAY_OF_MONTH, date.day);
			return m_calLuna.get(Calendar.JULIAN_DAY);
		}

		LunaDate toLuna(int julianDay)
		{
			// Every lunar month has at least 29 days, so days 1 to 29 of the remembered month
			// need no calendar work.
			int offset = julianDay - m_nMonthFirstJD;
			if(m_monthFirst != null && offset >= 0 && offset < 29)
			{
				return new LunaDate(m_monthFirst.year, m_monthFirst.month, offset + 1, m_monthFirst.isLeap);
			}

			m_calLuna.clear();
			m_calLuna.set(Calendar.JULIAN_DAY, julianDay);
			LunaDate date = new LunaDate(m_calLuna.get(Calendar.EXTENDED_YEAR) - DANGI_YEAR_OFFSET,
					m_calLuna.get(Calendar.MONTH) + 1, m_calLuna.get(Calendar.DAY_OF_MONTH),
					m_calLuna.get(Calendar.IS_LEAP_MONTH) == 1);

			m_monthFirst = new LunaDate(date.year, date.month, 1, date.isLeap);
			m_nMonthFirstJD = julianDay - date.day + 1;
			return date;
		}
	}
}
