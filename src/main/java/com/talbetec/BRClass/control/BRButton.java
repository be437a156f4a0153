package com.talbetec.BRClass.control;

import android.content.Context;
import android.widget.Button;

import com.talbetec.BRClass.util.SizeCtrl;

/**
 * Button drawn only by the background it is given: none at first, no padding, no minimum size,
 * no capitals and no raised shadow. It fades while pressed and while disabled.
 */
public class BRButton extends Button
{
	private boolean m_isPressChangeColor = true;

	public BRButton(Context context)
	{
		super(context);
		setBackgroundDrawable(null);
		setPadding(0, 0, 0, 0);
		setMinWidth(0);
		setMinHeight(0);
		setMinimumWidth(0);
		setMinimumHeight(0);
		setAllCaps(false);
		setStateListAnimator(null);
	}

	@Override
	public void setTextSize(float size)
	{
		super.setTextSize(SizeCtrl.conversionFont(size));
	}

	public void setBackImageForBug(int _resId)
	{
		setBackgroundResource(_resId);
	}

	/** A disabled button gets no touches, so its click and touch listeners are not called. */
	public void setEnable(boolean _isEnable)
	{
		setEnabled(_isEnable);
	}

	/** Turns the pressed look off for a caller that draws its own. */
	public void setPressChangeColor(boolean _isChange)
	{
		m_isPressChangeColor = _isChange;
		refreshDrawableState();
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		if (!isEnabled())
			setAlpha(0.4f);
		else if (m_isPressChangeColor && isPressed())
			setAlpha(0.6f);
		else
			setAlpha(1f);
	}
}
