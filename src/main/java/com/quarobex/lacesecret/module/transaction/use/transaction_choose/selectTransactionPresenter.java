/*
 * Loads the transaction groups for the selection screen, flattens them into rows, and filters them
 * by the search text. Each of the three loaders records which request it is and its parameter,
 * then shows progress. On a successful non-empty reply it rebuilds list through changeOfValue and
 * hands it to the view; an empty reply shows the null layout, and a failure shows a toast.
 * changeValue filters the cached list in memory and, when the key is empty, repeats the last
 * recorded load.
 */
package com.quarobex.lacesecret.module.transaction.use.transaction_choose;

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

public class selectTransactionPresenter  extends BasePresent<SelectTransactionView> {
    /**
     * Holds the flattened rows of the last successful load. The search filter reads it, and it is
     * null until that first load.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> list;
    /**
     * Holds the rows last produced by changeValue; each call creates a new list.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> listChange;
    /**
     * Together with stepIdNow, this keeps the parameter of the last load so that changeValue can
     * repeat it.
     */
    int transactionCategoryNow;
    SelectTransactionActivity selectTransactionActivity;
    // 0 company, 1 step, 2 all list: the request that changeValue repeats on an empty key.
    int requestNow;
    String stepIdNow;
    public void getCompanyTransaction(int transactionCategory) {
        requestNow = 0;
        transactionCategoryNow = transactionCategory;
        // Progress is shown before the request and hidden in onFinish.
        view.showProgress();
        OKHttpUtils.getTransactionUseList(transactionCategory, new MyResultCallback<BaseJson<List<CustomTransactionategory>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CustomTransactionategory>, ?> response) {
                if (response.isSuccess()) {
                    // When the reply has no groups, the null layout is shown, and list and the
                    // shown rows are left as they were.
                    if (ListUtils.isEmpty(response.getValue())) {
                        view.showNullLayout();
                    } else {
                        view.hideNullLayout();
                        // list must be new before changeOfValue runs, because that method appends
                        // to it.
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

    public void getStepTransaction(String step_id) {
        // Follows the same flow as getCompanyTransaction, but is keyed by the step id.
        requestNow = 1;
        stepIdNow = step_id;
        view.showProgress();
        OKHttpUtils.getStepTransactionUseList(step_id, new MyResultCallback<BaseJson<List<CustomTransactionategory>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CustomTransactionategory>, ?> response) {
                if (response.isSuccess()) {
                    if (ListUtils.isEmpty(response.getValue())) {
                        view.showNullLayout();
                    } else {
                        view.hideNullLayout();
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

    public void getTransactionAllList(int transactionCategory) {
        // Follows the same flow, using the all-transactions request.
        requestNow = 2;
        transactionCategoryNow = transactionCategory;
        view.showProgress();
        OKHttpUtils.getTransactionAllList(transactionCategory, new MyResultCallback<BaseJson<List<CustomTransactionategory>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CustomTransactionategory>, ?> response) {
                if (response.isSuccess()) {
                    if (ListUtils.isEmpty(response.getValue())) {
                        view.showNullLayout();
                    } else {
                        view.hideNullLayout();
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
     * 数据格式处理
     */
    public void changeOfValue(List<CustomTransactionategory> value) {
        // For each group, appends to list a header row with affair_id "-1", the group title and
        // the group id, then the group's items with show set true and choose false. For example,
        // group A with items a1 and a2, plus group B with no items, gives [headerA, a1, a2,
        // headerB].
        for (int i = 0; i < value.size(); i++) {
            List<CustomTransactionategory.CustomTransaction> customTransaction = new ArrayList<>();
            // A group with no items keeps the empty list, so only its header is added.
            if (value.get(i).affairs.size() != 0) {
                customTransaction = value.get(i).affairs;
            }
            List<CustomTransactionategory.CustomTransaction> customTransaction1 = new ArrayList<>();
            customTransaction1.add(new CustomTransactionategory.CustomTransaction(
                    "-1", value.get(i).affair_group_title, "",value.get(i).affair_group_id,
                     true, true, false, "0"));
            list.addAll(customTransaction1);
            for (int j = 0; j < customTransaction.size(); j++) {
                // Items start open and unchosen; the activity then marks the column_unit_key ids.
                customTransaction.get(j).show = true;
                customTransaction.get(j).choose = false;
                list.add(customTransaction.get(j));
            }
        }
    }

    /**
     * @description 根据输入变化数据
     */
    public void changeValue() {
        // With a non-empty key, keeps every header and each item whose name contains the key as a
        // case-sensitive substring. For example, the key "会" over [header, 会议, 拜访] gives [header,
        // 会议]. A group with no match keeps its header alone, which then shows a count of 0.
        listChange = new ArrayList<>();
        String condition = view.getSearchKey();
        if (!"".equals(condition)) {
            // list is null before the first successful load, which makes the result empty.
            for (int i = 0; list != null && i < list.size(); i++) {
                int matchIndex = list.get(i).affair_name.indexOf(condition);
                if (list.get(i).affair_id.equals("-1")) {
                    listChange.add(list.get(i));
                } else {
                    if (matchIndex != -1) {
                        listChange.add(list.get(i));
                    }
                }
            }
        } else {
            // With an empty key, the loaded list is shown at once and replaced when the reload
            // returns.
            if (list != null) {
                listChange.addAll(list);
            }
            // Repeats whichever load ran last, using requestNow and the saved parameter.
            if (requestNow == 1) {
                getStepTransaction(stepIdNow);
            } else if (requestNow == 2) {
                getTransactionAllList(transactionCategoryNow);
            } else {
                getCompanyTransaction(transactionCategoryNow);
            }
        }
        // The view adopts listChange as its current list, so 完成 and the select-all button act on
        // these rows.
        view.showCompanyTransactionList(listChange);
    }
}
