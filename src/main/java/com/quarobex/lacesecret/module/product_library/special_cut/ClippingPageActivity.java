/*
 * Shows a picture inside a crop frame, picks a background colour from the picture's edges, and
 * returns the cropped result to the caller. onCreate loads the bitmap from either a fixed temp
 * file or a path given in the intent. It then sets the most frequent non-zero colour in four short
 * edge strips as the image view's background and as backColor, and wires the add and reduce
 * buttons to setRotate. The title bar's right button passes the crop frame's rectangle and
 * backColor to the image view to build a new bitmap, saves it, and finishes with the saved result
 * and the colour as extras. backColor is the state carried from the load step to the confirm step.
 */
package com.quarobex.lacesecret.module.product_library.special_cut;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.jiguang.imui.R;

import com.quarobex.lacesecret.module.product_library.special_cut.constants.ConstantSet;
import com.quarobex.lacesecret.module.product_library.special_cut.utils.SDCardUtils;
import com.quarobex.lacesecret.module.product_library.special_cut.view.CuttingFrameView;
import com.quarobex.lacesecret.module.product_library.special_cut.view.PerfectControlImageView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 图片剪裁页面
 */

public class ClippingPageActivity extends AppCompatActivity {
    private PerfectControlImageView imageView;
    private ImageView image;
    private CuttingFrameView cuttingFrameView;
    private ImageView iv_reduce;
    private ImageView iv_add;

    private Bitmap bitmap;
    private TopBar topBar;

    /**
     * Starts as a resource id, not a colour; onCreate overwrites it with the resolved white ARGB
     * value before anything reads it, then with the chosen edge colour, and the confirm button
     * passes it to CreatNewPhoto and returns it as the "color" extra.
     */
    private int backColor = R.color.white;
    /**
     * Never changed in this class, so the add buttons always pass 0.5f and the reduce buttons
     * -0.5f to setRotate.
     */
    private float scale = (float) 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backColor = getResources().getColor(R.color.white);
        // getMemoryClass gives the app's approximate heap limit in megabytes; it is logged and
        // handed to the image view through setMemory.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        Log.e("currentActivity::::::: ", "launch(" + this.getClass().getSimpleName() + ".java:" + "1)" + am.getMemoryClass() + memoryClass);
        setContentView(com.quarobex.lacemi.R.layout.activity_clipping_page);
        topBar = findViewById(com.quarobex.lacemi.R.id.topBar);
        initTitle();

        iv_reduce = findViewById(com.quarobex.lacemi.R.id.iv_reduce);
        iv_add = findViewById(com.quarobex.lacemi.R.id.iv_add);

        cuttingFrameView = (CuttingFrameView) findViewById(com.quarobex.lacemi.R.id.cutingFrame);
        imageView = (PerfectControlImageView) findViewById(com.quarobex.lacemi.R.id.targetImage);
        imageView.setMemory(memoryClass);
        image = (ImageView) findViewById(cn.jiguang.imui.R.id.image);
        image.setVisibility(View.GONE);
        // The caller must supply a "type" extra, since equals is called on it directly;
        // "takePicture" reads the fixed userTemp.jpg under ConstantSet.LOCALFILE, and any other
        // value reads the file named by the "path" extra.
        if (getIntent().getStringExtra("type").equals("takePicture")) {
            bitmap = BitmapFactory.decodeFile(ConstantSet.LOCALFILE + "userTemp.jpg");
        } else {
            bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        }
        // decodeFile returns null when the file is missing or cannot be decoded; then the view
        // gets no image, backColor stays white and no edge colour is chosen.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);

            // Each getPixels call below writes 20 pixels into indices 1 to 20 of its array (offset
            // 1), leaving index 0 and indices 21 to 199 at 0, which the counting loops skip.
            int[] pixels = new int[200];
            int[] pixels2 = new int[200];
            int[] pixels3 = new int[200];
            int[] pixels4 = new int[200];
            Map<Integer, Integer> colorMap = new HashMap<>();
            TreeMap<Integer, Integer> sortedMap = new TreeMap<>();
            List<Integer> colorList = new ArrayList<>();
            // The four reads take 20 pixels from the second row and from the last row, starting at
            // x 1 on the left and at width minus 20 on the right; getPixels throws
            // IllegalArgumentException for an area outside the bitmap, so this needs a bitmap at
            // least 21 pixels wide and 2 tall.
            bitmap.getPixels(pixels, 1, bitmap.getWidth(), 1, 1, 20, 1);
            bitmap.getPixels(pixels2, 1, bitmap.getWidth(), bitmap.getWidth() - 20, 1, 20, 1);
            bitmap.getPixels(pixels3, 1, bitmap.getWidth(), 1, bitmap.getHeight() - 1, 20, 1);
            bitmap.getPixels(pixels4, 1, bitmap.getWidth(), bitmap.getWidth() - 20, bitmap.getHeight() - 1, 20, 1);
            // Counts how often each colour occurs; a value of 0, whether an unfilled slot or a
            // fully transparent black pixel, is skipped, and the next three loops add to the same
            // counts.
            for (int colorChannel : pixels) {
                if (String.valueOf(colorChannel).equals("0")) {
                    continue;
                }
                Integer count = colorMap.get(colorChannel);
                if (count == null) {
                    colorMap.put(colorChannel, 1);
                } else {
                    colorMap.put(colorChannel, ++count);
                }
            }
            for (int colorChannel : pixels2) {
                if (String.valueOf(colorChannel).equals("0")) {
                    continue;
                }
                Integer count = colorMap.get(colorChannel);
                if (count == null) {
                    colorMap.put(colorChannel, 1);
                } else {
                    colorMap.put(colorChannel, ++count);
                }
            }
            for (int colorChannel : pixels3) {
                if (String.valueOf(colorChannel).equals("0")) {
                    continue;
                }
                Integer count = colorMap.get(colorChannel);
                if (count == null) {
                    colorMap.put(colorChannel, 1);
                } else {
                    colorMap.put(colorChannel, ++count);
                }
            }

