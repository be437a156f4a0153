/*
 * Shows a pageable month calendar under a header bar, plus a panel for one day that opens when a
 * day is tapped. CalendarView keeps the current year and month. Through setMonthData it fills a
 * ring of three SubCalView pages, held by a horizontal or vertical pager, with the previous,
 * current and next month. Each SubCalView draws a 6-by-7 grid of DayBlock cells from CalendarUtils
 * month data and the registered items loaded through SRUDataCtrl. Tapping a day copies its week
 * row and a neighbouring row into m_layoutSelWeek, hides the pager and shows a SelBlock list of
 * that day's items. Button presses, day selections and list actions are reported to the
 * CalendarViewListener given at construction.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.calutil.DateForm;
import com.talbetec.BRClass.calutil.LunaDate;
import com.talbetec.BRClass.calutil.MonthForm;
import com.talbetec.BRClass.calutil.SunDay;
import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.control.BRImgBtn;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.control.BRListView;
import com.talbetec.BRClass.control.BRPopup;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.BRLog;
import com.talbetec.BRClass.util.BRUtil;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.common.SRUTheme;
import com.talbetec.app.format.DailyData;
import com.talbetec.app.format.MonthData;
import com.talbetec.app.format.RegistData;
import com.talbetec.app.view.sub.CellListLayout;
import com.talbetec.app.view.sub.DayBlock;
import com.talbetec.app.view.sub.PagerHori;
import com.talbetec.app.view.sub.PagerVer;
import com.jaldalor.simcalru.R;

import java.util.ArrayList;

public class CalendarView extends BRFrame implements View.OnClickListener, BRImgBtn.OnBtnClickListener,
        PagerVer.OnPagerListener, PagerHori.OnPagerListener {
    /**
     * Button ids taken by onClickMoveBtn and reported as btnID through
     * CalendarViewListener.clickMonthBtn; the menu and regist ids are sent only from the header
     * buttons in onBtnClick.
     */
    public static final int BTN_ID_DW_CAL = 9;
    public static final int BTN_ID_MENU_CAL = 12;
    public static final int BTN_ID_NXT_CAL = 8;
    public static final int BTN_ID_PRE_CAL = 7;
    public static final int BTN_ID_REGIST_CAL = 11;
    public static final int BTN_ID_TODAY = 20;
    public static final int BTN_ID_UP_CAL = 10;
    private BRLabel m_labelYearMonth;
    private BRImgBtn m_btnMenu;
    private BRImgBtn m_btnRegist;
    private BRLinear m_layoutTop;
    private BRLinear m_layoutBase;
    /**
     * The three pages reused by the pager; setMonthData rotates which one holds the current month.
     */
    private SubCalView[] m_arrCalView;
    private View m_pager;
    /**
     * Shares the space below the header with m_pager, and only one of the two is visible at a
     * time; the rest of the class checks its visibility to know whether a day panel is open.
     */
    private BRLinear m_layoutSelWeek;
    /**
     * A single SelBlock instance reused for every selection; selectDay detaches and re-adds it
     * each time.
     */
    private SelBlock m_vSelBlock;
    private CalendarViewListener m_listener;
    /**
     * Both are -1 until the first fill in onSizeChanged; changeYearData and changeMonthData fall
     * back to today while either is still -1.
     */
    private int m_curYear = -1;
    private int m_curMonth = -1;
    private boolean isLeft = true;
    private boolean isTouch = false;
    private boolean isInit = false;
    public static final int CLICK_BLOCK_ID = -10000;

    /**
     * The listener must not be null, since button, page and day actions call it without a check.
     */
    public CalendarView(Context context, CalendarViewListener listener) {
        super(context);
        m_listener = listener;
        createControl();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Posting defers the first fill until after this size pass, and isInit makes it run only
        // once, so later size changes keep the month in view. The first fill puts today's month in
        // page 1, the previous month in page 0 and the next month in page 2.
        post(new Runnable() {
            
            @Override
            public void run() {
                if (!isInit) {
                    isInit = true;
                    DateForm today = CalendarUtils.getTodayYMD();
                    m_curYear = today.year;
                    m_curMonth = today.month;
                    setMonthData(1);
                }
            }
        });
        super.onSizeChanged(w, h, oldw, oldh);
    }
    
    public static final int COLOR_BACK = 0xFFF6F6F6;
    public static final int COLOR_SEL_DAY = 0xFFEEEEEE;
    public static final int COLOR_BACK_DAY = 0xFFE6E6E6;
    public static final int COLOR_TODAY = 0xFFBBBBAE;
    public static final int COLOR_LINE = 0xFFC0C0C0;
    public static final int COLOR_DAY = 0xFF999999;
    private void createControl() {
        
        setBackgroundColor(0x44000000);
        
        m_layoutBase = new BRLinear(getContext(), BRLinear.VERTICAL);
        m_layoutBase.setClickable(true);
        addView(m_layoutBase, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
        
        // The header colour follows the theme: the blue theme uses ColorLine_b and any other theme
        // uses ColorLine_g.
        int bgL = SRUHeader.ColorLine_g;
        if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
            bgL = SRUHeader.ColorLine_b;
        }
        m_layoutTop = new BRLinear(getContext(), BRLinear.HORIZONTAL);
        m_layoutTop.setBackgroundColor(bgL);
        m_layoutBase.addView(m_layoutTop, LayoutParams.MATCH_PARENT, SRUSize.CommonTopHeight);

        m_btnMenu = new BRImgBtn(getContext(), 0, R.drawable.img_menu, BRSizeDefine.BtnImgSize2, this);
        m_btnRegist = new BRImgBtn(getContext(), R.drawable.trans, R.drawable.img_pen, BRSizeDefine.BtnImgSize3, this);
        
        
        LinearParam paramS1 = new LinearParam(SRUSize.SizeBtnWidth, SRUSize.MonthBtnHeight);
        LinearParam paramG1 = new LinearParam(SRUSize.MonthBtnHeight, SRUSize.MonthBtnHeight);
        paramS1.gravity = Gravity.CENTER_VERTICAL;
        paramS1.leftMargin = SRUSize.padding5;
        paramG1.gravity = Gravity.CENTER_VERTICAL;
        paramG1.rightMargin = SRUSize.padding5;
        BRFrame layoutCenter = new BRFrame(getContext());
        m_labelYearMonth = CreateUtil.createLabel(getContext(), Gravity.CENTER, 20, Color.WHITE);
        LinearParam paramS = new LinearParam(SRUSize.SizeBtnWidth, SRUSize.MonthBtnHeight);
        // The centre frame has zero width and weight 130, so it takes all the width left over by
        // the two fixed-size buttons.
        LinearParam paramC = new LinearParam(0, ViewGroup.LayoutParams.MATCH_PARENT, 130);
        FrameParam paramY = new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT);
        LinearParam paramG = new LinearParam(SRUSize.SizeBtnWidth, SRUSize.MonthBtnHeight);
        paramS.gravity = Gravity.CENTER_VERTICAL;
        paramG.gravity = Gravity.CENTER_VERTICAL;
        paramS1.rightMargin = SRUSize.padding30;
        paramG1.leftMargin = SRUSize.padding30;
        m_layoutTop.addView(m_btnMenu, paramS1);
        m_layoutTop.addView(layoutCenter, paramC);
        layoutCenter.addView(m_labelYearMonth, paramY);
        m_layoutTop.addView(m_btnRegist, paramG1);
        
        m_labelYearMonth.setBold();
        
        // 0 selects the horizontal pager, anything else the vertical one
        if (SRUDataCtrl.getPFC().getInt("KEY_PAGER_ID", 0) == 0) {
            m_pager = new PagerHori(getContext());
            ((PagerHori)m_pager).setPageGap(20);
            ((PagerHori)m_pager).setOnChangePageListener(this);
        } else {
            m_pager = new PagerVer(getContext());
            ((PagerVer)m_pager).setPageGap(20);
            ((PagerVer)m_pager).setOnChangePageListener(this);
        }
        // Both the pager and m_layoutSelWeek get zero height and weight 1. Because one of them is
        // always GONE, the visible one fills the space under the header.
        m_layoutBase.addView(m_pager, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));
        m_arrCalView = new SubCalView[3];
        for (int i = 0; i < m_arrCalView.length; i++) {
            m_arrCalView[i] = new SubCalView(getContext());
            // Each page's id is its index 0 to 2 in the ring.
            m_arrCalView[i].setId(i);
        }
        if (m_pager instanceof PagerHori)
            ((PagerHori)m_pager).setSubView(m_arrCalView, 0);
        else 
            ((PagerVer)m_pager).setSubView(m_arrCalView, 0);
        
        m_layoutSelWeek = new BRLinear(getContext(), BRLinear.VERTICAL);
        m_layoutSelWeek.setBackgroundColor(COLOR_BACK);
        m_layoutBase.addView(m_layoutSelWeek, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));
        m_layoutSelWeek.setVisibility(View.GONE);
        
        m_vSelBlock = new SelBlock(getContext());
    }
    
    /**
     * Handles a back press. If a day panel is open it closes it and returns true, so the caller
     * treats the key as consumed; otherwise it returns false and changes nothing.
     */
    public boolean isPossibleBackKey() {
        if (m_layoutSelWeek.getVisibility() == View.VISIBLE) {
            m_pager.setVisibility(View.VISIBLE);
            m_layoutSelWeek.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
    
    /**
     * Takes the year and month back from CalendarUtils.getMonthData before writing them, so the
     * fields and the label hold what that utility returns. The month name is Korean only when the
     * app language is KOR, and English for every other language.
     */
    private void setTextMonth() {
        MonthForm moData = CalendarUtils.getMonthData(m_curYear, m_curMonth);
        m_curYear = moData.year;
        m_curMonth = moData.month;
        if (App.gIndexLanguage == App.KOR)
            m_labelYearMonth.setText(SRUHeader.getMonthText(m_curMonth, App.KOR) + " " + m_curYear);
        else 
            m_labelYearMonth.setText(SRUHeader.getMonthText(m_curMonth, App.ENG) + " " + m_curYear);
    }
    
    /**
     * Fills the three-page ring around viewIndex. The page at viewIndex gets the current month,
     * the page before it (0 wraps to 2) the previous month and the page after it (2 wraps to 0)
     * the next month. For example, viewIndex 0 gives page 2 the previous month and page 1 the
     * next. The index is stored in m_nViewIndex for refresh.
     */
    private void setMonthData(int viewIndex) {
        m_nViewIndex = viewIndex;
        int[] preMonth = CalendarUtils.getPreMonth(m_curYear, m_curMonth);
        int[] nextMonth = CalendarUtils.getNextMonth(m_curYear, m_curMonth);
        if (m_pager != null) {
            // January 1930 is the first month, so paging back is blocked there
            if (m_curYear == 1930 && m_curMonth == 1) {
                if (m_pager instanceof PagerHori)
                    ((PagerHori)m_pager).setBlockLR(2);
                else 
                    ((PagerVer)m_pager).setBlockLR(2);
            } else {
                if (m_pager instanceof PagerHori)
                    ((PagerHori)m_pager).setBlockLR(1);
                else 
                    ((PagerVer)m_pager).setBlockLR(1);
                // In January 1930 the previous page is not refilled, because paging back is
                // blocked there.
                m_arrCalView[(viewIndex - 1) < 0 ? 2 : (viewIndex - 1)].setMonth(preMonth[0], preMonth[1]);
            }
            m_arrCalView[viewIndex].setMonth(m_curYear, m_curMonth);
            m_arrCalView[(viewIndex + 1) > 2 ? 0 : (viewIndex + 1)].setMonth(nextMonth[0], nextMonth[1]);
        }
        
        
        // Runs after the pages are filled and may rewrite m_curYear and m_curMonth from
        // getMonthData.
        setTextMonth();
        BRLog.v("setMonthData : " + m_curYear + ":" + m_curMonth + " : ");
    }

    /**
     * Unlike the other moves, jumping to today does not notify the listener.
     */
    private void goToday() {
        DateForm today = CalendarUtils.getTodayYMD();
        m_curYear = today.year;
        m_curMonth = today.month;
        setTextMonth();
        
        refresh(false);
    }
    
    /**
     * Moves one year up or down and keeps the month. Going down stops at 1930 but does not reset
     * the month, so March 1930 stays March 1930. The listener gets the up or down id before the
     * pages are rebuilt, and refresh(false) also closes any open day panel.
     */
    private void changeYearData(boolean isUp) {
        if (m_curYear == -1 || m_curMonth == -1) {
            DateForm today = CalendarUtils.getTodayYMD();
            m_curYear = today.year;
            m_curMonth = today.month;
        }
        if (isUp) {
            m_curYear++;
        } else {
            m_curYear--;
            if (m_curYear < 1930) {
                m_curYear = 1930;
            }
        }

        int i = BTN_ID_DW_CAL;
        if (isUp) {
            i = BTN_ID_UP_CAL;
        } 
        m_listener.clickMonthBtn(i, m_curYear, m_curMonth);
        setTextMonth();
        refresh(false);
    }
    /**
     * Steps one month and wraps across years: January 2020 to the left becomes December 2019, and
     * December 2019 to the right becomes January 2020. Any result before 1930 is clamped to
     * January 1930. As with years, the listener is told first, then the pages are rebuilt and the
     * day panel is closed.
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
        
        if (m_curYear < 1930) {
            m_curYear = 1930;
            m_curMonth = 1;
        }
        // The listener gets PRE for a step to the left and NXT for a step to the right.
        int i = BTN_ID_PRE_CAL;
        if (isLeft) {
            i = BTN_ID_PRE_CAL;
        } else {
            i = BTN_ID_NXT_CAL;
        }
        m_listener.clickMonthBtn(i, m_curYear, m_curMonth);
        setTextMonth();
        refresh(false);
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * Closes any open day panel first, then dispatches on the button id; ids not listed here, such
     * as menu or regist, do nothing.
     */
    public void onClickMoveBtn(int index) {
        if (m_layoutSelWeek.getVisibility() == View.VISIBLE) {
            m_pager.setVisibility(View.VISIBLE);
            m_layoutSelWeek.setVisibility(View.GONE);
        }
        switch (index) {
            case BTN_ID_TODAY:
                goToday();
                break;
            case BTN_ID_PRE_CAL:
                changeMonthData(true);
                break;
            case BTN_ID_NXT_CAL:
                changeMonthData(false);
                break;
            case BTN_ID_UP_CAL:
                changeYearData(true);
                break;
            case BTN_ID_DW_CAL:
                changeYearData(false);
                break;
            default:
                break;
        }
    }
    /**
     * Callbacks to the host. The MENU argument of selectDailyBtn is 0 for a tap on a list cell, 1
     * for the share button and 3 for the add button, all sent from SelBlock.
     */
    public interface CalendarViewListener {
        public void onCalendarSelected(CalendarView view, DateForm dateForm);
        public void clickMonthBtn(int btnID, int year, int month);
        public void selectDailyBtn(View view, int MENU, RegistData data);
    }
    
    /**
     * Ring index of the page showing m_curYear and m_curMonth; setMonthData keeps it up to date.
     */
    private int m_nViewIndex;
    
    public int getYear() { 
        return m_curYear;
    }
    public int getMonth() { 
        return m_curMonth;
    }
    /**
     * Always rebuilds the three pages around the current index. With isModify and an open day
     * panel, the page re-selects the same day and SelBlock reloads its list, so edits show.
     * Without isModify any open panel is closed.
     */
    public void refresh(boolean isModify) {
        setMonthData(m_nViewIndex);
        if (isModify) {
            if (m_layoutSelWeek.getVisibility() == View.VISIBLE) {
                m_arrCalView[m_nViewIndex].refresh();
                m_vSelBlock.refresh();
            }
        } else {
            if (m_layoutSelWeek.getVisibility() == View.VISIBLE) {
                m_pager.setVisibility(View.VISIBLE);
                m_layoutSelWeek.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Only sets the fields; nothing is redrawn until refresh or another fill runs.
     */
    public void changeMonth(int nYear, int nMonth) {
        m_curYear = nYear;
        m_curMonth = nMonth;
    }

    /**
     * Forwards header taps together with the month currently shown.
     */
    @Override
    public void onBtnClick(View v) {
        if (v.equals(m_btnMenu))
            m_listener.clickMonthBtn(BTN_ID_MENU_CAL, m_curYear, m_curMonth);
        else if (v.equals(m_btnRegist))
            m_listener.clickMonthBtn(BTN_ID_REGIST_CAL, m_curYear, m_curMonth);
    }

    @Override
    public void onPreChangePage(int _currentIndex, View _view, int _status) {
        
    }

    /**
     * After a swipe the pager reports the page now in view. Status 1 moves one month back, 2 moves
     * one month forward, and any other value keeps the month. setMonthData then refills the ring
     * around that page. For example, landing on page 2 from page 1 with status 2 makes page 2 the
     * new month, page 0 its next month and page 1 its previous month.
     */
    @Override
    public void onChangedPage(int _viewIndex, View _view, int _status) {
        int[] change = null;
        if (_status == 1) {
            change = CalendarUtils.getPreMonth(m_curYear, m_curMonth);
        } else if (_status == 2) {
            change = CalendarUtils.getNextMonth(m_curYear, m_curMonth); 
        }
        if (change != null) {
            m_curYear = change[0];
            m_curMonth = change[1];
        }
        setMonthData(_viewIndex);
    }

    @Override
    public void onTouchPager(View v, MotionEvent event) {
    }

    /**
     * Null unless the day panel is open; otherwise the date SelBlock last loaded.
     */
    public DateForm getSelectDay() {
        return m_layoutSelWeek.getVisibility() == View.VISIBLE ? m_vSelBlock.m_date : null;
    }

    /**
     * Resets a DayBlock before setMonth reuses it for another month, since cells keep labels,
     * colours, flags and background from the previous fill.
     */
    private void clearLabel(DayBlock block) {
        if (block.labelDay.getText().length() > 0)
            block.labelDay.setText("");
        if (block.labelCount.getText().length() > 0)
            block.labelCount.setText("");
        block.vBack.setVisibility(GONE);
        block.setBackgroundColor(COLOR_BACK);
        block.isToday = false;
        block.isMain = false;
        for (int i = 0; i < block.arrlabel.length; i++) {
            if (block.arrlabel[i].getText().length() > 0)
                block.arrlabel[i].setText("");
            block.arrlabel[i].setTextColor(SRUHeader.CTextBlack);
            block.arrlabel[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            if (block.arrlabel[i].getTypeLabelLen() != 0)
                block.arrlabel[i].setTypeLabelLen(0);
            block.arrlabel[i].setSingleLine();
            block.arrlabel[i].setTextSize(13.3f);
            block.arrlabel[i].setBackgroundColor(Color.TRANSPARENT);
            block.arrlabel[i].setTextScaleX(1.f);
             
        }
    }
    /**
     * Writes the day's first nTagCnt tags into the first labels and returns that count. setMonth
     * uses the count as the offset where item titles start, so the label array needs at least
     * nTagCnt entries.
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
        label.setTextSize(11.f);
        // nHoliday 0 and 2 have their own colours, and any other value uses the normal colour.
        if (nHoliday == 0) {
            label.setTextColor(SRUHeader.ColorHoliday2);
        } else if (nHoliday == 2) {
            label.setTextColor(SRUHeader.ColorChrist);
        } else {
            label.setTextColor(SRUHeader.ColorNormal2);
        }

    }

    private void setLunaLabel(BRLabel label, LunaDate date) {
        String text = "";
        if (date.isLeap)
            text = String.format("(" + SRUStr.ID_LEAP + "%d.%02d)", date.month, date.day);
        else 
            text = String.format("(%d.%02d)", date.month, date.day);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTypeLabelLen(0);  
        label.setTextColor(SRUHeader.CTextDLGray);
        label.setTextSize(11.f);
    }

    /**
     * Asks whichever pager is in use whether it is still moving.
     */
    public boolean isMoving() {
        return m_pager instanceof PagerHori ? ((PagerHori) m_pager).isMoving() : ((PagerVer) m_pager).isMoving();
    }
    
    class DayItem {
        int day;
        public DayItem(int day) {
            this.day = day;
        }
    }
    
    /**
     * One month page: a weekday header over a six-row grid of DayBlocks. yearC and monthC hold the
     * month this page last drew.
     */
    class SubCalView extends BRFrame implements OnClickListener {
        private ArrayList<DayItem> m_listDayItem = new ArrayList<DayItem>();
        private BRLinear m_layoutMain;
        private BRLinear m_layoutSelect;
        private BRLinear m_layoutWeek;
        private BRLabel[] m_arrWeek;
        private BRLinear[] m_layoutRow;
        private DayBlock[] m_arrVDay;

        public SubCalView(Context context) {
            super(context);
            BRLinear scrBorder = new BRLinear(getContext());
            addView(scrBorder, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            m_layoutMain = new BRLinear(getContext(), BRLinear.VERTICAL);
            m_layoutMain.setBackgroundColor(COLOR_BACK);
            scrBorder.addView(m_layoutMain, new LinearParam(LinearParam.MATCH_PARENT, LinearParam.MATCH_PARENT));
            
            m_layoutSelect = new BRLinear(getContext(), BRLinear.VERTICAL);
            m_layoutSelect.setBackgroundColor(COLOR_BACK_DAY);

            createWeekView();
            createDayView();
        }
        
        private void createWeekView() {
            m_layoutWeek = new BRLinear(getContext(), BRLinear.HORIZONTAL);
            m_layoutMain.addView(m_layoutWeek, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.CalMonWeekHeight));
            
            String[] arrTitleS = new String[] {SRUStr.ID_SUN, SRUStr.ID_MON, SRUStr.ID_TUE, SRUStr.ID_WED, SRUStr.ID_THU, SRUStr.ID_FRI, SRUStr.ID_SAT};
            String[] arrTitleM = new String[] {SRUStr.ID_MON, SRUStr.ID_TUE, SRUStr.ID_WED, SRUStr.ID_THU, SRUStr.ID_FRI, SRUStr.ID_SAT, SRUStr.ID_SUN};
            m_arrWeek = new BRLabel[arrTitleS.length];
            for (int i = 0; i < arrTitleS.length; i++) {
                // Headers start on Sunday when gStartWeek is 0 and on Monday otherwise; setMonth
                // uses the same test.
                String s = SRUHeader.gStartWeek == 0 ? arrTitleS[i] : arrTitleM[i];
                m_arrWeek[i] = CreateUtil.createLabel(getContext(), s, Gravity.CENTER, 12, COLOR_DAY);
                m_layoutWeek.addView(m_arrWeek[i], new LinearParam(0, LinearParam.MATCH_PARENT, 1));
            }
            
        }

        private void createDayView() {
            m_layoutRow = new BRLinear[6];
            // 6 rows of 7 blocks. The array index equals row*7+column, and setDayLabelColor relies
            // on this through i%7.
            m_arrVDay = new DayBlock[m_layoutRow.length * 7];
            
            BRLinear layoutDay = new BRLinear(getContext(), BRLinear.VERTICAL);
            layoutDay.setBackgroundColor(COLOR_LINE);
            // The day grid takes weight 60 inside m_layoutMain, below the fixed-height weekday
            // row.
            m_layoutMain.addView(layoutDay, new LinearParam(LinearParam.MATCH_PARENT, 0, 60));
            int dayCnt = 0;
            for (int i = 0; i < m_layoutRow.length; i++) {
                m_layoutRow[i] = new BRLinear(getContext(), BRLinear.HORIZONTAL);
                if (i == 0)
                    layoutDay.addView(m_layoutRow[i], new LinearParam(LinearParam.MATCH_PARENT, 0, 1, 0, 0, 0, 0));
                else
                    layoutDay.addView(m_layoutRow[i], new LinearParam(LinearParam.MATCH_PARENT, 0, 1, 0, 0, 0, 0));
                for (int j = 0; j < 7; j++) {
                    m_arrVDay[dayCnt] = new DayBlock(getContext());
                    if (j == 0)
                        m_layoutRow[i].addView(m_arrVDay[dayCnt], new LinearParam(0, LinearParam.MATCH_PARENT, 1, 0, 0, 0, 0));
                    else 
                        m_layoutRow[i].addView(m_arrVDay[dayCnt], new LinearParam(0, LinearParam.MATCH_PARENT, 1, 0, 0, 0, 0));
                    dayCnt++;
                }
            }
            
            
        }

        private void setDayLabelColor(SunDay sDay, int i, BRLabel label, boolean isMain) {
            // i%7 is the column. With a Sunday-first week, column 0 is Sunday and 6 is Saturday.
            // With Monday-first, 6 is Sunday and 5 is Saturday. isHoliday takes precedence over the
            // column. Cells outside the month use the "3" colour variants.
            if (SRUHeader.gStartWeek == 0) {
                if (sDay.isHoliday)
                    label.setTextColor(isMain ? SRUHeader.ColorHoliday : SRUHeader.ColorHoliday3);
                else if (i % 7 == 0)
                    label.setTextColor(isMain ? SRUHeader.ColorHoliday : SRUHeader.ColorHoliday3);
                else if (i % 7 == 6)
                    label.setTextColor(isMain ? SRUHeader.ColorSat : SRUHeader.ColorSat3);
                else 
                    label.setTextColor(isMain ? SRUHeader.ColorNormal : SRUHeader.ColorNormal3);
            } else {
                if (sDay.isHoliday)
                    label.setTextColor(isMain ? SRUHeader.ColorHoliday : SRUHeader.ColorHoliday3);
                else if (i % 7 == 6)
                    label.setTextColor(isMain ? SRUHeader.ColorHoliday : SRUHeader.ColorHoliday3);
                else if (i % 7 == 5)
                    label.setTextColor(isMain ? SRUHeader.ColorSat : SRUHeader.ColorSat3);
                else 
                    label.setTextColor(isMain ? SRUHeader.ColorNormal : SRUHeader.ColorNormal3);
            }
        }

        /**
         * Redraws all 42 cells for the given month. The weekday headers are relabelled first so
         * that a changed start-of-week setting shows. Row 6 is hidden here and made visible again
         * at the end only if the month needs it.
         */
        public void setMonth(int nYear, int nMonth) {
            String[] arrTitleS = new String[] {SRUStr.ID_SUN, SRUStr.ID_MON, SRUStr.ID_TUE, SRUStr.ID_WED, SRUStr.ID_THU, SRUStr.ID_FRI, SRUStr.ID_SAT};
            String[] arrTitleM = new String[] {SRUStr.ID_MON, SRUStr.ID_TUE, SRUStr.ID_WED, SRUStr.ID_THU, SRUStr.ID_FRI, SRUStr.ID_SAT, SRUStr.ID_SUN};
            for (int i = 0; i < arrTitleS.length; i++) {
                String s = SRUHeader.gStartWeek == 0 ? arrTitleS[i] : arrTitleM[i];
                m_arrWeek[i].setText(s);
            }
            m_layoutRow[5].setVisibility(GONE);
            yearC = nYear;
            monthC = nMonth;
            int dayCount = 1;
            int dayCountP;
            // Year and month are taken back from getMonthData, and the previous and next months
            // are derived from those values.
            MonthForm moData = CalendarUtils.getMonthData(yearC, monthC);
            yearC = moData.year;
            monthC = moData.month;
            int[] pre = CalendarUtils.getPreMonth(yearC, monthC);
            int[] next = CalendarUtils.getNextMonth(yearC, monthC);
            MonthForm moDataPre = CalendarUtils.getMonthData(pre[0], pre[1]);
            MonthForm moDataNext = CalendarUtils.getMonthData(next[0], next[1]);
            // Turns startWeek into a grid column. With Sunday first, startWeek 4 puts day 1 in
            // cell 3. With Monday first, gapWeek shifts it one cell left to cell 2, and startWeek
            // 1 wraps to 7, which puts day 1 in cell 6.
            int gapWeek = SRUHeader.gStartWeek == 0 ? 0 : 1;
            int startWeek = moData.startWeek - gapWeek;
            if (startWeek < 1) startWeek = 7;
            int startDayIdx = startWeek - 1;
            // endDayIdx is the first cell after the month. For example, startWeek 6 and 31 days
            // give cells 5 to 35 to the month and an endDayIdx of 36.
            int endDayIdx = (moData.dateCnt + startWeek - 1);
            dayCount = 1;
            // The first previous-month day shown is chosen so that its last day lands just before
            // startDayIdx. With a 30-day previous month and startWeek 6, cells 0 to 4 show 26 to
            // 30.
            dayCountP = moDataPre.dateCnt - startWeek + 2;
            int dayCountN = 1;
            boolean isLastVisible = false;
            // The sixth row is needed once the month runs past 35 cells.
            if (endDayIdx > 35)
                isLastVisible = true;
            boolean isShowSpecial = false;
            // Holiday tags are drawn only when gShowCalSpecial is 0.
            isShowSpecial = SRUHeader.gShowCalSpecial == 0 ? true : false; 
            DateForm today = CalendarUtils.getTodayYMD();
            int todayYear = today.year;
            int todayMonth = today.month;
            int todayMDay = today.day;
            // -10 matches no day, so no cell is marked as today outside today's month.
            if (todayYear != yearC || monthC != todayMonth) todayMDay = -10;
            MonthData mData = SRUDataCtrl.getInstance().loadMonthData(yearC, monthC);
            for (int i = 0; i < m_arrVDay.length; i++) {
                int id = 0;
                clearLabel(m_arrVDay[i]);
                // Cells at or after endDayIdx show the next month from day 1, in out-of-month
                // colours and without click handling.
                if (endDayIdx <= i) {// 다음달
                    // With 42 cells this is the same test as endDayIdx > 35 above.
                    if (m_arrVDay.length - endDayIdx < 7) isLastVisible = true;
                    m_arrVDay[i].labelDay.setText(dayCountN + "");
                    SunDay sDay = moDataNext.arrDay[dayCountN - 1];
                    setDayLabelColor(sDay, i, m_arrVDay[i].labelDay, false);
                    dayCountN++;
                    
                } else if (startDayIdx > i) {// 전달
                    // Cells before startDayIdx show the tail of the previous month.
                    m_arrVDay[i].labelDay.setText(dayCountP + "");
                    SunDay sDay = moDataPre.arrDay[dayCountP - 1];
                    setDayLabelColor(sDay, i, m_arrVDay[i].labelDay, false);
                    dayCountP++;
                } else if (startDayIdx <= i) {
                    // Cells of the month itself get the day number, colour, today background, tags
                    // and registered items.
                    m_arrVDay[i].isMain = true;
                    int memoCnt = 0;
                    int remainCnt = 0;
                    SunDay sDay = moData.arrDay[dayCount - 1];
                    m_arrVDay[i].labelDay.setText(dayCount + "");
                    setDayLabelColor(sDay, i, m_arrVDay[i].labelDay, true);
                    if (todayMDay == dayCount) {
                        m_arrVDay[i].setBackgroundResource(R.drawable.img_today);
                        m_arrVDay[i].isToday = true;
                    }
                    
                    if (isShowSpecial && sDay.nTagCnt > 0) {
                        memoCnt = setHolidayLabel(m_arrVDay[i].arrlabel, sDay);
                    } 				
                    
                    id = dayCount;
                    if (monthC == 4 && id == 6) {
                        BRLog.v("");
                    }
                    // Items for this day come from the MonthData loaded once before the loop; a
                    // null result means the day has none.
                    DailyData dData = mData.find(id);
                    // On phones each cell holds 3 item lines when six rows are shown and 4
                    // otherwise; other devices keep the DayBlock's own count.
                    if (App.IsPhone)
                        if (isLastVisible)
                            m_arrVDay[i].changeCount(3);
                        else 
                            m_arrVDay[i].changeCount(4);
                    if (dData != null) {
                        
                        
                        for (int j = 0; j < dData.arrData.size(); j++) {
                            if (m_arrVDay[i].count <= (j + memoCnt)) {
                                remainCnt = dData.arrData.size() - j;
                                break;
                            }
                            RegistData rData = dData.arrData.get(j);
                            // Empty titles and "BLACK_NULL" draw nothing but still use up their
                            // line.
                            if (rData.title.length() > 0 && !"BLACK_NULL".equals(rData.title)) {
                                m_arrVDay[i].arrlabel[j + memoCnt].setText(rData.title);
                                float cnt = BRUtil.getStringCnt(rData.title);
                                m_arrVDay[i].arrlabel[j + memoCnt].setTypeLabelLen(0);
                                // Titles that BRUtil.getStringCnt measures as long are squeezed.
                                // Above 5 they get scale 0.725, size 12.82 and type 2; above 4
                                // they get only scale 0.8.
                                if (cnt > 5.0f) {
                                    m_arrVDay[i].arrlabel[j + memoCnt].setTextScaleX(0.725f);
                                    m_arrVDay[i].arrlabel[j + memoCnt].setTextSize(12.82f);
                                    m_arrVDay[i].arrlabel[j + memoCnt].setTypeLabelLen(2);
                                } else if (cnt > 4.0f) {
                                    m_arrVDay[i].arrlabel[j + memoCnt].setTextScaleX(0.8f);
                                }
                                if (!SRUHeader.isEmpty(rData.color)) {
                                    // The stored colour string, with an "FF" prefix, is passed
                                    // through BRUtil.dec and used as the background. Text is white
                                    // except when the string is exactly "FFFFFF", which gets black
                                    // text.
                                    int color = BRUtil.dec("FF" + rData.color);
                                    int textColor = SRUHeader.CTextWhite;
                                    if ("FFFFFF".equals(rData.color))
                                        textColor = SRUHeader.CTextBlack;
                                    m_arrVDay[i].arrlabel[j + memoCnt].setBackgroundColor(color);
                                    m_arrVDay[i].arrlabel[j + memoCnt].setTextColor(textColor);
                                }
                                
                            }
                        }
                        if (remainCnt > 0) {
                            m_arrVDay[i].labelCount.setText("+" + remainCnt);
                        }
                    }
                    
                    dayCount++;
                }
                
                // Only days of the month get an id, a tag and a click listener set to the day
                // number. Other cells have these cleared, so a reused cell does not keep a handler
                // from another month.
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
            
            
            if (isLastVisible)
                m_layoutRow[5].setVisibility(VISIBLE);
        }
        private DayItem findDayItem(int day) {
            for (int i = 0; i < m_listDayItem.size(); i++) {
                if (day == m_listDayItem.get(i).day) {
                    return m_listDayItem.get(i);
                }
            }
            return null;
        }

        /**
         * Acts only on labels tagged with an Integer from 1 to 31, as set in setMonth. The date is
         * built from the outer m_curYear and m_curMonth.
         */
        @Override
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int day = ((Integer)v.getTag()).intValue();
                if (day > 0 && day < 32) {
                    m_listener.onCalendarSelected(CalendarView.this, new DateForm(m_curYear, m_curMonth, day));
                    selectDay(v, true);
                }
            }
        }
        /**
         * Re-selects the saved day after the page is redrawn. It searches the saved row for a cell
         * whose day text equals selDay and calls selectDay with isClick false, so the panel stays
         * open.
         */
        private void refresh() {
            for (int j = 0; j < m_layoutRow[selRowIndex].getChildCount(); j++) {
                DayBlock vDay = (DayBlock)m_layoutRow[selRowIndex].getChildAt(j);
                if (selDay.equals(vDay.labelDay.getText().toString())) {
                    selectDay(vDay.labelDay, false);
                    break;
                }
            }
        }
        /**
         * selRowIndex and selDay hold the last selection for refresh.
         */
        int yearC;
        int monthC;
        int selRowIndex;
        String selDay;
        /**
         * Builds the day panel for the tapped label. The old rows and m_vSelBlock are removed
         * first; otherwise re-adding the single SelBlock would fail, because an Android view can
         * have only one parent.
         */
        private void selectDay(View v, boolean isClick) {
            m_layoutSelWeek.removeAllViews();
            selDay = ((BRLabel)v).getText().toString();
            
            // rowMax is the index of the last visible row: 4 with five rows and 5 with six.
            int rowMax = 4;
            if (m_layoutRow[5].getVisibility() == VISIBLE) rowMax = 5;
            
            // The row is found as the label's parent's parent, so the label must sit directly in a
            // DayBlock inside a row layout. If no row matches, selRowIndex keeps its old value.
            for (int i = 0; i < m_layoutRow.length; i++) {
                if (v.getParent().getParent().equals(m_layoutRow[i])) {
                    selRowIndex = i;
                    break;
                }
            }
            BRLinear rowMain = new BRLinear(getContext(), BRLinear.HORIZONTAL);
            BRLinear rowSub = new BRLinear(getContext(), BRLinear.HORIZONTAL);
            rowMain.setBackgroundColor(COLOR_LINE);
            rowSub.setBackgroundColor(COLOR_LINE);
            
            copyRow(rowMain, m_layoutRow[selRowIndex], selRowIndex, selDay, true);
            // Copied rows take the measured height of the original row.
            int height = m_layoutRow[selRowIndex].getHeight();
            // the last visible row is shown below the row above it, other rows above the row below them
            if (selRowIndex == rowMax) {
                copyRow(rowSub, m_layoutRow[selRowIndex - 1], selRowIndex - 1, "", false);
                m_layoutSelWeek.addView(rowSub, new LinearParam(LinearParam.MATCH_PARENT, height, 0, 0, 0, 0));
                m_layoutSelWeek.addView(rowMain, new LinearParam(LinearParam.MATCH_PARENT, height, 0, 0, 0, 0));
                m_layoutSelWeek.addView(m_vSelBlock, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));
            } else {
                copyRow(rowSub, m_layoutRow[selRowIndex + 1], selRowIndex + 1, "", false);
                m_layoutSelWeek.addView(rowMain, new LinearParam(LinearParam.MATCH_PARENT, height, 0, 0, 0, 0));
                m_layoutSelWeek.addView(m_vSelBlock, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));
                m_layoutSelWeek.addView(rowSub, new LinearParam(LinearParam.MATCH_PARENT, height, 0, 0, 0, 0));
            }

            DateForm dateSel = new DateForm(m_curYear, m_curMonth, BRUtil.parseInteger(selDay));
            // A second click on the same day while the panel is open closes it. Calls from refresh
            // (isClick false) and clicks on other days open or keep the panel and reload the list.
            if (m_vSelBlock.m_date != null && dateSel.checkSame(m_vSelBlock.m_date) == DateForm.Same && isClick && m_layoutSelWeek.getVisibility() == View.VISIBLE) {
                m_pager.setVisibility(View.VISIBLE);
                m_layoutSelWeek.setVisibility(View.GONE);
            } else {
                m_layoutSelWeek.setVisibility(View.VISIBLE);
                m_pager.setVisibility(View.GONE);
                m_vSelBlock.select(dateSel);
            }
        }
        /**
         * Builds in main a copy of one grid row. For each DayBlock it copies the day label, the
         * count, the item labels with their text, colour, size, gravity, type, scale, background
         * and visibility, and the today background. In the selected row, the cell matching selDay
         * gets the selected-day background. Only cells of the month get a click handler; it looks
         * the day up again in the original row and selects it, so tapping a cell in the
         * neighbouring row moves the selection there.
         */
        private void copyRow(BRLinear main, BRLinear row, final int rowIndex, final String selDay, boolean isMain) {
            for (int j = 0; j < row.getChildCount(); j++) {
                DayBlock vDay = (DayBlock)row.getChildAt(j);
                DayBlock vDayMain = new DayBlock(getContext());
                final String day = vDay.labelDay.getText().toString();
                vDayMain.labelDay.setText(vDay.labelDay.getText());
                vDayMain.labelDay.setTextColor(vDay.labelDay.getTextColor());
                vDayMain.labelCount.setText(vDay.labelCount.getText());
                if (vDay.isToday)
                    vDayMain.setBackgroundResource(R.drawable.img_today);
                
                for (int k = 0; k < vDay.arrlabel.length; k++) {
                    BRLabel label = vDay.arrlabel[k];
                    // Empty labels keep the new block's defaults, while visibility is copied
                    // either way.
                    if (label.getText() != null && label.getText().length() > 0) {
                        vDayMain.arrlabel[k].setText(label.getText());
                        vDayMain.arrlabel[k].setTextColor(label.getTextColor());
                        vDayMain.arrlabel[k].setTextSize(label.getTextSizeForInput());
                        vDayMain.arrlabel[k].setGravity(label.getGravity());
                        vDayMain.arrlabel[k].setTypeLabelLen(label.getTypeLabelLen());
                        vDayMain.arrlabel[k].setTextScaleX(label.getTextScaleX());
                        vDayMain.arrlabel[k].setBackgroundDrawable(label.getBackground());
                        vDayMain.arrlabel[k].setSingleLine();
                    }
                    
                    if (label.getVisibility() == GONE)
                        vDayMain.arrlabel[k].setVisibility(GONE);
                    else 
                        vDayMain.arrlabel[k].setVisibility(VISIBLE);
                }
                if (isMain) {
                    if (day.equals(selDay)) {
                        vDayMain.setBackgroundResource(R.drawable.img_selday);
                        if (j == 0)
                            main.addView(vDayMain, new LinearParam(0, LinearParam.MATCH_PARENT, 1, 1, 0, 1, 0));
                        else 
                            main.addView(vDayMain, new LinearParam(0, LinearParam.MATCH_PARENT, 1, 0, 0, 1, 0));
                    } else {
                        if (j == 0)
                            main.addView(vDayMain, new LinearParam(0, LinearParam.MATCH_PARENT, 1, 1, 0, 1, 1));
                        else 
                            main.addView(vDayMain, new LinearParam(0, LinearParam.MATCH_PARENT, 1, 0, 0, 1, 1));
                    }
                    
                    
                } else {
                    if (j == 0)
                        main.addView(vDayMain, new LinearParam(0, LinearParam.MATCH_PARENT, 1, 1, 1, 1, 1));
                    else
                        main.addView(vDayMain, new LinearParam(0, LinearParam.MATCH_PARENT, 1, 0, 1, 1, 1));
                }
                if (vDay.isMain) {
                    vDayMain.setOnClickListener(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            
                            for (int i = 0; i < m_layoutRow[rowIndex].getChildCount(); i++) {
                                DayBlock vDay = (DayBlock)m_layoutRow[rowIndex].getChildAt(i);
                                if (day.equals(vDay.labelDay.getText().toString())) {
                                    selectDay(vDay.labelDay, true);
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        }
    }
    /**
     * Lists the registered items of one date, or shows an add button when there are none. The list
     * and the add layout are stacked in one frame, and select switches which of them is visible.
     */
    class SelBlock extends BRFrame implements BRListView.onListGetViewListener, View.OnClickListener {
        ArrayList<RegistData> m_arrData = new ArrayList<RegistData>();
        DateForm m_date;
        BRListView m_listView;
        BRLinear m_layout;
        View m_vAdd;
        BRLabel m_labelText;

        public SelBlock(Context context) {
            super(context);
            setBackgroundColor(COLOR_SEL_DAY);
            
            m_listView = new BRListView(getContext(), this);
            addView(m_listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            
            m_layout = new BRLinear(getContext(), BRLinear.VERTICAL);
            
            m_vAdd = new View(getContext());
            m_vAdd.setBackgroundResource(R.drawable.btn_add);
            m_vAdd.setOnClickListener(this);
            
            m_labelText = CreateUtil.createLabel(getContext(), SRUStr.ID_NEW_ADD, Gravity.CENTER, 18, SRUHeader.CTextBlack);
            
            m_layout.addView(CreateUtil.createDummyView(getContext(), true, 100));
            m_layout.addView(m_vAdd, LayoutParams.MATCH_PARENT, SRUSize.CalAddButton);
            m_layout.addView(m_labelText, LayoutParams.MATCH_PARENT, SRUSize.CalAddLabel);
            m_layout.addView(CreateUtil.createDummyView(getContext(), true, 100));
            addView(m_layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        /**
         * Reloads the list for the same date.
         */
        public void refresh() {
            select(m_date);
        }
        /**
         * Rebuilds m_arrData from SRUDataCtrl for the date, filling a new RegistData for each item
         * through copy, then resizes and redraws the list.
         */
        public void select(DateForm date) {
            m_arrData.clear();
            m_date = date;
            DailyData data = SRUDataCtrl.getInstance().loadDailyData(date);
            for (int i = 0; i < data.arrData.size(); i++) {
                RegistData temp = new RegistData();
                temp.copy(data.arrData.get(i));
                m_arrData.add(temp);
            }
            m_listView.setSize(m_arrData.size());
            m_listView.notifyDataSetChanged();
            if (m_arrData.size() > 0) {
                m_listView.setVisibility(View.VISIBLE);
                m_layout.setVisibility(View.GONE);
            } else {
                m_listView.setVisibility(View.GONE);
                m_layout.setVisibility(View.VISIBLE);
            }
            
            
        }
        
        /**
         * Binds one item to a reused or new CellListLayout. Listeners are set again on every bind
         * because the position they capture changes when a cell is reused.
         */
        @Override
        public View getView(BRListView listView, final int position, View convertView, ViewGroup parent) {
            final CellListLayout cell;
            if (convertView == null) {
                cell = new CellListLayout(getContext());
            } else {
                cell = (CellListLayout) convertView;
            }
            cell.setKind(m_arrData.get(position)); 
            cell.setModifyMode(false);
            cell.btnDelete.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    new BRPopup(getContext(), 3
                            , SRUStr.get(SRUStr.ID_MSG4), new BRPopup.OnPopupBtnListener() {
                                
                                @Override
                                public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
                                    return true;
                                }
                            }).show();
                }
            });
            cell.btnShare.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    m_listener.selectDailyBtn(CalendarView.this, 1, m_arrData.get(position));
                }
            });
            cell.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    m_listener.selectDailyBtn(CalendarView.this, 0, m_arrData.get(position));
                }
            });
            cell.btnShare.setVisibility(View.VISIBLE);
            
            
            return cell;
        }

        /**
         * The add button reports a new RegistData for the date shown, with menu code 3.
         */
        @Override
        public void onClick(View v) {
            if (v.equals(m_vAdd)) {
                m_listener.selectDailyBtn(CalendarView.this, 3, new RegistData(m_date));
               
            }
        }
    }
}
