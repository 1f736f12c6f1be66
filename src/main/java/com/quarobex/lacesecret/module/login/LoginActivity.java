/*
 * Drives the sign-in screen: initView wires the views and restores the last login name, onCreate
 * requests storage permission and sends the boot request once it is granted (older platforms send
 * it at once), and a tap on the login button validates input and calls OKHttpUtils.login. A
 * successful response is decrypted into a ValueLogin and saveLoginData copies its fields into
 * SPUtil. MainActivity then either opens at once or opens only after an EventLogin is posted and
 * onLoginSmackResult receives the matching EventLoginResult. Failure codes route to password
 * screens, and third-party login results arriving in onActivityResult go through thirdLogin.
 */
package com.quarobex.lacesecret.module.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.EncryptionDataBean;
import com.quarobex.lacesecret.module.bean.ThirdLogin_Info;
import com.quarobex.lacesecret.module.bean.ValueLogin;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.chat.event.EventLogin;
import com.quarobex.lacesecret.module.chat.event.EventLoginResult;
import com.quarobex.lacesecret.module.login.forget_pwd.ForgetPwdActivity;
import com.quarobex.lacesecret.module.login.register.RegisterActivity;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.module.personal.mine.ChangePasswordActivity;
import com.quarobex.lacesecret.module.personal.mine.FindPasswordActivity;
import com.quarobex.lacesecret.module.personal.mine.FindPasswordSetActivity;
import com.quarobex.lacesecret.module.settings.server.ServerSettingsActivity;
import com.quarobex.lacesecret.module.version.Versionner;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.AESUtils;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;

import java.io.IOException;

