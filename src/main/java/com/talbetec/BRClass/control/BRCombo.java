package com.talbetec.BRClass.control;

/**
 * Holds the listener through which a combo reports the chosen item.
 */
public class BRCombo
{
	public static interface OnComboListener
	{
		void onSelected(BRCombo view, int index);
	}
}
