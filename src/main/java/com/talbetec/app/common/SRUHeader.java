/*
 * Holds app-wide constants and changeable settings for the calendar: file endings and storage
 * paths, key strings, kind and display codes, and the colour palette, plus small static helpers.
 * Several helpers treat the marker text "BLACK_NULL" as an empty value: checkText turns it into
 * "", isEmpty and pasingBibleString treat it as absent, and transPayString drops a second field
 * that holds it. combineBibleString and pasingBibleString both use "/" as the separator, so joined
 * text can be split back. update refreshes the placed instances of a given widget provider, while
 * getMonthText, getMonthTitleText and fontScale turn stored numbers into display text or a scale.
 * The storage paths read the external storage root once, when the class is first loaded.
 */
package com.talbetec.app.common;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;

import com.talbetec.BRClass.common.App;

// 전역 값 관련..
public class SRUHeader {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * MARKET_URL embeds the same package name as MARKET_PKG, so a change to one must be made to
     * the other as well.
     */
    public static final String MARKET_URL = "https://play.google.com/store/apps/details?id=com.jaldalor.simcalru";
    public static final String MARKET_PKG = "com.jaldalor.simcalru";

    public static final String IMG_SUFFIX = ".gyf";
    public static final String RECORD_EXP = ".mp4";
    /**
     * TestFILE_EXP and RCPT_SUFFIX hold the same text, so a file ending alone cannot tell these
     * two kinds of file apart.
     */
    public static final String TestFILE_EXP = ".gyc";
    public static final String BACKUPFILE_EXP = ".gyo";
    public static final String RCPT_SUFFIX = ".gyc";
    
    public static final String IMG_NAME = "receipt";
    public static final String BACKUP_FILE = "backup_calendar";
    
    public static final int PERMISSION_CODE = 33232;
    public static final int RESULT_CODE_TIMER = 452154;
    
    /**
     * Each key string equals its own field name, which keeps the keys distinct as long as the
     * field names are.
     */
    public final static String KEY_DAY		= "KEY_DAY";
    public final static String KEY_MONTH	= "KEY_MONTH";
    public final static String KEY_YEAR	= "KEY_YEAR";
    
    public final static String KEY_MONTH_SEL	= "KEY_MONTH_SEL";
    public final static String KEY_YEAR_SEL	= "KEY_YEAR_SEL";
    public final static String KEY_CAL_LAST	= "KEY_CAL_LAST";
    public final static String KEY_CAL_ROW	= "KEY_CAL_ROW";
    
    public final static String KIND_DATE	= "KIND_DATE";
    public final static String KIND_TITLE	= "KIND_TITLE";
    
    public final static String KEY_MONTH_SAVE	= "KEY_MONTH_SAVE";
    public final static String KEY_YEAR_SAVE	= "KEY_YEAR_SAVE";
    public final static String KEY_IMG_PATH	= "KEY_IMG_PATH";
    public final static String KEY_TEMP	= "KEY_TEMP";
    
    public final static int COMMENT_CNT		= 25;
    public final static int RANKING_CNT	= 10;
    
    public static final int ID_KIND_DATE = -1;
    public static final int ID_KIND_TERM = 30;
    public static final int ID_KIND_TERM_D = 31;
    public static final int ID_KIND_TITLE = 13;
    public static final int ID_KIND_MEMO = 20;
    
    public static final int SHOW_NONE = -1;
    public static final int SHOW_NORMAL = 0;
    public static final int SHOW_HOUSE = 1;
    
    public static final int gUseSetLanguage = 0;
    public static final int gMonthText = 1;
	
	/**
	 * Unlike the final constants above, these are plain statics that any code may change at
	 * runtime.
	 */
	public static int gShowCalSpecial = 0;
	public static int gStartWeek = 1;
	public static int gShowType = 0; 						// 캘린더 표시 - 0:기본, 1: 지저분
	
    public static final String NONE = "NONE";
    /**
     * Returns "" only for the exact marker "BLACK_NULL". Any other text, including "" or "false",
     * comes back unchanged. A null argument throws NullPointerException because equals is called
     * on it.
     */
    public static String checkText(String text) {
    	if ( text.equals("BLACK_NULL") ) {
    		return "";
    	} else {
    		return text;
    	}
    }
    
    public static final int gUseLunarMark = 1;
    
    
    /**
     * Evaluated once when SRUHeader is first loaded, so it keeps the storage root of that moment.
     * BACKUPFILE_PATH adds the bare name, and BACKUPFILE_EXP is not appended here.
     */
    public final static String BACKUPFOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CalendarSimple";
    public final static String BACKUPFILE_PATH = BACKUPFOLDER_PATH + "/" + BACKUP_FILE;
    
    public final static String TestFOLDER_PATH = BACKUPFOLDER_PATH;
    /**
     * Ends in TestFILE_EXP, which names a ".gyc" file directly inside the backup folder.
     */
    public final static String TestFILE_PATH = BACKUPFOLDER_PATH+"/smsdata"+TestFILE_EXP;
    
