/*
 * Draws a six-week month calendar into a home-screen app widget and reacts to its buttons and day
 * taps. Each broadcast reaches a fresh provider instance. onUpdate or onReceive builds a new
 * RemoteViews through initSetting or changeBackColor, applies the lock state with hideLock, fills
 * the 42 day cells in setMonthData and pushes the result with updateAppWidget. The displayed month
 * lives in static fields that outlast a single broadcast. It is also saved to preferences, and
 * checkYearMonth reads it back when a new process starts with those fields unset. Month arrows,
 * re-lock and day taps come back to this class as broadcasts, while the app, settings, password
 * screen and daily view open as activities.
 */
package com.jaldalor.simcalru.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.calutil.DateForm;
import com.talbetec.BRClass.calutil.LunaDate;
import com.talbetec.BRClass.calutil.MonthForm;
import com.talbetec.BRClass.calutil.SunDay;
import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.util.BRLog;
import com.talbetec.BRClass.util.BRUtil;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUTheme;
import com.talbetec.app.format.DailyData;
import com.talbetec.app.format.MonthData;
import com.talbetec.app.format.RegistData;
import com.jaldalor.simcalru.BaseActivity;
import com.jaldalor.simcalru.R;
import com.jaldalor.simcalru.WidgetDailyActivity;
import com.jaldalor.simcalru.WidgetPasswordActivity;
import com.jaldalor.simcalru.WidgetSetActivity;

public class CalendarPV4_4 extends AppWidgetProvider {
	
	/**
	 * Names every instance of this provider, so updateAppWidget with it replaces the views of all
	 * placed widgets of this class at once.
	 */
	private ComponentName recordWidget;
	/**
	 * Built anew for each broadcast in initSetting or onReceive. Every drawing method writes into
	 * it, so it must exist before hideLock or setMonthData runs.
	 */
	private RemoteViews remoteViews = null;
	/**
	 * Set by setMonthData when the sixth week row holds days. As an instance field it only reaches
	 * code later in the same broadcast, as in the day-click branch.
	 */
	private boolean isLastVisible = false;
	
	// 네 번째 위젯 ( 4 X 4)
	
	public static final String ACTION_APPGOGO = "com.jaldalor.simcalru.widget.APPGOGO";
	public static final String ACTION_APPSET = "com.jaldalor.simcalru.widget.APPSET";
	
	/**
	 * Actions of the broadcasts the widget sends to itself; onReceive matches them by string. The
	 * distinct actions keep apart PendingIntents that share request code 0.
	 */
	public static final String ACTION_LEFT = "com.jaldalor.simcalru.widget.LEFT_4";
	public static final String ACTION_RIGHT = "com.jaldalor.simcalru.widget.RIGHT_4";
	public static final String ACTION_LOCK = "com.jaldalor.simcalru.widget.LOCK_4";
	public static final String ACTION_LOCK_GO = "com.jaldalor.simcalru.widget.LOCK_GO4";
	
	public final static String ACTION_DAY_CLICK = "com.jaldalor.simcalru.widget.CLICK_DAY_4";
	/**
	 * Offset added to a day number for the day-cell request code and the KEY_DAY extra. A cell
	 * outside the month uses id 0, which onReceive turns into a negative day and ignores.
	 */
	public final static int CLICK_ID = 0x10000000;
	
	/**
	 *	curDate
	 */
	private static int m_curYear = -1;
	/**
	 * Year and month on display, shared by all broadcasts in the process. The value -1 means not
	 * yet known, which checkYearMonth and changeMonthData replace.
	 */
	private static int m_curMonth = -1;
	
	/**
	 *	View.
	 */
	private static int LayoutID = R.layout.widget_lay_4_4;
	
	/**
	 * The 42 day cells as six rows of seven, indexed row * 7 + column. Every array below follows
	 * the same order, so one index i addresses the same cell in all of them.
	 */
	private static final int[] arrLayoutID = {R.id.layout_day_0_0, R.id.layout_day_0_1, R.id.layout_day_0_2, R.id.layout_day_0_3, R.id.layout_day_0_4, R.id.layout_day_0_5, R.id.layout_day_0_6,
										  R.id.layout_day_1_0, R.id.layout_day_1_1, R.id.layout_day_1_2, R.id.layout_day_1_3, R.id.layout_day_1_4, R.id.layout_day_1_5, R.id.layout_day_1_6, 
										  R.id.layout_day_2_0, R.id.layout_day_2_1, R.id.layout_day_2_2, R.id.layout_day_2_3, R.id.layout_day_2_4, R.id.layout_day_2_5, R.id.layout_day_2_6,
										  R.id.layout_day_3_0, R.id.layout_day_3_1, R.id.layout_day_3_2, R.id.layout_day_3_3, R.id.layout_day_3_4, R.id.layout_day_3_5, R.id.layout_day_3_6, 
										  R.id.layout_day_4_0, R.id.layout_day_4_1, R.id.layout_day_4_2, R.id.layout_day_4_3, R.id.layout_day_4_4, R.id.layout_day_4_5, R.id.layout_day_4_6, 
										  R.id.layout_day_5_0, R.id.layout_day_5_1, R.id.layout_day_5_2, R.id.layout_day_5_3, R.id.layout_day_5_4, R.id.layout_day_5_5, R.id.layout_day_5_6};
	
	private static final int[] arrDayID = {R.id.text_day_0_0, R.id.text_day_0_1, R.id.text_day_0_2, R.id.text_day_0_3, R.id.text_day_0_4, R.id.text_day_0_5, R.id.text_day_0_6,
										  R.id.text_day_1_0, R.id.text_day_1_1, R.id.text_day_1_2, R.id.text_day_1_3, R.id.text_day_1_4, R.id.text_day_1_5, R.id.text_day_1_6, 
										  R.id.text_day_2_0, R.id.text_day_2_1, R.id.text_day_2_2, R.id.text_day_2_3, R.id.text_day_2_4, R.id.text_day_2_5, R.id.text_day_2_6,
										  R.id.text_day_3_0, R.id.text_day_3_1, R.id.text_day_3_2, R.id.text_day_3_3, R.id.text_day_3_4, R.id.text_day_3_5, R.id.text_day_3_6, 
										  R.id.text_day_4_0, R.id.text_day_4_1, R.id.text_day_4_2, R.id.text_day_4_3, R.id.text_day_4_4, R.id.text_day_4_5, R.id.text_day_4_6, 
										  R.id.text_day_5_0, R.id.text_day_5_1, R.id.text_day_5_2, R.id.text_day_5_3, R.id.text_day_5_4, R.id.text_day_5_5, R.id.text_day_5_6};
	
