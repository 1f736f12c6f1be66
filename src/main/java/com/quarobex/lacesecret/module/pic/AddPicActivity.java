/*
 * Lets the user pick images from the gallery, the camera or a product list, optionally sends them
 * through a crop or clipping screen, and returns the result to the caller through setResult. Each
 * source is started with startActivityForResult under its own request code (0 gallery, 1 camera, 4
 * products), and the follow-up screens use 2, 3 and RESULT_REQUEST_CODE. All of them meet in
 * onActivityResult, which wraps paths in Local_AddImage items. The flags read from the launching
 * intent in initView, together with the stored shear setting and template id, choose which
 * follow-up runs. The camera path first asks for the camera permission and then the storage
 * permission, re-entering itself when each is granted.
 */
package com.quarobex.lacesecret.module.pic;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.common.LocalImageHelper;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.module.product_library.special_cut.ClippingPageActivity;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.croplibrary.CropImageActivity;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

import butterknife.BindView;

/**
 * The three source buttons are rebound by onActivityResult in the background flow, so a second tap
 * after a first pick runs the template or no-template crop dialogs instead of opening a new
 * picker.
 */
public class AddPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When true, the gallery picker runs single-select with the picker's own 800x800 focus crop
     * saved as a 400x400 image; when false, it runs in multi-select mode.
     */
    private boolean isCROP = false;

    @BindView(R.id.addPicGallery)
    TextView addPicGallery;
    @BindView(R.id.addPicCamera)
    TextView addPicCamera;
    @BindView(R.id.addPicPro)
    TextView addPicPro;
    @BindView(R.id.addPiccancle)
    TextView addPiccancle;

    @Override
    protected int getLayoutResId() {
        return R.layout.add_purchase_image_popwindow;
    }

    private boolean isSearchProduct = false;
    private boolean isCut = false;
    /**
     * Read from the intent and later overwritten by the template and no-template choices. It
     * decides whether startPhotoZoom fixes an aspect ratio and whether a finished system crop goes
     * on to ClippingPageActivity.
     */
    private boolean isAddBackGround = false;//是否为背景
    private int maxNum = 1;
    /**
     * Only the value "1" opens the two-button template choice; a missing or empty extra is treated
     * as "1".
     */
    String product_modular_template;//产品模板id
    /**
     * When set, the camera button is hidden so only the gallery and product sources are shown.
     */
    boolean hiddenAddBtn;//隐藏相机选择

    @Override
    protected void initView(Bundle savedInstanceState) {
        System.gc();


        addPiccancle.setOnClickListener(this);
        addPicCamera.setOnClickListener(this);
        // The launching intent's extras are read once here and drive every later branch in
        // onActivityResult.
        isCut = getIntent().getBooleanExtra("isCrop", false);
        isSearchProduct = getIntent().getBooleanExtra("isSearchProduct", false);
        hiddenAddBtn = getIntent().getBooleanExtra("hiddenAddBtn", false);
        isAddBackGround = getIntent().getBooleanExtra("isAddBackGround", false);
        // Both sizes default to 600 pixels and are passed by startPhotoZoom as both the aspect
        // ratio and the output size.
        outputX = getIntent().getIntExtra("outputX", 600);
        outputY = getIntent().getIntExtra("outputY", 600);
        product_modular_template = getIntent().getStringExtra("product_modular_template");

        if (StringUtils.isEmpty(product_modular_template))
            product_modular_template = "1";

        // The product source is hidden when QuavivioUtils.isC accepts the stored company type, or
        // when the caller passes the boolean extra "data" as true.
        if (QuavivioUtils.isC(SPUtil.getInstance().getCompanyType()))
            findViewById(R.id.addPicPro).setVisibility(View.GONE);

        if (getIntent().getBooleanExtra("data", false))
            addPicPro.setVisibility(View.GONE);
        if (hiddenAddBtn)
            addPicCamera.setVisibility(View.GONE);
        addPicPro.setOnClickListener(this);
        addPicGallery.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addPicCamera:
                populateAutoComplete();
                break;

            case R.id.addPicGallery:
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setShowCamera(true);
                // Picker settings are set on the shared ImagePicker instance before each launch,
                // so earlier crop or limit settings are replaced here.
                if (isCROP) {

                    imagePicker.setCrop(true);        //允许裁剪（单选才有效）
                    imagePicker.setFocusHeight(800);//裁剪被聚焦的区域高度[原始图片高度]
                    imagePicker.setFocusWidth(800);//裁剪被聚焦的区域宽度[原始图片宽度]
                    imagePicker.setOutPutX(400);//保存文件的宽度。单位像素
                    imagePicker.setOutPutY(400);//保存文件的高度。单位像素
                    imagePicker.setMultiMode(false);
                } else {
                    imagePicker.setCrop(false);
                    imagePicker.setMultiMode(true);
                    // The selection limit comes from the caller's "max_num" extra and falls back
                    // to maxNum, which is 1, so the default is a single image.
                    imagePicker.setSelectLimit(getIntent().getIntExtra("max_num", maxNum));
                }
                Intent intent = new Intent(this, SonOfImageGridActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.addPicPro:
                Intent proIntent = new Intent(mInstance, ChooseProductActivity.class);
                // The same "max_num" limit is forwarded to the product chooser; its answer comes
                // back under request code 4.
                proIntent.putExtra("max_num", getIntent().getIntExtra("max_num", maxNum));
                startActivityForResult(proIntent, 4);
                break;
            case R.id.addPiccancle:
                finish();
                break;
        }

    }

    /**
     * Returns true only when the camera can be used right now. Otherwise it starts an async
     * request with code 5 (after a rationale dialog if the system asks for one) and returns false,
     * and onRequestPermissionsResult re-runs the camera flow on grant.
     */
    private boolean mayRequestCamera() {
        // Below API 23 permissions are granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_camera)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.M)
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 5);
                        }
                    })
                    .create()
                    .show();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 5);
        }

        return false;
    }

    /**
     * Opens the crop library's screen under request code 2 with the same uri as input and output.
     * Case 2 then reads the path from LocalImageHelper or from the returned "data" string.
     */
    private void cropImageUri(Uri uri) {

        Intent intent = new Intent(this, CropImageActivity.class);
        intent.setDataAndType(uri, "image-path");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("output", uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Request code for the system crop screen started by both startPhotoZoom variants; the value
     * only has to differ from the small literal codes used here.
     */
    static final int RESULT_REQUEST_CODE = 0x1001;
    /**
     * Output file shared between startPhotoZoom and the RESULT_REQUEST_CODE branch, which rebuilds
     * the result uri from it.
     */
    File cropFile;
    int outputX;
    int outputY;

    /**
     * Same as the one-argument form, except that the crop is written to outputUri and the input is
     * left unchanged.
     */
    public void cropImageUri(Uri inputUri, Uri outputUri) {
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.setDataAndType(inputUri, "image-path");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("output", outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Starts the platform crop intent and writes its JPEG to the helper's current camera image
     * path. Callers call setCameraImgPath just before this, and the file path is kept in cropFile
     * for the result handler.
     */
    public void startPhotoZoom(Uri uri) {
        //系统裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "false");
        //是否保留比例
        if (!isAddBackGround&&!isSearchProduct) {
            intent.putExtra("aspectX", outputX);
            intent.putExtra("aspectY", outputY);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        intent.putExtra("return-data", false);         //是否返回bitmap
        cropFile = new File(LocalImageHelper.getInstance().getCameraImgPath());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //输出路径，MediaStore.EXTRA_OUTPUT是路径标志
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));

        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Same as startPhotoZoom but never sets aspect or output size, so the user can crop freely;
     * used by the no-template choice.
     */
    public void startPhotoZoom1(Uri uri) {
        //系统裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "false");
        intent.putExtra("return-data", false);         //是否返回bitmap
        cropFile = new File(LocalImageHelper.getInstance().getCameraImgPath());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //输出路径，MediaStore.EXTRA_OUTPUT是路径标志
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));

        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }


    /**
     * Starts the camera after both permission checks pass; a denied check returns early, and the
     * permission callback calls this method again on grant.
     */
    private void populateAutoComplete() {
        if (!mayRequestCamera()) {
            ToastUtil.showToastTest(R.string.permission_camera);
            return;
        }

        // On API 23 and later the storage permission is also needed. Its request uses code 8,
        // which also re-enters this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!requestReadExternalPermission()) {
                return;
            }
        }
        // The path returned here is what case 1 later reads back through getCameraImgPath to find
        // the captured photo.
        String cameraImgPath = LocalImageHelper.getInstance().setCameraImgPath();

        final File imageFile = new File(cameraImgPath);
        //调用相机
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The photo is written through a MediaStore content Uri whose DATA column points at the
        // chosen file. This lets the camera app write to that file path without receiving a file
        // Uri.
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());

        Uri uriForFile = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        startActivityForResult(takePictureIntent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 5 must have exactly one result, since only the camera was asked for. Code 8 asked
        // for read and write, so only the first entry (read) is checked.
        if (requestCode == 5 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            populateAutoComplete();
        }
        if (requestCode == 8 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//读写权限
            populateAutoComplete();
        }
    }

    /**
     * Returns true if read access is already granted. Otherwise it asks for read and write
     * together under code 8 and returns false, so the caller stops until the callback fires.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestReadExternalPermission() {
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(this)
                    .setMessage("需要提供读/写外部储存的权限")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
                        }
                    })
                    .create()
                    .show();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
        }
        return false;
    }

    /**
     * Path of the first gallery pick. It is set only in case 0 and returned as "firstPath" by case
     * 3, so it stays null if no gallery pick happened in this instance.
     */
    String firstPath;

    /**
     * 是否选择模版
     *
     * @param file
     */
    private void chooseModel(File file, ArrayList<Local_AddImage> dataSelectImg) {
        // Posting to a Handler made on the main thread defers the dialog until the current click
        // handling has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AlertView mAlertViewExt = new AlertView("提示", "请问是否裁剪图片？点击“是”开始裁剪，点击否则直接进入背景添加。", null, null, new String[]{"是", "否"}, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // "Yes" runs the system crop; because isAddBackGround is true here, a
                        // successful crop goes on to the clipping page. "No" skips cropping and
                        // opens the clipping page on the first selected image, returning under
                        // code 3.
                        if (position == 0) {
                            LocalImageHelper.getInstance().setCameraImgPath();
                            startPhotoZoom(Uri.fromFile(file));
                        } else if (position == 1) {
                            Intent intent = new Intent(mInstance, ClippingPageActivity.class);
                            intent.putExtra("type", "selectPicture");
                            intent.putExtra("path", dataSelectImg.get(0).getImagePath());

                            startActivityForResult(intent, 3);
                        }
                    }

                });
                mAlertViewExt.show();
            }
        });
    }

    /**
     * 是否选择模版
     *
     * @param file
     */
    private void notChooseModel(File file, ArrayList<Local_AddImage> dataSelectImg) {
        // "Yes" runs the free-form system crop; with isAddBackGround false, its result finishes
        // the activity with the cropped file. "No" returns the selection as is.
        AlertView mAlertViewExt = new AlertView("提示", "请问是否裁剪？", null, null, new String[]{"是", "否"}, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    LocalImageHelper.getInstance().setCameraImgPath();
                    startPhotoZoom1(Uri.fromFile(file));
                } else if (position == 1) {
                    // The picker helper's checked items are cleared before returning so a later
                    // pick starts with no selection.
                    LocalImageHelper.getInstance().getCheckedItems().clear();
                    Intent intent = new Intent();
                    intent.putExtra("data", dataSelectImg);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        });
        mAlertViewExt.show();
    }

    /**
     * Routes every child screen's answer by request code. For the gallery, camera and system-crop
     * codes, results are returned through getIntent() with a "data" extra added, so the caller
     * also gets back every extra it sent in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String imagePath;
        // Built fresh on each callback; the button listeners set below capture this list, so a
        // later tap uses the selection from this callback.
        ArrayList<Local_AddImage> dataSelectImg = new ArrayList<>();
        Intent intent = getIntent();

        switch (requestCode) {
            case 0: {//选择图片返回
                // A null intent means the picker was closed without a choice, so nothing changes
                // and the activity stays open.
                if (data == null)
                    return;

                ArrayList<ImageItem> imgPathList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (ListUtils.isEmpty(imgPathList))
                    return;
                firstPath = imgPathList.get(0).path;

                for (ImageItem M : imgPathList) {
                    Local_AddImage addImage = new Local_AddImage(M.path);
                    addImage.setType("image");

                    dataSelectImg.add(addImage);
                }


                // Index 0 is safe here because the empty-list check above returned early.
                final java.io.File file1 = new java.io.File(dataSelectImg.get(0).getImagePath());
                // Background flow: only when the stored shear setting is "1" and the template id
                // is "1" do the buttons turn into a template choice. Every other case goes
                // straight to the no-template dialog.
                if (isAddBackGround) {
                    if ("1".equals(SPUtil.getInstance().getProductImageShear())) {
                        if ("1".equals(product_modular_template)) {//有模板

                            addPicGallery.setText("不添加模板直接传图");
                            addPicCamera.setText("给图片添加系统模板");
                            addPicPro.setVisibility(View.GONE);
                            // The camera button now means "add system template" and the gallery
                            // button means "upload without template". The flag is set before each
                            // dialog so the crop and its result handler follow the matching path.
                            addPicCamera.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isAddBackGround = true;
                                    chooseModel(file1, dataSelectImg);
                                }
                            });
                            addPicGallery.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isAddBackGround = false;
                                    notChooseModel(file1, dataSelectImg);
                                }
                            });
                        } else {
                            isAddBackGround = false;
                            notChooseModel(file1, dataSelectImg);
                        }
                    } else {
                        isAddBackGround = false;
                        notChooseModel(file1, dataSelectImg);

                    }
                } else if (isCut) {//系统裁剪

                    LocalImageHelper.getInstance().setCameraImgPath();
                    startPhotoZoom(Uri.fromFile(file1));
                } else {
                    // With no crop or background step, the whole selection is returned at once.
                    LocalImageHelper.getInstance().getCheckedItems().clear();
                    intent.putExtra("data", dataSelectImg);
                    setResult(RESULT_OK, intent);

                    finish();
                }
            }
            break;
            case 1://照相机1
                // A cancelled camera does nothing, and the activity stays open for another choice.
                if (resultCode == RESULT_OK) {
                    imagePath = LocalImageHelper.getInstance().getCameraImgPath();
                    //imagePath包含了文件路径
                    if (StringUtils.isEmpty(imagePath)) {
                        ToastUtil.showToastTest(R.string.hint_image);
                        return;
                    }
                    final java.io.File file1 = new java.io.File(imagePath);
                    // The photo is added only if the camera really wrote the file; otherwise the
                    // list stays empty and the branches below get no item.
                    if (file1.exists()) {
                        Local_AddImage addImage = new Local_AddImage(imagePath);
                        addImage.setType("image");
                        dataSelectImg.add(addImage);
                    }
                    if (isAddBackGround) {
                        if ("1".equals(SPUtil.getInstance().getProductImageShear())) {
                            if ("1".equals(product_modular_template)) {//有模板

                                addPicGallery.setText("不添加模板直接传图");
                                addPicCamera.setText("给图片添加系统模板");
                                addPicPro.setVisibility(View.GONE);
                                addPicCamera.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isAddBackGround = true;
                                        chooseModel(file1, dataSelectImg);
                                    }
                                });
                                addPicGallery.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isAddBackGround = false;
                                        notChooseModel(file1, dataSelectImg);
                                    }
                                });
                            } else {
                                isAddBackGround = false;
                                notChooseModel(file1, dataSelectImg);

                            }
                        } else {
                            isAddBackGround = false;
                            notChooseModel(file1, dataSelectImg);

                        }
                    } else if (isCut) {
                        LocalImageHelper.getInstance().setCameraImgPath();
                        startPhotoZoom(Uri.fromFile(file1));
                    } else {
                        // Without a crop step, the result is sent one second later through a
                        // Handler on the main thread, so the activity stays visible until then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                intent.putExtra("data", dataSelectImg);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, 1000);

                    }
                }
                break;
            case RESULT_REQUEST_CODE://系统裁剪返回
                if (resultCode == RESULT_OK) {
                    // The crop output is read from cropFile, which the startPhotoZoom call for
                    // this crop set; the intent's data uri is a fallback.
                    Uri uri = Uri.fromFile(cropFile);
                    if (uri == null) {
                        uri = data.getData();
                        if (uri == null) {
                            ToastUtil.showToastTest(R.string.hint_image);
                            return;
                        }
                    }
                    if (new java.io.File(uri.getEncodedPath()).exists()) {
                        Local_AddImage addImage = new Local_AddImage(uri.getEncodedPath());
                        addImage.setType("image");
                        dataSelectImg.add(addImage);
                        // In the background flow, the cropped file goes on to the clipping page
                        // under code 3; otherwise it is returned directly.
                        if (isAddBackGround) {
                            Intent clipIntent = new Intent(mInstance, ClippingPageActivity.class);
                            clipIntent.putExtra("type", "selectPicture");
                            clipIntent.putExtra("path", dataSelectImg.get(0).getImagePath());
                            startActivityForResult(clipIntent, 3);
                        } else {
                            intent.putExtra("data", dataSelectImg);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        ToastUtil.showToastTest(R.string.hint_image);
                    }
                }
                break;

            case 2://裁剪图片返回所选项目
                if (resultCode == RESULT_OK) {
                    // The helper's camera path is checked first, and the "data" string from the
                    // crop screen is used only when that path is empty.
                    imagePath = LocalImageHelper.getInstance().getCameraImgPath();
                    if (StringUtils.isEmpty(imagePath)) {
                        imagePath = data.getStringExtra("data");
                    }

                    if (StringUtils.isEmpty(imagePath)) {
                        ToastUtil.showToastTest(R.string.hint_image);
                        return;
                    }
                    final java.io.File file1 = new java.io.File(imagePath);
                    if (file1.exists()) {
                        Local_AddImage addImage = new Local_AddImage(imagePath);
                        addImage.setType("image");
                        dataSelectImg.add(addImage);

                        intent.putExtra("data", dataSelectImg);
                        setResult(RESULT_OK, intent);

                        finish();

                    } else {
                        ToastUtil.showToastTest(R.string.hint_image);
                    }
                }
                break;
            case 4: {//从商品返回
                if (resultCode == RESULT_OK) {
                    // Each chosen product becomes a "product" item holding its preview URL and
                    // product id. Only the first item's path string is put into the result, not
                    // the list.
                    ArrayList<ValueProductDetail> resultData = (ArrayList<ValueProductDetail>) data.getSerializableExtra("data");
                    if (resultData != null) {
                        for (int i = 0; i < resultData.size(); i++) {
                            Local_AddImage addImage = new Local_AddImage(resultData.get(i).getProductImagePreviewUrl());
                            addImage.setType("product");
                            addImage.setValue(resultData.get(i).getProduct_id());
                            dataSelectImg.add(addImage);
                        }

                        intent.putExtra("data", dataSelectImg.get(0).getImagePath());
                        setResult(RESULT_OK, intent);
                    }
                }
                // finish runs whatever the result code is, so backing out of the product chooser
                // also closes this screen, and the caller then gets RESULT_CANCELED.
                finish();
            }
            break;

            case 3:
                if (resultCode == RESULT_OK) {
                    // The clipping page returns its output under "result"; a non-empty path is
                    // returned with the chosen color and firstPath.
                    String path = data.getStringExtra("result");
                    if (!StringUtils.isEmpty(path)) {

                        Intent intent1 = new Intent();
                        intent1.putExtra("imagePath", path);
                        // When the clipping page sends no color, the value of that library's white
                        // color resource id is passed as the fallback.
                        intent1.putExtra("color", data.getIntExtra("color", cn.jiguang.imui.R.color.white));
                        intent1.putExtra("firstPath", firstPath);
                        setResult(RESULT_OK, intent1);
                    } else {
                        Toast.makeText(mInstance, "手机内存不足或图片太大", Toast.LENGTH_LONG).show();
                    }
                    finish();
                }
                break;
        }

    }


}
