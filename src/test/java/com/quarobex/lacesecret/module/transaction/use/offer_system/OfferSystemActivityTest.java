/*
 * Drives OfferSystemActivity under Robolectric with native graphics, so real bitmaps are encoded
 * and decoded. Each test builds an OfferSystemBean from JSON with Gson and launches the screen
 * with it as the offer_system_data extra and data_id 9. The first test feeds a generated photo
 * back through onActivityResult and checks the file that adapter item 0 ends up pointing to. The
 * second first sends the bean through a Parcel and then checks that a grouped subtotal column
 * still shows its group label and its row values. TestBackend.start runs before each test.
 */
package com.quarobex.lacesecret.module.transaction.use.offer_system;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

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

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfferSystemActivityTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so photo.jpg can be
     * created anew every time.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** A picked photo comes back compressed by Luban into the sheet folder: 720 wide, <= 200 KB. */
    @Test
    public void pickedPictureIsCompressedIntoTheSheetFolder() throws Exception {
        // The bean has one column with column_control 4 and no other rows, so the picked picture
        // lands on adapter item 0.
        TransactionSheetForm.OfferSystemBean bean = new Gson().fromJson(
                "{\"type\":\"1\",\"columns\":[{\"column_control\":4,\"column_title\":\"图片\",\"column_name\":\"pic\"}]}",
                TransactionSheetForm.OfferSystemBean.class);
        final OfferSystemActivity activity = Robolectric.buildActivity(OfferSystemActivity.class,
                new Intent().putExtra("offer_system_data", bean).putExtra("data_id", "9")).setup().get();

        ArrayList<Local_AddImage> pics = new ArrayList<>();
        // 1800 by 1200 is a 3:2 image, so scaling it to 720 wide gives 720 × 1200 / 1800 = 480
        // high, which the bounds check below expects.
        pics.add(new Local_AddImage(noisyJpeg(1800, 1200).getPath()));
        // The pick result goes straight to onActivityResult with position 0, the index of that
        // single column.
        activity.onActivityResult(18, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_REQUEST_POSITION", 0).putExtra("data", pics));
        // The path is filled in later, so the test waits until the item's value is non-empty
        // before reading it as a file.
        TestBackend.await(() -> activity.adapter.getItem(0).getColumn_name_value().length() > 0);

        File out = new File(activity.adapter.getItem(0).getColumn_name_value());
        assertEquals(new File(FileUtils.getSheetPicsPath()), out.getParentFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth and outHeight are set without allocating the
        // pixels.
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(out)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(720, bounds.outWidth);
        assertEquals(480, bounds.outHeight);
        // 200 * 1024 is 204,800 bytes, the upper bound on the compressed file.
        assertTrue(out.length() <= 200 * 1024);
    }

    /** The detail hands the offer data over in an Intent (a Parcel on a device); its grouped subtotal keeps its groups. */
    @Test
    public void groupedSubtotalSurvivesTheIntent() throws Exception {
        TransactionSheetForm.OfferSystemBean bean = new Gson().fromJson("{\"type\":\"1\",\"columns\":[{\"column_control\":47,"
                + "\"column_title\":\"分组小计\",\"column_name\":\"gt\",\"column_name_value\":\"7\",\"column_unit\":[{\"key\":\"m\",\"value\":\"元\"}],"
                + "\"column_branch_calculation\":{\"calculation_total\":\"t\",\"calculation_column\":\"a,b\",\"calculation_operator\":\"*\","
                + "\"calculation_group_total\":\"gsum\"},\"columns\":[{\"column_name\":\"no\",\"column_title\":\"组号\",\"column_is_virtual\":1},"
                + "{\"column_name\":\"gsum\",\"column_title\":\"组计\",\"column_is_virtual\":1},{\"column_name\":\"a\",\"column_title\":\"数量\"},"
                + "{\"column_name\":\"b\",\"column_title\":\"单价\"},{\"column_name\":\"t\",\"column_title\":\"金额\"}]}]}",
                TransactionSheetForm.OfferSystemBean.class);
        // The sub-list is set as a JSON string after parsing. Group 1 holds one row where a 2
        // times b 3.5 gives t 7, matching the * operator over a,b, and the group total gsum is
        // that same 7.
        bean.columns.get(0).column_name_sub_list = "[{\"no\":\"1\",\"gsum\":\"7\",\"column_name_sub_list\":[{\"a\":\"2\",\"b\":\"3.5\",\"t\":\"7\"}]}]";
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(bean, 0);
        // This rewinds to the start, so readParcelable reads back what was just written instead of
        // starting at the end of the data.
        parcel.setDataPosition(0);
        TransactionSheetForm.OfferSystemBean passed = parcel.readParcelable(TransactionSheetForm.OfferSystemBean.class.getClassLoader());
        parcel.recycle();

        final OfferSystemActivity activity = Robolectric.buildActivity(OfferSystemActivity.class,
                new Intent().putExtra("offer_system_data", passed).putExtra("data_id", "9")).setup().get();

        // The 组计 label, with two spaces after its colon, has to render first; the row's unit price
        // 3.5 then shows that the inner rows survived the Parcel.
        settle(() -> text(activity.getWindow().getDecorView(), "组计:  ") != null);
        assertNotNull(text(activity.getWindow().getDecorView(), "3.5"));
    }

    /**
     * The file name is fixed and newFile refuses an existing name, so this can run only once per
     * test.
     */
    private File noisyJpeg(int w, int h) throws Exception {
        int[] pixels = new int[w * h];
        Random random = new Random(1);
        // Seeded random opaque pixels give the same image on every run and leave little for JPEG
        // to remove, so the quality-95 file starts out large.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        File file = tmp.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