	private static final int[] arrCountID = {R.id.text_count_0_0, R.id.text_count_0_1, R.id.text_count_0_2, R.id.text_count_0_3, R.id.text_count_0_4, R.id.text_count_0_5, R.id.text_count_0_6,
											  R.id.text_count_1_0, R.id.text_count_1_1, R.id.text_count_1_2, R.id.text_count_1_3, R.id.text_count_1_4, R.id.text_count_1_5, R.id.text_count_1_6, 
											  R.id.text_count_2_0, R.id.text_count_2_1, R.id.text_count_2_2, R.id.text_count_2_3, R.id.text_count_2_4, R.id.text_count_2_5, R.id.text_count_2_6,
											  R.id.text_count_3_0, R.id.text_count_3_1, R.id.text_count_3_2, R.id.text_count_3_3, R.id.text_count_3_4, R.id.text_count_3_5, R.id.text_count_3_6, 
											  R.id.text_count_4_0, R.id.text_count_4_1, R.id.text_count_4_2, R.id.text_count_4_3, R.id.text_count_4_4, R.id.text_count_4_5, R.id.text_count_4_6, 
											  R.id.text_count_5_0, R.id.text_count_5_1, R.id.text_count_5_2, R.id.text_count_5_3, R.id.text_count_5_4, R.id.text_count_5_5, R.id.text_count_5_6};
	
	/**
	 * Up to four memo lines per cell: slots 0 to 3 come from arrMemoID0 to arrMemoID3. Holiday
	 * labels fill the first slots, then the day's entries follow.
	 */
	private static final int[] arrMemoID0 = {R.id.text_memo_0_0_0, R.id.text_memo_0_1_0, R.id.text_memo_0_2_0, R.id.text_memo_0_3_0, R.id.text_memo_0_4_0, R.id.text_memo_0_5_0, R.id.text_memo_0_6_0,
											  R.id.text_memo_1_0_0, R.id.text_memo_1_1_0, R.id.text_memo_1_2_0, R.id.text_memo_1_3_0, R.id.text_memo_1_4_0, R.id.text_memo_1_5_0, R.id.text_memo_1_6_0, 
											  R.id.text_memo_2_0_0, R.id.text_memo_2_1_0, R.id.text_memo_2_2_0, R.id.text_memo_2_3_0, R.id.text_memo_2_4_0, R.id.text_memo_2_5_0, R.id.text_memo_2_6_0,
											  R.id.text_memo_3_0_0, R.id.text_memo_3_1_0, R.id.text_memo_3_2_0, R.id.text_memo_3_3_0, R.id.text_memo_3_4_0, R.id.text_memo_3_5_0, R.id.text_memo_3_6_0, 
											  R.id.text_memo_4_0_0, R.id.text_memo_4_1_0, R.id.text_memo_4_2_0, R.id.text_memo_4_3_0, R.id.text_memo_4_4_0, R.id.text_memo_4_5_0, R.id.text_memo_4_6_0, 
											  R.id.text_memo_5_0_0, R.id.text_memo_5_1_0, R.id.text_memo_5_2_0, R.id.text_memo_5_3_0, R.id.text_memo_5_4_0, R.id.text_memo_5_5_0, R.id.text_memo_5_6_0};

	private static final int[] arrMemoID1 = {R.id.text_memo_0_0_1, R.id.text_memo_0_1_1, R.id.text_memo_0_2_1, R.id.text_memo_0_3_1, R.id.text_memo_0_4_1, R.id.text_memo_0_5_1, R.id.text_memo_0_6_1,
											  R.id.text_memo_1_0_1, R.id.text_memo_1_1_1, R.id.text_memo_1_2_1, R.id.text_memo_1_3_1, R.id.text_memo_1_4_1, R.id.text_memo_1_5_1, R.id.text_memo_1_6_1, 
											  R.id.text_memo_2_0_1, R.id.text_memo_2_1_1, R.id.text_memo_2_2_1, R.id.text_memo_2_3_1, R.id.text_memo_2_4_1, R.id.text_memo_2_5_1, R.id.text_memo_2_6_1,
											  R.id.text_memo_3_0_1, R.id.text_memo_3_1_1, R.id.text_memo_3_2_1, R.id.text_memo_3_3_1, R.id.text_memo_3_4_1, R.id.text_memo_3_5_1, R.id.text_memo_3_6_1, 
											  R.id.text_memo_4_0_1, R.id.text_memo_4_1_1, R.id.text_memo_4_2_1, R.id.text_memo_4_3_1, R.id.text_memo_4_4_1, R.id.text_memo_4_5_1, R.id.text_memo_4_6_1, 
											  R.id.text_memo_5_0_1, R.id.text_memo_5_1_1, R.id.text_memo_5_2_1, R.id.text_memo_5_3_1, R.id.text_memo_5_4_1, R.id.text_memo_5_5_1, R.id.text_memo_5_6_1};
	
	private static final int[] arrMemoID2 = {R.id.text_memo_0_0_2, R.id.text_memo_0_1_2, R.id.text_memo_0_2_2, R.id.text_memo_0_3_2, R.id.text_memo_0_4_2, R.id.text_memo_0_5_2, R.id.text_memo_0_6_2,
											  R.id.text_memo_1_0_2, R.id.text_memo_1_1_2, R.id.text_memo_1_2_2, R.id.text_memo_1_3_2, R.id.text_memo_1_4_2, R.id.text_memo_1_5_2, R.id.text_memo_1_6_2, 
											  R.id.text_memo_2_0_2, R.id.text_memo_2_1_2, R.id.text_memo_2_2_2, R.id.text_memo_2_3_2, R.id.text_memo_2_4_2, R.id.text_memo_2_5_2, R.id.text_memo_2_6_2,
											  R.id.text_memo_3_0_2, R.id.text_memo_3_1_2, R.id.text_memo_3_2_2, R.id.text_memo_3_3_2, R.id.text_memo_3_4_2, R.id.text_memo_3_5_2, R.id.text_memo_3_6_2, 
											  R.id.text_memo_4_0_2, R.id.text_memo_4_1_2, R.id.text_memo_4_2_2, R.id.text_memo_4_3_2, R.id.text_memo_4_4_2, R.id.text_memo_4_5_2, R.id.text_memo_4_6_2, 
											  R.id.text_memo_5_0_2, R.id.text_memo_5_1_2, R.id.text_memo_5_2_2, R.id.text_memo_5_3_2, R.id.text_memo_5_4_2, R.id.text_memo_5_5_2, R.id.text_memo_5_6_2};

