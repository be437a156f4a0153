/*
 * Serves as the root screen of the calendar app. initControl builds a vertical base holding a
 * hidden top menu, the calendar, the month-move bar and an ad banner. It then stacks full-screen
 * overlays in the frame: kind popup, search, registration, left menu, settings, date picker and
 * password. The class implements each child's listener and routes events between the children. A
 * CustomTask loads all month data behind a progress indicator and then sets m_isInit. The same
 * m_task slot gates saves, so a save request is dropped while any task is running.
 * isPossibleBackKey closes the first visible overlay in a fixed order.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.talbetec.BRClass.calutil.DateForm;
import com.talbetec.BRClass.common.App;
import com.talbetec.BRClass.control.BRPopup;
import com.talbetec.BRClass.layout.BRFrame;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.FrameParam;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.BRLog;
import com.talbetec.BRClass.util.CustomTask;
import com.talbetec.app.common.SRUDataCtrl;
import com.talbetec.app.common.SRUHeader;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.talbetec.app.common.SRUTheme;
import com.talbetec.app.format.DailyData;
import com.talbetec.app.format.RegistData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainWindow extends BRFrame
                        implements CalendarView.CalendarViewListener,
        TopMenuView.OnTopMenuListener,
        LeftMenuView.LeftMenuListener,
        RegistView.OnRegistListener,
        SelectKindPopup.OnSelectKindListener,
        AddKindPopup.OnAddKindListener,
        SettingsView.OnSettingsListListener,
        PasswordView.OnPasswordSelectListener,
        DailyPopup.OnDailyListener,
        MoveCalView.OnMoveCalListener,
        SelectCalView.SelCalViewListener,
        SearchView.OnSearchListener
{
    private BRLinear m_layoutMain;
    private BRLinear m_layoutBase;
    private CalendarView m_vCalendar;
    private LeftMenuView m_vLeftMenu;
    private TopMenuView m_topMenu;
    /**
     * Change codes passed to storeDailyData as typeModify, and used by the save path to choose
     * insert, delete or modify.
     */
    public static int ID_NEW      = 1052;
    public static int ID_MODIFY   = 1053;
    public static int ID_DELETE   = 1054;
    public static int ID_ETC      = 1059;
    private SelectKindPopup m_popupKind;
    private AddKindPopup m_popupAddKind;
    private RegistView m_vRegist;
    private SettingsView m_vSettings;
    private SearchView m_vSearch;
    private PasswordView m_vPassword;
    private BottomView m_vBottom;
    /**
     * Single background job slot. It is non-null while the initial load or a save runs, and each
     * ended() callback sets it back to null.
     */
    private CustomTask m_task;
    private View m_AdView;
    private SelectCalView m_vSelectCal;
    private MoveCalView   m_vCalMove;
    /**
     * Stays false until the initial month load finishes. onResume refreshes the calendar only
     * after that.
     */
    private Boolean m_isInit = false;

    public MainWindow(Context context) {
        super(context);
    }

    public void initControl()
    {
        int gAdHeight;
        // Reads the saved theme (THEME_BLUE when unset) into the global before any child view is
        // constructed.
        SRUTheme.gTheme	= SRUDataCtrl.getPFC(getContext()).getInt("THEME_COLOR", SRUTheme.THEME_BLUE);

        setBackgroundColor(Color.WHITE);

        gAdHeight = 0;

        // 기본 화면
        m_layoutBase = new BRLinear(getContext(), LinearLayout.VERTICAL);
        addView(m_layoutBase, new FrameParam(0, 0, gAdHeight, 0, FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));

        m_layoutMain = new BRLinear(getContext(), LinearLayout.VERTICAL);
        m_layoutMain.setBackgroundColor(0xFFE0E0E0);
        // Height 0 with weight 1 makes m_layoutMain take all of the base layout's height.
        m_layoutBase.addView(m_layoutMain, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));

        // 달력 (Daily 포함)
        m_vCalendar = new CalendarView(getContext(), this);

        // 메뉴
        m_topMenu = new TopMenuView(getContext(), this);
        m_topMenu.setVisibility(View.GONE);
        m_layoutMain.addView(m_topMenu, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.TopHeight));

        // The calendar's weight of 1 gives it whatever height is left after the top menu, the move
        // bar and the ad banner.
        m_layoutMain.addView(m_vCalendar, new LinearParam(LinearParam.MATCH_PARENT, 0, 1));

        // 달력 이동
        m_vCalMove = new MoveCalView(getContext(), this);
        m_layoutMain.addView(m_vCalMove, new LinearParam(LinearParam.MATCH_PARENT, SRUSize.CalMoveHeight));
        {
            // 아래선
            View line = new View(getContext());
            line.setBackgroundColor(0xFF378523);
        }

        // DailyData 등록 팝업창
        m_popupKind = new SelectKindPopup (getContext(), this);
        // Views added to this frame after m_layoutBase are drawn above it, and later additions
        // cover earlier ones. The password view is added last, so it covers everything.
        addView(m_popupKind, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));

        // 검색
        m_vSearch = new SearchView (getContext(), this);
        addView(m_vSearch, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
        m_vSearch.setVisibility(View.GONE);

        // 등록 창
        m_vRegist = new RegistView(getContext(), this);
        addView(m_vRegist, new FrameParam(0, 0, 0, 0, FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
        m_vRegist.setVisibility(View.GONE);

        // 왼쪽 메뉴
        m_vLeftMenu = new LeftMenuView(getContext(), this);
        addView(m_vLeftMenu, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
        m_vLeftMenu.setVisibility(View.GONE);

        m_vSettings = new SettingsView(getContext(), this);
        addView(m_vSettings, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
        m_vSettings.setVisibility(View.GONE);

        // The add-kind popup is not added to this frame here. It is only reached through its own
        // show() calls.
        m_popupAddKind = new AddKindPopup(getContext(), this);

        // 달력
        m_vSelectCal = new SelectCalView (getContext(),this);
        addView(m_vSelectCal, new FrameParam(FrameParam.MATCH_PARENT, FrameParam.MATCH_PARENT));
        m_vSelectCal.setVisibility(View.GONE);

        // 광고
        initAdView();

        // 암호
        m_vPassword = new PasswordView(getContext(),this);
        addView(m_vPassword, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        m_vPassword.setVisibility(View.GONE);


        SRUHeader.gIsInit = true;

        // doing() loads every month's data. ended() cancels and clears m_task, so saveDailyData
        // can later create its own task, and it hides the progress indicator and marks
        // initialization done.
        m_task = new CustomTask(new CustomTask.OnCustomTaskListener() {

            @Override
            public void ended(Object obj) {
                m_task.cancel(true);
                m_task = null;
                App.getMainActivity().hideProgress();
                m_isInit = true;
            }

            @Override
            public Object doing(Object... values) {
                SRUDataCtrl.getInstance().loadAllMonthData();
                return null;
            }
        });
        App.getMainActivity().showProgress();
        m_task.start();

        // 패스워드 설정되어 있다면
        if(SRUDataCtrl.getPFC(getContext()).getBoolean("KEY_SWIDTH_PW",false) &&
                SRUDataCtrl.getInstance().getPassword().length() > 3){
            m_vPassword.show(PasswordView.TYPE_CHECK);
        }
        // 초기화 수행
        else{
            checkInit();
        }
    }

    private void initAdView(){

        // 타이틀 광고
        m_AdView = new AdView(getContext());

        // Set the adSize and adUnitId for the AdView.
        ((AdView)m_AdView).setAdSize(AdSize.BANNER);
        ((AdView)m_AdView).setAdUnitId("YOUR_AD_UNIT_ID");

        LinearParam param = new LinearParam(LinearParam.MATCH_PARENT, LinearParam.WRAP_CONTENT);
        m_layoutMain.addView(m_AdView, param);

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder()
                                           .addTestDevice("YOUR_TEST_DEVICE_ID")
                                           .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                                           .build();
        ((AdView)m_AdView).loadAd(adRequest);

    }

    private void checkInit(){
    }

    public void onPause(){
    }

    /**
     * m_AdView is assigned in initControl, so that method must have run before this one.
     */
    public void onDestroy(){
        ((AdView)m_AdView).destroy();
    }

    public void onResume(){

        // While settings is open, returning to the app re-checks the permission that settings
        // asked for.
        if(m_vSettings != null && m_vSettings.getVisibility() == View.VISIBLE){
            m_vSettings.checkPrePermission();
        }

        if(m_isInit){
            refresh(false);
        }
    }

    public void cancelPermission(){
        m_vSettings.cancelPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        BRLog.e("onActivityResult : "+ requestCode +" : "+ resultCode +" : "+ data);
    }


    /**
     * Handles only the first visible view per press, in this order: left menu, kind popup, date
     * picker, settings, registration, search, calendar. It returns true only when nothing consumed
     * the key and the calendar also declines it, and false means the press was handled.
     */
    public boolean isPossibleBackKey(){
        // 왼쪽 메뉴 닫기
        if(m_vLeftMenu != null && m_vLeftMenu.isShow()){
            m_vLeftMenu.hide();
        }
        else if(m_popupKind != null && m_popupKind.getVisibility() == View.VISIBLE){
            m_popupKind.hide();
        }
        else if(m_vSelectCal != null && m_vSelectCal.getVisibility() == View.VISIBLE){
            m_vSelectCal.hide();
            // Clearing the id to -1 drops the picker's purpose marker, so a later pick is not
            // routed to search.
            m_vSelectCal.setId(-1);
        }
        else if(m_vSettings != null && m_vSettings.getVisibility() == View.VISIBLE){
            m_vSettings.isPossibleBackKey();
        }
        else if(m_vRegist != null && m_vRegist.getVisibility() == View.VISIBLE){
            if(m_vRegist.isModify()){
                // For unsaved changes, button 0 saves through onBtnClick(ID_REGIST) and any other button
                // discards.
                new BRPopup(getContext(), 3, SRUStr.get(SRUStr.ID_MSG37), new BRPopup.OnPopupBtnListener() {
                    @Override
                    public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {

                        if(_idReturn == 0){
                            m_vRegist.onBtnClick(RegistView.ID_REGIST);
                        }
                        else{
                            m_vRegist.pressBackKey();
                        }

                        return true;
                    }	
                }).setTextButton(SRUStr.ID_SAVE, SRUStr.ID_CANCEL).show();
            }
            else{
                m_vRegist.pressBackKey();
            }
        }
        else if(m_vSearch != null && m_vSearch.getVisibility() == View.VISIBLE){
            m_vSearch.isPossibleBackKey();
        }
        else if(!m_vCalendar.isPossibleBackKey()){
            return true;
        }

        return false;
    }
    private void clearView(){
        m_vCalendar.setVisibility(View.GONE);
    }

    /**
     * The calendar is always refreshed. The search results are refreshed only while search is on
     * screen.
     */
    private void refresh(boolean isModify) {
        m_vCalendar.refresh(isModify);

        if (m_vSearch != null && m_vSearch.getVisibility() == View.VISIBLE) {
            m_vSearch.refresh();
        }
    }
    private void showDailyView(boolean isVisible, DateForm date){
        if(isVisible && !m_vCalendar.isMoving()){
        }
    }

    @Override
    public void onCalendarSelected(CalendarView view, DateForm date){
    }

    @Override
    public void clickMonthBtn(int downID, int nowYear, int nowMonth) {

        // BTN_ID_MENU_CAL opens the left menu. BTN_ID_REGIST_CAL opens registration, prefilled with the selected day
        // when there is one.
        if(downID == CalendarView.BTN_ID_MENU_CAL){
            m_vLeftMenu.show();
        } else if(downID == CalendarView.BTN_ID_REGIST_CAL){
            if(m_vCalendar.getSelectDay() != null){
                m_vRegist.show(m_vCalendar.getSelectDay());
            } else {
                m_vRegist.show();
            }
        }
    }

    // 메인메뉴 (등록, 왼쪽)
    public void onClickMenuForTop(TopMenuView view, int id){
        // Same routing as clickMonthBtn, but triggered from the top menu buttons.
        if(TopMenuView.BTN_ID_MENU == id) {
            m_vLeftMenu.show();
        } else if(TopMenuView.BTN_ID_REGIST == id){
            if(m_vCalendar.getSelectDay() != null){
                m_vRegist.show(m_vCalendar.getSelectDay());
            } else {
                m_vRegist.show();
            }
        } else if(TopMenuView.BTN_ID_CANCEL == id){
            showDailyView(false, null);
        }
    }
    // 왼쪽메뉴 터치
    public void clickBackMenu(){
        m_vLeftMenu.hide();
    }
    /**
     * The menu is hidden first, so it slides away while the chosen screen opens. Ids other than
     * search and settings are ignored.
     */
    public void selectLeftMenu(int _id){
        switch(_id){
            case LeftMenuView.ID_MENU_SEARCH:
                m_vLeftMenu.hide();
                m_vSearch.show();
                break;
            case LeftMenuView.ID_MENU_SETTING:
                m_vLeftMenu.hide();
                m_vSettings.show();
                break;
        }
    }


    // 입력창 결과
    public void onCloseRegist(boolean isOK, RegistData data, boolean isNew, DateForm dateOrigin){

        // The registration view closes in every case. Data is saved only when isOK is true, and
        // isNew selects ID_NEW or otherwise ID_MODIFY.
        m_vRegist.hide();

        if(isOK){
            saveDailyData(data, isNew ? ID_NEW : ID_MODIFY, dateOrigin);
        }

    }

    private void saveDailyData(RegistData data, int typeModify, DateForm dateOrigin ){
        // When a task is already running, this save request is dropped without notice.
        if(m_task == null){
            m_task = new CustomTask(new CustomTask.OnCustomTaskListener() {

                @Override
                public void ended(Object obj) {
                    m_task.cancel(true);
                    m_task = null;
                    App.getMainActivity().hideProgress();
                    // refresh(true) redraws the calendar, and the search list if it is visible,
                    // with the stored change.
                    refresh(true);
                }

                @Override
                public Object doing(Object... values) {
                    return storeDailyData(data, typeModify, dateOrigin);
                }
            });

            App.getMainActivity().showProgress();
            m_task.start();

        }
    }

    /**
     * Stores one change of an entry: ID_NEW, ID_DELETE or ID_MODIFY, where a changed date moves
     * the entry to its new day. MainWindow runs it in its task; the widget's daily screen calls it
     * too.
     */
    public static String storeDailyData(RegistData data, int typeModify, DateForm dateOrigin) {
        if(typeModify == ID_NEW){
            // Loads the list for the day named by the entry's own date. The new entry gets a fresh
            // unique id and is inserted at index 0, so the newest entry comes first.
            DailyData dData = SRUDataCtrl.getInstance().loadDailyData(data);
            data.registID = SRUDataCtrl.getInstance().getUniqueID();
            dData.arrData.add(0, data);

            SRUDataCtrl.getInstance().saveDailyData(dData, data.kind);

        } else if(typeModify == ID_DELETE){
            DailyData dData = SRUDataCtrl.getInstance().loadDailyData(data);

            // Only the first entry whose registID matches is removed. If no entry matches, nothing
            // is saved.
            for(int i = 0 ; i < dData.arrData.size() ; i++){
                if(dData.arrData.get(i).registID == data.registID){
                    dData.arrData.remove(i);
                    SRUDataCtrl.getInstance().saveDailyData(dData, data.kind);
                    break;
                }
            }
        } else if(typeModify == ID_MODIFY){

            // 날자가 값다면..
            if(dateOrigin.checkSame(data) == DateForm.Same){

                DailyData dData = SRUDataCtrl.getInstance().loadDailyData(data);

                for(int i = 0 ; i < dData.arrData.size() ; i++){
                    if(dData.arrData.get(i).registID == data.registID){
                        dData.arrData.set(i, data);
                        SRUDataCtrl.getInstance().saveDailyData(dData, data.kind);
                        break;
                    }
                }

            } else {

                // When the date changed, the entry is removed from the original day's list and
                // inserted at the front of the new day's list under a fresh unique id. Both lists
                // are then saved.
                DailyData dDataOrigin = SRUDataCtrl.getInstance().loadDailyData(dateOrigin);
                DailyData dData = SRUDataCtrl.getInstance().loadDailyData(data);

                // 이전것 삭제
                for(int i = 0 ; i < dDataOrigin.arrData.size() ; i++){
                    if(dDataOrigin.arrData.get(i).registID == data.registID){
                        dDataOrigin.arrData.remove(i);
                        break;
                    }
                }

                // 달이 다르므로...
                data.registID = SRUDataCtrl.getInstance().getUniqueID();
                dData.arrData.add(0, data);

                // 원본 저장
                SRUDataCtrl.getInstance().saveDailyData(dDataOrigin, "");

                // 수정 후 저장
                SRUDataCtrl.getInstance().saveDailyData(dData, data.kind);

            }
        }
        // The result is the entry's kind, or null when data is null.
        return data != null ? data.kind : null;
    }

    // 달력 선택
    public void onSelectForRegist(int _id, RegistData _data){

        switch(_id){
            // Category selection opens the add-kind popup, passing the same id.
            case RegistView.TYPE_SEL_CATE: // 분류 선택
                m_popupAddKind.show(_id);
                break;
            case RegistView.TYPE_SEL_CAL: // 달력 팝업창 선택
                // The picker's view id records who opened it, and onSelectedDate routes the chosen
                // date by that id. Here it is set to 0 for registration.
                m_vSelectCal.show(_data);
                m_vSelectCal.setId(0);
                break;

        }
    }
    public void onSelectKindPopup(int _id, int index, RegistData data){
        m_popupKind.hide();
        switch(_id){
            case SelectKindPopup.ID_SEL_REGIST: // Daily Data 선택
                // Index 0 shares the entry, index 1 asks before deleting it, and index 2 opens it
                // for editing with data as both date and entry.
                switch(index){
                    case 0:
                        new SharePopup(getContext()).show(data);
                        break;
                    case 1:
                        isDeleteData(data);
                        break;
                    case 2:
                        m_vRegist.show(data, data);
                        break;
                }
                break;
        }
    }

    private void isDeleteData( final RegistData data){
        new BRPopup(getContext(), 3, SRUStr.get(SRUStr.ID_MSG4), new BRPopup.OnPopupBtnListener() {
            @Override
            public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
                if(_idReturn == 0){
                    // Button 0 confirms the delete and reuses case 2 of selectDailyBtn. That path
                    // saves with ID_DELETE and a null dateOrigin, which the delete branch does not
                    // read.
                    selectDailyBtn(null, 2, data);
                }
                return true;
            }
        }).show();
    }


    public void onSaveAddKind(int _id){
        if(m_vRegist.getVisibility() == View.VISIBLE){
            // After a category is added, the registration view's combo is reloaded, but only while
            // that view is open.
            m_vRegist.setComboData(null);
        }
    }

    // 일일 설정창 선택
    public void  selectDailyBtn(View _view, int _id, RegistData data){

        // Codes: 0 edits the entry, 1 opens its action popup, 2 deletes it, 3 opens a new entry
        // for that day, and 4 opens add-category.
        switch(_id){
            case 0:
                m_vRegist.show(data, data);
                break;
            case 1:
                m_popupKind.show(SelectKindPopup.ID_SEL_REGIST, data);
                break;
            case 2://DEL
                saveDailyData(data, ID_DELETE, null);
                break;
            case 3:
                m_vRegist.show(data);
                break;
            case 4:
                m_popupAddKind.show(0);
                break;
        }
    }

    public void onShowAddKindFromSettings(int _id){

        // 분류 추가
        m_popupAddKind.show(_id);

    }
    public void onShowPasswordFromSettings(int _action){

        // 패스워드 설정하기
        m_vPassword.show(_action);

    }
    public void onCloseSettings(){
        // The calendar and any visible search list are refreshed with isModify true before
        // settings is hidden.
        refresh(true);

        m_vSettings.hide();

    }

    public void onPasswordSelected(PasswordView view, int _id, boolean isOk, String _data){
        // TYPE_CHECK is the startup lock. Success closes it and runs checkInit. Failure offers a popup
        // whose button 0 finishes the activity.
        if(_id == PasswordView.TYPE_CHECK){
            if(isOk){
                m_vPassword.close();
                checkInit();
            }
            else{
                BRPopup popup = new BRPopup(getContext(), 3);
                popup.setText(SRUStr.get(SRUStr.ID_MSG2));
                popup.setOnPopupBtnListener(new BRPopup.OnPopupBtnListener() {

                    @Override
                    public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
                        if(_idReturn == 0){
                            App.getMainActivity().finish();
                        }
                        return true;
                    }
                });
                popup.show();
            }
        }
        else{
            // Password modes other than TYPE_CHECK close the view whatever the result.
            m_vPassword.close();
            // For TYPE_NEW_SET the settings switch follows the result.
            if(_id == PasswordView.TYPE_NEW_SET){
                m_vSettings.setSwitchState(isOk);
            }
        }
    }

    @Override
    public void onBtnClickForMove(int id) {

        // All five navigation buttons are forwarded to the calendar, and any other id is ignored.
        switch(id){
            case MoveCalView.BTN_ID_PRE_CAL:
            case MoveCalView.BTN_ID_NXT_CAL:
            case MoveCalView.BTN_ID_PRE_Y_CAL:
            case MoveCalView.BTN_ID_NXT_Y_CAL:
            case MoveCalView.BTN_ID_TODAY:
                m_vCalendar.onClickMoveBtn(id);
                break;
        }
    }

    @Override
    public void onSelectedDate(SelectCalView view, DateForm date) {

        // Start and end picks go to search. The id is reset to -1 first, so the next pick is not
        // treated as a search date.
        if(m_vSelectCal.getId() == SearchView.TYPE_CAL_START){
            m_vSelectCal.setId(-1);
            m_vSearch.onCalendarSelected(SearchView.TYPE_CAL_START, date);
        }
        else if(m_vSelectCal.getId() == SearchView.TYPE_CAL_END){
            m_vSelectCal.setId(-1);
            m_vSearch.onCalendarSelected(SearchView.TYPE_CAL_END, date);
        }
        else if(m_vRegist.getVisibility() == View.VISIBLE){
            // 등록 창의 달력 선택
            m_vRegist.selectDate(date);
        }
    }

    @Override
    public void onSelectSearchView(int id, DateForm date){

        // Start or end opens the picker tagged with that id. Id 0 means an entry was tapped in the
        // results: date is cast to RegistData, so it must be one, and it is shown for editing.
        if(id == SearchView.TYPE_CAL_START
                || id == SearchView.TYPE_CAL_END){
            m_vSelectCal.show(date);
            m_vSelectCal.setId(id);
        }
        else if(id == 0){
            RegistData rData = (RegistData) date;
            m_vRegist.show(date, rData);
        }
    }

}
