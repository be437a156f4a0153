/*
 * A frame view with a white background that adds no child views of its own.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;

import com.talbetec.BRClass.layout.BRFrame;

public class BottomView extends BRFrame {
	public BottomView(Context context) {
		super(context);
		createControl();
	}

	private void createControl() {
		setBackgroundColor(Color.WHITE);
	}

	
}