	private static final int[] arrMemoID3 = {R.id.text_memo_0_0_3, R.id.text_memo_0_1_3, R.id.text_memo_0_2_3, R.id.text_memo_0_3_3, R.id.text_memo_0_4_3, R.id.text_memo_0_5_3, R.id.text_memo_0_6_3,
											  R.id.text_memo_1_0_3, R.id.text_memo_1_1_3, R.id.text_memo_1_2_3, R.id.text_memo_1_3_3, R.id.text_memo_1_4_3, R.id.text_memo_1_5_3, R.id.text_memo_1_6_3, 
											  R.id.text_memo_2_0_3, R.id.text_memo_2_1_3, R.id.text_memo_2_2_3, R.id.text_memo_2_3_3, R.id.text_memo_2_4_3, R.id.text_memo_2_5_3, R.id.text_memo_2_6_3,
											  R.id.text_memo_3_0_3, R.id.text_memo_3_1_3, R.id.text_memo_3_2_3, R.id.text_memo_3_3_3, R.id.text_memo_3_4_3, R.id.text_memo_3_5_3, R.id.text_memo_3_6_3, 
											  R.id.text_memo_4_0_3, R.id.text_memo_4_1_3, R.id.text_memo_4_2_3, R.id.text_memo_4_3_3, R.id.text_memo_4_4_3, R.id.text_memo_4_5_3, R.id.text_memo_4_6_3, 
											  R.id.text_memo_5_0_3, R.id.text_memo_5_1_3, R.id.text_memo_5_2_3, R.id.text_memo_5_3_3, R.id.text_memo_5_4_3, R.id.text_memo_5_5_3, R.id.text_memo_5_6_3};

	/**
	 * Backgrounds made visible only behind today's cell; setMonthData hides all of them first.
	 */
	private static final int[] arrBackID = 	 {R.id.back_day_0_0, R.id.back_day_0_1, R.id.back_day_0_2, R.id.back_day_0_3, R.id.back_day_0_4, R.id.back_day_0_5, R.id.back_day_0_6,
											  R.id.back_day_1_0, R.id.back_day_1_1, R.id.back_day_1_2, R.id.back_day_1_3, R.id.back_day_1_4, R.id.back_day_1_5, R.id.back_day_1_6, 
											  R.id.back_day_2_0, R.id.back_day_2_1, R.id.back_day_2_2, R.id.back_day_2_3, R.id.back_day_2_4, R.id.back_day_2_5, R.id.back_day_2_6,
											  R.id.back_day_3_0, R.id.back_day_3_1, R.id.back_day_3_2, R.id.back_day_3_3, R.id.back_day_3_4, R.id.back_day_3_5, R.id.back_day_3_6, 
											  R.id.back_day_4_0, R.id.back_day_4_1, R.id.back_day_4_2, R.id.back_day_4_3, R.id.back_day_4_4, R.id.back_day_4_5, R.id.back_day_4_6, 
											  R.id.back_day_5_0, R.id.back_day_5_1, R.id.back_day_5_2, R.id.back_day_5_3, R.id.back_day_5_4, R.id.back_day_5_5, R.id.back_day_5_6};
	
	/**
	 * Whether entries may be drawn. It is true when the password switch is off or the password was
	 * passed, and setMonthData draws no entries while it is false.
	 */
	public static boolean isPasswordOK = false;
	public static int indexLanguage = App.KOR;
	public static int nStartWeek = 0;				// 주 시작 날짜 (0 or 1 = 일/월)
	
	/**
	 * Last transparency percentage read by changeBackColor, used there to derive the alpha byte.
	 */
	private static int m_backRate = -1;
	
	/**
	 * Full redraw requested by the system: reads language, week start and lock state, takes any
	 * month chosen elsewhere, rebuilds every view and pushes it. initSetting must come first,
	 * since it creates the remoteViews that every later step writes into.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		indexLanguage = SRUDataCtrl.getPFC(context).getInt("KEY_LANGUAGE", App.KOR);
		nStartWeek = SRUDataCtrl.getPFC().getInt("KEY_START_WEEK", 1);
		
		// Unlocked by default; only when the password switch is on does the stored KEY_PW_OK
		// decide.
		isPasswordOK = true;
		if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false) == true) {
			isPasswordOK = SRUDataCtrl.getPFC(context).getBoolean("KEY_PW_OK", false);			// true or false
		}
		/*************************
		 * Initialize
		 */
		initSetting(context);
		hideLock(context, isPasswordOK);
		
		/*************************
		 * 연, 월 초기화..
		 */
		int year = SRUDataCtrl.getPFC(context).getInt("KEY_YEAR_SEL", -1);
		int month = SRUDataCtrl.getPFC(context).getInt("KEY_MONTH_SEL", -1);
		
		// A month in KEY_YEAR_SEL/KEY_MONTH_SEL is used once, because the keys are reset to -1
		// below so the next update does not jump back to it. When both are already -1 nothing is
		// written, and the -1 values go to setMonthData, which adopts what
		// CalendarUtils.getMonthData returns.
		m_curYear = year;
		m_curMonth = month;
		
		if((m_curYear != -1) || (m_curMonth != -1)) {
			SRUDataCtrl.getPFC(context).setInt("KEY_YEAR_SEL", -1);
			SRUDataCtrl.getPFC(context).setInt("KEY_MONTH_SEL", -1);
			SRUDataCtrl.getPFC(context).commit();
		}
		
