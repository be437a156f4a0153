/*
 * Precomputes pixel sizes for the app's layouts, each by passing a fixed design number through a
 * SizeCtrl conversion. Java runs these static initializers once, top to bottom, the first time
 * SRUSize is used, so whatever conversion holds at that moment is fixed into the values and later
 * changes are not picked up. Most heights go through transHeightForCheck and most widths through
 * transWidthForCheck. Several popup widths use the height conversion instead, and two popup
 * heights use the width conversion, so both sides of those popups go through the same conversion.
 * The padding fields are not final and can be reassigned, and SRUTheme reads padding1 and
 * padding10 when it builds its drawables.
 */
package com.talbetec.app.common;

import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.util.SizeCtrl;

/**
 * Extends BRSizeDefine, so the static fields declared there can also be reached through SRUSize,
 * and loading SRUSize loads BRSizeDefine first.
 */
public class SRUSize extends BRSizeDefine {
	/**
	 * Each field is named by its design number, not its result: padding10 holds
	 * transHeightForCheck(10), which is not necessarily ten pixels.
	 */
	public static int padding1 = SizeCtrl.transHeightForCheck(1);
	public static int padding2 = SizeCtrl.transHeightForCheck(2);
	public static int padding3 = SizeCtrl.transHeightForCheck(3);
	public static int padding5 = SizeCtrl.transHeightForCheck(5);
	public static int padding7 = SizeCtrl.transHeightForCheck(7);
	public static int padding10 = SizeCtrl.transHeightForCheck(10);
	public static int padding12 = SizeCtrl.transHeightForCheck(12);
	public static int padding13 = SizeCtrl.transHeightForCheck(13);
	public static int padding15 = SizeCtrl.transHeightForCheck(15);
	public static int padding20 = SizeCtrl.transHeightForCheck(20);
	public static int padding25 = SizeCtrl.transHeightForCheck(25);
	public static int padding30 = SizeCtrl.transHeightForCheck(30);
	public static int padding35 = SizeCtrl.transHeightForCheck(35);
	public static int padding40 = SizeCtrl.transHeightForCheck(40);
	public static int padding45 = SizeCtrl.transHeightForCheck(45);
	public static int padding50 = SizeCtrl.transHeightForCheck(50);
	public static int padding60 = SizeCtrl.transHeightForCheck(60);
	public static int padding70 = SizeCtrl.transHeightForCheck(70);
	public static int padding80 = SizeCtrl.transHeightForCheck(80);
	public static int padding100 = SizeCtrl.transHeightForCheck(100);
	public static int padding125 = SizeCtrl.transHeightForCheck(125);
	public static int padding150 = SizeCtrl.transHeightForCheck(150);
    
    /**
     * Unlike its neighbours, the ad height converts 50 dp with transDpToPx rather than passing a
     * design number through the height conversion.
     */
    public static final int gAdHeight = SizeCtrl.transDpToPx(50.0f);
    /**
     * CommonCellHeight and CommonTopHeight share the design value 95, the same number used by
     * RegistRowHeight and SelectKindCellHeight below.
     */
    public static final int CommonCellHeight = SizeCtrl.transHeightForCheck(95);
    public static final int CommonTopHeight = SizeCtrl.transHeightForCheck(95);


    public static final int SizeBtnWidth = SizeCtrl.transWidthForCheck(82);
    public static final int HeaderLineSize = SizeCtrl.transHeightForCheck(4);
    public static final int HeaderHeight = SizeCtrl.transHeightForCheck(78);
    public static final int TopHeight = SizeCtrl.transHeightForCheck(100);

    // 메인 상단
    public static final int CalMoveHeight = SizeCtrl.transHeightForCheck(75);
    /**
     * Width and height both pass 65 through the height conversion, so these buttons come out
     * square.
     */
    public static final int CalMoveBtnW = SizeCtrl.transHeightForCheck(65);
    public static final int CalMoveBtnH = SizeCtrl.transHeightForCheck(65);
    public static final int MonthBtnHeight = SizeCtrl.transHeightForCheck(85);

    // 달력
    public static final int CalMonWeekHeight = SizeCtrl.transHeightForCheck(50);
    public static final int CalDayHeight = SizeCtrl.transHeightForCheck(32);

    public static final int DayLeftColorW = SizeCtrl.transWidthForCheck(10);

    // 추가/수정
    public static final int CalAddButton = SizeCtrl.transHeightForCheck(100);
    public static final int CalAddLabel = SizeCtrl.transHeightForCheck(80);
    /**
     * The registration popup's width goes through the height conversion like its height, so 700
     * and 510 are scaled the same way. RegistDateWidth and RegistColorW follow the same rule.
     */
    public static final int RegistWidth = SizeCtrl.transHeightForCheck(700);
    public static final int RegistHeight = SizeCtrl.transHeightForCheck(510);
    public static final int RegistBtnHeight = SizeCtrl.transHeightForCheck(80);
    public static final int RegistCtrlHeight = SizeCtrl.transHeightForCheck(85);
    public static final int RegistRowHeight = SizeCtrl.transHeightForCheck(95);
    public static final int RegistDateWidth = SizeCtrl.transHeightForCheck(280);
    public static final int RegistColorW = SizeCtrl.transHeightForCheck(160);
    
