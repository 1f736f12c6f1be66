/*
 * Shows a QR code that the server builds for a given kind and ID, and lets the user save the image
 * or share it through QQ, WeChat, WeChat Moments or SMS. onCreateCustomToolBar reads the kind
 * ("rule") and the ID ("data") from the launching Intent and sets the title. initData sends both
 * to OKHttpUtils.common_build and fills the QR image, the card fields and the share fields from
 * the reply. onClick then uses those fields: save downloads qrcodeUrl to a file, and share opens a
 * dimmed, centered popup whose buttons call goShare. After a share, umShareListener reports the
 * channel and outcome through OKHttpUtils.share_update.
 */
package com.quarobex.lacesecret.module.qr_code;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.JsonShare;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import okhttp3.Request;

public class MyQR_codeActivity extends ToolBarActivity implements View.OnClickListener {
    private String name;
    //1:店铺二维码 2.公司二维码 3.我的二维码 4.产品二维码 5:供求二维码 6:产品二维码
    private static int FLAG = -1;
    private ImageView iv_qr;
    private String currentID;
    private TextView tv_save;
    private TextView tv_share;
    private ImageView myQRImage;
    private TextView myQRName;
    private TextView myQRCompany;
    /**
     * Stays null until initData gets a successful reply with a value; tv_save passes it to
     * downloadImage as it is.
     */
    private String qrcodeUrl;
    private PopupWindow mPopShare;
    /**
     * Natural height of the popup content, measured once in initView. It is used both as the popup
     * height and to center the popup vertically when shown.
     */
    private int viewMeasuredHeight;

    /**
     * The share fields below are filled together from the reply's share object in initData and
     * read by goShare. shareurlId also gates the share_update report.
     */
    private String directUrl;
    private String urlPath;
    private String shareurlId;
    private String share_msg2;

    private String share_msg;
    private String share_title;
    /**
     * Maps the platform name to a channel label and reports it with outcome "1" on success and "0"
     * on cancel; errors are only logged. A platform outside the four listed leaves channel empty,
     * and then no report is sent, which is also the case before shareurlId is known.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("zzx", "onResult:");
            String channel = "";
            if (platform.name().equals("QQ")) { // qq
                channel = "QQ-qq";
            } else if (platform.name().equals("WEIXIN")) { // 微信好友
                channel = "wechat-friend";
            } else if (platform.name().equals("WEIXIN_CIRCLE")) {
                channel = "-wechat-quan"; //朋友圈
            } else if (platform.name().equals("SMS")) {
                channel = "short-message ";
            }
            if (!StringUtils.isEmpty(shareurlId) && !StringUtils.isEmpty(channel)) {
                // The reply is handled only by the base callback; nothing here reacts to the
                // report's success or failure.
                OKHttpUtils.share_update(shareurlId, channel, "1", new MyResultCallback<Object>() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);

                    }


                });
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("zzx", "onError:");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("zzx", "onCancel:");

            String channel = "";
            if (platform.name().equals("QQ")) { // qq
                channel = "QQ-qq";
            } else if (platform.name().equals("WEIXIN")) { // 微信好友
                channel = "wechat-friend";
            } else if (platform.name().equals("WEIXIN_CIRCLE")) {
                channel = "-wechat-quan"; //朋友圈
            } else if (platform.name().equals("SMS")) {
                channel = "short-message ";
            }
            if (!StringUtils.isEmpty(shareurlId) && !StringUtils.isEmpty(channel)) {
                // Same report as in onResult, with "0" marking a cancelled share.
                OKHttpUtils.share_update(shareurlId, channel, "0", new MyResultCallback<Object>() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);

                    }


                });
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_save = findViewById(R.id.tv_save);
        tv_share = findViewById(R.id.tv_share);
        myQRName = findViewById(R.id.myQRName);
        myQRCompany = findViewById(R.id.myQRCompany);
        iv_qr = findViewById(R.id.iv_qr);
        myQRImage = findViewById(R.id.myQRImage);
        tv_save.setOnClickListener(this);
        tv_share.setOnClickListener(this);

        // Inflated without a parent and measured with UNSPECIFIED specs, so it reports its full
        // wanted height before it is ever shown.
        View rootView = LayoutInflater.from(mInstance).inflate(R.layout.activity_quavivio__customer_share, null);
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        viewMeasuredHeight = rootView.getMeasuredHeight();
        // Width is the screen width less 200 pixels, e.g. 880 on a 1080-wide screen; the third
        // argument makes the popup focusable.
        mPopShare = new PopupWindow(rootView, PixelUtil.getScreenWidth(mInstance) - 200, viewMeasuredHeight, true);
        mPopShare.setBackgroundDrawable(getResources().getDrawable(R.mipmap.pop_bg));
        // Undoes the 0.4 dimming that tv_share applies, whichever way the popup closes, including
        // after a share button dismisses it.
        mPopShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }


    @Override

    protected int getLayoutResId() {
        return R.layout.activity_quavivio__my_qr_code;
    }


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        TextView tv = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);

        Intent intent = getIntent();
        // A missing "rule" falls back to 1. A value outside 1–6 matches no case and leaves name
        // null.
        FLAG = intent.getIntExtra("rule", 1);
        // May be null if the Intent has no "data"; it is passed unchanged to common_build.
        currentID = intent.getStringExtra("data");//当前ID
        switch (FLAG) {
            case 1:
                name = new String("店铺二维码");
                break;
            case 2:
                name = new String("公司二维码");
                break;
            case 3:
                name = new String("我的二维码");
                break;
            case 4:
                name = new String("产品二维码");
                break;
            case 5:
                name = new String("供求二维码");
                break;
            case 6:
                name = new String("产品二维码");
                break;
            default:
                break;
        }
        tv.setText(name);
    }


    @Override
    protected void initData() {
        super.initData();
        // Reads FLAG and currentID, which onCreateCustomToolBar sets, so that callback must run
        // before this one for the request to carry this Intent's values.
        showProgressDialog(getResources().getString(com.chad.library.R.string.loading));
        OKHttpUtils.common_build(MyQR_codeActivity.FLAG, currentID, new MyResultCallback<BaseJson<JsonShare, ?>>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }

            @Override
            public void onResponse(BaseJson<JsonShare, ?> response) {
                // Code 1 means success; any other code shows the server's message. qrcodeUrl and the
                // share fields stay unset until a successful response with a value.
                if (response.getCode() == 1) {
                    JsonShare value = response.getValue();
                    if (value != null) {
                        //显示二维码
                        ImageLoader.getInstance().displayImage(value.getQrcodeUrl(), iv_qr, ImageOptionsUtils.product);
                        qrcodeUrl = value.getQrcodeUrl();

                        if (value.getShare() != null) {
                            ImageLoader.getInstance().displayImage(value.getShare().getIconUrl(), myQRImage, ImageOptionsUtils.roundUser);
                            myQRName.setText(value.getShare().getTitle());
                            myQRCompany.setText(value.getShare().getDesc());
                            //二维码分享的的必备参数
                            directUrl = value.getShare().getDirectUrl();
                            shareurlId = value.getShare().getShareurlId();
                            urlPath = value.getShare().getIconUrl();


                            share_title = value.getShare().getTitle();//分享需要的,标题
                            share_msg = value.getShare().getDesc();//分享需要的，文字描述
                            share_msg2 = value.getShare().getMsg();//分享需要的，短信息文字
                        }
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            // Runs after the request ends either way, so the loading dialog closes on failure too.
            @Override
            public void onAfter() {
                super.onAfter();
                closeProgressDialog();
            }
        });
    }


    /**
     * Separate from the dialog that showProgressDialog manages; only downloadImage uses this one.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * Keeps one ProgressDialog for the activity. It is created once, its message is replaced only
     * when msg is non-null, and it is shown only if not already up, so repeated calls don't stack
     * dialogs.
     */
    private void createDialog(final String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (msg != null) {
            mProgressDialog.setMessage(msg);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 下载网络图片
     */
    private void downloadImage(String urlPath) {
        // Loads the bitmap through ImageLoader rather than reading it from iv_qr, then writes it
        // with FileUtils.saveMyBitmap. The dialog opens when loading starts and is dismissed in
        // both the complete and the failed callbacks.
        ImageLoader.getInstance().loadImage(urlPath, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                createDialog("正在下载...");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                File file = FileUtils.saveMyBitmap(MyQR_codeActivity.this, imageUri, loadedImage);
                // Success is judged by whether the returned file exists on disk; the toast names
                // its parent folder.
                if (file.exists()) {
                    ToastUtil.showToastTest("图片已经保存到" + file.getParentFile().getAbsolutePath());
                } else {
                    ToastUtil.showToastTest("图片保存失败");
                }
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ToastUtil.showToastTest("图片保存失败");
            }
        });
    }


