/*
 * Edits a BillSetMode, which holds one unified template name plus per-user "special" rows that
 * each carry their own template name. The activity reads the model, the bill detail with its
 * template list, an optional rule bean and two ids from the launching intent. Template names are
 * picked from action sheets built from detail.templates. Users are added through
 * AddAccountActivity, and model.special is rebuilt from the users returned checked. initAdapter
 * reconciles model.special with the candidate list selectUsers before it binds the rows. Save
 * passes the edited model to the presenter, and updateSuccess closes the screen with RESULT_OK.
 */
package com.quarobex.lacesecret.module.bill.setting.model;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.transaction.use.SealAccount.AddAccountActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.SoftInputUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 单据模版设置页面
 */
public class BillModelSettingActivity extends QuavivioBaseActivity<BillModelSetView, BillModelSettingPresenter>
        implements BillModelSetView {

    /**
     * EXTRA_SEALACCOUNT carries the BillSetMode being edited. EXTRA_TEMPS carries the bill detail
     * whose templates feed the pickers. EXTRA_SELECTED_USERS carries the user list both from the
     * launcher and to AddAccountActivity.
     */
    public static final String EXTRA_SEALACCOUNT = "EXTRA_SEALACCOUNT";
    public static final String EXTRA_TEMPS = "EXTRA_TEMPS";
    public static final String EXTRA_SELECTED_USERS = "EXTRA_SELECTED_USERS";

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.tv_allAccount)
    TextView tv_allAccount;
    @BindView(R.id.tv_allAccountTime)
    TextView tv_allAccountTime;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topBar)
    TopBar topBar;

    public static final String BACK_SEALACCOUNT = "BACK_SEALACCOUNT";

    /**
     * REQUEST_ADD_SPECIAL1 is used when no user list was held and one was built from
     * model.special. onActivityResult drops that temporary list again for this code.
     */
    public static final int REQUEST_ADD_SPECIAL = 0x101;
    public static final int REQUEST_ADD_SPECIAL1 = 0x102;

    /**
     * Every picker, row delete and add result edits this object in place, and saveSetting sends it
     * exactly as it stands.
     */
    public BillSetMode model;
    BillFormDetailResponse detail;
    Adapter adapter;
    /**
     * While null, no candidate list exists and every special row is kept. Once set, initAdapter
     * drops any special row whose user is not in it.
     */
    private List<EmployeeUsersBean> selectUsers;
    private CustomTransactionDetailBean.RulesBean rulesBean;
    String report_forms_id, bill_id;

    @Override
    public BillModelSettingPresenter initPresenter() {
        return new BillModelSettingPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seal_model_set;
    }

    @Override
    protected void initVariable() {
        model = getIntent().getParcelableExtra(EXTRA_SEALACCOUNT);
        detail = getIntent().getParcelableExtra(EXTRA_TEMPS);
        rulesBean = getIntent().getParcelableExtra("EXTRA_RULE_BEAN");
        report_forms_id = getIntent().getStringExtra("report_forms_id");
        bill_id = getIntent().getStringExtra("bill_id");
        // With a rule bean present, selectUsers is not taken from the intent and stays null until
        // showUserList fills it.
        if (rulesBean == null) {
            selectUsers = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_USERS);

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Saving only starts the request; the screen closes later in updateSuccess, and
                // only if the server reports success.
                presenter.saveSetting(bill_id, model);
            }
        });
        topBar.setRightText0("查看模版", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mInstance, BillSettingModelActivity.class);
                intent.putExtra("EXTRA_BILL_DETAIL", detail);
                // onActivityResult acts only on the two add request codes, so a result for code 0
                // leaves the model unchanged.
                startActivityForResult(intent, 0);
            }
        });
        ll_add.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With no candidate list, a temporary one is built from the current special rows,
                // all marked checked and carrying their template names. The launch also sets
                // isOrderSeal and uses REQUEST_ADD_SPECIAL1.
                if (selectUsers == null) {
                    selectUsers = new ArrayList<>();
                    for (BillSetMode.Special user : model.special) {
                        EmployeeUsersBean usersBean = new EmployeeUsersBean();
                        usersBean.user_id = user.user_id;
                        usersBean.accountTime = user.template_name;
                        usersBean.checked = true;
                        selectUsers.add(usersBean);
                    }
                    Intent intent = new Intent(mInstance, AddAccountActivity.class);
                    intent.putParcelableArrayListExtra(EXTRA_SELECTED_USERS, new ArrayList<>(selectUsers));
                    intent.putExtra(EXTRA_TEMPS, detail);
                    intent.putExtra("addType", 1);
                    intent.putExtra("isOrderSeal", true);
                    startActivityForResult(intent, REQUEST_ADD_SPECIAL1);
                } else {
                    // This re-checks users who already have a special row and copies their
                    // template names. Other users are left unchecked.
                    for (EmployeeUsersBean usersBean : selectUsers) {
                        usersBean.checked = false;
                    }
                    for (BillSetMode.Special special : model.special) {
                        for (EmployeeUsersBean usersBean : selectUsers) {
                            if (usersBean.user_id.equals(special.user_id)) {
                                usersBean.accountTime = special.template_name;
                                usersBean.checked = true;
                            }
                        }
                    }
                    Intent intent = new Intent(mInstance, AddAccountActivity.class);
                    intent.putExtra(EXTRA_TEMPS, detail);
                    intent.putParcelableArrayListExtra(EXTRA_SELECTED_USERS, new ArrayList<>(selectUsers));
                    intent.putExtra("addType", 1);
                    startActivityForResult(intent, REQUEST_ADD_SPECIAL);
                }

            }
        });
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no templates there is nothing to offer, so the click is ignored.
                if (detail.templates == null || detail.templates.size() == 0) {
                    return;
                }
                final String[] titles = new String[detail.templates.size()];
                for (int i = 0; i < detail.templates.size(); i++) {
                    titles[i] = detail.templates.get(i).template_name;
                }
                new AlertView(null, null, "取消", null, titles, mInstance, AlertView.Style
                        .ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only a non-negative position can index titles, so any other value leaves
                        // the unified name unchanged.
                        if (position > -1) {
                            model.unified = titles[position];
                            tv_allAccountTime.setText(model.unified);
                        }
                    }
                }).show();
            }
        });
        // The clear icon starts hidden. Its handler empties the unified name both on screen and in
        // the model.
        iv_delete.setVisibility(View.GONE);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_allAccountTime.setText("");
                model.unified = "";
            }
        });
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs before the result check, so even a cancelled return discards the temporary
        // list built in the add handler.
        if (requestCode == REQUEST_ADD_SPECIAL1) {
            selectUsers = null;
        }
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_ADD_SPECIAL || requestCode == REQUEST_ADD_SPECIAL1) {
            // The rows are replaced, not merged. For example, if user A comes back checked with
            // "T1" and user B comes back unchecked, special becomes just [A, "T1"]. isExist is set
            // so the row is drawn.
            model.special.clear();
            List<EmployeeUsersBean> backValue = data.getParcelableArrayListExtra("BACK_VALUE");
            for (EmployeeUsersBean usersBean : backValue) {
                if (usersBean.checked) {
                    BillSetMode.Special special = new BillSetMode.Special();
                    special.user_id = usersBean.user_id;
                    special.user_realname = usersBean.getUser_realname();
                    special.avatarImageListUrl = usersBean.getAvatarImageListUrl();
                    special.isExist = true;
                    special.template_name = usersBean.accountTime;
                    model.special.add(special);
                }
            }
            adapter.refreshData(model.special);
        }

    }

    @Override
    public void updateSuccess() {
        // Called once the save request succeeds; this returns RESULT_OK to the launcher and closes
        // the screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showUserList(List<EmployeeUsersBean> employeeList) {
        selectUsers = new ArrayList<>();
        // useOption 1 keeps every employee. Any other value keeps only employees whose id text
        // equals an entry of allowUseIds. For example, allowUseIds [5] keeps the user with id "5".
        if (rulesBean.useOption == 1) {
            selectUsers = employeeList;
        } else {
            for (EmployeeUsersBean beans : employeeList) {
                for (Integer integer : rulesBean.allowUseIds) {
                    if (integer.toString().equals(beans.getUser_id())) {
                        selectUsers.add(beans);
                    }
                }
            }
        }
        // Rebinding now lets the new list filter model.special right away.
        initAdapter();
    }

    @Override
    public void showBillSetMode(BillSetMode temp_id) {
        // The loaded model replaces the one from the intent, and the rows are rebuilt from it.
        this.model = temp_id;
        initAdapter();
    }

    /**
     * Shows the unified name, then prunes model.special against selectUsers. For example, users
     * {1, 2} and special rows {2, 3} leave user 2 checked and only row 2 kept.
     */
    private void initAdapter() {
        tv_allAccountTime.setText(model.unified);
        if (selectUsers != null) {
            // The flags are reset first so that only matches found in this pass stay set.
            for (EmployeeUsersBean usersBean : selectUsers) {
                usersBean.checked = false;
            }
            for (BillSetMode.Special special : model.special) {
                special.isExist = false;
            }

            for (EmployeeUsersBean usersBean : selectUsers) {
                for (int i = 0; i < model.special.size(); i++) {
                    if (model.special.get(i).user_id.equals(usersBean.user_id)) {
                        model.special.get(i).isExist = true;
                        usersBean.checked = true;//授权人员框选中
                    }
                }
            }
            for (int i = 0; i < model.special.size(); i++) {
                if (!model.special.get(i).isExist) {
                    model.special.remove(i);
                    // Removing shifts the next row into slot i, so i steps back to test that row
                    // too.
                    i--;
                }
            }
        } else {
            // Without a candidate list there is nothing to filter against, so every row is shown.
            for (BillSetMode.Special special : model.special) {
                special.isExist = true;
            }
        }
        if (model.special != null) {
            // A new adapter is created each time. The adapter field always refers to the one
            // attached to the list, and the refresh calls use it.
            adapter = new Adapter(mInstance, model.special);
        } else {
            adapter = new Adapter(mInstance, new ArrayList<BillSetMode.Special>());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds special rows to item_seal_account. Each row has a delete button, a template picker
     * opened by clicking the row, and a clear icon that is hidden.
     */
    class Adapter extends CommonAdapter<BillSetMode.Special> {

        public Adapter(Context context, List<BillSetMode.Special> datas) {
            super(context, R.layout.item_seal_account, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final BillSetMode.Special item, final int position) {
            // Rows with isExist false stay in the list but are drawn as gone.
            if (item.isExist) {
                holder.itemView.setVisibility(View.VISIBLE);
                ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                ((ImageView) holder.getView(R.id.ivTimeDelete)).setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(item.avatarImageListUrl, iv_icon, ImageOptionsUtils.roundUser);
                holder.setText(R.id.tv_allAccount, item.user_realname);
                holder.setText(R.id.tv_allAccountTime, item.template_name);
                holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is removed by the position it was bound at. The matching
                        // candidate user is unchecked so that both lists agree.
                        model.special.remove(position);
                        if (selectUsers != null) {
                            for (EmployeeUsersBean users : selectUsers) {
                                if (users.getUser_id().equals(item.user_id)) {
                                    users.checked = false;
                                }
                            }
                        }
                        adapter.refreshData(model.special);
                    }
                });
                holder.setOnClickListener(R.id.ivTimeDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears only this row's template name, and updates its text directly
                        // without rebinding.
                        item.template_name = "";
                        holder.setText(R.id.tv_allAccountTime, "");
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This uses the same template sheet as the unified picker, but writes the
                        // choice into this row only.
                        if (detail.templates == null || detail.templates.size() == 0) {
                            return;
                        }
                        final String[] titles = new String[detail.templates.size()];
                        for (int i = 0; i < detail.templates.size(); i++) {
                            titles[i] = detail.templates.get(i).template_name;
                        }
                        new AlertView(null, null, "取消", null, titles, mInstance, AlertView.Style
                                .ActionSheet, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int i) {
                                if (i > -1) {
                                    item.template_name = titles[i];
                                    holder.setText(R.id.tv_allAccountTime, item.template_name);
                                    // Rebinding keeps the other rows in step with the model after
                                    // the change.
                                    Adapter.this.notifyDataSetChanged();
                                }
                            }
                        }).show();
                    }
                });
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 输入封账天数
     *
     * @param item
     * @param message
     */
    private void showAddDialog(final BillSetMode.Special item, String message) {
        // Dialog that asks for a day count and stores it, followed by 天, as the row's template
        // name.
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
                .create();
        View view = View.inflate(this, R.layout.view_edit_text1, null);
        final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("请输入封账天数(此天数之前的信息将不可查看");
        dialog.setView(view);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String depName = dialogEditText.getText().toString();
                // The text must consist of one or more digits 0-9. Empty or mixed text leaves the
                // row unchanged and only hides the keyboard.
                if (!depName.matches("\\d+")) {
                    SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                    return;
                }
                // The entered day count is stored with 天 appended.
                item.template_name = depName + "天";
                adapter.notifyDataSetChanged();
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
