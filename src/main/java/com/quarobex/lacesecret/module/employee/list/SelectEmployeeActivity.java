/*
 * Reuses the employee list screen for picking employees. The completion button returns the picked
 * ids and names as comma-joined strings, plus the selected beans as a parcelable list, through
 * setResult. Preselection is applied each time a list arrives in showEmployeeList, taken from a
 * comma-separated id string in the column_unit_key extra or else from the bean list in
 * EXTRA_SELECTED_LIST. Check state lives on the EmployeeUsersBean objects held by superAdapter,
 * and setSelectNum recomputes the count in the completion label after each change. Select-all and
 * preselection reach only users of top-level groups and their direct child groups.
 */
package com.quarobex.lacesecret.module.employee.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.EmployeeBean.DepartmentsBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择员工
 *
 */
public class SelectEmployeeActivity extends EmployeeListActivity {
    public static final String EXTRA_SELECTED_LIST = "EXTRA_SELECTED_LIST";

    /**
     * Starts the screen for a result, using position as the request code and passing a copy of
     * selectedList. No "position" extra is set, so backPosition stays -1 on this path.
     */
    public static void launch(Activity activity, List<EmployeeUsersBean> selectedList, int position) {
        Intent intent = new Intent(activity, SelectEmployeeActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_LIST, new ArrayList<>(selectedList));
        activity.startActivityForResult(intent, position);
    }

    String column_unit_key;
    /**
     * Holds the "position" extra, or -1 when it is absent. Any other value hides select-all and is
     * echoed back in the result.
     */
    int backPosition;
    public static final String BACK_DATE_ID = "BACK_DATE_ID";
    public static final String BACK_DATE_NUB = "BACK_DATE_NUB";

