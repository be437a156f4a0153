/*
 * Draws and refreshes an Android home-screen widget that shows one month as a 6-row by 7-column
 * grid, with holiday tags, up to four memo titles per day and a lock overlay. Both onUpdate and
 * onReceive build a fresh RemoteViews, style it through initSetting or changeBackColor, fill it in
 * setMonthData and push it to every instance of this provider. The shown year and month live in
 * the static fields m_curYear and m_curMonth. checkYearMonth restores them from preferences when
 * they are -1, and setMonthData saves them back. Every button and day cell sends a broadcast to
 * this same class, and onReceive picks the branch by the intent action.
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

/**
 * Android creates a provider object for each broadcast, so instance fields last only for one
 * onUpdate or onReceive call. Anything that must carry over between taps is kept in static fields
 * or in preferences.
 */
public class CalendarPV5_5 extends AppWidgetProvider {

	/**
	 * Added to a day number to form both the KEY_DAY extra and the PendingIntent request code. For
	 * example, day 15 gives 0x1000000F. Cells outside the month keep 0, so onReceive computes a
	 * negative day for them and ignores the tap.
	 */
	public static final int CLICK_ID = 0x10000000;
	/**
	 * Broadcast actions that initSetting and setMonthData attach to the buttons and cells, and
	 * that onReceive dispatches on.
	 */
	public static final String ACTION_LEFT = "com.jaldalor.simcalru.widget.LEFT_5";
	public static final String ACTION_RIGHT = "com.jaldalor.simcalru.widget.RIGHT_5";
	public static final String ACTION_LOCK = "com.jaldalor.simcalru.widget.LOCK_5";
	public static final String ACTION_LOCK_GO = "com.jaldalor.simcalru.widget.LOCK_GO5";
	public static final String ACTION_APPGOGO = "com.jaldalor.simcalru.widget.APPGOGO";
	public static final String ACTION_APPSET = "com.jaldalor.simcalru.widget.APPSET";
	public static final String ACTION_DAY_CLICK = "com.jaldalor.simcalru.widget.CLICK_DAY_5";
	
	/**
	 * The shown year and month, where -1 means not yet known. They are static so they survive from
	 * one broadcast to the next while the process lives. setMonthData replaces them with the
	 * normalized values from CalendarUtils.getMonthData.
	 */
	private static int m_curYear = -1;
	private static int m_curMonth = -1;