    private void goShare(SHARE_MEDIA shareMedia) {
        // The title goes to every platform; what else is attached depends on whether the target is
        // SMS.
        ShareAction shareAction = new ShareAction(this)
                .setPlatform(shareMedia)
                .setCallback(umShareListener)
                .withTitle(share_title);
        // Non-SMS shares carry the description text, the direct link and the icon image from
        // urlPath; SMS gets only the short message text. Either text falls back to the fixed
        // placeholder when the server value is empty, e.g. a share_msg of "" yields the
        // placeholder.
        if (SHARE_MEDIA.SMS != shareMedia) {
            String share_text = "描述";
            if (!StringUtils.isEmpty(share_msg)) {
                share_text = share_msg;
            }
            shareAction.withText(share_text);
            shareAction.withTargetUrl(directUrl);
            shareAction.withMedia(new UMImage(mInstance, urlPath));
        } else {
            String share_text = "描述";
            if (!StringUtils.isEmpty(share_msg2)) {
                share_text = share_msg2;
            }
            shareAction.withText(share_text);
        }//短信
        shareAction.share();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                downloadImage(qrcodeUrl);
                break;
            case R.id.tv_share:
                // With BOTTOM gravity the y offset lifts the popup from the bottom edge. Half the
                // screen height minus half the popup height centers it, e.g. a 1920 screen and a
                // 600 popup give 960 − 300 = 660.
                mPopShare.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, PixelUtil.getScreenHeight(mInstance) / 2 - viewMeasuredHeight / 2);

                // Dims the activity window while the popup is up; the dismiss listener set in
                // initView restores it.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.4f;
                getWindow().setAttributes(params);
                break;
            // Each share button starts the share first and then closes the popup, which also
            // restores the window alpha.
            case R.id.iv_circle_friend:
                goShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                mPopShare.dismiss();
                break;
            case R.id.iv_wx:
                goShare(SHARE_MEDIA.WEIXIN);
                mPopShare.dismiss();
                break;
            case R.id.iv_qq:
                goShare(SHARE_MEDIA.QQ);
                mPopShare.dismiss();
                break;
            case R.id.iv_sms:
                goShare(SHARE_MEDIA.SMS);
                mPopShare.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, the share SDK's entry point for results of shares
        // it started through other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
