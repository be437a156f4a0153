/*
 * Tests the two calendar widget providers the way a home screen drives them. Widgets are placed
 * through a shadowed AppWidgetManager, their RemoteViews are clicked, and any activity a widget
 * started is built from the intent it sent. Before each test, static state in SRUDataCtrl and in
 * both providers is reset, so each run starts like a new process. Widget views are read by
 * resource name, and cell locates the grid position that shows a given day.
 */
package com.jaldalor.simcalru.widget;

import static com.jaldalor.simcalru.TestUi.entry;
import static com.jaldalor.simcalru.TestUi.click;
import static com.jaldalor.simcalru.TestUi.field;
import static com.jaldalor.simcalru.TestUi.findText;
import static com.jaldalor.simcalru.TestUi.idle;
import static com.jaldalor.simcalru.TestUi.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.jaldalor.simcalru.BaseActivity;
import com.jaldalor.simcalru.R;
import com.jaldalor.simcalru.TestUi;
import com.jaldalor.simcalru.WidgetDailyActivity;
import com.jaldalor.simcalru.WidgetPasswordActivity;
import com.jaldalor.simcalru.WidgetSetActivity;
import com.talbetec.BRClass.common.App;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.view.DailyPopup;
import com.talbetec.app.view.RegistView;
import com.talbetec.app.view.SelectCalView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Field;
import java.util.Calendar;

