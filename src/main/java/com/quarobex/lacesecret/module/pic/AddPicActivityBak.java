/*
 * Shows a chooser with four options: camera, gallery, product picker and cancel. It starts the
 * matching screen and turns what comes back into a list of Local_AddImage entries. That list is
 * returned to the caller under the "data" extra of this activity's own launch intent. The
 * LocalImageHelper singleton holds the shared state: the gallery's checked items, its result flag
 * and the camera image path, which is set before a capture or crop and read back when the result
 * arrives. Camera access goes through a permission check. A grant under request code 5 runs the
 * capture again, and a capture or gallery pick can lead on to a crop that comes back as request
 * code 2.
 */
package com.quarobex.lacesecret.module.pic;

import android.annotation.TargetApi;
import android.app.Activity;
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
import com.quarobex.lacesecret.module.common.LocalAlbum;
import com.quarobex.lacesecret.module.common.LocalImageHelper;
import com.quarobex.lacesecret.module.common.LocalImageHelper.LocalFile;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.croplibrary.CropImageActivity;
import com.quavivio.library.utils.ImageUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.CAMERA;

/**
 * 添加图片的popup
 **/
public class AddPicActivityBak extends BaseActivity implements View.OnClickListener {

	/**
	 * Read from the "flag" extra in initView. When true, the gallery allows only one pick and the
	 * user is asked whether to crop it.
	 */
	private boolean isCROP = false;
	/**
	 * Fallback pick limit used when the caller supplies no "max_num" extra.
	 */
	private int maxNum = 1;
	@Override
	protected int getLayoutResId() {
		return R.layout.add_purchase_image_popwindow;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		this.findViewById(R.id.addPiccancle).setOnClickListener(this);
		this.findViewById(R.id.addPicCamera).setOnClickListener(this);
		this.isCROP = this.getIntent().getBooleanExtra("flag", false);
		// The product option is hidden when QuavivioUtils.isC is true for the stored company type,
		// or when the caller passes the boolean extra "data" as true. Its click listener is still
		// attached below.
		if (QuavivioUtils.isC(SPUtil.getInstance().getCompanyType())) {
			findViewById(R.id.addPicPro).setVisibility(View.GONE);
		}else if (getIntent().getBooleanExtra("data", false)){
			findViewById(R.id.addPicPro).setVisibility(View.GONE);
		}
		this.findViewById(R.id.addPicPro).setOnClickListener(this);
		this.findViewById(R.id.addPicGallery).setOnClickListener(this);

	}

