/*
 * A black keypad panel that either checks a four-digit entry against the stored password or walks
 * the user through setting a new one. show picks the mode and clears the slots; for the setting
 * modes it also starts the step sequence in processPWInput. The digit, back and clear keys edit
 * four masked slots through onClick, and OK joins the stored digits into one string. In check mode
 * OK compares that string directly through SRUDataCtrl; otherwise onPasswordResult moves through
 * the steps: old password (change mode only), new password, confirmation, then save. The caller
 * learns of results and cancellation only through OnPasswordSelectListener.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.control.BRPopup;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.SizeCtrl;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.jaldalor.simcalru.R;

public class PasswordView extends BRLinear implements View.OnClickListener {
	/**
	 * On success this is called with true and the entered or new password, and on cancel with
	 * false and null; a wrong entry does not call it at all.
	 */
	public interface OnPasswordSelectListener {
		void onPasswordSelected(PasswordView view, int nType, boolean nResult, String strPW);
	}
	
	/**
	 * The mode passed to show: NEW_SET asks for the new password twice, MODI_SET first asks for
	 * the current password, and CHECK verifies a single entry.
	 */
	public final static int TYPE_NEW_SET 	= 0;
	public final static int TYPE_MODI_SET 	= 1;
	public final static int TYPE_CHECK 	= 2;
	
	/**
	 * These are the steps held in m_nStepPassword. STEP_START equals the field's initial value;
	 * show with a setting mode moves the field to STEP_1 or STEP_2.
	 */
	public final static int PWINPUT_STEP_START = 0;
	public final static int PWINPUT_STEP_1 = 1;
	public final static int PWINPUT_STEP_2 = 2;
	public final static int PWINPUT_STEP_3 = 3;
	public final static int PWINPUT_STEP_END = 4;
	
	private OnPasswordSelectListener m_listener;
	private BRLabel m_lblTitle;
	
	
	/**
	 * The mask shown in a filled slot; the actual digit is kept in the label's custom tag.
	 */
	private final static String SIGN = "●";
	private final static int NUMBER_CNT = 10;
	private final static int INPUT_CNT = 4;
	
	
	private BRButton[] m_arrBtnNum;
	private BRButton m_btnOK;
	private BRButton m_btnCancel, m_btnCancelTop;
	private BRButton m_btnClear;
	private BRButton m_btnBack;
	
	private BRLabel[] m_arrlabelOut;
	
	private BRLinear m_layoutInput;
	
	/**
	 * Counts the filled slots, which is also the index of the next slot to fill; it is kept within
	 * 0..INPUT_CNT.
	 */
	private int m_nCursor;
	/**
	 * The pending auto-submit task. It is reassigned each time an entry is completed and cancelled
	 * by clear, close, OK, cancel and back.
	 */
	private Runnable m_autoOK;
	private int m_nType;
	private int m_nStepPassword;
	
	/**
	 * Holds the stored password read at step 1, which the first entry is compared against in
	 * change mode; m_strNewPW holds the first new entry until the confirmation matches it.
	 */
	private String m_strOldPW;
	private String m_strNewPW;
	
	public PasswordView(Context context, OnPasswordSelectListener listener) {
		super(context);
		
		m_listener = listener;
		setClickable(true);
		createControl();
	}
	
	@SuppressWarnings("deprecation")
	private void createControl() {
		int iOutLineSize = SizeCtrl.transHeight(10);
		int iNumSize = SizeCtrl.transHeight(4);
		int iInputBandMargin = SizeCtrl.transHeight(20);
		
		setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.BLACK);
		
		// The layout runs from the top: back button, title, input band, keypad rows 7-9, 4-6 and
		// 1-3, then Clear/0/Back, and finally OK/Cancel.
		m_btnCancelTop = CreateUtil.createButton(getContext(), R.drawable.btn_back_3, this);
		addView(m_btnCancelTop, CreateUtil.createLinearParams(SRUSize.PWBackBtnSize, SRUSize.PWBackBtnSize, 0));
		
		
		m_lblTitle = CreateUtil.createLabel(getContext(), "Password input", Gravity.CENTER, 28, Color.LTGRAY);
		m_lblTitle.setPadding(0, iOutLineSize, 0, 0);
		addView(m_lblTitle, CreateUtil.createLinearParams(LayoutParams.FILL_PARENT, 0, 300));
		
		
		m_layoutInput = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
		m_layoutInput.setPadding(0, iInputBandMargin, 0, 0);
		addView(m_layoutInput, CreateUtil.createLinearParams(LayoutParams.FILL_PARENT, 0, 300));
		
		BRLinear layoutNum1, layoutNum2, layoutNum3, layoutNum4;
		layoutNum1 = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
		layoutNum1.setPadding(iNumSize, 0, iNumSize, 0);
		addView(layoutNum1, CreateUtil.createLinearParams(LayoutParams.FILL_PARENT, 0, 120));
		
		layoutNum2 = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
		layoutNum2.setPadding(iNumSize, 0, iNumSize, 0);
		addView(layoutNum2, CreateUtil.createLinearParams(LayoutParams.FILL_PARENT, 0, 120));
		
		layoutNum3 = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
		layoutNum3.setPadding(iNumSize, 0, iNumSize, 0);
		addView(layoutNum3, CreateUtil.createLinearParams(LayoutParams.FILL_PARENT, 0, 120));
		
		layoutNum4 = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
		layoutNum4.setPadding(iNumSize, 0, iNumSize, 0);
		addView(layoutNum4, CreateUtil.createLinearParams(LayoutParams.FILL_PARENT, 0, 120));
		
		m_arrlabelOut = new BRLabel[INPUT_CNT];
		
		m_layoutInput.addView(CreateUtil.createDummyView(getContext(), false, 1));
		for (int i = 0; i < INPUT_CNT; i++) {
			m_arrlabelOut[i] = CreateUtil.createLabel(getContext(), "", Gravity.CENTER, 18, Color.DKGRAY);
			m_arrlabelOut[i].setBackgroundResource(R.drawable.input_g);
			
			// The slots start with zero size; onSizeChanged resizes them to squares once the band
			// has a height.
			m_layoutInput.addView(m_arrlabelOut[i], CreateUtil.createLinearParams(0, 0, 0));
			m_layoutInput.addView(CreateUtil.createDummyView(getContext(), false, 1));
		}
		
		m_arrBtnNum = new BRButton[NUMBER_CNT];
		
		for (int i = 0; i < NUMBER_CNT; i++) {
			// The id equals the digit; onClick relies on this both to tell digit keys apart and to
			// record the value.
			m_arrBtnNum[i] = CreateUtil.createButton(getContext(), i + "", 22, -1, this);
			
			m_arrBtnNum[i].setId(i);
			
			if (i == 0) {
				m_btnClear = CreateUtil.createButton(getContext(), "Clear", 20, Color.WHITE, this);
				m_btnClear.setBackgroundResource(R.drawable.num_s);
				layoutNum4.addView(m_btnClear, CreateUtil.createLinearParams(0, LayoutParams.FILL_PARENT, 1, iNumSize));
				layoutNum4.addView(m_arrBtnNum[i], CreateUtil.createLinearParams(0, LayoutParams.FILL_PARENT, 1, iNumSize));
				
				m_btnBack = CreateUtil.createButton(getContext(), "", -1, this);
				m_btnBack.setBackImageForBug(R.drawable.num_back);
				layoutNum4.addView(m_btnBack, CreateUtil.createLinearParams(0, LayoutParams.FILL_PARENT, 1, iNumSize));
			} else {
				// Digits are laid out bottom-up like a phone keypad. For example, 5 fails i < 4
				// and passes i < 7, so it lands in the middle row with 4 and 6.
				if (i < 4) {
					layoutNum3.addView(m_arrBtnNum[i], CreateUtil.createLinearParams(0, LayoutParams.FILL_PARENT, 1, iNumSize));
				} else if (i < 7) {
					layoutNum2.addView(m_arrBtnNum[i], CreateUtil.createLinearParams(0, LayoutParams.FILL_PARENT, 1, iNumSize));
				} else {
					layoutNum1.addView(m_arrBtnNum[i], CreateUtil.createLinearParams(0, LayoutParams.FILL_PARENT, 1, iNumSize));
				}
			}
			
			switch (i) {
			case 0:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_0);
				break;
			case 1:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_1);
				break;
			case 2:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_2);
				break;
			case 3:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_3);
				break;
			case 4:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_4);
				break;
			case 5:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_5);
				break;
			case 6:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_6);
				break;
			case 7:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_7);
				break;
			case 8:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_8);
				break;
			case 9:
				m_arrBtnNum[i].setBackgroundResource(R.drawable.num_9);
				break;
			default: break;
			}
		}
		
		BRLinear layoutSelect = new BRLinear(getContext(), LinearLayout.HORIZONTAL);
		layoutSelect.setPadding(iNumSize, 0, iNumSize, 0);
		addView(layoutSelect, CreateUtil.createLinearParams(LayoutParams.FILL_PARENT, 0, 120));
		
		m_btnOK = CreateUtil.createButton(getContext(), "OK", 20, Color.WHITE, this);
		m_btnOK.setBackImageForBug(R.drawable.num_ok);
		layoutSelect.addView(m_btnOK, CreateUtil.createLinearParams(0, LayoutParams.FILL_PARENT, 1, iNumSize));
		
		m_btnCancel = CreateUtil.createButton(getContext(), "Cancel", 20, Color.WHITE, this);
		m_btnCancel.setBackImageForBug(R.drawable.num_cancel);
		layoutSelect.addView(m_btnCancel, CreateUtil.createLinearParams(0, LayoutParams.FILL_PARENT, 1, iNumSize));
		
		m_nCursor = 0;
	}
	
	public void show(int nType) {
		show(nType, SRUStr.ID_INPUT_PASSWORD);
	}
	
	/**
	 * Order matters here: the title is set and the slots cleared first, then processPWInput
	 * replaces the title with the step message. In the setting modes the strTitle argument is
	 * therefore overwritten at once; only check mode keeps it.
	 */
	public void show(int nType, String strTitle) {
		m_nType = nType;
		
		bringToFront();
		setVisibility(VISIBLE);
		show(strTitle);
		
		if (nType != TYPE_CHECK) {
			processPWInput(PWINPUT_STEP_1);
		}
	}
	
	private void show(String strTitle) {
		m_lblTitle.setText(strTitle);
		
		// Every title change also empties the slots, so moving to the next step starts with a
		// blank entry.
		clear();
	}
	
	public void close() {
		// Hides the view without notifying the listener; the pending auto-submit is cancelled so
		// it cannot fire on a hidden view.
		removeCallbacks(m_autoOK);
		setVisibility(GONE);
	}
	
	@SuppressWarnings("deprecation")
	private void clear() {
		removeCallbacks(m_autoOK);
		m_nCursor = 0;
		
		for (int i = 0; i < m_arrlabelOut.length; i++) {
			m_arrlabelOut[i].setText("");
			m_arrlabelOut[i].setCustomTag("");
		}
	}
	
	/**
	 * Entering STEP_1 resets both stored strings. In new-set mode there is no old password, so the
	 * step jumps to STEP_2 before the switch runs.
	 */
	private void processPWInput(int iStep) {
		m_nStepPassword = iStep;
		if (m_nStepPassword == PWINPUT_STEP_1) {
			m_strOldPW = "";
			m_strNewPW = "";
			// a new password has no old one to check
			if (m_nType == TYPE_NEW_SET) {
				m_nStepPassword = PWINPUT_STEP_2;
			}
		}
		
		switch (m_nStepPassword) {
		case PWINPUT_STEP_1:
			m_strOldPW = SRUDataCtrl.getInstance().getPassword();
			show(SRUStr.get(SRUStr.ID_MSG13));
			break;
		
		case PWINPUT_STEP_2:
			show(SRUStr.get(SRUStr.ID_MSG14));
			break;
		
		case PWINPUT_STEP_3:
			show(SRUStr.get(SRUStr.ID_MSG15));
			break;
			
		case PWINPUT_STEP_END:
			BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG16));
			// The listener hears of success here, before onPasswordResult saves the new password.
			m_listener.onPasswordSelected(this, m_nType, true, m_strNewPW);
			break;
			
		default: break;
		}
	}

	/**
	 * Only the setting modes reach this method. Each step either advances or, on a mismatch,
	 * vibrates and shows an error while leaving the step and the filled slots unchanged, so the
	 * user must clear or delete before trying again.
	 */
	private void onPasswordResult(boolean bIsOk, String strPassword) {
		switch (m_nStepPassword) {
		case PWINPUT_STEP_1:
			if (strPassword.equals(m_strOldPW)) {
				processPWInput(PWINPUT_STEP_2);
			} else {
				
				Vibrator oVibrator;
				try {
					// A null activity or a missing vibrator service is caught, so the error toast
					// still appears.
					oVibrator = (Vibrator)App.getMainActivity().getSystemService(Context.VIBRATOR_SERVICE);
					oVibrator.vibrate(50);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				
				BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG12));
			}
			break;
			
		case PWINPUT_STEP_2:
			// Any complete entry is accepted at this step; the check against it happens at
			// confirmation.
			m_strNewPW = strPassword;
			processPWInput(PWINPUT_STEP_3);
			break;
			
		// For example, entering 1234 and then 1243 fails and stays at STEP_3 with 1243 still
		// shown; entering 1234 after clearing reaches STEP_END.
		case PWINPUT_STEP_3:
			if (strPassword.equals(m_strNewPW)) {
				processPWInput(PWINPUT_STEP_END);
				
				SRUDataCtrl.getInstance().savePassword(m_strNewPW);
			} else {
				Vibrator oVibrator;
				try {
					oVibrator = (Vibrator)App.getMainActivity().getSystemService(Context.VIBRATOR_SERVICE);
					oVibrator.vibrate(50);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				
				BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG12));
			}
			break;
			
		default: break;
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// make the input boxes square once the layout height is known
		Runnable afterDraw = new Runnable() {

			@Override
			public void run() {
				// Posted to the input band so it runs after layout, when getHeight reflects the
				// new size; for example, a 160 px band gives 80 by 80 slots.
				int iWidth = m_layoutInput.getHeight() / 2;
				int iHeight = iWidth;
				for (int i = 0; i < m_arrlabelOut.length; i++) {
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)m_arrlabelOut[i].getLayoutParams();
					param.width = iWidth;
					param.height = iHeight;
					m_arrlabelOut[i].setLayoutParams(param);
				}
			}
		};
		
		m_layoutInput.post(afterDraw);
		
		super.onSizeChanged(w, h, oldw, oldh);
	}

	
	public int getType() {
		return m_nType;
	}

	@Override
	public void onClick(View v) {
		
		
		// The auto-submit task also triggers OK, so any pending task is removed first to avoid a
		// second submission.
		if (v.equals(m_btnOK)) {
			removeCallbacks(m_autoOK);
			// With fewer than four digits, it vibrates and warns while keeping the partial entry.
			if (m_nCursor < INPUT_CNT) {
				
				Vibrator oVibrator;
				try {
					oVibrator = (Vibrator)App.getMainActivity().getSystemService(Context.VIBRATOR_SERVICE);
					oVibrator.vibrate(50);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				
				BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG11));
				return;
			}
			
			String strPW = "";
			// The digits are joined in slot order; for example, keys 4, 0, 0, 7 give "4007".
			for (int i = 0; i < m_arrlabelOut.length ; i++) {
				strPW += m_arrlabelOut[i].getCustomTag();
			}
			
			// Check mode compares directly and does not use the step sequence; on a match the
			// listener gets the entered string.
			if (m_nType == TYPE_CHECK) {
				if (SRUDataCtrl.getInstance().checkPassword(strPW)) {
					m_listener.onPasswordSelected(this, m_nType, true, strPW);
				} else {
					
					Vibrator oVibrator;
					try {
						oVibrator = (Vibrator)App.getMainActivity().getSystemService(Context.VIBRATOR_SERVICE);
						oVibrator.vibrate(50);
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
					
					BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG12));
				}
			} else {
				onPasswordResult(true, strPW);
			}
			
			
			
		} else if (v.equals(m_btnCancel) || v.equals(m_btnCancelTop)) {
			removeCallbacks(m_autoOK);
			m_listener.onPasswordSelected(this, m_nType, false, null);
		} else if (v.equals(m_btnBack)) {
			removeCallbacks(m_autoOK);
			// The cursor is clamped below, so it is never negative here. Backing from 0 leaves it
			// at 0 with nothing cleared, and backing from 4 clears slot 3 and leaves 3.
			if (m_nCursor < 0) {
				return;
			}
			
			m_nCursor--;
			if (m_nCursor >= 0 && m_nCursor < INPUT_CNT) {
				m_arrlabelOut[m_nCursor].setText("");
				m_arrlabelOut[m_nCursor].setCustomTag("");
			}
			
			if (m_nCursor < 0) {
				m_nCursor = 0;
			}
		} else if (v.equals(m_btnClear)) {
			clear();
		} else if (v.getId() >= 0 && v.getId() <= 9) {
			// A full entry ignores further digits until back or clear is pressed.
			if (m_nCursor >= INPUT_CNT) {
				return;
			}
			
			m_arrlabelOut[m_nCursor].setText(SIGN);
			m_arrlabelOut[m_nCursor].setCustomTag(v.getId() + "");
			m_nCursor++;
			if (m_nCursor > INPUT_CNT) {
				m_nCursor = INPUT_CNT;
			}
			
			// submit automatically once all digits are entered
			if (m_nCursor == INPUT_CNT) {
				postDelayed(m_autoOK = new Runnable() {
					@Override
					public void run() {
						onClick(m_btnOK);
					}
				}, 500);
			}
		}
	}
}
