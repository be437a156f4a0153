/*
 * Shows one calendar date in a popup. At the top is a bar with back and write buttons. Below it is
 * a horizontally scrolling strip with one DayBlock per day of the month. Under the strip is either
 * the list of that day's saved entries or an add prompt when there are none. selectView is the
 * entry point: it sets m_date, turns edit mode off, rebuilds the strip with setWeekView and loads
 * the list with makeListData; the click handlers and refresh all read m_date, so it must run
 * first. Clicking a day label goes through onClick to selectDay, which moves the highlight and
 * reloads the list without rebuilding the strip, and every user action leaves through
 * OnDailyListener.selectDailyBtn with a TYPE_DAILY code.
 */
package com.talbetec.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.calutil.DateForm;
import com.talbetec.BRClass.calutil.LunaDate;
import com.talbetec.BRClass.calutil.MonthForm;
import com.talbetec.BRClass.calutil.SunDay;
import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.control.BRAddCombo;
import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRCombo;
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
import com.talbetec.BRClass.util.DrawUtil;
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
import com.jaldalor.simcalru.R;

import java.util.ArrayList;

/**
 * Popup for one selected date: a horizontally scrolling strip of the month's day blocks above the
 * list of that day's entries. User actions are reported to OnDailyListener.
 */
public class DailyPopup
        extends BRFrame
        implements View.OnClickListener, BRListView.onListGetViewListener, BRImgBtn.OnBtnClickListener, BRCombo.OnComboListener, AdapterView.OnItemClickListener
{
    /**
     * Background of the strip area, and the color a deselected day block gets back in selectDay.
     */
    public final static int         COLOR_BACK     = 0xFFF6F6F6;
    /**
     * Fills the month row that sits behind the day blocks in the strip.
     */
    public final static int           COLOR_LINE     = 0xFFC0C0C0;
    /**
     * Background of the frame that holds the entry list and the add prompt.
     */
    public final static int         COLOR_SEL_DAY  = 0xFFEEEEEE;
    /**
     * Receives every user action: btnType is a TYPE_DAILY code, and data is the tapped entry, a
     * new RegistData for the shown date on register, or null for close and category.
     */
    public interface OnDailyListener {
        void selectDailyBtn(View _v, int btnType, RegistData data);
    }

    /**
     * Action codes passed as btnType to OnDailyListener.selectDailyBtn.
     */
    public final static int         TYPE_DAILY_SELECT   = 0;            // 리스트등록 클릭시
    public final static int         TYPE_DAILY_SHARE    = 1;            // 공유하기로 이동하는 버튼 클릭
    public final static int         TYPE_DAILY_DELETE   = 2;            // 삭제 버튼 클릭
    public final static int         TYPE_DAILY_REGIST   = 3;            // 등록버튼 클릭
    public final static int         TYPE_DAILY_CATEGORY = 4;            // 카테고리에서 추가버튼 클릭
    public final static int         TYPE_DAILY_CLOSE    = 10;           // 닫기 버튼 클릭

    /**
     * Popup modes for the three-argument constructor. TYPE_INPUT hides the edit button and each
     * row's share button, and it answers the category add action with a toast instead of a
     * callback.
     */
    public final static int         TYPE_NORMAL        = 100;
    public final static int         TYPE_INPUT          = 101;


    /**
     * Fixed at construction; the two-argument constructor keeps TYPE_NORMAL.
     */
    private int         m_type = TYPE_NORMAL;

    private OnDailyListener        m_listener          = null;

    private BRButton                m_btnModify;
    private BRImgBtn                m_btnCancel;
    private BRLabel                 m_labelDate;
    private BRImgBtn                m_btnRegist;
    private BRLabel                 m_labelLuna;
    private BRLabel                 m_labelText;

    private BRLinear                m_layoutMain;
    private BRFrame                 m_vSelBlock;
    private BRListView              m_listView;
    private BRLinear                m_layoutAdd;
    private BRLinear                m_layoutTopTitle;
    private BRLinear                m_layoutTop;
    private BRLinear                m_layoutHeader;
    private BRLinear                m_layoutMonth;
    private BRLinear                m_layoutSelWeek;

    /**
     * Entries of m_date backing the list. makeListData replaces its contents, and the row handlers
     * read it by position when clicked, not when bound.
     */
    private ArrayList<RegistData>       m_arrData = new ArrayList<RegistData>();
    private View                    m_vAdd;

    private HorizontalScrollView    m_scrView;

    /**
     * Holds the very DateForm passed to selectView, so when setWeekView and selectDay write its
     * day field, the caller's object changes too.
     */
    private DateForm                m_date;                 // 달력에서 선택딘 날자
    private boolean                 m_isInit  = false;
    /**
     * Edit mode handed to each list cell in getView; the edit button toggles it and selectView
     * forces it off.
     */
    private boolean          m_isModify = false;
    private boolean          m_isLastVisible = false;
    private int             m_nScrWidth = 0;

    /**
     * Day blocks of the shown month, indexed by day minus one; each block's view id is its day
     * number.
     */
    private DayBlock[] m_arrBlock;

    private ArrayList<String>       m_arrCate;


    /**
     * Builds the whole view tree right away, so the listener must be supplied here.
     */
    public DailyPopup(Context context, OnDailyListener listener) {
        super(context);

        m_listener = listener;
        createControl();
    }

    public DailyPopup(Context context, OnDailyListener listener, int type) {
        super(context);
        // Set before createControl because createControl reads it to hide the edit button.
        m_type = type;

        m_listener = listener;
        createControl();
    }

    private void createControl() {
        // A clickable frame consumes touches around the centered panel, so they do not fall
        // through to views underneath.
        setClickable(true);

        int titleColor;
        // Theme-dependent color used for the edit header border and its separator lines.
        if(SRUTheme.gTheme == SRUTheme.THEME_BLUE)
            titleColor = SRUHeader.ColorTitle_b;
        else
            titleColor = SRUHeader.ColorTitle_g;


        m_layoutMain = new BRLinear(getContext(), BRLinear.VERTICAL);
        m_layoutMain.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_POPUP_BG));
        m_layoutMain.setPadding(0, 0, 0, SRUSize.padding20);

        // The visible panel has a fixed size of DailyWidth by DailyHeight, centered inside this
        // frame.
        FrameParam fParamT = new FrameParam(0, 0,
                0, 0, SRUSize.DailyWidth, SRUSize.DailyHeight, Gravity.CENTER);

        addView(m_layoutMain, fParamT);

        // 타이틀
        m_layoutTop = new BRLinear(getContext(), BRLinear.HORIZONTAL);
        m_layoutTop.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_HEADER_BG));

        LinearParam linearParamT = new LinearParam(LayoutParams.MATCH_PARENT, SRUSize.CommonTopHeight);
        m_layoutMain.addView(m_layoutTop, linearParamT);

        // 타이틀
        m_layoutTopTitle = new BRLinear(getContext(), BRLinear.VERTICAL);
        // Back and write buttons are squares of RegistBtnHeight; the title column between them
        // takes the remaining width through weight 1.
        LinearParam linearParamC = new LinearParam(SRUSize.RegistBtnHeight, SRUSize.RegistBtnHeight,
                0, 0, Gravity.CENTER_VERTICAL);
        LinearParam linearParamTT = new LinearParam(0, LayoutParams.MATCH_PARENT, 1);
        LinearParam linearParamTD = new LinearParam(LayoutParams.MATCH_PARENT, 0, 55);
        LinearParam linearParamR = new LinearParam(SRUSize.RegistBtnHeight, SRUSize.RegistBtnHeight,
                0, 0, Gravity.CENTER_VERTICAL);

        m_btnCancel = new BRImgBtn(getContext(), 0, R.drawable.img_back, BRSizeDefine.BtnImgSize3,
                this);

        m_labelDate = CreateUtil.createLabel(getContext(), Gravity.CENTER, 18, Color.WHITE);

        // Receives the lunar date text from setTitleText.
        m_labelLuna = CreateUtil.createLabel(getContext(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 14, 0xFFF4F4F4);
        m_labelLuna.setTextSize(13.5f);

        m_btnRegist = new BRImgBtn(getContext(), 0, R.drawable.img_pen, BRSizeDefine.BtnImgSize3,
                this);

        m_layoutTop.addView(m_btnCancel, linearParamC);
        m_layoutTop.addView(m_layoutTopTitle, linearParamTT);
        m_layoutTopTitle.addView(m_labelDate, linearParamTD);
        m_layoutTop.addView(m_btnRegist, linearParamR);

        // 수정버튼
        m_layoutHeader = new BRLinear(getContext(), BRLinear.HORIZONTAL);
        m_layoutHeader.setBackgroundDrawable(DrawUtil.getRectBorder(0, titleColor, 1, 8));
        m_layoutMain.addView(m_layoutHeader, LayoutParams.MATCH_PARENT, SRUSize.HeaderHeight);

        m_btnModify = CreateUtil.createButton(getContext(), SRUStr.ID_EDIT, 0, Gravity.CENTER, 15, SRUHeader.CTextBlack, this);
        LinearParam linearParam = new LinearParam(SRUSize.IndiHeaderModify, LayoutParams.MATCH_PARENT);
        m_layoutHeader.addView(m_btnModify, linearParam);
        m_layoutHeader.addView(CreateUtil.createLineView(getContext(), false, 1, titleColor));
        m_layoutHeader.addView(CreateUtil.createLineView(getContext(), false, 1, titleColor));
        m_layoutHeader.addView(CreateUtil.createDummyView(getContext(), true, 1));
        m_layoutHeader.addView(CreateUtil.createLineView(getContext(), false, 1, titleColor));

        // The header stays hidden, but the edit toggle still works: selectView calls onClick with
        // m_btnModify directly.
        m_layoutHeader.setVisibility(View.GONE);

        m_layoutSelWeek = new BRLinear(getContext(), BRLinear.VERTICAL);
        m_layoutSelWeek.setBackgroundColor(COLOR_BACK);
        // Zero height with weight 1 gives the strip area all the panel height left under the top
        // bar.
        LinearParam paramW = new LinearParam(LayoutParams.MATCH_PARENT, 0, 1);
        m_layoutMain.addView(m_layoutSelWeek, paramW);
        // Stacks the list and the add prompt in one frame, and makeListData shows exactly one of
        // them. setWeekView re-adds this frame under the strip every time it clears
        // m_layoutSelWeek.
        m_vSelBlock = new BRFrame(getContext());
        m_vSelBlock.setBackgroundColor(COLOR_SEL_DAY);

        m_listView = new BRListView(getContext(), this);
        // Row taps are handled by listeners set on each cell in getView, so onItemClick is left
        // empty.
        m_listView.setOnItemClickListener(this);
        m_vSelBlock.addView(m_listView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);


        m_layoutAdd = new BRLinear(getContext(), BRLinear.VERTICAL);
        m_vAdd = new View(getContext());
        m_vAdd.setBackgroundResource(R.drawable.btn_add);
        m_vAdd.setOnClickListener(this);

        m_labelText = CreateUtil.createLabel(getContext(), SRUStr.ID_NEW_ADD, Gravity.CENTER, 18, SRUHeader.CTextBlack);

        m_layoutAdd.addView(CreateUtil.createDummyView(getContext(), true, 100));
        m_layoutAdd.addView(m_vAdd, LayoutParams.MATCH_PARENT, SRUSize.CalAddButton);
        m_layoutAdd.addView(m_labelText, LayoutParams.MATCH_PARENT, SRUSize.CalAddLabel);
        m_layoutAdd.addView(CreateUtil.createDummyView(getContext(), true, 100));

        m_vSelBlock.addView(m_layoutAdd, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        m_layoutAdd.setVisibility(View.GONE);

        // Input mode offers no edit toggle.
        if(m_type == TYPE_INPUT)
            m_btnModify.setVisibility(View.GONE);

        m_labelDate.setText(SRUStr.ID_DAILY_DETAIL);
        m_layoutMain.addView(CreateUtil.createLineView(getContext(), true, 1, Color.LTGRAY));

    }


    public void setParent(Activity parent, Window wm) {

        Rect r = new Rect();
        if (wm != null) {
            View view = wm.getDecorView();
            view.getWindowVisibleDisplayFrame(r);
        }

    }

    /**
     * Entry point each time a date is shown. isLast is stored in m_isLastVisible and has no effect
     * on the layout.
     */
    public void selectView(DateForm date, boolean isLast) {
        m_nScrWidth = 0;

        // A null date keeps the previous m_date, so the first call must pass a date or the reads
        // of m_date below fail.
        if(date != null )
            m_date = date;

        m_isLastVisible = isLast;

        setComboData();

        setTitleText();

        // Setting true and then toggling through onClick leaves edit mode off, shows the Edit
        // caption in black, and reloads the list.
        m_isModify = true;
        onClick(m_btnModify);

        // 2, 일자 만드는 부분 !!
        setWeekView(m_date.day);

        // 출력부분 만드는 것임
        makeListData();
    }

    public void selectView(DateForm date) {
        selectView(date, false);
    }

    /**
     * A null date only reloads the list. Otherwise the list loads once here and again inside
     * selectView, which also rebuilds the strip.
     */
    public void refresh(DateForm date)
    {

        if(date == null) {
            refresh();
            return;
        }

        refresh();

        selectView(date);
    }

    /**
     * Reloads only the entry list; the strip of day blocks is left as is.
     */
    public void refresh()
    {
       makeListData();
    }

    public boolean isShow() {
        return (getVisibility() == VISIBLE);
    }

    public DateForm getDate() {
        return m_date;
    }

    /**
     * Rebuilds the day strip for m_date's month and highlights the given day. It fills each block
     * with its day number, holiday and lunar labels and as many entry titles as fit, then scrolls
     * so the selected day's week starts at the left edge.
     */
    private void setWeekView(int day) {

        m_date.day = day;

        // 주일별로 구해서 만들기
        m_layoutSelWeek.removeAllViews();

        // startWeek is the weekday column of day 1. Grid column 0 is colored as a holiday and
        // column 6 as Saturday in setDayLabelColor, so the week runs from column 0 to column 6.
        MonthForm moData = CalendarUtils.getMonthData(m_date.year, m_date.month);
        int week = moData.startWeek;

        int selRowIndex = 0;
        int startWeekDayTemp = 0;
        int startWeekDayM;
        // Walks the days to find the selected day's row (selRowIndex) and the date in that row's
        // first column. Example: startWeek 4, day 10 gives row 1, starting on day 5.
        for(int i = 1; i <= moData.dateCnt; i++) {
            if(week == 1)
                startWeekDayTemp = i;

            if (i == m_date.day)
                break;

            week++;

            if(week > 7) {
                week = 1;
                selRowIndex++;
            }
        }



        if(m_isLastVisible) {
        }

        // The first row starts before day 1, so its first column holds a date below 1. Example:
        // startWeek 4 gives 4 - 6 = -2, three days before day 1.
        if(selRowIndex == 0)
            startWeekDayTemp = moData.startWeek - (((moData.startWeek - 1) * 2));

        // The posted Runnable below needs an effectively final copy of this value.
        startWeekDayM = startWeekDayTemp;

        m_scrView = new HorizontalScrollView(getContext());
        m_layoutMonth = new BRLinear(getContext(), BRLinear.HORIZONTAL);

        m_layoutMonth.setBackgroundColor(COLOR_LINE);

        int width;
        int height;
        // Holiday and lunar labels are drawn only when gShowCalSpecial is 0.
        boolean isShowSpecial = SRUHeader.gShowCalSpecial == 0 ? true : false;


        if(m_arrBlock != null) {
            for(int i=0; i<m_arrBlock.length; i++)
                m_arrBlock[i] = null;
            m_arrBlock = null;
        }

        // A fresh array each rebuild, sized to the month's day count, so index day - 1 is valid
        // for every day.
        m_arrBlock = new DayBlock[moData.dateCnt];

        // Each block is one seventh of the panel width minus one pixel, so about seven days are
        // visible at a time.
        width = SRUSize.DailyWidth / 7 - 1;

        height = SRUSize.DailyCellHeight;
            for (int i = 0; i < moData.dateCnt; i++) {
                DayBlock vDayMain = new DayBlock(getContext());
                // The id is the day number; getFind and onClick rely on it.
                vDayMain.setId(i + 1);

                if (i == 0) {
                    m_layoutMonth.addView(vDayMain, new LinearParam(width, LayoutParams.MATCH_PARENT, 0, 1, 1, 1, 1));
                } else {
                    m_layoutMonth.addView(vDayMain, new LinearParam(width, LayoutParams.MATCH_PARENT, 0, 0, 1, 1, 1));
                }

                m_arrBlock[i] = vDayMain;
            }

            m_scrView.addView(m_layoutMonth, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The strip has the fixed height DailyCellHeight, and the list frame below it takes
            // the rest.
            m_layoutSelWeek.addView(m_scrView, new LinearParam(LayoutParams.MATCH_PARENT, height, 0, 0, 0, 0));

            m_layoutSelWeek.addView(m_vSelBlock, new LinearParam(LayoutParams.MATCH_PARENT, 0, 1));

        // Grid cells from startDayIdx up to, but not including, endDayIdx hold days. Example:
        // startWeek 4 and 30 days give cells 3 through 32 for days 1 through 30.
        int startDayIdx = moData.startWeek - 1;
        int endDayIdx = (moData.startWeek + moData.dateCnt) - 1;
        int dayCount = 1;

        // 체크루틴 생성
        DateForm today = CalendarUtils.getTodayYMD();

        int todayYear = today.year;
        int todayMonth = today.month;
        int todayMDay = today.day;

        // -10 never equals a day number, so no block gets the today mark when the shown month is
        // not the current one.
        if (todayYear != m_date.year || m_date.month != todayMonth)
            todayMDay = -10;

        // 일상 체크구문 추가
        MonthData mData = SRUDataCtrl.getInstance().loadMonthData(m_date.year, m_date.month);

        // 음력일 표시를 위해 !!
        boolean isLFirst = false;
        boolean isLFull = false;

        // Six weeks of seven cells, enough for any month layout. The cell index i stays the grid
        // position, so i % 7 gives the weekday column for coloring.
        int viewCnt =  42;

       for(int i=0; i< viewCnt; i++) {
            if (endDayIdx > i && startDayIdx <= i) {
                int memoCnt = 0;
                int remainCnt = 0;
                SunDay sDay = moData.arrDay[dayCount - 1];

                DayBlock block = getFind(dayCount);

                // getFind finds a block for every day of the month here, because the blocks were
                // just created with ids 1 to dateCnt.
                if(block == null) {
                    dayCount++;
                    continue;
                }

                block.labelDay.setText("" + dayCount);

                setDayLabelColor(sDay, i,  block.labelDay, true);

                // The selected-day background set just below overrides the today background, but
                // isToday stays true so selectDay can bring the today look back.
                if (todayMDay == dayCount) {
                    block.setBackgroundResource(R.drawable.img_today);
                    block.isToday = true;
                }
                // The selected block gets different LinearParam arguments from its neighbors,
                // together with the selected-day background.
                if(m_date.day == dayCount) {
                    LinearParam lp = (LinearParam) block.getLayoutParams();
                    LinearParam lp1 = new LinearParam( lp.width, LayoutParams.MATCH_PARENT, 0, 0,  0, 1, 0);
                    block.setLayoutParams(lp1);
                    block.setBackgroundResource(R.drawable.img_selday);
                }



                // Holiday tags fill the first label slots, and memoCnt counts them so entry titles
                // start after them.
                if(isShowSpecial && sDay.nTagCnt > 0 )
                    memoCnt = setHolidayLabel(block.arrlabel, sDay);

                // A lunar date goes into slot 0 on lunar day 1 and day 15. If slot 0 is already
                // taken, isLFirst carries the lunar label to the next day with a free slot 0.
                if(isShowSpecial) {
                    if (sDay.lDate.day == 1) {
                        if (block.arrlabel[0].getText().length() <= 0) {
                            setLunaLabel(block.arrlabel[0], sDay.lDate);
                            memoCnt = 1;
                        } else
                            isLFirst = true;

                    } else if (isLFirst) {
                        if (block.arrlabel[0].getText().length() <= 0) {
                            setLunaLabel(block.arrlabel[0], sDay.lDate);
                            isLFirst = false;
                            memoCnt = 1;
                        }
                    }

                    if(sDay.lDate.day == 15) {
                        if(block.arrlabel[0].getText().length() <= 0 ) {
                            setLunaLabel(block.arrlabel[0], sDay.lDate);
                            memoCnt = 1;
                        }
                        else
                            isLFirst = true;
                    }
                    else if (isLFull) {
                        if (block.arrlabel[0].getText().length() <= 0) {
                            setLunaLabel(block.arrlabel[0], sDay.lDate);
                            isLFirst = false;
                            memoCnt = 1;
                        }
                    }

                }

                int id = dayCount;

                if(m_date.month == 4 && id == 6)
                    BRLog.v("");

                DailyData dData = mData.find(id);
                if (dData != null) {

                    for(int j=0; j<dData.arrData.size(); j++) {
                        // Stops once the next slot index reaches the block's label count and
                        // counts what is left. Example: count 3, memoCnt 1, five entries: entries
                        // 0 and 1 use slots 1 and 2, and entry 2 stops the loop with remainCnt 3.
                        if(block.count <= memoCnt + j ) {
                            remainCnt = dData.arrData.size() - j;
                            break;
                        }

                        RegistData rData = dData.arrData.get(j);

                            // Empty or "BLACK_NULL" titles are skipped but still use up their slot
                            // index, so that label stays blank.
                            if (rData.title.length() > 0 && !"BLACK_NULL".equals(rData.title)) {
                                block.arrlabel[memoCnt + j].setText(rData.title);

                                float cnt = BRUtil.getStringCnt(rData.title);

                                block.arrlabel[memoCnt + j].setTypeLabelLen(0);
                                // Long titles are squeezed by BRUtil.getStringCnt: more than 5
                                // gets scale 0.725 and a smaller size, and more than 4 gets scale
                                // 0.8. Other titles keep the defaults of the freshly made block.
                                if(cnt > 5)
                                {
                                    block.arrlabel[memoCnt + j].setTextScaleX(0.725f);
                                    block.arrlabel[memoCnt + j].setTextSize(12.82f);
                                    block.arrlabel[memoCnt + j].setTypeLabelLen(2);
                                }
                                else if(cnt > 4) {
                                    block.arrlabel[memoCnt + j].setTextScaleX(0.8f);
                                }

                                // The stored color string gets an alpha prefix, CC for the border
                                // color and 44 for the fill, before BRUtil.dec converts it. Both
                                // are used to build the label's bordered background.
                                if(rData.color != null && rData.color.length() > 0 && !"BLACK_NULL".equals(rData.color)) {

                                    int color1 = BRUtil.dec("CC" + rData.color);
                                    int color2 = BRUtil.dec("44"+rData.color);
                                    Drawable back = DrawUtil.getRectBorder(color2, color1, SRUSize.DayLeftColorW, 1);

                                    block.arrlabel[memoCnt + j].setBackgroundDrawable(back);
                                }
                            }
                    }


                    // Shows how many entries did not fit, for example "+3".
                    if(remainCnt > 0) {
                        block.labelCount.setText("+" + remainCnt);
                    }
                }

                // Tapping a day number reaches onClick, which uses this id to call selectDay.
                block.labelDay.setOnClickListener(this);
                block.labelDay.setId(id);
                block.labelDay.setTag(Integer.valueOf(id));

                dayCount++;
            }
        }

        // Runs after layout, when scrolling can take effect. It scrolls by whole block widths to
        // bring the row's first date to the left; for the first row the strip stays at 0, showing
        // day 1.
        if(selRowIndex > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    m_scrView.scrollTo((startWeekDayM - 1) * width, 0);
                }
            });
        }
    }

    /**
     * Moves the highlight from m_date.day to day without rebuilding the strip, then reloads the
     * list. day must lie between 1 and the month's day count, since it indexes m_arrBlock
     * directly.
     */
    private void selectDay(int day) {
        m_arrBlock[m_date.day - 1].setBackgroundColor(COLOR_BACK);
        // The old block goes back to the plain background, or to the today look if it was today.
        if(m_arrBlock[m_date.day - 1].isToday) m_arrBlock[m_date.day - 1].setBackgroundResource(R.drawable.img_today);
        LinearParam lp1 = (LinearParam) m_arrBlock[day - 1].getLayoutParams();
        LinearParam lp11 = new LinearParam( lp1.width, LayoutParams.MATCH_PARENT, 0, 0,  1,1, 1);
        m_arrBlock[m_date.day - 1].setLayoutParams(lp11);

        m_arrBlock[day - 1].setBackgroundResource(R.drawable.img_selday);
        LinearParam lp2 = (LinearParam) m_arrBlock[day - 1].getLayoutParams();
        LinearParam lp21 = new LinearParam( lp2.width, LayoutParams.MATCH_PARENT, 0, 0,  0, 1, 0);
        m_arrBlock[day - 1].setLayoutParams(lp21);

        // Updated after the old block is restored, because the lines above use the old day to find
        // it.
        m_date.day = day;

        makeListData();
    }

    /**
     * Linear search by view id; returns null when the strip has not been built or no block has
     * that id.
     */
    private DayBlock getFind(int day) {
        if(m_arrBlock != null) {
           for(int i=0; i<m_arrBlock.length; i++) {
               if(m_arrBlock[i].getId() == day)
                   return m_arrBlock[i];
           }
        }

        return null;
    }
    /**
     * Adds seven DayBlocks that share the row width equally through weight 1 with width 0. The
     * first block gets a different fourth constructor argument from the other six.
     */
    private void createRow(BRLinear layout) {

        for(int i=0; i<7; i++) {
            DayBlock vDayMain = new DayBlock(getContext());

            if(i == 0)
                layout.addView(vDayMain, new LinearParam(0, LayoutParams.MATCH_PARENT, 1,  1,  1, 1, 1));
            else
                layout.addView(vDayMain, new LinearParam(0, LayoutParams.MATCH_PARENT, 1,  0,  1, 1, 1));
        }

    }

    /**
     * Writes each holiday tag into label slots 0 through nTagCnt - 1 and returns nTagCnt, the
     * number of slots used.
     */
    private int setHolidayLabel(BRLabel[] label, SunDay data) {

        for(int i=0; i<data.nTagCnt; i++) {
            setHolidayLabel(label[i], data.tag[i], data.nHoliday[i]);
        }

        return data.nTagCnt;
    }

    private void setDayLabelColor(SunDay sDay, int i, BRLabel label , boolean isMain) {

        // The holiday flag wins over the column; otherwise column 0 takes the holiday color and
        // column 6 the Saturday color. isMain picks between the two color sets, and setWeekView
        // always passes true.
        if(sDay.isHoliday)
            label.setTextColor(isMain ? SRUHeader.ColorHoliday : SRUHeader.ColorHoliday3);
        else if (i % 7 == 0)
            label.setTextColor(isMain ? SRUHeader.ColorHoliday : SRUHeader.ColorHoliday3);
        else if (i % 7 == 6)
            label.setTextColor( isMain ? SRUHeader.ColorSat : SRUHeader.ColorSat3 );
        else
            label.setTextColor(isMain ? SRUHeader.ColorNormal : SRUHeader.ColorNormal3);
    }

    /**
     * Styles one slot as a holiday tag in centered 11-point text. nHoliday 0 picks ColorHoliday2,
     * 2 picks ColorChrist, and any other value picks ColorNormal2.
     */
    private void setHolidayLabel(BRLabel label, String tag, int nHoliday ) {
        label.setText(tag);
        label.setTypeLabelLen(1);
        label.setGravity(Gravity.CENTER);

        label.setTextSize(11.0f);

        if(nHoliday == 0)
            label.setTextColor(SRUHeader.ColorHoliday2);
        else if (nHoliday == 2)
            label.setTextColor(SRUHeader.ColorChrist);
        else
            label.setTextColor(SRUHeader.ColorNormal2);
    }

    /**
     * Fills one memo slot with the lunar month and day in small, centered, gray text.
     */
    private void setLunaLabel(BRLabel label, LunaDate date) {
        String text;

        // When isLeap is set, the ID_LEAP text goes before the month. The day is zero-padded, so
        // month 3, day 5 gives "(3.05)".
        if(date.isLeap)
            text = String.format("(" + SRUStr.ID_LEAP + "%d.%02d)", date.month, date.day);
        else
            text = String.format("(%d.%02d)", date.month, date.day);

        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTypeLabelLen(0);
        label.setTextColor(SRUHeader.CTextDLGray);

        label.setTextSize(11.0f);
    }



    /**
     * Loads the category names and puts ID_ALL at index 0, so it comes first.
     */
    public void setComboData()
    {
        m_arrCate = SRUDataCtrl.getInstance().getCateArray();
        m_arrCate.add(0, SRUStr.ID_ALL);
    }

    /**
     * Builds the lunar date text for m_date. It is not zero-padded, so lunar 3/5 reads "(3.5)". A
     * leap month uses getLeapYearText2, Korean non-leap text uses getLeapYearText3, and other
     * languages show only the numbers.
     */
    private void setTitleText()
    {
        LunaDate lDate = LunaDate.toLunaDate(m_date.year, m_date.month, m_date.day);
        if(lDate.isLeap) {
            if(App.gIndexLanguage == App.KOR)
                m_labelLuna.setText("(" + SRUHeader.getLeapYearText2(true) + lDate.month + "." + lDate.day + ")");
            else
                m_labelLuna.setText("(" + SRUHeader.getLeapYearText2(false) + lDate.month + "." + lDate.day + ")");
        }
        else {
            if(App.gIndexLanguage == App.KOR)
                m_labelLuna.setText("(" + SRUHeader.getLeapYearText3(true) + lDate.month + "." + lDate.day + ")");
            else
                m_labelLuna.setText("(" + lDate.month  + "." + lDate.day + ")");
        }
    }
    /**
     * Reloads the entries of m_date from SRUDataCtrl into m_arrData and resizes the list. An empty
     * day hides the list and shows the add prompt; otherwise the reverse.
     */
    private void makeListData()
    {
        m_arrData.clear();

        DailyData data = SRUDataCtrl.getInstance().loadDailyData(m_date);
        m_arrData.addAll(data.arrData);

        m_listView.setSize(m_arrData.size());
        m_listView.notifyDataSetChanged();

        if(m_arrData.size() == 0) {
            m_listView.setVisibility(View.GONE);
            m_layoutAdd.setVisibility(View.VISIBLE);
        }
        else {
            m_listView.setVisibility(View.VISIBLE);
            m_layoutAdd.setVisibility(View.GONE);
        }


    }

    /**
     * Cells are reused, so each bind sets the cell content, the edit mode and all three listeners
     * again for the new position.
     */
    @Override
    public View getView(BRListView listView, final int position, View convertView, ViewGroup parent)
    {
        CellListLayout cell;
        if(convertView == null)
            cell = new CellListLayout(getContext());
        else
            cell = (CellListLayout)convertView;

        cell.setKind(m_arrData.get(position));
        cell.setModifyMode(m_isModify);

        cell.btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for confirmation first. Only button 0 reports TYPE_DAILY_DELETE, and
                // returning true in every case lets the popup close.
                BRPopup popup = new BRPopup(getContext(), 3, SRUStr.get(SRUStr.ID_MSG4), new BRPopup.OnPopupBtnListener() {
                    @Override
                    public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {

                        if(_idReturn == 0) {
                            m_listener.selectDailyBtn(DailyPopup.this, TYPE_DAILY_DELETE, m_arrData.get(position));
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // Share and row taps report the entry found at this position when tapped.
        cell.btnShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_listener.selectDailyBtn(DailyPopup.this, TYPE_DAILY_SHARE, m_arrData.get(position));
            }
        });


        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_listener.selectDailyBtn(DailyPopup.this, TYPE_DAILY_SELECT, m_arrData.get(position));

            }
        });


        // INVISIBLE keeps the share button's space, so rows keep the same layout in input mode.
        if(m_type == TYPE_INPUT)
            cell.btnShare.setVisibility(View.INVISIBLE);
        else
            cell.btnShare.setVisibility(View.VISIBLE);

        return cell;
    }

    /**
     * One handler serves the edit button, the add prompt and the day labels.
     */
    @Override
    public void onClick(View v)
    {

        // Toggling swaps the caption and color, then reloads the list so getView hands the new
        // mode to every cell.
        if(v.equals(m_btnModify)) {
            m_isModify = !m_isModify;

            if (m_isModify) {
                m_btnModify.setText(SRUStr.ID_COMPLETE);
                m_btnModify.setTextColor(SRUHeader.CTextGold);
            } else {
                m_btnModify.setText(SRUStr.ID_EDIT);
                m_btnModify.setTextColor(SRUHeader.CTextBlack);
            }

            refresh();
        }

        // The add prompt registers a new entry for the shown date.
        if(v.equals(m_vAdd)) {
            m_listener.selectDailyBtn(this, TYPE_DAILY_REGIST, new RegistData(m_date));
        }
        else if (v.getId() > 0) {

            // Day labels carry their day number as view id, so any other clicked view with a
            // positive id is treated as a day pick. The scroll position is saved first.
            if(m_scrView != null)
                m_nScrWidth = m_scrView.getScrollX();

            selectDay(v.getId());
        }
    }

    @Override
    public void onBtnClick(View v) {
        // Hides the popup before the listener is told; close sends null data.
        if(v.equals(m_btnCancel)) {
            setVisibility(GONE);
            m_listener.selectDailyBtn(this, TYPE_DAILY_CLOSE, null);
        }
        else if(v.equals(m_btnRegist)) {
            m_listener.selectDailyBtn(this, TYPE_DAILY_REGIST, new RegistData(m_date));
        }
    }

    @Override
    public void onSelected(BRCombo _view, int _index) {
        // In input mode the category add button only shows the ID_MSG38 toast; in other modes the
        // listener gets TYPE_DAILY_CATEGORY with no data.
        if(_index == BRAddCombo.CLICK_ADD_BTN) {
            if(m_type == TYPE_INPUT)
                BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG38));
            else
                m_listener.selectDailyBtn(this, TYPE_DAILY_CATEGORY, null);
        }
        else {
            // 일반적인 선택이므로
            makeListData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }
}
