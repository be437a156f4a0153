/*
 * Progress overlay that starts hidden and swallows touches. show sets the label, makes the frame
 * visible, raises it above its siblings and starts an endless rotation of the image; hide stops
 * the rotation before hiding, and changeText swaps the label without changing visibility.
 */
package com.talbetec.BRClass.control;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.SizeCtrl;
import com.jaldalor.simcalru.R;

/**
 * Full-screen progress overlay: a turning progress image and a text in a box at the centre. It
 * starts hidden, and while shown it takes every touch.
 */
public class BRDoing extends FrameLayout
{
	private ImageView			m_img;
	private TextView			m_label;
	private RotateAnimation		m_anim;

	public BRDoing(Context context)
	{
		super(context);
		setBackgroundColor(0x66000000);
		setVisibility(GONE);

		BRLinear layout = new BRLinear(context, BRLinear.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setBackgroundColor(0xCC000000);
		addView(layout, new FrameLayout.LayoutParams(BRSizeDefine.ProgressWidth, BRSizeDefine.ProgressSize, Gravity.CENTER));

		// Pad is a fifth of the box height: with ProgressSize 100, pad is 20 and the image 60 by
		// 60, leaving two pads' worth of height around it.
		int pad = BRSizeDefine.ProgressSize / 5;
		m_img = new ImageView(context);
		m_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		m_img.setImageResource(R.drawable.progress);
		layout.addView(m_img, new LinearParam(BRSizeDefine.ProgressSize - pad * 2, BRSizeDefine.ProgressSize - pad * 2, pad, pad, pad, pad));

		m_label = new TextView(context);
		m_label.setTextColor(Color.WHITE);
		m_label.setTextSize(SizeCtrl.conversionFont(16));
		m_label.setSingleLine(true);
		// Long texts stay on one line, cut in the middle.
		m_label.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		layout.addView(m_label, new LinearParam(0, LinearParam.WRAP_CONTENT, 1, 0, 0, pad, 0));

		// Pivot at half the image's own width and height, so it spins about its centre; 360
		// degrees per 1000 ms, repeated without end at constant speed.
		m_anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		m_anim.setDuration(1000);
		m_anim.setRepeatCount(Animation.INFINITE);
		m_anim.setInterpolator(new LinearInterpolator());
	}

	public void show(String _text)
	{
		m_label.setText(_text);
		setVisibility(VISIBLE);
		// Keeps the overlay above views added to the same parent after it.
		bringToFront();
		m_img.startAnimation(m_anim);
	}

	public void hide()
	{
		// Clears the repeating rotation so the next show starts it afresh.
		m_img.clearAnimation();
		setVisibility(GONE);
	}

	public boolean isShow()
	{
		return getVisibility() == VISIBLE;
	}

	public void changeText(String _text)
	{
		m_label.setText(_text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Nothing under the overlay can be touched while it shows.
		return true;
	}
}
