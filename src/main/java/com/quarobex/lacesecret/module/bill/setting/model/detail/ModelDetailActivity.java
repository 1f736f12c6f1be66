/*
 * Loads a server-rendered bill template into a WebView. initVariable builds the request URL from
 * the intent extras, initView sets up the WebView and syncs cookies for that URL, and initData
 * loads it. The first window focus change turns the WebView for landscape templates, because by
 * then its measured size exists.
 */
package com.quarobex.lacesecret.module.bill.setting.model.detail;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bill.order.detail.BillReportDetailActivity;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.widget.TopBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows one bill template as the server renders it (GET_MODEL_INFO for bill_id and the template
 * name). A landscape template is turned by 90 degrees, as on the bill detail screen.
 */
public class ModelDetailActivity extends QuavivioBaseActivity<ModelDetailView, ModelDetailPresenter> implements ModelDetailView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.webView)
    WebView webView;

    String billId;
    String template;
    String landscape;
    String url;
    /**
     * Set on the first focus change whatever the landscape flag is, so the resize and turn happen
     * at most once even though focus changes again later.
     */
    boolean rotated = false;

    @Override
    public ModelDetailPresenter initPresenter() {
        return new ModelDetailPresenter();
    }

    @Override
    protected void initVariable() {
        billId = getIntent().getStringExtra("bill_id");
        template = getIntent().getStringExtra("bill_template");
        landscape = getIntent().getStringExtra("landscape");
        try {
            // Only the template name is URL-encoded, since spaces or non-ASCII characters in it
            // would otherwise break the query string.
            url = Constants.GET_MODEL_INFO + "?bill_id=" + billId + "&bill_template=" + URLEncoder.encode(template, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback without the template
            // parameter is not expected to run.
            url = Constants.GET_MODEL_INFO + "?bill_id=" + billId;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.showLeftBtn();
        topBar.setText(template);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUserAgentString(QuavivioUtils.getAgent());
        webView.setWebViewClient(new WebViewClient());
        // Cookies are synced for url here, ahead of the load in initData, so initVariable must
        // already have built url.
        BillReportDetailActivity.synCookies(mInstance, url);
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (rotated) {
            return;
        }
        if ("1".equals(landscape)) {
            // Width and height are swapped before the 90-degree turn: a view measured 1080 by 1600
            // gets params of 1600 by 1080, so after rotating it keeps the proportions of the
            // original box.
            webView.setLayoutParams(new LinearLayout.LayoutParams(webView.getMeasuredHeight(), webView.getMeasuredWidth()));
            webView.setRotation(90);
        }
        rotated = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_model_detail;
    }
}