    public static final int RegistColorBtnW = SizeCtrl.transHeightForCheck(80);
    public static final int RegistColorBtnH = SizeCtrl.transHeightForCheck(60);
    /**
     * Both sides of the colour popup, and the height of the category popup, use the height
     * conversion.
     */
    public static final int RegistColorPopupW = SizeCtrl.transHeightForCheck(610);
    public static final int RegistColorPopupH = SizeCtrl.transHeightForCheck(710);
    public static final int RegistCatePopupH = SizeCtrl.transHeightForCheck(640);
    public static final int RegistColorBtn = SizeCtrl.transHeightForCheck(60);
    public static final int RegistColorGap = SizeCtrl.transHeightForCheck(50);

    /**
     * The daily view's width and height use different conversions, so its two sides are scaled
     * independently.
     */
    public static final int DailyWidth = SizeCtrl.transWidthForCheck(710);
    public static final int DailyHeight = SizeCtrl.transHeightForCheck(1000);
    public static final int DailyCellHeight = SizeCtrl.transHeightForCheck(175);
    
    public static final int LeftMenuWidth = SizeCtrl.transWidthForCheck(500);
    public static final int LeftImgWidth = SizeCtrl.transWidthForCheck(60);
    public static final int SettingTopHeight = SizeCtrl.transHeightForCheck(100);
    public static final int SettingCellHeight = SizeCtrl.transHeightForCheck(105);
    public static final int SettingSwitchWidth = SizeCtrl.transWidthForCheck(220);
    public static final int SettingBtnHeight = SizeCtrl.transHeightForCheck(85);
    public static final int ExploreCellHeight = SizeCtrl.transHeightForCheck(80);
    
    public static final int FolderImgSize = SizeCtrl.transHeightForCheck(48);
    
    
    public static final int SearchPopupWidth = SizeCtrl.transWidthForCheck(620);
    /**
     * This height, like ExplorePopupHeight, goes through the width conversion, the same one used
     * for its own width.
     */
    public static final int SearchPopupHeight = SizeCtrl.transWidthForCheck(920);
    
    
    public static final int ExplorePopupWidth = SizeCtrl.transWidthForCheck(620);
    public static final int ExplorePopupHeight = SizeCtrl.transWidthForCheck(1000);
    

    public static final int SettingArrowSize = SizeCtrl.transHeightForCheck(66);
    public static final int SettingThemeHeight = SizeCtrl.transHeightForCheck(190);
    public static final int SettingCheckSize = SizeCtrl.transHeightForCheck(62);
    public static final int PWBackBtnSize = SizeCtrl.transHeightForCheck(68);

    // 카테고리, 태그 선택
    public static final int SelectKindWidth = SizeCtrl.transHeightForCheck(400);
    public static final int SelectKindCellHeight = SizeCtrl.transHeightForCheck(95);

    // 유닛 추가
    public static final int AddPopupWidth = SizeCtrl.transHeightForCheck(580);
    public static final int AddInnerHeight = SizeCtrl.transHeightForCheck(550);
    public static final int AddDelSize = SizeCtrl.transHeightForCheck(65);
    public static final int AddLinkSize = SizeCtrl.transHeightForCheck(75);
    public static final int AddCellHeight = SizeCtrl.transHeightForCheck(90);
    

    public static final int InitSetLeftHeight = SizeCtrl.transHeightForCheck(105);
    public static final int AddLeftWidth = SizeCtrl.transWidthForCheck(180);
    public static final int AddBtnWidth = SizeCtrl.transWidthForCheck(130);

    // List
    public static final int IndiHeaderModify = SizeCtrl.transWidthForCheck(90);
    public static final int ListCellColor = SizeCtrl.transHeightForCheck(25);
    public static final int ListCellWidth2_1 = SizeCtrl.transWidthForCheck(78); 
    public static final int ListCellShare = SizeCtrl.transHeightForCheck(60);
    public static final int ListCellDelete = SizeCtrl.transHeightForCheck(66);
    public static final int ListCellHeight = SizeCtrl.transHeightForCheck(130);
    public static final int ListCellDHeight = SizeCtrl.transHeightForCheck(48);

    // 달력 선택
    public static final int SelectCalWidth = SizeCtrl.transHeightForCheck(670);
    public static final int SelectCalHeight = SizeCtrl.transHeightForCheck(830);
    public static final int SelectCalMove = SizeCtrl.transHeightForCheck(80);
    public static final int SelectCalDate = SizeCtrl.transHeightForCheck(80);
    public static final int SelectCalConfirm = SizeCtrl.transHeightForCheck(100);
    
    //검색 메인
    
    public static final int SearchCtrlHeight = SizeCtrl.transHeightForCheck(85);
    /**
     * The button widths in this group use the width conversion, while the control and button
     * heights use the height conversion.
     */
    public static final int SearchBtnCal = SizeCtrl.transWidthForCheck(170);
    public static final int SearchBtnCate = SizeCtrl.transWidthForCheck(180);
    public static final int SearchBtnHeight = SizeCtrl.transHeightForCheck(68);

    
    // 위젯 설정
    public static final int WidgetSetWidth = SizeCtrl.transHeightForCheck(680);
    public static final int WidgetSetHeight = SizeCtrl.transHeightForCheck(400);
    public static final int WidgetSeekTHeight = SizeCtrl.transHeightForCheck(50);
    public static final int WidgetSeekHeight = SizeCtrl.transHeightForCheck(70);
    
    // 공유하기
    public static final int SharePopupHeight = SizeCtrl.transHeightForCheck(500);
    
    
}
