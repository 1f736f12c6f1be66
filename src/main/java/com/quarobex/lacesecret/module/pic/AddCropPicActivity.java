/*
 * Lets the user add pictures from the camera, the gallery picker or a product chooser, and returns
 * them to the caller as a list of Local_AddImage under the "data" extra before finishing. Each
 * button starts another activity with its own request code (0 gallery, 1 camera, 4 products, 2 and
 * 0x1001 crop), and onActivityResult switches on that code to build the list. Camera capture must
 * first pass runtime checks for camera and storage permission, and a later grant re-enters
 * populateAutoComplete. The camera and crop steps share the image path held by LocalImageHelper,
 * and startPhotoZoom stores its output file in cropFile for the 0x1001 result to read back.
 */
package com.quarobex.lacesecret.module.pic;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.common.LocalImageHelper;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.croplibrary.CropImageActivity;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

public class AddCropPicActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.add_purchase_image_popwindow;
    }

    /**
     * When true, the gallery picker is set up for a single cropped image; when false, it allows
     * multi-select up to the caller's limit.
     */
    private boolean isCROP = false;
    /**
     * Default selection limit used whenever the caller's intent carries no "max_num" extra.
     */
    private int maxNum = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.addPiccancle).setOnClickListener(this);
        findViewById(R.id.addPicCamera).setOnClickListener(this);
        // The product button is hidden either for company types matched by QuavivioUtils.isC or when
        // the caller passes data=true; a GONE view takes no clicks even though its listener is set
        // below.
        if (QuavivioUtils.isC(SPUtil.getInstance().getCompanyType())) {
            findViewById(R.id.addPicPro).setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra("data", false)) {
            findViewById(R.id.addPicPro).setVisibility(View.GONE);
        }
        findViewById(R.id.addPicPro).setOnClickListener(this);
        findViewById(R.id.addPicGallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addPiccancle:
                finish();
                break;
            case R.id.addPicCamera:
//                拍照
                populateAutoComplete();
                break;
            case R.id.addPicGallery:
                // 打开相册
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setShowCamera(true); //显示拍照按钮
                if (isCROP) {
                    imagePicker.setCrop(true);        //允许裁剪（单选才有效）
                    imagePicker.setFocusHeight(800);//设置内距
                    imagePicker.setFocusWidth(800);
                    imagePicker.setOutPutX(400); //保存文件的宽度。单位像素
                    imagePicker.setOutPutY(400); //保存文件的高度。单位像素
                    imagePicker.setMultiMode(false);//裁剪不支持多选

                } else {
                    imagePicker.setCrop(false);
                    imagePicker.setMultiMode(true);    //不裁剪可以多选
                    //选择图片的最大数量
                    imagePicker.setSelectLimit(getIntent().getIntExtra("max_num", maxNum));
                }
                // ImageGridActivity returns its picks under request code 0, which onActivityResult
                // turns into Local_AddImage entries.
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.addPicPro:
                // The same max_num limit is forwarded to the product chooser, whose selection
                // comes back under request code 4.
                Intent intent1 = new Intent(mInstance, ChooseProductActivity.class);
                intent1.putExtra("max_num", getIntent().getIntExtra("max_num", maxNum));
                startActivityForResult(intent1, 4);
                break;
        }
    }

    /**
     * Returns true only when the camera can be used right now: below API 23, or when permission is
     * already held. Otherwise it starts an asynchronous request, after a rationale dialog if the
     * system asks for one, and returns false; a later grant comes back through
     * onRequestPermissionsResult with REQUEST_PERMISSION_CAMERA.
     */
    private boolean mayRequestCamera() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_camera)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                        }
                    }).create().show();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        }
        return false;
    }

    /**
     * Starts the crop library with the same URI as both input and output, so the cropped image
     * overwrites the source. The result arrives as request code 2.
     */
    private void cropImageUri(Uri uri) {
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.setDataAndType(uri, "image-path");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("output", uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 2);
    }

    /**
     * Same crop launch as above, but it reads from orgUri and writes to desUri. The code-2 handler
     * still looks first at LocalImageHelper's camera path, not at desUri.
     */
    public void cropImageUri(Uri orgUri, Uri desUri) {
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.setDataAndType(orgUri, "image-path");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("output", desUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 2);
    }

    /**
     * Asks the system crop action for a 1:1 crop scaled to 600x600 JPEG, written to the current
     * camera image path. That file is kept in cropFile so the 0x1001 result handler can find it.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        cropFile = new File(LocalImageHelper.getInstance().getCameraImgPath());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", Uri.fromFile(cropFile));
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Request code for startPhotoZoom. 0x1001 is 4097, so it cannot clash with the codes 0, 1, 2
     * and 4 used elsewhere here.
     */
    static final int RESULT_REQUEST_CODE = 0x1001;
    /**
     * Set by startPhotoZoom and read only by the RESULT_REQUEST_CODE branch of onActivityResult.
     */
    File cropFile;

    /**
     * Starts a camera capture once camera and storage permissions are held. When a permission is
     * missing, the request has only been started, so this call returns and a grant calls it again.
     */
    private void populateAutoComplete() {
        if (!mayRequestCamera()) {
            ToastUtil.showToastTest(R.string.permission_camera);
            return;
        }
        // requestReadExternalPermission uses the API 23 permission calls, so the storage check
        // only runs on 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!requestReadExternalPermission()) {
                return;
            }
        }
        // setCameraImgPath records a fresh path in LocalImageHelper; result case 1 reads the same
        // path back through getCameraImgPath to find the photo.
        String filePath = LocalImageHelper.getInstance().setCameraImgPath();
        File file = new File(filePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Inserting a MediaStore row whose DATA column is the chosen file path yields a content
        // URI for the camera app to write into, so the photo lands at filePath.
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A camera grant counts only when exactly one result came back, and that result is
        // PERMISSION_GRANTED.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                populateAutoComplete();
            }
        }
        // Must equal the code used in requestReadExternalPermission; only the first result
        // (READ_EXTERNAL_STORAGE) is checked before retrying the capture.
        final int REQUEST_EXTERNAL_STORAGE = 8;
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    populateAutoComplete();
                }
            }
        }
    }

    /**
     * Returns true only if read permission is already held. Otherwise it requests read and write
     * together, after a rationale dialog if needed, and returns false while the request is
     * pending.
     */
    private boolean requestReadExternalPermission() {
        final int REQUEST_EXTERNAL_STORAGE = 8;
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(this)
                        .setMessage("需要提供读/写外部储存的权限")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                            }
                        }).create().show();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
            }
            return false;
        }
    }

    private static final int REQUEST_PERMISSION_CAMERA = 5;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shared by every branch; each entry gets type "image" or "product" before the list is
        // returned.
        ArrayList images = new ArrayList<>();
        // The result is sent back on the activity's own launching intent, with "data" added to it.
        final Intent intent = getIntent();
        switch (requestCode) {
            // Handles the system crop started from the gallery branch; the cropped file is looked
            // up through cropFile's path.
            case RESULT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.fromFile(cropFile);
                    String filePath = uri.getEncodedPath();
                    File file = new File(filePath);
                    boolean exist = file.exists();
                    if (exist) {
                        Local_AddImage addImage = new Local_AddImage(uri.getEncodedPath());
                        addImage.setType("image");
                        images.add(addImage);
                        // intent1 and intent both come from getIntent(), which returns the same
                        // Intent object, so the extra put on intent reaches the result.
                        Intent intent1 = getIntent();
                        intent.putExtra("data", images);
                        setResult(RESULT_OK, intent1);
                        finish();
                    } else {
                        ToastUtil.showToastTest(R.string.hint_image);
                    }
                }
                break;
            // The crop library's result. The helper's camera path is preferred and the crop
            // activity's "data" string is the fallback. When both are empty, a toast is shown and
            // the activity stays open.
            case 2:
                if (resultCode == RESULT_OK) {
                    String path = LocalImageHelper.getInstance().getCameraImgPath();
                    if (StringUtils.isEmpty(path)) {
                        path = data.getStringExtra("data");
                        if (StringUtils.isEmpty(path)) {
                            ToastUtil.showToastTest(R.string.hint_image);
                            return;
                        }
                    }
                    boolean exist = new File(path).exists();
                    if (exist) {
                        Local_AddImage addImage = new Local_AddImage(path);
                        addImage.setType("image");
                        images.add(addImage);
                        Intent intent1 = getIntent();
                        intent.putExtra("data", images);
                        setResult(RESULT_OK, intent1);
                        finish();
                    } else {
                        ToastUtil.showToastTest(R.string.hint_image);
                    }
                }
                break;

            // Camera capture result. An empty path shows a toast, while a path whose file does not
            // exist does nothing, and the activity stays open in both cases.
            case 1:
                if (resultCode == RESULT_OK) {
                    String path1 = LocalImageHelper.getInstance().getCameraImgPath();
                    if (StringUtils.isEmpty(path1)) {
                        ToastUtil.showToastTest(R.string.hint_image);
                        return;
                    }
                    boolean exist = new File(path1).exists();
                    if (exist) {
                        Local_AddImage addImage = new Local_AddImage(path1);
                        addImage.setType("image");
                        images.add(addImage);
                        // The list is delivered one second later on the thread's looper. setResult
                        // and finish run only when that delay has passed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = getIntent();
                                intent.putExtra("data", images);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, 1000);
                    }
                }
                break;
            // resultCode is not checked here. A null intent or an empty selection returns early
            // and leaves this screen open.
            case 0:
                if (data == null) {
                    return;
                }
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (ListUtils.isEmpty(list)) {
                    return;
                }
                for (ImageItem imageItem : list) {
                    Local_AddImage addImage = new Local_AddImage(imageItem.path);
                    addImage.setType("image");
                    images.add(addImage);
                }
                // Only the first picked image is offered for cropping. For example, with three
                // images picked, choosing to crop returns only the cropped first image through
                // 0x1001, while cancelling returns all three.
                final File file = new File(((Local_AddImage) images.get(0)).getImagePath());
                new AlertDialog.Builder(AddCropPicActivity.this)
                        .setMessage(R.string.iscut)
                        .setPositiveButton(R.string.cut, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Records a new camera path before startPhotoZoom reads it, so the
                                // crop output gets its own file rather than the last capture's.
                                LocalImageHelper.getInstance().setCameraImgPath();
                                startPhotoZoom(Uri.fromFile(file));
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears LocalImageHelper's checked items before the uncropped list is
                        // returned.
                        LocalImageHelper.getInstance().getCheckedItems().clear();
                        intent.putExtra("data", images);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                }).create().show();
                break;
            // Each chosen product becomes an entry holding its preview image URL, type "product"
            // and the product id as its value.
            case 4:
                if (resultCode == RESULT_OK) {
                    ArrayList<ValueProductDetail> select = (ArrayList<ValueProductDetail>) data.getSerializableExtra("data");
                    if (select != null) {
                        for (int i = 0; i < select.size(); i++) {
                            Local_AddImage addImage = new Local_AddImage(select.get(i).getProductImagePreviewUrl());
                            addImage.setType("product");
                            addImage.setValue(select.get(i).getProduct_id());
                            images.add(addImage);
                        }
                        Intent intent1 = getIntent();
                        intent1.putExtra("data", images);
                        setResult(RESULT_OK, intent1);
                    }
                }
                // Runs on every outcome; when the chooser was cancelled or returned no list, no
                // result is set, so the caller receives RESULT_CANCELED.
                finish();
                break;
        }
    }
}
