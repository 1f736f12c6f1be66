/*
 * Handles a pushed-message broadcast that carries a message text and a list of notice beans. For a
 * non-empty list it plays an asset sound chosen by keywords in the text and posts one system
 * notification per bean. It then sends the comma-joined bean ids to the server and stops the
 * broadcast from reaching other receivers. After the server answers, the notice list is reloaded
 * after a delay. The notification manager sits in a static field shared by all receiver instances,
 * and notifications are built against whichever activity the app manager reports as current. A
 * separate init method configures the speech synthesizer singleton.
 */
package com.quarobex.lacesecret.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.MessageBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.app.AppManager;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MsgReceiver extends BroadcastReceiver {
    /**
     * Speech synthesizer singleton; only init assigns it.
     */
    protected SpeechSynthesizer mSpeechSynthesizer;

    // 离线语音合成模型文件所在目录
    public static final String TEMP_DIR = "/sdcard/baiduTTS";
    public static final String TEXT_FILENAME = TEMP_DIR + "/" + "bd_etts_text.dat";
    public static final String MODEL_FILENAME =
            TEMP_DIR + "/" + "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    /**
     * Shared across receiver instances; it is obtained lazily on the first notification and reused
     * afterward.
     */
    public static NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取广播数据
        String message = intent.getStringExtra("message");
        final ArrayList<MessageBean> list = intent.getParcelableArrayListExtra("messageBean");
        // Unless the list holds entries, nothing happens: no sound, notification or server update,
        // and the broadcast is not aborted.
        if (!ListUtils.isEmpty(list)) {
            // 播放提示音
            getVoiceUrl( context,message);
            // 弹出通知
            String ids = "";
            // Builds the id string and posts the notifications in one pass. For ids a, b, c the
            // string becomes "a,b,c". If the string is still empty when an id is appended, that id
            // is written without a leading comma. Each notification uses its list index as its id.
            for (int i = 0; i < list.size(); i++) {
                if (StringUtils.isEmpty(ids)) {
                    ids = list.get(i).getId();
                } else {
                    ids += "," + list.get(i).getId();
                }
                notification(list.get(i).getNotice_time(), list.get(i).getNotice_content(), i);
            }
            // 修改服务端数据
            setUpdataNotice(ids, context);
            // Stops an ordered broadcast here, so lower-priority receivers don't also handle the
            // same messages.
            abortBroadcast();
        }
    }

    /**
     * Registers a listener that ignores every callback, sets credentials and speaker 0, and checks
     * mixed-mode authorization. It then points the synthesizer at the offline text and speech
     * model files and selects the mix mode before calling initTts. A failed authorization is only
     * logged, and initTts still runs.
     */
    public void init(Context context) {
        // 获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        // 设置回调监听
        mSpeechSynthesizer.setSpeechSynthesizerListener(  new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {

            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

            }

            @Override
            public void onSynthesizeFinish(String s) {

            }

            @Override
            public void onSpeechStart(String s) {

            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {

            }

            @Override
            public void onSpeechFinish(String s) {

            }

            @Override
            public void onError(String s, SpeechError speechError) {

            }
        });
        // 此处需要替换为在百度开发者中心注册应用所得到的appId、apiKey和secretKey
        mSpeechSynthesizer.setAppId("YOUR_APP_ID");

        mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");

        // 发音人合成参数
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");

        // 授权检测
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_FILENAME);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, MODEL_FILENAME);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        if (!authInfo.isSuccess()) {
            String errorMsg = authInfo.getTtsError().getDetailMessage();
            Log.e("mSpeechSynthesizer", "init: " + errorMsg);
        }
        mSpeechSynthesizer.initTts(TtsMode.MIX);
    }

    /**
     * 更新服务端通知状态，5秒后刷新通知列表
     *
     * @param id
     * @param context
     */
    public void setUpdataNotice(final String id, final Context context) {
        // The id argument is the comma-joined string built in onReceive. Only onResponse is
        // overridden, so the reload is scheduled from that callback alone.
        OKHttpUtils.updataNotice(id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                // A no-argument Handler binds to the looper of the thread running this callback,
                // and the reload runs on that thread once the delay passes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QuavivioUtils.getNoticeList(context);
                    }
                }, 5000);
            }
        });
    }

    /**
     * 根据消息内容播放对应的提示音
     *
     * @param message
     */
    protected void getVoiceUrl(Context context, String message) {
        // Any IOException from opening or preparing the asset is printed and swallowed. A sound
        // that fails to load therefore does not stop the notifications that follow in onReceive.
        try {
            // The first matching keyword wins, checked in this order. For example, a message
            // containing both 配货消息 and 配货有变动 plays InventoryNotice.mp3. With no match, the default
            // sound plays.
            String path = "defaultMessage.mp3";
            if (message.contains("配货消息")) {
                path = "InventoryNotice.mp3";
            } else if (message.contains("登录错误频繁")) {
                path = "loginError.mp3";
            }else if (message.contains("配货有变动")){
                path = "InventoryChangeNotice.mp3";
            }
            // getName keeps only the file name, so the asset is opened from the assets root.
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd(new File(path).getName());
            final MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // The player releases itself when playback completes; if setup fails, the catch
                // below releases it instead.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                mediaPlayer.release();
                // Rethrown so the outer catch prints it, after the finally block has closed the
                // descriptor.
                throw e;
            } finally {
                // The descriptor is closed whether setup succeeded or failed.
                fileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts one notification whose tap opens the main screen with the isFromNotice extra set and
     * then auto-cancels the notification.
     */
    public void notification(String title, String content, int id) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) AppManager.getAppManager().currentActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Android 8.0 and later require a channel. Creating channel_id_1 again on every call is
        // harmless, because creating an existing channel id keeps that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0
            NotificationChannel mChannel = new NotificationChannel("channel_id_1", "channel_name_1", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        //点击通知跳转到主界面
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), MainActivity.class);
        intent.putExtra("isFromNotice", true);
        // Every notification uses request code 0 and no flags with an intent to the same activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppManager.getAppManager().currentActivity(), 0, intent, 0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppManager.getAppManager().currentActivity(), "channel_id_1")
                .setSmallIcon(R.mipmap.logo_login)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                //点击通知后自动清除
                .setAutoCancel(true);
        // Posting with an id already shown updates that notification instead of adding a new one,
        // so index 0 of a later batch replaces index 0 of an earlier one.
        mNotificationManager.notify(id, notificationBuilder.build());
    }
}
