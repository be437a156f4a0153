/*
 * A full-screen search panel over registered entries. It has a back bar, a row for the start date,
 * end date and category, a keyword box with a search button, and a result list that gives way to
 * an empty-state label when nothing matches. Every filter change ends in refresh(), which rebuilds
 * m_arrData through makeListData(), and getView() then draws cells from that same list by
 * position. The date buttons only report to the listener, and a chosen date comes back in through
 * onCalendarSelected(). Category choice goes through a CatePicker created on first use on top of
 * this frame and answered in onCateSelected().
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.calutil.DateForm;
import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRImgBtn;
import com.talbetec.BRClass.control.BRInput;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.control.BRListView;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.common.SRUTheme;
import com.talbetec.app.format.RegistData;
import com.talbetec.app.view.sub.CatePicker;
import com.talbetec.app.view.sub.CellListLayout;
import com.jaldalor.simcalru.R;

import java.util.ArrayList;

public class SearchView extends BRFrame implements BRImgBtn.OnBtnClickListener, BRListView.onListGetViewListener
												, View.OnClickListener, CatePicker.OnCatePickerListener, View.OnKeyListener {
	/**
	 * Type codes passed to OnSearchListener by the start and end date buttons and accepted back by
	 * onCalendarSelected(); a tapped result row passes 0 instead, with the entry itself as the
	 * DateForm argument.
	 */
	public static final int TYPE_CAL_START = 0xb240;
	public static final int TYPE_CAL_END = 0xb241;
	
	private OnSearchListener m_listener;
	
	private BRLinear m_layoutBase;
	private BRLinear m_layoutTop;
	private BRImgBtn m_btnCancel;
	private BRLabel m_labelTitle;
	private BRLinear m_layoutRow0;
	private BRButton m_btnCategory;
	private BRButton m_btnCalStart;
	private BRButton m_btnCalEnd;
	private BRLinear m_layoutRow1;
	private BRButton m_btnSearch;
	private BRInput m_inputSearch;
	private BRListView m_listView;
	private BRLabel m_labelEmpty;
	private CatePicker m_catePicker;
	
	/**
	 * Rows that getView() reads by position; makeListData() clears and refills this same object
	 * rather than replacing it, so list size and cell lookups always refer to one list.
	 */
	private ArrayList<RegistData> m_arrData = new ArrayList<RegistData>();
	/**
	 * Unfiltered result of the last date-range query, before category and keyword filtering.
	 */
	private ArrayList<RegistData> m_arrDataAll;
	
	/**
	 * Range bounds handed to the data query; set once in createControl() and afterwards only
	 * through onCalendarSelected().
	 */
	private DateForm m_dateS;
	private DateForm m_dateE;
	/**
	 * Taken from the input only when search is pressed or Enter is released, so typing alone
	 * changes no results; show() resets it to empty.
	 */
	private String m_keyword;
	
	/**
	 * One callback for three cases: a start or end date button, with its type code and current
	 * bound, and a tapped result row, with type 0 and the entry.
	 */
	public static interface OnSearchListener {
		public void onSelectSearchView(int btnStartEnd, DateForm date);
	}
	
	public SearchView(Context context, OnSearchListener listener) {
		super(context);
		
		m_listener = listener;
		createControl();
	}

	private void createControl() {
		// A clickable frame consumes taps, so touches on empty parts of this overlay do not reach
		// views beneath it.
		setClickable(true);
		
		m_layoutBase = new BRLinear(getContext(), LinearLayout.VERTICAL);
		m_layoutBase.setBackgroundColor(Color.WHITE);
		addView(m_layoutBase, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		int padL = SRUSize.padding15;
		int padR = SRUSize.padding15;
		int pad = SRUSize.padding10;
		LinearParam param0 = null;
		LinearParam param1 = null;
		LinearParam param2 = null;
		
		// The _b line color replaces the _g default only under THEME_BLUE.
		int color = SRUHeader.ColorLine_g;
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			color = SRUHeader.ColorLine_b;
		}
		
		m_layoutTop = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
		m_layoutTop.setBackgroundColor(color);
		param1 = new LinearParam(LinearParam.MATCH_PARENT, SRUSize.CommonTopHeight);
		m_layoutBase.addView(m_layoutTop, param1);
		
		param1 = new LinearParam(SRUSize.SizeBtnWidth, SRUSize.SizeBtnWidth, 0, Gravity.CENTER_VERTICAL);
		// Zero width with a weight lets the title take the width left after the back button, and a
		// right margin equal to that button's width keeps the text centered across the bar.
		param0 = new LinearParam(0, LinearParam.MATCH_PARENT, 130, 0, 0, SRUSize.SizeBtnWidth, 0);
		
		m_btnCancel = new BRImgBtn(getContext(), 0, R.drawable.img_back, BRSizeDefine.BtnImgSize3, this);
		m_labelTitle = CreateUtil.createLabel(getContext(), SRUStr.ID_ALL_SEARCH, Gravity.CENTER, 20, SRUHeader.CTextWhite);
		
		m_layoutTop.addView(m_btnCancel, param1);
		m_layoutTop.addView(m_labelTitle, param0);
		
		// date, category
		m_layoutBase.addView(CreateUtil.createLineView(getContext(), true, SRUSize.padding10, 0));
		
		m_layoutRow0 = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
		m_layoutBase.addView(m_layoutRow0, LayoutParams.MATCH_PARENT, SRUSize.SearchCtrlHeight);
		
		final int textSize = 13;
		m_btnCalStart = CreateUtil.createButton(getContext(), "", 0, Gravity.CENTER, textSize, SRUHeader.CTextWhite, this);
		BRLabel wave = CreateUtil.createLabel(getContext(), "~", Gravity.CENTER, 12, SRUHeader.CTextDGray);
		m_btnCalEnd = CreateUtil.createButton(getContext(), "", 0, Gravity.CENTER, textSize, SRUHeader.CTextWhite, this);
		BRLabel divider = CreateUtil.createLabel(getContext(), "|", Gravity.CENTER, 12, SRUHeader.CTextDGray);
		m_btnCategory = CreateUtil.createButton(getContext(), "", 0, Gravity.CENTER, textSize, SRUHeader.CTextWhite, this);
		
		// All three pill buttons share the same gray rounded fill.
		int cS = 0xFFAAAAAA;
		m_btnCalStart.setBackgroundDrawable(DrawUtil.getRoundRectFill(SRUSize.padding30, cS));
		m_btnCalEnd.setBackgroundDrawable(DrawUtil.getRoundRectFill(SRUSize.padding30, cS));
		m_btnCategory.setBackgroundDrawable(DrawUtil.getRoundRectFill(SRUSize.padding30, cS));
		
		final int height = SRUSize.SearchBtnHeight;
		// Row order is start date, "~", end date, "|", category; only the first control gets the
		// left padding, and the separators carry the gaps.
		param2 = new LinearParam(SRUSize.SearchBtnCal, height, 0, 0, padL,    0, 0  , 0);
		m_layoutRow0.addView(m_btnCalStart, param2);
		param2 = new LinearParam(LinearParam.WRAP_CONTENT, height, 0, 0, pad,    0, pad, 0);
		m_layoutRow0.addView(wave, param2);
		param2 = new LinearParam(SRUSize.SearchBtnCal, height, 0, 0, 0, 0, 0  , 0);
		m_layoutRow0.addView(m_btnCalEnd, param2);
		param2 = new LinearParam(LinearParam.WRAP_CONTENT, height, 0, 0, pad,    0, pad, 0);
		m_layoutRow0.addView(divider, param2);
		param2 = new LinearParam(SRUSize.SearchBtnCate, height, 0, 0, 0, 0, 0  , 0);
		m_layoutRow0.addView(m_btnCategory, param2);
		
		// input, btn
		m_layoutRow1 = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
		m_layoutBase.addView(m_layoutRow1, LayoutParams.MATCH_PARENT, SRUSize.SearchCtrlHeight);
		
		m_inputSearch = CreateUtil.createInput(getContext(), Gravity.LEFT | Gravity.CENTER_VERTICAL,
				16, SRUHeader.CTextBlack);
		m_inputSearch.setHint(SRUStr.ID_SEARCH_HINT);
		m_inputSearch.setHintTextColor(SRUHeader.CTextLGray);
		m_inputSearch.setBackgroundResource(R.drawable.input_g);
		m_inputSearch.setPadding(SRUSize.padding10, 0, 0, 0);
		// Shows a search action on the soft keyboard; the actual search is triggered from onKey()
		// on an Enter release.
		m_inputSearch.setTypeReturnKey(EditorInfo.IME_ACTION_SEARCH);
		m_inputSearch.setOnKeyListener(this);
		
		m_btnSearch = CreateUtil.createButton(getContext(), R.drawable.img_search_g, this);
		// Zero width with weight 1 lets the input fill whatever the fixed-size search button
		// leaves.
		param2 = new LinearParam(0, SRUSize.SearchBtnHeight, 1, Gravity.CENTER_VERTICAL, padL,    0, pad, 0);
		m_layoutRow1.addView(m_inputSearch, param2);
		param2 = new LinearParam(SRUSize.WidgetSeekHeight, SRUSize.WidgetSeekHeight, 0, Gravity.CENTER_VERTICAL, pad, 0, padR, 0);
		m_layoutRow1.addView(m_btnSearch, param2);
		m_layoutBase.addView(CreateUtil.createLineView(getContext(), true, 1, Color.LTGRAY));
		
		// list view
		m_listView = new BRListView(getContext(), this);
		m_labelEmpty = CreateUtil.createLabel(getContext(), SRUStr.ID_EMPTY_KEYWORD, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 16, SRUHeader.CTextDGray);
		m_labelEmpty.setPadding(0, SRUSize.padding40, 0, 0);
		m_labelEmpty.setVisibility(View.GONE);
		// The list and the empty label both ask for weight 1 of the remaining height; refresh()
		// makes one of them GONE, so the visible one gets all of it.
		param1 = new LinearParam(LinearParam.MATCH_PARENT, 0, 1);
		m_layoutBase.addView(m_listView, param1);
		m_layoutBase.addView(m_labelEmpty, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));
		
		// A year of -1 marks an unset stored bound and is replaced by today; since this runs only
		// at construction, later show() calls keep the range last chosen.
		m_dateS = new DateForm(SRUDataCtrl.getInstance().getStartData());
		m_dateE = new DateForm(SRUDataCtrl.getInstance().getEndData());
		if (m_dateS.year == -1) {
			m_dateS = CalendarUtils.getTodayYMD();
		}
		if (m_dateE.year == -1) {
			m_dateE = CalendarUtils.getTodayYMD();
		}
	}
	
	/**
	 * Reopens with the category reset to all and the keyword cleared but the date range kept, and
	 * closes a picker left open from an earlier use.
	 */
	public void show() {
		setVisibility(View.VISIBLE);

		if (m_catePicker != null) {
			m_catePicker.setVisibility(View.GONE);
		}

		m_keyword = "";
		m_btnCategory.setText(SRUStr.ID_ALL_CATE);
		setDateText();
		
		refresh();
	}

	/**
	 * Back steps out one layer: a visible category picker closes first, otherwise the whole panel
	 * hides.
	 */
	public void isPossibleBackKey(){
		if (m_catePicker != null && m_catePicker.getVisibility() == View.VISIBLE) {
			m_catePicker.setVisibility(View.GONE);
		} else {
			hide();
		}
	}
	
	public void refresh() {
		makeListData();
		// The list is resized and notified only when rows exist; with zero rows only the empty
		// label shows.
		if (m_arrData.size() <= 0) {
			m_labelEmpty.setVisibility(View.VISIBLE);
			m_listView.setVisibility(View.GONE);
		} else {
			m_labelEmpty.setVisibility(View.GONE);
			m_listView.setVisibility(View.VISIBLE);
			
			m_listView.setSize(m_arrData.size());
			m_listView.notifyDataSetChanged();
		}
	}
	
	public void hide() {
		setVisibility(View.GONE);
	}
	
	private void setDateText() {
		m_btnCalStart.setText(CalendarUtils.getTextYMD2(m_dateS.year, m_dateS.month, m_dateS.day));
		m_btnCalEnd.setText(CalendarUtils.getTextYMD2(m_dateE.year, m_dateE.month, m_dateE.day));
	}

	/**
	 * Narrows the date-range result in two stages, first by exact category, then by keyword; each
	 * kept row is a new RegistData filled by copy(), not the queried object.
	 */
	private void makeListData() {
		m_arrData.clear();
		m_arrDataAll = SRUDataCtrl.getInstance().getSearchData(m_dateS, m_dateE);

		// The category filter is read back from the button label, so the label is the filter
		// state: a label "Food" keeps only rows whose category equals "Food", and the
		// all-categories label becomes an empty filter.
		String cate = m_btnCategory.getText().toString();
		if (SRUStr.ID_ALL_CATE.equals(cate)) {
			cate = "";
		}
		
		ArrayList<RegistData> arrTemp = new ArrayList<>();
		for (int i=0 ; i<m_arrDataAll.size() ; i++) {
			if (cate.length() > 0) {
				if (m_arrDataAll.get(i).category.equals(cate)) {
					RegistData temp = new RegistData();
					temp.copy(m_arrDataAll.get(i));
					arrTemp.add(temp);
				}
			} else {
				RegistData temp = new RegistData();
				temp.copy(m_arrDataAll.get(i));
				arrTemp.add(temp);
			}
		}
		// contains() is case-sensitive, so keyword "rent" matches the title "rent due" but not
		// "Rent due"; an empty keyword keeps every row that passed the category stage.
		if (m_keyword.length() > 0) {
			for (int i=0 ; i<arrTemp.size() ; i++) {
				if (arrTemp.get(i).content.contains(m_keyword) || arrTemp.get(i).title.contains(m_keyword)) {
					m_arrData.add(arrTemp.get(i));
				}
			}
		} else {
			m_arrData.addAll(arrTemp);
		}
	}
	
	@Override
	public void onBtnClick(View v) {
		// Hides without clearing filters; show() resets category and keyword on the next open.
		if (v.equals(m_btnCancel)) {
			hide();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(m_btnCalStart)) {
			m_listener.onSelectSearchView(TYPE_CAL_START, m_dateS);
		} else if (v.equals(m_btnCalEnd)) {
			m_listener.onSelectSearchView(TYPE_CAL_END, m_dateE);
		} else if (v.equals(m_btnCategory)) {
			// Created on first use and added last to this frame, so it draws above the whole
			// panel; its add button is hidden because categories are only picked here.
			if (m_catePicker == null) {
				m_catePicker = new CatePicker(getContext(), this);
				addView(m_catePicker, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				m_catePicker.hideAddBtn();
			}
			// The all entry is put at index 0, which onCateSelected() recognizes by index rather
			// than by text.
			ArrayList<String> listData = SRUDataCtrl.getInstance().getCateArray();
			listData.add(0, SRUStr.ID_ALL);
			m_catePicker.setComboListData(listData);
			
			// The keyboard is dismissed so it does not cover the picker.
			m_inputSearch.hideKeyboard();
			m_catePicker.setVisibility(View.VISIBLE);
		} else if (v.equals(m_btnSearch)) {
			m_keyword = m_inputSearch.getText().toString();
			refresh();
		}
	}
	
	@Override
	public View getView(BRListView listView, final int position, View convertView,
			ViewGroup parent) {
		// Recycled cells are reused, and the click listener is replaced on each bind so it always
		// refers to the current position.
		CellListLayout cell = null;
		if (convertView == null) {
			cell = new CellListLayout(getContext());
		} else {
			cell = (CellListLayout) convertView;
		}
		
		RegistData data = m_arrData.get(position);
		cell.setKind(data);
		
		// Results can come from any day in the range, so the date label is always made visible and
		// filled from the entry's own year, month and day.
		cell.labelDateD.setVisibility(View.VISIBLE);
		cell.labelDateD.setText(CalendarUtils.getTextYMD2(data.year, data.month, data.day));
		
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is looked up again at click time, so the click reports whatever entry
				// sits at this index after the latest refresh.
				m_listener.onSelectSearchView(0, m_arrData.get(position));
			}
		});
		
		return cell;
	}

	/**
	 * Keeps the range ordered: a new start that checkSame reports as Slow against the end is copied
	 * into the end, and a new end reported as Fast against the start is copied into the start, so
	 * both then hold the same day. The field then holds the caller's own DateForm, not a copy.
	 */
	public void onCalendarSelected(int type, DateForm date) {
		if (type == TYPE_CAL_START) {
			if (date.checkSame(m_dateE) == DateForm.Slow) {
				m_dateE.copy(date);
			}
			m_dateS = date;
		} else if (type == TYPE_CAL_END) {
			if (date.checkSame(m_dateS) == DateForm.Fast) {
				m_dateS.copy(date);
			}
			m_dateE = date;
		}
		
		setDateText();
		
		refresh();
	}

	@Override
	public void onCateSelected(int index, String text) {
		// A null text leaves the label unchanged, but the picker still closes and the list
		// refreshes; index 0 restores the all-categories label so makeListData() applies no
		// category filter.
		if (text != null) {
			if (index == 0) {
				m_btnCategory.setText(SRUStr.ID_ALL_CATE);
			} else {
				m_btnCategory.setText(text);
			}
		}
		m_catePicker.setVisibility(View.GONE);
		refresh();
	}

	@Override
	public boolean onKey(View view, int code, KeyEvent event) {
		// Acting only on ACTION_UP makes one Enter press run one search, and returning false lets
		// the input still handle the key.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (code == KeyEvent.KEYCODE_ENTER) {
				onClick(m_btnSearch);
			}
		}
		
		return false;
	}

}
