/*
 * Lets the user set who may modify and who may share a group of pictures, working on two
 * permission codes ("1" for all staff, "2" for chosen staff) and two employee lists read from the
 * launching intent. The two tabs switch one radio group and one grid between the modify list (tab
 * 0) and the share list (tab 1). The grid shows the employees plus a trailing placeholder with an
 * empty user_id, drawn as an add tile that opens the employee picker. Everyone picked as a
 * modifier is also put into the share list. Saving returns all four values on the launching
 * intent.
 */
package com.quarobex.lacesecret.module.product_library.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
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
 * 文件共享权限
 */

public class PicturesShareRuleActivity extends BaseActivity {

    private static final int REQUEST_SELECT_ICON = 17;
    /**
     * Request codes tell onActivityResult which list the picker result replaces.
     */
    private static final int REQUEST_SELECT_USER = 18;
    private static final int REQUEST_SELECT_View = 19;

    private String permission;    //修改权限：1全部可修改，2指定人可修改
    /**
     * Share permission, with the same codes as permission: "1" all staff, "2" chosen staff.
     */
    private String permission_view;

    public static final String EXTRA_TAG_TYPE = "EXTRA_TAG_TYPE";
    public static final String EXTRA_TAG_ID = "EXTRA_TAG_ID";
    public static final String EXTRA_TAG_GROUP = "EXTRA_TAG_GROUP";

    /**
     * Employees who may modify; usually ends with a placeholder whose user_id is empty.
     */
    private List<EmployeeUsersBean> perUses;
    /**
     * Employees who may share, kept in the same placeholder-terminated form as perUses.
     */
    private List<EmployeeUsersBean> perViews;

