/*
 * Drives a tag picker screen: it fetches tag groups for a category from the server and passes them
 * to the view, and it sends single-tag changes, either toggling a favorite or setting an
 * employee's tag. Every request goes through OKHttpUtils with a MyResultCallback. onResponse
 * checks isSuccess and either reports to the view or toasts the server message, and onFinish
 * clears the indicator that the method turned on. List loads use startRefresh/stopRefresh, while
 * single-tag edits use showProgress/hideProgress. The view field comes from BasePresent and must
 * be attached before any of these methods are called.
 */
package com.quarobex.lacesecret.module.tag.select;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;

import okhttp3.Request;

public class SelectTagPresenter extends BasePresent<SelectTagView> {

    /**
     * Loads the tag groups for one category, and the view is given only the groups that have tags.
     * For example, three groups where one has an empty tags list yield two entries.
     */
    public void getTags(String tag_category) {
        view.startRefresh();
        OKHttpUtils.searchTag(tag_category, new MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TagModelGroup>, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    ArrayList<TagModelGroup> tagModelGroups = new ArrayList<>();

                    // Groups whose tags list ListUtils.isEmpty reports as empty are skipped. Each
                    // kept group gets its tags set as sub-items, so the view can show them as
                    // children of that group.
                    for (TagModelGroup tagModelGroup : baseJson.getValue()) {
                        if (!ListUtils.isEmpty(tagModelGroup.tags)) {
                            tagModelGroup.setSubItems(tagModelGroup.tags);
                            tagModelGroups.add(tagModelGroup);
                        }
                    }

                    view.showTagList(tagModelGroups);
                } else {
                    // On a failed result the view gets only the server message, and showTagList is
                    // not called.
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Closes the refresh that was started before the request.
                view.stopRefresh();
            }
        });
    }

    /**
     * Same flow as getTags, with the request also scoped by modular.
     */
    public void getTagsList(String tag_category, String modular) {
        view.startRefresh();
        OKHttpUtils.getTagListWithGroup(tag_category, modular, new MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TagModelGroup>, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    ArrayList<TagModelGroup> tagModelGroups = new ArrayList<>();

                    for (TagModelGroup tagModelGroup : baseJson.getValue()) {
                        if (!ListUtils.isEmpty(tagModelGroup.tags)) {
                            tagModelGroup.setSubItems(tagModelGroup.tags);
                            tagModelGroups.add(tagModelGroup);
                        }
                    }

                    view.showTagList(tagModelGroups);
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.stopRefresh();
            }
        });
    }

    /**
     * Chooses by the current checked flag: a checked tag is removed from favorites and an
     * unchecked one is added. The flag itself is not changed here; only the matching success
     * callback gets the tag back.
     */
    public void updateFavoriteTag(TagModel tagModel, String tag_category) {
        if (tagModel.checked) {
            deleteFavoriteTag(tagModel);
        } else {
            addFavoriteTag(tagModel, tag_category);
        }
    }

    /**
     * tagModel is final so that the callback can hand the same object to addFavoriteTagSuccess.
     */
    private void addFavoriteTag(final TagModel tagModel, String tag_category) {
        view.showProgress();
        OKHttpUtils.addFavoriteTagWithType(tagModel.tag_id, tag_category, new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onResponse(BaseJson<Void, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.addFavoriteTagSuccess(tagModel);
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    private void deleteFavoriteTag(final TagModel tagModel) {
        view.showProgress();
        OKHttpUtils.deleteFavoriteTag(tagModel.tag_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.deleteFavoriteTagSuccess(tagModel);
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void updateEmployeeTag(String tag_category, String user_id, final TagModel tagModel) {
        // A checked tag sends action "2" and an unchecked one sends "1", the same checked-driven
        // choice that updateFavoriteTag makes.
        String action = tagModel.checked ? "2" : "1";
        view.showProgress();

        OKHttpUtils.updateEmployeeTag(tag_category, user_id, tagModel.tag_id, action, new MyResultCallback<BaseJson<Object, ?>>() {

            @Override
            public void onResponse(BaseJson<Object, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.updateEmployeeTagSuccess(tagModel);
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // On a request failure, the exception message is toasted after the base handler
                // runs.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

}
