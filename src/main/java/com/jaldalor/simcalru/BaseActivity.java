/*
 * Launcher activity that loads saved settings into static globals, then shows MainWindow with a
 * BRDoing progress overlay stacked above it. Its lifecycle calls, activity results, back key and
 * permission denials are passed on to MainWindow. The static initGlobal and updateWidgets are also
 * called by the widget activities, each of which runs initGlobal first in onCreate.
 */
package com.jaldalor.simcalru;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.common.BRPreferNC;
import com.talbetec.BRClass.control.BRDoing;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.common.SRUTheme;
import com.talbetec.app.view.MainWindow;
import com.jaldalor.simcalru.widget.CalendarPV4_4;
import com.jaldalor.simcalru.widget.CalendarPV5_5;

/** The app's start: the launcher activity that hosts MainWindow. */
public class BaseActivity extends Activity
{
	private MainWindow m_mainWindow;
	private BRDoing m_doing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.setMainActivity(this);
		// Runs before MainWindow is built, since the views read the globals it sets.
		initGlobal(this);

		m_mainWindow = new MainWindow(this);
		setContentView(m_mainWindow);
		m_doing = new BRDoing(this);
		// Added after setContentView, so the overlay lies above MainWindow and covers the whole
		// screen.
		addContentView(m_doing, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		m_mainWindow.initControl();
	}

	/** Reads the saved settings into the globals that the views read; every start-up does it. */
	public static void initGlobal(Activity act) {
		SRUDataCtrl.getInstance(act).initContentResolver(act.getContentResolver());
		BRPreferNC pref = SRUDataCtrl.getPFC(act);
		App.gIndexLanguage = pref.getInt(SRUDataCtrl.KEY_LANGUAGE, App.KOR);
		SRUHeader.gStartWeek = pref.getInt(SRUDataCtrl.KEY_START_WEEK, 1);
		SRUHeader.gShowCalSpecial = pref.getInt(SRUDataCtrl.KEY_VIEW_SPECIAL, 1);
		// True only on API level 19 itself, not on any later release.
		App.gIsKitkat = Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
		// A smallest width of 600 dp or more counts as a tablet: 411 dp gives a phone, 600 dp does
		// not.
		App.IsPhone = act.getResources().getConfiguration().smallestScreenWidthDp < 600;
		SRUTheme.gTheme = pref.getInt(SRUDataCtrl.THEME_COLOR, SRUTheme.THEME_BLUE);
		SRUStr.init();
	}

	/**
	 * Redraws both home-screen widgets. An activity a widget started with the month it showed
	 * (extras KEY_YEAR, KEY_MONTH) hands that month back, so the widget stays on it.
	 */
	public static void updateWidgets(Activity act) {
		int year = act.getIntent().getIntExtra(SRUHeader.KEY_YEAR, -1);
		int month = act.getIntent().getIntExtra(SRUHeader.KEY_MONTH, -1);
		// -1 marks a missing extra, so the stored month changes only when both extras came.
		if (year != -1 && month != -1) {
			SRUDataCtrl.getPFC(act).setInt(SRUHeader.KEY_YEAR_SEL, year);
			SRUDataCtrl.getPFC(act).setInt(SRUHeader.KEY_MONTH_SEL, month);
			// One commit writes both values.
			SRUDataCtrl.getPFC(act).commit();
		}
		// Both widgets are redrawn whether or not a month was stored.
		SRUHeader.update(act, CalendarPV4_4.class);
		SRUHeader.update(act, CalendarPV5_5.class);
	}

	public MainWindow getMainWindow() {
		return m_mainWindow;
	}

	public void showProgress() {
		m_doing.show("");
	}

	public void hideProgress() {
		m_doing.hide();
	}

	/**
	 * Does nothing for a view that has no parent.
	 */
	public void removeContentView(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
	}

	/** Starts the app afresh, with its in-memory state reloaded from the preferences. */
	public void restartApp() {
		// The new object is only constructed and dropped; recreate then rebuilds the activity
		// through onCreate, which runs initGlobal again.
		new SRUDataCtrl(this, null);
		recreate();
	}

	@Override
	public void onBackPressed() {
		// While MainWindow reports false the back key is swallowed and the activity stays.
		if (m_mainWindow.isPossibleBackKey()) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_mainWindow.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_mainWindow.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		m_mainWindow.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		m_mainWindow.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first result is checked; an empty result array counts as a denial, and a grant
		// changes nothing here.
		if (requestCode == SRUHeader.PERMISSION_CODE
				&& (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
			m_mainWindow.cancelPermission();
		}
	}
}
