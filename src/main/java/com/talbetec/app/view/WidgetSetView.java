/*
 * Builds a vertical popup that edits the stored widget transparency. A header row holds a back
 * button, a title and a done button, and below it sit a label, a seek bar and 0% and 100%
 * captions. On creation the value stored under "KEY_WIDGET_TRANS" is loaded into the seek bar, and
 * seek-end events copy the bar's value into m_rate. Done writes m_rate back as an int, commits it
 * and calls onClose. Back calls onClose without writing, so the listener must not be null once
 * either button is pressed.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.control.BRImgBtn;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.control.BRSeek;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.common.SRUTheme;
import com.jaldalor.simcalru.R;

public class WidgetSetView extends BRLinear implements BRImgBtn.OnBtnClickListener
{
	/** 레이아웃 */
	// 최상단 레이아웃
	private BRLinear	m_layoutTop;
	// 컨텐츠 레이아웃
	private BRLinear	m_layoutContent;
	
	/** 컨트롤 */
	private BRImgBtn	m_btnCancel;
	private BRLabel		m_labelTitle;
	private BRImgBtn	m_btnSave;
	
	private BRSeek		m_SeekBar;
	private BRLabel		m_labelSeek;
	private BRLabel		m_labelSeekBot1;
	private BRLabel		m_labelSeekBot2;
	
	/**
	 * Holds the pending value: the stored preference at first, then each value BRSeek reports
	 * through onSeekEnded. It is cut to an int on save, so 37.8 is stored as 37.
	 */
	private float m_rate;
	
	/** 리스너 */
	
	public interface OnWidgetSetListener
	{
		public void onClose();
	}
	
	private OnWidgetSetListener m_listener;
	
	

	/**
	 * @param context
	 * @param listener
	 */
	public WidgetSetView(Context context,OnWidgetSetListener listener)
	{
		super(context);
		
		m_listener = listener;
		
		createControl();
	}

	private void createControl()
	{
		setBackgroundResource(R.drawable.pupup_bg2);
		
		setOrientation(VERTICAL);
		
		// ======= 최상단 레이아웃
		m_layoutTop = new BRLinear(getContext(), BRLinear.HORIZONTAL);
		m_layoutTop.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_HEADER_BG));
		
		// The cancel and save buttons get equal square slots of RegistBtnHeight, so the weighted
		// title between them stays centred.
		LinearParam paramC = new LinearParam(
				SRUSize.RegistBtnHeight, SRUSize.RegistBtnHeight,
				0, 0, Gravity.CENTER_VERTICAL);
		LinearParam paramT = new LinearParam(0, LinearParam.MATCH_PARENT, 1);
		LinearParam paramR = new LinearParam(
				SRUSize.RegistBtnHeight, SRUSize.RegistBtnHeight,
				0, 0, Gravity.CENTER_VERTICAL);
		
		m_btnCancel = new BRImgBtn(getContext(), 0, R.drawable.img_back, 
				BRSizeDefine.BtnImgSize3, this);
		m_labelTitle = CreateUtil.createLabel(getContext(), Gravity.CENTER, 20, Color.WHITE);
		m_labelTitle.setText(SRUStr.ID_SET_WIDGET);
		m_btnSave = new BRImgBtn(getContext(), 0, R.drawable.img_done, 
				BRSizeDefine.BtnImgSize3, this);
		
		m_layoutTop.addView(m_btnCancel, paramC);
		m_layoutTop.addView(m_labelTitle, paramT);
		m_layoutTop.addView(m_btnSave, paramR);
		// ====================
		
		// ======== 컨텐츠 레이아웃
		m_layoutContent = new BRLinear(getContext(), BRLinear.VERTICAL);
		
		m_labelSeek = CreateUtil.createLabel(getContext(), SRUStr.ID_TRANSPARENCY, Gravity.CENTER, 16, SRUHeader.CTextBlack);
		
		m_SeekBar = new BRSeek(getContext());
		
		BRLinear layout = new BRLinear(getContext(), BRLinear.HORIZONTAL);
		
		m_labelSeekBot1 = CreateUtil.createLabel(getContext(), SRUStr.ID_PERCENT_0, Gravity.LEFT | Gravity.CENTER_VERTICAL, 14, SRUHeader.CTextDLGray);
		m_labelSeekBot2 = CreateUtil.createLabel(getContext(), SRUStr.ID_PERCENT_100, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 14, SRUHeader.CTextDLGray);
		
		LinearParam paramST = new LinearParam(LinearParam.MATCH_PARENT, SRUSize.WidgetSeekTHeight,
				                              0, 0, 0);
		LinearParam paramS = new LinearParam(LinearParam.MATCH_PARENT, SRUSize.WidgetSeekHeight,
                                             0, 0, 0);
		LinearParam paramSB = new LinearParam(LinearParam.MATCH_PARENT, SRUSize.WidgetSeekTHeight,
                                             0, 0, 0);
		// Both captions have zero width and weight 1, so they split the row in half, with 0%
		// aligned left and 100% aligned right.
		LinearParam paramSB1 = new LinearParam(0, LinearParam.MATCH_PARENT,1,
                                             0, 0, 0, 0, 0);
		LinearParam paramSB2 = new LinearParam(0, LinearParam.MATCH_PARENT,1,
                                             0, 0, 0, 0, 0);
		
		m_layoutContent.addView(m_labelSeek, paramST);
		m_layoutContent.addView(m_SeekBar, paramS);
		// The row is attached before its captions are added; it is still filled before anything is
		// drawn.
		m_layoutContent.addView(layout, paramSB);
		layout.addView(m_labelSeekBot1, paramSB1);
		layout.addView(m_labelSeekBot2, paramSB2);
		
		// ====== 최종 붙이기 ==========
		addView(m_layoutTop, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.CommonTopHeight));
		addView(m_layoutContent, new LinearParam(LinearParam.MATCH_PARENT, LinearParam.WRAP_CONTENT));
		// Leaves a padding30 gap between the header and the transparency controls.
		m_layoutContent.setPadding(0, SRUSize.padding30, 0, 0);
		
		// 데이터 수신
		m_rate = SRUDataCtrl.getPFC(getContext()).getInt("KEY_WIDGET_TRANS", 50);
		m_SeekBar.setSeek(m_rate);
		
		// m_rate changes only through this callback, so saving stores the value from the last
		// onSeekEnded event and never an unreported position.
		m_SeekBar.setOnSeekListener(new BRSeek.OnSeekListener() {
			
			@Override
			public void onSeekEnded(BRSeek v, float rate) {
				m_rate = rate;
			}
		});
	}
	
	@Override
	public void onBtnClick(View v)
	{
		if (v.equals(m_btnSave))
		{
			// The value is written and then committed before the popup closes, so the new value is
			// stored before onClose runs.
			SRUDataCtrl.getPFC(getContext()).setInt("KEY_WIDGET_TRANS", (int)m_rate);
			SRUDataCtrl.getPFC(getContext()).commit();
			
			m_listener.onClose();
			
		} else if(v.equals(m_btnCancel)) {
			// Cancel leaves the stored value as it was, and the next WidgetSetView reloads that
			// value.
			m_listener.onClose();
		}
	}
	

}
