package com.talbetec.BRClass.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.talbetec.BRClass.common.BRSizeDefine;
import com.jaldalor.simcalru.R;

/**
 * Horizontal seek bar holding a rate from 0 to 100: a bar, the filled gauge up to the rate and a
 * circle at the rate. The listener hears the rate when a drag ends.
 */
public class BRSeek extends View
{
	public static interface OnSeekListener
	{
		void onSeekEnded(BRSeek v, float rate);
	}

	private OnSeekListener		m_listener;
	private float				m_fRate;
	private Drawable			m_drawBack;
	private Drawable			m_drawGauge;
	private Drawable			m_drawCircle;

	public BRSeek(Context context)
	{
		super(context);
		m_drawBack = context.getDrawable(R.drawable.seek_back);
		m_drawGauge = context.getDrawable(R.drawable.seek_gauge);
		m_drawCircle = context.getDrawable(R.drawable.seek_circle);
		m_fRate = 50;
	}

	public void setSeek(float _rate)
	{
		m_fRate = _rate;
		invalidate();
	}

	public void setOnSeekListener(OnSeekListener _listener)
	{
		m_listener = _listener;
	}

	/**
	 * The bar runs between half a circle from each side, so the circle stays inside the view.
	 */
	private int getBarLeft()
	{
		return BRSizeDefine.BarCircle / 2;
	}

	private int getBarRight()
	{
		return getWidth() - BRSizeDefine.BarCircle / 2;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int left = getBarLeft();
		int right = getBarRight();
		int x = left + Math.round((right - left) * m_fRate / 100f);
		int top = (getHeight() - BRSizeDefine.BarHeight) / 2;
		int circleTop = (getHeight() - BRSizeDefine.BarCircle) / 2;
		int circleLeft = x - BRSizeDefine.BarCircle / 2;

		m_drawBack.setBounds(left, top, right, top + BRSizeDefine.BarHeight);
		m_drawBack.draw(canvas);
		m_drawGauge.setBounds(left, top, x, top + BRSizeDefine.BarHeight);
		m_drawGauge.draw(canvas);
		m_drawCircle.setBounds(circleLeft, circleTop, circleLeft + BRSizeDefine.BarCircle, circleTop + BRSizeDefine.BarCircle);
		m_drawCircle.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				// Keeps a scrolling parent from taking the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				moveSeek(event.getX());
				break;
			case MotionEvent.ACTION_MOVE:
				moveSeek(event.getX());
				break;
			case MotionEvent.ACTION_UP:
				moveSeek(event.getX());
				if (m_listener != null)
					m_listener.onSeekEnded(this, m_fRate);
				break;
			case MotionEvent.ACTION_CANCEL:
				// The drag ends where the circle was last shown.
				if (m_listener != null)
					m_listener.onSeekEnded(this, m_fRate);
				break;
		}
		return true;
	}

	private void moveSeek(float _x)
	{
		int left = getBarLeft();
		int right = getBarRight();
		float rate = (right > left) ? (_x - left) * 100f / (right - left) : 0;
		m_fRate = Math.max(0, Math.min(100, rate));
		invalidate();
	}
}
