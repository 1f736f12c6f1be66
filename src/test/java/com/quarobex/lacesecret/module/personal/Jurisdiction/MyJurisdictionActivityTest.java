/*
 * Checks that the rights screen turns each area's see, add, edit and delete flags from the
 * permission response into checkbox states. The screen is built directly with Robolectric, and the
 * backend answer is registered before the build so the request the screen makes on start gets it.
 */
package com.quarobex.lacesecret.module.personal.Jurisdiction;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyJurisdictionActivityTest {

    /** 我的权限 (opened only from the other personal-page version, so started directly) ticks each area's rights. */
    @Test
    public void showsMyRights() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Two reusable flag sets fill the areas that the test does not inspect, and the response
        // lists eight areas in all.
        String all = "{\"see\":true,\"add\":true,\"edit\":true,\"delete\":true}";
        String none = "{\"see\":false,\"add\":false,\"edit\":false,\"delete\":false}";
        // The product area mixes true and false, so the checks below can tell see and add apart
        // from edit.
        backend.serve(Constants.MINE_PERMISSION, "{\"product\":{\"see\":true,\"add\":true,\"edit\":false,\"delete\":false},"
                + "\"private_data\":" + none + ",\"pattribute\":" + none + ",\"collection\":" + all + ",\"invitecode\":" + none
                + ",\"announce\":" + none + ",\"employee\":" + none + ",\"customer\":" + all + "}");
        MyJurisdictionActivity screen = Robolectric.buildActivity(MyJurisdictionActivity.class).setup().get();
        View product = screen.findViewById(R.id.permissions_flag_chanpin);
        // Each area is an included row whose tv_flag names it, so this confirms the row found is
        // the product one.
        assertEquals("产品", ((TextView) product.findViewById(R.id.tv_flag)).getText().toString());
        // The test waits on the see box because the response arrives after setup returns, and only
        // then reads the other boxes.
        settle(() -> ((CheckBox) product.findViewById(R.id.checkbox_see)).isChecked());
        assertTrue(((CheckBox) product.findViewById(R.id.checkbox_add)).isChecked());
        assertFalse(((CheckBox) product.findViewById(R.id.checkbox_edit)).isChecked());
        // The permissions_flag_kehu row's delete box is expected to be ticked, so that row must
        // read an area served with every flag true.
        assertTrue(((CheckBox) screen.findViewById(R.id.permissions_flag_kehu).findViewById(R.id.checkbox_delete)).isChecked());
    }
}
