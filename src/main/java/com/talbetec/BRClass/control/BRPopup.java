package com.talbetec.BRClass.control;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.common.BRStr;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.jaldalor.simcalru.R;

/**
 * Modal popup: a title bar, a body holding a message or a custom view, and a button bar.
 * Type 1 has a close "X" in the title bar and no buttons, type 2 one button and type 3 two.
 * show() puts it in a dialog window of its own; show(parent, w, h) puts it inside parent instead.
 * A button reports its index (0 = the first) to the listener set at that moment; the popup closes
 * when the listener returns true or when there is none.
 */
public class BRPopup
{
	public static interface OnPopupBtnListener {
		public boolean onSelectPopupBtn(BRPopup view, int idReturn);
	};

	/** Index reported by Back and by the close "X": anything but 0 is taken as cancel. */
	private static final int ID_RETURN_CANCEL = 1;
	private static final int COLOR_DIM = 0x66000000;

	private Context m_context;
	private OnPopupBtnListener m_listener;
	private boolean m_useBackEvent;
	private Dialog m_dialog;

	private BRFrame m_layoutRoot;	// dimmed backdrop, holds the box
	private BRLinear m_layoutBox;
	private FrameParam m_paramBox;
	private BRFrame m_layoutTop;
	private TextView m_labelTitle;
	private boolean m_hasClose;
	private BRFrame m_layoutBody;
	private LinearParam m_paramBody;
	private TextView m_labelText;
	private Button[] m_btns;

	public BRPopup(Context context, int type) {
		m_context = context;
		m_useBackEvent = true;
		createControl(type);
	}

	public BRPopup(Context context, String message) {
		this(context, 2);
		setText(message);
	}

	public BRPopup(Context context, int type, String message, OnPopupBtnListener listener) {
		this(context, type);
		setText(message);
		m_listener = listener;
	}

	private void createControl(int type) {
		m_layoutRoot = new BRFrame(m_context);
		m_layoutRoot.setBackgroundColor(COLOR_DIM);
		// Clickable so touches on the backdrop stop here instead of reaching the views beneath.
		m_layoutRoot.setClickable(true);

		m_layoutBox = new BRLinear(m_context, BRLinear.VERTICAL);
		m_layoutBox.setBackgroundResource(R.drawable.popup_bg);
		m_paramBox = new FrameParam(0, 0, 0, 0, BRSizeDefine.PopupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		m_layoutRoot.addView(m_layoutBox, m_paramBox);

		m_layoutTop = new BRFrame(m_context);
		m_layoutTop.setBackgroundResource(R.drawable.popup_top_bg);
		m_labelTitle = createText(18);
		m_labelTitle.setSingleLine(true);
		m_layoutTop.addView(m_labelTitle, new FrameParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		m_hasClose = (type == 1);
		if (m_hasClose) {
			// The title keeps clear of the close button at its right end.
			m_labelTitle.setPadding(0, 0, BRSizeDefine.PopupCloseSize, 0);
			View btnClose = new View(m_context);
			btnClose.setBackgroundResource(R.drawable.btn_close);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectBtn(ID_RETURN_CANCEL);
				}
			});
			m_layoutTop.addView(btnClose, new FrameParam(0, 0, 0, 0, BRSizeDefine.PopupCloseSize, BRSizeDefine.PopupCloseSize, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		}
		m_layoutBox.addView(m_layoutTop, new LinearParam(ViewGroup.LayoutParams.MATCH_PARENT, BRSizeDefine.PopupTopHeight));
		updateTop();

		m_layoutBody = new BRFrame(m_context);
		m_labelText = createText(16);
		int pad = BRSizeDefine.PopupPadding;
		m_labelText.setPadding(pad, pad, pad, pad);
		m_layoutBody.addView(m_labelText, new FrameParam(0, 0, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		m_paramBody = new LinearParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		m_layoutBox.addView(m_layoutBody, m_paramBody);

		if (type == 2 || type == 3) {
			BRLinear layoutBot = new BRLinear(m_context, BRLinear.HORIZONTAL);
			layoutBot.setGravity(Gravity.CENTER);
			m_layoutBox.addView(layoutBot, new LinearParam(ViewGroup.LayoutParams.MATCH_PARENT, BRSizeDefine.PopupBotHeight));

			m_btns = new Button[type == 2 ? 1 : 2];
			int btnWidth = (m_btns.length == 1) ? BRSizeDefine.PopupBtnWidth : BRSizeDefine.PopupBtnWidth2;
			for (int i = 0; i < m_btns.length; i++) {
				final int index = i;
				m_btns[i] = new Button(m_context);
				m_btns[i].setTextSize(16);
				// The stock button's padding and capitals would cut or wrap the caption in its slot.
				m_btns[i].setPadding(0, 0, 0, 0);
				m_btns[i].setAllCaps(false);
				m_btns[i].setSingleLine(true);
				m_btns[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectBtn(index);
					}
				});
				layoutBot.addView(m_btns[i], new LinearParam(btnWidth, BRSizeDefine.PopupBtnHeight, 0, (i == 0) ? 0 : pad, 0, 0, 0));
			}
			if (m_btns.length == 1)
				m_btns[0].setText(BRStr.ID_OK);
			else
				setTextButton(BRStr.ID_CONFIRM, BRStr.ID_CANCEL);
		}
	}

	private TextView createText(float size) {
		TextView label = new TextView(m_context);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.BLACK);
		label.setTextSize(size);
		return label;
	}

