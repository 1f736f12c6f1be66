/*
 * Loads, reshapes and changes department data for SelectDepartmentView through OKHttpUtils.
 * getDepartmentList turns the flat server list into top-level groups with parseData and shows
 * them. editDepartment, addDepartment and deleteDepartment each open the edit progress dialog and
 * call editSuccess on success, which makes the view reload the list; otherwise they toast the
 * server or exception message. The spinner and the dialog are hidden in each callback's onFinish.
 */
package com.quarobex.lacesecret.module.employee.department;

import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SelectDepartmentPresenter extends BasePresent<SelectDepartmentView> {
    public void getDepartmentList() {
        view.showProgress();
        OKHttpUtils.getDepartmentList(new MyResultCallback<BaseJson<ArrayList<EmployeeBean.DepartmentsBean>, ?>>() {

            @Override
            public void onResponse(BaseJson<ArrayList<EmployeeBean.DepartmentsBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showDepartmentList(parseData(response.getValue()));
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
                super.onFinish();
                view.hideProgress();
            }
        });
    }

    /**
     * Builds the grouped list shown by the view. For example, [{id 1, pid 0}, {id 2, pid 1}, {id
     * 3, pid 0}] becomes group 1 with children [2, add-row with pid 1], then group 3 with children
     * [add-row with pid 3], then the no-department entry with id -1.
     */
    private List<EmployeeBean.DepartmentsBean> parseData(ArrayList<EmployeeBean.DepartmentsBean> value) {
        List<EmployeeBean.DepartmentsBean> datas = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            // Only entries with parent id "0" become groups. An entry whose parent is itself a
            // child matches neither this test nor a group id, so it is left out.
            if ("0".equals(value.get(i).department_pid)) {
                datas.add(value.get(i));
            }
        }
        for (EmployeeBean.DepartmentsBean departmentsBean:datas) {
            for (EmployeeBean.DepartmentsBean sub: value) {
                // Every entry needs a non-null department_pid, and each group bean's departments
                // list must already exist, since it is appended to here.
                if (sub.department_pid.equals(departmentsBean.department_id)) {
                    departmentsBean.departments.add(sub);
                }
            }
            // Entry without an id is shown as the "add sub-department" row
            EmployeeBean.DepartmentsBean subAdd = new EmployeeBean.DepartmentsBean();
            subAdd.department_pid = departmentsBean.department_id;
            departmentsBean.departments.add(subAdd);
        }
        // Appended last, after all groups, as a selectable no-department choice with id -1; the
        // view checks that id to hide its edit button.
        EmployeeBean.DepartmentsBean withNone = new EmployeeBean.DepartmentsBean();
        withNone.department_name = "无部门";
        withNone.department_id = "-1";
        datas.add(withNone);
        return datas;
    }

    public void editDepartment(final String departId, final String departName) {
        view.showEditProgress();
        OKHttpUtils.editDepartment(departId, departName, new MyResultCallback
                <BaseJson<Void,?>>() {

            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                if (response.isSuccess()) {
                    view.editSuccess();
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
                view.hideEditProgress();
            }
        });
    }

    public void addDepartment(String parentId, String departName) {
        view.showEditProgress();
        OKHttpUtils.addDepartment(parentId, departName, new MyResultCallback
                <BaseJson<Void,?>>() {

            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                if (response.isSuccess()) {
                    view.editSuccess();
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
                view.hideEditProgress();
            }
        });
    }

    public void deleteDepartment(String departId) {
        view.showEditProgress();
        OKHttpUtils.deleteDepartment(departId, new MyResultCallback<BaseJson<List,?>>() {

            @Override
            public void onResponse(BaseJson<List, ?> response) {
                if (response.isSuccess()) {
                    view.editSuccess();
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
                view.hideEditProgress();
            }
        });
    }
}
