package com.talbetec.BRClass.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeating timer whose ticks run on the UI thread. The first tick comes one interval after
 * startTimer, so a listener set just after startTimer still gets it.
 */
public class BRTimer
{
	public interface OnTimerListener
	{
		void runTimer(BRTimer _timer, long _count, Object tag);
	}

	private final Handler	m_handler = new Handler(Looper.getMainLooper());
	private final int		m_nInterval;
	private OnTimerListener	m_listener;
	private Object			m_tag;
	private long			m_nCount;
	private boolean			m_isRunning;

	private final Runnable	m_runTick = new Runnable()
	{
		@Override
		public void run()
		{
			m_nCount++;
			if (m_listener != null)
				m_listener.runTimer(BRTimer.this, m_nCount, m_tag);
			if (m_isRunning)
				m_handler.postDelayed(this, m_nInterval);
		}
	};

	public BRTimer(int _nIntervalMs)
	{
		m_nInterval = _nIntervalMs;
	}

	public void setOnTimerListener(OnTimerListener _listener)
	{
		m_listener = _listener;
	}

	/** Handed back to the listener on every tick. */
	public void setTag(Object _tag)
	{
		m_tag = _tag;
	}

	public void startTimer()
	{
		stopTimer();
		m_nCount = 0;
		m_isRunning = true;
		m_handler.postDelayed(m_runTick, m_nInterval);
	}

	/** Also stops the timer when called from the listener: no tick follows. */
	public void stopTimer()
	{
		m_isRunning = false;
		m_handler.removeCallbacks(m_runTick);
	}
}
