package com.talbetec.BRClass.control;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talbetec.BRClass.util.SizeCtrl;

/**
 * EditText whose text size is a design size, scaled for the screen by SizeCtrl.conversionFont.
 */
public class BRInput extends EditText
{
	public interface OnInputHiddenListener
	{
		void onHiddenKeyboardByReturnKey(BRInput _input);
		void onHiddenKeyboardByBackKey(BRInput _input);
	}

	public BRInput(Context context)
	{
		super(context);
	}

	@Override
	public void setTextSize(float size)
	{
		super.setTextSize(SizeCtrl.conversionFont(size));
	}

	public String getString()
	{
		return getText().toString();
	}

	/**
	 * The keyboard's return key: an EditorInfo.IME_ACTION_* value. An action other than Next or
	 * Done reaches the key listener as an Enter key.
	 */
	public void setTypeReturnKey(int _imeAction)
	{
		setImeOptions(_imeAction);
	}

	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	/** Hides the keyboard of whatever field of the activity's window has it open. */
	public static void hideKeyboard(Activity _activity)
	{
		InputMethodManager imm = (InputMethodManager) _activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(_activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}