    public final static String SUMFOLDER_FILE = BACKUPFOLDER_PATH+ "/sum.gys";
    
    public static boolean gIsInit = false;
    
	public static void init() {
		
	}


	/**
	  Color
	*/
	public static int ColorTitle_g		 		= 0xFF686766;
	public static int ColorTitle_b		 		= 0xFFE74C3C;

	/**
	 * The _g and _b pairs are alternatives: SRUTheme.getDrawable uses ColorLine_b for the header
	 * under THEME_BLUE and ColorLine_g under every other theme.
	 */
	public static int ColorLine_g		 		= 0xFFAAAAAA;
	public static int ColorLine_b		 		= 0xFFE74C3C;

	/**
	 * These are Android ARGB ints with alpha in the top byte, so values starting with 0xD0 are
	 * partly transparent and those starting with 0xFF are opaque.
	 */
	public static int ColorHoliday		 		= 0xFFFF262D;
	public static int ColorSat			 		= 0xFF2D3BFF;
	public static int ColorNormal		 		= 0xFF444444;
	public static int ColorHoliday2		 		= 0xD0FF262D;
	public static int ColorHoliday3		 		= 0xD0FF9EA2;
	public static int ColorSat3		 			= 0xFF9BA5FF;
	public static int ColorChrist		 		= 0xD02C8E23;
	public static int ColorNormal2		 		= 0xD0555555;
	public static int ColorNormal3		 		= 0xD0AAAAAA;
	
	public static int ColorSetLine				= 0xFFAAAAAA;
	public static int ColorLeft					= 0xFF909396;
	

	/** Custom Color TEXT 표준 */
	public static int CTextTitle_g		 		= 0xFF666666;
	public static int CTextTitle_b		 		= 0xFFE74C3C;

	public static int CTextBlack		 		= 0xFF444444;
	public static int CTextDGray		 		= 0xFF666666;
	public static int CTextDLGray				= 0xFF777777;
	public static int CTextGray			 		= 0xFF888888;
	public static int CTextLGray		 		= 0xFFAAAAAA;
	public static int CTextLLGray		 		= 0xFFEEEEEE;
	public static int CTextWhite		 		= 0xFFFFFFFF;
	public static int CTextGold			 		= 0xFFBBBB33;

	public static final String DiskKey	= "bora";
	
	/**
	 * Read once at class load, like BACKUPFOLDER_PATH. REC_PATH, PIC_PATH and IMG_TMP_PTH end with
	 * "/" so a file name can be appended directly; GOD_PATH does not.
	 */
	public static final String DEF_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String GOD_PATH = DEF_PATH+"/godlove";
	public static final String REC_PATH = GOD_PATH+"/reclist/";
	public static final String PIC_PATH = GOD_PATH+"/pic/";
	public static final String IMG_TMP_PTH = GOD_PATH+"/temp/";
    
    /**
     * The whole string must match: an optional sign, optional digits, an optional dot, then at
     * least one digit. So "-3", "2.5" and ".5" pass, while "5.", "1e3" and "" fail. A null
     * argument returns false before any matching.
     */
    private static boolean isNum(String num) {
        if(num == null) { return false; }
        return num.matches("[-+]?\\d*\\.?\\d+");
    }
    
    public static int getRandomColor() {
    	// Each channel falls between 0 and 254, because Math.random() stays below 1 and the cast
    	// truncates a value below 255. Alpha is fixed at 100, so every result is partly
    	// transparent.
    	int r = (int) (Math.random() * 255);
    	int g = (int) (Math.random() * 255);
    	int b = (int) (Math.random() * 255);
    	
    	return Color.argb(100, r, g, b);
    }
    
    /**
     * Returns null, not an empty array, for null, "" or the marker. Otherwise split drops trailing
     * empty pieces, so "a/b//" yields two elements, not four.
     */
    public static String[] pasingBibleString(String data) {
    	if ( data == null || data.length() <= 0 || data.equals("BLACK_NULL") ) return null;
    	
    	return data.split("/");
    }
    
    public static String combineBibleString(String data[]) {
    	String newData = "";
    	
    	// 다섯 항목을 모두 사용하므로 최소 5개가 필요하다.
    	if ( null == data || data.length < 5 ) return newData;
    	
    	// Only the first five entries are joined and any extra ones are dropped: {a,b,c,d,e,f}
    	// gives "a/b/c/d/e".
    	newData = data[0] + "/" + data[1] + "/" + data[2] + "/" + data[3]+ "/" + data[4];
    	
    	return newData;
    }	
	
    
    /**
     * Splits on ":;" and uses at most the first two pieces: "Cash:;Card" becomes "Cash(Card)" and
     * "Cash:;BLACK_NULL" becomes "Cash". Text without the separator comes back as is, and so does
     * "Cash:;", because split drops its trailing empty piece. A null argument throws
     * NullPointerException.
     */
    public static String transPayString(String data) {
    	String newData = "";
    	
    	String tmp[] = data.split(":;");
    	if ( tmp.length > 1 ) {
        	if ( tmp[1].equals("BLACK_NULL") ) {
        		newData = newData + tmp[0];
        	} else {
        		newData = newData + tmp[0] + "(" + tmp[1] + ")";
        	}
    	} else {
			newData = data;
		}

    	return newData;
    }
    
