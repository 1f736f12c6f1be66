/*
 * Loads frequent affairs from the server, flattens each group into a header row followed by its
 * affairs, and keeps the result in list for the search filter. It drives the view through
 * showProgress/hideProgress around loads, showTransactionList with the rows, and
 * showAddOrRemoveProgress/hideAddOrRemoveProgress around removals. changeValue relies on list
 * holding the last load: an empty key triggers a new load, and any other key filters list locally.
 */
package com.quarobex.lacesecret.module.work.affair.frequently;

import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 常用事务
 */
public class WorkFrequentlyAffairPresenter extends BasePresent<WorkFrequentlyAffairView> {
    /**
     * Rebuilt from scratch on each successful load, because changeOfValue only appends to it.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> list = new ArrayList<>();
    /**
     * Result of the latest search filter; recreated on every changeValue call.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> listChange;

    public void getFavoriteTransaction(String type) {
        view.showProgress();
        OKHttpUtils.getWorkFrequentlyAffairList(type,new MyResultCallback<BaseJson<List<CustomTransactionategory>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CustomTransactionategory>, ?> listBaseJson) {
                if (listBaseJson.isSuccess()) {
                    view.hideNullLayout();
                    // Reset before flattening; otherwise changeOfValue would append to the
                    // previous rows.
                    list = new ArrayList<>();
                    changeOfValue(listBaseJson.getValue());

                    // The same list goes in both arguments because nothing is filtered right after
                    // a load.
                    view.showTransactionList(list,list);
                } else {
                    ToastUtil.showToastTest(listBaseJson.getMessage());
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastTest(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Stops the refresh spinner once the request ends.
                view.hideProgress();
            }
        });
    }

    /**
     * 数据转换
     */
    public void changeOfValue(List<CustomTransactionategory> customTransactionList) {
        for (int i = 0; i < customTransactionList.size(); i++) {
            List<CustomTransactionategory.CustomTransaction> groupAffairs = new ArrayList<>();
            // A group with no affairs still gets its header row.
            if (customTransactionList.get(i).affairs.size() != 0) {
                groupAffairs = customTransactionList.get(i).affairs;
            }
            List<CustomTransactionategory.CustomTransaction> headerRows = new ArrayList<>();
            // Header row with id "-1", built from the group's title and group id; the adapter
            // spans it across the whole grid.
            headerRows.add(new CustomTransactionategory.CustomTransaction("-1", customTransactionList.get(i).affair_group_title, "", customTransactionList.get(i).affair_group_id, true,true, true, ""));
            list.addAll(headerRows);
            for (int j = 0; j < groupAffairs.size(); j++) {
                // Affairs start visible and chosen, so every group opens expanded.
                groupAffairs.get(j).show = true;
                groupAffairs.get(j).choose = true;
                list.add(groupAffairs.get(j));
            }
        }
    }

    public void removeFavorite(final CustomTransactionategory.CustomTransaction customTransaction) {
        view.showAddOrRemoveProgress();
        OKHttpUtils.removeFavoriteTransaction(customTransaction.affair_id, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson baseJson) {
                if (baseJson.isSuccess()) {
                    // Passes the same object back so the view can remove it from its rows.
                    view.onRemoveFavoriteSuccess(customTransaction);
                } else {
                    ToastUtil.showToastTest(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                view.hideAddOrRemoveProgress();
            }
        });
    }

    public void getTransactionList(int examine_inbox_flag) {
        view.showProgress();
        // Same flow as getFavoriteTransaction, keyed by the flag as a string, except that an empty
        // value shows the null layout instead of rows.
        OKHttpUtils.getCustomTransactionList(examine_inbox_flag + "",
                new MyResultCallback<BaseJson<List<CustomTransactionategory>, ?>>() {
                    @Override
                    public void onResponse(BaseJson<List<CustomTransactionategory>, ?> listBaseJson) {
                        if (listBaseJson.isSuccess()) {
                            if (ListUtils.isEmpty(listBaseJson.getValue())) {
                                view.showNullLayout();
                            } else {
                                view.hideNullLayout();
                                view.hideNullLayout();
                                list = new ArrayList<>();
                                changeOfValue(listBaseJson.getValue());
                                view.showTransactionList(list,list);
                            }
                        } else {
                            ToastUtil.showToastTest(listBaseJson.getMessage());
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

    /**
     * 动态监测搜索框
     */
    public void changeValue(String type) {
        listChange = new ArrayList<>();
        String name = view.getSearchKey();
        // An empty key reloads from the server instead of reusing list.
        if (name.equals("")) {
            getFavoriteTransaction(type);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Case-sensitive substring match: key "ab" keeps "cab" but not "ba".
                int value = list.get(i).affair_name.indexOf(name);
                // Headers are always kept, even when none of their affairs match.
                if (list.get(i).affair_id.equals("-1")) {
                    listChange.add(list.get(i));
                } else {
                    if (value != -1) {
                        listChange.add(list.get(i));
                    }
                }
            }
            // Filtered rows go first and the full list second; the view shows the first list
            // because the key is non-empty.
            view.showTransactionList(listChange,list);
        }
    }

}
