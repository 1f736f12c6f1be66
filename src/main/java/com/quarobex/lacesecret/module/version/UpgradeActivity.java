/*
 * Shows an upgrade prompt whose texts, version, download url and closability all come from Intent
 * extras, then downloads the package and opens the installer. initView reads the fields that
 * initVariable fills, so the extras must be read first. Confirming calls intoDownload, which shows
 * a ProgressDialog, downloads through OKHttpUtils and hands the saved file to the installer.
 * Tapping the message opens the url in another app instead. finish clears the shared upgrading
 * flag in QuavivioUtils.
 */
package com.quarobex.lacesecret.module.version;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.File;

import okhttp3.Request;

public class UpgradeActivity extends BaseActivity {

    String url;

    String message;

    String title;

    String cancle;

    String confim;

    String version;

    boolean isClosable;

    ProgressDialog downloadProgress;

    @Override
    protected int getLayoutResId() {
        // Screens with a window ratio of at least 1.87 get the tall layout: a ratio of 2.0 picks
        // view_update_big, while 1.78 picks view_update.
        double windowRatio = QuavivioUtils.getWindowRatio();
        if (windowRatio >= 1.87) {
            return R.layout.view_update_big;
        } else {
            return R.layout.view_update;
        }
    }

    @Override
    protected void initVariable() {
        message = getIntent().getStringExtra("message");
        title = getIntent().getStringExtra("title");
        cancle = getIntent().getStringExtra("cancle");
        confim = getIntent().getStringExtra("confim");
        version = getIntent().getStringExtra("version");
        url = getIntent().getStringExtra("url");
        // A missing isClosable extra counts as closable, so the cancel button is shown unless the
        // sender passes false.
        isClosable = getIntent().getBooleanExtra("isClosable", true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayout ll_closable = (LinearLayout) findViewById(R.id.fl_closable);
        LinearLayout ll_no_closable = (LinearLayout) findViewById(R.id.fl_no_closable);
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        Button btn_no = (Button) findViewById(R.id.btn_no);
        Button btn_yes = (Button) findViewById(R.id.btn_yes);
        Button btn_no_yes = (Button) findViewById(R.id.btn_no_yes);
        tv_title.setText(title);
        btn_no.setText(cancle);
        btn_yes.setText(confim);
        // The message gets an extra line hinting that it can be tapped to reach the download page,
        // which jumpDownload does.
        tv_message.setText(message + "\r\n点击跳转到下载页面>>");
        if (!StringUtils.isEmpty(version)) {
            tv_version.setText("V" + version);
        } else {
            tv_version.setVisibility(View.GONE);
        }
        // Non-closable prompts wire only the single btn_no_yes button and leave the inflated
        // visibility as it is, so there is no cancel action. Closable prompts switch to the
        // two-button layout, where btn_no just finishes.
        if (!isClosable) {
            btn_no_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDownload();
                }
            });
        } else {
            ll_closable.setVisibility(View.VISIBLE);
            ll_no_closable.setVisibility(View.GONE);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intoDownload();
                }
            });
        }
        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDownload();
            }
        });
    }

    /**
     * Hands the raw url to whichever app handles ACTION_VIEW for it; startActivity throws if no
     * app can.
     */
    private void jumpDownload() {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void intoDownload() {
        // Only on API levels above P, that is Android 10 and later, a toast tells the user to
        // install from the download manager if the app closes after downloading.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Toast.makeText(mInstance, "下载完成后，如果出现闪退请前往下载管理点击安装！", Toast.LENGTH_SHORT).show();
        }
        File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/Download/" + "quavivio");
        if (!downloadDir.exists())
            downloadDir.mkdirs();
        // The name keeps its leading slash so it can be appended to the directory directly. A url
        // ending in /files/app.apk gives /app.apk, and suffix becomes .apk. The url must contain a
        // slash and a dot, otherwise lastIndexOf returns -1 and substring throws.
        String savefileName = url.substring(url.lastIndexOf("/"), url.length());
        String path = downloadDir.getAbsolutePath() + savefileName;
        String suffix = this.url.substring(this.url.lastIndexOf("."));
        // A new dialog is created on each call and kept in the field so the callbacks below can
        // update and dismiss it; back presses and outside touches cannot cancel it.
        downloadProgress = new ProgressDialog(mInstance);
        downloadProgress.setMessage("正在检查下载环境");
        downloadProgress.setCancelable(false);
        downloadProgress.setCanceledOnTouchOutside(false);
        downloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        if (!downloadProgress.isShowing()) downloadProgress.show();
        OKHttpUtils.downLoadFile(url, path, suffix, new MyResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                downloadProgress.dismiss();
                toast(e.getMessage());
            }

            @Override
            public void onProgress(long current, long total) {
                super.onProgress(current, total);
                downloadProgress.setMessage("正在下载");
                // A negative current marks an unknown size and is shown as an indeterminate bar.
                if (current < 0) {
                    downloadProgress.setIndeterminate(true);
                } else {
                    downloadProgress.setIndeterminate(false);
                    // Byte counts are turned into int through their decimal string, so a total
                    // above Integer.MAX_VALUE, about 2 GiB, makes Integer.valueOf throw
                    // NumberFormatException.
                    downloadProgress.setMax(Integer.valueOf(String.valueOf(total)));
                    downloadProgress.setProgress(Integer.valueOf(String.valueOf(current)));
                    downloadProgress.setProgressNumberFormat(QuavivioUtils.bytes2kb(Integer.valueOf(String.valueOf(current))) + "/" + QuavivioUtils.bytes2kb(Integer.valueOf(String.valueOf(total))));
                }
            }

            @Override
            public void onAfter() {
                closeProgressDialog();
            }

            @Override
            public void onResponse(String path) {
                super.onResponse(path);
                downloadProgress.dismiss();
                // An empty path from the download counts as a failure and only shows a retry
                // toast.
                if (!StringUtils.isEmpty(path)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // From API 24 (N) a file uri cannot be passed to another app, so the file goes
                    // through FileProvider under this app's authority with a read grant. Older
                    // versions pass the plain file uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(mInstance, "com.quarobex.lacemi.android.fileprovider", new File(path));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Errors while launching the installer are only printed; the prompt stays
                    // open.
                    try {
                        mInstance.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    toast("文件下载失败，请重试");
                }
            }
        });
    }

    @Override
    public void finish() {
        // Resetting the shared upgrading flag here covers every close that goes through finish,
        // including the cancel button.
        QuavivioUtils.isUpgradingisUpgrading = false;
        super.finish();
    }
}
