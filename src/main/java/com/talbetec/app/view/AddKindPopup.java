/*
 * Shows a popup with an editable list of category names, where the user can add, reorder and
 * delete entries and then save the list back to SRUDataCtrl. show loads the list into m_arrData,
 * and every later step edits that list in place: new titles go through onAddTitle, drag callbacks
 * swap entries, and each delete button carries its row position in its view id. m_nTypeCreate
 * decides whether most popups appear on their own or inside mParent. Confirmation popups are built
 * on first use and get a fresh button listener each time they are shown. After a save,
 * OnAddKindListener receives the type that was shown.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.talbetec.BRClass.common.STRArray;
import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BREditListView;
import com.talbetec.BRClass.control.BRInput;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.control.BRListView;
import com.talbetec.BRClass.control.BRPopup;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.jaldalor.simcalru.R;

import java.util.ArrayList;

public class AddKindPopup extends View implements BRPopup.OnPopupBtnListener, View.OnClickListener, BREditListView.OnEditListListener, View.OnTouchListener, BRListView.onListGetViewListener, AdapterView.OnItemClickListener{
	// interface
	public static interface OnAddKindListener{
		/**
		 * Called after the list has been saved, with the type that was passed to show.
		 */
		public void onSaveAddKind(int _nType);
	}

	// public static constant
	public static final int TYPE_NORMAL = 0;

	/**
	 * The only type that show, saveData and getEditListView handle; with any other value m_arrData
	 * keeps whatever list it last held.
	 */
	public static final int TYPE_CATE = 0;

	public static final int TYPE_INPUT = 1;

	/**
	 * Delete buttons get DEL_ID plus their row position as view id so onTouch can recover the row,
	 * e.g. row 3 gets 10003.
	 */
	public static final int DEL_ID = 10000;
	public static final int BLANK_ID = 90000;

	// private
	private OnAddKindListener m_listener;

	private BREditListView m_listView;
	private BRPopup m_popup;
	private BRButton m_btnDel;
	private BRInput m_input;
	private BRButton m_btnAdd;
	private BRPopup m_popupDel;
	
	private BRPopup m_popupMSG;
	/**
	 * True while the edit button is toggled on, which makes the rows show their delete buttons.
	 */
	private boolean m_modeDel;

	private int m_selectIndex;
	private BRLabel m_labelInput;
	private BRInput m_inputPopup;
	private boolean m_modeLink;
	private int m_nType;
	/**
	 * The list being edited: show replaces it with the list from SRUDataCtrl, and saveData passes
	 * this same object back.
	 */
	private ArrayList<String> m_arrData;
	private BRPopup m_popupInput;
	private BRPopup m_popupSave;

	/**
	 * 0 shows popups on their own, 1 shows them inside mParent at SRUSize.RegistWidth by
	 * RegistHeight; with any other value those show calls are skipped.
	 */
	private int m_nTypeCreate;
	private ViewGroup mParent;
	
	/**
	 * Standalone form: m_nTypeCreate is 0 and mParent stays null.
	 */
	public AddKindPopup(Context context, OnAddKindListener _listener) {
		super(context);
		this.m_listener = _listener;
		this.m_nTypeCreate = 0;
		createControl();
	}
	
	/**
	 * Embedded form: _nType becomes m_nTypeCreate, and parent hosts the popups when that value is
	 * 1.
	 */
	public AddKindPopup(Context context, int _nType, ViewGroup parent, OnAddKindListener _listener) {
		super(context);
		this.m_listener = _listener;
		this.m_nTypeCreate = _nType;
		this.mParent = parent;
		createControl();
	}

	/**
	 * Builds the main popup once: a top row of edit button, inline input and add button, with the
	 * editable list under it.
	 */
	private void createControl() {
		this.m_modeDel = false;
		// An empty list until show loads the real data.
		this.m_arrData = new STRArray();

		this.m_popup = new BRPopup(getContext(), 3);
		this.m_popup.setOnPopupBtnListener(this);
		this.m_popup.setSize(SRUSize.AddPopupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.m_popup.setTextButton(SRUStr.ID_SAVE, SRUStr.ID_CANCEL);

		BRFrame m_layoutTop = new BRFrame(getContext());
		m_layoutTop.setLayoutParams(new FrameParam(ViewGroup.LayoutParams.MATCH_PARENT, SRUSize.AddInnerHeight));
		m_layoutTop.setPadding(0, SRUSize.padding30, 0, SRUSize.padding10);
		m_popup.setCustomView(m_layoutTop);

		BRLinear layoutTop = new BRLinear(getContext(), BRLinear.HORIZONTAL);
		layoutTop.setPadding(0, 0, 0, SRUSize.padding15);
		m_layoutTop.addView(layoutTop, new FrameParam(ViewGroup.LayoutParams.MATCH_PARENT, SRUSize.InitSetLeftHeight));

		this.m_btnDel = CreateUtil.createButton(getContext(), 0, this);
		this.m_btnDel.setTextSize(16);
		this.m_btnDel.setText(SRUStr.ID_EDIT);
		layoutTop.addView(this.m_btnDel, new LinearParam(SRUSize.SizeBtnWidth, ViewGroup.LayoutParams.MATCH_PARENT));

		this.m_input = CreateUtil.createInput(getContext(), Gravity.CENTER, 16, SRUHeader.CTextBlack);
		this.m_input.setBackgroundResource(R.drawable.input_g);
		this.m_input.setOnTouchListener(this);
		layoutTop.addView(this.m_input, new LinearParam(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, CreateUtil.padding5, 0, SRUSize.padding7, 0));

		this.m_btnAdd = CreateUtil.createButton(getContext(), 0, this);
		this.m_btnAdd.setTextSize(16);
		this.m_btnAdd.setText(SRUStr.ID_ADD);
		layoutTop.addView(this.m_btnAdd, new LinearParam(SRUSize.AddBtnWidth, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, SRUSize.padding7, 0));

		this.m_listView = new BREditListView(getContext());
		this.m_listView.setOnEditListListener(this);
		this.m_listView.setRowHeight(SRUSize.AddCellHeight);
		this.m_listView.setBackgroundDrag(R.drawable.edit_drag_img);
		this.m_listView.setBackgroundDrawable(DrawUtil.getRectBorder(0, Color.LTGRAY, 1, 10));
		m_layoutTop.addView(this.m_listView, new FrameParam(0, SRUSize.InitSetLeftHeight, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Shared message popup for the duplicate, empty-title and last-entry warnings.
		this.m_popupMSG = new BRPopup(getContext(), 2);
	}

	/**
	 * Opens in normal mode with the inline input emptied and hidden, so a save right after opening
	 * takes the no-text path in onSelectPopupBtn.
	 */
	public void show(int _nType) {
		this.m_modeDel = false;
		this.m_modeLink = false;
		this.m_nType = _nType;

		this.m_input.setText("");
		this.m_input.setVisibility(BRInput.INVISIBLE);
		switch (_nType) {
		case TYPE_CATE:
			this.m_arrData = SRUDataCtrl.getInstance().getCateArray();
			this.m_popup.setTextTitle(SRUStr.ID_CATEGORY);
			break;
		}
		
		this.m_listView.setListSize(m_arrData.size());
		// The size is set at once but the refresh is posted, so it runs after the current UI work.
		m_listView.post(new Runnable() {
			@Override
			public void run() {
				m_listView.notifyDataSetChanged();
			}
		});
		
		if(m_nTypeCreate == 0)
			this.m_popup.show();
		if(m_nTypeCreate == 1)
			this.m_popup.show(mParent, SRUSize.RegistWidth, SRUSize.RegistHeight);
	}

	public boolean isShow() {
		return this.m_popup.isShow();
	}

	/**
	 * Id 0 is handled as save; any other id skips saving, empties the displayed list and hides the
	 * keyboard.
	 */
	@Override
	public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
		if (_idReturn == 0) {
			final String title = this.m_input.getString().trim();
			// With text in the inline input, saving waits for a confirmation popup; otherwise the
			// list is saved right away.
			if (title.length() > 0) {
				if(m_popupSave == null)
				{
					m_popupSave = new BRPopup(getContext(), 3);
					m_popupSave.setTextButton(SRUStr.ID_OK, SRUStr.ID_NO);
					m_popupSave.setText(SRUStr.get(SRUStr.ID_MSG18));
				}
				
				if(m_nTypeCreate == 0)
					m_popupSave.show();
				if(m_nTypeCreate == 1)
					m_popupSave.show(mParent, SRUSize.RegistWidth, SRUSize.RegistHeight);

				// Set again on each save so it captures the current title. Every button saves, but
				// only id 0 adds the title first: with "Work" typed, id 0 saves the list with
				// "Work" at the front, and any other id saves it without.
				m_popupSave.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {
					@Override
					public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
						if(_idReturn == 0)
							onAddTitle(title, true);

						saveData();
						BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG5));

						m_listener.onSaveAddKind(m_nType);

						// This handler closes the main popup itself, because the outer method
						// returns false on this path.
						m_popup.close();
						m_input.hideKeyboard();
						return true;
					}
				});
				return false;
			}
			else
			{
				saveData();
				BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG5));
				m_listener.onSaveAddKind(m_nType);
			}
			
		}
		// Reached on cancel and on the no-text save; empties the displayed list.
		this.m_listView.setListSize(0);
		m_listView.notifyDataSetChanged();
		
		// Posted so the keyboard is hidden after the button event is handled.
		m_input.post(new Runnable() {
			@Override
			public void run() {
				m_input.hideKeyboard();
			}
		});
		
		return true;
	}

	/**
	 * Looks for an exact, case-sensitive match, so callers trim first. A duplicate only shows a
	 * message; a new title is inserted at position 0 so it appears at the top. With bFirst true it
	 * also clears the inline input and resizes the list; both callers pass true.
	 */
	private void onAddTitle(String strTitle, boolean bFirst) {
		// 중복 체크
		boolean bOverlap = false;

		for(int i=0; i<this.m_arrData.size(); i++) {
			if(this.m_arrData.get(i).equals(strTitle)) {
				bOverlap = true;
				break;
			}
		}

		if(bOverlap) {
			// 메시지 
			if(this.m_nTypeCreate == 0)
				m_popupMSG.show(SRUStr.get(SRUStr.ID_MSG8));
			if(this.m_nTypeCreate == 1)
				m_popupMSG.show(this.mParent, SRUSize.RegistWidth, SRUSize.RegistHeight, SRUStr.get(SRUStr.ID_MSG8));
		} else {
			m_arrData.add(0, strTitle);

			if(bFirst) {
				this.m_input.setText("");

				this.m_listView.setListSize(this.m_arrData.size());
				this.m_listView.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onClick(View v) {
		if(v.equals(this.m_btnDel)) {
			// The refresh is needed so every row shows or hides its delete button under the new
			// mode.
			this.setModifyBtn(!this.m_modeDel);
			this.m_listView.notifyDataSetChanged();
		} else if (v.equals(this.m_btnAdd)) {
			this.showInputPopup();
		}
	}

	/**
	 * Writes the list back only for TYPE_CATE, passing m_arrData itself to setCateArray.
	 */
	private void saveData() {
		switch(this.m_nType) {
		case TYPE_CATE:
			SRUDataCtrl.getInstance().setCateArray(this.m_arrData);
			break;
		}
	}



	/**
	 * Builds the input popup on first use and reuses it after; an existing one is closed before it
	 * is shown again. It is always shown on its own, whatever m_nTypeCreate is.
	 */
	private void showInputPopup() {
		if(this.m_popupInput != null){
			this.m_popupInput.close();

		}else{
			int pad15 = SRUSize.padding15;
			int pad30 = SRUSize.padding30;

			this.m_popupInput = new BRPopup(getContext(), 3);
			this.m_popupInput.setTextButton(SRUStr.ID_SAVE, SRUStr.ID_CANCEL);
			this.m_popupInput.setSize(SRUSize.AddPopupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			this.m_popupInput.setTextTitle(SRUStr.ID_INPUT);
			this.m_popupInput.setBottomMargin(SRUSize.padding50);
			BRLinear layout = new BRLinear(getContext(), BRLinear.HORIZONTAL);
			this.m_labelInput = CreateUtil.createLabel(getContext(), SRUStr.ID_CATEGORY, Gravity.CENTER_VERTICAL | Gravity.LEFT, 16, SRUHeader.CTextBlack);
			this.m_inputPopup = CreateUtil.createInput(getContext(), Gravity.CENTER, 16, SRUHeader.CTextBlack);
			this.m_inputPopup.setBackgroundResource(R.drawable.input_g);
			layout.addView(m_labelInput, new LinearParam(SRUSize.AddLeftWidth, ViewGroup.LayoutParams.MATCH_PARENT, pad15, 0, 0, 0));
			layout.addView(m_inputPopup, new LinearParam(0, SRUSize.AddLinkSize, 1, 0, 0, pad15, 0));
			layout.setLayoutParams(new FrameParam(0, pad30, 0, pad15, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			this.m_popupInput.setCustomView(layout);

		}

		this.m_inputPopup.setText("");
		this.m_popupInput.show();

		// A blank title shows a message and adds nothing; any other title is trimmed and goes
		// through onAddTitle, which still refuses duplicates.
		this.m_popupInput.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {
			@Override
			public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
				if(_idReturn == 0) {
					final String title = m_inputPopup.getString().trim();
					if (title.length() <= 0) {
						if(m_nTypeCreate == 0)
							m_popupMSG.show(SRUStr.get(SRUStr.ID_MSG7));
						if(m_nTypeCreate == 1)
							m_popupMSG.show(mParent, SRUSize.RegistWidth, SRUSize.RegistHeight, SRUStr.get(SRUStr.ID_MSG7));

					} else {
						m_inputPopup.hideKeyboard();
						onAddTitle(title, true);
					}
				}
				return true;
			}
		});
	}

	/**
	 * Keeps m_modeDel and the edit button's label and color in step: complete in gold while
	 * deleting, edit in black otherwise.
	 */
	private void setModifyBtn(boolean _bModel) {
		this.m_modeDel = _bModel;
		if (this.m_modeDel) {
			this.m_btnDel.setText(SRUStr.ID_COMPLETE);
			this.m_btnDel.setTextColor(SRUHeader.CTextGold);
		} else {
			this.m_btnDel.setText(SRUStr.ID_EDIT);
			this.m_btnDel.setTextColor(SRUHeader.CTextBlack);
		}
	}




	/**
	 * One list row: a delete button followed by a label that takes the remaining width.
	 */
	class EditCellLayout extends BRLinear {
		BRButton btnDel;
		BRLabel label;
		public EditCellLayout(Context context) {
			super(context);
			this.btnDel = CreateUtil.createButton(getContext(), R.drawable.circle_delete, null);
			this.label = CreateUtil.createLabel(getContext(), Gravity.CENTER_VERTICAL | Gravity.LEFT, 16, SRUHeader.CTextBlack);
			addView(this.btnDel, new LinearParam(SRUSize.AddDelSize, SRUSize.AddDelSize, 0, CreateUtil.padding5, Gravity.CENTER));
			addView(this.label, new LinearParam(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
	}

	/**
	 * Builds the row shown while dragging. In delete mode the button is INVISIBLE rather than
	 * GONE, so it keeps its space and the label lines up with the rows, which show the button in
	 * that mode.
	 */
	@Override
	public View createEditListDragView(BREditListView _listView, int _nIndex) {
		EditCellLayout cell = new EditCellLayout(getContext());
		cell.setBackgroundColor(0xfff4f4f4);
		cell.label.setText(SRUHeader.transPayString(this.m_arrData.get(_nIndex)));
		if (this.m_modeDel) {
			cell.btnDel.setVisibility(BRButton.INVISIBLE);
		} else {
			cell.btnDel.setVisibility(BRButton.GONE);
		}
		return cell;
	}

	/**
	 * Swaps the two entries so m_arrData follows the row order while dragging; both indices must
	 * be within m_arrData.
	 */
	@Override
	public void changeEditListCell(BREditListView _listView, int _index1, int _index2) {
		String tmp1 = this.m_arrData.get(_index1);
		String tmp2 = this.m_arrData.get(_index2);
		this.m_arrData.set(_index1, tmp2);
		this.m_arrData.set(_index2, tmp1);
	}

	@Override
	public void endEditListCell() {

	}

	@Override
	public View getEditListView(BREditListView _listView, int position, View convertView, ViewGroup parent) {
		EditCellLayout cell = null;
		// A recycled view is cast directly, so it must be an EditCellLayout built by this method.
		if (convertView == null) {
			cell = new EditCellLayout(getContext());
		} else {
			cell = (EditCellLayout) convertView;
		}
		if (this.m_modeDel) {
			cell.btnDel.setVisibility(BRButton.VISIBLE);
		} else {
			cell.btnDel.setVisibility(BRButton.GONE);
		}
		cell.label.setText(SRUHeader.transPayString(this.m_arrData.get(position)));
		cell.btnDel.setOnTouchListener(this);
		// Set on every bind, so a recycled button's id always matches the row it now shows.
		cell.btnDel.setId(DEL_ID + position);
		// Re-enabled each time because a recycled cell may have been disabled for another row.
		cell.btnDel.setEnable(true);
		switch(this.m_nType) {
		case TYPE_CATE:
			// The entry whose text equals SRUStr.ID_CATEGORY gets a disabled delete button.
			if (this.m_arrData.get(position).equals(SRUStr.ID_CATEGORY)) {
				cell.btnDel.setEnable(false);
			}
			break;
		}
		return cell;
	}

	/**
	 * Acts only on ACTION_UP. Every touch other than on the inline input is treated as a
	 * delete-button touch, and it returns true only when a delete is blocked.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			if(v.equals(this.m_input)){
				this.m_input.requestFocus();
			} else {
				int id = v.getId();
				
				if(this.m_arrData.size() <= 1) {
					// The message appears only in standalone mode; in embedded mode the delete is
					// refused silently.
					if(this.m_nTypeCreate == 0)
						m_popupMSG.show(SRUStr.get(SRUStr.ID_MSG6));
					return true; // 마지막 하나는 삭제 불가
				}

				// Reverses the id encoding, e.g. id 10003 gives index 3; ids that map outside the
				// list are ignored.
				final int index = id - DEL_ID;
				if(index >= 0 && index < this.m_arrData.size()) {
					if(m_popupDel == null) {
						m_popupDel = new BRPopup(getContext(), 3);
						m_popupDel.setText(SRUStr.get(SRUStr.ID_MSG4));
					}
					if(this.m_nTypeCreate == 0)
						m_popupDel.show();
					if(this.m_nTypeCreate == 1)
						m_popupDel.show(mParent, SRUSize.RegistWidth, SRUSize.RegistHeight);

					// Replaced on each touch so the removal uses the index captured for this
					// touch.
					m_popupDel.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {
						@Override
						public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
							if(_idReturn == 0) {
								m_arrData.remove(index);
								m_listView.setListSize(m_arrData.size());
								m_listView.notifyDataSetChanged();
							}
							return true;
						}
					});
				}
			}
		}
		return false;
	}

	/**
	 * Rows for the plain BRListView callback: a reused label only gets its bordered background
	 * again, and no text is set here.
	 */
	@Override
	public View getView(BRListView listView, int position, View convertView, ViewGroup parent) {
		BRLabel label = null;
		if (convertView == null) {
			label = CreateUtil.createLabel(getContext(), Gravity.CENTER_VERTICAL | Gravity.LEFT, 16, SRUHeader.CTextBlack);
			label.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, SRUSize.AddCellHeight));
		} else {
			label = (BRLabel) convertView;
		}
		label.setBackgroundDrawable(DrawUtil.getRectBorder(0, Color.LTGRAY, 1, 8));
		return label;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View convertView, int position, long id) {

	}

}
