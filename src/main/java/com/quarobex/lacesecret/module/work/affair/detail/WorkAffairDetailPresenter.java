/*
 * Loads a transaction sheet's detail by id, flattens its ungrouped and grouped fields into one
 * list for the view, turns its attached tags into checked tag models, and then requests the
 * favorite tag list; it also sends tag changes for a record. Each request shows progress first and
 * hides it in onFinish. Favorites are requested only after a successful detail load. editOption
 * and editOptionMessage are static, so every presenter instance shares them, and each detail load
 * or successful tag update overwrites them.
 */
package com.quarobex.lacesecret.module.work.affair.detail;

import com.quarobex.lacesecret.module.bean.JsonUpdateTags;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkAffairDetailPresenter extends BasePresent<WorkAffairDetailView> {

    /**
     * Public and static, so any code can read the latest value; both the detail response and the
     * tag update response set it.
     */
    public static int editOption;
    public static String editOptionMessage;
    /**
     * Holds the last loaded form; transferToColumns changes its field beans in place.
     */
    private TransactionSheetForm detail;

    /**
     * 获取详情数据
     */
    public void getTransactionData(String id) {
        view.showProgress();
        OKHttpUtils.getWorkAffairDetail(id, new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionSheetForm, ?> response) {
                if (response.isSuccess()) {
                    detail = response.getValue();
                    // 全局静态变量存储
                    editOption = detail.editOption;
                    editOptionMessage = detail.editOptionMessage;
                    // Fields are passed with column_is_require cleared, so the view receives every
                    // field as not required.
                    view.showData(transferToColumns(detail));
                    view.showTags(transferTags(detail.tags));
                    // Chained here, so the favorites only load once the detail has arrived.
                    getMyFavoriteListData();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                    // A failed load shows the message and closes the screen, because there is no
                    // data to display.
                    view.finish();
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    // 将组信息封装成header，带入到对应的字段
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> transferToColumns(TransactionSheetForm detail) {
        // Sketch: noGroups [A], groups [G1 with B, C] gives [A, header G1, B, C].
        List<TransactionSheetForm.GroupsBean.ColumnsBean> columnBeanList = new ArrayList<>();
        // 没有分组的字段
        if (!ListUtils.isEmpty(detail.noGroups)) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : detail.noGroups) {
                if (!ListUtils.isEmpty(columnsBean.columns)) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean1 : columnsBean.columns) {
                        // Only one nested level of sub-columns is cleared; any deeper levels keep
                        // their flag.
                        columnsBean1.column_is_require = 0;
                    }
                }
                columnsBean.column_is_require = 0;
            }
            // Adds the original beans rather than copies, so the cleared flags also show in
            // detail.
            columnBeanList.addAll(detail.noGroups);
        }
        // 有分组的字段
        if (!ListUtils.isEmpty(detail.groups)) {
            for (TransactionSheetForm.GroupsBean groupsBean : detail.groups) {
                TransactionSheetForm.GroupsBean.ColumnsBean group = new TransactionSheetForm.GroupsBean.ColumnsBean();
                // -1 marks a group header row, so it can be told apart from a real field.
                group.column_control = -1;
                // The header row reuses the group's id and name in the column fields.
                group.column_id = groupsBean.group_id;
                group.column_name = groupsBean.group_name;
                columnBeanList.add(group);
                if (!ListUtils.isEmpty(groupsBean.columns)) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : groupsBean.columns) {
                        columnsBean.column_is_require = 0;

                        if (!ListUtils.isEmpty(columnsBean.columns)) {
                            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean1 : columnsBean.columns) {
                                columnsBean1.column_is_require = 0;
                            }
                        }
                    }
                    // A group with no columns still adds its header row, with nothing under it.
                    columnBeanList.addAll(groupsBean.columns);
                }
            }
        }
        return columnBeanList;
    }

    /**
     * Builds a new model for each attached tag; a null or empty input gives an empty list.
     */
    private List<TagFavoriteModel> transferTags(List<TransactionSheetForm.TagBean> list) {
        List<TagFavoriteModel> result = new ArrayList<>();
        if (ListUtils.isEmpty(list)) return result;
        for (TransactionSheetForm.TagBean tagBean : list) {
            TagFavoriteModel tagFavoriteModel = new TagFavoriteModel();
            tagFavoriteModel.tag_id = tagBean.tag_id;
            // Tags already on the record start checked.
            tagFavoriteModel.check = true;
            tagFavoriteModel.tag_title = tagBean.tag_title;
            result.add(tagFavoriteModel);
        }
        return result;
    }

    /**
     * 获取我的收藏的标签列表
     */
    public void getMyFavoriteListData() {
        view.showProgress();
        OKHttpUtils.getFavoriteTagList("6", new MyResultCallback<BaseJson<ArrayList<TagFavoriteModel>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TagFavoriteModel>, ?> response) {
                if (response.isSuccess()) {
                    // The favorites are passed on exactly as received, without being merged with
                    // the record's checked tags.
                    view.showFavoriteList(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * 更新标签
     */
    public void updateTag(String dataId, final int opr, final TagFavoriteModel tag) {
        view.showProgress();
        // opr is sent unchanged; tag must be non-null because its tag_id is read here.
        OKHttpUtils.updateTransactionDataTag(dataId, opr, tag.tag_id, new MyResultCallback<BaseJson<JsonUpdateTags, ?>>() {
            @Override
            public void onResponse(BaseJson<JsonUpdateTags, ?> response) {
                if (response.isSuccess()) {
                    if(response.isSuccess()){
                        // The response refreshes the shared editOption; editOptionMessage is left
                        // unchanged.
                        editOption = response.getValue().getEditOption();
                        // The same tag object is handed back so the view can update that entry.
                        view.onUpdateTagSuccess(tag);
                    }
                } else {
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
