package com.talbetec.BRClass.control;

/**
 * A combo with an add button after its items.
 */
public class BRAddCombo extends BRCombo
{
	/**
	 * Index reported for the add button. It is negative, so it never equals an item index.
	 */
	public static final int CLICK_ADD_BTN = -1000;
}
