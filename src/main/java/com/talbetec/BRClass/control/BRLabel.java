package com.talbetec.BRClass.control;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.talbetec.BRClass.util.SizeCtrl;

/**
 * TextView whose text size is a design size, scaled for the screen by SizeCtrl.conversionFont.
 */
public class BRLabel extends TextView
{
	private int		m_nTypeLabelLen;
	private float	m_fTextSize;
	private String	m_strCustomTag;

	public BRLabel(Context context)
	{
		super(context);
	}

	/**
	 * How the text fits the label. 0 is plain text, cut at the label's edge. Any other type is
	 * one line that ends in an ellipsis when it is too long: 1 for a holiday tag, 2 for a title
	 * that the caller may also squeeze.
	 */
	public void setTypeLabelLen(int _nType)
	{
		m_nTypeLabelLen = _nType;
		if (_nType == 0)
			setEllipsize(null);
		else
		{
			setSingleLine();
			setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	/**
	 * A type other than 0 on at most _nMaxLines lines, the last ending in an ellipsis when the
	 * text is too long.
	 */
	public void setTypeLabelLen(int _nType, int _nMaxLines)
	{
		m_nTypeLabelLen = _nType;
		setSingleLine(false);
		setMaxLines(_nMaxLines);
		setEllipsize(TextUtils.TruncateAt.END);
	}

	public int getTypeLabelLen()
	{
		return m_nTypeLabelLen;
	}

	@Override
	public void setTextSize(float size)
	{
		// The design size is kept, so that another label given it gets the same size.
		m_fTextSize = size;
		super.setTextSize(SizeCtrl.conversionFont(size));
	}

	/** The design size last passed to setTextSize. */
	public float getTextSizeForInput()
	{
		return m_fTextSize;
	}

	public int getTextColor()
	{
		return getCurrentTextColor();
	}

	public void setBold()
	{
		setTypeface(getTypeface(), Typeface.BOLD);
	}

	/** A string kept apart from the text shown, e.g. the digit behind a masked password mark. */
	public void setCustomTag(String _strTag)
	{
		m_strCustomTag = _strTag;
	}

	public String getCustomTag()
	{
		return m_strCustomTag;
	}
}
