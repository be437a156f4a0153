/*
 * Drives the app's main screen through TestUi. Each test seeds the shared preferences, starts the
 * main activity on a fresh process state, reaches inner views by field name, and clicks them; the
 * UI thread is run after each click. The tests cover the month title and a stored entry, the
 * keypad shown at start, the side menu, and the order in which the back key acts.
 */
package com.jaldalor.simcalru;

import static com.jaldalor.simcalru.TestUi.entry;
import static com.jaldalor.simcalru.TestUi.click;
import static com.jaldalor.simcalru.TestUi.field;
import static com.jaldalor.simcalru.TestUi.findText;
import static com.jaldalor.simcalru.TestUi.idle;
import static com.jaldalor.simcalru.TestUi.prefs;
import static com.jaldalor.simcalru.TestUi.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talbetec.BRClass.common.App;
import com.talbetec.app.common.SRUHeader;

import com.talbetec.app.view.LeftMenuView;
import com.talbetec.app.view.MainWindow;
import com.talbetec.app.view.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest
{
	@Test
	public void opensOnTheCurrentMonthWithItsEntries() {
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added to get the month as the stored keys use it.
		int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1;
		// The key is year_month_day with no zero padding, and it is written before start so the
		// first load finds the entry.
		prefs().edit().putString(year + "_" + month + "_10", entry("Dentist", 7)).commit();

		BaseActivity app = start();
		View screen = app.getWindow().getDecorView();
		TextView title = field(field(app.getMainWindow(), "m_vCalendar"), "m_labelYearMonth");
		// The expected title is the month text in App.KOR, a space, then the year.
		assertEquals(SRUHeader.getMonthText(month, App.KOR) + " " + year, title.getText().toString());
		assertNotNull("the entry is drawn in its day", findText(screen, "Dentist"));
	}

	@Test
	public void passwordAtStartCoversTheCalendarUntilTheRightCode() {
		// With the password switch on and code 1234 saved, the keypad covers the calendar from the
		// start.
		prefs().edit().putBoolean("KEY_SWIDTH_PW", true).putString("KEY_PASSWORD", "1234").commit();
		BaseActivity app = start();
		PasswordView keypad = field(app.getMainWindow(), "m_vPassword");
		assertEquals(View.VISIBLE, keypad.getVisibility());

		// "1243".split("") yields the four one-character strings 1, 2, 4 and 3, each clicked as a
		// key.
		for (String digit : "1243".split("")) {
			click(findText(keypad, digit));
		}
		assertEquals("a wrong code keeps it shut", View.VISIBLE, keypad.getVisibility());

		// Clear empties the digits entered so far, so the right code starts from nothing.
		click(findText(keypad, "Clear"));
		for (String digit : "1234".split("")) {
			click(findText(keypad, digit));
		}
		assertEquals(View.GONE, keypad.getVisibility());
	}

	@Test
	public void sideMenuOpensFromTheHeaderAndClosesOnTheBackdrop() {
		MainWindow main = start().getMainWindow();
		LeftMenuView menu = field(main, "m_vLeftMenu");
		click(field(field(main, "m_vCalendar"), "m_btnMenu"));
		assertTrue(menu.isShow());
		// A click on the menu view itself stands for a tap on its backdrop.
		click(menu);
		assertFalse(menu.isShow());
	}

	@Test
	public void backKeyClosesTheTopLayerThenLeavesTheApp() {
		BaseActivity app = start();
		LeftMenuView menu = field(app.getMainWindow(), "m_vLeftMenu");
		click(field(field(app.getMainWindow(), "m_vCalendar"), "m_btnMenu"));

		app.onBackPressed();
		// Lets the menu's closing run before its state is read.
		idle();
		assertFalse(menu.isShow());
		assertFalse(app.isFinishing());

		app.onBackPressed();
		assertTrue(app.isFinishing());
	}
}
