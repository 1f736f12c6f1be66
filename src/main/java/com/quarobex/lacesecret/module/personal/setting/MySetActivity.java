/*
 * Shows the signed-in user's settings screen and writes changed settings back to the server.
 * initData calls getUserInfo. Its first successful response goes to showData, which fills the
 * profile rows, hides rows by role and attaches the row listeners once, then calls initBackSet to
 * fill the admin setting labels. Each admin dialog (login mode, thumbnail sizes, bill total) posts
 * its value and, on success, calls getUserInfo again; since valueMyInfo is then non-null, only
 * initBackSet reruns. The stop-using and share-type toggles instead patch valueMyInfo and their
 * label in place. Logout clears the session stores and returns to the login screen.
 */
package com.quarobex.lacesecret.module.personal.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.JsonSplash;
import com.quarobex.lacesecret.module.bean.ThirdLogin_Info;
import com.quarobex.lacesecret.module.bean.ValueMyInfo;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.chat.core.SmackManager;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.personal.warehouse_syn.WarehouseSynListActivity;
import com.quarobex.lacesecret.module.phone.ChangePhoneActivity;
import com.quarobex.lacesecret.module.start.StartActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.gson.Gson;
import com.quavivio.library.app.AppManager;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

/**
 * Label views register this activity as their click listener in initView, and onClick dispatches
 * on the view id. Other rows get their own anonymous listeners in showData.
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "zhangsan";
    public static final String SETTING_DATA_FLAG = "mysetting";
    private CheckBox checkbox_set_telephone;
    private CheckBox checkbox_set_fold;
    private TextView tv_set_currentVersion;
    private TextView tv_set_currentUser;
    private TextView tv_set_loginTime;
    private TextView tv_set_loginIP;
    private TextView tv_cache_show;
    private TextView tv_cache_picture_history_clean;
    private TextView tv_login_mode_label;
    private TextView tv_product_thumbnails_label;
    private TextView tv_warehouse_syn_label;
    /**
     * Null until the first successful user-info response. getUserInfo uses that null check to
     * choose the full showData pass over the label-only initBackSet refresh. The two toggle
     * dialogs also edit fields on it in place after the server accepts a change.
     */
    private ValueMyInfo valueMyInfo;
    private Button tv_logout;
    private LinearLayout ll_update;
    private TextView tv_close_label;
    private LinearLayout ll_close;
    private LinearLayout ll_login_mode;
    private LinearLayout ll_product_thumbnails;
    private LinearLayout ll_warehouse_syn;
    private TextView hx_close;
    private TextView hx_login_mode;
    private TextView hx_product_thumbnails;
    private TextView hx_warehouse_syn;
    private boolean isUp = false;
    private TextView tv_product_image_share_label;
    private LinearLayout ll_product_image_share;
    private TextView hx_product_image_share;
    private TopBar topBar;
    private LinearLayout layout_3;
    private TextView tv_sale_bill_total;
    private LinearLayout ll_sale_bill_total;
    private TextView hx_sale_bill_total;
    private TextView tv_up;
    private TextView tv_update;
    private String downUrl;
    private ImageView tv_change_phone;
    private TextView tv_phonenum;
    /**
     * Filled from the server in showData and replaced by the number that request code 5 returns.
     * onClick passes it to the change-phone screen.
     */
    private String phoneNum;
    /**
     * Both flags start false and change only in goBind and unBind. showData reads them once to
     * decide whether the buttons read "解除绑定".
     */
    private boolean bindWX;
    private boolean bindQQ;
    private TextView tv_wx;
    private TextView tv_qq;
    private TextView weicharName;
    private TextView QQName;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__my_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        topBar = (TopBar) findViewById(R.id.topBar);
        // The top bar's right-hand text opens the preference screen. The settings on that screen
        // are not loaded from valueMyInfo here.
        topBar.setRightText("偏好", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mInstance, MyPreferenceActitvity.class);
                startActivity(intent);
            }
        });
        checkbox_set_telephone = (CheckBox) findViewById(R.id.checkbox_set_telephone);
        checkbox_set_fold = (CheckBox) findViewById(R.id.checkbox_set_fold);
        tv_set_currentVersion = (TextView) findViewById(R.id.tv_set_currentVersion);
        tv_set_currentUser = (TextView) findViewById(R.id.tv_set_currentUser);
        tv_set_loginTime = (TextView) findViewById(R.id.tv_set_loginTime);
        tv_set_loginIP = (TextView) findViewById(R.id.tv_set_loginIP);
        tv_cache_show = (TextView) findViewById(R.id.tv_cache_show);
        tv_cache_picture_history_clean = (TextView) findViewById(R.id.tv_cache_picture_history_clean);
        tv_logout = (Button) findViewById(R.id.tv_logout);
        tv_change_phone = (ImageView) findViewById(R.id.tv_change_phone);
        tv_phonenum = (TextView) findViewById(R.id.tv_phonenum);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        weicharName = (TextView) findViewById(R.id.weicharName);
        QQName = (TextView) findViewById(R.id.QQName);
        ll_update = (LinearLayout) findViewById(R.id.ll_update);
        tv_close_label = (TextView) findViewById(R.id.tv_close_label);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        ll_login_mode = (LinearLayout) findViewById(R.id.ll_login_mode);
        ll_warehouse_syn = (LinearLayout) findViewById(R.id.ll_warehouse_syn);
        ll_product_thumbnails = (LinearLayout) findViewById(R.id.ll_product_thumbnails);
        ll_sale_bill_total = (LinearLayout) findViewById(R.id.ll_sale_bill_total);
        hx_close = (TextView) findViewById(R.id.hx_close);
        hx_login_mode = (TextView) findViewById(R.id.hx_login_mode);
        hx_warehouse_syn = (TextView) findViewById(R.id.hx_warehouse_syn);
        hx_product_thumbnails = (TextView) findViewById(R.id.hx_product_thumbnails);
        hx_sale_bill_total = (TextView) findViewById(R.id.hx_sale_bill_total);
        tv_up = (TextView) findViewById(R.id.tv_up);
        tv_update = (TextView) findViewById(R.id.tv_update);

        // Each of these label views routes taps to onClick below. A view that never gets this
        // listener can't reach its case there.
        tv_wx.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_cache_picture_history_clean.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        tv_login_mode_label = (TextView) findViewById(R.id.tv_login_mode_label);
        tv_login_mode_label.setOnClickListener(this);
        tv_warehouse_syn_label = (TextView) findViewById(R.id.tv_warehouse_syn_label);
        tv_warehouse_syn_label.setOnClickListener(this);
        tv_product_thumbnails_label = (TextView) findViewById(R.id.tv_product_thumbnails_label);
        tv_product_thumbnails_label.setOnClickListener(this);
        tv_product_thumbnails_label = (TextView) findViewById(R.id.tv_product_thumbnails_label);
        tv_product_thumbnails_label.setOnClickListener(this);
        tv_sale_bill_total = (TextView) findViewById(R.id.tv_sale_bill_total);
        tv_sale_bill_total.setOnClickListener(this);
        hx_product_image_share = (TextView) findViewById(R.id.hx_product_image_share);
        ll_product_image_share = (LinearLayout) findViewById(R.id.ll_product_image_share);
        tv_product_image_share_label = (TextView) findViewById(R.id.tv_product_image_share_label);
        tv_product_image_share_label.setOnClickListener(this);

    }

    /**
     * Refills the admin setting labels from valueMyInfo. It runs at the end of showData and alone
     * on every later refetch, so it must stay free of visibility changes and listener setup.
     * stop_using "1" gives the stopped label; any other value, null included, gives the normal-use
     * label.
     */
    private void initBackSet() {
        if (valueMyInfo == null) return;
        //停止使用  login_mode  login_mode_time  product_thumbnails_list  product_thumbnails_perview
        if("1".equals(valueMyInfo.getStop_using())){
            tv_close_label.setText("停止使用");
        }else{
            tv_close_label.setText("正常使用");
        }
        // login_mode 1 and 2 index items1 directly; 3 shows the stored hour count instead. For
        // example, login_mode "3" with login_mode_time "12" shows "12小时有效". Values outside 1..3
        // leave the label text as it was.
        int i = Integer.valueOf(valueMyInfo.getLogin_mode());
        String[] items1 = new String[]{"永久有效", "当前有效", "自定义"};
        if (i > 0 && i <= 3) {
            if (i == 3) {
                tv_login_mode_label.setText(valueMyInfo.getLogin_mode_time() + "小时有效");
            } else {
                tv_login_mode_label.setText(items1[i - 1]);
            }
        }
        // Both sizes share one label, list size first. For example, 150 and 800 show as "150,800".
        tv_product_thumbnails_label.setText(valueMyInfo.getProduct_thumbnails_list() + ","
                + valueMyInfo.getProduct_thumbnails_perview());

        // Only "1" selects the image-state label; "0", null or any other value shows the
        // original-image label.
        if("1".equals(valueMyInfo.getProduct_image_share_type())){
            tv_product_image_share_label.setText("图片状态");
        }else{
            tv_product_image_share_label.setText("原图");
        }
        // sale_total_type indexes items2 from 0. For example, "2" shows "向上舍入". A value outside
        // 0..3 leaves the label unchanged.
        int silte = Integer.valueOf(valueMyInfo.getSale_total_type());
        String[] items2 = new String[]{"原数据", "四舍五入", "向上舍入", "向下舍入"};
        if (silte >= 0 && silte < items2.length) {
            tv_sale_bill_total.setText(items2[silte]);
        }
    }

    /**
     * Fetches the current user's info. The first success runs showData for the full bind. Later
     * successes, after a setting was saved, replace valueMyInfo and only rerun initBackSet, so
     * role visibility and row listeners are never attached twice. A failed response toasts the
     * server message and keeps the previous valueMyInfo.
     */
    private void getUserInfo() {
        OKHttpUtils.my_User(new MyResultCallback<BaseJson<ValueMyInfo, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<ValueMyInfo, ExtraIndex> response) {
                if (response.isSuccess()) {
                    if (valueMyInfo == null) {
                        valueMyInfo = response.getValue();
                        showData();
                    } else {
                        valueMyInfo = response.getValue();
                        initBackSet();
                    }
                } else {
                    toast(response.getMessage());
                }
            }
        });
    }

    private void showData() {
        if (valueMyInfo == null) return;
        String role_id = valueMyInfo.getRole_id();
        // Only role "1" sees the admin rows: stop using, login mode, thumbnails, bill total and
        // image share. For other roles each row is hidden together with its matching hx_ divider
        // view.
        if (!"1".equals(role_id)) {
            ll_close.setVisibility(View.GONE);
            ll_login_mode.setVisibility(View.GONE);
            ll_product_thumbnails.setVisibility(View.GONE);
            ll_sale_bill_total.setVisibility(View.GONE);
            ll_product_image_share.setVisibility(View.GONE);
            hx_close.setVisibility(View.GONE);
            hx_login_mode.setVisibility(View.GONE);
            hx_product_thumbnails.setVisibility(View.GONE);
            hx_sale_bill_total.setVisibility(View.GONE);
            hx_product_image_share.setVisibility(View.GONE);
        }
        // The warehouse-sync row and its divider stay visible for roles "1" and "2" only.
        if (!"1".equals(role_id) && !"2".equals(role_id)) {
            ll_warehouse_syn.setVisibility(View.GONE);
            hx_warehouse_syn.setVisibility(View.GONE);
        }
        // After the role checks, the bill-total row and its divider are hidden for every role. Its
        // label is still filled by initBackSet.
        ll_sale_bill_total.setVisibility(View.GONE);
        hx_sale_bill_total.setVisibility(View.GONE);

        // If the package lookup throws, the trace is printed and the version row gets null text.
        String localVersion = null;
        try {
            localVersion = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        phoneNum = valueMyInfo.getUser_phonenum();

        tv_set_currentVersion.setText(localVersion);
        tv_set_currentUser.setText(valueMyInfo.getUser_realname());
        tv_phonenum.setText(valueMyInfo.getUser_phonenum());
        tv_set_loginTime.setText(valueMyInfo.getUser_lastlogintime());
        tv_set_loginIP.setText(valueMyInfo.getUser_lastip());
        // Only switches the labels to "unbind" when a flag is set. The labels are never switched
        // back here.
        if (bindQQ) tv_qq.setText("解除绑定");
        if (bindWX) tv_wx.setText("解除绑定");
        //如果没有绑定userInfo则隐藏昵称
        if (valueMyInfo.getBindStatus() != null && valueMyInfo.getBindStatus().getWx_userInfo() != null) {
            weicharName.setVisibility(View.VISIBLE);
            weicharName.setText(valueMyInfo.getBindStatus().getWx_userInfo().getNickname());
        } else {
            weicharName.setVisibility(View.GONE);
        }

        if (valueMyInfo.getBindStatus() != null && valueMyInfo.getBindStatus().getQq_userInfo() != null) {
            QQName.setVisibility(View.VISIBLE);
            QQName.setText(valueMyInfo.getBindStatus().getQq_userInfo().getNickname());
        } else {
            QQName.setVisibility(View.GONE);
        }

        // The headset checkbox mirrors the stored flag. The listener is attached after setChecked,
        // so setting the initial state does not write the flag back.
        if (SPUtil.getInstance().getIsOpenHeadSet()) {
            checkbox_set_telephone.setChecked(true);
        } else {
            checkbox_set_telephone.setChecked(false);
        }

        checkbox_set_telephone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtil.getInstance().putIsOpenHeadSet(true);
                } else {
                    SPUtil.getInstance().putIsOpenHeadSet(false);
                }
            }
        });
        ll_update.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                checkUpdate();
            }
        });
        // Toggles stop_using: "1" becomes "0", and any other value becomes "1". The confirm dialog
        // shows the target state. valueMyInfo and the label change only when the server returns
        // code 1; cancel changes nothing.
        ll_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String stop_using;
                if ("1".equals(valueMyInfo.getStop_using())) {
                    stop_using = "0";
                } else {
                    stop_using = "1";
                }
                String text = "1".equals(stop_using) ? "将切换为停止使用状态" : "将切换为正常使用状态";

                // A final copy is needed so the nested dialog and callback classes can capture the
                // chosen value.
                final String finalStop_using = stop_using;
                new AlertDialog.Builder(mInstance)
                        .setTitle("提示")
                        .setMessage(text)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                OKHttpUtils.stop_using(finalStop_using, new MyResultCallback<BaseJson<JsonSplash, ?>>() {
                                    @Override
                                    public void onResponse(BaseJson<JsonSplash, ?> response) {
                                        if (response.getCode() == 1) {
                                            valueMyInfo.setStop_using(finalStop_using);
                                            if (valueMyInfo.getStop_using().equals("1")) {
                                                tv_close_label.setText("停止使用");
                                            } else {
                                                tv_close_label.setText("正常使用");
                                            }
                                        } else {
                                            toast(response.getMessage());
                                        }
                                    }
                                });
                            }
                        }).setNegativeButton("取消", null).create().show();

            }
        });
        // Fills the admin setting labels on this first load. Later loads reach initBackSet
        // directly from getUserInfo.
        initBackSet();
    }

    @Override
    protected void initData() {
        super.initData();
        // This is the only call that starts the first user-info fetch. showData and every listener
        // it attaches depend on the fetch succeeding.
        getUserInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 200 handles a permission result. An empty result array returns early. If
        // the first permission was granted, the update check runs again.
        if (requestCode == 200) {
            if (grantResults.length < 1) return;
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                checkUpdate();
            }
        }
    }

    /**
     * Asks the server for version info. On success it shows the server's message in a dialog whose
     * OK button only dismisses it. A failed response shows nothing beyond what the superclass
     * callback does.
     */
    private void checkUpdate() {
        OKHttpUtils.home_version(new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    new AlertDialog.Builder(mInstance)
                            .setTitle("提示")
                            .setMessage(response.getMessage())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
                }
            }
        });
    }

    /**
     * Builds "versionName_versionCode" from the application's own package info. For example, name
     * 2.1.0 with code 35 gives "2.1.0_35". Any lookup exception propagates to the caller, and
     * showData catches it.
     */
    public static String getVersionName() throws Exception {
        // 获取packagemanager的实例
        String versionNmae = BaseApp.getInstance().getPackageManager().getPackageInfo(
                BaseApp.getInstance().getPackageName(), 0).versionName + "_"
                + BaseApp.getInstance().getPackageManager().getPackageInfo(
                BaseApp.getInstance().getPackageName(), 0).versionCode;
        return versionNmae + "";
    }


    // 解绑
    public void unBind(final boolean isWx) {
        // The progress dialog opened here is closed in onAfter, which runs whether the unbind
        // succeeds or fails.
        showProgressDialog(getResources().getString(com.chad.library.R.string.loading));
        // isWx picks WeChat or QQ. Only code 1 clears that platform's flag, resets its button text
        // to the bind string and hides its nickname. Any other code toasts the server message and
        // leaves the state as it was.
        OKHttpUtils.unbind_user(null, isWx, new MyResultCallback<BaseJson>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
            }

            @Override
            public void onResponse(BaseJson response) {
                if (response.getCode() == 1) {
                    if (isWx) {
                        bindWX = false;
                        tv_wx.setText(R.string.gobind);
                        weicharName.setVisibility(View.GONE);
                    } else {
                        bindQQ = false;
                        tv_qq.setText(R.string.gobind);
                        QQName.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 return a serialized ThirdLogin_Info under "data" and bind WeChat (1) or QQ
        // (2); both need RESULT_OK and a non-null intent. Code 5 comes from the change-phone
        // screen and checks only that data is non-null, not the result code.
        switch (requestCode) {
            case 1:
                if (resultCode== Activity.RESULT_OK&&data!=null){
                    ThirdLogin_Info thirdLogin_info= (ThirdLogin_Info) data.getSerializableExtra("data");
                    goBind(true,thirdLogin_info);
                }
                break;
            case 2:
                if (resultCode== Activity.RESULT_OK&&data!=null){
                    ThirdLogin_Info thirdLogin_info= (ThirdLogin_Info) data.getSerializableExtra("data");
                    goBind(false,thirdLogin_info);
                }
                break;
            case 5:
                if (data!=null){
                    String phoneNuber=data.getStringExtra("data");
                    phoneNum=phoneNuber;
                    tv_phonenum.setText(phoneNuber);
                }
                break;
        }
    }



    // 绑定
    private void goBind(final boolean isWx, ThirdLogin_Info info_weixin) {
        // The third-party login info is sent to bind_User as a Gson JSON string. As with unBind,
        // the progress dialog is closed in onAfter on every outcome.
        Gson gson = new Gson();
        showProgressDialog(getResources().getString(com.chad.library.R.string.loading));
        OKHttpUtils.bind_User(isWx, gson.toJson(info_weixin), null, null, new MyResultCallback<BaseJson>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
            }

            @Override
            public void onResponse(BaseJson response) {
                // On code 1 the platform flag, the button text and the nickname visibility change.
                // The nickname text keeps whatever showData last set.
                if (response.getCode() == 1) {
                    if (isWx) {
                        bindWX = true;
                        tv_wx.setText("解除绑定");
                        weicharName.setVisibility(View.VISIBLE);
                    } else {
                        bindQQ = true;
                        tv_qq.setText("解除绑定");
                        QQName.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgressDialog();
            }
        });
    }


    //======================================================登陆模式===========================

    private void showAddDialog(final String message) {
        // Positions 0..2 map to login_mode "1".."3", the same order initBackSet uses to show the
        // label.
        final String[] items1 = new String[]{"永久有效", "当前有效", "自定义"};
        AlertView actionSheet = new AlertView(null, null, "取消", null, items1,
                mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, final int position) {
                if (position < 0 || position > 2) return;
                // The custom option asks for an hour count before saving. The other two options
                // save at once with no time value.
                if (position == 2) {
                    final AlertDialog editDialog = new AlertDialog.Builder(MySetActivity.this).create();
                    View view = View.inflate(MySetActivity.this, R.layout.view_edit_text1, null);
                    final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
                    dialogEditText.setHint("请输入有效时间(小时)");
                    editDialog.setView(view);
                    editDialog.setMessage(message);
                    editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            // Input that is not an int, including empty text, throws inside
                            // parseInt and is caught, so nothing is sent. For example, "12" sends
                            // setLogin_Mode("3", "12").
                            try {
                                int hours = Integer.parseInt(dialogEditText.getText().toString());
                                setLogin_Mode("" + (position + 1), "" + hours);
                                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            editDialog.dismiss();
                        }
                    });
                    editDialog.show();
                } else {
                    // For example, position 0 sends login_mode "1" with a null time.
                    setLogin_Mode("" + (position + 1), null);
                }
            }
        });
        actionSheet.setCancelable(true);
        actionSheet.show();
    }

    /**
     * On success this toasts and calls getUserInfo. Because valueMyInfo is already set, that call
     * only reruns initBackSet to refresh the label. On failure it toasts the server message.
     */
    private void setLogin_Mode(String login_mode, String login_mode_time) {
        OKHttpUtils.set_login_mode(login_mode, login_mode_time, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    toast("设置成功");
                    getUserInfo();
                } else {
                    toast(response.getMessage());
                }
            }
        });
    }

    //=======================================================产品缩略大图尺寸=========================

    private void showProductThumbnailsDialog() {
        // Prefills both fields with the current list and preview sizes. The cursor goes to the end
        // of any non-empty value, and both fields take number input only.
        if (valueMyInfo == null) return;
        final AlertDialog editDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_product_thumbnails_edit, null);

        final EditText dialogEditText = (EditText) view.findViewById(R.id.etValue);
        dialogEditText.setText(valueMyInfo.getProduct_thumbnails_list());
        dialogEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (!StringUtils.isEmpty(dialogEditText.getText().toString())) {
            dialogEditText.setSelection(dialogEditText.getText().toString().length());
        }
        final EditText dialogEditText1 = (EditText) view.findViewById(R.id.etValue1);
        dialogEditText1.setText(valueMyInfo.getProduct_thumbnails_perview());
        dialogEditText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (!StringUtils.isEmpty(dialogEditText1.getText().toString())) {
            dialogEditText1.setSelection(dialogEditText1.getText().toString().length());
        }
        editDialog.setView(view);
        editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                String listValue = dialogEditText.getText().toString();
                // Both bounds are inclusive: 50..300 for the list size and 500..1000 for the
                // preview size. For example "300" passes and "301" is rejected. The empty check
                // runs first; text that is no int (too long, say) reads as 0 and is rejected. The
                // first failing field stops the save, and the second field is not checked.
                if (StringUtil.isEmpty(listValue) || (StringUtils.toInt(listValue) > 300)
                        || (StringUtils.toInt(listValue) < 50)) {
                    toast("产品缩略小图只能取50-300之间的整数");
                    return;
                }

                String perviewValue = dialogEditText1.getText().toString();
                if (StringUtil.isEmpty(perviewValue) || (StringUtils.toInt(perviewValue) > 1000)
                        || (StringUtils.toInt(perviewValue) < 500)) {
                    toast("产品缩略大图只能取500-1000之间的整数");
                    return;
                }
                // Reached only when both fields pass their range checks.
                setProductThumbnails(listValue, perviewValue);
            }
        });
        editDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                editDialog.dismiss();
            }
        });
        // Hides the soft keyboard whenever the dialog closes, whether by the cancel button or
        // after the positive button.
        editDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SoftInputUtils.hideSoftInput(mInstance);
            }
        });
        // Back and outside taps do not close the dialog; only its buttons do.
        editDialog.setCancelable(false);
        editDialog.show();
    }

    /**
     * Works like setLogin_Mode. On success it refetches user info so initBackSet shows the new
     * "list,preview" pair.
     */
    private void setProductThumbnails(String listValue, String perviewValue) {
        OKHttpUtils.setProductThumbnails(listValue, perviewValue, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    toast("设置成功");
                    getUserInfo();
                } else {
                    toast(response.getMessage());
                }
            }
        });
    }

    //=======================================================图片状态=========================

    private void showShareSetDialog() {
        //图片查看方式 切换0关闭；1显示 product_image_share_type
        if (valueMyInfo == null) return;
        // Flips product_image_share_type: "1" becomes "0", and anything else becomes "1". The
        // confirm text names the target state.
        String product_image_share_type;
        if ("1".equals(valueMyInfo.getProduct_image_share_type())) {
            product_image_share_type = "0";
        } else {
            product_image_share_type = "1";
        }

        String text = "1".equals(product_image_share_type) ? "将切换为图片状态" : "将切换为原图";

        // Despite its name, this holds the new share type chosen above.
        final String finalStop_using = product_image_share_type;
        new AlertDialog.Builder(mInstance)
                .setTitle("提示")
                .setMessage(text)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        OKHttpUtils.setProductImageShare(finalStop_using, new MyResultCallback<BaseJson<JsonSplash, ?>>() {
                            @Override
                            public void onResponse(BaseJson<JsonSplash, ?> response) {
                                // Only code 1 updates the local model and the label. Any other
                                // code toasts the server message and keeps the old value.
                                if (response.getCode() == 1) {
                                    valueMyInfo.setProduct_image_share_type(finalStop_using);
                                    if (valueMyInfo.getProduct_image_share_type().equals("1")) {
                                        tv_product_image_share_label.setText("图片状态");
                                    } else {
                                        tv_product_image_share_label.setText("原图");
                                    }
                                } else {
                                    toast(response.getMessage());
                                }
                            }
                        });
                    }
                }).setNegativeButton("取消", null).create().show();

    }


    //=======================================================订单合计=========================
    private void showBillTotalTypeDialog() {
        //0原数据，1四舍五入 2向上舍入 3向下舍入
        String[] items = {"原数据", "四舍五入", "向上舍入", "向下舍入"};
        // Positions 0..3 are stored directly as the bill-total type, matching items2 in
        // initBackSet.
        AlertView actionSheet = new AlertView(null, null, "取消", null, items, mInstance, AlertView.Style.ActionSheet,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, final int position) {
                        if (position < 0 || position > 3) return;
                        // For example, choosing "向上舍入" at position 2 sends "2".
                        setBillTotalType(String.valueOf(position));
                    }
                });
        actionSheet.setCancelable(true);
        actionSheet.show();
    }

    /**
     * On success this toasts and refetches user info, so initBackSet relabels the bill-total row.
     * On failure it toasts the server message.
     */
    private void setBillTotalType(String type) {
        OKHttpUtils.setBillTotalType(type, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    toast("设置成功");
                    getUserInfo();
                } else {
                    toast(response.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Code 5 ties this launch to the phone-number update in onActivityResult.
            case R.id.tv_change_phone:
                Intent intent = new Intent(mInstance, ChangePhoneActivity.class);
                intent.putExtra("data", phoneNum);
                startActivityForResult(intent, 5);
                break;

            // These two cases only show a toast. Binding itself runs through goBind when request
            // codes 1 or 2 return.
            case R.id.tv_wx:
                showToast("绑定微信");
                break;
            case R.id.tv_qq:
                showToast("绑定QQ");
                break;
            case R.id.tv_cache_picture_history_clean:
                ToastUtil.showToastTest(getResources().getString(R.string.mysetting_clean_over));
                break;
            case R.id.tv_login_mode_label:
                showAddDialog("设置登陆模式");
                break;
            case R.id.tv_product_thumbnails_label:
                showProductThumbnailsDialog();
                break;
            case R.id.tv_warehouse_syn_label:
                startActivity(new Intent(mInstance, WarehouseSynListActivity.class));
                break;
            // Logout ends the server session, the chat data and the chat connection, clears the
            // stored cookie and user, and sets the login flag to false. The login screen is
            // started before the tracked activities and this one are finished.
            case R.id.tv_logout:
                OKHttpUtils.logout();
                ChatDaoManager.logout();
                // 断开链接
                SmackManager.getInstance().logout();
                SPUtil.getInstance().removeCookie();
                SPUtil.getInstance().removeUser();
                SPUtil.getInstance().putLogin(false);
                startActivity(new Intent(mInstance, LoginActivity.class));
                AppManager.getAppManager().finishAllActivity();
                finish();
                break;
            case R.id.tv_product_image_share_label:
                showShareSetDialog();
                break;
            // Sets the first-install flag and opens the start screen with data 2.
            case R.id.layout_3:
                SPUtil.getInstance().putIsFirstInstall(true);
                Intent intent1 = new Intent(mInstance, StartActivity.class);
                intent1.putExtra("data", 2);
                startActivity(intent1);
                break;
            case R.id.tv_sale_bill_total:
                showBillTotalTypeDialog();
                break;
        }
    }
}
