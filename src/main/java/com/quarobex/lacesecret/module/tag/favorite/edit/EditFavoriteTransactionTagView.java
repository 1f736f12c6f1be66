/*
 * Lets the transaction favorite-tag presenter drive the refresh indicator, show the loaded tags
 * and report each favorite added or removed.
 */
package com.quarobex.lacesecret.module.tag.favorite.edit;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface EditFavoriteTransactionTagView extends BaseView {

    void startRefresh();

    void stopRefresh();

    void showTagList(ArrayList<TagModel> tags);

    void addFavoriteTagSuccess(TagModel tag);

    void deleteFavoriteTagSuccess(TagModel tag);
}
