package com.quarobex.lacesecret.widget.photo_browser;

import android.content.Context;

import com.quarobex.lacesecret.module.bean.Photo;

/**
 * Browser for one photo (an avatar, a logo ...); a tap closes it.
 */
public class SinglePhotoBrowser extends BasePhotoBrowser {

    public SinglePhotoBrowser(Context context, Photo photo) {
        super(context);
        photos.add(photo);
    }
}
