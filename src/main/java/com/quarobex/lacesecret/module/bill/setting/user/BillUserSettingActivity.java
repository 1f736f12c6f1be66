/*
 * Shows and edits the settings of one bill form, whose id and title arrive as intent extras. On
 * start the presenter fetches the form detail, showData keeps it in detail, and refreshView fills
 * the rows from it. The tag, view and account rows open editing screens with REQUEST_EDIT; a
 * RESULT_OK reply reloads the detail and passes an OK result back to the caller. When
 * detail.permission is "1", the tag and account rows first load the employee list, and
 * showEmployee opens the matching screen once it arrives, guided by type and choose. The title
 * bar's right button fetches the custom bill number and opens an edit dialog for it.
 */
package com.quarobex.lacesecret.module.bill.setting.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.NumberBean;
import com.quarobex.lacesecret.module.bill.setting.model.BillModelSettingActivity;
import com.quarobex.lacesecret.module.bill.setting.use_option.UseOptionActivity;
import com.quarobex.lacesecret.module.report.settings.comment.ReportSettingCommentActivity;
import com.quarobex.lacesecret.module.transaction.use.SealAccount.SealAccountActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.gson.Gson;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;

public class BillUserSettingActivity extends QuavivioBaseActivity<BillUserSettingView, BillUserSettingPresenter> implements BillUserSettingView {

    public static final String EXTRA_FORM_ID = "EXTRA_FORM_ID";
    public static final String EXTRA_FORM_NAME = "EXTRA_FORM_NAME";

