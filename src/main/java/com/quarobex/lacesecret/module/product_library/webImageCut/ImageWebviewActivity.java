/*
 * Hosts a web page from the API host in a WebView, lets that page pick an image by camera or
 * gallery, and returns a resulting image path to the caller. initView configures the WebView,
 * installs the chrome and view clients and copies OkHttp cookies into the WebView; initData then
 * loads the page with a Random-Token header. A file chooser request stores its callback in
 * uploadMessage (array form) or mUploadMessage (single-Uri form), and onActivityResult answers it
 * and records the picked path in localIamge. The page ends the flow by navigating: a "blank" URL
 * returns localIamge, while other non-template URLs carry comma-separated Base64 image data that
 * is written to a .jpg whose path is returned.
 */
package com.quarobex.lacesecret.module.product_library.webImageCut;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.common.LocalImageHelper;
import com.quarobex.lacesecret.module.pic.SonOfImageGridActivity;
import com.quarobex.lacesecret.module.product_library.special_cut.constants.ConstantSet;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.NoScrollWebView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 图片裁切界面
 */
public class ImageWebviewActivity extends BaseActivity {

    /**
     * Filled by ImageWebviewActivity_ViewBinding, which throws if the layout lacks this id or the
     * view has another type.
     */
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    /**
     * url is both the first page loaded and the cookie target; localIamge is the last image path
     * handed to the page, reset to "" when a pick is cancelled, and is returned on a "blank"
     * navigation.
     */
    String url, localIamge;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "v3/product-template" part also matters in shouldOverrideUrlLoading, which keeps
        // such URLs inside this WebView.
        url = Constants.API_HOST + "v3/product-template/index";

        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setSupportZoom(true);//支持缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        webView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
        webView.getSettings().setUseWideViewPort(true);//双击缩放实现
        webView.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        // Requests carry the app's agent string instead of the WebView default.
        webView.getSettings().setUserAgentString(QuavivioUtils.getAgent());

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false); //垂直滚动条不显示
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条不显示

        //Set web chrome client
        webView.setWebChromeClient(new WebChromeClient() {

            // The page's alert() blocks until result.confirm() runs; the dialog cannot be
            // dismissed another way, so OK is the only exit. Returning true tells WebView the app
            // shows the dialog itself.
            @Override
            //设置alert按钮字体颜色
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog alert;
                alert = new AlertDialog.Builder(mInstance)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .show();
                // The button exists only after show(), so styling follows it.
                Button pbutton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                pbutton.setTextColor(getResources().getColor(R.color.blue));
                pbutton.setTextSize(18);
                return true;
            }

            // Keeps the callback in uploadMessage; the camera choice answers through
            // REQUEST_CODE_GETIMAGE_BYCAMERA and the gallery choice through request code 0, both
            // in onActivityResult. Returning true commits the app to calling the callback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessage = filePathCallback;

                new AlertView(null, null, null, null,
                        new String[]{"拍照", "选择图片"}, mInstance, AlertView.Style.ActionSheet,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    // setCameraImgPath records the path that getCameraImgPath
                                    // reads back in onActivityResult to build the file Uri.
                                    String cameraImgPath = LocalImageHelper.getInstance().setCameraImgPath();
                                    File cameraFile = new File(cameraImgPath);
                                    //调用拍照程序
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // Registers the path in MediaStore; the returned content Uri
                                    // is passed as EXTRA_OUTPUT so the camera writes its photo
                                    // there.
                                    ContentValues contentValues = new ContentValues(1);
                                    contentValues.put(MediaStore.Images.Media.DATA,
                                            cameraFile.getAbsolutePath());
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver()
                                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                                    startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCAMERA);
                                } else if (position == 1) {
                                    try {
                                        ImagePicker imagePicker = ImagePicker.getInstance();
                                        imagePicker.setShowCamera(false);//不显示拍照
                                        imagePicker.setCrop(false);//不裁切
                                        imagePicker.setMultiMode(true);//多选
                                        // The limit comes from the caller's "max_num" extra,
                                        // default 1; onActivityResult still passes on only the
                                        // first item.
                                        imagePicker.setSelectLimit(getIntent().getIntExtra("max_num", 1));
                                        Intent intent = new Intent(mInstance, SonOfImageGridActivity.class);
                                        startActivityForResult(intent, 0);
                                    } catch (ActivityNotFoundException e) {
                                        uploadMessage.onReceiveValue(null);
                                        uploadMessage = null;
                                        Toast.makeText(getApplicationContext(), "文件上传失败", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }

            // These overloads carry no @Override; they take the single-Uri callback, keep it in
            // mUploadMessage and all share toTakeImage.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                toTakeImage();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                toTakeImage();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                toTakeImage();
            }

            // Any non-negative position, i.e. the "确定" button at index 0, confirms; a negative
            // position, used for the cancel button, cancels.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertView alert = new AlertView("提示", message, "取消", null, new String[]{"确定"}, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position > -1) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
                alert.setCancelable(false);
                // The message is left-aligned with 25 pixels of start padding.
                alert.getTvAlertMsg().setGravity(Gravity.LEFT);
                alert.getTvAlertMsg().setPaddingRelative(25, 0, 0, 0);
                alert.show();
                return true;
            }
        });

        //Set web view client
        webView.setWebViewClient(new WebViewClient() {
            // Template URLs are reloaded in place, "blank" returns the earlier picked image, and
            // anything else is treated as inline image data. Every path returns true, so no URL
            // leaves this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlPath) {
                try {
                    Log.e("setWebViewClient", "url: " + urlPath);
                    // Reloading by hand lets the extra header ride along; a plain navigation would
                    // not send it.
                    if (urlPath.contains("v3/product-template")) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        // The token is attached only when scheme and host match the API host.
                        if (isApiHostUrl(urlPath)) {
                            extraHeaders.put("Random-Token", OkHttpClientManager.getRandomToken());
                        }
                        view.loadUrl(urlPath, extraHeaders);
                        return true;
                    }
                    // localIamge is whatever the file chooser last delivered, possibly "" or null
                    // if nothing was picked.
                    if (urlPath.contains("blank")) {
                        Intent intent = new Intent();
                        intent.putExtra("imagePath", localIamge);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // For "a,m,b,d" with the md5 marker, split gives [a, m, b, d]: md5 is
                        // index 1 and the Base64 data index 3; without the marker "a,d" yields
                        // data at index 1.
                        String[] split = urlPath.split(",");
                        String body;
                        byte[] bitmapArray;
                        //需要一个单独的index 去区分正常加载还是裁切
                        String md5 = "";
                        // md5 stays "" when the marker is absent, so the caller then gets an empty
                        // product_image_crop_md5 extra.
                        if (urlPath.contains("product_image_crop_md5")) {
                            md5 = split[1];
                            body = split[3];
                            bitmapArray = Base64.decode(body.getBytes(), Base64.DEFAULT);
                        } else {
                            body = split[1];
                            bitmapArray = Base64.decode(body.getBytes(), Base64.DEFAULT);

                        }
                        try {
                            // A millisecond timestamp names the file under ConstantSet.LOCALFILE;
                            // the finally block closes the stream even if the write fails.
                            File file = FileUtils.creatSDFile(ConstantSet.LOCALFILE, System.currentTimeMillis() + ".jpg");
                            String path = file.getAbsolutePath();
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                fos.write(bitmapArray);
                            } finally {
                                fos.close();
                            }

                            Intent intent = new Intent();
                            intent.putExtra("imagePath", path);
                            intent.putExtra("product_image_crop_md5", md5);
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
                return true;//返回true，代表WebViewClient可以处理，否则会跳转到默认浏览器
            }
        });


        // Cookies are set for url here, before initData loads it.
        synCookies(mInstance, url);
    }

    /**
     * Compares only scheme and authority, ignoring case and path: a URL whose scheme or host
     * differs from Constants.API_HOST gives false, as does a target with no scheme, since
     * equalsIgnoreCase(null) is false.
     */
    private static boolean isApiHostUrl(String urlPath) {
        Uri target = Uri.parse(urlPath);
        Uri api = Uri.parse(Constants.API_HOST);
        return api.getScheme() != null && api.getScheme().equalsIgnoreCase(target.getScheme())
                && api.getAuthority() != null && api.getAuthority().equalsIgnoreCase(target.getAuthority());
    }

    /**
     * createInstance must precede the getInstance().sync() call at the end. Session cookies are
     * cleared first, then each cookie in the OkHttp persistent store is set on url in its
     * toString() form; an empty list just syncs.
     */
    public static void synCookies(Context context, String url) {//添加cookie同步
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除旧的可能过期的COOKIE
        List<Cookie> cookies = OkHttpClientManager.getInstance().getPersistentCookieStore().getCookies();
        if (!ListUtils.isEmpty(cookies)) {
            for (Cookie cookie : cookies) {
                cookieManager.setCookie(url, cookie.toString());//设置cookie信息
            }

        }
        CookieSyncManager.getInstance().sync(); //同步cookie
    }

    /**
     * url is on the API host, so the token is always added here.
     */
    @Override
    protected void initData() {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Random-Token", OkHttpClientManager.getRandomToken());
        //Load url in web view
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * Clears back history and the cache, disk files included, before the base teardown.
     */
    @Override
    protected void onDestroy() {
        webView.clearHistory();
        webView.clearCache(true);
        super.onDestroy();
    }

    /**
     * Request codes match each launched activity to its callback: 0 (grid picker) and
     * REQUEST_CODE_GETIMAGE_BYCAMERA answer uploadMessage, FILECHOOSER_RESULTCODE and
     * FILECHOOSER_RESULTCODE_BYCAMERA answer mUploadMessage.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    public static final int REQUEST_SELECT_FILE = 100;
    public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 101;
    public static final int FILECHOOSER_RESULTCODE_BYCAMERA = 102;
    /**
     * Each callback is answered and then set to null; WebView expects one answer per chooser
     * request.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessage;

    /**
     * The first chain handles the gallery codes and a separate chain the camera codes, so one
     * result runs through both tests but matches at most one branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) {
            if (uploadMessage == null)
                return;
            // A missing intent is taken as a cancel: the page gets an empty array.
            if (intent == null) {
                Log.d("shouldOverride", "onActivityResult: null");
                uploadMessage.onReceiveValue(new Uri[0]);
                localIamge = "";
            } else {
                // Only the first selected item is sent, e.g. picking three images delivers just
                // images.get(0).
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Log.d("shouldOverride", "onActivityResult: " + images.size());
                Uri uri = Uri.fromFile(new File(images.get(0).path));
                Log.d("shouldOverride", "onActivityResult: " + uri);
                Log.d("shouldOverride", "onActivityResult: " + intent.getData());

                if (uri != null) {
                    localIamge = images.get(0).path;
                    uploadMessage.onReceiveValue(new Uri[]{uri});
                } else {
                    uploadMessage.onReceiveValue(new Uri[0]);
                    localIamge = "";
                }
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            try {
                // A missing intent or a result other than RESULT_OK yields null, handled as a
                // cancel below.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (result == null) {
                    mUploadMessage.onReceiveValue(null);
                    localIamge = "";
                    mUploadMessage = null;
                    return;
                }
                Uri uri = result;
                Log.d("shouldOveg", "onActivityResult: " + uri.getAuthority() + "=====" + uri.getEncodedPath() + "=====" + uri.getPath());
                localIamge = uri.getPath();
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            } catch (Exception e) {
            }

        }

        if (requestCode == REQUEST_CODE_GETIMAGE_BYCAMERA) {
            if (resultCode == RESULT_OK) {
                if (uploadMessage == null)
                    return;
                // The Uri comes from the path stored by setCameraImgPath, not the MediaStore Uri
                // given to the camera.
                Uri uri = Uri.fromFile(new File(LocalImageHelper.getInstance().getCameraImgPath()));
                localIamge = LocalImageHelper.getInstance().getCameraImgPath();
                uploadMessage.onReceiveValue(new Uri[]{uri});
                uploadMessage = null;
            } else {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(new Uri[0]);
                localIamge = "";
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE_BYCAMERA) {

            if (resultCode == RESULT_OK) {
                if (null == mUploadMessage)
                    return;
                Uri uri = Uri.fromFile(new File(LocalImageHelper.getInstance().getCameraImgPath()));
                localIamge = LocalImageHelper.getInstance().getCameraImgPath();
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            } else {
                mUploadMessage.onReceiveValue(null);
                localIamge = "";
                mUploadMessage = null;
            }

        }
    }

    private void toTakeImage() {
        new AlertView(null, null, null, null,
                new String[]{"拍照", "选择图片"}, mInstance, AlertView.Style.ActionSheet,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            String cameraImgPath = LocalImageHelper.getInstance().setCameraImgPath();
                            File cameraFile = new File(cameraImgPath);
                            //调用拍照程序
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA,
                                    cameraFile.getAbsolutePath());
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver()
                                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                            startActivityForResult(intent, FILECHOOSER_RESULTCODE_BYCAMERA);
                        } else if (position == 1) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(Intent.createChooser(intent, "选择图片"), FILECHOOSER_RESULTCODE);
                            } catch (ActivityNotFoundException e) {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                                Toast.makeText(getApplicationContext(), "文件上传失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

}
