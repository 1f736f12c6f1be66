/*
 * Lets the user set a verification email for password recovery in three server round trips, all
 * sent through setFindPassword with a different operationType. Loading the screen requests the
 * registration code ("1"), which is decrypted and shown and can be copied to the clipboard. The
 * send link requests an email ("2") and starts a one-minute resend countdown. Save submits the
 * email and code ("3") and closes the screen on success. The username and password from the
 * launching Intent, plus the last-read email and code fields, go with every request.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EncryptionDataBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.views.EditTextRightOption;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.AESUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.HashMap;

public class FindPasswordSetActivity extends QuavivioBaseActivity {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tvRegistrationCode)
    TextView tvRegistrationCode;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.etRegistrationEmail)
    EditTextRightOption etRegistrationEmail;
    @BindView(R.id.etEmailCode)
    EditTextRightOption etEmailCode;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvSended)
    TextView tvSended;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Read from the launching Intent in initVariable and sent unchanged with every request; null
     * if the extra is absent.
     */
    private String username;
    private String password;
    /**
     * Starts as empty strings, so operation "1" sends empty email and code values rather than
     * null; each is refreshed only by the click handlers that read the inputs.
     */
    private String etRegistrationEmailText = "";
    private String etEmailCodeText = "";
    /**
     * Holds the latest resend countdown so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public BasePresent initPresenter() {
        // Anonymous presenter that adds nothing beyond BasePresent's own attach.
        return new BasePresent() {
            @Override
            public void attach(Object object) {
                super.attach(object);
            }
        };
    }

    @Override
    protected void initVariable() {
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        topBar.setText("设置验证邮箱");

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy only proceeds when CommonUtil.isFastClick() returns true; otherwise the
                // click is dropped.
                if (!CommonUtil.isFastClick()) {
                    return;
                }

                ClipboardManager manager = (ClipboardManager) mInstance.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the code view shows at that moment, which is empty until
                // operation "1" has succeeded.
                ClipData clipData = ClipData.newPlainText(null, tvRegistrationCode.getText().toString());
                // If the clipboard service is unavailable, nothing is copied and no toast appears.
                if (manager != null) {
                    manager.setPrimaryClip(clipData);
                    toast("拷贝注册码成功");
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                hiddenKeyboard();

                // Only the email is read here, so operation "2" sends it together with the last
                // code read by Save, or "" if Save was never pressed.
                etRegistrationEmailText = etRegistrationEmail.getText().toString();

                if (StringUtils.isEmpty(etRegistrationEmailText)) {
                    toast("邮箱不能为空");
                    return;
                }

                setFindPassword("2");
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenKeyboard();

                etRegistrationEmailText = etRegistrationEmail.getText().toString();

                if (StringUtils.isEmpty(etRegistrationEmailText)) {
                    toast("邮箱不能为空");
                    return;
                }

                // Both inputs must be non-empty before operation "3" is sent; the first empty one
                // stops the save with a toast.
                etEmailCodeText = etEmailCode.getText().toString();

                if (StringUtils.isEmpty(etEmailCodeText)) {
                    toast("注册码不能为空");
                    return;
                }

                setFindPassword("3");
            }
        });
    }

    @Override
    protected void initData() {
        // Fetches the registration code as soon as data loads; it relies on username and password
        // having been read in initVariable.
        setFindPassword("1");
    }

    /**
     * operationType 1 获取注册码,2 发送邮箱, 3 设置验证邮箱
     */
    private void setFindPassword(String operationType) {
        // Balanced by hideProgress in the callback's onFinish.
        showProgress();

        // All five keys are sent for every operation, and the server tells the steps apart only by
        // operationType.
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", username);
        params.put("password", password);
        params.put("operationType", operationType);
        params.put("registrationEmail", etRegistrationEmailText);//注册邮箱
        params.put("emailCode", etEmailCodeText);//注册码

        OKHttpUtils.findPassword(params, true, new MyResultCallback<BaseJson<EncryptionDataBean, ?>>() {
            @Override
            public void onResponse(BaseJson<EncryptionDataBean, ?> response) {
                // The server message is toasted for every response, success or failure, before the
                // branching below.
                ToastUtil.showToastTest(response.getMessage());
                if (response.isSuccess()) {
                    switch (operationType) {
                        case "1":
                            // The code arrives encrypted in the data field and is decrypted with
                            // AESUtils and the fixed key literal before it is displayed.
                            String s = AESUtils.decrypt(response.getValue().getData(), "AES_KEY_PLACEHOLDER");
                            tvRegistrationCode.setText(s);
                            break;
                        case "2":
                            tvSend.setVisibility(View.GONE);
                            tvSended.setVisibility(View.VISIBLE);

                            // Runs 60,000 ms with a tick every 1,000 ms, and each tick shows the
                            // whole seconds left by integer division, e.g. 59,980 ms left shows
                            // 59.
                            countDownTimer = new CountDownTimer(1 * 60 * 1000, 1 * 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tvSended.setText(((millisUntilFinished / 1000) + "") + "秒后重发");
                                }

                                @Override
                                public void onFinish() {
                                    // Swaps the views back and resets the label, so the next
                                    // countdown starts from the same text.
                                    tvSended.setVisibility(View.GONE);
                                    tvSended.setText("60秒后重发");
                                    tvSend.setVisibility(View.VISIBLE);
                                }
                            }.start();
                            break;
                        case "3":
                            finish();
                            break;
                    }
                } else {
                    // When the initial code fetch fails, the screen closes; failures of "2" and
                    // "3" leave the form open, with the toast above as the only feedback.
                    if ("1".equals(operationType)) {
                        finish();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the response is handled, so the spinner shown at the start of
                // setFindPassword is hidden.
                hideProgress();
            }
        });

    }

    private void hiddenKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mInstance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Uses the decor view's window token so the keyboard closes whichever input has focus;
            // flag 0 applies no extra hide conditions.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no later tick or finish touches this
        // activity's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_password_set;
    }
}
