package com.quarobex.lacesecret.widget.photo_browser;

import android.content.Context;

/**
 * Browser for the pictures of a business record: they can be saved; the original-size button is
 * offered only when canViewOrigin is set.
 */
public class TransPhotoBrowser extends ListPhotoBrowser {

    public TransPhotoBrowser(Context context) {
        super(context);
    }

    @Override
    protected void initToolbar() {
        if (canViewOrigin) {
            toolbar.addView(createViewOriginToolbarButton());
        }
        toolbar.addView(createSavePhotoToolbarButton());
    }
}
