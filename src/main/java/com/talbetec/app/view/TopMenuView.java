/*
 * Builds a horizontal title bar with a left button slot, a centred bold title and a right pen
 * button, drawn over a white bordered background whose title and border colours come from the
 * global theme. The left slot shows either the menu button or the back button, never both, and
 * setCancelVisible switches between them. Image-button clicks are turned into one of the BTN_ID
 * constants and passed, with this view, to the single listener given to the constructor, so that
 * listener must not be null.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.control.BRImgBtn;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUTheme;
import com.jaldalor.simcalru.R;

public class TopMenuView extends BRFrame implements BRImgBtn.OnBtnClickListener, View.OnClickListener
{
	/** 뷰 */
	private BRLinear	m_layoutMain;
	private BRImgBtn	m_btnMenu;
	private BRImgBtn	m_btnCancel;
	private BRImgBtn	m_btnRegist;
	private BRLabel		m_labelTitle;
	
	/** 리스너 */
	public interface OnTopMenuListener
	{
		public void onClickMenuForTop(TopMenuView view, int btnID);
	}
	private OnTopMenuListener m_listener;
	
	/** 버튼 인덱스 */
	public static final int BTN_ID_REGIST	= 1000;
	public static final int BTN_ID_MENU		= 1002;
	public static final int BTN_ID_CANCEL	= 1003;
	

	/**
	 * @param context
	 * @param listener
	 */
	public TopMenuView(Context context, OnTopMenuListener listener) 
	{
		super(context);
		
		m_listener = listener;
        
		createControl();
    }

	private void createControl( )
	{
		int titleColor;
		// The blue theme takes the _b colours; any other theme value falls through to the _g
		// colours, for both the title text and the border line.
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) titleColor = SRUHeader.CTextTitle_b;
		else titleColor = SRUHeader.CTextTitle_g;  
		
		int lineColor;
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) lineColor = SRUHeader.ColorLine_b;
		else lineColor = SRUHeader.ColorLine_g;
		
		// The background is a white rectangle outlined in the theme's line colour.
		Drawable back = DrawUtil.getRectBorder(SRUHeader.CTextWhite, lineColor, 1, 8);
		setBackgroundDrawable(back);
		
		// 레이아웃 생성
		m_layoutMain = new BRLinear(getContext(), BRLinear.HORIZONTAL);
		addView(m_layoutMain, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// 객체 생성
		m_btnMenu = new BRImgBtn(getContext(), 0, R.drawable.img_menu, BRSizeDefine.BtnImgSize2, this);
		m_btnCancel = new BRImgBtn(getContext(), 0, R.drawable.img_back, this);
		m_labelTitle = CreateUtil.createLabel(getContext(), Gravity.CENTER, 22, titleColor);
		m_labelTitle.setBold();
		m_btnRegist = new BRImgBtn(getContext(), 0, R.drawable.img_pen, this);
		m_btnRegist.setImageSize(BRSizeDefine.BtnImgSize3, BRSizeDefine.BtnImgSize3);
		
		// 파라메타 설정
		LinearParam paramS = new LinearParam(SRUSize.SizeBtnWidth, SRUSize.MonthBtnHeight);
		LinearParam paramST = new LinearParam(SRUSize.MonthBtnHeight, SRUSize.MonthBtnHeight);
		LinearParam paramT = new LinearParam(0, LinearParam.MATCH_PARENT, 1);
		LinearParam paramG = new LinearParam(SRUSize.MonthBtnHeight, SRUSize.MonthBtnHeight);
		
		paramS.gravity = Gravity.CENTER_VERTICAL;
		paramS.leftMargin = SRUSize.padding5;
		paramG.gravity = Gravity.CENTER_VERTICAL;
		paramG.rightMargin = SRUSize.padding5;
		
		// 객체 붙이기
		m_layoutMain.addView(m_btnMenu, paramS);
		m_layoutMain.addView(m_btnCancel, paramS);
		// With zero width and weight 1, the title takes all the width the buttons leave over,
		// which keeps it centred between them.
		m_layoutMain.addView(m_labelTitle, paramT);
		m_layoutMain.addView(m_btnRegist, paramG);
		
		// The bar starts in menu mode, so only the menu button holds the left slot after
		// construction.
		setCancelVisible(false);
	}
	
	/**
	 * 아무 동작도 하지 않음
	 * @param id
	 */
	public void setTitle(int id)
	{
	}
	
	/**
	 * 상단 타이틀바에 텍스트 설정
	 * @param title
	 */
	public void setTitle(String title)
	{
		m_labelTitle.setText(title);
	}

	@Override
	public void onBtnClick(View v)
	{
		// The clicked view is matched against each button in turn; a view that matches none of
		// them sends nothing to the listener.
		if (v.equals(m_btnMenu)) {
			m_listener.onClickMenuForTop(this, BTN_ID_MENU);
		} else if (v.equals(m_btnRegist)) {
			m_listener.onClickMenuForTop(this, BTN_ID_REGIST);
		} else if (v.equals(m_btnCancel)) {
			m_listener.onClickMenuForTop(this, BTN_ID_CANCEL);
		}
	}

	@Override
	public void onClick(View v)
	{
		// This path reports only the menu button, as BTN_ID_MENU; any other view is ignored here.
		if (v.equals(m_btnMenu)) {
			m_listener.onClickMenuForTop(this, BTN_ID_MENU);
		}
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden button gives up its width and the visible one
	 * takes the left slot without an empty gap.
	 */
	public void setCancelVisible(boolean isVisible)
	{
		if (isVisible) {
			m_btnMenu.setVisibility(View.GONE);
			m_btnCancel.setVisibility(View.VISIBLE);
		} else {
			m_btnMenu.setVisibility(View.VISIBLE);
			m_btnCancel.setVisibility(View.GONE);
		}
	}
}
