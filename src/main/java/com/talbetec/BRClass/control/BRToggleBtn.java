/*
 * Wraps ToggleButton so that callers supply one image for checked or focused and one for unchecked
 * and unfocused, plus on and off labels that start empty. Text sizes pass through
 * SizeCtrl.conversionFont, and setToggle and isToggle map to the checked state.
 */
package com.talbetec.BRClass.control;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.talbetec.BRClass.util.SizeCtrl;

public class BRToggleBtn extends ToggleButton
{
	private StateListDrawable m_StateListDrawable;
	
	public BRToggleBtn(Context context) {
		super(context);
		initToggle();
	}
	
	public BRToggleBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initToggle();
	}

	private void initToggle()
	{
		m_StateListDrawable = new StateListDrawable();
		setToggleText("", "");
	}
	
	public void setBgImage(int _nOnImg, int _nOffImg)
	{
		// A StateListDrawable uses the first entry that matches, so on repeated calls the earliest
		// images keep winning for these same states.
		m_StateListDrawable.addState(new int[] {-android.R.attr.state_checked, -android.R.attr.state_focused}, getResources().getDrawable(_nOffImg));
		m_StateListDrawable.addState(new int[] {android.R.attr.state_checked}, getResources().getDrawable(_nOnImg));  
        m_StateListDrawable.addState(new int[] {android.R.attr.state_focused}, getResources().getDrawable(_nOnImg));

        setBackgroundDrawable(m_StateListDrawable);
	}
	
	public void setToggleText(CharSequence _strOnTitle, CharSequence _strOffTitle)
	{
		setTextOn(_strOnTitle);
		setTextOff(_strOffTitle);
		// The visible text starts as the off label, matching a button that has not been checked
		// yet.
		setText(_strOffTitle);
	}
	
	@Override
	public void setTextSize(float size)
	{
		super.setTextSize( SizeCtrl.conversionFont(size));
	}
	
	public void setToggle(boolean _isCheck)
	{
		setChecked(_isCheck);
	}
	
	public boolean isToggle()
	{
		return isChecked();
	}
}
