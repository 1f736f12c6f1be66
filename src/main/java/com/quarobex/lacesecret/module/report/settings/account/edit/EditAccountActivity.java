/*
 * Edit screen for creating or editing a company account. It collects a name, a bank name, a
 * number, an opening amount and a use permission, plus a grid of permitted users when permission
 * "2" is chosen. The save button calls EditAccountPresenter.add or update, and the presenter reads
 * each value back through the EditAccountView getters. When an account_id extra is present, the
 * account is loaded first and a merge flow into AccountListActivity is offered. The grid's backing
 * list is kept ending with one empty EmployeeUsersBean, which renders as an add tile; the user
 * picker flow removes it and restores it.
 */
package com.quarobex.lacesecret.module.report.settings.account.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.AccountBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.report.settings.account.AccountListActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.views.AlertDialogView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class EditAccountActivity extends QuavivioBaseActivity<EditAccountView, EditAccountPresenter>
        implements EditAccountView {
    TopBar topBar;
    EditText etName;
    EditText etDesc;
    EditText etNumber;
    EditText etBegin;
    RadioButton rbUseOption1;
    RadioButton rbUseOption2;
    RadioGroup rgUseOption;
    NoScrollGridView noScrollGridView;
    Button btn_save;

    /**
     * Request codes that onActivityResult matches; only REQUEST_SELECT_USER and REQUEST_MERGE are
     * handled there.
     */
    private static final int REQUEST_SELECT_ICON = 17;
    private static final int REQUEST_SELECT_USER = 18;
    private static final int REQUEST_MERGE = 19;
    /**
     * A null value makes the save button add a new account; a non-empty value enables loading the
     * account and the merge action.
     */
    String account_id;

    /**
     * Holds "1" or "2" as chosen by the radio group, or the server's value after showAccountInfo;
     * "2" is the only value that shows the user grid.
     */
    private String permission;
    private List<EmployeeUsersBean> perUses;
    /**
     * Renders perUses through two delegates: ItemAdd handles entries with an empty user_id, and
     * ItemUser handles the rest.
     */
    private MultiItemTypeAdapter adapter;

    @Override
    public EditAccountPresenter initPresenter() {
        return new EditAccountPresenter();
    }

    @Override
    protected void initVariable() {
        account_id = getIntent().getStringExtra("account_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        perUses = new ArrayList<>();
        topBar.setText("账户编辑");
        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Returns early when isDoubleClick reports a repeat tap on the top bar, so one tap
                // sends at most one request.
                if (isDoubleClick(topBar)) return;
                if (account_id == null)
                    presenter.add();
                else
                    presenter.update(account_id);
            }
        });
        // Merge is offered only when an existing account is being edited.
        if (!StringUtils.isEmpty(account_id)) {
            topBar.setRightText("合并", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    if (isDoubleClick(topBar)) return;
                    AlertDialogView dialogView = new AlertDialogView(mInstance);
                    dialogView.setMessage("将前往公司账户列表选择一个账户进行合并，当前账户(包含期初数)将会删除，它下面的事务数据将全部转移到所选择的账户下！");
                    dialogView.setAgainVisilily(true, true);
                    dialogView.setAgain("不转移期初数（保留合并后账户的期初数）", "同时转移期初数（将账户期初数与合并后的期初数相加）");
                    dialogView.setOk(new AlertDialogView.OnClickListener() {
                        @Override
                        public void onClick(View v, boolean ischecke) {
                            Intent i = new Intent(mInstance, AccountListActivity.class);
                            i.putExtra("merge_account_id", account_id);
                            // A checked dialog option sends transfer_cumulative "0" and an
                            // unchecked one sends "1".
                            if (ischecke) {
                                i.putExtra("transfer_cumulative", "0");
                            } else {
                                i.putExtra("transfer_cumulative", "1");
                            }
                            // A RESULT_OK from this request closes the edit screen in
                            // onActivityResult.
                            startActivityForResult(i, REQUEST_MERGE);
                        }
                    });
                    dialogView.setChoose(true);
                    dialogView.show(false);
                }
            });
        }
        // adapter
        perUses.add(new EmployeeUsersBean());
        adapter = new MultiItemTypeAdapter(this, perUses);
        adapter.addItemViewDelegate(new ItemAdd());
        adapter.addItemViewDelegate(new ItemUser());
        noScrollGridView.setAdapter(adapter);
        noScrollGridView.setVisibility(View.GONE);

        // The default permission and the checked button are set together. The listener is attached
        // afterwards, so this initial check does not trigger it.
        permission = "1";
        rbUseOption1.setChecked(true);
        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves permission and grid visibility unchanged.
                switch (checkedId) {
                    case R.id.rbUseOption1:
                        permission = "1";
                        noScrollGridView.setVisibility(View.GONE);
                        break;
                    case R.id.rbUseOption2:
                        permission = "2";
                        noScrollGridView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Only an existing account is fetched; in add mode the form starts empty.
        if (!StringUtils.isEmpty(account_id)) {
            presenter.getAccountInfo(account_id);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_account;
    }

    @Override
    public String getUsePermission() {
        return permission;
    }

    @Override
    public String getAccountName() {
        return etName.getText().toString();
    }

    @Override
    public String getAccountNo() {
        return etNumber.getText().toString();
    }

    @Override
    public String getAccountBankName() {
        return etDesc.getText().toString();
    }

    @Override
    public String getCumulative() {
        return etBegin.getText().toString();
    }

    @Override
    public List<EmployeeUsersBean> getUsers() {
        // The returned list still contains the trailing placeholder entry whose user_id is empty.
        return perUses;
    }

    @Override
    public void editSuccess() {
        // Unlike finished(), this passes the launching intent back as the result data.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void showAccountInfo(AccountBean result) {
        //基本信息
        etName.setText(result.getAccount_name());
        etDesc.setText(result.getAccount_bank_name());
        etNumber.setText(result.getAccount_bank_number());
        etBegin.setText(result.getAccount_cumulative());
        //使用权限
        permission = result.getPermission();
        if ("2".equals(permission)) {
            rbUseOption2.setChecked(true);
            noScrollGridView.setVisibility(View.VISIBLE);
        } else {
            rbUseOption1.setChecked(true);
            noScrollGridView.setVisibility(View.GONE);
        }
        // Replaces perUses with the server's list, or an empty list for null. Each loaded user is
        // marked checked, and the placeholder is re-appended before the adapter gets the new list.
        perUses = result.getUsers();
        if (perUses == null) perUses = new ArrayList<>();
        for (EmployeeUsersBean user : perUses) {
            user.checked = true;
        }
        perUses.add(new EmployeeUsersBean());
        adapter.refreshData(perUses);
    }

    @Override
    public void finished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ItemAdd removed the placeholder before it opened the picker, so a cancelled pick adds it
        // back; other cancelled requests are ignored.
        if (resultCode != RESULT_OK) {
            // 取消选人时，把之前移除的加号加回来
            if (requestCode == REQUEST_SELECT_USER) {
                perUses.add(new EmployeeUsersBean());
                adapter.refreshData(perUses);
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // The picker's full selection replaces the old list, and the placeholder is
                // appended again, as in the cancel path.
                perUses = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                perUses.add(new EmployeeUsersBean());
                adapter.refreshData(perUses);
                break;
            case REQUEST_MERGE:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Add tile: a tap opens SelectEmployeeActivity with the current real users as the pre-selected
     * list.
     */
    class ItemAdd implements ItemViewDelegate<EmployeeUsersBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_add;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(ViewHolder holder, EmployeeUsersBean employeeUsersBean, int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mInstance, SelectEmployeeActivity.class);
                    // The placeholder should be the last element; if it is already gone the picker
                    // is being opened, so the tap is ignored. It is removed so the picker
                    // gets only real users, and a copy is passed as the pre-selected list.
                    if (perUses.isEmpty() || !StringUtils.isEmpty(perUses.get(perUses.size() - 1).user_id)) return;
                    perUses.remove(perUses.size() - 1);
                    i.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(perUses));
                    for (EmployeeUsersBean user :
                            perUses) {
                        // Clears isHide on each pre-selected user before the picker starts.
                        user.isHide = false;
                    }
                    startActivityForResult(i, REQUEST_SELECT_USER);
                }
            });
        }
    }

    /**
     * Tile for a real user: it shows the name, phone and round avatar, and its close icon removes
     * that user.
     */
    class ItemUser implements ItemViewDelegate<EmployeeUsersBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_delete;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return !StringUtils.isEmpty(item.user_id);
        }

        @Override
        public void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.setVisible(R.id.ivClose, true);
            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView imageView = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, imageView, ImageOptionsUtils.roundUser);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this entry from the adapter's own data list and redraws. Only
                    // real-user tiles have this button, so the placeholder is never removed here.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

}
