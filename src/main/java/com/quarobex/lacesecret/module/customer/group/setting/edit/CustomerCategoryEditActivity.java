/*
 * Lets the user create or edit a customer category: a name plus one of two radio options. The
 * first option saves permission "1" with no users. The second saves permission "2" with employees
 * picked in SelectEmployeeActivity and shown in a grid. With a category_id extra, the form is
 * filled from the presenter's getCategoryInfo through showUserList. Without one, it is filled from
 * a locally built bean. Saving calls the presenter's add or edit method, and isSuccess returns
 * RESULT_OK and closes the screen.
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

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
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

public class CustomerCategoryEditActivity extends MvpActivity<CustomerCategoryEditView, CustomerCategoryEditPresenter>
    implements CustomerCategoryEditView {


  public static final String EXTRA_RULE_BEAN = "EXTRA_RULE_BEAN";
  public static final String EXTRA_TRANSACTION_NAME = "EXTRA_TRANSACTION_NAME";
  public static final String EXTRA_USE_BEAN = "EXTRA_USE_BEAN";
  public static final String EXTRA_SEALACCOUNT = "EXTRA_SEALACCOUNT";

  TopBar topBar;
  RadioButton rbUseOption1;
  RadioButton rbUseOption2;
  RadioGroup rgUseOption;
  GridView gvEmployee;
  TextView et_name;
  TextView tvAddUser;

  /**
   * Request code that onActivityResult checks to recognise the employee picker's result.
   */
  private static final int REQUEST_SELECT_USER = 17;

  /**
   * The employees that will be saved. In option 2 this is the same list object the grid adapter
   * holds, so removing someone in the grid also removes them here.
   */
  private List<EmployeeUsersBean> selectUsers;
  private List<EmployeeUsersBean> allUsers;

  private EmployeeAdapter adapter;
  /**
   * When empty, save creates a new category and initData fills the form without asking the server;
   * otherwise both work on this category.
   */
  String category_id;

  @Override
  public CustomerCategoryEditPresenter initPresenter() {
    return new CustomerCategoryEditPresenter();
  }

  @Override
  protected void initVariable() {
    category_id = getIntent().getStringExtra("category_id");
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The adapter starts with an empty list; showUserList and onActivityResult later replace its
    // data.
    adapter = new EmployeeAdapter(this, R.layout.item_employee_delete, new ArrayList<EmployeeUsersBean>());

    tvAddUser.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The picker opens only while option 2 is checked, and receives a copy of the current
        // selection.
        if (rgUseOption.getCheckedRadioButtonId() == R.id.rbUseOption2) {
          Intent intent = new Intent(CustomerCategoryEditActivity.this, SelectEmployeeActivity.class);
          intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(selectUsers));
          startActivityForResult(intent, REQUEST_SELECT_USER);
        }
      }
    });
    rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Option 1 hides the employee grid.
        if (checkedId == R.id.rbUseOption1) {
          gvEmployee.setVisibility(View.GONE);
          selectUsers = allUsers;
        }
        if (checkedId == R.id.rbUseOption2){
          gvEmployee.setVisibility(View.VISIBLE);
          // Option 2 reuses the adapter's live list, so selections shown in the grid and later
          // removals stay in step with selectUsers.
          if (adapter.getData()==null){
            selectUsers = new ArrayList<>();
          }else {
            selectUsers = adapter.getData();
          }
        }
      }
    });

    topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
      @Override
      public void onClick() {
        save();
      }
    });
  }

  private void save() {
    String category_name = et_name.getText().toString();

    // An empty name stops the save with a toast, and nothing is sent.
    if (StringUtils.isEmpty(category_name)){
      toast("请先填写类名！");
      return;
    }

    if (rbUseOption1.isChecked()){
      if (StringUtils.isEmpty(category_id)){
        presenter.addCustomerCategory(category_name,"1",null);
      }else {
        presenter.editCustomerCategory(category_id,category_name,"1",null);
      }
    }else if (rbUseOption2.isChecked()){
      // The ids are joined with commas, for example ids 3, 7 and 9 give "3,7,9". An empty
      // selection leaves users as "". Because each step tests the text built so far, an empty
      // first id makes the next id start the string without a leading comma.
      String users ="";
      for (EmployeeUsersBean employeeUsersBean :selectUsers){
        if (StringUtils.isEmpty(users)){
          users=employeeUsersBean.user_id;
        }else {
          users=users+","+employeeUsersBean.getUser_id();
        }
      }
      if (StringUtils.isEmpty(category_id)){
        presenter.addCustomerCategory(category_name,"2",users);
      }else {
        presenter.editCustomerCategory(category_id,category_name,"2",users);
      }

    }
  }

  @Override
  protected void initData() {
    // With an id the category is loaded from the server; the form is filled when the response
    // reaches showUserList.
    if (!StringUtils.isEmpty(category_id)) {
      presenter.getCategoryInfo(category_id);
    } else {
      showUserList(new CustomerCategoryBean("1"));
    }

  }

  @Override
  public void showUserList(CustomerCategoryBean users) {
    et_name.setText(users.customer_category_title);
    // Permission "2" checks option 2; any other value checks option 1.
    if (users.permission.equals("2")){
      rbUseOption2.setChecked(true);
      rbUseOption1.setChecked(false);
    }else {
      rbUseOption1.setChecked(true);
      rbUseOption2.setChecked(false);
    }
    // Null users become an empty list. The adapter is handed that same list, so selectUsers and
    // the grid share one list.
    selectUsers = users.users == null ? new ArrayList<EmployeeUsersBean>() : users.users;
    adapter.refreshData(selectUsers);
    gvEmployee.setAdapter(adapter);

    if (rgUseOption.getCheckedRadioButtonId() == R.id.rbUseOption1) {
      selectUsers = allUsers;
    }else {
      // In option 2, selectUsers is the adapter's list, and every item is marked checked before it
      // can be handed to the picker.
      selectUsers = adapter.getData();
      for (EmployeeUsersBean item: selectUsers){
        item.checked = true;
      }
    }
  }

  @Override
  public void isSuccess() {
    // RESULT_OK tells the calling screen that the category was saved.
    setResult(RESULT_OK);
    finish();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK is handled, so cancelling the picker keeps the current selection.
    switch (resultCode) {
      case RESULT_OK:
        if (requestCode == REQUEST_SELECT_USER) {
          ArrayList<EmployeeUsersBean> list = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");

          // The returned list becomes both the saved selection and the grid's data, so the two
          // stay the same object.
          selectUsers = list;
          adapter.refreshData(list);
        }
        break;
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_category_edit;
  }

  @Override
  public void hideErrorLayout() {
  }

  @Override
  public void hideNullLayout() {
  }

  /**
   * Left empty, so the presenter's showProgress and hideProgress calls have no visible effect on
   * this screen.
   */
  @Override
  public void hideProgress() {
  }

  @Override
  public void showErrorLayout(View.OnClickListener listener) {
  }

  @Override
  public void showNullLayout() {
  }

  @Override
  public void showProgress() {
  }


  /**
   * Grid adapter for the chosen employees: each cell shows name, phone and a round avatar. Its
   * close icon removes that employee from the backing list and redraws the grid.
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
          // Removes the employee from the adapter's own list. In option 2 that is the list
          // selectUsers points at, so the removed employee is left out of the next save.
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
