/*
 * Covers the product detail screens: ProductDetailMainActivity's public and internal pages filled
 * from a served product-info answer, its reload when the screen is resumed, and
 * OtherProDetailActivity fetched by id. Some tests only check that the app survives leaving the
 * screen while answers are still pending. Screens are opened with the extras that select the page:
 * flag 1, and public or private visibility.
 */
package com.quarobex.lacesecret.module.product_library.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.main.MainScreen;
import com.quarobex.lacesecret.module.product_library.detail.transaction.NotesDetailsActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailMainActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Every test serves its own product-info answer on a fresh backend.
        backend = TestBackend.start();
    }

    /**
     * Opened as the library opens it (flag 1): the public page shows the served product, and its
     * remark opens the notes screen.
     */
    @Test
    public void publicPageShowsTheProductAndOpensItsNotes() throws Exception {
        // The product-info path is built from the API host rather than taken from a constant.
        final String info = Constants.API_HOST + "v1/product/product-info";
        backend.serve(info, "{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"product_price\":\"12\",\"product_public_notes\":\"手工\",\"onShop\":{\"on\":true}}");
        // flag 1 and both public visibility extras open the page the way the library does, as the
        // test's comment says.
        final ProductDetailMainActivity activity = Robolectric.buildActivity(ProductDetailMainActivity.class, new Intent()
                .putExtra("productId", "7").putExtra("productName", "LX-7").putExtra("flag", 1)
                .putExtra("Product_modular_public", "1").putExtra("product_modular_public_see", "1")).setup().get();
        final TextView name = activity.findViewById(R.id.tv_name);
        TestBackend.await(() -> "LX-7".equals(name.getText().toString()));
        // The product id from the intent is sent as Product[product_id].
        assertEquals("7", backend.last(info).field("Product[product_id]"));
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        activity.findViewById(R.id.remark_detial).performClick();
        // The notes screen is started with a plain start call rather than a for-result one, so it
        // is read with getNextStartedActivity.
        Intent notes = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotesDetailsActivity.class.getName(), notes.getComponent().getClassName());
        NotesDetailsActivity notesActivity = Robolectric.buildActivity(NotesDetailsActivity.class, notes).setup().get();
        // The remark shown is the product's public notes from the served answer.
        assertEquals("手工", ((TextView) notesActivity.findViewById(R.id.tv_remark)).getText().toString());
    }

    /** The public page (flag 1) shows the product's stock with its unit. */
    @Test
    public void publicPageShowsTheStockWithItsUnit() throws Exception {
        StringBuilder units = new StringBuilder();
        for (String name : new String[]{"freeheight", "height", "width", "cloth_price", "product_price", "inventory", "weight", "price"}) {
            // Every unit field gets key 1, shown as 米, with no def flag, since only the key lookup
            // matters here.
            units.append(units.length() == 0 ? "" : ",").append("\"product_").append(name).append("_unit\":[{\"key\":\"1\",\"value\":\"米\"}]");
        }
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"product\":{" + units + "}}}", ValueIndex.class).getAllUnit());
        // The product's stock is 30 with unit key 1.
        backend.serve(Constants.API_HOST + "v1/product/product-info", "{\"product_id\":\"7\",\"product_pname\":\"LX-7\","
                + "\"product_inventory\":\"30\",\"product_inventory_unit\":\"1\",\"onShop\":{\"on\":true}}");
        final ProductDetailMainActivity activity = Robolectric.buildActivity(ProductDetailMainActivity.class, new Intent()
                .putExtra("productId", "7").putExtra("productName", "LX-7").putExtra("flag", 1)
                .putExtra("Product_modular_public", "1").putExtra("product_modular_public_see", "1")).setup().get();
        final TextView name = activity.findViewById(R.id.tv_name);
        TestBackend.await(() -> "LX-7".equals(name.getText().toString()));
        // The stock and the unit's label are joined with no space: 30 followed by 米.
        assertEquals("30米", ((TextView) activity.findViewById(R.id.tv_store)).getText().toString());
    }

    /** Of two suppliers one is removed; the internal page, reloaded on return, no longer shows a second one. */
    @Test
    public void removedSupplierLeavesTheInternalPageOnReturn() throws Exception {
        final String info = Constants.API_HOST + "v1/product/product-info";
        backend.serve(info, "{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"onShop\":{\"on\":true},"
                + "\"vender\":[{\"pattribute_cname\":\"锦绣厂\"},{\"pattribute_cname\":\"新丝厂\"}]}");
        ActivityController<ProductDetailMainActivity> controller = Robolectric.buildActivity(ProductDetailMainActivity.class, new Intent()
                .putExtra("productId", "7").putExtra("flag", 1).putExtra("product_modular_private_see", "1")).setup();
        final TextView first = controller.get().findViewById(R.id.tv_vender1);
        final TextView second = controller.get().findViewById(R.id.tv_vender2);
        // Waits until the second supplier slot shows 新丝厂, which proves that both suppliers were
        // loaded.
        TestBackend.await(() -> "新丝厂".equals(second.getText().toString()));

        // From now on the server returns only the remaining supplier.
        backend.serve(info, "{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"onShop\":{\"on\":true},"
                + "\"vender\":[{\"pattribute_cname\":\"新丝厂\"}]}");
        // Pausing and resuming makes the page ask for the product again.
        controller.pause().resume();
        TestBackend.await(() -> "新丝厂".equals(first.getText().toString()));
        // With one supplier, it moves into the first slot and the second slot is hidden, not
        // merely emptied.
        assertEquals(View.GONE, second.getVisibility());
    }

    /** Back on the product and leaving it again before its reloaded details (with a price and a tag) arrive doesn't crash the app. */
    @Test
    public void leavingBeforeTheDetailsArrive() throws Exception {
        backend.serve(Constants.API_HOST + "v1/product/product-info", "{\"product_id\":\"7\",\"product_pname\":\"LX-7\","
                + "\"product_price\":\"12\",\"onShop\":{\"on\":true},\"tags\":[{\"tag_title\":\"新品\"}]}");
        ActivityController<ProductDetailMainActivity> controller = Robolectric.buildActivity(ProductDetailMainActivity.class, new Intent()
                .putExtra("productId", "7").putExtra("flag", 1).putExtra("product_modular_private_see", "1")).setup();
        // Waits until the first load's loading dialogs have all closed, so the counting below only
        // sees dialogs from the reload.
        TestBackend.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        controller.pause().resume();
        // Runs main-thread tasks one at a time until two distinct loading dialogs are showing, one
        // per page, before any answer has been handled.
        while (ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).distinct().count() < 2) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // both pages' loading shows, their answers not yet in
        }
        // The screen is destroyed while both answers are still pending.
        controller.pause().stop().destroy();
        // The answers then arrive after the screen is gone; the test passes if every dialog closes
        // and nothing throws.
        TestBackend.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Tapping the watermark on the internal and public pages and leaving before its settings arrive doesn't crash the app. */
    @Test
    public void leavingBeforeTheWatermarkArrives() throws Exception {
        backend.serve(Constants.API_HOST + "v1/product/product-info", "{\"product_id\":\"7\",\"product_pname\":\"LX-7\",\"onShop\":{\"on\":true}}");
        // An empty watermark answer; the content doesn't matter, only when it arrives.
        backend.serve(Constants.WATERMARK_INFO, "{}");
        ActivityController<ProductDetailMainActivity> controller = Robolectric.buildActivity(ProductDetailMainActivity.class, new Intent()
                .putExtra("productId", "7").putExtra("flag", 1).putExtra("product_modular_private_see", "1")).setup();
        TestBackend.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The internal page's watermark button starts the first watermark request.
        controller.get().findViewById(R.id.innerInfoWm1).performClick();
        // The clock is moved forward by one second so the public page's tap is not taken as a
        // double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the public page's double-tap window
        controller.get().findViewById(R.id.btn_watermark).performClick();
        // The screen is torn down before either watermark answer is handled.
        controller.pause().stop().destroy();
        // Waits for both watermark requests to reach the server, so their answers come back after
        // the screen has been destroyed.
        TestBackend.await(() -> backend.requests().stream().filter(r -> r.path.endsWith("product-watermark-info")).count() == 2);
        MainScreen.settle();
    }

    /** A supplier's product (as the search results open it) is fetched by its id and shown. */
    @Test
    public void otherCompanysProductIsFetchedAndShown() throws Exception {
        // An empty preview URL, so the screen has no picture to load.
        backend.serve(Constants.PRODUCT_DETAIL_INFO, "{\"product_id\":\"9\",\"product_pname\":\"GY-9\",\"productImagePreviewUrl\":\"\"}");
        // The "data" extra carries the product id on its own, as a string.
        final OtherProDetailActivity activity = Robolectric.buildActivity(OtherProDetailActivity.class,
                new Intent().putExtra("data", "9")).setup().get();
        final TextView name = activity.findViewById(R.id.tv_name);
        TestBackend.await(() -> "GY-9".equals(name.getText().toString()));
        // The id from the intent is sent as productId.
        assertEquals("9", backend.last(Constants.PRODUCT_DETAIL_INFO).field("productId"));
    }
}
