/*
 * Draws one calendar day cell: a background view, the day number, a top-right count label, and
 * below them a column of up to six single-line record labels. The constructor chooses how many
 * record rows fit from the device type and an effective font scale. That scale is the system
 * fontScale multiplied by SRUHeader.fontScale of the stored KEY_FONT_SIZE preference. count holds
 * the number of rows shown. On phones, changeCount can later switch between three and four rows.
 */
package com.talbetec.app.view.sub;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;

/**
 * 
 * description :
 * <p>
 * 달력의 한일을 표시하는 Frame
 */
public class DayBlock extends BRFrame{
    public BRLabel  labelDay;
    public BRLabel  labelCount;
    public View     vBack;
    public BRLinear layoutMo;
    public BRLabel[]  arrlabel;
    /**
     * Number of record labels currently shown.
     */
    public int       count = 0;
    public boolean   isToday = false;
    public boolean   isMain=false;

    public DayBlock(Context context) {
        super(context);
        setBackgroundColor(0xFFF6F6F6);

        vBack = new View(getContext());
        labelDay = new BRLabel(getContext());
        labelDay.setTextSize(15.5f);
        labelDay.setGravity(Gravity.CENTER_HORIZONTAL);

        labelCount = CreateUtil.createLabel(getContext(), Gravity.TOP | Gravity.RIGHT, 11, SRUHeader.CTextBlack);
        labelCount.setTextColor(0xFFD726FF);
        layoutMo = new BRLinear(getContext(),LinearLayout.VERTICAL);

        arrlabel = new BRLabel[6];
        arrlabel[0] = createLabel();
        arrlabel[1] = createLabel();
        arrlabel[2] = createLabel();
        arrlabel[3] = createLabel();
        arrlabel[4] = createLabel();
        arrlabel[5] = createLabel();

        labelCount.setPadding(0, SRUSize.padding3, SRUSize.padding5, 0);
        FrameParam paramM = new FrameParam(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Pushes the record column below the day number; a system fontScale of 1.3 or more adds
        // padding5 for the taller digits.
        paramM.topMargin = SRUSize.CalDayHeight + SRUSize.padding2;
        if(getResources().getConfiguration().fontScale >= 1.3f) paramM.topMargin +=SRUSize.padding5;
        addView(vBack,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(labelDay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(labelCount,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(layoutMo,paramM);

        layoutMo.addView(arrlabel[0],new LinearParam(
                LinearParam.MATCH_PARENT,0,1,1,0,1,SRUSize.padding2));
        layoutMo.addView(arrlabel[1],new LinearParam(
                LinearParam.MATCH_PARENT,0,1,1,0,1,SRUSize.padding2));
        layoutMo.addView(arrlabel[2],new LinearParam(
                LinearParam.MATCH_PARENT,0,1,1,0,1,SRUSize.padding2));
        layoutMo.addView(arrlabel[3],new LinearParam(
                LinearParam.MATCH_PARENT,0,1,1,0,1,SRUSize.padding2));

        arrlabel[3].setVisibility(View.GONE);
        // Default is three rows with the fourth label hidden.
        count = 3;
        float fontSize = getResources().getConfiguration().fontScale;            
        // Falls back to 2 when the preference has never been set.
        int font  =SRUDataCtrl.getPFC().getInt("KEY_FONT_SIZE",2);
        fontSize *= SRUHeader.fontScale(font);
        if(App.IsPhone)
        {
            // For example, a system scale of 1.1 times a factor of 1.2 gives 1.32, so a phone
            // keeps three rows; 1.0 times 1.0 shows four.
            if(fontSize < 1.28f)
            {
                arrlabel[3].setVisibility(View.VISIBLE);
                count = 4;
            }
        }
        else
        {
            // 타블렛의 경우 5줄을 이상을 표시할 경우 레이아웃이 어긋나서 컨트롤 영역이
            // 밖을 나가게 된다. 그래서 5줄 이상을 표시할 스케일 업다운이 작으면 6줄까지 표시한후
            // 크면 5줄을 표시하도록 한다.
            arrlabel[3].setVisibility(View.VISIBLE);
            // On tablets the fifth label is always added, and the sixth only at a smaller
            // effective scale; phones never add labels 4 and 5 to the layout.
            layoutMo.addView(arrlabel[4],new LinearParam(
                    LinearParam.MATCH_PARENT,0,1,1,0,1,SRUSize.padding2));
            count = 5;
            if(fontSize < 1.28f)
            {
                // The last row gets no bottom margin.
                layoutMo.addView(arrlabel[5],new LinearParam(
                        LinearParam.MATCH_PARENT,0,1,1,0,1,0));
                count = 6;
            }
        }

    }
    /**
     * Affects phones only. Label 2 is made visible first, because an earlier call with 3 at a
     * large font may have hidden it. With 3 at an effective scale of 1.28 or more, two rows are
     * shown; with 4 at that scale, three rows. Any other value only sets count and shows label 2.
     */
    public void changeCount(int nRecordCount)
    {
        if(App.IsPhone) // 스마트폰만 해당
        {
            arrlabel[2].setVisibility(View.VISIBLE);
            count =nRecordCount;
            float fontSize = getResources().getConfiguration().fontScale;            
            int font  =SRUDataCtrl.getPFC().getInt("KEY_FONT_SIZE",2);
            fontSize *= SRUHeader.fontScale(font);
            if(nRecordCount == 3)
            {
                if(fontSize >= 1.28f)
                {
                    count = 2;
                    arrlabel[2].setVisibility(View.GONE);
                    arrlabel[3].setVisibility(View.GONE);
                }
                else
                    arrlabel[3].setVisibility(View.GONE);
            }
            else if(nRecordCount == 4)
            {
                if(fontSize >= 1.28f)
                {
                    count = 3;
                    arrlabel[3].setVisibility(View.GONE);
                }
                else
                    arrlabel[3].setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Builds a 12-size, single-line record label with left padding padding5.
     */
    private BRLabel createLabel() {
        BRLabel label = CreateUtil.createLabel(getContext(), Gravity.CENTER_VERTICAL | Gravity.LEFT, 12, SRUHeader.CTextBlack);
        label.setTypeLabelLen(0);
        label.setSingleLine();
        label.setPadding(SRUSize.padding5, 0, 0, 0);
        return label;
    }
}
