package com.talbetec.app.view.sub;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talbetec.BRClass.util.BRTimer;
import com.talbetec.BRClass.util.SizeCtrl;

import java.util.ArrayList;

/**
 * Horizontal twin of PagerVer: three pages in a ring, the centre one shown, paged by a swipe.
 * A swipe to the right shows the left page and reports PAGE_STATUS_LEFT (previous); a swipe to
 * the left reports PAGE_STATUS_RIGHT (next).
 */
public class PagerHori extends LinearLayout implements View.OnTouchListener,
		BRTimer.OnTimerListener {
	private final static int MENU_INDEX_1 = 0;
	private final static int MENU_INDEX_2 = 1;
	private final static int MENU_INDEX_3 = 2;

	private final static int ROTATE_PORTRAIT = 0;

	private final static int PAGE_STATUS_LEFT = 1;
	private final static int PAGE_STATUS_RIGHT = 2;

	private boolean m_isTouchDown;
	private boolean m_isMultiTouch;
	private final int ANI_MOVE_GAP = SizeCtrl.transWidth(50);

	private final int POSSIBLE_GAP;
	private final int POSSIBLE_GAP_UNCONDITIONAL;
	private final int POSSIBLE_X;
	private final int POSSIBLE_X_UNCONDITIONAL;

	private int m_nCurIndex;
	private boolean m_isDelay;

	private ArrayList<Integer> m_arrMoveGap;
	private int m_nStartX;
	private int m_nWidth;

	private OnPagerListener m_listener;
	private View[] m_arrInnerView;

	private int m_nPageGap;

	private float m_fAniMoveX;
	private int m_nAniEndX;
	private BRTimer m_timer;

	private int m_nLastGap;

	private int m_nBlockLR;

	/**
	 * Same methods as PagerVer.OnPagerListener, so one set of methods serves both pagers.
	 */
	public interface OnPagerListener {
		void onChangedPage(int _nIndex, View _view, int _nStatus);

		void onPreChangePage(int _nIndex, View _view, int _nStatus);

		void onTouchPager(View _view, MotionEvent _event);
	}

	public PagerHori(Context context) {
		super(context);
		m_arrMoveGap = new ArrayList<Integer>();

		if (SizeCtrl.getDensity() <= 1.5f) {
			POSSIBLE_GAP = SizeCtrl.transWidth(9);
			POSSIBLE_GAP_UNCONDITIONAL = SizeCtrl.transWidth(24);
			POSSIBLE_X = SizeCtrl.transWidth(30);
			POSSIBLE_X_UNCONDITIONAL = SizeCtrl.transWidth(25);
		} else if (SizeCtrl.getDensity() <= 2.0f) {
			POSSIBLE_GAP = SizeCtrl.transWidth(14);
			POSSIBLE_GAP_UNCONDITIONAL = SizeCtrl.transWidth(40);
			POSSIBLE_X = SizeCtrl.transWidth(40);
			POSSIBLE_X_UNCONDITIONAL = SizeCtrl.transWidth(30);
		} else {
			POSSIBLE_GAP = SizeCtrl.transWidth(24);
			POSSIBLE_GAP_UNCONDITIONAL = SizeCtrl.transWidth(55);
			POSSIBLE_X = SizeCtrl.transWidth(50);
			POSSIBLE_X_UNCONDITIONAL = SizeCtrl.transWidth(35);
		}

		setOrientation(LinearLayout.HORIZONTAL);
		setOnTouchListener(this);
	}

	public void setOnChangePageListener(OnPagerListener _listener) {
		m_listener = _listener;
	}

	/**
	 * Pages are as wide as the device in portrait, or as high as it in landscape.
	 */
	public void setSubView(View[] _arrSubView, int _rotate) {
		setSubView(_arrSubView, _rotate, _rotate == ROTATE_PORTRAIT ? SizeCtrl
				.getCurDeviceWidthPixel() : SizeCtrl.getCurDeviceHeightPixel());
	}

	/**
	 * Expects three views, since indexes 0 to 2 are used directly. The rotation is not used here,
	 * as the page width is given.
	 */
	public void setSubView(View[] _arrSubView, int _rotate, int _nPageWidth) {
		m_arrInnerView = _arrSubView;
		m_nWidth = _nPageWidth;

		for (int i = 0; i < _arrSubView.length; i++) {
			LayoutParams params = new LayoutParams(m_nWidth,
					LayoutParams.MATCH_PARENT);
			params.rightMargin = m_nPageGap;

			addView(m_arrInnerView[i], params);
		}

		// The current index is set first, so endMovePage sees no change and sends no
		// onChangedPage.
		m_nCurIndex = MENU_INDEX_2;
		endMovePage(MENU_INDEX_2);
	}

	/**
	 * Takes effect for the sub views set after it.
	 */
	public void setPageGap(int _gap) {
		m_nPageGap = SizeCtrl.transWidth(_gap);
	}

	public void setBlockLR(int _nBlock) {
		m_nBlockLR = _nBlock;
	}

	public boolean isMoving() {
		return m_timer != null;
	}

	/**
	 * Animates to the target page: the slot it sits in now (left, centre or right of the
	 * current page) decides where the scroll ends.
	 */
	private void movePage(int _nGoIndex) {
		int gotoPosIndex = MENU_INDEX_2;
		if (_nGoIndex != m_nCurIndex) {
			gotoPosIndex = getStatus(_nGoIndex) == PAGE_STATUS_LEFT ? MENU_INDEX_1
					: MENU_INDEX_3;
		}
		startTimer(gotoPosIndex, _nGoIndex);

		// onPreChangePage fires as the animation starts, before onChangedPage.
		if (m_nCurIndex != _nGoIndex) {
			m_listener.onPreChangePage(_nGoIndex, m_arrInnerView[_nGoIndex],
					getStatus(_nGoIndex));
		}
	}

	/**
	 * Returns LEFT when the target is the cyclic predecessor of the current page and RIGHT
	 * otherwise. Callers only pass a target that differs from the current page.
	 */
	private int getStatus(int _centerIndex) {
		return _centerIndex == (m_nCurIndex + 2) % 3 ? PAGE_STATUS_LEFT
				: PAGE_STATUS_RIGHT;
	}

	/**
	 * Rebuilds the children so the target page is always the middle child, with its cyclic
	 * predecessor on the left and successor on the right, then scrolls one page plus one gap to
	 * show the middle child.
	 */
	private void endMovePage(int _nIndex) {
		int leftIndex = (_nIndex + 2) % 3;
		int rightIndex = (_nIndex + 1) % 3;

		removeAllViews();
		addView(m_arrInnerView[leftIndex]);
		addView(m_arrInnerView[_nIndex]);
		addView(m_arrInnerView[rightIndex]);
		scrollTo(m_nWidth + m_nPageGap, 0);

		if (m_nCurIndex != _nIndex) {
			final int status = getStatus(_nIndex);
			m_nCurIndex = _nIndex;
			// Drag moves are dropped until onChangedPage runs about 10 ms later.
			m_isDelay = true;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					m_isDelay = false;
					m_listener.onChangedPage(m_nCurIndex,
							m_arrInnerView[m_nCurIndex], status);
				}
			}, 10L);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			m_isTouchDown = false;
			m_nStartX = x;
			m_arrMoveGap.clear();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			m_isMultiTouch = false;
			break;
		case 261/* MotionEvent.ACTION_POINTER_2_DOWN */:
			m_isMultiTouch = true;
			break;
		case MotionEvent.ACTION_MOVE:
			m_nLastGap = x - m_nStartX;
			if (!m_isMultiTouch && Math.abs(m_nLastGap) > POSSIBLE_X) {
				// Resets the reference point, so the threshold distance itself is never scrolled.
				m_nStartX = x;
				if (!m_isTouchDown) {
					return true;
				}
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (!m_isMultiTouch) {
				touchMove((int) event.getX());
			} else {
				m_listener.onTouchPager(v, event);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endTouchMove();
			m_arrMoveGap.clear();
			m_isMultiTouch = false;
			m_isTouchDown = true;
			break;
		case 6/* MotionEvent.ACTION_POINTER_UP */:
			m_listener.onTouchPager(v, event);
			break;
		case 261/* MotionEvent.ACTION_POINTER_2_DOWN */:
			m_isMultiTouch = true;
			m_listener.onTouchPager(v, event);
			break;
		}
		return true;
	}

	private void touchMove(int x) {
		if (m_isDelay) {
			return;
		}

		scrollTo(getScrollX() + m_nStartX - x, 0);

		m_arrMoveGap.add(x - m_nStartX);
		m_nStartX = x;
	}

	private void endTouchMove() {
		int status = PagerVer.getEndStatus(getScrollX(), m_nWidth, m_arrMoveGap, m_nLastGap,
				POSSIBLE_X_UNCONDITIONAL, POSSIBLE_GAP, POSSIBLE_GAP_UNCONDITIONAL, m_nBlockLR, m_isMultiTouch);
		if (status == PAGE_STATUS_LEFT) {
			movePage((m_nCurIndex + 2) % 3);
		} else if (status == PAGE_STATUS_RIGHT) {
			movePage((m_nCurIndex + 1) % 3);
		} else {
			movePage(m_nCurIndex);
		}
	}

	@Override
	public void runTimer(BRTimer _timer, long _count, Object tag) {
		if (m_timer != null) {
			scrollTo((int) (getScrollX() + m_fAniMoveX), 0);
			// Stops once the next step would reach or pass the end, then snaps exactly through
			// endMovePage. The timer tag carries the target page index.
			if (m_fAniMoveX < 0) {
				if (getScrollX() - ANI_MOVE_GAP <= m_nAniEndX) {
					stopTimer();
					endMovePage((Integer) tag);
				}
			} else {
				if (getScrollX() + ANI_MOVE_GAP >= m_nAniEndX) {
					stopTimer();
					endMovePage((Integer) tag);
				}
			}
		}
	}

	/**
	 * Animates the scroll to the slot's offset in 10 steps of 10 ms, over about 100 ms.
	 */
	private void startTimer(int _gotoPosIndex, int _nIndex) {
		m_nAniEndX = (m_nWidth + m_nPageGap) * _gotoPosIndex;

		int time = 100;
		int interval = 10;

		m_fAniMoveX = (float) (m_nAniEndX - getScrollX()) * interval / time;
		stopTimer();
		m_timer = new BRTimer(interval);
		m_timer.setTag(_nIndex);
		m_timer.setOnTimerListener(this);
		m_timer.startTimer();
	}

	private void stopTimer() {
		if (m_timer != null) {
			m_timer.stopTimer();
		}
		m_timer = null;
	}
}