    /**
     * One request code for all child screens, so any of them that finishes with RESULT_OK triggers
     * the same reload in onActivityResult.
     */
    private static final int REQUEST_EDIT = 17;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.llyTag)
    LinearLayout llyTag;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.llyComment)
    LinearLayout llyComment;
    @BindView(R.id.tvView)
    TextView tvView;
    @BindView(R.id.llyView)
    LinearLayout llyView;
    @BindView(R.id.llyAccount)
    LinearLayout llyAccount;
    @BindView(R.id.tvAccount)
    TextView tvAccount;

    String billId;
    String billName;
    /**
     * Null until the first getFormDetail response reaches showData; every click handler and
     * refreshView read their values from it.
     */
    BillFormDetailResponse detail;
    int type = 0;//0是印章登记人员数据，1是标签设置人员数据
    @Override
    public BillUserSettingPresenter initPresenter() {
        return new BillUserSettingPresenter();
    }

    @Override
    protected void initVariable() {
        // These keys must match the ones launch writes; the EXTRA_FORM_ID and EXTRA_FORM_NAME
        // constants are not what is read here.
        billId = getIntent().getStringExtra("billId");
        billName = getIntent().getStringExtra("billTitle");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(billName);
        topBar.setRightText("编号设置", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // The response arrives in showNumber, which opens the dialog.
                presenter.getBillNumber(billId);
            }
        });
        llyTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                // With permission "1" the employee list is loaded first, and showEmployee then
                // opens the template screen with the full user list instead of the users already
                // in detail.
                if (detail.permission.equals("1")) {//有权限
                   presenter.getEmployeeList();
                   choose = 1;
                } else {
                    Intent intent = new Intent(mInstance, BillModelSettingActivity.class);
                    intent.putExtra("EXTRA_SELECTED_USERS", new ArrayList(detail.perUsers));
                    // The whole detail goes into the template screen's extras, so that screen gets
                    // the templates along with the rest of the form.
                    new ArrayList<>(detail.templates);
                    intent.putExtra("EXTRA_TEMPS", detail);
                    intent.putExtra("EXTRA_SEALACCOUNT", detail.use_template);
                    intent.putExtra("bill_id", detail.bill_id);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            }
        });
        llyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(mInstance, ReportSettingCommentActivity.class);
                    intent.putExtra("EXTRA_BILL_DETAIL", detail);
                    startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        llyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detail!=null&&detail.rules!=null){
                    Intent intent = new Intent(mInstance, UseOptionActivity.class);
                    intent.putExtra("EXTRA_BILL_ID", detail.bill_id);
                    intent.putExtra("EXTRA_TRANSACTION_NAME", detail.bill_title);
                    intent.putExtra("EXTRA_RULE_BEAN", new Gson().toJson(detail.rules));
                    startActivityForResult(intent, REQUEST_EDIT);
                }else {
                    ToastUtil.showToastTest("参数错误");
                }

            }
        });
        llyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                // Same flow as the tag row, but type 0 makes showEmployee open the seal account
                // screen.
                if (detail.permission.equals("1")) {//有权限
                    presenter.getEmployeeList();
                    choose = 1;
                } else {
                    Intent intent = new Intent(mInstance, SealAccountActivity.class);
                    intent.putExtra("EXTRA_SELECTED_USERS", new ArrayList(detail.perUsers));
                    intent.putExtra("EXTRA_SEALACCOUNT", detail.sealAccount);
                    intent.putExtra("bill_id", detail.bill_id);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            }
        });

        // Both rows stay hidden until refreshView sees a status other than "2" for them.
        llyComment.setVisibility(View.GONE);
        llyAccount.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Also called from onActivityResult, so after each successful edit the whole detail is
        // fetched again and the rows redrawn.
        presenter.getFormDetail(billId);
    }

    /**
     * Stays 0 until a click handler with permission "1" sets it to 1 and is never reset, so
     * showEmployee opens nothing for a list loaded before such a click.
     */
    private int choose;
    @Override
    public void showData(BillFormDetailResponse response) {
        this.detail = response;
        refreshView();
    }

    @Override
    public void showEmployee(EmployeeBean bean) {
        // Replaces the user list in place: users of each department in order, then the ungrouped
        // users. Example: 2 users in department A, 1 in B and 3 ungrouped give 6 entries in that
        // order; a user listed twice stays twice.
        detail.perUsers.clear();
        for (EmployeeBean.DepartmentsBean departmentsBean : bean.departments) {
            for (EmployeeUsersBean usersBean : departmentsBean.users) {
                detail.perUsers.add(usersBean);
            }
        }
        for (EmployeeUsersBean usersBean : bean.users) {
            detail.perUsers.add(usersBean);
        }
        if(choose==1){
            if(type==1) {
                Intent intent = new Intent(mInstance, BillModelSettingActivity.class);
                intent.putExtra("EXTRA_SELECTED_USERS", new ArrayList(detail.perUsers));
                new ArrayList<>(detail.templates);
                intent.putExtra("EXTRA_TEMPS", detail);
                intent.putExtra("EXTRA_SEALACCOUNT", detail.use_template);
                intent.putExtra("bill_id", detail.bill_id);
                startActivityForResult(intent, REQUEST_EDIT);
            } else {
                Intent intent = new Intent(mInstance, SealAccountActivity.class);
                intent.putExtra("EXTRA_SELECTED_USERS", new ArrayList(detail.perUsers));
                intent.putExtra("EXTRA_SEALACCOUNT", detail.sealAccount);
                intent.putExtra("bill_id", detail.bill_id);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        }
    }

    @Override
    public void showNumber(NumberBean bean) {
        // The dialog's text field starts with the current custom number and uses the server's help
        // text as its hint.
        final AlertDialog alertDialog=new AlertDialog.Builder(mInstance).create();
        View v= View.inflate(mInstance, R.layout.view_edit_text_string,null);
        final EditText etDepartmentName=(EditText) v.findViewById(R.id.etDepartmentName);
        alertDialog.setView(v);
        alertDialog.setTitle("自定义编号");
        etDepartmentName.setHint(bean.getHelpText());
        etDepartmentName.setText(bean.getBill_number_user_defined());
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the trimmed text, which may be empty; the presenter toasts the server's
                // reply.
                presenter.setBillNumber(billId,etDepartmentName.getText().toString().trim());
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 刷新显示
     */
    private void refreshView() {
        // Guards calls made before any detail has arrived.
        if (detail == null) return;
        llyTag.setVisibility(View.VISIBLE);
        tvTag.setTextColor(getResources().getColor(R.color.standardBlue));
        tvTag.setText(detail.use_template.unified);
        // The tag text is always coloured as status "1", whatever the template says.
        tvTag.setTextColor(getResources().getColor(getDisplayColor("1")));
        // Status "2" means the comment row is not needed, so it stays hidden; "0", "1" or any
        // other value shows it with its label and colour.
        if (!"2".equals(detail.set_desc)) {
            llyComment.setVisibility(View.VISIBLE);
            tvComment.setTextColor(getResources().getColor(getDisplayColor(detail.set_desc)));
            tvComment.setText(getDisplayValue(detail.set_desc));
        }
        // An empty bill_uses shows the unset label instead of a blank row.
        if(!StringUtil.isEmpty(detail.bill_uses)) tvView.setText(detail.bill_uses);else tvView.setText("未设置");
        // Same rule as the comment row, driven by set_seal_account.
        if (!"2".equals(detail.set_seal_account)) {
            llyAccount.setVisibility(View.VISIBLE);
            if(detail.sealAccount==null) {
                tvAccount.setText(getDisplayValue(detail.set_seal_account));
                tvAccount.setTextColor(getResources().getColor(getDisplayColor(detail.set_seal_account)));
            }else{
                tvAccount.setText(getDisplayValue(detail.set_seal_account));
                tvAccount.setTextColor(getResources().getColor(getDisplayColor(detail.set_seal_account)));
            }
        }
    }

    /**
     * Maps a status code to its label: "0" unset, "1" set, "2" not needed; any other code, or
     * null, gives "".
     */
    private String getDisplayValue(String set_seal_account) {
        if (set_seal_account == null) return "";
        switch (set_seal_account) {
            case "0":
                return "未设置";
            case "1":
                return "已设置";
            case "2":
                return "无需设置";
            default:
        }
        return "";
    }

    /**
     * Maps a status to a colour resource: "1" to blue, "2" to gray, and "0", null or any other
     * value to black333.
     */
    private int getDisplayColor(String set_seal_account) {
        if (set_seal_account == null) return R.color.black333;
        switch (set_seal_account) {
            case "1":
                return R.color.standardBlue;
            case "2":
                return R.color.gray_9;
            default:
        }
        return R.color.black333;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or any other non-OK result returns early without reloading.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;

            default:
                return;
        }
        switch (requestCode) {
            case REQUEST_EDIT:
                initData();
                alert("设置成功");
                // -1 is Activity.RESULT_OK, so the launching screen learns that a setting changed.
                setResult(-1);
                break;
        }
    }

    /**
     * The request code here belongs to the caller and hides the class constant of the same name;
     * it is only passed on to startActivityForResult.
     */
    public static void launch(Activity activity, String billId, String billName, int REQUEST_EDIT) {
        Intent intent = new Intent(activity, BillUserSettingActivity.class);
        intent.putExtra("billId", billId);
        intent.putExtra("billTitle", billName);
        activity.startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_form_settings_detail;
    }
}
