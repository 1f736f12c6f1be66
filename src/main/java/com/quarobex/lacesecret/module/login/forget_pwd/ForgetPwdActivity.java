/*
 * Runs one screen in two modes, chosen by the boolean intent extra "flag": quick login with phone
 * number plus verification code, or password reset with phone, code and a new password entered
 * twice. A code can be requested by SMS or by voice once the phone number passes the empty and
 * format checks. When the server accepts the request, the handler starts a countdown that disables
 * the button or text it belongs to. The submit button checks the fields and calls login or
 * forget_pass. A successful login stores the account and session data, opens MainActivity and
 * closes this screen.
 */
package com.quarobex.lacesecret.module.login.forget_pwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.ValueLogin;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.login.SpinnerAccountAdapter;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.CheckNumberUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

public class ForgetPwdActivity extends ToolBarActivity implements View.OnClickListener{

    private EditText et_phonenum;
    private EditText et_verify_code;
    private EditText et_account_pass;
    private EditText et_confirm_password;
    private TextView tv_voice_verify;
    private Button btn_get_verify_code;
    private Button btn_submit;
    private CardView pwdLayout;

    private String mPhonenum;
    private String mVerifyCode;
    private String nPass;
    private String cPass;
    /**
     * Seconds left in the resend countdown. The SMS and voice countdowns share this one counter,
     * and messages 2 and 4 put it back to 59.
     */
    private int time = 59;
    /**
     * Set from the "flag" extra in initView. It decides which submit branch runs and which type
     * code, 1 or 3, goes to getVerify_code.
     */
    private boolean isLogin = false;
    private SpinnerAccountAdapter adapter;
    /**
     * Message codes: 1 ticks the SMS button and 2 resets it; 3 ticks the voice text and 4 resets
     * it. Each tick schedules the next one, so one sendEmptyMessage keeps the countdown running.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Trace: the first tick shows 59 and sets time to 58. The tick after 58
                    // seconds shows 1 and sets time to 0. The next tick finds 0 and schedules the
                    // reset one second later, so the button stays disabled for about 60 seconds.
                    if (time != 0) {
                        btn_get_verify_code.setText(time + " "+getString(R.string.verificationreplay));
                        btn_get_verify_code.setClickable(false);
                        btn_get_verify_code.setBackgroundColor(getResources().getColor(R.color.c_register_next));
                        time--;
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        sendEmptyMessageDelayed(2, 1000);
                    }
                    break;

                case 2:
                    // Refill the counter so the next countdown starts from 59 again.
                    time = 59;
                    btn_get_verify_code.setText(getString(R.string.verificationget));
                    btn_get_verify_code.setClickable(true);
                    btn_get_verify_code.setBackgroundColor(getResources().getColor(R.color.c_title_bg));
                    break;
                case 3:
                    if (time != 0) {
                        tv_voice_verify.setText(time + " "+getString(R.string.verificationreplay));
                        tv_voice_verify.setClickable(false);
                        time--;
                        sendEmptyMessageDelayed(3, 1000);
                    } else {
                        sendEmptyMessageDelayed(4, 1000);
                    }
                    break;

                case 4:
                    // Resets the same shared counter that the SMS countdown uses.
                    time = 59;
                    tv_voice_verify.setText(getString(R.string.voice_verify));
                    tv_voice_verify.setClickable(true);
                    break;
            }
        }

    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the self-rescheduling countdown stops and does not touch views
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        TextView tv_toolbar_center_title = (TextView) findViewById(R.id.title);
        // This reads the same extra as isLogin, so the title says quick login exactly when the
        // password card is hidden.
        if (getIntent().getBooleanExtra("flag", false)) {
            tv_toolbar_center_title.setText("快速登录");
        } else {
            tv_toolbar_center_title.setText(getTitle());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_phonenum = (EditText) findViewById(R.id.et_phonenum);
        et_verify_code = (EditText) findViewById(R.id.et_verify_code);
        et_account_pass = (EditText) findViewById(R.id.et_account_pass);
        et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
        tv_voice_verify = (TextView) findViewById(R.id.tv_voice_verify);
        pwdLayout = (CardView) findViewById(R.id.pwdLayout);
        btn_get_verify_code = (Button) findViewById(R.id.btn_get_verify_code);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // Backs the list of saved accounts. A successful quick login adds the phone number here
        // and persists the list.
        adapter = new SpinnerAccountAdapter(mInstance);

        isLogin = getIntent().getBooleanExtra("flag", false);
        if (isLogin) {
            // 显示快速登录的布局，否则显示找回密码的布局
            pwdLayout.setVisibility(View.GONE);
        }else {
            pwdLayout.setVisibility(View.VISIBLE);
        }

        tv_voice_verify.setOnClickListener(this);
        btn_get_verify_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voice_verify: // 语音验证操作
                // The number is checked for emptiness first, then for format. Only a number that
                // passes both sends a request, and isMsg=false asks for a voice code.
                mPhonenum = et_phonenum.getText().toString();
                if (!StringUtils.isEmpty(mPhonenum)) {
                    if (CheckNumberUtil.checkPhoneNub(mPhonenum)) {
                        getVerify_code(mPhonenum, false);
                    } else {
                        ToastUtil.showToastTest("手机号码格式不对");
                    }
                } else {
                    ToastUtil.showToastTest("请输入手机号");
                }
                break;
            case R.id.btn_get_verify_code: // 获取短信验证操作
                // Same checks as the voice path, but isMsg=true asks for the code by SMS.
                mPhonenum = et_phonenum.getText().toString();
                if (!StringUtils.isEmpty(mPhonenum)) {
                    if (CheckNumberUtil.checkPhoneNub(mPhonenum)) {
                        getVerify_code(mPhonenum, true);
                    } else {
                        ToastUtil.showToastTest("手机号码格式不对");
                    }
                } else {
                    ToastUtil.showToastTest("请输入手机号");
                }
                break;
            case R.id.btn_submit:
                // All four fields are read on every submit. Quick login uses only the phone number
                // and code, because the password card is hidden in that mode.
                mPhonenum = et_phonenum.getText().toString();
                mVerifyCode = et_verify_code.getText().toString();
                nPass = et_account_pass.getText().toString();
                cPass = et_confirm_password.getText().toString();

                if (isLogin) {
                    // 快速登录
                    if (!StringUtils.isEmpty(mPhonenum) && !StringUtils.isEmpty(mVerifyCode)) { //手机号和验证码都不为空
                        try {
                            // onBefore shows a progress dialog and onAfter closes it, so the
                            // dialog covers the whole request whatever the outcome.
                            OKHttpUtils.login(mPhonenum, mVerifyCode, new MyResultCallback<BaseJson<ValueLogin, ?>>(){

                                @Override
                                public void onBefore(Request request) {
                                    super.onBefore(request);
                                    showProgressDialog(getString(R.string.loading));
                                }

                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    closeProgressDialog();
                                }

                                @Override
                                public void onResponse(BaseJson<ValueLogin, ?> response) {
                                    super.onResponse(response);
                                    // On success the phone number is inserted at the top of the
                                    // saved accounts and persisted. Then saveLoginData stores the
                                    // session and starts MainActivity, and finish removes this
                                    // screen from the back stack.
                                    if (response.isSuccess()) {
                                        closeProgressDialog();
                                        adapter.addItem(0, mPhonenum);
                                        adapter.notifyDataSetChanged();
                                        adapter.saveAccount();
                                        saveLoginData(response);
                                        finish();
                                    }else {
                                        // A failed login keeps the screen open and shows the
                                        // server's message.
                                        Toast.makeText(mInstance, response.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } catch (IOException e) {
                            // An IOException from starting the request is only printed, so the
                            // user sees no message.
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtil.showToastTest("有数据未填写");
                    }
                }else {
                    // 忘记密码修改返回登录页面
                    if (!StringUtils.isEmpty(mPhonenum) && !StringUtils.isEmpty(mVerifyCode)
                            && !StringUtils.isEmpty(nPass) && !StringUtils.isEmpty(cPass)) {
                        // equals makes an exact, case-sensitive match. Empty values never reach
                        // this check because the branch above rejects them.
                        if (nPass.equals(cPass)) {
                            OKHttpUtils.forget_pass(mPhonenum, mVerifyCode, nPass, new MyResultCallback<BaseJson>(){
                                @Override
                                public void onSuccess(String response) {
                                    super.onSuccess(response);
                                }

                                @Override
                                public void onResponse(BaseJson response) {
                                    // Code 1 counts as success. The server message is shown in
                                    // both cases, but the screen closes only on success, returning
                                    // to the previous screen.
                                    if (response.getCode()==1) {
                                        ToastUtil.showToastTest(response.getMessage());
                                        mInstance.finish();
                                    }else {
                                        ToastUtil.showToastTest(response.getMessage());
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showToastTest("两次填写密码不一致");
                        }

                    } else {
                        ToastUtil.showToastTest("有数据未填写");
                    }
                }
                break;
        }
    }

    /**
     * 保存登录用户数据
     */
    private void saveLoginData(BaseJson<ValueLogin, ?> response) {
        // If the response has no user, the profile fields are not stored. The app is still marked
        // logged in and MainActivity still starts.
        if (response.getValue().getUser()!=null) {
            SPUtil.getInstance().putCookie(response.getValue().getSt());
            SPUtil.getInstance().putUsername(response.getValue().getUser().getUserName());
            SPUtil.getInstance().putUserDisname(response.getValue().getUser().getUserDisplayName());
            SPUtil.getInstance().putUserId(response.getValue().getUser().getUserId());
            // Company, role and avatar are stored only when the user carries an attributes object.
            if (response.getValue().getUser().getUserAttributes() != null) {
                SPUtil.getInstance().putCompanyId(response.getValue().getUser().getUserAttributes().getCompanyId());
                SPUtil.getInstance().putCompanyType(response.getValue().getUser().getUserAttributes().getCompanyType());
                SPUtil.getInstance().putCompanyName(response.getValue().getUser().getUserAttributes().getCompanyName());
                SPUtil.getInstance().putRoleId(response.getValue().getUser().getUserAttributes().getRoleId());
                SPUtil.getInstance().putUserAvatar(response.getValue().getUser().getUserAttributes().getAvatarUrl());
            }
        }

        // The login flag is set whether or not profile data was stored above.
        SPUtil.getInstance().putLogin(true);
        startActivity(new Intent(mInstance, MainActivity.class));
        OkHttpClientManager.cleanInstace();
    }

    /**
     * 获取验证码（isMsg 为 true 时短信，否则语音）
     */
    public void getVerify_code(String phonenum, final boolean isMsg) {
        // Type 1 is sent in quick-login mode and 3 in reset mode. isMsg chooses SMS over voice.
        OKHttpUtils.getVerify_code(phonenum, isLogin?1:3, isMsg, new MyResultCallback<BaseJson>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

            }

            @Override
            public void onResponse(BaseJson response) {
                int code = response.getCode();
                if (code == 1) {
                    if (isMsg) {
                        // Removing queued ticks before starting stops two tick chains from running
                        // at once, which would make the countdown drop two seconds per second.
                        handler.removeMessages(1);
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.removeMessages(3);
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    // On failure both reset messages go out. Both controls are enabled again and
                    // the shared counter goes back to 59, then the server message is shown.
                    handler.sendEmptyMessage(2);
                    handler.sendEmptyMessage(4);
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }
}
