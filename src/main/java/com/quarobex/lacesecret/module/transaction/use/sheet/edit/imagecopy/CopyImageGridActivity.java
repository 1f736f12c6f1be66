/*
 * Shows a grid of the device's stored pictures, optionally led by a camera cell, and lets the user
 * pick one picture or, in multi mode, up to ImagePicker's select limit. onCreate wires the
 * buttons, fills images and builds the adapter. Each cell tap goes through onImageClick, which
 * edits the shared selected list and refreshes the grid and the done button. The done button, a
 * single-mode tap and a finished camera shot all end in returnResult, which finishes the screen.
 * ImagePicker's singleton settings (multi mode, limit, camera) are read afresh on every check.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.imagecopy;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavivio.library.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择（ImageGridActivity 的本地副本）：列出设备相册的图片，按 ImagePicker 的设置单选或多选，
 * 可选“原图”。 The result carries the picked items under ImagePicker.EXTRA_RESULT_ITEMS and the
 * original-size choice under "isCheckOrigin"; the launching intent goes back, so the caller's
 * position extras return with it.
 */
public class CopyImageGridActivity extends AppCompatActivity {
    public static final String EXTRA_IS_CHECK_ORIGIN = "isCheckOrigin";
    /**
     * Matched in onActivityResult to pick out the camera app's reply.
     */
    private static final int REQUEST_CAMERA = 1001;

    protected GridView gridView;
    protected TextView btn_ok;
    protected ImageView iv_origin;
    protected TextView tv_origin;

    private ImagePicker imagePicker;
    private ImageGridAdapter adapter;
    private final List<ImageItem> images = new ArrayList<>();
    /**
     * Ordered picks, shared by the adapter (check marks), updateOkButton (count) and returnResult
     * (payload); in single mode it holds at most one item.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    /**
     * Toggled by the 原图 icon and its label alike; the icon's selected state mirrors it.
     */
    private boolean isCheckOrigin;
    /**
     * Target file handed to the camera app; onActivityResult accepts the shot only if this file
     * exists afterwards.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_image_grid);
        imagePicker = ImagePicker.getInstance();

        gridView = (GridView) findViewById(R.id.gridview);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        iv_origin = (ImageView) findViewById(R.id.iv_origin);
        tv_origin = (TextView) findViewById(R.id.tv_origin);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
        View.OnClickListener originListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckOrigin = !isCheckOrigin;
                iv_origin.setSelected(isCheckOrigin);
            }
        };
        iv_origin.setOnClickListener(originListener);
        tv_origin.setOnClickListener(originListener);

        // Images load before the adapter is built, so the first layout already has the full count.
        loadImages();
        adapter = new ImageGridAdapter(this);
        gridView.setAdapter(adapter);
        // Starts the button disabled, since nothing is picked yet.
        updateOkButton();
    }

    /**
     * Newest first, from the device's media store.
     */
    private void loadImages() {
        images.clear();
        // Reads only the file path column, sorted by DATE_ADDED descending.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty, apart from a camera cell if one is enabled.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows whose file is gone from disk are dropped, so no cell points at a missing
            // picture.
            if (path != null && new File(path).exists()) {
                images.add(new ImageItem(path));
            }
        }
        cursor.close();
    }

    private void returnResult() {
        // Reusing the launching intent sends back every extra the caller put in, next to the two
        // result extras.
        Intent intent = getIntent();
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        intent.putExtra(EXTRA_IS_CHECK_ORIGIN, isCheckOrigin);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateOkButton() {
        if (imagePicker.isMultiMode()) {
            // For example, with 2 picked and a limit of 9 the label reads 完成(2/9).
            btn_ok.setText("完成(" + selected.size() + "/" + imagePicker.getSelectLimit() + ")");
        } else {
            btn_ok.setText("完成");
        }
        // Disabled while empty, so a done-button result always carries at least one item.
        btn_ok.setEnabled(!selected.isEmpty());
    }

    private void onImageClick(ImageItem item) {
        if (!imagePicker.isMultiMode()) {
            selected.clear();
            selected.add(item);
            returnResult();
            return;
        }
        // A second tap on a picked item removes it; contains and remove rely on ImageItem's
        // equality.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            ToastUtil.showToastTest("最多选择" + imagePicker.getSelectLimit() + "张图片");
            return;
        } else {
            selected.add(item);
        }
        // Redraws so every visible check box matches the new selection.
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    private void takePicture() {
        File dir = new File(getExternalFilesDir(null), "camera");
        dir.mkdirs();
        // A timestamped name keeps successive shots from overwriting each other.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        // When no app can take the picture, a toast is shown and no activity starts.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showToastTest("没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or a missing file leaves the screen open and selected untouched.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // A photo replaces any earlier picks and returns at once, even in multi mode.
            selected.clear();
            selected.add(new ImageItem(cameraFile.getAbsolutePath()));
            returnResult();
        }
    }

    /**
     * An inner class, so it reads images, selected and imagePicker directly; when the camera cell
     * is on, it takes position 0 and every picture shifts down by one.
     */
    class ImageGridAdapter extends BaseAdapter {
        private final Context context;

        ImageGridAdapter(Context context) {
            this.context = context;
        }

        private boolean showCamera() {
            return imagePicker.isShowCamera();
        }

        @Override
        public int getCount() {
            // For example, 3 pictures plus the camera cell give 4 cells.
            return images.size() + (showCamera() ? 1 : 0);
        }

        @Override
        public ImageItem getItem(int position) {
            // With the camera on, position 1 maps to images index 0; position 0 is handled in
            // getView and must not reach here.
            return images.get(showCamera() ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Views are recycled between camera and picture cells, so each branch below resets
                // the views the two kinds share.
                convertView = View.inflate(context, R.layout.item_copy_image_grid, null);
            }
            ImageView ivThumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
            CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);
            TextView tvCamera = (TextView) convertView.findViewById(R.id.tv_camera);
            tvCamera.setVisibility(showCamera() && position == 0 ? View.VISIBLE : View.GONE);
            if (showCamera() && position == 0) {
                // Clears a thumbnail left over from a recycled picture cell.
                ivThumb.setImageDrawable(null);
                cbCheck.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
                return convertView;
            }
            final ImageItem item = getItem(position);
            // The local path is turned into a file URI for the image loader.
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(item.path)).toString(), ivThumb);
            cbCheck.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            cbCheck.setChecked(selected.contains(item));
            // Not clickable, so taps reach the cell's listener and selected stays the only source
            // of the check state.
            cbCheck.setClickable(false);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(item);
                }
            });
            return convertView;
        }
    }
}
