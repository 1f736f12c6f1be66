/*
 * Lets the user edit one seal account: a unified seal period, plus a list of per-employee special
 * entries that each carry their own period. On initData the presenter loads the account and the
 * employees who may be added. showSealAccount stores the account and builds the adapter, and
 * setEmployor stores allowUses. Periods are picked from a six-option action sheet: a preset stores
 * its label, a day count is stored as digits followed by "天", and a date is picked in a calendar.
 * Adding employees sends allowUses, marked with the current entries, to AddAccountActivity, and
 * the result rebuilds the entry list. The top-bar save button sends the whole in-memory account
 * through the presenter, and a successful update finishes with RESULT_OK.
 */
package com.quarobex.lacesecret.module.employee.seal_account;

import android.app.Activity;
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
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.SealAccount;
import com.quarobex.lacesecret.module.transaction.use.SealAccount.AddAccountActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class EmSealAccountActivity extends QuavivioBaseActivity<EmSealAccountView, EmSealAccountPresenter> implements EmSealAccountView {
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

    /**
     * Created only in initAdapter, so it is null until the account has loaded; ll_add and
     * onActivityResult read it.
     */
    Adapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public static final String EXTRA_SEALACCOUNT = "EXTRA_SEALACCOUNT";
    /**
     * Key under which the employee list, with checked flags and periods filled in, is passed to
     * AddAccountActivity.
     */
    public static final String EXTRA_SELECTED_USERS = "EXTRA_SELECTED_USERS";
    public static final String BACK_SEALACCOUNT = "BACK_SEALACCOUNT";

    /**
     * ll_add launches with REQUEST_ADD_SPECIAL1, and onActivityResult treats both codes the same
     * way.
     */
    public static final int REQUEST_ADD_SPECIAL = 0x101;
    public static final int REQUEST_ADD_SPECIAL1 = 0x102;


    /**
     * Null until showSealAccount runs; every handler below reads or mutates it directly, and save
     * sends it as it stands.
     */
    public SealAccount sealAccount;
    String id;

    @BindView(R.id.topBar)
    TopBar topBar;

    @Override
    public EmSealAccountPresenter initPresenter() {
        return new EmSealAccountPresenter();
    }

    /**
     * Read from the int extra "type" (default 0) and passed to the presenter as a decimal string,
     * so 2 becomes "2".
     */
    int type;

    @Override
    protected void initVariable() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Nothing is validated locally; empty periods and an empty special list are sent
                // as they are.
                presenter.updateEmSealAccount(type + "", id, sealAccount);
            }
        });
        ll_add.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // allowUses is null until setEmployor runs, and it may also be an empty list; both
                // cases stop here.
                if (ListUtils.isEmpty(allowUses)) {
                    toast("没有可添加的员工");
                    return;
                }
                // The beans are reused between launches, so flags left by an earlier pick must be
                // reset. Otherwise a user removed from the list would come back checked.
                for (EmployeeUsersBean emBean : allowUses) {
                    emBean.checked = false;
                    emBean.accountTime = "";        //每一次加入一个都要进行清空
                }
                // Marks only the users who currently have an entry, matched by user_id, and copies
                // in each entry's period so the picker shows it.
                for (SealAccount.Special special1 : adapter.getDatas()) {
                    for (EmployeeUsersBean emBean : allowUses) {
                        if (emBean.user_id.equals(special1.user_id)) {
                            emBean.accountTime = special1.content_time;
                            emBean.checked = true;
                        }
                    }
                }
                Intent intent = new Intent(mInstance, AddAccountActivity.class);
                // The list is parceled into the intent, so the picker works on copies; its edits
                // come back only through the result.
                intent.putParcelableArrayListExtra(EXTRA_SELECTED_USERS, new ArrayList<>(allowUses));
                startActivityForResult(intent, REQUEST_ADD_SPECIAL1);
            }
        });
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 to 3 stores the label text itself, 4 asks for a day count and 5 opens a
                // date picker.
                final String[] strings = {"当日", "本周", "本月", "本年", "自定义天数", "自定义时间"};
                FragmentManager fragmentManager = ((AppCompatActivity) mInstance).getSupportFragmentManager();
                new ActionSheet.Builder(mInstance, fragmentManager)
                        .setOtherButtonTitles(strings)
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消")
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                                if (index == 4) {
                                    //自定义天数
                                    final AlertDialog editDialog = new AlertDialog.Builder(mInstance).create();
                                    View view = View.inflate(mInstance, R.layout.view_edit_text1, null);
                                    final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
                                    dialogEditText.setHint("请输入封账天数(此天数之前的信息将不可查看)");
                                    editDialog.setView(view);
                                    editDialog.setMessage("设置自定义天数");
                                    editDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            String days = dialogEditText.getText().toString();//用户输入的天数
                                            // Only digits are accepted, so "30" becomes "30天".
                                            // Input such as "", "-3" or "3.5" leaves unified
                                            // unchanged, and the dialog still closes because
                                            // AlertDialog buttons dismiss it by default.
                                            if (!days.matches("\\d+")) {
                                                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                                                return;
                                            }
                                            sealAccount.unified = days + "天";
                                            tv_allAccountTime.setText(sealAccount.unified);
                                            SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                                        }
                                    });
                                    editDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            editDialog.dismiss();
                                        }
                                    });
                                    editDialog.show();
                                } else if (index == 5) {
                                    //自定义时间
                                    TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                                        @Override
                                        public void handle(String time) {
                                            sealAccount.unified = time;
                                            tv_allAccountTime.setText(time);
                                        }
                                    }, "1970-1-1 00:00", "2099-12-31 23:59");
                                    // YMD mode limits the choice to a date within the 1970 to 2099
                                    // range passed above.
                                    timeSelector.setMode(TimeSelector.MODE.YMD);
                                    // Presets and day counts contain no '-', so the picker opens
                                    // at its default. A stored date gets " 00:00" appended because
                                    // setViewTime expects a time part.
                                    if (!StringUtils.isEmpty(sealAccount.unified) && sealAccount.unified.contains("-")) {
                                        timeSelector.setViewTime(sealAccount.unified + " 00:00");
                                    }
                                    timeSelector.show();
                                } else if (index != -1) {
                                    sealAccount.unified = strings[index];
                                    tv_allAccountTime.setText(sealAccount.unified);
                                }
                            }
                        }).show();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_allAccountTime.setText("");
                // Cleared to an empty string rather than null, so save sends "".
                sealAccount.unified = "";
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seal_account;
    }

    @Override
    protected void initData() {
        presenter.getEmSealAccount(type + "", id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the current list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_SPECIAL1:
            case REQUEST_ADD_SPECIAL:
                // The list is rebuilt from scratch. Unchecked users in the result drop out, and
                // the order follows the picker's list. The picker returns its list under
                // "BACK_VALUE". A loaded account without special entries takes the adapter's list.
                if (sealAccount.special == null) {
                    // An account loaded without special entries gets a list attached here, so the
                    // picked users are saved with it.
                    sealAccount.special = adapter.getDatas();
                }
                sealAccount.special.clear();
                // With RESULT_OK, the picker must return a non-null list; nothing here guards
                // against a missing extra.
                List<EmployeeUsersBean> backUser = data.getParcelableArrayListExtra("BACK_VALUE");
                for (EmployeeUsersBean emBean : backUser) {
                    if (emBean.checked) {
                        SealAccount.Special special = new SealAccount.Special();
                        special.user_id = emBean.user_id;
                        special.user_realname = emBean.getUser_realname();
                        special.avatarImageListUrl = emBean.getAvatarImageListUrl();
                        // Without this flag, convert would hide the new row.
                        special.isExist = true;
                        special.content_time = emBean.accountTime;//这里是每一个的封账时间
                        sealAccount.special.add(special);
                    }
                }
                adapter.refreshData(sealAccount.special);
                break;
        }
    }

    @Override
    public void updateSuccess() {
        // The caller gets RESULT_OK with no data, only a signal that the update succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showSealAccount(SealAccount sealAccount) {
        // The presenter calls this before setEmployor on every successful load, and each call
        // rebuilds the adapter.
        this.sealAccount = sealAccount;
        initAdapter();
    }

    /**
     * Employees that can be offered in the picker; null until setEmployor runs.
     */
    private List<EmployeeUsersBean> allowUses;

    @Override
    public void setEmployor(List<EmployeeUsersBean> allowUses) {
        this.allowUses = allowUses;
    }

    private void initAdapter() {
        tv_allAccountTime.setText(sealAccount.unified);
        // Loaded entries are all marked as existing so convert shows them. The adapter shares the
        // account's list when there is one; otherwise it gets a detached empty list until
        // onActivityResult attaches one.
        if (sealAccount.special != null) {
            for (SealAccount.Special special : sealAccount.special) {
                special.isExist = true;
            }
            adapter = new Adapter(mInstance, sealAccount.special);
        } else {
            adapter = new Adapter(mInstance, new ArrayList<SealAccount.Special>());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds one special entry per row, and each row has its own delete button, time-clear button
     * and period sheet.
     */
    class Adapter extends CommonAdapter<SealAccount.Special> {

        public Adapter(Context context, List<SealAccount.Special> mDatas) {
            super(context, R.layout.item_seal_account, mDatas);
        }

        @Override
        protected void convert(final ViewHolder holder, final SealAccount.Special special, final int position) {
            // Rows with isExist false are hidden but still hold their place in the list.
            if (special.isExist) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            ImageView iv_icon = holder.getView(R.id.iv_icon);
            ImageLoader.getInstance().displayImage(special.avatarImageListUrl, iv_icon, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tv_allAccount, special.user_realname);
            holder.setText(R.id.tv_allAccountTime, special.content_time);
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time; refreshData rebinds every
                    // row, so the captured positions line up again.
                    sealAccount.special.remove(position);
                    adapter.refreshData(sealAccount.special);
                }
            });
            holder.setOnClickListener(R.id.ivTimeDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears only this entry's period and updates the row text without rebinding.
                    special.content_time = "";
                    holder.setText(R.id.tv_allAccountTime, "");
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String[] strings = {"当日", "本周", "本月", "本年", "自定义天数", "自定义时间"};
                    FragmentManager fragmentManager = ((AppCompatActivity) mInstance).getSupportFragmentManager();
                    new ActionSheet.Builder(mInstance, fragmentManager)
                            .setOtherButtonTitles(strings)
                            .setCancelableOnTouchOutside(true)
                            .setCancelButtonTitle("取消")
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                                    // Same index mapping as the unified sheet, but the result goes
                                    // to this entry's content_time.
                                    if (index == 4) {
                                        //自定义天数
                                        showAddDialog(special, "设置自定义天数");
                                    } else if (index == 5) {
                                        //自定义时间
                                        TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                                            @Override
                                            public void handle(String time) {
                                                special.content_time = time;
                                                holder.setText(R.id.tv_allAccountTime, time);
                                            }
                                        }, "1970-1-1 00:00", "2099-12-31 23:59");
                                        timeSelector.setMode(TimeSelector.MODE.YMD);
                                        if (!StringUtils.isEmpty(special.content_time) && special.content_time.contains("-")) {
                                            timeSelector.setViewTime(special.content_time + " 00:00");
                                        }
                                        timeSelector.show();
                                    } else if (index != -1) {
                                        special.content_time = strings[index];
                                        holder.setText(R.id.tv_allAccountTime, special.content_time);
                                        // This branch, unlike the date branch, also redraws all
                                        // rows after setting the text directly.
                                        Adapter.this.notifyDataSetChanged();
                                    }
                                }
                            }).show();
                }
            });
        }
    }

    /**
     * Asks for a day count for one entry with the same digits-only rule, so "7" becomes "7天". With
     * no holder at hand, it redraws through notifyDataSetChanged.
     */
    private void showAddDialog(final SealAccount.Special special, String title) {
        final AlertDialog editDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_edit_text1, null);
        final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("请输入封账天数(此天数之前的信息将不可查看");
        editDialog.setView(view);
        editDialog.setMessage(title);
        editDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String days = dialogEditText.getText().toString();
                if (!days.matches("\\d+")) {
                    SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                    return;
                }
                special.content_time = days + "天";
                adapter.notifyDataSetChanged();
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
            }
        });
        editDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

}
