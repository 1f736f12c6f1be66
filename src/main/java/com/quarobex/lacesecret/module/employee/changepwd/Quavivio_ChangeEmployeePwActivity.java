/*
 * Lets a user set a new login password or report password for the employee passed in through the
 * intent. The toolbar callback reads password_type from the intent extra and uses it to pick the
 * title. initView reads the same field for the labels and hints, so their wording depends on the
 * field being set before initView runs. loadData fills the name, role and avatar from the
 * parcelable employee. The save button checks both fields, shows a progress dialog, sends the
 * request, and closes the screen only when the server answers with code 1.
 */
package com.quarobex.lacesecret.module.employee.changepwd;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.EmployeeDetailModel;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Quavivio_ChangeEmployeePwActivity extends ToolBarActivity {

    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_role;
    private EditText et_new_password;
    private EditText et_confirm_password;
    private TextView emplayeechangePWNew;
    /**
     * Employee taken from the "data" extra, read by both the avatar click and the save request; it
     * stays null when the extra is missing.
     */
    private EmployeeDetailModel mUser;
    /**
     * Only the exact string "0" selects employee-password mode; null or any other value gives the
     * report-password wording and the looser check on save.
     */
    private String password_type;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__change_employee_pw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadData();
    }

    private void initView() {
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_role = (TextView) findViewById(R.id.tv_role);
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
        emplayeechangePWNew = (TextView) findViewById(R.id.emplayeechangePWNew);
        iv_avatar.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The same full avatar URL is given for both photo arguments, while the thumbnail
                // on screen uses avatarImagePreviewUrl.
                Photo photo = new Photo(mUser.avatarImageUrl, mUser.avatarImageUrl);
                SinglePhotoBrowser browser = new SinglePhotoBrowser(mInstance, photo);
                browser .show();
            }
        });
        // If password_type is still null here, the else branch runs and the report-password labels
        // are shown.
        if ("0".equals(password_type)){
            emplayeechangePWNew.setText("新密码");
        }else {
            emplayeechangePWNew.setText("报表密码");
            et_new_password.setHint("请输入报表密码");
            et_confirm_password.setHint("请再次输入报表密码");
        }
    }

    private void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUser = bundle.getParcelable("data");
            // Without an employee, the name, role and avatar keep their layout defaults.
            if (mUser != null) {
                tv_name.setText(mUser.user_realname);

                tv_role.setText(mUser.user_name);

                ImageLoader.getInstance().displayImage(mUser.avatarImagePreviewUrl, iv_avatar, ImageOptionsUtils.roundUser);
            }
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // password_type is assigned here rather than in onCreate, and both the title and the save
        // rules below read it.
        password_type=getIntent().getStringExtra("password_type");
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_title_right_btn, toolbar);
        TextView tv_title = (TextView) toolbar.findViewById(R.id.title);
        if ("0".equals(password_type)){
            tv_title.setText("修改员工密码");
        }else {
            tv_title.setText("修改报表密码");
        }


        TextView tv_right = (TextView) toolbar.findViewById(R.id.tv_save);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String new_psw = et_new_password.getText().toString();
                String new_psw_confirm = et_confirm_password.getText().toString();

                // Login passwords must be non-empty, at least 6 characters each and equal; for
                // example "abc123" and "abc124" pass the length check and stop at the mismatch
                // toast.
                if ("0".equals(password_type)){
                    if (!StringUtils.isEmpty(new_psw) && !StringUtils.isEmpty(new_psw_confirm)) {

                        if (new_psw.length() >= 6 && new_psw_confirm.length() >= 6) {

                            if (!new_psw.equals(new_psw_confirm)) {
                                ToastUtil.showToastTest("两次输入不一致，请重新输入");
                                return;
                            }
                        }else {
                            ToastUtil.showToastTest("密码限制为6-20位");
                            return;
                        }
                    }else {
                        ToastUtil.showToastTest("两个输入框都要填写");
                        return;
                    }
                }else {
                    // Report passwords are only compared with each other, so two empty fields pass
                    // and an empty password is sent.
                    if (!new_psw.equals(new_psw_confirm)) {
                        ToastUtil.showToastTest("两次输入不一致，请重新输入");
                        return;
                    }
                }

                // The dialog is built once and reused on later taps; onFinish below dismisses it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(Quavivio_ChangeEmployeePwActivity.this);
                    progressDialog.setMessage(getString(R.string.loading));
                }
                progressDialog.show();

                // password_type goes to the server unchanged, so the request carries the same mode
                // that chose the checks above.
                OKHttpUtils.update_employee_password(mUser.user_id,new_psw,password_type, new MyResultCallback<BaseJson>() {
                    @Override
                    public void onResponse(BaseJson json) {
                        ToastUtil.showToastTest(json.getMessage());
                        // The server message is toasted on every response, but the screen closes
                        // only on code 1, so a rejected change can be tried again.
                        if(json.getCode()==1){
                            Quavivio_ChangeEmployeePwActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Shared by the save click and the request callback; it stays null until the first save gets
     * past the checks.
     */
    ProgressDialog progressDialog;
}
