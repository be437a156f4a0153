package com.talbetec.BRClass.control;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.talbetec.BRClass.layout.FrameParam;

/**
 * List that the user reorders by dragging. A long press on a row lifts a floating copy of it,
 * which follows the finger; the row's place stays empty and moves along as the copy passes other
 * rows, each step reported to the listener as a swap. Taps still reach the rows' own children.
 */
public class BREditListView extends FrameLayout
{
	public static interface OnEditListListener
	{
		View createEditListDragView(BREditListView _listView, int _nIndex);
		void changeEditListCell(BREditListView _listView, int _index1, int _index2);
		void endEditListCell();
		View getEditListView(BREditListView _listView, int position, View convertView, ViewGroup parent);
	}

	private OnEditListListener	m_listener;
	private BRListView			m_list;
	private int					m_nSize;
	private int					m_nRowHeight;
	private int					m_nDragBgResId;

	private FrameLayout			m_layoutDrag;	// floating copy of the dragged row
	private boolean				m_isDrag;
	private int					m_nDragIndex;	// current place of the dragged entry
	private int					m_nTouchOffset;	// finger's distance from the dragged row's top
	private int					m_nDragHeight;
	private int					m_nDownX;
	private int					m_nDownY;
	private int					m_nDownIndex;
	private int					m_nTouchSlop;

	private Runnable			m_runLongPress = new Runnable()
	{
		@Override
		public void run()
		{
			startDrag();
		}
	};

	public BREditListView(Context context)
	{
		super(context);
		m_nTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		m_list = new BRListView(context, new BRListView.onListGetViewListener()
		{
			@Override
			public View getView(BRListView listView, int position, View convertView, ViewGroup parent)
			{
				View row = m_listener.getEditListView(BREditListView.this, position, convertView, parent);
				// Rows come without params, so the list gives them the row height.
				if (row.getLayoutParams() == null)
					row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, m_nRowHeight));
				row.setVisibility((m_isDrag && position == m_nDragIndex) ? INVISIBLE : VISIBLE);
				return row;
			}
		});
		addView(m_list, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
	}

	public void setOnEditListListener(OnEditListListener _listener)
	{
		m_listener = _listener;
	}

	public void setRowHeight(int _nHeight)
	{
		m_nRowHeight = _nHeight;
	}

	/**
	 * Background of the floating copy of a dragged row.
	 */
	public void setBackgroundDrag(int _resId)
	{
		m_nDragBgResId = _resId;
	}

	/**
	 * Also tells the list, so that the list never lays out a count it was not told of.
	 */
	public void setListSize(int _nSize)
	{
		m_nSize = _nSize;
		m_list.setSize(_nSize);
		m_list.notifyDataSetChanged();
	}

	public void notifyDataSetChanged()
	{
		m_list.notifyDataSetChanged();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Watches every touch for a long press on a row; moving away or lifting first cancels it.
		switch (ev.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				m_nDownX = (int) ev.getX();
				m_nDownY = (int) ev.getY();
				m_nDownIndex = m_list.pointToPosition(m_nDownX - m_list.getLeft(), m_nDownY - m_list.getTop());
				if (m_nDownIndex != AdapterView.INVALID_POSITION)
					postDelayed(m_runLongPress, ViewConfiguration.getLongPressTimeout());
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - m_nDownX) > m_nTouchSlop || Math.abs(ev.getY() - m_nDownY) > m_nTouchSlop)
					removeCallbacks(m_runLongPress);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				removeCallbacks(m_runLongPress);
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Once a drag has started, the rest of the gesture is the drag's and the list gets a
		// cancel. The event taken here is handled here; the next ones come to onTouchEvent.
		if (m_isDrag)
		{
			onTouchEvent(ev);
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (!m_isDrag)
			return super.onTouchEvent(ev);

		switch (ev.getActionMasked())
		{
			case MotionEvent.ACTION_MOVE:
				moveDrag((int) ev.getY());
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				endDrag();
				break;
		}
		return true;
	}

	private void startDrag()
	{
		View row = m_list.getChildAt(m_nDownIndex - m_list.getFirstVisiblePosition());
		if (row == null || m_nDownIndex >= m_nSize)
			return;

		m_isDrag = true;
		m_nDragIndex = m_nDownIndex;
		m_nTouchOffset = m_nDownY - m_list.getTop() - row.getTop();
		m_nDragHeight = row.getHeight();

		m_layoutDrag = new FrameLayout(getContext());
		if (m_nDragBgResId != 0)
			m_layoutDrag.setBackgroundResource(m_nDragBgResId);
		m_layoutDrag.addView(m_listener.createEditListDragView(this, m_nDragIndex), new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
		addView(m_layoutDrag, new FrameParam(FrameParam.MATCH_PARENT, m_nDragHeight));
		m_layoutDrag.setTranslationY(row.getTop());

		row.setVisibility(INVISIBLE);
		performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	/**
	 * Moves the floating row with the finger, inside the list, and swaps the dragged entry one
	 * step at a time until it sits at the row under the floating row's middle.
	 */
	private void moveDrag(int _y)
	{
		int height = m_nDragHeight;
		int top = _y - m_list.getTop() - m_nTouchOffset;

		// Near an edge the list scrolls, so rows out of sight can be reached.
		if (top < 0)
			m_list.scrollListBy(-height / 4);
		else if (top > m_list.getHeight() - height)
			m_list.scrollListBy(height / 4);

		top = Math.max(0, Math.min(m_list.getHeight() - height, top));
		m_layoutDrag.setTranslationY(top);

		int index = m_list.pointToPosition(m_list.getWidth() / 2, top + height / 2);
		if (index == AdapterView.INVALID_POSITION || index >= m_nSize || index == m_nDragIndex)
			return;

		while (index != m_nDragIndex)
		{
			int next = (index > m_nDragIndex) ? m_nDragIndex + 1 : m_nDragIndex - 1;
			m_listener.changeEditListCell(this, m_nDragIndex, next);
			m_nDragIndex = next;
		}
		m_list.notifyDataSetChanged();
	}

	private void endDrag()
	{
		removeView(m_layoutDrag);
		m_layoutDrag = null;
		m_isDrag = false;
		m_list.notifyDataSetChanged();
		m_listener.endEditListCell();
	}
}
