/*
 * Tests the cut screen with native graphics, so real pixels can be drawn and read. It writes a red
 * PNG with a blue centre square to a temporary file, opens the screen on that path, and taps "确定".
 * It then checks the returned edge colour and the size and colours of the saved cut.
 */
package com.quarobex.lacesecret.module.product_library.special_cut;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.quarobex.lacemi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClippingPageActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A red picture with a blue middle: "确定" returns the part under the frame (the middle 80% of
     * the fitted picture, at the picture's own size) and the edge colour, red.
     */
    @Test
    public void confirmCutsTheFramedPartAndReturnsTheEdgeColour() throws Exception {
        // 400×400 red picture; the blue square covers 100..300 on both axes, the middle half.
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        canvas.drawRect(100, 100, 300, 300, blue);
        File file = tmp.newFile("lace.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ClippingPageActivity activity = Robolectric.buildActivity(ClippingPageActivity.class, new Intent()
                .putExtra("type", "selectPicture").putExtra("path", file.getPath())).setup().get();
        // Lets the picture load and lay out before confirm reads the frame.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvTopRightText).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        // The default 0 makes a missing extra fail the assert.
        assertEquals(Color.RED, result.getIntExtra("color", 0));
        Bitmap cut = BitmapFactory.decodeFile(result.getStringExtra("result"));
        // The middle 80% of 400 is 320. The 4 px tolerance absorbs rounding in fitting and
        // scaling.
        assertTrue("width " + cut.getWidth(), Math.abs(cut.getWidth() - 320) <= 4);
        assertEquals(cut.getWidth(), cut.getHeight());
        // Pixel (8,8) of the cut maps to about (48,48) of the picture (40 + 8), outside the blue
        // square, so it is red. The centre, 160, maps to 200, inside the square, so it is blue.
        assertTrue(isMostly(cut.getPixel(8, 8), Color.RED));
        assertTrue(isMostly(cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2), Color.BLUE));
    }

    private static boolean isMostly(int pixel, int color) {
        // A gap under 40 on each channel allows for the colour blending from scaling.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }
}
