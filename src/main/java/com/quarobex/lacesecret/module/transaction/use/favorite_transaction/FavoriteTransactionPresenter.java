/*
 * Loads transaction groups from the server, flattens them for the grid, filters them by the view's
 * search key, and removes favorites. getFavoriteTransaction and getTransactionList both rebuild
 * the shared list field through changeOfValue and push it to the view. changeValue filters that
 * same field, so a search can only match items from the most recent load. Each request shows
 * progress first and hides it in onFinish.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction;

import android.util.Log;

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

public class FavoriteTransactionPresenter extends BasePresent<FavoriteTransactionView> {

    /**
     * Flattened list from the last successful load; changeOfValue appends to it, so callers reset
     * it first.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> list = new ArrayList<>();
    ArrayList<CustomTransactionategory.CustomTransaction> listChange;//存放所有搜索值
    public FavoriteTransactionPresenter() {
    }

    /**
     * On success the list is replaced and passed as both the shown and the full list; unlike
     * getTransactionList, an empty response still shows an empty grid rather than the null layout.
     */
    public void getFavoriteTransaction(final int transactionCategory) {
        view.showProgress();

        OKHttpUtils.getFavoriteTransactionList("", "10000", transactionCategory + "", new MyResultCallback<BaseJson<List<CustomTransactionategory>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CustomTransactionategory>, ?> response) {
                if (response.isSuccess()) {
                    view.hideNullLayout();
                    list = new ArrayList<>();
                    changeOfValue(response.getValue());
                    view.showTransactionList(list, list);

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
     * 将分组展开为一个列表，每组前插入一个分组标题项(affair_id为"-1")
     * @param list1
     */
    public void changeOfValue(List<CustomTransactionategory> list1){
        // Example: groups A with items a1, a2 and B with no items give [headerA, a1, a2, headerB].
        // Headers get affair_id "-1", the group title and id, and start expanded. Member items
        // from the response are changed in place so they start visible and chosen.
        for (int i = 0; i < list1.size(); i++) {
            List<CustomTransactionategory.CustomTransaction> virtual = new ArrayList<>();//存放分组标题
            List<CustomTransactionategory.CustomTransaction> real = new ArrayList<>(); //分组内的事务
            if (list1.get(i).affairs.size() != 0) {
                real = list1.get(i).affairs;
            }
            virtual.add(new CustomTransactionategory.CustomTransaction("-1", list1.get(i).affair_group_title, "", list1.get(i).affair_group_id, true, true, true,"0"));
            list.addAll(virtual);
            for (int j = 0; j < real.size(); j++) {
                real.get(j).show = true;
                real.get(j).choose = true;
                this.list.add(real.get(j));
            }
        }
    }

    /**
     * Removes by affair_id and, on success, lets the view drop the item locally instead of
     * reloading.
     */
    public void removeFavorite(final CustomTransactionategory.CustomTransaction customTransaction) {
        view.showAddOrRemoveProgress();
        OKHttpUtils.removeFavoriteTransaction(customTransaction.affair_id, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson response) {
                if (response.isSuccess()) {
                    view.onRemoveFavoriteSuccess(customTransaction);
                } else {
                    ToastUtil.showToastTest(response.getMessage());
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

    /**
     * 按类型获取事务列表
     *
     * @param category 事务类型
     */
    public void getTransactionList(final int category) {
        // An empty result shows the null layout and leaves the previously shown grid as it is.
        view.showProgress();
        OKHttpUtils.getCustomTransactionList(category + "", new MyResultCallback<BaseJson<List<CustomTransactionategory>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CustomTransactionategory>, ?> response) {
                if (response.isSuccess()) {
                    if (ListUtils.isEmpty(response.getValue())) {
                        view.showNullLayout();
                    } else {
                        view.hideNullLayout();
                        view.hideNullLayout();
                        list = new ArrayList<>();
                        changeOfValue(response.getValue());
                        view.showTransactionList(list, list);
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
     * 匹配输入值
     * @param transactionCategory
     */
    public void changeValue(int transactionCategory){
        // An empty key reloads the favorites for the given category from the server, whatever list
        // was loaded before.
        listChange = new ArrayList<>();
        String searchKey = view.getSearchKey();//获取搜索
        //若没有搜索返回原始数据
       if(searchKey.equals("")) {
           getFavoriteTransaction(transactionCategory);
           return;

       } else{
           // Keeps every header and each transaction whose name contains the key; indexOf is
           // case-sensitive. Example: key "检" over [header, "检验", "入库"] gives [header, "检验"], so
           // the header shows "共计1个". Groups with no match keep their header with a count of 0.
           for (int j = 0; j < list.size(); j++) {
                    int index = list.get(j).affair_name.indexOf(searchKey);//判断是否含关键字  没有-1
                if(list.get(j).affair_id.equals("-1"))  {
                    listChange.add(list.get(j));
                    continue;
                }
                if(index != -1){
                  listChange.add(list.get(j));
                }
           }
           Log.i("log","listChange.size==============" + listChange.size());
           // The filtered list is shown, and the unfiltered list is passed as the full list.
           view.showTransactionList(listChange,list);
       }
   }
}
