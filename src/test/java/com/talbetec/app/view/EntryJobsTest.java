/*
 * Drives the entry jobs on the real main screen: deleting, moving and sharing a record, cancelling
 * a date change, managing categories from settings and from the form's picker, and searching by
 * date range, category and keyword. Records are seeded into preferences under this month's key
 * prefix plus a day. Each is built by entry as nine ';:' fields with the category at index 3, the
 * title at 4 and the id at 8. Categories live in KEY_CATE_ARR as names each followed by ';:'. The
 * helpers reach views by field name and send taps, drags and finger lifts, idling the main looper
 * so the screen settles before each check.
 */
package com.talbetec.app.view;

import static com.jaldalor.simcalru.TestUi.find;
import static com.jaldalor.simcalru.TestUi.click;
import static com.jaldalor.simcalru.TestUi.clickText;
import static com.jaldalor.simcalru.TestUi.field;
import static com.jaldalor.simcalru.TestUi.findText;
import static com.jaldalor.simcalru.TestUi.idle;
import static com.jaldalor.simcalru.TestUi.prefs;
import static com.jaldalor.simcalru.TestUi.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldalor.simcalru.BaseActivity;
import com.talbetec.app.common.SRUStr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EntryJobsTest
{
	private final Calendar today = Calendar.getInstance();
	/**
	 * The key prefix for this month: the year, an underscore, the 1-based unpadded month and an
	 * underscore; a day number is appended.
	 */
	private final String month = today.get(Calendar.YEAR) + "_" + (today.get(Calendar.MONTH) + 1) + "_";

	@Test
	public void deleteThroughTheOptionsPopup() {
		prefs().edit().putString(month + "10", entry("BLACK_NULL", "Dentist", 7)).commit();
		BaseActivity app = start();
		MainWindow main = app.getMainWindow();
		View screen = app.getWindow().getDecorView();
		openDay(main, 10);
		assertNotNull(findText(screen, "Dentist"));
		View row = rowOf(main, 0);
		click(field(row, "btnShare"));
		// ID_DELETE2 asks in a dialog; after ID_CONFIRM the day's key holds an empty string rather
		// than being removed.
		clickText(field(main, "m_popupKind"), SRUStr.ID_DELETE2);
		clickButton(lastDialog(), SRUStr.ID_CONFIRM);
		assertEquals("", prefs().getString(month + "10", null));
		assertNull(findText(screen, "Dentist"));
	}

	@Test
	public void moveAnEntryByChangingItsDate() {
		prefs().edit().putString(month + "10", entry("BLACK_NULL", "Dentist", 7)).commit();
		BaseActivity app = start();
		MainWindow main = app.getMainWindow();
		openDay(main, 10);
		click(rowOf(main, 0));
		RegistView form = field(main, "m_vRegist");
		// Changing an existing record's start date and saving moves it: the 10th's key is emptied
		// and the record, category kept, goes under the 20th.
		pickDate(main, field(form, "m_labelDateS"), 20);
		click(field(form, "m_btnRegist"));

		assertEquals("", prefs().getString(month + "10", null));
		assertTrue("it keeps having no category", prefs().getString(month + "20", "").contains(";:BLACK_NULL;:Dentist;:"));
		// The strip stays on the 10th, which now lists only the add row.
		View dayList = field(field(main, "m_vCalendar"), "m_vSelBlock");
		assertNull("the old day lists it no more", findText(dayList, "Dentist"));
		assertNotNull(findText(dayList, SRUStr.ID_NEW_ADD));
		openDay(main, 20);
		assertNotNull("the new day lists it", findText(dayList, "Dentist"));
	}

	@Test
	public void aCancelledDateChangeLeavesTheEntryOnItsDay() {
		prefs().edit().putString(month + "10", entry("BLACK_NULL", "Dentist", 7)).commit();
		MainWindow main = start().getMainWindow();
		openDay(main, 10);
		click(rowOf(main, 0));
		RegistView form = field(main, "m_vRegist");
		pickDate(main, field(form, "m_labelDateS"), 20);
		// Cancelling through the form's button and its dialog's ID_CANCEL drops the picked date,
		// so reopening shows the 10th in dd.MM.yyyy form.
		click(field(form, "m_btnCancel"));
		clickButton(lastDialog(), SRUStr.ID_CANCEL);

		click(rowOf(main, 0));
		TextView date = field(form, "m_labelDateS");
		assertEquals(String.format("10.%02d.%d", today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR)), date.getText().toString());
		// The dropped change doesn't block a later one, which moves the record as before.
		pickDate(main, date, 20);
		click(field(form, "m_btnRegist"));
		assertEquals("", prefs().getString(month + "10", null));
		assertTrue(prefs().getString(month + "20", "").contains(";:Dentist;:"));
	}

	@Test
	public void shareAnEntryThroughTheChooser() {
		prefs().edit().putString(month + "10", entry("BLACK_NULL", "Dentist", 7)).commit();
		BaseActivity app = start();
		MainWindow main = app.getMainWindow();
		openDay(main, 10);
		click(field(rowOf(main, 0), "btnShare"));
		clickText(field(main, "m_popupKind"), SRUStr.ID_SHARE2);
		clickButton(lastDialog(), SRUStr.ID_SHARE);

		// Robolectric records the started intent instead of launching it; the chooser carries the
		// ACTION_SEND intent in EXTRA_INTENT.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the yyyy-MM-dd date, the app name and share label, ' : ', a newline,
		// then the title.
		assertEquals(String.format("%d-%02d-10 %s %s : \nDentist", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
				SRUStr.ID_APPNAME, SRUStr.ID_SHARE), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void manageCategoriesFromSettings() {
		// Two categories, each name ended by ';:'.
		prefs().edit().putString("KEY_CATE_ARR", "Work;:Home;:").commit();
		BaseActivity app = start();
		MainWindow main = app.getMainWindow();
		click(field(field(main, "m_vCalendar"), "m_btnMenu"));
		clickText(field(main, "m_vLeftMenu"), SRUStr.ID_SETTINGS);
		clickRow(findText(field(main, "m_vSettings"), SRUStr.ID_SET_CATEGORY));
		AddKindPopup popup = field(main, "m_popupAddKind");
		View dialog = field(field(popup, "m_popup"), "m_layoutRoot");

		// A new category is listed first.
		addCategory(popup, "Gym");
		assertEquals(Arrays.asList("Gym", "Work", "Home"), texts(field(popup, "m_listView")));
		// m_btnDel puts the rows in delete mode; a row's delete button acts on the finger lifting,
		// so only an up event is sent, then the dialog confirms.
		click(field(popup, "m_btnDel"));
		touchUp(deleteButton(popup, "Work"));
		clickButton(lastDialog(), SRUStr.ID_CONFIRM);
		// Dragging Home onto Gym's place reorders the rows; only the dialog's ID_SAVE writes the
		// new order to KEY_CATE_ARR.
		drag(field(popup, "m_listView"), findText(dialog, "Home"), findText(dialog, "Gym"));
		assertEquals(Arrays.asList("Home", "Gym"), texts(field(popup, "m_listView")));
		clickButton(dialog, SRUStr.ID_SAVE);
		assertEquals("Home;:Gym;:", prefs().getString("KEY_CATE_ARR", null));

		RegistView form = field(main, "m_vRegist");
		click(field(field(main, "m_vCalendar"), "m_btnRegist"));
		click(field(form, "m_labelCate"));
		// The form's category picker shows the saved list; search's picker, below, lists ID_ALL
		// before it.
		assertEquals(Arrays.asList("Home", "Gym"), texts(field(field(form, "m_catePicker"), "layoutCate")));
		// Two back presses and an idle before the menu is used again.
		app.onBackPressed();
		app.onBackPressed();
		idle();
		click(field(field(main, "m_vCalendar"), "m_btnMenu"));
		clickText(field(main, "m_vLeftMenu"), SRUStr.ID_ALL_SEARCH);
		SearchView search = field(main, "m_vSearch");
		click(field(search, "m_btnCategory"));
		assertEquals(Arrays.asList(SRUStr.ID_ALL, "Home", "Gym"), texts(field(field(search, "m_catePicker"), "layoutCate")));
	}

	@Test
	public void categoryRulesAndTheFormsAddButton() {
		// A single category, so deleting it must be refused.
		prefs().edit().putString("KEY_CATE_ARR", "Work;:").commit();
		MainWindow main = start().getMainWindow();
		RegistView form = field(main, "m_vRegist");
		click(field(field(main, "m_vCalendar"), "m_btnRegist"));
		click(field(form, "m_labelCate"));
		View picker = field(form, "m_catePicker");
		// btnCateAdd in the form's picker opens the same AddKindPopup that settings uses.
		click(field(picker, "btnCateAdd"));
		AddKindPopup popup = field(main, "m_popupAddKind");

		click(field(popup, "m_btnDel"));
		touchUp(deleteButton(popup, "Work"));
		// Refusals appear in m_popupMSG: ID_MSG6 for deleting the only category, ID_MSG8 for a
		// name already listed.
		View message = field(field(popup, "m_popupMSG"), "m_layoutRoot");
		assertNotNull("the last one stays", findText(message, SRUStr.get(SRUStr.ID_MSG6)));
		clickButton(message, SRUStr.ID_OK);

		addCategory(popup, "Work");
		assertNotNull("a duplicate is refused", findText(message, SRUStr.get(SRUStr.ID_MSG8)));
		clickButton(message, SRUStr.ID_OK);
		addCategory(popup, "Gym");
		clickButton(field(field(popup, "m_popup"), "m_layoutRoot"), SRUStr.ID_SAVE);
		assertEquals("Gym;:Work;:", prefs().getString("KEY_CATE_ARR", null));
		// The picker that was already open shows the saved list without being reopened.
		assertEquals("the open picker offers the new list", Arrays.asList("Gym", "Work"), texts(field(picker, "layoutCate")));
	}

	@Test
	public void searchBetweenTwoDatesByCategoryAndKeywordThenEditAHit() {
		// Only the 5th's record matches days 3 to 15, category Work and keyword Dent: Gym lacks
		// the keyword, Dental floss is Home, and the 20th is out of range.
		prefs().edit().putString("KEY_CATE_ARR", "Work;:Home;:")
				.putString(month + "5", entry("Work", "Dentist", 1))
				.putString(month + "8", entry("Work", "Gym", 2) + "\t" + entry("Home", "Dental floss", 3))
				.putString(month + "20", entry("Work", "Dentist again", 4)).commit();
		BaseActivity app = start();
		MainWindow main = app.getMainWindow();
		click(field(field(main, "m_vCalendar"), "m_btnMenu"));
		clickText(field(main, "m_vLeftMenu"), SRUStr.ID_ALL_SEARCH);
		SearchView search = field(main, "m_vSearch");
		pickDate(main, field(search, "m_btnCalStart"), 3);
		pickDate(main, field(search, "m_btnCalEnd"), 15);
		click(field(search, "m_btnCategory"));
		clickText(field(search, "m_catePicker"), "Work");
		EditText keyword = field(search, "m_inputSearch");
		keyword.setText("Dent");
		click(field(search, "m_btnSearch"));

		View hits = field(search, "m_listView");
		// A hit shows its category, its title, and its date as dd . MM . yyyy.
		assertEquals(Arrays.asList("Work", "Dentist", String.format("05 . %02d . %d", today.get(Calendar.MONTH) + 1,
				today.get(Calendar.YEAR))), texts(hits));
		// Tapping the hit opens the form; saving updates both the hit list and the stored record.
		click(((ViewGroup) hits).getChildAt(0));
		RegistView form = field(main, "m_vRegist");
		assertEquals(View.VISIBLE, form.getVisibility());
		EditText title = field(form, "m_inputTitle");
		assertEquals("Dentist", title.getText().toString());
		title.setText("Dentist at 9");
		click(field(form, "m_btnRegist"));
		assertNotNull("the list shows the edit", findText(hits, "Dentist at 9"));
		assertTrue(prefs().getString(month + "5", "").contains(";:Dentist at 9;:"));
	}

	@Test
	public void pickingSearchDatesLeavesTheStoredRangeAlone() {
		// A stored search range from the 10th to the 20th, and a record on the 10th.
		prefs().edit().putString("KEY_START_DATE", month + "10").putString("KEY_END_DATE", month + "20")
				.putString(month + "10", entry("BLACK_NULL", "Dentist", 7)).commit();
		BaseActivity app = start();
		MainWindow main = app.getMainWindow();
		click(field(field(main, "m_vCalendar"), "m_btnMenu"));
		clickText(field(main, "m_vLeftMenu"), SRUStr.ID_ALL_SEARCH);
		SearchView search = field(main, "m_vSearch");
		// An end date is picked in search and then cancelled.
		pickDate(main, field(search, "m_btnCalEnd"), 5);
		click(field(search, "m_btnCancel"));

		RegistView form = field(main, "m_vRegist");
		click(field(field(main, "m_vCalendar"), "m_btnRegist"));
		// Saving a record on the 7th, before the stored start, moves KEY_START_DATE to the 7th;
		// the cancelled search pick plays no part in that.
		pickDate(main, field(form, "m_labelDateS"), 7);
		((EditText) field(form, "m_inputTitle")).setText("Early");
		click(field(form, "m_btnRegist"));
		assertEquals(month + "7", prefs().getString("KEY_START_DATE", null));
	}

	/**
	 * The fields at indexes 0 to 2 and 5 to 6 are BLACK_NULL and the one at 7 is 0.
	 */
	private static String entry(String category, String title, int id) {
		return "BLACK_NULL;:BLACK_NULL;:BLACK_NULL;:" + category + ";:" + title + ";:BLACK_NULL;:BLACK_NULL;:0;:" + id;
	}

	/** Taps button, which opens the date picker, then the day of the shown month and Confirm. */
	private static void pickDate(MainWindow main, View button, int day) {
		click(button);
		SelectCalView picker = field(main, "m_vSelectCal");
		// shownDay finds the day on the picker's current page.
		click(shownDay(picker, day));
		click(field(picker, "m_btnConfirm"));
	}

	private static void addCategory(AddKindPopup popup, String name) {
		click(field(popup, "m_btnAdd"));
		EditText input = field(popup, "m_inputPopup");
		input.setText(name);
		// The input popup's ID_SAVE adds the name; a refused name brings up the message popup
		// instead.
		clickButton(field(field(popup, "m_popupInput"), "m_layoutRoot"), SRUStr.ID_SAVE);
	}

	/** The texts of the shown labels under root that have any, in order. */
	private static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		// A label counts only when shown and not empty; groups are walked depth first, so rows
		// come out top to bottom.
		if (root instanceof TextView && root.isShown() && ((TextView) root).length() > 0) {
			out.add(((TextView) root).getText().toString());
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return out;
	}

	/** The delete button of the category row named name; it acts when the finger lifts. */
	private static View deleteButton(AddKindPopup popup, String name) {
		// The row is the label's parent, and its btnDel field is read.
		return field(findText(field(popup, "m_listView"), name).getParent(), "btnDel");
	}

	private static void touchUp(View v) {
		// A lone ACTION_UP at time 0, the event the delete button acts on.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	/** A long press on from, then a move onto to and a lift, as a finger drags a row. */
	private static void drag(View list, View from, View to) {
		float x = list.getWidth() / 2f;
		// The 900 ms gap between down and move in the event times stands for the long press that
		// starts the drag.
		float y0 = centreY(list, from), y1 = centreY(list, to);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y0, 0));
		idle();
		list.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_MOVE, x, y1, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y1, 0));
		idle();
	}

	private static float centreY(View list, View v) {
		int[] a = new int[2], b = new int[2];
		list.getLocationInWindow(a);
		v.getLocationInWindow(b);
		// The centre's y relative to the list: a list at 200 and a row at 320 with height 80 gives
		// 160.
		return b[1] - a[1] + v.getHeight() / 2f;
	}

	/** Taps the view that takes the taps for label, the label or the nearest row above it. */
	private static void clickRow(View label) {
		View v = label;
		// The label's own listener is checked first, then each parent in turn.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		click(v);
	}

	private static void openDay(MainWindow main, int day) {
		click(shownDay(field(main, "m_vCalendar"), day));
	}

	private static View shownDay(View calendar, int day) {
		// The calendar keeps its pages in m_arrCalView and the index of the one in view in
		// m_nViewIndex.
		Object[] pages = field(calendar, "m_arrCalView");
		int index = field(calendar, "m_nViewIndex");
		return withTag((View) pages[index], day);
	}

	private static View rowOf(MainWindow main, int position) {
		Object block = field(field(main, "m_vCalendar"), "m_vSelBlock");
		ViewGroup list = field(block, "m_listView");
		// position counts rows on screen; getChildAt gives null past the last one.
		return list.getChildAt(position);
	}

	private static View withTag(View root, Object tag) {
		// Matches by equals on the tag, so an Integer day finds only Integer tags.
		return find(root, v -> tag.equals(v.getTag()));
	}

	/** The window of the popup shown last that has no parent view of its own. */
	private static View lastDialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Taps the button with this caption under root. */
	private static void clickButton(View root, String text) {
		View b = button(root, text);
		assertNotNull("no button " + text, b);
		click(b);
	}

	private static View button(View root, String text) {
		// Matches only Button instances whose caption equals text exactly.
		return find(root, v -> v instanceof Button && text.equals(((Button) v).getText().toString()));
	}
}
