/*
 * Shows a report as HTML in a WebView, with menus for filtering, printing, Excel download and
 * picture export. initView picks the URL, configures the WebView and copies OkHttp cookies into
 * it. initData loads a blank page, and the hasInitData state in onPageFinished turns that into a
 * fetch through getWebViewBody. The fetched body is decrypted if needed and loaded. The next
 * page-finished event asks the page's script for password and permission info, which sets the menu
 * flags. Menu choices open ReportFormFilterActivity, and onActivityResult builds a parameter
 * string, sometimes after a password prompt, for the presenter's download calls.
 */
package com.quarobex.lacesecret.module.report.bill;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EncryptionDataBean;
import com.quarobex.lacesecret.module.bean.ReportPasswordInfoBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.personal.mine.HandSecretActivity;
import com.quarobex.lacesecret.module.report.filter.ReportFormFilterActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.views.LoadingDialog;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.gson.Gson;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.AESUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import butterknife.BindView;
import okhttp3.Cookie;
import okhttp3.Request;

/**
 * 报表查看
 */
public class ReportBillActivity extends QuavivioBaseActivity<ReportBillView, ReportBillPresenter> implements ReportBillView {

    /**
     * Intent extra keys. A non-empty EXTRA_REPORT_ID overrides EXTRA_URL_STRING, because initView
     * rebuilds urlString from the id.
     */
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    public static final String EXTRA_REPORT_TITLE = "EXTRA_REPORT_TITLE";
    public static final String EXTRA_URL_STRING = "EXTRA_URL_STRING";

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The two
     * INPUT codes carry the password-entry round trip that follows an Excel or image request.
     */
    private static final int REQUEST_FILTER = 17;
    private static final int REQUEST_PRINT = 18;
    private static final int REQUEST_EXCEL = 19;
    private static final int REQUEST_IMAGE = 20;
    private static final int REQUEST_INPUT_EXCEL = 21;
    private static final int REQUEST_INPUT_IMAGE = 22;

