/*
 * Builds a horizontal calendar navigation bar of five buttons and reports which one was tapped.
 * The constructor stores the listener and then builds the controls. Every button sends its click
 * to this view's onClick, which passes the clicked view's id on to the listener, so callers switch
 * on the public BTN_ID values. The arrow images are chosen from the global theme once, while the
 * bar is built, so a later theme change does not affect a bar that already exists.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.BRClass.util.SizeCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.common.SRUTheme;
import com.jaldalor.simcalru.R;

public class MoveCalView extends BRLinear implements View.OnClickListener {
	/**
	 * Receives the id of the tapped button, which is one of the five BTN_ID values assigned in
	 * createControl.
	 */
	public interface OnMoveCalListener {
		void onBtnClickForMove(int btnIDType);
	}
	
	private BRButton m_btnLeft;
	private BRButton m_btnRight;
	private BRButton m_btnLeftY;
	private BRButton m_btnRightY;
	private BRButton m_btnToday;
	private OnMoveCalListener m_listener;
	
	/**
	 * These values are set as the buttons' view ids and handed to the listener unchanged, so
	 * changing one changes what every caller receives.
	 */
	public final static int BTN_ID_PRE_CAL = 7;
	public final static int BTN_ID_NXT_CAL = 8;
	public final static int BTN_ID_PRE_Y_CAL = 9;
	public final static int BTN_ID_NXT_Y_CAL = 10;
	public final static int BTN_ID_TODAY = 20;
	
	public MoveCalView(Context context, OnMoveCalListener listener) {
		super(context);
		
		// The listener is stored before createControl so it is in place before any button exists;
		// onClick calls it without a null check, so a null listener makes every tap throw.
		m_listener = listener; 
		
		createControl();
	}
	
	private void createControl() {
		int imgLeft, imgRight, imgLeftY, imgRightY;
		
		
		// White background with a gray border; the border width is converted from dp so it scales
		// with screen density.
		Drawable back = DrawUtil.getRectBorder(Color.WHITE, Color.rgb(187, 187, 187), SizeCtrl.transDpToPx(1.5f), 8);
		setBackgroundDrawable(back);
		
		// theme 3 uses the blue arrow images
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			imgLeft = R.drawable.arrow_left_b2;
		} else {
			imgLeft = R.drawable.arrow_left_g2;
		}
		
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			imgRight = R.drawable.arrow_right_b2;
		} else {
			imgRight = R.drawable.arrow_right_g2;
		}
		
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			imgLeftY = R.drawable.arrow_down_b2;
		} else {
			imgLeftY = R.drawable.arrow_down_g2;
		}
		
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			imgRightY = R.drawable.arrow_up_b2;
		} else {
			imgRightY = R.drawable.arrow_up_g2;
		}
		
		// The year buttons use down and up arrows and the single-step buttons use left and right
		// arrows; all four are image buttons, while Today is a text button with a transparent
		// background.
		m_btnLeft = CreateUtil.createButton(getContext(), imgLeft, Gravity.CENTER, 15, Color.WHITE, this);
		m_btnRight = CreateUtil.createButton(getContext(), imgRight, Gravity.CENTER, 15, Color.WHITE, this);
		m_btnLeftY = CreateUtil.createButton(getContext(), imgLeftY, Gravity.CENTER, 15, Color.WHITE, this);
		m_btnRightY = CreateUtil.createButton(getContext(), imgRightY, Gravity.CENTER, 15, Color.WHITE, this);
		
		m_btnToday = CreateUtil.createButton(getContext(), SRUStr.ID_TODAY, 15, SRUHeader.CTextDGray, this);
		m_btnToday.setBackgroundColor(Color.TRANSPARENT);
		
		m_btnLeft.setId(BTN_ID_PRE_CAL);
		m_btnRight.setId(BTN_ID_NXT_CAL);
		m_btnLeftY.setId(BTN_ID_PRE_Y_CAL);
		m_btnRightY.setId(BTN_ID_NXT_Y_CAL);
		m_btnToday.setId(BTN_ID_TODAY);
		
        // Children are added left to right: spacer, previous-year (down arrow), spacer, previous,
        // Today, next, spacer, next-year (up arrow), spacer. The arrows use the fixed SRUSize
        // dimensions, while Today gets zero width, MATCH_PARENT height and a nonzero third
        // argument.
        this.addView(CreateUtil.createDummyView(getContext(), false, 10));
        this.addView(m_btnLeftY, new LinearParam(SRUSize.CalMoveBtnW, SRUSize.CalMoveBtnH, 0, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
        this.addView(CreateUtil.createDummyView(getContext(), false, 10));
        this.addView(m_btnLeft, new LinearParam(SRUSize.CalMoveBtnW, SRUSize.CalMoveBtnH, 0, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
        this.addView(m_btnToday, new LinearParam(0, LinearParam.MATCH_PARENT, 30, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
        this.addView(m_btnRight, new LinearParam(SRUSize.CalMoveBtnW, SRUSize.CalMoveBtnH, 0, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
        this.addView(CreateUtil.createDummyView(getContext(), false, 10));
        this.addView(m_btnRightY, new LinearParam(SRUSize.CalMoveBtnW, SRUSize.CalMoveBtnH, 0, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
        this.addView(CreateUtil.createDummyView(getContext(), false, 10));
	}

	@Override
	public void onClick(View v) {
		// The view id is forwarded with no mapping step, so the ids set in createControl are the
		// whole contract with the listener.
		m_listener.onBtnClickForMove(v.getId());
	}
}