    @Override
    protected void initVariable() {
        super.initVariable();
        selectMode = true;
        // When non-empty, this takes precedence over EXTRA_SELECTED_LIST for preselection in
        // showEmployeeList.
        column_unit_key = getIntent().getStringExtra("column_unit_key");
        backPosition = getIntent().getIntExtra("position", -1);
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        inventory = getIntent().getStringExtra("inventory");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHelper.setVisibility(View.GONE);
        llyCheck.setVisibility(View.VISIBLE);
        // Both branches hide the first top-bar button. Only the title differs: the multi-select
        // title is used when the "print" extra is exactly "1".
        if (StringUtils.isEmpty(getIntent().getStringExtra("print"))
                ||!"1".equals(getIntent().getStringExtra("print"))) {
            topBar.setText("选择员工");
            topBar.getRightBtnList().get(0).setVisibility(View.GONE);
        }else {
            topBar.setText("选择员工(多选)");
            topBar.getRightBtnList().get(0).setVisibility(View.GONE);
        }

        if (backPosition != -1) {
            tvSelectAll.setVisibility(View.INVISIBLE);
        }

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll();
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected users in getSelectedUsers order, so ids 3 and 7 named A and B
                // give "3,7" and "A,B".
                final Intent intent = new Intent();
                String str_id = "";
                String str_name = "";
                for (EmployeeUsersBean bean : getSelectedUsers()) {
                    if ("".equals(str_id)) {
                        str_id = bean.user_id;
                        str_name = bean.user_realname;
                    } else {
                        str_id = str_id + "," + bean.user_id;
                        str_name = str_name + "," + bean.user_realname;
                    }
                }
                // An empty selection in print mode with backPosition -1 asks for confirmation
                // instead of returning at once. Cancelling the dialog keeps the screen open.
                if (StringUtils.isEmpty(str_id)&&!StringUtils.isEmpty(getIntent().getStringExtra("print"))
                        &&"1".equals(getIntent().getStringExtra("print"))&&backPosition==-1) {
                    // These are copied into effectively final locals so the anonymous listener can
                    // capture them.
                    String finalStr_id = str_id;
                    String finalStr_name = str_name;
                    new AlertView("提示", "不添加常用打印人将无法打印？", "取消", new String[]{"继续"},
                            null, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                        public void onItemClick(Object obj, int position) {
                            // Index 0 is the single 继续 (continue) button. This result omits the
                            // "position" extra that the direct path includes.
                            if (position == 0) {
                                intent.putExtra(BACK_DATE_ID, finalStr_id);
                                intent.putExtra(BACK_DATE_NUB, finalStr_name);
                                intent.putExtra("EXTRA_REQUEST_POSITION",
                                        getIntent().getIntExtra("EXTRA_CUSTOMER_LIST_MULTIS", -1));
                                intent.putParcelableArrayListExtra(EXTRA_SELECTED_LIST, new ArrayList<>(getSelectedUsers()));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }).setCancelable(true).show();
                }else {
                    intent.putExtra(BACK_DATE_ID, str_id);
                    intent.putExtra(BACK_DATE_NUB, str_name);
                    intent.putExtra("position", backPosition);
                    intent.putExtra("EXTRA_REQUEST_POSITION",
                            getIntent().getIntExtra("EXTRA_CUSTOMER_LIST_MULTIS", -1));
                    intent.putParcelableArrayListExtra(EXTRA_SELECTED_LIST, new ArrayList<>(getSelectedUsers()));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    /**
     * Checks every user in each top-level group and its direct child groups, then refreshes the
     * list and the count.
     */
    private void selectAll() {
        for (DepartmentsBean bean1 : superAdapter.getDatas()) {
            for (EmployeeUsersBean bean2 : bean1.users) {
                bean2.checked = true;
            }
            for (DepartmentsBean bean3 : bean1.departments) {
                for (EmployeeUsersBean bean2 : bean3.users) {
                    bean2.checked = true;
                }
            }
        }
        superAdapter.notifyDataSetChanged();
        setSelectNum();
    }

    @Override
    public void showEmployeeList(List<DepartmentsBean> departmentsBeans) {
        // Preselection reads superAdapter.getDatas, so it is applied after the parent call for
        // each new list, and the count is refreshed afterwards.
        super.showEmployeeList(departmentsBeans);
        if (!StringUtils.isEmpty(column_unit_key))
            setSelected(column_unit_key);
        else
            setSelected(getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_LIST));

        setSelectNum();
    }

    /**
     * Splits the ids on commas, so "3,7" runs two searches. The labelled break ends a search at
     * its first hit, and an id that matches nobody changes nothing.
     */
    private void setSelected(String ids) {
        String[] userIds = ids.split(",");
        for (String userId : userIds) {
            // only the first matching user is checked for each id
            search:
            for (DepartmentsBean bean1 : superAdapter.getDatas()) {
                for (EmployeeUsersBean bean2 : bean1.users) {
                    if (bean2.getUser_id().equals(userId)) {
                        bean2.checked = true;
                        break search;
                    }
                }
                for (DepartmentsBean bean3 : bean1.departments) {
                    for (EmployeeUsersBean bean2 : bean3.users) {
                        if (bean2.getUser_id().equals(userId)) {
                            bean2.checked = true;
                            break search;
                        }
                    }
                }
            }
        }
        superAdapter.notifyDataSetChanged();
    }

    /**
     * Copies checked and isHide from each given bean onto the first displayed user it equals, so a
     * caller can both preselect users and lock them against toggling. The flag carries a match out
     * of the nested loops. A null or empty list returns without refreshing the adapter.
     */
    private void setSelected(List<EmployeeUsersBean> beans) {
        if (ListUtils.isEmpty(beans))
            return;

        for (EmployeeUsersBean compareUser : beans) {
            for (DepartmentsBean bean1 : superAdapter.getDatas()) {
                boolean flag = false;
                for (EmployeeUsersBean bean2 : bean1.users) {
                    if (bean2.equals(compareUser)) {
                        bean2.checked = compareUser.checked;
                        bean2.isHide = compareUser.isHide;
                        flag = true;
                        break;
                    }
                }
                if (flag) break;
                for (DepartmentsBean bean3 : bean1.departments) {
                    for (EmployeeUsersBean bean2 : bean3.users) {
                        if (bean2.equals(compareUser)) {
                            bean2.checked = compareUser.checked;
                            bean2.isHide = compareUser.isHide;
                            flag = true;
                            break;
                        }
                    }
                    if (flag) break;
                }
                if (flag) break;
            }
        }
        superAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onEmployeeSelect(ViewHolder holder, EmployeeUsersBean bean) {
        // Users marked isHide cannot be toggled.
        if (bean.isHide)
            return;

        // Toggles the bean and this row's checkbox directly instead of refreshing the whole
        // adapter.
        bean.checked = !bean.checked;
        holder.setChecked(R.id.cbCheck, bean.checked);

        setSelectNum();
    }

    protected void setSelectNum() {
        // The label shows the count, for example 完成(2) when two users are checked.
        int selectedCount = getSelectedUsers().size();
        tvComplete.setText("完成" + "(" + selectedCount + ")");
    }
}
