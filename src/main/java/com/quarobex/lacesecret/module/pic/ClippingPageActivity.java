/*
 * Shows the image from the uri extra inside a cropping frame, picks a background color for it, and
 * returns the cropped result. onCreate loads the bitmap and counts non-zero colors in four short
 * strips at the image's top and bottom edges. The most frequent one becomes the background, and a
 * standard color is used when every sample is zero. The add and reduce buttons step the image's
 * rotation, by tap or by a held press. Confirming crops the frame area with backColor, saves it to
 * the image cache, and returns its path and the color.
 */
package com.quarobex.lacesecret.module.pic;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quarobex.lacemi.R;
import com.quavivio.library.utils.ListUtils;
import com.quarobex.lacesecret.module.product_library.special_cut.view.CuttingFrameView;
import com.quarobex.lacesecret.module.product_library.special_cut.view.PerfectControlImageView;
import com.quarobex.lacesecret.widget.TopBar;
import com.donkingliang.imageselector.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/*
 * 图片剪切界面
 *
 */
public class ClippingPageActivity extends AppCompatActivity {
    /**
     * Decoded from the uri extra in onCreate and sampled again by the touch listener on image.
     */
    Bitmap bitmap;
    TopBar topBar;
    CuttingFrameView cuttingFrameView;
    PerfectControlImageView imageView;
    ImageView image;
    ImageView iv_reduce;
    ImageView iv_add;
    /**
     * Counts the move events in the current press; the add and reduce buttons share it, and each
     * ACTION_DOWN resets it.
     */
    int mode;
    /**
     * Starts as a color resource id. The sampling below stores a resolved or sampled ARGB value,
     * and the "color" result extra carries whichever was stored.
     */
    int backColor = R.color.white;
    /**
     * Never changed in this class, so the rotate steps passed are always 0.5 and -0.5.
     */
    float scale = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        Log.e("currentActivity::::::: ", "launch(" + getClass().getSimpleName() + ".java" + ":" + "1" + ")" + activityManager.getMemoryClass() + memoryClass);

