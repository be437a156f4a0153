/*
 * Shows three child views as a circular vertical pager inside a vertical LinearLayout, arranged as
 * previous, current and next, with the scroll offset resting on the middle one.
 * onInterceptTouchEvent takes over a vertical drag once it passes a threshold, onTouch and
 * touchMove scroll with the finger and record each move delta, and on release endTouchMove asks
 * getEndStatus for a direction. movePage then animates the scroll with a BRTimer toward the slot
 * holding the target page, and endMovePage re-adds the children in the new order, snaps to the
 * middle offset and reports the change to the OnPagerListener after a short post. setSubView must
 * run before paging, and a listener must be set before any page change.
 */
package com.talbetec.app.view.sub;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talbetec.BRClass.util.BRTimer;
import com.talbetec.BRClass.util.SizeCtrl;
import com.talbetec.app.common.SRUSize;

import java.util.ArrayList;

public class PagerVer extends LinearLayout implements View.OnTouchListener,
		BRTimer.OnTimerListener {
	public final static int VIEW_PAGE_MAX = 3;

	public final static int MENU_INDEX_1 = 0;
	public final static int MENU_INDEX_2 = 1;
	public final static int MENU_INDEX_3 = 2;

	public final static int ROTATE_PORTRAIT = 0;
	public final static int ROTATE_LANDSCAPE = 1;
	
	/**
	 * Values for setBlockScroll and setBlockLR: only PAGE_BLOCK_ALL affects setBlockScroll, where
	 * it stops all interception, while getEndStatus reads PAGE_BLOCK_LEFT, PAGE_BLOCK_RIGHT and
	 * PAGE_BLOCK_LR from setBlockLR to veto the previous page, the next page or both.
	 */
	public final static int PAGE_BLOCK_NONE = 0;
	public final static int PAGE_BLOCK_ALL = 1;
	public final static int PAGE_BLOCK_LEFT = 2;
	public final static int PAGE_BLOCK_RIGHT = 3; 

	public final static int PAGE_BLOCK_LR = 4;

	/**
	 * Cleared on each intercepted ACTION_DOWN and set when onTouch sees a gesture end;
	 * onInterceptTouchEvent only takes over a drag while it is false.
	 */
	public boolean m_isTouchDown;
	private boolean m_isMultiTouch;
	/**
	 * runTimer stops the animation once the scroll is within this many pixels of the target, and
	 * endMovePage then snaps exactly.
	 */
	private int ANI_MOVE_GAP = SizeCtrl.transWidth(50);

	public final static int PAGE_STATUS_NONE = 0;
	public final static int PAGE_STATUS_LEFT = 1;
	public final static int PAGE_STATUS_RIGHT = 2;

	/**
	 * Drag thresholds along the Y axis, chosen by screen density in initPager. Being static, they
	 * are shared by every instance and rewritten each time one is constructed.
	 */
	private static int POSSIBLE_GAP;
	private static int POSSIBLE_GAP_UNCONDITIONAL;
	private static int POSSIBLE_X;
	private static int POSSIBLE_X_UNCONDITIONAL;

	private int m_nRotate;

	private int m_nCurIndex;
	private View m_vCurrentView;
	/**
	 * True for the short window after endMovePage changes the page; touchMove ignores drags
	 * meanwhile.
	 */
	private boolean m_isDelay;

	private int m_nBlockScroll;

	/**
	 * Per-move Y deltas of the current drag (new position minus previous), read by getEndStatus
	 * and cleared on each down and release.
	 */
	private ArrayList<Integer> m_arrMoveGap;
	/**
	 * Despite the name, holds the last Y position seen during a drag.
	 */
	private int m_nStartX;
	/**
	 * Height of each page: the device height (width in landscape) minus the top, move and ad bar
	 * heights from SRUSize.
	 */
	private int m_nHeight;

	private OnPagerListener m_listener;
	private View[] m_arrInnerView;

	private int m_nPageGap;

	private float m_fAniMoveX;
	private int m_nAniStartX;
	private int m_nAniEndX;
	private BRTimer m_timer;

	/**
	 * Y distance from the drag start to the latest intercepted move, used by getEndStatus when at
	 * most one move was recorded.
	 */
	private int m_nLastGap;

	private int m_nBlockLR;

	/**
	 * onPreChangePage fires when an animated move toward another page starts, onChangedPage about
	 * 10 ms after endMovePage lands on a new page or when movePageWithIndex re-reports the current
	 * one, and onTouchPager receives multi-touch events the pager does not scroll with.
	 */
	public interface OnPagerListener {
		void onChangedPage(int _nIndex, View _view, int _nStatus);

		void onPreChangePage(int _nIndex, View _view, int _nStatus);

		void onTouchPager(View _view, MotionEvent _event);
	}

	public PagerVer(Context context) {
		super(context);
		initPager();
	}

	public void setOnChangePageListener(OnPagerListener _listener) {
		m_listener = _listener;
	}

	/**
	 * Expects exactly three views, indexed MENU_INDEX_1 to MENU_INDEX_3, each given the page
	 * height and the current gap as bottom margin. MENU_INDEX_2 becomes current without a listener
	 * callback, because endMovePage only reports when the index changes.
	 */
	public void setSubView(View[] _arrSubView, int _rotate) {
		m_arrInnerView = _arrSubView;
		m_nRotate = _rotate;

		m_nHeight = m_nRotate == ROTATE_PORTRAIT ? SizeCtrl
				.getCurDeviceHeightPixel() : SizeCtrl.getCurDeviceWidthPixel();
		m_nHeight = m_nHeight - SRUSize.TopHeight - SRUSize.CalMoveHeight
				- SRUSize.gAdHeight;

		for (int i = 0; i < _arrSubView.length; i++) {
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, m_nHeight);
			params.bottomMargin = m_nPageGap;

			addView(m_arrInnerView[i], params);
		}

		m_vCurrentView = m_arrInnerView[MENU_INDEX_2];
		m_nCurIndex = MENU_INDEX_2;
		movePage(MENU_INDEX_2, true);
	}

	/**
	 * The switch finds which slot (0 top, 1 middle, 2 bottom) the target occupies in the current
	 * order: with MENU_INDEX_1 current the order is MENU_INDEX_3, MENU_INDEX_1, MENU_INDEX_2, so
	 * MENU_INDEX_2 sits in the bottom slot. Asking for the current page targets the middle slot,
	 * which animates a partial drag back.
	 */
	private void movePage(int _nGoIndex, boolean _isJustMove) {
		if (_isJustMove) {
			endMovePage(_nGoIndex);
		} else {
			// 각 멤버가 어디로 위치 하는지 계산
			int gotoPosIndex = MENU_INDEX_2;
			switch (m_nCurIndex) {
			case MENU_INDEX_1:
				switch (_nGoIndex) {
				case MENU_INDEX_1:
					gotoPosIndex = MENU_INDEX_2;
					break;
				case MENU_INDEX_2:
					gotoPosIndex = MENU_INDEX_3;
					break;
				case MENU_INDEX_3:
					gotoPosIndex = MENU_INDEX_1;
					break;
				}
				break;
			case MENU_INDEX_2:
				switch (_nGoIndex) {
				case MENU_INDEX_1:
					gotoPosIndex = MENU_INDEX_1;
					break;
				case MENU_INDEX_2:
					gotoPosIndex = MENU_INDEX_2;
					break;
				case MENU_INDEX_3:
					gotoPosIndex = MENU_INDEX_3;
					break;
				}
				break;
			case MENU_INDEX_3:
				switch (_nGoIndex) {
				case MENU_INDEX_1:
					gotoPosIndex = MENU_INDEX_3;
					break;
				case MENU_INDEX_2:
					gotoPosIndex = MENU_INDEX_1;
					break;
				case MENU_INDEX_3:
					gotoPosIndex = MENU_INDEX_2;
					break;
				}
				break;
			}
			// The timer tag carries the target page so runTimer can pass it to endMovePage.
			startTimer(gotoPosIndex, _nGoIndex);

			if (m_nCurIndex != _nGoIndex) {
				int status = getStatus(_nGoIndex);
				m_listener.onPreChangePage(_nGoIndex,
						m_arrInnerView[_nGoIndex], status);
			}
		}
	}

	/**
	 * Existing children get the converted gap as bottom margin, but the scroll offset is only
	 * updated by the next endMovePage or changeRotate.
	 */
	public void setPageGap(int _gap) {
		m_nPageGap = SizeCtrl.transHeight(_gap);
		if (m_arrInnerView != null) {
			for (int i = 0; i < m_arrInnerView.length; i++) {
				LayoutParams params = (LayoutParams) m_arrInnerView[i]
						.getLayoutParams();
				params.bottomMargin = m_nPageGap;
				m_arrInnerView[i].setLayoutParams(params);
			}
		}
	}

	public void setPageWidth(int _nWidth) {
		if (m_arrInnerView != null) {
			for (int i = 0; i < m_arrInnerView.length; i++) {
				LayoutParams params = (LayoutParams) m_arrInnerView[i]
						.getLayoutParams();
				params.width = _nWidth;
				m_arrInnerView[i].setLayoutParams(params);
			}
		}
	}

	/**
	 * Direction from the current page to _centerIndex in the circular order: the page before the
	 * current one (MENU_INDEX_3 before MENU_INDEX_1) gives PAGE_STATUS_LEFT and any other index
	 * PAGE_STATUS_RIGHT. With m_nCurIndex at -1 it returns PAGE_STATUS_NONE.
	 */
	private int getStatus(int _centerIndex) {
		int status = PAGE_STATUS_NONE;
		if (m_nCurIndex == MENU_INDEX_1) {
			if (_centerIndex == MENU_INDEX_3)
				status = PAGE_STATUS_LEFT;
			else
				status = PAGE_STATUS_RIGHT;
		} else if (m_nCurIndex == MENU_INDEX_2) {
			if (_centerIndex == MENU_INDEX_1)
				status = PAGE_STATUS_LEFT;
			else
				status = PAGE_STATUS_RIGHT;
		} else if (m_nCurIndex == MENU_INDEX_3) {
			if (_centerIndex == MENU_INDEX_2)
				status = PAGE_STATUS_LEFT;
			else
				status = PAGE_STATUS_RIGHT;
		}
		return status;
	}

	/**
	 * Rebuilds the child order so _nIndex sits in the middle with its circular neighbours above
	 * and below; re-added children keep the layout params they already carry, so scrolling by one
	 * page plus one gap shows the middle child.
	 */
	private void endMovePage(int _nIndex) {
		int leftIndex = MENU_INDEX_1;
		int centerIndex = MENU_INDEX_2;
		int rightIndex = MENU_INDEX_3;
		switch (_nIndex) {
		case MENU_INDEX_1:
			leftIndex = MENU_INDEX_3;
			centerIndex = MENU_INDEX_1;
			rightIndex = MENU_INDEX_2;
			break;
		case MENU_INDEX_2:
			leftIndex = MENU_INDEX_1;
			centerIndex = MENU_INDEX_2;
			rightIndex = MENU_INDEX_3;
			break;
		case MENU_INDEX_3:
			leftIndex = MENU_INDEX_2;
			centerIndex = MENU_INDEX_3;
			rightIndex = MENU_INDEX_1;
			break;
		}
		removeAllViews();
		addView(m_arrInnerView[leftIndex]);

		addView(m_arrInnerView[centerIndex]);
		addView(m_arrInnerView[rightIndex]);
		scrollTo(0, m_nHeight + m_nPageGap);

		// m_nCurIndex changes at once, but m_vCurrentView and the callback wait one 10 ms post,
		// during which m_isDelay stops touchMove from scrolling the rebuilt layout.
		if (m_nCurIndex != centerIndex) {
			final int status = getStatus(centerIndex);
			m_nCurIndex = centerIndex;
			m_isDelay = true;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					m_isDelay = false;
					m_vCurrentView = m_arrInnerView[m_nCurIndex];
					m_listener.onChangedPage(m_nCurIndex, m_vCurrentView,
							status);

					postDelayed(new Runnable() {
						@Override
						public void run() {
							m_isDelay = false;
						}
					}, 10L);
				}
			}, 10L);
		}
	}

	/**
	 * m_nCurIndex starts at -1 so getCurrentIndex reports no page until setSubView. Thresholds
	 * come in three density bands: up to 1.5, up to 2.0, and above.
	 */
	private void initPager() {
		m_nCurIndex = -1;
		m_vCurrentView = null;

		m_isDelay = false;
		m_nBlockScroll = PAGE_BLOCK_NONE;
		m_arrMoveGap = new ArrayList<Integer>();

		m_nPageGap = 0;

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

		setOrientation(LinearLayout.VERTICAL);
		setOnTouchListener(this);
	}

	public void resume() {

	}

	public void pause() {

	}

	/**
	 * Takes the drag from the children only when not fully blocked, with one finger, once the Y
	 * distance from the start exceeds POSSIBLE_X; the start then moves to the current Y so later
	 * deltas count from there.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (m_nBlockScroll == PAGE_BLOCK_ALL) {
			return false;
		}

		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			m_isTouchDown = false;
			m_nStartX = y;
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
			m_nLastGap = y - m_nStartX;
			// Example: start 500, POSSIBLE_X 40 and a move to 450 give a gap of -50, so the pager
			// intercepts and the start becomes 450.
			if (!m_isMultiTouch && Math.abs(m_nLastGap) > POSSIBLE_X) {
				m_nStartX = y;
				if (!m_isTouchDown) {
					return true;
				}
			}
			break;
		}
		return false;
	}

	/**
	 * Always consumes the event. Release or cancel settles the page before the move history and
	 * multi-touch flag are reset, so getEndStatus still sees the finished gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			break;
		case MotionEvent.ACTION_MOVE: {
			if (!m_isMultiTouch) {
				x = (int) event.getY();
				touchMove(x);
			} else {
				m_listener.onTouchPager(v, event);
			}

		}
			break;
		case MotionEvent.ACTION_UP:// 터치 종료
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

	/**
	 * Example: a finger going from 500 to 480 scrolls 20 px toward the next page and stores -20.
	 */
	private void touchMove(int x) {
		if (m_isDelay) {
			return;
		}

		int moveX = m_nStartX - x;

		scrollTo(0, getScrollY() + moveX);

		m_arrMoveGap.add(x - m_nStartX);
		m_nStartX = x;
	}

	/**
	 * LEFT steps back one page and RIGHT forward one, wrapping around (back from MENU_INDEX_1 goes
	 * to MENU_INDEX_3); otherwise the current page is targeted again, which animates back to the
	 * middle offset. The single-move check receives POSSIBLE_X_UNCONDITIONAL as possibleX.
	 */
	private void endTouchMove() {
		int status = getEndStatus(getScrollY(), m_nHeight, m_arrMoveGap, m_nLastGap, POSSIBLE_X_UNCONDITIONAL,
				POSSIBLE_GAP, POSSIBLE_GAP_UNCONDITIONAL, m_nBlockLR, m_isMultiTouch);
		boolean leftOk = status == PAGE_STATUS_LEFT;
		boolean rightOk = status == PAGE_STATUS_RIGHT;

		if (leftOk) {
			switch (m_nCurIndex) {
			case MENU_INDEX_1:
				movePage(MENU_INDEX_3, false);
				break;
			case MENU_INDEX_2:
				movePage(MENU_INDEX_1, false);
				break;
			case MENU_INDEX_3:
				movePage(MENU_INDEX_2, false);
				break;
			}
		} else if (rightOk) {
			switch (m_nCurIndex) {
			case MENU_INDEX_1:
				movePage(MENU_INDEX_2, false);
				break;
			case MENU_INDEX_2:
				movePage(MENU_INDEX_3, false);
				break;
			case MENU_INDEX_3:
				movePage(MENU_INDEX_1, false);
				break;
			}
		} else {
			movePage(m_nCurIndex, false);
		}
	}

	/**
	 * Where a finished drag goes, PAGE_STATUS_LEFT (previous), PAGE_STATUS_RIGHT (next) or
	 * PAGE_STATUS_NONE (back to the centre), from the scroll offset, the page size and the recent
	 * move deltas along the paging axis. PagerHori decides the same way.
	 */
	static int getEndStatus(int curScroll, int pageSize, ArrayList<Integer> moveGap, int lastGap, int possibleX,
			int possibleGap, int possibleGapUnconditional, int blockLR, boolean multiTouch) {
		boolean rightOk = false;
		boolean leftOk = false;

		// Past half a page before the centre offset goes to the previous page; past half a page
		// after it goes to the next. Between the two, the decision is based on the recent move
		// deltas.
		int minY = (pageSize / 2) * 1;
		// With pageSize 1000 the middle offset is about 1000, so a scroll below 500 picks the
		// previous page and above 1500 the next; the page gap is not counted.
		int maxY = (pageSize + pageSize / 2);
		if (curScroll < minY) {
			leftOk = true;
		} else if (curScroll > maxY) {
			rightOk = true;
		} else {
			// 판별 관련  데이터
			int cnt = moveGap.size();
			// With at most one recorded move, the delta from onInterceptTouchEvent decides. A
			// negative delta means the finger moved up (left in PagerHori), which selects the next page.
			if (cnt <= 1) {
				if (lastGap < -possibleX) {
					rightOk = true;
				} else if (lastGap > possibleX) {
					leftOk = true;
				}
			}

			if (!rightOk && !leftOk) {
				if (cnt > 5) {
					cnt = 5;
				}

				int cntLeft = 0;
				int cntRight = 0;

				boolean rightPossible = false;
				boolean leftPossible = false;

				boolean rightUnconditional = false;
				boolean leftUnconditional = false;

				// Walks up to the last five deltas, oldest first, and classifies only the oldest:
				// beyond possibleGapUnconditional it decides alone, beyond possibleGap it needs a
				// later delta of the same sign. With possibleGap 14 and possibleGapUnconditional
				// 40, deltas -20, -5, -2 give rightPossible and cntRight 2, so the next page.
				for (int i = cnt; i > 0; i--) {
					int gap = moveGap.get(moveGap.size() - i);
					if (i == cnt) {
						if (gap < -possibleGap) {
							if (gap < -possibleGapUnconditional) {
								rightUnconditional = true;
							} else {
								rightPossible = true;
							}
						} else if (gap > possibleGap) {
							if (gap > possibleGapUnconditional) {
								leftUnconditional = true;
							} else {
								leftPossible = true;
							}
						}
					} else {
						if (rightPossible && gap < 0) {
							cntRight++;
						} else if (leftPossible && gap > 0) {
							cntLeft++;
						}
					}
				}

				if (leftUnconditional || (leftPossible && cntLeft > 0)) {
					leftOk = true;
				} else if (rightUnconditional
						|| (rightPossible && cntRight > 0)) {
					rightOk = true;
				}
			}
		}
		
		// Blocks and multi-touch are applied last, so they override even the half-page rule.
		if(blockLR == PAGE_BLOCK_LR || blockLR == PAGE_BLOCK_LEFT){
			leftOk = false;
		}
		
		if(blockLR == PAGE_BLOCK_LR || blockLR == PAGE_BLOCK_RIGHT){
			rightOk = false;
		}
		
		if (multiTouch) {
			leftOk = false;
			rightOk = false;
		}

		return leftOk ? PAGE_STATUS_LEFT : (rightOk ? PAGE_STATUS_RIGHT : PAGE_STATUS_NONE);
	}

	public int getCurrentIndex() {
		return m_nCurIndex;
	}

	public View getCurrentView() {
		return m_vCurrentView;
	}

	/**
	 * Another index moves there, animated or at once; the same index moves nothing and, unless
	 * _isJustMove, re-reports the current page with PAGE_STATUS_NONE.
	 */
	public void movePageWithIndex(int _nGoIndex, boolean _isJustMove) {
		if (m_arrInnerView == null || m_arrInnerView.length <= 0) {
			return;
		}
		if (_nGoIndex != m_nCurIndex) {
			movePage(_nGoIndex, _isJustMove);
		} else {
			m_nCurIndex = _nGoIndex;
			if (!_isJustMove && m_listener != null) {
				m_listener.onChangedPage(m_nCurIndex, m_vCurrentView,
						PAGE_STATUS_NONE);
			}
		}
	}

	/**
	 * Each 10 ms tick steps the scroll by m_fAniMoveX until it is within ANI_MOVE_GAP of
	 * m_nAniEndX, then endMovePage rebuilds the order for the tagged page. A zero step takes the
	 * second branch and ends on the first tick. The m_timer check ignores ticks after stopTimer.
	 */
	@Override
	public void runTimer(BRTimer _timer, long _count, Object tag) {
		if (m_timer != null) {
			scrollTo(0, (int) (getScrollY() + m_fAniMoveX));
			if (m_fAniMoveX < 0) {
				if (getScrollY() - ANI_MOVE_GAP <= m_nAniEndX) {
					stopTimer();
					endMovePage((Integer) tag);
				}
			} else {
				if (getScrollY() + ANI_MOVE_GAP >= m_nAniEndX) {
					stopTimer();
					endMovePage((Integer) tag);
				}
			}

		}
	}

	/**
	 * Animates the scroll to the slot's offset in 10 steps. Each 10 ms tick moves a tenth of the
	 * distance: 1200 px becomes 120 px per tick, over about 100 ms. The offset uses the middle
	 * child's measured height, not m_nHeight.
	 */
	private void startTimer(int _gotoPosIndex, int _nIndex) {
		m_nAniStartX = getScrollY();

		int viewHeight = m_arrInnerView[MENU_INDEX_2].getHeight();

		// Slot offsets: with height 1000 and gap 20, top is 0, middle 1020 and bottom 2040.
		switch (_gotoPosIndex) {
		case MENU_INDEX_1:
			m_nAniEndX = 0;
			break;
		case MENU_INDEX_2:
			m_nAniEndX = m_nPageGap + viewHeight;
			break;
		case MENU_INDEX_3:
			m_nAniEndX = viewHeight * 2 + m_nPageGap * 2;
			break;
		}

		int time = 100;
		int interval = 10;

		int moveInstance = m_nAniEndX - m_nAniStartX;

		m_fAniMoveX = (float) moveInstance * interval / time;
		// A running animation is cancelled before the new one starts.
		stopTimer();
		m_timer = new BRTimer(interval);
		m_timer.setTag(_nIndex);
		m_timer.setOnTimerListener(this);
		m_timer.startTimer();
	}

	/**
	 * Clearing m_timer is what makes isMoving return false.
	 */
	private void stopTimer() {
		if (m_timer != null) {
			m_timer.stopTimer();
		}
		m_timer = null;
	}

	public void setHidden(boolean _isHidden) {
		if (_isHidden) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Counts INVISIBLE as hidden too, while setHidden only uses GONE.
	 */
	public boolean getHidden() {
		return getVisibility() != View.VISIBLE;
	}

	public void setBlockScroll(int _nBlock) {
		m_nBlockScroll = _nBlock;
	}

	public void setBlockLR(int _nBlock) {
		m_nBlockLR = _nBlock;
	}

	/**
	 * Needs setSubView first. Every child gets the height for the new orientation and the scroll
	 * returns to the middle offset.
	 */
	public void changeRotate(int _rotate) {
		m_nRotate = _rotate;
		for (int i = 0; i < m_arrInnerView.length; i++) {
			LayoutParams params = (LayoutParams) m_arrInnerView[i]
					.getLayoutParams();
			m_nHeight = m_nRotate == ROTATE_PORTRAIT ? SizeCtrl
					.getCurDeviceHeightPixel() : SizeCtrl
					.getCurDeviceWidthPixel();
			m_nHeight = m_nHeight - SRUSize.TopHeight - SRUSize.CalMoveHeight
					- SRUSize.gAdHeight;
			params.height = m_nHeight;
			m_arrInnerView[i].setLayoutParams(params);
		}
		scrollTo(0, m_nHeight + m_nPageGap);
	}

	public boolean isMoving() {
		return m_timer != null;
	}
}
