/*
 * Opens the QR code screen for kind 3 and id 12, then checks that the build request carries both
 * and that the share title and description land in the name and company fields.
 */
package com.quarobex.lacesecret.module.qr_code;

import android.content.Intent;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyQR_codeActivityTest {

    /** The code is built for the kind ("rule") and id asked for, and its title and text are shown. */
    @Test
    public void qrCodeOfTheAskedKindIsBuiltAndShown() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // qrcodeUrl and directUrl are empty; only share.title and share.desc are checked on
        // screen.
        backend.serve(Constants.COMMON_BUILD, "{\"qrcodeUrl\":\"\",\"share\":{\"title\":\"王五\",\"desc\":\"花边厂\",\"directUrl\":\"\"}}");
        MyQR_codeActivity activity = Robolectric.buildActivity(MyQR_codeActivity.class,
                new Intent().putExtra("rule", 3).putExtra("data", "12")).setup().get();
        final TextView name = activity.findViewById(R.id.myQRName);
        TestBackend.await(() -> "王五".equals(name.getText().toString()));
        assertEquals("花边厂", ((TextView) activity.findViewById(R.id.myQRCompany)).getText().toString());
        BackendStandIn.Recorded built = backend.last(Constants.COMMON_BUILD);
        // The rule extra 3 is sent as field t and the data extra 12 as field id, both as strings.
        assertEquals("3", built.field("t"));
        assertEquals("12", built.field("id"));
        assertEquals("我的二维码", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
