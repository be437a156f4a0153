/*
 * Builds a sliding on/off switch: a background layout holds a knob button whose left margin moves
 * between 0 (off) and the background width minus the knob width (on). Touches on the knob drag it
 * through moveSwitch, and release decides the final state in setScrollSwitch, which starts a
 * BRTimer that steps the knob to its end. When the timer stops, stopTimer snaps the layout through
 * setSwitch and notifies the OnSwitchListener. The layout params in m_paramBtn are shared by
 * dragging, animation and setSwitch, which each change leftMargin and reapply them.
 */
package com.talbetec.BRClass.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.util.BRTimer;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.SizeCtrl;
import com.jaldalor.simcalru.R;

public class BRSwitch extends RelativeLayout implements View.OnTouchListener
{
	/**
	 * Called from stopTimer once a slide animation ends, with the settled state; calling setSwitch
	 * directly never triggers it.
	 */
	public static interface OnSwitchListener {
		void onSwitchChanged(BRSwitch _switch, boolean _isOn);
	};
	
	private OnSwitchListener 		m_listenerSwitch;
	private boolean					m_isState;
	/**
	 * Set once one touch has produced more than eight ACTION_MOVE events, which marks the gesture
	 * as a drag rather than a tap.
	 */
	private boolean 				m_isMove;
	private BRTimer 				m_Timer;
	private RelativeLayout			m_layoutSwitch; // Background
	private BRButton				m_btnSwitch;
	
	/**
	 * X of the ACTION_DOWN in the knob's own coordinates; each move event is measured against this
	 * value, not against the previous move.
	 */
	private int 					m_nStartX;
	private int 					m_nMoveCnt;
	private RelativeLayout.LayoutParams		m_paramBtn;
	
	public int SwitchBGWidth = 0, SwitchBGHeight = 0, SwitchBtnWidth = 0; 
	
	/**
	 * Margin step applied on each animation tick until the knob reaches or passes its end
	 * position.
	 */
	private final static int Move_Interval = SizeCtrl.transWidth(10);
	
	/**
	 * Margin limits for the knob; for example a background 100 wide with a knob 40 wide gives an
	 * on margin of 60, while the off margin stays 0.
	 */
	private int LeftMargin_On = 0;
	private int LeftMargin_Off = 0; 
	
  	public BRSwitch(Context context) {
		super(context);
		initSwitch(); 
	}
	