/** The widget jobs, driven as a home screen drives the providers and the activities they start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WidgetJobsTest.WidgetHost.class)
public class WidgetJobsTest
{
	/** The host's part Robolectric leaves out: an update by provider reaches that provider's widgets. */
	@Implements(AppWidgetManager.class)
	public static class WidgetHost extends ShadowAppWidgetManager
	{
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Looks up the ids of the provider's widgets and hands the views to the per-id update,
			// so the views the tests hold are refreshed.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Before
	public void freshProcess() throws Exception {
		// Clears the same two static fields that TestUi.start clears.
		for (String name : new String[] {"pref", "g_dataCtrl"}) {
			Field f = SRUDataCtrl.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
		for (Class<?> provider : new Class<?>[] {CalendarPV4_4.class, CalendarPV5_5.class}) {
			// The array holds name and value pairs; the loop below reads them two at a time and
			// sets each static field on the provider class.
			Object[] initial = {"m_curYear", -1, "m_curMonth", -1, "isPasswordOK", false, "indexLanguage", App.KOR, "nStartWeek", 0};
			for (int i = 0; i < initial.length; i += 2) {
				Field f = provider.getDeclaredField((String) initial[i]);
				f.setAccessible(true);
				f.set(null, initial[i + 1]);
			}
		}
	}

	@Test
	public void showsTheMonthWithTitlesHolidaysAndToday() {
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DAY_OF_MONTH);
		// Stores an entry for day 10 of the current month, keyed year_month_day.
		prefs().edit().putString(year + "_" + month + "_10", entry("Dentist", 7)).commit();

		View w4 = widget(CalendarPV4_4.class, R.layout.widget_lay_4_4);
		assertEquals(SRUHeader.getMonthText(month, App.KOR) + " " + year, text(w4, "text_month"));
		// The memo view ending in _0 inside day 10's cell holds the entry's title.
		assertEquals("Dentist", text(w4, "text_memo_" + cell(w4, 10) + "_0"));
		// Only days 1 to 28 are checked, since every month has them, so the loop holds whatever
		// the current month is.
		for (int d = 1; d <= 28; d++) {
			assertEquals("today is marked, no other day", d == day, view(w4, "back_day_" + cell(w4, d)).getVisibility() == View.VISIBLE);
		}

		// Selects May 2019 for the second widget; its day 9 is expected to show that holiday's
		// name in the holiday colour.
		prefs().edit().putInt("KEY_VIEW_SPECIAL", 0).putInt("KEY_YEAR_SEL", 2019).putInt("KEY_MONTH_SEL", 5).commit();
		View w5 = widget(CalendarPV5_5.class, R.layout.widget_lay_5_5);
		assertEquals(SRUHeader.getMonthText(5, App.KOR) + " 2019", text(w5, "text_month"));
		assertEquals("День Победы", text(w5, "text_memo_" + cell(w5, 9) + "_0"));
		assertEquals(SRUHeader.ColorHoliday, ((TextView) view(w5, "text_day_" + cell(w5, 9))).getCurrentTextColor());
	}

	@Test
	public void arrowsStepTheMonthAcrossTheYear() {
		// Starting on January 2027, one step left crosses into December 2026, and two steps right
		// reach February 2027.
		prefs().edit().putInt("KEY_YEAR_SEL", 2027).putInt("KEY_MONTH_SEL", 1).commit();
		View w = widget(CalendarPV4_4.class, R.layout.widget_lay_4_4);

		click(view(w, "btn_left_month"));
		assertEquals(SRUHeader.getMonthText(12, App.KOR) + " 2026", text(w, "text_month"));
		click(view(w, "btn_right_month"));
		click(view(w, "btn_right_month"));
		assertEquals(SRUHeader.getMonthText(2, App.KOR) + " 2027", text(w, "text_month"));
		// The month reached by the arrows is written back under KEY_YEAR_SAVE and KEY_MONTH_SAVE.
		assertEquals(2027, prefs().getInt("KEY_YEAR_SAVE", 0));
		assertEquals(2, prefs().getInt("KEY_MONTH_SAVE", 0));
	}

	@Test
	public void aTappedDayOpensAndAnEntryAddedThereShowsInTheWidgetAndTheApp() {
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1;
		View w = widget(CalendarPV4_4.class, R.layout.widget_lay_4_4);

		// Tapping day 14's number makes the widget start WidgetDailyActivity; open checks that
		// intent and builds the activity from it.
		click(view(w, "text_day_" + cell(w, 14)));
		WidgetDailyActivity daily = open(WidgetDailyActivity.class);
		DailyPopup popup = field(daily, "m_vDaily");
		// The popup's date is compared as an unpadded year-month-day string.
		assertEquals(year + "-" + month + "-14", popup.getDate().year + "-" + popup.getDate().month + "-" + popup.getDate().day);

		click(field(popup, "m_btnRegist"));
		RegistView regist = field(daily, "m_vRegist");
		((TextView) field(regist, "m_inputTitle")).setText("Dentist");
		click(field(regist, "m_btnRegist"));
		assertNotNull("the day lists the new entry", findText(field(popup, "m_listView"), "Dentist"));

		click(field(popup, "m_btnCancel"));
		assertTrue(daily.isFinishing());
		// Once the daily screen closes, the widget's cell for day 14 shows the new title.
		assertEquals("Dentist", text(w, "text_memo_" + cell(w, 14) + "_0"));

		// A fresh app start reads the same entry from the preferences.
		BaseActivity app = TestUi.start();
		assertNotNull(findText(app.getWindow().getDecorView(), "Dentist"));
	}

	@Test
	public void anEntryIsEditedAndMovedToAnotherDayFromTheWidgetDailyScreen() {
		prefs().edit().putString("2027_1_10", entry("Dentist", 7)).commit();
		// Builds the intent the widget would send for 10 January 2027, including KEY_CAL_LAST.
		Intent sent = new Intent(RuntimeEnvironment.getApplication(), WidgetDailyActivity.class).putExtra("KEY_YEAR", 2027)
				.putExtra("KEY_MONTH", 1).putExtra("KEY_DAY", 10).putExtra("KEY_CAL_LAST", "0");
		WidgetDailyActivity daily = Robolectric.buildActivity(WidgetDailyActivity.class, sent).setup().get();
		idle();
		DailyPopup popup = field(daily, "m_vDaily");
		RegistView regist = field(daily, "m_vRegist");

		// Tapping the entry's row opens it in the register view for editing.
		clickRow(popup, "Dentist");
		((TextView) field(regist, "m_inputTitle")).setText("Doctor");
		click(field(regist, "m_btnRegist"));
		// The edit is saved under the same day's key with the new title.
		assertTrue(prefs().getString("2027_1_10", "").contains(";:Doctor;:"));

		clickRow(popup, "Doctor");
		// The start-date label opens the date picker; the page at m_nViewIndex is the one shown,
		// and day 12 is picked on it.
		click(field(regist, "m_labelDateS"));
		SelectCalView cal = field(daily, "m_vSelectCal");
		View[] pages = field(cal, "m_arrCalView");
		click(findText(pages[(Integer) field(cal, "m_nViewIndex")], "12"));
		click(field(cal, "m_btnConfirm"));
		click(field(regist, "m_btnRegist"));
		// A move leaves an empty string under the old day's key and writes the record under
		// 2027_1_12.
		assertEquals("", prefs().getString("2027_1_10", ""));
		assertTrue(prefs().getString("2027_1_12", "").contains(";:Doctor;:"));
		assertNull("the day no longer lists it", findText(field(popup, "m_listView"), "Doctor"));
	}

	@Test
	public void afterARestartTheArrowsKeepTheLanguageWeekStartAndUnlock() throws Exception {
		// Sets English, the password switch on and already unlocked, an entry on 10 August 2027,
		// and July 2027 as the selected month.
		prefs().edit().putInt("KEY_LANGUAGE", App.ENG).putBoolean("KEY_SWIDTH_PW", true).putBoolean("KEY_PW_OK", true)
				.putString("2027_8_10", entry("Dentist", 7)).putInt("KEY_YEAR_SEL", 2027).putInt("KEY_MONTH_SEL", 7).commit();
		View w = widget(CalendarPV5_5.class, R.layout.widget_lay_5_5);
		// Clearing the static state after the widget is placed acts as a restart, so the next
		// arrow click must reread every setting from the preferences.
		freshProcess();

		click(view(w, "btn_right_month"));
		assertEquals(SRUHeader.getMonthText(8, App.ENG) + " 2027", text(w, "text_month"));
		// "0_6" is the first row's seventh cell, i = 6 in cell's scan.
		assertEquals("Sunday the 1st sits last in a Monday-first row", "0_6", cell(w, 1));
		assertEquals("Dentist", text(w, "text_memo_" + cell(w, 10) + "_0"));
	}

	@Test
	public void appButtonOpensTheApp() {
		View w = widget(CalendarPV5_5.class, R.layout.widget_lay_5_5);
		// btn_app_gogo must start BaseActivity, which is then built from the widget's intent.
		click(view(w, "btn_app_gogo"));
		BaseActivity app = open(BaseActivity.class);
		assertNotNull(app.getMainWindow());
	}

	@Test
	public void transparencySavedInTheSettingsTurnsTheWidgetBackground() {
		View w = widget(CalendarPV4_4.class, R.layout.widget_lay_4_4);
		// Before any setting is saved, the background is black at alpha 0x7F.
		assertEquals(0x7F000000, ((ColorDrawable) view(w, "layout_main").getBackground()).getColor());

		click(view(w, "btn_app_set"));
		WidgetSetActivity set = open(WidgetSetActivity.class);
		View seek = field(field(set, "m_vSet"), "m_SeekBar");
		long t = SystemClock.uptimeMillis();
		// A touch down at half the bar's width and up at its full width drags the seek bar to its
		// end; after Save, the test expects 100 to be stored and the background to be opaque
		// black.
		seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.getWidth() / 2f, 1, 0));
		seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, seek.getWidth(), 1, 0));
		click(field(field(set, "m_vSet"), "m_btnSave"));

		assertTrue(set.isFinishing());
		assertEquals(100, prefs().getInt("KEY_WIDGET_TRANS", 0));
		assertEquals(0xFF000000, ((ColorDrawable) view(w, "layout_main").getBackground()).getColor());
	}

	@Test
	public void lockHidesTheTitlesAndTheRightCodeUnlocksOnTheSameMonth() {
		// Sets lock code 1234, marks the widget already unlocked, and stores an entry on 10
		// January 2027.
		prefs().edit().putBoolean("KEY_SWIDTH_PW", true).putString("KEY_PASSWORD", "1234").putBoolean("KEY_PW_OK", true)
				.putString("2027_1_10", entry("Dentist", 7)).putInt("KEY_YEAR_SEL", 2027).putInt("KEY_MONTH_SEL", 1).commit();
		View w = widget(CalendarPV4_4.class, R.layout.widget_lay_4_4);
		assertEquals("Dentist", text(w, "text_memo_" + cell(w, 10) + "_0"));

		// btn_lock_go locks the widget: the lock overlay shows, memos go blank, and KEY_PW_OK
		// turns false.
		click(view(w, "btn_lock_go"));
		assertEquals(View.VISIBLE, view(w, "layout_lock").getVisibility());
		assertEquals("", text(w, "text_memo_" + cell(w, 10) + "_0"));
		assertFalse(prefs().getBoolean("KEY_PW_OK", true));

		click(view(w, "btn_lock"));
		WidgetPasswordActivity keypad = open(WidgetPasswordActivity.class);
		// Cancel finishes the keypad without unlocking the widget.
		click(findText(keypad.getWindow().getDecorView(), "Cancel"));
		assertTrue(keypad.isFinishing());
		assertEquals("cancel leaves it locked", View.VISIBLE, view(w, "layout_lock").getVisibility());

		click(view(w, "btn_lock"));
		keypad = open(WidgetPasswordActivity.class);
		View keys = keypad.getWindow().getDecorView();
		for (String digit : "1243".split("")) {
			click(findText(keys, digit));
		}
		assertFalse("a wrong code, with no app running, keeps it shut", keypad.isFinishing());
		click(findText(keys, "Clear"));
		for (String digit : "1234".split("")) {
			click(findText(keys, digit));
		}
		// The right code closes the keypad, sets KEY_PW_OK, and brings the same month back with
		// its memos.
		assertTrue(keypad.isFinishing());
		assertTrue(prefs().getBoolean("KEY_PW_OK", false));
		assertEquals(View.GONE, view(w, "layout_lock").getVisibility());
		assertEquals(SRUHeader.getMonthText(1, App.KOR) + " 2027", text(w, "text_month"));
		assertEquals("Dentist", text(w, "text_memo_" + cell(w, 10) + "_0"));
	}

	/** Places a widget of the provider on the home screen; the view the host shows for it. */
	private static View widget(Class<? extends AppWidgetProvider> provider, int layout) {
		// createWidget gives the provider a widget id with the layout, and getViewFor returns the
		// view the shadow shows for that id, which WidgetHost's updates refresh.
		ShadowAppWidgetManager host = Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		View w = host.getViewFor(host.createWidget(provider, layout));
		// Runs the update work the provider queued so the returned view is filled.
		idle();
		return w;
	}

	/** Taps the row of the day's list that shows the text. */
	private static void clickRow(DailyPopup popup, String text) {
		// findText returns the text view inside the row; the loop climbs parents until it reaches
		// the view with a click listener, which is the row itself.
		View v = findText(field(popup, "m_listView"), text);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		click(v);
	}

	/** Starts the activity the widget asked for, with the intent it sent. */
	private static <T extends Activity> T open(Class<T> type) {
		// Takes the next intent the app sent to start an activity and checks that it names the
		// expected class.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("the widget started no activity", sent);
		assertEquals(type.getName(), sent.getComponent().getClassName());
		T act = Robolectric.buildActivity(type, sent).setup().get();
		idle();
		return act;
	}

	private static View view(View w, String name) {
		// Resolves the id from its resource name in the app's package, so names such as
		// "text_day_0_6" can be built at run time.
		return w.findViewById(w.getResources().getIdentifier(name, "id", w.getContext().getPackageName()));
	}

	private static String text(View w, String name) {
		return ((TextView) view(w, name)).getText().toString();
	}

	/** "row_column" of the grid cell that shows the day. */
	private static String cell(View w, int day) {
		// Scans the 6 x 7 = 42 cells row by row; index i maps to row i / 7 and column i % 7, so i
		// = 9 gives "1_2". The first cell showing the day's number wins.
		for (int i = 0; i < 42; i++) {
			if (text(w, "text_day_" + i / 7 + "_" + i % 7).equals("" + day)) {
				return i / 7 + "_" + i % 7;
			}
		}
		throw new AssertionError("no cell shows day " + day);
	}
}
