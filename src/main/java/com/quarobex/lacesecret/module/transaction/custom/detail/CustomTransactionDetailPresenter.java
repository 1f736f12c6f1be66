/*
 * Loads, edits and saves a custom transaction layout through the view and the HTTP helpers.
 * getDetail fetches the layout and hands it to showData. The view then works on a flat row list
 * that transferDetailToList builds from the nested groups and transferListToDetail folds back,
 * after which saveDetail or addDetail posts it as JSON. The nested bean is changed in place:
 * addGroup and both transfer methods write to the object the caller passes. Each request puts the
 * view in a busy state and clears it in onFinish.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EditTransactionBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.CheckNumberUtil;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Request;

public class CustomTransactionDetailPresenter extends BasePresent<CustomTransactionDetailView> {

    /*
     * 获取自定义列表详情
     * */
    public void getDetail(String report_format) {
        // The refresh indicator turned on here is turned off in onFinish below.
        view.setRefresh(true);
        OKHttpUtils.getCustomTransactionDetail(report_format, new MyResultCallback<BaseJson<CustomTransactionDetailBean, ?>>() {
            @Override
            public void onResponse(BaseJson<CustomTransactionDetailBean, ?> response) {
                // On a failed result the server message is shown and the view is closed rather
                // than left empty.
                if (response.isSuccess()) {
                    view.showData(response.getValue());
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                    view.finish();
                }
            }


            // onError and onCodeBack only defer to the base callback and change no view state.
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onCodeBack(int code, int reslutCode, Object object) {
                super.onCodeBack(code, reslutCode, object);
            }


            @Override
            public void onFinish() {
                view.setRefresh(false);
            }
        });
    }

    /*
    * 增加分组
    * */
    public void addGroup(CustomTransactionDetailBean customData) {
        // The new group gets a random id and no name. It is appended to the caller's groups list,
        // so customData.groups must already be non-null.
        CustomTransactionDetailBean.GroupsBean item = new CustomTransactionDetailBean.GroupsBean();
        item.group_id = CheckNumberUtil.getRandomIntValue();
        customData.groups.add(item);
        view.notifyDataSetChanged();
        // Scrolling to the bottom brings the appended group into view.
        view.setListToBottom();
    }

    /*
    * 编辑自定义事务详情
    * */
    public void saveDetail(CustomTransactionDetailBean customData, String transaction_id) {
        view.showProgress();
        OKHttpUtils.postEditCustomTransaction(toJsonStr(customData), transaction_id, new MyResultCallback<BaseJson<EditTransactionBean, ?>>() {
            @Override
            public void onResponse(BaseJson<EditTransactionBean, ?> response) {
                // The message is toasted on both outcomes; only a successful result calls
                // onEdieSuccess.
                ToastUtil.showToastTest(response.getMessage());
                if (response.isSuccess()) {
                    view.onEdieSuccess();
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /*
    * 添加自定义事务详情
    * */
    public void addDetail(CustomTransactionDetailBean customData) {
        view.showProgress();
        // Same flow as saveDetail but without a transaction id, and it ends in onAddSuccess.
        OKHttpUtils.postAddCustomTransaction(toJsonStr(customData), new MyResultCallback<BaseJson<EditTransactionBean, ?>>() {
            @Override
            public void onResponse(BaseJson<EditTransactionBean, ?> response) {
                ToastUtil.showToastTest(response.getMessage());
                if (response.isSuccess()) {
                    view.onAddSuccess();
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    private String toJsonStr(CustomTransactionDetailBean customData) {
        // Only fields marked @Expose are written. Nulls are written as explicit null values
        // instead of being dropped, and characters such as < and & stay literal instead of being
        // escaped.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .serializeNulls()
                .disableHtmlEscaping()
                .create();
        return gson.toJson(customData);
    }

    /**
     * Rebuilds customData.groups and noGroups from the flat list, replacing whatever lists they
     * held. A group's header row must come before its columns, because group_id_list holds header
     * ids in the same order as customData.groups and indexOf finds the group's index from it.
     * Example: [column g0, header g5 "A", column g5, add row] gives noGroups=[column] and
     * groups=[{5, "A", [column]}].
     */
    public void transferListToDetail(CustomTransactionDetailBean customData, ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> list) {
        customData.noGroups = new ArrayList<>();
        customData.groups = new ArrayList<>();

        ArrayList<Integer> group_id_list = new ArrayList<>();
        for (CustomTransactionDetailBean.GroupsBean.ColumnsBean item : list) {
            // 1: 分组头, 0: 列, 2: 分组尾
            switch (item.getItemType()) {
                case CustomTransactionDetailBean.TYPE_GROUP:
                    // A header with group id 0 is skipped, since 0 marks an ungrouped column in
                    // the next case.
                    if (item.groupId != 0) {
                        CustomTransactionDetailBean.GroupsBean group = new CustomTransactionDetailBean.GroupsBean();
                        group.group_id = item.groupId;
                        group.group_name = item.column_title;
                        group.columns = new ArrayList<>();
                        customData.groups.add(group);
                        group_id_list.add(group.group_id);
                    }
                    break;

                case CustomTransactionDetailBean.TYPE_COLUMN:
                    if (item.groupId == 0) {
                        customData.noGroups.add(item);
                    } else {
                        CustomTransactionDetailBean.GroupsBean group = customData.groups.get(group_id_list.indexOf(item.groupId));
                        group.columns.add(item);
                    }
                    break;
                // Add rows are the separator and the footers that transferDetailToList inserts;
                // they carry no data and are dropped.
                case CustomTransactionDetailBean.TYPE_ADD:
                    break;
            }
        }
    }

    /**
     * 获取分组数据
     */
    public ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> transferDetailToList(CustomTransactionDetailBean customData) {
        ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> tempList = new ArrayList<>();

        // 不分组
        if (!ListUtils.isEmpty(customData.noGroups)) {
            for (CustomTransactionDetailBean.GroupsBean.ColumnsBean item : customData.noGroups) {
                // Sub-columns of an ungrouped column are marked both selected and first, and the
                // ungrouped column itself is marked first.
                if (!ListUtils.isEmpty(item.columns)) {
                    for (CustomTransactionDetailBean.GroupsBean.ColumnsBean item1 : item.columns) {
                        item1.isSelected = true;
                        item1.isFirst = true;
                    }
                }
                item.isFirst = true;
            }
        }

        tempList.addAll(customData.noGroups);

        // 分隔线
        CustomTransactionDetailBean.GroupsBean.ColumnsBean line = new CustomTransactionDetailBean.GroupsBean.ColumnsBean();
        line.setItemType(CustomTransactionDetailBean.TYPE_ADD);
        tempList.add(line);

        // With no groups the list ends after the separator row.
        if (ListUtils.isEmpty(customData.groups)) {
            return tempList;
        }

        for (CustomTransactionDetailBean.GroupsBean item : customData.groups) {

            CustomTransactionDetailBean.GroupsBean.ColumnsBean head = new CustomTransactionDetailBean.GroupsBean.ColumnsBean();
            head.setItemType(CustomTransactionDetailBean.TYPE_GROUP);
            head.column_title = item.group_name;
            head.groupId = item.group_id;
            tempList.add(head);

            for (CustomTransactionDetailBean.GroupsBean.ColumnsBean item1 : item.columns) {
                // Each column takes its group's id so that transferListToDetail can put it back
                // into that group.
                item1.groupId = item.group_id;
                if (!ListUtils.isEmpty(item1.columns)) {
                    for (CustomTransactionDetailBean.GroupsBean.ColumnsBean item2 : item1.columns) {
                        item2.isSelected = true;
                    }
                }
            }
            tempList.addAll(item.columns);

            CustomTransactionDetailBean.GroupsBean.ColumnsBean footer = new CustomTransactionDetailBean.GroupsBean.ColumnsBean();
            footer.setItemType(CustomTransactionDetailBean.TYPE_ADD);
            // The footer carries the group id, while the separator row above was given none.
            footer.groupId = item.group_id;
            tempList.add(footer);
        }
        return tempList;
    }
}
