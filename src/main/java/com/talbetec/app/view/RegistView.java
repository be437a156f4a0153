/*
 * Shows a dimmed overlay form for creating or editing a RegistData entry, with rows for date,
 * title, category and color. show() loads either a fresh entry or a copy of an existing one,
 * initView() resets the pickers, and initData() or setData() fill the controls. Each user change
 * sets m_isModify, which decides whether cancelling asks to save first. The cancel and done
 * buttons both go through onBtnClick(int), which reports to OnRegistListener.onCloseRegist. The
 * category and color pickers are created on first use as full-size child overlays, and the back
 * key closes the topmost one before hiding the form.
 */
package com.talbetec.app.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;

import com.talbetec.BRClass.calutil.CalendarUtils;
import com.talbetec.BRClass.calutil.DateForm;
import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.control.BRAddCombo;
import com.talbetec.BRClass.control.BRImgBtn;
import com.talbetec.BRClass.control.BRInput;
import com.talbetec.BRClass.control.BRLabel;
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
import com.talbetec.app.format.RegistData;
import com.talbetec.app.view.sub.CatePicker;
import com.jaldalor.simcalru.R;

import java.util.ArrayList;

public class RegistView extends BRFrame implements View.OnClickListener, DatePickerDialog.OnDateSetListener, BRImgBtn.OnBtnClickListener, View.OnTouchListener, BRInput.OnInputHiddenListener, CatePicker.OnCatePickerListener {

	/**
	 * View ids given to the header buttons; onBtnClick(View) forwards getId() so that both buttons
	 * are handled in onBtnClick(int).
	 */
	public final static int ID_CANCEL = 100;
	public final static int ID_REGIST = 200;

	/**
	 * TYPE_NORMAL and TYPE_HIDE serve both as the mode stored in m_type and as the background
	 * style passed to setBackground.
	 */
	public final static int TYPE_NORMAL = 0;

	public final static int TYPE_HIDE = 1;

	public final static int TYPE_OPEN = 0;
	public final static int TYPE_INPUT = 1;

	public final static int TYPE_SEL_CATE = 0;
	/**
	 * Passed to onSelectForRegist when the date label is tapped; the chosen date comes back
	 * through selectDate.
	 */
	public final static int TYPE_SEL_CAL = 544;

	/**
	 * In TYPE_NORMAL, problems are shown in popups and a confirm-save dialog appears; any other
	 * mode uses toasts and closes without asking.
	 */
	private int m_type = TYPE_NORMAL;

	private OnRegistListener m_listener = null;
	private OnChangeKeyboardListener m_listenerKey = null;

	public void setOnChangeKeyboardListener(OnChangeKeyboardListener _listener) {
		m_listenerKey = _listener;
	}

	public RegistView(Context context, OnRegistListener _list) {
		super(context);
		m_listener = _list;
		m_type = TYPE_NORMAL;
		createControl();
	}

	public RegistView(Context context, OnRegistListener _list, int _type) {
		super(context);
		BRLog.v("RegistView create");
		m_listener = _list;
		m_type = _type;
		createControl();
	}

	private BRLinear m_layoutBase;
	private BRLinear m_layoutTop;
	private BRFrame m_layoutRowBase;
	private BRLinear m_layoutRowMain;

	private BRImgBtn m_btnCancel;
	private BRLabel m_labelTitleM;
	private BRImgBtn m_btnRegist;

	private BRLabel m_labelDateS;
	private BRInput m_inputTitle;
	private BRLabel m_labelCate;
	private BRLabel m_btnColor;

	private BRLinear m_layoutColor;

	private DatePickerDialog m_DatePickerS;

	private RegistData m_rData;
	private CatePicker m_catePicker;
	private ColorPicker m_colorPicker;

	/**
	 * True when show() had no existing entry; complete() and cancel pass it on so the listener
	 * knows whether to add or replace.
	 */
	private boolean m_isNew;
	private boolean m_isModify = false;;

	/**
	 * Holds the picked color string, or "BLACK_NULL" when no color is chosen.
	 */
	private String m_strColor;

	/**
	 * Index into the category list from SRUDataCtrl, or -1 for no category; it is checked again
	 * against the list whenever the list may have changed.
	 */
	private int m_nSelCate;

