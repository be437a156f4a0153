package com.jaldalor.simcalru;

import android.app.Activity;
import android.os.Bundle;

import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.view.PasswordView;

/**
 * The locked widget's lock button: PasswordView checks the code. The right code unlocks the
 * widgets (KEY_PW_OK) on the month they showed; cancel leaves them locked.
 */
public class WidgetPasswordActivity extends Activity implements PasswordView.OnPasswordSelectListener
{
	private PasswordView m_vPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity.initGlobal(this);

		m_vPassword = new PasswordView(this, this);
		setContentView(m_vPassword);
		m_vPassword.show(PasswordView.TYPE_CHECK);
	}

	@Override
	public void onPasswordSelected(PasswordView view, int nType, boolean nResult, String strPW) {
		if (nResult) {
			SRUDataCtrl.getPFC(this).setBoolean(SRUDataCtrl.KEY_PW_OK, true);
			SRUDataCtrl.getPFC(this).commit();
			BaseActivity.updateWidgets(this);
		}
		finish();
	}
}
