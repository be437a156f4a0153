/*
 * Lays out one list cell for a RegistData entry: a colored dot, category, bold title and a hidden
 * date on the top row, and a content preview with a share button below. A delete button sits under
 * the main layout at the left edge; setModifyMode shows it and shifts the main layout right by the
 * button's size. setKind resets every visual setting before applying the entry, so a cell bound
 * earlier to other data keeps none of that state. It then gives the cell AbsListView params of
 * fixed height ListCellHeight.
 */
package com.talbetec.app.view.sub;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.BRUtil;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.BRClass.util.SizeCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUTheme;
import com.talbetec.app.format.RegistData;
import com.jaldalor.simcalru.R;

/**
 * 
 * description :
 * <p>
 * 리스트 셀을 표시하기 위한 리스트레이아웃
 */
public class CellListLayout extends BRFrame implements OnClickListener {
    /**
     * Receives the left margin in modify mode; setKind replaces its params, so call setModifyMode
     * after setKind.
     */
    public BRLinear m_layoutMain;   // 메인레이아웃 (삭제모드시 삭제버튼 폭만큼 밀려남)
    public BRButton btnDelete;      // 삭제모드시의 삭제버튼

    public BRLinear m_layoutRow1;   // 일기내용중 제목부분,
    public View     imgColor;
    public BRLabel  labelCategory;  // 카테고리
    public BRLabel  labelTitle;     // 제목
    
    public BRLinear m_layoutRow2;   // 일기내용중 메모부분
    public BRLabel  labelContent;   // 일기내용

    public BRLinear m_layoutDate;   // 일기를 쓴 날짜정보
    public BRLabel  labelDateD;     // 일기를 쓴 날짜

    public BRLinear m_layoutBtn;    // 공유버튼
    public GoalTimeView layoutGoalTime;
    public BRButton btnShare;       // 일기공유버튼

    /**
     * Cells held here are removed from this frame on each setKind call.
     */
    public CellListLayout[] layoutGroup;

    /**
     * Read only inside setKind, so setLineColor takes effect on the next setKind.
     */
    public int      lineColor = Color.LTGRAY;

    public CellListLayout(Context context) {
        super(context);
        createControl();
    }

    public static int COLOR_G_BG = 0x55CDE6FF;
    /**
     * Builds a bordered progress-style box: outer padding padding10, an inner frame with padding
     * padding3, a bar that starts at width 0, and a centered label on top. The border color
     * follows the theme: the blue theme uses ColorLine_b, and any other theme uses ColorLine_g.
     */
    class GoalTimeView extends BRFrame {
        private FrameLayout viewTodayBarBG = new FrameLayout(getContext());
        private View        viewTodayBar   = new View(getContext());
        private BRLabel     labelTodayTime = CreateUtil.createLabel(getContext(),
                                                    Gravity.CENTER, 16, SRUHeader.CTextBlack);

        public GoalTimeView(Context context) {
            super(context);
            FrameParam paramBG = new FrameParam(FrameParam.MATCH_PARENT,
                    FrameParam.MATCH_PARENT);
            // Width 0 means the bar is invisible until its width is changed.
            FrameParam paramB = new FrameParam(0, FrameParam.MATCH_PARENT);
            FrameParam paramT = new FrameParam(FrameParam.MATCH_PARENT,
                    FrameParam.MATCH_PARENT);

            addView(viewTodayBarBG, paramBG);
            viewTodayBarBG.addView(viewTodayBar, paramB);
            // Added after the bar, so the label is drawn above it.
            viewTodayBarBG.addView(labelTodayTime, paramT);

            int line = SRUTheme.gTheme == SRUTheme.THEME_BLUE ? SRUHeader.ColorLine_b
                    : SRUHeader.ColorLine_g;

            int pad = SRUSize.padding3;
            int pad2 = SRUSize.padding10;
            setPadding(pad2, pad2, pad2, pad2);
            viewTodayBarBG.setPadding(pad, pad, pad, pad);
            Drawable back = DrawUtil.getRectBorder(Color.TRANSPARENT, line, 1, 15);
            viewTodayBarBG.setBackgroundDrawable(back);

            viewTodayBar.setBackgroundResource(R.drawable.today_bar);
        }
    }

