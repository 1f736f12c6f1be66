/*
 * Robolectric tests of the product editor. Each test builds the activity from an Intent that
 * carries a product parsed from JSON, a flag and two page switches. It then changes a text field
 * or spinners, taps save, and checks the fields of the last request recorded for the product
 * update endpoint. Two tests first store a unit table through SPUtil, so the editor has unit lists
 * to offer. Each test starts its own backend and waits for the editor to finish before it reads
 * what was sent.
 */
package com.quarobex.lacesecret.module.product_library.edit;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProductActivityTest {
    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drain() throws Exception {
        // The sleep runs on the test thread, so answers that arrive in that window queue on the
        // main looper, and idle() then runs them before the next test sets up.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** On the public page (as the detail's edit button opens it) a changed model name is saved and the editor closes. */
    @Test
    public void changedNameIsSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The JSON sets only id, name, type and image md5, so every other field of the bean is
        // left unset.
        ValueShopProductDetail product = new Gson().fromJson("{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"product_type\":\"1\","
                + "\"image\":{\"md5\":\"m7\"}}", ValueShopProductDetail.class);
        // setup() takes the activity through create, start and resume, so the name field already
        // holds the product's name when it is read. The public page is on ("1") and the private
        // page is off ("0").
        EditProductActivity activity = Robolectric.buildActivity(EditProductActivity.class, new Intent()
                .putExtra("product", product).putExtra("flag", 0)
                .putExtra("product_modular_public", "1").putExtra("product_modular_private", "0")).setup().get();
        EditText name = activity.findViewById(R.id.product_pname);
        assertEquals("LX-7", name.getText().toString());
        name.setText("LX-7B");
        activity.findViewById(R.id.tv_save1).performClick();

        // The update request goes out asynchronously, so the recorded request is read only after
        // the editor has started finishing.
        TestBackend.await(activity::isFinishing);
        // Fields are looked up by their form keys, Product[...], so renaming a form key breaks
        // these asserts.
        BackendStandIn.Recorded update = backend.last(Constants.PRODUCT_PRODUCT_UPDATE);
        assertEquals("LX-7B", update.field("Product[product_pname]"));
        assertEquals("7", update.field("Product[product_id]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** With both pages, a product whose cloth price unit is not the default keeps that unit when saved. */
    @Test
    public void storedClothPriceUnitIsKept() throws Exception {
        BackendStandIn backend = TestBackend.start();
        StringBuilder units = new StringBuilder();
        // Each unit list except the cloth price one gets a single default entry, key "1". A
        // trailing comma follows each entry so that the cloth price entry appended next completes
        // the object.
        for (String name : new String[]{"freeheight", "height", "width", "inventory", "product_price", "weight", "price"}) {
            units.append("\"product_").append(name).append("_unit\":[{\"key\":\"1\",\"value\":\"米\",\"def\":true}],");
        }
        // Key "1" is the default and the product stores "2", so a save that fell back to the
        // default would send "1" and fail the assert.
        units.append("\"product_cloth_price_unit\":[{\"key\":\"1\",\"value\":\"米\",\"def\":true},{\"key\":\"2\",\"value\":\"码\"}]");
        // The unit table is stored before the activity is built, so it is already in place when
        // the editor is created.
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"product\":{" + units + "}}}", ValueIndex.class).getAllUnit());
        ValueShopProductDetail product = new Gson().fromJson("{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"product_type\":\"1\","
                + "\"product_state\":\"0\",\"product_cloth_price_unit\":\"2\",\"image\":{\"md5\":\"m7\"}}", ValueShopProductDetail.class);
        EditProductActivity activity = Robolectric.buildActivity(EditProductActivity.class, new Intent()
                .putExtra("product", product).putExtra("flag", 0)
                .putExtra("product_modular_public", "1").putExtra("product_modular_private", "1")).setup().get();
        // Runs whatever setup posted to the main looper before the save tap reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_save1).performClick();

        TestBackend.await(activity::isFinishing);
        // Nothing was picked here, so the "2" can come only from the product's own stored unit.
        assertEquals("2", backend.last(Constants.PRODUCT_PRODUCT_UPDATE).field("Product[product_cloth_price_unit]"));
    }

    /** On the public page, width and height units picked other than the stored ones are saved. */
    @Test
    public void pickedWidthAndHeightUnitsAreSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        StringBuilder units = new StringBuilder();
        // Here all eight lists hold two entries, key "1" (the default) and key "2", so position 1
        // in either spinner below means key "2".
        for (String name : new String[]{"freeheight", "height", "width", "cloth_price", "inventory", "product_price", "weight", "price"}) {
            // The comma goes in front of every entry except the first, so the joined text has no
            // leading or trailing comma.
            units.append(units.length() == 0 ? "" : ",").append("\"product_").append(name)
                    .append("_unit\":[{\"key\":\"1\",\"value\":\"米\",\"def\":true},{\"key\":\"2\",\"value\":\"码\"}]");
        }
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"product\":{" + units + "}}}", ValueIndex.class).getAllUnit());
        ValueShopProductDetail product = new Gson().fromJson("{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"product_type\":\"1\","
                + "\"product_width_unit\":\"1\",\"product_height_unit\":\"1\",\"image\":{\"md5\":\"m7\"}}", ValueShopProductDetail.class);
        EditProductActivity activity = Robolectric.buildActivity(EditProductActivity.class, new Intent()
                .putExtra("product", product).putExtra("flag", 0)
                .putExtra("product_modular_public", "1").putExtra("product_modular_private", "0")).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_width_unit)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_hight_unit)).setSelection(1);
        // Lets the two selection changes reach their listeners before save reads the spinners.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_save1).performClick();

        TestBackend.await(activity::isFinishing);
        BackendStandIn.Recorded update = backend.last(Constants.PRODUCT_PRODUCT_UPDATE);
        // The product stored "1" for both units, so "2" can come only from the picks at position
        // 1.
        assertEquals("2", update.field("Product[product_width_unit]"));
        assertEquals("2", update.field("Product[product_height_unit]"));
    }
}