	/** The title bar shows for a title, and always for type 1, which holds its close "X". */
	private void updateTop() {
		boolean visible = m_hasClose || m_labelTitle.getText().length() > 0;
		m_layoutTop.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void selectBtn(int idReturn) {
		// The listener is read now: callers often set it after show().
		if (m_listener == null || m_listener.onSelectPopupBtn(this, idReturn))
			close();
	}

	public void setOnPopupBtnListener(OnPopupBtnListener listener) {
		m_listener = listener;
	}

	/** With false, Back leaves the popup open and the listener is not called. */
	public void setUseBackEvent(boolean use) {
		m_useBackEvent = use;
	}

	public void setText(String text) {
		m_labelText.setText(text);
	}

	public void setTextTitle(String text) {
		m_labelTitle.setText(text);
		updateTop();
	}

	/** Sets the captions of the first and second button; a one-button popup uses only the first. */
	public BRPopup setTextButton(String first, String second) {
		if (m_btns != null) {
			m_btns[0].setText(first);
			if (m_btns.length > 1)
				m_btns[1].setText(second);
		}
		return this;
	}

	/** The box size; with a fixed height the body takes what the title and buttons leave. */
	public void setSize(int w, int h) {
		m_paramBox.width = w;
		m_paramBox.height = h;
		m_layoutBox.setLayoutParams(m_paramBox);

		boolean wrap = (h == ViewGroup.LayoutParams.WRAP_CONTENT);
		m_paramBody.height = wrap ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
		m_paramBody.weight = wrap ? 0 : 1;
		m_layoutBody.setLayoutParams(m_paramBody);
	}

	/** Space kept below the box, which lifts it from the centre by half that amount. */
	public void setBottomMargin(int margin) {
		m_paramBox.bottomMargin = margin;
		m_layoutBox.setLayoutParams(m_paramBox);
	}

	/** Replaces the body with view, laid out by its own FrameLayout params and margins. */
	public void setCustomView(View view) {
		m_layoutBody.removeAllViews();
		m_layoutBody.addView(view);
	}

	public boolean isShow() {
		return m_layoutRoot.getParent() != null;
	}

	public void show(String message) {
		setText(message);
		show();
	}

	/** Shows the popup in a dialog window of its own; an open dialog just keeps showing. */
	public void show() {
		if (m_dialog != null && m_dialog.isShowing())
			return;
		close();

		m_dialog = new Dialog(m_context) {
			@Override
			public void onBackPressed() {
				if (m_useBackEvent)
					selectBtn(ID_RETURN_CANCEL);
			}
		};
		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_dialog.setContentView(m_layoutRoot);
		Window window = m_dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The backdrop draws the dimming itself, as it does inside a parent.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		m_dialog.show();
	}

	public void show(ViewGroup parent, int w, int h, String message) {
		setText(message);
		show(parent, w, h);
	}

	/** Shows the popup inside parent, over a w by h area centred in it, on top of its other views. */
	public void show(ViewGroup parent, int w, int h) {
		close();
		parent.addView(m_layoutRoot, new FrameParam(0, 0, 0, 0, w, h, Gravity.CENTER));
	}

	/** Closes the popup without calling the listener. */
	public void close() {
		if (m_dialog != null) {
			m_dialog.dismiss();
			m_dialog = null;
		}
		ViewGroup parent = (ViewGroup) m_layoutRoot.getParent();
		if (parent != null)
			parent.removeView(m_layoutRoot);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
