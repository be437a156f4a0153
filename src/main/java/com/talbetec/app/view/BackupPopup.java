/*
 * Shows one popup with two stacks of row buttons, one for backup and one for restore, and show
 * chooses which stack and title are visible. Each button's view id identifies the choice. A click
 * passes that id to OnBackUpPopupListener without closing the popup; callers close it with hide.
 */
package com.talbetec.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.talbetec.BRClass.control.BRButton;
import com.talbetec.BRClass.control.BRPopup;
import com.talbetec.BRClass.layout.BRLinear;
import com.talbetec.BRClass.layout.LinearParam;
import com.talbetec.BRClass.util.CreateUtil;
import com.talbetec.app.common.SRUSize;
import com.talbetec.app.common.SRUStr;
import com.jaldalor.simcalru.R;

public class BackupPopup extends View implements View.OnClickListener, BRPopup.OnPopupBtnListener {
	// interface
	public static interface OnBackUpPopupListener {
		/**
		 * Receives the BTN_ID constant of the button that was pressed.
		 */
		public void onBackupSelected(int _id);
	};

	// public static constant
    public static final int BTN_ID_EMAIL_B = 0;
    /**
     * Ids double as array positions: backup ids index backupTexts directly, restore ids minus
     * BTN_ID_SEARCH_R index restoreTexts, so changing these values breaks the constructor loops.
     */
    public static final int BTN_ID_MEMORY_B = 1;
    /**
     * Restore ids start at 10, away from backup ids 0 and 1, so the listener can tell the two
     * groups apart by id alone.
     */
    public static final int BTN_ID_SEARCH_R = 10;
    public static final int BTN_ID_MEMORY_R = 11;

    /**
     * Passed to show to pick the backup or the restore stack.
     */
    public static final int TYPE_BACKUP = 0;
    public static final int TYPE_RESTORE = 1;

	// private
    private BRPopup m_popup;    //  popup
    private BRLinear m_layoutBackup;	//  백업 레이아웃
    private BRLinear m_layoutRestore;	//  복원 레이아웃
    private OnBackUpPopupListener m_listener;
	
	public BackupPopup(Context context, OnBackUpPopupListener _listener) {
		super(context);
        this.m_listener = _listener;

		// Both stacks sit in one vertical layout; show sets one of them to GONE so it takes no
		// space.
		BRLinear innerLayout = new BRLinear(context, BRLinear.VERTICAL);
		innerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String backupTexts[] = {SRUStr.ID_EMAIL, SRUStr.ID_MEMORY};
        String restoreTexts[] = {SRUStr.ID_SEARCH_EX, SRUStr.ID_DIRECT};

        this.m_layoutBackup = new BRLinear(context, BRLinear.VERTICAL);
        this.m_layoutRestore = new BRLinear(context, BRLinear.VERTICAL);

        for (int i=BTN_ID_EMAIL_B; i <= BTN_ID_MEMORY_B; i++) {
            this.m_layoutBackup.addView(createBtn(backupTexts[i], i));
        }
        // E.g. id 11 gives restoreTexts[11 - 10], the second restore label.
        for (int i=BTN_ID_SEARCH_R; i <= BTN_ID_MEMORY_R; i++) {
            this.m_layoutRestore.addView(createBtn(restoreTexts[i - BTN_ID_SEARCH_R], i));
        }

        innerLayout.addView(this.m_layoutBackup);
        innerLayout.addView(this.m_layoutRestore);

        this.m_popup = new BRPopup(getContext(), 1);
        this.m_popup.setCustomView(innerLayout);
		this.m_popup.setOnPopupBtnListener(this);
	}


	/**
	 * Makes a full-width, left-aligned row button whose view id is _id and whose clicks go to this
	 * class's onClick.
	 */
	private BRButton createBtn(String _text, int _id) {
		BRButton row = CreateUtil.createButton(getContext(), _text, 16, Color.BLACK, this);
		row.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		row.setBackgroundResource(R.drawable.row_bg);
		row.setLayoutParams(new LinearParam(ViewGroup.LayoutParams.MATCH_PARENT, SRUSize.CommonCellHeight));
		row.setId(_id);

		return row;
	}

	/**
	 * Any other type keeps the title and stack visibility left by the previous call.
	 */
	public void show(int _nType) {
        if (_nType == TYPE_BACKUP) {
            this.m_popup.setTextTitle(SRUStr.ID_BACKUP);
            this.m_layoutBackup.setVisibility(View.VISIBLE);
            this.m_layoutRestore.setVisibility(View.GONE);
        } else if (_nType == TYPE_RESTORE) {
            this.m_popup.setTextTitle(SRUStr.ID_RESTORE);
            this.m_layoutBackup.setVisibility(View.GONE);
            this.m_layoutRestore.setVisibility(View.VISIBLE);
        }
		this.m_popup.show();
	}

    public void hide() {
        this.m_popup.close();
    }


	@Override
	public boolean onSelectPopupBtn(BRPopup _view, int _idReturn) {
		// Returns true for every button id.
		return true;
	}

	@Override
	public void onClick(View v) {
        // This listener is set only by createBtn, so the id is always one of the BTN_ID constants.
        this.m_listener.onBackupSelected(v.getId());
	}
}
