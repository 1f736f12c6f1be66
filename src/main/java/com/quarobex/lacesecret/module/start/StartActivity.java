/*
 * Launch screen that picks one of three starts and then routes the user onward through goNext. On
 * first install it shows a swipeable three-page guide. Otherwise, if a stored splash image URL
 * exists, it shows that image with an optional link and a skip countdown. With no URL it shows a
 * bundled image, and after a short delay it fetches start settings for logged-in users. Every path
 * ends in goNext, which uses the launch mode, an upgrade flag, the fetched login_mode and the
 * stored login state to open the home or login screen, or just to close.
 */
package com.quarobex.lacesecret.module.start;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.chat.core.ChatService;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mode comes from the "data" intent extra (default 1). 2 means this screen was opened for an
 * update and only needs closing. valueIndex stays null unless the start request succeeds.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {
    private int mode;
    private Button tv_next;
    private TextView tv_next2;
    private ImageView iv_picture, iv_back, iv_start;
    private ValueIndex valueIndex;
    private ViewPager viewpager;
    private RelativeLayout layout_1, layout_2;
    private CountDownTimer countDownTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //已有任务栈时从桌面再次启动，直接关闭本页面
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        startService(new Intent(this, ChatService.class));

        mode = getIntent().getIntExtra("data", 1);
        tv_next = findViewById(R.id.tv_next);
        tv_next2 = findViewById(R.id.tv_next2);
        iv_picture = findViewById(R.id.iv_picture);
        iv_start = findViewById(R.id.iv_start);
        iv_back = findViewById(R.id.iv_back);
        viewpager = findViewById(R.id.viewpager);
        layout_1 = findViewById(R.id.layout_1);
        layout_2 = findViewById(R.id.layout_2);
        tv_text = findViewById(R.id.tv_text);


        // The first-install flag is cleared at once, so the guide pages appear only on the first
        // launch.
        if (SPUtil.getInstance().getIsFirstInstall()) {
            SPUtil.getInstance().putIsFirstInstall(false);
            layout_1.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
            showViewPager();
        } else {
            layout_2.setVisibility(View.GONE);
            layout_1.setVisibility(View.VISIBLE);
            final String splashImageUrl = SPUtil.getInstance().getSplashImage();
            if (!StringUtils.isEmpty(splashImageUrl)) {
                String link = SPUtil.getInstance().getLink();
                try {
                    // The stored link is JSON holding x and y pixel offsets for the link text, a
                    // redirectUrl and the text itself. If parsing fails, the stack trace is
                    // printed and the splash image still loads without a link.
                    final JSONObject jsonObject = new JSONObject(link);
                    ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(tv_text.getLayoutParams());
                    margin.setMargins(Integer.parseInt(jsonObject.get("x").toString()), Integer.parseInt(jsonObject.get("y").toString()), 0, 0);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                    tv_text.setLayoutParams(layoutParams);

                    final String redirectUrl = jsonObject.get("redirectUrl").toString();
                    // The link text and tap handler are set only when redirectUrl is non-empty. A
                    // tap opens it with ACTION_VIEW, leaving the choice of app to the system.
                    if (!StringUtils.isEmpty(redirectUrl)) {
                        tv_text.setText(jsonObject.getString("text"));
                        iv_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(redirectUrl));
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

                // The bundled splash drawable covers loading, failure and empty-URL cases, so the
                // screen never shows a blank image.
                DisplayImageOptions splashOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.splash_screen)
                        .showImageOnFail(R.drawable.splash_screen)
                        .showImageForEmptyUri(R.drawable.splash_screen)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .build();

                ImageLoader.getInstance().displayImage(splashImageUrl, iv_picture, splashOptions);
                // The stored countdown is a string of whole seconds. For example "3" gives a 3000
                // ms timer ticking each 1000 ms, and goNext runs when it ends.
                long time = Integer.parseInt(SPUtil.getInstance().getCountDown()) * 1000;
                countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The skip label shows the remaining time truncated to whole seconds.
                        tv_next.setText("跳过" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        goNext();
                    }
                }.start();

                tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling first stops onFinish from calling goNext a second time after
                        // the skip.
                        countDownTimer.cancel();
                        goNext();

                    }
                });
            } else {
                iv_picture.setImageResource(R.mipmap.splash);
                delayShow();
            }
        }


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the "data" extra again, not the mode field. With 2 the back button shows and the
        // second skip button hides; any other value does the reverse.
        if (getIntent().getIntExtra("data", 1) == 2) {
            iv_back.setVisibility(View.VISIBLE);
            tv_next2.setVisibility(View.GONE);
        } else {
            iv_back.setVisibility(View.GONE);
            tv_next2.setVisibility(View.VISIBLE);
        }
        // Cancel then start restarts the countdown from its full length on every resume. onPause
        // stops it, so it never fires while the screen is hidden.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Guide page images, in display order. Their count also decides which page shows the start
     * button.
     */
    private int[] list = new int[]{R.mipmap.sp2, R.mipmap.sp3, R.mipmap.sp4};
    private TextView tv_text;

    private void showViewPager() {
        SplashAdapter viewpaperAdapter = new SplashAdapter(mInstance, list);
        viewpager.setAdapter(viewpaperAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 最后一页显示开始按钮
                if (position % list.length == list.length - 1) {
                    iv_start.setVisibility(View.VISIBLE);
                } else {
                    iv_start.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Waits 500 ms before fetching start settings. A skip tap removes the pending runnable and
     * fetches at once, so the fetch starts only once.
     */
    private void delayShow() {
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                getIndexStart();
            }
        };
        handler.postDelayed(r, 500);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(r);
                getIndexStart();
            }
        });

    }

    private void getIndexStart() {
        // Clearing the skip listener keeps further taps from starting another request while this
        // one runs.
        tv_next.setOnClickListener(null);

        // Logged-out users skip the request and go on with valueIndex still null.
        if (!SPUtil.getInstance().getLogin()) {
            goNext();
            return;
        }
        try {
            OKHttpUtils.home_start(new MyResultCallback<BaseJson<ValueIndex, ?>>() {
                @Override
                public void onResponse(BaseJson<ValueIndex, ?> response) {
                    super.onResponse(response);
                    // valueIndex is kept only for a successful response with a non-null value.
                    // Otherwise goNext falls back to the stored login state.
                    if (response.isSuccess()) {
                        ValueIndex valuestart = response.getValue();
                        if (valuestart != null) {
                            valueIndex = valuestart;
                        }
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                    ToastUtil.showToastTest(e.getMessage());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Navigation is placed in the finish callback so it waits for the request to
                    // end, whether or not it succeeded.
                    goNext();
                }
            });
        } catch (Exception e) {
        }
    }

    private void goNext() {
        // An active upgrade forces mode 2, so this screen just closes instead of opening another
        // one.
        if (QuavivioUtils.isUpgradingisUpgrading) {
            mode = 2;
        }
        switch (mode) {
            case 1:
                Intent intent = new Intent();
                // login_mode 1 routes by login state. Any other login_mode always opens login.
                // With no fetched settings, login state decides alone. The home screen receives a
                // copy of this screen's launch extras.
                if (valueIndex != null) {
                    if (valueIndex.login_mode == 1) {
                        if (SPUtil.getInstance().getLogin()) {
                            //去首页
                            intent.setClass(mInstance, MainActivity.class);
                            // 把intent携带的数据又传回去
                            intent.putExtras(getIntent());
                        } else {
                            //去登陆界面
                            intent.setClass(mInstance, LoginActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    } else {

                        intent.setClass(mInstance, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (SPUtil.getInstance().getLogin()) {
                        //去首页
                        intent.setClass(mInstance, MainActivity.class);
                        // 把intent携带的数据又传回去
                        intent.putExtras(getIntent());
                    } else {
                        //去登陆界面
                        intent.setClass(mInstance, LoginActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
                break;
            case 2:
                //更新回调
                mInstance.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In mode 2 any key press closes the screen. The back key is always consumed, so it never
        // triggers default back handling here.
        if (mode == 2) {
            finish();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Clicks routed here by view id: the back button closes the screen, and the start button
        // and second skip button both go on through goNext.
        switch (v.getId()) {
            case R.id.iv_back:
                mInstance.finish();
                break;
            case R.id.iv_start:
            case R.id.tv_next2:
                goNext();
                break;
        }
    }

}
