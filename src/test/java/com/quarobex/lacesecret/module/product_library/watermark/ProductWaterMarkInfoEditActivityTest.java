/*
 * Drives the product detail screen into its watermark editor and checks what the editor saves. The
 * detail screen is opened for product 7. Once the product name shows, the watermark button is
 * clicked, and the intent it starts for a result is replayed into the editor. A touch on the
 * colour bar and typed text then go out in the save request, together with the loaded fields that
 * were left unchanged.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.os.Looper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.product_library.detail.ProductDetailMainActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductWaterMarkInfoEditActivityTest {
    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drain() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set in setUp before each test from TestBackend.start; the test reads the requests it
     * recorded through last.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * The product's watermark (from the detail's watermark button) opens in the editor; the colour
     * picked on the colour bar and the typed text go out on save, and the editor closes.
     */
    @Test
    public void pickedColourAndTextAreSaved() throws Exception {
        final String info = Constants.API_HOST + "v1/product/product-info";
        backend.serve(info, "{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"onShop\":{\"on\":true}}");
        // The served watermark carries angle 30, which the save must send back untouched, and the
        // name 默认, which the editor must show.
        backend.serve(Constants.WATERMARK_INFO, "{\"product_id\":\"7\",\"fonts\":[],\"watermark\":{\"watermark_id\":\"2\",\"watermark_name\":\"默认\","
                + "\"watermark_colour\":\"#ff0000\",\"transparency\":\"50\",\"row_number\":\"2\",\"row_spacing\":\"10\","
                + "\"column_number\":\"2\",\"column_spacing\":\"10\",\"angle\":\"30\",\"font_szie\":\"12\"}}");
        // setup runs the activity through create, start and resume, so its first requests go out
        // before the awaits below.
        final ProductDetailMainActivity detail = Robolectric.buildActivity(ProductDetailMainActivity.class, new Intent()
                .putExtra("productId", "7").putExtra("flag", 1).putExtra("product_modular_public_see", "1")
                .putExtra("product_watermark", "1")).setup().get();
        final TextView name = detail.findViewById(R.id.tv_name);
        // Waiting for the name LX-7 shows the product-info answer has been bound before the
        // watermark button is clicked.
        TestBackend.await(() -> "LX-7".equals(name.getText().toString()));
        detail.findViewById(R.id.btn_watermark).performClick();
        // peek leaves the started intent in place, so this wait does not use it up and the get
        // below still finds it.
        TestBackend.await(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        // The watermark-info request must carry the productId extra 7 given to the detail screen.
        assertEquals("7", backend.last(Constants.WATERMARK_INFO).field("product_id"));

        // get removes the intent, and the editor is built from it exactly as the detail screen
        // started it.
        Intent toEditor = shadowOf(detail).getNextStartedActivityForResult().intent;
        final ProductWaterMarkInfoEditActivity editor = Robolectric.buildActivity(ProductWaterMarkInfoEditActivity.class, toEditor).setup().get();
        assertEquals("默认", ((EditText) editor.findViewById(R.id.watermark_name)).getText().toString());
        ColorPickerView bar = editor.findViewById(R.id.watermark_color);
        // A press and release at the bar's last pixel, x = width - 1 at half its height; the save
        // below expects this end of the bar to give #000000.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - 1);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() - 1);
        ((EditText) editor.findViewById(R.id.watermark_title)).setText("样品");
        editor.findViewById(R.id.SaveBtn).performClick();

        // The editor finishing marks the end of the save; only then is its recorded request read.
        TestBackend.await(editor::isFinishing);
        BackendStandIn.Recorded saved = backend.last(Constants.WATERMARK_SAVE);
        assertEquals("#000000", saved.field("watermark_colour"));
        assertEquals("样品", saved.field("watermark_title"));
        assertEquals("7", saved.field("product_id"));
        // angle 30 comes straight from the served watermark, so fields the editor did not touch
        // are sent as loaded.
        assertEquals("30", saved.field("angle"));
    }

    /**
     * Builds one touch event with down time and event time both now and no meta state, at x and
     * the view's vertical middle, and dispatches it straight to the view.
     */
    private static void touch(ColorPickerView view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }
}
