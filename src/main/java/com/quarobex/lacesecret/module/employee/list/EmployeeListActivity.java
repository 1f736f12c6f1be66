/*
 * Shows employees grouped into a two-level department tree (departments, optional sub-departments,
 * users), with swipe-to-refresh, name search, phone dialing and per-employee taps. initData picks
 * one of three presenter calls from the intent extras and mode fields. The presenter answers
 * through showEmployeeList, which keeps the tree in departmentsBeans. A search builds a filtered
 * copy for the adapter and leaves departmentsBeans whole, so later searches and getSelectedUsers
 * still see every department. Expand and collapse state lives in each bean's show flag, which is
 * flipped in place before the adapter is told to rebind. Subclasses override getModular and
 * onEmployeeSelect to change what is loaded and what a tap does.
 */
package com.quarobex.lacesecret.module.employee.list;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.detail.EmployeeDetailActivity;
import com.quarobex.lacesecret.module.employee.edit.EditEmployeeActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollGridView;
import com.quavivio.library.widget.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工列表
 */
public class EmployeeListActivity extends QuavivioBaseActivity<EmployeeListView, EmployeeListPresenter> implements
        EmployeeListView {

    /**
     * Request code for the add-employee screen; onActivityResult reloads the list when it returns
     * RESULT_OK.
     */
    private static final int REQUEST_ADD_EMPLOYEE = 17;

    /**
     * Request code for the employee detail screen; it is handled the same way as
     * REQUEST_ADD_EMPLOYEE.
     */
    private static final int REQUEST_VIEW_EMPLOYEE = 18;

    /**
     * When true, tapping an employee hands their id and name back to the caller and finishes. The
     * list is then loaded with module "0" instead of getModular().
     */
    public static final String EXTRA_IS_ONLY_ONE = "EXTRA_IS_ONLY_ONE";

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    protected TopBar topBar;

    protected TextView tvHelper;

    protected View llyCheck;

    protected TextView tvSelectAll;

    protected TextView tvComplete;

    /**
     * Last non-empty tree the presenter delivered; it is the source for searching and for
     * getSelectedUsers.
     */
    List<EmployeeBean.DepartmentsBean> departmentsBeans;

    protected DepartmentAdapter superAdapter;

    /**
     * Shows the per-employee checkboxes and, in initData, switches to the "0" module loads.
     */
    protected boolean selectMode = false;

    /**
     * When "1", initData uses getEmployeeList2 and ignores selectMode.
     */
    protected String inventory;

    /**
     * In selectMode, chooses getEmployeeList1 over getEmployeeList.
     */
    protected boolean isFromOrder = false;

    /**
     * Set by showHelpText; when false, the add button shows a toast instead of opening the editor.
     */
    boolean allowAdd = true;

    boolean isOnlyOne = false;

    /**
     * Phone number of the last tapped row. It is kept in a field because
     * onRequestPermissionsResult dials it later, after the permission dialog.
     */
    String number;

    SearchView searchView;

    @Override
    public EmployeeListPresenter initPresenter() {
        return new EmployeeListPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_employee_list;
    }

    @Override
    protected void initVariable() {
        // Read here so that initData and onEmployeeSelect can both consult it.
        isOnlyOne = getIntent().getBooleanExtra(EXTRA_IS_ONLY_ONE, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        llyCheck.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; showEmployeeList or searchData fill it.
        superAdapter = new DepartmentAdapter(this, R.layout.item_department, new ArrayList<>());
        recyclerView.setAdapter(superAdapter);
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowAdd) {
                    Intent intent = new Intent(mInstance, EditEmployeeActivity.class);
                    startActivityForResult(intent, REQUEST_ADD_EMPLOYEE);
                } else {
                    toast("已达到员工添加上限，无法再添加");
                }
            }
        });
        // A refresh clears the search text and hides the keyboard before reloading, so the new
        // tree is not left behind a stale filter.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchView.setText("");
                searchView.clearFocus();
                SoftInputUtils.hideSoftInput(mInstance, searchView);
                initData();
            }
        });
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                searchData(text, departmentsBeans);
            }
        });
    }

    /**
     * Copies the top departments and their direct sub-departments, keeping every department but
     * only the users whose real name contains text. The match is a case-sensitive substring, and
     * users with a null name are dropped. For example, text "王" on a department with users 王一 and
     * 李二 yields a copy holding only 王一. The copies share the user objects, so checking a filtered
     * row also checks the original. show is copied, but toggling a filtered row changes only the
     * copy. The method returns early when nothing has been loaded yet.
     */
    private void searchData(String text, List<EmployeeBean.DepartmentsBean> departmentsBeans) {
        if (departmentsBeans == null) {
            return;
        }
        List<EmployeeBean.DepartmentsBean> departments = new ArrayList<>();
        for (EmployeeBean.DepartmentsBean departmentsBean : departmentsBeans) {
            EmployeeBean.DepartmentsBean departmentsBean1 = new EmployeeBean.DepartmentsBean();
            departmentsBean1.department_id = departmentsBean.department_id;
            departmentsBean1.department_name = departmentsBean.department_name;
            departmentsBean1.department_pid = departmentsBean.department_pid;
            departmentsBean1.departmentUserCount = departmentsBean.departmentUserCount;
            departmentsBean1.show = departmentsBean.show;
            List<EmployeeUsersBean> users = new ArrayList<>();
            // Both users and departments must be non-null lists on every loaded bean, or these
            // loops throw.
            for (EmployeeUsersBean item : departmentsBean.users) {
                if (item.user_realname != null && item.user_realname.contains(text))
                    users.add(item);
            }
            departmentsBean1.users = users;
            List<EmployeeBean.DepartmentsBean> departments1 = new ArrayList<>();
            for (EmployeeBean.DepartmentsBean departmentsBean2 : departmentsBean.departments) {
                EmployeeBean.DepartmentsBean departmentsBean3 = new EmployeeBean.DepartmentsBean();
                departmentsBean3.department_id = departmentsBean2.department_id;
                departmentsBean3.department_name = departmentsBean2.department_name;
                departmentsBean3.department_pid = departmentsBean2.department_pid;
                departmentsBean3.departmentUserCount = departmentsBean2.departmentUserCount;
                departmentsBean3.show = departmentsBean2.show;
                List<EmployeeUsersBean> users1 = new ArrayList<>();
                for (EmployeeUsersBean item : departmentsBean2.users) {
                    if (item.user_realname != null && item.user_realname.contains(text))
                        users1.add(item);
                }
                departmentsBean3.users = users1;
                departments1.add(departmentsBean3);
            }
            departmentsBean1.departments = departments1;
            departments.add(departmentsBean1);
        }
        superAdapter.refreshData(departments);
    }

    @Override
    protected void initData() {

        // share becomes "1" when the print extra is "1", otherwise "2" when share_rule is "1",
        // otherwise "". print wins when both are set.
        String print = getIntent().getStringExtra("print");
        String shareStr = getIntent().getStringExtra("share_rule");
        String share = "";
        if (!StringUtils.isEmpty(print) && print.equals("1")) {
            share = "1";
        } else if (!StringUtils.isEmpty(shareStr) && shareStr.equals("1")) {
            share = "2";
        }
        // Branch order matters: inventory "1" is checked before selectMode, and only the remaining
        // case uses getModular().
        if ("1".equals(inventory)) {
            presenter.getEmployeeList2("0");
            return;
        } else if (selectMode) {
            if (isFromOrder) {
                presenter.getEmployeeList1("0");
            } else {
                presenter.getEmployeeList("0", share);
            }
            return;
        }
        // Here getModular() returns "1"; ContactsListActivity returns "0".
        presenter.getEmployeeList(isOnlyOne ? "0" : getModular(), share);
    }

    protected String getModular() {
        return "1";
    }


    @Override
    public void showEmployeeList(List<EmployeeBean.DepartmentsBean> departments) {
        // A null or empty result keeps the previous tree, so the adapter is refreshed with the
        // last good data (or null if none has arrived yet).
        if (!ListUtils.isEmpty(departments)) {
            this.departmentsBeans = departments;
        }
        superAdapter.refreshData(departmentsBeans);
    }

    /**
     * Counts each char above 0x7F as two and any other char as one, and returns -1 for null or
     * empty. For example, "张三abc" gives 2+2+3 = 7.
     */
    public int getStringlength(String str) {
        if (str == null || str.length() == 0) {
            return -1;
        }
        int length = 0;
        char[] chars = str.toCharArray();
        for (char ch : chars) {
            if (ch > 0x7f) {
                length = length + 2;
            } else {
                length++;
            }
        }
        return length;
    }

    public class DepartmentAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<EmployeeBean.DepartmentsBean> {

        public DepartmentAdapter(Context context, int layoutId, List<EmployeeBean.DepartmentsBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, EmployeeBean.DepartmentsBean item, int position) {
            // Without sub-departments, the header shows the department's own user count. Otherwise
            // it sums only the direct sub-departments' users. For example, sub-departments of 3
            // and 2 users give "（5人）".
            if (ListUtils.isEmpty(item.departments)) {
                holder.setText(R.id.tvDepartmentName, item.department_name + "（" + item.users.size() + "人）");
            } else {
                int count = 0;
                for (EmployeeBean.DepartmentsBean departmentsBean : item.departments) {
                    count += departmentsBean.users.size();
                }
                holder.setText(R.id.tvDepartmentName, item.department_name + "（" + count + "人）");
            }
            ImageView ivArrow = holder.getView(R.id.ivArrow);
            NoScrollGridView gvEmployee = holder.getView(R.id.gvEmployee);
            NoScrollListView lvSubDepartment = holder.getView(R.id.lvSubDepartment);
            // When a department is expanded, its direct users take priority: the user grid is
            // shown and sub-departments are hidden even if both exist. An expanded department with
            // neither is drawn as collapsed. The arrow uses 0° for open and 180° for closed, and a
            // zero duration makes it snap into place.
            if (item.show) {
                if (!ListUtils.isEmpty(item.users)) {
                    ivArrow.animate().rotation(0).setDuration(0).start();
                    gvEmployee.setVisibility(View.VISIBLE);
                    lvSubDepartment.setVisibility(View.GONE);
                    gvEmployee.setAdapter(new EmployeeAdapter(mContext, R.layout.item_employee, item.users));
                } else if (!ListUtils.isEmpty(item.departments)) {
                    ivArrow.animate().rotation(0).setDuration(0).start();
                    lvSubDepartment.setVisibility(View.VISIBLE);
                    gvEmployee.setVisibility(View.GONE);
                    lvSubDepartment.setAdapter(new SubDepartmentAdapter(mContext, R.layout.item_sub_department, item.departments));
                } else {
                    gvEmployee.setVisibility(View.GONE);
                    lvSubDepartment.setVisibility(View.GONE);
                    ivArrow.animate().rotation(180).setDuration(0).start();
                }
            } else {
                gvEmployee.setVisibility(View.GONE);
                lvSubDepartment.setVisibility(View.GONE);
                ivArrow.animate().rotation(180).setDuration(0).start();
            }
            holder.setOnClickListener(R.id.llyTitle, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips show on the bean that the adapter holds, then rebinds every row. The
                    // scroll to the tapped position is delayed 20 ms so it runs after the rebind
                    // rather than inside this click.
                    item.show = !item.show;
                    superAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(position);
                        }
                    }, 20);
                }
            });
        }
    }

    /**
     * Renders sub-departments inside an expanded department row. Tapping toggles show only when
     * the sub-department has users. It then notifies the outer adapter, which rebinds the parent
     * row and builds this adapter again.
     */
    class SubDepartmentAdapter extends CommonAdapter<EmployeeBean.DepartmentsBean> {

        public SubDepartmentAdapter(Context context, int layoutId, List<EmployeeBean.DepartmentsBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, EmployeeBean.DepartmentsBean item, int position) {
            holder.setText(R.id.tvDepartmentName, item.department_name + "（" + item.users.size() + "人）");
            NoScrollGridView gvEmployee = holder.getView(R.id.gvEmployee);
            ImageView ivArrow = holder.getView(R.id.ivArrow);
            // A sub-department opens only when it has users and show is set; the divider line is
            // shown only when it is open.
            if (!ListUtils.isEmpty(item.users) && item.show) {
                gvEmployee.setVisibility(View.VISIBLE);
                gvEmployee.setAdapter(new EmployeeAdapter(mContext, R.layout.item_employee, item.users));
                ivArrow.animate().rotation(0).setDuration(0).start();
                holder.setVisible(R.id.viewLine, true);
            } else {
                gvEmployee.setVisibility(View.GONE);
                ivArrow.animate().rotation(180).setDuration(0).start();
                holder.setVisible(R.id.viewLine, false);
            }
            holder.setOnClickListener(R.id.llyTitle, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ListUtils.isEmpty(item.users)) {
                        item.show = !item.show;
                        superAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context context, int layoutId, List<EmployeeUsersBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, EmployeeUsersBean item, int position) {

            // Names longer than 13 units (as counted by getStringlength) drop to 7.9 text size.
            // For example, seven Chinese characters count as 14 and get the small size.
            if (getStringlength(item.user_realname) > 13) {
                viewHolder.setTextSize(R.id.tvUserName1, 7.9f);
            } else {
                viewHolder.setTextSize(R.id.tvUserName1, 12);
            }
            ImageView vip = viewHolder.getView(R.id.ivVip);
            // The icon shows for role_id "1" or "2". INVISIBLE keeps its space so names stay
            // aligned. role_id must be non-null here.
            if (item.role_id.equals("1") || item.role_id.equals("2")) {
                vip.setVisibility(View.VISIBLE);
            } else {
                vip.setVisibility(View.INVISIBLE);
            }

            // Tapping the phone text does nothing when the number is empty. Above API 22 it
            // requests CALL_PHONE with code 200, and dialing continues in
            // onRequestPermissionsResult. On older versions it opens the dialer directly, but only
            // if the permission is already held.
            viewHolder.setOnClickListener(R.id.tvUserTel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    number = item.user_phonenum;
                    if (StringUtils.isEmpty(number)) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        String[] permissions = {Manifest.permission.CALL_PHONE};
                        mInstance.requestPermissions(permissions, 200);
                    } else {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.user_phonenum));
                        if (ActivityCompat.checkSelfPermission(mInstance, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(dialIntent);
                    }
                }
            });
            viewHolder.setText(R.id.tvUserName1, item.user_realname);


            viewHolder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView ivAvatar = viewHolder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            CheckBox cbCheck = viewHolder.getView(R.id.cbCheck);
            // The checkbox shows only in selectMode, and even then is hidden for items marked
            // isHide.
            viewHolder.setVisible(R.id.cbCheck, selectMode);
            viewHolder.setChecked(R.id.cbCheck, item.checked);
            if (selectMode) {
                if (item.isHide) {
                    viewHolder.setVisible(R.id.cbCheck, false);
                } else {
                    viewHolder.setVisible(R.id.cbCheck, true);
                }

            }
            // A tap anywhere on the row goes through onEmployeeSelect, so subclasses can replace
            // the action.
            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmployeeSelect(viewHolder, item);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // 200 matches the request made from the phone tap. The number dialed is the one saved in
        // the field at tap time.
        if (requestCode == 200) {
            if (grantResults.length < 1) {
                return;
            }
            //permissionGranted这个变量就表示权限申请的结果了 ，grantResults[0]为-1,代表权限申请返回false
            boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (permissionGranted) {//允许拨打
                mInstance.checkCallingPermission(Manifest.permission.CALL_PHONE);
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));

            } else {
                Log.i("MainActivity", "没有权限操作这个请求");
            }

        }

    }

    /**
     * In one-pick mode, returns the user's id and name plus three int extras copied from the
     * launching intent (-1 when absent), then finishes. Note that EXTRA_REQUEST_POSITION is read
     * from EXTRA_CUSTOMER_LIST_MULTIS. Otherwise it opens the detail screen for a result, which
     * reloads on RESULT_OK.
     */
    protected void onEmployeeSelect(ViewHolder viewHolder, EmployeeUsersBean item) {
        if (isOnlyOne) {
            viewHolder.setVisible(R.id.tvUserTel, false);
            Intent intent = new Intent();
            intent.putExtra("BACK_DATE_ID", item.user_id);
            intent.putExtra("BACK_DATE_NUB", item.user_realname);
            intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_CUSTOMER_LIST_MULTIS", -1));
            intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
            intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The detail screen opens only when CommonUtil.isFastClick() returns true.
            if (!CommonUtil.isFastClick())
                return;
            viewHolder.setVisible(R.id.tvUserTel, true);
            Intent intent = new Intent(this, EmployeeDetailActivity.class);
            intent.putExtra("EXTRA_EMPLOYEE_ID", item.user_id);
            startActivityForResult(intent, REQUEST_VIEW_EMPLOYEE);
        }
    }

    /**
     * Collects checked users from the full tree across both levels, so data must already be
     * loaded. While search text is present, it also walks the adapter's filtered copy, and
     * contains() keeps any user from being added twice.
     */
    protected List<EmployeeUsersBean> getSelectedUsers() {
        List<EmployeeUsersBean> employees = new ArrayList<>();
        for (EmployeeBean.DepartmentsBean departmentsBean : departmentsBeans) {
            for (EmployeeUsersBean usersBean : departmentsBean.users) {
                if (usersBean.checked) {
                    employees.add(usersBean);
                }
            }
            for (EmployeeBean.DepartmentsBean departmentsBean2 : departmentsBean.departments) {
                for (EmployeeUsersBean usersBean : departmentsBean2.users) {
                    if (usersBean.checked) {
                        employees.add(usersBean);
                    }
                }
            }
        }
        if (!StringUtils.isEmpty(searchView.getText().toString())) {
            for (EmployeeBean.DepartmentsBean departmentsBean : superAdapter.getDatas()) {
                for (EmployeeUsersBean usersBean : departmentsBean.users) {
                    if (usersBean.checked && !employees.contains(usersBean))
                        employees.add(usersBean);
                }
                for (EmployeeBean.DepartmentsBean departmentsBean2 : departmentsBean.departments) {
                    for (EmployeeUsersBean usersBean : departmentsBean2.users) {
                        if (usersBean.checked && !employees.contains(usersBean))
                            employees.add(usersBean);
                    }
                }
            }
        }
        return employees;
    }

    @Override
    public void showProgress() {
        // Loading progress is shown with the swipe-refresh spinner instead of a separate dialog.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showHelpText(String helpText, boolean allowAdd) {
        tvHelper.setText(helpText);
        this.allowAdd = allowAdd;
    }

    @Override
    public void loadFinish() {
        // Stops the spinner the same way hideProgress does.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results never trigger a reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADD_EMPLOYEE || requestCode == REQUEST_VIEW_EMPLOYEE) {
            initData();
        }
    }
}
