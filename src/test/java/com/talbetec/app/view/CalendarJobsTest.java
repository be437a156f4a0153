/*
 * Drives the real main screen through Robolectric at a phone-sized configuration, reading views by
 * field name through TestUi.field. It checks month paging by swipe and by the move bar, and the
 * January 1930 limit. It also checks the day strip with its entry list, the row layout of full
 * cells, and adding and editing entries from the pen, a day's plus, the options popup and search.
 * Entries are seeded straight into preferences under year_month_day keys made by key, and read
 * back by stored. Expected months are computed from the date read at class load, so December and
 * January wrap into the neighbouring year.
 */
package com.talbetec.app.view;

import static com.jaldalor.simcalru.TestUi.entry;
import static com.jaldalor.simcalru.TestUi.click;
import static com.jaldalor.simcalru.TestUi.clickText;
import static com.jaldalor.simcalru.TestUi.field;
import static com.jaldalor.simcalru.TestUi.findText;
import static com.jaldalor.simcalru.TestUi.idle;
import static com.jaldalor.simcalru.TestUi.prefs;
import static com.jaldalor.simcalru.TestUi.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldalor.simcalru.BaseActivity;
import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.common.App;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUStr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The calendar and entry jobs, run from the screen as their user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalendarJobsTest
{
	/**
	 * Read once when the class loads; every expected month below is derived from YEAR and MONTH.
	 */
	private static final Calendar TODAY = Calendar.getInstance();
	/**
	 * Calendar.MONTH counts January as 0, so one is added to match the app's keys and monthText.
	 */
	private static final int YEAR = TODAY.get(Calendar.YEAR), MONTH = TODAY.get(Calendar.MONTH) + 1;

	private BaseActivity app;
	private MainWindow main;
	private CalendarView cal;

	private void open() {
		app = start();
		main = app.getMainWindow();
		cal = field(main, "m_vCalendar");
	}

	/**
	 * For example, key(2027, 1, 8) gives 2027_1_8, with no zero padding.
	 */
	private static String key(int year, int month, int day) {
		return year + "_" + month + "_" + day;
	}

	/**
	 * The header text the calendar shows for a month: SRUHeader.getMonthText with App.KOR, a
	 * space, then the year.
	 */
	private static String monthText(int year, int month) {
		return SRUHeader.getMonthText(month, App.KOR) + " " + year;
	}

	private String shownMonth() {
		return ((TextView) field(cal, "m_labelYearMonth")).getText().toString();
	}

	/** The number of a day in the month the pager shows: its middle page, the one in view. */
	private static View day(View pager, int day) {
		// day is boxed to an Integer, so only a view whose tag equals that Integer matches.
		View label = ((ViewGroup) pager).getChildAt(1).findViewWithTag(day);
		assertNotNull("day " + day + " is in view", label);
		return label;
	}

	private View day(int day) {
		return day((View) field(cal, "m_pager"), day);
	}

	/** A finger drags across the view from one point to another in small steps, then lifts. */
	private static void swipe(View v, int x0, int y0, int x1, int y1) {
		// All events share one down time; moves follow every 16 ms and the lift comes at 176 ms,
		// so they form one steady gesture.
		long down = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			// Each move covers a further tenth of the distance in integer steps; for x0 300 and x1
			// 60 the x values run 276, 252, and so on down to 60.
			v.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x1, y1, 0));
		// Lets the pager settle before the caller reads the shown month.
		idle();
	}

	private static View listRow(ListView list, int position) {
		// Idles first so the list has laid out its rows; getChildAt counts only rows on screen.
		idle();
		View row = list.getChildAt(position);
		assertNotNull("row " + position + " is shown", row);
		return row;
	}

	@Test
	public void swipingThePagerShowsTheNextAndThePreviousMonth() {
		open();
		View pager = field(cal, "m_pager");
		int w = pager.getWidth(), y = pager.getHeight() / 2;
		// Dragging right to left, from five sixths to one sixth of the width, pages one month
		// forward.
		swipe(pager, w * 5 / 6, y, w / 6, y);
		// December wraps to January of the next year.
		int[] next = MONTH == 12 ? new int[] {YEAR + 1, 1} : new int[] {YEAR, MONTH + 1};
		assertEquals(monthText(next[0], next[1]), shownMonth());

		// Two swipes back go from next month through this month to the previous one.
		swipe(pager, w / 6, y, w * 5 / 6, y);
		swipe(pager, w / 6, y, w * 5 / 6, y);
		int[] pre = MONTH == 1 ? new int[] {YEAR - 1, 12} : new int[] {YEAR, MONTH - 1};
		assertEquals(monthText(pre[0], pre[1]), shownMonth());
	}

	@Test
	public void theVerticalPagerPagesUpAndDown() {
		// Stored before the screen starts, so the calendar comes up in the mode where vertical
		// swipes page months.
		prefs().edit().putInt("KEY_PAGER_ID", 1).commit();
		open();
		View pager = field(cal, "m_pager");
		int x = pager.getWidth() / 2, h = pager.getHeight();
		// Bottom to top pages forward; the swipe after it, top to bottom, goes back.
		swipe(pager, x, h * 5 / 6, x, h / 6);
		int[] next = MONTH == 12 ? new int[] {YEAR + 1, 1} : new int[] {YEAR, MONTH + 1};
		assertEquals(monthText(next[0], next[1]), shownMonth());
		swipe(pager, x, h / 6, x, h * 5 / 6);
		assertEquals(monthText(YEAR, MONTH), shownMonth());
	}

	@Test
	public void theMoveBarStepsMonthsAndYearsAndGoesBackToToday() {
		open();
		MoveCalView bar = field(main, "m_vCalMove");
		// m_btnLeftY steps back a year, then m_btnRight steps forward a month.
		click(field(bar, "m_btnLeftY"));
		assertEquals(monthText(YEAR - 1, MONTH), shownMonth());
		click(field(bar, "m_btnRight"));
		// From December of last year, one month forward lands on January of this year.
		int[] next = MONTH == 12 ? new int[] {YEAR, 1} : new int[] {YEAR - 1, MONTH + 1};
		assertEquals(monthText(next[0], next[1]), shownMonth());
		// One month back undoes the step forward; two years forward then reach next year's same
		// month.
		click(field(bar, "m_btnLeft"));
		click(field(bar, "m_btnRightY"));
		click(field(bar, "m_btnRightY"));
		assertEquals(monthText(YEAR + 1, MONTH), shownMonth());
		click(field(bar, "m_btnToday"));
		assertEquals(monthText(YEAR, MONTH), shownMonth());
	}

	@Test
	public void theCalendarStopsAtJanuary1930() {
		open();
		MoveCalView bar = field(main, "m_vCalMove");
		// Clicks year-back YEAR minus 1929 times, one more than reaching 1930 needs, so the last
		// click presses at the limit.
		for (int year = YEAR; year >= 1930; year--) {
			click(field(bar, "m_btnLeftY"));
		}
		assertEquals(monthText(1930, MONTH), shownMonth());
		// MONTH clicks where MONTH minus 1 reach January, so again the last click presses at the
		// limit.
		for (int month = MONTH; month >= 1; month--) {
			click(field(bar, "m_btnLeft"));
		}
		assertEquals(monthText(1930, 1), shownMonth());

		View pager = field(cal, "m_pager");
		int w = pager.getWidth(), y = pager.getHeight() / 2;
		// At January 1930 a swipe back leaves the month unchanged, while a swipe forward still
		// works.
		swipe(pager, w / 6, y, w * 5 / 6, y);
		assertEquals(monthText(1930, 1), shownMonth());
		swipe(pager, w * 5 / 6, y, w / 6, y);
		assertEquals(monthText(1930, 2), shownMonth());
	}

	@Test
	public void tappingADayOpensItsWeekAndEntriesAndTappingAgainOrBackClosesIt() {
		// Seeded before the screen starts, so the 10th of this month loads with one record.
		prefs().edit().putString(key(YEAR, MONTH, 10), entry("Dentist", 7)).commit();
		open();
		ViewGroup week = field(cal, "m_layoutSelWeek");
		View pager = field(cal, "m_pager");
		ListView list = field(field(cal, "m_vSelBlock"), "m_listView");

		// Tapping a day hides the month pager and shows the week strip with that day's list.
		click(day(10));
		assertEquals(View.VISIBLE, week.getVisibility());
		assertEquals(View.GONE, pager.getVisibility());
		assertEquals("Dentist", ((TextView) field(listRow(list, 0), "labelTitle")).getText().toString());

		// The strip's numbers are labels inside a tappable parent, so the parent is clicked.
		click((View) findText(week, "11").getParent());
		assertEquals("another day of the strip is chosen in place", View.GONE, list.getVisibility());
		// Choosing the 10th again shows its list; tapping the already chosen 10th then closes the
		// strip and brings the pager back.
		click((View) findText(week, "10").getParent());
		assertEquals(View.VISIBLE, list.getVisibility());
		click((View) findText(week, "10").getParent());
		assertEquals(View.GONE, week.getVisibility());
		assertEquals(View.VISIBLE, pager.getVisibility());

		click(day(10));
		// Back closes the open strip rather than finishing the activity.
		app.onBackPressed();
		idle();
		assertEquals(View.GONE, week.getVisibility());
		assertFalse(app.isFinishing());
	}

	@Test
	public void anEntryIsAddedFromThePenWithDateCategoryAndColour() {
		open();
		RegistView form = field(main, "m_vRegist");
		click(field(cal, "m_btnRegist"));
		assertEquals(View.VISIBLE, form.getVisibility());

		// Saving with an empty title shows a dialog holding SRUStr.ID_PLASES_TITLE and leaves the
		// form open.
		click(field(form, "m_btnRegist"));
		assertNotNull("an empty title is refused with its message",
				findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SRUStr.ID_PLASES_TITLE));
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals(View.VISIBLE, form.getVisibility());

		SelectCalView picker = field(main, "m_vSelectCal");
		View pages = field(picker, "m_pager");
		// The start-date label opens the picker; a swipe moves it to next month, where the 15th is
		// picked and confirmed.
		click(field(form, "m_labelDateS"));
		int w = pages.getWidth(), y = pages.getHeight() / 2;
		swipe(pages, w * 5 / 6, y, w / 6, y);
		click(day(pages, 15));
		click(field(picker, "m_btnConfirm"));
		// The picker opens again on next month, and choosing the 20th makes the start the 20th of
		// next month, the key read back below.
		click(field(form, "m_labelDateS"));
		click(day(pages, 20));
		click(field(picker, "m_btnConfirm"));
		assertEquals(View.GONE, picker.getVisibility());

		((TextView) field(form, "m_inputTitle")).setText("Dentist");
		click(field(form, "m_labelCate"));
		clickText(form, SRUStr.ID_CATE_MOIM);
		click(field(form, "m_btnColor"));
		// Picks the third view of the colour picker's vColor array; its code is the one the stored
		// record is checked for.
		click(((View[]) field(field(form, "m_colorPicker"), "vColor"))[2]);
		click(field(form, "m_btnRegist"));

		assertEquals(View.GONE, form.getVisibility());
		int[] next = MONTH == 12 ? new int[] {YEAR + 1, 1} : new int[] {YEAR, MONTH + 1};
		// The record is read back under its new day's key; ';:' separates its fields.
		String saved = prefs().getString(key(next[0], next[1], 20), "");
		assertTrue(saved, saved.contains(";:" + SRUStr.ID_CATE_MOIM + ";:Dentist;:BLACK_NULL;:22741C;:"));
		// The calendar still shows this month, so one step forward brings the new entry into view.
		click(field((MoveCalView) field(main, "m_vCalMove"), "m_btnRight"));
		assertNotNull(findText(cal, "Dentist"));
	}

	@Test
	public void anEntryIsAddedFromAnEmptyDaysPlus() {
		open();
		// Tapping an empty day opens its list, whose m_vAdd opens the form dated to that day.
		click(day(12));
		click(field(field(cal, "m_vSelBlock"), "m_vAdd"));
		RegistView form = field(main, "m_vRegist");
		((TextView) field(form, "m_inputTitle")).setText("Gym");
		click(field(form, "m_btnRegist"));

		// Only the title was set, yet the record lands under the 12th.
		assertTrue(prefs().getString(key(YEAR, MONTH, 12), "").contains(";:Gym;:"));
		ListView list = field(field(cal, "m_vSelBlock"), "m_listView");
		assertEquals("Gym", ((TextView) field(listRow(list, 0), "labelTitle")).getText().toString());

		// With the strip still open on the 12th, the pen also opens the form on that day.
		click(field(cal, "m_btnRegist"));
		TextView date = field(form, "m_labelDateS");
		assertEquals("the pen starts on the open day", CalendarUtils.getTextYMD(YEAR, MONTH, 12), date.getText().toString());
	}

	@Test
	public void anEntryIsEditedFromTheDayListTheOptionsPopupAndASearchHit() {
		// Today's date keeps the seeded record in the month shown at start.
		int day = TODAY.get(Calendar.DAY_OF_MONTH);
		prefs().edit().putString(key(YEAR, MONTH, day), entry("Dentist", 7)).commit();
		open();
		RegistView form = field(main, "m_vRegist");
		ListView list = field(field(cal, "m_vSelBlock"), "m_listView");

		click(day(day));
		// Tapping the listed record opens the form filled with it; saving rewrites that record,
		// keeping its category, colour and id 7.
		click(listRow(list, 0));
		assertEquals("Dentist", ((TextView) field(form, "m_inputTitle")).getText().toString());
		((TextView) field(form, "m_inputTitle")).setText("Doctor");
		click(field(form, "m_btnRegist"));
		assertEquals("BLACK_NULL,Doctor,BLACK_NULL,7", stored(day));
		assertNotNull(findText(cal, "Doctor"));

		// A row's btnShare opens the options popup m_popupKind, whose ID_MODIFY2 opens the same
		// form.
		click(field(listRow(list, 0), "btnShare"));
		clickText(field(main, "m_popupKind"), SRUStr.ID_MODIFY2);
		((TextView) field(form, "m_inputTitle")).setText("Nurse");
		click(field(form, "m_btnRegist"));
		assertEquals("BLACK_NULL,Nurse,BLACK_NULL,7", stored(day));

		// Search is reached from the menu; its first hit is the record, and saving an edit there
		// also updates the search list.
		click(field(cal, "m_btnMenu"));
		clickText(field(main, "m_vLeftMenu"), SRUStr.ID_ALL_SEARCH);
		SearchView search = field(main, "m_vSearch");
		click(listRow((ListView) field(search, "m_listView"), 0));
		((TextView) field(form, "m_inputTitle")).setText("Vet");
		click(field(form, "m_btnRegist"));
		assertEquals("BLACK_NULL,Vet,BLACK_NULL,7", stored(day));
		assertNotNull(findText(search, "Vet"));
	}

	@Test
	public void theSixthRowShowsOnlyWhenADayOfTheMonthFallsInIt() {
		// Four records on one day, joined by tabs as the app stores several records of a day.
		String four = entry("Gym", 1) + "\t" + entry("Vet", 2) + "\t" + entry("Nurse", 3) + "\t" + entry("Dentist", 4);
		// The same four records go on 8 January 2027 and on 10 August 2027.
		prefs().edit().putString(key(2027, 1, 8), four).putString(key(2027, 8, 10), four).commit();
		open();
		// January 2027 fits in five rows, and all four titles show with no '+1' label.
		ViewGroup page = showMonth(2027, 1);
		assertEquals("January 2027 fits in five Monday-first rows", View.GONE, ((View[]) field(page, "m_layoutRow"))[5].getVisibility());
		assertEquals(4, shownTitles(page, "Gym", "Vet", "Nurse", "Dentist"));
		assertEquals(null, findText(page, "+1"));

		// August 2027 needs the sixth row; only three titles fit, and the remaining record is
		// shown as '+1'.
		page = showMonth(2027, 8);
		assertEquals(View.VISIBLE, ((View[]) field(page, "m_layoutRow"))[5].getVisibility());
		assertEquals(3, shownTitles(page, "Gym", "Vet", "Nurse", "Dentist"));
		assertNotNull(findText(page, "+1"));
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp-mdpi")
	public void aTabletCellShowsFiveEntries() {
		String five = entry("Gym", 1) + "\t" + entry("Vet", 2) + "\t" + entry("Nurse", 3) + "\t" + entry("Dentist", 4) + "\t" + entry("Spa", 5);
		prefs().edit().putString(key(2027, 1, 8), five).commit();
		open();
		assertEquals(5, shownTitles(showMonth(2027, 1), "Gym", "Vet", "Nurse", "Dentist", "Spa"));
	}

	/** Steps the move bar from today to a month and gives the page in view. */
	private ViewGroup showMonth(int year, int month) {
		MoveCalView bar = field(main, "m_vCalMove");
		// Starting from today makes the click count the plain month difference.
		click(field(bar, "m_btnToday"));
		// Months are compared as year*12+month: August 2027 is 24332, so from a current 24305 the
		// loop clicks m_btnRight 27 times.
		View step = field(bar, year * 12 + month > YEAR * 12 + MONTH ? "m_btnRight" : "m_btnLeft");
		for (int i = Math.abs(year * 12 + month - YEAR * 12 - MONTH); i > 0; i--) {
			click(step);
		}
		assertEquals(monthText(year, month), shownMonth());
		// Child 1 of the pager is the page in view.
		return (ViewGroup) ((ViewGroup) field(cal, "m_pager")).getChildAt(1);
	}

	/**
	 * Counts how many of titles appear as text under page.
	 */
	private static int shownTitles(View page, String... titles) {
		int shown = 0;
		for (String title : titles) {
			shown += findText(page, title) == null ? 0 : 1;
		}
		return shown;
	}

	/** The first record of the day as the app stored it: its category, title, colour and id. */
	private static String stored(int day) {
		// Only the first tab-separated record is read; the indexes are of its ';:' fields, giving
		// for example BLACK_NULL,Doctor,BLACK_NULL,7.
		String[] f = prefs().getString(key(YEAR, MONTH, day), "").split("\t")[0].split(";:");
		return f[3] + "," + f[4] + "," + f[6] + "," + f[8];
	}
}
