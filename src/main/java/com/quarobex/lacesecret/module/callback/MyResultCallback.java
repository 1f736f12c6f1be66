/*
 * Handles OkHttp results for the app. The success hooks do nothing, and errors show a failure
 * toast and log the request and exception. onCodeBack turns a response code into an intent and
 * reacts to it. Two request codes just open the intent. A login intent first clears the chat
 * database, the chat connection, the HTTP session, the stored cookie and user, and the login flag.
 * It then opens login and finishes every activity. Any other intent only shows a toast.
 */
package com.quarobex.lacesecret.module.callback;

import android.app.Activity;
import android.content.Intent;

import com.quarobex.lacesecret.module.chat.core.SmackManager;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.app.AppManager;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.LogUtils;
import com.quavivio.library.utils.ToastUtil;

import okhttp3.Request;

public class MyResultCallback<T> extends OkHttpClientManager.ResultCallback<T> {

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
    }


    @Override
    public void onAfter() {
        super.onAfter();
    }

    /**
     * onResponse and onSuccess are empty, so subclasses must override them to use results.
     */
    @Override
    public void onResponse(T response) {
    }

    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onError(Request request, Exception e) {
        ToastUtil.showToastTest("请求失败");
        LogUtils.e("TAG", "请求" + request + "异常" + e);
    }

    /**
     * Returns without action when there is no current activity or no intent, or no screen to open,
     * for the code.
     */
    @Override
    public void onCodeBack(int code, int requestCode, Object obj) {
        // The intent comes from the response object and the request code, and the current activity
        // comes from the app's activity stack.
        Intent intent = QuavivioUtils.getIntent(obj, requestCode);
        Activity activity = AppManager.getAppManager().currentActivity();

        if (activity == null || intent == null || intent.getComponent() == null) {
            return;
        }

        // This and the next three checks return early when the current activity's local class name
        // equals the given string.
        if ("com.quarobex.lacesecret.module.login.LoginActivity".equals(activity.getLocalClassName())) {
            return;
        }

        if("com.quarobex.lacesecret.module.settings.server.ServerSettingsActivity".equals(activity.getLocalClassName())){
            return;
        }

        if("com.quarobex.lacesecret.module.start.StartActivity".equals(activity.getLocalClassName())){
            return;
        }

        if("com.quarobex.lacesecret.module.version.UpgradeActivity".equals(activity.getLocalClassName())){
            return;
        }

        // These two request codes open the intent directly, with no logout.
        if (requestCode == 2256 || requestCode == 5202) {
            activity.startActivity(intent);
        } else if (LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // Session state is cleared before the login screen starts, so the new screen finds no
            // stored user, cookie or login flag.
            ChatDaoManager.logout();
            SmackManager.getInstance().logout();
            OKHttpUtils.logout();
            SPUtil.getInstance().removeCookie();
            SPUtil.getInstance().removeUser();
            SPUtil.getInstance().putLogin(false);
            activity.startActivity(intent);
            AppManager.getAppManager().finishAllActivity();
        } else {
            // Other intents lead to no navigation, only a toast.
            ToastUtil.showToastTest("jump Quavivio_BindWXQQActivity");
        }


    }
}
