/*
 * Edits an achievements setting: a company total goal, customer tag options, and groups, each with
 * a goal and members who have commission ratios. initData asks the presenter to load the setting,
 * and showList stores it in the shared field value and fills the views. From then on every dialog,
 * click handler and returned result edits value in place, and the save button hands that same
 * object to presenter.updateAchievements. Two nested adapters draw the groups and, inside each
 * group, its members, where an entry with user_id "-1" is drawn as an add button. Any handler that
 * reads value needs showList to have run first.
 */
package com.quarobex.lacesecret.module.report.settings.achievements;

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

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.ReportAchievementsSetting;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.report.settings.achievements.tag.CustomerTagActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩设置页面
 */

public class ReportSettingAchievementsActivity extends QuavivioBaseActivity<ReportSettingAchievementsView, ReportSettingAchievementsPresenter> implements ReportSettingAchievementsView {

    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans = new ArrayList<>();
    /**
     * The setting being edited, null until showList runs. Every edit changes this one object, and
     * the save button sends the same instance, so nothing is saved until the user presses save.
     */
    private ReportAchievementsSetting value;
    public static final String EXTRA_SELECTED_USERS = "EXTRA_SELECTED_USERS";

    @Override
    public ReportSettingAchievementsPresenter initPresenter() {
        return new ReportSettingAchievementsPresenter();
    }

    /**
     * 报表的id
     */
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    public static final int REQUEST_FILTER = 18;
    TopBar topBar;
    LinearLayout ll_totalGoal;
    TextView tv_totalGoal;
    LinearLayout ll_proportion;

    /**
     * 返回employee数据
     */
    private static final int REQUEST_ADD = 17;
    /**
     * 返回客户标签设置
     */
    private static final int REQUSET_CUSTOMER = 19;


    TextView tv_proportion;

    SwipeMenuRecyclerView recyclerView;
    TextView tvAdd;
    /**
     * Group list adapter. After the first refreshData its data list is the same List object as
     * value.achievements_groups, so changes to either show up in the other.
     */
    Adapter adapter;

