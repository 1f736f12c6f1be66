/*
 * Lets the user change either their login password or a report password, chosen by the
 * password_type extra. initVariable copies the intent extras into fields. initView then uses them
 * to pick labels, fill the header from the employee model and, in forced mode, show and prefill a
 * username row. The top bar's save action reads the three password inputs, validates them and
 * sends one of three OKHttpUtils requests. Each request's callback toasts the server message and
 * closes the screen on success, and the report request also hands RESULT_OK back to the caller.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.ValueMyInfo;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.views.EditTextRightOption;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import okhttp3.Request;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.et_account_pass)
    EditTextRightOption et_account_pass;
    @BindView(R.id.et_new_password)
    EditTextRightOption et_new_password;
    @BindView(R.id.et_confirm_password)
    EditTextRightOption et_confirm_password;
    @BindView(R.id.tv_old_pass)
    TextView tv_old_pass;
    @BindView(R.id.llAvatar)
    LinearLayout llAvatar;
    @BindView(R.id.et_user_name)
    EditTextRightOption et_user_name;
    @BindView(R.id.ll_user_name)
    LinearLayout ll_user_name;
    @BindView(R.id.v_user_name)
    View v_user_name;
    /**
     * Optional employee model from the intent, read only to fill the avatar and name header; when
     * absent the header keeps its layout defaults.
     */
    ValueMyInfo valueMyInfo;
    /**
     * These four strings cache input text between steps: the username and old-password ones start
     * as intent values for prefill, and the save handler overwrites all of them from the inputs.
     */
    private String et_user_name_text;
    private String et_account_text;
    private String et_new_text;
    private String et_confirm_text;
    private String password_type;//修改密码类型 0更改用户密码 其他更改报表密码
    private boolean isForce;//是否强制修改

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    /**
     * Only reads extras; initView depends on every field set here, so these must be assigned
     * before it runs.
     */
    @Override
    protected void initVariable() {
        valueMyInfo = (ValueMyInfo) getIntent().getSerializableExtra("EXTRA_EMPLOYEE_MODEL");
        password_type = getIntent().getStringExtra("password_type");
        // Passed unchanged to reSetReportPassword and never inspected here.
        report_password_type = getIntent().getStringExtra("report_password_type");
        isForce = getIntent().getBooleanExtra("isForce", false);
        et_user_name_text = getIntent().getStringExtra("username");
        et_account_text = getIntent().getStringExtra("password");

    }

    /**
     * Holds the report_password_type extra set in initVariable.
     */
    private String report_password_type;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Forced mode trades the avatar header for an editable username row and prefills username
        // and current password from the extras, skipping empty values so layout hints stay
        // visible.
        if (isForce) {
            llAvatar.setVisibility(View.GONE);
            ll_user_name.setVisibility(View.VISIBLE);
            v_user_name.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(et_user_name_text)) {
                et_user_name.setText(et_user_name_text);
            }

            if (!StringUtils.isEmpty(et_account_text)) {
                et_account_pass.setText(et_account_text);
            }
        }

        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {

            @Override
            public void onClick() {
                // Each save re-reads the inputs, so a prefilled value the user edited is replaced
                // by what is on screen.
                hiddenKeyboard();
                et_account_text = et_account_pass.getText().toString();
                et_new_text = et_new_password.getText().toString();
                et_confirm_text = et_confirm_password.getText().toString();
                // Any other value, including a missing extra (null), takes the report-password
                // branch, because "0".equals(null) is false.
                if ("0".equals(password_type)) {
                    // Returns early after checkUserPassword has already shown its toast, so no
                    // request is sent on invalid input.
                    if (!checkUserPassword()) return;
                    if (isForce) {
                        // The username is read only in forced mode, where it goes to
                        // forceSetPassword instead of the type-aware reSetPassword.
                        et_user_name_text = et_user_name.getText().toString();
                        if (StringUtils.isEmpty(et_user_name_text)) {
                            ToastUtil.showToastTest("请输入用户名");
                            return;
                        }
                        OKHttpUtils.forceSetPassword(et_account_text, et_new_text,
                                et_user_name_text, new MyResultCallback<BaseJson<?, ?>>() {
                                    @Override
                                    public void onResponse(BaseJson<?, ?> response) {
                                        ToastUtil.showToastTest(response.getMessage());
                                        if (response.isSuccess()) {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onError(Request request, Exception e) {
                                        ToastUtil.showToastTest(e.getMessage());
                                    }


                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                    }
                                });
                    } else {
                        // The non-forced change sends password_type, which is "0" on this path.
                        OKHttpUtils.reSetPassword(et_account_text, et_new_text, password_type,
                                new MyResultCallback<BaseJson<?, ?>>() {
                                    @Override
                                    public void onResponse(BaseJson<?, ?> response) {
                                        ToastUtil.showToastTest(response.getMessage());
                                        if (response.isSuccess()) {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onError(Request request, Exception e) {
                                        ToastUtil.showToastTest(e.getMessage());
                                    }


                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                    }
                                });
                    }


                } else {
                    // Report branch: the user's login password must be non-empty and 6 to 20
                    // characters; a 5-character "abc12" stops at the length toast. Only equality
                    // of new and confirm is checked after that.
                    if (StringUtils.isEmpty(et_account_text)) {
                        ToastUtil.showToastTest("请输入用户密码");
                        return;
                    }
                    if (et_account_text.length() < 6 || et_account_text.length() > 20) {
                        ToastUtil.showToastTest("密码长度不能小于6大于20");
                        return;
                    } else if (!et_new_text.equals(et_confirm_text)) {
                        ToastUtil.showToastTest("两次新密码不一致");
                        return;
                    }
                    OKHttpUtils.reSetReportPassword(et_account_text, et_new_text, report_password_type,
                            new MyResultCallback<BaseJson<?, ?>>() {
                                @Override
                                public void onResponse(BaseJson<?, ?> response) {
                                    ToastUtil.showToastTest(response.getMessage());
                                    if (response.isSuccess()) {
                                        // Tells the calling screen the report password was set,
                                        // through a passwordType extra on the result intent.
                                        setResult(RESULT_OK, new Intent().putExtra("passwordType", "文本密码"));
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Request request, Exception e) {
                                    ToastUtil.showToastTest(e.getMessage());
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }
                            });
                }
            }
        });
        // Header is filled only when an employee model was passed, using the rounded display
        // options for the avatar.
        if (valueMyInfo != null) {

            ImageLoader.getInstance().displayImage(valueMyInfo.getAvatarImagePreviewUrl(), ivAvatar, ImageOptionsUtils.roundUser);
            tvName.setText(valueMyInfo.getUser_realname());
            tvUserName.setText(valueMyInfo.getUser_name());
        }
        // Same "0" test as the save handler, so the labels always match the branch that will run.
        if ("0".equals(password_type)) {
            tv_old_pass.setText("原密码");
            topBar.setText("修改用户密码");
            et_account_pass.setHint("请输入原密码");
        } else {
            tv_old_pass.setText("用户密码");
            topBar.setText("修改报表密码");
            et_account_pass.setHint("请输入用户密码");
        }
    }

    /**
     * Adds nothing to the base class's data loading.
     */
    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Validates user-password input and toasts the first problem. The old password must be 6 to 20
     * characters. If both new fields are filled, the new one must also be 6 to 20 characters and
     * equal the confirmation. If either is empty, it is rejected. Example: old "123456", new
     * "abcdef", confirm "abcdeg" passes both length checks and fails at the equality check.
     */
    private boolean checkUserPassword() {

        if (et_account_text.length() < 6 || et_account_text.length() > 20) {
            ToastUtil.showToastTest("密码长度不能小于6大于20");
            return false;
        } else if (!StringUtils.isEmpty(et_new_text) && !StringUtils.isEmpty(et_confirm_text)) {
            if (et_new_text.length() < 6 || et_new_text.length() > 20) {
                ToastUtil.showToastTest("密码长度不能小于6大于20");
                return false;
            } else if (!et_new_text.equals(et_confirm_text)) {
                ToastUtil.showToastTest("两次新密码不一致");
                return false;
            }
        } else if (StringUtils.isEmpty(et_new_text) || StringUtils.isEmpty(et_confirm_text)) {
            ToastUtil.showToastTest("两次新密码都要输入");
            return false;
        }
        return true;
    }

    /**
     * 隐藏键盘
     */
    private void hiddenKeyboard() {
        // Uses the decor view's window token, so the keyboard hides whichever input has focus; a
        // null service simply skips the call.
        InputMethodManager imm = (InputMethodManager) mInstance.getSystemService(mInstance.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
