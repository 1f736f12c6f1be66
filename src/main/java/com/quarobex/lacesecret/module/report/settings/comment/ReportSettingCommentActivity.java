/*
 * Lets the user edit the list of comment rows attached to either a report or a bill, then saves
 * that list through the presenter. initVariable reads both objects from the launching intent and
 * sets who to 1 when a report is present, otherwise 2. initView then wires the save action, the
 * add button and the list adapter to that object's comment list. The adapter is given that same
 * list, so adding, deleting, alignment changes and typed text all change the object that save
 * later serializes. On a successful save the presenter calls editSuccess, which returns RESULT_OK
 * and closes the screen.
 */
package com.quarobex.lacesecret.module.report.settings.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ReportSettingCommentActivity extends QuavivioBaseActivity<ReportSettingCommentView, ReportSettingCommentPresenter>
        implements ReportSettingCommentView {

    /**
     * Intent extra keys. The caller supplies one of the two parcelables, and if both are present
     * the report extra wins.
     */
    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL", EXTRA_BILL_DETAIL = "EXTRA_BILL_DETAIL";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.btnAdd)
    Button btnAdd;

    /**
     * Only one of these two is used per screen, chosen by who. With who 2, billDetail must be
     * non-null, or initView throws when it reads bill_desc.
     */
    ReportFormDetailResponse reportDetail;
    BillFormDetailResponse billDetail;
    Adapter adapter;

    @Override
    public ReportSettingCommentPresenter initPresenter() {
        return new ReportSettingCommentPresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        reportDetail = getIntent().getParcelableExtra(EXTRA_REPORT_DETAIL);
        billDetail = getIntent().getParcelableExtra(EXTRA_BILL_DETAIL);
        if (reportDetail != null) {
            who = 1;
        } else {
            who = 2;
        }
    }


    // 1 report_forms  2bill_forms
    private int who;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Both branches build the same UI. They differ only in which object's list and limit they
        // use and which save overload runs.
        if (1 == who) {
            topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {

                    presenter.save(reportDetail);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is given reportDetail.report_forms_desc itself, and btnAdd appends to
            // that same list. Calling notifyDataSetChanged afterwards is what makes the new row
            // appear.
            adapter = new Adapter(this, reportDetail.report_forms_desc);
            recyclerView.setAdapter(adapter);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addComment1();
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    for (ReportFormDetailResponse.ReportFormsDescBean datum : billDetail.bill_desc) {
                        if (StringUtils.isEmpty(datum.body)) {
                            // 空字符
                        }
                    }
                    presenter.save(billDetail);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new Adapter(this, billDetail.bill_desc);
            recyclerView.setAdapter(adapter);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addComment2();
                    adapter.notifyDataSetChanged();

                }
            });

        }

    }

    private void addComment1() {
        // desc_limit must parse as an int, or parseInt throws NumberFormatException. Adding stops
        // once the size equals the limit: with a limit of 3 and three rows, an alert is shown and
        // nothing is added.
        if (reportDetail.report_forms_desc.size() == Integer.parseInt(reportDetail.desc_limit)) {
            alert("最多添加" + reportDetail.desc_limit + "条备注");
        } else {
            ReportFormDetailResponse.ReportFormsDescBean bean = new ReportFormDetailResponse.ReportFormsDescBean();
            // New rows start with type "1", which convert maps to the centre radio button. Only
            // type is set here.
            bean.type = "1";
            reportDetail.report_forms_desc.add(bean);
        }
    }

    /**
     * Same as addComment1, but it checks and appends to the bill's list and limit.
     */
    private void addComment2() {
        if (billDetail.bill_desc.size() == Integer.parseInt(billDetail.desc_limit)) {
            alert("最多添加" + billDetail.desc_limit + "条备注");
        } else {
            ReportFormDetailResponse.ReportFormsDescBean bean = new ReportFormDetailResponse.ReportFormsDescBean();
            bean.type = "1";
            billDetail.bill_desc.add(bean);
        }
    }


    /**
     * Binds each comment bean to one row: a numbered title, an alignment radio group tied to type,
     * an editable body tied to body, and a delete action.
     */
    class Adapter extends CommonAdapter<ReportFormDetailResponse.ReportFormsDescBean> {

        public Adapter(Context context, List<ReportFormDetailResponse.ReportFormsDescBean> datas) {
            super(context, R.layout.item_report_setting_comment, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ReportFormDetailResponse.ReportFormsDescBean reportFormsDescBean, final int position) {
            // Titles count from 1, so position 0 shows as the first comment.
            holder.setText(R.id.tvTitle, "备注" + (position + 1) + ":");
            RadioGroup radioGroup = (RadioGroup) holder.getView(R.id.rgGravity);
            // Clearing the listener first keeps the check() calls below from firing the listener
            // of an earlier binding. That listener would otherwise write this row's alignment into
            // a different, recycled bean.
            radioGroup.setOnCheckedChangeListener(null);
            // type must be non-null, since a switch on a null String throws NullPointerException.
            // A value other than "1", "2" or "3" leaves checked whatever button the recycled group
            // already had.
            switch (reportFormsDescBean.type) {
                case "1":
                    radioGroup.check(R.id.rbCenter);
                    break;
                case "2":
                    radioGroup.check(R.id.rbLeft);
                    break;
                case "3":
                    radioGroup.check(R.id.rbRight);
                    break;
            }
            // Maps the checked button back to the codes used above: centre is 1, left is 2 and
            // right is 3.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbCenter:
                            reportFormsDescBean.type = "1";
                            break;
                        case R.id.rbLeft:
                            reportFormsDescBean.type = "2";
                            break;
                        case R.id.rbRight:
                            reportFormsDescBean.type = "3";
                            break;
                    }
                }
            });
            final EditText etComment = holder.getView(R.id.etComment);
            // Only bill rows get a hint, taken from billDetail.desc_limit_body; report rows get no
            // hint set here.
            if (who == 2) {
                etComment.setHint(billDetail.desc_limit_body);
            }
            // Recycled rows drop the watcher added for an earlier binding. The tag is set before
            // setText, so a watcher bound to another position sees a mismatch and does not copy
            // this row's text into its own bean.
            Object oldWatcher = etComment.getTag(R.id.etComment);
            if (oldWatcher instanceof TextWatcher) {
                etComment.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // The plain tag holds this binding's position for the watcher's check below. The
            // watcher itself is stored under the keyed tag R.id.etComment, so the two tags do not
            // overwrite each other.
            etComment.setTag(position);
            etComment.setText(reportFormsDescBean.body);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // getTag() returns the boxed position set above, and the cast unboxes it for
                    // the comparison.
                    if (position == (int) etComment.getTag()) {
                        reportFormsDescBean.body = s.toString();
                    }
                }
            };
            etComment.addTextChangedListener(watcher);
            etComment.setTag(R.id.etComment, watcher);
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // List.remove(Object) drops the first element equal to this bean, and then the
                    // same list is passed to refreshData.
                    if (who == 1) {
                        reportDetail.report_forms_desc.remove(reportFormsDescBean);
                        adapter.refreshData(reportDetail.report_forms_desc);
                    } else {
                        billDetail.bill_desc.remove(reportFormsDescBean);
                        adapter.refreshData(billDetail.bill_desc);
                    }
                }
            });
        }
    }

    @Override
    public void editSuccess() {
        // This runs only from the presenter's success branch, so RESULT_OK tells the caller the
        // server accepted the comments.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_setting_comment;
    }
}