		/********************
		 * Header
		 */
		if(nStartWeek == 0) {
			remoteViews.setTextViewText(R.id.text_week_sun, context.getString(R.string.sun));
			remoteViews.setTextViewText(R.id.text_week_mon, context.getString(R.string.mon));
			remoteViews.setTextViewText(R.id.text_week_tue, context.getString(R.string.tue));
			remoteViews.setTextViewText(R.id.text_week_wed, context.getString(R.string.wen));
			remoteViews.setTextViewText(R.id.text_week_thus, context.getString(R.string.thu));
			remoteViews.setTextViewText(R.id.text_week_fri, context.getString(R.string.fri));
			remoteViews.setTextViewText(R.id.text_week_sat, context.getString(R.string.sat));
		} else if(nStartWeek == 1) {
			remoteViews.setTextViewText(R.id.text_week_sun, context.getString(R.string.mon));
			remoteViews.setTextViewText(R.id.text_week_mon, context.getString(R.string.tue));
			remoteViews.setTextViewText(R.id.text_week_tue, context.getString(R.string.wen));
			remoteViews.setTextViewText(R.id.text_week_wed, context.getString(R.string.thu));
			remoteViews.setTextViewText(R.id.text_week_thus, context.getString(R.string.fri));
			remoteViews.setTextViewText(R.id.text_week_fri, context.getString(R.string.sat));
			remoteViews.setTextViewText(R.id.text_week_sat, context.getString(R.string.sun));
		}
		
		/*************************
		 * data 설정
		 */
		setMonthData(context);
		