    private void createControl() {
        setPadding(0, 0, 0, 1);
        m_layoutMain = new BRLinear(getContext(), LinearLayout.VERTICAL);
        btnDelete = CreateUtil.createButton(getContext(), R.drawable.circle_delete, null);

        m_layoutRow1 = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
        imgColor     = new View(getContext());
        labelCategory= CreateUtil.createLabel(getContext(), Gravity.CENTER,
                15, SRUHeader.CTextDGray);
        labelTitle   = CreateUtil.createLabel(getContext(), Gravity.CENTER_VERTICAL | Gravity.LEFT,
                15, SRUHeader.CTextBlack);
        labelTitle.setTypeLabelLen(2);
        

        m_layoutRow2 = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
        labelContent = CreateUtil.createLabel(getContext(), Gravity.CENTER_VERTICAL | Gravity.LEFT,
                14, SRUHeader.CTextGray);
        labelContent.setTypeLabelLen(6,2);

        m_layoutDate = new BRLinear(getContext(),LinearLayout.VERTICAL);
        labelDateD   = CreateUtil.createLabel(getContext(), Gravity.CENTER_VERTICAL | Gravity.RIGHT, 13, 0xFF777777);

        m_layoutBtn   = new BRLinear(getContext(),LinearLayout.HORIZONTAL);
        m_layoutBtn.setGravity(Gravity.CENTER_VERTICAL);

        btnShare = CreateUtil.createButton(getContext(), R.drawable.img_menu_regist, this);

        labelTitle.setBold();
        int pad = SRUSize.padding5;
        int pad1 = SRUSize.padding10;
        int w = SizeCtrl.transWidthForCheck(12);
        int w2 = SizeCtrl.transWidthForCheck(50);

        // Added before m_layoutMain, so the main layout draws over the delete button unless it is
        // shifted aside.
        addView(btnDelete, new FrameParam(0, 0, 0, 0, SRUSize.ListCellDelete,
                SRUSize.ListCellDelete, Gravity.CENTER_VERTICAL));
        btnDelete.setVisibility(View.GONE);

        addView(m_layoutMain, new FrameParam(0, 0, 0, 0, FrameParam.MATCH_PARENT,
                FrameParam.WRAP_CONTENT));

        // Row 1 has the fixed height ListCellDHeight; row 2 (height 0, weight 1) gets whatever
        // remains of the cell height.
        m_layoutMain.addView(m_layoutRow1, new LinearParam(LayoutParams.MATCH_PARENT,
                SRUSize.ListCellDHeight,0));
        m_layoutRow1.addView(imgColor,new LinearParam(SRUSize.ListCellColor,SRUSize.ListCellColor,
                0,Gravity.CENTER_VERTICAL,pad,0,0,0));
        m_layoutRow1.addView(labelCategory, new LinearParam(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, pad, 0,0,0));
        // Width 0 with weight 1 lets the title absorb the width left between category and date.
        m_layoutRow1.addView(labelTitle, new LinearParam(0,LayoutParams.MATCH_PARENT,1,pad,0,0,0));
        m_layoutRow1.addView(labelDateD, new LinearParam(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, 0, pad, 0, 0,0));

        m_layoutMain.addView(m_layoutRow2, new LinearParam(LayoutParams.MATCH_PARENT,0,1));
        m_layoutRow2.addView(labelContent,new LinearParam(0, LayoutParams.MATCH_PARENT,1));
        // The share-button column has the fixed width ListCellWidth2_1, and the content label
        // takes the rest of row 2.
        m_layoutRow2.addView(m_layoutBtn,new LinearParam(SRUSize.ListCellWidth2_1, LayoutParams.MATCH_PARENT));

        m_layoutBtn.addView(CreateUtil.createDummyView(getContext(), false, 4));
        m_layoutBtn.addView(btnShare,new LinearParam(SRUSize.ListCellShare,SRUSize.ListCellShare,
                0,Gravity.CENTER,0,0,0,0));
        m_layoutBtn.addView(CreateUtil.createDummyView(getContext(), false, 0, pad));

        labelDateD.setVisibility(View.GONE);
    }