import okhttp3.Request;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to 1 by the WeChat button and 2 by the QQ button, the same 1/2 pairing that
     * onActivityResult uses as request codes and passes to thirdLogin as isWe.
     */
    private int wx_or_qq = 0;

    private ProgressDialog mProgressDialog;

    private Button login_wechat_btn;
    private LinearLayout login_qq_btn;
    private LinearLayout ll_server;
    /**
     * Builds an HTML string with only src wrapped in a blue font tag and parses it, using legacy
     * mode on Android N and later; for example pre "a", src "b", post "c" gives a<font
     * color="#009FE8">b</font>c.
     */
    public Spanned formatStringBlue(Context context, String pre, String src, String post) {
        StringBuilder sb = new StringBuilder();
        sb.append(pre);
        sb.append("<font color=\"#009FE8\">").append(src).append("</font>");
        sb.append(post);
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) spanned = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY);
        else spanned = Html.fromHtml(sb.toString());
        return spanned;
    }

    /**
     * Becomes true once onDestroy has run.
     */
    private boolean isDestory = false;
    EditText et_username;
    private LinearLayout login_verify;
    EditText etro_password;
    TextView tv_login;
    TextView tv_privacy;
    CheckBox ckb_privacy;
    private SpinnerAccountAdapter adapter;
    TextView tv_server;
    TextView tv_version;
    TextView tvForgetPassword;
    @Override
    protected void initView(Bundle mSavedInstanceState) {

        findViewById(R.id.login_register_text).setOnClickListener(this);

        et_username = findViewById(R.id.et_username);
        tv_version = findViewById(R.id.tv_version);
        // getVersionName returns "versionName_versionCode", so a name of 1.2 with code 12 shows as
        // "V 1.2_12"; a failed lookup shows "V null".
        tv_version.setText("V " + getVersionName());
        // Pre-fills the last login name, which the login button stores before validating.
        if (!StringUtils.isEmpty(SPUtil.getInstance().getLoginName())) {
            et_username.setText(SPUtil.getInstance().getLoginName());
        }
        etro_password = findViewById(R.id.etro_password);
        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        ll_server = findViewById(R.id.ll_server);
        ll_server.setOnClickListener(this);
        login_wechat_btn = findViewById(R.id.login_wechat_btn);
        login_verify = findViewById(R.id.login_verify);
        login_qq_btn = findViewById(R.id.login_qq_btn);
        login_wechat_btn.setOnClickListener(this);
        login_verify.setOnClickListener(this);
        login_qq_btn.setOnClickListener(this);

        findViewById(R.id.login_forgetpwd_text).setOnClickListener(this);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        adapter = new SpinnerAccountAdapter(mInstance);
        // setDropDownWidth exists only from API 16, so older devices keep the default width;
        // otherwise the list spans the screen minus 40dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setDropDownWidth(PixelUtil.getScreenWidth(mInstance) - PixelUtil.Dp2Px(mInstance, 40));
        }
        spinner.setAdapter(adapter);
        // Picking a remembered account only copies it into the username field; the password must
        // still be typed.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                et_username.setText(adapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tv_server = findViewById(R.id.tv_server);
        ckb_privacy = findViewById(R.id.ckb_privacy);
        tv_privacy = findViewById(R.id.tv_privacy);
        String privacy = "我已阅读并同意《隐私政策》";
        SpannableString spannableString = new SpannableString(privacy);
        URLSpan span = new URLSpan("https://company.example/privacy");
        // Offsets 8 to 12 cover the four characters between the brackets of the privacy text, so
        // only that name becomes the link.
        spannableString.setSpan(span, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.parseColor("#009FE8"));
        // The colour and bold spans use the same range as the link; the link is tappable only
        // because of the LinkMovementMethod set below.
        spannableString.setSpan(fcsRed, 8, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan style =new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(style, 8, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_privacy.setText(spannableString);
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mInstance, ServerSettingsActivity.class));
            }
        });
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Carries whatever is currently typed as the username, which may be empty.
                Intent intent = new Intent(BaseApp.getInstance(), FindPasswordActivity.class);
                intent.putExtra("username", et_username.getText().toString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; the registration is what lets onLoginSmackResult
        // receive EventLoginResult.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Runtime permissions apply above API 22, so there the boot request waits for
        // onRequestPermissionsResult with request code 200; below it the request goes out
        // directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        } else {
            requestServer(SPUtil.getInstance().getHttp() + "mi.company.example/boot");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200: {
                // An interrupted permission request delivers an empty result array, in which case
                // no boot request is sent.
                if (grantResults.length < 1) {
                    return;
                }
                boolean isAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // Only the first result is checked, matching the single permission requested; a
                // denial leaves the boot request unsent.
                if (isAllowed) {
                    requestServer(SPUtil.getInstance().getHttp() + "mi.company.example/boot");
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isDestory = true;
    }

    /**
     * Reuses one non-cancellable dialog across calls, updating its message and showing it only if
     * it is not already visible.
     */
    private void createDialog(String content) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mInstance);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.setMessage(content);
        mProgressDialog.setCancelable(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever created or it is already hidden, so the error, failure
     * and finish paths can all call it.
     */
    private void closeDialog() {
        if (mProgressDialog == null) {
            return;
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread, so it can close the dialog and start an activity directly.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onLoginSmackResult(EventLoginResult eventLoginResult) {
        closeProgressDialog();

        // A null result keeps the user on this screen with an alert; any non-null result opens
        // MainActivity.
        if (eventLoginResult.getLoginResult() == null) {
            alert("登录失败，请重试");
            return;
        }
        startMain();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_register_text:
                startActivity(new Intent(mInstance, RegisterActivity.class));
                break;
            case R.id.login_forgetpwd_text:
                startActivity(new Intent(mInstance, ForgetPwdActivity.class));
                break;
            case R.id.tv_login:
                final String account_name = et_username.getText().toString();
                final String password = etro_password.getText().toString();
                // The name is stored before validation, so even an empty or rejected name replaces
                // the remembered one.
                SPUtil.getInstance().putLoginName(account_name);
                if (password.length() == 0 || account_name.length() == 0) {
                    showToast("用户名密码不能为空");
                    return;
                }
                try {
                    // Checks run in order: empty fields, server domain, server port, then privacy
                    // consent; the first failure shows its toast and stops the login.
                    if (StringUtils.isEmpty(Constants.API_DOMAIN)) {
                        Toast.makeText(mInstance, "请设置服务器域名", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (StringUtils.isEmpty(Constants.API_PORT)) {
                        Toast.makeText(mInstance, "请设置服务器端口", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!ckb_privacy.isChecked()) {
                        Toast.makeText(mInstance, "请阅读并同意《隐私政策》", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Persistent cookies are cleared and the random token key reset before each
                    // attempt, so the request does not carry the previous session's cookies or
                    // key.
                    OkHttpClientManager.getInstance().getPersistentCookieStore().removeAll();
                    SPUtil.getInstance().putRandomTokenKey("RANDOM_TOKEN_KEY_PLACEHOLDER");
                    OKHttpUtils.login(account_name, password, new MyResultCallback<BaseJson<EncryptionDataBean, ?>>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            createDialog("正在登陆...");
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            super.onError(request, e);
                            closeDialog();
                        }

                        @Override
                        public void onResponse(BaseJson<EncryptionDataBean, ?> response) {
                            super.onResponse(response);
                            if (response.isSuccess()) {
                                // The account goes to the front of the spinner list and the list
                                // is persisted at once.
                                adapter.addItem(0, account_name);
                                adapter.notifyDataSetChanged();
                                adapter.saveAccount();
                                String decrypt;
                                String data = response.getValue().getData();
                                // debug payloads are used as-is, everything else is AES-encrypted
                                if (data.contains("isDebug") && data.contains("________")) {
                                    decrypt = data;
                                } else {
                                    decrypt = AESUtils.decrypt(data, "LOGIN_DATA_KEY_PLACEHOLDER");
                                }
                                // The decrypted text must be JSON for ValueLogin; saveLoginData
                                // then decides whether MainActivity opens directly or after the
                                // EventLogin round trip.
                                ValueLogin valueLogin = new Gson().fromJson(decrypt, ValueLogin.class);
                                saveLoginData(valueLogin);
                                // The boot request is repeated after login only when no splash
                                // image has been stored yet.
                                if (SPUtil.getInstance().getSplashImage() == null) {
                                    requestServer(SPUtil.getInstance().getHttp() + "mi.company.example/boot");
                                }
                            } else {
                                closeDialog();
                                // The forgot-password link is hidden on every failure and shown
                                // again only for code 3227.
                                tvForgetPassword.setVisibility(View.INVISIBLE);
                                // Code 3225 opens a forced password change and 3226 opens the
                                // password-set screen, both with the typed credentials; the server
                                // message is shown as a toast for every failure code.
                                if (response.getCode() == 3225) {
                                    Intent intent = new Intent(BaseApp.getInstance(), ChangePasswordActivity.class);
                                    intent.putExtra("password_type", "0");
                                    intent.putExtra("isForce", true);
                                    intent.putExtra("username", account_name);
                                    intent.putExtra("password", password);
                                    startActivity(intent);
                                } else if (response.getCode() == 3226) {
                                    Intent intent = new Intent(BaseApp.getInstance(), FindPasswordSetActivity.class);
                                    intent.putExtra("username", account_name);
                                    intent.putExtra("password", password);
                                    startActivity(intent);
                                } else if (response.getCode() == 3227) {
                                    tvForgetPassword.setVisibility(View.VISIBLE);
                                }
                                Toast.makeText(mInstance, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFinish() {
                            closeDialog();
                            super.onFinish();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.login_verify:
                Intent intent = new Intent(mInstance, ForgetPwdActivity.class);
                intent.putExtra("flag", true);
                startActivity(intent);
                break;
            case R.id.login_wechat_btn:
                showToast("微信登录");
                wx_or_qq = 1;

                break;
            case R.id.login_qq_btn:
                showToast("QQ登录");
                wx_or_qq = 2;

                break;
        }
    }

    private void saveLoginData(ValueLogin valueLogin) {
        // Session and user fields are stored only when the payload has a user; the login flag
        // below is set either way.
        if (valueLogin.getUser() != null) {
            SPUtil.getInstance().putCookie(valueLogin.getSt());
            SPUtil.getInstance().putVerifyCode(valueLogin.getVerifyCode());
            String rt = valueLogin.getRt();
            if (!StringUtils.isEmpty(rt)) {
                // rt is "<randomTokenKey>_<secretKey>", encrypted unless it already contains the separator
                String result;
                // Example: rt "abc_def" already has the separator, so it is split directly into
                // random token key "abc" and secret key "def"; with "a_b_c" only "a" and "b" are
                // kept.
                if (!rt.contains("_")) {
                    result = AESUtils.decrypt(rt, "RT_KEY_PLACEHOLDER");
                } else result = rt;
                String[] split = result.split("_");
                // If the decrypted value has no separator, nothing is stored and the random token
                // key set before the login call stays in place.
                if (split.length > 1) {
                    SPUtil.getInstance().putRandomTokenKey(split[0]);
                    SPUtil.getInstance().putSecretKey(split[1]);
                }
            }

            SPUtil.getInstance().putUserId(valueLogin.getUser().getUserId());
            SPUtil.getInstance().putUsername(valueLogin.getUser().getUserName());
            SPUtil.getInstance().putUserDisname(valueLogin.getUser().getUserDisplayName());
            if (valueLogin.getUser().getUserAttributes() != null) {
                SPUtil.getInstance().putEdition(valueLogin.getUser().getUserAttributes().getEdition());
                SPUtil.getInstance().putCompanyId(valueLogin.getUser().getUserAttributes().getCompanyId());
                SPUtil.getInstance().putCompanyType(valueLogin.getUser().getUserAttributes().getCompanyType());
                SPUtil.getInstance().putCompanyName(valueLogin.getUser().getUserAttributes().getCompanyName());
                SPUtil.getInstance().putCompanyShortName(valueLogin.getUser().getUserAttributes().getCompanyShortName());
                SPUtil.getInstance().putRoleId(valueLogin.getUser().getUserAttributes().getRoleId());
                SPUtil.getInstance().putUserAvatar(valueLogin.getUser().getUserAttributes().getAvatarUrl());
                SPUtil.getInstance().putOpenProductTemplate(valueLogin.getUser().getUserAttributes().isOpenProductTemplate());
                SPUtil.getInstance().putReportPasswordType(valueLogin.getUser().getUserAttributes().getReport_password_type());
                String homeTile = valueLogin.getUser().getUserAttributes().getHomeTile();
                // A missing home tile is stored as an empty string.
                if (homeTile == null) {
                    SPUtil.getInstance().putHomeTile("");
                } else {
                    SPUtil.getInstance().putHomeTile(homeTile);
                }
            }
        }
        SPUtil.getInstance().putLogin(true);
        // With hidden chat the dialog closes and MainActivity opens here; otherwise the user id is
        // posted in EventLogin and navigation waits for onLoginSmackResult.
        if (Versionner.isHiddenChat()) {
            closeProgressDialog();
            startMain();
        } else {
            EventBus.getDefault().post(new EventLogin(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getUserId()));
        }
        // Called last, after every login value has been written to SPUtil.
        OkHttpClientManager.cleanInstace();
    }

    /**
     * The login screen finishes after starting MainActivity, so Back does not return to it;
     * isFromLogin marks the launch source.
     */
    private void startMain() {
        Intent intent = new Intent(mInstance, MainActivity.class);
        intent.putExtra("isFromLogin", true);
        startActivity(intent);
        finish();
    }

    /**
     * The third-party info is sent as JSON, and only a response code of 1 closes this screen;
     * errors are only logged.
     */
    private void thirdLogin(int isWe, ThirdLogin_Info wxbean) {
        OKHttpUtils.loginWX_QQ(isWe, new Gson().toJson(wxbean), new MyResultCallback<BaseJson<ValueLogin, ?>>() {
            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);
            }

            @Override
            public void onResponse(BaseJson<ValueLogin, ?> response) {
                if (response.getCode() == 1) {
                    finish();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("LoginActivity", "onError: 服务器连接失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request codes 1 and 2 become isWe 1 and 2; a result without data is ignored.
            case 1:
                if (data != null) {
                    ThirdLogin_Info bean = (ThirdLogin_Info) data.getSerializableExtra("data");
                    thirdLogin(1, bean);
                }
                break;
            case 2:
                if (data != null) {
                    ThirdLogin_Info qqbean = (ThirdLogin_Info) data.getSerializableExtra("data");
                    thirdLogin(2, qqbean);
                }
                break;
        }
    }

    private String getVersionName() {
        String versionName = null;
        try {
            // Two package-info lookups yield name and code joined by "_"; a NameNotFoundException
            // leaves the result null.
            versionName = BaseApp.getInstance().getPackageManager().getPackageInfo(BaseApp.getInstance().getPackageName(), 0).versionName + "_" + BaseApp.getInstance().getPackageManager().getPackageInfo(BaseApp.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;//版本号
    }
}
