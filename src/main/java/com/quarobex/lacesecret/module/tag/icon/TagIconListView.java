/*
 * Callbacks the icon presenter uses to hand the loaded list to the screen and to report a finished
 * upload.
 */
package com.quarobex.lacesecret.module.tag.icon;

import com.quarobex.lacesecret.module.bean.TagIconBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface TagIconListView extends BaseView {
    void showIconList(ArrayList<TagIconBean> marks);

    void onUploadSuccess();
}