    String reportId, reportText;
    String urlString;
    /**
     * Permission flags copied from the page's password info in setJavascript. A value of "1" shows
     * the matching menu item. Any other value, including null before the page has answered, hides
     * it.
     */
    String can_download, can_picture, can_print;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topBar)
    TopBar topBar;


    /**
     * Shown only when the report password state is "0", where it asks the presenter to enable a
     * password.
     */
    @BindView(R.id.button_public_enable)
    Button button_public_s;

    @Override
    public ReportBillPresenter initPresenter() {
        return new ReportBillPresenter();
    }

    @Override
    protected void initVariable() {
        reportId = getIntent().getStringExtra(EXTRA_REPORT_ID);
        reportText = getIntent().getStringExtra(EXTRA_REPORT_TITLE);
        urlString = getIntent().getStringExtra(EXTRA_URL_STRING);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_bill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A report id wins: the URL is rebuilt from the report endpoint with the id as a query
        // parameter, and the more menu is added only in this case. A URL opened without an id gets
        // no menu.
        if (!StringUtils.isEmpty(reportId)) {
            urlString = Constants.GET_REPORT_BILL + "?report_forms_id=" + reportId;
            topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog();
                }
            });
        }
        // With neither an id nor a URL there is nothing to fetch, so the screen closes. The return
        // skips the WebView setup below.
        if (StringUtils.isEmpty(urlString)) {
            ToastUtil.showToastTest("参数错误");
            finish();
            return;
        }
        topBar.setText(reportText);
        // The mixed-content setting only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);    //支持缩放，默认为true。是下面那个的前提。
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setUserAgentString(QuavivioUtils.getAgent());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // hasInitData works as a small state machine. At 0, the blank page from initData
                // has finished, so the real body is fetched. At 1, a fetched body has finished, so
                // the loading dialog closes and the page is asked for its password info. At 2, set
                // before a filter reload, the blank page only resets the state to 1, because
                // onActivityResult starts that fetch itself.
                switch (hasInitData) {
                    case 0: {
                        hasInitData = 1;
                        getWebViewBody(urlString);
                        break;
                    }
                    case 1:
                        closeDialog();
                        setJavascript();
                        break;
                    case 2: {
                        hasInitData = 1;
                    }
                    break;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The page reports events through alert messages with "@"-separated parts. For
                // "ColumnSave@x", the last part "x" is sent as this report's column setting, or ""
                // if there is no part after the marker. The alert is confirmed without showing a
                // dialog.
                if (message.contains("ColumnSave@")) {
                    String[] messages = message.split("@");
                    result.confirm();
                    OKHttpUtils.reportColumnSet(reportId, null,
                            messages.length > 1 ? messages[messages.length - 1] : "", null);
                    return true;
                } else if (message.contains("JumpPage@")) {
                    String[] messages = message.split("@");
                    result.confirm();
                    getWebViewBody(urlString + "&page=" + messages[messages.length - 1]);
                } else {
                    // Any other alert is shown as a native dialog that cannot be cancelled, with a
                    // blue 18sp OK button.
                    AlertDialog alertDialog = new AlertDialog.Builder(mInstance)
                            .setTitle("提示")
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                            .setCancelable(false).show();
                    result.confirm();
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setTextColor(getResources().getColor(R.color.blue));
                    button.setTextSize(18);

                    return true;
                }
                return true;
            }
        });
        // Copies the OkHttp cookie store into the WebView's cookie manager for urlString, so both
        // sides hold the same cookies.
        synCookies(mInstance, urlString);
    }

    @Override
    public void showEnable(ReportPasswordInfoBean reportPasswordInfoBean) {
        // Presenter callback. Storing the bean lets the download and picture menu entries see the
        // new password state.
        this.reportPasswordInfoBean = reportPasswordInfoBean;
        setEnablePsw(reportPasswordInfoBean);
    }

    @Override
    protected void onDestroy() {
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * 清楚缓存
     */
    public void clearWebView() {
        //清除历史记录
        webView.clearHistory();
        //清除表单内容
        webView.clearFormData();
        //清除缓存
        webView.clearCache(true);
    }

    /**
     * 设置启用开启密码
     */
    private void setEnablePsw(ReportPasswordInfoBean reportPasswordInfoBean) {
        // "0" is the state in which downloads run without a password (see onActivityResult), and
        // only then is the enable button offered.
        if ("0".equals(reportPasswordInfoBean.report_password_state)) {
            button_public_s.setVisibility(View.VISIBLE);
            button_public_s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.enablePassword();
                }
            });
        } else {
            button_public_s.setVisibility(View.GONE);
        }
    }

    private void showMoreDialog() {
        // Continues only when CommonUtil.isFastClick() returns true; otherwise the tap is ignored.
        if (!CommonUtil.isFastClick()) {
            return;
        }
        PopupMenu popup = new PopupMenu(this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_report_forms, popup.getMenu());
        // Items are addressed by position: indexes 1, 2 and 3 follow the print, download and
        // picture flags, and index 0 is left as inflated. Reordering menu_report_forms would
        // toggle the wrong items.
        if ("1".equals(can_print)) {
            popup.getMenu().getItem(1).setVisible(true);
        } else {
            popup.getMenu().getItem(1).setVisible(false);
        }
        if ("1".equals(can_download)) {
            popup.getMenu().getItem(2).setVisible(true);
        } else {
            popup.getMenu().getItem(2).setVisible(false);
        }
        if ("1".equals(can_picture)) {
            popup.getMenu().getItem(3).setVisible(true);
        } else {
            popup.getMenu().getItem(3).setVisible(false);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuFilter:
                        Intent intent = new Intent(mInstance, ReportFormFilterActivity.class);
                        intent.putExtra(EXTRA_REPORT_ID, reportId);
                        startActivityForResult(intent, REQUEST_FILTER);
                        break;
                    case R.id.menuPrint: {
                        Intent intent1 = new Intent(mInstance, ReportFormFilterActivity.class);
                        intent1.putExtra(EXTRA_REPORT_ID, reportId);
                        // EXTRA_IS_PRINT tells the filter screen what the selection is for: 1
                        // print, 2 Excel, 3 picture. The plain filter entry sends none.
                        intent1.putExtra("EXTRA_IS_PRINT", 1);
                        startActivityForResult(intent1, REQUEST_PRINT);
                    }
                    break;
                    case R.id.menuDownload: {
                        // Download needs the password info that setJavascript fills. Until the
                        // page has answered, only a waiting message appears. A password error from
                        // the page is shown instead of opening the filter.
                        if (reportPasswordInfoBean == null) {
                            toast("报表密码信息加载中...");
                            return false;
                        }
                        if (!StringUtils.isEmpty(reportPasswordInfoBean.report_password_error)) {
                            toast(reportPasswordInfoBean.report_password_error);
                        } else {
                            Intent togo = new Intent(mInstance, ReportFormFilterActivity.class);
                            togo.putExtra(EXTRA_REPORT_ID, reportId);
                            togo.putExtra("EXTRA_IS_PRINT", 2);
                            startActivityForResult(togo, REQUEST_EXCEL);
                        }
                    }
                    break;
                    case R.id.menuPicture: {
                        // Same checks as download, but the filter result comes back under
                        // REQUEST_IMAGE.
                        if (reportPasswordInfoBean == null) {
                            toast("报表密码信息加载中...");
                            return false;
                        }
                        if (!StringUtils.isEmpty(reportPasswordInfoBean.report_password_error)) {
                            toast(reportPasswordInfoBean.report_password_error);
                        } else {
                            Intent togo = new Intent(mInstance, ReportFormFilterActivity.class);
                            togo.putExtra(EXTRA_REPORT_ID, reportId);
                            togo.putExtra("EXTRA_IS_PRINT", 3);
                            startActivityForResult(togo, REQUEST_IMAGE);
                        }
                    }
                    break;
                    case R.id.menuJS: {
                        // Calls the page's JumpColumn function; its return value is ignored. The
                        // column choice comes back later through a ColumnSave alert.
                        if (reportPasswordInfoBean == null) {
                            toast("报表加载中...");
                            return false;
                        }
                        webView.evaluateJavascript("javascript:JumpColumn()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                    break;
                }
                return false;
            }
        });
        popup.show();
    }


    /**
     * 显示进度框
     */
    private LoadingDialog mProgressDialog = null;


    /**
     * Builds the loading dialog once and reuses it. It is shown in onBefore of each body request
     * and closed in onPageFinished at state 1.
     */
    private void createDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog.Builder(this)
                    .setCancelable(true)
                    .setCancelOutside(false).create();
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }


    private void closeDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        // Loads an empty page. Its onPageFinished, seen while hasInitData is 0, starts the first
        // fetch.
        webViewLoadData("");
    }

    private void webViewLoadData(String htmlBody) {
        // Bodies over 10,000 characters go through loadDataWithBaseURL, which takes raw HTML.
        // Shorter ones go through loadData with the charset in the MIME type. For example, a
        // 12,000-character report takes the first branch, and a short error message the second.
        if (htmlBody.length() > 1000 * 10) {
            webView.loadDataWithBaseURL(null, htmlBody, "text/html", "UTF-8", null);
        } else {
            webView.loadData(htmlBody, "text/html;charset=UTF-8", null);
        }
    }

    /**
     * Set only when a non-null response arrives, so onFinish can show fallback text when none did.
     */
    boolean hasOnResponse = false;

    public void getWebViewBody(String urlString) {
        try {
            webView.clearFormData();
            // Reset before every request, so a response from an earlier call does not mask a
            // failed new one.
            hasOnResponse = false;
            OKHttpUtils.getWebViewBody(urlString, new MyResultCallback<BaseJson<EncryptionDataBean, ?>>() {

                @Override
                public void onResponse(BaseJson<EncryptionDataBean, ?> response) {
                    super.onResponse(response);
                    if (response != null) {
                        hasOnResponse = true;
                        // On success the body is loaded into the page. On failure the server
                        // message is both loaded as page content and shown in a dialog.
                        if (response.isSuccess()) {
                            String isDebug = response.getValue().getIsDebug();
                            String resultBody;
                            // isDebug 为 "1" 时数据未加密
                            if (!StringUtil.isEmpty(isDebug) && "1".equals(isDebug)) {
                                resultBody = response.getValue().getData();
                            } else {
                                resultBody = AESUtils.decrypt(response.getValue().getData(), SPUtil.getInstance().getSecretKey());
                            }
                            webViewLoadData(resultBody);

                        } else {
                            String messages = response.getMessage();
                            webViewLoadData(messages);
                            toast(messages);

                        }
                    }
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // Each request shows the loading dialog. It stays up until a fetched page
                    // finishes loading at state 1.
                    createDialog();
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                    // The exception text, or a fixed message when it is null, becomes the page
                    // content.
                    webViewLoadData(e.getMessage() != null ? e.getMessage() : "网络接口异常");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (!hasOnResponse) {
                        webViewLoadData("网络接口异常");

                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            webViewLoadData(e.getMessage());

        }
    }

    ReportPasswordInfoBean reportPasswordInfoBean;

    /**
     * 设置H5
     */
    public void setJavascript() {
        // Runs the page's getReportPasswordInfo function and parses its result into the bean and
        // the three permission flags.
        webView.evaluateJavascript("javascript:getReportPasswordInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    // evaluateJavascript hands back the result as JSON, so a function that returns
                    // nothing arrives as the text "null".
                    if ("null".equals(value)) {
                        return;
                    }

                    String json = value;
                    // A string result arrives wrapped in quotes with its inner quotes escaped, so
                    // the outer quotes are cut off and every backslash removed. For example,
                    // "{\"can_print\":\"1\"}" becomes {"can_print":"1"}. An object result already
                    // starts with "{" and is left as is.
                    if (value.indexOf("{") != 0) {
                        json = value.substring(1, value.length() - 1);
                    }
                    json = json.replace("\\", "");
                    // If parsing throws, the exception is swallowed and the earlier bean and flags
                    // stay in place.
                    reportPasswordInfoBean = new Gson().fromJson(json, ReportPasswordInfoBean.class);
                    can_download = reportPasswordInfoBean.can_download;
                    can_print = reportPasswordInfoBean.can_print;
                    can_picture = reportPasswordInfoBean.can_picture;
                    setEnablePsw(reportPasswordInfoBean);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Static, so it uses only its arguments. Old session cookies are cleared first. Then each
     * cookie in the OkHttp persistent store is set for the given url using its Set-Cookie style
     * string, and the sync call flushes the result.
     */
    public static void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除旧的
        List<Cookie> cookies = OkHttpClientManager.getInstance().getPersistentCookieStore().getCookies();
        if (!ListUtils.isEmpty(cookies)) {
            for (Cookie cookie : cookies) {
                cookieManager.setCookie(url, cookie.toString());//cookies是在OkHttp中获得的cookie
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Guards the one-time resize in onWindowFocusChanged.
     */
    boolean hasChanged = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasChanged) {
            return;
        }
        //适应手机屏幕
        webView.setLayoutParams(new LinearLayout.LayoutParams(webView.getMeasuredWidth(), webView.getMeasuredHeight()));
        hasChanged = true;
    }

    /**
     * State for onPageFinished (see the switch there): starts at 0 so the initial blank page
     * triggers the first fetch.
     */
    int hasInitData = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK is ignored, so cancelling a filter or password screen does
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_FILTER: {
                // State 2 stops the blank page from initData from starting a second fetch, while
                // the explicit call reloads urlString.
                hasInitData = 2;
                initData();
                getWebViewBody(urlString);
            }
            break;
            case REQUEST_EXCEL:
            case REQUEST_IMAGE: {
                // A non-empty screen value from the filter is turned into URL-safe Base64; a
                // missing one becomes "".
                String screen = data.getStringExtra("screen");
                String params;
                if (!StringUtils.isEmpty(screen)) {
                    screen = AESUtils.getBase64SafeUrl(screen);
                } else {
                    screen = "";
                }
                // With password state "0" the request goes straight to the presenter. For example,
                // id 42 and screen s give "42&screen=s", and with no screen just "42".
                if ("0".equals(reportPasswordInfoBean.report_password_state)) {
                    params = reportId;
                    if (!StringUtils.isEmpty(screen)) {
                        params = params + "&screen=" + screen;
                    }
                    if (requestCode == REQUEST_EXCEL) {
                        presenter.downloadReport(params);
                    } else {
                        presenter.downloadPicture(params);
                    }
                } else {
                    // Password type "1" collects the password in HandSecretActivity, whose result
                    // returns under an INPUT code. Any other type shows an inline password dialog.
                    if ("1".equals(reportPasswordInfoBean.report_password_type)) {
                        Intent togo = new Intent(mInstance, HandSecretActivity.class);
                        togo.putExtra("type", 1);
                        togo.putExtra("screen", screen);
                        if (requestCode == REQUEST_EXCEL) {
                            startActivityForResult(togo, REQUEST_INPUT_EXCEL);
                        } else {
                            startActivityForResult(togo, REQUEST_INPUT_IMAGE);
                        }
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(mInstance).create();
                        View view = View.inflate(mInstance, R.layout.view_edit_text_password, null);
                        EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
                        final LinearLayout ll_again = (LinearLayout) view.findViewById(R.id.ll_again);
                        final ImageView iv_again = (ImageView) view.findViewById(R.id.iv_again);
                        ll_again.setVisibility(View.VISIBLE);
                        // The row flips iv_again's tag between "1" and "0" and swaps its icon to
                        // match. The tag is later sent as the interval value.
                        ll_again.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if ("1".equals(iv_again.getTag())) {
                                    iv_again.setTag("0");
                                    iv_again.setImageResource(R.mipmap.icon_choose01_2x);
                                } else {
                                    iv_again.setTag("1");
                                    iv_again.setImageResource(R.mipmap.icon_choose02_2x);
                                }
                            }
                        });
                        dialogEditText.setHint("请输入报表密码");
                        alertDialog.setTitle("输入密码");
                        alertDialog.setView(view);
                        // Copies screen to a local that is not reassigned, so the click listener
                        // can capture it.
                        String finalScreen = screen;
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The typed password is URI-encoded. For example, id 42, password
                                // a&b and tag "1" give "42&password=a%26b&interval=1", with
                                // "&screen=..." added when a screen value exists.
                                String params = reportId + "&password=" + Uri.encode(dialogEditText.getText().toString()) + "&interval=" + iv_again.getTag();
                                if (!StringUtils.isEmpty(finalScreen)) {
                                    params = params + "&screen=" + finalScreen;
                                }
                                if (requestCode == REQUEST_EXCEL) {
                                    presenter.downloadReport(params);
                                } else {
                                    presenter.downloadPicture(params);
                                }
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
                }
            }
            break;
            case REQUEST_INPUT_EXCEL:
            case REQUEST_INPUT_IMAGE: {
                // HandSecretActivity returns screen, psd and interval, which are joined here as
                // given. The screen part, when present, comes before the password.
                String screen = data.getStringExtra("screen");
                String psd = data.getStringExtra("psd");
                String interval = data.getStringExtra("interval");
                String params;
                if (StringUtils.isEmpty(screen)) {
                    params = reportId + "&password=" + psd + "&interval=" + interval;
                } else {
                    params = reportId + "&screen=" + screen + "&password=" + psd + "&interval=" + interval;
                }
                if (requestCode == REQUEST_INPUT_EXCEL) {
                    presenter.downloadReport(params);
                } else {
                    presenter.downloadPicture(params);
                }

            }
            break;
        }
    }

    @Override
    public void toast(CharSequence text) {
        new AlertDialog.Builder(mInstance)
                .setTitle("提示")
                .setMessage(text.toString())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false).create().show();
    }

    @Override
    public void share(String shareTitle, final String shareContent, String url, boolean isReport) {
        reportId = getIntent().getStringExtra(EXTRA_REPORT_ID);
        getWebViewBody(urlString);
        QuavivioUtils.share(mInstance, shareTitle, shareContent, url, isReport);
    }

}
