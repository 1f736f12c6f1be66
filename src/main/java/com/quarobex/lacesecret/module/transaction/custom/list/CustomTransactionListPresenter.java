/*
 * Loads grouped custom transactions from the server and flattens them into one static list: each
 * group's header row, marked affair_id "-1", is followed by its items. The view shows that list
 * directly. changeValue filters it for search, or reloads it when the key is empty, reusing the
 * activity saved by the last getList call. Deletes go to the server, and on success the view
 * reloads. getList must have run before changeValue can reload, since it sets the saved activity
 * reference.
 */
package com.quarobex.lacesecret.module.transaction.custom.list;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CustomTransactionListPresenter extends BasePresent<CustomTransactionListView> {
    /**
     * Static, so every presenter instance shares it. It is rebuilt on each successful load and
     * read by changeValue when filtering.
     */
    static ArrayList<CustomTransactionategory.CustomTransaction> list;
    /**
     * Saved by getList so that changeValue can start a reload with the same activity.
     */
    CustomTransactionListActivity customTransactionListActivityNow;
    ArrayList<CustomTransactionategory.CustomTransaction> listChange;

    public void getList(final CustomTransactionListActivity customTransactionListActivity) {
        customTransactionListActivityNow = customTransactionListActivity;
        view.refreshing(true);
        OKHttpUtils.getCustomTransactionList("", new MyResultCallback<BaseJson<List<CustomTransactionategory>, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<List<CustomTransactionategory>, ExtraIndex> json) {
                    if (json.isSuccess()) {
                        view.hideNullLayout();
                        // A new list is created first because changeOfValue only appends to it.
                        list = new ArrayList<>();
                        changeOfValue(json.getValue());
                        view.showCustomTransactionListCustom(list);
                    } else if (json.getCode() == 2255||json.getCode() == 2931) {/*无权限访问*/
                        Toast.makeText(customTransactionListActivity,"无权限访问",Toast.LENGTH_SHORT).show();
                        customTransactionListActivity.finish();
                    } else {
                        ToastUtil.showToastTest(json.getMessage());
                    }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastTest(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.refreshing(false);
            }
        });
    }

    public void removeTransaction(CustomTransactionategory.CustomTransaction customTransaction) {
        view.showProgress();
        OKHttpUtils.deleteTransaction(customTransaction.affair_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> json) {
                if (json.isSuccess()) {
                    view.deleteSuccess();
                } else {
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * For each group, appends a header row and then that group's affairs. Groups A with two
     * affairs and B with none give [header A, a1, a2, header B]. A group with no affairs still
     * gets its header.
     */
    public void changeOfValue(List<CustomTransactionategory> customTransactionOther) {
        for (int i = 0; i < customTransactionOther.size(); i++) {
                List<CustomTransactionategory.CustomTransaction> customTransactions = new ArrayList<>();
                if (customTransactionOther.get(i).affairs.size() != 0 ) {
                    customTransactions = customTransactionOther.get(i).affairs;
                }
        List<CustomTransactionategory.CustomTransaction> headerRows = new ArrayList<>();
        headerRows.add(new CustomTransactionategory.CustomTransaction("-1",customTransactionOther.get(i).affair_group_title,"",customTransactionOther.get(i).affair_group_id,true,true,true,""));
        list.addAll(headerRows);
        for (int j = 0 ; j<customTransactions.size();j++) {
            // Reset on every load, so each reload shows all groups expanded.
            customTransactions.get(j).show = true;
                list.add(customTransactions.get(j));
            }
        }
    }

    public void changeValue() {
        // A new list is built on each call, so earlier filter results are never changed.
        listChange = new ArrayList<>();
        String text = view.getSearchKey();
        if ("".equals(text)) {
            getList(customTransactionListActivityNow);
        } else {
            // Before any successful load list is null, and an empty list is shown. Every header is
            // kept, and an item is kept when its name contains the key as a case-sensitive
            // substring. A header with no matches stays and shows a count of 0.
            for (int i = 0; list != null && i < list.size(); i++) {
                int matchIndex = list.get(i).affair_name.indexOf(text);
                if (list.get(i).affair_id.equals("-1")){
                    listChange.add(list.get(i));
                }else if (matchIndex != -1) {
                    listChange.add(list.get(i));
                }
            }
            view.showCustomTransactionListCustom(listChange);
        }
    }
}
