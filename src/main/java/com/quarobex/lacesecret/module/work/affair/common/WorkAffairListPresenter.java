/*
 * Loads the grouped affair list from the server and flattens it into one list in which each group
 * is preceded by a header entry. It then filters that list by the search key and sends add and
 * remove favorite requests. Each request shows a progress indicator first, and the onFinish
 * callback hides it again. list holds the last flattened load and is the base for every filter.
 */
package com.quarobex.lacesecret.module.work.affair.common;

import com.blankj.utilcode.util.ToastUtils;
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

public class WorkAffairListPresenter extends BasePresent<WorkAffairListView> {

    /**
     * Rebuilt on each changeValue call.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> listChange;
    /**
     * Replaced on each non-empty successful load and read by changeValue.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> list = new ArrayList<>();

    public WorkAffairListPresenter() {
    }

    public void getWorkTransaction() {
        view.showProgress();
        OKHttpUtils.getWorkAffairList(new MyResultCallback<BaseJson<List<CustomTransactionategory>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CustomTransactionategory>, ?> response) {
                if (response.isSuccess()) {
                    // An empty result shows the empty layout and leaves list unchanged, so later
                    // searches still filter the previous load.
                    if (ListUtils.isEmpty(response.getValue())) {
                        view.showNullLayout();
                    } else {
                        view.hideNullLayout();
                        // Fresh list, since changeOfValue only appends.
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
    @SuppressWarnings("unchecked")
    public void add(final CustomTransactionategory.CustomTransaction objectBean, String type) {
        view.showAddOrRemoveProgress();
        OKHttpUtils.addWorkFrequentlyAffair(objectBean.affair_id, type, new MyResultCallback<BaseJson<AddFavoriteResultBean, ?>>() {
            @Override
            public void onResponse(BaseJson<AddFavoriteResultBean, ?> response) {
                if (response.isSuccess()) {
                    // The flag is set only on success and before the view is told, so refreshList
                    // sees it.
                    objectBean.selected = true;
                    view.onAddFavoriteSuccess(objectBean);
                    ToastUtils.showShort("添加成功");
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
    @SuppressWarnings("unchecked")
    public void remove(final CustomTransactionategory.CustomTransaction objectBean, String type) {
        view.showAddOrRemoveProgress();
        OKHttpUtils.removeWorkFrequentlyAffair(objectBean.affair_id, type, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson response) {
                if (response.isSuccess()) {
                    objectBean.selected = false;
                    view.onRemoveFavoriteSuccess(objectBean);
                    ToastUtils.showShort("删除成功");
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
     * Each group becomes a synthetic header with affair_id "-1", the group title and group id,
     * followed by its affairs with show set true and choose set false; groups A {x, y} and B {}
     * give [header A, x, y, header B].
     */
    @SuppressWarnings("unchecked")
    public void changeOfValue(List<CustomTransactionategory> companyTransactionList) {
        List<CustomTransactionategory.CustomTransaction> lable;
        List<CustomTransactionategory.CustomTransaction> transactionLabelList;
        for (int i=0;i<companyTransactionList.size();i++) {
            lable = new ArrayList<>();
            transactionLabelList = new ArrayList<>();
            if (companyTransactionList.get(i).affairs.size() != 0) {
                transactionLabelList =  companyTransactionList.get(i).affairs;
            }
            lable.add(new CustomTransactionategory.CustomTransaction("-1", companyTransactionList.get(i).affair_group_title,
                    "", companyTransactionList.get(i).affair_group_id, true, true, true,"0"));
            list.addAll(lable);
            for (int j=0;j<transactionLabelList.size();j++) {
                transactionLabelList.get(j).show = true;
                // choose is reset here so the activity can re-mark it from its selected favorites.
                transactionLabelList.get(j).choose = false;
                list.add(transactionLabelList.get(j));
            }
        }
    }
    @SuppressWarnings("unchecked")
    public void changeValue() {
        listChange = new ArrayList<>();
        String key = view.getSearchKey();
        // Matching is a case-sensitive substring test on affair_name. Headers are always kept, so
        // a group with no matches still shows its header; key "会" on [header, 会议, 出差] gives
        // [header, 会议].
        if(!"".equals(key)) {
            int index;
           for (int i=0;i<list.size();i++) {
               index = list.get(i).affair_name.indexOf(key);
               if (list.get(i).affair_id.equals("-1")) {
                   listChange.add(list.get(i));
               } else {
                   if(index!= -1){
                       listChange.add(list.get(i));
                   }
               }
           }
        } else {
            // An empty key reloads from the server. The loaded list shown below is replaced when
            // that response arrives.
            listChange.addAll(list);
            getWorkTransaction();
        }
        view.showCompanyTransactionList(listChange);
    }
}
