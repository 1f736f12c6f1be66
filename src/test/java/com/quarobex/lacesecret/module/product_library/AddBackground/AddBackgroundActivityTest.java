/*
 * Checks that AddBackgroundActivity layers a chosen background and lace with the cut product
 * picture and returns the composite. The template's picture files and version are seeded into
 * BackgroundUtil and match the version the backend serves, so the lists fill from the local files.
 * Real bitmaps are written to a temporary folder, and the returned composite's pixels are sampled
 * to confirm the layer order.
 */
package com.quarobex.lacesecret.module.product_library.AddBackground;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ImageBean;
import com.quarobex.lacesecret.utils.BackgroundUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddBackgroundActivityTest {
    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drain() throws Exception {
        // Gives background requests time to answer, then runs their callbacks on the main looper
        // before the next test resets the backend.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * The template's pictures already downloaded (same version) are used from their files: the
     * chosen background and lace go under and over the cut picture, and "确定" returns the
     * composite with both file paths and the template number.
     */
    @Test
    public void chosenBackgroundAndLaceMakeTheReturnedPicture() throws Exception {
        // The product is 100×100 blue, and the background and lace are 200×200, so the composite
        // takes the background's size.
        File product = png("product.png", 100, 100, Color.BLUE);
        File background = png("background.png", 200, 200, Color.GREEN);
        // A fully transparent lace lets the checks below see the layers beneath it.
        File lace = png("lace.png", 200, 200, Color.TRANSPARENT);
        // The stored version "3" matches the served "version":"3", so the files set below are used
        // as they are.
        BackgroundUtil.getInstance().putVersion("3");
        BackgroundUtil.getInstance().putTemplateNumber("T1");
        BackgroundUtil.getInstance().setListTemolate(Collections.singletonList(new ImageBean(background.getPath(), "bg-1")));
        BackgroundUtil.getInstance().setListLace(Collections.singletonList(new ImageBean(lace.getPath(), "lace-1")));
        // The served answer names the same ids, bg-1 and lace-1, as the seeded lists, one of each,
        // so each list shows one row.
        backend.serve(Constants.GET_TEMPLATE, "{\"version\":\"3\",\"template\":[\"bg-1\"],\"lace\":[\"lace-1\"]}");

        final AddBackgroundActivity activity = Robolectric.buildActivity(AddBackgroundActivity.class, new Intent()
                .putExtra("imagePath", product.getPath()).putExtra("templateNumber", "T1")).setup().get();
        final RecyclerView backgrounds = activity.findViewById(R.id.rv_background);
        final RecyclerView laces = activity.findViewById(R.id.rv_lace);
        // Rows appear only after the template answer arrives, so the test waits until each list
        // has exactly one child.
        TestBackend.await(() -> backgrounds.getChildCount() == 1 && laces.getChildCount() == 1);
        assertEquals("T1", backend.last(Constants.GET_TEMPLATE).field("templateNumber"));

        backgrounds.getChildAt(0).performClick();
        laces.getChildAt(0).performClick();
        // Runs the work posted by the two selections before the confirm tap builds the composite.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvTopRightText).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        // The extra keys are read exactly as the screen writes them.
        assertEquals(background.getPath(), result.getStringExtra("iamgeBackGround"));
        assertEquals(lace.getPath(), result.getStringExtra("imageUp"));
        assertEquals("T1", result.getStringExtra("template_number"));
        Bitmap composite = BitmapFactory.decodeFile(result.getStringExtra("imagePath"));
        assertEquals(200, composite.getWidth());
        // Near the corner (5,5) only the green background shows through the transparent lace.
        assertTrue(isMostly(composite.getPixel(5, 5), Color.GREEN));
        // At (100,100) the blue product covers the background, which shows the picture is drawn
        // over it.
        assertTrue(isMostly(composite.getPixel(100, 100), Color.BLUE));
    }

    private static boolean isMostly(int pixel, int color) {
        // Alpha is ignored and each channel may differ by up to 39. For example, a pixel
        // (0,10,250) counts as blue (0,0,255) because the gaps are 0, 10 and 5.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }

    /**
     * Writes a bitmap of one solid color as a lossless PNG; the file is created in the rule's
     * folder, which is removed after each test.
     */
    private File png(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
