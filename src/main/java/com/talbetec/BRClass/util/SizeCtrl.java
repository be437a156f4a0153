package com.talbetec.BRClass.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Scales the code's design sizes, drawn for a 720 x 1280 pixel screen, to the device's screen.
 * The screen is read from the system's display metrics, which are known before any size
 * constant loads.
 */
public class SizeCtrl
{
	private static final float DESIGN_WIDTH = 720f;
	private static final float DESIGN_HEIGHT = 1280f;
	/** The design width in dp: 720 pixels at xhdpi. */
	private static final float DESIGN_WIDTH_DP = 360f;

	private static DisplayMetrics metrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	private static float widthRate() {
		return getCurDeviceWidthPixel() / DESIGN_WIDTH;
	}

	private static float heightRate() {
		return getCurDeviceHeightPixel() / DESIGN_HEIGHT;
	}

	public static int getCurDeviceWidthPixel() {
		DisplayMetrics dm = metrics();
		return Math.min(dm.widthPixels, dm.heightPixels);
	}

	public static int getCurDeviceHeightPixel() {
		DisplayMetrics dm = metrics();
		return Math.max(dm.widthPixels, dm.heightPixels);
	}

	public static float getDensity() {
		return metrics().density;
	}

	public static int transWidth(int size) {
		return Math.round(size * widthRate());
	}

	public static int transHeight(int size) {
		return Math.round(size * heightRate());
	}

	/** Scaled by the smaller of the two rates, so that a size fits both ways. */
	public static int transWidthForCheck(int size) {
		return Math.round(size * Math.min(widthRate(), heightRate()));
	}

	public static int transHeightForCheck(int size) {
		return transWidthForCheck(size);
	}

	public static int transDpToPx(float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
	}

	/** A design text size (sp on the 360 dp wide design) for this screen's width. */
	public static float conversionFont(float size) {
		return size * (getCurDeviceWidthPixel() / metrics().density) / DESIGN_WIDTH_DP;
	}
}
