/*
 * Loads the employee list from the server, regroups it into department groups for display and
 * pushes it to the view, while replacing the locally cached user table with the fetched users. The
 * three public loaders differ only in which OKHttpUtils request they issue and the runBy value
 * they pass. Each one shows progress first, and every callback re-checks view for null because it
 * may be absent when the response arrives. parseData builds the grouping, and updateDB runs on
 * every successful response whether or not a view is attached.
 */
package com.quarobex.lacesecret.module.employee.list;

import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.EmployeeBean.DepartmentsBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListPresenter extends BasePresent<EmployeeListView> {
    /**
     * Fetches with the caller's runBy. On success, every < and > is removed from the help text
     * before display, and the departments shown are the regrouped result of parseData. Of the
     * failure codes, only 2255 and 2931 show the no-permission toast and close the screen; any
     * other failure code is ignored here.
     */
    public void getEmployeeList(String modular, String runBy) {
        if (view != null)
            view.showProgress();

        OKHttpUtils.getEmployeeList(modular, runBy, new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> response) {
                if (response.isSuccess()) {
                    if (view != null){
                        view.showHelpText(response.getExtra().helpText.replace("<","").replace(">",""),response.getExtra().stat.getAllowAdd());
                        view.showEmployeeList(parseData(response.getValue()).departments);
                    }
                    // This sits outside the view check, so the cache is refreshed even when no
                    // view is attached.
                    updateDB(response.getValue().users);
                } else if ((response.getCode() == 2255)||(response.getCode() == 2931)) {
                    if (view != null) {
                        view.toast("无权限访问");
                        view.finish();//无权限查看
                    }
                }
            }

            public void onFinish() {
                if (view != null)
                    view.loadFinish();
            }

        });
    }
    /**
     * Same flow as getEmployeeList, but through getEmployeeList1 with runBy fixed to "1".
     */
    public void getEmployeeList1(String modular) {
        if (view != null)
            view.showProgress();

        OKHttpUtils.getEmployeeList1(modular, "1", new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> response) {
                if (response.isSuccess()) {
                    if (view != null){
                        view.showHelpText(response.getExtra().helpText.replace("<","").replace(">",""),response.getExtra().stat.getAllowAdd());
                        view.showEmployeeList(parseData(response.getValue()).departments);
                    }
                    updateDB(response.getValue().users);
                } else if ((response.getCode() == 2255)||(response.getCode() == 2931)) {
                    if (view != null) {
                        view.toast("无权限访问");
                        view.finish();//无权限查看
                    }
                }
            }

            public void onFinish() {
                if (view != null)
                    view.loadFinish();
            }

        });
    }
    /**
     * Same flow again, through getEmployeeList2 with runBy fixed to "1".
     */
    public void getEmployeeList2(String modular) {
        if (view != null)
            view.showProgress();

        OKHttpUtils.getEmployeeList2(modular, "1", new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> response) {
                if (response.isSuccess()) {
                    if (view != null){
                        view.showHelpText(response.getExtra().helpText.replace("<","").replace(">",""),response.getExtra().stat.getAllowAdd());
                        view.showEmployeeList(parseData(response.getValue()).departments);
                    }
                    updateDB(response.getValue().users);
                } else if ((response.getCode() == 2255)||(response.getCode() == 2931)) {
                    if (view != null) {
                        view.toast("无权限访问");
                        view.finish();//无权限查看
                    }
                }
            }

            public void onFinish() {
                if (view != null)
                    view.loadFinish();
            }

        });
    }

    /**
     * Replaces the cached users wholesale. Every EmployeeUsersBean row is deleted before the empty
     * check, so a null or empty list leaves the table empty rather than stale.
     */
    private void updateDB(List<EmployeeUsersBean> users) {
        ChatDaoManager.getInstance().getSession().deleteAll(EmployeeUsersBean.class);

        if (ListUtils.isEmpty(users))
            return;

        // Inserts the whole list with one insertInTx call.
        ChatDaoManager.getInstance().getSession().getEmployeeUsersBeanDao().insertInTx(users);
    }


    //重新组装
    private EmployeeBean parseData(EmployeeBean data) {
        // Builds a new tree whose department list is, in order: the unassigned-employees group,
        // every top-level department (department_pid "0") with its children attached, and the
        // disabled-accounts group. The two pseudo groups are always present, even with no users.
        // The department beans from data are reused and mutated, not copied.
        EmployeeBean resultData = new EmployeeBean();
        DepartmentsBean nodeDepartment = new DepartmentsBean();
        nodeDepartment.department_id = "noDepartment";
        DepartmentsBean ditchDepartment = new DepartmentsBean();
        ditchDepartment.department_id = "lockedDepartment";
        // Each user lands in at most one place. Status "97" goes to the group labelled 已禁用的账号 and
        // an empty department_id goes to the unassigned group. Otherwise the user goes to the
        // first department whose id matches, and a user matching no department is left out.
        for (EmployeeUsersBean userBean : data.users) {
            if ("97".equals(userBean.status)){
                ditchDepartment.users.add(userBean);
                ditchDepartment.departmentUserCount += 1; //部门员工+1
                continue;
            }
            //员工无部门id
            if (StringUtils.isEmpty(userBean.department_id)) {
                nodeDepartment.users.add(userBean);
                nodeDepartment.departmentUserCount += 1; //部门员工+1
                continue;
            }
            for (DepartmentsBean departmentsBean : data.departments) {
                if (departmentsBean.department_id.equals(userBean.department_id)) {
                    //顶级部门下的员工归入直属员工
                    if ("0".equals(departmentsBean.department_pid)) {
                        // Users sitting directly in a top-level department go to that department's
                        // child at index 0. When this condition holds, a pseudo child is added
                        // whose id is "benbu_" plus the department id and whose parent is that
                        // department, and the index-0 child is named 直属员工 (direct employees).
                        if (departmentsBean.departments.size() == 0 || (("benbu_" + departmentsBean.department_id).equals(departmentsBean.departments.get(0).department_pid))){ //判断是否有子部门
                            DepartmentsBean benBuBean = new DepartmentsBean();
                            benBuBean.department_id = "benbu_" + departmentsBean.department_id;
                            benBuBean.department_pid = departmentsBean.department_id;
                            departmentsBean.departments.add(benBuBean);
                            departmentsBean.departments.get(0).department_name = "直属员工";
                        }
                        departmentsBean.departments.get(0).users.add(userBean); //直属员工
                        departmentsBean.departments.get(0).departmentUserCount += 1; //部门员工+1
                    } else {
                        departmentsBean.users.add(userBean);
                    }
                    // The matched department is counted too, so one direct user in top department
                    // 5 gives both 5 and its benbu_5 child a count of 1.
                    departmentsBean.departmentUserCount += 1;
                    break;
                }
            }
        }

        nodeDepartment.department_name = "未分配部门的员工";
        resultData.departments.add(nodeDepartment);

        List<DepartmentsBean> departments = new ArrayList<>();
        // data.departments is treated as a flat list, and only entries with department_pid "0"
        // become roots.
        for (int i = 0; i < data.departments.size(); i++) {   //添加所有一级部门
            if ("0".equals(data.departments.get(i).department_pid)) {
                departments.add(data.departments.get(i));
            }
        }
        //所有子级部门
        for (DepartmentsBean topDepartment : departments) {
            // Attaches each department whose parent is this root, after any benbu child added
            // above, and adds that child's user count to the root. For example, a root with two
            // direct users and a child holding three ends with departmentUserCount 5.
            for (DepartmentsBean childDepartment : data.departments) {
                if (childDepartment.department_pid.equals(topDepartment.department_id)) {
                    topDepartment.departments.add(childDepartment);
                    topDepartment.departmentUserCount += childDepartment.users.size();
                }
            }
        }
        //重组部门
        for (DepartmentsBean topDepartment : departments) {
            // A root whose only child is the 直属员工 group has no real sub-departments. Its users are
            // lifted onto the root and the child list is emptied, so the department shows as a
            // flat list.
            if (topDepartment.departments.size() == 1 && "直属员工".equals(topDepartment.departments.get(0).department_name)) {
                topDepartment.users = topDepartment.departments.get(0).users;
                topDepartment.departments.clear();
            }
        }
        resultData.departments.addAll(departments);

        ditchDepartment.department_name = "已禁用的账号";
        resultData.departments.add(ditchDepartment);
        return resultData;
    }
}