    /**
     * Sends ACTION_APPWIDGET_UPDATE addressed explicitly to cls, carrying the IDs of every placed
     * widget of that provider so each of them is refreshed. If none is placed, the ID array is
     * empty.
     */
    public static void update(Activity act, Class cls) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(act.getApplicationContext());
		Intent updateWidgetIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		updateWidgetIntent.setClass(act.getApplicationContext(), cls);
		int appWidgetIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(act.getApplicationContext(), cls));
		updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		act.sendBroadcast(updateWidgetIntent);
	}
    
    /**
     * Unlike checkText, this also accepts null, and it treats "", "FALSE" and "false" as empty.
     * Other spellings such as "False" count as filled.
     */
    public static boolean isEmpty(String text) {
    	return text == null || text.length() <= 0 || "BLACK_NULL".equals(text) || "FALSE".equals(text) || "false".equals(text);
    }
    
    /**
     * Maps a size step to a multiplier: 0 gives 0.8, 1 gives 0.9, 3 gives 1.14 and 4 gives 1.28.
     * Step 2, or any other value, keeps 1.0.
     */
    public static float fontScale(int fSize) {
    	float scale = 1.0f;
    	switch (fSize) {
		case 0: scale = 0.8f;
			break;
		case 1: scale = 0.9f;
			break;
		case 3: scale = 1.14f;
			break;
		case 4: scale = 1.28f;
			break;

		default:
			break;
		}
    	
    	return scale;
    }
    
    /**
     * Puts the month first, then " . ", then the year.
     */
    public static String getMonthTitleText(boolean isLunar, int year, int month) {
    	     
    	return isLunar ? month +" . " + year : month +" . " + year;
    	
    }
    public static String getLeapYearText(boolean isLeap) {
    	return isLeap ? "lp" : "lp";
    }
    public static String getLeapYearText2(boolean isLeap) {
    	return isLeap ? "lp" : "lp";
    }
    public static String getLeapYearText3(boolean isLeap) {
    	return isLeap ? "lp" : "lp";
    }
    
    /**
     * Returns a three-letter abbreviation when lang is App.ENG, and the full name from the second
     * table when lang is App.KOR. For any other lang, or a month outside 1 to 12, the case breaks
     * out and the number comes back as text, so 13 gives "13".
     */
    public static String getMonthText(int mon, int lang) {

    	switch (mon) {
		case 1: if ( lang == App.ENG ) {
			return "Jan";
		} else if ( lang == App.KOR ) {
			return "Январь";
		}
			break;
		case 2: if ( lang == App.ENG ) {
			return "Feb";
		} else if ( lang == App.KOR ) {
			return "Февраль";
		}
			break;
		case 3: if ( lang == App.ENG ) {
			return "Mar";
		} else if ( lang == App.KOR ) {
			return "Март";
		}
			break;
		case 4: if ( lang == App.ENG ) {
			return "Apr";
		} else if ( lang == App.KOR ) {
			return "Апрель";
		}
			break;
		case 5: if ( lang == App.ENG ) {
			return "May";
		} else if ( lang == App.KOR ) {
			return "Май";
		}
			break;
		case 6: if ( lang == App.ENG ) {
			return "Jun";
		} else if ( lang == App.KOR ) {
			return "Июнь";
		}
			break;
		case 7: if ( lang == App.ENG ) {
			return "Jul";
		} else if ( lang == App.KOR ) {
			return "Июль";
		}
			break;
		case 8: if ( lang == App.ENG ) {
			return "Aug";
		} else if ( lang == App.KOR ) {
			return "Август";
		}
			break;
		case 9: if ( lang == App.ENG ) {
			return "Sep";
		} else if ( lang == App.KOR ) {
			return "Сентябрь";
		}
			break;
		case 10: if ( lang == App.ENG ) {
			return "Oct";
		} else if ( lang == App.KOR ) {
			return "Октябрь";
		}
			break;
		case 11: if ( lang == App.ENG ) {
			return "Nov";
		} else if ( lang == App.KOR ) {
			return "Ноябрь";
		}
			break;
		case 12: if ( lang == App.ENG ) {
			return "Dec";
		} else if ( lang == App.KOR ) {
			return "Декабрь";
		}
			break;

		default:
			break;
		}

    	return mon+"";
    }
    
}
