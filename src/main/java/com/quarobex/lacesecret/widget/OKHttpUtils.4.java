package com.quarobex.lacesecret.widget;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.AffairGroup;
import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerGroup;
import com.quarobex.lacesecret.module.bean.DetachableBean;
import com.quarobex.lacesecret.module.bean.EmployeeDetailModel;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.bean.ReportFormListResponse;
import com.quarobex.lacesecret.module.bean.StatisticBean;
import com.quarobex.lacesecret.module.bean.StepBean;
import com.quarobex.lacesecret.module.bean.StepInfoBean;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Network request helpers for departments, employees, reports, steps, statistics, accounts and tags.
 * Each helper builds a parameter map and sends it through OkHttpClientManager.
 */
public class OKHttpUtils {

    /**
     * affairIds is passed through as given with affair_category. Any list format is up to the
     * caller.
     */
    public static void favoriteTransactionBar(String affairCategory, String affairIds, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("affair_category", affairCategory);
        params.put("affairIds", affairIds);
        OkHttpClientManager.postAsyn(Constants.SETUP_FAVORITE_TRANSACTION_BAR_LIST, params, callback);
    }

    public static void getDepartmentList(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_DEPARTMENT_LIST, callback);
    }

    public static void editDepartment(String departmentId, String departmentName, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("department_name", departmentName);
        params.put("department_id", departmentId);
        OkHttpClientManager.postAsyn(Constants.EDIT_DEPARTMENT, params, callback);
    }

    /**
     * department_pid is left out when null or empty, so the server gets no parent id at all rather
     * than an empty one.
     */
    public static void addDepartment(String departmentPid, String departmentName, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("department_name", departmentName);
        if (!StringUtils.isEmpty(departmentPid)) params.put("department_pid", departmentPid);
        OkHttpClientManager.postAsyn(Constants.ADD_DEPARTMENT, params, callback);
    }

    public static void deleteDepartment(String departmentId, MyResultCallback<BaseJson<List, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("department_id", departmentId);
        OkHttpClientManager.postAsyn(Constants.DELETE_DEPARTMENT, params, callback);
    }

    public static void deleteWarehouse(String inventory_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("inventory_id", inventory_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_WAREHOUSE, params, callback);
    }

    public static void deleteRecord(String inventory_record_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("inventory_record_id", inventory_record_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_RECORD, params, callback);
    }

    /**
     * Optional fields (avatar, bill and report headers) are left out when null or empty, but
     * attendance_id is always sent and becomes "" when no group is chosen. visible is always "0".
     */
    public static void request_EmployeeAdd(String user_name, String user_password, String user_realname, String user_avatar, String user_phonenum, String qq, String email, String role_id, String department_id, String attendance_group_id, String billHeader, String reportHeader, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("visible", "0");
        params.put("user_name", user_name);
        params.put("user_password", user_password);
        params.put("user_realname", user_realname);
        if (!StringUtils.isEmpty(user_avatar)) params.put("user_avatar", user_avatar);
        params.put("user_phonenum", user_phonenum);
        params.put("user_qq", qq);
        params.put("user_email", email);
        params.put("role_id", role_id);
        // With no department the server receives "0" instead of a missing key, so every created
        // employee carries a department_id.
        if (!StringUtils.isEmpty(department_id)) params.put("department_id", department_id);
        else params.put("department_id", "0");
        if (StringUtils.isEmpty(attendance_group_id)) attendance_group_id = "";
        params.put("attendance_id", attendance_group_id);
        if (!StringUtils.isEmpty(billHeader)) params.put("bill_header", billHeader);
        if (!StringUtils.isEmpty(reportHeader)) params.put("report_header", reportHeader);
        OkHttpClientManager.postAsyn(Constants.ADD_EMPLOYEE, params, callback);
    }

    /**
     * The field rules differ from request_EmployeeAdd. attendance_id and bill_header are sent
     * whenever they are non-null, so "" is sent as given. report_header is always sent, as "" when
     * null or empty. user_password is never part of an edit.
     */
    public static void request_EmployeeEdit(String user_id, String user_name, String user_realname, String user_avatar, String user_phonenum, String qq, String user_email, String role_id, String department_id, String attendance_group_id, String billHeader, String reportHeader, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("userId", user_id);
        params.put("visible", "0");
        params.put("user_name", user_name);
        params.put("user_realname", user_realname);
        if (!StringUtils.isEmpty(user_avatar)) params.put("user_avatar", user_avatar);
        params.put("user_phonenum", user_phonenum);
        params.put("user_qq", qq);
        params.put("user_email", user_email);
        params.put("role_id", role_id);
        // Empty or null department_id becomes "0", the same as when adding.
        if (!StringUtils.isEmpty(department_id)) params.put("department_id", department_id);
        else params.put("department_id", "0");
        if (attendance_group_id != null) params.put("attendance_id", attendance_group_id);
        if (billHeader != null) params.put("bill_header", billHeader);
        if (StringUtils.isEmpty(reportHeader)) reportHeader = "";
        params.put("report_header", reportHeader);
        OkHttpClientManager.postAsyn(Constants.EDIT_EMPLOYEE, params, callback);
    }

    /**
     * This is the only GET here that carries parameters. The others call getAsyn with the URL and
     * callback only.
     */
    public static void getEmployeeDetail(String userId, MyResultCallback<BaseJson<EmployeeDetailModel, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("userId", userId);
        OkHttpClientManager.getAsyn(Constants.GET_EMPLOYEE_DETAIL, params, callback);
    }

    /**
     * state is sent under the key "status".
     */
    public static void setUserState(String user_id, String state, MyResultCallback<BaseJson<EmployeeDetailModel, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("userId", user_id);
        params.put("status", state);
        OkHttpClientManager.postAsyn(Constants.SET_USER_STATUS, params, callback);
    }

    /**
     * state is sent as password_type.
     */
    public static void update_employee_password(String user_id, String newPass, String state, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("userId", user_id);
        params.put("newPass", newPass);
        params.put("password_type", state);
        OkHttpClientManager.postAsyn(Constants.UPDATE_EMPLOYEE_PASS, params, callback);
    }

    public static void getReportFormList(MyResultCallback<BaseJson<ReportFormListResponse, ExtraIndex>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_REPORT_FORM_LIST, callback);
    }

    public static void getReportFormListSet(MyResultCallback<BaseJson<ReportFormListResponse, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_REPORT_FORM_LIST_SET, callback);
    }

    public static void getGoups(MyResultCallback<BaseJson<List<ReportFormDetailResponse.Group>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_GROUPS, callback);
    }

    /**
     * The String argument named params is the value of "modular", not a parameter map.
     */
    public static void getCustomerGoups(String params, MyResultCallback<BaseJson<List<CustomerGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("modular", params);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOMER_GROUPS, map, callback);
    }

    /**
     * permission is sent under the key "modular", the same key getCustomerCategoryList fixes to
     * "1".
     */
    public static void getCustomerCategoryGoups(String permission, MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("modular", permission);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOMER_CATEGORY_GROUPS, map, callback);
    }

    /**
     * This always sends modular "1". Use getCustomerCategoryGoups to pick another value.
     */
    public static void getCustomerCategoryList(MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("modular", "1");
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOMER_CATEGORYS, map, callback);
    }

    public static void getAffairGoup(MyResultCallback<BaseJson<List<AffairGroup>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_AFFAIR_GROUPS, callback);
    }

    /**
     * A non-empty stepId sends a POST with step_id. Otherwise it sends a plain GET with no
     * parameters, and the map from getParams() is not used.
     */
    public static void getStepList(String stepId, MyResultCallback<BaseJson<List<StepBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        if (!StringUtils.isEmpty(stepId)) {
            map.put("step_id", stepId);
            OkHttpClientManager.postAsyn(Constants.GET_STEP_LIST, map, callback);
        } else OkHttpClientManager.getAsyn(Constants.GET_STEP_LIST, callback);
    }

    public static void deleteStep(String stepId, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("step_id", stepId);
        OkHttpClientManager.postAsyn(Constants.DELETE_STEP, map, callback);
    }

    /**
     * id is sent as step_ids and passed through as given. Any list format is up to the caller.
     */
    public static void adjustmentStep(String id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("step_ids", id);
        OkHttpClientManager.postAsyn(Constants.ADJUSTMENT_STEP, map, callback);
    }

    public static void getStepInfo(String stepId, MyResultCallback<BaseJson<StepInfoBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("step_id", stepId);
        OkHttpClientManager.postAsyn(Constants.GET_STEP_INFO, map, callback);
    }

    /**
     * tagIds is sent only when non-empty. step_name and affairIds are always sent, even when null.
     */
    public static void updateStepInfo(String step_id, String step_name, String items, String tagIds, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("step_id", step_id);
        map.put("step_name", step_name);
        map.put("affairIds", items);
        if (!StringUtils.isEmpty(tagIds)) map.put("tagIds", tagIds);
        OkHttpClientManager.postAsyn(Constants.UPDATE_STEP_INFO, map, callback);
    }

    /**
     * Same field rules as updateStepInfo, without step_id.
     */
    public static void addStepInfo(String step_name, String items, String tagIds, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("step_name", step_name);
        map.put("affairIds", items);
        if (!StringUtils.isEmpty(tagIds)) map.put("tagIds", tagIds);
        OkHttpClientManager.postAsyn(Constants.ADD_STEP_INFO, map, callback);
    }

    public static void getDetachableInfo(String dataId, MyResultCallback<BaseJson<DetachableBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("data_id", dataId);
        OkHttpClientManager.postAsyn(Constants.GET_DETACHABLE_INFO, map, callback);
    }

    public static void getStatisticsList(MyResultCallback<BaseJson<List<StatisticBean>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_STATISTIC_LIST, callback);
    }


    /**
     * user_ids is left out only when null; an empty string is still sent. statistics_id and
     * permission are always sent, even when null.
     */
    public static void updataStatistics(String statisticsId, String permissions, String user_ids, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("statistics_id", statisticsId);
        params.put("permission", permissions);
        if (user_ids != null) params.put("user_ids", user_ids);
        OkHttpClientManager.postAsyn(Constants.UPDATE_STATISTIC, params, callback);
    }

    /**
     * pageSize is fixed at 6, so callers paging through results must step page by one per batch of
     * 6.
     */
    public static void getDocumentaryStatistics(String params, String page, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("documentary_number", params);
        map.put("page", page);
        map.put("pageSize", "6");
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_STATISTIC, map, callback);
    }

    /**
     * id is sent as documentary_number with no paging keys, unlike getDocumentaryStatistics.
     */
    public static void getSonDocumentaryStatistics(String id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("documentary_number", id);
        OkHttpClientManager.postAsyn(Constants.SON_DOCUMENTARY_STATISTIC, map, callback);
    }

    public static void getExample(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_BACKGROUND_EXAMPLE, callback);
    }

    /**
     * report_forms_group_id is always sent. title and notes are sent only when non-empty, so an
     * empty value leaves that field out of the request.
     */
    public static void editGoups(String groupId, String title, String notes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("report_forms_group_id", groupId);
        if (!StringUtils.isEmpty(title)) map.put("report_forms_group_title", title);
        if (!StringUtils.isEmpty(notes)) map.put("report_forms_group_notes", notes);
        OkHttpClientManager.postAsyn(Constants.EDIT_GROUPS, map, callback);
    }

    /**
     * The keys use bracketed names such as "CustomerGroup[title]", so they post as fields of one
     * CustomerGroup form. groupId is always sent. Every other field is sent only when non-empty,
     * so this call cannot set a field to an empty value.
     */
    public static void editCustomerGoups(String groupId, String title, String permission, String userIds, String customer_category_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("CustomerGroup[groupId]", groupId);
        if (!StringUtils.isEmpty(title)) map.put("CustomerGroup[title]", title);
        if (!StringUtils.isEmpty(permission)) map.put("CustomerGroup[permission]", permission);
        if (!StringUtils.isEmpty(userIds)) map.put("CustomerGroup[user_ids]", userIds);
        if (!StringUtils.isEmpty(customer_category_id)) map.put("CustomerGroup[customer_category_id]", customer_category_id);
        OkHttpClientManager.postAsyn(Constants.EDIT_CUSTOMER_GROUPS, map, callback);
    }

    /**
     * un_account_id is sent only when non-empty. page is always sent and pageSize is fixed at 6.
     */
    public static void getAccountList(String unAccountId, String page, MyResultCallback<BaseJson<List<CompanyAccountBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        if (!StringUtils.isEmpty(unAccountId)) map.put("un_account_id", unAccountId);
        map.put("page", page);
        map.put("pageSize", "6");
        OkHttpClientManager.postAsyn(Constants.GET_ACCOUNT_LIST, map, callback);
    }

    /**
     * Any page other than "-1" is sent as given with a pageSize of 6.
     */
    public static void getAccountChooseList(String page, MyResultCallback<BaseJson<List<CompanyAccountBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        // A page of "-1" asks for all accounts in one large page
        if ("-1".equals(page)) {
            // No page key is sent on this branch, only the large pageSize.
            map.put("pageSize", "9999");
        } else {
            map.put("page", page);
            map.put("pageSize", "6");
        }
        OkHttpClientManager.postAsyn(Constants.CHOOSE_ACCOUNT_LIST, map, callback);
    }

    public static void editAffairGoups(String groupId, String name, String notes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("affair_group_id", groupId);
        if (!StringUtils.isEmpty(name)) map.put("affair_group_title", name);
        if (!StringUtils.isEmpty(name)) map.put("affair_group_notes", notes);
        OkHttpClientManager.postAsyn(Constants.EDIT_AFFAIR_GROUPS, map, callback);
    }

    public static void getAccountCategory(MyResultCallback<BaseJson<List<String>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_ACCOUNT_CATEGORY, callback);
    }

    /**
     * params is the group id and is sent as report_forms_group_id.
     */
    public static void deleteGoups(String params, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("report_forms_group_id", params);
        OkHttpClientManager.postAsyn(Constants.DELETE_GROUP, map, callback);
    }

    public static void getheaderList(String params, MyResultCallback<BaseJson<List<String>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("headerType", params);
        OkHttpClientManager.postAsyn(Constants.GET_HEADER_LIST, map, callback);
    }

    /**
     * Uses the same bracketed key as editCustomerGoups so both calls name the group the same way.
     */
    public static void deleteCustomerGoups(String params, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("CustomerGroup[groupId]", params);
        OkHttpClientManager.postAsyn(Constants.DELETE_CUSTOMER_GROUP, map, callback);
    }

    public static void deleteAffairGoups(String params, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("affair_group_id", params);
        OkHttpClientManager.postAsyn(Constants.DELETE_AFFAIR_GROUP, map, callback);
    }

    /**
     * Both changePosition overloads post to CHANGE_POSITION. This one sends only groupIds. The
     * overload below also sends categoryIds.
     */
    public static void changePosition(String model, String positionType, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("groupIds", model);
        map.put("position_type", positionType);
        OkHttpClientManager.postAsyn(Constants.CHANGE_POSITION, map, callback);
    }

    /**
     * models is sent as categoryIds and category as groupIds. Keep this mapping in step with any
     * caller that passes them.
     */
    public static void changePosition(String models, String category, String positionType, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("categoryIds", models);
        map.put("groupIds", category);
        map.put("position_type", positionType);
        OkHttpClientManager.postAsyn(Constants.CHANGE_POSITION, map, callback);
    }

    public static void getReportFormDetail(String reportFormsId, MyResultCallback<BaseJson<ReportFormDetailResponse, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("report_forms_id", reportFormsId);
        OkHttpClientManager.postAsyn(Constants.GET_REPORT_FORM_DETAIL, map, callback);
    }

    public static void getBillDetail(String billId, MyResultCallback<BaseJson<BillFormDetailResponse, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("bill_id", billId);
        OkHttpClientManager.postAsyn(Constants.GET_BILL_DETAIL, map, callback);
    }

    /**
     * This shares GET_TAG_MANAGER_LIST with getTagList. modular "1" here asks for a flat TagModel
     * list with ExtraIndex, while getTagList sends "0" and expects TagModelGroup entries. The
     * response type must match the modular value.
     */
    public static void getTagManagerList(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModel>, ExtraIndex>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("modular", "1");
        OkHttpClientManager.postAsyn(Constants.GET_TAG_MANAGER_LIST, map, callback);
    }

    /**
     * modular "0" asks for grouped tags from the same endpoint as getTagManagerList.
     */
    public static void getTagList(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("modular", "0");
        OkHttpClientManager.postAsyn(Constants.GET_TAG_MANAGER_LIST, map, callback);
    }

    /**
     * This sends the same request as searchTagListWithGroup: same key, same endpoint, same
     * response type.
     */
    public static void searchTag(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        OkHttpClientManager.postAsyn(Constants.SEARCH_TAG, map, callback);
    }

    public static void searchTagListWithGroup(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        OkHttpClientManager.postAsyn(Constants.SEARCH_TAG, map, callback);
    }

    /**
     * This is the general form of getTagManagerList and getTagList, with the caller choosing
     * modular. Pass "1" or "0" to match the response type expected.
     */
    public static void getTagListWithGroup(String tag_category, String modular, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("modular", modular);
        OkHttpClientManager.postAsyn(Constants.GET_TAG_MANAGER_LIST, map, callback);
    }

    public static void getTagGroupList(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_LIST, map, callback);
    }

    public static void deleteTagGroup(String tag_group_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_group_id", tag_group_id);
        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_DELETE, map, callback);
    }

    public static void tagGroupInfo(String tag_group_id, MyResultCallback<BaseJson<TagModelGroup, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_group_id", tag_group_id);
        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_INFO, map, callback);
    }

    /**
     * tag_ids and tag_group_notes are left out only when null; an empty string is still sent.
     * tag_category and tag_group_title are always sent.
     */
    public static void tagGroupAdd(String tag_category, String tag_group_title, String tag_ids, String tag_group_notes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("tag_group_title", tag_group_title);
        if (tag_ids != null) map.put("tag_ids", tag_ids);
        if (tag_group_notes != null) map.put("tag_group_notes", tag_group_notes);
        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_ADD, map, callback);
    }

}
