package com.talbetec.BRClass.control;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talbetec.BRClass.common.BRSizeDefine;

/**
 * Image button: a cell with an optional background and an image centred in it at its own size.
 * A tap reports the button itself to the listener.
 */
public class BRImgBtn extends FrameLayout implements View.OnClickListener
{
	public static interface OnBtnClickListener
	{
		void onBtnClick(View v);
	}

	private OnBtnClickListener	m_listener;
	private ImageView			m_img;

	public BRImgBtn(Context context, int _bgResId, int _imgResId, OnBtnClickListener _listener)
	{
		this(context, _bgResId, _imgResId, BRSizeDefine.BtnImgSize, _listener);
	}

	/**
	 * A _bgResId of 0 leaves the cell without a background.
	 */
	public BRImgBtn(Context context, int _bgResId, int _imgResId, int _imgSize, OnBtnClickListener _listener)
	{
		super(context);
		m_listener = _listener;

		if (_bgResId != 0)
			setBackgroundResource(_bgResId);

		m_img = new ImageView(context);
		m_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_img.setImageResource(_imgResId);
		addView(m_img, new FrameLayout.LayoutParams(_imgSize, _imgSize, Gravity.CENTER));

		setOnClickListener(this);
	}

	public void setImageSize(int w, int h)
	{
		m_img.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
	}

	@Override
	public void onClick(View v)
	{
		if (m_listener != null)
			m_listener.onBtnClick(this);
	}

	@Override
	protected void dispatchSetPressed(boolean pressed)
	{
		super.dispatchSetPressed(pressed);
		// The image dims while the button is held, since most buttons have no background.
		m_img.setAlpha(pressed ? 0.5f : 1f);
	}
}
