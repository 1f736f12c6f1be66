/*
 * Extends the base browser with a stored view-origin flag and empty action-sheet callbacks; this
 * code only keeps and returns the flag, and both listener methods do nothing.
 */
package com.quarobex.lacesecret.widget.photo_browser;

import android.content.Context;

import com.baoyz.actionsheet.ActionSheet;

public class ListPhotoBrowser extends BasePhotoBrowser implements ActionSheet.ActionSheetListener {

    protected boolean canViewOrigin;

    public ListPhotoBrowser(Context context) {
        super(context);
    }

    public boolean isCanViewOrigin() {
        return canViewOrigin;
    }

    public void setCanViewOrigin(boolean canViewOrigin) {
        this.canViewOrigin = canViewOrigin;
    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCustom) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

    }
}