	private void createControl() {
		// Being clickable makes the dim backdrop consume taps, so they do not reach the views
		// underneath the form.
		setClickable(true);
		setBackgroundColor(0x33000000);
		FrameParam param;

		param = new FrameParam(SRUSize.RegistWidth, SRUSize.RegistHeight);
		param.gravity = Gravity.CENTER;
		// The negative top margin lifts the centred panel upward by padding100 plus padding20.
		param.topMargin = -(SRUSize.padding100 + SRUSize.padding20);

		m_layoutBase = new BRLinear(getContext(), BRLinear.VERTICAL);
		m_layoutBase.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_POPUP_BG));
		addView(m_layoutBase, param);
		// Keeps the padding that comes from the popup background drawable and adds only padding30
		// at the bottom.
		m_layoutBase.setPadding(m_layoutBase.getPaddingLeft(), m_layoutBase.getPaddingTop(), m_layoutBase.getPaddingRight(), m_layoutBase.getPaddingBottom() + SRUSize.padding30);
		int nTextColor = SRUTheme.gTheme == SRUTheme.THEME_BLUE ? SRUHeader.CTextTitle_b : SRUHeader.CTextTitle_g;


		m_layoutTop = new BRLinear(getContext(), BRLinear.HORIZONTAL);
		m_layoutTop.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_HEADER_BG));
		m_layoutBase.addView(m_layoutTop, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.CommonTopHeight));

		LinearParam param1 = new LinearParam(SRUSize.RegistBtnHeight, SRUSize.RegistBtnHeight, 0, 0, Gravity.CENTER_VERTICAL);
		LinearParam param2 = new LinearParam(LinearParam.WRAP_CONTENT, LinearParam.MATCH_PARENT, 0);
		LinearParam param2t = new LinearParam(LinearParam.WRAP_CONTENT, LinearParam.MATCH_PARENT, 0);
		param2.bottomMargin = SRUSize.HeaderLineSize / 2;
		param2t.bottomMargin = SRUSize.HeaderLineSize / 2;
		param2t.leftMargin = SRUSize.padding15;
		LinearParam param3 = new LinearParam(SRUSize.RegistBtnHeight, SRUSize.RegistBtnHeight, 0, 0, Gravity.CENTER_VERTICAL);

		m_btnCancel = new BRImgBtn(getContext(), 0, R.drawable.img_back, BRSizeDefine.BtnImgSize3, this);

		m_labelTitleM = CreateUtil.createLabel(getContext(), Gravity.CENTER, 20, Color.WHITE);

		m_btnRegist = new BRImgBtn(getContext(), 0, R.drawable.img_done, BRSizeDefine.BtnImgSize3, this);

		m_layoutTop.addView(m_btnCancel, param1);
		// Weight-1 spacers on both sides of the title keep it centred between the two buttons.
		m_layoutTop.addView(CreateUtil.createDummyView(getContext(), false, 1));
		m_layoutTop.addView(m_labelTitleM, param2);
		m_layoutTop.addView(CreateUtil.createDummyView(getContext(), false, 1));
		m_layoutTop.addView(m_btnRegist, param3);

		m_btnCancel.setId(ID_CANCEL);
		m_btnRegist.setId(ID_REGIST);

		m_layoutRowBase = new BRFrame(getContext());

		m_layoutRowMain = new BRLinear(getContext(), BRLinear.VERTICAL);
		m_layoutRowBase.addView(m_layoutRowMain, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		m_layoutBase.addView(m_layoutRowBase, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));

		BRLinear itemLayout;
		int nInputPadding = SRUSize.padding15;
		int nInputMargin = SRUSize.padding20;
		// Builds four rows in a fixed order: 0 is the date label, 1 the title input, 2 the
		// category label and 3 the color button inside its framed layout.
		for (int i = 0; i < 4; i++) {
			itemLayout = new BRLinear(getContext(), BRLinear.HORIZONTAL);
			itemLayout.setPadding(nInputPadding, 0, nInputPadding, 0);
			switch (i) {
				case 0:
					int nPadding = SRUSize.padding10;
					m_labelDateS = CreateUtil.createLabel(getContext(), Gravity.CENTER, 15, SRUHeader.CTextDGray);
					m_labelDateS.setOnClickListener(this);
					m_labelDateS.setPadding(nPadding, 0, nPadding, 0);
					setBackground(m_labelDateS, TYPE_NORMAL);
					itemLayout.addView(m_labelDateS, new LinearParam(SRUSize.RegistDateWidth, LinearParam.MATCH_PARENT));
					break;
				case 1:
					m_inputTitle = CreateUtil.createInput(getContext(), Gravity.LEFT | Gravity.CENTER_VERTICAL, 15, SRUHeader.CTextBlack);
					m_inputTitle.setHint(SRUStr.ID_PLASES_TITLE);
					m_inputTitle.setOnTouchListener(this);
					m_inputTitle.setHintTextColor(0xffaaaaaa);

					m_inputTitle.setTypeReturnKey(EditorInfo.IME_ACTION_GO);
					setBackground(m_inputTitle, TYPE_HIDE);
					m_inputTitle.setPadding(SRUSize.padding7, 0, SRUSize.padding7, 0);
					itemLayout.addView(m_inputTitle, new LinearParam(0, LinearParam.MATCH_PARENT, 1, Gravity.CENTER_VERTICAL, 0, 0, nInputMargin, 0));
					break;
				case 2:
					m_labelCate = CreateUtil.createLabel(getContext(), SRUStr.ID_CATEGORY_NOT, Gravity.CENTER, 15, SRUHeader.CTextDGray);
					m_labelCate.setOnClickListener(this);
					setBackground(m_labelCate, TYPE_NORMAL);
					itemLayout.addView(m_labelCate, new LinearParam(SRUSize.RegistDateWidth, LinearParam.MATCH_PARENT));
					break;
				case 3:
					m_layoutColor = new BRLinear(getContext(), BRLinear.VERTICAL);
					setBackground(m_layoutColor, TYPE_NORMAL);
					m_btnColor = CreateUtil.createLabel(getContext(), Gravity.CENTER, 15, SRUHeader.CTextDGray, 0);
					m_btnColor.setText(SRUStr.ID_REG_COLOR);
					m_btnColor.setOnClickListener(this);
					// Starts transparent; setColor later replaces it with a rounded fill once a
					// color is picked.
					m_btnColor.setBackgroundColor(0);
					m_layoutColor.addView(m_btnColor, new LinearParam(SRUSize.RegistColorBtnW, SRUSize.RegistColorBtnH, 0, Gravity.CENTER, 0, SRUSize.padding10, 0, 0));
					itemLayout.addView(m_layoutColor, new LinearParam(SRUSize.RegistColorW, LinearParam.MATCH_PARENT, 0, Gravity.CENTER_VERTICAL, 0, 0, nInputPadding, 0));
					break;

			}
			m_layoutRowMain.addView(itemLayout, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.RegistRowHeight));
			m_popupMSG = new BRPopup(getContext(), 2);
		}

		m_labelTitleM.setText(SRUStr.ID_REG_TITLE_M);
	}

	public void setParent(Activity _act, Window window) {
		Rect r = new Rect();
		if (window != null) {
			window.getDecorView().getWindowVisibleDisplayFrame(r);
		}
		if (m_type == TYPE_INPUT) {
		}
	}

	/**
	 * Chooses the boxed or the underline drawable for the current theme; both styles add padding10
	 * on top so the text lines up across rows.
	 */
	private void setBackground(View _v, int _type) {

		int nRID = -1;
		int nLineRID = -1;

		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			nRID = R.drawable.reg_label_bg_b;
		} else {
			nRID = R.drawable.reg_label_bg_g;
		}
		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
			nLineRID = R.drawable.reg_label_line_b;
		} else {
			nLineRID = R.drawable.reg_label_line_g;
		}

		if (_type == TYPE_NORMAL) {
			_v.setBackgroundResource(nRID);
			_v.setPadding(_v.getPaddingLeft(), SRUSize.padding10, _v.getPaddingRight(), 0);
		} else if (_type == TYPE_HIDE) {
			_v.setBackgroundResource(nLineRID);
			_v.setPadding(_v.getPaddingLeft(), SRUSize.padding10, _v.getPaddingRight(), 0);
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void show() {
		show(CalendarUtils.getTodayYMD());
	}

	public void show(DateForm _date) {
		show(_date, null);
	}

	private DateForm m_dateOrigin; //변경시 원래데이터

	/**
	 * A null _rData starts a new entry on _date. Otherwise a copy of the entry is edited, so a
	 * cancelled change leaves _rData as it was, and m_dateOrigin keeps the date it had when opened.
	 */
	public void show(DateForm _date, RegistData _rData) {
		if (_rData == null) {
			m_dateOrigin = null;
			m_rData = new RegistData(_date);
			m_isNew = true;
		} else {
			m_dateOrigin = new DateForm(_rData);
			m_rData = new RegistData();
			m_rData.copy(_rData);
			m_isNew = false;
		}
		// initView runs first so that any picker left open by the last session is hidden before
		// the new data is shown.
		initView();
		m_isModify = false;
		setVisibility(View.VISIBLE);
		if (m_listenerKey != null) {
			m_listenerKey.onChangeKeyboard(TYPE_INPUT);
		}
		// Clears any bottom margin so the panel returns to its centred place when it is shown
		// again.
		FrameParam param = (FrameParam) m_layoutBase.getLayoutParams();
		param.bottomMargin = 0;
		m_layoutBase.setLayoutParams(param);
		// For a new entry this is the date passed in; for an edit it is the copied entry's own
		// date.
		m_labelDateS.setText(CalendarUtils.getTextYMD(m_rData.year, m_rData.month, m_rData.day));
		if (m_isNew) {
			initData();
		} else {
			setData(_rData);
		}
	}

	/**
	 * Reports no change while a picker overlay is open, or for a new entry whose title is still
	 * empty; this lets cancel close at once without the save prompt.
	 */
	public boolean isModify() {
		if (m_colorPicker != null && m_colorPicker.getVisibility() == View.VISIBLE) {
			return false;
		}
		if (m_catePicker != null && m_catePicker.getVisibility() == View.VISIBLE) {
			return false;
		}
		if (m_isNew && m_inputTitle.length() <= 0) {
			return false;
		}

		return m_isModify;
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private void initView() {
		m_inputTitle.setEnabled(true);
		m_btnRegist.setVisibility(View.VISIBLE);

		if (m_colorPicker != null) {
			m_colorPicker.setVisibility(View.GONE);
		}
		if (m_catePicker != null) {
			m_catePicker.setVisibility(View.GONE);
		}

		if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
		}
	}

	/**
	 * Setting m_nSelCate to -1 before onKindChanged makes the category label show the "no
	 * category" text.
	 */
	private void initData() {
		m_nSelCate = -1;
		onKindChanged();


		m_strColor = "BLACK_NULL";

		m_inputTitle.setText("");
		m_btnColor.setTextColor(SRUHeader.CTextGray);
		m_btnColor.setBackgroundColor(0);

		m_inputTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * Refreshes the category label, and the open picker's list, after the category list may have
	 * changed elsewhere.
	 */
	public void onKindChanged() {
		setComboData(null);
	}

	/**
	 * The index is reset first so that a category name missing from the current list ends up as -1
	 * and not as an old index.
	 */
	private void setData(RegistData _rData) {
		m_nSelCate = -1;
		setComboData(_rData.category);
		m_strColor = _rData.color;
		setColor(m_strColor);
		m_inputTitle.setText(m_rData.title);

		m_inputTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * With a name, it searches the list by equality: if found, the index and label are set,
	 * otherwise the index becomes -1. With null or empty, it keeps the current index only while it
	 * is still in range. For example, index 3 with a list that has shrunk to 2 entries falls back
	 * to -1 and the "no category" text.
	 */
	public void setComboData(String _strSel) {
		ArrayList<String> list = SRUDataCtrl.getInstance().getCateArray();
		if (!SRUHeader.isEmpty(_strSel)) {
			boolean bFind = false;
			for (int i = 0; i < list.size(); i++) {
				if (_strSel.equals(list.get(i))) {
					m_nSelCate = i;
					bFind = true;
					m_labelCate.setText(_strSel);
					break;
				}
			}
			if (!bFind) {
				m_nSelCate = -1;
				m_labelCate.setText(SRUStr.ID_CATEGORY_NOT);
			}
		} else {
			if (m_catePicker != null && m_catePicker.getVisibility() == View.VISIBLE) {
				m_catePicker.setComboListData(list);
			}
			if (m_nSelCate < 0) {
				m_labelCate.setText(SRUStr.ID_CATEGORY_NOT);
			} else {
				if (m_nSelCate < list.size()) {
					m_labelCate.setText(list.get(m_nSelCate));
				} else {
					m_nSelCate = -1;
					m_labelCate.setText(SRUStr.ID_CATEGORY_NOT);
				}
			}
		}
	}

	/**
	 * Closes the color picker first, then the category picker, and only then hides the whole form;
	 * this last step does not call the listener.
	 */
	public void pressBackKey() {
		if (m_colorPicker != null && m_colorPicker.getVisibility() == View.VISIBLE) {
			m_colorPicker.setVisibility(View.GONE);
		} else if (m_catePicker != null && m_catePicker.getVisibility() == View.VISIBLE) {
			m_catePicker.setVisibility(View.GONE);
		} else
			hide();
	}

	/**
	 * An empty string or the sentinel leaves the current background untouched and only greys the
	 * text, which is why initData clears the background itself.
	 */
	private void setColor(String color) {
		if (color.length() <= 0 || color.equals("BLACK_NULL")) {
			m_strColor = "BLACK_NULL";
			m_btnColor.setTextColor(SRUHeader.CTextGray);
		} else {
			m_strColor = "" + color;
			int rad = SRUSize.padding20;
			int nColor = BRUtil.dec("FF" + color);
			// Eight equal radii give the x and y radius for each of the four corners; the same
			// color twice gives a flat fill.
			float[] radius = {rad, rad, rad, rad, rad, rad, rad, rad};
			int[] colors = {nColor, nColor};
			Drawable back = DrawUtil.getGradientRoundRectBorder(radius, colors, 0, 0);
			m_btnColor.setBackgroundDrawable(back);
			// White text would not show on the white swatch, so that one color gets dark grey
			// text.
			if ("FFFFFF".equals(color)) {
				m_btnColor.setTextColor(SRUHeader.CTextDGray);
			} else {
				m_btnColor.setTextColor(SRUHeader.CTextWhite);
			}
		}
	}

	public void onBtnClick(int _id) {
		if (_id == ID_CANCEL) {
			m_inputTitle.hideKeyboard();
			// Choosing save (button 0) in the confirm popup runs the ID_REGIST path again, so the
			// empty-title check still applies before complete().
			if (isModify()) {
				if (m_type == TYPE_NORMAL) {
					new BRPopup(getContext(), 3, SRUStr.get(SRUStr.ID_MSG37), new BRPopup.OnPopupBtnListener() {
						@Override
						public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
							if (_idReturn == 0) {
								onBtnClick(ID_REGIST);
							} else {
								m_listener.onCloseRegist(false, m_rData, m_isNew, m_dateOrigin);
							}
							return true;
						}
					}).setTextButton(SRUStr.ID_SAVE, SRUStr.ID_CANCEL).show();
				} else {
					m_listener.onCloseRegist(false, m_rData, m_isNew, m_dateOrigin);
				}
			} else {
				m_listener.onCloseRegist(false, m_rData, m_isNew, m_dateOrigin);
			}
		} else if (_id == ID_REGIST) {
			// Saving is refused while the title is empty; the message goes to the reusable popup
			// in TYPE_NORMAL and to a toast otherwise.
			if (m_inputTitle.length() <= 0) {
				if (m_type == TYPE_NORMAL) {
					m_popupMSG.show(SRUStr.ID_PLASES_TITLE);
				} else {
					BRPopup.showToast(getContext(), SRUStr.ID_PLASES_TITLE);
				}
			} else {
				complete();
			}
		}
	}

	/**
	 * Message popup used by the ID_REGIST path to report an empty title in TYPE_NORMAL.
	 */
	private BRPopup m_popupMSG;

	@Override
	public void onBtnClick(View _v) {
		onBtnClick(_v.getId());
	}

	/**
	 * Copies the form state into m_rData and reports it as accepted. The category text is taken
	 * from the label only when the index is valid, and otherwise becomes "BLACK_NULL". The date
	 * field is rebuilt from the year, month and day kept in m_rData.
	 */
	private void complete() { //완료.
		m_inputTitle.hideKeyboard();
		m_rData.category = (m_nSelCate < 0 ? "BLACK_NULL" : m_labelCate.getText().toString());
		m_rData.date = CalendarUtils.getDataFromDate(m_rData);
		m_rData.title = m_inputTitle.getString();
		m_rData.color = m_strColor;
		// m_dateOrigin is null for new entries; for an edit it holds the date the entry had when
		// opened, so the listener can find it again after the date was changed.
		m_listener.onCloseRegist(true, m_rData, m_isNew, m_dateOrigin);
	}

	@Override
	public void onClick(View _v) {
		if (_v.equals(m_labelDateS)) {
			m_listener.onSelectForRegist(TYPE_SEL_CAL, m_rData);
			m_inputTitle.hideKeyboard();
		} else if (_v.equals(m_btnColor)) {
			// Built on first use and added last, so it is drawn above the form and covers it.
			if (m_colorPicker == null) {
				m_colorPicker = new ColorPicker(getContext());
				addView(m_colorPicker, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			m_inputTitle.hideKeyboard();
			m_colorPicker.setVisibility(View.VISIBLE);
		} else if (_v.equals(m_labelCate)) {
			if (m_catePicker == null) {
				m_catePicker = new CatePicker(getContext(), this);
				addView(m_catePicker, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			// The list is reloaded on each open so that categories added meanwhile appear.
			m_catePicker.setComboListData(SRUDataCtrl.getInstance().getCateArray());
			m_inputTitle.hideKeyboard();
			m_catePicker.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Marks the form as changed even when only the add button is pressed.
	 */
	public void onSelected(View comboView, int _itemIndex, String text) {
		m_isModify = true;
		if (_itemIndex == BRAddCombo.CLICK_ADD_BTN) {
			if (m_type == TYPE_INPUT) {
				BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG38));
			} else {
				// The listener handles adding a category; the picker stays open so that a later
				// onKindChanged can refresh its list.
				m_listener.onSelectForRegist(TYPE_SEL_CATE, m_rData);
			}
		} else {
			m_nSelCate = _itemIndex;
			m_labelCate.setText(text);
			m_catePicker.setVisibility(View.GONE);
		}
	}

	/**
	 * DateForm months are used as they are, unlike onDateSet, where the picker's month is shifted
	 * by one.
	 */
	public void selectDate(DateForm _date) {
		m_isModify = true;
		m_labelDateS.setText(CalendarUtils.getTextYMD(_date.year, _date.month, _date.day));
		m_rData.year = _date.year;
		m_rData.month = _date.month;
		m_rData.day = _date.day;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		m_isModify = true;
		// Only dates from m_DatePickerS are applied; m_isModify is set before this check in any
		// case.
		if (m_DatePickerS != null && view.equals(m_DatePickerS.getDatePicker())) {
			// DatePicker months start at 0, so monthOfYear 0 is stored as month 1.
			m_labelDateS.setText(CalendarUtils.getTextYMD(year, monthOfYear + 1, dayOfMonth));
			m_rData.year = year;
			m_rData.month = monthOfYear + 1;
			m_rData.day = dayOfMonth;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch to the input's own handling, such as moving focus and
		// the cursor.
		return false;
	}

	/**
	 * Callbacks from the form to its owner: onCloseRegist gets true only from complete(), and
	 * false from every cancel path.
	 */
	public interface OnRegistListener {
		public void onCloseRegist(boolean _isOK, RegistData _rData, boolean _isNew, DateForm _dataOrigin);

		public void onSelectForRegist(int _type, RegistData _rData);
	}

	/**
	 * onChangeKeyboard is called when the form is shown and when the keyboard is hidden with the
	 * back key.
	 */
	public interface OnChangeKeyboardListener {
		public void onChangeTitle(String _title);

		public void onChangeKeyboard(int _type);
	}

	@Override
	public void onHiddenKeyboardByReturnKey(BRInput _input) {
	}

	@Override
	public void onHiddenKeyboardByBackKey(BRInput _input) {
		if (m_listenerKey != null) {
			m_listenerKey.onChangeKeyboard(TYPE_HIDE);
		}
		// Resets the panel's bottom margin to 0 after the keyboard closes, as show() does.
		FrameParam param = (FrameParam) m_layoutBase.getLayoutParams();
		param.bottomMargin = 0;
		m_layoutBase.setLayoutParams(param);
	}

	/**
	 * Full-size overlay with a header (back button, title, and an empty view that balances the
	 * back button's width) above a grid of color swatches. A tapped swatch is applied through the
	 * outer setColor and closes the overlay.
	 */
	class ColorPicker extends BRFrame implements View.OnClickListener, BRImgBtn.OnBtnClickListener {
		/**
		 * Each entry is six characters and is prefixed with "FF" before being passed to
		 * BRUtil.dec; the index in this array is also the swatch's view id.
		 */
		String[] colors = {"FF0010", "FFE400", "22741C", "0A1EFF", "824291", "FF5E00", "FFBB00", "ABF200", "015DA8", "E000A8", "EE866F", "C68A12", "C9D879", "00D8FF", "FF3DE8", "B84C40", "5F5F23", "2ABB9C", "227480", "F28593", "743515", "555555", "CCCCCC", "FFFFFF", "F4BEE5"};

		BRLinear layoutBase;
		BRLinear layoutTop;

		BRImgBtn btnCancel;
		BRLabel labelTitle;

		BRFrame layoutColor;

		View[] vColor;

		public ColorPicker(Context context) {
			super(context);
			setClickable(true);
			setBackgroundColor(0x44000000);
			layoutBase = new BRLinear(getContext());
			layoutBase.setOrientation(BRLinear.VERTICAL);
			layoutBase.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_POPUP_BG));
			addView(layoutBase, new FrameParam(0, 0, 0, 0, SRUSize.RegistColorPopupW, SRUSize.RegistColorPopupH, Gravity.CENTER));

			layoutTop = new BRLinear(getContext(), BRLinear.HORIZONTAL);
			layoutTop.setBackgroundDrawable(SRUTheme.getDrawable(SRUTheme.DrawID.ID_HEADER_BG));
			layoutBase.addView(layoutTop, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.CommonTopHeight));

			LinearParam param1 = new LinearParam(SRUSize.RegistBtnHeight, SRUSize.RegistBtnHeight, 0, 0, Gravity.CENTER_VERTICAL);
			LinearParam param2 = new LinearParam(0, LinearParam.MATCH_PARENT, 1);
			LinearParam param3 = new LinearParam(SRUSize.RegistBtnHeight, SRUSize.RegistBtnHeight, 0, 0, Gravity.CENTER_VERTICAL);

			btnCancel = new BRImgBtn(getContext(), 0, R.drawable.img_back, BRSizeDefine.BtnImgSize3, this);

			labelTitle = CreateUtil.createLabel(getContext(), Gravity.CENTER, 20, Color.WHITE);
			labelTitle.setText(SRUStr.ID_SEL_COLOR);

			View dummy = new View(getContext());

			layoutTop.addView(btnCancel, param1);
			layoutTop.addView(labelTitle, param2);
			layoutTop.addView(dummy, param3);

			layoutColor = new BRFrame(getContext());

			layoutBase.addView(layoutColor, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));

			vColor = new View[colors.length];

			// The grid starts one gap in from the top-left corner and uses the same gap between
			// swatches.
			int top = SRUSize.RegistColorGap;
			int left = top;

			// 5 swatches per row
			for (int i = 0; i < vColor.length; i++) {
				vColor[i] = new View(getContext());
				vColor[i].setOnClickListener(this);
				vColor[i].setId(i);
				// This swatch gets a grey border so it stays visible against the background.
				if ("FFFFFF".equals(colors[i])) {
					Drawable back = DrawUtil.getRectBorder(Color.WHITE, 0xff777777, 1, 15);
					vColor[i].setBackgroundDrawable(back);
				} else {
					vColor[i].setBackgroundColor(BRUtil.dec("FF" + colors[i]));
				}
				layoutColor.addView(vColor[i], new FrameParam(left, top, SRUSize.RegistColorBtn, SRUSize.RegistColorBtn));
				// Every fifth swatch ends a row: after i=4, top grows by one swatch plus one gap
				// and left returns to the gap, so the 25 colors fill 5 rows.
				if (i % 5 == 4) {
					top += SRUSize.RegistColorBtn + SRUSize.RegistColorGap;
					left = SRUSize.RegistColorGap;
				} else {
					left += SRUSize.RegistColorBtn + SRUSize.RegistColorGap;
				}

			}
		}

		@Override
		public void onClick(View _view) {
			// View ids equal the array index, so the range check keeps any other id from reaching
			// setColor.
			if (_view.getId() >= 0 && _view.getId() < colors.length) {
				m_isModify = true;
				setColor(colors[_view.getId()]);
				setVisibility(View.GONE);
			}
		}

		@Override
		public void onBtnClick(View _v) {
			if (_v.equals(btnCancel)) {
				setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A null text from CatePicker means its add entry was tapped, so it is handled like the
	 * combo's add button.
	 */
	@Override
	public void onCateSelected(int _index, String _text) {
		if (_text == null) {
			onSelected(null, BRAddCombo.CLICK_ADD_BTN, "");
		} else {
			onSelected(null, _index, _text);
		}
	}

}
