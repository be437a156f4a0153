package com.talbetec.BRClass.control;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.LinearParam;
import com.jaldalor.simcalru.R;

/**
 * Check box: a check image, followed by the label when it is not empty. A tap flips the state and
 * then calls the listener; setCheck never calls it, so listeners may set other boxes.
 */
public class BRCheckButton extends BRLinear implements View.OnClickListener
{
	public static interface OnCheckListener
	{
		void onCheck(BRCheckButton _checkButton, boolean _isCheck);
	}

	private OnCheckListener		m_listener;
	private boolean				m_isCheck;
	private ImageView			m_img;

	public BRCheckButton(Context context, String _label)
	{
		super(context, HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		m_img = new ImageView(context);
		m_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(m_img, new LinearParam(BRSizeDefine.BtnImgSize, BRSizeDefine.BtnImgSize));

		if (_label.length() > 0)
		{
			TextView label = new TextView(context);
			label.setText(_label);
			addView(label, new LinearParam(LinearParam.WRAP_CONTENT, LinearParam.WRAP_CONTENT));
		}

		setOnClickListener(this);
		setCheck(false);
	}

	public void setOnCheckListener(OnCheckListener _listener)
	{
		m_listener = _listener;
	}

	public void setCheck(boolean _isCheck)
	{
		m_isCheck = _isCheck;
		m_img.setImageResource(_isCheck ? R.drawable.check_on : R.drawable.check_off);
	}

	public void setCheckImageSize(int w, int h)
	{
		m_img.setLayoutParams(new LinearParam(w, h));
	}

	@Override
	public void onClick(View v)
	{
		setCheck(!m_isCheck);
		if (m_listener != null)
			m_listener.onCheck(this, m_isCheck);
	}
}
