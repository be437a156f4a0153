/*
 * Static helpers, each independent and holding no state: array and list conversion, number parsing
 * that falls back to zero, hex to signed int, grouping digits with commas, bitmap to and from JPEG
 * bytes or Base64 text, date and time strings, store links, installed-app checks, a heap-usage
 * check and a weighted character count.
 */
package com.talbetec.BRClass.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.common.BRStr;
import com.talbetec.BRClass.common.STRArray;
import com.talbetec.BRClass.control.BRPopup;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class BRUtil {

	/**
	 * Copies the elements in order; a null array throws at the length read.
	 */
	public static STRArray getArrayListToString(String[] _arrStr) {
		STRArray arr = new STRArray();
		int MAX = _arrStr.length;
		for(int i=0; i<MAX; i++)
			arr.add(_arrStr[i]);
		return arr;
	}	

	public static String[] getStringListToArray(ArrayList<String> _arrList) {
		String[] arrStr = new String[_arrList.size()];
		int MAX = arrStr.length;
		for(int i=0; i<MAX; i++)
			arrStr[i] = _arrList.get(i);
		return arrStr;
	}	
	
	/**
	 * A pattern of n zeros sets the minimum integer digits, so intToStr(7, 3) gives "007", while
	 * 1234 with 3 stays "1234".
	 */
	public static String intToStr(int _nVal, int _nDecimal) {
		String decimal = "";
		for(int i=0;i<_nDecimal; i++)
		{ 
			decimal += "0";
		}
		
		DecimalFormat decimalFormat = new DecimalFormat(decimal);
		return decimalFormat.format(_nVal);
	}

	/**
	 * Null, empty, non-numeric and out-of-range input all return 0 after trimming, so a failed
	 * parse cannot be told apart from a real "0".
	 */
	public static int parseInteger(CharSequence _strNum)
	{
		int i = 0;
		if (TextUtils.isEmpty(_strNum) == false )
		{
			String temp = _strNum.toString().trim();
			try {
				i = Integer.parseInt(temp);
			} catch (Exception e) {
				i = 0;
			}
		}
		return i;
	}
	
	/**
	 * Returns a boxed Long that is never null; failures give 0 as in parseInteger.
	 */
	public static Long parseLong(CharSequence _strNum) 
	{
		Long l;
		if (TextUtils.isEmpty(_strNum)) 
			l = Long.valueOf(0);
		else {
			String temp = _strNum.toString().trim();
			try {
				l = Long.parseLong(temp);
			} catch (Exception e) {
				l = Long.valueOf(0);
			}
		}
		return l;
	}

	public static double parseDouble(CharSequence _strNum)
	{
		double d = 0;
		if (TextUtils.isEmpty(_strNum) == false )
		{
			String temp = _strNum.toString().trim();
			try {
				d = Double.parseDouble(temp);
			} catch (Exception e) {
				d = 0.0;
			}
		}
		return d;
	}

	// 16진수 문자열을 부호 있는 32비트 정수로 변환
	public static int dec(String hex) {
				// "FFFFFFFF" parses to 4294967295, gap is 2147483647 and the result is
				// -(2147483648 - 2147483647) = -1; "80000000" gives gap 0 and -2147483648. Invalid
				// hex throws NumberFormatException.
				long nHex = Long.parseLong(hex, 16);
				int res = 0;
				if (nHex >= 0x80000000L) {
					long gap = nHex - 0x80000000L;
					res = (int) ((0x80000000L - gap) * (-1));
				} else {
					res = (int) nHex;
				}
				
				return res;
	}
	 
	/**
	 * Groups the integer part by threes, skipping a leading sign and stopping at the decimal
	 * point. For "-1234567.89", term is 1 and len 8; commas go in at 5 and then 2, giving
	 * "-1,234,567.89". An empty string is returned unchanged.
	 */
	public static String setCommaFor3Jari(String _strNum)
	{
		int term = 0;
		int len = _strNum.length();		
		
		if(len > 0)
		{
			if(_strNum.substring(0,1).equals("+") || _strNum.substring(0,1).equals("-"))
				term = 1;
			if(_strNum.indexOf(".") >= 0)
				len = _strNum.indexOf(".");
			while (len-3 > term) {
				len -= 3;
				_strNum = _strNum.substring(0, len) + ","
						+ _strNum.substring(len, _strNum.length());
			}
		}
		
		return _strNum;
	}
	
	// 비트맵을 JPEG byte배열로
	public static byte[] BitMapToByteArr( Bitmap _bitmap) {

		  // A null bitmap gives null; otherwise it is JPEG-compressed at quality 100, so any alpha
		  // channel is lost.
		  if( _bitmap == null ) {
		    return null;
		 }
		   ByteArrayOutputStream baos = new ByteArrayOutputStream();
		  _bitmap.compress(Bitmap.CompressFormat.JPEG , 100, baos);
		   return baos.toByteArray();
		 }

	// byte배열을 비트맵 파일로 바꾸기
		public static Bitmap ByteArrToBitMap( byte[] _bitmapByteArr ) {
			Bitmap bitmap = null;

			try {
				 // A null array throws inside the try and comes back as null, the same result as
				 // bytes that fail to decode.
				 bitmap = BitmapFactory.decodeByteArray(_bitmapByteArr, 0, _bitmapByteArr.length);

			} catch (Exception e) {
				e.getMessage();
			}
		   return bitmap;
		 }

	public static String BitMapToString( Bitmap _bitmap) {
			String bitmapStr = "";
			// A null bitmap gives an empty string rather than null.
			if( _bitmap == null ){
				return bitmapStr;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			_bitmap.compress(Bitmap.CompressFormat.JPEG , 100, baos);
			byte[] b = baos.toByteArray();
			// Base64.DEFAULT breaks long output into lines.
			bitmapStr = Base64.encodeToString(b, Base64.DEFAULT);

			return bitmapStr;
		 }

	public static Bitmap StringToBitMap( String _bitmapString , boolean isThumb) {
		Bitmap bitmap = null;
		byte[] encodeByte;

	try {
		 	encodeByte = Base64.decode(_bitmapString, Base64.DEFAULT);

			// For thumbnails the sample size depends on the longer side: 2000x1500 takes 2000,
			// which is over 1600, so it gets 8 and decodes near 250x187. Sides of 400 or less
			// decode at full size. Any exception returns null.
			BitmapFactory.Options op = new BitmapFactory.Options();

			if (isThumb)
			{
				// 크기만 먼저 읽어 축소 비율을 정한다
				BitmapFactory.Options opT = new BitmapFactory.Options();
				// A bounds-only decode returns no bitmap but fills outWidth and outHeight.
				opT.inJustDecodeBounds = true;
				bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length,opT);

				int size = opT.outHeight;

				if (opT.outWidth > opT.outHeight)
				{
					size = opT.outWidth;
				}
				if (size > 400)
				{					
					if (size > 3000)
					{
						op.inSampleSize = 16;
					}else if (size > 1600) {
						op.inSampleSize = 8;
					}else if (size > 800) {
						op.inSampleSize = 4;
					}else {
						op.inSampleSize = 2;
					}

				}else {
					op.inSampleSize = 1;
				}

				bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length,op);
			}else {
				op.inSampleSize = 1;
				bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length,op);
			}

		} catch (Exception e) {
			e.getMessage();
			return null;
		}
			return bitmap;
		 }
	
	public static String getTodayDate()
	{
		Calendar cal = Calendar.getInstance();
		// Calendar months start at 0, hence the +1; the result is year-month-day, zero-padded.
		return String.format("%04d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, cal.get(Calendar.DATE));
	}

	public static String getCurrentTime(Boolean[] isAM)
	{
		return getCurrentTimeForPlus( 0, isAM );
	}
	
	/**
	 * mSec shifts the current time by that many milliseconds. With isAM null the hour stays in
	 * 24-hour form; otherwise isAM[0] is set and hours from 12 are mapped to 12-hour form, so
	 * 13:05 gives "01:05" and 12:30 gives "12:30", while hours 0 to 11 keep their 24-hour text,
	 * such as "00:15".
	 */
	public static String getCurrentTimeForPlus( int mSec, Boolean[] isAM )
	{
        long now = System.currentTimeMillis();
        now += mSec;
        Date date = new Date(now);
        SimpleDateFormat CurHourFormat = new SimpleDateFormat("HH"); // 24 hours
        SimpleDateFormat CurMinuteFormat = new SimpleDateFormat("mm");
        
        String strCurHour = CurHourFormat.format(date);
        String strCurMinute = CurMinuteFormat.format(date);
        
        if( isAM != null )
        {
	        int nCurHour = parseInteger(strCurHour);
	        isAM[0] = true;
	        
	        if( nCurHour > 11 )
	        {
	        	isAM[0] = false;
	        	nCurHour = nCurHour % 12;
	        	if( isAM[0] == false && nCurHour == 0 )
	        		nCurHour = 12;
	        	
	        	if( nCurHour < 10 )
	        		strCurHour = "0" + nCurHour;
	        	else
	        		strCurHour = "" + nCurHour;
	        }
        }
        
        return strCurHour+":"+strCurMinute;
	}


	public static String getSimpleTime(int _data, String _pattern)
	{
		DateFormat formatter = new SimpleDateFormat(_pattern);
		// The int reaches DateFormat.format as a Number, which is read as milliseconds since the
		// epoch in the default time zone.
		return formatter.format(_data);
	}
	
	public static void goMarket( boolean google, String data, Context ctx )
	{
		try {
			// The market URI opens the store details page; NEW_TASK lets a non-activity context
			// start it. The other branch targets a fixed component in another store app, passing
			// the product path as bytes. Only ActivityNotFoundException is caught, and it shows a
			// toast.
			if( google )
			{
				String s = "market://details?id="+data;
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(s) );
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(intent);
			}
			else
			{
				String s = "PRODUCT_VIEW/" + data + "/0";
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  

				// T store
				intent.setClassName("com.skt.skaf.A000Z00040",   "com.skt.skaf.A000Z00040.A000Z00040");  
				intent.setAction("COLLAB_ACTION");        
				intent.putExtra("com.skt.skaf.COL.URI", s.getBytes());  
				intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");    
				ctx.startActivity(intent);  
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			BRPopup.showToast(ctx, BRStr.get(BRStr.ID_MSG999) );
		}
	}
	
	public static boolean isNum(String str)
	{
		boolean z = false;
		
		// Empty input is false and only ASCII '0' to '9' pass, so signs, points and spaces fail;
		// null throws.
		if(!str.equals("")) 
		{
			for(int i=0;i< str.length();i++)
			{
				char ch = str.charAt(i);
				if(ch < 48 || ch > 57)
					return z;
			}
			z = true;
		}
		return z;
	}
	
	/**
	 *  isNum 은 , 를 체크하지 않으므로 숫자와 , 를 함께 검사한다
	 */
 	public static boolean isNumNComma(char str)
	{
		// Checks a single character, not a string.
		if( str == ',' || (str >= 48 && str <= 57) )
			return true;
		return false; 
	}
 	
	public static String trimFront(String str)
	{
		String returnData = str;
		// Only the space character (32) is stripped, not tabs; "   ab" gives "ab" and a string of
		// only spaces gives "".
		for(int i=0; i<str.length(); i++) {
			if(str.charAt(i) !=  32) break;
			returnData = str.substring(i + 1, str.length());
		}
		return returnData;
	}
	
	
	public static boolean checkFreeMemory()
	{
		int Max_memory = (int)Runtime.getRuntime().maxMemory();
		Max_memory = Max_memory/(1024*1024);
		
		// The limit is a share of the heap maximum in whole megabytes: 20% up to 32, 40% up to
		// 128, 60% above. With a 256 MB maximum the limit is 153, so 200 total minus 30 free,
		// which is 170 used, returns true.
		if(Max_memory <= 32) 	//가장 작은 메모리 타입
			Max_memory = (int)(Max_memory * 0.2);
		else if(Max_memory <= 128) 	//스마트 폰 일반적인 메모리 타입 
			Max_memory = (int)(Max_memory * 0.4);
		else 									//그이상 타블렛급
			Max_memory = (int)(Max_memory * 0.6);
		
		int Total_memory = (int) Runtime.getRuntime().totalMemory();
		Total_memory = Total_memory/(1024*1024);
		
        int Free_memory = (int)Runtime.getRuntime().freeMemory();
        Free_memory = Free_memory/(1024*1024);
        
        int Allocated_memory = Total_memory - Free_memory;
        
        if( Allocated_memory > Max_memory) {
        	return true;   //여유 메모리가 적음
		}
        else
			return false;
	}	

	public static boolean isAppInstalled(String _package)
	{
		boolean isInstalled = false;
		// Without a main activity no lookup is made and the result is false.
		if( App.getMainActivity() != null )
		{
			List<ApplicationInfo> appList = App.getMainActivity().getPackageManager().getInstalledApplications(0); 
			ApplicationInfo app = null;
			for(Iterator<ApplicationInfo> i = appList.iterator(); i.hasNext();)
			{
				app = i.next();
				if( app.packageName.equals( _package )){
					isInstalled = true;
					break;
				}
			}
		}
		return isInstalled;
	}
	
	public static boolean isAppInstalledNVersion(String _package, int _version[] )
	{
		boolean isInstalled = false;
		if( App.getMainActivity() != null )
		{
			// _version needs at least one slot; it is written only on a match, and since the loop
			// does not stop, the last matching entry wins.
			List<PackageInfo> appinfo = App.getMainActivity().getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES); 
			PackageInfo pi;
			for(int f=0; f<appinfo.size(); f++)
			{
				pi = appinfo.get(f);
				if( pi.packageName.equals( _package ))
				{
					isInstalled = true;
					_version[0] = pi.versionCode;
				}
			}
		}
		return isInstalled;
	}	
	
	public static float getStringCnt(String text)
	{
		float cnt=0f;
		
		if(text != null && text.length() > 0)
		{
			for(int i=0; i<text.length(); i++)
			{
				// Digits, '.', ',' and ASCII letters count 0.5 and any other character counts 1,
				// so "ab!" gives 2.0; null or empty gives 0.
				if(Pattern.matches("^[0-9.,A-Za-z]+$", text.substring(i, i+1)))
					cnt += 0.5f;
				else
					cnt += 1f;
				
			}
		}
		return cnt;
	}
}
