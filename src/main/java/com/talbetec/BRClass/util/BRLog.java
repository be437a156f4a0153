/*
 * Static shorthands sending a message to Android's log at four priority levels, all under one
 * fixed tag.
 */
package com.talbetec.BRClass.util;

import android.util.Log;

public class BRLog
{
	private static final String TAG = "BRLog";

	public static void v(String msg) { Log.v(TAG, msg); }
	public static void d(String msg) { Log.d(TAG, msg); }
	public static void i(String msg) { Log.i(TAG, msg); }
	public static void e(String msg) { Log.e(TAG, msg); }
}
