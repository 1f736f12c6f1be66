/*
 * Exercises AddProductActivity's save path against the backend: a picked picture is uploaded
 * first, then the product is added using the upload's id. setUp stores one default unit for each
 * of the eight product unit fields. The tests vary those units (different keys, or none at all)
 * and the upload answer (accepted or refused). Guarded taps go through slowClick, and drain runs
 * after each test so late answers don't reach the next test's screens.
 */
package com.quarobex.lacesecret.module.product_library.add;

import android.os.Looper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.remark.RemarkActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddProductActivityTest {
    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drain() throws Exception {
        // The sleep lets pending network answers arrive; idling the main looper then delivers
        // their callbacks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // One unit with key 1, marked as the default, reused for every field.
        String units = "[{\"key\":\"1\",\"value\":\"米\",\"def\":true}]";
        StringBuilder product = new StringBuilder();
        // Builds a body such as "product_freeheight_unit":[...],"product_height_unit":[...]; the
        // comma is added only after the first entry.
        for (String name : new String[]{"freeheight", "height", "width", "cloth_price", "product_price", "inventory", "weight", "price"}) {
            product.append(product.length() == 0 ? "" : ",").append("\"product_").append(name).append("_unit\":").append(units);
        }
        // Wrapped as {"allUnit":{"product":{...}}} so Gson can read it as ValueIndex, whose unit
        // map is then stored.
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"product\":{" + product + "}}}", ValueIndex.class).getAllUnit());
    }

    /**
     * A picked picture, a model name, a category and a remark: saving uploads the picture (type
     * 210), then adds the product with the uploaded picture's id, and closes.
     */
    @Test
    public void savingUploadsThePictureThenAddsTheProduct() throws Exception {
        // The upload answer's id 55 is what the add request must carry later as the image id.
        backend.serve(Constants.COMMON_UPLOAD, "{\"id\":\"55\",\"name\":\"p.png\",\"md5\":\"m5\",\"props\":{\"width\":10,\"height\":10}}");
        final AddProductActivity activity = Robolectric.buildActivity(AddProductActivity.class,
                new Intent().putExtra("product_modular_template", "0")).setup().get();

        // Taps the picture area, which starts the picture picker.
        slowClick(activity.findViewById(R.id.layout_1));
        // Takes the picker's intent off the queue so that the next getNext call returns the remark
        // screen's intent instead.
        shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<Local_AddImage> picked = new ArrayList<>();
        picked.add(new Local_AddImage(png().getPath()));
        // Delivers the picked picture directly, under request code 8 and the "data" extra the
        // screen reads.
        activity.onActivityResult(8, Activity.RESULT_OK, new Intent().putExtra("data", picked));

        ((EditText) activity.findViewById(R.id.product_pname)).setText("LX-8");
        ((RadioButton) activity.findViewById(R.id.rb_category_2)).setChecked(true);
        slowClick(activity.findViewById(R.id.product_notes));
        Intent toRemark = shadowOf(activity).getNextStartedActivityForResult().intent;
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, toRemark).setup().get();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("手工蕾丝");
        remark.findViewById(R.id.tv_save).performClick();
        // RemarkActivity's result is handed back under the screen's remark request code, which
        // fills the notes field.
        activity.onActivityResult(AddProductActivity.REQUESTCODE_REMARK, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("手工蕾丝", ((TextView) activity.findViewById(R.id.product_notes)).getText().toString());

        // The save button; the screen finishes only after both the upload and the add request have
        // succeeded.
        slowClick(activity.findViewById(R.id.tvTopRightText));
        TestBackend.await(activity::isFinishing);
        // The upload is sent with category 210 and exactly one file, the picked PNG.
        assertEquals("210", backend.last(Constants.COMMON_UPLOAD).field("category"));
        assertEquals(1, backend.last(Constants.COMMON_UPLOAD).files.size());
        BackendStandIn.Recorded add = backend.last(Constants.PRODUCT_ADD);
        assertEquals("LX-8", add.field("Product[product_pname]"));
        // The second category radio button is sent as product type 2.
        assertEquals("2", add.field("Product[product_type]"));
        assertEquals("55", add.field("Product[product_image_id]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The inventory and weight units chosen for a new product are sent, each under its own name. */
    @Test
    public void inventoryAndWeightUnitsAreSent() throws Exception {
        StringBuilder product = new StringBuilder();
        for (String name : new String[]{"freeheight", "height", "width", "cloth_price", "product_price", "inventory", "weight", "price"}) {
            // Inventory gets key 5 and weight key 7; every other field keeps key 1, so the two can
            // be told apart in the request.
            String key = "inventory".equals(name) ? "5" : "weight".equals(name) ? "7" : "1";
            product.append(product.length() == 0 ? "" : ",").append("\"product_").append(name)
                    .append("_unit\":[{\"key\":\"").append(key).append("\",\"value\":\"米\",\"def\":true}]");
        }
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"product\":{" + product + "}}}", ValueIndex.class).getAllUnit());
        backend.serve(Constants.COMMON_UPLOAD, "{\"id\":\"55\",\"name\":\"p.png\",\"md5\":\"m5\",\"props\":{\"width\":10,\"height\":10}}");
        final AddProductActivity activity = openWithAPictureAndAName();
        ((RadioButton) activity.findViewById(R.id.rb_category_2)).setChecked(true);

        slowClick(activity.findViewById(R.id.tvTopRightText));
        TestBackend.await(activity::isFinishing);
        BackendStandIn.Recorded add = backend.last(Constants.PRODUCT_ADD);
        // Each unit key is sent under its own field name, so a swap would show up as 7 and 5.
        assertEquals("5", add.field("Product[product_inventory_unit]"));
        assertEquals("7", add.field("Product[product_weight_unit]"));
    }

    /** With no unit settings stored (home settings that carry none), a new product is still added and the screen closes. */
    @Test
    public void savesWithoutStoredUnits() throws Exception {
        // Clears the stored units, so the screen has to save without any.
        SPUtil.getInstance().putUnit(null);
        backend.serve(Constants.COMMON_UPLOAD, "{\"id\":\"55\",\"name\":\"p.png\",\"md5\":\"m5\",\"props\":{\"width\":10,\"height\":10}}");
        final AddProductActivity activity = openWithAPictureAndAName();
        ((RadioButton) activity.findViewById(R.id.rb_category_2)).setChecked(true);

        slowClick(activity.findViewById(R.id.tvTopRightText));
        TestBackend.await(activity::isFinishing);
        assertEquals("LX-8", backend.last(Constants.PRODUCT_ADD).field("Product[product_pname]"));
    }

    /** The server refusing the picture's upload closes the loading dialog, so the screen is usable again. */
    @Test
    public void refusedUploadClosesTheLoadingDialog() throws Exception {
        // serveRaw sends this body as written, a refused envelope with success false and the
        // message the toast must show.
        backend.serveRaw(Constants.COMMON_UPLOAD, "{\"success\":false,\"code\":0,\"message\":\"上传失败\",\"value\":null}");
        final AddProductActivity activity = openWithAPictureAndAName();

        slowClick(activity.findViewById(R.id.tvTopRightText));
        // Runs the posted work so that the loading dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog loading = ShadowDialog.getLatestDialog();
        // Waits until the upload has been received and the loading dialog has closed.
        TestBackend.await(() -> backend.last(Constants.COMMON_UPLOAD) != null && !loading.isShowing());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the add screen with a picked picture and the name LX-8. */
    private AddProductActivity openWithAPictureAndAName() throws Exception {
        // The "0" template extra matches what the main save test uses.
        final AddProductActivity activity = Robolectric.buildActivity(AddProductActivity.class,
                new Intent().putExtra("product_modular_template", "0")).setup().get();
        ArrayList<Local_AddImage> picked = new ArrayList<>();
        picked.add(new Local_AddImage(png().getPath()));
        // The area is tapped before the result is delivered, in the same order as in the main save
        // test.
        slowClick(activity.findViewById(R.id.layout_1));
        activity.onActivityResult(8, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        ((EditText) activity.findViewById(R.id.product_pname)).setText("LX-8");
        return activity;
    }

    /**
     * Always uses the name p.png, and TemporaryFolder refuses a name that already exists, so this
     * can be called only once per test.
     */
    private File png() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        File file = tmp.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The app drops a guarded tap that comes within 0.6 s of the previous one (CommonUtil.isFastClick). */
    private static void slowClick(android.view.View view) throws InterruptedException {
        // 650 ms is just past the 0.6 s window, so each tap counts, at the cost of slowing the
        // test.
        Thread.sleep(650);
        view.performClick();
    }
}
