/*
 * Loads a category's transaction groups from the server, flattens them into one list with a header
 * entry before each group, and filters that list by the view's search key. The flattened list is
 * held in the list field, replaced on each successful load and read by changeValue. add and remove
 * call the favorite endpoints, set the selected flag on the transaction when the server reports
 * success and then notify the view; each shows the dialog before the call and hides it in
 * onFinish.
 */
package com.quarobex.lacesecret.module.transaction.use.company_transaction;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.AddFavoriteResultBean;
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
 * 企业常用事务业务类.
 */
public class CompanyTransactionPresenter extends BasePresent<CompanyTransactionView> {

    public void getCompanyTransaction(final int transactionCategory) {
        // The spinner is hidden in onFinish; failures only show a toast.
        view.showProgress();
        OKHttpUtils.getTransactionUseList(transactionCategory, new MyResultCallback<BaseJson<List<CustomTransactionategory>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CustomTransactionategory>, ?> response) {
                if (response.isSuccess()) {
                    // An empty result shows the empty layout and leaves the previous list and grid
                    // as they were.
                    if (ListUtils.isEmpty(response.getValue())){
                        view.showNullLayout();
                    }else {
                        view.hideNullLayout();
                        // A new list each load, so entries from an earlier load do not build up.
                        list = new ArrayList<>();
                        changeOfValue(response.getValue());
                        view.showCompanyTransactionList(list);
                    }

                } else {
                    ToastUtil.showToastTest(response.getMessage());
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
     * position is passed through unchanged so the view can scroll back to the tapped row.
     */
    public void add(final CustomTransactionategory.CustomTransaction customTransaction,
                    final CompanyTransactionActivity companyTransactionActivity, final int position) {
        view.showAddOrRemoveProgress();
        OKHttpUtils.addFavoriteTransaction(customTransaction.affair_id, new MyResultCallback<BaseJson<AddFavoriteResultBean, ?>>() {
            @Override
            public void onResponse(BaseJson<AddFavoriteResultBean, ?> response) {
                if (response.isSuccess()) {
                    // The flag is set before the view callback, which then records the transaction
                    // as chosen.
                    customTransaction.selected=true;
                    view.onAddFavoriteSuccess(customTransaction, position);
                    Toast.makeText(companyTransactionActivity,"添加成功",Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideAddOrRemoveProgress();
            }
        });
    }

    public void remove(final CustomTransactionategory.CustomTransaction customTransaction,
                       final CompanyTransactionActivity companyTransactionActivity, final int position) {
        view.showAddOrRemoveProgress();
        OKHttpUtils.removeFavoriteTransaction(customTransaction.affair_id, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson response) {
                if (response.isSuccess()) {
                    customTransaction.selected=false;
                    view.onRemoveFavoriteSuccess(customTransaction, position);
                    Toast.makeText(companyTransactionActivity,"删除成功",Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideAddOrRemoveProgress();
            }
        });
    }
    /**
     * Flat list of headers and entries from the last successful load; null until then.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> list;

    /**
     * Appends, per category, a header entry with affair_id "-1" built from the group title and
     * group id, then every affair with show set and choose cleared. Example: category A with two
     * affairs and B with none give [header A, a1, a2, header B]; B's header later shows a count of
     * 0.
     */
    public void changeOfValue(List<CustomTransactionategory> value) {
        for (int i = 0; i < value.size(); i++) {
            List<CustomTransactionategory.CustomTransaction> list1 = new ArrayList<>();
            if (value.get(i).affairs.size() != 0) {
                list1 = value.get(i).affairs;
            }
            List<CustomTransactionategory.CustomTransaction> list2 = new ArrayList<>();
            list2.add(new CustomTransactionategory.CustomTransaction("-1", value.get(i).affair_group_title, "", value.get(i).affair_group_id, true,true,true,"0"));
            list.addAll(list2);
            for (int j = 0; j < list1.size(); j++) {
                List<CustomTransactionategory.CustomTransaction> list3 = new ArrayList<>();
                list1.get(j).show=true;
                list1.get(j).choose = false;
                list3.add(list1.get(j));
                list.addAll(list3);
            }
        }
    }
    /**
     * Result of the last filtering, rebuilt on each call.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> listChange;

    public void changeValue(int transactionCategory) {
        listChange = new ArrayList<>();
        String searchKey = view.getSearchKey();
        // A non-empty key keeps all headers plus entries whose name contains the key,
        // case-sensitively. Example: key "Tax" over [header A, "Tax", "Taxi", header B, "Bank"]
        // gives [header A, "Tax", "Taxi", header B].
        if (!"".equals(searchKey)) {
            int index = -1;
            for (int i = 0; list != null && i < list.size(); i++) {
                index = list.get(i).affair_name.indexOf(searchKey);
                if (list.get(i).affair_id.equals("-1")){
                    listChange.add(list.get(i));
                }else {
                    if (index != -1) {
                        listChange.add(list.get(i));
                    }
                }
                }

        } else {
            // An empty key shows the cached list at once and also starts a reload, whose result
            // replaces it when it arrives.
            if (list != null) {
                listChange.addAll(list);
            }
            getCompanyTransaction(transactionCategory);
        }
        // Before any load, list is null and the view gets an empty list.
        view.showCompanyTransactionList(listChange);
    }
}
