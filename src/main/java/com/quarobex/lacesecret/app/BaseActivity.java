/*
 * Base for the app's screens. onCreate fixes portrait orientation and registers the activity with
 * AppManager. It then calls initVariable, getLayoutResId, initView and initData in that order
 * around setContentView and ButterKnife binding. The static isActive flag is shared by every
 * subclass: onResume sets it, and onStop clears it only when the package no longer has a
 * foreground process. Helpers cover a reusable progress dialog, alerts, toasts, a double-click
 * guard, a runtime permission flow that reports through PermissionManager, and requestServer,
 * which stores splash data and may show an upgrade dialog.
 */
package com.quarobex.lacesecret.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonSplash;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavivio.library.app.AppManager;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.List;

/**
 * BaseActivity
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Points to this activity once onCreate runs; the dialogs below are built on it, so they must
     * not be used before onCreate.
     */
    public Activity mInstance;
    /**
     * Static, so one value is shared across all activities; stopping one screen while another of
     * the app is in front leaves it true.
     */
    public static boolean isActive = false;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Memory class and large memory class are logged only for diagnostics.
        ActivityManager mAm = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        Log.e("currentActivity::::::: ", "launch(" + this.getClass().getSimpleName() + ".java:" + 1 + ")" + mAm.getMemoryClass() + "====" + mAm.getLargeMemoryClass());

        //让软件无论何时都禁止横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        AppManager.getAppManager().addActivity(this);

        mInstance = this;

        // initVariable runs before the layout is set, so subclasses should only prepare fields
        // there; views are available from initView on, after ButterKnife has bound them.
        this.initVariable();
        setContentView(getLayoutResId());

        ButterKnife.bind(this);

        this.initView(savedInstanceState);

        this.initData();
        //解决android7.0不允许在应用中传递文件uri
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Moving between the app's own screens keeps the flag because the app is still in the
        // foreground; only leaving the app clears it.
        boolean appOnForeground = isAppOnForeground(this);
        if (!appOnForeground) {
            isActive = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets AppManager drop this activity from its list.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume as well as in onCreate.
        AppManager.getAppManager().addActivity(this);
        if (!isActive) {
            isActive = true;
        }
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause keeps the dialog from staying attached to a screen the user has left.
        closeProgressDialog();
    }

    protected void initVariable() {
    }

    protected void initView(Bundle savedInstanceState) {

    }

    protected void initData() {

    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected abstract int getLayoutResId();

    /**
     * toast
     *
     * @param sDesc
     */
    protected void showToast(String sDesc) {
        ToastUtil.showToastTest(sDesc);
    }

    /**
     * ShowProgressDialog
     *
     * @param msg
     */
    protected void showProgressDialog(String msg) {
        // One dialog is created lazily and reused; calling again while it is showing only swaps
        // the message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mInstance);
        }
        mProgressDialog.setMessage(msg);
        if (mProgressDialog.isShowing() == false) {
            mProgressDialog.show();
        }

    }

    /**
     * CloseProgressDialog
     */
    protected void closeProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * clearDialog
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissed and dropped here so the next showProgressDialog builds a fresh dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 权限申请结果回调: granted is true when every permission asked for was granted.
     */
    public interface PermissionManager {
        /**
         * requestCode is the one given to hasPermissions, so one manager can tell several requests
         * apart.
         */
        void onResult(boolean granted, int requestCode);
    }

    /**
     * Only one listener is held; setting another replaces it, and with none set, results are
     * ignored.
     */
    private PermissionManager permissionManager;

    public void setPermissionManager(PermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }

    /**
     * True when every permission is already granted. Otherwise asks for them, after showing the
     * purpose when there is one, returns false, and the answer reaches the PermissionManager.
     */
    public boolean hasPermissions(String purpose, final int requestCode, final String... permissions) {
        // &= keeps checking every permission. With an empty list the result stays true and no
        // request is made. E.g. camera granted and storage not: true & false gives false, and both
        // are asked for again.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= mayRequestPermission(permission);
        }
        if (granted) {
            return true;
        }
        if (StringUtils.isEmpty(purpose)) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            // The request is only sent from the OK button; if the dialog is dismissed another way,
            // no request is made and PermissionManager is not called.
            new AlertDialog.Builder(this).setMessage(purpose)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BaseActivity.this, permissions, requestCode);
                        }
                    }).show();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManager != null) {
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as not granted; otherwise a single denial makes the whole result false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            permissionManager.onResult(granted, requestCode);
        }
    }

    // 解决6.0以上动态权限申请的问题
    @TargetApi(Build.VERSION_CODES.M)
    public boolean mayRequestPermission(String permission) {
        // Below Android 6.0 permissions are granted at install time, so no runtime check is
        // needed.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断应用是否在前台运行
     *
     * @param context
     * @return
     */
    public boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        @SuppressWarnings("deprecation")
        List<RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        // A null list from the system is treated as background.
        if (procInfos == null) {
            return false;
        }
        for (RunningAppProcessInfo appProcess : procInfos) {
            // The app counts as foreground only when a process named like the package has
            // foreground importance.
            if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing here.
     */
    public void startFragment(Fragment fragment) {
    }

    //土司
    public void toast(CharSequence message) {
        ToastUtil.showToastTest(message.toString());
    }

    public void toast(int message) {
        ToastUtil.showToastTest(message);
    }

    /**
     * With finish true, pressing the button also closes this activity.
     */
    public void alert(String message, final boolean finish) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finish) {
                            finish();
                        }
                    }
                }).create().show();
    }

    protected void alert(String message) {
        // Resolves to the listener overload with no listener, so the button only dismisses this
        // cancelable dialog.
        alert(message, null);
    }

    protected void alert(String message, DialogInterface.OnClickListener listener) {
        alert(message, true, listener);
    }

    protected void alert(String message, boolean cancelable, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(mInstance)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", listener)
                .create()
                .show();
    }

    //判断是否重复点击
    protected boolean isDoubleClick(View v) {
        // The last tap time is kept on the view under its own id as key, so each view has its own
        // timer; setTag with a key requires that id to be a resource id. The first tap finds no
        // tag, uses 0 and returns false. Taps at 1000 and 1500 ms give 500 < 600, so the second
        // counts as a double click. Each call stores the new time, so a run of quick taps keeps
        // returning true.
        Object tagObject = v.getTag(v.getId());
        long tag = tagObject != null ? ((Long) tagObject).longValue() : 0L;
        long now = System.currentTimeMillis();
        v.setTag(v.getId(), now);
        return now - tag < 600;
    }

    public void requestServer(String url) {
        // The stored hash is sent with the request; an empty string is used when none is saved
        // yet.
        String hash = SPUtil.getInstance().getHash();
        if (StringUtils.isEmpty(hash)) {
            hash = "";
        }
        OKHttpUtils.boot(hash, url, new MyResultCallback<BaseJson<JsonSplash, ?>>() {
            @Override
            public void onResponse(BaseJson<JsonSplash, ?> response) {
                // Only code 1 is handled; any other response changes nothing.
                if (response.getCode() == 1) {
                    SPUtil.getInstance().putSplashImage(response.getValue().getSplash().getDownloadUrl());
                    SPUtil.getInstance().putHash(response.getValue().getSplash().getHash());
                    SPUtil.getInstance().putCountDown(response.getValue().getSplash().getCountdown());
                    // HTML escaping is off so characters such as = and & in the link data stay as
                    // written in the stored JSON instead of becoming unicode escapes.
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    if (response.getValue().getSplash().getLink() != null) {
                        String json = gson.toJson(response.getValue().getSplash().getLink());
                        SPUtil.getInstance().putLink(json);
                    }

                    if (response.getValue().getUpgrade() != null) {
                        //版本升级
                        if (QuavivioUtils.dialog != null && QuavivioUtils.dialog.isShowing()) {
                            return;
                        }
                        QuavivioUtils.dialog = new AlertDialog.Builder(mInstance).create();
                        View view = View.inflate(mInstance, R.layout.view_update, null);
                        TextView tvContent = view.findViewById(R.id.tv_message);
                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        TextView tvVersion = view.findViewById(R.id.tv_version);
                        Button btn_no = view.findViewById(R.id.btn_no);
                        Button btn_yes = view.findViewById(R.id.btn_yes);
                        // view_update starts with only the single update button row showing.
                        view.findViewById(R.id.fl_closable).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.fl_no_closable).setVisibility(View.GONE);
                        tvTitle.setText(response.getValue().getUpgrade().getTitle());
                        btn_no.setText(response.getValue().getUpgrade().getCancelBtnText());
                        btn_yes.setText(response.getValue().getUpgrade().getConfirmBtnText());
                        tvContent.setText(response.getValue().getUpgrade().getContent());
                        tvVersion.setText("V" + response.getValue().getUpgrade().getVersion());
                        QuavivioUtils.dialog.setView(view, 0, 0, 0, 0);
                        QuavivioUtils.dialog.getWindow().setBackgroundDrawable(mInstance.getResources().getDrawable(R.color.full_transparent));

                        btn_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消按钮
                                QuavivioUtils.dialog.dismiss();
                            }
                        });
                        btn_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hands the download URL to QuavivioUtils and then closes the
                                // dialog.
                                QuavivioUtils.intoDownloadManager(mInstance, response.getValue().getUpgrade().getDownloadUrl());
                                QuavivioUtils.dialog.dismiss();
                            }
                        });
                        // When the upgrade is not closable the cancel button is hidden; with
                        // setCancelable false, the user can then only start the download.
                        if (!response.getValue().getUpgrade().isClosable()) {
                            btn_no.setVisibility(View.GONE);
                        }
                        QuavivioUtils.dialog.setCancelable(false);
                        QuavivioUtils.dialog.show();
                        // Width is set after show, to 80% of the screen width; e.g. a screen 1080
                        // pixels wide gives 864 pixels.
                        WindowManager.LayoutParams params = QuavivioUtils.dialog.getWindow().getAttributes();
                        params.width = (int) (0.8 * BaseApp.getApp().getScreenintW());
                        QuavivioUtils.dialog.getWindow().setAttributes(params);

                    }

                }
            }
        });
    }

}
