package com.talbetec.BRClass.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * List whose row count is set by setSize and whose rows come from the listener. The rows draw
 * their own dividers.
 */
public class BRListView extends ListView
{
	public static interface onListGetViewListener
	{
		View getView(BRListView listView, int position, View convertView, ViewGroup parent);
	}

	private onListGetViewListener	m_listener;
	private int						m_nSize;
	private BaseAdapter				m_adapter;

	public BRListView(Context context, onListGetViewListener _listener)
	{
		super(context);
		m_listener = _listener;
		setDivider(null);

		m_adapter = new BaseAdapter()
		{
			@Override
			public int getCount()
			{
				return m_nSize;
			}

			@Override
			public Object getItem(int position)
			{
				return position;
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				return m_listener.getView(BRListView.this, position, convertView, parent);
			}
		};
		setAdapter(m_adapter);
	}

	/**
	 * Callers follow it with notifyDataSetChanged, which shows the new count.
	 */
	public void setSize(int _nSize)
	{
		m_nSize = _nSize;
	}

	public void notifyDataSetChanged()
	{
		m_adapter.notifyDataSetChanged();
	}
}
