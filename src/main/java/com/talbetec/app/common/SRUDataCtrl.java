/*
 * Keeps a calendar-style diary in one preferences store, where each day's records are flattened
 * into a single string under a "year_month_day" key and a stored start and end date bound the days
 * that hold data. Reads go through an in-memory list of months that loadMonthData fills on demand.
 * saveDailyData updates the cached month, rewrites the day's string and moves the stored range to
 * include that day. Backup export walks the stored range, joins settings and day strings with
 * separators, hex-encodes the text and writes it as a ".gyo" file, and import reverses this after
 * wiping existing data. The MediaStore-based file helpers need initContentResolver to have been
 * called first, and the dates, preferences and month cache are static, so all instances share
 * them.
 */
package com.talbetec.app.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.calutil.DateForm;
import com.talbetec.BRClass.calutil.MonthForm;
import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.common.BRPreferNC;
import com.talbetec.BRClass.util.BRLog;
import com.talbetec.BRClass.util.BRUtil;
import com.talbetec.BRClass.util.CustomTask;
import com.talbetec.app.format.DailyData;
import com.talbetec.app.format.MonthData;
import com.talbetec.app.format.RegistData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SRUDataCtrl {
    /**
     * Singleton returned by both getInstance overloads; the constructor also assigns it, so any
     * direct construction replaces the shared instance.
     */
    private static SRUDataCtrl g_dataCtrl;
    /**
     * Set only by initContentResolver; copyFileForKitkat, exportFileForKitkat,
     * removeFileForKitkat, mkdirForKitkat and getURIForCopy all dereference it.
     */
    private ContentResolver contentResolver;

    /**
     * Uses App.getMainActivity() as context on the first call; later calls return the existing
     * instance unchanged.
     */
    public static SRUDataCtrl getInstance(){
        if(g_dataCtrl == null) {
            g_dataCtrl = new SRUDataCtrl(App.getMainActivity(), null);
        }
        return g_dataCtrl;
    }

    /**
     * The context matters only when the singleton does not exist yet; otherwise it is ignored.
     */
    public static SRUDataCtrl getInstance(final Context context){
        if(g_dataCtrl == null) {
            g_dataCtrl = new SRUDataCtrl(context, null);
        }
        return g_dataCtrl;
    }
    //region Member variable
    //<editor-fold desc="Member variable">

    public static final String GUBUN_KEY = ">>>";
    /**
     * Separator between top-level backup fields; it also closes every exported day entry.
     */
    public static final String GUBUN_EXPORT = "<><";
    public static final String GUBUN_BIG = "\t";//각 데이타간 구분자(날짜에 등록되어 있는 여러데이타들 간의 구분)
    public static final String GUBUN_SMALL = ";:";//각 구분된 데이트에 들어 있는 각 요소들간의 구분자
    public static final String GUBUN_RCPT = ";<;";
    public static final String GUBUN_GOAL = "<;<";
    public static final String GUBUN_MONTH = ";>;";
    public static final String GUBUN_DETAIL = ":;";

    /**
     * Placeholder written where a field is empty or unused, so no slot between separators is ever
     * empty; parsers map it back to an empty string or keep it, field by field.
     */
    public static final String BLACK_NULL = "BLACK_NULL";

    public static final String FALSE = "FALSE";
    public static final String TRUE = "TRUE";

    public static final String KEY_DAILY_DATE_Y = "KEY_DAILY_DATE_Y";
    public static final String KEY_DAILY_DATE_M = "KEY_DAILY_DATE_M";
    public static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
    public static final String KEY_WIDGET_TRANS = "KEY_WIDGET_TRANS";

    public static final String KEY_TIMER_COUNT = "KEY_TIMER_COUNT";
    public static final String KEY_CATE_ARR = "KEY_CATE_ARR";

    public static final String KEY_UNIQUE_ID = "KEY_UNIQUE_ID";
    public static final String KEY_START_DATE = "KEY_START_DATE";
    public static final String KEY_END_DATE = "KEY_END_DATE";
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_SWIDTH_PW = "KEY_SWIDTH_PW";
    public static final String KEY_START_WEEK = "KEY_START_WEEK";
    public static final String KEY_COMMENT_CNT = "KEY_COMMENT_CNT";

    public static final String KEY_PAGER_ID = "KEY_PAGER_ID";
    public static final String KEY_SET_INIT = "KEY_SET_INIT";
    public static final String KEY_PW_OK = "KEY_PW_OK";
    public static final String KEY_VIEW_SPECIAL = "KEY_VIEW_SPECIAL";

    public static final String THEME_COLOR = "THEME_COLOR";

    /**
     * Earliest and latest dates holding data, loaded from KEY_START_DATE and KEY_END_DATE;
     * loadAllMonthData, exportBackupData and clearData iterate between them.
     */
    private static DateForm m_startData;
    private static DateForm m_endData;
    private static BRPreferNC pref;

    private static OnDataTaskListener m_listener;
    private static CustomTask m_task;

    /**
     * Month cache filled by loadMonthData; getKindData and getSearchData only see months already
     * in it.
     */
    private static ArrayList<MonthData> m_arrMonthData;

    //</editor-fold>
    //endregion

    //region Init
    //<editor-fold desc="Init">
    public SRUDataCtrl(Context context, OnDataTaskListener listener){
        // The cache is static, so creating a new instance drops every month an earlier instance
        // loaded.
        m_arrMonthData = new ArrayList<>();
        g_dataCtrl = this;
        // Preferences must exist before the two date reads below.
        SRUDataCtrl.getPFC(context);
        m_startData = CalendarUtils.getDateFromData(pref.getString(KEY_START_DATE, ""));
        m_endData = CalendarUtils.getDateFromData(pref.getString(KEY_END_DATE, ""));
    }

    /**
     * Returns null until getPFC(Context) or the constructor has run.
     */
    public static BRPreferNC getPFC(){
        return pref;
    }

    public static BRPreferNC getPFC(Context context){
        // Created once per process; contexts passed on later calls are ignored and the store name
        // is fixed.
        if(pref == null)
            pref = new BRPreferNC(context, "GGOMCalData");
        return pref;
    }

    public void initContentResolver(ContentResolver contentResolver){
        this.contentResolver = contentResolver;
    }

    //</editor-fold>
    //endregion

    //region Control
    //<editor-fold desc="Control">
    public DateForm getStartData(){
        return m_startData;
    }

    public DateForm getEndData(){
        return m_endData;
    }

    /**
     * Persisted counter: the first call returns 1 and stores 2, the next returns 2 and stores 3;
     * the commit keeps the increment even if no other save follows.
     */
    public long getUniqueID(){
        long id = pref.getLong(KEY_UNIQUE_ID, 1l);

        pref.setLong(KEY_UNIQUE_ID, id + 1l);
        pref.commit();
        return id;
    }

    /**
     * Scans every cached record and inserts each match at index 0, so the result runs in reverse
     * of cache and day order. Months not yet loaded contribute nothing.
     */
    public ArrayList<RegistData> getKindData(String kind ){
        ArrayList<RegistData> arrData = new ArrayList<RegistData>();
        for(int i=0; i<m_arrMonthData.size(); i++){
            MonthData mData = m_arrMonthData.get(i);
            for(int j=0; j<mData.arrDailyData.size(); j++){
                DailyData dData = mData.arrDailyData.get(j);
                for(int k=0; k<dData.arrData.size(); k++){
                    RegistData data = dData.arrData.get(k);
                    if(data.kind.equals(kind)){
                        arrData.add(0, data);
                    }
                }
            }
        }
        return arrData;
    }

    /**
     * Loads every month from the start date to the end date inclusive into the cache. Example:
     * start in year A month 11 and end in year A+1 month 2 visits A/11, A/12, A+1/1 and A+1/2.
     */
    public void loadAllMonthData(){
        if(m_startData.year == m_endData.year){
            int year = m_startData.year;
            for(int month = m_startData.month; month <= m_endData.month; month++){
                loadMonthData(year, month);
            }
        }else{
            for (int year = m_startData.year; year <= m_endData.year; year++) {
                if (year == m_startData.year) {
                    for (int month = m_startData.month; month <= 12; month++) {
                        loadMonthData(year, month);
                    }
                } else if (year == m_endData.year) {
                    for (int month = 1; month <= m_endData.month; month++) {
                        loadMonthData(year, month);
                    }
                } else {
                    for (int month = 1; month <= 12; month++) {
                        loadMonthData(year, month);
                    }
                }
            }
        }
    }

    /**
     * Returns the cached MonthData for this year and month if present; otherwise builds one from
     * preferences, with one DailyData per day up to dateCnt, and appends it. Callers get the
     * cached object itself, so changes to it are seen by later lookups.
     */
    public MonthData loadMonthData(int year, int month){
        for(int i=0; i<m_arrMonthData.size(); i++){
            MonthData mData = m_arrMonthData.get(i);
            if(mData.year == year && mData.month == month){
                return mData;
            }
        }

        MonthData mData = new MonthData(year, month, true);
        int dataYear = mData.year;
        int dataMonth = mData.month;
        for(int i = 1; i<=mData.dateCnt; i++){
            DailyData dData = loadDailyDataForOrigin(new DateForm(dataYear, dataMonth, i));
            mData.arrDailyData.add(dData);
        }
        m_arrMonthData.add(mData);
        return mData;
    }

    /**
     * Looks in the cache first; a day in an unloaded month is read straight from preferences and
     * not cached, so edits to that object stay out of the cache.
     */
    public DailyData loadDailyData(DateForm date){
        for(int i=0; i<m_arrMonthData.size(); i++){
            MonthData mData = m_arrMonthData.get(i);
            if(mData.year == date.year && mData.month == date.month){
                for(int j=0; j<mData.arrDailyData.size(); j++){
                    if(mData.arrDailyData.get(j).day == date.day){
                        return mData.arrDailyData.get(j);
                    }
                }
            }
        }
        return loadDailyDataForOrigin(date);
    }

    /**
     * Collects records from cached months between start and end inclusive, each inserted at index
     * 0. Within one month it filters by day. Within one year it takes the start month from
     * start.day, the end month up to end.day and the months between whole. Across years it takes
     * start-year months from start.month on, end-year months up to end.month and every month of
     * the years between. Call loadAllMonthData first so those months are cached.
     */
    public ArrayList<RegistData> getSearchData(DateForm start, DateForm end){
        ArrayList<RegistData> arrData = new ArrayList<RegistData>();
        if(end.year == start.year) {
            if(end.month == start.month){
                for (int i = 0; i < m_arrMonthData.size(); i++) {
                    MonthData mData = m_arrMonthData.get(i);
                    if(mData.year == start.year && mData.month == start.month){
                        for(int j=0; j<mData.arrDailyData.size(); j++){
                            DailyData dData = mData.arrDailyData.get(j);
                            if(dData.day >= start.day && dData.day <= end.day){
                                for(int k=0; k<dData.arrData.size(); k++){
                                    arrData.add(0, dData.arrData.get(k));
                                }
                            }
                        }
                    }
                }
            }else {
                for (int i = 0; i < m_arrMonthData.size(); i++) {
                    MonthData mData = m_arrMonthData.get(i);
                    if (mData.year == start.year && mData.month == start.month) {
                        for (int j = 0; j < mData.arrDailyData.size(); j++) {
                            DailyData dData = mData.arrDailyData.get(j);
                            // 31 is the highest day any month has, so this keeps every day from
                            // start.day on.
                            if (dData.day >= start.day && dData.day <= 31) {
                                for (int k = 0; k < dData.arrData.size(); k++) {
                                    arrData.add(0, dData.arrData.get(k));
                                }
                            }
                        }
                    } else if (mData.year == start.year && mData.month == end.month) {
                        for (int j = 0; j < mData.arrDailyData.size(); j++) {
                            DailyData dData = mData.arrDailyData.get(j);
                            if (dData.day >= 1 && dData.day <= end.day) {
                                for (int k = 0; k < dData.arrData.size(); k++) {
                                    arrData.add(0, dData.arrData.get(k));
                                }
                            }
                        }
                    }else if(mData.year == start.year && mData.month > start.month && mData.month < end.month){
                        for (int j = 0; j < mData.arrDailyData.size(); j++) {
                            DailyData dData = mData.arrDailyData.get(j);
                            if (dData.day >= 1 && dData.day <= 31) {
                                for (int k = 0; k < dData.arrData.size(); k++) {
                                    arrData.add(0, dData.arrData.get(k));
                                }
                            }
                        }
                    }
                }
            }
        }else{
            for (int i = 0; i < m_arrMonthData.size(); i++) {
                MonthData mData = m_arrMonthData.get(i);
                // The start month itself is cut at start.day; later months of the start year are
                // taken whole.
                if (mData.year == start.year && mData.month >= start.month) {
                    if (mData.month == start.month) {
                        for (int j = 0; j < mData.arrDailyData.size(); j++) {
                            DailyData dData = mData.arrDailyData.get(j);
                            if (dData.day >= start.day && dData.day <= 31) {
                                for (int k = 0; k < dData.arrData.size(); k++) {
                                    arrData.add(0, dData.arrData.get(k));
                                }
                            }
                        }
                    } else {
                        for (int j = 0; j < mData.arrDailyData.size(); j++) {
                            DailyData dData = mData.arrDailyData.get(j);
                            for (int k = 0; k < dData.arrData.size(); k++) {
                                arrData.add(0, dData.arrData.get(k));
                            }
                        }
                    }
                } else if (mData.year == end.year && mData.month <= end.month) {
                    if (mData.month == end.month) {
                        for (int j = 0; j < mData.arrDailyData.size(); j++) {
                            DailyData dData = mData.arrDailyData.get(j);
                            if (dData.day >= 1 && dData.day <= end.day) {
                                for (int k = 0; k < dData.arrData.size(); k++) {
                                    arrData.add(0, dData.arrData.get(k));
                                }
                            }
                        }
                    } else {
                        for (int j = 0; j < mData.arrDailyData.size(); j++) {
                            DailyData dData = mData.arrDailyData.get(j);
                            for (int k = 0; k < dData.arrData.size(); k++) {
                                arrData.add(0, dData.arrData.get(k));
                            }
                        }
                    }
                }else if(mData.year > start.year && mData.year < end.year){
                    for (int j = 0; j < mData.arrDailyData.size(); j++) {
                        DailyData dData = mData.arrDailyData.get(j);
                        if (dData.day >= 1 && dData.day <= 31) {
                            for (int k = 0; k < dData.arrData.size(); k++) {
                                arrData.add(0, dData.arrData.get(k));
                            }
                        }
                    }
                }
            }
        }
        return arrData;
    }

    public void saveDailyData(DailyData form, String kind){
        // A year of -1 means no range is stored yet, so the first saved day becomes both start and
        // end.
        if(m_startData.year == -1){
            m_startData.copy(form);
            setDateData(KEY_START_DATE, m_startData);
            m_endData.copy(form);
            setDateData(KEY_END_DATE, m_endData);
        }
        // A Slow result from checkSame moves the stored start to this day, and Fast below does the
        // same for the end. Both the preference string and the field change, so a reload in the
        // constructor gives the same range.
        if(m_startData.checkSame(form) == DateForm.Slow){
            setDateData(KEY_START_DATE, form);
            m_startData.copy(form);
        }
        if(m_endData.checkSame(form) == DateForm.Fast){
            setDateData(KEY_END_DATE, form);
            m_endData.copy(form);
        }

        // Makes sure the month is cached, so find returns the cached day that copy then
        // overwrites.
        MonthData mData = loadMonthData(form.year, form.month);

        DailyData dData = mData.find(form.day);

        dData.copy(form);

        combineDailyData(form);

        // combineDailyData and setDateData only stage values; this single commit persists them
        // together.
        pref.commit();
    }

    /**
     * Each record becomes 17 fields joined by ";:": date, dateEnd, kind, category, title, content,
     * color, index and registID, then eight BLACK_NULL slots, the last with no trailing separator.
     * Records are joined by a tab. Example: title "a", other text empty, index 0 and registID 5
     * starts "BLACK_NULL;:BLACK_NULL;:BLACK_NULL;:BLACK_NULL;:a;:BLACK_NULL;:BLACK_NULL;:0;:5;:".
     * Text fields must not contain ";:" or a tab, since parseDailyData splits on them.
     */
    private void combineDailyData(DailyData form){
        StringBuffer data = new StringBuffer();

        for(int i=0; i<form.arrData.size(); i++){
            RegistData item1 = form.arrData.get(i);

            // Empty text is written as BLACK_NULL so the slot is never empty between separators.
            data.append(item1.date.length() <= 0 ? BLACK_NULL + GUBUN_SMALL : item1.date + GUBUN_SMALL);
            data.append(item1.dateEnd.length() <= 0 ? BLACK_NULL + GUBUN_SMALL : item1.dateEnd + GUBUN_SMALL);
            data.append(item1.kind.length() <= 0 ? BLACK_NULL + GUBUN_SMALL : item1.kind + GUBUN_SMALL);
            data.append(item1.category.length() <= 0 ? BLACK_NULL + GUBUN_SMALL : item1.category + GUBUN_SMALL);
            data.append(item1.title.length() <= 0 ? BLACK_NULL + GUBUN_SMALL : item1.title + GUBUN_SMALL);
            data.append(item1.content.length() <= 0 ? BLACK_NULL + GUBUN_SMALL : item1.content + GUBUN_SMALL);
            data.append(item1.color.length() <= 0 ? BLACK_NULL + GUBUN_SMALL : item1.color + GUBUN_SMALL);
            data.append(item1.index + GUBUN_SMALL);
            data.append(item1.registID + GUBUN_SMALL);// 등록ID
            data.append(BLACK_NULL + GUBUN_SMALL);
            data.append(BLACK_NULL + GUBUN_SMALL);
            data.append(BLACK_NULL + GUBUN_SMALL);
            data.append(BLACK_NULL + GUBUN_SMALL);
            data.append(BLACK_NULL + GUBUN_SMALL);
            data.append(BLACK_NULL + GUBUN_SMALL);
            data.append(BLACK_NULL + GUBUN_SMALL);
            data.append(BLACK_NULL);

            // The tab goes only between records, so a single record has none.
            if(i < form.arrData.size() - 1){
                data.append(GUBUN_BIG);
            }
        }
        BRLog.d("[CSDataCtrl] combineDailyData : " + getDailyKey(form.year, form.month, form.day) + " data = " + data.toString());
        // Not committed here; saveDailyData commits after this call.
        pref.setString(getDailyKey(form.year, form.month, form.day), data.toString());
    }

    /**
     * Same build as loadMonthData, but it always rereads preferences and leaves the cache
     * untouched, so the result is a detached copy.
     */
    public MonthData loadMonthDataForOrigin(int year, int month){
        BRLog.v("[CSDataCtrl] loadMonthDataForOrigin : " + year + ":" + month);
        MonthData mData = new MonthData(year, month, true);
        int dataYear = mData.year;
        int dataMonth = mData.month;
        for(int i = 1; i<=mData.dateCnt; i++){
            DailyData dData = loadDailyDataForOrigin(new DateForm(dataYear, dataMonth, i));
            mData.arrDailyData.add(dData);
        }
        return mData;
    }

    /**
     * Always returns a DailyData; a day with no stored string, or only whitespace, comes back with
     * an empty record list.
     */
    private DailyData loadDailyDataForOrigin(DateForm date){
        DailyData form = new DailyData(date.year, date.month, date.day);

        String data = pref.getString(getDailyKey(date.year, date.month, date.day), "");
        if(data.trim().length() > 0) {
            parseDailyData(form, data);
        }
        return form;
    }

    /**
     * Fills form.arrData from a stored day string. String.split takes a regex, but the tab and
     * ";:" contain no special characters. Only fields 0 to 8 are read; the trailing placeholder
     * slots are ignored.
     */
    private void parseDailyData(DailyData form, String arg){
        if(arg != null) {
            String[] data = arg.split(GUBUN_BIG);
            if (data != null && data.length != 0 && data[0].length() > 0) {
                for (int i = 0; i < data.length; i++) {
                    String itemTmp = data[i];
                    if(itemTmp.trim().length() > 0) {
                        String[] item = itemTmp.split(GUBUN_SMALL);
                        if (item.length > 0 && item[0].trim().length() > 0) {
                            try {
                                // A record with fewer than nine fields throws on its item index;
                                // the catch below drops only that record, and parsing goes on with
                                // the next one.
                                RegistData rData = new RegistData(form);
                                // date, dateEnd and color keep the BLACK_NULL marker, while kind,
                                // category, title and content turn it back into an empty string.
                                rData.date = item[0].equals(BLACK_NULL) ? BLACK_NULL : item[0];
                                rData.dateEnd = item[1].equals(BLACK_NULL) ? BLACK_NULL : item[1];
                                rData.kind = item[2].equals(BLACK_NULL) ? "" : item[2];
                                rData.category = item[3].equals(BLACK_NULL) ? "" : item[3];
                                rData.title = item[4].equals(BLACK_NULL) ? "" : item[4];
                                rData.content = item[5].equals(BLACK_NULL) ? "" : item[5];
                                rData.color = item[6].equals(BLACK_NULL) ? BLACK_NULL : item[6];

                                rData.index = BRUtil.parseInteger(item[7]);
                                rData.registID = BRUtil.parseLong(item[8]);

                                form.arrData.add(rData);
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the date in CalendarUtils' string form, which the constructor reads back with
     * getDateFromData; there is no commit here.
     */
    private static void setDateData(String key, DateForm date){
        pref.setString(key, CalendarUtils.getDataFromDate(date));
    }

    /**
     * There is no zero padding: year 10, month 3 and day 5 give "10_3_5". Backups store the same
     * key, and saveDailyImportData splits it on "_".
     */
    public String getDailyKey(int year, int month, int day){
        return year + "_" + month + "_" + day;
    }

    /**
     * Stored exactly as given and committed at once.
     */
    public void savePassword(String password){
        pref.setString(KEY_PASSWORD, password);
        pref.commit();
    }

    public String getPassword(){
        return pref.getString(KEY_PASSWORD);
    }

    /**
     * password must not be null; it is compared directly with the stored value.
     */
    public boolean checkPassword(String password){
        return password.equals(pref.getString(KEY_PASSWORD));
    }

    /**
     * Every entry, the last included, is followed by ";:". split drops the trailing empty piece,
     * so ["x","y"] is stored as "x;:y;:" and reads back as ["x","y"]. Commits immediately.
     */
    public void setCateArray(ArrayList<String> arrData){
        String data = "";
        for(int i=0; i<arrData.size(); i++){
            if(i == arrData.size() - 1){
                data += arrData.get(i)+ GUBUN_SMALL;
            }else{
                data += arrData.get(i) + GUBUN_SMALL;
            }
        }
        pref.setString(KEY_CATE_ARR, data);
        pref.commit();
    }

    public ArrayList<String> getCateArray(){
        String data = pref.getString(KEY_CATE_ARR, "");
        ArrayList<String> arrData = new ArrayList<String>();
        String[] tmp;
        // An empty value, or BLACK_NULL (the export default when the key is unset), falls back to
        // the seven built-in category ids. These are saved, so later calls read them from
        // preferences.
        if(data.length() > 0 && !data.equals(BLACK_NULL)) {
            tmp = data.split(GUBUN_SMALL);
             arrData = BRUtil.getArrayListToString(tmp);
        }else{
            tmp = new String[]{
                    SRUStr.ID_CATE_MEMO,
                    SRUStr.ID_CATE_MOIM,
                    SRUStr.ID_CATE_BIRTH,
                    SRUStr.ID_CATE_PRAY,
                    SRUStr.ID_CATE_DIARY,
                    SRUStr.ID_CATE_TRAVEL,
                    SRUStr.ID_CATE_ETC
            };

            arrData = BRUtil.getArrayListToString(tmp);

            setCateArray(arrData);
        }
        return arrData;
    }

    /**
     * Streams in 1024-byte chunks. Any exception during open, read or write is caught and yields
     * false instead of reaching the caller.
     */
    public boolean copyFile(String inFilePath, String outFilePath) throws IOException{
        boolean result = false;

        FileInputStream fis = null;
        FileOutputStream newfos = null;

        try{
            fis = new FileInputStream(inFilePath);
            newfos = new FileOutputStream(outFilePath);
            int readcount = 0;
            byte[] buffer = new byte[1024];

            while((readcount = fis.read(buffer, 0, 1024))!= -1){
                newfos.write(buffer, 0, readcount);
            }
            newfos.close();
            fis.close();
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes through a MediaStore row instead of a plain file, so initContentResolver must have
     * run. A null row from getURIForCopy throws IOException, and a null output stream returns
     * false without copying. outFolderPath and name are joined directly, so the folder path must
     * end with a separator.
     */
    public boolean copyFileForKitkat(String inFilePath, String outFolderPath, String name) throws IOException{
        boolean result = false;

        FileInputStream fis = null;
        OutputStream os= null;
        Uri uri = getURIForCopy(outFolderPath+name);

        if(uri == null){
            throw new IOException("Internal error.");
        }

        os = contentResolver.openOutputStream(uri);

        if(os != null) {
            try {
                fis = new FileInputStream(inFilePath);
                int readcount = 0;
                byte[] buffer = new byte[1024];

                while ((readcount = fis.read(buffer, 0, 1024)) != -1) {
                    os.write(buffer, 0, readcount);
                }
                os.close();
                fis.close();

                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads the whole file line by line and joins the lines without line breaks, which suits the
     * single-line hex backup. A missing file or read error gives "", which importBackupData treats
     * as nothing to import.
     */
    public String importFile(String filePath){
        String data;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));

            String tmp = "";

            StringBuffer buf = new StringBuffer();
            while(true){
                tmp = br.readLine();
                if(tmp == null)
                    break;
                buf.append(tmp);
            }
            br.close();
            data = buf.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            data = "";
        } catch (IOException e) {
            e.printStackTrace();
            data = "";
        }

        return data;
    }

    /**
     * Paths containing BLACK_NULL are refused. The folder is created through MediaStore first and
     * with plain mkdir if that reports false; an IOException there returns false. Returns true
     * only once the data has been written through the new row.
     */
    public boolean exportFileForKitkat(String filePath, String folderPath, byte[] data){
        boolean result = false;
        if(!filePath.contains(BLACK_NULL)) {
            File folder = new File(folderPath);
            if (!folder.exists()) {
                try {
                    boolean ret = mkdirForKitkat(folder);
                    if (!ret) {
                        folder.mkdir();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return result;
                }
            }

            Uri uri = getURIForCopy(filePath);

            if(uri != null) {
                try {
                    OutputStream os = contentResolver.openOutputStream(uri);
                    os.write(data);
                    os.close();
                    result = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Plain-file variant with the same BLACK_NULL guard. It creates only the last folder level if
     * that is missing and overwrites any existing file.
     */
    public boolean exportFile(String filePath, String folderPath, byte[] data){
        boolean result = false;
        if(!filePath.contains(BLACK_NULL)) {
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdir();
            }

            File file = new File(filePath);

            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(data);
                fos.close();
                result = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Deletes any image row already registered for the absolute path, then inserts a fresh one
     * with that path in the DATA column. Callers open the returned Uri, which may be null, for
     * writing.
     */
    private Uri getURIForCopy(String outFilePath){
        File fileO = new File(outFilePath);

        String where = MediaStore.Images.Media.DATA + "=?";
        String []selectionArgs =  new String[] {fileO.getAbsolutePath()};

        contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, selectionArgs);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, fileO.getAbsolutePath());

        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * A missing path counts as removed and returns true.
     */
    public boolean removeFile(String path ){
        File file = new File(path);
        return file.exists() ? file.delete() : true;
    }

    /**
     * A missing path returns true. A directory with entries is left alone and returns false.
     * Otherwise the Files row for the path is deleted; if the file still exists, an image row is
     * inserted and deleted again. The result is whether the file is gone afterwards.
     */
    public boolean removeFileForKitkat(String path) throws IOException {
        boolean result = true;
        File file = new File(path);
        if (file.exists()) {
            boolean directory = file.isDirectory();

            if (directory) {

                String[] files = file.list();

                if (files != null && files.length > 0) {
                    return false;
                }
            }

            String where = MediaStore.MediaColumns.DATA + "=?";
            String[] selectionArgs = new String[] {
                    file.getAbsolutePath()
            };
            contentResolver.delete(MediaStore.Files.getContentUri("external"), where, selectionArgs);

            if (file.exists()) {

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                contentResolver.delete(MediaStore.Files.getContentUri("external"), where, selectionArgs);
            }

            result = !file.exists();
        }
        return result;
    }


    /**
     * For an existing path, returns whether it is a directory. Otherwise it registers the path in
     * the Files table, inserts and deletes a "temp.bak" image row inside it, and reports whether
     * the folder now exists. An IllegalStateException in the temp step is handled by removing
     * temp.bak through removeFileForKitkat.
     */
    public boolean mkdirForKitkat(File file) throws IOException {
        boolean directory;

        if (file.exists()) {
            directory = file.isDirectory();
        } else {
            ContentValues tempValues = new ContentValues();
            tempValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

            contentResolver.insert(MediaStore.Files.getContentUri("external"), tempValues);

            tempValues = new ContentValues();
            try {
                tempValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath() + "/temp.bak");

                Uri tempUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, tempValues);

                contentResolver.delete(tempUri, null, null);
            } catch (java.lang.IllegalStateException e) {
                removeFileForKitkat(file.getAbsolutePath() + "/temp.bak");
            }

            directory = file.exists();
        }

        return directory;
    }

    /**
     * Runs the recursive scan from the external storage root in a CustomTask. The listener itself
     * is the task parameter, and ended receives null because doing returns null.
     */
    public void searchFile(final OnSearchTaskListener listener){
        CustomTask task = new CustomTask(new CustomTask.OnCustomTaskListener() {
            @Override
            public void ended(Object object) {
                listener.ended(object);
            }

            @Override
            public Object doing(Object... params) {
                searchOneByOne(new File(Environment.getExternalStorageDirectory().getAbsolutePath()), (OnSearchTaskListener)params[0]);

                return null;
            }
        });
        task.execute(listener);
    }

    /**
     * Depth-first scan: searching is called for each folder before its entries, and find for each
     * file whose name ends with ".gyo". Folders whose listFiles returns null are skipped.
     */
    public void searchOneByOne(File folder, OnSearchTaskListener listener){

        listener.searching(folder.getPath());
        File[] list = folder.listFiles();

        if(list != null){
            for(File file : list){
                if(file.isDirectory()) {
                    searchOneByOne(new File(file.getPath()), listener);
                }else{
                    if(file.getName().endsWith(".gyo")) {
                        listener.find(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Appends every stored day of the month to buf in day order; CalendarUtils supplies the day
     * count.
     */
    private void exportMonthData(int year, int month, StringBuffer buf){
        MonthForm mData = CalendarUtils.getMonthData(year, month);
        for(int i=1; i<=mData.dateCnt; i++){
            loadDailyExportData(year, month, i, buf);
        }
    }

    /**
     * Appends "key>>>stored string<><", for example "10_3_5>>>…<><", only when the day has a
     * non-blank string, and returns whether anything was appended.
     */
    public boolean loadDailyExportData(int year, int month, int day, StringBuffer buf){
        String tmp;
        String key = getDailyKey(year, month, day);

        tmp = pref.getString(key, "");

        String[] data = tmp.split(GUBUN_BIG);

        boolean result = false;
        if((tmp.trim().length() > 0 && data != null) && (data.length > 0 && data[0].trim().length() > 0)){
            tmp = key + GUBUN_KEY +tmp;
            tmp += GUBUN_EXPORT;
            buf.append(tmp);
            result = true;
        }
        return result;
    }

    /**
     * Rebuilds a day from one backup entry "y_m_d>>>records". The key part gives the date, and the
     * rest is parsed like a stored string and saved through saveDailyData, which rewrites the day
     * and commits. startEnd 0 (the first entry) sets the start date. Every entry sets the end
     * date, so after import the end is the last entry's day. Entries whose key has fewer than
     * three parts are skipped.
     */
    private void saveDailyImportData(String data, int startEnd){
        String[] splitData = data.split(GUBUN_KEY);
        String[] dateData = splitData[0].split("_");
        String dailyData = splitData[1];
        if(dateData != null && dateData.length > 2) {
            DailyData form = new DailyData(BRUtil.parseInteger(dateData[0]), BRUtil.parseInteger(dateData[1]), BRUtil.parseInteger(dateData[2]));

            if(startEnd == 0){
                setDateData(KEY_START_DATE, form);
            }
            setDateData(KEY_END_DATE, form);

            parseDailyData(form, dailyData);
            saveDailyData(form, "");
        }
    }

    /**
     * Builds the backup text in a background task and passes the written file path, or null on
     * failure, to listener.ended. Indexes 0 to 14 hold settings and placeholders, and each stored
     * day follows as its own entry.
     */
    public void exportBackupData(final String[] errMsg, final OnDataTaskListener listener){
        CustomTask task = new CustomTask(new CustomTask.OnCustomTaskListener() {
            @Override
            public void ended(Object object) {
                listener.ended(object);
            }

            @Override
            public Object doing(Object... params) {

                StringBuffer buf = new StringBuffer();
                // Indexes 0 and 1 are flags written as TRUE or FALSE; index 2 is the password, or
                // BLACK_NULL if unset.
                buf.append((pref.getBoolean(KEY_SET_INIT, false) ? TRUE : FALSE) + GUBUN_EXPORT);
                buf.append((pref.getBoolean(KEY_SWIDTH_PW, false) ? TRUE : FALSE) + GUBUN_EXPORT);
                buf.append(pref.getString(KEY_PASSWORD, BLACK_NULL) + GUBUN_EXPORT);
                // Indexes 3 to 12 are placeholder slots that importBackupData skips. There must
                // stay ten of them so the category list lands at index 14.
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                buf.append(BLACK_NULL + GUBUN_EXPORT);
                // Index 13 holds the first error message prefixed with BLACK_NULL, or just
                // BLACK_NULL; import ignores it.
                if(errMsg != null && errMsg.length > 0) {
                    buf.append(BLACK_NULL + errMsg[0] + GUBUN_EXPORT);
                }else{
                    buf.append(BLACK_NULL + GUBUN_EXPORT);
                }
                // Index 14 holds the raw category string, and day entries start at index 15.
                buf.append(pref.getString(KEY_CATE_ARR, BLACK_NULL) + GUBUN_EXPORT);

                // Same start-to-end month walk as loadAllMonthData.
                if(m_startData.year == m_endData.year){
                    for(int month = m_startData.month; month <= m_endData.month; month++){
                        exportMonthData(m_startData.year, month, buf);
                    }
                }else{
                    for(int year = m_startData.year; year <= m_endData.year; year++){
                        if(year == m_startData.year){
                            for(int month = m_startData.month; month <= 12; month++){
                                exportMonthData(year, month, buf);
                            }
                        }else if(year == m_endData.year){
                            for(int month = 1; month <= m_endData.month; month++){
                                exportMonthData(year, month, buf);
                            }
                        }else{
                            for(int month = 1; month <= 12; month++){
                                exportMonthData(year, month, buf);
                            }
                        }
                    }
                }

                // The whole text is hex-encoded, so the file holds only hex digits and no line
                // breaks.
                String hexData = stringToHex(buf.toString());

                String filePath = SRUHeader.BACKUPFILE_PATH + getTodayFileString() + ".gyo";

                // An empty hex string or a failed write reports null instead of a path.
                if(hexData.length() > 0){
                    // App.gIsKitkat selects the MediaStore writer over the plain-file writer.
                    if(App.gIsKitkat){
                        if(!exportFileForKitkat(filePath, SRUHeader.BACKUPFOLDER_PATH, hexData.getBytes())) filePath = null;
                    }else{
                        if(!exportFile(filePath, SRUHeader.BACKUPFOLDER_PATH, hexData.getBytes())) filePath = null;
                    }
                }else{
                    filePath = null;
                }

                return filePath;
            }
        });
        task.start();
    }

    /**
     * Reads and decodes a backup, wipes existing data, restores settings and days, then commits;
     * listener.ended always receives null.
     */
    public void importBackupData(final String filePath, final OnDataTaskListener listener){
        CustomTask task = new CustomTask(new CustomTask.OnCustomTaskListener() {
            @Override
            public void ended(Object object) {
                listener.ended(object);
            }

            @Override
            public Object doing(Object... params) {
                String hexData = importFile(filePath);
                // An empty result (unreadable or empty file) returns before anything is cleared.
                if(hexData.length() == 0) return null;

                // A null listener makes clearAllData run on this thread, so the wipe finishes
                // before the restore writes.
                clearAllData(null);

                String buf = hexToString(hexData);
                String[] splitBuf = buf.split(GUBUN_EXPORT);

                // Index positions follow exportBackupData: 0 to 2 are settings, 3 to 13 are
                // ignored, 14 is the category list, 15 is the first day and also sets the start
                // date, and later indexes are further days.
                if((buf.trim().length() > 0 && splitBuf != null) && (splitBuf.length > 0 && splitBuf[0].trim().length() > 0)) {
                    for (int i = 0; i < splitBuf.length; i++) {
                        switch(i){
                            case 0: pref.setBoolean(KEY_SET_INIT, splitBuf[i].equals(TRUE)); break;//설정완료여부
                            case 1: pref.setBoolean(KEY_SWIDTH_PW, splitBuf[i].equals(TRUE)); break;//암호사용여부
                            case 2: pref.setString(KEY_PASSWORD, splitBuf[i].equals(BLACK_NULL) ? "" : splitBuf[i]); break;//패스워드
                            case 3: break;
                            case 4: break;
                            case 5: break;
                            case 6: break;
                            case 7: break;
                            case 8: break;
                            case 9: break;
                            case 10: break;
                            case 11: break;
                            case 12: break;
                            case 13: break;
                            case 14: pref.setString(KEY_CATE_ARR, splitBuf[i]); break;//카테고리
                            case 15: saveDailyImportData(splitBuf[i], 0); break;
                            default:saveDailyImportData(splitBuf[i], 1); break;
                        }
                    }
                }

                pref.commit();
                return null;
            }
        });
        task.execute(new Object[]{null});
    }

    /**
     * With a null listener, clears on the calling thread; otherwise clears in a CustomTask and
     * reports null to listener.ended.
     */
    public void clearAllData(final OnDataTaskListener listener){
        if(listener == null){
            clearData();
        }else {
            CustomTask task = new CustomTask(new CustomTask.OnCustomTaskListener() {
                @Override
                public void ended(Object object) {
                    listener.ended(object);
                }

                @Override
                public Object doing(Object... params) {
                    clearData();
                    return null;
                }
            });
            task.start();
        }
    }

    /**
     * Blanks the stored range, empties the day strings of the months in the range the reloaded
     * dates give, drops the month cache and commits.
     */
    private void clearData(){
        pref.setString(KEY_START_DATE, "");
        pref.setString(KEY_END_DATE, "");

        m_startData = CalendarUtils.getDateFromData(pref.getString(KEY_START_DATE, ""));
        m_endData = CalendarUtils.getDateFromData(pref.getString(KEY_END_DATE, ""));

        if(m_startData.year == m_endData.year){
            for(int month = m_startData.month; month <= m_endData.month; month++){
                clearMonthData(m_startData.year, month);
            }
        }else{
            for(int year = m_startData.year; year <= m_endData.year; year++){
                if(year == m_startData.year){
                    for(int month = m_startData.month; month <= 12; month++){
                        clearMonthData(year, month);
                    }
                }else if(year == m_endData.year){
                    for(int month = 1; month <= m_endData.month; month++){
                        clearMonthData(year, month);
                    }
                }else{
                    for(int month = 1; month <= 12; month++){
                        clearMonthData(year, month);
                    }
                }
            }
        }
        // Emptying the cache makes the next loadMonthData reread preferences.
        m_arrMonthData.clear();
        pref.commit();
    }

    /**
     * Sets every day string of the month to "", which loadDailyDataForOrigin reads as no records.
     */
    private void clearMonthData(int year, int month){
        MonthForm mData = CalendarUtils.getMonthData(year, month);
        for(int i=1; i<=mData.dateCnt; i++){
            pref.setString(getDailyKey(year, month, i), "");
        }
    }

    /**
     * A local-time stamp with a leading underscore, placed between BACKUPFILE_PATH and ".gyo" so
     * each backup gets a name distinct to the second.
     */
    public String getTodayFileString(){
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat FormatDate = new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss");
        return FormatDate.format(date);
    }

    /**
     * Reads the string's default-charset bytes as one big-endian signed integer and prints it in
     * base 16; for example, the bytes 0x41 0x42 give "4142".
     */
    public static String stringToHex(String s)
    {
        return new BigInteger(s.getBytes()).toString(16);
    }

    /**
     * Parses the hex as an integer and decodes its big-endian bytes with the default charset, so
     * "4142" yields the bytes 0x41 0x42 again.
     */
    public static String hexToString(String hexString)
    {
        byte[] bytes = new BigInteger(hexString, 16).toByteArray();
        return new String(bytes);
    }
    //</editor-fold>
    //endregion

    //region Listener
    //<editor-fold desc="Listener">
    public interface OnDataTaskListener{
        /**
         * Receives a task result: the backup path or null from exportBackupData, and null from
         * importBackupData and clearAllData.
         */
        public void ended(Object object);
    }

    public interface OnImportTaskListener{
        public void ended(Object object);
    }

    /**
     * Callbacks for searchFile: searching for each folder visited, find for each ".gyo" file, and
     * ended once the scan finishes.
     */
    public interface OnSearchTaskListener{
        public void ended(Object object);
        public void searching(String path);
        public void find(String path);
    }
    //</editor-fold>
    //endregion
}
