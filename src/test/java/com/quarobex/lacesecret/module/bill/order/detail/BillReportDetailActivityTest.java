/*
 * Opens the bill detail screen for order 41 and checks that its WebView loads
 * URL_BILL_ORDER_DETAIL with the order id appended. It then uses the more menu: item 5 voids the
 * bill after a confirm dialog, and item 2 offers a picture share whose sent intent keeps the share
 * text. The menu is read directly from detail.menu, after the more button is clicked and a 700 ms
 * real-time pause.
 */
package com.quarobex.lacesecret.module.bill.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillReportDetailActivityTest {

    /** The bill's page loads; 作废 from the more menu voids it and closes the screen with OK. */
    @Test
    public void aBillShowsAndIsVoidedFromTheMoreMenu() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.SET_BILL_ORDER_WASTE, "null");
        final BillReportDetailActivity detail = Robolectric.buildActivity(BillReportDetailActivity.class,
                new Intent().putExtra("orderId", "41").putExtra("landscape", "0")).setup().get();
        // The page URL is the constant with the order id appended, so orderId 41 gives the
        // constant followed by 41.
        assertEquals(Constants.URL_BILL_ORDER_DETAIL + "41", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        detail.findViewById(R.id.topBtnMore).performClick();
        Thread.sleep(700);
        // Runs menu item 5 as if it were chosen; here that opens the confirm dialog for voiding.
        detail.menu.performIdentifierAction(5, 0);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle(detail::isFinishing);
        assertEquals("41", backend.last(Constants.SET_BILL_ORDER_WASTE).field("bill_order_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The screen asks for the print employees even though this test serves no answer for them.
        assertNotNull(backend.last(Constants.PRINTER_LIST));
    }

    /** A bill opened from the recycle bin shows its page; the print employees' answer doesn't crash it. */
    @Test
    public void aRecycledBillShowsWithoutTheEmployeeStrip() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.PRINTER_LIST, "[{\"user_id\":\"3\",\"user_realname\":\"李四\"}]");
        final BillReportDetailActivity detail = Robolectric.buildActivity(BillReportDetailActivity.class,
                new Intent().putExtra("orderId", "41").putExtra("landscape", "0").putExtra("recycle", 1)).setup().get();
        // Waits for the employees request, then pauses and settles once more so the served answer
        // is handled before the check; the test passes only if that handling doesn't crash.
        settle(() -> backend.last(Constants.PRINTER_LIST) != null);
        Thread.sleep(300);
        settle(() -> true);
        assertEquals(Constants.URL_BILL_ORDER_DETAIL + "41", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** 分享图片 downloads the bill's picture; 分享其它 sends it with the share's text. */
    @Test
    public void aSharedPictureKeepsItsText() throws Exception {
        TestBackend.start();
        final BillReportDetailActivity detail = Robolectric.buildActivity(BillReportDetailActivity.class,
                new Intent().putExtra("orderId", "41").putExtra("landscape", "0")).setup().get();
        detail.findViewById(R.id.topBtnMore).performClick();
        Thread.sleep(700);
        detail.menu.performIdentifierAction(2, 0);
        settle(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享其它") != null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享其它").performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The share's text 主题 travels as EXTRA_TEXT alongside the picture.
        assertEquals("主题", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The picture goes out as a content URI, not as a file path.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
