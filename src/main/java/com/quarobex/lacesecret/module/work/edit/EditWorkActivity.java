/*
 * Screen for creating a work entry of one type. A header form collects a subject, an optional
 * affair, who to notify (all employees or a picked list) and a reminder setting. The save button
 * packs these into WorkSubmitBean JSON for EditWorkPresenter. Picks made in other screens come
 * back through onActivityResult, keyed by three request codes, and update submitBean, affairData
 * or selectUsers. The form lives as the header of a reply list that starts empty. submitSuccess
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.quarobex.lacesecret.module.work.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.WorkReplyBean;
import com.quarobex.lacesecret.module.bean.WorkSubmitBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.work.affair.frequently.WorkFrequentlyAffairActivity;
import com.quarobex.lacesecret.module.work.list.WorkFragment;
import com.quarobex.lacesecret.module.work.notice.edit.WorkNoticeSettingActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.GsonBuilder;
import com.quavivio.library.widget.NoScrollHorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditWorkActivity extends QuavivioBaseActivity<EditWorkView, EditWorkPresenter> implements EditWorkView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llyInput)
    LinearLayout llyInput;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built in initView; the click handlers, submit and showNotice all read or write its views.
     */
    HeaderHolder headerHolder;

    /**
     * 评论回复列表
     */
    Adapter adapter;

    /**
     * Accumulates everything that submit serializes; its reminder starts with defaults, can be
     * cleared to null by the delete button, and is replaced by the notice screen's result.
     */
    WorkSubmitBean submitBean;

    @Override
    public EditWorkPresenter initPresenter() {
        return new EditWorkPresenter();
    }

    /**
     * 选择人员
     */
    MultiItemTypeAdapter<EmployeeUsersBean> userAdapter;
    /**
     * 已选员工，末尾的 null 为添加按钮
     */
    List<EmployeeUsersBean> selectUsers;

    /**
     * 工作类型
     */
    int workType;
    /**
     * Raw JSON text returned by the affair screen, merged into work_data as affair_data at submit;
     * null until an affair is picked.
     */
    String affairData;

    /**
     * Request codes that onActivityResult uses to tell the three returning screens apart.
     */
    private static final int REQUEST_SELECT_EMPLOYEE = 16;
    private static final int REQUEST_SET_NOTICE = 17;
    private static final int REQUEST_SELECT_AFFAIR = 18;

    /**
     * Started for a result so the caller receives RESULT_OK from submitSuccess; the type and title
     * travel as the "workType" and "typeName" extras.
     */
    public static void launch(Activity activity, int type, String title, int requestCode) {
        Intent intent = new Intent(activity, EditWorkActivity.class);
        intent.putExtra("workType", type);
        intent.putExtra("typeName", title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initVariable() {
        // A missing extra falls back to type 1.
        workType = getIntent().getIntExtra("workType", 1);

        submitBean = new WorkSubmitBean();
        submitBean.reminder = new WorkSubmitBean.ReminderBean();
        // Reminder defaults, all as strings: frequency "1", object type "1", interval unit "1"
        // (showNotice renders any unit other than "2" or "3" as minutes) and interval "5". They
        // are sent unless the user deletes or replaces the reminder.
        submitBean.reminder.set_frequency = "1";
        submitBean.reminder.set_object_type = "1";
        submitBean.reminder.set_interval_unit = "1";
        submitBean.reminder.set_interval = "5";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(getIntent().getStringExtra("typeName"));
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // 提交
                submit();
            }
        });

        // The refresh gesture is turned off; the layout only serves as a container on this screen.
        swipeRefreshLayout.setEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // header
        headerHolder = new HeaderHolder(this);
        adapter = new Adapter(new ArrayList<WorkReplyBean>());
        // The form is added as a header view, so it scrolls as the first row above any replies.
        adapter.addHeaderView(headerHolder.rootView);
        recyclerView.setAdapter(adapter);

        // select users
        selectUsers = new ArrayList<>();
        // Seeds the trailing null entry so that, with no one picked, the strip shows only the add
        // button.
        selectUsers.add(null);
        userAdapter = new MultiItemTypeAdapter<>(this, selectUsers);
        // The two delegates split on the item: a non-null entry is drawn as an employee, the null
        // entry as the add button.
        userAdapter.addItemViewDelegate(new EmployeeItemDelagate());
        userAdapter.addItemViewDelegate(new EmployeeAddItemDelagate());
        headerHolder.recyclerView.setAdapter(userAdapter);

        userAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                EmployeeUsersBean user = selectUsers.get(position);
                if (user == null) {
                    // Only the trailing add entry opens the picker; subList drops that null entry,
                    // so [a, b, null] passes [a, b] as the current choice.
                    SelectEmployeeActivity.launch(EditWorkActivity.this, selectUsers.subList(0, selectUsers.size() - 1), REQUEST_SELECT_EMPLOYEE);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // notice
        headerHolder.llyNoticeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For all users the presenter fetches the employee list first; for some users the
                // notice screen opens straight away with the picked list minus the trailing null.
                if (headerHolder.rgNotice.getCheckedRadioButtonId() == R.id.rbNoticeAllUser) {
                    // 所有员工
                    presenter.getAllEmployee();
                } else {
                    //  部分员工
                    setNotice(selectUsers.subList(0, selectUsers.size() - 1));
                }
            }
        });

        // prompt transaction
        headerHolder.llyTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select
                WorkFrequentlyAffairActivity.launch(mInstance, workType + "", REQUEST_SELECT_AFFAIR);
            }
        });

        headerHolder.ivDeleteNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null reminder is left out of the JSON, because a Gson instance made by
                // GsonBuilder().create() skips null fields by default.
                submitBean.reminder = null;
                headerHolder.tvNoticeCount.setText("未设置");
            }
        });
    }

    private void submit() {
        // The check uses the trimmed text, so a blank or whitespace-only subject is rejected, but
        // the untrimmed text is what gets stored.
        if (StringUtils.isEmpty(headerHolder.etSubject.getText().toString().trim())) {
            alert("请填写主题");
            return;
        }
        String subject = headerHolder.etSubject.getText().toString();
        submitBean.work_data.work_theme = subject;
        // notice
        submitBean.work_data.work_object_ids = new ArrayList<>();
        // HeaderHolder checks the all-users button when it is built, so one of the two cases
        // applies; "1" sends no ids, and "2" sends each picked user's id as an int, skipping the
        // null add entry.
        switch (headerHolder.rgNotice.getCheckedRadioButtonId()) {
            case R.id.rbNoticeAllUser:
                submitBean.work_data.work_object_type = "1";
                break;
            case R.id.rbNoticeSomeUser:
                submitBean.work_data.work_object_type = "2";
                for (EmployeeUsersBean user : selectUsers) {
                    if (user != null) {
                        submitBean.work_data.work_object_ids.add(com.quavivio.library.utils.StringUtils.toInt(user.user_id));
                    }
                }
                break;
        }

        // If an affair was picked, both texts are parsed and the affair JSON is placed as an
        // object under work_data.affair_data; on a JSONException the trace is printed and the
        // plain serialization is sent unchanged.
        String data = new GsonBuilder().create().toJson(submitBean);
        if (!com.quavivio.library.utils.StringUtils.isEmpty(affairData)) {
            JSONObject root;
            try {
                root = new JSONObject(data);
                JSONObject params = new JSONObject(affairData);
                root.getJSONObject("work_data").putOpt("affair_data", params);
                data = root.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The single entry is wrapped in brackets as a one-element JSON array, e.g.
        // {"work_data":{...}} becomes [{"work_data":{...}}].
        presenter.submit(workType, "[" + data + "]");
    }

    /**
     * Builds the reminder summary. For example, frequency "6", unit "2" and interval "3" give
     * "总共提醒6次每次间隔3小时". A part whose field is empty or "0" is left out, so the text can end up
     * empty.
     */
    private void showNotice() {
        StringBuilder notice = new StringBuilder();
        if (!com.quavivio.library.utils.StringUtils.isEmpty(submitBean.reminder.set_frequency)
                && com.quavivio.library.utils.StringUtils.toInt(submitBean.reminder.set_frequency) != 0) {
            //总共提醒6次
            notice.append("总共提醒" + submitBean.reminder.set_frequency + "次");
        }
        if (!com.quavivio.library.utils.StringUtils.isEmpty(submitBean.reminder.set_interval_unit)
                && com.quavivio.library.utils.StringUtils.toInt(submitBean.reminder.set_interval_unit) != 0) {
            String unit;
            switch (submitBean.reminder.set_interval_unit) {
                case "2":
                    unit = "小时";
                    break;
                case "3":
                    unit = "天";
                    break;
                default:
                    unit = "分钟";
            }
            notice.append("每次间隔" + submitBean.reminder.set_interval + unit);
        }
        headerHolder.tvNoticeCount.setText(notice.toString());
    }

    @Override
    public void setNotice(List<EmployeeUsersBean> employees) {
        // Passes the current reminder and the chosen employees to the notice screen; its result
        // arrives under REQUEST_SET_NOTICE.
        WorkNoticeSettingActivity.launch(this, submitBean.reminder, employees, REQUEST_SET_NOTICE);
    }

    /**
     * 提交成功
     */
    @Override
    public void submitSuccess() {
        // -1 is the value of Activity.RESULT_OK, which the caller of launch checks.
        setResult(-1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen leaves every selection as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_EMPLOYEE:
                // The list is rebuilt from the picker's result and the null add entry is appended
                // again, keeping it last.
                selectUsers.clear();
                selectUsers.addAll(data.<EmployeeUsersBean>getParcelableArrayListExtra("EXTRA_SELECTED_LIST"));
                selectUsers.add(null);
                userAdapter.notifyDataSetChanged();
                break;
            case REQUEST_SET_NOTICE:
                // The whole reminder object is replaced by the returned one, then the summary text
                // is rebuilt from it.
                submitBean.reminder = data.getParcelableExtra("EXTRA_NOTICE");
                showNotice();
                break;
            case REQUEST_SELECT_AFFAIR:
                // The id and name go straight into work_data, while the raw result JSON is kept
                // for the merge in submit.
                submitBean.work_data.affair_id = data.getStringExtra("EXTRA_AFFAIR_ID");
                submitBean.work_data.affair_name = data.getStringExtra("EXTRA_AFFAIR_NAME");
                affairData = data.getStringExtra("EXTRA_RESULT_DATA");
                // show
                headerHolder.tvTransactionName.setText(submitBean.work_data.affair_name);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_detail;
    }

    /**
     * Header form views, bound to a separately inflated layout rather than to the activity's own
     * layout.
     */
    static class HeaderHolder {
        @BindView(R.id.etSubject)
        EditText etSubject;
        @BindView(R.id.tvPublishTime)
        TextView tvPublishTime;
        @BindView(R.id.tvTransactionName)
        TextView tvTransactionName;
        @BindView(R.id.llyTransaction)
        LinearLayout llyTransaction;
        @BindView(R.id.tvNoticeAllUser)
        TextView tvNoticeAllUser;
        @BindView(R.id.tvNoticeSomeUser)
        TextView tvNoticeSomeUser;
        @BindView(R.id.rbNoticeAllUser)
        RadioButton rbNoticeAllUser;
        @BindView(R.id.rbNoticeSomeUser)
        RadioButton rbNoticeSomeUser;
        @BindView(R.id.rgNotice)
        RadioGroup rgNotice;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.llyNoticeUsers)
        LinearLayout llyNoticeUsers;
        @BindView(R.id.tvNoticeCount)
        TextView tvNoticeCount;
        @BindView(R.id.llyNoticeCount)
        LinearLayout llyNoticeCount;
        @BindView(R.id.ivDeleteNotice)
        ImageView ivDeleteNotice;
        View rootView;

        HeaderHolder(Context context) {
            // Inflated without a parent, so the view can be handed to the adapter as a header.
            rootView = View.inflate(context, R.layout.header_work_edit, null);
            ButterKnife.bind(this, rootView);

            // Registered before the initial check below, so that check runs it and hides the users
            // row from the start.
            rgNotice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbNoticeAllUser:
                            llyNoticeUsers.setVisibility(View.GONE);
                            break;
                        case R.id.rbNoticeSomeUser:
                            llyNoticeUsers.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
            // The text labels select their radio buttons, so tapping a label behaves like tapping
            // the button.
            tvNoticeAllUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rgNotice.check(R.id.rbNoticeAllUser);
                }
            });
            tvNoticeSomeUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rgNotice.check(R.id.rbNoticeSomeUser);
                }
            });
            rgNotice.check(R.id.rbNoticeAllUser);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The picked-employee strip scrolls horizontally.
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Binds each reply row with avatar, name and time. The text, voice and picture parts are each
     * hidden when empty. setGone(id, false) hides a view and setGone(id, true) shows it.
     */
    static class Adapter extends BaseQuickAdapter<WorkReplyBean, BaseViewHolder> {
        public Adapter(List<WorkReplyBean> workReplyBeen) {
            super(R.layout.item_work_reply, workReplyBeen);
        }

        @Override
        protected void convert(BaseViewHolder holder, WorkReplyBean workReplyBean) {
            ImageView senderAvatar = holder.getView(R.id.ivSender);
            ImageLoader.getInstance().displayImage(workReplyBean.avatarImagePreviewUrl, senderAvatar, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvSenderName, workReplyBean.reply_name)
                    .setText(R.id.tvSendTime, workReplyBean.reply_time)
            ;
            if (com.quavivio.library.utils.StringUtils.isEmpty(workReplyBean.reply_txt)) {
                holder.setGone(R.id.tvSendText, false);
            } else {
                holder.setGone(R.id.tvSendText, true);
                holder.setText(R.id.tvSendText, workReplyBean.reply_txt);
            }
            if (com.quavivio.library.utils.StringUtils.isEmpty(workReplyBean.reply_voice)) {
                holder.setGone(R.id.tvSendRecord, false);
            } else {
                holder.setGone(R.id.tvSendRecord, true);
                // reply_voice 为 "地址@时长"
                holder.setText(R.id.tvSendRecord, workReplyBean.reply_voice.split("@")[1] + "″");
            }

            NoScrollHorizontalListView pictureListView = holder.getView(R.id.horizontalListView);

            // reply_image_list is read without a null check, so every reply must carry a list,
            // even an empty one.
            if (workReplyBean.reply_image_list.isEmpty()) {
                pictureListView.setVisibility(View.GONE);
            } else {
                pictureListView.setVisibility(View.VISIBLE);
                pictureListView.setAdapter(new WorkFragment.PictureAdapter(mContext, workReplyBean.reply_image_list));
            }
        }
    }

    /**
     * Not static because the close button edits the activity's selectUsers and userAdapter.
     */
    class EmployeeItemDelagate implements ItemViewDelegate<EmployeeUsersBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_work;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return item != null;
        }

        @Override
        public void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserDepartment, item.department_name);
            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            holder.setVisible(R.id.ivClose, true);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove(Object) drops the first entry equal to this non-null item, so the
                    // trailing null add entry stays in place.
                    selectUsers.remove(item);
                    userAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Matches only the null entry; convert has nothing to bind because the add button's layout
     * needs no data.
     */
    static class EmployeeAddItemDelagate implements ItemViewDelegate<EmployeeUsersBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_employee_work_add;
        }

        @Override
        public boolean isForViewType(EmployeeUsersBean item, int position) {
            return item == null;
        }

        @Override
        public void convert(ViewHolder holder, EmployeeUsersBean item, int position) {
        }
    }
}
