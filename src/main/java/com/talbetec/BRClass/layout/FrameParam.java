/*
 * Each shorter constructor chains to the seven-argument one, passing zero margins and NO_GRAVITY
 * for whatever it omits.
 */
package com.talbetec.BRClass.layout;

import android.view.Gravity;
import android.widget.FrameLayout;

/** FrameLayout params: the margins come before the size. */
public class FrameParam extends FrameLayout.LayoutParams
{
	public FrameParam(int w, int h) {
		super(w, h);
	}

	/**
	 * Left and top margins alone offset the view from the frame's top left corner.
	 */
	public FrameParam(int left, int top, int w, int h) {
		this(left, top, 0, 0, w, h);
	}

	public FrameParam(int left, int top, int right, int bottom, int w, int h) {
		this(left, top, right, bottom, w, h, Gravity.NO_GRAVITY);
	}

	public FrameParam(int left, int top, int right, int bottom, int w, int h, int gravity) {
		super(w, h, gravity);
		setMargins(left, top, right, bottom);
	}
}
