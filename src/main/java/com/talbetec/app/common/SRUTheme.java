/*
 * Supplies theme-dependent colours and drawables keyed by small enums, reading the current theme
 * from the changeable gTheme. getColor picks the title colour for each theme, with grey and blue
 * sharing one value. getDrawable builds rounded, bordered backgrounds through DrawUtil from
 * SRUHeader colours and SRUSize paddings.
 */
package com.talbetec.app.common;

import android.graphics.drawable.Drawable;

import com.talbetec.BRClass.util.DrawUtil;

public class SRUTheme {

	public static final int THEME_DEF = 0;
	public static final int THEME_PINK = 1;
	public static final int THEME_GRAY = 2;
	public static final int THEME_BLUE = 3;
	
	/**
	 * Starts at THEME_BLUE, and a later change only affects colours and drawables requested after
	 * it.
	 */
	public static int gTheme = THEME_BLUE;
	
	public enum ColorID {
		ID_COLOR_TITLE
	}
	
	public static int getColor(ColorID id) {
		int rc = 0;
		switch (id) {
		case ID_COLOR_TITLE:
			if ( gTheme == THEME_DEF ) {
				rc = 0xFFDF2E1E;
			} else if ( gTheme == THEME_PINK ) {
				rc = 0xFFE74C3C;
			} else {
				rc = 0xFF999999;
			}
			break;

		default:
			break;
		}
		
		return rc;
	}
	
	public enum ImageID {
		ID_BTN_LEFT,
		ID_BTN_LLEFT,
		ID_BTN_RIGHT,
		ID_BTN_RRGHT
	}
	
	public static int getImg(ImageID id) {
		int rc = 0;
		switch (id) {
		case ID_BTN_LEFT:
			break;
		case ID_BTN_LLEFT:
			break;
		case ID_BTN_RIGHT:
			break;
		case ID_BTN_RRGHT:
			break;

		default:
			break;
		}

		return rc;
	}
	
	
	/*
	 * Drawable
	 */
	public enum DrawID {
		ID_HEADER_BG,
		ID_POPUP_BG
	}
	public static Drawable getDrawable(DrawID id) {
		
		Drawable rc = null;
		switch (id) {
		case ID_HEADER_BG:
			{
				int bgC;
				
				// 테마에 따라.. 변경
				if ( gTheme == THEME_BLUE ) {
					bgC = SRUHeader.ColorLine_b;
				} else {
					bgC = SRUHeader.ColorLine_g;
				}
				
				int radius = SRUSize.padding10;
				// Only the first four of the eight radii are set and the rest are zero, while the
				// popup background below sets all eight.
				float[] outerR = new float[]{radius,radius,radius,radius,0,0,0,0};
				int colors[] = { bgC, bgC };
				rc = DrawUtil.getGradientRoundRectBorder(outerR, colors, 0xFFEEEEEE, SRUSize.padding1);
			}
			break;

		case ID_POPUP_BG:
			{
				int bgC = 0xFFF9F9F9;
				
				int radius = SRUSize.padding10;
				float[] outerR = new float[]{radius,radius,radius,radius,radius,radius,radius,radius,};
				int colors[] = { bgC, bgC };
				rc = DrawUtil.getGradientRoundRectBorder(outerR, colors, 0xFFEEEEEE, SRUSize.padding1);
			}
			break;
			
		default:
			break;
		}
		
		return rc;
	}
	
	
}
