/*
 * Reuses the employee list screen in multi-select mode to pick employees, each with a commission
 * ratio. When the employee tree arrives, the caller's earlier picks are read from the intent, one
 * entry with user id "-1" is dropped, and the rest are ticked in the tree along with their ratios.
 * Ticking a row asks for a numerator and a denominator, and unticking removes the user from the
 * picks. The complete button returns selectedList and the caller's position.
 */
package com.quarobex.lacesecret.module.report.settings.achievements;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.list.EmployeeListActivity;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddCustomerActivity extends EmployeeListActivity {
    @Override
    protected void initVariable() {
        super.initVariable();
        selectMode = true;
    }

    /**
     * Current picks. The field is null until showEmployeeList runs, and both setSelectNum and the
     * complete button dereference it.
     */
    List<EmployeeUsersBean> selectedList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHelper.setVisibility(View.GONE);
        llyCheck.setVisibility(View.VISIBLE);
        tvSelectAll.setVisibility(View.GONE);
        topBar.setText("选择员工(多选)");
        // get(0) throws if the top bar has no right-hand buttons.
        topBar.getRightBtnList().get(0).setVisibility(View.GONE);
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The declared List type matches no putExtra overload; wrapping it in an ArrayList
                // selects the Serializable one.
                intent.putExtra("selectedList", new ArrayList<>(selectedList));
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void showEmployeeList(List<EmployeeBean.DepartmentsBean> employeeList) {
        super.showEmployeeList(employeeList);
        // Read here, after the parent has filled the adapter, because setSelected ticks rows in
        // that data.
        selectedList = getIntent().getParcelableArrayListExtra("selectedList");
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        if (selectedList != null) {
            // Only the first entry whose user id is "-1" is removed, because the loop breaks after
            // one removal.
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).getUser_id().equals("-1")) {
                    selectedList.remove(i);
                    break;
                }
            }
        }
        setSelected(selectedList);
        setSelectNum();
    }

    @Override
    protected void onEmployeeSelect(final ViewHolder viewHolder, final EmployeeUsersBean employeeUsersBean) {
        // Hidden rows ignore taps.
        if (employeeUsersBean.isHide) {
            return;
        }
        // Ticking goes through the ratio dialog. The row is ticked only when both fields are
        // non-empty, and the ratio is stored as text, so 1 and 5 give "1/5".
        if (!employeeUsersBean.checked) {
            final AlertDialog editDialog1 = new AlertDialog.Builder(this).create();
            View dialogView1 = View.inflate(this, R.layout.view_edit_text2, null);
            final EditText dialogEditText = (EditText) dialogView1.findViewById(R.id.etDepartmentName);
            final EditText dialogEditText1 = (EditText) dialogView1.findViewById(R.id.etDepartmentName1);
            dialogEditText.setHint("请输入提成的分子");
            dialogEditText1.setHint("请输入提成的分母");
            editDialog1.setTitle(employeeUsersBean.user_realname);
            editDialog1.setView(dialogView1);
            editDialog1.setMessage("请输入该员工的提成比例（例：1和5代表1/5）");
            editDialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (StringUtils.isEmpty(dialogEditText.getText().toString())
                            || StringUtils.isEmpty(dialogEditText1.getText().toString())) {
                        // On empty input the bean stays unticked and no ratio is stored.
                        toast("请输入正确的提成比");
                        return;
                    }
                    // The bean was unticked when the dialog opened, so this toggle ticks it, and
                    // setSelectNum then adds it to selectedList.
                    employeeUsersBean.checked = !employeeUsersBean.checked;
                    employeeUsersBean.proportion = dialogEditText.getText().toString() + "/" + dialogEditText1.getText().toString();
                    viewHolder.setChecked(R.id.cbCheck, employeeUsersBean.checked);
                    setSelectNum();
                }
            });
            editDialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    editDialog1.dismiss();
                }
            });
            editDialog1.show();
        } else {
            // Unticking removes the user from selectedList by user id. If several entries share
            // the id, the last one found is removed. The bean keeps its proportion text.
            employeeUsersBean.checked = !employeeUsersBean.checked;
            viewHolder.setChecked(R.id.cbCheck, employeeUsersBean.checked);
            if (!ListUtils.isEmpty(selectedList)) {
                int index = -1;
                for (int i = 0; i < selectedList.size(); i++) {
                    if (selectedList.get(i).getUser_id().equals(employeeUsersBean.getUser_id())) {
                        index = i;
                    }
                }
                if (index > -1) {
                    selectedList.remove(index);
                }
            }
            setSelectNum();
        }

    }

    // Merges the checked users into selectedList and refreshes the count shown on the complete button
    protected void setSelectNum() {
        // Entries already in selectedList are kept after the checked users if no checked user has
        // the same id, so picks outside the loaded tree survive. A user just unticked was removed
        // from selectedList beforehand, so the merge does not bring it back.
        List<EmployeeUsersBean> usersBeans = getSelectedUsers();
        for (EmployeeUsersBean bean : selectedList) {
            boolean f = true;
            for (EmployeeUsersBean bean1 : usersBeans) {
                if (bean.getUser_id().equals(bean1.getUser_id())) {
                    f = false;
                }
            }
            if (f) {
                usersBeans.add(bean);
            }
        }
        selectedList.clear();
        for (EmployeeUsersBean bean : usersBeans) {
            selectedList.add(bean);
        }
        // The count skips hidden users. For example, three picks with one hidden show a count of
        // 2.
        int i=0;
        for (EmployeeUsersBean bean : selectedList) {
            if (!bean.isHide) {
                i++;
            }
        }
        tvComplete.setText("完成(" + i + ")");
    }

    /**
     * Marks each earlier pick in the adapter's tree. It searches each top-level department's own
     * users, then one level of sub-departments. Matching uses EmployeeUsersBean.equals, and the
     * labeled continue stops at the first match for each pick.
     */
    private void setSelected(List<EmployeeUsersBean> selectedUsers) {
        if (ListUtils.isEmpty(selectedUsers)) {
            return;
        }
        List<EmployeeBean.DepartmentsBean> departments = superAdapter.getDatas();

        out:
        for (EmployeeUsersBean checkedUser : selectedUsers) {
            for (EmployeeBean.DepartmentsBean beanchild : departments) {
                for (EmployeeUsersBean user : beanchild.users) {
                    if (user.equals(checkedUser)) {
                        user.checked = true;
                        user.proportion = checkedUser.proportion;
                        // This method only ever sets isHide to true, so a pick the caller marked
                        // hidden stays hidden in the list.
                        if (checkedUser.isHide) {
                            user.isHide = true;
                        }
                        continue out;
                    }
                }
                for (EmployeeBean.DepartmentsBean grandson : beanchild.departments) {
                    for (EmployeeUsersBean user : grandson.users) {
                        if (user.equals(checkedUser)) {
                            if(checkedUser.isHide){
                                user.isHide = true;
                            }
                            user.proportion = checkedUser.proportion;
                            user.checked = true;
                            continue out;
                        }
                    }
                }


            }
        }

        // Rebinds the rows so the new ticks and hidden flags show.
        superAdapter.notifyDataSetChanged();
    }
}
