/*
 * Callbacks that SelectTagPresenter invokes: refresh start and stop around list loads, the
 * filtered group list, and a success notice per tag after a favorite or employee-tag change.
 */
package com.quarobex.lacesecret.module.tag.select;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface SelectTagView extends BaseView {
    void addFavoriteTagSuccess(TagModel tagModel);

    void deleteFavoriteTagSuccess(TagModel tagModel);

    void startRefresh();

    void stopRefresh();

    void showTagList(ArrayList<TagModelGroup> tagModels);

    void updateEmployeeTagSuccess(TagModel tagModel);
}
