/*
 * Contract the presenter uses to hand the loaded tag list to the activity.
 */
package com.quarobex.lacesecret.module.tag.favorite.list;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface FavoriteTagListView extends BaseView {
    void showList(ArrayList<TagFavoriteModel> value);
}
