package com.talbetec.BRClass.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRInput;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.layout.LinearParam;

/**
 * Factories for the framework's controls. Text sizes are design sizes (see SizeCtrl), a
 * background resource of 0 means none, and a listener may be null.
 */
public class CreateUtil
{
	public static int padding5 = SizeCtrl.transHeightForCheck(5);

	public static BRLabel createLabel(Context context, int gravity)
	{
		BRLabel label = new BRLabel(context);
		label.setGravity(gravity);
		return label;
	}

	public static BRLabel createLabel(Context context, int gravity, int textSize, int textColor)
	{
		BRLabel label = createLabel(context, gravity);
		label.setTextSize(textSize);
		label.setTextColor(textColor);
		return label;
	}

	public static BRLabel createLabel(Context context, String text, int gravity, int textSize, int textColor)
	{
		BRLabel label = createLabel(context, gravity, textSize, textColor);
		label.setText(text);
		return label;
	}

	public static BRLabel createLabel(Context context, int gravity, int textSize, int textColor, int backColor)
	{
		BRLabel label = createLabel(context, gravity, textSize, textColor);
		label.setBackgroundColor(backColor);
		return label;
	}

	public static BRButton createButton(Context context, int bgResId, View.OnClickListener listener)
	{
		BRButton btn = new BRButton(context);
		btn.setBackgroundResource(bgResId);
		btn.setOnClickListener(listener);
		return btn;
	}

	public static BRButton createButton(Context context, int gravity, int textSize, int textColor)
	{
		BRButton btn = new BRButton(context);
		btn.setGravity(gravity);
		btn.setTextSize(textSize);
		btn.setTextColor(textColor);
		return btn;
	}

	public static BRButton createButton(Context context, String text, int textColor, View.OnClickListener listener)
	{
		BRButton btn = new BRButton(context);
		btn.setText(text);
		btn.setTextColor(textColor);
		btn.setOnClickListener(listener);
		return btn;
	}

	public static BRButton createButton(Context context, String text, int textSize, int textColor, View.OnClickListener listener)
	{
		BRButton btn = createButton(context, Gravity.CENTER, textSize, textColor);
		btn.setText(text);
		btn.setOnClickListener(listener);
		return btn;
	}

	/** A button showing the image imgResId as its background. */
	public static BRButton createButton(Context context, int imgResId, int gravity, int textSize, int textColor, View.OnClickListener listener)
	{
		BRButton btn = createButton(context, gravity, textSize, textColor);
		btn.setBackgroundResource(imgResId);
		btn.setOnClickListener(listener);
		return btn;
	}

	public static BRButton createButton(Context context, String text, int bgResId, int gravity, int textSize, int textColor, View.OnClickListener listener)
	{
		BRButton btn = createButton(context, bgResId, gravity, textSize, textColor, listener);
		btn.setText(text);
		return btn;
	}

	/** A one-line input. */
	public static BRInput createInput(Context context, int gravity, int textSize, int textColor)
	{
		BRInput input = new BRInput(context);
		input.setSingleLine();
		input.setGravity(gravity);
		input.setTextSize(textSize);
		input.setTextColor(textColor);
		return input;
	}

	/**
	 * An empty view taking the given weight of a LinearLayout's spare room: of its height in a
	 * vertical layout, of its width in a horizontal one.
	 */
	public static View createDummyView(Context context, boolean vertical, int weight)
	{
		View view = new View(context);
		if (vertical)
			view.setLayoutParams(new LinearParam(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight));
		else
			view.setLayoutParams(new LinearParam(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
		return view;
	}

	/**
	 * A view of the given colour, size pixels high in a vertical layout or size pixels wide in a
	 * horizontal one, filling the other way.
	 */
	public static View createDummyView(Context context, boolean vertical, int color, int size)
	{
		View view = new View(context);
		view.setBackgroundColor(color);
		if (vertical)
			view.setLayoutParams(new LinearParam(ViewGroup.LayoutParams.MATCH_PARENT, size));
		else
			view.setLayoutParams(new LinearParam(size, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	/** A horizontal rule in a vertical layout, a vertical line in a horizontal one. */
	public static View createLineView(Context context, boolean vertical, int thickness, int color)
	{
		return createDummyView(context, vertical, color, thickness);
	}

	public static LinearParam createLinearParams(int w, int h, int weight)
	{
		return new LinearParam(w, h, weight);
	}

	/** The margin goes on all four sides. */
	public static LinearParam createLinearParams(int w, int h, int weight, int margin)
	{
		LinearParam param = new LinearParam(w, h, weight);
		param.setMargins(margin, margin, margin, margin);
		return param;
	}
}
