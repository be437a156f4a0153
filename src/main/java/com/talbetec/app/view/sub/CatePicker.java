/*
 * Shows a dimmed full-screen overlay with a centered popup that holds a scrollable column of
 * category labels and an add button at the bottom. setComboListData rebuilds the labels and keeps
 * the list, and onClick reports either a label's position and text or the add button as index -1
 * with a null name. setComboListData must run before a label is tapped, since onClick reads the
 * stored list.
 */
package com.talbetec.app.view.sub;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUTheme;
import com.jaldalor.simcalru.R;

import java.util.ArrayList;

/**
 * 
 * description :
 * <p>
 * 입력폼에서 카테고리 목록 리스트를 보여주기 위한 리스트 레이아웃
 */
public class CatePicker  extends BRFrame implements OnClickListener {

    private BRLinear          layoutBase;
    private BRLinear          layoutCate;
    private BRButton          btnCateAdd;

    private ArrayList<String> listData;
    public interface OnCatePickerListener{public void onCateSelected(int nIndex, String strName);}
    private OnCatePickerListener m_listener;

    public CatePicker(Context context, OnCatePickerListener listener) {
        super(context);
        m_listener = listener;

        // Being clickable makes the translucent background consume taps, so they do not reach
        // views beneath the overlay.
        setClickable(true);
        setBackgroundColor(0x44000000);

        layoutBase = new BRLinear(getContext());
        layoutBase.setOrientation(LinearLayout.VERTICAL);
        layoutBase.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_POPUP_BG));
        addView(layoutBase,
                    new FrameParam(0, 0, 0, 0, SRUSize.RegistColorPopupW, SRUSize.RegistCatePopupH,Gravity.CENTER));

        ScrollView scr = new ScrollView(getContext());
        layoutCate = new BRLinear(getContext(),LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the scroll view take all popup height left over after the
        // fixed-height add button.
        layoutBase.addView(scr,new LinearParam(LayoutParams.MATCH_PARENT,0,1));
        scr.addView(layoutCate,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        btnCateAdd = CreateUtil.createButton(getContext(), R.drawable.btn_combo_add, this);
        layoutBase.addView(btnCateAdd, LayoutParams.MATCH_PARENT, SRUSize.ComboCellHeight);

    }

    public void setComboListData(ArrayList<String> listData) {
        this.listData = listData;
        layoutCate.removeAllViews();
        for (int i = 0; i < listData.size(); i++) {
            BRLabel label = CreateUtil.createLabel(getContext(), listData.get(i),
                    Gravity.CENTER, 14, SRUHeader.CTextGray);
            label.setOnClickListener(this);
            // The view id is the list position, which is how onClick maps a tapped label back to
            // its entry in listData.
            label.setId(i);
            Drawable back = DrawUtil.getRectBorder(0, Color.LTGRAY, 1, 8);
            label.setBackgroundDrawable(back);
            layoutCate.addView(label, LayoutParams.MATCH_PARENT, SRUSize.ComboCellHeight);
        }

    }

    /**
     * GONE removes the button from layout, so the weighted scroll view grows to fill the whole
     * popup.
     */
    public void hideAddBtn()
    {
        btnCateAdd.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        // The add button is matched by identity first, so its own id is never read as a list
        // position.
        if (v.equals(btnCateAdd)) {
            m_listener.onCateSelected(-1, null);
        }
        else if (v.getId() >= 0) {
            m_listener.onCateSelected(v.getId(), listData.get(v.getId()));
        }
    }


}
