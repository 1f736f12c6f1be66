/*
 * Drives the customer category and group list screen. Each public method first turns on a loading
 * indicator on the attached view and then sends one asynchronous request through OKHttpUtils. On
 * success, the two list loaders pass the returned categories to showGroupList, and every create,
 * edit or delete call ends in addSuccess, which the activity uses to reload the list. On failure
 * the server message is shown as a toast. The indicator is turned off only in the callback's
 * onFinish. The inherited view field must already be attached before any method is called, because
 * the first statement of each one uses it.
 */
package com.quarobex.lacesecret.module.customer.group.list;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

import okhttp3.Request;

public class CustomerGroupListPresenter extends BasePresent<CustomerGroupListView> {

    /**
     * Uses the swipe-refresh spinner rather than the progress dialog. The fixed argument "0" is
     * passed unchanged. Turning the spinner off in onFinish instead of in onResponse means the
     * failure branch needs no reset of its own.
     */
    public void getGroupList() {
        view.setRefreshing(true);
        OKHttpUtils.getCustomerCategoryGoups("0", new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.showGroupList(baseJson.getValue());
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }

    /**
     * The second request argument is always null here. A successful create does not touch the list
     * directly; addSuccess tells the view to fetch it again.
     */
    public void addGroup(String name) {
        view.showProgress();
        OKHttpUtils.customerGroupCreate(name, null, new MyResultCallback<BaseJson<ValueGroup, ?>>() {
            @Override
            public void onResponse(BaseJson<ValueGroup, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.addSuccess();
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

    /**
     * Reuses addSuccess as a generic "reload now" signal, so an edit refreshes the list exactly as
     * a create does.
     */
    public void editGroup(String id, String name) {
        view.showProgress();
        OKHttpUtils.updateGroupCreate(id, name, null, new MyResultCallback<BaseJson<ValueGroup, ?>>() {
            @Override
            public void onResponse(BaseJson<ValueGroup, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.addSuccess();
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

    /**
     * The Boolean payload is never read; only isSuccess decides between reloading the list and
     * showing the message.
     */
    public void deleteGroup(String id) {
        view.showProgress();
        OKHttpUtils.deleteGroupCreate(id, new MyResultCallback<BaseJson<Boolean, ?>>() {
            @Override
            public void onResponse(BaseJson<Boolean, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.addSuccess();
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

    /**
     * 获取分类和分组
     */
    public void getCategoryList() {
        // Uses the same spinner and the same showGroupList sink as getGroupList, so the screen
        // renders whichever of the two lists was loaded last.
        view.setRefreshing(true);
        OKHttpUtils.getCustomerCategoryList(new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.showGroupList(baseJson.getValue());
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }

    /**
     * 编辑客户分类
     *
     * @param categoryId    分组ID
     * @param categoryTitle 分组名
     */
    public void editCustomerCategory(String categoryId, String categoryTitle) {
        view.showProgress();
        // Both extra arguments are null. Unlike the group methods, the server message is toasted
        // on success as well, and then the list is reloaded.
        OKHttpUtils.editCustomerCategory(categoryId, categoryTitle, null, null, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.toast(baseJson.getMessage());
                    view.addSuccess();
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // The parent handling runs first, then the exception text is toasted, so a
                // transport failure is shown to the user rather than only the server's failure
                // message.
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * 新建客户分类
     *
     * @param categoryTitle 分组名
     */
    public void addCustomerCategory(String categoryTitle) {
        view.showProgress();
        // Same flow as editCustomerCategory, without an id; the two trailing arguments are null.
        OKHttpUtils.addCustomerCategory(categoryTitle, null, null, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.toast(baseJson.getMessage());
                    view.addSuccess();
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
                view.hideProgress();
            }
        });
    }

    /**
     * 删除客户分类
     *
     * @param categoryId 客户分组id
     */
    public void deleteCustomerCategory(String categoryId) {
        view.showProgress();
        // Same flow as the other category calls: toast the message, and reload on success.
        OKHttpUtils.deleteCustomerCategory(categoryId, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.toast(baseJson.getMessage());
                    view.addSuccess();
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
                view.hideProgress();
            }
        });

    }
}
