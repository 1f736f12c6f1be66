/*
 * Application base that stores itself in a static field when created and then runs the subclass's
 * startup hook. getInstance and getApp return that same object, which is null before onCreate. The
 * class also reports the screen size, the active network type and a downloads folder path.
 */
package com.quavivio.library.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 应用基类: 保存实例供全局取用, 启动时调用子类的 onAppStart
 */
public abstract class BaseApp extends Application {

    private static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before onAppStart, so code run during startup can already reach it.
        instance = this;
        onAppStart();
    }

    /**
     * 应用启动时的初始化
     */
    protected abstract void onAppStart();

    public static BaseApp getInstance() {
        return instance;
    }

    public static BaseApp getApp() {
        return instance;
    }

    public int getScreenintW() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕尺寸, 如 "1080x1920"
     */
    public String getScreen() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width and then height in pixels, as the current display metrics report them.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * 当前网络类型: WIFI、MOBILE 等, 无网络时为 "NONE"
     */
    public String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a lack of active connection both give "NONE".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Otherwise this is the system's type name, such as WIFI or MOBILE.
        return info.getTypeName();
    }

    /**
     * 下载目录的路径
     */
    public String getDownloads() {
        // The app's external downloads folder is preferred; when external storage is unavailable,
        // a folder under internal files is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.isDirectory()) {
            // Creates the folder and its parents the first time it is needed.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
