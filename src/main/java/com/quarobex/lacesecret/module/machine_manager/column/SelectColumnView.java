/*
 * Callbacks the column screen needs beyond the base view: refresh control and the results of
 * adding or deleting a favorite tag.
 */
package com.quarobex.lacesecret.module.machine_manager.column;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.mvp.BaseView;

public interface SelectColumnView extends BaseView {
    void stopRefresh();
    void startRefresh();
    void addFavoriteTagSuccess(TagModel tag);
    void deleteFavoriteTagSuccess(TagModel tag);
}
