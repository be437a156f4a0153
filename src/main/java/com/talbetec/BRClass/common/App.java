/*
 * Holds process-wide state: the single Application instance, saved when the platform constructs
 * it, plus static language and screen flags read by other classes. The main activity reference
 * lives on that instance, so setMainActivity and getMainActivity throw a NullPointerException if
 * called before the constructor has run.
 */
package com.talbetec.BRClass.common;

import android.app.Application;

import com.jaldalor.simcalru.BaseActivity;

public class App extends Application
{
    private static App instance;
    /**
     * KOR and ENG are not final. gIndexLanguage is compared against their current values.
     */
    public static int KOR = 1;
    public static int ENG = 0;
    /**
     * Starts as ENG (0); BRStr compares it against KOR each time it builds text.
     */
    public static int gIndexLanguage = ENG;

    public static boolean gIsKitkat = false;
    public static boolean IsPhone = true;

    public static boolean IsSmall = false;
    public static boolean IsFHD = false;
    public static boolean IsQHD = false;

    private BaseActivity m_MainActivity=null;
    public App()
    {
        instance = this;
    }

    public static App getInstance()
    {
        return instance;
    }


    public static void setMainActivity(BaseActivity act)
    {
    	instance.m_MainActivity = act;
    }
    
    public static BaseActivity getMainActivity()
    {
    	return instance.m_MainActivity;
    }
}
