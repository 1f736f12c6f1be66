/*
 * Screen for creating or editing a product share and then publishing its link to WeChat, QQ, Qzone
 * or the system share sheet. initVariable reads the share id, the validity options, the default
 * validity and the product cap from the launching intent, and sets up the two messaging SDKs. When
 * an id was given, initData loads that share; the product chooser and the rule screen return
 * productIds, permissions and employee lists through onActivityResult. The save button and each
 * platform button call share(String), which needs productIds, builds comma-separated user id lists
 * and posts an add or edit request. On success, the five-argument share passes the returned url,
 * title, description and image to the chosen platform.
 */
package com.quarobex.lacesecret.module.product_library.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.Share;
import com.quarobex.lacesecret.module.bean.ShareBean;
import com.quarobex.lacesecret.module.bean.ShareListBean;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.product_library.product.ShareChoose.ShareChooseActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class PicturesShareActivity extends BaseActivity {
    /**
     * Request code for PicturesShareRuleActivity; onActivityResult uses it to tell the rule result
     * apart from the product chooser result, which comes back under 259.
     */
    public static final int REQUEST_SHARE_RULE = 17;

    /**
     * Holds the share loaded by initData when editing; it stays null for a new share.
     */
    public ShareListBean shareListBean;
    int sort_type = 0;//排序类型，0：默认排序 1产品型号 2添加时间

    int position;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_product)
    TextView tv_product;

    /**
     * Comma-separated ids of the chosen products; share(String) refuses to send while this is
     * empty, and onActivityResult sets it back to null when the selection is over the cap.
     */
    String productIds;
    /**
     * Number of chosen products, counted by splitting productIds or product_pnames on commas; it
     * feeds the count label and the cap check.
     */
    int size;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_password)
    EditText rt_password;

    @BindView(R.id.tv_wx)
    TextView tv_wx;

    @BindView(R.id.tv_pengyouquan)
    TextView tv_pengyouquan;

    @BindView(R.id.tv_QQ)
    TextView tv_QQ;

    @BindView(R.id.tv_kongjian)
    TextView tv_kongjian;

    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.tv_rule_set)
    TextView tv_rule_set;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    /**
     * A null or empty share_id means a new share: share(String) then calls product_share_add
     * instead of product_share_edit, and initData loads nothing.
     */
    public String share_id;
    String productNames;
    /**
     * "1" means all employees and "2" means only the listed employees, as setRuleText reads them;
     * both default to "2" in initView and in showShareUserInfo.
     */
    String permission, permission_view;
    /**
     * Employees allowed to modify (perUses) and to share (perViews); share(String) reads their
     * user_id values only while the matching permission is "2".
     */
    List<EmployeeUsersBean> perUses;
    List<EmployeeUsersBean> perViews;
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String TENCENT_ID = "YOUR_QQ_APP_ID";
    /**
     * Created once by registerWx and then used by wxShare to send requests.
     */
    private IWXAPI api;
    private Tencent mTencent;

    /**
     * Products returned by the chooser, sent back to it on the next launch so it can show the
     * current selection.
     */
    private List<ValueProductDetail> valueProductDetails;
    List<Share.OptionBean> optionBeans;// 可选的有效期

    String share_time_def;// 默认的有效期
    int max_share_number; // 一次最多可发起分享的产品数量

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pictures_share;
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        share_id = getIntent().getStringExtra("share_id");
        position = getIntent().getIntExtra("position", -1);
        registerWx();
        // The QQ SDK instance used by the QQ and Qzone branches of the five-argument share.
        mTencent = Tencent.createInstance(TENCENT_ID, getApplicationContext());
        optionBeans = getIntent().getParcelableArrayListExtra("optionBeans");
        share_time_def = getIntent().getStringExtra("share_time_def");
        // Falls back to 150 when the extra is absent; onActivityResult also falls back to 150 when
        // this holds zero or less.
        max_share_number=getIntent().getIntExtra("max_share_number",150);// 最多可分享数量
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both lists are created before any load callback or rule result can add to them or
        // replace them.
        perUses = new ArrayList<>();
        perViews = new ArrayList<>();
        permission = "2";
        permission_view = "2";
        // For a new share the trailing blank placeholders are added here; for an existing share
        // showShareUserInfo appends them after loading, so setRuleText's size minus one is right
        // in both cases.
        if (share_id == null) {
            perUses.add(new EmployeeUsersBean());
            perViews.add(new EmployeeUsersBean());
            setRuleText();
        }
        topBar.setText("分享添加");
        tv_text.setText("分享到");
        // Shows the default validity until the user picks another or initData puts in the saved
        // share_time; share(String) sends whatever this label shows as share_time.
        tv_time.setText(share_time_def);
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With server-supplied options, the titles come from each option's value; with
                // none, a fixed list of seven labels is used below.
                if (optionBeans != null) {
                    final String[] titles = new String[optionBeans.size()];
                    for (int i = 0; i < optionBeans.size(); i++) {
                        titles[i] = optionBeans.get(i).value;
                    }
                    FragmentManager fragmentManager = ((AppCompatActivity) mInstance).getSupportFragmentManager();
                    new ActionSheet.Builder(PicturesShareActivity.this.mInstance, fragmentManager)
                            .setOtherButtonTitles(titles)
                            .setCancelableOnTouchOutside(true)
                            .setCancelButtonTitle("取消")
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                                    // A key of "-1" marks a custom entry, handled by its label
                                    // text; any other key takes the label itself as the validity.
                                    if ("-1".equals(optionBeans.get(index).key)) {
                                        // Only these three labels act; a custom entry with any
                                        // other value does nothing when tapped.
                                        switch (optionBeans.get(index).value) {
                                            case "自定义天数":
                                                // A maximum of 0 means no cap, so the one-argument
                                                // dialog is used; otherwise the cap goes into both
                                                // the message and the check, e.g. a maximum of 30
                                                // rejects 31.
                                                if (optionBeans.get(index).maximum == 0) {
                                                    showAddDialog("设置自定义天数");
                                                } else {
                                                    showAddDialog("设置自定义天数，不能超过" + optionBeans.get(index).maximum + "天", optionBeans.get(index).maximum);
                                                }
                                                break;
                                            case "自定义月数":
                                                if (optionBeans.get(index).maximum == 0) {
                                                    showAddDialog("设置自定义月数");
                                                } else {
                                                    showAddDialog("设置自定义月数，不能超过" + optionBeans.get(index).maximum + "个月", optionBeans.get(index).maximum);
                                                }
                                                break;
                                            case "自定义时间":
                                                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//格式化当前系统日期
                                                Date date = new Date(System.currentTimeMillis());//获取当前时间
                                                simpleDateFormat.format(date);
                                                final Calendar cal = Calendar.getInstance();
                                                cal.setTime(date);
                                                // The latest allowed date is today plus maximum
                                                // days, and this calendar keeps the current time of
                                                // day, which matters for the comparison below.
                                                cal.add(Calendar.DAY_OF_YEAR, optionBeans.get(index).maximum);
                                                String s;
                                                // With no cap, the picker's upper bound is a fixed
                                                // end date rather than a date derived from maximum.
                                                if (optionBeans.get(index).maximum == 0) {
                                                    s = "2620-12-31";
                                                } else {
                                                    s = simpleDateFormat.format(cal.getTime());
                                                }
                                                Log.d("onOtherButtonClick", "onOtherButtonClick: " + s);
                                                // The picker runs from a fixed start to the computed
                                                // end date at 23:59, in year-month-day mode, and
                                                // handle receives the chosen time text.
                                                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                                                    @Override
                                                    public void handle(String time) {
                                                        try {
                                                            // Uncapped options accept the picked date as it is;
                                                            // capped ones parse it with yyyy-MM-dd, so only the
                                                            // leading date part counts.
                                                            if (optionBeans.get(index).maximum == 0) {
                                                                tv_time.setText(time);
                                                            } else {
                                                                Date date = simpleDateFormat.parse(time);
                                                                // The check is strict and compares against the
                                                                // current time of day: with maximum 30, picking the
                                                                // thirtieth day passes because midnight of that day
                                                                // is earlier than cal, and the thirty-first day
                                                                // fails and only shows a toast.
                                                                if (cal.getTime().compareTo(date) > 0) {
                                                                    tv_time.setText(time);
                                                                } else {
                                                                    toast("有效时间不能超过" + optionBeans.get(index).maximum + "天");
                                                                }
                                                            }

                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                }, "2019-1-1 00:00", s + " 23:59");
                                                timeSelector.setMode(TimeSelector.MODE.YMD);
                                                timeSelector.show();
                                                break;
                                        }
                                    } else {
                                        // For a preset option, the displayed title becomes the
                                        // validity text sent later as share_time.
                                        tv_time.setText(titles[index]);
                                    }
                                }
                            }).show();
                } else {
                    // Fallback labels when the intent carried no options; index 5 opens a day
                    // dialog capped at 60, and index 6 opens a date picker capped at two months
                    // from now.
                    final String[] titles = {"当日", "1天", "1周", "1个月", "2个月", "自定义天数", "自定义时间"};
                    FragmentManager fragmentManager = ((AppCompatActivity) mInstance).getSupportFragmentManager();

                    new ActionSheet.Builder(PicturesShareActivity.this.mInstance, fragmentManager)
                            .setOtherButtonTitles(titles)
                            .setCancelableOnTouchOutside(true)
                            .setCancelButtonTitle("取消")
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                                    if (index == 5) {
                                        showAddDialog("设置自定义天数", 60);

                                    } else if (index == 6) {
                                        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//格式化当前系统日期
                                        Date date = new Date(System.currentTimeMillis());//获取当前时间
                                        simpleDateFormat.format(date);
                                        final Calendar cal = Calendar.getInstance();
                                        cal.setTime(date);
                                        // The upper bound is two calendar months from now; the
                                        // same strict comparison below rejects any later pick with
                                        // a toast.
                                        cal.add(Calendar.MONTH, 2);
                                        String s = simpleDateFormat.format(cal.getTime());
                                        Log.d("onOtherButtonClick", "onOtherButtonClick: " + s);
                                        TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                                            @Override
                                            public void handle(String time) {
                                                try {
                                                    Date date = simpleDateFormat.parse(time);
                                                    if (cal.getTime().compareTo(date) > 0) {
                                                        tv_time.setText(time);
                                                    } else {
                                                        toast("有效时间不能超过两个月");
                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }, "2019-1-1 00:00", s + " 23:59");
                                        timeSelector.setMode(TimeSelector.MODE.YMD);
                                        timeSelector.show();

                                    } else if (index != -1) {
                                        tv_time.setText(titles[index]);
                                    }
                                }
                            }).show();
                }
            }
        });

        // Each platform button first saves the share through share(String) and publishes only
        // after the server responds with the share's url and text.
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("微信");
            }
        });
        tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("朋友圈");
            }
        });
        tv_QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("QQ");
            }
        });
        tv_kongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("空间");
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("其他");
            }
        });

        // The save button passes an empty type, so after a successful add the screen just returns
        // RESULT_OK without publishing.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                share("");
            }
        });

        // Opens the product chooser with the current share id, cap and selection; the result comes
        // back under request code 259.
        tv_product.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, ShareChooseActivity.class);
                intent.putExtra("share_id", share_id);
                intent.putExtra("max_share_number", max_share_number);
                if (valueProductDetails != null) {
                    intent.putExtra("valueProductDetails", new ArrayList(valueProductDetails));
                }
                startActivityForResult(intent, 259);
            }
        });

        // Hands the current permissions and copies of both employee lists to the rule screen; the
        // edited values come back under REQUEST_SHARE_RULE.
        tv_rule_set.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, PicturesShareRuleActivity.class);
                intent.putExtra("permission", permission);
                intent.putExtra("permission_view", permission_view);
                if (perUses != null) {
                    intent.putExtra("perUses", new ArrayList(perUses));
                }
                if (perViews != null) {
                    intent.putExtra("perViews", new ArrayList(perViews));
                }
                startActivityForResult(intent, REQUEST_SHARE_RULE);
            }
        });

        tv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked index is both the label shown and the sort_type sent to the server;
                // out-of-range indexes from the cancel action are ignored.
                new AlertView(null, null, "取消", null, sortTitles, PicturesShareActivity.this.mInstance,
                        AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int number) {
                        if (number >= 0 && number <= 2) {
                            tv_sort.setText(sortTitles[number]);
                            sort_type = number;
                        }
                    }
                }).setCancelable(true).show();
            }
        });
    }

    /**
     * Indexes 0 to 2 match the sort_type values the server expects, so initData and the sort
     * picker only accept numbers in that range.
     */
    final String[] sortTitles = {"默认排序", "产品型号", "添加时间"};

    /**
     * Saves the form as a new or edited share and, when share_type names a platform, publishes the
     * result; the empty type comes only from the save button.
     */
    private void share(final String share_type) {
        // Nothing is sent and no progress dialog is shown until a product is chosen, by initData
        // or by the chooser.
        if (StringUtils.isEmpty(productIds)) {
            toast("请先选择你所要分享的产品");
            return;
        }
        // The progress dialog is closed in onFinish of whichever callback runs, on success or
        // failure.
        showProgressDialog("正在加载...");
        String share_title = et_title.getText().toString();
        String share_detail = et_content.getText().toString();
        String share_time = tv_time.getText().toString();
        String share_password = rt_password.getText().toString();
        StringBuilder sbUid = new StringBuilder();
        StringBuilder sbUidView = new StringBuilder();
        // Builds a trailing-comma list of editor ids, skipping entries with a null user_id such as
        // the blank placeholder; e.g. users a and b give "a,b,". With permission "1" the list is
        // sent empty.
        if (permission.equals("2") && !ListUtils.isEmpty(perUses)) {
            for (EmployeeUsersBean bean : perUses) {
                if (bean.user_id != null) {
                    sbUid.append(bean.user_id);
                    sbUid.append(",");
                }
            }
        }
        // Sharer ids leave out anyone already in perUses, whatever permission says; e.g. perUses
        // {a, b} and perViews {b, c} send "c," as the view list.
        if (permission_view.equals("2") && !ListUtils.isEmpty(perViews)) {
            for (EmployeeUsersBean bean : perViews) {
                if (bean.user_id != null) {
                    boolean isSame = true;
                    for (EmployeeUsersBean employee : perUses) {
                        if (employee.user_id != null) {
                            if (bean.user_id.equals(employee.user_id)) {
                                isSame = false;
                            }
                        }
                    }
                    if (isSame) {
                        sbUidView.append(bean.user_id);
                        sbUidView.append(",");
                    }
                }
            }
        }
        // Add and edit send the same form fields; edit also sends share_id.
        if (StringUtils.isEmpty(share_id)) {
            OKHttpUtils.product_share_add(productIds, share_title, share_detail, share_time, share_password, share_type, permission,
                    permission_view, sbUid.toString(), sbUidView.toString(), String.valueOf(sort_type),
                    new MyResultCallback<BaseJson<ShareBean, ?>>() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                        }

                        @Override
                        public void onResponse(BaseJson<ShareBean, ?> response) {
                            if (response.isSuccess()) {
                                // A named platform publishes and leaves the screen open; the empty
                                // type from the save button closes it with RESULT_OK.
                                if (!StringUtils.isEmpty(share_type)) {
                                    share(share_type, response.getValue().getUrl(),
                                            response.getValue().getTitle(), response.getValue().getDesc(), response.getValue().getImgUrl());
                                } else {
                                    setResult(Activity.RESULT_OK, new Intent());
                                    finish();
                                }
                            } else {
                                // On a failed response only the server message is shown, and the
                                // form stays as it is for another try.
                                ToastUtil.showToastTest(response.getMessage());
                            }
                        }

                        @Override
                        public void onFinish() {
                            closeProgressDialog();
                        }
                    });
        } else {
            OKHttpUtils.product_share_edit(share_id, productIds, share_title, share_detail, share_time, share_password, share_type, permission,
                    permission_view, sbUid.toString(), sbUidView.toString(), String.valueOf(sort_type),
                    new MyResultCallback<BaseJson<ShareBean, ?>>() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                        }

                        @Override
                        public void onResponse(BaseJson<ShareBean, ?> response) {
                            if (response.isSuccess()) {
                                if (!StringUtils.isEmpty(share_type)) {
                                    share(share_type, response.getValue().getUrl(),
                                            response.getValue().getTitle(), response.getValue().getDesc(), response.getValue().getImgUrl());
                                    // When the server reports add_share "1", the screen returns
                                    // RESULT_OK straight after starting the publish.
                                    if ("1".equals(response.getValue().getAdd_share())) {
                                        setResult(Activity.RESULT_OK, new Intent());
                                        finish();
                                    }
                                }
                                // When the server returns the updated list entry, it goes back to
                                // the caller in the original intent under shareListBean; every
                                // successful edit then finishes the screen.
                                if (response.getValue().list != null) {
                                    Intent intent = getIntent();
                                    intent.putExtra("shareListBean", (Parcelable) response.getValue().list);
                                    setResult(Activity.RESULT_OK, intent);
                                }
                                finish();
                            } else {
                                ToastUtil.showToastTest(response.getMessage());
                            }
                        }

                        @Override
                        public void onFinish() {
                            closeProgressDialog();
                        }
                    });
        }
    }

    /**
     * Passes a saved share to one platform chosen by its label; a label with no case, such as the
     * empty string, does nothing.
     */
    private void share(String share_type, final String url, final String title, final String desc, final String imgUrl) {
        switch (share_type) {
            case "微信"://微信好友
                // Publishing to WeChat needs its package installed; the thumbnail is loaded off
                // the main thread in getBitmap before wxShare sends the request.
                if (isAvilible(mInstance, "com.tencent.mm")) {
                    getBitmap(SendMessageToWX.Req.WXSceneSession, url, title, desc, imgUrl);//分享给好友
                } else {
                    toast("没有找到微信,请下载安装微信后再分享。");
                }
                break;
            case "朋友圈":
                if (isAvilible(mInstance, "com.tencent.mm")) {
                    getBitmap(SendMessageToWX.Req.WXSceneTimeline, url, title, desc, imgUrl);//分享给朋友圈
                } else {
                    toast("没有找到微信,请下载安装微信后再分享。");
                }
                break;
            case "QQ":
                if (isAvilible(mInstance, "com.tencent.mobileqq")) {
                    // The QQ share call is posted to the main thread through the SDK's
                    // ThreadManager; its listener ignores completion, error and cancel.
                    ThreadManager.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("req_type", 1);
                            bundle.putString("title", title);
                            bundle.putString("summary", desc);
                            bundle.putString("targetUrl", url);
                            bundle.putString("imageUrl", imgUrl);
                            mTencent.shareToQQ(mInstance, bundle, new IUiListener() {
                                @Override
                                public void onComplete(Object o) {
                                }

                                @Override
                                public void onError(UiError uiError) {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                        }
                    });
                } else {
                    toast("没有找到QQ,请下载安装QQ后再分享。");
                }
                break;
            case "空间":
                // Qzone needs the QQ package too and takes the image as a list of URLs rather than
                // a single string.
                if (isAvilible(mInstance, "com.tencent.mobileqq")) {
                    ThreadManager.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("req_type", 1);
                            bundle.putString("title", title);//分享的标题
                            bundle.putString("summary", desc);//分享的消息摘要
                            bundle.putString("targetUrl", url);//这条分享消息被好友点击后的跳转URL。
                            ArrayList<String> imageUrls = new ArrayList<>();
                            imageUrls.add(imgUrl);
                            bundle.putStringArrayList("imageUrl", imageUrls);//分享的图片，以ArrayList<String>的类型传入
                            bundle.putInt("cflag", 1);//分享额外选项
                            mTencent.shareToQzone(mInstance, bundle, new IUiListener() {
                                @Override
                                public void onComplete(Object o) {
                                }

                                @Override
                                public void onError(UiError uiError) {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    });
                } else {
                    toast("没有找到QQ,请下载安装QQ后再分享。");
                }
                break;
            case "其他":
                //系统默认分享
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, url);//分享内容
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        // Only an existing share is loaded; for a new share the defaults set in initView remain.
        if (!StringUtils.isEmpty(share_id)) {
            OKHttpUtils.shareInfo(share_id, new MyResultCallback<BaseJson<ShareListBean, ?>>() {
                @Override
                public void onResponse(BaseJson<ShareListBean, ?> response) {
                    // A failed or empty response leaves the form blank and productIds unset, so
                    // share(String) refuses to send.
                    if (!response.isSuccess() || response.getValue() == null) {
                        ToastUtil.showToastTest(response.getMessage());
                        return;
                    }
                    shareListBean = response.getValue();
                    // Permissions and employee lists are filled before the rule text is drawn,
                    // since showShareUserInfo ends by calling setRuleText.
                    showShareUserInfo(shareListBean);
                    productIds = shareListBean.product_ids;
                    productNames = shareListBean.product_pnames;

                    topBar.setText("分享修改");

                    et_title.setText(shareListBean.title);
                    et_content.setText(shareListBean.desc);
                    tv_product.setText(shareListBean.product_pnames);
                    // Counts products by commas in the name list, e.g. "A1,B2,C3" gives 3; an
                    // empty list keeps size at its current value.
                    if (!StringUtils.isEmpty(shareListBean.product_pnames)) {
                        size = shareListBean.product_pnames.split(",").length;
                    }

                    rt_password.setText(shareListBean.share_password);

                    tv_text.setText("产品型号（" + size + "个）：");
                    tv_time.setText(shareListBean.share_time);


                    // Besides disabling the inputs, resetRightBtns clears the top bar's save
                    // button, leaving only the platform buttons active.
                    if (StringUtils.isEmpty(shareListBean.share_rule) || !shareListBean.share_rule.equals("1")) {
                        // 没有获取到分享规则，或者规则不为1，不允许修改
                        et_title.setEnabled(false);
                        et_content.setEnabled(false);
                        rt_password.setEnabled(false);
                        tv_product.setClickable(false);
                        tv_time.setClickable(false);
                        tv_rule_set.setClickable(false);
                        topBar.setText("分享");
                        topBar.resetRightBtns();
                    }
                    // A saved sort_type outside 0 to 2 leaves the default sort in place; a
                    // non-numeric value would make parseInt throw.
                    if (!StringUtils.isEmpty(shareListBean.sort_type)) {
                        int typeInt = Integer.parseInt(shareListBean.sort_type);
                        if (typeInt >= 0 && typeInt <= 2) {
                            tv_sort.setText(sortTitles[typeInt]);
                            sort_type = typeInt;
                        }
                    }
                }
            });
        }

    }

    /**
     * 显示分享人员信息
     */
    public void showShareUserInfo(ShareListBean shareBean) {
        // Empty permissions from the server fall back to "2", the listed-employees mode.
        if (!StringUtils.isEmpty(shareBean.permission)) {
            permission = shareBean.permission;
        } else {
            permission = "2";
        }
        if (!StringUtils.isEmpty(shareBean.permission_view)) {
            permission_view = shareBean.permission_view;
        } else {
            permission_view = "2";
        }
        // Only users whose allow flag is "1" go into perUses, marked checked so the rule screen
        // shows them as selected.
        if (!ListUtils.isEmpty(shareBean.perUsers)) {
            for (EmployeeUsersBean bean : shareBean.perUsers) {
                if ("1".equals(bean.allow)) {
                    bean.checked = true;
                    perUses.add(bean);
                }
            }
        }

        // Each entry of perUsers goes into perViews, marked checked, whatever its allow flag.
        if (!ListUtils.isEmpty(shareBean.perUsers)) {
            for (EmployeeUsersBean bean : shareBean.perUsers) {
                bean.checked = true;
                perViews.add(bean);
            }
        }
        // initView skips the placeholders when share_id is set, so these blanks are the ones
        // setRuleText counts out.
        perUses.add(new EmployeeUsersBean());
        perViews.add(new EmployeeUsersBean());
        setRuleText();
    }

    /**
     * Builds the rule summary from both permissions; in "2" mode, list size minus one skips the
     * trailing blank, e.g. three perUses entries give "2个员工可修改,".
     */
    private void setRuleText() {
        String ruleText = "";
        if (permission.equals("1")) {
            ruleText += "全部员工可修改," + "";
        } else {
            ruleText += (perUses.size() - 1) + "个员工可修改,";
        }

        if (permission_view.equals("1")) {
            ruleText += "全部员工可分享" + "";
        } else {
            ruleText += (perViews.size() - 1) + "个员工可分享";
        }
        tv_rule_set.setText(ruleText);
    }

    /**
     * Custom-period dialog with a cap; the unit comes from whether the message contains "个月",
     * which only the capped months message has, e.g. maxDay 6 and input 8 show a toast, while
     * input 4 shows "4个月".
     */
    private void showAddDialog(final String message, final int maxDay) {
        final android.support.v7.app.AlertDialog editDialog = new android.support.v7.app.AlertDialog.Builder(PicturesShareActivity.this).create();
        View view = View.inflate(PicturesShareActivity.this, R.layout.view_edit_text1, null);
        final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("请输入有效时间");
        editDialog.setView(view);
        editDialog.setMessage(message);
        editDialog.setButton(Dialog.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Input that is empty or not a number makes parseInt throw; the catch
                            // only prints the trace, so tv_time and the keyboard stay as they are.
                            int dayNum = Integer.parseInt(dialogEditText.getText().toString());
                            if (dayNum > maxDay) {
                                if (message.contains("个月")) {
                                    toast("有效时间不能超过" + maxDay + "个月");
                                } else {
                                    toast("有效时间不能超过" + maxDay + "天");
                                }
                            } else {
                                if (message.contains("个月")) {
                                    tv_time.setText(dayNum + "个月");
                                } else {
                                    tv_time.setText(dayNum + "天");
                                }
                            }
                            // The keyboard is hidden after any number is parsed, including one
                            // over the cap.
                            SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        editDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * Uncapped custom-period dialog; it checks "月数" because the uncapped months message,
     * "设置自定义月数", has no "个月", e.g. input 5 there shows "5个月".
     */
    private void showAddDialog(final String message) {
        final android.support.v7.app.AlertDialog editDialog = new android.support.v7.app.AlertDialog.Builder(PicturesShareActivity.this).create();
        View view = View.inflate(PicturesShareActivity.this, R.layout.view_edit_text1, null);
        final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("请输入有效时间");
        editDialog.setView(view);
        editDialog.setMessage(message);
        editDialog.setButton(Dialog.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            int dayNum = Integer.parseInt(dialogEditText.getText().toString());
                            if (message.contains("月数")) {
                                tv_time.setText(dayNum + "个月");
                            } else {
                                tv_time.setText(dayNum + "天");
                            }
                            SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        editDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * Lists every installed package and checks for an exact name match; a null list from the
     * package manager gives false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Creates and registers the WeChat API only on the first call, so later calls reuse the same
     * instance.
     */
    public void registerWx() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mInstance, APP_ID, true);
            api.registerApp(APP_ID);
        }
    }

    /**
     * 以网页形式分享到微信好友或朋友圈，bitmap 不为空时作为缩略图
     */
    public void wxShare(int type, String url, String tittle, String content, Bitmap bitmap) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = tittle;
        msg.description = content;
        if (bitmap != null) {
            // The thumbnail is scaled to 120 by 120 with filtering; without a bitmap the message
            // goes without a thumbnail.
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));//缩略图压缩
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Any scene other than the timeline is sent as a chat message.
        if (type == SendMessageToWX.Req.WXSceneTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        /**
         * 调用api接口，发送数据到微信
         */
        req.transaction = "image";
        api.sendReq(req);
    }

    /**
     * Called for both WeChat scenes; it loads the image synchronously on a new thread and calls
     * wxShare from that same thread, so a null bitmap from the loader means the message has no
     * thumbnail.
     */
    public void getBitmap(final int scene, final String url, final String title, final String desc, final String imageUrl) {
        // 在子线程中同步加载缩略图后分享
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap b = ImageLoader.getInstance().loadImageSync(imageUrl, ImageOptionsUtils.product);
                wxShare(scene, url, title, desc, b);
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed screens change nothing, so extras are read only from results that
        // carry RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A cap of zero or less falls back to 150; e.g. a launch intent carrying 0 still allows
        // 150 products.
        int max_share_number_ = max_share_number>0?max_share_number:150;// 默认可以分享150个
        switch (requestCode) {
            // The rule screen's permissions and lists replace the current ones wholesale before
            // the summary is redrawn.
            case REQUEST_SHARE_RULE:
                permission = data.getStringExtra("permission");
                permission_view = data.getStringExtra("permission_view");
                perUses = data.getParcelableArrayListExtra("perUses");
                perViews = data.getParcelableArrayListExtra("perViews");
                setRuleText();
                break;
            case 259:
                productNames = data.getStringExtra("productNames");
                productIds = data.getStringExtra("productIds");
                // Names and product details are stored before the cap check, so an over-limit
                // selection is still handed back to the chooser on its next launch.
                valueProductDetails = data.getParcelableArrayListExtra("valueProductDetails");
                if (!StringUtils.isEmpty(productIds)) {
                    // An empty productIds result keeps the previous size, so the cap check below
                    // uses the earlier count; e.g. "3,8,12" gives 3, well under the default cap of
                    // 150.
                    size = productIds.split(",").length;
                }
                // Over the limit, the counter and the chosen ids are cleared and the product label
                // and count text are not updated.
                if(size>max_share_number_){
                    toast("最多只能选择"+max_share_number_+"个产品，请重新选择！");
                    size=0;
                    productIds = null;
                } else {
                    tv_product.setText(productNames);
                    tv_text.setText("产品型号（" + size + "个）：");
                }
                break;
        }
    }

}
