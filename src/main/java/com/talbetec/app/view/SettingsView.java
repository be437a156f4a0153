/*
 * A full-screen settings panel that lists the top-level options in a scrolling main list. Tapping
 * a row that has choices swaps in a sub list, and rows and their check buttons share one view-id
 * space. Row taps arrive in onClick, which opens a sub list through setSubLayout, asks the owning
 * listener to open another screen, or starts the share or store actions. Check taps arrive in
 * onCheck, which writes the choice to the preference store and either applies it at once or
 * restarts the app after a confirmation popup. The backup flow lazily creates a backup popup and a
 * busy overlay, then exports, searches for or browses to backup files and imports the one chosen.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.common.BRSizeDefine;
import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRCheckButton;
import com.talbetec.BRClass.control.BRCombo;
import com.talbetec.BRClass.control.BRDoing;
import com.talbetec.BRClass.control.BRImgBtn;
import com.talbetec.BRClass.control.BRInput;
import com.talbetec.BRClass.control.BRLabel;
import com.talbetec.BRClass.control.BRListView;
import com.talbetec.BRClass.control.BRPopup;
import com.talbetec.BRClass.control.BRSwitch;
import com.talbetec.BRClass.control.BRTabbar;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.BRUtil;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.BRClass.util.DrawUtil;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.common.SRUTheme;
import com.talbetec.app.format.ListInfo;
import com.jaldalor.simcalru.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The class is itself the listener for its rows, the switch, the check buttons, the tab bar, the
 * search list and both popups. Each callback therefore first works out which control fired, either
 * by identity or by view id.
 */
