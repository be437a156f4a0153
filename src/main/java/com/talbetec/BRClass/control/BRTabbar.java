package com.talbetec.BRClass.control;

/**
 * Holds the listener through which a tab bar reports the chosen tab.
 */
public class BRTabbar
{
	public static interface OnTabbarListener
	{
		void onTabbarChanged(BRTabbar tabbar, int index);
	}
}
