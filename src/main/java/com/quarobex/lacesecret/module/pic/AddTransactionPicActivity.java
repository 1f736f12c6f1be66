/*
 * Offers a choice between taking one photo and picking up to a caller-set number of images, then
 * returns the chosen paths to the caller. A click or a granted permission leads to toCamera or
 * toPhoto, and each checks permissions before starting the image selector with the same request
 * code. The selector's result comes back through onActivityResult to cameraResult. That method
 * asks whether to keep the original images, then finishes with the answer and the paths.
 */
package com.quarobex.lacesecret.module.pic;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;
import com.donkingliang.imageselector.utils.ImageSelector;

import java.util.ArrayList;

public class AddTransactionPicActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.addPicCamera)
    TextView addPicCamera;
    @BindView(R.id.addPicPhoto)
    TextView addPicPhoto;
    @BindView(R.id.addPicCancle)
    TextView addPicCancle;

    /**
     * Both selector launches share this code, so onActivityResult cannot tell camera results from
     * album results and handles them alike.
     */
    final int REQUEST_CODE_PICTURE = 4097;

    /**
     * Upper limit for album selection; it stays 1 unless the launching intent carries KEY_MAX.
     */
    int max = 1;

    public static final String KEY_MAX = "max";
    @Override
    protected void initVariable() {
        super.initVariable();
        Intent intent = getIntent();
        if (intent != null) {
            max = intent.getIntExtra(KEY_MAX, 1);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        System.gc();
        // Called after a permission request. A denial does nothing. Codes 20001 and 20002, the
        // ones toCamera and toPhoto pass to hasPermissions, repeat that action now that access is
        // granted.
        setPermissionManager((granted, requestCode) -> {
            if (!granted) {
                return;
            }
            switch (requestCode) {
                case 20001:
                    toCamera();
                    break;
                case 20002:
                    toPhoto();
                    break;
            }
        });
        //获取图片
        addPicCancle.setOnClickListener(this);
        addPicCamera.setOnClickListener(this);
        addPicPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addPicCancle:
                finish();
                break;
            case R.id.addPicCamera:
                //去拍照
                toCamera();
                break;
            case R.id.addPicPhoto:
                //去相册
                toPhoto();
                break;
        }
    }

    private void toCamera() {
        //检查权限
        String permissionPurpose = getIntent().getStringExtra("permission_purpose");
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When this returns false the camera is not opened here; it opens only if the permission
        // callback set in initView later reports code 20001 as granted.
        if (!hasPermissions(permissionPurpose, 20001, permissions)) {

            return;
        }

        ImageSelector.builder().onlyTakePhoto(true)
                .start(this, REQUEST_CODE_PICTURE);
    }

    private void toPhoto() {
        //检查权限
        String permissionPurpose = getIntent().getStringExtra("permission_purpose");
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // As with the camera, a false result defers the album to the permission callback, which
        // matches on code 20002.
        if (!hasPermissions(permissionPurpose, 20002, permissions)) {

            return;
        }

        ImageSelector.builder()
                .useCamera(false) // 设置是否使用拍照
                .setSingle(false)  //设置是否单选
                .setMaxSelectCount(max) // 图片的最大选择数量
                .canPreview(true) //是否可以预览图片
                .start(this, REQUEST_CODE_PICTURE); // 打开相册
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty returns are ignored, and the activity stays open.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PICTURE) {
                cameraResult(data);
            }
        }
    }

    public void cameraResult(Intent data) {
        if (data == null) {
            return;
        }
        final ArrayList<String> imgPaths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
        if (ListUtils.isEmpty(imgPaths)) {
            ToastUtil.showToastTest(R.string.hint_image);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Shown on the main looper. The first button, 是, sets isCheckOrigin to true, and
                // the second sets it to false.
                AlertView alertView = new AlertView("请问是否使用原图", "点击“是”使用原图不压缩，点击否则进行压缩。", null, null, new String[]{"是", "否"}, mInstance, AlertView.Style.Alert, (object, position) -> {
                    // The launching intent itself is returned, so its original extras such as max
                    // and permission_purpose travel back alongside the paths.
                    Intent intent = getIntent();
                    intent.putExtra("isCheckOrigin", position == 0);
                    intent.putExtra(ImageSelector.SELECT_RESULT, imgPaths);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                alertView.show();
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_pic;
    }
}
