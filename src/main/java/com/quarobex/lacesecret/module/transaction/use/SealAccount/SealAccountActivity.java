/*
 * Edits a SealAccount in place: a unified seal value shown in tv_allAccountTime, and a list of
 * per-user special entries shown in a RecyclerView. initVariable reads the extras. initData then
 * either asks the presenter for the account, asks it for the employee list (when a rule bean came
 * in), or builds the adapter at once. showSealAccount and showUserList both end in initAdapter,
 * which matches the special entries against selectUsers. Adding users goes through
 * AddAccountActivity for a result, and saving either calls one presenter save method or hands the
 * edited account back to the caller. Whether selectUsers is null decides both the add flow and the
 * save path.
 */
package com.quarobex.lacesecret.module.transaction.use.SealAccount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.SealAccount;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 单据/日报/工单 封账设置
 */
public class SealAccountActivity extends QuavivioBaseActivity<SealAccountView, SealAccountPresenter>
        implements SealAccountView{

    /**
     * Intent key for the incoming SealAccount; when it is absent, initData loads the account
     * through the presenter instead.
     */
    public static final String EXTRA_SEALACCOUNT = "EXTRA_SEALACCOUNT";
    /**
     * Key for the user list sent to AddAccountActivity, and also read from this screen's own
     * intent when no rule bean is given.
     */
    public static final String EXTRA_SELECTED_USERS = "EXTRA_SELECTED_USERS" ;
    /**
     * Key under which the edited SealAccount is returned to the caller when saving in the non-null
     * selectUsers mode.
     */
    public static final String BACK_SEALACCOUNT = "BACK_SEALACCOUNT";

    /**
     * Result codes for the two AddAccountActivity flows; onActivityResult treats both the same,
     * except that REQUEST_ADD_SPECIAL1 first resets selectUsers to null.
     */
    public static final int REQUEST_ADD_SPECIAL = 0x101;
    //工单进来时特殊配置
    public static final int REQUEST_ADD_SPECIAL1 = 0x102;

    /**
     * Shared, mutable state: the dialogs, the row adapter and onActivityResult all write into this
     * object, and the save button sends it as is.
     */
    public SealAccount sealAccount;
    //是否是(云)单据/审批/日报 的封账操作
    private CustomTransactionDetailBean.RulesBean rulesBean;
    //报告id
    String report_forms_id;
    /**
     * A non-empty bill_id routes saving to saveBill, unless report_forms_id is also non-empty,
     * which wins.
     */
    String bill_id;

    /**
     * Null means the entry flow where specials are picked from scratch and saving goes to
     * saveOrder. Non-null means a fixed candidate list whose checked flags mirror the special
     * entries.
     */
    private List<EmployeeUsersBean> selectUsers;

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

    @Override
    public SealAccountPresenter initPresenter() {
        return new SealAccountPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seal_account;
    }

    @Override
    protected void initVariable() {
        // selectUsers is read from the intent only without a rule bean, because with one it is
        // built later in showUserList from the fetched employees.
        sealAccount = getIntent().getParcelableExtra(EXTRA_SEALACCOUNT);
        rulesBean = getIntent().getParcelableExtra("EXTRA_RULE_BEAN");
        report_forms_id = getIntent().getStringExtra("report_forms_id");
        bill_id = getIntent().getStringExtra("bill_id");
        if (rulesBean == null) {
            selectUsers = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_USERS);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Save routing is checked in order: report id, then bill id, then null selectUsers, then
        // return to the caller. For example, if both report_forms_id and bill_id are set, only
        // saveReport runs.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {

                if (!StringUtils.isEmpty(report_forms_id)){
                    //日报
                    presenter.saveReport(report_forms_id,sealAccount);

                }else if (!StringUtils.isEmpty(bill_id)){
                    //单据
                    presenter.saveBill(bill_id,sealAccount);
                } else if (selectUsers == null) {
                    presenter.saveOrder(sealAccount);
                } else {
                    // Nothing is sent to the server on this path; the caller gets the mutated
                    // sealAccount back with RESULT_OK and must persist it itself.
                    Intent intent = new Intent();
                    intent.putExtra(BACK_SEALACCOUNT,sealAccount);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });

        // Both branches open AddAccountActivity with a list whose checked flags match the current
        // special entries, but they use different request codes.
        ll_add.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //去人员选择

                //此处是特殊配置，特殊配置(单据/审批/日报特殊封账设置 和 工单初始化封账设置)与封账设置共用一个controller
                //这两个页面通过selectedUsers是否为null来判断

                if (selectUsers == null) {

                    // Builds a throw-away selection from the existing specials, each checked and
                    // carrying its content_time as accountTime. For example, two specials become
                    // two checked beans. onActivityResult sets selectUsers back to null for this
                    // request code, so this mode is kept.
                    selectUsers = new ArrayList<>();

                    for (SealAccount.Special special : sealAccount.special) {
                        EmployeeUsersBean usersBean = new EmployeeUsersBean();

                        usersBean.user_id = special.user_id;

                        usersBean.accountTime = special.content_time;
                        usersBean.checked = true;
                        selectUsers.add(usersBean);
                    }

                    // The list is copied into a new ArrayList for the extra, and the isOrderSeal
                    // flag tells AddAccountActivity which flow it serves.
                    Intent intent = new Intent(mInstance, AddAccountActivity.class);
                    intent.putParcelableArrayListExtra(EXTRA_SELECTED_USERS,
                            new ArrayList<>(selectUsers));

                    //工单封账
                    intent.putExtra("isOrderSeal",true);

                    startActivityForResult(intent,REQUEST_ADD_SPECIAL1);
                } else {

                    // Every candidate is unchecked first, then re-checked if a special entry has
                    // its user_id, copying that entry's content_time. Users without an entry stay
                    // unchecked.
                    for (EmployeeUsersBean usersBean : selectUsers) {
                        usersBean.checked = false;
                    }
                    for (SealAccount.Special special : sealAccount.special) {

                        for (EmployeeUsersBean usersBean : selectUsers) {

                            if (usersBean.user_id.equals(special.user_id)) {

                                usersBean.accountTime = special.content_time;
                                //已有的
                                usersBean.checked = true;

                            }
                        }

                    }

                    Intent intent = new Intent(mInstance, AddAccountActivity.class);
                    intent.putParcelableArrayListExtra(EXTRA_SELECTED_USERS, new ArrayList<>(selectUsers));
                    startActivityForResult(intent,REQUEST_ADD_SPECIAL);
                }
            }
        });

        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There are six options. Index 4 opens a day-count dialog, index 5 opens a date
                // picker, and indices 0 to 3 store the option text itself as the unified value.
                final String[] items = new String[]{"当日", "本周", "本月", "本年","自定义天数","自定义时间"};
                FragmentManager supportFragmentManager = ((AppCompatActivity) mInstance).getSupportFragmentManager();
                ActionSheet.Builder builder = new ActionSheet.Builder(mInstance, supportFragmentManager)
                        .setOtherButtonTitles(items)
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消");

                builder.setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 4){
                            //自定义天数直接文本框

                            final android.support.v7.app.AlertDialog editDialog = new android.support.v7.app.AlertDialog.Builder(mInstance).create();
                            View view =  View.inflate(mInstance, R.layout.view_edit_text1, null);
                            final EditText dialogEditText = view.findViewById(R.id.etDepartmentName);

                            dialogEditText.setHint("请输入封账天数(此天数之前的信息将不可查看)");
                            editDialog.setView(view);
                            editDialog.setMessage("设置自定义天数");

                            editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String dayStr = dialogEditText.getText().toString();
                                    if (!dayStr.matches("\\d+")) {
                                        // The keyboard is hidden on both the reject path and the
                                        // accept path, because the dialog closes either way.
                                        SoftInputUtils.hideSoftInput(mInstance,dialogEditText);
                                        return;
                                    }
                                    // The day count is stored as the typed text followed by "天",
                                    // so "30" becomes "30天". Input without digits only is ignored.
                                    sealAccount.unified= dayStr+"天";
                                    tv_allAccountTime.setText(sealAccount.unified);

                                    SoftInputUtils.hideSoftInput(mInstance,dialogEditText);
                                }
                            });
                            editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    editDialog.dismiss();
                                }
                            });
                            editDialog.show();


                        }else if (index == 5){
                            //自定义时间
                            TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    sealAccount.unified = time;
                                    tv_allAccountTime.setText(time);
                                }
                            },"1970-1-1 00:00","2099-12-31 23:59");
                            timeSelector.setMode(TimeSelector.MODE.YMD);
                            // Only a stored value containing '-' is treated as a date and used to
                            // preset the picker, with " 00:00" appended to fit the picker's
                            // format. Day counts or option text are skipped, so the picker opens
                            // at its default.
                            if (!StringUtils.isEmpty(sealAccount.unified)){
                                if (sealAccount.unified.contains("-")){
                                    timeSelector.setViewTime(sealAccount.unified+" "+"00:00");
                                }
                            }
                            timeSelector.show();

                        }else if (index != -1){
                            sealAccount.unified = items[index];
                            tv_allAccountTime.setText(sealAccount.unified);
                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();


            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_allAccountTime.setText("");
                // Cleared to an empty string rather than null, so later setText calls and the
                // isEmpty check in the picker handle it.
                sealAccount.unified = "";
            }
        });
    }

    @Override
    protected void initData() {
        // Each branch ends in initAdapter, either directly or through showSealAccount or
        // showUserList.
        if (sealAccount == null){
            //没有设置过,去获取
            presenter.getDocumentarySeal();
        }else if (rulesBean != null){
            //用户人员列表
            presenter.getAllEmployeeList();
        }else {

            initAdapter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //必须放在前面，防止返回" -1 "
        if (requestCode == REQUEST_ADD_SPECIAL1) {
            //这里用来控制，工单的特殊人员
            selectUsers = null;
        }
        // A cancelled picker leaves the special entries unchanged.
        if (resultCode != RESULT_OK)return;

        if (requestCode == REQUEST_ADD_SPECIAL || requestCode == REQUEST_ADD_SPECIAL1) {

            // The specials are rebuilt from scratch from the returned list. Unchecked users drop
            // out, and checked ones become entries with isExist set, so convert shows them, taking
            // accountTime as content_time.
            sealAccount.special.clear();

            List<EmployeeUsersBean> selectedUser =data.getParcelableArrayListExtra("BACK_VALUE");

            for (EmployeeUsersBean employeeUsersBean : selectedUser) {
                if (employeeUsersBean.checked){
                    SealAccount.Special special = new SealAccount.Special();
                    special.user_id = employeeUsersBean.user_id;
                    special.user_realname=employeeUsersBean.getUser_realname();
                    special.avatarImageListUrl = employeeUsersBean.getAvatarImageListUrl();
                    special.isExist = true;

                    special.content_time = employeeUsersBean.accountTime;
                    sealAccount.special.add(special);
                }
            }
            // This reuses the adapter built in initAdapter, so the account must have been loaded
            // before the picker was opened.
            adapter.refreshData(sealAccount.special);
        }
    }

    @Override
    public void updateSuccess() {
        //修改成功
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showUserList(List<EmployeeUsersBean> data) {

        // With useOption 1, the fetched list is used as it is. Otherwise only employees whose
        // user_id equals the string form of an allowed id are kept. For example, with allowUseIds
        // [7], a user with id "7" stays and others are dropped.
        selectUsers = new ArrayList<>();
        if (rulesBean.useOption==1){
            selectUsers = data;
        }else {
            for (EmployeeUsersBean usersBean : data) {
                for (Integer userId : rulesBean.allowUseIds) {
                    if (userId.toString().equals(usersBean.getUser_id())){
                        selectUsers.add(usersBean);
                    }
                }
            }
        }

        initAdapter();
    }

    @Override
    public void showSealAccount(SealAccount sealAccount) {
        // Replaces the field with the presenter's account, which may still have a null special
        // list; initAdapter fills that in.
        this.sealAccount = sealAccount;
        initAdapter();
    }

    private void initAdapter() {

        tv_allAccountTime.setText(sealAccount.unified);
        // An account without special entries gets an empty list, as when every row is deleted.
        if (sealAccount.special == null) {
            sealAccount.special = new ArrayList<>();
        }

        //此人在已选person中不存在，人员被编辑
        if (selectUsers != null) {
            // Reconciles both lists. All flags are cleared, pairs with equal user_id are marked on
            // both sides, then unmatched specials are removed. For example, specials A, B, C
            // against selected users A and C leave A and C, with both users checked.
            Iterator<EmployeeUsersBean> usersBeanIterator = selectUsers.iterator();
            while (usersBeanIterator.hasNext()) {
                EmployeeUsersBean next = usersBeanIterator.next();
                next.checked = false;
            }

            Iterator<SealAccount.Special> specialIterator = sealAccount.special.iterator();
            while (specialIterator.hasNext()) {
                SealAccount.Special next = specialIterator.next();
                next.isExist = false;
            }


            for (EmployeeUsersBean selectUser : selectUsers) {
                for (int i = 0; i < sealAccount.special.size(); i++) {
                    SealAccount.Special special = sealAccount.special.get(i);
                    if (special.user_id.equals(selectUser.user_id)) {
                        //此人在已选person中存在
                        special.isExist = true;
                        selectUser.checked = true;
                    }
                }
            }

            // After a removal, i-- re-tests the same index, because the next element has shifted
            // into it.
            for (int i = 0; i < sealAccount.special.size(); i++) {
                if (!sealAccount.special.get(i).isExist){
                    sealAccount.special.remove(i);
                    i--;
                }
            }
        }else {
            //单据等单独设置跳转过来的

            Iterator<SealAccount.Special> specialIterator = sealAccount.special.iterator();
            while (specialIterator.hasNext()) {
                SealAccount.Special next = specialIterator.next();
                next.isExist = true;
            }


        }

        if (sealAccount.special != null){
            adapter = new Adapter(mInstance,sealAccount.special);
        }else {
            adapter = new Adapter(mInstance,new ArrayList<SealAccount.Special>());
        }
        // Each call makes a fresh adapter and layout manager, so a repeated load replaces the list
        // view's state wholesale.
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Stays null until initAdapter first runs; onActivityResult and the row callbacks use it
     * afterwards.
     */
    Adapter adapter;

    /**
     * Binds special entries to rows. Each row can be deleted, can have its time cleared, or can
     * have its time set through the same six-option sheet used for the unified value.
     */
    class Adapter extends CommonAdapter<SealAccount.Special> {

        public Adapter(Context context, List<SealAccount.Special> datas) {
            super(context, R.layout.item_seal_account, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final SealAccount.Special item,final int position) {

            // Entries flagged as not existing stay in the list but are hidden with GONE rather
            // than removed.
            if (item.isExist) {

                holder.itemView.setVisibility(View.VISIBLE);

                ImageView view = holder.getView(R.id.iv_icon);
                ImageLoader.getInstance().displayImage(item.avatarImageListUrl, view, ImageOptionsUtils.roundUser);

                holder.setText(R.id.tv_allAccount, item.user_realname);
                holder.setText(R.id.tv_allAccountTime, item.content_time);

                holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the bound position, then unchecks the matching candidate so
                        // selectUsers stays in step with the remaining specials, and rebinds
                        // through refreshData.
                        sealAccount.special.remove(position);

                        if (selectUsers != null) {
                            for (EmployeeUsersBean selectedUser : selectUsers) {

                                if (selectedUser.getUser_id().equals(item.user_id)) {
                                    selectedUser.checked = false;
                                }
                            }
                        }
                        adapter.refreshData(sealAccount.special);

                    }
                });

                holder.setOnClickListener(R.id.ivTimeDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //变为无期限
                        item.content_time = "";
                        holder.setText(R.id.tv_allAccountTime, "");
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final String[] items = new String[]{"当日", "本周", "本月", "本年","自定义天数","自定义时间"};
                        FragmentManager supportFragmentManager = ((AppCompatActivity) mInstance).getSupportFragmentManager();
                        ActionSheet.Builder builder = new ActionSheet.Builder(mInstance, supportFragmentManager)
                                .setOtherButtonTitles(items)
                                .setCancelableOnTouchOutside(true)
                                .setCancelButtonTitle("取消");

                        builder.setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                if (index == 4){
                                    // This branch works like the unified day-count dialog, but
                                    // writes the result into this row's content_time.
                                    showAddDialog(item,"设置自定义天数");
                                }else if (index == 5){
                                    //自定义时间
                                    TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                                        @Override
                                        public void handle(String time) {
                                            // The picked date is written straight into the row's
                                            // entry and its text, without a full refresh.
                                            item.content_time = time;
                                            holder.setText(R.id.tv_allAccountTime, time);
                                        }
                                    },"1970-1-1 00:00","2099-12-31 23:59");
                                    timeSelector.setMode(TimeSelector.MODE.YMD);
                                    if (!StringUtils.isEmpty(item.content_time)){
                                        if (item.content_time.contains("-")){
                                            timeSelector.setViewTime(item.content_time+" "+"00:00");
                                        }
                                    }
                                    timeSelector.show();
                                }else if (index != -1){
                                    // Indices 0 to 3 store the option text as content_time, and
                                    // the whole list is rebound.
                                    item.content_time = items[index];
                                    holder.setText(R.id.tv_allAccountTime, item.content_time);

                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }
                        }).show();
                    }
                });


            }else {
                holder.itemView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 直接文本框
     * @param title
     */
    private void showAddDialog(final SealAccount.Special item,String title) {
        // Dialog for one row's day count. Only input made of digits is stored, as the number
        // followed by "天", and the whole adapter is refreshed. Anything else closes the dialog and
        // leaves the entry unchanged.
        final android.support.v7.app.AlertDialog editDialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        View view =  View.inflate(this, R.layout.view_edit_text1, null);
        final EditText dialogEditText = view.findViewById(R.id.etDepartmentName);

        dialogEditText.setHint("请输入封账天数(此天数之前的信息将不可查看");
        editDialog.setView(view);
        editDialog.setMessage(title);

        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String dayStr = dialogEditText.getText().toString();
                if (!dayStr.matches("\\d+")) {
                    SoftInputUtils.hideSoftInput(mInstance,dialogEditText);
                    return;
                }
                item.content_time= dayStr+"天";
                adapter.notifyDataSetChanged();
                SoftInputUtils.hideSoftInput(mInstance,dialogEditText);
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
}
