/*
 * LinearLayout whose second constructor sets the orientation, VERTICAL or HORIZONTAL, at creation.
 */
package com.talbetec.BRClass.layout;

import android.content.Context;
import android.widget.LinearLayout;

public class BRLinear extends LinearLayout
{
	public BRLinear(Context context) {
		super(context);
	}

	public BRLinear(Context context, int orientation) {
		super(context);
		setOrientation(orientation);
	}
}
