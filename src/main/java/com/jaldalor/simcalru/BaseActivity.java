package com.jaldalor.simcalru;

import android.app.Activity;
import android.os.Bundle;

import com.talbetec.BRClass.common.App;

/** The app's start: the launcher activity that hosts MainWindow. */
public class BaseActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.setMainActivity(this);
	}
}
