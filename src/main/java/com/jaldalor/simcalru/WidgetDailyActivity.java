/*
 * Widget-launched day editor that stacks three full-screen views on one translucent frame:
 * DailyPopup at the bottom, with RegistView and SelectCalView hidden above it. Popup buttons open
 * RegistView or delete, RegistView's closing saves, and SelectCalView's picked date goes back into
 * RegistView. Each save goes through MainWindow.storeDailyData and then refreshes the popup on its
 * current day.
 */
package com.jaldalor.simcalru;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talbetec.BRClass.calutil.DateForm;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.format.RegistData;
import com.talbetec.app.view.DailyPopup;
import com.talbetec.app.view.MainWindow;
import com.talbetec.app.view.RegistView;
import com.talbetec.app.view.SelectCalView;

/**
 * A widget's day cell: the tapped day (extras KEY_YEAR, KEY_MONTH, KEY_DAY, KEY_CAL_LAST) in
 * DailyPopup, whose entries are added, edited, moved and deleted through RegistView as in the app.
 * Closing redraws the widgets on that month.
 */
public class WidgetDailyActivity extends Activity
		implements DailyPopup.OnDailyListener, RegistView.OnRegistListener, SelectCalView.SelCalViewListener
{
	private DailyPopup m_vDaily;
	private RegistView m_vRegist;
	private SelectCalView m_vSelectCal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity.initGlobal(this);

		BRFrame root = new BRFrame(this);
		root.setBackgroundColor(0x66000000);
		m_vDaily = new DailyPopup(this, this, DailyPopup.TYPE_INPUT);
		// Children added later draw above earlier ones, so the editor and the date picker cover
		// the popup when shown.
		root.addView(m_vDaily, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
		m_vRegist = new RegistView(this, this, RegistView.TYPE_INPUT);
		root.addView(m_vRegist, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
		m_vRegist.setVisibility(View.GONE);
		m_vSelectCal = new SelectCalView(this, this);
		root.addView(m_vSelectCal, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
		m_vSelectCal.setVisibility(View.GONE);
		setContentView(root);

		m_vDaily.setParent(this, getWindow());
		m_vRegist.setParent(this, getWindow());
		// A missing extra gives 0 for that field.
		DateForm date = new DateForm(getIntent().getIntExtra(SRUHeader.KEY_YEAR, 0),
				getIntent().getIntExtra(SRUHeader.KEY_MONTH, 0), getIntent().getIntExtra(SRUHeader.KEY_DAY, 0));
		// The flag is true only when the string extra is exactly "5"; a missing extra gives false.
		m_vDaily.selectView(date, "5".equals(getIntent().getStringExtra(SRUHeader.KEY_CAL_LAST)));
	}

	@Override
	public void selectDailyBtn(View _v, int btnType, RegistData data) {
		switch (btnType) {
			case DailyPopup.TYPE_DAILY_SELECT:
				m_vRegist.show(data, data);
				break;
			case DailyPopup.TYPE_DAILY_DELETE:
				// Deletes at once, passing no origin date; only an edit passes one.
				save(data, MainWindow.ID_DELETE, null);
				break;
			case DailyPopup.TYPE_DAILY_REGIST:
				m_vRegist.show(data);
				break;
			case DailyPopup.TYPE_DAILY_CLOSE:
				close();
				break;
		}
	}

	@Override
	public void onCloseRegist(boolean _isOK, RegistData _rData, boolean _isNew, DateForm _dataOrigin) {
		m_vRegist.hide();
		if (_isOK) {
			// An accepted new entry is stored as ID_NEW, an edited one as ID_MODIFY with its
			// origin date; a cancel stores nothing.
			save(_rData, _isNew ? MainWindow.ID_NEW : MainWindow.ID_MODIFY, _dataOrigin);
		}
	}

	@Override
	public void onSelectForRegist(int _type, RegistData _rData) {
		if (_type == RegistView.TYPE_SEL_CAL) {
			m_vSelectCal.show(_rData);
		}
	}

	@Override
	public void onSelectedDate(SelectCalView selview, DateForm date) {
		m_vRegist.selectDate(date);
	}

	private void save(RegistData data, int typeModify, DateForm dateOrigin) {
		MainWindow.storeDailyData(data, typeModify, dateOrigin);
		// Reloads the popup on the day it already shows, so the stored change appears.
		m_vDaily.refresh(m_vDaily.getDate());
	}

	private void close() {
		// Runs before finish, while this activity's intent still carries the month extras that
		// updateWidgets reads.
		BaseActivity.updateWidgets(this);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back closes the topmost visible layer first: the date picker, then the editor, and only
		// then the activity.
		if (m_vSelectCal.getVisibility() == View.VISIBLE) {
			m_vSelectCal.hide();
		} else if (m_vRegist.getVisibility() == View.VISIBLE) {
			m_vRegist.pressBackKey();
		} else {
			close();
		}
	}
}
