/*
 * Edits who may use a customized item: it loads the item's visibility settings by the id passed as
 * customized_id, lets the user choose between two permission options, and for option 2 shows a
 * three-column grid of selected employees. Employees are added through SelectEmployeeActivity and
 * removed with each cell's close icon. Saving sends the loaded CustomizedVisibleBean through the
 * presenter, and a successful save returns RESULT_OK and closes the screen. The bean is only set
 * once showVisible runs, so saving and the selection result depend on the load having finished.
 */
package com.quarobex.lacesecret.module.customized.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomizedVisibleBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomizedUserActivity extends QuavivioBaseActivity<CustomizedUserView,
        CustomizedUserPresenter> implements CustomizedUserView {

    /**
     * These view fields are assigned by CustomizedUserActivity_ViewBinding, so they must keep
     * these names and must not become private.
     */
    TopBar topBar;
    TextView tvAdd;
    Button btnSave;
    RecyclerView recyclerView;
    LinearLayout ll_layout;
    RadioButton rbUseOption1;
    RadioButton rbUseOption2;
    RadioGroup rgUseOption;
    LinearLayout ll_layout_name;
    TextView tvReport, tvReportName;
    /**
     * Request code that onActivityResult matches to pick up the employee selection.
     */
    private static final int REQUEST_SELECT_USER = 17;
    public static final String EXTRA_BIll_DETAIL = "EXTRA_BIll_DETAIL";
    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";

    EmployeeAdapter adapter;
    String key;
    /**
     * Holds the settings returned by getCustomizedInfo; the radio buttons and the employee
     * selection write into it, and it is what save sends.
     */
    CustomizedVisibleBean customizedVisibleBean;

    @Override
    public CustomizedUserPresenter initPresenter() {
        return new CustomizedUserPresenter();
    }

    @Override
    protected void initVariable() {
        // The id read here is used both to load and to save the settings.
        key = getIntent().getStringExtra("customized_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Saving is done from the top bar's right text instead of this button.
        btnSave.setVisibility(View.GONE);

        topBar.setText("设置权限");
        tvAdd.setText("添加员工账号");
        ll_layout_name.setVisibility(View.VISIBLE);
        tvReport.setText("定制名称:");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new EmployeeAdapter(this, new ArrayList<EmployeeUsersBean>());
        recyclerView.setAdapter(adapter);

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(tvAdd)) return;
                Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                // The current grid contents are passed as a new list under EXTRA_SELECTED_LIST,
                // and the result comes back under the same key.
                intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<EmployeeUsersBean>(adapter.getDatas()));
                startActivityForResult(intent, REQUEST_SELECT_USER);
            }
        });
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                if (isDoubleClick(topBar)) return;
                // Sends the bean as loaded and edited; before showVisible has run it is still
                // null.
                presenter.save(key, customizedVisibleBean);
            }
        });

    }

    @Override
    protected void initData() {
        presenter.getCustomizedInfo(key);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_setting_user;
    }

    @Override
    public void showVisible(CustomizedVisibleBean info) {
        tvReportName.setText(info.getCustomized_title());
        this.customizedVisibleBean = info;
        // Only "2" selects the employee-list mode; any other value, null included, is normalized
        // to "1" in the bean.
        if ("2".equals(info.getPermission())) {
            rbUseOption2.setChecked(true);
            tvAdd.setEnabled(true);
            if (!ListUtils.isEmpty(customizedVisibleBean.getUsers())) {
                for (EmployeeUsersBean usersBean : customizedVisibleBean.getUsers()) {
                    usersBean.checked = true;
                }
            } else {
                // A missing list is replaced by an empty one so later edits and save have a list
                // to work on.
                customizedVisibleBean.setUsers(new ArrayList<EmployeeUsersBean>());
            }
            adapter.refreshData(info.getUsers());
        } else {
            this.customizedVisibleBean.setPermission("1");
            tvAdd.setEnabled(false);
            rbUseOption1.setChecked(true);
            adapter.refreshData(new ArrayList<EmployeeUsersBean>());
        }
        // The listener is attached after the setChecked calls above, so restoring the loaded
        // option does not run it the first time.
        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbUseOption1:
                        // Switching to option 1 hides the grid but keeps the users in the bean.
                        recyclerView.setVisibility(View.GONE);
                        tvAdd.setEnabled(false);
                        customizedVisibleBean.setPermission("1");
                        break;
                    case R.id.rbUseOption2:
                        recyclerView.setVisibility(View.VISIBLE);
                        customizedVisibleBean.setPermission("2");
                        tvAdd.setEnabled(true);
                        // Registers the same add-employee handler as initView.
                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isDoubleClick(tvAdd)) return;
                                Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                                intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<EmployeeUsersBean>(adapter.getDatas()));
                                startActivityForResult(intent, REQUEST_SELECT_USER);
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selections leave the current list unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_SELECT_USER: {
                ArrayList<EmployeeUsersBean> selected = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                // The returned list replaces the bean's users entirely, so the selection screen's
                // result is the full new set, not an addition.
                customizedVisibleBean.setUsers(selected);
                adapter.refreshData(customizedVisibleBean.getUsers());
                break;
            }
        }
    }

    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {
        public EmployeeAdapter(Context context, List<EmployeeUsersBean> datas) {
            super(context, R.layout.item_employee_delete, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            TextView tvUserName = (TextView) holder.getView(R.id.tvUserName);
            holder.setVisible(R.id.ivClose, true);
            holder.setVisible(R.id.tvUserTel, true);
            tvUserName.setTextSize(12);
            tvUserName.setText(item.user_realname);
            holder.setVisible(R.id.tvUserTel, false);
            ImageView ivAvatar = (ImageView) holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            holder.setVisible(R.id.ivClose, true);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the employee from the adapter's own list and redraws the whole grid.
                    mDatas.remove(item);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void updateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getPremisson() {
        // Derived from the radio buttons: "1" when the first option is checked, "2" otherwise.
        if (rbUseOption1.isChecked()) {
            return "1";
        }
        return "2";
    }
}
