package com.talbetec.app.format;

import com.talbetec.BRClass.calutil.CalendarUtils;

import java.util.ArrayList;

/**
 * A month of entries. arrDailyData starts empty and the caller adds one DailyData per day, 1 to
 * dateCnt.
 */
public class MonthData {
    public int year;
    public int month;
    public int dateCnt;
    public ArrayList<DailyData> arrDailyData = new ArrayList<DailyData>();

    /**
     * Every caller passes true for isLoad; the flag changes nothing.
     */
    public MonthData(int year, int month, boolean isLoad) {
        this.year = year;
        this.month = month;
        this.dateCnt = CalendarUtils.getFinalDay(year, month);
    }

    /**
     * Returns null when no entry holds the day.
     */
    public DailyData find(int day) {
        for (int i = 0; i < arrDailyData.size(); i++) {
            if (arrDailyData.get(i).day == day) {
                return arrDailyData.get(i);
            }
        }
        return null;
    }
}
