/*
 * Sends tag and tag group requests through OKHttpUtils and passes each result to the view held in
 * the inherited view field. Most requests turn on the view's refreshing indicator before sending
 * and turn it off again in the callback's onFinish. Successful list loads copy each group's tags
 * into its expandable sub items before display, while successful deletes and reorders ask the view
 * to reload through refreshData. A failed response or an error is shown as a toast with the server
 * message or the exception message.
 */
package com.quarobex.lacesecret.module.tag.list;

import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

import okhttp3.Request;

public class TagMangerWithGroupPresenter extends BasePresent<TagManagerListWithGroupView> {
    /**
     * Loads groups for the given tag category and modular flag. On a failed response or an error,
     * the view's data is cleared so an old list is not left showing.
     */
    public void getTagsListWithModual(String tag_category, String modular) {
        view.refreshing(true);
        OKHttpUtils.getTagListWithGroup(tag_category, modular, new MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>>() {

            @Override
            public void onResponse(BaseJson<ArrayList<TagModelGroup>, ?> response) {
                if (response.isSuccess()) {

                    ArrayList<TagModelGroup> multiItemEntities = new ArrayList<>();
                    // The groups are changed in place, so the response list handed to showTagList
                    // below already carries the sub items set here.
                    for (TagModelGroup group : response.getValue()) {
                        group.setSubItems(group.tags);
                        multiItemEntities.add(group);
                    }
                    view.showTagList(response.getValue());
                } else {
                    view.clearData();
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.clearData();
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.refreshing(false);
            }
        });
    }

    /**
     * Same group-to-sub-item conversion as getTagsListWithModual, but through the search request,
     * and a failure leaves the current view data in place instead of clearing it.
     */
    public void getTagListWithCategory(String type) {
        view.refreshing(true);
        OKHttpUtils.searchTagListWithGroup(type, new MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TagModelGroup>, ?> response) {
                if (response.isSuccess()) {
                    ArrayList<TagModelGroup> multiItemEntities = new ArrayList<>();
                    for (TagModelGroup group : response.getValue()) {

                        group.setSubItems(group.tags);
                        multiItemEntities.add(group);
                    }
                    view.showTagList(multiItemEntities);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.refreshing(false);
            }
        });
    }

    /**
     * Loads groups only: their tags are not turned into sub items, and the list goes to
     * showTagGroupList rather than showTagList.
     */
    public void getTagGroupListWithCategory(String type) {
        view.refreshing(true);
        OKHttpUtils.getTagGroupList(type, new MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TagModelGroup>, ?> response) {
                if (response.isSuccess()) {
                    view.showTagGroupList(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.refreshing(false);
            }
        });
    }

    /**
     * On success the view reloads its whole list through refreshData rather than removing the row
     * locally.
     */
    public void deleteTag(String id) {
        view.refreshing(true);
        OKHttpUtils.deleteTag(id, new MyResultCallback<BaseJson<?, ?>>() {

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.refreshData();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.refreshing(false);
            }
        });
    }

    /**
     * Same flow as deleteTag, applied to a whole group.
     */
    public void deleteTagGroup(String id) {
        view.refreshing(true);
        OKHttpUtils.deleteTagGroup(id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.refreshData();
                } else {
                    view.toast(response.getMessage());
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.refreshing(false);
            }
        });
    }

    public void changeTagGroupPosition(String positionType, String groupIds) {
        // The parameters arrive as (positionType, groupIds) but are passed on as (groupIds,
        // positionType). Unlike the other requests, this one shows no refreshing indicator.
        OKHttpUtils.changePosition(groupIds, positionType, new MyResultCallback<BaseJson<?, ?>>() {

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.refreshData();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Reports only failed responses; a successful response changes nothing in the view.
     */
    public void positionUpdate(String tag_category, String tagIds, String group_id) {
        OKHttpUtils.positionUpdate(tag_category, tagIds, group_id, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson response) {
                super.onResponse(response);
                if (!response.isSuccess())
                    view.toast(response.getMessage());
            }

            @Override
            public void onFinish() {
                // Hides a progress view rather than the refreshing indicator, and nothing in this
                // method shows that progress view first.
                view.hideProgress();
            }
        });
    }
}
