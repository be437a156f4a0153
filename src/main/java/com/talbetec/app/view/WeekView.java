/*
 * Keeps a seven-slot array for day cells and the shared colours those cells use; the constructor
 * only allocates the array. Each DayBlock is a frame that stacks a full-size background view, a
 * day label, a top-right count label and a vertical column of single-line labels placed below the
 * day header.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;

public class WeekView extends BRFrame
{
	private DayBlock[]	arrDayBlock;
	
	public static final int COLOR_LINE = 0xFFC0C0C0;
	public static final int COLOR_BACK = 0xFFF6F6F6;
	public static final int COLOR_DAY = 0xFF999999;
	public static final int COLOR_TODAY = 0xFFBBBBAE;

	public WeekView(Context context) 
	{
		super(context);
		
		createControl();
	}
	
	private void createControl( )
	{
		// One slot per day of the week; every element starts as null until a DayBlock is stored in
		// it.
		arrDayBlock = new DayBlock[7];
	}

	class DayBlock extends BRFrame
	{
		/**
		 * Sets the length of arrlabel. Zero gives an empty column, and a negative value makes the
		 * array allocation throw NegativeArraySizeException.
		 */
		public int count = 0;
		
		public View		vBack;
		public BRLabel	labelDay;
		public BRLabel	labelCount;
		public BRLinear	layoutMo;
		public BRLabel[]	arrlabel;
		
		public DayBlock(Context context, int count)
		{
			super(context);
			
			setBackgroundColor(WeekView.COLOR_BACK);
			
			this.count = count;
			
			vBack = new View(getContext());
			labelDay = new BRLabel(getContext());
			labelDay.setTextSize(15.5f);
			
			labelCount = CreateUtil.createLabel(getContext(), Gravity.TOP | Gravity.RIGHT, 11, SRUHeader.CTextBlack);
			labelCount.setTextColor(0xFFD726FF);
			
			layoutMo = new BRLinear(getContext(), BRLinear.VERTICAL);
			
			arrlabel = new BRLabel[count];
			for (int i = 0; i < count; i++) {
				arrlabel[i] = createLabel();
				layoutMo.addView(arrlabel[i]);
			}
			
			// 위젯 설정
			labelCount.setPadding(0, SRUSize.padding3, SRUSize.padding5, 0);
			
			// 레이아웃 설정
			FrameParam paramM = new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT);
			// The column starts CalDayHeight below the top edge so it sits under the day label. At
			// a font scale of 1.3 or more it drops a further padding5, so 1.3 gets the extra space
			// and 1.29 does not.
			paramM.topMargin = SRUSize.CalDayHeight;
			if(getResources().getConfiguration().fontScale >= 1.3f)
			{
				paramM.topMargin += SRUSize.padding5;
			}
			
			// 객체 붙이기
			// backGround
			addView(vBack, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(labelDay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(labelCount, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(layoutMo, paramM);
		}
		
		private BRLabel createLabel()
		{
			BRLabel label = CreateUtil.createLabel(getContext(), Gravity.LEFT | Gravity.CENTER_VERTICAL, 12, SRUHeader.CTextBlack);
			label.setTypeLabelLen(0);
			label.setSingleLine();
			label.setPadding(SRUSize.padding5, 0, 0, 0);
			return label;
		}
	}
}
