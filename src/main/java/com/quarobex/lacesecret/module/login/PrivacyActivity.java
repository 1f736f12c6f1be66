package com.quarobex.lacesecret.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.widget.TopBar;

/**
 * The privacy policy in a web view, with refuse and confirm; the answer goes back to the caller as
 * the activity result (RESULT_OK for confirm, RESULT_CANCELED for refuse).
 */
public class PrivacyActivity extends BaseActivity {
    TopBar topBar;
    WebView webView;
    Button btnRefuse;
    Button btnConfirm;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("隐私政策");
        // the same policy page that the login screen's privacy link opens
        webView.loadUrl("https://company.example/privacy");
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
