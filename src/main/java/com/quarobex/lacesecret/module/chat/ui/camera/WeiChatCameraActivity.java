/*
 * Full-screen, portrait-only camera screen built on JCameraView that hands what the user captured
 * back to the activity that started it. A photo or a recorded video ends the screen with RESULT_OK
 * and an Intent whose "path" extra holds the file path and whose "type" extra is "picture" or
 * "video". The left button finishes with no result. The activity passes its resume and pause calls
 * on to the camera view, and hides the system bars again each time it starts.
 */
package com.quarobex.lacesecret.module.chat.ui.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;

import java.io.File;

public class WeiChatCameraActivity extends QuavivioBaseActivity<WeiChatCameraView, WeiChatCameraPresenter> implements WeiChatCameraView {
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_weichat_camera;
    }

    @Override
    public WeiChatCameraPresenter initPresenter() {
        return new WeiChatCameraPresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // Hides the status bar at window level; onStart also hides the navigation bar on newer
        // versions.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Recorded videos are saved in a "quavivio" folder at the root of external storage.
        super.initView(savedInstanceState);
        //配置参数
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "quavivio");
        jCameraView.setFeatures(259);
        jCameraView.setTip("轻触拍照，长按摄像");
        jCameraView.setMediaQuality(1600000);
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The caller receives the path where FileUtil saved the captured bitmap under the
                // "quavivio" folder.
                String path = FileUtil.saveBitmap("quavivio", bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("type", "picture");
                WeiChatCameraActivity.this.setResult(RESULT_OK, intent);
                WeiChatCameraActivity.this.finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                FileUtil.saveBitmap("quavivio", firstFrame);
                Intent intent = new Intent();
                intent.putExtra("path", url);
                intent.putExtra("path", url);
                intent.putExtra("type", "video");
                WeiChatCameraActivity.this.setResult(RESULT_OK, intent);
                WeiChatCameraActivity.this.finish();
            }
        });
        //左边按钮点击事件
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no path.
                WeiChatCameraActivity.this.finish();
            }
        });
    }


    //全屏显示
    @Override
    protected void onStart() {
        super.onStart();
        // KitKat and later get sticky immersive mode, which hides both the status and navigation
        // bars and lets them reappear only briefly after a swipe; older versions hide only the
        // status bar. Running this in onStart applies it again whenever the screen returns to the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the camera view in step with the activity lifecycle.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }
}