    /**
     * 삭제 모드시 다른여부를 설정한다.
     * 
     * @param isModify
     */
    public void setModifyMode(boolean isModify) {
        // The left margin equals the delete button's size ListCellDelete, so the main layout
        // starts right where the button ends.
        if (isModify == true) {
            btnDelete.setVisibility(View.VISIBLE);
            FrameParam param = (FrameParam) m_layoutMain.getLayoutParams();
            param.leftMargin = SRUSize.ListCellDelete;
            m_layoutMain.setLayoutParams(param);
        }
        else {
            btnDelete.setVisibility(View.GONE);
            FrameParam param = (FrameParam) m_layoutMain.getLayoutParams();
            param.leftMargin = 0;
            m_layoutMain.setLayoutParams(param);
        }
    }

    /**
     * 테두리 선색을 지정한다.
     * 
     * @param color 적용할 색
     */
    public void setLineColor(int color) {
        this.lineColor = color;
    }

    /**
     * 셀에 적용할 데이터를 설정한다.
     * 
     * @param data    : 데이터
     */
    public void setKind(RegistData data) {

        // Clears children attached for an earlier entry before the new one is applied.
        if (layoutGroup != null) {
            for (int i = 0; i < layoutGroup.length; i++) {
                removeView(layoutGroup[i]);
            }
        }
        if (layoutGoalTime != null) {
            removeView(layoutGoalTime);
            layoutGoalTime = null;
        }

        setBackgroundColor(Color.TRANSPARENT);
        Drawable back = DrawUtil.getRectBorder(Color.TRANSPARENT, lineColor, 1, 8);
        setBackgroundDrawable(back);
        // Resets the dot to transparent, so an entry without a color shows no dot left from
        // earlier data.
        imgColor.setBackgroundColor(0x00FFFFFF);
        // Restores the category's default params in case they were changed for another entry.
        labelCategory.setLayoutParams(new LinearParam(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, SRUSize.padding5, 0,0,0));
        changeMargin(m_layoutMain, 0);

        // 데이터 정보.
        labelContent.setTextColor(SRUHeader.CTextGray);

        m_layoutMain.setBackgroundColor(Color.TRANSPARENT);
        labelContent.setTypeLabelLen(6,2);
        labelCategory.setVisibility(View.VISIBLE);
        labelTitle.setVisibility(View.VISIBLE);
        labelContent.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
        labelDateD.setVisibility(View.GONE);

        // A missing or empty color and the marker "BLACK_NULL" each leave the dot transparent.
        if( data.color != null && data.color.length()>0 && !data.color.equals("BLACK_NULL")){
            // The stored color gets the prefix "CC" before BRUtil.dec converts it into the int
            // used for both the fill and the outline of the circle.
            int onColor  = BRUtil.dec("CC" + data.color);
            back = DrawUtil.getCircleBorder(onColor, onColor, 0);
            imgColor.setBackgroundDrawable(back);
        }

        labelCategory.setText(SRUHeader.checkText(data.category));
        // Newlines are flattened so multi-line text reads as one line in the cell.
        labelTitle.setText(getListString(SRUHeader.checkText(data.title)));

        labelContent.setText(getListString(SRUHeader.checkText(data.content)));
        // The date is formatted even though labelDateD stays GONE here.
        labelDateD.setText(CalendarUtils.getTextYMD2(data.year,data.month,data.day));
        // Fresh params replace any left margin from changeMargin or setModifyMode and fix the main
        // layout at ListCellHeight.
        m_layoutMain.setLayoutParams(new FrameParam(FrameParam.MATCH_PARENT, SRUSize.ListCellHeight));
        // AbsListView params let the cell be placed directly in an AbsListView at the fixed row
        // height.
        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, SRUSize.ListCellHeight));

    }

    private void changeWidth(View v,int w )
    {
        ViewGroup.LayoutParams param= (ViewGroup.LayoutParams)v.getLayoutParams();
        param.width = w;
        v.setLayoutParams(param);
    }
    /**
     * Casts to FrameLayout.LayoutParams, so the view must already sit in a FrameLayout with params
     * attached.
     */
    private void changeMargin(View v,int pad )
    {
        FrameLayout.LayoutParams param= (FrameLayout.LayoutParams)v.getLayoutParams();
        param.leftMargin = pad;
        v.setLayoutParams(param);
    }
    @Override
    public void onClick(View v) {
        if (v.equals(btnShare)) {
        } 
    }

    /**
     * Replaces each "\n" with a space, for example "a\nb" becomes "a b"; str must be non-null.
     */
    public static String getListString(String str){
        return str.replace("\n", " ");
    }
    
}