	public BRSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initSwitch();
	} 
	
	public void setOnSwitchListener(OnSwitchListener _listener) {
		m_listenerSwitch = _listener;
	}
	
	 private void initSwitch()
	 { 
		SwitchBGWidth = BRSizeDefine.SwitchBGWidth; 
		SwitchBGHeight = BRSizeDefine.SwitchBGHeight;
		SwitchBtnWidth = BRSizeDefine.SwitchBtnWidth;
		
		LeftMargin_On = SwitchBGWidth - SwitchBtnWidth;
		
		m_layoutSwitch = new RelativeLayout( getContext() );
		RelativeLayout.LayoutParams paramLayout = new RelativeLayout.LayoutParams( SwitchBGWidth
																				 , SwitchBGHeight);
		m_layoutSwitch.setLayoutParams( paramLayout );
		m_layoutSwitch.setBackgroundResource( R.drawable.switch_bg ); 
		addView(m_layoutSwitch); 

		m_btnSwitch = CreateUtil.createButton( getContext(), Gravity.CENTER, 13, Color.WHITE );
		m_btnSwitch.setPressChangeColor( false ); 
		// Only the knob listens for touches, so touching the bare background does nothing.
		m_btnSwitch.setOnTouchListener( this );
		m_paramBtn = new RelativeLayout.LayoutParams( SwitchBtnWidth
													 ,  SwitchBGHeight);
		m_btnSwitch.setLayoutParams( m_paramBtn );
		m_layoutSwitch.addView( m_btnSwitch ); 
		
		// Starts in the off position before any listener can be set, so no callback fires here.
		setSwitch(false); 
	 }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		int action = event.getAction();
		// While disabled, events are still consumed, so the knob neither moves nor lets the touch
		// reach other views.
		if(isEnabled() == false)
			return true;
		
		switch( action )
		{
			case MotionEvent.ACTION_DOWN:
					m_nStartX = (int) event.getX();
					m_isMove = false;
					m_nMoveCnt = 0;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
					// Passing the opposite state makes a tap always flip the switch; after a drag,
					// setScrollSwitch ignores this argument. ACTION_CANCEL ends the gesture the
					// same way as ACTION_UP.
					setScrollSwitch( !m_isState );
					m_isMove = false;
					m_nMoveCnt = 0;
				break;
				
			case MotionEvent.ACTION_MOVE:
				
				moveSwitch( (int) event.getX() );
				m_nMoveCnt++;
				if( m_nMoveCnt > 8 )
					m_isMove = true;
					
				break;
			}
		
		return true;
	}
	
	private void moveSwitch( int _moveX )
	{
		// With a start of 20 and a move to 30, gap is -10 and the margin grows by 10, moving the
		// knob right.
		int gap = m_nStartX - _moveX;
		m_paramBtn.leftMargin -= gap;
		if( m_paramBtn.leftMargin < LeftMargin_Off )
			m_paramBtn.leftMargin = LeftMargin_Off;
		else if( m_paramBtn.leftMargin > LeftMargin_On )
			m_paramBtn.leftMargin = LeftMargin_On;
		
		// The label previews the side the knob would settle on if released now.
		if( m_paramBtn.leftMargin < LeftMargin_On/2 )
			setTextOption( false, true );
		else 
			setTextOption( true, true ); 
		
		m_btnSwitch.setLayoutParams( m_paramBtn );
	}
	
	public void setSwitch(boolean _switch)
	{
		// Sets state and position at once, with no animation and no listener call.
		m_isState = _switch;

		if( _switch == true) {
	        m_paramBtn.leftMargin = LeftMargin_On;
			m_btnSwitch.setTextColor( 0xAAFFFFFF );
			m_btnSwitch.setBackgroundResource( R.drawable.switch_btn_on );
		} else {
			m_paramBtn.leftMargin = LeftMargin_Off;
			m_btnSwitch.setText("OFF");
			m_btnSwitch.setTextColor( 0xAAFFFFFF );
			m_btnSwitch.setBackgroundResource( R.drawable.switch_btn_off );
		} 
		
		setTextOption(_switch, false);
		m_btnSwitch.setLayoutParams( m_paramBtn );
	}	
	
	/**
	 * Chooses one of three looks: resting on, on while being dragged, or off.
	 */
	private void setTextOption( boolean _switch, boolean _press ) {
		if( _switch == true && _press == false){
			m_btnSwitch.setText("ON");
			m_btnSwitch.setTextColor( 0xAAFFFFFF );
			m_btnSwitch.setBackgroundResource( R.drawable.switch_btn_on );
		} else if( _switch == true && _press ==true){
			m_btnSwitch.setText("ON");
			m_btnSwitch.setTextColor( Color.WHITE );
			m_btnSwitch.setBackgroundResource( R.drawable.switch_btn_off );
		} else {
			m_btnSwitch.setText("OFF");
			m_btnSwitch.setTextColor( 0xAAFFFFFF );
			m_btnSwitch.setBackgroundResource( R.drawable.switch_btn_off );
		}
	}
	
	public void setScrollSwitch( boolean _switch )
	{
		if( m_isMove == true )
		{
			// After a drag, the state flips only if the knob crossed the midpoint; with an on
			// margin of 60 the midpoint is 30, so an on switch released at 25 turns off.
			int half = LeftMargin_On / 2;
			if( m_isState == true )
			{
				if( m_paramBtn.leftMargin < half )
					m_isState = (m_isState == true) ? false : true; 
			}
			else {
				if( m_paramBtn.leftMargin > half )
					m_isState = (m_isState == true) ? false : true; 
			}
		}
		else
			m_isState = _switch;
		
		startScroll();
	}
     
	private void startScroll()
	{
		// Stopping a running timer first snaps the knob and notifies the listener, so at most one
		// timer moves the margin.
		stopTimer();
		m_Timer = new BRTimer( 12 );
		m_Timer.startTimer();
		m_Timer.setOnTimerListener( new BRTimer.OnTimerListener() {
			
			@Override
			public void runTimer(BRTimer _timer, long _count, Object tag) {
				if( m_isState == true )
				{
					// The step can overshoot, so the margin is clamped; stopTimer then redraws
					// through setSwitch and fires the listener even if the state did not change.
					m_paramBtn.leftMargin = m_paramBtn.leftMargin + BRSwitch.Move_Interval;
					if( m_paramBtn.leftMargin > LeftMargin_On )
					{
						m_paramBtn.leftMargin = LeftMargin_On;
						stopTimer();
					} 
				}
				else {
					m_paramBtn.leftMargin = m_paramBtn.leftMargin - BRSwitch.Move_Interval;
					if( m_paramBtn.leftMargin < LeftMargin_Off )
					{
						m_paramBtn.leftMargin = LeftMargin_Off;
						stopTimer();
					}
				}  
				
				m_btnSwitch.setLayoutParams( m_paramBtn );
			}
		});
		
	}
	
	private void stopTimer()
	{
		if( m_Timer != null)
		{
			m_Timer.stopTimer();
			// Reapplies the final state so the text and background match the settled position.
			setSwitch( m_isState );
			
			if( m_listenerSwitch != null )
				m_listenerSwitch.onSwitchChanged( this, m_isState );
		}
		m_Timer = null;
	}
	
	public boolean isSwitch()
	{
		return m_isState;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		// Disabled state is shown by tinting both drawables; the knob gets a darker gray when on
		// than when off.
		if( m_layoutSwitch.getBackground() != null)
		{
			if(enabled)
				m_layoutSwitch.getBackground().clearColorFilter();
			else
				m_layoutSwitch.getBackground().setColorFilter(Color.argb(175, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
		}
		if( m_btnSwitch.getBackground() != null)
		{
			if(enabled)
				m_btnSwitch.getBackground().clearColorFilter();
			else if( m_isState )
				m_btnSwitch.getBackground().setColorFilter(Color.argb(175,128, 128, 128), PorterDuff.Mode.SRC_ATOP);
			else
				m_btnSwitch.getBackground().setColorFilter(Color.argb(175,192, 192, 192), PorterDuff.Mode.SRC_ATOP);
		}
	}

	
	
}