    private MultiItemTypeAdapter adapter;


    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.rbUseOption1)
    RadioButton rbUseOption1;
    @BindView(R.id.rbUseOption2)
    RadioButton rbUseOption2;
    @BindView(R.id.rgUseOption)
    RadioGroup rgUseOption;

    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prictures_share_rule;
    }


    @Override
    protected void initVariable() {
        permission = getIntent().getStringExtra("permission");
        permission_view = getIntent().getStringExtra("permission_view");
        perUses = getIntent().getParcelableArrayListExtra("perUses");
        perViews = getIntent().getParcelableArrayListExtra("perViews");

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("分享权限设置");
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                if (isDoubleClick(topBar)) return;
                editSuccess();
            }
        });

        // Checked before the change listener is attached, so this does not overwrite the
        // permission codes read in initVariable.
        rgUseOption.check(R.id.rbUseOption1);

        List<EmployeeUsersBean> data = new ArrayList<>();
        EmployeeUsersBean empty = new EmployeeUsersBean();
        data.add(empty);
        // Starts with a single placeholder, so only the add tile shows until a real list is
        // loaded.
        adapter = new MultiItemTypeAdapter<>(this, data);
        // ItemAdd handles items with an empty user_id and ItemUser all others, so every item
        // matches exactly one delegate.
        adapter.addItemViewDelegate(new ItemAdd());
        adapter.addItemViewDelegate(new ItemUser());
        noScrollGridView.setAdapter(adapter);


        if (rbUseOption1.isChecked()) {
            noScrollGridView.setVisibility(View.GONE);
        } else {
            noScrollGridView.setVisibility(View.VISIBLE);
        }

        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Everyone may modify, so everyone may also share: on the modify tab both
                    // codes become "1".
                    case R.id.rbUseOption1:
                        noScrollGridView.setVisibility(View.GONE);
                        if (tabLayout.getSelectedTabPosition() == 0) {
                            permission = "1";
                            permission_view = "1";
                        } else {
                            permission_view = "1";
                        }
                        break;
                    case R.id.rbUseOption2:
                        if (tabLayout.getSelectedTabPosition() == 0) {
                            permission = "2";
                        } else {
                            // Limiting sharing to chosen staff conflicts with all staff being able
                            // to modify, so the choice is undone; re-checking option 1 fires this
                            // listener again and sets permission_view to "1".
                            if ("1".equals(permission)) {
                                toast("修改对象为全部员工不可选分享对象为部分员工");
                                rbUseOption1.setChecked(true);
                                return;
                            }
                            permission_view = "2";

                        }
                        noScrollGridView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        tabLayout.addTab(tabLayout.newTab().setText("修改对象"));
        tabLayout.addTab(tabLayout.newTab().setText("分享对象"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void initData() {
        // Relies on tabLayout and adapter from initView, and loads the list of whichever tab is
        // selected.
        if (tabLayout.getSelectedTabPosition() == 0) {
            if ("2".equals(permission)) {
                rbUseOption2.setChecked(true);
            }
            adapter.refreshData(perUses);
        } else {
            if ("2".equals(permission_view)) {
                rbUseOption2.setChecked(true);
            }
            adapter.refreshData(perViews);
        }
    }


    /**
     * Relabels the radio buttons for the tab and checks the one matching its stored code. Checking
     * fires the change listener, which can rewrite the codes. An empty list gets a placeholder so
     * the add tile stays reachable.
     */
    private void setTab() {
        if (tabLayout.getSelectedTabPosition() == 0) {
            rbUseOption1.setText("全体人员都能修改");
            rbUseOption2.setText("部分员工可以修改");
            if ("2".equals(permission)) {
                rbUseOption2.setChecked(true);
            } else {
                rbUseOption1.setChecked(true);
            }
            if (ListUtils.isEmpty(perUses)) {
                EmployeeUsersBean empty = new EmployeeUsersBean();
                perUses.add(empty);
            }
            adapter.refreshData(perUses);
        } else {
            rbUseOption1.setText("全体人员都能分享");
            rbUseOption2.setText("部分员工可以分享");
            if ("2".equals(permission_view)) {
                rbUseOption2.setChecked(true);
            } else {
                rbUseOption1.setChecked(true);
            }
            if (ListUtils.isEmpty(perViews)) {
                EmployeeUsersBean empty = new EmployeeUsersBean();
                perViews.add(empty);
            }
            adapter.refreshData(perViews);
        }
    }


    /**
     * Renders the add tile; tapping it hands the tab's current employees to the picker.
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
        public void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    intent.putExtra("share_rule", "1");
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        // Drops the trailing placeholder so only real employees go to the
                        // selection screen. onActivityResult appends a new one. Without the
                        // placeholder the selection screen is already opening, so the tap is ignored.
                        if (perUses.isEmpty() || !StringUtils.isEmpty(perUses.get(perUses.size() - 1).user_id)) return;
                        perUses.remove(perUses.size() - 1);
                        // Sends a copy, so the picker gets the employees without the placeholder
                        // just removed.
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(perUses));
                        // These objects may also sit in perViews (see onActivityResult), where the
                        // share branch sets isHide; the flag is cleared before picking modifiers.
                        for (EmployeeUsersBean emp : perUses) {
                            emp.isHide = false;
                        }
                        startActivityForResult(intent, REQUEST_SELECT_USER);
                    } else {
                        if (perViews.isEmpty() || !StringUtils.isEmpty(perViews.get(perViews.size() - 1).user_id)) return;
                        perViews.remove(perViews.size() - 1);
                        // employees that may already modify are shown fixed in the share selection
                        for (EmployeeUsersBean view : perViews) {
                            for (EmployeeUsersBean use : perUses) {
                                if (use.user_id != null) {
                                    if (view.user_id.equals(use.user_id)) {
                                        view.isHide = true;
                                    }
                                }
                            }
                        }
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(perViews));
                        startActivityForResult(intent, REQUEST_SELECT_View);
                    }
                }
            });
        }
    }

    /**
     * Renders a real employee with name, phone, avatar and a close icon that removes it.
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

            if (tabLayout.getSelectedTabPosition() == 0) {
                holder.setVisible(R.id.ivClose, true);
            } else {
                // On the share tab, employees found in perUses by contains() have no close icon,
                // so modifiers cannot be removed from sharing here.
                if (perUses.contains(item)) {
                    holder.setVisible(R.id.ivClose, false);
                } else {
                    holder.setVisible(R.id.ivClose, true);
                }
            }

            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView imageView = (ImageView) holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, imageView, ImageOptionsUtils.roundUser);

            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the adapter's current list; the placeholder is never removed
                    // this way, since ItemAdd draws it without a close icon.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
            });


        }
    }


    //保存编辑
    public void editSuccess() {
        // Reuses the launching intent, so the caller gets back the values it sent, now edited.
        Intent intent = getIntent();
        intent.putExtra("permission", permission);
        intent.putExtra("permission_view", permission_view);
        // The lists are copied as they stand, a trailing placeholder included.
        if (perUses != null)
            intent.putExtra("perUses", new ArrayList<>(perUses));
        if (perViews != null)
            intent.putExtra("perViews", new ArrayList<>(perViews));

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On cancel, puts back the placeholder removed when the add tile was tapped. Example: [A,
        // B, placeholder] → tap → [A, B] → cancel → [A, B, placeholder].
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_SELECT_USER) {
                perUses.add(new EmployeeUsersBean());
                adapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_SELECT_View) {
                perViews.add(new EmployeeUsersBean());
                adapter.notifyDataSetChanged();
            }
            return;
        }

        switch (requestCode) {
            case REQUEST_SELECT_View:
                // The picker's list replaces the share list, and a fresh placeholder is appended.
                perViews = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                perViews.add(new EmployeeUsersBean());
                adapter.refreshData(perViews);
                break;
            case REQUEST_SELECT_USER:
                perUses = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                // everyone who may modify is also added to the share list
                for (EmployeeUsersBean use : perUses) {
                    boolean isMath = false;
                    for (EmployeeUsersBean view : perViews) {
                        if (use.user_id.equals(view.user_id)) {
                            isMath = true;
                        }
                    }
                    if (!isMath) {
                        perViews.add(0, use);
                    }
                }
                perUses.add(new EmployeeUsersBean());
                adapter.refreshData(perUses);
                break;
        }

    }
}
