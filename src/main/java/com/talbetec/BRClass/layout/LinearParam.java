/*
 * Constructors taking margins chain to the eight-argument one, passing weight 0 and gravity 0
 * where they omit them.
 */
package com.talbetec.BRClass.layout;

import android.widget.LinearLayout;

/** LinearLayout params: the size first, then weight, gravity and margins. */
public class LinearParam extends LinearLayout.LayoutParams
{
	public LinearParam(int w, int h) {
		super(w, h);
	}

	public LinearParam(int w, int h, int weight) {
		super(w, h, weight);
	}

	public LinearParam(int w, int h, int weight, int gravity) {
		this(w, h, weight);
		this.gravity = gravity;
	}

	/**
	 * The one margin, set on all four sides, comes before gravity here, unlike the eight-argument
	 * order.
	 */
	public LinearParam(int w, int h, int weight, int margin, int gravity) {
		this(w, h, weight, gravity);
		setMargins(margin, margin, margin, margin);
	}

	/**
	 * Six ints are the size and four margins, with no weight.
	 */
	public LinearParam(int w, int h, int left, int top, int right, int bottom) {
		this(w, h, 0, 0, left, top, right, bottom);
	}

	public LinearParam(int w, int h, int weight, int left, int top, int right, int bottom) {
		this(w, h, weight, 0, left, top, right, bottom);
	}

	public LinearParam(int w, int h, int weight, int gravity, int left, int top, int right, int bottom) {
		this(w, h, weight, gravity);
		setMargins(left, top, right, bottom);
	}
}
