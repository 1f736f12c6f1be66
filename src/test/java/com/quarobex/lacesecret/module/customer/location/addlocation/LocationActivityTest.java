/*
 * Tests LocationActivity opened to edit an address passed as "customerAdd" at list position 2. A
 * blank title is refused with a toast, and a valid edit finishes the screen returning the changed
 * address and the same position.
 */
package com.quarobex.lacesecret.module.customer.location.addlocation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Before
    public void setUp() throws Exception {
        // Only the backend is started; no endpoint is served, since the save asserted here
        // finishes without waiting on any request.
        TestBackend.start();
    }

    /** An address opened for editing comes back changed under its position; a nameless one is refused. */
    @Test
    public void editedAddressReturnsWithItsPosition() {
        CustomerDetailResponse.CustomerAdd add = new CustomerDetailResponse.CustomerAdd();
        add.title = "仓库";
        add.body = "杭州市";
        // Coordinates are one comma-separated string and must come back unchanged, as only title
        // and body are edited.
        add.latitude_longitude = "30.2,120.1";
        Activity activity = Robolectric.buildActivity(LocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("customerAdd", add).putExtra("position", 2))
                .setup().get();
        EditText title = activity.findViewById(R.id.etTitle);
        assertEquals("仓库", title.getText().toString());

        // A single space is refused like an empty title, so whitespace alone does not count as a
        // name.
        title.setText(" ");
        activity.findViewById(R.id.tvTopRightText).performClick();
        assertEquals("请输入地址名称", ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays open, so the user can correct the title.
        assertFalse(activity.isFinishing());

        title.setText("门店");
        ((EditText) activity.findViewById(R.id.etBody)).setText("绍兴市");
        activity.findViewById(R.id.tvTopRightText).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // -1 is the default when the extra is missing, so reading 2 shows the position was passed
        // through.
        assertEquals(2, result.getIntExtra("position", -1));
        CustomerDetailResponse.CustomerAdd back = result.getParcelableExtra("customerAdd");
        assertEquals("门店", back.title);
        assertEquals("绍兴市", back.body);
        assertEquals("30.2,120.1", back.latitude_longitude);
    }
}
