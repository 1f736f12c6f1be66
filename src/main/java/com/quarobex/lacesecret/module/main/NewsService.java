/*
 * Polls the notice list from the server every six seconds and forwards non-empty results as an
 * ordered broadcast with MainActivity.SERVICE_RECEIVER. onHandleIntent only schedules the first
 * poll on the main looper; each request's onFinish schedules the next one, so polling continues
 * after the intent has been handled.
 */
package com.quarobex.lacesecret.module.main;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quarobex.lacesecret.module.bean.MessageBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.app.AppManager;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsService extends IntentService {
    public NewsService() {
        super("NewsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getNews();
    }

    private void getNews() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                OKHttpUtils.getNoticeList(new MyResultCallback<BaseJson<List<MessageBean>, ?>>() {
                    @Override
                    public void onResponse(BaseJson<List<MessageBean>, ?> listBaseJson) {
                        // Only a successful, non-empty list is broadcast; it is copied into an
                        // ArrayList for the extra, and setPackage limits delivery to this app's
                        // own receivers.
                        if (listBaseJson.isSuccess() && !ListUtils.isEmpty(listBaseJson.getValue())) {
                            Intent broadCastIntent = new Intent(MainActivity.SERVICE_RECEIVER);
                            broadCastIntent.putExtra("messageBean", new ArrayList<>(listBaseJson.getValue()));//序列化
                            broadCastIntent.putExtra("message", listBaseJson.getMessage());
                            Context mInstance = AppManager.getAppManager().currentActivity();
                            broadCastIntent.setPackage(mInstance.getPackageName());
                            mInstance.sendOrderedBroadcast(broadCastIntent, null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after every finished request, so a failed or empty response does
                        // not stop the loop.
                        getNews();
                    }
                });
            }
        }, 6000);
    }
}
