/*
 * A popup date picker. It dims the whole screen and centers a panel holding a header with a back
 * button and title, a row with year and month arrows around a month label, a horizontal pager of
 * three reusable month grids, a label for the chosen date, and a confirm button. show() sets
 * m_curYear/m_curMonth from the given date or from today, then setMonthData fills the three pager
 * slots so the slot in view shows that month and its neighbours show the months before and after
 * it. The arrow buttons and page swipes change the year and month, then refill the slots. A tap on
 * a day cell calls back into selectDay, which records m_selday, and confirm hands m_selday to the
 * listener and hides the popup.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.calutil.DateForm;
import com.talbetec.BRClass.calutil.LunaDate;
import com.talbetec.BRClass.calutil.MonthForm;
import com.talbetec.BRClass.calutil.SunDay;
import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRImgBtn;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.BRLog;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.common.SRUTheme;
import com.talbetec.app.view.sub.PagerHori;
import com.talbetec.app.view.sub.PagerVer;
import com.jaldalor.simcalru.R;

import java.util.ArrayList;

public class SelectCalView extends BRFrame implements View.OnClickListener, BRImgBtn.OnBtnClickListener, PagerVer.OnPagerListener, PagerHori.OnPagerListener {

	public static final int CLICK_BLOCK_ID = -10000;
	/**
	 * Text color of the weekday header labels in every month grid.
	 */
	public static final int COLOR_DAY = 0xFF999999;
	public static final int COLOR_TODAY = 0xFFBBBBAE;
	public static final int COLOR_SEL_DAY = 0xFFEEEEEE;
	/**
	 * Background color of each month grid.
	 */
	public static final int COLOR_BACK = 0xFFF6F6F6;
	public static final int COLOR_LINE = 0xFFC0C0C0;

	/**
	 * View ids given to the four arrow buttons. onClick tells buttons apart by reference, not by
	 * these ids.
	 */
	public static final int BTN_ID_PRE_CAL = 7;
	public static final int BTN_ID_NXT_CAL = 8;
	public static final int BTN_ID_PRE_Y_CAL = 9;
	public static final int BTN_ID_NXT_Y_CAL = 10;
	public static final int BTN_ID_REGIST_CAL = 11;
	public static final int BTN_ID_MENU_CAL = 12;

	public static final int BTN_ID_TODAY = 20;

	/**
	 * -1 means "not set yet": changeYearData and changeMonthData fall back to today's year and
	 * month while either field is still -1.
	 */
	private int m_curYear = -1;
	private int m_curMonth = -1;

	private BRImgBtn m_btnBack;
	private BRButton m_btnConfirm;
	private BRLabel m_labelTitle;
	private BRLabel m_labelMonth;
	private BRLabel m_labelSelDay;
	private BRButton m_btnLeft;
	private BRButton m_btnRight;
	private BRButton m_btnLeftY;
	private BRButton m_btnRightY;
	/**
	 * Refreshed from the clock on each show() call.
	 */
	private DateForm m_today;
	/**
	 * Null until show() or a day tap runs selectDay. This is the value the confirm button passes
	 * to the listener.
	 */
	private DateForm m_selday;

	private SelCalViewListener m_listener;
	private BRLinear m_layoutBase;
	private BRLinear m_layoutTop;
	/**
	 * Three month grids that the pager cycles through. Their view ids 0..2 match the slot indices
	 * that setMonthData wraps around.
	 */
	private SubCalView[] m_arrCalView;
	private PagerHori m_pager;
	private int m_nPagerHeight; // 달력의 높이. pager의 높이

	/**
	 * setMonthData stores here the slot that holds m_curYear/m_curMonth. selectDay and refresh
	 * rely on it pointing at that slot.
	 */
	private int m_nViewIndex = 1; // the pager starts on slot 1

	/**
	 * Builds the whole view tree at once. The listener is only used when confirm is pressed.
	 */
	public SelectCalView(Context context, SelCalViewListener listener) {
		super(context);
		m_listener = listener;
		createControl();
	}

	// 명시적인 리스너 선언, 할당 방식
	public interface SelCalViewListener {
		/**
		 * Called with the stored m_selday when confirm is pressed, just before the popup hides
		 * itself.
		 */
		public void onSelectedDate(SelectCalView selview, DateForm date);
	}

	private void createControl() {
		// Translucent black backdrop over the full frame. Only the centered panel below is opaque.
		setBackgroundColor(0x44000000);
		setClickable(true); // 자체 click 막기. btnBack 이외 클릭되는 상태이므로

		m_layoutBase = new BRLinear(getContext(), BRLinear.VERTICAL);
		m_layoutBase.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_POPUP_BG));
		// Fixed-size panel centered in the dimmed frame. Every row below takes its height from
		// SRUSize.
		addView(m_layoutBase, new FrameParam(0, 0, 0, 0, SRUSize.SelectCalWidth, SRUSize.SelectCalHeight, Gravity.CENTER));

		m_layoutTop = new BRLinear(getContext(), BRLinear.HORIZONTAL);
		m_layoutTop.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_HEADER_BG));
		m_layoutBase.addView(m_layoutTop, LayoutParams.MATCH_PARENT, SRUSize.CommonTopHeight);
		m_btnBack = new BRImgBtn(getContext(), 0, R.drawable.img_back, BRSizeDefine.BtnImgSize3, this);
		LinearParam paramS1 = new LinearParam(SRUSize.SizeBtnWidth, SRUSize.MonthBtnHeight);
		paramS1.gravity = Gravity.CENTER_VERTICAL;
		paramS1.leftMargin = SRUSize.padding5;
		paramS1.rightMargin = SRUSize.padding30;

		m_labelTitle = CreateUtil.createLabel(getContext(), Gravity.CENTER, 20, Color.WHITE);
		m_labelTitle.setText(SRUStr.ID_SEL_DATE);
		LinearParam paramT = new LinearParam(0, LinearParam.MATCH_PARENT, 1);

		m_layoutTop.addView(m_btnBack, paramS1);
		m_layoutTop.addView(m_labelTitle, paramT);
		// Trailing spacer in the header, so the weighted title is not pushed against the right
		// edge.
		m_layoutTop.addView(CreateUtil.createDummyView(getContext(), false, Color.TRANSPARENT, SRUSize.SizeBtnWidth - SRUSize.padding30));

		// 이동 버튼 layout
		int imgL = SRUTheme.gTheme == SRUTheme.THEME_BLUE ? R.drawable.arrow_left_b2 : R.drawable.arrow_left_g2;
		int imgR = SRUTheme.gTheme == SRUTheme.THEME_BLUE ? R.drawable.arrow_right_b2 : R.drawable.arrow_right_g2;
		int imgLY = SRUTheme.gTheme == SRUTheme.THEME_BLUE ? R.drawable.arrow_down_b2 : R.drawable.arrow_down_g2;
		int imgRY = SRUTheme.gTheme == SRUTheme.THEME_BLUE ? R.drawable.arrow_up_b2 : R.drawable.arrow_up_g2;

		BRLinear layoutMove = new BRLinear(getContext(), BRLinear.HORIZONTAL);
		m_btnLeft = CreateUtil.createButton(getContext(),
				imgL, Gravity.CENTER, 15, -1, this);
		m_btnRight = CreateUtil.createButton(getContext(),
				imgR, Gravity.CENTER, 15, -1, this);
		m_btnLeftY = CreateUtil.createButton(getContext(),
				imgLY, Gravity.CENTER, 15, -1, this);
		m_btnRightY = CreateUtil.createButton(getContext(),
				imgRY, Gravity.CENTER, 15, -1, this);
		m_labelMonth = CreateUtil.createLabel(getContext(), Gravity.CENTER, 17, SRUHeader.CTextDGray, 0);

		m_btnLeft.setId(BTN_ID_PRE_CAL);
		m_btnRight.setId(BTN_ID_NXT_CAL);
		m_btnLeftY.setId(BTN_ID_PRE_Y_CAL);
		m_btnRightY.setId(BTN_ID_NXT_Y_CAL);
		layoutMove.addView(CreateUtil.createDummyView(getContext(), false, 10));
		layoutMove.addView(m_btnLeftY, new LinearParam(SRUSize.CalMoveBtnW, SRUSize.CalMoveBtnH, 0, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
		layoutMove.addView(CreateUtil.createDummyView(getContext(), false, 10));
		layoutMove.addView(m_btnLeft, new LinearParam(SRUSize.CalMoveBtnW, SRUSize.CalMoveBtnH, 0, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
		// Weight 100 gives the month label all the width left between the four fixed-size arrow
		// buttons and spacers.
		layoutMove.addView(m_labelMonth, new LinearParam(0, LinearParam.MATCH_PARENT, 100, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
		layoutMove.addView(m_btnRight, new LinearParam(SRUSize.CalMoveBtnW, SRUSize.CalMoveBtnH, 0, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
		layoutMove.addView(CreateUtil.createDummyView(getContext(), false, 10));
		layoutMove.addView(m_btnRightY, new LinearParam(SRUSize.CalMoveBtnW, SRUSize.CalMoveBtnH, 0, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
		layoutMove.addView(CreateUtil.createDummyView(getContext(), false, 10));

		m_layoutBase.addView(layoutMove, LayoutParams.MATCH_PARENT, SRUSize.SelectCalMove);

		// Pager( 월별 View를 담아서 좌우로 이동하면서 슬라이딩 )
		m_pager = new PagerHori(getContext());
		m_pager.setPageGap(20);
		m_pager.setOnChangePageListener(this); //전/후 page로 이동하기 직전에 event가 호출

		// The pager gets whatever panel height the header, move row, date row and confirm row
		// leave over. This must be set before the SubCalViews are built below, because their row
		// heights are derived from it.
		m_nPagerHeight = SRUSize.SelectCalHeight - SRUSize.CommonTopHeight - //
				SRUSize.SelectCalMove - SRUSize.SelectCalDate - SRUSize.SelectCalConfirm;
		m_layoutBase.addView(m_pager, new LinearParam(LinearParam.MATCH_PARENT, m_nPagerHeight));
		// Exactly three grids are built once and reused. setId(i) gives each the slot number it
		// occupies.
		m_arrCalView = new SubCalView[3];
		for (int i = 0; i < m_arrCalView.length; i++) {
			m_arrCalView[i] = new SubCalView(getContext());
			m_arrCalView[i].setId(i);
		}
		m_pager.setSubView(m_arrCalView, 0, SRUSize.SelectCalWidth);

		BRFrame layoutYM = new BRFrame(getContext());
		m_labelSelDay = CreateUtil.createLabel(getContext(), Gravity.CENTER, 16, SRUHeader.CTextGray);

		LinearParam paramS3 = new LinearParam(SRUSize.SizeBtnWidth, SRUSize.MonthBtnHeight);
		LinearParam paramS4 = new LinearParam(0, LinearParam.MATCH_PARENT, 130);
		FrameParam paramY = new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT);
		LinearParam paramG = new LinearParam(SRUSize.SizeBtnWidth, SRUSize.MonthBtnHeight);
		paramS3.gravity = Gravity.CENTER_VERTICAL;
		paramG.gravity = Gravity.CENTER_VERTICAL;

		// The selected-date label fills its own frame row, which is added with height
		// SelectCalDate.
		layoutYM.addView(m_labelSelDay, paramY);

		m_layoutBase.addView(layoutYM, LayoutParams.MATCH_PARENT, SRUSize.SelectCalDate);
		

		m_btnConfirm = CreateUtil.createButton(getContext(), SRUStr.ID_CONFIRM, //
				Gravity.CENTER, SRUHeader.CTextBlack, this);
		// Transparent fill with a light gray 1-pixel border, so the confirm button reads as an
		// outlined strip.
		m_btnConfirm.setBackgroundDrawable(DrawUtil.getRectBorder(Color.TRANSPARENT, Color.LTGRAY, 1, 2));
		m_layoutBase.addView(m_btnConfirm, new LinearParam(//
				-1, SRUSize.SelectCalConfirm, 0, 0, SRUSize.padding10, 0, 0));
	}

	/**
	 * A null date opens today's month with today's day selected. Otherwise the date's own year,
	 * month and day are used.
	 */
	public void show(DateForm date) {
		m_today = CalendarUtils.getTodayYMD();
		int nDay = m_today.day;

		if (date == null) {
			m_curYear = m_today.year;
			m_curMonth = m_today.month;

		} else {
			m_curYear = date.year;
			m_curMonth = date.month;
			nDay = date.day;
		}

		// Made visible before the grids are filled, so a popup hidden earlier shows again.
		setVisibility(VISIBLE);
		// The slot in view holds the current month so that its neighbours can hold the previous
		// and next months.
		setMonthData(m_nViewIndex);
		// Works only after setMonthData, because the highlight is applied to the grid at
		// m_nViewIndex that was just refilled.
		selectDay(new DateForm(m_curYear, m_curMonth, nDay));
	}

	public void hide() {
		setVisibility(GONE);
	}

	/**
	 * Passes the current year/month through getMonthData and writes back the year and month it
	 * returns. It then labels the move row as "<month text> <year>", in Korean when the app
	 * language is KOR and in English for any other language.
	 */
	private void setTextMonth() {
		MonthForm moData = CalendarUtils.getMonthData(m_curYear, m_curMonth);
		m_curYear = moData.year;
		m_curMonth = moData.month;

		if (App.gIndexLanguage == App.KOR) {
			m_labelMonth.setText(SRUHeader.getMonthText(m_curMonth, App.KOR) + " " + m_curYear);
		} else {
			m_labelMonth.setText(SRUHeader.getMonthText(m_curMonth, App.ENG) + " " + m_curYear);
		}

	}

	// viewIndex에 이동이 시작되는 view를 넣어 놓는다
	private void setMonthData(int viewIndex) {
		m_nViewIndex = viewIndex;

		int[] preMonth = CalendarUtils.getPreMonth(m_curYear, m_curMonth);
		int[] nextMonth = CalendarUtils.getNextMonth(m_curYear, m_curMonth);
		if(m_pager != null) {
			if(m_curYear == 1930 && m_curMonth ==1) {
				// 방향성 제어
				m_pager.setBlockLR(2);
			} else { 
				m_pager.setBlockLR(1); //방향성 제어 풀기
				// 전달, 다음달 setMonth();
				m_arrCalView[(viewIndex-1)<0 ? 2:viewIndex-1].setMonth(preMonth[0], preMonth[1]); // 전달
			}
			m_arrCalView[viewIndex].setMonth(m_curYear, m_curMonth); // 현재달
			m_arrCalView[(viewIndex+1)>2 ? 0:viewIndex+1].setMonth(nextMonth[0], nextMonth[1]); // 다음달
		}
		
		// Runs after the grids are filled, so the label and fields end up holding the year and
		// month that getMonthData returned.
		setTextMonth();
		
		BRLog.v("setMonthData : " + m_curYear + ":" + m_curMonth + " : ");
	}

	/**
	 * Highlights by day number in the visible grid only. The bottom label shows the full date from
	 * getTextYMD.
	 */
	private void selectDay(DateForm date) {
		m_selday = date;
		m_arrCalView[m_nViewIndex].selectDay(date.day);

		m_labelSelDay.setText(CalendarUtils.getTextYMD(date.year, date.month, date.day));
	}

	private void goToday() {
		DateForm today = CalendarUtils.getTodayYMD();
		m_curYear = today.year;
		m_curMonth = today.month;

		setTextMonth();
		refresh();
	}

	/**
	 * Moving down stops at 1930 but keeps the month. For example, 1930 month 5 stays 1930 month 5
	 * and is simply redrawn. Moving up has no upper limit.
	 */
	private void changeYearData(boolean isUp) {
		if (m_curYear == -1 || m_curMonth == -1) {
			DateForm today = CalendarUtils.getTodayYMD();
			m_curYear = today.year;
			m_curMonth = today.month;
		}
		
		if (isUp) {
			// 1년 후로 이동
			m_curYear += 1;

		} else {
			// 1년 전으로 이동
			m_curYear -= 1;
			if (m_curYear<1930) { // 달력의 시작 1930
				m_curYear = 1930;
			}

		}
		setTextMonth(); 
	    refresh();
	    
	}

	/**
	 * Month steps wrap across years: month 1 going left becomes month 12 of the year before, and
	 * month 12 going right becomes month 1 of the year after. Anything that falls below 1930 snaps
	 * to 1930 month 1.
	 */
	public void changeMonthData(boolean isLeft) {
		if (m_curYear == -1 || m_curMonth == -1) {
			DateForm today = CalendarUtils.getTodayYMD();
			m_curYear = today.year;
			m_curMonth = today.month;
		}
		if (isLeft) {
			m_curMonth--;
			if (m_curMonth <= 0) {
				m_curYear--;
				m_curMonth = 12;
			}

		} else {
			m_curMonth++;
			if (m_curMonth >= 13) {
				m_curYear++;
				m_curMonth = 1;
			}
		}

		if (m_curYear<1930) { // 달력의 시작 1930
			m_curYear = 1930;
			m_curMonth = 1;
		}

		setTextMonth();
		// Redraws the three slots in place. The pager does not scroll for arrow-button changes.
		refresh();
	}

	@Override
	public void onClick(View v) {

		// Identifies the sender by reference. Confirm reports the last selected date, then hides
		// the popup.
		if (v.equals(m_btnConfirm)) {
			m_listener.onSelectedDate(this, m_selday);
			hide();

		} else if (v.equals(m_btnLeft)) { // <-
			changeMonthData(true);

		} else if (v.equals(m_btnRight)) { // ->
			changeMonthData(false);

		} else if (v.equals(m_btnLeftY)) {
			changeYearData(false);

		} else if (v.equals(m_btnRightY)) {
			changeYearData(true);
		}

	}

	public void onClickMoveBtn(int moveType) {
		
	}

	public int getYear() {
		return m_curYear;
	}

	public int getMonth() {
		return m_curMonth;
	}

	/**
	 * Refills all three grids around the current month without changing which slot is in view.
	 */
	public void refresh() {
		setMonthData(m_nViewIndex);
	}

	/**
	 * Only stores the values and redraws nothing. A later refresh() shows them, and show()
	 * overwrites them from its own argument.
	 */
	public void changeMonth(int nYear, int nMonth) {
		m_curYear = nYear;
		m_curMonth = nMonth;
	}

	@Override
	public void onBtnClick(View v) {
		// Back closes the popup without calling the listener and resets this view's id to -1.
		if (v.equals(m_btnBack)) {
			hide();
			setId(-1);
		}
	}

	// 하나의 월을 표현하는 View
	class SubCalView extends BRFrame implements View.OnClickListener {
		private BRLinear[] m_layoutRow;
		private BRLinear m_layoutWeek;
		private BRLinear m_layoutMain;
		private DayBlock[] m_arrVDay;
		private ArrayList<DayItem> m_listDayItem = new ArrayList<DayItem>();
		/**
		 * The year and month this grid currently shows. onClick uses them to build the selected
		 * DateForm.
		 */
		int yearC;
		int monthC;
		String selDay;
		
		
		int selRowIndex;

		public SubCalView(Context context) {
			super(context);

			BRLinear scrBorder = new BRLinear(getContext());
			addView(scrBorder, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			m_layoutMain = new BRLinear(getContext(), BRLinear.VERTICAL);
			m_layoutMain.setBackgroundColor(COLOR_BACK);
			scrBorder.addView(m_layoutMain, new LinearParam(LinearParam.MATCH_PARENT, LinearParam.MATCH_PARENT));
			createWeekView();
			createDayView();
		}

		private void createWeekView() {
			// The header runs Sunday through Saturday, so column index i % 7 of a cell gives its
			// weekday: 0 is Sunday and 6 is Saturday.
			String[] arrTitle = { SRUStr.ID_SUN, SRUStr.ID_MON, SRUStr.ID_TUE, SRUStr.ID_WED, //
					SRUStr.ID_THU, SRUStr.ID_FRI, SRUStr.ID_SAT };
			m_layoutWeek = new BRLinear(getContext(), BRLinear.HORIZONTAL);
			m_layoutMain.addView(m_layoutWeek, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.CalMonWeekHeight));
			for (int i = 0; i < arrTitle.length; i++) {
				BRLabel label = CreateUtil.createLabel(getContext(), arrTitle[i], Gravity.CENTER, 12, COLOR_DAY);
				m_layoutWeek.addView(label, new LinearParam(0, LinearParam.MATCH_PARENT, 1));
			}
		}

		private void createDayView() {
			// 6 rows of 7 make 42 cells, enough for a 31-day month whose first day falls in the
			// last column (6 + 31 = 37 cells).
			m_layoutRow = new BRLinear[6];
			m_arrVDay = new DayBlock[42];

			BRLinear layoutDay = new BRLinear(getContext(), BRLinear.VERTICAL);
			layoutDay.setBackgroundColor(Color.TRANSPARENT);

			// Zero height with weight 60 lets the day area take all height below the fixed-height
			// week row.
			m_layoutMain.addView(layoutDay, new LinearParam(LinearParam.MATCH_PARENT, 0, 60));

			int heightView = m_nPagerHeight - SRUSize.CalMonWeekHeight;
			// Integer division drops the remainder. For example, 303 pixels give rows of 50 and
			// leave 3 pixels unused.
			int height = heightView / 6; // 일별 뷰의 높이 (6행)
			int dayCnt = 0;

			for (int i = 0; i < m_layoutRow.length; i++) {
				m_layoutRow[i] = new BRLinear(getContext(), BRLinear.HORIZONTAL);

				if (i == 0)
					layoutDay.addView(m_layoutRow[i], new LinearParam(LinearParam.MATCH_PARENT, height, 0, 0, 1, 0, 1));
				else
					layoutDay.addView(m_layoutRow[i], new LinearParam(LinearParam.MATCH_PARENT, height, 0, 0, 0, 0, 1));

				for (int j = 0; j < 7; j++) {
					// The row height is passed in so the cell can size its round selection
					// background to match.
					m_arrVDay[dayCnt] = new DayBlock(getContext(), height);
					if (j == 0) {
						m_layoutRow[i].addView(m_arrVDay[dayCnt], new LinearParam(0, height, 1, 1, 0, 1, 0));
					} else {
						m_layoutRow[i].addView(m_arrVDay[dayCnt], new LinearParam(0, height, 1, 0, 0, 1, 0));
					}
					dayCnt++;
				}
			}
		}

		/**
		 * A holiday flag overrides the column color. Otherwise column 0 (Sunday) gets the holiday
		 * color and column 6 the Saturday color. isMain picks the strong colors for this month's
		 * cells and the faded "3" variants for spill-over days from neighbouring months.
		 */
		private void setDayLabelColor(SunDay sDay, int i, BRLabel label, boolean isMain) {
			if (sDay.isHoliday) {
				label.setTextColor(isMain ? SRUHeader.ColorHoliday : SRUHeader.ColorHoliday3);
			} else {
				if (i % 7 == 0) {
					label.setTextColor(isMain ? SRUHeader.ColorHoliday : SRUHeader.ColorHoliday3); // 일요일 컬러
				} else if (i % 7 == 6) {
					label.setTextColor(isMain ? SRUHeader.ColorSat : SRUHeader.ColorSat3);
				} else {
					label.setTextColor(isMain ? SRUHeader.ColorNormal : SRUHeader.ColorNormal3);
				}
			}
		}

		/**
		 * Cells before startDayIdx show the tail of the previous month, cells from startDayIdx
		 * show this month, and cells from endDayIdx on show the next month counting from 1.
		 * Example: startWeek 4 and 30 days give startDayIdx 3 and endDayIdx 33. With a 31-day
		 * previous month, dayCountP starts at 31-4+2 = 29, so cells 0..2 read 29, 30, 31, cells
		 * 3..32 read 1..30 and cells 33..41 read 1..9.
		 */
		public void setMonth(int nYear, int nMonth) {
			this.yearC = nYear;
			this.monthC = nMonth;
			MonthForm moData = CalendarUtils.getMonthData(yearC, monthC);
			yearC = moData.year;
			monthC = moData.month;

			int[] pre = CalendarUtils.getPreMonth(yearC, monthC);
			int[] next = CalendarUtils.getNextMonth(yearC, monthC);

			MonthForm moDataPre = CalendarUtils.getMonthData(pre[0], pre[1]);
			MonthForm moDataNext = CalendarUtils.getMonthData(next[0], next[1]);

			int startDayIdx = moData.startWeek - 1;
			int endDayIdx = moData.startWeek + moData.dateCnt - 1;
			int dayCount = 1;
			int dayCountP = moDataPre.dateCnt - moData.startWeek + 2;
			int dayCountN = 1;
			boolean isLastVisible = false;

			DateForm today = CalendarUtils.getTodayYMD();
			int todayYear = today.year;
			int todayMonth = today.month;
			int todayMDay = today.day;

			// -10 never equals a day count, so no cell is marked as today unless the grid shows
			// today's month.
			if ((todayYear != yearC || monthC != todayMonth)) {
				todayMDay = -10;
			}
			// Asks the shared data controller to load this month's data. Nothing it returns is
			// used in this method.
			SRUDataCtrl.getInstance().loadMonthData(yearC, monthC);
			
			for (int i = 0; i < m_arrVDay.length; i++) {
				int id = 0;
				// Cells are reused across months, so every flag, listener and text left from the
				// last fill is reset first.
				clearLabel(m_arrVDay[i]);

				if (endDayIdx <= i) { // 다음달 날짜
					if (m_arrVDay.length - endDayIdx < 7) {
						isLastVisible = true;
					}

					m_arrVDay[i].labelDay.setText(dayCountN + "");
					SunDay sDay = moDataNext.arrDay[dayCountN - 1];

					setDayLabelColor(sDay, i, m_arrVDay[i].labelDay, false);
					dayCountN++;

				} else if (startDayIdx > i) { // 전달 날짜
					m_arrVDay[i].labelDay.setText(dayCountP + "");
					SunDay sDay = moDataPre.arrDay[dayCountP - 1];

					setDayLabelColor(sDay, i, m_arrVDay[i].labelDay, false);
					dayCountP++;

				} else if (startDayIdx <= i) {
					SunDay sDay = moData.arrDay[dayCount - 1];

					m_arrVDay[i].labelDay.setText(dayCount + "");
					setDayLabelColor(sDay, i, m_arrVDay[i].labelDay, true);

					// The flags are read back from the color just applied. Sundays get
					// ColorHoliday too, so they are flagged isHoliday as well, and selectDay
					// restores their red color.
					if (m_arrVDay[i].labelDay.getTextColor() == SRUHeader.ColorHoliday) {
						m_arrVDay[i].isHoliday = true;
					}
					else if (m_arrVDay[i].labelDay.getTextColor() == SRUHeader.ColorSat) {
						m_arrVDay[i].isSat = true;
					}
					if (todayMDay == dayCount) { // 오늘 표시
						m_arrVDay[i].isToday = true;
					}

					id = dayCount;
					dayCount++;
				}
				// Only cells of this month get a listener and a positive id/tag equal to the day
				// number. Spill-over cells are cleared so an old listener from a previous fill
				// cannot fire.
				if (id > 0) {
					m_arrVDay[i].labelDay.setOnClickListener(this);
					m_arrVDay[i].labelDay.setId(id);
					m_arrVDay[i].labelDay.setTag(id);
				} else {
					m_arrVDay[i].labelDay.setOnClickListener(null);
					m_arrVDay[i].labelDay.setId(0);
					m_arrVDay[i].labelDay.setTag(null);
				}
			}
		}

		private DayItem findDayItem(int day) {
			for (int i = 0; i < m_listDayItem.size(); i++) {
				if (day == m_listDayItem.get(i).day)
					return m_listDayItem.get(i);
			}
			return null;
		}

		/**
		 * First every cell of this month (id > 0) loses its circle and gets its base color back
		 * from the isHoliday/isSat flags. Then the cell whose id equals day gets a gray circle and
		 * white text.
		 */
		public void selectDay(int day) {
			for (int i = 0; i < m_arrVDay.length; i++) {
				if (m_arrVDay[i].labelDay.getId() > 0) {
					m_arrVDay[i].vBack.setVisibility(GONE);
					if (m_arrVDay[i].isHoliday) {
						m_arrVDay[i].labelDay.setTextColor(SRUHeader.ColorHoliday);
					} else if (m_arrVDay[i].isSat){
						m_arrVDay[i].labelDay.setTextColor(SRUHeader.ColorSat);
					} else {
						m_arrVDay[i].labelDay.setTextColor(SRUHeader.CTextBlack);
					}
				}

				if (m_arrVDay[i].labelDay.getId() == day) {
					m_arrVDay[i].vBack.setVisibility(VISIBLE);
					m_arrVDay[i].vBack.setBackgroundDrawable(DrawUtil.getCircleBorder(0xFF777777, 0, 0));
					m_arrVDay[i].labelDay.setTextColor(Color.WHITE);	
				}
			}
		}

		@Override
		public void onClick(View v) {
			// The tag is null on spill-over cells, and this check filters those out. Only an
			// Integer tag is taken as a day number.
			if (v.getTag() != null && v.getTag() instanceof Integer) {
				int day = (Integer) v.getTag();
				SelectCalView.this.selectDay(new DateForm(yearC, monthC, day));
			}
		}

		private void refresh() {
			for(int i=0; i<m_layoutRow[selRowIndex].getChildCount(); i++){
				DayBlock dayBlock = (DayBlock) m_layoutRow[selRowIndex].getChildAt(i);
			}
		}
	}

	/**
	 * One grid cell. It stacks a centered square background view (the selection circle), a day
	 * label filling the cell, and a vertical layout below CalDayHeight holding a small lunar
	 * label. With a system font scale of 1.3 or more, the lower layout is pushed down by padding5
	 * so it clears the larger day number.
	 */
	class DayBlock extends BRFrame {
		public boolean isToday = false;
		public boolean isHoliday = false;
		public boolean isSat = false; // 토요일
		public View vBack;
		public BRLabel labelDay;
		public BRLabel labelLuna;
		public BRLinear layoutMo;

		public DayBlock(Context context, int height) {
			super(context);
			setBackgroundColor(Color.TRANSPARENT);

			vBack = new View(getContext());
			labelDay = new BRLabel(getContext());
			labelDay.setTextSize(17);
			labelDay.setBold();
			labelDay.setGravity(Gravity.CENTER);

			layoutMo = new BRLinear(getContext(), BRLinear.VERTICAL);
			labelLuna = createLabel();

			FrameParam paramM = new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT);
			paramM.topMargin = SRUSize.CalDayHeight;

			if (getResources().getConfiguration().fontScale >= 1.3f) {
				paramM.topMargin += SRUSize.padding5;
			}

			// height × height keeps the selection background square, so the circle drawable
			// renders round.
			addView(vBack, new FrameParam(0, 0, 0, 0, height, height, Gravity.CENTER));
			addView(labelDay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(layoutMo, paramM);
			layoutMo.addView(labelLuna, new LinearParam(LinearParam.MATCH_PARENT, 0, 1, 1, 0, 1, SRUSize.padding2));
		}

		private BRLabel createLabel() {
			BRLabel label = CreateUtil.createLabel(getContext(), Gravity.LEFT | Gravity.CENTER_VERTICAL, 12, SRUHeader.CTextBlack);
			label.setTypeLabelLen(0);
			label.setSingleLine();
			label.setPadding(SRUSize.padding5, 0, 0, 0);
			return label;
		}
	}

	class DayItem {
		int day;

		public DayItem(int day) {
			this.day = day;
		}

	}

	/**
	 * Returns a cell to its blank state: empty text, hidden circle, cleared flags, and the lunar
	 * label's default gravity, size, color and scale restored.
	 */
	private void clearLabel(DayBlock block) {
		block.labelDay.setText("");
		block.vBack.setVisibility(GONE);
		block.setBackgroundColor(Color.TRANSPARENT);
		block.isToday = false;
		block.isHoliday = false;

		block.isSat = false;

		block.labelLuna.setText("");
		block.labelLuna.setTextColor(SRUHeader.CTextBlack);
		block.labelLuna.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		block.labelLuna.setTypeLabelLen(0);
		block.labelLuna.setSingleLine();
		block.labelLuna.setTextSize(13.3f);
		block.labelLuna.setBackgroundColor(Color.TRANSPARENT);
		block.labelLuna.setTextScaleX(1.0f);
	}

	/**
	 * Fills the first nTagCnt labels from the SunDay tags, so the array must hold at least that
	 * many labels. Returns how many labels were used.
	 */
	private int setHolidayLabel(BRLabel[] label, SunDay data) {
		for (int i = 0; i < data.nTagCnt; i++) {
			setHolidayLabel(label[i], data.tag[i], data.nHoliday[i]);
		}
		return data.nTagCnt;
	}

	private void setHolidayLabel(BRLabel label, String tag, int nHoliday) {
		label.setText(tag);
		label.setTypeLabelLen(1);
		label.setGravity(Gravity.CENTER);
		label.setTextSize(11);

		// nHoliday 0 and 2 get their own colors; any other value is shown in the normal color.
		if (nHoliday == 0) {
			label.setTextColor(SRUHeader.ColorHoliday2);
		}
		else if(nHoliday == 2) {
			label.setTextColor(SRUHeader.ColorChrist);
		}
		else {
			label.setTextColor(SRUHeader.ColorNormal2);
		}
	}

	private void setLunaLabel(BRLabel label, LunaDate date) {
		String text;
		if (date.isLeap) {
			// The month is unpadded and the day is padded to two digits. For example, month 3 day
			// 7 gives "(3.07)", and a leap month adds the ID_LEAP prefix inside the parentheses.
			text = String.format("(" + SRUStr.ID_LEAP + "%d.%02d)", date.month, date.day); // 윤월 표시
		} else {
			text = String.format("(" + "%d.%02d)", date.month, date.day);
		}
		label.setText(text);
		label.setGravity(Gravity.CENTER);
		label.setTypeLabelLen(0);
		label.setTextColor(SRUHeader.CTextDLGray);
		label.setTextSize(11);
	}

	@Override
	public void onPreChangePage(int _currentIndex, View _view, int _status) {

	}

	/**
	 * Status 1 steps to the previous month and status 2 to the next. Any other status keeps the
	 * month but still refills around the slot now in view. Example: from slot 1 a swipe to the
	 * next page reports slot 2, so slot 2 becomes current, slot 1 is refilled as the previous
	 * month and slot 0 as the next. The grids rotate without being rebuilt.
	 */
	@Override
	public void onChangedPage(int _viewIndex, View _view, int _status) {
		int[] change = null;
		if (_status == 1) { // 이전 page
			change = CalendarUtils.getPreMonth(m_curYear, m_curMonth);
		}
		else if (_status == 2) { // 다음 page
			change = CalendarUtils.getNextMonth(m_curYear, m_curMonth);
		}
		if (change != null) { // 현재 년,월 update
			m_curYear = change[0];
			m_curMonth = change[1];
		}
		setMonthData(_viewIndex);

	}

	@Override
	public void onTouchPager(View v, MotionEvent event) {

	}

	/**
	 * Passes through the pager's moving state, so callers can tell whether a page slide is still
	 * running.
	 */
	public boolean isMoving() {
		return m_pager.isMoving();
	}
}
