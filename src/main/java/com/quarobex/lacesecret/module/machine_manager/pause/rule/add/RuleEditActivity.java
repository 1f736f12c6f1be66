/*
 * Edits the stop permission of one machine. Permission "1" hides the user grid, and "2" shows a
 * grid of chosen users. initData loads the current rule, and showInfo sets the radio buttons, the
 * permission and the user list. The save button sends permission, users and machine_id through the
 * presenter. The user list normally ends with one blank EmployeeUsersBean, and its empty user_id
 * makes the grid draw it as the add tile. The add tile removes that entry before opening the
 * selector, and onActivityResult puts it back. On success the returned PauseReason is handed back
 * to the caller in the starting intent.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.rule.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.bean.PauseReasonBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 停机权限编辑
 */
public class RuleEditActivity extends QuavivioBaseActivity<RuleEditView, RuleEditPresenter> implements RuleEditView {

    @BindView(R.id.topBar)
    TopBar topBar;
    /**
     * Read from the "machine_id" extra; it is used to load the rule and, through getRuleId, as the
     * id sent on save.
     */
    String machine_id;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rbUseOption1)
    RadioButton rbUseOption1;
    @BindView(R.id.rbUseOption2)
    RadioButton rbUseOption2;
    @BindView(R.id.rgUseOption)
    RadioGroup rgUseOption;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Each item gets its layout from the delegate that matches it, chosen by whether user_id is
     * empty.
     */
    private MultiItemTypeAdapter adapter;
    private final int REQUEST_SELECT_USER = 1;
    /**
     * Holds "1" or "2" as strings, matching rbUseOption1 and rbUseOption2; getPermission hands it
     * to the presenter.
     */
    private String permission;
    /**
     * Shared with the presenter through getUsers, so whatever list this field points to at save
     * time is what gets sent, blank add entry included.
     */
    private List<EmployeeUsersBean> perUses;

    @Override
    public RuleEditPresenter initPresenter() {
        return new RuleEditPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rule_edit;
    }

    @Override
    protected void initVariable() {
        machine_id = getIntent().getStringExtra("machine_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        perUses = new ArrayList<>();
        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A tap that isDoubleClick reports for topBar is dropped, so only one update
                // request goes out.
                if(isDoubleClick(topBar)){
                    return;
                }
                presenter.update();
            }
        });
        // Adds the blank entry so the add tile shows before the server answers.
        perUses.add(new EmployeeUsersBean());
        adapter = new MultiItemTypeAdapter<EmployeeUsersBean>(this, perUses);
        adapter.addItemViewDelegate(new ItemAdd());
        adapter.addItemViewDelegate(new ItemUser());
        noScrollGridView.setAdapter(adapter);
        // Hidden until permission "2" is chosen, either by the user or by showInfo.
        noScrollGridView.setVisibility(View.GONE);
        // Default before loading: permission "1" with its radio button checked.
        permission = "1";
        rbUseOption1.setChecked(true);
        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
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

    /**
     * Draws the add tile for any item without a user_id.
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
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    // Drops the trailing blank entry so only real users go to the selector.
                    // onActivityResult appends it again on both OK and cancel. Without it the
                    // selector is already opening, so the tap is ignored.
                    if (perUses.isEmpty() || !StringUtils.isEmpty(perUses.get(perUses.size() - 1).user_id)) return;
                    perUses.remove(perUses.size() - 1);
                    // The current users are sent to the selector as a new ArrayList under
                    // "EXTRA_SELECTED_LIST".
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<EmployeeUsersBean>(perUses));

                    for (EmployeeUsersBean bean : perUses) {
                        bean.isHide = false;
                    }
                    startActivityForResult(intent, REQUEST_SELECT_USER);
                }
            });
        }
    }

    /**
     * Draws a user tile with name, phone, round avatar and close button for any item that has a
     * user_id.
     */
    class ItemUser implements ItemViewDelegate<EmployeeUsersBean>{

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
            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the user from the adapter's list by object, not by position, then
                    // redraws the whole grid.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void initData() {
        presenter.getRuleInfo(machine_id);
    }

    /**
     * Fills the screen from the loaded rule. Permission "2" checks the second button and shows the
     * grid; any other value checks the first button and hides it.
     */
    @Override
    public void showInfo(PauseReasonBean value) {
        tvName.setText(value.machine_number);
        permission = value.permission;
        if("2".equals(permission)){
            rbUseOption2.setChecked(true);
            noScrollGridView.setVisibility(View.VISIBLE);
        } else {
            rbUseOption1.setChecked(true);
            noScrollGridView.setVisibility(View.GONE);
        }
        // A null users list becomes empty. Each loaded user is marked checked and the blank add
        // entry is appended, so one user gives a two-item grid.
        perUses = value.users;
        if(perUses == null){
            perUses = new ArrayList<>();
        }
        for (EmployeeUsersBean perUse : perUses) {
            perUse.checked = true;
        }
        perUses.add(new EmployeeUsersBean());
        adapter.refreshData(perUses);
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public List<EmployeeUsersBean> getUsers() {
        return perUses;
    }

    @Override
    public String getRuleId() {
        return machine_id;
    }

    /**
     * Puts the saved PauseReason into the starting intent as "pauseReasonBean" and returns
     * RESULT_OK, so the caller gets it along with any extras it sent.
     */
    @Override
    public void finish(PauseReason pauseReasonBean) {
        Intent intent = getIntent();
        intent.putExtra("pauseReasonBean", pauseReasonBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns RESULT_OK with the original intent and no new extras.
     */
    @Override
    public void finished() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection still restores the blank entry the add tile removed, so the grid
        // keeps its add tile.
        if (resultCode != RESULT_OK) {
            switch (requestCode){
                case REQUEST_SELECT_USER:
                    perUses.add(new EmployeeUsersBean());
                    adapter.refreshData(perUses);
                    break;
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // The selector's list replaces perUses entirely and then gets its own blank entry
                // for the add tile.
                perUses = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                perUses.add(new EmployeeUsersBean());
                adapter.refreshData(perUses);
                break;
        }
    }

}
