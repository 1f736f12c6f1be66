/*
 * Checks that the add-supplier screen validates its form before sending anything. Unit lists are
 * seeded into SPUtil, the screen is opened for product "7", and a save with only the supplier name
 * must show a toast and leave the backend without requests. Once the product name and price are
 * also filled in, a save sends one request to VENDER_ADD with the product id appended, carrying
 * the form values as Pattribute fields.
 */
package com.quarobex.lacesecret.module.vender;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Quavivio_AddVenderActivityTest {

    /** Without a product name nothing is sent; with the names filled in the supplier is added for the product. */
    @Test
    public void supplierIsAddedOnceBothNamesAreFilledIn() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One unit list with a single default entry, reused for every attribute.
        String units = "[{\"key\":\"1\",\"value\":\"米\",\"def\":true}]";
        StringBuilder pattribute = new StringBuilder();
        // Each of the six names becomes a key "pattribute_<name>_unit"; the first entry gets no
        // leading comma because the builder is still empty.
        for (String name : new String[]{"inventory", "weight", "freeheight", "height", "width", "price"}) {
            pattribute.append(pattribute.length() == 0 ? "" : ",").append("\"pattribute_").append(name).append("_unit\":").append(units);
        }
        // The pieces are wrapped as allUnit.pattribute and parsed through ValueIndex; this is
        // stored before the activity is built, because setup runs its creation.
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"pattribute\":{" + pattribute + "}}}", ValueIndex.class).getAllUnit());
        final Quavivio_AddVenderActivity activity = Robolectric.buildActivity(Quavivio_AddVenderActivity.class,
                new Intent().putExtra("productId", "7")).setup().get();
        ((EditText) activity.findViewById(R.id.et_vender_name)).setText("华丰");

        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        // An empty request log proves the check stops the save before any network call.
        assertTrue(backend.requests().isEmpty());

        ((EditText) activity.findViewById(R.id.et_pname)).setText("LX-7");
        ((EditText) activity.findViewById(R.id.et_price)).setText("12");
        activity.findViewById(R.id.tv_save).performClick();
        // The request finishes asynchronously, so the test polls until the activity finishes
        // before reading the backend log.
        TestBackend.await(activity::isFinishing);
        // The request path is VENDER_ADD followed by the productId extra "7".
        BackendStandIn.Recorded added = backend.last(Constants.VENDER_ADD + "7");
        assertEquals("华丰", added.field("Pattribute[pattribute_cname]"));
        assertEquals("LX-7", added.field("Pattribute[pattribute_pname]"));
        assertEquals("12", added.field("Pattribute[pattribute_price]"));
    }
}
