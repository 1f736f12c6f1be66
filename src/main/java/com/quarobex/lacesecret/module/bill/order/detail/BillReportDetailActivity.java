/*
 * Shows one bill order as a web page and wraps it with native print, issue, share, export and void
 * actions. initVariable reads the intent extras into fields and builds the page URL, and initView
 * and initData then use those fields. The recycle extra decides whether the employee strip and
 * top-bar actions exist at all, and is_preview chooses between a preview layout (share and issue
 * buttons) and an overflow menu. Employees arrive through showEmployee and fill a horizontal
 * strip; tapping an entry leads to presenter print or issue calls or to an employee picker.
 * Presenter callbacks share or open downloaded files, close the page after voiding, and hide the
 * strip after printing.
 */
package com.quarobex.lacesecret.module.bill.order.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Cookie;

public class BillReportDetailActivity extends QuavivioBaseActivity<BillReportDetailView, BillReportDetailPresenter> implements BillReportDetailView {


    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Set once in initVariable; it is the page load target, the cookie domain for synCookies and
     * the reference that isPageOrigin compares link targets against.
     */
    String url;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ivBottomSheetSwitch)
    ImageView ivBottomSheetSwitch;
    @BindView(R.id.lvTags)
    RecyclerView lvTags;
    String orderId;
    /**
     * Any non-zero value makes the page view-only: initView returns before the employee strip and
     * top-bar actions are built, so employeeAdapter stays null.
     */
    int recycle;
    /**
     * Only the exact string "1" turns the web view sideways in onWindowFocusChanged.
     */
    String landscape;
    int is_preview;
    Menu menu;
    /**
     * Both menu and popupMenu are replaced on every tap of the more button, so showMoreDialog
     * always fills a fresh, empty menu.
     */
    PopupMenu popupMenu;
    EmployeeAdapter employeeAdapter;
    /**
     * Latches after the first onWindowFocusChanged, so the size swap and rotation are applied once
     * even though focus changes many times.
     */
    boolean hasChanged = false;
    private static final int REQUEST_EDIT_FAVORITE_TAG = 0x11;  //选择员工REQUEST_CODE


    @Override
    public BillReportDetailPresenter initPresenter() {
        return new BillReportDetailPresenter();
    }

    @Override
    protected void initVariable() {
        orderId = getIntent().getStringExtra("orderId");
        recycle = getIntent().getIntExtra("recycle", 0);
        landscape = getIntent().getStringExtra("landscape");
        export_pdf = getIntent().getStringExtra("export_pdf");
        is_preview = getIntent().getIntExtra("is_preview", 0);
        // The order id is appended straight to the constant with no separator or encoding, for
        // example an id of 42 gives the constant followed by "42".
        url = Constants.URL_BILL_ORDER_DETAIL + orderId;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The bottom strip stays hidden until the print menu item or the preview issue button
        // reveals it; the switch icon collapses it again.
        ll_bottom.setVisibility(View.GONE);
        ivBottomSheetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_bottom.setVisibility(View.GONE);
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topBar.showLeftBtn();
        topBar.setText("票据详情");
        // View-only mode still configures the web view before returning, and initData still loads
        // the page; showEmployee then ignores employee data because the adapter is null.
        if (recycle != 0) {
            initWebView();
            return;
        }

        // Starts empty; showEmployee later supplies the real list with its extra entries.
        employeeAdapter = new EmployeeAdapter(mInstance, new ArrayList<>());

        lvTags.setLayoutManager(manager);
        lvTags.setAdapter(employeeAdapter);
        employeeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<EmployeeUsersBean> employees = employeeAdapter.getDatas();
                // Every entry is marked checked before branching, so the list handed to the picker
                // arrives fully selected.
                for (EmployeeUsersBean bean : employees) {
                    bean.checked = true;
                }
                // An empty user id identifies the trailing placeholder that showEmployee appends,
                // which acts as the add button.
                if (StringUtils.isEmpty(employees.get(position).getUser_id())) {
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    // Drops the last entry, the placeholder, so with three employees plus the
                    // placeholder the picker receives the three employees.
                    ArrayList<EmployeeUsersBean> selectedList = new ArrayList<>(employees.subList(0, employees.size() - 1));
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", selectedList);
                    intent.putExtra("print", "1");
                    startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);

                } else {
                    // In preview mode the tap offers issue choices through showAlertView;
                    // otherwise it asks for confirmation before printing with that employee.
                    if (is_preview == 1) {
                        showAlertView(employees.get(position));
                    } else {
                        String userId = employees.get(position).getUser_id();
                        String user_realname = employees.get(position).getUser_realname();
                        AlertView mAlertViewExt = new AlertView("提示", "请问确认要选" + user_realname + "打印此票据吗？", "取消", new String[]{"确定"}, null, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // The inner position is the dialog button index and hides the
                                // outer list position; index 0 is the confirm entry of the button
                                // array.
                                if (isDoubleClick(((AlertView) o).getView())) return;
                                if (position == 0) {
                                    presenter.print(orderId, userId);
                                }
                            }
                        });
                        // The dialog cannot be dismissed by tapping outside, so the user must pick
                        // cancel or confirm.
                        mAlertViewExt.setCancelable(false);
                        mAlertViewExt.show();

                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        if (is_preview == 1) {
            topBar.setText("预览票据");
            topBar.setRightText0("分享", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    // The action runs only when CommonUtil.isFastClick returns true, which
                    // throttles repeated taps.
                    if (!CommonUtil.isFastClick()) {
                        return;
                    }
                    // The true flag makes downloadSuccess share the file instead of offering to
                    // open it.
                    presenter.downloadPicture(orderId, true);
                }
            });
            topBar.setRightText("开票", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    ll_bottom.setVisibility(View.VISIBLE);
                    Toast.makeText(mInstance, "请选择开票不打印还是开票并打印", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            topBar.resetRightBtns();
            // The popup is rebuilt on each tap and anchored to the button just added, so
            // showMoreDialog must run after popupMenu and menu are assigned.
            topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, v -> {
                popupMenu = new PopupMenu(mInstance, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
                menu = popupMenu.getMenu();
                showMoreDialog();
                popupMenu.show();
            });
        }
        initWebView();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Mixed content mode exists only from API 21; here HTTP resources may load inside an HTTPS
        // page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setDomStorageEnabled(true); // 打开本地缓存提供JS调用,至关重要
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The page is served with the app's own user agent string.
        webView.getSettings().setUserAgentString(QuavivioUtils.getAgent());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to another host or scheme return false and load normally without the token
                // header; same-origin links are reloaded here so each request carries a fresh
                // Random-Token, and returning true stops the WebView's own load.
                if (!isPageOrigin(url)) {
                    return false;
                }
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Random-Token",
                        OkHttpClientManager.getRandomToken());
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                AlertDialog alertDialog = new AlertDialog.Builder(mInstance).setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCancelable(false).show();
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(getResources().getColor(R.color.blue));
                positiveButton.setTextSize(18);
                return true;
            }

        });

        // Cookies are copied into the WebView after it is configured, before initData issues the
        // first load.
        synCookies(mInstance, url);
    }

    private boolean isPageOrigin(String target) {
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    /**
     * The "-1" entry offers only issuing without printing, sent as mode "0" with an empty user. A
     * real employee gets mode "1" to issue and print, or an empty mode to issue only. The last
     * button, cancel, does nothing.
     */
    private void showAlertView(EmployeeUsersBean usersBean) {

        if (usersBean.getUser_id().equals("-1")) {
            AlertView mAlertViewExt = new AlertView("提示", "您要将开具此票据吗？\n", null, null, new String[]{"开票不打印", "取消"}, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (isDoubleClick(((AlertView) o).getView())) return;
                    if (position == 0) {
                        presenter.billQuickPrint("0", "", orderId);
                    }
                }

            });
            mAlertViewExt.setCancelable(false);
            mAlertViewExt.show();
        } else {

            AlertView mAlertViewExt = new AlertView("提示", "您要将开具此票据吗？\n", null, null, new String[]{"开票并打印", "开票不打印", "取消"}, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (isDoubleClick(((AlertView) o).getView())) return;

                    if (position == 0) {
                        presenter.billQuickPrint("1", usersBean.getUser_id(), orderId);

                    } else if (position == 1) {
                        presenter.billQuickPrint("", usersBean.getUser_id(), orderId);
                    }
                }

            });
            mAlertViewExt.setCancelable(false);
            mAlertViewExt.show();
        }
    }


    /**
     * Renders three kinds of entry: the "-1" issue-only entry with the preview add icon, any other
     * non-empty id with its avatar loaded from a URL, and the empty-id placeholder as an add icon
     * labelled 添加.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {
        public EmployeeAdapter(Context context, ArrayList<EmployeeUsersBean> datas) {
            super(context, R.layout.item_tag_grid, datas);
        }

        @Override
        protected void convert(ViewHolder holder, EmployeeUsersBean t, int position) {
            if (!StringUtils.isEmpty(t.getUser_id())) {
                if ("-1".equals(t.getUser_id())) {
                    holder.setImageResource(R.id.ivTagLogo, R.mipmap.bill_preview_add);
                } else {
                    ImageLoader.getInstance().displayImage(t.avatarImageListUrl,
                            (ImageView) holder.getView(R.id.ivTagLogo),
                            ImageOptionsUtils.company);
                }
                holder.setText(R.id.tvTagName, t.user_realname);
            } else {
                holder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                holder.setText(R.id.tvTagName, "添加");
            }
        }

    }

    /**
     * Holds the export_pdf extra; only "1" adds the Excel item to the overflow menu.
     */
    String export_pdf;

    /**
     * Item ids 1 to 5 are what the click switch dispatches on; each order value of size plus one
     * keeps items in the order they are added, whether or not the Excel item is present.
     */
    private void showMoreDialog() {
        menu.add(Menu.NONE, 1, menu.size() + 1, "打印");
        menu.add(Menu.NONE, 2, menu.size() + 1, "分享图片");
        menu.add(Menu.NONE, 3, menu.size() + 1, "导出图片");
        if ("1".equals(export_pdf)) {
            menu.add(Menu.NONE, 4, menu.size() + 1, "导出Excel");
        }
        menu.add(Menu.NONE, 5, menu.size() + 1, "作废");

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Throttled taps return false without acting, just as handled ones do, since the
                // listener returns false in every case.
                if (!CommonUtil.isFastClick()) {
                    return false;
                }
                switch (menuItem.getItemId()) {
                    //打印
                    case 1:
                        // Printing starts from the employee strip; this only reveals it and
                        // prompts the user to pick a printer.
                        ll_bottom.setVisibility(View.VISIBLE);
                        Toast.makeText(mInstance, "请选择打印人并打印", Toast.LENGTH_SHORT).show();
                        break;
                    //分享图片
                    case 2:
                        presenter.downloadPicture(orderId, true);
                        break;
                    //导出图片
                    case 3:
                        presenter.downloadPicture(orderId, false);
                        break;
                    //导出Excel
                    case 4:
                        presenter.downloadExcel(orderId);
                        break;
                    //作废
                    case 5:
                        // Unlike the print confirmation, this dialog can be dismissed; button
                        // index 0 sends the void request.
                        new AlertView("注意", "请问要将次票据作废吗？", "取消", new String[]{"确定"},
                                null, mInstance, AlertView.Style.Alert, new OnItemClickListener() {

                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    presenter.wasteOrder(orderId);
                                }
                            }
                        }).setCancelable(true).show();
                        break;
                    default:
                }
                return false;
            }
        });

    }


    @Override
    public void downloadSuccess(String filePath, boolean isImage, boolean share) {
        if (share) {
            QuavivioUtils.share(mInstance, "分享", "主题", filePath, isImage);
        } else {
            AlertView mAlertViewExt = new AlertView("提示", "文件已下载至：" + filePath, "确定", null,
                    new String[]{"打开"},
                    mInstance,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0:
                            if (StringUtil.isEmpty(filePath))
                                return;
                            Intent intent = new Intent(Intent.ACTION_VIEW);//"android.intent.action.VIEW"
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // NEW_TASK is added to the view intent before the file URI is built
                            // from it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = QuavivioUtils.fileUri(mInstance, new File(filePath), intent);
                            if (isImage) {
                                intent.setDataAndType(uri, "image/*");
                            } else {
                                intent.setDataAndType(uri, "application/vnd.ms-excel");
                            }
                            mInstance.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
            mAlertViewExt.setCancelable(true);
            mAlertViewExt.show();
        }

    }

    @Override
    public void setWasteSuccess() {
        // RESULT_OK tells the launching screen, which used the request code passed to launch, that
        // this order was voided.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_bill;
    }


    @Override
    protected void initData() {
        // Starts fetching the print employees and makes the first page load with a Random-Token
        // header; later same-origin links get new tokens from shouldOverrideUrlLoading.
        presenter.getPrintEmployee();
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Random-Token",
                OkHttpClientManager.getRandomToken());
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * 同步一下cookie
     */
    public static void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        List<Cookie> cookies = OkHttpClientManager.getInstance().getPersistentCookieStore().getCookies();
        if (!ListUtils.isEmpty(cookies)) {
            for (Cookie cookie : cookies) {
                cookieManager.setCookie(url, cookie.toString());
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasChanged) {
            return;
        }
        if (landscape.equals("1")) {
            webView.setLayoutParams(new LinearLayout.LayoutParams(webView.getMeasuredHeight(), webView.getMeasuredWidth()));
            //顺时针旋转90度
            webView.setRotation(90);
        } else {
            webView.setLayoutParams(new LinearLayout.LayoutParams(webView.getMeasuredWidth(), webView.getMeasuredHeight()));
            webView.setRotation(0);
        }
        hasChanged = true;
    }

    @Override
    public void showEmployee(ArrayList<EmployeeUsersBean> data) {
        // Recycle mode has no employee strip.
        if (employeeAdapter == null) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        //为预览状态时添加一个开票不打印的操作
        if (is_preview == 1) {
            EmployeeUsersBean user = new EmployeeUsersBean();
            user.user_realname = "开票不打印";
            user.user_id = "-1";
            data.add(0, user);
        }
        //这里给一个空的对象去展示加号背景图
        EmployeeUsersBean user = new EmployeeUsersBean();
        user.setUser_id("");
        data.add(data.size(), user);
        employeeAdapter.refreshData(data);

    }

    @Override
    public void showPrintResult() {
        ll_bottom.setVisibility(View.GONE);
        if (is_preview == 1) {
            setResult(RESULT_OK);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_EDIT_FAVORITE_TAG) {
            String users = data.getStringExtra("BACK_DATE_ID");
            if (!StringUtils.isEmpty(users)) {
                presenter.uptdatePrinter(users);
            } else {
                presenter.uptdatePrinter("");
            }

        }

    }

    public static void launch(Activity activity, String id, String landscape, String exportPdf, int recycle, int is_preview, int req_code) {
        Intent i = new Intent(activity, BillReportDetailActivity.class);
        i.putExtra("orderId", id);
        i.putExtra("recycle", recycle);
        i.putExtra("landscape", landscape);
        // The extra is added only when non-empty, otherwise export_pdf reads back as null and the
        // Excel item is left out.
        if (!StringUtils.isEmpty(exportPdf)) {
            i.putExtra("export_pdf", exportPdf);
        }
        i.putExtra("is_preview", is_preview);
        activity.startActivityForResult(i, req_code);
    }
}
