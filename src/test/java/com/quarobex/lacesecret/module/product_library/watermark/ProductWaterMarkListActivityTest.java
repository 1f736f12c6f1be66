/*
 * Checks the watermark list screen in two ways. A row's delete asks for confirmation, and the
 * clear request goes out only after that is confirmed. A refused list request shows the server's
 * message in a dialog. Dialog buttons and messages are found by walking the dialog's view tree for
 * a TextView with the exact text.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductWaterMarkListActivityTest {
    /**
     * Sleeps so answers still in flight can post to the main looper, then idles it so they run in
     * this test rather than the next.
     */
    @After
    public void drain() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cancelling the delete question keeps the watermark; confirming deletes it and drops its row. */
    @Test
    public void onlyAConfirmedDeleteIsSent() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One watermark with id 5; the clear request later carries this id.
        backend.serve(Constants.GET_WATERMARK_LIST, "{\"list\":[{\"watermark_id\":\"5\",\"watermark_name\":\"默认\","
                + "\"watermark_title\":\"样品\",\"watermark_colour\":\"#ff0000\"}]}");
        ProductWaterMarkListActivity activity = Robolectric.buildActivity(ProductWaterMarkListActivity.class,
                new Intent().putExtra("isChoose", true)).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The single row appears only after the list answer is bound.
        TestBackend.await(() -> rows.getChildCount() == 1);

        rows.getChildAt(0).findViewById(R.id.layout_1).performClick();
        click(ShadowDialog.getLatestDialog(), "取消");
        // Gives any clear request time to reach the backend and be recorded, so the null below
        // means none went out.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.last(Constants.WATERMARK_CLEAR));

        // Keeps the second tap on the row well apart in time from the first.
        Thread.sleep(650);
        rows.getChildAt(0).findViewById(R.id.layout_1).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.await(() -> rows.getChildCount() == 0);
        // The row's watermark_id 5 goes out as the product_id field of the clear request.
        assertEquals("5", backend.last(Constants.WATERMARK_CLEAR).field("product_id"));
    }

    /** A list request the server refuses shows its message. */
    @Test
    public void refusedListShowsTheMessage() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // serveRaw gives the whole answer with its envelope: success false, a message, and a null
        // value.
        backend.serveRaw(Constants.GET_WATERMARK_LIST, "{\"success\":false,\"code\":0,\"message\":\"登录已失效\",\"value\":null}");
        Robolectric.buildActivity(ProductWaterMarkListActivity.class).setup();
        // A dialog alone is not enough; its view tree must hold the exact message text.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录已失效") != null);
    }

    /**
     * Clicks the TextView with exactly this text in the dialog's window; when none is found, find
     * returns null and the click throws NullPointerException.
     */
    private static void click(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Depth-first search from view that returns the first TextView, in child order, whose text
     * equals text. Unlike ReportViews.shownText it does not check visibility, and it returns null
     * when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
