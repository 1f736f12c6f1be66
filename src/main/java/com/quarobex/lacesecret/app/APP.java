/*
 * Application entry that, in onAppStart, sets up the shared utility library, the image loader with
 * a default placeholder, the image picker's loader, debug logging, the click debounce helper and
 * registration with the cloud push service. It also holds an in-memory counter for the product
 * list's frequent tags, which callers reset, bump and read; it lives only as long as the process.
 */
package com.quarobex.lacesecret.app;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.Utils;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.PhotoImageLoader;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.image.ImageLoaderTool;
import com.quavivio.library.utils.LogUtils;
import com.lzy.imagepicker.ImagePicker;

/**
 * 应用类
 */
public class APP extends BaseApp {
    private int product_list_frequently_tag_version = 0;

    @Override
    protected void onAppStart() {

        Utils.init(this);// utils库初始化

        // The mipmap passed here is the default product image given to the image loading tool.
        ImageLoaderTool.init(this, R.mipmap.default_product1);

        // 初始化图片选择器
        initImagePicker();

        LogUtils.debugEnabled = true;

        // 初始化防抖动时间间隔
        CommonUtil.isFastClick();
        //推送
        initPushService(this);
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PhotoImageLoader());   //设置图片加载器
    }

    private void initPushService(Context context) {
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration runs asynchronously and its outcome only reaches the log, so a failure does
        // not stop app start.
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("APP", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("APP", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    public void initProduct_list_frequently_tag_version() {
        product_list_frequently_tag_version = 0;
    }

    public int getProduct_list_frequently_tag_version() {
        return product_list_frequently_tag_version;
    }

    /**
     * Each call adds one, so a caller that saved the value earlier can tell a change happened when
     * the numbers differ.
     */
    public void updateProduct_list_frequently_tag_version() {
        product_list_frequently_tag_version++;
    }

}
