/*
 * Loads the customer list for the customer screen, caches it and renders it grouped by company or
 * by user. getVersion is the entry point. It compares the server's version pair with the stored
 * pair and shows a cached copy when both match and the cache is complete. Otherwise it starts one
 * rendering fetch and, on a second thread, a background fetch of the other endpoint. Two caches
 * are kept: the list cache in CustomerUtil and the search cache in CustomerSetUtil, and the
 * refresh flag chooses which one is read and rendered. The shown response lives in value and the
 * show methods turn it into grouped beans; a refresh fetch that renders stores the new versions
 * only after it has saved its data.
 */
package com.quarobex.lacesecret.module.customer.list;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.CustomerByCompanyBean;
import com.quarobex.lacesecret.module.bean.CustomerByUserBean;
import com.quarobex.lacesecret.module.bean.CustomerGroup;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.bean.ResponseExtra;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.CustomerSetUtil;
import com.quarobex.lacesecret.utils.CustomerUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerListPresenter extends BasePresent<CustomerListView> {
    /**
     * Permission strings copied from the response rule on each successful fetch that carries one;
     * a response without a rule keeps the previous values. Being static, they are shared by every
     * presenter instance and by any class that reads them.
     */
    public static String customer_modular_delete;
    public static String customer_modular_customer_edit;
    public static String customer_modular_company_edit;
    public static String customer_modular_add;
    public static String customer_modular_transfer;
    public static String customer_modular_group_secrecy;

    /**
     * Rendering fetch against the list endpoint. The refresh indicator goes on here and off in
     * onFinish. With refresh true, a success also rewrites the list cache and commits the versions
     * held by getVersion, so a later getVersion with matching versions can serve this data from
     * cache.
     */
    public void getCustomerList(Boolean refresh, String companyType, String business, String provinceId, String key, List<ScreenColumnBean> customFieldList, CustomerListActivity activity) {
    view.refreshing(true);
    OKHttpUtils.getCustomerListAgain(companyType, business, provinceId, key, customFieldList, new MyResultCallback<BaseJson<CustomerResponse, ExtraIndex>>() {
        @Override
        public void onResponse(BaseJson<CustomerResponse, ExtraIndex> baseJson) {
            if (baseJson.isSuccess()) {
                // Set before rendering because showListByCompany and showListByUser both build
                // their beans from value.
                value = baseJson.getValue();
                CustomerResponse customerResponse = baseJson.getValue();
                if(customerResponse.rule!=null){
                    customer_modular_delete = customerResponse.rule.customer_modular_delete;
                    customer_modular_customer_edit = customerResponse.rule.customer_modular_customer_edit;
                    customer_modular_company_edit = customerResponse.rule.customer_modular_company_edit;
                    customer_modular_add = customerResponse.rule.customer_modular_add;
                    customer_modular_transfer = customerResponse.rule.customer_modular_transfer;
                    customer_modular_group_secrecy = customerResponse.rule.customer_modular_group_secrecy;
                }
                // With refresh false the result is only rendered; neither cache nor the stored
                // versions change.
                if (refresh) {
                    saveData(baseJson.getValue());
                    putPendingVersion();
                }
                // showWhat 0 groups by company and 1 by user; for any other value nothing is
                // redrawn.
                if (view.showWhat() == 0) {
                    showListByCompany();
                } else if (view.showWhat() == 1) {
                    showListByUser();
                }
            } else if (baseJson.getCode() == 2255||baseJson.getCode() == 2931) {
                Toast.makeText(activity, "无权限访问", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }

        @Override
        public void onFinish() {
            view.refreshing(false);
        }
    });
}

    /**
     * Same flow as getCustomerList, but against the search endpoint, and a refresh success writes
     * the search cache in CustomerSetUtil instead of the list cache.
     */
    public void getCustomerSearch(Boolean refresh, String companyType, String key, List<ScreenColumnBean> customFieldList, CustomerListActivity activity) {
        view.refreshing(true);
        OKHttpUtils.getCustomerSearch(companyType, key, customFieldList, new MyResultCallback<BaseJson<CustomerResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<CustomerResponse, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    value = baseJson.getValue();
                    CustomerResponse customerResponse = baseJson.getValue();
                    if(customerResponse.rule!=null){
                        customer_modular_delete = customerResponse.rule.customer_modular_delete;
                        customer_modular_customer_edit = customerResponse.rule.customer_modular_customer_edit;
                        customer_modular_company_edit = customerResponse.rule.customer_modular_company_edit;
                        customer_modular_add = customerResponse.rule.customer_modular_add;
                        customer_modular_transfer = customerResponse.rule.customer_modular_transfer;
                        customer_modular_group_secrecy = customerResponse.rule.customer_modular_group_secrecy;
                    }
                    if (refresh) {
                        saveSearchData(baseJson.getValue());
                        putPendingVersion();
                    }
                    if (view.showWhat() == 0) {
                        showListByCompany();
                    } else if (view.showWhat() == 1) {
                        showListByUser();
                    }
                } else if (baseJson.getCode() == 2255||baseJson.getCode() == 2931) {
                    Toast.makeText(activity, "无权限访问", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }

            @Override
            public void onFinish() {
                view.refreshing(false);
            }
        });
    }

    /**
     * Example with refresh true: the stored versions equal the server's and the list cache decodes
     * to three non-null lists, so those are shown with no fetch. If any list decodes to null,
     * getCustomerList renders fresh data and getCustomerSearch refills the search cache in the
     * background. With refresh false the roles of the two endpoints and caches swap. The progress
     * indicator covers only this version request.
     */
    public void getVersion(boolean refresh, String modular, List<ScreenColumnBean> customFieldList, CustomerListActivity activity) {
        view.showProgress();
        OKHttpUtils.getersion(modular, new MyResultCallback<BaseJson<CustomerResponse, ResponseExtra>>() {
            @Override
            public void onResponse(BaseJson<CustomerResponse, ResponseExtra> responseExtraBaseJson) {
                if (responseExtraBaseJson.isSuccess()) {
                    String version = responseExtraBaseJson.getValue().version;
                    String user_version = responseExtraBaseJson.getValue().user_version;
                    // Both strings must match the stored ones; a change in either makes every
                    // cached list stale.
                    if (version.equals(CustomerUtil.getInstance().getVersion()) && user_version.equals(CustomerUtil.getInstance().getUserversion())) {
                        CustomerResponse customerResponse = responseExtraBaseJson.getValue();
                        if(customerResponse.rule!=null){
                            customer_modular_delete = customerResponse.rule.customer_modular_delete;
                            customer_modular_customer_edit = customerResponse.rule.customer_modular_customer_edit;
                            customer_modular_company_edit = customerResponse.rule.customer_modular_company_edit;
                            customer_modular_add = customerResponse.rule.customer_modular_add;
                            customer_modular_transfer = customerResponse.rule.customer_modular_transfer;
                            customer_modular_group_secrecy = customerResponse.rule.customer_modular_group_secrecy;
                        }

                        //没有更新，直接读缓存
                        CustomerResponse cached = getData(refresh);
                        // A cache entry never written reads back as null, and so does a list saved
                        // while null, because serializeNulls writes it as the text null. Either
                        // case falls through to a reload.
                        if (cached.groups != null && cached.customerCompanys != null && cached.customers != null) {
                            value = cached;
                            if (view.showWhat() == 0) {
                                showListByCompany();
                            } else if (view.showWhat() == 1) {
                                showListByUser();
                            }
                        } else {
                            // refresh decides which endpoint renders and whose cache was checked;
                            // the other endpoint is fetched only to fill its own cache.
                            if (refresh) {
                                getCustomerList(true, "", "", modular, "", customFieldList, activity);
                                // The thread only starts an asynchronous request. Its callback
                                // refills the other cache and leaves value, the shown data, as it
                                // is.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getCustomerSearch(modular, activity);
                                    }
                                }).start();
                            } else {
                                getCustomerSearch(true, modular, "", customFieldList, activity);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Fills the list cache while the search endpoint renders
                                        // the screen.
                                        getCustomerList(modular, activity);
                                    }
                                }).start();
                            }
                        }
                    } else {
                        // The versions differ, so the cached lists are not read at all; the same
                        // pair of fetches as in the cache-miss case runs.
                        if(refresh){
                            getCustomerList(true,"","",modular,"",customFieldList,activity);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getCustomerSearch(modular,activity);
                                }
                            }).start();
                        }else {
                            getCustomerSearch(true,modular,"",customFieldList,activity);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getCustomerList(modular,activity);
                                }
                            }).start();
                        }

                    }
                    // Runs after the comparison above, so that check sees the previous versions.
                    // The new versions are stored once the reload that follows succeeds.
                    pendingVersion = version;
                    pendingUserversion = user_version;
                } else if (responseExtraBaseJson.getCode() == 2255||responseExtraBaseJson.getCode() == 2931) {
                    Toast.makeText(activity, "无权限访问", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Writes the three lists to the list cache that getData reads when refresh is true. setGroup
     * and both list fetches persist through here.
     */
    private void saveData(CustomerResponse value) {
        CustomerUtil.getInstance().putGroups(toJsonStr1(value.groups));
        CustomerUtil.getInstance().putCustomerCompanys(toJsonStr3(value.customerCompanys));
        CustomerUtil.getInstance().putCustomerUsers(toJsonStr2(value.customers));
    }

    /**
     * Versions received by getVersion and not yet stored; putPendingVersion commits them.
     */
    private String pendingVersion;
    private String pendingUserversion;

    /**
     * Commits only while a version is waiting and then clears it, so a second refresh success with
     * no new getVersion stores nothing. pendingUserversion is not cleared, but it is read only
     * together with pendingVersion.
     */
    private void putPendingVersion() {
        if (pendingVersion != null) {
            CustomerUtil.getInstance().putVersion(pendingVersion);
            CustomerUtil.getInstance().putUserversion(pendingUserversion);
            pendingVersion = null;
        }
    }

    /**
     * Mirror of saveData for the search cache in CustomerSetUtil, which getData reads when refresh
     * is false.
     */
    private void saveSearchData(CustomerResponse value) {
        CustomerSetUtil.getInstance().putGroups(toJsonStr1(value.groups));
        CustomerSetUtil.getInstance().putCustomerCompanys(toJsonStr3(value.customerCompanys));
        CustomerSetUtil.getInstance().putCustomerUsers(toJsonStr2(value.customers));
    }

    /**
     * Rebuilds a response from one cache: refresh true reads CustomerUtil, false reads
     * CustomerSetUtil. Gson returns null for a null JSON string, so missing entries come back as
     * null lists. The rule field is not filled here, so the permission statics keep whatever
     * getVersion just copied.
     */
    private CustomerResponse getData(boolean refresh) {
        CustomerResponse customerResponse = new CustomerResponse();
        Gson gson = new Gson();
        List<CustomerResponse.Group> groups = null;
        List<CustomerResponse.CustomerCompany> customerCompanys = null;
        List<CustomerResponse.CustomerUser> customerUsers = null;
        if (refresh) {
            groups = gson.fromJson(CustomerUtil.getInstance().getGroups(), new TypeToken<List<CustomerResponse.Group>>() {
            }.getType());
            customerCompanys = gson.fromJson(CustomerUtil.getInstance().getCustomerCompanys(), new TypeToken<List<CustomerResponse.CustomerCompany>>() {
            }.getType());
            customerUsers = gson.fromJson(CustomerUtil.getInstance().getCustomerUsers(), new TypeToken<List<CustomerResponse.CustomerUser>>() {
            }.getType());
        } else {
            groups = gson.fromJson(CustomerSetUtil.getInstance().getGroups(), new TypeToken<List<CustomerResponse.Group>>() {
            }.getType());
            customerCompanys = gson.fromJson(CustomerSetUtil.getInstance().getCustomerCompanys(), new TypeToken<List<CustomerResponse.CustomerCompany>>() {
            }.getType());
            customerUsers = gson.fromJson(CustomerSetUtil.getInstance().getCustomerUsers(), new TypeToken<List<CustomerResponse.CustomerUser>>() {
            }.getType());
        }
        customerResponse.customerCompanys = customerCompanys;
        customerResponse.customers = customerUsers;
        customerResponse.groups = groups;
        return customerResponse;
    }

    /**
     * Null until the first successful load, and the show methods do nothing while it is null.
     * Only the fetches that render replace it; the background fetches leave it as it is.
     */
    CustomerResponse value;
    /**
     * Last grouped beans built from value, replaced on every show call.
     */
    CustomerByCompanyBean valueByCompany;
    CustomerByUserBean valueByUser;

    /**
     * Rebuilds the company grouping from value on each call and hands it to the view.
     */
    public void showListByCompany() {
        if (value == null) return;
        valueByCompany = coverByCompany(value);
        view.showCompanyList(valueByCompany);
    }

    /**
     * Replaces the groups with the given id and title pairs, keeps the companies and customers,
     * writes the result to the list cache and redraws. It writes the list cache even when the
     * search cache supplied value. It requires a non-null value, that is, an earlier successful
     * load.
     */
    public void setGroup(List<CustomerGroup> customerGroups) {
        List<CustomerResponse.Group> groups = new ArrayList<>();
        for (CustomerGroup customerGroup : customerGroups) {
            CustomerResponse.Group group = new CustomerResponse.Group();
            group.id = customerGroup.id;
            group.title = customerGroup.title;
            groups.add(group);
        }
        if (value.groups != null) value.groups.clear();
        value.groups = groups;
        saveData(value);
        if (view.showWhat() == 0) {
            showListByCompany();
        } else if (view.showWhat() == 1) {
            showListByUser();
        }
    }

    public void showListByUser() {
        if (value == null) return;
        valueByUser = coverByUser(value);
        view.showUserList(valueByUser);
    }

    /**
     * Each company goes under the first group whose id equals its customerGroupId. A company or
     * customer with no matching group appears in no group.
     */
    private CustomerByCompanyBean coverByCompany(CustomerResponse value) {
        CustomerByCompanyBean bean = value.coverToCompany();
        for (CustomerByCompanyBean.CustomerCompany company : bean.customerCompanys) {
            for (CustomerByCompanyBean.Group group : bean.groups) {
                if (group.id.equals(company.customerGroupId)) {
                    group.addSubItem(company.toSuper());
                    break;
                }
            }
        }
        for (CustomerByCompanyBean.CustomerUser user : bean.customers) {
            for (CustomerByCompanyBean.Group group : bean.groups) {
                // Only customers with an empty company id are placed directly; customers with a
                // company id are left to their company.
                if (group.id.equals(user.groupId) && StringUtils.isEmpty(user.customerCompanyId)) {
                    group.addSubItem(user.toSuper());
                    break;
                }
            }
        }

        // Counts each group's items and appends the count to its title in fullwidth parentheses.
        // For example, a group A holding two companies and one customer with no company becomes
        // A（3）. An empty group becomes A（0） and stays in bean but is not added to nightBean.
        CustomerByCompanyBean nightBean = new CustomerByCompanyBean();
        for (CustomerByCompanyBean.Group group : bean.groups) {
            int count = 0;
            if (!ListUtils.isEmpty(group.getSubItems())) {
                for (CustomerByCompanyBean.SuperInfo info : group.getSubItems()) {
                    count++;
                }
            }
            group.title = group.title + "（" + count + "）";
            if (count > 0) nightBean.groups.add(group);
        }

        // While choosing or filtering, only groups with items are returned. Otherwise every group
        // is returned, and the titles carry counts in both cases because the same group objects
        // sit in both beans.
        if (view.isChoose())
            return nightBean;

        if (view.isFilter())
            return nightBean;

        return bean;
    }

    /**
     * Places each customer under every group whose id equals its groupId, because there is no
     * break, and adds no counts to the titles.
     */
    private CustomerByUserBean coverByUser(CustomerResponse value) {
        CustomerByUserBean bean = value.coverToUser();
        for (CustomerByUserBean.CustomerUser user : bean.customers) {
            for (CustomerByUserBean.Group group : bean.groups) {
                if (group.id.equals(user.groupId)) {
                    group.addSubItem(user);
                }
            }
        }
        return bean;
    }

    /**
     * Deletes one customer by id. On success the view is told through deleteSuccess; the presenter
     * neither reloads nor changes value itself. On failure the server message is shown as a toast.
     */
    public void deleteUser(String id) {
        view.showProgress();
        OKHttpUtils.customer_delete(id, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson baseJson) {
                if (baseJson.isSuccess()) {
                    view.deleteSuccess();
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
     * Same flow as deleteUser, for a customer company.
     */
    public void deleteCompany(String id) {
        view.showProgress();
        OKHttpUtils.deleteCustomerCompany(id, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson baseJson) {
                if (baseJson.isSuccess()) {
                    view.deleteSuccess();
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

    private String toJsonStr1(List<CustomerResponse.Group> entities) {
        Gson gson =
                new GsonBuilder()
                        //excludeFieldsWithoutExposeAnnotation进行过滤，只会序列化Expose注解过的字段
                        .excludeFieldsWithoutExposeAnnotation()
                        .serializeNulls()
                        .disableHtmlEscaping()//默认是GSON把HTML 转义的
                        .create();
        return gson.toJson(entities);
    }

    private String toJsonStr2(List<CustomerResponse.CustomerUser> entities) {
        Gson gson =
                new GsonBuilder()
                        //excludeFieldsWithoutExposeAnnotation进行过滤，只会序列化Expose注解过的字段
                        .excludeFieldsWithoutExposeAnnotation()
                        .serializeNulls()
                        .disableHtmlEscaping()//默认是GSON把HTML 转义的
                        .create();
        return gson.toJson(entities);
    }

    private String toJsonStr3(List<CustomerResponse.CustomerCompany> entities) {
        Gson gson =
                new GsonBuilder()
                        //excludeFieldsWithoutExposeAnnotation进行过滤，只会序列化Expose注解过的字段
                        .excludeFieldsWithoutExposeAnnotation()
                        .serializeNulls()
                        .disableHtmlEscaping()//默认是GSON把HTML 转义的
                        .create();
        return gson.toJson(entities);
    }

    /**
     * Background fetch with no progress indicator and no handling of the no-access codes. On
     * success it replaces the search cache only, with no rendering; value stays the shown data.
     */
    public void getCustomerSearch(String modular, CustomerListActivity activity) {
        // Sends an empty keyword and no custom fields, so the search cache holds the unfiltered
        // result, unlike the foreground search, which passes customFieldList.
        OKHttpUtils.getCustomerSearch(modular, "", null, new MyResultCallback<BaseJson<CustomerResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<CustomerResponse, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    CustomerResponse value = baseJson.getValue();
                    if(value.rule!=null){
                        customer_modular_delete = value.rule.customer_modular_delete;
                        customer_modular_customer_edit = value.rule.customer_modular_customer_edit;
                        customer_modular_company_edit = value.rule.customer_modular_company_edit;
                        customer_modular_add = value.rule.customer_modular_add;
                        customer_modular_transfer = value.rule.customer_modular_transfer;
                        customer_modular_group_secrecy = value.rule.customer_modular_group_secrecy;
                    }
                    saveSearchData(baseJson.getValue());
                }
            }
        });

    }

    /**
     * Background fetch that always writes the list cache on success, leaving value, the shown
     * data, as it is. On a no-access code it closes the activity without showing the toast.
     */
    public void getCustomerList(String provinceId, CustomerListActivity activity) {
        // Only provinceId is set; the other text arguments are empty and the custom fields null.
        // These match getVersion's rendering call, except that customFieldList is dropped.
        OKHttpUtils.getCustomerListAgain(
                "",
                "",
                provinceId,
                "",
                null,
                new MyResultCallback<BaseJson<CustomerResponse, ExtraIndex>>() {
                    @Override
                    public void onResponse(BaseJson<CustomerResponse, ExtraIndex> baseJson) {
                        if (baseJson.isSuccess()) {
                            CustomerResponse customerResponse = baseJson.getValue();
                            if(customerResponse.rule!=null){
                                customer_modular_delete = customerResponse.rule.customer_modular_delete;
                                customer_modular_customer_edit = customerResponse.rule.customer_modular_customer_edit;
                                customer_modular_company_edit = customerResponse.rule.customer_modular_company_edit;
                                customer_modular_add = customerResponse.rule.customer_modular_add;
                                customer_modular_transfer = customerResponse.rule.customer_modular_transfer;
                                customer_modular_group_secrecy = customerResponse.rule.customer_modular_group_secrecy;
                            }
                            saveData(baseJson.getValue());
                        } else if (baseJson.getCode() == 2255||baseJson.getCode() == 2931) {
                            activity.finish();
                        }
                    }
                }
        );

    }


}