	/**
	 * Request codes used here are 0 for the gallery and 4 for products. The camera path uses 1
	 * inside populateAutoComplete.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {

			case R.id.addPicCamera://相机
				this.populateAutoComplete();
				break;
			case R.id.addPicGallery: // 相册
				// Crop mode forces a single pick, because only the first checked item is used when
				// the result is handled.
				if (this.isCROP) {
					intent = new Intent(this.mInstance, LocalAlbum.class);
					intent.putExtra("max_num", 1);
					startActivityForResult(intent, 0);
				} else {
					intent = new Intent(this.mInstance, LocalAlbum.class);
					intent.putExtra("max_num", getIntent().getIntExtra("max_num",maxNum ));
					startActivityForResult(intent, 0);
				}

				break;
			case R.id.addPicPro:
				intent = new Intent(this.mInstance, ChooseProductActivity.class);
				intent.putExtra("max_num", getIntent().getIntExtra("max_num",maxNum ));
				this.startActivityForResult(intent, 4);
				break;
			case R.id.addPiccancle: // 取消
				finish();
				break;
		}
	}

	/**
	 * Returns true only before Android M or when the permission is already held. Otherwise it
	 * starts a request, first showing a rationale dialog if the system asks for one, and returns
	 * false. The answer arrives in onRequestPermissionsResult under code 5.
	 */
	private boolean mayRequestCamera() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		if (checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		if (shouldShowRequestPermissionRationale(CAMERA)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.permission_camera).setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						@TargetApi(Build.VERSION_CODES.M)
						public void onClick(DialogInterface dialog, int which) {
							requestPermissions(new String[] { CAMERA }, 5);
						}
					});
			builder.create().show();
		} else {
			requestPermissions(new String[] { CAMERA }, 5);
		}
		// The request is still pending at this point, so the caller shows a toast and stops.
		// Capture resumes only if permission is granted.
		return false;
	}

	/**
	 * 裁剪指定的unri图片
	 *
	 * @param uri
	 */
	private void cropImageUri(Uri uri) {
		// The crop result is written back over the source uri through the "output" extra. It is
		// handled as request code 2, which reads the file at the camera path, so callers pass a
		// uri for that file.
		Intent intent = new Intent(this, CropImageActivity.class);
		intent.setDataAndType(uri, "image-path");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);

		intent.putExtra("output", uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection

		startActivityForResult(intent, 2);
	}

	/**
	 * 裁剪指定的unri图片
	 *
	 * @param uri
	 */
	public void cropImageUri(Uri uri, Uri savePath) {
		// Writes the crop to savePath instead of the source. The gallery crop passes a file built
		// from the path just returned by setCameraImgPath, since the code 2 handler reads the
		// result from getCameraImgPath.
		Intent intent = new Intent(this, CropImageActivity.class);
		intent.setDataAndType(uri, "image-path");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("output", savePath);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection

		startActivityForResult(intent, 2);
	}

	/**
	 * Builds a new camera file path and registers it with MediaStore to get a content uri for
	 * EXTRA_OUTPUT. The camera app then saves there, and the code 1 handler finds the file through
	 * getCameraImgPath.
	 */
	private void populateAutoComplete() {
		if (!this.mayRequestCamera()) {
			ToastUtil.showToastTest(R.string.permission_camera);
			return;
		}
		String cameraImgpath = LocalImageHelper.getInstance().setCameraImgPath();
		File vFile = new File(cameraImgpath);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		ContentValues contentValues = new ContentValues(1);
		contentValues.put(MediaStore.Images.Media.DATA, vFile.getAbsolutePath());
		Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Exactly one permission is requested, so a grant is expected as a single result and
		// retries the capture. A denial does nothing further.
		if (requestCode == 5 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			populateAutoComplete();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent;
		// Each result path fills this list and attaches it to getIntent(), so the caller receives
		// its own launch intent back with the images under "data".
		ArrayList<Local_AddImage> lAddImages = new ArrayList<Local_AddImage>();
		intent = getIntent();
		switch (requestCode) {
			case 0:
				// The gallery reports success through the singleton flag, not resultCode. The flag
				// is reset so a later return does not process the same selection twice.
				if (LocalImageHelper.getInstance().isResultOk()) {
					LocalImageHelper.getInstance().setResultOk(false);
					final List<LocalFile> checkedItems = LocalImageHelper.getInstance().getCheckedItems();
					// Cropping sends the first item to the crop screen, whose result comes back as
					// code 2. Cancel returns the first item uncropped. Both branches clear the
					// checked items.
					if (this.isCROP) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage(R.string.iscut).setPositiveButton(R.string.cut,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (null != checkedItems && checkedItems.size() > 0) {
											Uri imagePath = Uri.parse(checkedItems.get(0).getOriginalUri());
											LocalImageHelper.getInstance().getCheckedItems().clear();
											String cameraImgpath = LocalImageHelper.getInstance().setCameraImgPath();
											File vFile = new File(cameraImgpath);
											cropImageUri(imagePath, Uri.fromFile(vFile));
										}
									}
								}).setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (null != checkedItems && checkedItems.size() > 0) {
											Uri imagePath = Uri.parse(checkedItems.get(0).getOriginalUri());
											LocalImageHelper.getInstance().getCheckedItems().clear();
											String path = ImageUtils.getAbsoluteImagePath(mInstance, imagePath);
											Local_AddImage addImage = new Local_AddImage(path);
											addImage.setType("image");
											lAddImages.add(addImage);
											Intent intent = getIntent();
											intent.putExtra("data", lAddImages);
											setResult(RESULT_OK, intent);
											finish();
										}
									}
								});
						AlertDialog ad = builder.create();
						ad.show();
					} else {
						// Every checked item's original uri is converted to an absolute path and
						// marked with the type "image".
						for (LocalFile file : checkedItems) {
							Uri parse = Uri.parse(file.getOriginalUri());
							String path = ImageUtils.getAbsoluteImagePath(mInstance, parse);
							Local_AddImage addImage = new Local_AddImage(path);
							addImage.setType("image");
							lAddImages.add(addImage);
						}
						// Cleared so that the next gallery visit starts with no preselected items.
						LocalImageHelper.getInstance().getCheckedItems().clear();
						intent.putExtra("data", lAddImages);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
				break;
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					final String cameraImgpath = LocalImageHelper.getInstance().getCameraImgPath();
					// With no stored path the user sees a toast, and the activity stays open
					// without a result.
					if (StringUtils.isEmpty(cameraImgpath)) {
						ToastUtil.showToastTest(R.string.hint_image);
						return;
					}
					final File file = new File(cameraImgpath);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(R.string.iscut).setPositiveButton(R.string.cut,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									cropImageUri(Uri.fromFile(file));
								}
							}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// If the captured file is missing, nothing happens and the activity
							// stays open.
							if (file.exists()) {
								Local_AddImage addImage = new Local_AddImage(cameraImgpath);
								addImage.setType("image");
								lAddImages.add(addImage);
								// The result is set and the activity finishes 1000 ms later,
								// posted on a Handler for the current thread's looper.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										Intent intent = getIntent();
										intent.putExtra("data", lAddImages);
										setResult(RESULT_OK, intent);
										finish();
									}
								}, 1000);
							}
						}
					});
					AlertDialog ad = builder.create();
					ad.show();
				}
				break;

			case 2://裁剪返回
				// Both crop calls write to the file at the camera path, so the cropped image is
				// read from there.
				if (resultCode == Activity.RESULT_OK) {
					final String cameraImgpath = LocalImageHelper.getInstance().getCameraImgPath();
					if (StringUtils.isEmpty(cameraImgpath)) {
						ToastUtil.showToastTest(R.string.hint_image);
						return;
					}
					final File f = new File(cameraImgpath);

					if (f.exists()) {
						Local_AddImage addImage = new Local_AddImage(cameraImgpath);
						addImage.setType("image");
						lAddImages.add(addImage);
						intent.putExtra("data", lAddImages);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						ToastUtil.showToastTest(R.string.hint_image);
					}
				}
				break;
			// Each chosen product becomes a "product" entry that carries its preview image URL and
			// its product_id as the value.
			case 4://选择商品返回
				if (resultCode == Activity.RESULT_OK) {
					ArrayList<ValueProductDetail> extra = (ArrayList<ValueProductDetail>) data.getSerializableExtra("data");
					if (null != extra) {
						for (int i = 0; i < extra.size(); i++) {
							Local_AddImage addImage = new Local_AddImage(extra.get(i).getProductImagePreviewUrl());
							addImage.setType("product");
							addImage.setValue(extra.get(i).getProduct_id());
							lAddImages.add(addImage);
						}
						intent = getIntent();
						intent.putExtra("data", lAddImages);
						setResult(RESULT_OK, intent);
					}

				}
				// Runs whatever the resultCode is, so cancelling the product picker also closes
				// this activity, with no result set.
				finish();

				break;
		}
	}
}
