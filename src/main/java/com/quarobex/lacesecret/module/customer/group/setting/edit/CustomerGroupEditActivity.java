/*
 * Screen for creating or editing a customer group: a title, a permission mode "1" or "2", an
 * employee list used only in mode "2", and a customer category. If a group_id extra is present,
 * the presenter loads the group and calls back showUserList. Otherwise showUserList is fed a
 * locally built bean, so both paths fill the form the same way. Employees and the category are
 * chosen in other activities started for result and read back in onActivityResult. save passes the
 * fields to the presenter's add or edit call, chosen by group_id, and isSuccess closes the screen
 * with RESULT_OK.
 */
package com.quarobex.lacesecret.module.customer.group.setting.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.customer.group.list.CustomerCategoryListActivity;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomerGroupEditActivity extends MvpActivity<CustomerGroupEditView, CustomerGroupEditPresenter> implements CustomerGroupEditView{
    /**
     * Request code for the category picker; its result sets customer_category_id and
     * customer_category_title in onActivityResult.
     */
    public static final int REQUSET_SELECT_CATEGORY = 18;
    /**
     * Request code for the employee picker; its result replaces selectUsers and the grid contents.
     */
    private static final int REQUEST_SELECT_USER = 17;

    public static final String EXTRA_RULE_BEAN = "EXTRA_RULE_BEAN";
    public static final String EXTRA_TRANSACTION_NAME = "EXTRA_TRANSACTION_NAME";
    public static final String EXTRA_USE_BEAN = "EXTRA_USE_BEAN";
    public static final String EXTRA_SEALACCOUNT = "EXTRA_SEALACCOUNT";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.rbUseOption1)
    RadioButton rbUseOption1;
    @BindView(R.id.rbUseOption2)
    RadioButton rbUseOption2;
    @BindView(R.id.rgUseOption)
    RadioGroup rgUseOption;
    @BindView(R.id.gvEmployee)
    GridView gvEmployee;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvAddUser)
    TextView tvAddUser;

    /**
     * List whose user_id values save joins in mode "2". After showUserList or a switch to option 2
     * it is the adapter's own list, so removals made with the close icon reach save.
     */
    private List<EmployeeUsersBean> selectUsers;
    private EmployeeAdapter adapter;
    private List<EmployeeUsersBean> allUsers;
    String group_id;
    String customer_category_id;
    String customer_category_title;

    @Override
    public CustomerGroupEditPresenter initPresenter() {
        return new CustomerGroupEditPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_edit;
    }

    @Override
    protected void initVariable() {
        // An empty or missing group_id means create mode; initView, initData and save all branch
        // on it.
        group_id = getIntent().getStringExtra("group_id");
        customer_category_id = getIntent().getStringExtra("customer_category_id");
        customer_category_title = getIntent().getStringExtra("customer_category_title");

        // When the caller passes no category, the id defaults to "0" and a fixed title is used, so
        // save always has a category id to send.
        if(StringUtils.isEmpty(customer_category_id)) {
            customer_category_id = "0";
        }
        if(StringUtils.isEmpty(customer_category_title)) {
            customer_category_title = "未分类";
        }
    }

    @Override
    protected void initData() {
        // Edit mode fills the form from the server. Create mode skips the network and builds a
        // bean holding the current category id and title.
        if(!StringUtils.isEmpty(group_id)) presenter.getGroupInfo(group_id);
        else showUserList(new CustomerCategoryGroupBean("1",customer_category_id,customer_category_title));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(StringUtils.isEmpty(group_id)) {
            topBar.setText("新增分组");
        } else {
            topBar.setText("编辑分组");
        }
        // The adapter starts with an empty list and is attached to gvEmployee only in
        // showUserList.
        adapter = new EmployeeAdapter(this, R.layout.item_employee_delete, new ArrayList<>());
        tvAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only in mode "2". A copy of the current selection goes out
                // under EXTRA_SELECTED_LIST, and the picker's answer is read back under the same
                // key.
                if (rgUseOption.getCheckedRadioButtonId() == R.id.rbUseOption2) {
                    // 选择人员
                    Intent intent = new Intent(CustomerGroupEditActivity.this, SelectEmployeeActivity.class);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(selectUsers));
                    startActivityForResult(intent, REQUEST_SELECT_USER);
                }
            }
        });

        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option 1 hides the grid and points selectUsers at allUsers. Option 2 shows the
                // grid and points selectUsers at the adapter's backing list, falling back to a new
                // empty list when the adapter returns null.
                if(checkedId == R.id.rbUseOption1) {
                    gvEmployee.setVisibility(View.GONE);
                    selectUsers = allUsers;
                }
                if(checkedId == R.id.rbUseOption2) {
                    gvEmployee.setVisibility(View.VISIBLE);
                    if(adapter.getData() == null) selectUsers = new ArrayList<>();
                    else selectUsers = adapter.getData();
                }
            }
        });
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });

        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category list is started with the fixed extra customer_modular_group_secrecy
                // = "1". It answers with EXTRA_SELECT_ID and EXTRA_SELECT_TITLE.
                Intent intent =  new Intent(mInstance,CustomerCategoryListActivity.class);
                intent.putExtra("customer_modular_group_secrecy","1");
                startActivityForResult(intent,REQUSET_SELECT_CATEGORY);
            }
        });
    }

    @Override
    public void showUserList(CustomerCategoryGroupBean value) {
        et_name.setText(value.group_title);
        if(value.permission.equals("2")) {
            rbUseOption2.setChecked(true);
            rbUseOption1.setChecked(false);
        } else {
            rbUseOption1.setChecked(true);
            rbUseOption2.setChecked(false);
        }
        // A null users list becomes an empty list before it is handed to the adapter.
        selectUsers = value.users == null ? new ArrayList<>() : value.users;
        adapter.refreshData(selectUsers);
        gvEmployee.setAdapter(adapter);

        // The checked button read here was just set from value.permission. In mode "2",
        // selectUsers is rebound to the adapter's list, and every loaded user is flagged checked =
        // true.
        if (rgUseOption.getCheckedRadioButtonId() == R.id.rbUseOption1) {
            selectUsers = allUsers;
        } else {
            selectUsers = adapter.getData();
            for(EmployeeUsersBean bean:selectUsers) {
                bean.checked = true;
            }
        }
        // The category from the bean replaces the defaults set in initVariable, and its title is
        // shown.
        customer_category_id = value.customer_category_id;
        customer_category_title = value.customer_category_title;
        tvCategory.setText(customer_category_title);
    }

    /**
     * A blank title stops with a toast. Mode "1" sends permission "1" and null user ids. Mode "2"
     * sends permission "2" and the selected ids joined by commas. If neither button is checked,
     * nothing is sent.
     */
    private void save() {
        String group_title = et_name.getText().toString();
        if(StringUtils.isEmpty(group_title)) {
            toast("请先填写组名！");
            return;
        }

        if(rbUseOption1.isChecked()) {
            // Empty group_id adds a new group; otherwise the existing group is edited.
            if(StringUtils.isEmpty(group_id)) presenter.addCustomerGroup(group_title,"1",null,customer_category_id);
            else presenter.editCustomerGoups(group_id,group_title,"1",null,customer_category_id);
        } else if(rbUseOption2.isChecked()){
            // Joins the ids without a leading comma. For ids "12", "34" and "56" this gives
            // "12,34,56"; an empty selection sends "".
            String user_ids = "";
            for(EmployeeUsersBean bean: selectUsers) {
                if(StringUtils.isEmpty(user_ids)) user_ids = bean.user_id;
                else user_ids += "," +bean.getUser_id();
            }
            if(StringUtils.isEmpty(group_id)) presenter.addCustomerGroup(group_title,"2",user_ids,customer_category_id);
            else presenter.editCustomerGoups(group_id,group_title,"2",user_ids,customer_category_id);
        }
    }

    @Override
    public void isSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker leaves all state untouched.
        if (resultCode != RESULT_OK) return;
        List<EmployeeUsersBean> userList;
        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // The picker's list becomes both the save selection and the grid contents.
                userList = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                selectUsers = userList;
                adapter.refreshData(userList);
                break;
            case REQUSET_SELECT_CATEGORY:
                // The next save sends the newly picked category id.
                customer_category_id = data.getStringExtra("EXTRA_SELECT_ID");
                customer_category_title = data.getStringExtra("EXTRA_SELECT_TITLE");
                tvCategory.setText(customer_category_title);
                break;
        }
    }

    /**
     * This and the following BaseView callbacks are empty here, so the presenter's progress calls
     * show nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    /**
     * Grid cells show name, phone, a round avatar and a close icon that is always visible.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context context, int layoutId, List<EmployeeUsersBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            holder.setVisible(R.id.ivClose, true);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item from the adapter's backing list and redraws the grid. When
                    // selectUsers is that same list, the removed user is also left out of the ids
                    // that save sends.
                    mDatas.remove(item);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public List<EmployeeUsersBean> getData() {
            return mDatas;
        }
    }

}
