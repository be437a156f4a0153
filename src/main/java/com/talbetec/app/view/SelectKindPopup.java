/*
 * A modal option popup: a dimmed full-screen frame with a centered panel holding a title and a
 * column of buttons. show() stores the entry and type and rebuilds the buttons for that type. Each
 * button's id is its index in the option list, and onClick() reports that id to the listener along
 * with the stored type and entry. A tap that reaches the frame itself hides the popup.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.common.SRUTheme;
import com.talbetec.app.format.RegistData;

public class SelectKindPopup extends BRFrame implements View.OnClickListener {

	/**
	 * The only type with options; the ids reported for it follow the title array in show(): 0
	 * share, 1 delete, 2 modify.
	 */
	static final int ID_SEL_REGIST = 0;
	
	private OnSelectKindListener m_listener;
	private LinearLayout m_layoutMain;
	private BRLabel m_labelTitle;
	private BRButton[] m_ArrBtn;
	private RegistData m_data;
	private int m_nType;
	
	public static interface OnSelectKindListener {
		public void onSelectKindPopup(int type, int id, RegistData data);
	}
	
	public SelectKindPopup(Context context, OnSelectKindListener listener) {
		super(context);
		
		m_listener = listener;
		createControl();
	}

	private void createControl() {
		setClickable(true);
		// Semi-transparent backdrop; the popup stays hidden until show().
		setBackgroundColor(0x44000000);
		setVisibility(View.GONE);
		setOnClickListener(this);
		
		m_layoutMain = new LinearLayout(getContext());
		m_layoutMain.setOrientation(LinearLayout.VERTICAL);
		m_layoutMain.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_POPUP_BG));
		FrameParam paramM = new FrameParam(SRUSize.SelectKindWidth, FrameParam.WRAP_CONTENT);
		paramM.gravity = Gravity.CENTER;
		addView(m_layoutMain, paramM);
		
		int titleColor = SRUHeader.CTextTitle_g;
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			titleColor = SRUHeader.CTextTitle_b;
		}
		
		// Built once here; show() re-adds it at the top after clearing the panel.
		m_labelTitle = CreateUtil.createLabel(getContext(), Gravity.CENTER, 16, Color.WHITE, titleColor);
		m_labelTitle.setText(SRUStr.ID_KIND_SEL_TITLE);
		m_labelTitle.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_HEADER_BG));
	}
	
	public void show(int type, RegistData data) {
		m_data = data;
		m_nType = type;
		setVisibility(View.VISIBLE);
		
		String[] title = null;
		m_labelTitle.setText(SRUStr.ID_KIND_SEL_TITLE);
		switch (type) {
		case ID_SEL_REGIST:
			m_labelTitle.setText(SRUStr.ID_KIND_SEL_TITLE);
			title = new String[] { SRUStr.ID_SHARE2, SRUStr.ID_DELETE2, SRUStr.ID_MODIFY2 };
			break;
		default:
			break;
		}
		
		// Clearing first and re-adding the title stops repeated show() calls from stacking old
		// buttons.
		m_layoutMain.removeAllViews();
		m_layoutMain.addView(m_labelTitle, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.RegistBtnHeight));
		m_ArrBtn = new BRButton[title.length];
		
		int textColor;
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			textColor = SRUHeader.CTextTitle_b;
		} else {
			textColor = SRUHeader.CTextTitle_g;
		}
		
		int lineColor;
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			lineColor = SRUHeader.ColorLine_b;
		} else {
			lineColor = SRUHeader.ColorLine_g;
		}
		
		for (int i=0 ; i<m_ArrBtn.length ; i++) {
			BRButton btn = CreateUtil.createButton(getContext(), Gravity.CENTER, 15, textColor);
			btn.setOnClickListener(this);
			btn.setBackgroundDrawable(DrawUtil.getRectBorder(0, lineColor, 1, 8));
			// The index doubles as the view id, which onClick() forwards as the chosen option.
			btn.setId(i);
			btn.setText(title[i]);
			m_layoutMain.addView(btn, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.SelectKindCellHeight, 0, SRUSize.padding10, 0, SRUSize.padding10, 0));

			m_ArrBtn[i] = btn;
		}
	}
	
	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(this)) {
			hide();
		} else {
			// Reports the choice but does not hide the popup itself.
			m_listener.onSelectKindPopup(m_nType, v.getId(), m_data);
		}
	}
}
