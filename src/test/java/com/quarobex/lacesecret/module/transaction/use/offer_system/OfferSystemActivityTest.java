package com.quarobex.lacesecret.module.transaction.use.offer_system;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quavivio.library.utils.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfferSystemActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** A picked photo comes back compressed by Luban into the sheet folder: 720 wide, <= 200 KB. */
    @Test
    public void pickedPictureIsCompressedIntoTheSheetFolder() throws Exception {
        TransactionSheetForm.OfferSystemBean bean = new Gson().fromJson(
                "{\"type\":\"1\",\"columns\":[{\"column_control\":4,\"column_title\":\"图片\",\"column_name\":\"pic\"}]}",
                TransactionSheetForm.OfferSystemBean.class);
        final OfferSystemActivity activity = Robolectric.buildActivity(OfferSystemActivity.class,
                new Intent().putExtra("offer_system_data", bean).putExtra("data_id", "9")).setup().get();

        ArrayList<Local_AddImage> pics = new ArrayList<>();
        pics.add(new Local_AddImage(noisyJpeg(1800, 1200).getPath()));
        activity.onActivityResult(18, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_REQUEST_POSITION", 0).putExtra("data", pics));
        TestBackend.await(() -> activity.adapter.getItem(0).getColumn_name_value().length() > 0);

        File out = new File(activity.adapter.getItem(0).getColumn_name_value());
        assertEquals(new File(FileUtils.getSheetPicsPath()), out.getParentFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(out)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(720, bounds.outWidth);
        assertEquals(480, bounds.outHeight);
        assertTrue(out.length() <= 200 * 1024);
    }

    private File noisyJpeg(int w, int h) throws Exception {
        int[] pixels = new int[w * h];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        File file = tmp.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
