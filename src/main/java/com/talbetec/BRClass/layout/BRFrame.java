package com.talbetec.BRClass.layout;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

public class BRFrame extends FrameLayout
{
	public BRFrame(Context context) {
		super(context);
	}

	/** An activity result handed on by the hosting activity. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
