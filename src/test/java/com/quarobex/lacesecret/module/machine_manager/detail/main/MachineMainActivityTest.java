/*
 * Robolectric tests drive the machine detail screen, and the screens it opens, against a test
 * backend that serves fixed JSON per endpoint and records each request. Before each test, setUp
 * starts the backend and serves the DETAIL template with state "0". open() then builds
 * MachineMainActivity with the extras the machine list passes and waits until the detail fragment
 * has rendered. Each test acts through views, then checks either the last recorded request for an
 * endpoint or the next started intent and its extras. Child screens are built from those captured
 * intents, so the chain from button to form to request runs end to end.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.machine_manager.detail.history.RecordChange.ChangeRecordActivity;
import com.quarobex.lacesecret.module.machine_manager.detail.transaction.base.SuperTransactionActivity;
import com.quarobex.lacesecret.module.machine_manager.pause.PauseRecordActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.FavoriteTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.filter.TransactionFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MachineMainActivityTest {
    /**
     * Machine detail response whose machine_state is filled in by String.format. Surplus 3 and
     * wait_production 2 are what open() and the assertions look for as "剩余(3)" and "待生产：2".
     * pause_affair_id 31 and affair_id 9 come back as extras of the pause form and the waiting
     * list. The single noGroups column supplies the "蕾丝A " text.
     */
    static final String DETAIL = "{\"machine_id\":\"3\",\"machine_number\":\"12号机台\",\"machine_state\":\"%s\",\"Surplus\":\"3\","
            + "\"wait_production\":\"2\",\"affair_id\":\"9\",\"rule\":{\"role_id\":\"1\",\"machine_modular_wait\":\"1\"},"
            + "\"pause\":{\"pause_status\":\"0\",\"pause_info\":\"暂停记录(2)\",\"pause_affair_id\":\"31\"},"
            + "\"affairInfo\":{\"noGroups\":[{\"column_id\":11,\"column_name\":\"产品\",\"column_control\":0,\"column_name_value\":\"蕾丝A\"}]}}";

    /**
     * Taken from TestBackend.start() in setUp before each test; queried afterwards through
     * last(endpoint) for the recorded request fields.
     */
    BackendStandIn backend;
    /**
     * Set only by open(), so tests that never call open() leave it unset.
     */
    MachineMainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Served before any activity is built, because open() waits on text that only appears once
        // this response has been shown.
        backend.serve(Constants.GET_MACHINE_DETAIL, String.format(DETAIL, "0"));
    }

    /** Opened from the machine list's row, with the machine's id, name and record permission. */
    private View open() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments and their
        // views exist when get() returns.
        activity = Robolectric.buildActivity(MachineMainActivity.class, new Intent()
                .putExtra("EXTRA_MACHINE_ID", "3").putExtra("EXTRA_MACHINE_NAME", "12号机台")
                .putExtra("machine_modular_record", "1")).setup().get();
        final View detail = activity.detailFragment.getView();
        // Waits for both the surplus header from Surplus "3" and three child rows in the detail
        // ListView, so later assertions see rendered rows rather than an empty list.
        settle(() -> text(detail, "剩余(3)") != null && ((ListView) detail.findViewById(R.id.listView)).getChildCount() == 3);
        return detail;
    }

    /**
     * Presses the positive button of the latest dialog cast to the support AlertDialog; the record
     * editor in aProductionRecordIsChanged shows a framework android.app.AlertDialog and is
     * confirmed inline instead.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The detail tab shows the state and the record's columns; a state step is confirmed and sent. */
    @Test
    public void detailShowsAndAStateChangeIsSent() throws Exception {
        View detail = open();
        // The detail request carries the EXTRA_MACHINE_ID value "3" in the Machine[machine_id]
        // form field.
        assertEquals("3", backend.last(Constants.GET_MACHINE_DETAIL).field("Machine[machine_id]"));
        // State "0" from setUp is expected to show as the 停机 label together with its info section.
        assertNotNull(text(detail, "机器状态：停机"));
        assertNotNull(text(detail, "待生产：2"));
        assertNotNull(text(detail, "停机信息"));
        assertNotNull(text(detail, "蕾丝A "));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_revoke).getVisibility());

        // Re-served with state "1" before the click, so the reload after the change returns the
        // new state and the label becomes the 改机 text.
        backend.serve(Constants.GET_MACHINE_DETAIL, String.format(DETAIL, "1"));
        Thread.sleep(900);
        // Tapping viewStatus0 opens a confirmation, and the update is checked only after confirm()
        // presses it.
        detail.findViewById(R.id.viewStatus0).performClick();
        confirm();
        settle(() -> text(detail, "机器状态：改机") != null);
        // The state update carries machine id "3" and the new state "1".
        BackendStandIn.Recorded sent = backend.last(Constants.MACHINE_STATE_UODATE);
        assertEquals("3", sent.field("machine_id"));
        assertEquals("1", sent.field("machine_state"));
    }

    /** The header's buttons open the pause form, the pause records and the waiting list. */
    @Test
    public void headerOpensPauseRecordsAndTheWaitingList() throws Exception {
        View detail = open();
        tap(detail.findViewById(R.id.btn_pause));
        // The pause button opens a sheet form: EXTRA_AFFAIR_ID is DETAIL's pause_affair_id 31 and
        // pause_machine_id is the machine id.
        Intent pause = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionSheetFormEditActivity.class.getName(), pause.getComponent().getClassName());
        assertEquals("31", pause.getStringExtra("EXTRA_AFFAIR_ID"));
        assertEquals("3", pause.getStringExtra("pause_machine_id"));

        // The pause link's text is DETAIL's pause_info, and its click passes the machine id as
        // "machine_id".
        text(detail, "暂停记录(2)").performClick();
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("machine_id"));

        // tvTransaction opens the waiting list, handing it DETAIL's affair_id 9 as
        // EXTRA_MACHINE_AFFAIR_ID.
        detail.findViewById(R.id.tvTransaction).performClick();
        Intent waiting = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperTransactionActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("9", waiting.getStringExtra("EXTRA_MACHINE_AFFAIR_ID"));

        // Served before the list is built, since the list's first load is what the wait on its row
        // count depends on.
        backend.serve(Constants.GET_TRANSACTION_AFFAIR_LIST, "[{\"data_id\":\"70\",\"affair_id\":\"9\",\"affair_name\":\"生产单\","
                + "\"user_name\":\"张三\",\"affair_time\":\"2024-05-01 10:00\",\"body\":[\"数量：12\"]}]");
        // Built from the captured intent, so the list receives exactly the extras the detail
        // screen sent.
        final SuperTransactionActivity list = Robolectric.buildActivity(SuperTransactionActivity.class, waiting).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        settle(() -> rows.getChildCount() == 1);
        assertEquals("3", backend.last(Constants.GET_TRANSACTION_AFFAIR_LIST).field("machine_id"));
        assertNotNull(text(rows, "数量：12"));
        // tvSettingStatus on the only row, once confirmed, sends that row's data_id 70 to the
        // set-wait endpoint.
        rows.getChildAt(0).findViewById(R.id.tvSettingStatus).performClick();
        confirm();
        settle(() -> backend.last(Constants.MACHINE_SET_WAIT) != null);
        assertEquals("70", backend.last(Constants.MACHINE_SET_WAIT).field("data_id"));
    }

    /** The records tab lists the production records; a long press edits a record's times. */
    @Test
    public void aProductionRecordIsChanged() throws Exception {
        // Served before open() so the records tab's first load returns this single record, with a
        // stop_time the editor must show.
        backend.serve(Constants.GET_MACHINE_RECORD_LIST, "[{\"record_id\":\"5\",\"affair_data_id\":\"80\",\"affair_name\":\"改机单\","
                + "\"product_pname\":\"蕾丝A\",\"change_time\":\"2024-05-01 08:00\",\"production_time\":\"2024-05-01 09:00\","
                + "\"stop_time\":\"2024-05-02 18:00\"}]");
        open();
        final RecyclerView records = activity.historyFragment.getView().findViewById(R.id.recyclerView);
        settle(() -> records.getChildCount() == 1);
        assertEquals("3", backend.last(Constants.GET_MACHINE_RECORD_LIST).field("machine_id"));
        assertNotNull(text(records, "产品型号：蕾丝A"));

        // A long press starts the record editor for result; building it from the captured intent
        // shows the record's stop_time.
        records.getChildAt(0).performLongClick();
        ShadowActivity.IntentForResult change = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChangeRecordActivity.class.getName(), change.intent.getComponent().getClassName());
        ChangeRecordActivity edit = Robolectric.buildActivity(ChangeRecordActivity.class, change.intent).setup().get();
        assertEquals("2024-05-02 18:00", ((TextView) edit.findViewById(R.id.stopTime)).getText().toString());
        // tvTopRightText saves, and this editor confirms through a framework dialog, not the
        // support dialog that confirm() casts to.
        edit.findViewById(R.id.tvTopRightText).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save is treated as done once the editor is finishing.
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.MACHINE_RECORD_UPDATE);
        assertEquals("5", sent.field("record_id"));
        // The unchanged production_time is sent back with record_id 5.
        assertEquals("2024-05-01 09:00", sent.field("production_time"));
    }

    /** The business-records tab lists this machine's records and adds one through the record kinds. */
    @Test
    public void transactionTabListsTheMachinesRecords() throws Exception {
        // Only the first JSON supplies this tab's rows; the body line "花型：A1" is the text the wait
        // looks for.
        backend.serve(Constants.GET_TRANSACTION_DATA_LIST, "[{\"data_id\":\"71\",\"affair_id\":\"9\",\"affair_name\":\"生产单\","
                + "\"user_name\":\"张三\",\"affair_time\":\"2024-05-01 10:00\",\"body\":[\"花型：A1\"]}]", "{\"rule\":{\"role_id\":\"1\"}}");
        open();
        View tab = activity.transactionFragment.getView();
        final RecyclerView rows = tab.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "花型：A1") != null);
        // The tab asks for its record kinds with affair_category "3" and filters its data list
        // with a screen JSON holding the machine id.
        assertEquals("3", backend.last(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST).field("affair_category"));
        assertEquals("{\"machine_ids\":\"3\"}", backend.last(Constants.GET_TRANSACTION_DATA_LIST).field("screen"));

        // llyAdd opens the favourite record kinds, passing the machine id as "machine_id".
        tab.findViewById(R.id.llyAdd).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoriteTransactionActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("3", add.getStringExtra("machine_id"));
    }

    /** The waiting list asks for its first page as page 1, as its refresh does, so the next one is page 2. */
    @Test
    public void waitingListStartsAtPageOne() throws Exception {
        // Built with only a machine id; the first recorded list request must ask for page "1".
        Robolectric.buildActivity(SuperTransactionActivity.class, new Intent().putExtra("EXTRA_MACHINE_ID", "3")).setup();
        settle(() -> backend.last(Constants.GET_TRANSACTION_AFFAIR_LIST) != null);
        assertEquals("1", backend.last(Constants.GET_TRANSACTION_AFFAIR_LIST).field("page"));
    }

    /** The order chosen on the waiting list's filter page goes with the reload. */
    @Test
    public void waitingListReloadsWithTheChosenFilter() throws Exception {
        SuperTransactionActivity list = Robolectric.buildActivity(SuperTransactionActivity.class, new Intent().putExtra("EXTRA_MACHINE_ID", "3")).setup().get();
        settle(() -> backend.last(Constants.GET_TRANSACTION_AFFAIR_LIST) != null);
        // showFilterPage starts the filter screen for result, and the captured intent is used to
        // build that screen.
        list.showFilterPage();
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        TransactionFilterActivity filter = Robolectric.buildActivity(TransactionFilterActivity.class, open.intent).setup().get();
        // rbTimeEdit and rbSortUp choose the ordering, and the reload is expected to carry
        // orderField "2" and orderDir "2".
        filter.findViewById(R.id.rbTimeEdit).performClick();
        filter.findViewById(R.id.rbSortUp).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        // The filter's result is delivered back by hand, because Robolectric does not pass results
        // between activities that were built separately.
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The wait keys on orderDir because the first load is recorded under the same endpoint;
        // only the reload carries "2".
        settle(() -> "2".equals(backend.last(Constants.GET_TRANSACTION_AFFAIR_LIST).field("orderDir")));
        assertEquals("2", backend.last(Constants.GET_TRANSACTION_AFFAIR_LIST).field("orderField"));
    }
}
