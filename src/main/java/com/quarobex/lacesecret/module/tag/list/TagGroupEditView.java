/*
 * Callbacks the tag-group presenter uses to show a loaded group and to signal that a save
 * completed.
 */
package com.quarobex.lacesecret.module.tag.list;

import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.mvp.BaseView;

public interface TagGroupEditView extends BaseView {
    void showTagGrouInfo(TagModelGroup tagModelGroup);

    void editFinish();
}