            for (int colorChannel : pixels4) {
                if (String.valueOf(colorChannel).equals("0")) {
                    continue;
                }
                Integer count = colorMap.get(colorChannel);
                if (count == null) {
                    colorMap.put(colorChannel, 1);
                } else {
                    colorMap.put(colorChannel, ++count);
                }
            }
            // 按出现次数排序，取出现最多的边缘颜色作为背景色
            for (Map.Entry<Integer, Integer> entry : colorMap.entrySet()) {
                // Keyed by count, so colours with equal counts overwrite each other and only the
                // last one iterated from the HashMap survives; e.g. counts {white: 60, grey: 20}
                // give sortedMap {20: grey, 60: white}.
                sortedMap.put(entry.getValue(), entry.getKey());
            }
            // TreeMap iterates counts in ascending order, so the last element of colorList is a
            // colour with the highest count; the list is empty only when every sampled pixel was
            // 0.
            for (Map.Entry<Integer, Integer> entry : sortedMap.entrySet()) {
                colorList.add(entry.getValue());
            }
            if (ListUtils.isEmpty(colorList)) {
                // Both branches store an ARGB value in backColor.
                backColor = getResources().getColor(com.quarobex.lacemi.R.color.standardBgColor);
                imageView.setBackgroundColor(getResources().getColor(com.quarobex.lacemi.R.color.standardBgColor));
            } else {
                imageView.setBackgroundColor(colorList.get(colorList.size() - 1));
                backColor = colorList.get(colorList.size() - 1);
            }
        }
//      图片取色功能
        getResources();
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch coordinates are in the touched view's own pixels and are used unscaled as
                // bitmap coordinates.
                int textColor = bitmap.getPixel((int) event.getX(), (int) event.getY());
                imageView.setBackgroundColor(textColor);
                return false;
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setRotate(scale + 0.5f);
            }
        });

        // Returning false lets the button still handle the touch itself, so a tap also fires the
        // click listener above; after more than 20 ACTION_MOVE events since the last ACTION_DOWN,
        // each further move calls setRotate again, so holding and moving a finger repeats the
        // step.
        iv_add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mode = 0;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mode += 1;
                    if (mode > 20) {
                        imageView.setRotate(scale + 0.5f);
                    }
                }
                return false;
            }
        });

        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setRotate(scale - 0.5f);
            }
        });

        // Same repeat logic as the add button, sharing the mode counter, but stepping by -0.5f.
        iv_reduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mode = 0;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mode += 1;
                    if (mode > 20) {
                        imageView.setRotate(scale - 0.5f);
                    }
                }
                return false;
            }
        });
    }

    private void initTitle() {
        topBar.setRightText("确定", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                // The frame rectangle is shrunk by 1 pixel on every side: a frame at left 10, top
                // 20, 300 by 200 is passed as 11, 21, 298 by 198.
                Bitmap bitmapNewPhoto = imageView.CreatNewPhoto(cuttingFrameView.gotLeft() + 1, cuttingFrameView.gotTop() + 1,
                        cuttingFrameView.getCutWidth() - 2, cuttingFrameView.getCutHeight() - 2, backColor);
                // When no bitmap is built, the activity still finishes with RESULT_OK and the
                // "color" extra, but without a "result" extra.
                if (bitmapNewPhoto != null) {
                    // Saved under ConstantSet.LOCALFILE with the current millisecond time as its
                    // name; "result" holds whatever saveMyBitmap returns.
                    intent.putExtra("result", SDCardUtils.saveMyBitmap(ConstantSet.LOCALFILE, System.currentTimeMillis() + ".jpg",
                            bitmapNewPhoto));
                    int[] pixels = new int[200];
                    bitmapNewPhoto.getPixels(pixels, 1, bitmapNewPhoto.getWidth(), bitmapNewPhoto.getWidth() - 20, 1, 20, 1);
                    // The cropped bitmap is recycled after saving and must not be drawn or read
                    // afterwards.
                    bitmapNewPhoto.recycle();
                }
                intent.putExtra("color", backColor);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Count of ACTION_MOVE events since the last ACTION_DOWN, shared by the touch listeners of
     * both the add and the reduce button.
     */
    int mode;
}