	/**
	 * Inflated anew for every RemoteViews built in initSetting and onReceive.
	 */
	private static int LayoutID = R.layout.widget_lay_5_5;
	/**
	 * The 42 cell containers in row-major order, so index = row * 7 + column. All the per-cell
	 * tables below must keep this order and length, because setMonthData reads them in parallel
	 * with one index i.
	 */
	private static final int[] arrLayoutID = {
		R.id.layout_day_0_0, R.id.layout_day_0_1, R.id.layout_day_0_2, R.id.layout_day_0_3, R.id.layout_day_0_4, R.id.layout_day_0_5, R.id.layout_day_0_6,
		R.id.layout_day_1_0, R.id.layout_day_1_1, R.id.layout_day_1_2, R.id.layout_day_1_3, R.id.layout_day_1_4, R.id.layout_day_1_5, R.id.layout_day_1_6,
		R.id.layout_day_2_0, R.id.layout_day_2_1, R.id.layout_day_2_2, R.id.layout_day_2_3, R.id.layout_day_2_4, R.id.layout_day_2_5, R.id.layout_day_2_6,
		R.id.layout_day_3_0, R.id.layout_day_3_1, R.id.layout_day_3_2, R.id.layout_day_3_3, R.id.layout_day_3_4, R.id.layout_day_3_5, R.id.layout_day_3_6,
		R.id.layout_day_4_0, R.id.layout_day_4_1, R.id.layout_day_4_2, R.id.layout_day_4_3, R.id.layout_day_4_4, R.id.layout_day_4_5, R.id.layout_day_4_6,
		R.id.layout_day_5_0, R.id.layout_day_5_1, R.id.layout_day_5_2, R.id.layout_day_5_3, R.id.layout_day_5_4, R.id.layout_day_5_5, R.id.layout_day_5_6,
	};
	private static final int[] arrDayID = {
		R.id.text_day_0_0, R.id.text_day_0_1, R.id.text_day_0_2, R.id.text_day_0_3, R.id.text_day_0_4, R.id.text_day_0_5, R.id.text_day_0_6,
		R.id.text_day_1_0, R.id.text_day_1_1, R.id.text_day_1_2, R.id.text_day_1_3, R.id.text_day_1_4, R.id.text_day_1_5, R.id.text_day_1_6,
		R.id.text_day_2_0, R.id.text_day_2_1, R.id.text_day_2_2, R.id.text_day_2_3, R.id.text_day_2_4, R.id.text_day_2_5, R.id.text_day_2_6,
		R.id.text_day_3_0, R.id.text_day_3_1, R.id.text_day_3_2, R.id.text_day_3_3, R.id.text_day_3_4, R.id.text_day_3_5, R.id.text_day_3_6,
		R.id.text_day_4_0, R.id.text_day_4_1, R.id.text_day_4_2, R.id.text_day_4_3, R.id.text_day_4_4, R.id.text_day_4_5, R.id.text_day_4_6,
		R.id.text_day_5_0, R.id.text_day_5_1, R.id.text_day_5_2, R.id.text_day_5_3, R.id.text_day_5_4, R.id.text_day_5_5, R.id.text_day_5_6,
	};
	private static final int[] arrCountID = {
		R.id.text_count_0_0, R.id.text_count_0_1, R.id.text_count_0_2, R.id.text_count_0_3, R.id.text_count_0_4, R.id.text_count_0_5, R.id.text_count_0_6,
		R.id.text_count_1_0, R.id.text_count_1_1, R.id.text_count_1_2, R.id.text_count_1_3, R.id.text_count_1_4, R.id.text_count_1_5, R.id.text_count_1_6,
		R.id.text_count_2_0, R.id.text_count_2_1, R.id.text_count_2_2, R.id.text_count_2_3, R.id.text_count_2_4, R.id.text_count_2_5, R.id.text_count_2_6,
		R.id.text_count_3_0, R.id.text_count_3_1, R.id.text_count_3_2, R.id.text_count_3_3, R.id.text_count_3_4, R.id.text_count_3_5, R.id.text_count_3_6,
		R.id.text_count_4_0, R.id.text_count_4_1, R.id.text_count_4_2, R.id.text_count_4_3, R.id.text_count_4_4, R.id.text_count_4_5, R.id.text_count_4_6,
		R.id.text_count_5_0, R.id.text_count_5_1, R.id.text_count_5_2, R.id.text_count_5_3, R.id.text_count_5_4, R.id.text_count_5_5, R.id.text_count_5_6,
	};
	/**
	 * Label slot 0 of each cell. Slots 1 to 3 are in the tables that follow. Holiday tags fill the
	 * slots from slot 0, and memo titles take the slots left after them.
	 */
	private static final int[] arrMemoID0 = {
		R.id.text_memo_0_0_0, R.id.text_memo_0_1_0, R.id.text_memo_0_2_0, R.id.text_memo_0_3_0, R.id.text_memo_0_4_0, R.id.text_memo_0_5_0, R.id.text_memo_0_6_0,
		R.id.text_memo_1_0_0, R.id.text_memo_1_1_0, R.id.text_memo_1_2_0, R.id.text_memo_1_3_0, R.id.text_memo_1_4_0, R.id.text_memo_1_5_0, R.id.text_memo_1_6_0,
		R.id.text_memo_2_0_0, R.id.text_memo_2_1_0, R.id.text_memo_2_2_0, R.id.text_memo_2_3_0, R.id.text_memo_2_4_0, R.id.text_memo_2_5_0, R.id.text_memo_2_6_0,
		R.id.text_memo_3_0_0, R.id.text_memo_3_1_0, R.id.text_memo_3_2_0, R.id.text_memo_3_3_0, R.id.text_memo_3_4_0, R.id.text_memo_3_5_0, R.id.text_memo_3_6_0,
		R.id.text_memo_4_0_0, R.id.text_memo_4_1_0, R.id.text_memo_4_2_0, R.id.text_memo_4_3_0, R.id.text_memo_4_4_0, R.id.text_memo_4_5_0, R.id.text_memo_4_6_0,
		R.id.text_memo_5_0_0, R.id.text_memo_5_1_0, R.id.text_memo_5_2_0, R.id.text_memo_5_3_0, R.id.text_memo_5_4_0, R.id.text_memo_5_5_0, R.id.text_memo_5_6_0,
	};
	private static final int[] arrMemoID1 = {
		R.id.text_memo_0_0_1, R.id.text_memo_0_1_1, R.id.text_memo_0_2_1, R.id.text_memo_0_3_1, R.id.text_memo_0_4_1, R.id.text_memo_0_5_1, R.id.text_memo_0_6_1,
		R.id.text_memo_1_0_1, R.id.text_memo_1_1_1, R.id.text_memo_1_2_1, R.id.text_memo_1_3_1, R.id.text_memo_1_4_1, R.id.text_memo_1_5_1, R.id.text_memo_1_6_1,
		R.id.text_memo_2_0_1, R.id.text_memo_2_1_1, R.id.text_memo_2_2_1, R.id.text_memo_2_3_1, R.id.text_memo_2_4_1, R.id.text_memo_2_5_1, R.id.text_memo_2_6_1,
		R.id.text_memo_3_0_1, R.id.text_memo_3_1_1, R.id.text_memo_3_2_1, R.id.text_memo_3_3_1, R.id.text_memo_3_4_1, R.id.text_memo_3_5_1, R.id.text_memo_3_6_1,
		R.id.text_memo_4_0_1, R.id.text_memo_4_1_1, R.id.text_memo_4_2_1, R.id.text_memo_4_3_1, R.id.text_memo_4_4_1, R.id.text_memo_4_5_1, R.id.text_memo_4_6_1,
		R.id.text_memo_5_0_1, R.id.text_memo_5_1_1, R.id.text_memo_5_2_1, R.id.text_memo_5_3_1, R.id.text_memo_5_4_1, R.id.text_memo_5_5_1, R.id.text_memo_5_6_1,
	};
	private static final int[] arrMemoID2 = {
		R.id.text_memo_0_0_2, R.id.text_memo_0_1_2, R.id.text_memo_0_2_2, R.id.text_memo_0_3_2, R.id.text_memo_0_4_2, R.id.text_memo_0_5_2, R.id.text_memo_0_6_2,
		R.id.text_memo_1_0_2, R.id.text_memo_1_1_2, R.id.text_memo_1_2_2, R.id.text_memo_1_3_2, R.id.text_memo_1_4_2, R.id.text_memo_1_5_2, R.id.text_memo_1_6_2,
		R.id.text_memo_2_0_2, R.id.text_memo_2_1_2, R.id.text_memo_2_2_2, R.id.text_memo_2_3_2, R.id.text_memo_2_4_2, R.id.text_memo_2_5_2, R.id.text_memo_2_6_2,
		R.id.text_memo_3_0_2, R.id.text_memo_3_1_2, R.id.text_memo_3_2_2, R.id.text_memo_3_3_2, R.id.text_memo_3_4_2, R.id.text_memo_3_5_2, R.id.text_memo_3_6_2,
		R.id.text_memo_4_0_2, R.id.text_memo_4_1_2, R.id.text_memo_4_2_2, R.id.text_memo_4_3_2, R.id.text_memo_4_4_2, R.id.text_memo_4_5_2, R.id.text_memo_4_6_2,
		R.id.text_memo_5_0_2, R.id.text_memo_5_1_2, R.id.text_memo_5_2_2, R.id.text_memo_5_3_2, R.id.text_memo_5_4_2, R.id.text_memo_5_5_2, R.id.text_memo_5_6_2,
	};
	private static final int[] arrMemoID3 = {
		R.id.text_memo_0_0_3, R.id.text_memo_0_1_3, R.id.text_memo_0_2_3, R.id.text_memo_0_3_3, R.id.text_memo_0_4_3, R.id.text_memo_0_5_3, R.id.text_memo_0_6_3,
		R.id.text_memo_1_0_3, R.id.text_memo_1_1_3, R.id.text_memo_1_2_3, R.id.text_memo_1_3_3, R.id.text_memo_1_4_3, R.id.text_memo_1_5_3, R.id.text_memo_1_6_3,
		R.id.text_memo_2_0_3, R.id.text_memo_2_1_3, R.id.text_memo_2_2_3, R.id.text_memo_2_3_3, R.id.text_memo_2_4_3, R.id.text_memo_2_5_3, R.id.text_memo_2_6_3,
		R.id.text_memo_3_0_3, R.id.text_memo_3_1_3, R.id.text_memo_3_2_3, R.id.text_memo_3_3_3, R.id.text_memo_3_4_3, R.id.text_memo_3_5_3, R.id.text_memo_3_6_3,
		R.id.text_memo_4_0_3, R.id.text_memo_4_1_3, R.id.text_memo_4_2_3, R.id.text_memo_4_3_3, R.id.text_memo_4_4_3, R.id.text_memo_4_5_3, R.id.text_memo_4_6_3,
		R.id.text_memo_5_0_3, R.id.text_memo_5_1_3, R.id.text_memo_5_2_3, R.id.text_memo_5_3_3, R.id.text_memo_5_4_3, R.id.text_memo_5_5_3, R.id.text_memo_5_6_3,
	};
	/**
	 * Highlight views that are shown only on today's cell, and only when today falls in the
	 * displayed month.
	 */
	private static final int[] arrBackID = {
		R.id.back_day_0_0, R.id.back_day_0_1, R.id.back_day_0_2, R.id.back_day_0_3, R.id.back_day_0_4, R.id.back_day_0_5, R.id.back_day_0_6,
		R.id.back_day_1_0, R.id.back_day_1_1, R.id.back_day_1_2, R.id.back_day_1_3, R.id.back_day_1_4, R.id.back_day_1_5, R.id.back_day_1_6,
		R.id.back_day_2_0, R.id.back_day_2_1, R.id.back_day_2_2, R.id.back_day_2_3, R.id.back_day_2_4, R.id.back_day_2_5, R.id.back_day_2_6,
		R.id.back_day_3_0, R.id.back_day_3_1, R.id.back_day_3_2, R.id.back_day_3_3, R.id.back_day_3_4, R.id.back_day_3_5, R.id.back_day_3_6,
		R.id.back_day_4_0, R.id.back_day_4_1, R.id.back_day_4_2, R.id.back_day_4_3, R.id.back_day_4_4, R.id.back_day_4_5, R.id.back_day_4_6,
		R.id.back_day_5_0, R.id.back_day_5_1, R.id.back_day_5_2, R.id.back_day_5_3, R.id.back_day_5_4, R.id.back_day_5_5, R.id.back_day_5_6,
	};

