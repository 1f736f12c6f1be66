/*
 * Resets a forgotten password in two server calls keyed by operationType. "1" sends an email code
 * to the entered address, and "2" submits the email, code, registration code and new password.
 * Both go through setFindPassword, which builds one parameter map from cached text fields plus the
 * username extra. A successful send swaps the send link for a 60-second countdown label, and a
 * successful reset closes the screen. The countdown timer is the only state outliving a request
 * and is cancelled in onDestroy.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.views.EditTextRightOption;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.HashMap;

/**
 * The layout holds two panels; this screen always shows the reset panel and hides the set panel.
 */
public class FindPasswordActivity extends QuavivioBaseActivity {


    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.llFindPasswordSet)
    LinearLayout llFindPasswordSet;
    @BindView(R.id.llFindPassword)
    LinearLayout llFindPassword;
    @BindView(R.id.etRegistrationEmail)
    EditTextRightOption etRegistrationEmail;
    @BindView(R.id.etEmailCode)
    EditTextRightOption etEmailCode;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvSended)
    TextView tvSended;
    @BindView(R.id.etRegistrationCode)
    TextView etRegistrationCode;
    @BindView(R.id.etNewPassword)
    EditTextRightOption etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditTextRightOption etConfirmPassword;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Cached input text, starting empty so a send request made before any save still puts empty
     * strings, not null, into the map.
     */
    private String etRegistrationEmailText = "";
    private String etEmailCodeText = "";
    private String etRegistrationCodeText = "";
    private String etNewPasswordText = "";
    private String etConfirmPasswordText = "";

    /**
     * Returns a presenter that adds no behaviour; all logic lives in this activity.
     */
    @Override
    public BasePresent initPresenter() {
        return new BasePresent() {
            @Override
            public void attach(Object v) {
                super.attach(v);
            }
        };
    }

    /**
     * Account name from the intent, sent as userName with both request types.
     */
    private String username;

    /**
     * Kept so onDestroy can stop a countdown that would otherwise keep writing to tvSended.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initVariable() {
        username = getIntent().getStringExtra("username");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_password_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        llFindPasswordSet.setVisibility(View.GONE);
        llFindPassword.setVisibility(View.VISIBLE);
        topBar.setText("重置密码");
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    // 防止重复点击
                    return;
                }
                hiddenKeyboard();
                // Only the email is needed to request a code; the other cached fields keep
                // whatever values they last held.
                etRegistrationEmailText = etRegistrationEmail.getText().toString();
                if (StringUtils.isEmpty(etRegistrationEmailText)) {
                    toast("邮箱不能为空");
                    return;
                } else {
                    setFindPassword("1");
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiddenKeyboard();
                // checkUserPassword refreshes the cached fields, so the reset request sends what
                // is on screen now.
                if (!checkUserPassword()) return;
                setFindPassword("2");
            }
        });
    }


    /**
     * Shows a progress indicator and hides it from the callback's onFinish. Every field is sent
     * regardless of operationType, so on a send request the code and password entries carry empty
     * or earlier values.
     */
    private void setFindPassword(String operationType) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("userName", username);
        param.put("operationType", operationType);
        param.put("registrationEmail", etRegistrationEmailText);
        param.put("emailCode", etEmailCodeText);
        param.put("registrationCode", etRegistrationCodeText);
        param.put("newPass", etNewPasswordText);
        OKHttpUtils.findPassword(param, false, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                ToastUtil.showToastTest(response.getMessage());
                if (response.isSuccess()) {
                    // Only a successful response acts on operationType; on failure the toast is
                    // the only feedback and the send link stays visible.
                    switch (operationType) {
                        case "1":
                            tvSend.setVisibility(View.GONE);
                            tvSended.setVisibility(View.VISIBLE);
                            // Sixty seconds with one-second ticks. Integer division turns 59400 ms
                            // into "59", and hiding tvSend blocks another send until onFinish
                            // brings it back.
                            countDownTimer = new CountDownTimer(60000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    tvSended.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
                                }

                                public void onFinish() {
                                    tvSended.setVisibility(View.GONE);
                                    // Resets the label text so the next countdown does not briefly
                                    // show the final tick's value.
                                    tvSended.setText("60秒后重发");
                                    tvSend.setVisibility(View.VISIBLE);
                                }
                            }.start();
                            break;
                        case "2":
                            finish();
                            break;

                    }
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * Reads and checks the inputs in screen order and toasts the first problem. Email and code
     * must be non-empty. The registration code is read without any check. Both new-password fields
     * must be filled, 6 to 20 characters long and equal; for example "abcdef" against "abcdeg"
     * fails at the equality check.
     */
    private boolean checkUserPassword() {

        etRegistrationEmailText = etRegistrationEmail.getText().toString();
        if (StringUtils.isEmpty(etRegistrationEmailText)) {
            toast("邮箱不能为空");
            return false;
        }
        etEmailCodeText = etEmailCode.getText().toString();
        if (StringUtils.isEmpty(etEmailCodeText)) {
            toast("验证码码不能为空");
            return false;
        }

        etRegistrationCodeText = etRegistrationCode.getText().toString();

        etNewPasswordText = etNewPassword.getText().toString();
        etConfirmPasswordText = etConfirmPassword.getText().toString();

        if (!StringUtils.isEmpty(etNewPasswordText) && !StringUtils.isEmpty(etConfirmPasswordText)) {
            if (etNewPasswordText.length() < 6 || etNewPasswordText.length() > 20) {
                ToastUtil.showToastTest("密码长度不能小于6大于20");
                return false;
            } else if (!etNewPasswordText.equals(etConfirmPasswordText)) {
                ToastUtil.showToastTest("两次新密码不一致");
                return false;
            }
        } else if (StringUtils.isEmpty(etNewPasswordText) || StringUtils.isEmpty(etConfirmPasswordText)) {
            ToastUtil.showToastTest("两次新密码都要输入");
            return false;
        }
        return true;
    }

    /**
     * 隐藏键盘
     */
    private void hiddenKeyboard() {
        // Hides the keyboard from the decor view's token so it closes whichever input has focus.
        InputMethodManager imm = (InputMethodManager) mInstance.getSystemService(mInstance.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Nothing to load; the screen needs only the username extra.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks from updating views of a destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
