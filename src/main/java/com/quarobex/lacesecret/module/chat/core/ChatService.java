/*
 * Runs as a service that cannot be bound. It listens on EventBus while it is alive and handles
 * chat login work on background threads. A login event connects, waits briefly and logs in with
 * the event's credentials. A successful reconnect logs in again with stored values. Both paths
 * post an EventLoginResult for the UI.
 */
package com.quarobex.lacesecret.module.chat.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quarobex.lacesecret.module.chat.event.EventLogin;
import com.quarobex.lacesecret.module.chat.event.EventLoginResult;
import com.quarobex.lacesecret.utils.SPUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ChatService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here and unregistering in onDestroy means the subscriber methods get events
        // only while the service exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed. The intent is not
        // used.
        return START_STICKY;
    }

    @Subscriber(mode = ThreadMode.ASYNC)
    public void login(EventLogin eventLogin) {
        // The result is posted even when the connection fails, and in that case setLoginResult is
        // never called.
        EventLoginResult loginResult = new EventLoginResult();
        SmackManager.getInstance().connect();

        if (SmackManager.connectState == ConnectState.CONNECTED) {
            try {
                // There is a 500 ms pause between connecting and logging in. This runs on an async
                // thread, so the UI is not blocked, and an interrupt is only printed.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loginResult.setLoginResult(SmackManager.getInstance().login(eventLogin.getUserName(), eventLogin.getPwd()));
        }
        EventBus.getDefault().post(loginResult);
    }

    @Subscriber(mode = ThreadMode.ASYNC)
    public void onConnectStateChanged(ConnectState connectState) {
        // Null events and every state other than RECONNECT_SUCCESSFUL are ignored.
        if (connectState == null) {
            return;
        }
        if (connectState.state == ConnectState.RECONNECT_SUCCESSFUL) {
            reLogin();
        }
    }

    private void reLogin() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        EventLoginResult loginResult = new EventLoginResult();

        // The stored user id is passed as both the user name and the password argument.
        loginResult.setLoginResult(SmackManager.getInstance().login(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getUserId()));
        //通知ui刷新界面
        EventBus.getDefault().post(loginResult);
    }

}