    @Override
    protected void initVariable() {
        super.initVariable();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Sends the whole edited value; leaving the screen happens only in updateSuccess.
                presenter.updateAchievements(value);
            }
        });
        ll_totalGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("公司总目标", "请输入金额（单位：元）", tv_totalGoal);
            }
        });
        ll_proportion.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Passes the current tag settings to CustomerTagActivity, and each extra is added
                // only when its field is non-null. customer_tag is copied into a new ArrayList for
                // the intent. Only customerTags and no_customer_tag are read back in
                // onActivityResult.
                Intent intent = new Intent(mInstance, CustomerTagActivity.class);
                if (value.customer_tag != null) {
                    intent.putExtra("customerTags", new ArrayList<>(value.customer_tag));
                }
                if (value.no_customer_tag != null) {
                    intent.putExtra("no_customer_tag", value.no_customer_tag);
                }
                if (value.customer_tag_limit != null) {
                    intent.putExtra("customer_tag_limit", value.customer_tag_limit);
                }
                startActivityForResult(intent, REQUSET_CUSTOMER);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加组
                android.support.v7.app.AlertDialog editDialog = new android.support.v7.app.AlertDialog.Builder(mInstance).create();
                View dialogView = View.inflate(mInstance, R.layout.view_edit_text3, null);
                final EditText dialogEditText = dialogView.findViewById(R.id.etDepartmentName);
                final EditText dialogEditText1 = dialogView.findViewById(R.id.etDepartmentName1);
                dialogEditText.setHint("请输入组名");
                dialogEditText1.setHint("请输入组目标");
                editDialog.setTitle("新建组");
                editDialog.setView(dialogView);
                editDialog.setMessage("请输入小组名小组目标");
                editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both fields must be non-empty; the goal is kept as raw text, with no
                        // numeric parsing.
                        if (StringUtils.isEmpty(dialogEditText.getText().toString()) || StringUtils.isEmpty(dialogEditText1.getText().toString())) {
                            toast("请输入真确的数字");
                        } else {
                            ReportAchievementsSetting.AchievementGroups groups = new ReportAchievementsSetting.AchievementGroups();
                            groups.achievements_group_title = dialogEditText.getText().toString();
                            groups.group_total_goal = dialogEditText1.getText().toString();
                            // The group list is created here when the loaded setting had none, so
                            // the first added group still has a list to join.
                            if (value.achievements_groups == null) {
                                value.achievements_groups = new ArrayList<>();
                            }
                            value.achievements_groups.add(groups);
                            // Rebinds with value's own list, so the adapter and value keep sharing
                            // one list.
                            adapter.refreshData(value.achievements_groups);
                        }
                    }
                });
                editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editDialog.dismiss();
                    }
                });
                editDialog.show();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before the setting arrives;
        // showList later swaps in the real list.
        adapter = new Adapter(this, new ArrayList<ReportAchievementsSetting.AchievementGroups>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Starts loading the setting; the screen shows no groups until showList delivers it.
        presenter.getAchievementsList();
    }

    @Override
    public void showList(ReportAchievementsSetting value) {
        // Stored before any drawing because every click handler and dialog works on this field.
        this.value = value;//先保存数据
        if (!StringUtils.isEmpty(value.total_goal)) {
            // The goal is shown with a "元" suffix, and an empty goal shows just "元".
            // showEditDialog removes the last character when it fills its field, so "5000元"
            // becomes "5000" and "元" becomes "".
            tv_totalGoal.setText(value.total_goal + "元");
        } else {
            tv_totalGoal.setText("元");
        }
        // The label depends only on no_customer_tag; a setting with tags in customer_tag but an
        // empty no_customer_tag still reads "未设置".
        if (!StringUtils.isEmpty(value.no_customer_tag)) {
            tv_proportion.setText("已设置");
        } else {
            tv_proportion.setText("未设置");
        }
        // When the setting has no groups the adapter keeps the list it already had.
        if (value.achievements_groups != null) {
            adapter.refreshData(value.achievements_groups);
        }
    }

    @Override
    public void updateSuccess() {
        // RESULT_OK tells the calling screen that the save went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUSET_CUSTOMER:
                // Replaces both tag fields with the returned ones, then redraws the whole header
                // through showList.
                value.customer_tag = data.getParcelableArrayListExtra("customerTags");
                value.no_customer_tag = data.getStringExtra("no_customer_tag");
                showList(value);
                break;
            case REQUEST_ADD:
                // The index of the group whose add button opened the picker, sent out by
                // UserAdapter as "position".
                int position = data.getIntExtra("position", -1);
                List<EmployeeUsersBean> selectedList = data.getParcelableArrayListExtra("selectedList");
                // The group's members are rebuilt from the picker's selection. The clear also
                // removes the "-1" add entry, and the next bind of the group row puts it back at
                // the end.
                value.achievements_groups.get(position).achievements_group_users.clear();
                if (!ListUtils.isEmpty(selectedList)) {
                    for (EmployeeUsersBean employee : selectedList) {
                        // Entries flagged isHide are members of other groups, marked that way by
                        // UserAdapter, so skipping them leaves this group with only its own picks.
                        if (!employee.isHide) {
                            ReportAchievementsSetting.GroupUser user = new ReportAchievementsSetting.GroupUser();
                            user.user_realname = employee.user_realname;
                            user.user_id = employee.user_id;
                            user.proportion = employee.proportion;
                            user.avatarImageListUrl = employee.avatarImageListUrl;
                            value.achievements_groups.get(position).achievements_group_users.add(user);
                        }
                    }
                }
                adapter.refreshData(value.achievements_groups);
                break;
        }
    }

    //公司总目标设置
    private void showEditDialog(String title, String hint, final TextView textView) {
        // Fills the field from the label minus its last character, which is the "元" suffix.
        // Pressing OK updates the label and value.total_goal together.
        AlertDialog editDialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.view_edit_text, null);
        final EditText dialogEditText = dialogView.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("请输入金额");
        if (!StringUtils.isEmpty(textView.getText().toString())) {
            dialogEditText.setText(textView.getText().toString().substring(0, textView.getText().toString().length() - 1));
        }
        editDialog.setTitle(title);
        editDialog.setView(dialogView);
        editDialog.setMessage(hint);
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only emptiness is checked, so any non-empty text is stored as the goal.
                if (StringUtils.isEmpty(dialogEditText.getText().toString())) {
                    toast("请输入正确的数字");
                } else {
                    textView.setText(dialogEditText.getText().toString() + "元");
                    value.total_goal = dialogEditText.getText().toString();
                }
            }
        });
        editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * 编辑组名和组目标
     */
    private void showEditDialog(String title, String message, final TextView titleView, final TextView goalView, final int position) {
        // Edits one group's title and goal. The row's views are updated directly, together with
        // the group at position in value.achievements_groups, with no adapter notify.
        AlertDialog editDialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.view_edit_text3, null);
        final EditText dialogEditText = dialogView.findViewById(R.id.etDepartmentName);
        final EditText dialogEditText1 = dialogView.findViewById(R.id.etDepartmentName1);
        dialogEditText.setHint("请输入组名");
        dialogEditText1.setHint("请输入组目标");
        if (!StringUtils.isEmpty(titleView.getText().toString())) {
            dialogEditText.setText(titleView.getText().toString());
            dialogEditText.setSelection(titleView.getText().toString().length());
        }
        if (!StringUtils.isEmpty(goalView.getText().toString())) {
            // Removes the "元" suffix so the field holds the bare number, for example "800元"
            // becomes "800".
            dialogEditText1.setText(goalView.getText().toString().substring(0, goalView.getText().toString().length() - 1));
        }
        editDialog.setTitle(title);
        editDialog.setView(dialogView);
        editDialog.setMessage(message);
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both fields are required; if either is empty the dialog closes after the toast
                // and nothing changes.
                if (StringUtils.isEmpty(dialogEditText.getText().toString()) || StringUtils.isEmpty(dialogEditText1.getText().toString())) {
                    toast("请输入正确的设置");
                } else {
                    titleView.setText(dialogEditText.getText().toString());
                    goalView.setText(dialogEditText1.getText().toString() + "元");
                    // position is the adapter position captured when the row was bound, and it
                    // indexes value.achievements_groups.
                    value.achievements_groups.get(position).achievements_group_title = dialogEditText.getText().toString();
                    value.achievements_groups.get(position).group_total_goal = dialogEditText1.getText().toString();
                }
            }
        });
        editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    //设置提成0/0
    private void showPecentEditDialog(String title, String message, final TextView textView, final int faPosition, final int position) {
        // The label is expected to read "numerator/denominator", for example "1/5". textValue[1]
        // is empty when the text contains no "/".
        final String[] parts = textView.getText().toString().split("/", -1);
        // The limit of -1 keeps trailing empty parts, so "1/" gives "1" and "". The two-slot array
        // keeps index 1 valid when there is no slash, and being final it can be changed from
        // inside the OK listener.
        final String[] textValue = {parts[0], parts.length > 1 ? parts[1] : ""};

        AlertDialog editDialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.view_edit_text2, null);
        final EditText dialogEditText = dialogView.findViewById(R.id.etDepartmentName);
        final EditText dialogEditText1 = dialogView.findViewById(R.id.etDepartmentName1);
        dialogEditText.setHint("请输入提成的分子");
        dialogEditText1.setHint("请输入提成的分母");
        if (!StringUtils.isEmpty(textValue[0])) {
            if (StringUtils.toDouble(textValue[0]) > 0) {
                dialogEditText.setText(textValue[0]);
                dialogEditText.setSelection(textValue[0].length());
            }
        }
        if (!StringUtils.isEmpty(textValue[1])) {
            if (StringUtils.toDouble(textValue[1]) > 0) {
                dialogEditText1.setText(textValue[1]);
                dialogEditText1.setSelection(textValue[1].length());
            }
        }
        editDialog.setTitle(title);
        editDialog.setView(dialogView);
        editDialog.setMessage(message);
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both parts must be non-empty; their content is not checked to be numeric.
                if (StringUtils.isEmpty(dialogEditText.getText().toString()) || StringUtils.isEmpty(dialogEditText1.getText().toString())) {
                    toast("请输入正确的提成比");
                } else {
                    textValue[0] = dialogEditText.getText().toString();
                    textValue[1] = dialogEditText1.getText().toString();
                    // The label and proportion both store only
                    // "numerator/denominator", for example "1/5".
                    textView.setText(textValue[0] + "/" + textValue[1]);
                    // faPosition picks the group and position picks the member within it, so the
                    // new ratio goes straight into value.
                    value.achievements_groups.get(faPosition).achievements_group_users.get(position).proportion = textValue[0] + "/" + textValue[1];
                }
            }
        });
        editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * 分组列表
     */
    class Adapter extends CommonAdapter<ReportAchievementsSetting.AchievementGroups> {
        public Adapter(Context context, List<ReportAchievementsSetting.AchievementGroups> datas) {
            // Each group row uses item_report_setting_achievements, which holds the title, the
            // goal and a nested member list.
            super(context, R.layout.item_report_setting_achievements, datas);
        }

        @Override
        public void addData(List<ReportAchievementsSetting.AchievementGroups> datas) {
            // Appends to whatever list the adapter holds, which after refreshData is value's own
            // list.
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public void refreshData(List<ReportAchievementsSetting.AchievementGroups> datas) {
            // Keeps the given list itself, not a copy.
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(final ViewHolder holder, final ReportAchievementsSetting.AchievementGroups groups, final int position) {
            // Binds one group: title, goal with the "元" suffix, an edit handler, a delete handler
            // and a nested member list.
            holder.setText(R.id.tv_groupTitle, groups.achievements_group_title);
            if (!StringUtils.isEmpty(groups.group_total_goal)) {//防止修改如果为空
                holder.setText(R.id.tv_groupGoal, groups.group_total_goal + "元");
            } else {
                holder.setText(R.id.tv_groupGoal, "元");
            }
            holder.setOnClickListener(R.id.ll_totalGoal, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's own views are passed in so the dialog can update them in place.
                    TextView titleView = holder.getView(R.id.tv_groupTitle);
                    TextView goalView = holder.getView(R.id.tv_groupGoal);
                    showEditDialog("编辑组", "请输入小组名和组目标", titleView, goalView, position);
                }
            });
            //末尾追加"添加人员"占位项
            if (ListUtils.isEmpty(groups.achievements_group_users)) {
                // Adds the add entry to the group's model list itself, so it also lives in value
                // and in the member list AddCustomerActivity receives.
                groups.achievements_group_users = new ArrayList<>();
                ReportAchievementsSetting.GroupUser user = new ReportAchievementsSetting.GroupUser();
                user.user_id = "-1";
                groups.achievements_group_users.add(user);
            } else {
                //判断是否已有占位项
                if (!groups.achievements_group_users.get(groups.achievements_group_users.size() - 1).user_id.equals("-1")) {
                    ReportAchievementsSetting.GroupUser user = new ReportAchievementsSetting.GroupUser();
                    user.user_id = "-1";
                    groups.achievements_group_users.add(user);
                }
            }
            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the group at its bound position, then rebinds so the rows after it
                    // take their new indexes.
                    value.achievements_groups.remove(position);
                    //删除后刷新
                    if (value.achievements_groups != null) {
                        Adapter.this.refreshData(getOuterActivity().value.achievements_groups);
                    }
                }
            });
            // A new member adapter is made on every bind, over the group's own list, so member
            // edits change value directly. position becomes its faPosition.
            UserAdapter adapter1 = new UserAdapter(mInstance, groups.achievements_group_users, position);
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
            recyclerView.setAdapter(adapter1);

        }

        /**
         * Gives the nested listeners the enclosing activity, and through it the shared value.
         */
        final ReportSettingAchievementsActivity getOuterActivity() {
            return ReportSettingAchievementsActivity.this;
        }
    }

    /**
     * 对人员的展示与分配 变换显示内容
     */
    class UserAdapter extends CommonAdapter<ReportAchievementsSetting.GroupUser> {
        /**
         * Index of the owning group in value.achievements_groups, used for every lookup and edit
         * of this group's members.
         */
        int faPosition;

        public UserAdapter(Context context, List<ReportAchievementsSetting.GroupUser> datas, int faPosition) {
            super(context, R.layout.item_report_user_achievements, datas);
            this.faPosition = faPosition;
        }

        @Override
        public void addData(List<ReportAchievementsSetting.GroupUser> datas) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public void refreshData(List<ReportAchievementsSetting.GroupUser> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }


        @Override
        protected void convert(final ViewHolder holder, final ReportAchievementsSetting.GroupUser groupUser, final int position) {
            // An entry with user_id "-1" shows only the add button; every other entry shows the
            // member row.
            if (groupUser.user_id.equals("-1")) {
                holder.setVisible(R.id.swipeItemLayout, false);
                holder.setVisible(R.id.tv_add, true);
                holder.setOnClickListener(R.id.tv_add, new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        //其他组的人员标记为隐藏
                        List<EmployeeUsersBean> selectedList = new ArrayList<>();
                        // Sends every member of every group, all checked. Members of other groups
                        // are flagged isHide. For example, with group 0 holding u1 and group 1
                        // holding u2, opening from group 0 sends u1 visible and u2 hidden. The
                        // "-1" entries are not skipped, so they are sent too.
                        for (int i = 0; i < value.achievements_groups.size(); i++) {
                            for (ReportAchievementsSetting.GroupUser data : value.achievements_groups.get(i).achievements_group_users) {
                                if (i == faPosition) {
                                    EmployeeUsersBean employee = new EmployeeUsersBean();
                                    employee.checked = true;
                                    employee.user_id = data.user_id;
                                    employee.user_realname = data.user_realname;
                                    employee.avatarImageListUrl = data.avatarImageListUrl;
                                    employee.proportion = data.proportion;
                                    selectedList.add(employee);
                                } else {
                                    EmployeeUsersBean employee = new EmployeeUsersBean();
                                    employee.checked = true;
                                    employee.user_id = data.user_id;
                                    employee.user_realname = data.user_realname;
                                    employee.avatarImageListUrl = data.avatarImageListUrl;
                                    employee.proportion = data.proportion;
                                    employee.isHide = true;
                                    selectedList.add(employee);
                                }
                            }
                        }
                        // Returns through onActivityResult under REQUEST_ADD, carrying the group
                        // index back as "position".
                        Intent intent = new Intent(mInstance, AddCustomerActivity.class);
                        intent.putExtra("selectedList", new ArrayList<>(selectedList));
                        intent.putExtra("position", faPosition);
                        startActivityForResult(intent, REQUEST_ADD);
                    }
                });
            } else {
                holder.setVisible(R.id.swipeItemLayout, true);
                holder.setVisible(R.id.tv_add, false);
                ImageView view = (ImageView) holder.getView(R.id.iv_imageIcon);
                // Loads the avatar into the round user image style.
                ImageLoader.getInstance().displayImage(groupUser.avatarImageListUrl, view, ImageOptionsUtils.roundUser);
                holder.setText(R.id.tv_userName, groupUser.user_realname);
                // proportion is shown as stored, in the "numerator/denominator" form that
                // showPecentEditDialog writes.
                holder.setText(R.id.tv_percent, groupUser.proportion);
                final TextView tv_percent = holder.getView(R.id.tv_percent);
                holder.setOnClickListener(R.id.ll_totalGoal, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tv_percent is passed so the dialog can rewrite this row's label
                        // directly.
                        showPecentEditDialog(groupUser.user_realname, "请输入该员工的提成（例：1和5代表1/5）", tv_percent, faPosition, position);
                    }
                });
            }
            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the member at its bound position and rebinds this adapter with the
                    // same group list, so the following rows take their new indexes.
                    value.achievements_groups.get(faPosition).achievements_group_users.remove(position);
                    //删除后刷新
                    if (value.achievements_groups.get(faPosition).achievements_group_users != null) {
                        UserAdapter.this.refreshData(getOuterActivity().value.achievements_groups.get(faPosition).achievements_group_users);
                    }
                }
            });
        }

        final ReportSettingAchievementsActivity getOuterActivity() {
            return ReportSettingAchievementsActivity.this;
        }
    }


    @Override
    protected int getLayoutResId() {
        // Layout holding the top bar, the total goal and customer tag rows, the add button and the
        // group list.
        return R.layout.activity_report_setting_achievements;
    }

}
