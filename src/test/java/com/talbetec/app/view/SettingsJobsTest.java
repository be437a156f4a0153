/*
 * Robolectric tests that drive the settings screen the way a user would and then check the stored
 * preferences and the calendar that is rebuilt afterwards. Each test opens the left menu, taps a
 * settings row, clicks dialog buttons by their text and reaches private views through
 * TestUi.field. The tests share three things: the preferences, the external storage root that
 * storage() wipes, and App.getMainActivity(). After a restart, App.getMainActivity() returns a new
 * activity, so a test compares it with the one it started and then reads the new window.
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
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldalor.simcalru.BaseActivity;
import com.jaldalor.simcalru.TestUi;
import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.calutil.SunDay;
import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.common.BRStr;
import com.talbetec.BRClass.control.BRCheckButton;
import com.talbetec.BRClass.control.BRSwitch;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUStr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest
{
	/**
	 * Read once when the class loads, so every test builds its day keys and expected titles from
	 * the same year and month.
	 */
	private static final Calendar TODAY = Calendar.getInstance();
	/**
	 * Calendar.MONTH counts from zero, so the + 1 matches the app's keys: a Calendar.MONTH of 2
	 * (March) gives MONTH 3 and keys such as YEAR_3_10.
	 */
	private static final int YEAR = TODAY.get(Calendar.YEAR), MONTH = TODAY.get(Calendar.MONTH) + 1;

	@Test
	public void languageChangesTheTextsAfterTheRestart() {
		BaseActivity app = start();
		SettingsView settings = openSettings(app);
		tapRow(settings, SRUStr.ID_SET_LANGUAGE);
		// The first language check button is the one this test expects to store App.ENG.
		click(TestUi.<BRCheckButton[]>field(settings, "m_checkLanguage")[0]);
		clickText(dialog(), BRStr.ID_CONFIRM);

		// Confirming the language restarts the main activity, so the activity App now holds must
		// differ from the one that was started.
		BaseActivity restarted = (BaseActivity) App.getMainActivity();
		assertNotSame(app, restarted);
		assertEquals(App.ENG, prefs().getInt("KEY_LANGUAGE", -1));
		TextView title = field(field(restarted.getMainWindow(), "m_vCalendar"), "m_labelYearMonth");
		// The calendar title is expected as the English month text, then a space, then the year.
		assertEquals(SRUHeader.getMonthText(MONTH, App.ENG) + " " + YEAR, title.getText().toString());
		assertEquals("Settings", TestUi.<TextView>field(openSettings(restarted), "m_labelTitle").getText().toString());
	}

	@Test
	public void themeGrayIsAppliedAfterTheRestart() {
		SettingsView settings = openSettings(start());
		tapRow(settings, SRUStr.ID_SEL_THEME);
		click(field(settings, "m_checkGray"));
		clickText(dialog(), BRStr.ID_CONFIRM);

		// The gray theme is stored as 2 in THEME_COLOR.
		assertEquals(2, prefs().getInt("THEME_COLOR", -1));
		BaseActivity restarted = (BaseActivity) App.getMainActivity();
		View left = field(field(restarted.getMainWindow(), "m_vCalMove"), "m_btnLeft");
		// The gray theme shows in the drawable that backs the move bar's left arrow.
		assertEquals(com.jaldalor.simcalru.R.drawable.arrow_left_g2, shadowOf(left.getBackground()).getCreatedFromResId());
		assertNotNull(findText(openSettings(restarted), SRUStr.ID_TM_GRAY));
	}

	@Test
	public void passwordSwitchSetsANewCodeTwiceAndClearsIt() {
		BaseActivity app = start();
		SettingsView settings = openSettings(app);
		tapRow(settings, SRUStr.ID_SET_PW_DATA);
		PasswordView keypad = field(app.getMainWindow(), "m_vPassword");

		// Turning the switch on opens the keypad: the first code typed is the new code and the
		// second one confirms it.
		toggle(field(settings, "m_switchPW"));
		assertEquals(View.VISIBLE, keypad.getVisibility());
		type(keypad, "1357");
		type(keypad, "1358");
		// A confirmation that differs keeps the keypad open. After Clear, typing 1357 once more
		// closes it, so the first code must still be held and only the confirmation is asked for
		// again.
		assertEquals("a confirmation that differs is refused", View.VISIBLE, keypad.getVisibility());
		click(findText(keypad, "Clear"));
		type(keypad, "1357");
		assertEquals(View.GONE, keypad.getVisibility());
		assertEquals("1357", prefs().getString("KEY_PASSWORD", ""));
		assertTrue(prefs().getBoolean("KEY_SWIDTH_PW", false));
		assertTrue(TestUi.<View>field(settings, "m_btnModiPW").isEnabled());

		// Turning the switch off stores an empty code. The "x" default shows that the key holds an
		// empty string rather than being absent.
		toggle(field(settings, "m_switchPW"));
		assertEquals("", prefs().getString("KEY_PASSWORD", "x"));
		assertFalse(prefs().getBoolean("KEY_SWIDTH_PW", true));

		toggle(field(settings, "m_switchPW"));
		// Cancelling the new-code entry hides the keypad, leaves the switch off and leaves the
		// stored flag false.
		click(findText(keypad, "Cancel"));
		assertEquals(View.GONE, keypad.getVisibility());
		assertFalse("a cancelled code leaves the switch off", TestUi.<BRSwitch>field(settings, "m_switchPW").isSwitch());
		assertFalse(prefs().getBoolean("KEY_SWIDTH_PW", true));
	}

	@Test
	public void passwordChangeChecksTheOldCodeFirst() {
		// With the lock preset, start() shows the keypad, and typing 1234 unlocks the app before
		// settings is reached.
		prefs().edit().putBoolean("KEY_SWIDTH_PW", true).putString("KEY_PASSWORD", "1234").commit();
		BaseActivity app = start();
		PasswordView keypad = field(app.getMainWindow(), "m_vPassword");
		type(keypad, "1234");
		SettingsView settings = openSettings(app);
		tapRow(settings, SRUStr.ID_SET_PW_DATA);

		click(field(settings, "m_btnModiPW"));
		// The change first asks for the old code. A wrong one shows the MSG12 toast and leaves the
		// MSG13 title on the keypad. After Clear, the right old code is followed by the new code
		// twice.
		type(keypad, "4321");
		assertEquals(SRUStr.get(SRUStr.ID_MSG12), ShadowToast.getTextOfLatestToast());
		assertEquals(SRUStr.get(SRUStr.ID_MSG13), TestUi.<TextView>field(keypad, "m_lblTitle").getText().toString());
		click(findText(keypad, "Clear"));
		type(keypad, "1234");
		type(keypad, "8642");
		type(keypad, "8642");
		assertEquals(View.GONE, keypad.getVisibility());
		assertEquals("8642", prefs().getString("KEY_PASSWORD", ""));
	}

	@Test
	public void backupByMailWritesTheFileAndSharesItsUri() throws Exception {
		// The storage is reset before start() so that the backup folder is created under a fresh
		// root.
		File folder = storage();
		BaseActivity app = start();
		openBackupPage(app, true);
		tapRow(field(app.getMainWindow(), "m_vSettings"), SRUStr.ID_BACKUP);
		clickText(dialog(), SRUStr.ID_EMAIL);

		File backup = onlyBackup(folder);
		// getNextStartedActivity removes the intent it returns, so the later null check sees only
		// intents started after this one.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared URI is the file provider authority, the backup path and the file's own name.
		assertEquals(Uri.parse("content://com.jaldalor.simcalru.fileprovider/backup/" + backup.getName()),
				send.getParcelableExtra(Intent.EXTRA_STREAM));

		delete(backup.getParentFile());
		// An empty file is written where the backup folder was, so the folder can't be created
		// again. The second backup then fails with the MSG27 toast and starts no activity.
		Files.write(backup.getParentFile().toPath(), new byte[0]);
		tapRow(field(app.getMainWindow(), "m_vSettings"), SRUStr.ID_BACKUP);
		clickText(dialog(), SRUStr.ID_EMAIL);
		assertEquals("a backup that can't be written is not shared", SRUStr.get(SRUStr.ID_MSG27), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void backupToStorageWritesTheFileAndShowsItsPath() {
		File folder = storage();
		// The entry on the 10th, with the start and end dates set to that same day, is the data
		// this backup is expected to contain.
		prefs().edit().putString(YEAR + "_" + MONTH + "_10", entry("Dentist", 7))
				.putString("KEY_START_DATE", YEAR + "_" + MONTH + "_10").putString("KEY_END_DATE", YEAR + "_" + MONTH + "_10").commit();
		BaseActivity app = start();
		openBackupPage(app, true);
		tapRow(field(app.getMainWindow(), "m_vSettings"), SRUStr.ID_BACKUP);
		clickText(dialog(), SRUStr.ID_MEMORY);

		File backup = onlyBackup(folder);
		assertTrue(backup.getName().startsWith("backup_calendar_"));
		assertNotNull(findText(dialog(), SRUStr.get(SRUStr.ID_MSG26) + backup.getAbsolutePath()));
		// The file holds hex text. Once it is decoded, each saved day appears as its key, then
		// >>>, then the entry.
		String saved = SRUDataCtrl.hexToString(new String(read(backup)));
		assertTrue(saved.contains(YEAR + "_" + MONTH + "_10>>>" + entry("Dentist", 7)));
	}

	@Test
	public void restoreFromAScannedBackupBringsItsDataBackAfterTheRestart() {
		File root = storage();
		// The file is placed under Download, where the scan is expected to find it.
		writeBackup(new File(root, "Download/saved.gyo"));
		BaseActivity app = startWithOldEntry();
		openBackupPage(app, true);
		tapRow(field(app.getMainWindow(), "m_vSettings"), SRUStr.ID_RESTORE);
		clickText(dialog(), SRUStr.ID_SEARCH_EX);

		// The scan lists the full path of each found file. The test picks that path, confirms
		// twice and accepts the final message.
		clickText(dialog(), new File(root, "Download/saved.gyo").getAbsolutePath());
		clickText(dialog(), BRStr.ID_CONFIRM);
		clickText(dialog(), BRStr.ID_CONFIRM);
		clickText(dialog(), BRStr.ID_OK);
		assertRestored(app);
	}

	@Test
	public void restoreFromABrowsedBackupRefusesOtherFiles() throws Exception {
		File root = storage();
		writeBackup(new File(root, "saved.gyo"));
		// A second file that lacks the .gyo ending is placed in the browsed folder.
		Files.write(new File(root, "notes.txt").toPath(), "x".getBytes());
		BaseActivity app = startWithOldEntry();
		openBackupPage(app, true);
		tapRow(field(app.getMainWindow(), "m_vSettings"), SRUStr.ID_RESTORE);
		clickText(dialog(), SRUStr.ID_DIRECT);

		// Each listed file has a button child named btn. Picking a file that isn't .gyo shows the
		// MSG32 toast and leaves the list open.
		click(field(findText(dialog(), "notes.txt").getParent(), "btn"));
		assertEquals(SRUStr.get(SRUStr.ID_MSG32), ShadowToast.getTextOfLatestToast());
		click(field(findText(dialog(), "saved.gyo").getParent(), "btn"));
		clickText(dialog(), BRStr.ID_CONFIRM);
		clickText(dialog(), BRStr.ID_OK);
		assertRestored(app);
	}

	@Test
	public void restoreFromAnEmptyBackupKeepsTheData() throws Exception {
		File root = storage();
		Files.write(new File(root, "empty.gyo").toPath(), new byte[0]);
		BaseActivity app = startWithOldEntry();
		openBackupPage(app, true);
		tapRow(field(app.getMainWindow(), "m_vSettings"), SRUStr.ID_RESTORE);
		clickText(dialog(), SRUStr.ID_DIRECT);

		// An empty .gyo file goes through the same confirm and OK steps, yet the old entry still
		// shows on the page of the current main activity.
		click(field(findText(dialog(), "empty.gyo").getParent(), "btn"));
		clickText(dialog(), BRStr.ID_CONFIRM);
		clickText(dialog(), BRStr.ID_OK);
		assertNotNull(findText(currentPage((BaseActivity) App.getMainActivity()), "Old"));
	}

	@Test
	public void refusedStoragePermissionClosesTheBackupPage() {
		storage();
		BaseActivity app = start();
		SettingsView settings = openBackupPage(app, false);
		// Without the grant, opening the backup page requests WRITE_EXTERNAL_STORAGE and still
		// shows the sub page until the answer arrives.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(View.VISIBLE, TestUi.<View>field(settings, "m_layoutSub").getVisibility());

		// A denied answer hides the sub page and shows the main settings list again.
		app.onRequestPermissionsResult(SRUHeader.PERMISSION_CODE, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals(View.GONE, TestUi.<View>field(settings, "m_layoutSub").getVisibility());
		assertEquals(View.VISIBLE, TestUi.<View>field(settings, "m_layoutMain").getVisibility());
	}

	@Test
	public void holidaysAreShownOrHiddenInTheCalendar() {
		BaseActivity app = start();
		// Holidays are hidden by default, so the holiday tag is absent before the setting changes.
		String tag = goToAMonthWithHolidays(app);
		assertNull(findText(currentPage(app), tag));

		SettingsView settings = openSettings(app);
		tapRow(settings, SRUStr.ID_VIEW_EVENT);
		// Check button 0 shows holidays and is stored as 0. Check button 1 hides them again.
		click(TestUi.<BRCheckButton[]>field(settings, "m_checkSpecial")[0]);
		closeSettings(settings);
		assertEquals(0, prefs().getInt("KEY_VIEW_SPECIAL", -1));
		assertNotNull(findText(currentPage(app), tag));

		// openSettings returns the same m_vSettings view, so the settings variable still points at
		// the open screen.
		tapRow(openSettings(app), SRUStr.ID_VIEW_EVENT);
		click(TestUi.<BRCheckButton[]>field(settings, "m_checkSpecial")[1]);
		closeSettings(settings);
		assertNull(findText(currentPage(app), tag));
	}

	@Test
	public void weekStartMovesTheHeaderAndTheGrid() {
		BaseActivity app = start();
		// The week starts on Monday by default.
		assertEquals(SRUStr.ID_MON, weekTitle(app, 0));
		// After the switch to Sunday, the test expects day 1 in cell startWeek − 1: a startWeek of
		// 4 puts "1" in m_arrVDay[3].
		int first = CalendarUtils.getMonthData(YEAR, MONTH).startWeek;

		SettingsView settings = openSettings(app);
		tapRow(settings, SRUStr.ID_START_WEEK);
		click(TestUi.<BRCheckButton[]>field(settings, "m_checkStartWeek")[0]);
		closeSettings(settings);
		assertEquals(0, prefs().getInt("KEY_START_WEEK", -1));
		assertEquals(SRUStr.ID_SUN, weekTitle(app, 0));
		Object[] days = field(currentPage(app), "m_arrVDay");
		assertEquals("1", TestUi.<TextView>field(days[first - 1], "labelDay").getText().toString());
	}

	@Test
	public void fontSizeSetsHowManyEntryLinesACellHoldsAfterTheRestart() {
		StringBuilder day = new StringBuilder();
		// Five entries, E1 to E5, are joined by tabs into the value of one day, the 10th.
		for (int i = 1; i <= 5; i++) {
			day.append(i > 1 ? "\t" : "").append(entry("E" + i, i));
		}
		prefs().edit().putString(YEAR + "_" + MONTH + "_10", day.toString()).commit();
		BaseActivity app = start();
		// The number of entries shown at the default font size is the baseline for the comparison.
		int lines = entryLines(currentPage(app));

		SettingsView settings = openSettings(app);
		tapRow(settings, SRUStr.ID_FONT_SIZE_SET);
		// Check button 4 is the largest size and is stored as 4. The rebuilt calendar must show
		// one entry line fewer than before.
		click(TestUi.<BRCheckButton[]>field(settings, "m_checkFont")[4]);
		clickText(dialog(), BRStr.ID_CONFIRM);

		assertEquals(4, prefs().getInt("KEY_FONT_SIZE", -1));
		assertEquals("one line fewer at the largest size", lines - 1, entryLines(currentPage((BaseActivity) App.getMainActivity())));
	}

	/**
	 * Counts how many of the labels E1 to E5 can be found on the page, giving a result from 0 to
	 * 5.
	 */
	private static int entryLines(View page) {
		int lines = 0;
		for (int i = 1; i <= 5; i++) {
			lines += findText(page, "E" + i) != null ? 1 : 0;
		}
		return lines;
	}

	@Test
	public void rateOpensTheStorePage() {
		tapRow(openSettings(start()), SRUStr.ID_REPLAY_LINK);
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.jaldalor.simcalru"), market.getData());
	}

	@Test
	public void shareSendsTheAppLinkThroughAChooser() {
		// The share row sends text through a chooser, and that text ends with the store link.
		tapRow(openSettings(start()), SRUStr.ID_FREND_LINK);
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.jaldalor.simcalru"));
	}

	/**
	 * Opens settings through the calendar's menu button and the left menu's Settings item, then
	 * returns the settings view held by the main window.
	 */
	private static SettingsView openSettings(BaseActivity app) {
		MainWindow main = app.getMainWindow();
		click(field(field(main, "m_vCalendar"), "m_btnMenu"));
		clickText(field(main, "m_vLeftMenu"), SRUStr.ID_SETTINGS);
		return field(main, "m_vSettings");
	}

	/**
	 * Taps back twice, once for each level that openSettings and tapRow opened.
	 */
	private static void closeSettings(SettingsView settings) {
		click(field(settings, "m_btnBack"));
		click(field(settings, "m_btnBack"));
	}

	/** Taps the settings row that carries the title (the row, not its label, takes the tap). */
	private static void tapRow(View root, String title) {
		TextView label = findText(root, title);
		// The failure message names the title that wasn't found.
		assertNotNull("no row " + title, label);
		click((View) label.getParent());
	}

	private static SettingsView openBackupPage(BaseActivity app, boolean granted) {
		// Granting before the page opens means no permission request is made. With false, the page
		// must ask for the permission.
		if (granted) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		SettingsView settings = openSettings(app);
		tapRow(settings, SRUStr.ID_BACKUP_RESTORE);
		return settings;
	}

	private static View dialog() {
		// Always reads the newest dialog, so each step after a click acts on the dialog that click
		// opened.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	private static void toggle(BRSwitch sw) {
		// The switch reacts to a touch on its thumb, so a down event and an up event at (1, 1) are
		// sent to the thumb. idle() then runs the pending main-looper tasks.
		View thumb = field(sw, "m_btnSwitch");
		thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	private static void type(PasswordView keypad, String code) {
		// split("") gives one string per character, so "1357" taps the keys 1, 3, 5 and 7 in that
		// order.
		for (String digit : code.split("")) {
			click(findText(keypad, digit));
		}
	}

	private static View currentPage(BaseActivity app) {
		// The calendar keeps several page views, and m_nViewIndex selects the one on screen.
		Object calendar = field(app.getMainWindow(), "m_vCalendar");
		Object[] pages = field(calendar, "m_arrCalView");
		int index = field(calendar, "m_nViewIndex");
		return (View) pages[index];
	}

	private static String weekTitle(BaseActivity app, int column) {
		Object[] titles = field(currentPage(app), "m_arrWeek");
		return ((TextView) titles[column]).getText().toString();
	}

	/** Steps back with the move bar to a month of 2017, the one year the holiday table fills. */
	private static String goToAMonthWithHolidays(BaseActivity app) {
		Object calendar = field(app.getMainWindow(), "m_vCalendar");
		Object move = field(app.getMainWindow(), "m_vCalMove");
		// Steps back a year at a time while the shown year is later than 2017.
		while (TestUi.<Integer>field(calendar, "m_curYear") > 2017) {
			click(field(move, "m_btnLeftY"));
		}
		for (int i = 0; i < 12; i++) {
			// Checks the shown month, returns the first tag of its first tagged day, and otherwise
			// steps back one month. The test fails after twelve months without a tag.
			for (SunDay day : CalendarUtils.getMonthData(2017, field(calendar, "m_curMonth")).arrDay) {
				if (day.nTagCnt > 0) {
					return day.tag[0];
				}
			}
			click(field(move, "m_btnLeft"));
		}
		throw new AssertionError("no holiday in 2017");
	}

	/**
	 * The external storage of this test, set to the root that SRUHeader.BACKUPFOLDER_PATH was
	 * computed from when the class was first loaded, as on a device where that root is fixed.
	 */
	private static File storage() {
		// The root is the parent of the backup path. It is wiped and created again so that each
		// test starts with empty storage.
		File root = new File(SRUHeader.BACKUPFOLDER_PATH).getParentFile();
		delete(root);
		root.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
		// Checks that the backup path equals the new storage root plus CalendarSimple.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "CalendarSimple").getAbsolutePath(), SRUHeader.BACKUPFOLDER_PATH);
		return root;
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path, so the recursion stops there
		// and only delete() runs.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	private static File onlyBackup(File root) {
		// The backup folder must hold exactly one file, and that file must end with .gyo.
		File[] files = new File(root, "CalendarSimple").listFiles();
		assertNotNull("no backup folder", files);
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".gyo"));
		return files[0];
	}

	private static byte[] read(File file) {
		try {
			// A read failure becomes an AssertionError, which fails the test.
			return Files.readAllBytes(file.toPath());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** A backup in the app's own hex format: password 4321 on, two categories, one entry on the 10th. */
	private static void writeBackup(File file) {
		// Fields are separated by "<><". The first three are taken from the header comment, the
		// loop adds eleven filler fields for positions 3 to 13, and then come the categories
		// joined by ";:" and the entry line for the 10th.
		StringBuilder data = new StringBuilder("FALSE<><TRUE<><4321<><");
		for (int i = 3; i <= 13; i++) {
			data.append("BLACK_NULL<><");
		}
		data.append("Work;:Home;:<><").append(YEAR + "_" + MONTH + "_10>>>").append(entry("Dentist", 7)).append("<><");
		file.getParentFile().mkdirs();
		try {
			// The text is hex-encoded before it is written, the same encoding that the backup test
			// decodes.
			Files.write(file.toPath(), SRUDataCtrl.stringToHex(data.toString()).getBytes());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static BaseActivity startWithOldEntry() {
		// The old entry goes on the 12th, so it occupies a different cell from the backup's entry
		// on the 10th. The assertion confirms that it shows before the restore.
		String day = YEAR + "_" + MONTH + "_12";
		prefs().edit().putString(day, entry("Old", 3)).putString("KEY_START_DATE", day).putString("KEY_END_DATE", day).commit();
		BaseActivity app = start();
		assertNotNull(findText(currentPage(app), "Old"));
		return app;
	}

	private static void assertRestored(BaseActivity before) {
		// After a restore the app restarts. The categories and the one-day range come from the
		// backup, and the restored code locks the new activity. Only after 4321 is typed do the
		// new entry show and the old entry disappear.
		BaseActivity app = (BaseActivity) App.getMainActivity();
		assertNotSame(before, app);
		assertEquals("Work;:Home;:", prefs().getString("KEY_CATE_ARR", ""));
		assertEquals("the data range is the backup's one day", prefs().getString("KEY_START_DATE", ""),
				prefs().getString("KEY_END_DATE", ""));
		PasswordView keypad = field(app.getMainWindow(), "m_vPassword");
		assertEquals("the restored code locks the app", View.VISIBLE, keypad.getVisibility());
		type(keypad, "4321");
		assertNotNull(findText(currentPage(app), "Dentist"));
		assertNull("the old entries are cleared", findText(currentPage(app), "Old"));
	}
}
