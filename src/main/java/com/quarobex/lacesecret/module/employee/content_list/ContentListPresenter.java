/*
 * Loads a user's content groups from the server, filters them by a search key, and saves one
 * item's selected state at a time, reporting back through ContentListView. getContentList keeps
 * the last non-empty server list in a field, and changeValue filters that field, so filtering only
 * finds anything after a load has succeeded. contentUpdate wraps each request in the add-or-remove
 * progress calls and reports success to the caller's listener before toasting.
 */
package com.quarobex.lacesecret.module.employee.content_list;

import android.util.Log;

import com.quarobex.lacesecret.module.bean.ContentValue;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ContentListPresenter extends BasePresent<ContentListView> {


    ContentListActivity companyTransactionActivity;
    /**
     * Last non-empty group list from the server; an empty or failed response leaves the previous
     * list in place.
     */
    List<ContentValue.ContentBeanGroup> list;


    public void getContentList(String user_id, int type) {
        view.showProgress();
        OKHttpUtils.getContentList(user_id, type + "", new MyResultCallback<BaseJson<ContentValue, ?>>() {
            @Override
            public void onResponse(BaseJson<ContentValue, ?> beanOaJson) {
                if (beanOaJson.isSuccess()) {
                    if (ListUtils.isEmpty(beanOaJson.getValue().list)) {
                        // A successful answer with no groups shows the empty layout and does not
                        // replace list.
                        view.showNullLayout();
                    } else {
                        view.hideNullLayout();
                        list = beanOaJson.getValue().list;
                        view.showCompanyTransactionList(list);
                    }
                } else {
                    ToastUtil.showToastTest(beanOaJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastTest(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void contentUpdate(final ContentValue.Item item, String user_id, String type, final UpdateListenner updateListenner) {
        view.showAddOrRemoveProgress();
        // The select flag is sent as text as it stands at call time; the activity flips it first,
        // so it carries the new state.
        OKHttpUtils.contentUpdate(item.itemId, item.select + "", user_id, type, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> beanOaJson) {
                // The listener hears the result before the toast, so the activity can redraw or
                // revert at once; onError below reports false as well.
                updateListenner.callback(beanOaJson.isSuccess());
                if (beanOaJson.isSuccess()) {
                    // The wording follows the new state: 1 means the item was added, 0 that it was
                    // removed.
                    if (item.select == 1) {
                        view.toast("添加成功");
                    } else {
                        view.toast("删除成功");
                    }
                } else {
                    ToastUtil.showToastTest(beanOaJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                updateListenner.callback(false);
                ToastUtil.showToastTest(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideAddOrRemoveProgress();
            }
        });
    }

    /**
     * Filters the loaded groups by item name; an empty key reloads the list from the server.
     */
    public void changeValue(String user_id, int type) {
        List<ContentValue.ContentBeanGroup> filteredGroups = new ArrayList<>();
        String key = view.getSearchKey();
        Log.d("key", "changeValue: "+key);
        if (!"".equals(key)) {
            if (list != null) {
                for (ContentValue.ContentBeanGroup group : list) {
                    // Groups with no items can never match, so they are skipped.
                    if (group.items == null) {
                        continue;
                    }
                    List<ContentValue.Item>matchedItems=new ArrayList<>();
                    for (ContentValue.Item item : group.items) {
                        // Matching is a case-sensitive substring test; for example the key 报 keeps
                        // 日报 and 周报 but drops 发票 from the same group.
                        if (item.itemName.contains(key)) {
                            matchedItems.add(item);
                        }
                    }

                    // A matching group is copied with only its matched items, so the loaded list
                    // keeps its full item lists for the next search.
                    if (matchedItems.size()>0){
                        ContentValue.ContentBeanGroup bean = new ContentValue.ContentBeanGroup();
                        bean.items=matchedItems;
                        bean.group_title=group.group_title;
                        bean.show=group.show;
                        bean.group_id=group.group_id;
                        filteredGroups.add(bean);
                    }
                }
            }
        }else {
            // The empty filteredGroups is still shown below, so the screen is blank until the reload
            // responds.
            getContentList( user_id,  type);
        }

        // Every kept group has at least one match, so showCompanyTransactionList opens each one
        // expanded.
        view.showCompanyTransactionList(filteredGroups);
    }

    /**
     * Receives true only when the server reports success; a non-success answer and a network error
     * both give false.
     */
    interface UpdateListenner {
        void callback(boolean success);
    }
}