		/*************************
		 * update
		 */
		appWidgetManager.updateAppWidget(recordWidget, remoteViews);
	}
	
 /**
  * 공통 설정
  * - View와 최초 버튼에 대한 핸들러 연결
  * @param context
  */
    private void initSetting(Context context) {
		// get widget instance
		recordWidget = new ComponentName(context, CalendarPV4_4.class);
		
		// RemoteViews 
		remoteViews = new RemoteViews(context.getPackageName(), LayoutID);
		
		// PendingIntent 
		Intent gogoIntent = new Intent(context, CalendarPV4_4.class);
		// All six buttons use request code 0, but their PendingIntents stay separate because the
		// intents differ in action. FLAG_UPDATE_CURRENT refreshes any existing match.
		gogoIntent.setAction(CalendarPV4_4.ACTION_APPGOGO);
		PendingIntent gogoPendingIntent = PendingIntent.getBroadcast(context, 0, gogoIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_app_gogo, gogoPendingIntent);
		
		Intent setIntent = new Intent(context, CalendarPV4_4.class);
		setIntent.setAction(CalendarPV4_4.ACTION_APPSET);
		PendingIntent setPendingIntent = PendingIntent.getBroadcast(context, 0, setIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_app_set, setPendingIntent);
		
		Intent leftIntent = new Intent(context, CalendarPV4_4.class);
		leftIntent.setAction(CalendarPV4_4.ACTION_LEFT);
		PendingIntent leftPendingIntent = PendingIntent.getBroadcast(context, 0, leftIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_left_month, leftPendingIntent);
		
		Intent rightIntent = new Intent(context, CalendarPV4_4.class);
		rightIntent.setAction(CalendarPV4_4.ACTION_RIGHT);
		PendingIntent rightPendingIntent = PendingIntent.getBroadcast(context, 0, rightIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_right_month, rightPendingIntent);
		
		Intent lockIntent = new Intent(context, CalendarPV4_4.class);
		lockIntent.setAction(CalendarPV4_4.ACTION_LOCK);
		PendingIntent lockPendingIntent = PendingIntent.getBroadcast(context, 0, lockIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_lock, lockPendingIntent);
		
		Intent lockGoIntent = new Intent(context, CalendarPV4_4.class);
		lockGoIntent.setAction(CalendarPV4_4.ACTION_LOCK_GO);
		PendingIntent lockGoPendingIntent = PendingIntent.getBroadcast(context, 0, lockGoIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_lock_go, lockGoPendingIntent);
		
		// Shows the main, top and bottom areas on the new RemoteViews before the lock state is
		// applied by hideLock.
		remoteViews.setViewVisibility(R.id.layout_main, View.VISIBLE);
		remoteViews.setViewVisibility(R.id.layout_top, View.VISIBLE);
		remoteViews.setViewVisibility(R.id.layout_bottom, View.VISIBLE);
		
		// lock button ...
		if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false) == true)
			remoteViews.setViewVisibility(R.id.btn_lock_go, View.VISIBLE);
		else
			remoteViews.setViewVisibility(R.id.btn_lock_go, View.GONE);
			
		// Colors are applied last, so each new RemoteViews carries the current transparency and
		// theme.
		changeBackColor(context);
	}
	
	/**
	 * Turns the stored transparency percentage into an alpha byte and colors the widget areas and
	 * day cells with it. Example: KEY_WIDGET_TRANS 50 gives 50 * 255 / 100 = 127, hex 7F, so the
	 * main background string is 7F000000. The rate must stay within 0 to 100 for a two-digit
	 * alpha. The method also sets the global SRUTheme.gTheme, which picks the top color.
	 */
	private void changeBackColor(Context context) {
		int rate = SRUDataCtrl.getPFC(context).getInt("KEY_WIDGET_TRANS", 50);
		SRUTheme.gTheme = SRUDataCtrl.getPFC(context).getInt("THEME_COLOR", SRUTheme.THEME_BLUE);
		
		// Theme strings are six hex digits without alpha; the alpha is prefixed below.
		String bgC = "AAAAAA";
		String bgL = "AAAAAA";
		int clrYM = Color.WHITE;
		int imgL = R.drawable.arrow_left_w;
		int imgR = R.drawable.arrow_right_w;
		int imgA = R.drawable.app_gogo;
		int imgS = R.drawable.img_set_w;
		
		if(SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			bgC = "E74C3C";
			bgL = "E74C3C";
		} else {
			bgC = "AAAAAA";
			bgL = "AAAAAA";
		}
		
		m_backRate = rate;
		
		int num = m_backRate * 255 / 100;
		String hex = String.format("%02X", num);
		
		String colorM = hex + "000000";			// 기본 배경
		String colorT = hex + bgC; 	// Top
		// The top line does not follow the transparency setting and always uses the fixed alpha
		// EE.
		String colorL = "EE" + bgL; 	// 하단 line
		String colorW = hex + "F4F4F4"; 	// Week
		String colorB = hex + "F4F4F4"; 	// Bottom
		String colorD = hex + "F4F4F4"; 	// day
		
		// Every string given to BRUtil.dec here is eight hex digits, alpha first.
		remoteViews.setInt(R.id.layout_main, "setBackgroundColor", BRUtil.dec(colorM));
		// Top
		remoteViews.setInt(R.id.layout_top, "setBackgroundColor", BRUtil.dec(colorT));
		remoteViews.setInt(R.id.layout_top_ou, "setBackgroundColor", Color.TRANSPARENT);
		remoteViews.setInt(R.id.line_top, "setBackgroundColor", BRUtil.dec(colorL));
		// Week
		remoteViews.setInt(R.id.layout_week, "setBackgroundColor", BRUtil.dec(colorW));
		remoteViews.setInt(R.id.layout_week_ou, "setBackgroundColor", BRUtil.dec(colorW));
		// Bottom
		remoteViews.setInt(R.id.layout_bottom, "setBackgroundColor", BRUtil.dec(colorB));
		// 연/월
		remoteViews.setTextColor(R.id.text_month, clrYM);
		
		// setBackgroundResource 지원 여부 확인
		boolean isError = false;
		// Checks by reflection that View has setBackgroundResource. If the lookup throws, the four
		// buttons keep their layout backgrounds.
		try {
			View.class.getMethod("setBackgroundResource", int.class);
		} catch (SecurityException e) {
			isError = true;
		} catch (NoSuchMethodException e) {
			isError = true;
		}

		// button
		if (!isError) {
			remoteViews.setInt(R.id.btn_left_month, "setBackgroundResource", imgL);
			remoteViews.setInt(R.id.btn_right_month, "setBackgroundResource", imgR);
			remoteViews.setInt(R.id.btn_app_gogo, "setBackgroundResource", imgA);
			remoteViews.setInt(R.id.btn_app_set, "setBackgroundResource", imgS);
		}
		// Day
		for (int i = 0; i < arrLayoutID.length; i++) {
			remoteViews.setInt(arrLayoutID[i], "setBackgroundColor", BRUtil.dec(colorD));
		}
	}
	
	/**
	 * Handles every broadcast for this provider. super.onReceive runs first and can dispatch a
	 * system update to onUpdate; a new RemoteViews is then built here, so the update branch below
	 * redraws again on it. Whatever branch runs, the views are pushed once at the end.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		
		final String action = intent.getAction();
	    
		// Created before any branch, so each branch draws into a RemoteViews of its own, with
		// colors set right away.
		remoteViews = new RemoteViews(context.getPackageName(), LayoutID);
		
		changeBackColor(context);
		
		if(CalendarPV4_4.ACTION_APPGOGO.equals(action)) { 
			Intent in = new Intent(context, BaseActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		} else if(CalendarPV4_4.ACTION_APPSET.equals(action)) {
			Intent in = new Intent(context, WidgetSetActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		} else if(CalendarPV4_4.ACTION_LEFT.equals(action)) { 
			// left
			checkYearMonth(context);
			changeMonthData(true, context);
		} else if(CalendarPV4_4.ACTION_RIGHT.equals(action)) { 
			// right
			checkYearMonth(context);
			changeMonthData(false, context);
		} else if(CalendarPV4_4.ACTION_LOCK.equals(action)) { 
			showLockActivity(context);
		} else if(CalendarPV4_4.ACTION_LOCK_GO.equals(action)) { 
			// Re-locks the widget. KEY_PW_OK is committed as false before checkYearMonth, so a
			// settings reload there also reads the widget as locked, and setMonthData then draws
			// no entries.
			isPasswordOK = false;
			SRUDataCtrl.getPFC(context).setBoolean("KEY_PW_OK", false);
			SRUDataCtrl.getPFC(context).commit();
			hideLock(context, false);
			
			checkYearMonth(context);
			setMonthData(context);
		} else if(ACTION_DAY_CLICK.equals(action)) {
			// setMonthData must run before the activity starts, because the KEY_CAL_LAST extra
			// below depends on the row count it computes for the tapped month.
			checkYearMonth(context);
			setMonthData(context);		// sets isLastVisible for this receiver
			
			if(intent.getExtras() != null) {
				// KEY_DAY holds CLICK_ID plus the day, so subtracting leaves the day number for a
				// month cell. An empty cell sent id 0, so it gives a negative value and opens
				// nothing.
				int day = intent.getExtras().getInt("KEY_DAY") - CLICK_ID;
				if(day > 0) {
					Intent intentW = new Intent(context, WidgetDailyActivity.class);
					intentW.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentW.putExtra("KEY_YEAR", m_curYear);
					intentW.putExtra("KEY_MONTH", m_curMonth);
					intentW.putExtra("KEY_DAY", day);
					
					// Tells the daily screen whether the sixth row is shown: "5" when it is, "0"
					// otherwise.
					intentW.putExtra("KEY_CAL_LAST", isLastVisible ? "5" : "0");
					
					context.startActivity(intentW);
				}
			}
		} else if(AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			// Same lock rule as onUpdate: unlocked unless the password switch is on and KEY_PW_OK
			// is false.
			isPasswordOK = true;
			if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false) == true)
				isPasswordOK = SRUDataCtrl.getPFC(context).getBoolean("KEY_PW_OK", false);			// true or false
			
			/*************************
			 * Initialize
			 */
			initSetting(context);
			hideLock(context, isPasswordOK);
			setMonthData(context);
		} else if(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(action)) {
			
			// A size or options change re-locks the widget whenever the password switch is on,
			// clearing the stored KEY_PW_OK as well.
			isPasswordOK = true;
			if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false) == true) {
				isPasswordOK = false;
				SRUDataCtrl.getPFC(context).setBoolean("KEY_PW_OK", false);
				SRUDataCtrl.getPFC(context).commit();
			}
			
			/*************************
			 * Initialize
			 */
			initSetting(context);
			hideLock(context, isPasswordOK);
			setMonthData(context);
		} else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {

		} else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
			
		} else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
			
		}
		
		// Pushes to every placed widget of this class. Branches with no body, such as deleted or
		// disabled, still push the recolored views.
		recordWidget = new ComponentName(context, CalendarPV4_4.class);
		AppWidgetManager.getInstance(context).updateAppWidget(recordWidget , remoteViews);
	}
	
	/**
	 * Opens the password screen from outside an activity, passing the displayed month. The month
	 * may still be -1 if nothing has set it in this process.
	 */
	private void showLockActivity(Context context) {
		Intent intent = new Intent(context, WidgetPasswordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("KEY_YEAR", m_curYear);
		intent.putExtra("KEY_MONTH", m_curMonth);
		context.startActivity(intent);
	}

	/**
	 * With ok true, hides the lock cover and shows the re-lock button only when the password
	 * switch is on. Otherwise it shows the cover and hides the re-lock button. It does not change
	 * isPasswordOK itself.
	 */
	private void hideLock(Context context, boolean ok) {
		if(ok) {
			remoteViews.setViewVisibility(R.id.layout_lock, View.GONE);
			
			if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false) == true)
				remoteViews.setViewVisibility(R.id.btn_lock_go, View.VISIBLE);
			else
				remoteViews.setViewVisibility(R.id.btn_lock_go, View.GONE);
		} else {
			remoteViews.setViewVisibility(R.id.layout_lock, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.btn_lock_go, View.GONE);
		}
	}
	
	/**
	 * Runs before any month change, day click or re-lock, since the static month is -1 until
	 * something sets it in this process. A new process also reloads the settings that onUpdate
	 * would have read.
	 */
	private void checkYearMonth(Context context) {
		if((m_curYear == -1) || (m_curMonth == -1)) {
			DateForm today = CalendarUtils.getTodayYMD();
			m_curYear = SRUDataCtrl.getPFC(context).getInt("KEY_YEAR_SAVE", today.year);	// 마지막으로 본 year, month
			m_curMonth = SRUDataCtrl.getPFC(context).getInt("KEY_MONTH_SAVE", today.month);
			indexLanguage = SRUDataCtrl.getPFC(context).getInt("KEY_LANGUAGE", App.KOR);
			nStartWeek = SRUDataCtrl.getPFC(context).getInt("KEY_START_WEEK", 1);
			// Gives the same result as onUpdate: unlocked when the switch is off, else the stored
			// KEY_PW_OK.
			isPasswordOK = !SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false) || SRUDataCtrl.getPFC(context).getBoolean("KEY_PW_OK", false);
		}
	}
	
	/***********************************************
	 * 날짜를 변경한다..
	 * @param isLeft
	 * @param context
	 */
	private void changeMonthData(boolean isLeft, Context context) {
		// Falls back to today when the month is unknown, then steps one month. Example: January
		// going left gives month 0, so the year drops by one and the month becomes 12. December
		// going right gives 13, so the year rises and the month becomes 1.
		if((m_curYear == -1) || (m_curMonth == -1)) {
			DateForm today = CalendarUtils.getTodayYMD();
			m_curYear = today.year;
			m_curMonth = today.month;
		}
		if(isLeft == true) {
			m_curMonth --;
			if(m_curMonth <= 0) {
				m_curYear --;
				m_curMonth = 12;
			}
		} else {
			m_curMonth ++;
			if(m_curMonth >= 13) {
				m_curYear ++;
				m_curMonth = 1;
			}
		}
		
		// Stepping back stops at January 1930; there is no upper bound.
		if(m_curYear < 1930) {
			m_curYear = 1930;
			m_curMonth = 1;
		}
		
		setMonthData(context);
	}
	
	/**
	 * Fills the 42 cells for m_curYear/m_curMonth: day numbers in weekday and holiday colors,
	 * today's marker, holiday labels, up to four entry lines, a "+n" count and a click intent for
	 * every cell. It ends by saving the month to KEY_YEAR_SAVE/KEY_MONTH_SAVE, which
	 * checkYearMonth reads in a new process.
	 */
	private void setMonthData(Context context) {
		BRLog.i("[Widget_5] setMonthData : " + m_curYear + ":" + m_curMonth + " : ");
		
		// The sixth row is hidden first and shown again at the end only when isLastVisible is set.
		remoteViews.setViewVisibility(R.id.layout_d5, View.GONE);
		
		MonthForm moData = CalendarUtils.getMonthData(m_curYear, m_curMonth);
		// Takes the year and month back from the MonthForm, so the title, the data lookup and the
		// saved keys all use what CalendarUtils.getMonthData settled on.
		m_curYear = moData.year;
		m_curMonth = moData.month;
		
		/* 달력상단 년, 월 */
		if (indexLanguage == App.KOR) {
			remoteViews.setTextViewText(R.id.text_month, SRUHeader.getMonthText(m_curMonth, App.KOR) + " " + m_curYear);
		} else {
			remoteViews.setTextViewText(R.id.text_month, SRUHeader.getMonthText(m_curMonth, App.ENG) + " " + m_curYear);
		}
		
		/************************
		 * 시작일 설정
		 */
		int gapWeek = 0;
		if(nStartWeek == 0) gapWeek = 0;
		else				gapWeek = 1;
		// moData.startWeek is treated as the 1-based column of day 1 on a Sunday-first grid; a
		// Monday start shifts it left by one and wraps 0 to 7. Example: startWeek 4 and 30 days
		// with a Sunday start give startDayIdx 3 and endDayIdx 33, so cells 3 to 32 hold days 1 to
		// 30.
		int startWeek = moData.startWeek - gapWeek;
		if(startWeek < 1) 
			startWeek = 7;
		int startDayIdx = startWeek - 1;
		// endDayIdx is exclusive: it is the first cell after the last day.
		int endDayIdx = moData.dateCnt + startWeek - 1;
		int dayCount = 1;
		
		isLastVisible = calEndVisible(endDayIdx);
		
		/************************
		 * 공휴일 표기
		 */
		SunDay sDay;
		int gShowCalSpecial = SRUDataCtrl.getPFC().getInt("KEY_VIEW_SPECIAL", 1);		// 0 : 공휴일표시, 1 : 표시안함.
		DateForm today = CalendarUtils.getTodayYMD();
		int todayYear = today.year;
		int todayMonth = today.month;
		int todayMDay = today.day;
		int viewCnt = 4;
		// todayMDay becomes -10 when another month is shown, so it matches no dayCount and no
		// today marker is drawn.
		if((todayYear != m_curYear) || (m_curMonth != todayMonth)) 
			todayMDay = -10;
		
		MonthData mData = SRUDataCtrl.getInstance(context).loadMonthData(m_curYear, m_curMonth);
		
		// Each cell is cleared first and then filled only when startDayIdx <= i < endDayIdx. Cells
		// outside that range stay blank but still get a click intent with id 0.
		for (int i = 0; i < arrDayID.length; i++) {
			remoteViews.setTextViewText(arrDayID[i], "");
			remoteViews.setTextViewText(arrCountID[i], "");
			
			int id = 0;
			
			// 라벨 초기화..
			clearLabel(arrMemoID0[i]);
			clearLabel(arrMemoID1[i]);
			clearLabel(arrMemoID2[i]);
			clearLabel(arrMemoID3[i]);
			
			remoteViews.setViewVisibility(arrBackID[i], View.GONE);
			
			// viewCnt is how many memo slots a cell shows: 4 normally, one fewer when the sixth
			// row takes space, and one fewer again at a font scale of 1.3 or more. The value is
			// the same for every cell in one pass.
			if(context.getResources().getConfiguration().fontScale >= 1.3f) {
				if(isLastVisible) {
					remoteViews.setViewVisibility(arrMemoID2[i], View.GONE);
					remoteViews.setViewVisibility(arrMemoID3[i], View.GONE);
					viewCnt = 2;
				} else {
					remoteViews.setViewVisibility(arrMemoID2[i], View.VISIBLE);
					remoteViews.setViewVisibility(arrMemoID3[i], View.GONE);
					viewCnt = 3;
				}
			} else {
				if(isLastVisible) {
					remoteViews.setViewVisibility(arrMemoID3[i], View.GONE);
					viewCnt = 3;
				} else {
					remoteViews.setViewVisibility(arrMemoID3[i], View.VISIBLE);
					viewCnt = 4;
				}
			}			
			
			if(endDayIdx > i && startDayIdx <= i) {
				// arrDay is 0-based, while dayCount starts at 1.
				sDay = moData.arrDay[dayCount - 1];
				remoteViews.setTextViewText(arrDayID[i], dayCount + "");
				
				// Holidays take precedence over weekday colors. With a Sunday start, column 0 is
				// Sunday and 6 is Saturday; with a Monday start, Sunday moves to 6 and Saturday to
				// 5.
				if(nStartWeek == 0) {			// 일요일 시작
					if(sDay.isHoliday)
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorHoliday);
					else if(i % 7 == 0)
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorHoliday);
					else if(i % 7 == 6)
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorSat);
					else 
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorNormal);
				} else {						// 월요일 시작
					if(sDay.isHoliday)
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorHoliday);
					else if(i % 7 == 6)
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorHoliday);
					else if(i % 7 == 5)
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorSat);
					else 
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorNormal);
				}
				
				if(todayMDay == dayCount)
					remoteViews.setViewVisibility(arrBackID[i], View.VISIBLE);
				
				int memoCnt = 0;
				// Holiday labels take the first slots, at most three, and memoCnt shifts the day's
				// entries after them.
				if(gShowCalSpecial == 0) {
					if(sDay.nTagCnt > 0) {
						memoCnt = setHolidayLabel(new int[]{arrMemoID0[i], arrMemoID1[i], arrMemoID2[i]}, sDay);
					}
				}
				
				int remainCnt = 0; 
				
				// id is set only for days of the month, so empty cells keep 0 for their click
				// intent.
				id = CLICK_ID + dayCount;
				dayCount ++;
				
				// data load
				DailyData dData = mData.find(id - CLICK_ID);
				// Entries are drawn only while unlocked and when the day has data; mData.find is
				// keyed by the day number.
				if(isPasswordOK == true && dData != null) {					// 비번이 확인 되면
					for (int j = 0; j < dData.arrData.size(); j++) {		// 달력 아이템..
						// Stops at the first entry with no free slot and counts the rest. Example:
						// viewCnt 4, one holiday label and five entries put entries 0 to 2 into
						// slots 1 to 3. At j = 3 the slot index reaches 4, giving remainCnt 5 - 3
						// = 2, shown as "+2".
						if(viewCnt <= (memoCnt + j)) {
							remainCnt = dData.arrData.size() - j;
							
							break;	// for문을 나간다.
						}
						RegistData rData = dData.arrData.get(j);
						int color = 0;
						int textColor = Color.DKGRAY;
						// An empty color gives no background and dark gray text. BLACK_NULL gives
						// no background but white text. Any other value is six hex digits made
						// opaque with FF, and FFFFFF also switches the text to 0xFF555555.
						if(SRUHeader.isEmpty(rData.color)) {
							color = 0;
						} else {
							textColor = Color.WHITE;
							
							if(rData.color != null && rData.color.length() > 0) {
								if("BLACK_NULL".equals(rData.color))
									color = 0;			// 검은색일때 
								else 
									color = BRUtil.dec("FF" + rData.color);
							}
							if("FFFFFF".equals(rData.color))
								textColor = 0xFF555555;
						}
						
						// The slot index memoCnt + j picks one of the four memo arrays for this
						// cell.
						if((memoCnt + j) == 0) {
							setText(arrMemoID0[i], rData.title, color);
							remoteViews.setTextColor(arrMemoID0[i], textColor);
						} else if((memoCnt + j) == 1) {
							setText(arrMemoID1[i], rData.title, color);
							remoteViews.setTextColor(arrMemoID1[i], textColor);
						} else if((memoCnt + j) == 2) {
							setText(arrMemoID2[i], rData.title, color);
							remoteViews.setTextColor(arrMemoID2[i], textColor);
						} else if((memoCnt + j) == 3) {
							setText(arrMemoID3[i], rData.title, color);
							remoteViews.setTextColor(arrMemoID3[i], textColor);
						}
					}
					
					// 남은 것 처리..
					if(remainCnt > 0) {
						remoteViews.setTextViewText(arrCountID[i], "+" + remainCnt);
					}
				}
			}
			
			// 날짜 클릭 시 CLICK_ID + 일자를 extra 로 전달한다.
			Intent clickIntentD = new Intent(context, CalendarPV4_4.class);
			clickIntentD.setAction(ACTION_DAY_CLICK);
			clickIntentD.setFlags(id);
			clickIntentD.putExtra("KEY_DAY", id);
			clickIntentD.putExtra("KEY_TEMP", 0);
			
			// Using id as the request code keeps each day's PendingIntent distinct. With flags 0
			// an existing match is reused unchanged, which still carries the right day because its
			// KEY_DAY extra equals the same id.
			PendingIntent clickPendingIntentD = PendingIntent.getBroadcast(context, id, clickIntentD, 0);
			remoteViews.setOnClickPendingIntent(arrDayID[i], clickPendingIntentD);
		}
		
		if(isLastVisible)
			remoteViews.setViewVisibility(R.id.layout_d5, View.VISIBLE);
		
		/*************************
		 * save year, month data
		 */
		SRUDataCtrl.getPFC(context).setInt("KEY_YEAR_SAVE", m_curYear);
		SRUDataCtrl.getPFC(context).setInt("KEY_MONTH_SAVE", m_curMonth);
		SRUDataCtrl.getPFC(context).commit();
	}
	
	/**
	 * 달력에 마지막 줄이 보여져야 하는지 체크.
	 * @param endDayIdx
	 */
	private boolean calEndVisible(int endDayIdx) {
		// Returns at the first index at or past endDayIdx: true when fewer than seven cells lie
		// from there to the end, which means endDayIdx 36 to 41. Example: endDayIdx 37 gives 42 -
		// 37 = 5, so true; 33 gives 9, so false. For 42 or more no index matches and the result is
		// false.
		for (int i = 0; i < arrDayID.length; i++) {
			if(endDayIdx <= i) {
				if((arrDayID.length - endDayIdx) < 7)
					return true;
				else 
					return false;
			}
		}
		
		return false;
	}
	
	/**
	 * 라벨 초기화
	 * @param id
	 */
	private void clearLabel(int id) {
		// Resets everything setText and setHolidayLabel may change, so a cell keeps nothing from the
		// content drawn into it before.
		remoteViews.setTextViewText(id, "");
		// These defaults are what setText leaves in place for short text, since setText only
		// changes size and scale for longer text.
		remoteViews.setFloat(id, "setTextSize", 10.5f);
		remoteViews.setFloat(id, "setTextScaleX", 1.0f);
		remoteViews.setTextColor(id, SRUHeader.ColorNormal);
		remoteViews.setInt(id, "setBackgroundColor", Color.TRANSPARENT);
	}
	
	/**
	 * 공휴일 설정
	 * @param id
	 * @param data
	 */
	private int setHolidayLabel(int[] id, SunDay data) {
		// Writes one label per tag into the given slots in order and returns how many slots it
		// used. nTagCnt must not exceed the number of ids, which is three when called from
		// setMonthData.
		for (int i = 0; i < data.nTagCnt; i++) {
			setHolidayLabel(id[i], data.tag[i], data.nHoliday[i]);
		}
		
		return data.nTagCnt;
	}
	
	/**
	 * 공휴일 설정
	 * @param id
	 * @param tag
	 * @param nHoliday 0:공휴일, 1:휴일, 2:기념일
	 */
	private void setHolidayLabel(int id, String tag, int nHoliday) {
		// Holiday labels get no background. The size is then fixed at 10 even if setText shrank
		// it, while a narrowed text scale stays.
		setText(id, tag, Color.TRANSPARENT);
		
		if(nHoliday == 0) 		// 공휴일
			remoteViews.setTextColor(id, SRUHeader.ColorHoliday2);
		else if(nHoliday == 2)	// 기념일
			remoteViews.setTextColor(id, SRUHeader.ColorChrist);
		else 
			remoteViews.setTextColor(id, SRUHeader.ColorNormal2);
		remoteViews.setFloat(id, "setTextSize", 10f);
	}
	
	/**
	 * 음력 낱 일 설정
	 * @param id
	 * @param date
	 */
	private void setLunaLabel(int id, LunaDate date) {
		// The language setting picks which leap-month text is used; the month is not padded, while
		// the day always has two digits.
		String text = "";
		if(date.isLeap) {	// true(윤달) / false(평달)
			// Example: month 3, day 5 gives "(3.05)". When isLeap is set, the leap-month text
			// comes before the month.
			text = String.format("(" + SRUHeader.getLeapYearText(indexLanguage == App.KOR) + "%d.%02d)", date.month, date.day);
		} else {
			text = String.format("(%d.%02d)", date.month, date.day);
		}
		
		remoteViews.setTextViewText(id, text);
		// Colored and sized independently of the entry labels, so the call must come after
		// clearLabel for the same view.
		remoteViews.setTextColor(id, SRUHeader.CTextDLGray);
		remoteViews.setFloat(id, "setTextSize", 10f);
	}
	
	
	/**
	 * Sets the text and background, and narrows long text according to the count
	 * BRUtil.getStringCnt gives: above 5 to size 9.6 and scale 0.8, above 4 to 9.4 and 0.93.
	 * Shorter text keeps the size and scale already on the view, which clearLabel resets to 10.5
	 * and 1.0 on each redraw.
	 */
	private void setText(int id, String text, int color) {
		remoteViews.setTextViewText(id, text);
		
		float cnt = BRUtil.getStringCnt(text);
		if(cnt > 5) {
			remoteViews.setFloat(id, "setTextSize", 9.6f);
			remoteViews.setFloat(id, "setTextScaleX", 0.8f);
		} else if(cnt > 4) {
			remoteViews.setFloat(id, "setTextSize", 9.4f);
			remoteViews.setFloat(id, "setTextScaleX", 0.93f);
		}
		remoteViews.setInt(id, "setBackgroundColor", color);
	}
}
