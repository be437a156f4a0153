/*
 * Builds the slide-in left menu: a translucent full-screen overlay holding a white scrolling
 * column of rows, SRUSize.LeftMenuWidth wide, at the left edge. Each row has an icon and a
 * clickable label whose view id is the menu constant. onClick sends label taps to the listener's
 * selectLeftMenu with that id, and sends taps on the dim backdrop to clickBackMenu. show() and
 * hide() slide the column over 180 ms. hide() sets the view GONE only through a delayed runnable,
 * which show() removes.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.jaldalor.simcalru.R;

public class LeftMenuView extends BRFrame
		implements View.OnClickListener {
	private ScrollView m_vScroll;
	private BRLinear m_layoutList;

	private LeftMenuListener m_listener;
	private BRLabel m_label;
	/**
	 * Holds the GONE runnable posted by the latest hide(). show() removes it, so a quick hide
	 * followed by show leaves the menu on screen.
	 */
	private Runnable m_hideRun;

	public static final int ID_MENU_SEARCH 	= 0;
	public static final int ID_MENU_JOINMONEY 	= 1;
	public static final int ID_MENU_SETTING = 2;

	public LeftMenuView(Context context, LeftMenuListener listener) {
		super(context);
		m_listener = listener;

		createControl();
	}
	private void createControl(){

		// 0x66000000 is black at alpha 0x66, about 40% opacity, so the screen behind shows through
		// dimmed. Taps on this backdrop reach onClick with v equal to this view.
		setBackgroundColor(0x66000000);
		setOnClickListener(this);

		// 메인 스크롤 뷰
		FrameParam paramL = new FrameParam(0, 0, SRUSize.LeftMenuWidth, FrameParam.MATCH_PARENT);
		m_vScroll = new ScrollView(getContext());
		m_vScroll.setBackgroundColor(Color.WHITE);
		addView(m_vScroll, paramL);

		m_layoutList = new BRLinear(getContext(), LinearLayout.VERTICAL);
		m_vScroll.addView(m_layoutList);

		// title and id are parallel arrays, so title[i] is paired with id[i]. The row count
		// follows title.length, and both arrays must keep the same length and order.
		String[] title = new String[]{SRUStr.ID_ALL_SEARCH,
										SRUStr.ID_SETTINGS};
		int[] id = new int[]{ID_MENU_SEARCH,
								ID_MENU_SETTING};

		for (int i = 0; i < title.length; i++) {
			// 뒷 배경 RECT
			Drawable back = DrawUtil.getRectBorder(Color.TRANSPARENT, SRUHeader.ColorLeft, 1,8);

			LinearParam params = new LinearParam(LinearParam.MATCH_PARENT, SRUSize.CommonCellHeight);
			LinearLayout rowLayout = new LinearLayout(getContext());
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setBackgroundDrawable(back);
			m_layoutList.addView(rowLayout, params);

			// 아이콘
			LinearParam paramI = new LinearParam(SRUSize.LeftImgWidth,
					SRUSize.LeftImgWidth, SRUSize.padding12, 0, SRUSize.padding12, 0);
			paramI.gravity = Gravity.CENTER;
			// 제목
			LinearParam paramL2 = new LinearParam(0, LinearParam.MATCH_PARENT, 1);
			View img = new View(getContext());
			BRLabel label = CreateUtil.createLabel(getContext(), title[i], 19,
					15, SRUHeader.ColorLeft);
			label.setOnClickListener(this);
			// The label carries the menu constant as its view id, which is how onClick maps a tap
			// back to a menu item. Only the label is given this listener, not the icon.
			label.setId(id[i]);

			rowLayout.addView(img, paramI);
			rowLayout.addView(label, paramL2);

			// The icon is chosen by menu id. An id with no case here leaves the icon view without
			// a background.
			switch(id[i]){
			case ID_MENU_SEARCH:
				img.setBackgroundResource(R.drawable.img_search_g);
				break;
			case ID_MENU_SETTING:
				img.setBackgroundResource(R.drawable.menu_set);
				break;
			}
		}

	}

	public void show(){
		
		removeCallbacks(m_hideRun);
		setVisibility(View.VISIBLE);
		
		// The slide starts at x = -LeftMenuWidth, fully off-screen to the left, and ends at the
		// column's resting position.
		TranslateAnimation ani = new TranslateAnimation(-SRUSize.LeftMenuWidth, 0, 0, 0);
		ani.setDuration(180);

		m_vScroll.startAnimation(ani);
	}

	public boolean isShow(){
		
		return getVisibility() == View.VISIBLE;
	}

	public void hide(){
		
		// The slide goes 1.2 times the width to the left. With a width of 300 it ends at -360,
		// past the column's own width.
		TranslateAnimation ani = new TranslateAnimation(0, (float) -(SRUSize.LeftMenuWidth*1.2), 0, 0);
		ani.setDuration(180);

		m_vScroll.startAnimation(ani);

		// GONE is delayed by the same 180 ms as the slide so the slide stays visible. isShow()
		// keeps returning true until then, and a show() before it cancels it.
		postDelayed(m_hideRun = new Runnable() {
			
			@Override
			public void run() {
				setVisibility(View.GONE);
			}
		}, 180);

	}


	
	// 리스너
	public interface LeftMenuListener{
		public void selectLeftMenu(int _id);
		public void clickBackMenu();
	}

	@Override
	public void onClick(View v) {
		
		// A tap on the overlay itself, outside the column, counts as a back action. Any other view
		// is dispatched by its id.
		if(v.equals(this)){
			m_listener.clickBackMenu();
		}
		else {
			if(v.getId() == ID_MENU_SEARCH){
				m_listener.selectLeftMenu(ID_MENU_SEARCH);
			}
			else if(v.getId() == ID_MENU_JOINMONEY){
				m_listener.selectLeftMenu(ID_MENU_JOINMONEY);
			}
			else if(v.getId() == ID_MENU_SETTING){
				m_listener.selectLeftMenu(ID_MENU_SETTING);
			}
		}
	}
	
}
