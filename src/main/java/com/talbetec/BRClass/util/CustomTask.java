package com.talbetec.BRClass.util;

import android.os.AsyncTask;

/**
 * Runs the listener's doing off the UI thread, then hands its result to ended on the UI thread.
 */
public class CustomTask extends AsyncTask<Object, Void, Object>
{
	public interface OnCustomTaskListener
	{
		void ended(Object result);
		Object doing(Object... params);
	}

	private final OnCustomTaskListener m_listener;

	public CustomTask(OnCustomTaskListener _listener)
	{
		m_listener = _listener;
	}

	/** Starts the task with no parameters. */
	public void start()
	{
		execute();
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return m_listener.doing(params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		m_listener.ended(result);
	}
}
