/*
 * Precomputes pixel sizes for padding, controls, popups, combo cells, bars, switches, arrows and
 * progress views by passing design-unit values through SizeCtrl scaling. Every value is a static
 * final computed once when the class is first initialized, so whatever SizeCtrl returns at that
 * moment is fixed for the rest of the process.
 */
package com.talbetec.BRClass.common;

import com.talbetec.BRClass.util.SizeCtrl;

public class BRSizeDefine
{
	/**
	 * Widths go through a width conversion and heights through a height conversion; most sizes
	 * below use the ForCheck variants, while Padding, ControlHeight and the arrows use the plain
	 * ones.
	 */
	public static final int Padding     		= SizeCtrl.transWidth(5);

	public static final int ControlHeight		= SizeCtrl.transHeight(70);
	public static final int BtnImgSize  		= SizeCtrl.transHeightForCheck(36);
	public static final int BtnImgSize2  		= SizeCtrl.transHeightForCheck(60);
	public static final int BtnImgSize3  		= SizeCtrl.transHeightForCheck(48);
	
	public static final int PopupWidth		    = SizeCtrl.transWidthForCheck(520);
	public static final int PopupTopHeight		= SizeCtrl.transHeightForCheck(80);
	public static final int PopupCloseSize		= SizeCtrl.transHeightForCheck(80);
	public static final int PopupBotHeight		= SizeCtrl.transHeightForCheck(90);
	public static final int PopupPadding		= SizeCtrl.transHeightForCheck(30);
	public static final int PopupBtnWidth		= SizeCtrl.transWidthForCheck(210);
	/**
	 * Same input as PopupBtnWidth, so both currently yield the same size.
	 */
	public static final int PopupBtnWidth2		= SizeCtrl.transWidthForCheck(210);
	public static final int PopupBtnHeight		= SizeCtrl.transHeightForCheck(70);
		
	public static final int ComboCellHeight	    = SizeCtrl.transHeightForCheck(80);
	
	public static final int BarHeight	   		= SizeCtrl.transHeightForCheck(8);
	public static final int BarCircle	   		= SizeCtrl.transHeightForCheck(50);
	
	public static final int SwitchBGWidth 	    = SizeCtrl.transWidthForCheck(220);
	public static final int SwitchBGHeight 	    = SizeCtrl.transHeightForCheck(74);
	public static final int SwitchBtnWidth 	    = SizeCtrl.transWidthForCheck(110);
	
	/**
	 * Both arrow dimensions, including this width, use transHeight, so they scale by the same
	 * factor.
	 */
	public static final int HArrowWidth         = SizeCtrl.transHeight(13);
	public static final int HArrowHeight        = SizeCtrl.transHeight(14);

	public static final int ProgressSize 	    = SizeCtrl.transHeightForCheck(100);
	/**
	 * Though a width, this goes through transHeightForCheck and so follows the height scale.
	 */
	public static final int ProgressWidth	    = SizeCtrl.transHeightForCheck(520);
}
