/*
 * Stand-in for com.donkingliang.imageselector.ImageSelectorActivity (ImageSelector, not served by
 * the registry): the picker screen that utils.ImageSelector opens. It is the grid of
 * com.lzy.imagepicker.ui.ImageGridActivity (another stand-in here) with the settings taken from
 * the intent, and returns the picked paths under ImageSelector.SELECT_RESULT.
 */
package com.donkingliang.imageselector;

import android.content.Intent;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class ImageSelectorActivity extends ImageGridActivity {
    public static final String EXTRA_ONLY_TAKE_PHOTO = "only_take_photo";
    public static final String EXTRA_USE_CAMERA = "use_camera";
    public static final String EXTRA_SINGLE = "single";
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";

    @Override
    protected boolean isMultiMode() {
        return !getIntent().getBooleanExtra(EXTRA_SINGLE, false);
    }

    @Override
    protected int getSelectLimit() {
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 0);
        return max > 0 ? max : Integer.MAX_VALUE;
    }

    @Override
    protected boolean isShowCamera() {
        return getIntent().getBooleanExtra(EXTRA_USE_CAMERA, true);
    }

    @Override
    protected boolean isCrop() {
        return false;
    }

    @Override
    protected boolean isOnlyTakePhoto() {
        return getIntent().getBooleanExtra(EXTRA_ONLY_TAKE_PHOTO, false);
    }

    @Override
    protected void deliver(ArrayList<ImageItem> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : items) paths.add(item.path);
        Intent data = new Intent();
        data.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
