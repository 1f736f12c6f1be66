/*
 * Shows one bill order as a web page and lets the user void it or send it to a chosen printer
 * employee. launch passes orderId, recycle and landscape as extras, and initParams reads them and
 * builds the page URL. initView uses that URL to copy the HTTP client's cookies into the WebView,
 * and initData loads it. The presenter answers through showEmployee, showPrintResult and
 * setWasteSuccess. The horizontal employee strip ends in an add tile; tapping an employee confirms
 * and prints, and the add tile opens the selection screen, whose result returns in
 * onActivityResult.
 */
package com.quarobex.lacesecret.module.bill.order.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import okhttp3.Cookie;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BillReportDetailViewActivity extends QuavivioBaseActivity<BillReportDetailView, BillReportDetailPresenter> implements BillReportDetailView {

    /**
     * Request code shared by the startActivityForResult call for the employee selection screen and
     * the matching case in onActivityResult; the two must stay equal.
     */
    private static final int REQUEST_EDIT_FAVORITE_TAG = 17;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.ivBottomSheetSwitch)
    ImageView ivBottomSheetSwitch;


    @BindView(R.id.lvTags)
    RecyclerView lvTags;
    /**
     * Backs the horizontal employee strip; after showEmployee its last item is always a
     * placeholder with an empty user_id.
     */
    EmployeeAdapter employeeAdapter;

    String orderId;
    /**
     * 0 adds the void action to the top bar; it is read from the intent with 0 as the default, so
     * launching without the extra also allows voiding.
     */
    int recycle;
    String orderDetailUrl;
    /**
     * Only the exact string "1" turns the web view sideways in onWindowFocusChanged.
     */
    String landscape;


    /**
     * Builds the WebView user agent as
     * com_quarobex_lacemi_android__<versionName>.<versionCode>__<network type>__<screen>; for
     * versionName "2.1" and versionCode 35 the version part is "2.1.35". If the package lookup
     * throws, both parts stay empty and the string still builds with only "." between the
     * underscores.
     */
    private String getAgent() {
        String appVersionName = "";
        String appVersionCode = "";

        try {
            // Appending to an empty string turns the int versionCode into text.
            appVersionName += BaseApp.getInstance().getPackageManager().
                    getPackageInfo(BaseApp.getInstance().getPackageName(), 0).versionName;
            appVersionCode += BaseApp.getInstance().getPackageManager().
                    getPackageInfo(BaseApp.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String userAgent = "com_quarobex_lacemi_android__" + appVersionName + "." + appVersionCode
                + "__" + BaseApp.getApp().getNetworkType() + "__" + BaseApp.getApp().getScreen();

        return userAgent;
    }

    /**
     * The extra keys here must match those read in initParams; the caller learns of a voided bill
     * through requestCode, because setWasteSuccess returns RESULT_OK.
     */
    public static void launch(Activity activity, String orderId, String landscape, int recycle, int requestCode) {
        Intent intent = new Intent(activity, BillReportDetailViewActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("recycle", recycle);
        intent.putExtra("landscape", landscape);
        activity.startActivityForResult(intent, requestCode);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(Bundle savedInstanceState) {

        // The print panel starts hidden; only the top-bar print action shows it, and the close
        // icon or a finished print hides it again.
        ll_bottom.setVisibility(View.GONE);

        /**
         * 隐藏BottomSheet视图
         */
        ivBottomSheetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_bottom.setVisibility(View.GONE);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        employeeAdapter =
                new EmployeeAdapter(mInstance, new ArrayList<EmployeeUsersBean>());
        lvTags.setLayoutManager(linearLayoutManager);
        lvTags.setAdapter(employeeAdapter);

        employeeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                // This is the adapter's own list, whose last entry is the placeholder added by
                // showEmployee; an empty user_id marks it.
                List<EmployeeUsersBean> employeeUsersBeanList = employeeAdapter.getDatas();

                // Every entry, placeholder included, is set checked before either branch runs.
                for (EmployeeUsersBean employeeUsersBean : employeeUsersBeanList) {
                    employeeUsersBean.checked = true;
                }

                if (StringUtils.isEmpty(employeeUsersBeanList.get(position).getUser_id())) {
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    // subList drops the last entry, the placeholder, and is copied into a new
                    // ArrayList because the extra needs one; with three employees plus the
                    // placeholder, size 4 gives subList(0, 3) holding the three employees.
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<EmployeeUsersBean>(employeeUsersBeanList.subList(0, employeeUsersBeanList.size() - 1)));
                    intent.putExtra("print", "1");
                    startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                } else {
                    String user_id = employeeUsersBeanList.get(position).getUser_id();
                    String user_realName = employeeUsersBeanList.get(position).getUser_realname();

                    new AlertView("提示", "请问确认要选" + user_realName + "打印此票据吗？", "取消", new String[]{"确定"}, null, mInstance, AlertView.Style.Alert,
                            new com.bigkoo.alertview.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {

                                    // The position in this callback is the dialog button index and
                                    // shadows the list position; user_id was captured before the
                                    // dialog opened.
                                    if (isDoubleClick(((AlertView) o).getView()))
                                        return;

                                    // 0 is the first entry of the others array, the confirm
                                    // button, so only confirming prints.
                                    if (position == 0) {
                                        mPresenter.print(orderId, user_id);
                                    }
                                }
                            }).setCancelable(false).show();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        topBar.showLeftBtn();
        topBar.setText("票据详情");
        if (recycle == 0) { //已录入票据，才可以回收
            topBar.setRightText0("作废", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    new AlertView("注意", "请问要将次票据作废吗？", "取消", new String[]{"确定"}, null, mInstance, AlertView.Style.Alert,
                            new com.bigkoo.alertview.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Only the confirm button voids; wasteOrder's success comes
                                    // back through setWasteSuccess.
                                    if (position == 0) {
                                        mPresenter.wasteOrder(orderId);
                                    }
                                }
                            }).setCancelable(true).show();
                }
            });
        }

        // Print does not print directly: it reveals the employee strip, and tapping an employee
        // there confirms and prints.
        topBar.setRightText("打印", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                ll_bottom.setVisibility(View.VISIBLE);
                Toast.makeText(mInstance, "请选择打印人并打印", Toast.LENGTH_SHORT).show();
            }
        });

        webView.getSettings();
        // Mixed content mode exists from API 21 on; this setting lets HTTP resources load inside
        // an HTTPS page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport together with overview mode scales the page to the screen width, while the
        // built-in controls keep zooming available.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUserAgentString(getAgent());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loads every followed link in this same WebView; returning true tells the WebView
                // the app handled the navigation itself.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        // Cookies are written for orderDetailUrl, so initParams must already have set it when this
        // runs.
        synCookies(mInstance, orderDetailUrl);

    }

    @Override
    protected void initParams() {
        orderId = getIntent().getStringExtra("orderId");

        recycle = getIntent().getIntExtra("recycle", 0);

        landscape = getIntent().getStringExtra("landscape");

        // The order id is appended unchanged to the base URL; a null orderId becomes the text
        // "null".
        orderDetailUrl = Constants.URL_BILL_ORDER_DETAIL + orderId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_bill;
    }

    @Override
    protected void initData() {
        // Requests the printer list, which is answered by showEmployee, and loads the detail page.
        mPresenter.getPrintEmployee();
        webView.loadUrl(orderDetailUrl);
    }

    @Override
    public BillReportDetailPresenter initPresenter() {
        return new BillReportDetailPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the selection screen, changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_FAVORITE_TAG:
                    // BACK_DATE_ID holds the chosen user ids as one string; an empty value skips
                    // the printer update.
                    String userIds = data.getStringExtra("BACK_DATE_ID");
                    if (!StringUtils.isEmpty(userIds)) {
                        mPresenter.uptdatePrinter(userIds);
                    }
                    break;
            }
        }
    }

    /**
     * Makes the layout change in onWindowFocusChanged happen only on the first focus change, even
     * if focus is later lost and regained.
     */
    boolean rotated = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (rotated) {
            return;
        }
        // The first focus change comes after layout, so measured sizes are known; for landscape
        // they are swapped and the view is turned 90 degrees, so a 1080 by 1600 view gets params
        // 1600 wide and 1080 high and the page lays out in landscape proportions before being
        // shown turned.
        if (landscape.equals("1")) {
            webView.setLayoutParams(new LinearLayout.LayoutParams(webView.getMeasuredHeight(),
                    webView.getMeasuredWidth()));
            webView.setRotation(90);
        } else {
            // Otherwise the current measured size is pinned as fixed layout params, with no
            // rotation.
            webView.setLayoutParams(new LinearLayout.LayoutParams(webView.getMeasuredWidth(),
                    webView.getMeasuredHeight()));
            webView.setRotation(0);
        }
        rotated = true;
    }

    /**
     * Removes the WebView's session cookies and then sets every cookie held in the HTTP client's
     * persistent store under the given url. It flushes them with sync so that later page requests
     * to that url carry them.
     */
    public static void synCookies(Context context, String url) {

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        List<Cookie> cookies = OkHttpClientManager.getInstance().getPersistentCookieStore().getCookies();
        if (!ListUtils.isEmpty(cookies)) {
            for (Cookie cookie : cookies) {
                // Cookie.toString gives the Set-Cookie style text that setCookie parses.
                cookieManager.setCookie(url, cookie.toString());
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 回收成功
     */
    @Override
    public void setWasteSuccess() {
        // RESULT_OK reaches the activity that called launch, under the requestCode it passed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Each item uses item_tag_grid; an entry with a user_id shows its avatar and real name, and
     * the empty-id placeholder shows the add icon with 添加.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context mInstance, ArrayList<EmployeeUsersBean> datas) {
            super(mInstance, R.layout.item_tag_grid, datas);
        }

        @Override
        protected void convert(ViewHolder holder, EmployeeUsersBean employeeUsersBean, int position) {

            String taginfo;
            if (!StringUtils.isEmpty(employeeUsersBean.getUser_id())) {
                ImageLoader.getInstance().displayImage(employeeUsersBean.avatarImageListUrl, (ImageView) holder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                taginfo = employeeUsersBean.user_realname;
            } else {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                taginfo = "添加";
            }

            holder.setText(R.id.tvTagName, taginfo);
        }
    }

    @Override
    public void showEmployee(ArrayList<EmployeeUsersBean> employeeUsersBeanList) {
        // Both branches append one placeholder with an empty user_id at the end, and a null list
        // becomes a list holding only it, so the strip always has at least one tile; two employees
        // give three tiles, the last being the add tile.
        if (employeeUsersBeanList != null && !ListUtils.isEmpty(employeeUsersBeanList)) {
            EmployeeUsersBean employeeUsersBean = new EmployeeUsersBean();
            employeeUsersBean.setUser_id("");
            employeeUsersBeanList.add(employeeUsersBeanList.size(), employeeUsersBean);
        } else {
            if (employeeUsersBeanList == null) {
                employeeUsersBeanList = new ArrayList<EmployeeUsersBean>();
            }
            EmployeeUsersBean employeeUsersBean = new EmployeeUsersBean();
            employeeUsersBean.setUser_id("");
            employeeUsersBeanList.add(employeeUsersBean);
        }
        employeeAdapter.refreshData(employeeUsersBeanList);
    }

    @Override
    public void showPrintResult() {
        // Called after a print; hides the panel that the print action opened.
        ll_bottom.setVisibility(View.GONE);
    }

    @Override
    public void downloadSuccess(String path, boolean isPic, boolean isShare) {
    }
}
