/*
 * Activity opened from the widgets' settings button. After loading globals with initGlobal it
 * centres WidgetSetView at SRUSize's fixed widget-settings size over a translucent black frame;
 * once the view calls onClose, updateWidgets redraws both widgets on the month from this
 * activity's extras and the activity finishes.
 */
package com.jaldalor.simcalru;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.view.WidgetSetView;

/** The widgets' settings button: WidgetSetView over a dimmed screen; closing redraws the widgets. */
public class WidgetSetActivity extends Activity implements WidgetSetView.OnWidgetSetListener
{
	private WidgetSetView m_vSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity.initGlobal(this);

		BRFrame root = new BRFrame(this);
		root.setBackgroundColor(0x66000000);
		m_vSet = new WidgetSetView(this, this);
		root.addView(m_vSet, new FrameParam(0, 0, 0, 0, SRUSize.WidgetSetWidth, SRUSize.WidgetSetHeight, Gravity.CENTER));
		setContentView(root);
	}

	@Override
	public void onClose() {
		BaseActivity.updateWidgets(this);
		finish();
	}
}
