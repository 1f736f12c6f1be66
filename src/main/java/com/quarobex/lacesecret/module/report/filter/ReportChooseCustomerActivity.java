/*
 * Reuses the customer list to pick a company or a user and return the choice to the caller. The
 * result carries an id prefixed "1@" for a company or "2@" for a user, a display name with a
 * company or personal suffix, and the caller's position extras. A numeric dialog posts an opening
 * cumulative amount for an id and closes the screen with RESULT_OK when the server accepts it.
 */
package com.quarobex.lacesecret.module.report.filter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customer.list.CustomerListActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;

public class ReportChooseCustomerActivity extends CustomerListActivity {

    @Override
    protected void initVariable() {
        // The base setup runs first, so the values set below replace whatever it assigned.
        super.initVariable();

        isSelect = true;
        // The value comes from the launching intent and is false when the extra is absent.
        isChoose = getIntent().getBooleanExtra("isChoose", false);

        modular = "0";
    }

    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final String BACK_CUSTOMER_ID = "BACK_CUSTOMER_ID";
    public static final String BACK_CUSTOMER_NAME = "BACK_CUSTOMER_NAME";

    @Override
    protected void onCompanySelect(String companyId, String companyName, int position) {
        Intent intent = new Intent();
        intent.putExtra(BACK_CUSTOMER_NAME, companyName + "(公司)");
        // The prefix lets the caller tell a company from a user with a single extra; company id 42
        // comes back as "1@42", user 42 as "2@42".
        intent.putExtra(BACK_CUSTOMER_ID, "1@" + companyId);
        // Position extras from the incoming intent are returned so the caller knows which row to
        // update; each defaults to -1 when missing, and EXTRA_POSITION comes back under the key
        // EXTRA_REQUEST_POSITION.
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra(EXTRA_POSITION, -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onUserSelect(String departmentName, String userId, String userName) {
        Intent intent = new Intent();
        intent.putExtra(BACK_CUSTOMER_ID, "2@" + userId);
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra(EXTRA_POSITION, -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        intent.putExtra(BACK_CUSTOMER_NAME, userName + "(个人)");
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected boolean enableLongClick() {
        return false;
    }

    private void showAddDialog(final String id, String name) {
        final AlertDialog editDialog = new AlertDialog.Builder(this).create();
        final View editView = View.inflate(this, R.layout.view_edit_text, null);
        final EditText etDepartmentName = (EditText) editView.findViewById(R.id.etDepartmentName);
        etDepartmentName.setHint("请输入累计额期初数");
        // The flags open a numeric keyboard that accepts a decimal point.
        etDepartmentName.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        editDialog.setTitle("新增");
        editDialog.setView(editView);
        editDialog.setMessage(name);
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                double begin = StringUtils.toDouble(etDepartmentName.getText().toString());
                // Zero or negative amounts are rejected with a toast, and no request is sent.
                if (begin <= 0) {
                    toast("请输入正确的累计额");
                    return;
                }

                addBegin(id, begin);

                // The keyboard is hidden only after the request is started.
                SoftInputUtils.hideSoftInput(mInstance, etDepartmentName);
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

    private void addBegin(String userId, double begin) {

        showProgress();
        // The amount is sent as text by string concatenation, so 12.5 becomes "12.5" and 100
        // becomes "100.0".
        OKHttpUtils.addReportBegin(userId, begin + "", new MyResultCallback<BaseJson<?, ?>>() {

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    // On success the result carries no extras, unlike the selection results above.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // The progress indicator shown in addBegin is hidden here.
                hideProgress();
            }
        });
    }

}
