/*
 * Wraps one named private SharedPreferences file: getters read stored values with fallback
 * defaults, and setters only stage changes on one shared editor. Staged values are neither visible
 * to getters nor saved until commit is called.
 */
package com.talbetec.BRClass.common;

import android.content.Context;
import android.content.SharedPreferences;

public class BRPreferNC {
  private SharedPreferences preference;
  private SharedPreferences.Editor editor;

  public BRPreferNC(Context context, String name)
  {
    this.preference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    // One editor is created up front and reused, so every set call adds to the same pending batch
    // until commit.
    this.editor = this.preference.edit();
  }

  public void setInt(String key, int value) {
    this.editor.putInt(key, value);
  }

  public int getInt(String key, int defValue)
  {
    return this.preference.getInt(key, defValue);
  }

  public int getInt(String key)
  {
    // Returns -1 for a missing key, which cannot be told apart from a stored -1.
    return this.preference.getInt(key, -1);
  }
  
  public void setLong(String key, long value) {
	    this.editor.putLong(key, value);
	  }

	public long getLong(String key, long defValue)
	{
	    return this.preference.getLong(key, defValue);
	}

	public long getLong(String key)
	{
	    return this.preference.getLong(key, -1);
	}	

  public void setString(String key, String value) {
    this.editor.putString(key, value);
  }

  public String getString(String key) {
    // A missing key yields the empty string rather than null.
    return this.preference.getString(key, "");
  }

  public String getString(String key, String value) {
    return this.preference.getString(key, value);
  }

  public void setBoolean(String key, boolean value) {
    this.editor.putBoolean(key, value);
  }

  public boolean getBoolean(String key) {
    return this.preference.getBoolean(key, false);
  }

  public boolean getBoolean(String key, boolean _default) {
    return this.preference.getBoolean(key, _default);
  }

  public void commit() {
    // commit writes synchronously and returns whether it succeeded, but that result is discarded
    // here.
    this.editor.commit();
  }
}