	/**
	 * When false, setMonthData draws no memo titles and hideLock shows the lock layer. It is
	 * static, so the last value stays until the next broadcast sets it again.
	 */
	public static boolean isPasswordOK = false;		// 비밀번호 체크여부
	public static int indexLanguage = App.KOR;
	/**
	 * 0 starts weeks on Sunday and any other value on Monday. The preference default is 1.
	 */
	public static int nStartWeek = 0;		// 한주의 시작 요일
	/**
	 * Transparency percent that changeBackColor last applied.
	 */
	private static int m_backRate = -1;

	private ComponentName recordWidget;
	private RemoteViews remoteViews = null;
	/**
	 * Set by setMonthData when the month reaches into the sixth row. The day-click branch reads it
	 * right after its own setMonthData call.
	 */
	private boolean isLastVisible = false;
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// super.onUpdate is called before anything else here.
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		indexLanguage = SRUDataCtrl.getPFC(context).getInt("KEY_LANGUAGE", App.KOR);
		nStartWeek = SRUDataCtrl.getPFC().getInt("KEY_START_WEEK", 1);

		// Unlocked by default. When the KEY_SWIDTH_PW feature is on, the stored KEY_PW_OK flag
		// decides instead.
		isPasswordOK = true;		// 넓은 화면 비밀번호 체크여부
		if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false)) {
			isPasswordOK = SRUDataCtrl.getPFC(context).getBoolean("KEY_PW_OK", false);
		}

		// Must come before hideLock and the header texts, because initSetting is what creates
		// remoteViews.
		initSetting(context);
		hideLock(context, isPasswordOK);

		// A one-shot month request stored in preferences. It is reset to -1 once read, so later
		// updates fall back to the saved month instead of jumping back to it.
		int year = SRUDataCtrl.getPFC(context).getInt("KEY_YEAR_SEL", -1);
		int month = SRUDataCtrl.getPFC(context).getInt("KEY_MONTH_SEL", -1);

		m_curYear = year;
		m_curMonth = month;

		// A commit happens only when a request was actually present.
		if(year != -1 || month != -1) {
			SRUDataCtrl.getPFC(context).setInt("KEY_YEAR_SEL", -1);
			SRUDataCtrl.getPFC(context).setInt("KEY_MONTH_SEL", -1);
			SRUDataCtrl.getPFC(context).commit();
		}

		// 한주 시작 - '일월화수목금토' or '월화수목금토일'
		if(nStartWeek == 0) {
			remoteViews.setTextViewText(R.id.text_week_sun, context.getString(R.string.sun));
			remoteViews.setTextViewText(R.id.text_week_mon, context.getString(R.string.mon));
			remoteViews.setTextViewText(R.id.text_week_tue, context.getString(R.string.tue));
			remoteViews.setTextViewText(R.id.text_week_wed, context.getString(R.string.wen));
			remoteViews.setTextViewText(R.id.text_week_thus, context.getString(R.string.thu));
			remoteViews.setTextViewText(R.id.text_week_fri, context.getString(R.string.fri));
			remoteViews.setTextViewText(R.id.text_week_sat, context.getString(R.string.sat));
		}
		else if(nStartWeek == 1) {
			// The seven header views are fixed positions, not weekdays. With a Monday start, the
			// view named sun shows Monday and the view named sat shows Sunday, which matches the
			// column colors used in setMonthData.
			remoteViews.setTextViewText(R.id.text_week_sun, context.getString(R.string.mon));
			remoteViews.setTextViewText(R.id.text_week_mon, context.getString(R.string.tue));
			remoteViews.setTextViewText(R.id.text_week_tue, context.getString(R.string.wen));
			remoteViews.setTextViewText(R.id.text_week_wed, context.getString(R.string.thu));
			remoteViews.setTextViewText(R.id.text_week_thus, context.getString(R.string.fri));
			remoteViews.setTextViewText(R.id.text_week_fri, context.getString(R.string.sat));
			remoteViews.setTextViewText(R.id.text_week_sat, context.getString(R.string.sun));
		}
		
		// Builds the grid on the same remoteViews, then the whole layout is pushed in one call.
		setMonthData(context);
		appWidgetManager.updateAppWidget(recordWidget, remoteViews);
	}
	
	// 버튼 인텐트 등록 및 레이아웃 표시 초기화
	private void initSetting(Context context) {
		// All six button PendingIntents use request code 0. They still stay separate because each
		// intent has its own action, and FLAG_UPDATE_CURRENT refreshes an existing match instead
		// of creating a second one.
		recordWidget = new ComponentName(context, CalendarPV5_5.class);
		remoteViews = new RemoteViews(context.getPackageName(), LayoutID);
		
		Intent gogoIntent = new Intent(context, CalendarPV5_5.class);							// 화면 이동
		gogoIntent.setAction(ACTION_APPGOGO);
		PendingIntent gogoPendingIntent = PendingIntent.getBroadcast(context, 0, gogoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_app_gogo, gogoPendingIntent);
		
		Intent setIntent = new Intent(context, CalendarPV5_5.class);							// 환경설정
		setIntent.setAction(ACTION_APPSET);
		PendingIntent setPendingIntent = PendingIntent.getBroadcast(context, 0, setIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_app_set, setPendingIntent);
		
		Intent leftIntent = new Intent(context, CalendarPV5_5.class);							// 월 변경 (좌)
		leftIntent.setAction(ACTION_LEFT);
		PendingIntent leftPendingIntent = PendingIntent.getBroadcast(context, 0, leftIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_left_month, leftPendingIntent);
		
		Intent rightIntent = new Intent(context, CalendarPV5_5.class);							// 월 변경 (우)
		rightIntent.setAction(ACTION_RIGHT);
		PendingIntent rightPendingIntent = PendingIntent.getBroadcast(context, 0, rightIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_right_month, rightPendingIntent);
		
		Intent lockIntent = new Intent(context, CalendarPV5_5.class);							// 암호창 열기
		lockIntent.setAction(ACTION_LOCK);
		PendingIntent lockPendingIntent = PendingIntent.getBroadcast(context, 0, lockIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_lock, lockPendingIntent);
		
		Intent lockGoIntent = new Intent(context, CalendarPV5_5.class);							// 다시 잠금
		lockGoIntent.setAction(ACTION_LOCK_GO);
		PendingIntent lockGoPendingIntent = PendingIntent.getBroadcast(context, 0, lockGoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.btn_lock_go, lockGoPendingIntent);

        // The lock button is shown only when the password feature is on. hideLock, which runs
        // after this, can hide it again when the widget is locked.
        remoteViews.setViewVisibility(R.id.layout_main, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.layout_top, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.layout_bottom, View.VISIBLE);

        if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false)) {
            remoteViews.setViewVisibility(R.id.btn_lock_go, View.VISIBLE);
        }
        else {
            remoteViews.setViewVisibility(R.id.btn_lock_go, View.GONE);
        }

		// Applied last so the colors land on the RemoteViews created above.
		changeBackColor(context);
	}
	
	// 배경 색상 및 이미지 변경
	private void changeBackColor(Context context) {
		// A percent from 0 to 100, defaulting to 50.
		int rate = SRUDataCtrl.getPFC(context).getInt("KEY_WIDGET_TRANS", 50);		// 투명도
		
		SRUTheme.gTheme = SRUDataCtrl.getPFC(context).getInt("THEME_COLOR", SRUTheme.THEME_BLUE);
		String bgC;									// top 레이아웃 배경색
		// The theme only picks the header color and divider color. All other colors below are
		// shared by every theme.
		if(SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			bgC = "E74C3C";
		}
		else {
			bgC = "AAAAAA";
		}

		String bgL;									// top 구분선
		if(SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			bgL = "E74C3C";
		}
		else {
			bgL = "AAAAAA";
		}

		int clrYM = Color.WHITE;						// 년, 월 텍스트 색상

		int imgL = R.drawable.arrow_left_w;			// 좌 버튼 이미지
		int imgR = R.drawable.arrow_right_w;		// 우 버튼 이미지

		int imgA = R.drawable.app_gogo;				// 앱 이동 버튼 이미지
		int imgS = R.drawable.img_set_w;			// 환경설정 버튼 이미지

		m_backRate = rate;
		// Turns the percent into an alpha byte. For example, 50 gives 50 * 255 / 100 = 127, which
		// is "7F", so bgM becomes "7F000000". The rate is assumed to be within 0 to 100, where 100
		// gives "FF".
		int num = m_backRate * 255 / 100;
		String hex = String.format("%02X", num);
		String bgM = hex + "000000";			// 메인 레이아웃 배경색
		String bgT = hex + bgC;				// top 레이아웃 배경색
		// The divider ignores the transparency setting and always uses the fixed alpha "EE".
		bgL = "EE" + bgL;							// top 구분선
		String bgW = hex + "F4F4F4";			// 요일 레이아웃 배경색
		String bgB = hex + "F4F4F4";			// bottom 레이아웃 배경색
		// bgC is reused here as the day-box color, now with the transparency alpha in front of it.
		bgC = hex + "F4F4F4";					// 날짜박스 배경색

		remoteViews.setInt(R.id.layout_main, "setBackgroundColor", BRUtil.dec(bgM));
		remoteViews.setInt(R.id.layout_top, "setBackgroundColor", BRUtil.dec(bgT));
		remoteViews.setInt(R.id.layout_top_ou, "setBackgroundColor", Color.TRANSPARENT);   // 배경없음
		remoteViews.setInt(R.id.line_top, "setBackgroundColor", BRUtil.dec(bgL));
		remoteViews.setInt(R.id.layout_week, "setBackgroundColor", BRUtil.dec(bgW));
		remoteViews.setInt(R.id.layout_week_ou, "setBackgroundColor", BRUtil.dec(bgW));
		remoteViews.setInt(R.id.layout_bottom, "setBackgroundColor", BRUtil.dec(bgB));
		remoteViews.setTextColor(R.id.text_month, clrYM);
		
		boolean isError = false;
		// Looks up View.setBackgroundResource by reflection. If the lookup throws, the four button
		// images keep their layout defaults.
		try {
			View.class.getMethod("setBackgroundResource", int.class);
		}
		catch (SecurityException ex) {
			isError = true;
		}
		catch (NoSuchMethodException ex) {
			isError = true;
		}
		if(!isError) {
			remoteViews.setInt(R.id.btn_left_month, "setBackgroundResource", imgL);
			remoteViews.setInt(R.id.btn_right_month, "setBackgroundResource", imgR);
			remoteViews.setInt(R.id.btn_app_gogo, "setBackgroundResource", imgA);
			remoteViews.setInt(R.id.btn_app_set, "setBackgroundResource", imgS);
		}
		
		// Every cell gets the same box color. Today's cell is marked by its back view, not by a
		// color here.
		for(int i=0; i<arrLayoutID.length; ++i) {					// 날짜박스 배경색
			remoteViews.setInt(arrLayoutID[i], "setBackgroundColor", BRUtil.dec(bgC));
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// AppWidgetProvider.onReceive dispatches the standard widget actions to callbacks such as
		// onUpdate. Those callbacks push their own views before the branch below rebuilds and
		// pushes this RemoteViews.
		super.onReceive(context, intent);
		String action = intent.getAction();

		// A fresh RemoteViews holds only what this call sets. That is why colors are reapplied for
		// every action, including those that only launch an activity.
		remoteViews = new RemoteViews(context.getPackageName(), LayoutID);
		changeBackColor(context);
		
		if(ACTION_APPGOGO.equals(action)) {				// 앱 이동
			Intent in = new Intent(context, BaseActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}
		else if(ACTION_APPSET.equals(action)) {			// 환경설정
			Intent in = new Intent(context, WidgetSetActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}		
		else if(ACTION_LEFT.equals(action)) {			// 월 변경(좌)
			// Loads the saved month when the statics are -1, for example in a newly started
			// process, so the step goes from the month the user last saw.
			checkYearMonth(context);
			changeMonthData(true, context);
		}
		else if(ACTION_RIGHT.equals(action)) {			// 월 변경(우)
			checkYearMonth(context);
			changeMonthData(false, context);
		}
		else if(ACTION_LOCK.equals(action)) {			// 암호창 열기
			showLockActivity(context);
		}
		else if(ACTION_LOCK_GO.equals(action)) {		// 다시 잠금
			// Locks again by clearing both the static flag and the stored flag. Otherwise the next
			// update would read the old KEY_PW_OK and unlock the widget.
			isPasswordOK = false;
			SRUDataCtrl.getPFC(context).setBoolean("KEY_PW_OK", false);
			SRUDataCtrl.getPFC(context).commit();

			hideLock(context, false);
			checkYearMonth(context);
			setMonthData(context);
		}
		else if(AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {		// 위젯 갱신
			// Uses the same unlock rule as onUpdate.
			isPasswordOK = true;		// 넓은 화면 비밀번호 체크여부
			if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false)) {
				isPasswordOK = SRUDataCtrl.getPFC(context).getBoolean("KEY_PW_OK", false);
			}

			initSetting(context);
			hideLock(context, isPasswordOK);
			setMonthData(context);
		}
		else if(ACTION_DAY_CLICK.equals(action)) {		// 일자 클릭
			// Redraws first so that m_curYear, m_curMonth and isLastVisible describe the grid the
			// user tapped.
			checkYearMonth(context);
			setMonthData(context);		// sets isLastVisible for this receiver
			if(intent.getExtras() != null) {
				// For example, an extra of 0x10000007 gives day 7. Blank cells send 0, and a
				// missing extra also reads as 0, so both give a negative day and nothing opens.
				int day = intent.getExtras().getInt("KEY_DAY") - CLICK_ID;
				if(day > 0) {
					Intent intentW = new Intent(context, WidgetDailyActivity.class);
					intentW.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentW.putExtra("KEY_YEAR", m_curYear);
					intentW.putExtra("KEY_MONTH", m_curMonth);
					intentW.putExtra("KEY_DAY", day);
					// Sends "5" when the sixth row is shown and "0" otherwise.
					intentW.putExtra("KEY_CAL_LAST", isLastVisible?"5":"0");

					context.startActivity(intentW);
				}
			}
		}
		else if(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(action)) {  // 리사이징
			// A resize locks the widget again whenever the password feature is on, and also clears
			// the stored flag.
			isPasswordOK = true;		// 넓은 화면 비밀번호 체크여부
			if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false)) {
				isPasswordOK = false;
				SRUDataCtrl.getPFC(context).setBoolean("KEY_PW_OK", false);
				SRUDataCtrl.getPFC(context).commit();
			}

			initSetting(context);
			hideLock(context, isPasswordOK);
			setMonthData(context);
		}
		else if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {	  	// 위젯 삭제시
		}
		else if(AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {   	// 위젯 최초 등록시
		}
		else if(AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {		// 위젯 최종 삭제시
		}
		
		// Every branch ends here, so all instances of this provider get remoteViews, even for
		// actions that did no drawing.
		recordWidget = new ComponentName(context, CalendarPV5_5.class);
		AppWidgetManager.getInstance(context).updateAppWidget(recordWidget, remoteViews);
	}

	// 암호창 열기
	private void showLockActivity(Context context) {
		Intent intent = new Intent(context, WidgetPasswordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Passes the displayed month along with the password screen.
		intent.putExtra("KEY_YEAR", m_curYear);
		intent.putExtra("KEY_MONTH", m_curMonth);

		context.startActivity(intent);
	}

	// 암호창 활성여부
	private void hideLock(Context context, boolean ok) {
		// When unlocked, the lock layer is hidden and the lock-again button appears only if the
		// password feature is on. When locked, the lock layer is shown and the lock-again button
		// is hidden.
		if(ok) {
			remoteViews.setViewVisibility(R.id.layout_lock, View.GONE);
			if(SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false)) {
		        remoteViews.setViewVisibility(R.id.btn_lock_go, View.VISIBLE);
			}
			else {
		        remoteViews.setViewVisibility(R.id.btn_lock_go, View.GONE);
			}
		}
		else {
			remoteViews.setViewVisibility(R.id.layout_lock, View.VISIBLE);
	        remoteViews.setViewVisibility(R.id.btn_lock_go, View.GONE);
		}
	}
	
	private void checkYearMonth(Context context) {
		// Falls back first to the saved month, then to today. A new process also reloads the
		// settings that onUpdate would have read.
		if(m_curYear == -1 || m_curMonth == -1) {
			DateForm today = CalendarUtils.getTodayYMD();
			m_curYear = SRUDataCtrl.getPFC(context).getInt("KEY_YEAR_SAVE", today.year);
			m_curMonth = SRUDataCtrl.getPFC(context).getInt("KEY_MONTH_SAVE", today.month);
			indexLanguage = SRUDataCtrl.getPFC(context).getInt("KEY_LANGUAGE", App.KOR);
			nStartWeek = SRUDataCtrl.getPFC(context).getInt("KEY_START_WEEK", 1);
			// True when the password feature is off. Otherwise the stored KEY_PW_OK flag decides,
			// which is the same rule as in onUpdate.
			isPasswordOK = !SRUDataCtrl.getPFC(context).getBoolean("KEY_SWIDTH_PW", false) || SRUDataCtrl.getPFC(context).getBoolean("KEY_PW_OK", false);
		}
	}

	private void changeMonthData(boolean isLeft, Context context) {
		// Falls back to today rather than the saved month. The callers run checkYearMonth first,
		// so the statics are normally already set.
		if(m_curYear == -1 || m_curMonth == -1) {
			DateForm today = CalendarUtils.getTodayYMD();
			m_curYear = today.year;
			m_curMonth = today.month;
		}
		
		if(isLeft) {
			// Wraps across years. For example, January 2020 moving left gives month 0, which
			// becomes December 2019. December moving right becomes January of the next year.
			--m_curMonth;
			if(m_curMonth <= 0) {
				--m_curYear;
				m_curMonth = 12;
			}
		}
		else {
			++m_curMonth;
			if(m_curMonth >= 13) {
				++m_curYear;
				m_curMonth = 1;
			}
		}

		// Lower bound only. Moving left from January 1930 gives December 1929, which is clamped
		// back to January 1930. There is no upper bound.
		if(m_curYear < 1930) {
			m_curYear = 1930;
			m_curMonth = 1;
		}

		setMonthData(context);
	}
	
	private void setMonthData(Context context) {
		BRLog.i("[Widget_5] setMonthData : " + m_curYear + ":" + m_curMonth + " : ");
		// The sixth row is hidden first and shown again at the end only if isLastVisible is true.
		remoteViews.setViewVisibility(R.id.layout_d5, View.GONE);

		// The year and month are taken back from moData, so later steps and the saved values use
		// whatever getMonthData returned.
		MonthForm moData = CalendarUtils.getMonthData(m_curYear, m_curMonth);
		m_curYear = moData.year;
		m_curMonth = moData.month;
		
		if(indexLanguage == App.KOR) {
			remoteViews.setTextViewText(R.id.text_month, SRUHeader.getMonthText(m_curMonth, App.KOR) + " " + m_curYear);
		}
		else {
			remoteViews.setTextViewText(R.id.text_month, SRUHeader.getMonthText(m_curMonth, App.ENG) + " " + m_curYear);
		}
		
		// moData.startWeek is 1 for Sunday, as the column colors show: with a Sunday start, 1
		// lands in column 0. With a Monday start everything shifts left by one, so a Sunday first
		// day becomes 0, is wrapped to 7, and lands in the last column (index 6).
		int gapWeek = ((nStartWeek == 0) ? 0 : 1);
		int startWeek = moData.startWeek - gapWeek;
		if(startWeek < 1) {
			startWeek = 7;
		}
		
		int startDayIdx = startWeek - 1;		// 해당 월 시작 인덱스, 해당 월 마지막 인덱스
		// endDayIdx is exclusive, so the month covers cells startDayIdx through endDayIdx - 1. For
		// example, a 31-day month with startWeek 6 covers cells 5 to 35, and cell 35 is in row 5.
		int endDayIdx = moData.dateCnt + startWeek - 1;
		int dayCount = 1;
		
		isLastVisible = calEndVisible(endDayIdx);

		// 공휴일, 절기 표시
		int gShowCalSpecial = SRUDataCtrl.getPFC().getInt("KEY_VIEW_SPECIAL", 1);

		// Today's day number is used only when the displayed month is the current one. Otherwise
		// it is set to -10, which no dayCount can match.
		DateForm today = CalendarUtils.getTodayYMD();
		int todayYear = today.year;
		int todayMonth = today.month;
		int todayMDay = today.day;
		if(todayYear != m_curYear || m_curMonth != todayMonth) {
			todayMDay = -10;
		}
		
		MonthData mData = SRUDataCtrl.getInstance(context).loadMonthData(m_curYear, m_curMonth);

		// Covers all 42 cells, blank ones included, so no leftover text or click target carries
		// over from the previous month.
		for(int i=0; i<arrDayID.length; ++i) {
			// Stays 0 for cells outside the month. It becomes the click extra and the request code
			// for those cells.
			int id = 0;
			
			// Each cell is reset because setText and setHolidayLabel change its size, scale and
			// colors, which would otherwise carry over from an earlier month.
			remoteViews.setTextViewText(arrDayID[i], "");
			remoteViews.setTextViewText(arrCountID[i], "");
			clearLabel(arrMemoID0[i]);
			clearLabel(arrMemoID1[i]);
			clearLabel(arrMemoID2[i]);
			clearLabel(arrMemoID3[i]);

			// Hidden for every cell, then shown again only for today's cell.
			remoteViews.setViewVisibility(arrBackID[i], View.GONE);

			// viewCnt is the number of label slots the cell can use. System font scale times the
			// app font scale at 1.28 or more counts as large. Large text with six rows gives 2
			// slots, large text with five rows gives 3, normal text with six rows gives 3, and
			// normal text with five rows gives 4.
			int viewCnt = 0;
			float fontScale = context.getResources().getConfiguration().fontScale;
			if(fontScale * SRUHeader.fontScale(SRUDataCtrl.getPFC().getInt("KEY_FONT_SIZE", 2)) >= 1.28f) {
				if(isLastVisible) {
					remoteViews.setViewVisibility(arrMemoID2[i], View.GONE);
					remoteViews.setViewVisibility(arrMemoID3[i], View.GONE);

					viewCnt = 2;
				}
				else {
					remoteViews.setViewVisibility(arrMemoID2[i], View.VISIBLE);
					remoteViews.setViewVisibility(arrMemoID3[i], View.GONE);

					viewCnt = 3;
				}
			}
			else {
				if(isLastVisible) {
					remoteViews.setViewVisibility(arrMemoID3[i], View.GONE);

					viewCnt = 3;
				}
				else {
					remoteViews.setViewVisibility(arrMemoID3[i], View.VISIBLE);
					viewCnt = 4;
				}
			}
			
			if(endDayIdx > i && startDayIdx <= i) {		// 해당 월 해당 요일
				int memoCnt = 0;
				int remainCnt = 0;
				// arrDay is zero-based, while dayCount starts at 1.
				SunDay sDay = moData.arrDay[dayCount-1];
				remoteViews.setTextViewText(arrDayID[i], "" + dayCount);
								
				// With a Sunday start, a holiday or column 0 gets the holiday color and column 6
				// gets the Saturday color. With a Monday start, Sunday is column 6 and Saturday is
				// column 5.
				if(nStartWeek == 0) {
					if(sDay.isHoliday) {			// 일요일 시작
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorHoliday);
					}
					else if( (i%7) == 0 ) {
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorHoliday);
					}
					else if( (i%7) == 6 ) {
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorSat);
					}
					else {
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorNormal);
					}
				}
				else {
					if(sDay.isHoliday) {			// 월요일 시작
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorHoliday);
					}
					else if( (i%7) == 6 ) {
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorHoliday);
					}
					else if( (i%7) == 5 ) {
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorSat);
					}
					else {
						remoteViews.setTextColor(arrDayID[i], SRUHeader.ColorNormal);
					}
				}

				if(todayMDay == dayCount) {
					remoteViews.setViewVisibility(arrBackID[i], View.VISIBLE);
				}

				// 공휴일과 절기
				if(gShowCalSpecial == 0 && sDay.nTagCnt > 0) {
					// Holiday and seasonal tags fill the slots from slot 0. memoCnt records how
					// many they used, so memo titles start after them.
					memoCnt = setHolidayLabel(new int[] {arrMemoID0[i], arrMemoID1[i], arrMemoID2[i]}, sDay);
				}
								
				id = dayCount;
				// Memos are looked up by day number. A null result means no memos for that day.
				DailyData dData = mData.find(id);

				// Memo titles are drawn only when unlocked, so a locked widget shows dates and
				// holidays but no titles.
				if(isPasswordOK && dData != null) {
					for(int j=0; j<dData.arrData.size(); ++j) {
						// Stops when the slots run out, and remainCnt counts the memos not shown.
						// For example, with viewCnt 3, one tag and four memos, j=0 goes to slot 1
						// and j=1 to slot 2. At j=2 the slots are full (3 <= 3), so remainCnt is 4
						// - 2 = 2 and the cell shows "+2".
						if(viewCnt <= memoCnt + j) {
							remainCnt = dData.arrData.size() - j;
							break;
						}
						
						RegistData rData = dData.arrData.get(j);

						// A background of 0 is transparent and is used when a memo has no color.
						int color = 0;
						int textColor = Color.DKGRAY;
						if(!SRUHeader.isEmpty(rData.color)) {
							textColor = Color.WHITE;
							// Prefixing "FF" makes the stored color fully opaque. "BLACK_NULL"
							// keeps the transparent background even though the text was already
							// set to white.
							if((rData.color != null && rData.color.length() > 0) && !"BLACK_NULL".equals(rData.color)) {
								color = BRUtil.dec("FF" + rData.color);
							}
							// 흰색 바탕에서는 흰 글자가 보이지 않으므로 글자색 변경
							if( ("FFFFFF").equals(rData.color) ) {
								textColor = 0xFF555555;
							}
						}

						// The slot index is memoCnt + j, so memo titles continue where the holiday
						// tags stopped.
						if(memoCnt + j == 0) {
							setText(arrMemoID0[i], rData.title, color);
							remoteViews.setTextColor(arrMemoID0[i], textColor);
						}
						else if(memoCnt + j == 1) {
							setText(arrMemoID1[i], rData.title, color);
							remoteViews.setTextColor(arrMemoID1[i], textColor);
						}
						else if(memoCnt + j == 2) {
							setText(arrMemoID2[i], rData.title, color);
							remoteViews.setTextColor(arrMemoID2[i], textColor);
						}
						else if(memoCnt + j == 3) {
							setText(arrMemoID3[i], rData.title, color);
							remoteViews.setTextColor(arrMemoID3[i], textColor);
						}
					}
					
					if(remainCnt > 0) {
						remoteViews.setTextViewText(arrCountID[i], "+" + remainCnt); 
					}
				}

				// Adds CLICK_ID so the click extra is never 0 for a real day. dayCount then moves
				// on to the next cell of the month.
				id = CLICK_ID + dayCount;
				++dayCount;
			}

			Intent clickIntentD = new Intent(context, CalendarPV5_5.class);	
			clickIntentD.setAction(ACTION_DAY_CLICK);
			clickIntentD.putExtra("KEY_DAY", id);
			clickIntentD.putExtra("KEY_TEMP", 0);
			// All day clicks share one action, and extras do not make PendingIntents distinct, so
			// the per-day request code is what keeps each cell's intent separate. Blank cells all
			// share request code 0 with extra 0.
			PendingIntent clickPendingIntentD = PendingIntent.getBroadcast(context, id, clickIntentD, 0);
			remoteViews.setOnClickPendingIntent(arrDayID[i], clickPendingIntentD);
		}

		if(isLastVisible) {
			BRLog.e("isLastVisible VISIBLE !!!!!!!!!!!!!!!!!!!!!!!!! VISIBLE !!!!!!!!!!!!!!!!!!!!!!!!!");
			remoteViews.setViewVisibility(R.id.layout_d5, View.VISIBLE);
		}

		// Saved so that checkYearMonth can restore this month in a later process.
		SRUDataCtrl.getPFC(context).setInt("KEY_YEAR_SAVE", m_curYear);
		SRUDataCtrl.getPFC(context).setInt("KEY_MONTH_SAVE", m_curMonth);
		SRUDataCtrl.getPFC(context).commit();
	}
	
	/**
	 * Returns true exactly when endDayIdx is between 36 and 41, which means the last day falls in
	 * row 5. For example, 36 gives 42 - 36 = 6, which is below 7, and i = 36 meets the first test.
	 * An end of 35 stops in row 4 and returns false.
	 */
	private boolean calEndVisible(int endDayIdx) {
		boolean ret = false;
		
		for(int i=0; i<arrDayID.length; ++i) {
			if(endDayIdx <= i && (arrDayID.length - endDayIdx < 7)) {
				ret = true;
				return ret;
			}
		}
		
		return ret;
	}
	
	/**
	 * Restores the size, scale, color and background that setText and setHolidayLabel may have
	 * changed.
	 */
	private void clearLabel(int id) {
		remoteViews.setTextViewText(id, "");

		remoteViews.setFloat(id, "setTextSize", 11.5f);
		remoteViews.setFloat(id, "setTextScaleX", 1.0f);

		remoteViews.setTextColor(id, SRUHeader.ColorNormal);
		remoteViews.setInt(id, "setBackgroundColor", Color.TRANSPARENT);
	}

	private int setHolidayLabel(int[] id, SunDay data) {
		// Writes one tag per slot and returns nTagCnt, which becomes memoCnt in setMonthData.
		for(int i=0; i<data.nTagCnt; ++i) {
			setHolidayLabel(id[i], data.tag[i], data.nHoliday[i]);
		}

		return data.nTagCnt;
	}

	private void setHolidayLabel(int id, String tag, int nHoliday) {
		// Passes a transparent background so tags never get a color box.
		setText(id, tag, Color.TRANSPARENT);

		// 공휴일, 절기 색
		if(nHoliday == 0) {
			remoteViews.setTextColor(id, SRUHeader.ColorHoliday2);
		}
		else if(nHoliday == 2) {
			remoteViews.setTextColor(id, SRUHeader.ColorChrist);
		}
		else {
			remoteViews.setTextColor(id, SRUHeader.ColorNormal2);
		}

		// Set after setText, so 11.2 replaces the 10.8 that setText gives long tags. The narrower
		// scale from setText stays.
		remoteViews.setFloat(id, "setTextSize", 11.2f);
	}

	// 음력 날짜
	private void setLunaLabel(int id, LunaDate date) {
		String text = "";
		// A leap month gets the SRUHeader leap text in front. The month has no padding and the day
		// has two digits, so month 3, day 5 gives "(3.05)".
		if(date.isLeap) {
			text = String.format("(" + SRUHeader.getLeapYearText(indexLanguage==App.KOR) + "%d.%02d)", date.month, date.day);
		}
		else {
			text = String.format("(%d.%02d)", date.month, date.day);
		}
		remoteViews.setTextViewText(id, text);
		remoteViews.setTextColor(id, SRUHeader.CTextDLGray);
		remoteViews.setFloat(id, "setTextSize", 11.2f);
	}

	// 글자수에 따른 조정
	private void setText(int id, String text, int color) {
		remoteViews.setTextViewText(id, text);

		// Longer text gets a smaller size and a narrower scale. Text of four units or fewer keeps
		// the size set by clearLabel or setHolidayLabel.
		float cnt = BRUtil.getStringCnt(text);
		// Uses BRUtil.getStringCnt rather than the plain string length. For example, a count of 6
		// gives size 10.8 with scale 0.8, and a count of 4.5 gives size 10.8 with scale 0.98.
		if(cnt > 5.0f) {
			remoteViews.setFloat(id, "setTextSize", 10.8f);
			remoteViews.setFloat(id, "setTextScaleX", 0.8f);
		}
		else if(cnt > 4.0f) {
			remoteViews.setFloat(id, "setTextSize", 10.8f);
			remoteViews.setFloat(id, "setTextScaleX", 0.98f);
		}

		// Always applied, so passing 0 or Color.TRANSPARENT clears any color box left on the slot.
		remoteViews.setInt(id, "setBackgroundColor", color);
	}
	
}
