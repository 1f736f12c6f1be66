/*
 * Covers the order record detail screen. The open helper serves one record with a single 备注
 * column, waits for it to show, and picks 编辑 from the overflow menu. The caller then checks what
 * the edit started. When the record is editable, 编辑 opens the order form for a result. The form's
 * save sends the edited column, and an OK result makes the detail screen load the record again.
 * When the backend locks the record, the tap shows the backend's message in a dialog instead.
 */
package com.quarobex.lacesecret.module.company_orders.detail.ordertransactiondetail;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company_orders.edit.OrderSheetFormEditActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.tapPopupItem;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTransactionDetailActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * editOption is a raw JSON fragment that must end with a comma, because it is spliced in
     * before noGroups. An empty string leaves the edit flags out.
     */
    private OrderTransactionDetailActivity open(String editOption) throws Exception {
        backend.serve(Constants.DOCUMENT_PID_INFO, "{\"affair_id\":\"5\",\"affair_name\":\"销售订单\"," + editOption
                + "\"noGroups\":[{\"column_id\":\"1\",\"column_control\":0,\"column_detachable\":1,"
                + "\"column_name\":\"remark\",\"column_title\":\"备注\",\"column_name_value\":\"加急\"}]}");
        // The record id, affair id and affair name reach the screen through its own extra keys.
        final OrderTransactionDetailActivity activity = Robolectric.buildActivity(OrderTransactionDetailActivity.class, new Intent()
                .putExtra(OrderTransactionDetailActivity.EXTRA_DATA_ID, "11")
                .putExtra(OrderTransactionDetailActivity.EXTRA_AFFAIR_ID, "5")
                .putExtra(OrderTransactionDetailActivity.EXTRA_AFFAIR_NAME, "销售订单")).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        settle(() -> text(list, "备注:") != null);
        // The detail load asks for the record by the data_id extra.
        assertEquals("11", backend.last(Constants.DOCUMENT_PID_INFO).field("data_id"));
        // Opens the overflow popup and taps its 编辑 item. The helper only returns; each test checks
        // what the tap did.
        activity.findViewById(R.id.topBtnMore).performClick();
        settle(() -> true);
        tapPopupItem("编辑");
        return activity;
    }

    /** The record shows; 编辑 opens the order form, whose change is saved for the record, and the record reloads. */
    @Test
    public void anEditedRecordIsSavedAndShownAgain() throws Exception {
        // With no edit flags served, 编辑 opens the form.
        OrderTransactionDetailActivity activity = open("");
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OrderSheetFormEditActivity.class.getName(), edit.intent.getComponent().getClassName());

        backend.serve(Constants.ORDER_TRANSACTION_DATA_EDIT, "{}");
        // The form is built from the intent the detail screen started, so it edits the same
        // record.
        final OrderSheetFormEditActivity form = Robolectric.buildActivity(OrderSheetFormEditActivity.class, edit.intent).setup().get();
        final ListView columns = form.findViewById(R.id.listView);
        settle(() -> text(columns, "备注:") != null);
        EditText remark = row(columns, "备注:").findViewById(R.id.etValue);
        // The form starts with the value loaded on the detail screen.
        assertEquals("加急", remark.getText().toString());
        remark.requestFocus();
        remark.setText("加急，周五前");
        form.findViewById(R.id.btnSave).performClick();
        settle(form::isFinishing);
        assertEquals("11", backend.last(Constants.ORDER_TRANSACTION_DATA_EDIT).field("data_id"));
        // The saved data is a JSON string keyed by column name, here remark.
        assertEquals("加急，周五前", new JSONObject(backend.last(Constants.ORDER_TRANSACTION_DATA_EDIT).field("data")).getString("remark"));

        int before = backend.requests().size();
        // An OK result with no data is enough to trigger the reload.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);
        settle(() -> backend.requests().size() > before);
        // The recorded path lacks scheme and host, so the full loopback URL is rebuilt from the
        // backend's port and compared with the constant.
        assertEquals(Constants.DOCUMENT_PID_INFO, "http://127.0.0.1:" + backend.port() + backend.requests().get(before).path);
    }

    /** A record the backend marks as not editable shows the backend's reason instead of the form. */
    @Test
    public void aLockedRecordShowsWhyItCannotBeEdited() throws Exception {
        // editOption 1 marks the record as locked, and editOptionMessage is the text the dialog
        // must show.
        OrderTransactionDetailActivity activity = open("\"editOption\":1,\"editOptionMessage\":\"已审核，不能修改\",");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已审核，不能修改"));
    }
}
