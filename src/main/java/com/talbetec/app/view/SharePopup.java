/*
 * A share dialog built on BRPopup around an editable multi-line text box. show() fills the box,
 * either from an entry or from given text, and opens the popup. The share button sends whatever
 * text the box holds at that moment through the system share chooser. All visible content sits in
 * the popup, not in this frame.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.talbetec.BRClass.control.BRInput;
import com.talbetec.BRClass.control.BRPopup;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.format.RegistData;
import com.jaldalor.simcalru.R;

public class SharePopup extends BRFrame {
	private BRPopup m_popup;
	private BRInput m_inputText;
	
	private String m_text;
	
	public SharePopup(Context context) {
		super(context);
		
		createControl();
	}

	private void createControl() {
		BRFrame layout = new BRFrame(getContext());
		m_inputText = CreateUtil.createInput(getContext(), Gravity.LEFT | Gravity.CENTER_VERTICAL, 15, SRUHeader.CTextBlack);
		m_inputText.setBackgroundResource(R.drawable.input_g);
		// Multi-line, so the newline in the default entry text shows as a line break.
		m_inputText.setSingleLine(false);
		FrameParam paramT = new FrameParam(SRUSize.padding10,
											SRUSize.padding15,
											0,
											SRUSize.padding10,
											FrameParam.MATCH_PARENT,
											SRUSize.SharePopupHeight);
		layout.addView(m_inputText, paramT);
		
		m_popup = new BRPopup(getContext(), 3);
		m_popup.setCustomView(layout);

		m_popup.setTextTitle(SRUStr.ID_SHARE);
		m_popup.setTextButton(SRUStr.ID_SHARE,
				SRUStr.ID_CANCEL);
		m_popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {
			@Override
			public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
				// Index 0 is the share button, the first label given to setTextButton(); the text
				// is read at tap time, so edits made in the box are what gets shared.
				if (_idReturn == 0) {
					m_text = m_inputText.getString();
					
					Intent msg = new Intent(Intent.ACTION_SEND);
					msg.addCategory(Intent.CATEGORY_DEFAULT);
					msg.putExtra(Intent.EXTRA_TEXT, m_text);
					msg.setType("text/plain");

					// The chooser lets the user pick which app receives the plain-text message.
					getContext().startActivity(Intent.createChooser(msg, "share"));
				}
				return true;
			}
		});
	}

	public void show(RegistData data) {
		m_text = "";
		// Default text is the entry's string form, the app name and the share label, followed by
		// the entry title on a new line.
		m_text = data.toString() + " " + SRUStr.ID_APPNAME + " " + SRUStr.ID_SHARE + " : \n" + data.title;

		m_inputText.setText(m_text);
		m_popup.show();
	}

	public void show(String text) {
		m_popup.setTextTitle(SRUStr.ID_SHARE);

		m_text = text;
		
		m_inputText.setText(m_text);
		m_popup.show();
	}
}