        setContentView(R.layout.activity_clipping_page);
        topBar = findViewById(R.id.topBar);
        iv_reduce = findViewById(R.id.iv_reduce);
        iv_add = findViewById(R.id.iv_add);
        cuttingFrameView = findViewById(R.id.cutingFrame);
        imageView = findViewById(R.id.targetImage);
        image = findViewById(R.id.image);
        // Passes the app's per-process memory limit, in megabytes, to the image view.
        imageView.setMemory(memoryClass);
        initTitle();
        image.setVisibility(View.GONE);
        Uri saveUri = getIntent().getParcelableExtra("uri");
        bitmap = ImageUtil.getBitmapFromUri(this, saveUri);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // Each read writes only slots 1 to 20 of its array (offset 1, one row of 20 pixels).
            // The other slots stay 0, and the zero check below drops them.
            int[] pixels1 = new int[200];
            int[] pixels2 = new int[200];
            int[] pixels3 = new int[200];
            int[] pixels4 = new int[200];
            HashMap<Integer, Integer> hashMap = new HashMap<>();
            TreeMap<Integer, Integer> treeMap = new TreeMap<>();
            ArrayList<Integer> keyAllLis = new ArrayList<>();
            // These four reads take 20 pixels from row 1 at the left and right ends, and from the
            // last row at both ends. The bitmap must be at least 21 pixels wide and 2 tall, or
            // getPixels throws.
            bitmap.getPixels(pixels1, 1, bitmap.getWidth(), 1, 1, 20, 1);
            bitmap.getPixels(pixels2, 1, bitmap.getWidth(), bitmap.getWidth() - 20, 1, 20, 1);
            bitmap.getPixels(pixels3, 1, bitmap.getWidth(), 1, bitmap.getHeight() - 1, 20, 1);
            bitmap.getPixels(pixels4, 1, bitmap.getWidth(), bitmap.getWidth() - 20, bitmap.getHeight() - 1, 20, 1);
            for (int i = 0; i < 200; i++) {
                int color = pixels1[i];
                // Skips color value 0, which covers fully transparent black pixels as well as the
                // unwritten slots.
                if (!String.valueOf(color).equals("0")) {
                    //判断HashMap是否含有该键值
                    Integer value = hashMap.get(color);
                    //说明HashMap中没有该键值对
                    if (value == null) {
                        hashMap.put(color, 1);
                    } else {
                        value = value + 1;
                        hashMap.put(color, value);
                    }
                }
            }
            for (int i = 0; i < 200; i++) {
                int color = pixels2[i];
                if (!String.valueOf(color).equals("0")) {
                    //判断HashMap是否含有该键值
                    Integer value = hashMap.get(color);
                    //说明HashMap中没有该键值对
                    if (value == null) {
                        hashMap.put(color, 1);
                    } else {
                        value = value + 1;
                        hashMap.put(color, value);
                    }
                }
            }
            for (int i = 0; i < 200; i++) {
                int color = pixels3[i];
                if (!String.valueOf(color).equals("0")) {
                    //判断HashMap是否含有该键值
                    Integer value = hashMap.get(color);
                    //说明HashMap中没有该键值对
                    if (value == null) {
                        hashMap.put(color, 1);
                    } else {
                        value = value + 1;
                        hashMap.put(color, value);
                    }
                }
            }
            for (int i = 0; i < 200; i++) {
                int color = pixels4[i];
                if (!String.valueOf(color).equals("0")) {
                    //判断HashMap是否含有该键值
                    Integer value = hashMap.get(color);
                    //说明HashMap中没有该键值对
                    if (value == null) {
                        hashMap.put(color, 1);
                    } else {
                        value = value + 1;
                        hashMap.put(color, value);
                    }
                }
            }
            // Turning each count into a key sorts the colors by how often they occur. Colors with
            // the same count share one key, so only one of them is kept.
            Set<Map.Entry<Integer, Integer>> entrySet = hashMap.entrySet();
            for (Map.Entry<Integer, Integer> entry : entrySet) {
                treeMap.put(entry.getValue(), entry.getKey());
            }
            Set<Map.Entry<Integer, Integer>> treeEntry = treeMap.entrySet();
            for (Map.Entry<Integer, Integer> entry : treeEntry) {
                keyAllLis.add(entry.getValue());
            }
            // Example: 50 white and 30 grey samples give treeMap {30=grey, 50=white}, so the last
            // entry, white, becomes the background. An empty list means every sample was 0.
            if (ListUtils.isEmpty(keyAllLis)) {
                backColor = ContextCompat.getColor(this, R.color.standardBgColor);
                //需要设置背景色
                imageView.setBackgroundColor(ContextCompat.getColor(this, R.color.standardBgColor));
            } else {
                imageView.setBackgroundColor(keyAllLis.get(keyAllLis.size() - 1));
                backColor = keyAllLis.get(keyAllLis.size() - 1);
            }
        }
        image.setOnTouchListener((v, event) -> {
            // Touch coordinates on image are used directly as bitmap pixel coordinates. The color
            // changes only the view's background, not backColor.
            int color = bitmap.getPixel((int) event.getX(), (int) event.getY());
            imageView.setBackgroundColor(color);

            return false;
        });
        iv_add.setOnClickListener(v -> imageView.setRotate(scale + (float) 0.5));
        // Returning false leaves the event to the view, so the click listener above still fires on
        // release.
        iv_add.setOnTouchListener((v, event) -> {
            // After more than 20 move events in one press, every further move repeats the step, so
            // holding the button acts like repeated taps.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mode = 0;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mode++;
                if (mode > 20) {
                    imageView.setRotate(scale + (float) 0.5);
                }
            }
            return false;
        });
        iv_reduce.setOnClickListener(v -> imageView.setRotate(scale - (float) 0.5));
        // Repeats the step on a held press in the same way as the add button, with a step of -0.5.
        iv_reduce.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mode = 0;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mode++;
                if (mode > 20) {
                    imageView.setRotate(scale - (float) 0.5);
                }
            }
            return false;
        });
    }

    private void initTitle() {
        topBar.setRightText("确定", () -> {
            // Insets the frame by one pixel on each side and passes backColor along. For example,
            // a frame at left 100, top 50, 300 by 200 crops from 101, 51 at 298 by 198.
            Bitmap newBitmap = imageView.CreatNewPhoto(cuttingFrameView.gotLeft() + 1, cuttingFrameView.gotTop() + 1, cuttingFrameView.getCutWidth() - 2, cuttingFrameView.getCutHeight() - 2, backColor);
            Intent intent = new Intent();
            if (newBitmap != null) {
                int[] pixels = new int[200];
                newBitmap.getPixels(pixels, 1, newBitmap.getWidth(), (newBitmap.getWidth() - 20), 1, 20, 1);
                String directory = ImageUtil.getImageCacheDir(this);
                // HH is the 24-hour clock, and names are only unique to the second.
                String filename = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.getDefault())).toString();
                // The extra holds whatever path saveImage returns for the cache directory and
                // timestamp name.
                intent.putExtra("imagePath", ImageUtil.saveImage(newBitmap, directory, filename));
                // Recycled once saved, since only the file path leaves this activity.
                newBitmap.recycle();
            }
            // Set even when no bitmap was produced; the result is then RESULT_OK without an
            // imagePath.
            intent.putExtra("color", backColor);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