public class SettingsView extends BRFrame
					implements BRCombo.OnComboListener, View.OnClickListener, BRImgBtn.OnBtnClickListener, BRSwitch.OnSwitchListener, BRListView.onListGetViewListener, AddKindPopup.OnAddKindListener,
								BRTabbar.OnTabbarListener, BRCheckButton.OnCheckListener, BackupPopup.OnBackUpPopupListener {
	/**
	 * Row ids for the top-level entries and check-button ids for sub-list entries. setItemLayout
	 * puts them on rows with setId, and onClick and onCheck compare against them. Check ids come
	 * in consecutive runs, so subtracting the first id of a run gives an array index; for example,
	 * 53 minus ID_52 is 1.
	 */
	private final int	ID_10	= 10;
	private final int	ID_11	= 11;
	private final int	ID_12	= 12;
	private final int	ID_13	= 13;
	private final int	ID_14	= 14;
	private final int	ID_15	= 15;
	private final int	ID_16	= 16;
	private final int	ID_17	= 17;
	private final int	ID_18	= 18;
	private final int	ID_19	= 19;
	private final int	ID_20	= 20;
	private final int	ID_21	= 21;
	private final int	ID_22	= 22;
	private final int	ID_40	= 40;
	private final int	ID_41	= 41;
	private final int	ID_42	= 42;
	private final int	ID_43	= 43;
	/**
	 * The font-size entries use ID_44 through ID_44 + 3 and then ID_48. Since 48 equals 44 plus 4,
	 * subtracting ID_44 maps all five to array indexes 0 to 4.
	 */
	private final int	ID_44	= 44;
	private final int	ID_48	= 48;
	
	private final int ID_50 = 50; //calendar special
	private final int ID_51 = 51; //calendar special
	private final int ID_52 = 52; //setting start week
	private final int ID_53 = 53; //setting start week
	private final int ID_54 = 54; //language english
	private final int ID_55 = 55; //language korean
	

	public static final int TYPE_NORMAL = 0;

	/**
	 * One menu entry holds the title shown on its row and the id the row is given. That id drives
	 * both click dispatch and the trailing control chosen in getMenuView. The entry also holds a
	 * row height and optional sub-entries, which setSubLayout lays out when the row is opened.
	 */
	class itemSS {
		int type = TYPE_NORMAL;
		String title = "";
		String subTitle = "";
		int id = -1;
		/**
		 * Rows default to the standard settings cell height; the theme sub-entry overrides it so
		 * its two stacked choices fit.
		 */
		int height = SRUSize.SettingCellHeight;
		itemSS[] subItem;

		public itemSS(int type, String title, String subTitle, int id) {
			this.type = type;
			this.title = title;
			this.subTitle = subTitle;
			this.id = id;
		}
	}

	/**
	 * Callbacks into the owner for leaving the panel and for the screens this view does not host
	 * itself: category editing and the password screen.
	 */
	public interface OnSettingsListListener {
		void onCloseSettings();

		void onShowAddKindFromSettings(int _menuindex);

		void onShowPasswordFromSettings(int nFrom);
	}

	/**
	 * Row for the search result list: a spacer, a square radio-style button, another spacer, and a
	 * label that takes the remaining width through weight 1.
	 */
	class ListLayout extends BRLinear {
		BRLabel label;
		BRButton check;

		public ListLayout(Context context) {
			super(context);
			setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

			setPadding(SRUSize.padding10, SRUSize.padding15, SRUSize.padding10, SRUSize.padding15);

			LinearParam param;

			addView(CreateUtil.createDummyView(getContext(), false, 0, SRUSize.padding10));//padding_left

			check = new BRButton(getContext());
			param = new LinearParam(SRUSize.padding35, SRUSize.padding35, 0, 0, Gravity.CENTER);
			addView(check, param);

			addView(CreateUtil.createDummyView(getContext(), false, 0, SRUSize.padding10));//padding_left

			label = CreateUtil.createLabel(getContext(), Gravity.LEFT | Gravity.CENTER_VERTICAL, 15, SRUHeader.CTextBlack);
			label.setTypeLabelLen(0);
			label.setPadding(SRUSize.padding10, SRUSize.padding15, SRUSize.padding10, SRUSize.padding15);

			param = new LinearParam(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			addView(label, param);
		}
	}

	/**
	 * Row for the file browser. A full-size button gives the pressed background and receives the
	 * click, and an icon sits at the left. The label starts after the icon width plus padding25 so
	 * it does not overlap the icon.
	 */
	class ExCellLayout extends BRFrame {
		BRLabel label;
		View img;
		BRButton btn;

		public ExCellLayout(Context context) {
			super(context);
			setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, SRUSize.ExploreCellHeight));
			btn = CreateUtil.createButton(getContext(), R.drawable.row_bg, null);
			img = new View(getContext());
			label = CreateUtil.createLabel(getContext(), Gravity.LEFT | Gravity.CENTER_VERTICAL, 14, Color.BLACK);

			// The button is added first, so the icon and label are drawn above it.
			addView(btn, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(img, new FrameParam(SRUSize.padding15, 0, 0, 0, SRUSize.FolderImgSize, SRUSize.FolderImgSize, Gravity.CENTER_VERTICAL));

			int w = SRUSize.FolderImgSize + SRUSize.padding25;
			addView(label, new FrameParam(w, 0, 0, 0, FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT, Gravity.CENTER_VERTICAL));
		}
	}

	/**
	 * Id of the sub list now shown, or -1 for the main list; checkPrePermission reads it.
	 */
	private int					m_curMenuID;

	private OnSettingsListListener	m_listener;

	private BRPopup				m_popupPermission;
	private BackupPopup			m_popupBackup;
	private BRPopup				m_popupExplore;
	private BRPopup				m_popupSearch;

	/**
	 * Busy overlay placed over the activity content. It is created only in showBackupPopup, which
	 * the backup, search and import paths start from.
	 */
	private BRDoing				m_doing;
	private BRButton			m_btnProversion;
	private BRButton			m_btnClear;
	/**
	 * Backup files found by a search. The search listener adds to this list, and each entry's
	 * select flag marks the single one chosen in the result list.
	 */
	private ArrayList<ListInfo>	m_arrSearchData;
	private BRListView			m_listSearch;
	private BRLabel				m_labelPath;
	private BRListView			m_listExplore;
	/**
	 * The folder shown in the file browser, and the storage root that the up row cannot climb
	 * above.
	 */
	private String				m_curpath;
	private String				m_rootpath;
	private ArrayList<File>		m_arrExFile;
	private ExCellLayout		m_btnExploreUp;

	private BRLinear			m_layoutBase;
	private BRLinear			m_layoutTop;
	private BRLinear			m_layoutMain;
	private BRLinear			m_layoutSub;
	private BRLabel				m_labelTitle;
	private BRImgBtn			m_btnBack;
	private BRCheckButton		m_checkBlue;
	private BRCheckButton		m_checkGray;

	private BRCheckButton[]		m_checkPager;
	//setting font
	private BRCheckButton[]		m_checkFont;
	//set calendar special specific day
	private BRCheckButton[]         m_checkSpecial;
	//set start week
	private BRCheckButton[]		m_checkStartWeek;
	private BRCheckButton[]		m_checkLanguage;
	
	/**
	 * One subtitle label per top-level entry, at the same index as in m_arrMenuItem.
	 * refreshSubTitle and onCheck address them by position: 0 language, 2 theme, 5 calendar
	 * display, 6 start week, 7 font size.
	 */
	private BRLabel[]			m_labelSubTitle;
	private itemSS[]			m_arrMenuItem;
	private BRSwitch			m_switchPW;
	private BRButton			m_btnModiPW;
	/**
	 * Theme picked with a check button, held until the confirmation popup's first button saves it.
	 */
	private int					m_nSelTheme;
	/**
	 * Set when the calendar display or start week changes, or a language box is tapped; cleared on
	 * each show. Owners read it through getRefresh.
	 */
	private boolean				m_isRefresh;

	public SettingsView(Context context, OnSettingsListListener _listener) {
		super(context);
		m_listener = _listener;
		createControl();
	}

	/**
	 * Builds the fixed part of the view once: the top bar with back button and title, a scroll
	 * view holding the main and sub lists, the menu model, and the main-list rows. The sub list
	 * starts hidden and is filled only when a row is opened.
	 */
	private void createControl() {
		m_curMenuID = -1;
		setClickable(true);
		setBackgroundColor(Color.WHITE);

		m_layoutBase = new BRLinear(getContext(), BRLinear.VERTICAL);
		addView(m_layoutBase, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));

		int color_text = SRUHeader.CTextWhite;
		int color_line = SRUHeader.ColorSetLine;

		//Top
		m_layoutTop = new BRLinear(getContext(), BRLinear.HORIZONTAL);
		m_layoutTop.setBackgroundColor(SRUHeader.ColorLine_g);
		m_layoutBase.addView(m_layoutTop, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.SettingTopHeight));

		LinearParam paramB = new LinearParam(SRUSize.MonthBtnHeight, SRUSize.MonthBtnHeight, 0, Gravity.CENTER_VERTICAL);

		LinearParam paramT = new LinearParam(0, LinearParam.MATCH_PARENT, 130, 0, 0, SRUSize.SizeBtnWidth, 0);

		m_btnBack = new BRImgBtn(getContext(), 0, R.drawable.img_back, BRSizeDefine.BtnImgSize3, this);
		m_labelTitle = CreateUtil.createLabel(getContext(), SRUStr.ID_SETTINGS, Gravity.CENTER, 20, SRUHeader.CTextWhite);
		m_layoutTop.addView(m_btnBack, paramB);
		m_layoutTop.addView(m_labelTitle, paramT);

		// The main and sub lists share one vertical container inside the scroll view, and
		// setSubLayout keeps exactly one of them visible.
		ScrollView scroll = new ScrollView(getContext());
		m_layoutBase.addView(scroll, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));
		BRLinear layout = new BRLinear(getContext(), BRLinear.VERTICAL);
		scroll.addView(layout);
		m_layoutMain = new BRLinear(getContext(), BRLinear.VERTICAL);
		m_layoutSub = new BRLinear(getContext(), BRLinear.VERTICAL);
		layout.addView(m_layoutMain);
		layout.addView(m_layoutSub);
		m_layoutSub.setVisibility(GONE);

		//create menu items
		m_arrMenuItem = new itemSS[10];
		m_arrMenuItem[0] = new itemSS(0, SRUStr.ID_SET_LANGUAGE, "", ID_22);
		m_arrMenuItem[1] = new itemSS(0, SRUStr.ID_SET_CATEGORY, "", ID_10);      
		m_arrMenuItem[2] = new itemSS(1, SRUStr.ID_SEL_THEME, "", ID_11);
		m_arrMenuItem[3] = new itemSS(1, SRUStr.ID_SET_PW_DATA, "", ID_12);
		m_arrMenuItem[4] = new itemSS(1, SRUStr.ID_BACKUP_RESTORE, "", ID_13);
		m_arrMenuItem[5] = new itemSS(1, SRUStr.ID_VIEW_EVENT, "", ID_20);
		m_arrMenuItem[6] = new itemSS(1, SRUStr.ID_START_WEEK, "", ID_21);
		m_arrMenuItem[7] = new itemSS(1, SRUStr.ID_FONT_SIZE_SET, "", ID_17);
		m_arrMenuItem[8] = new itemSS(0, SRUStr.ID_REPLAY_LINK, "", ID_14);
		m_arrMenuItem[9] = new itemSS(0, SRUStr.ID_FREND_LINK, "", ID_15);

		// Sub-entries carry the check-button ids that getMenuView turns into controls, in the
		// order their array slots expect: index 0 for ID_54 and index 1 for ID_55.
		m_arrMenuItem[0].subItem = new itemSS[2];
		m_arrMenuItem[0].subItem[0] = new itemSS(TYPE_NORMAL, SRUStr.ID_LANGUAGE_1, "", ID_54);
		m_arrMenuItem[0].subItem[1] = new itemSS(TYPE_NORMAL, SRUStr.ID_LANGUAGE_2, "", ID_55);


		// Theme uses the single id 29, which getMenuView builds as one tall row holding both theme
		// choices, hence the larger height set next.
		m_arrMenuItem[2].subItem = new itemSS[1];
		m_arrMenuItem[2].subItem[0] = new itemSS(TYPE_NORMAL, SRUStr.ID_SEL_THEME, "", 29);
		m_arrMenuItem[2].subItem[0].height = SRUSize.SettingThemeHeight;

		// Ids 30 and 31 make getMenuView add the password switch and the modify button instead of
		// check buttons.
		m_arrMenuItem[3].subItem = new itemSS[2];
		m_arrMenuItem[3].subItem[0] = new itemSS(TYPE_NORMAL, SRUStr.ID_PW_SET, "", 30);
		m_arrMenuItem[3].subItem[1] = new itemSS(TYPE_NORMAL, SRUStr.ID_PW_MODI, "", 31);

		m_arrMenuItem[4].subItem = new itemSS[2];
		m_arrMenuItem[4].subItem[0] = new itemSS(TYPE_NORMAL, SRUStr.ID_BACKUP, "", ID_40);
		m_arrMenuItem[4].subItem[1] = new itemSS(TYPE_NORMAL, SRUStr.ID_RESTORE, "", ID_41);

		m_arrMenuItem[5].subItem = new itemSS[2];
		m_arrMenuItem[5].subItem[0] = new itemSS(TYPE_NORMAL, SRUStr.ID_DISPLAY, "", ID_50);
		m_arrMenuItem[5].subItem[1] = new itemSS(TYPE_NORMAL, SRUStr.ID_NODISPLAY, "", ID_51);

		m_arrMenuItem[6].subItem = new itemSS[2];
		m_arrMenuItem[6].subItem[0] = new itemSS(TYPE_NORMAL, SRUStr.ID_WEEK_SUN, "", ID_52);
		m_arrMenuItem[6].subItem[1] = new itemSS(TYPE_NORMAL, SRUStr.ID_WEEK_MON, "", ID_53);

		m_arrMenuItem[7].subItem = new itemSS[5];
		m_arrMenuItem[7].subItem[0] = new itemSS(TYPE_NORMAL, SRUStr.ID_FONT_SIZE_1, "", ID_44);
		m_arrMenuItem[7].subItem[1] = new itemSS(TYPE_NORMAL, SRUStr.ID_FONT_SIZE_2, "", ID_44 + 1);
		m_arrMenuItem[7].subItem[2] = new itemSS(TYPE_NORMAL, SRUStr.ID_FONT_SIZE_3, "", ID_44 + 2);
		m_arrMenuItem[7].subItem[3] = new itemSS(TYPE_NORMAL, SRUStr.ID_FONT_SIZE_4, "", ID_44 + 3);
		m_arrMenuItem[7].subItem[4] = new itemSS(TYPE_NORMAL, SRUStr.ID_FONT_SIZE_5, "", ID_48);

		//create sub titles
		createSubTitle();

		setItemLayout(m_arrMenuItem, m_layoutMain);
	}

	/**
	 * Creates one empty subtitle label per top-level entry. Both branches build the same gray
	 * label; refreshSubTitle fills in the text later.
	 */
	private void createSubTitle() {
		m_labelSubTitle = new BRLabel[m_arrMenuItem.length];
		for (int i = 0; i < m_labelSubTitle.length; i++) {
			if (i == 2)
				m_labelSubTitle[i] = CreateUtil.createLabel(getContext(), "", Gravity.LEFT | Gravity.CENTER_VERTICAL, 14, SRUHeader.CTextDLGray);
			else
				m_labelSubTitle[i] = CreateUtil.createLabel(getContext(), "", Gravity.LEFT | Gravity.CENTER_VERTICAL, 14, SRUHeader.CTextDLGray);
		}
	}

	/**
	 * Adds one row per entry: the title, then the matching subtitle label for the main list only,
	 * then the trailing control from getMenuView. Each row gets the entry's id and this view as
	 * click listener, so onClick can route by id. When a sub list is built, getMenuView writes new
	 * check buttons into whichever array setSubLayout allocated just before.
	 */
	private void setItemLayout(itemSS[] items, BRLinear layout) {
		LinearParam param;
		BRLabel label;

		for (int i = 0; i < items.length; i++) {
			BRLinear row = new BRLinear(getContext(), BRLinear.HORIZONTAL);
			row.setPadding(0, 0, SRUSize.padding15, 0);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setBackgroundDrawable(DrawUtil.getRectBorder(Color.WHITE, 0xFFC5C5C5, 1, 8));
			layout.addView(row, new LinearParam(LinearParam.MATCH_PARENT, items[i].height));

			label = CreateUtil.createLabel(getContext(), items[i].title, 19, 16, SRUHeader.CTextBlack);
			param = new LinearParam(0, LinearParam.MATCH_PARENT, 1, 0, SRUSize.padding20, 0, 0, 0);
			row.addView(label, param);

			row.setId(items[i].id);
			row.setOnClickListener(this);

			// Subtitle labels are created once and go only into main-list rows, where the loop
			// index matches the m_labelSubTitle index.
			if (m_layoutMain.equals(layout)) {
				param = new LinearParam(LinearParam.WRAP_CONTENT, LinearParam.MATCH_PARENT, 0, Gravity.CENTER_VERTICAL, 0, 0, SRUSize.padding20, 0);
				row.addView(m_labelSubTitle[i], param);
			}

			getMenuView(row, items[i]);
		}
	}

	/**
	 * Shows the main list for -1; otherwise it rebuilds the sub list for the given row id. Each
	 * branch first allocates its check-button array and calls setItemLayout, and only then marks
	 * the stored choice. getMenuView fills the fields and arrays that the setCheck calls below
	 * use, so reversing these steps would touch old buttons or empty slots.
	 */
	private void setSubLayout(int id) {
		m_curMenuID = id;

		if (id == -1) {
			m_labelTitle.setText(SRUStr.ID_SETTINGS);
			m_layoutMain.setVisibility(VISIBLE);
			m_layoutSub.setVisibility(GONE);
		} else {
			m_layoutMain.setVisibility(GONE);
			m_layoutSub.setVisibility(VISIBLE);

			// Removing all views drops the previous sub list's controls. The fields still point at
			// them until the rebuild below replaces them.
			m_layoutSub.removeAllViews();

			if (id == ID_11) { //Theme color
				setItemLayout(m_arrMenuItem[2].subItem, m_layoutSub);
				m_labelTitle.setText(m_arrMenuItem[2].title);
				// A theme value matching neither constant leaves both boxes unchecked.
				if (SRUTheme.gTheme == SRUTheme.THEME_BLUE) {
					m_checkBlue.setCheck(true);
					m_checkGray.setCheck(false);
				} else if (SRUTheme.gTheme == SRUTheme.THEME_GRAY) {
					m_checkBlue.setCheck(false);
					m_checkGray.setCheck(true);
				}
			} else if (id == ID_12) {
				setItemLayout(m_arrMenuItem[3].subItem, m_layoutSub);
				m_labelTitle.setText(m_arrMenuItem[3].title);

				// The switch and the modify button both follow the stored flag, so with the flag
				// off the modify button starts disabled.
				m_switchPW.setSwitch(SRUDataCtrl.getPFC(getContext()).getBoolean("KEY_SWIDTH_PW", false));
				m_btnModiPW.setEnable(SRUDataCtrl.getPFC(getContext()).getBoolean("KEY_SWIDTH_PW", false));
			} else if (id == ID_13) {
				// The permission check runs before the rows are built. If it shows the rationale
				// popup and the user picks the second button, that popup sends the view back to
				// the main list.
				checkPermission();
				setItemLayout(m_arrMenuItem[4].subItem, m_layoutSub);
				m_labelTitle.setText(m_arrMenuItem[4].title);
			} else if (id == ID_16) {
				m_checkPager = null;
				m_checkPager = new BRCheckButton[2];
				setItemLayout(m_arrMenuItem[5].subItem, m_layoutSub);
				m_labelTitle.setText(m_arrMenuItem[5].title);

				int nPager = SRUDataCtrl.getPFC().getInt("KEY_PAGER_ID", 0);
				if (nPager == 0) {
					m_checkPager[0].setCheck(true);
					m_checkPager[1].setCheck(false);
				}
				else {
					m_checkPager[0].setCheck(false);
					m_checkPager[1].setCheck(true);
				}

			} else if (id == ID_17) { //Change Font size
				m_checkFont = null;
				m_checkFont = new BRCheckButton[5];
				setItemLayout(m_arrMenuItem[7].subItem, m_layoutSub);
				m_labelTitle.setText(m_arrMenuItem[7].title);

				// The default is 2, the middle of five sizes. The stored value is what onCheck
				// saved, the tapped id minus ID_44, so it is expected in 0 to 4. All five boxes
				// are cleared before one is checked, so exactly one shows as selected.
				int nSize = SRUDataCtrl.getPFC().getInt("KEY_FONT_SIZE", 2);
				m_checkFont[0].setCheck(false);
				m_checkFont[1].setCheck(false);
				m_checkFont[2].setCheck(false);
				m_checkFont[3].setCheck(false);
				m_checkFont[4].setCheck(false);
				m_checkFont[nSize].setCheck(true);

			} else if (id == ID_20) { //activate calendar details
				m_checkSpecial = null;
				m_checkSpecial = new BRCheckButton[2];
				setItemLayout(m_arrMenuItem[5].subItem, m_layoutSub);
				m_labelTitle.setText(m_arrMenuItem[5].title);

				// A stored 0 checks the first choice; any other value, including the default 1,
				// checks the second.
				int is = SRUDataCtrl.getPFC().getInt("KEY_VIEW_SPECIAL", 1);
				if(is==0){
					m_checkSpecial[0].setCheck(true);
					m_checkSpecial[1].setCheck(false);
				}else{
					m_checkSpecial[0].setCheck(false);
					m_checkSpecial[1].setCheck(true);
				}
			}
			else if (id == ID_21) {// setting start week
				m_checkStartWeek = null;
				m_checkStartWeek = new BRCheckButton[2];
				setItemLayout(m_arrMenuItem[6].subItem, m_layoutSub);
				m_labelTitle.setText(m_arrMenuItem[6].title);
				 
				// Same rule as the calendar setting: 0 checks the first row, any other value the
				// second, and 1 is the default.
				int is = SRUDataCtrl.getPFC().getInt("KEY_START_WEEK", 1);
				if(is==0){
					m_checkStartWeek[0].setCheck(true);
					m_checkStartWeek[1].setCheck(false);
				}else{
					m_checkStartWeek[0].setCheck(false);
					m_checkStartWeek[1].setCheck(true);
				}
			}
			else if(id == ID_22){
				m_checkLanguage = null;
				m_checkLanguage = new BRCheckButton[2];
				setItemLayout(m_arrMenuItem[0].subItem, m_layoutSub);
				m_labelTitle.setText(m_arrMenuItem[0].title);



				// The stored value is compared with 0: 0 checks the first language row, and
				// anything else checks the second.
				int is = SRUDataCtrl.getPFC().getInt("KEY_LANGUAGE", App.KOR);
				if(is==0){
					m_checkLanguage[0].setCheck(true);
					m_checkLanguage[1].setCheck(false);
				} else {
					m_checkLanguage[0].setCheck(false);
					m_checkLanguage[1].setCheck(true);
				}
			}
		}
	}

	/**
	 * Appends the trailing control for one entry, chosen by its id. A check-button id maps to an
	 * array slot by subtracting the first id of its run, so the matching array must already exist.
	 * Entries without a case of their own get an arrow icon.
	 */
	private void getMenuView(BRLinear row, itemSS item) {
		LinearParam param;
		View icon;
		switch (item.id) {
			case 30: // Password
				// The dummy view with weight 1 takes the free width and pushes the control to the
				// row's right edge.
				row.addView(CreateUtil.createDummyView(getContext(), false, 1));

				// The switch and the modify button are created anew on each rebuild, and the
				// fields point at the newest ones.
				m_switchPW = new BRSwitch(getContext());
				m_switchPW.setOnSwitchListener(this);
				row.addView(m_switchPW, new LinearParam(SRUSize.SettingSwitchWidth, SRUSize.SettingBtnHeight));
				break;
			case 31: // Modify Password
				row.addView(CreateUtil.createDummyView(getContext(), false, 1));

				m_btnModiPW = CreateUtil.createButton(getContext(), SRUStr.ID_MODIFY, R.drawable.btn_normal_g, Gravity.CENTER, 16, Color.BLACK, this);
				row.addView(m_btnModiPW, new LinearParam(SRUSize.SettingSwitchWidth, SRUSize.SettingBtnHeight));
				break;
			case ID_42:
			case ID_43:
				final int pager = item.id - ID_42;
				row.addView(CreateUtil.createDummyView(getContext(), false, 1));

				m_checkPager[pager] = new BRCheckButton(getContext(), "");
				m_checkPager[pager].setOnCheckListener(this);
				m_checkPager[pager].setId(item.id);
				m_checkPager[pager].setCheckImageSize(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize);

				param = new LinearParam(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize, 0, Gravity.CENTER, 0, 0, 0, 0);
				row.addView(m_checkPager[pager], param);
				break;
				//setting font
			case ID_44:
			case ID_44 + 1:
			case ID_44 + 2:
			case ID_44 + 3:
			case ID_48:
				// For ID_48 this gives 4, the last slot of the five-element array that
				// setSubLayout allocates.
				int ifont = item.id - ID_44;
				row.addView(CreateUtil.createDummyView(getContext(), false, 1));
				m_checkFont[ifont] = new BRCheckButton(getContext(), "");
				m_checkFont[ifont].setOnCheckListener(this);
				m_checkFont[ifont].setId(item.id);
				m_checkFont[ifont].setCheckImageSize(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize);

				param = new LinearParam(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize, 0, Gravity.CENTER, 0, 0, 0, 0);
				row.addView(m_checkFont[ifont], param);
				break;
			case 29: // Theme
				// The theme entry stacks two half-height rows inside one tall row, each with its
				// own label and check button. These two buttons get no id, so onCheck recognises
				// them by identity.
				BRLinear row_1 = new BRLinear(getContext(), BRLinear.HORIZONTAL);
				BRLinear row_2 = new BRLinear(getContext(), BRLinear.HORIZONTAL);
				BRLabel label_1 = CreateUtil.createLabel(getContext(), SRUStr.ID_TM_BLUE, Gravity.LEFT | Gravity.CENTER_VERTICAL, 16, SRUHeader.CTextBlack);
				BRLabel label_2 = CreateUtil.createLabel(getContext(), SRUStr.ID_TM_GRAY, Gravity.LEFT | Gravity.CENTER_VERTICAL, 16, SRUHeader.CTextBlack);

				m_checkBlue = new BRCheckButton(getContext(), "");
				m_checkGray = new BRCheckButton(getContext(), "");
				m_checkBlue.setOnCheckListener(this);
				m_checkGray.setOnCheckListener(this);

				BRLinear layout = new BRLinear(getContext(), BRLinear.VERTICAL);
				layout.setPadding(SRUSize.padding20, 0, SRUSize.padding20, 0);
				layout.addView(row_1, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));
				layout.addView(row_2, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));

				row_1.addView(label_1, new LinearParam(0, LinearParam.MATCH_PARENT, 1));
				row_2.addView(label_2, new LinearParam(0, LinearParam.MATCH_PARENT, 1));

				row_1.addView(m_checkBlue, new LinearParam(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize, 0, Gravity.CENTER, 0, 0, 0, 0));
				row_2.addView(m_checkGray, new LinearParam(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize, 0, Gravity.CENTER, 0, 0, 0, 0));

				m_checkBlue.setCheckImageSize(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize);
				m_checkGray.setCheckImageSize(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize);

				// Only the upper row gets a border, which draws the line between the two choices.
				row_1.setBackgroundDrawable(DrawUtil.getRectBorder(0, Color.LTGRAY, 1, 8));

				row.addView(layout, new LinearParam(LinearParam.MATCH_PARENT, LinearParam.MATCH_PARENT));
			break;
			case ID_50: // check box
   		case ID_51: // check box
			int ispecial = item.id - ID_50;
			row.addView(CreateUtil.createDummyView(getContext(),false,1));

			m_checkSpecial[ispecial] = new BRCheckButton(getContext(),"");
			m_checkSpecial[ispecial].setOnCheckListener(this);
			m_checkSpecial[ispecial].setId(item.id);
			m_checkSpecial[ispecial].setCheckImageSize(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize);

			param = new LinearParam(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize, 0, Gravity.CENTER, 0, 0, 0, 0);
			row.addView(m_checkSpecial[ispecial], param);
			break;
			case ID_52:
  		case ID_53:
				int istartweek = item.id - ID_52;
				row.addView(CreateUtil.createDummyView(getContext(),false,1));

				m_checkStartWeek[istartweek] = new BRCheckButton(getContext(),"");
				m_checkStartWeek[istartweek].setOnCheckListener(this);
				m_checkStartWeek[istartweek].setId(item.id);
				m_checkStartWeek[istartweek].setCheckImageSize(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize);

				param = new LinearParam(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize, 0, Gravity.CENTER, 0, 0, 0, 0);
				row.addView(m_checkStartWeek[istartweek], param);
				break;
			case ID_54:
	 		case ID_55:
				int ilanguage = item.id - ID_54;
				row.addView(CreateUtil.createDummyView(getContext(),false,1));

				m_checkLanguage[ilanguage] = new BRCheckButton(getContext(),"");
				m_checkLanguage[ilanguage].setOnCheckListener(this);
				m_checkLanguage[ilanguage].setId(item.id);
				m_checkLanguage[ilanguage].setCheckImageSize(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize);

				param = new LinearParam(SRUSize.SettingCheckSize, SRUSize.SettingCheckSize, 0, Gravity.CENTER, 0, 0, 0, 0);
				row.addView(m_checkLanguage[ilanguage], param);
				break;
			default:
				icon = new View(getContext());
				icon.setBackgroundResource(R.drawable.arrow_g);
				row.addView(icon, new LinearParam(SRUSize.SettingArrowSize, SRUSize.SettingArrowSize));
				break;
		}
	}

	private void initCombo() {
	}

	public void show() {
		show(TYPE_NORMAL);
	}

	/**
	 * Resets the refresh flag, shows the view, returns to the main list and refreshes the
	 * subtitles. Because setSubLayout(-1) runs on every call, reopening the panel does not resume
	 * inside a sub list.
	 */
	public void show(int type) {
		m_isRefresh = false;

		setVisibility(VISIBLE);

		initCombo();
		setTabOption();
		setSubLayout(-1);
		refreshSubTitle();
	}

	/**
	 * Fills each subtitle from the current global or stored value. Indexes without a case, such as
	 * category, password and backup, stay empty because every label is cleared first. For example,
	 * with gStartWeek set to 1, label 6 shows the Monday text.
	 */
	private void refreshSubTitle() {
		for (int i = 0; i < m_labelSubTitle.length; i++) {
			m_labelSubTitle[i].setText("");

			switch (i) {
				case 0: // language
					if (App.gIndexLanguage == App.ENG)
						m_labelSubTitle[i].setText(SRUStr.ID_LANGUAGE_1);
					else
						m_labelSubTitle[i].setText(SRUStr.ID_LANGUAGE_2);
					 
					break;
				case 2: // theme
					if (SRUTheme.gTheme == SRUTheme.THEME_BLUE)
						m_labelSubTitle[i].setText(SRUStr.ID_TM_BLUE);
					else
						m_labelSubTitle[i].setText(SRUStr.ID_TM_GRAY);
					break;
				case 5:
					if(SRUHeader.gShowCalSpecial == 0)
						m_labelSubTitle[i].setText(SRUStr.ID_DISPLAY);
					else
						m_labelSubTitle[i].setText(SRUStr.ID_NODISPLAY);
					break;
				case 6:
					if(SRUHeader.gStartWeek == 0)
						m_labelSubTitle[i].setText(SRUStr.ID_WEEK_SUN);
					else
						m_labelSubTitle[i].setText(SRUStr.ID_WEEK_MON);
					break;
				case 7:
					// Uses the same default of 2 as setSubLayout; a value outside 0 to 4 leaves
					// the label empty.
					int nSize = SRUDataCtrl.getPFC().getInt("KEY_FONT_SIZE", 2);
					if (nSize == 0)
						m_labelSubTitle[i].setText(SRUStr.ID_FONT_SIZE_1);
					if (nSize == 1)
						m_labelSubTitle[i].setText(SRUStr.ID_FONT_SIZE_2);
					if (nSize == 2)
						m_labelSubTitle[i].setText(SRUStr.ID_FONT_SIZE_3);
					if (nSize == 3)
						m_labelSubTitle[i].setText(SRUStr.ID_FONT_SIZE_4);
					if (nSize == 4)
						m_labelSubTitle[i].setText(SRUStr.ID_FONT_SIZE_5);
					break;
			}
		}
	}

	/**
	 * Hides the panel and also dismisses the soft keyboard through the main activity.
	 */
	public void hide() {
		setVisibility(GONE);

		BRInput.hideKeyboard(App.getMainActivity());
	}

	private void setTabOption() {
	}

	/**
	 * True when the calendar display or start week was changed, or a language box was tapped,
	 * since the last show. The first two apply without a restart, so the owner can use this flag
	 * to redraw.
	 */
	public boolean getRefresh() {
		return m_isRefresh;
	}

	/**
	 * Does nothing while the busy overlay is visible. Otherwise it steps back from a sub list to
	 * the main list, and from the main list closes the panel through the listener.
	 */
	public void isPossibleBackKey() {
		if (m_doing == null || !m_doing.isShow()) {
			if (m_layoutSub.getVisibility() == VISIBLE) {
				setSubLayout(-1);
			} else {
				m_listener.onCloseSettings();
			}
		}
	}

	/**
	 * Sets the password switch from outside and stores the flag. When the switch is turned off, it
	 * also runs onSwitchChanged, which clears the saved password and disables the modify button.
	 * Turning it on only updates the switch and the flag.
	 */
	public void setSwitchState(boolean isSwitch) {
		m_switchPW.setSwitch(isSwitch);
		if(isSwitch == false) onSwitchChanged(m_switchPW, isSwitch);

		SRUDataCtrl.getPFC(getContext()).setBoolean("KEY_SWIDTH_PW", isSwitch);
		SRUDataCtrl.getPFC(getContext()).commit();
	}

	@Override
	public void onSelected(BRCombo _view, int _index) {
	}

	/**
	 * Routes row and button taps by view id or identity. Rows with sub lists go through
	 * setSubLayout, and category editing and the password screen go to the owner. Ids 40 and 41
	 * are the backup and restore rows, which exist only inside the backup sub list.
	 */
	@Override
	public void onClick(View v) {
		// The modify button opens the password screen with TYPE_MODI_SET, while turning the switch on uses TYPE_NEW_SET.
		if (v.equals(m_btnModiPW)) {
			m_listener.onShowPasswordFromSettings(PasswordView.TYPE_MODI_SET);
		} else if(v.getId() == ID_40){
			// TYPE_BACKUP opens the popup for backup and TYPE_RESTORE for restore.
			showBackupPopup(BackupPopup.TYPE_BACKUP);
		} else if(v.getId() == ID_41){
			showBackupPopup(BackupPopup.TYPE_RESTORE);
		} else if (v.equals(m_btnClear)) {

		} else if (v.equals(m_btnProversion)) {

		} else if (v.getId() == ID_10) {
			m_listener.onShowAddKindFromSettings(0);

		} else if (v.getId() == ID_11 || v.getId() == ID_20 || v.getId() == ID_21 || v.getId() == ID_16 || v.getId() == ID_17 || v.getId() == ID_22) {
			setSubLayout(v.getId());

		} else if(v.getId() == ID_12){
			setSubLayout(v.getId());
		} else if(v.getId() == ID_13){
			setSubLayout(v.getId());
		} else if (v.getId() == ID_14) { // Go to app market for Grade.
			goMarketForGrade();
		} else if(v.getId() == ID_15) { // Share the app link.
			goKakaotalk();
		}

	}

	/**
	 * Opens the system share chooser with a plain-text message followed by the app's store page
	 * address.
	 */
	private void goKakaotalk() {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
			sendIntent.putExtra(Intent.EXTRA_TEXT, SRUStr.get(SRUStr.ID_MSG39) + "\nhttps://play.google.com/store/apps/details?id=com.jaldalor.simcalru");
			sendIntent.setType("text/plain");
			getContext().startActivity(Intent.createChooser(sendIntent, "share"));
	}

	private void goMarketForGrade() {
		BRUtil.goMarket(true, "com.jaldalor.simcalru", getContext());
	}

	/**
	 * Creates the backup popup, the busy overlay and the search result list on first use only,
	 * then shows the popup in backup or restore mode. The overlay is added to the activity's
	 * content, so it covers the whole window rather than just this panel.
	 */
	private void showBackupPopup(int type) {
		if(m_popupBackup == null){
			m_popupBackup = new BackupPopup(getContext(), this);

			m_doing = new BRDoing(getContext());

			// Android refuses to add a view that already has a parent, so any parent is detached
			// first.
			if ((m_doing.getParent()) != null) {
				((ViewGroup) m_doing.getParent()).removeView(m_doing);
				m_doing.setFocusable(false);
				if(App.getInstance() != null){
					if(App.getMainActivity() != null){
						App.getMainActivity().removeContentView(m_doing);
					}
				}
			}
			App.getMainActivity().addContentView(m_doing, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			m_doing.setFocusable(true);
			// bringToFront keeps the overlay above content that was added earlier.
			m_doing.bringToFront();

			m_arrSearchData = new ArrayList<ListInfo>();
		}

		m_popupBackup.show(type);
	}

	@Override
	public void onBtnClick(View v) {
		// Uses the same step-back rule as isPossibleBackKey, but without checking the busy
		// overlay.
		if (v.equals(m_btnBack)) {
			if (m_layoutSub.getVisibility() == VISIBLE) {
				setSubLayout(-1);
			} else {
				m_listener.onCloseSettings();
			}
		}
	}

	@Override
	public void onSwitchChanged(BRSwitch _switch, boolean _onOff) {
		// Turning the switch on opens the password screen in new-set mode and enables the modify
		// button; the flag is not stored here in that case. Turning it off clears the saved
		// password, disables the modify button and stores false at once.
		if (_onOff == true) {
			m_listener.onShowPasswordFromSettings(PasswordView.TYPE_NEW_SET);

			m_btnModiPW.setEnable(true);
		}else{
			SRUDataCtrl.getInstance().savePassword("");
			m_btnModiPW.setEnable(false);
		}

		if(_onOff == false) {
			SRUDataCtrl.getPFC(getContext()).setBoolean("KEY_SWIDTH_PW", _onOff);
			SRUDataCtrl.getPFC(getContext()).commit();
		}
	}

	/**
	 * Shows the search results as a single-choice list. The popup and list are built once, and
	 * later calls reuse them with the current m_arrSearchData. The data is sorted before the list
	 * size is set and refreshed, so rows and data indexes agree.
	 */
	private void showSearchPopup() {
		if(m_popupSearch == null){
			m_popupSearch = new BRPopup(getContext(), 3);
			m_popupSearch.setTextTitle(SRUStr.ID_SEARCHRESULT);

			BRLinear layout = new BRLinear(getContext(), BRLinear.VERTICAL);
			layout.setLayoutParams(new FrameParam(FrameParam.MATCH_PARENT, FrameParam.WRAP_CONTENT));
			m_listSearch = new BRListView(getContext(), this);
			layout.addView(m_listSearch, new LinearParam(LinearParam.MATCH_PARENT, LinearParam.WRAP_CONTENT));

			m_popupSearch.setCustomView(layout);
		}

		// More than four results get the fixed search popup height so the list scrolls; four or
		// fewer use the other height value.
		if(m_arrSearchData.size() > 4){
			m_popupSearch.setSize(SRUSize.SearchPopupWidth, SRUSize.SearchPopupHeight);
		}else{
			m_popupSearch.setSize(SRUSize.SearchPopupWidth, -2);
		}
		m_popupSearch.show();

		// AscSearchCompare orders by text in reverse, so "b.gyo" is listed before "a.gyo".
		Collections.sort(m_arrSearchData, new AscSearchCompare());
		m_listSearch.setSize(m_arrSearchData.size());
		m_listSearch.notifyDataSetChanged();

		// The listener is replaced on every show. Its first button takes the selected file to a
		// second confirmation and then to the import. With nothing selected, a toast asks for a
		// choice.
		m_popupSearch.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {

			@Override
			public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
				if(_idReturn == 0){
					int index = -1;
					// Takes the first selected entry; the radio handlers in getView leave at most
					// one selected.
					for(int i=0 ; i<m_arrSearchData.size() ; i++){
						if(m_arrSearchData.get(i).select == true){
							index = i;
							break;
						}
					}

					if(index < 0){
						BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG29));
						return true;
					}

					final String url = m_arrSearchData.get(index).text;

					final BRPopup popup = new BRPopup(getContext(), 3);
					popup.setText(SRUStr.get(SRUStr.ID_MSG31));
					popup.show();
					popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {

						@Override
						public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
							if (_idReturn == 0) {
								// The overlay stays up until the import task reports back in
								// ended.
								m_doing.show("Processing");
								SRUDataCtrl.getInstance().importBackupData(url, new SRUDataCtrl.OnDataTaskListener() {

									@Override
									public void ended(Object obj) {
										m_doing.hide();

										final BRPopup popup = new BRPopup(getContext(), SRUStr.get(SRUStr.ID_MSG30));
										// Back is turned off on this popup, so it can only be left
										// by a button, and every button restarts the app.
										popup.setUseBackEvent(false);
										popup.show();
										popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {
											@Override
											public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
												App.getMainActivity().restartApp();
												return true;
											}
										});
									}
								});
							}
							return true;
						}
					});
					return true;
				}
				return true;
			}
		});
	}

	/**
	 * Imports a file picked in the file browser after confirmation. The test only looks for ".gyo"
	 * anywhere in the name, so both "data.gyo" and "data.gyo.bak" pass, while any other file gets
	 * a toast.
	 */
	private void selectExplore(final File file){
		int index = file.getName().indexOf(".gyo");
		if(index >= 0){
			final BRPopup popup = new BRPopup(getContext(), 3);
			popup.setText(SRUStr.get(SRUStr.ID_MSG31));
			popup.show();
			popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {
				@Override
				public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
					if (_idReturn == 0) {
						SRUDataCtrl.getInstance().importBackupData(file.getAbsolutePath(), new SRUDataCtrl.OnDataTaskListener() {
							@Override
							public void ended(Object obj) {
								m_doing.hide();

								final BRPopup popup = new BRPopup(getContext(), SRUStr.get(SRUStr.ID_MSG30));
								// Unlike the search path, this popup keeps its back handling; its
								// button still restarts the app.
								popup.show();
								popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {
									@Override
									public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
										App.getMainActivity().restartApp();
										return true;
									}
								});
							}
						});
					}
					return true;
				}
			});
		}else{
			BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG32));
		}
	}

	/**
	 * Builds the file browser popup on first use: a path label, an up row and the folder list,
	 * stacked vertically. Each call then resets to the external storage root and lists it before
	 * showing the popup.
	 */
	private void showExplorePopup() {
		if(m_popupExplore == null){
			m_arrExFile = new ArrayList<File>();

			m_popupExplore = new BRPopup(getContext(), 3);
			m_popupExplore.setSize(SRUSize.ExplorePopupWidth, SRUSize.ExplorePopupHeight);
			m_popupExplore.setTextTitle(SRUStr.ID_DIRECT);

			BRLinear layout = new BRLinear(getContext(), BRLinear.VERTICAL);
			layout.setLayoutParams(new FrameParam(FrameParam.MATCH_PARENT, FrameParam.WRAP_CONTENT));

			m_labelPath = CreateUtil.createLabel(getContext(), Gravity.LEFT | Gravity.CENTER_VERTICAL, 16, 0xFF666666, Gravity.NO_GRAVITY);
			m_labelPath.setBackgroundResource(R.drawable.row_bg);
			m_labelPath.setPadding(SRUSize.padding10, 0, 0, 0);
			m_btnExploreUp = new ExCellLayout(getContext());
			m_btnExploreUp.img.setBackgroundResource(R.drawable.exp_arrow);
			m_btnExploreUp.label.setText("....");

			m_btnExploreUp.btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The up row does nothing at the root, so it cannot climb above external
					// storage.
					if(!m_curpath.equals(m_rootpath)){
						exploreFolder(new File(getTopPath(m_curpath)));
					}
				}
			});

			m_listExplore = new BRListView(getContext(), new BRListView.onListGetViewListener() {
				@Override
				public View getView(BRListView listView, int position, View convertView, ViewGroup parent) {
					// Cells are recycled through convertView. The icon and text are set for every
					// position, and rows past the end of the list are blanked, so a reused cell
					// never keeps another file's content.
					ExCellLayout cell;
					if (convertView == null) {
						cell = new ExCellLayout(getContext());
					} else {
						cell = (ExCellLayout) convertView;
					}

					if(m_arrExFile == null || position >= m_arrExFile.size()){
						cell.img.setBackgroundColor(Color.TRANSPARENT);
						cell.label.setText("");
					}else{
						final File file = m_arrExFile.get(position);

						if (file.isDirectory()) {
							cell.img.setBackgroundResource(R.drawable.img_folder);

						} else {
							cell.img.setBackgroundResource(R.drawable.img_file);
						}

						cell.label.setText(file.getName());
						// The click handler reads the file from this tag rather than from a
						// captured variable, so it follows whatever path the cell was last bound
						// to.
						cell.btn.setTag(file.getAbsolutePath());
						cell.btn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (v.getTag() != null && (v.getTag() instanceof String)) {
									final File file = new File((String) v.getTag());
									if (file.isDirectory()) {
										exploreFolder(file);
									} else {
										selectExplore(file);
									}
								}
							}
						});
					}

					return cell;
				}
			});

			layout.addView(m_labelPath, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.ExploreCellHeight));
			layout.addView(m_btnExploreUp, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.ExploreCellHeight));
			layout.addView(m_listExplore, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));

			m_popupExplore.setCustomView(layout);
		}

		// Root and current path are reset on every show, so the browser opens at external storage
		// each time.
		m_rootpath = Environment.getExternalStorageDirectory().getAbsolutePath();

		m_curpath = m_rootpath;
		exploreFolder(new File(m_rootpath));

		m_popupExplore.show();
	}

	/**
	 * Returns the parent of a path by cutting at the last '/' before the final character; starting
	 * at length minus 2 ignores a trailing slash. For example, "/storage/emulated/0/Download"
	 * gives "/storage/emulated/0", and "/storage/emulated/0/" gives "/storage/emulated". A path
	 * whose only slash leads gives an empty string, and one with no slash gives null.
	 */
	private String getTopPath(String path){
		String top = null;

		for(int i=path.length() -2; i>=0 ; i--){
			if(path.charAt(i) == '/'){
				top = path.substring(0, i);
				break;
			}
		}

		return top;
	}

	/**
	 * Lists a folder into m_arrExFile and refreshes the browser. The name sort runs first and the
	 * folder sort second, and Collections.sort is stable, so folders come first and each group
	 * keeps name order. Names compare with String.compareTo, so uppercase sorts before lowercase:
	 * folders A and C plus files b.txt and a.gyo end up as A, C, a.gyo, b.txt.
	 */
	private void exploreFolder(File folder){
		m_curpath = folder.getAbsolutePath();
		m_labelPath.setText(m_curpath);

		File[] arrExFile = folder.listFiles();
		// listFiles() returns null for folders that cannot be read
		if (m_arrExFile == null || arrExFile == null) {
			m_listExplore.setSize(0);
		} else {
			// The same list object is cleared and refilled, because the cell factory reads from
			// this field.
			m_arrExFile.clear();
			for (int i = 0; i < arrExFile.length; i++)
				m_arrExFile.add(arrExFile[i]);

			Collections.sort(m_arrExFile, new AscCompare());
			Collections.sort(m_arrExFile, new FolderCompare());

			m_listExplore.setSize(m_arrExFile.size());
		}

		m_listExplore.notifyDataSetChanged();
	}

	@Override
	public void onBackupSelected(int nIndex) {
		// Storage counts as available on API 22 and below, where permissions are granted at
		// install, or when the write permission is held now. goT copies the result into a final so
		// the export callback can read it.
		boolean go = false;
		if (Build.VERSION.SDK_INT <= 22) {
			go = true;
		} else if(getContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
			go = true;
		}

		final boolean goT = go;
		switch (nIndex){
			case BackupPopup.BTN_ID_EMAIL_B:
				// Export runs with the overlay shown, and the callback hides it at the end
				// whatever the outcome.
				m_doing.show("Processing");
				SRUDataCtrl.getInstance().exportBackupData(null, new SRUDataCtrl.OnDataTaskListener() {

					@Override
					public void ended(Object obj) {
						// Without the permission the export still runs, but nothing is shared and
						// a toast is shown instead. A failed export shares nothing either.
						if(obj == null){
							BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG27));
						}else if(goT){
							Intent i = new Intent(Intent.ACTION_SEND);
							i.setType("plain/text");
							Uri uri;
							if (Build.VERSION.SDK_INT >= 24) {
								File f = new File((String) obj);
								uri = FileProvider.getUriForFile(getContext(), "com.jaldalor.simcalru.fileprovider", f);
								i.putExtra(Intent.EXTRA_STREAM, uri);
							} else {
								i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + obj));
							}
							i.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
							App.getMainActivity().startActivity(Intent.createChooser(i, "E-mail"));
						}else{
							BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG43));
						}
						m_doing.hide();
					}
				});
				break;

			case BackupPopup.BTN_ID_MEMORY_B:

				// Writes the backup to storage and shows its path after the MSG26 text in a popup,
				// or a toast when the export returns null.
				m_doing.show("Processing");
				SRUDataCtrl.getInstance().exportBackupData(null, new SRUDataCtrl.OnDataTaskListener() {

					@Override
					public void ended(Object obj) {
						m_doing.hide();

						if(obj == null){
							BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG27));
						}else{
							String text = SRUStr.get(SRUStr.ID_MSG26) + obj;
							BRPopup popup = new BRPopup(getContext(), 2);
							popup.show(text);
						}
					}
				});
				break;

			case BackupPopup.BTN_ID_SEARCH_R: // Search
				// Results from an earlier search are cleared first. find then adds each hit at the
				// front, and showSearchPopup re-sorts the list before display.
				m_arrSearchData.clear();
				m_doing.show("doing");
				SRUDataCtrl.getInstance().searchFile(new SRUDataCtrl.OnSearchTaskListener() {

					@Override
					public void ended(Object obj) {
						m_doing.hide();
						if (m_arrSearchData.size() <= 0) {
							BRPopup.showToast(getContext(), SRUStr.ID_EMPTY_KEYWORD);
						} else {
							showSearchPopup();
						}
					}

					@Override
					public void searching(String foldername) {
						// Folder names are passed through mActionHandler, so the overlay text is
						// changed on the thread that created this view, whatever thread calls
						// searching.
						Message msg = new Message();
						msg.obj = foldername;
						mActionHandler.sendMessage(msg);
					}

					@Override
					public void find(String filePath) {
						m_arrSearchData.add(0, new ListInfo(filePath));
					}
				});
				break;
			case BackupPopup.BTN_ID_MEMORY_R: // Explore
				showExplorePopup();
				break;
		}
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds this view. Each message carries a folder name string for the overlay.
	 */
	public Handler mActionHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			m_doing.changeText((String) msg.obj);
		}
	};

	/**
	 * Orders files by name with String.compareTo, which is case-sensitive and compares character
	 * codes.
	 */
	static class AscCompare implements Comparator<File>{

		@Override
		public int compare(File arg0, File arg1) {
			return arg0.getName().compareTo(arg1.getName());
		}
	}

	/**
	 * Puts folders before files and treats two of the same kind as equal. Used after a stable name
	 * sort, it therefore keeps name order within each group.
	 */
	static class FolderCompare implements Comparator<File>{

		@Override
		public int compare(File arg0, File arg1) {
			if(arg0.isDirectory() == false && arg1.isDirectory() == true)
				return 1;
			else if(arg0.isDirectory() == true && arg1.isDirectory() == false)
				return -1;
			return 0;
		}
	}

	/**
	 * Orders entries by text from highest to lowest, because arg1 is compared with arg0.
	 */
	static class AscSearchCompare implements Comparator<ListInfo>{

		@Override
		public int compare(ListInfo arg0, ListInfo arg1) {
			return arg1.text.compareTo(arg0.text);
		}
	}

	/**
	 * Cell factory for the search result list only; for any other list it returns null. Each
	 * cell's button and label carry the position as their view id. Tapping either one clears every
	 * select flag, sets that entry's flag and refreshes, so at most one result is selected.
	 */
	@Override
	public View getView(BRListView listView, int position, View convertView, ViewGroup parent) {
		ListLayout cell = null;

		if(listView.equals(m_listSearch)){
			if (convertView == null) {
				cell = new ListLayout(getContext());
				cell.setBackgroundDrawable(DrawUtil.getRectBorder(0xFFF4F4F4, Color.LTGRAY, 1, 8));
			} else {
				cell = (ListLayout) convertView;
			}

			if(m_arrSearchData.get(position).select == true)
				cell.check.setBackImageForBug(R.drawable.radio_on);
			else
				cell.check.setBackImageForBug(R.drawable.radio_off);
			// The id is set on every bind because a recycled cell may now stand for a different
			// position.
			cell.check.setId(position);
			cell.check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for(int i=0 ; i<m_arrSearchData.size() ; i++){
						m_arrSearchData.get(i).select = false;
					}
					m_arrSearchData.get(v.getId()).select = true;
					m_listSearch.notifyDataSetChanged();
				}
			});

			cell.label.setId(position);
			cell.label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for(int i=0 ; i<m_arrSearchData.size() ; i++){
						m_arrSearchData.get(i).select = false;
					}
					m_arrSearchData.get(v.getId()).select = true;
					m_listSearch.notifyDataSetChanged();
				}
			});
			cell.label.setText(m_arrSearchData.get(position).text);
		}

		return cell;
	}

	@Override
	public void onSaveAddKind(int type) {
		// Forwards the saved category type to the main window.
		App.getMainActivity().getMainWindow().onSaveAddKind(type);
	}

	@Override
	public void onTabbarChanged(BRTabbar tabbar, int index) {
		// Commits pending preference changes and reapplies the tab option.
		SRUDataCtrl.getPFC(getContext()).commit();

		setTabOption();
	}

	/**
	 * Handles every check button. Theme, pager, font size and language are stored only after the
	 * confirmation popup's first button, followed by an app restart. Calendar display and start
	 * week are stored and applied at once, update their subtitle and set m_isRefresh. In each case
	 * the boxes switch to the new choice before any popup appears.
	 */
	@Override
	public void onCheck(BRCheckButton _checkButton, boolean _isCheck) {
		final int pager;

		// Theme buttons have no view id, so they are matched by identity before any id test.
		if(_checkButton.equals(m_checkBlue) || _checkButton.equals(m_checkGray) ){// Theme Check button.
			if (_checkButton.equals(m_checkBlue)) {
				m_nSelTheme = SRUTheme.THEME_BLUE;
				m_checkGray.setCheck(false);
			} else if (_checkButton.equals(m_checkGray)) {
				m_nSelTheme = SRUTheme.THEME_GRAY;
				m_checkBlue.setCheck(false);
			}

			BRPopup popup = new BRPopup(getContext(), 3);
			popup.setText(SRUStr.get(SRUStr.ID_MSG36));
			popup.show();
			popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {

				@Override
				public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
					if (_idReturn == 0) {
						SRUDataCtrl.getPFC().setInt("THEME_COLOR", m_nSelTheme);
						SRUDataCtrl.getPFC().commit();

						App.getMainActivity().restartApp();
					}
					return true;
				}
			});
		}
		else if(_checkButton.getId() == ID_42 || _checkButton.getId() == ID_43){
			if (_checkButton.getId() == ID_42) {
				m_checkPager[0].setCheck(true);
				m_checkPager[1].setCheck(false);
			} else {
				m_checkPager[0].setCheck(false);
				m_checkPager[1].setCheck(true);
			}

			// Stores 0 for ID_42 or 1 for ID_43, read back by setSubLayout under "KEY_PAGER_ID".
			pager = _checkButton.getId() - ID_42;

			BRPopup popup = new BRPopup(getContext(), 3);
			popup.setText(SRUStr.get(SRUStr.ID_MSG40) );
			popup.show();
			popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {

				@Override
				public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
					if (_idReturn == 0) {
						SRUDataCtrl.getPFC().setInt("KEY_PAGER_ID", pager);
						SRUDataCtrl.getPFC().commit();

						App.getMainActivity().restartApp();
					}
					return true;
				}
			});
		}
		else if(_checkButton.getId() >= ID_44 && _checkButton.getId() <= ID_48){ //setting font
			// Example: tapping the third size, id 46, gives size 2, which is also the default when
			// nothing is stored.
			final int size = _checkButton.getId() - ID_44;
			m_checkFont[0].setCheck(false);
			m_checkFont[1].setCheck(false);
			m_checkFont[2].setCheck(false);
			m_checkFont[3].setCheck(false);
			m_checkFont[4].setCheck(false);
			m_checkFont[size].setCheck(true);

			BRPopup popup = new BRPopup(getContext(), 3);
			popup.setText(SRUStr.get(SRUStr.ID_MSG41));
			popup.show();
			popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {

				@Override
				public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
					if (_idReturn == 0) {
						SRUDataCtrl.getPFC().setInt("KEY_FONT_SIZE", size);
						SRUDataCtrl.getPFC().commit();
						App.getMainActivity().restartApp();
					}
					return true;
				}
			});
		}
		else if(_checkButton.getId() >= ID_50 && _checkButton.getId() <= ID_51){
			//set calendar special
			m_isRefresh = true;

			if(_checkButton.getId()==ID_50){
				m_checkSpecial[0].setCheck(true);
				m_checkSpecial[1].setCheck(false);
				SRUHeader.gShowCalSpecial = 0;
				m_labelSubTitle[5].setText(SRUStr.ID_DISPLAY);
			}
			else{
				m_checkSpecial[0].setCheck(false);
				m_checkSpecial[1].setCheck(true);
				SRUHeader.gShowCalSpecial = 1;
				m_labelSubTitle[5].setText(SRUStr.ID_NODISPLAY);
			}

			SRUDataCtrl.getPFC(getContext()).setInt("KEY_VIEW_SPECIAL",SRUHeader.gShowCalSpecial);
			SRUDataCtrl.getPFC(getContext()).commit();
		}
		else if(_checkButton.getId() >= ID_52 && _checkButton.getId() <= ID_53){
			//set start week
			m_isRefresh = true;

			if(_checkButton.getId() == ID_52){
				m_checkStartWeek[0].setCheck(true);
				m_checkStartWeek[1].setCheck(false);
				SRUHeader.gStartWeek = 0;
				m_labelSubTitle[6].setText(SRUStr.ID_WEEK_SUN);

			}
			else{
				m_checkStartWeek[0].setCheck(false);
				m_checkStartWeek[1].setCheck(true);
				SRUHeader.gStartWeek = 1;
				m_labelSubTitle[6].setText(SRUStr.ID_WEEK_MON);
			}

			SRUDataCtrl.getPFC(getContext()).setInt("KEY_START_WEEK",SRUHeader.gStartWeek);
			SRUDataCtrl.getPFC(getContext()).commit();
		}
		else if(_checkButton.getId() >= ID_54 && _checkButton.getId() <= ID_55){
			// The refresh flag is set when the box is tapped, before the popup answer is known.
			m_isRefresh = true;
			final int id = _checkButton.getId();
			if(id == ID_54){
				m_checkLanguage[0].setCheck(true);
				m_checkLanguage[1].setCheck(false);
			}
			else{
				m_checkLanguage[0].setCheck(false);
				m_checkLanguage[1].setCheck(true);
			}
			BRPopup popup = new BRPopup(getContext(), 3);
			popup.setText(SRUStr.get(SRUStr.ID_MSG25));
			popup.show();
			popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {

				@Override
				public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
					if (_idReturn == 0) {
						// The choice goes into App.gIndexLanguage before saving, so the stored
						// value matches the runtime global.
						if(id == ID_54)
							App.gIndexLanguage = App.ENG;
						else
							App.gIndexLanguage = App.KOR;
						SRUDataCtrl.getPFC(getContext() ).setInt("KEY_LANGUAGE", App.gIndexLanguage);
						SRUDataCtrl.getPFC(getContext()).commit();
						App.getMainActivity().restartApp();
					}
					return true;
				}
			});
		}
	}

	/**
	 * Re-runs the permission check only while the backup sub list is open; at any other time the
	 * call does nothing.
	 */
	public void checkPrePermission() {
		if(m_curMenuID == ID_13){
			checkPermission();
		}
	}

	/**
	 * Returns true when writing to storage is allowed. On API 23 and above without the permission,
	 * it shows an explanation popup when the system says a rationale should be shown, and
	 * otherwise asks the system directly. The popup's first button opens this app's system
	 * settings page; the other returns to the main list.
	 */
	private boolean checkPermission() {
		try {
			boolean go = true;
			if (Build.VERSION.SDK_INT > 22) {
				if(getContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
					go = false;
					if(App.getMainActivity().shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
						// The field is cleared after a button press, so repeated calls while a
						// popup is open do not stack a second one.
						if(m_popupPermission == null){
							m_popupPermission = new BRPopup(getContext(), 3, SRUStr.get(SRUStr.ID_MSG42), new BRPopup.OnPopupBtnListener() {
								@Override
								public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
									if (_idReturn == 0) {
										Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
										in.setData(Uri.parse("package:com.jaldalor.simcalru"));
										getContext().startActivity(in);
									} else {
										setSubLayout(-1);
									}
									m_popupPermission = null;
									return true;
								}
							});
							m_popupPermission.setUseBackEvent(false);
							m_popupPermission.show();
						}
					}else {
						// The answer arrives through the activity's permission result callback,
						// tagged with this request code.
						App.getMainActivity().requestPermissions(new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 33232);
					}
				}
			}
			return go;
		} catch (NullPointerException ne) {
			ne.printStackTrace();
			BRPopup.showToast(getContext(), SRUStr.get(SRUStr.ID_MSG43));
		}
		return false;
	}

	/**
	 * Leaves the backup sub list for the main list.
	 */
	public void cancelPermission() {
		setSubLayout(-1);
	}
}
