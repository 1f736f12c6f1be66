/*
 * Loads one category's favorite tags. getData shows progress, requests the list, passes a
 * successful response's value to showList or else toasts the server message, and hides progress in
 * onFinish.
 */
package com.quarobex.lacesecret.module.tag.favorite.list;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

public class FavoriteTagListPresenter extends BasePresent<FavoriteTagListView> {

    public void getData(String tag_category) {
        view.showProgress();
        OKHttpUtils.getFavoriteTagList(tag_category,
                new MyResultCallback<BaseJson<ArrayList<TagFavoriteModel>, ?>>() {
                    @Override
                    public void onResponse(BaseJson<ArrayList<TagFavoriteModel>, ?> response) {
                        if(response.isSuccess()){
                            // getValue may be null; showList then shows only the add cell.
                            view.showList(response.getValue());
                        }else{
                            view.toast(response.getMessage());
                        }
                    }
                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }
}
