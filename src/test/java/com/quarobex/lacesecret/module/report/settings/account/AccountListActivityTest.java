/*
 * Exercises the company account list screen against a local test backend through three flows:
 * adding an account in the edit screen, deleting one behind a confirmation dialog, and merging
 * when the screen is opened with a merge account. Each test gets its own backend from setUp,
 * serves the list with the shared ACCOUNTS body plus the endpoint under test, and waits for the
 * first row before interacting. Requests are read back by endpoint and field, so each assertion
 * pins the wire name a value is sent under.
 */
package com.quarobex.lacesecret.module.report.settings.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.report.settings.account.edit.EditAccountActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountListActivityTest {

    /**
     * One account with key 2 named 工行基本户; the delete and merge tests expect that key in their
     * requests.
     */
    private static final String ACCOUNTS = "[{\"account_id\":\"2\",\"account_name\":\"工行基本户\","
            + "\"account_bank_name\":\"工商银行\",\"account_bank_number\":\"6222\",\"account_cumulative\":\"1000\"}]";

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test, so recorded requests and served bodies do not carry over
        // between tests.
        backend = TestBackend.start();
    }

    /** The company accounts list; an account entered in the add screen is sent and listed. */
    @Test
    public void anAddedAccountIsSentAndListed() throws Exception {
        backend.serve(Constants.GET_ACCOUNT_LIST, ACCOUNTS);
        backend.serve(Constants.ACCOUNT_ADD, null);
        AccountListActivity accounts = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        final RecyclerView rows = accounts.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "工行基本户") != null);
        // The first load asks for page 1.
        assertEquals("1", backend.last(Constants.GET_ACCOUNT_LIST).field("page"));

        ((View) ((TopBar) accounts.findViewById(R.id.topBar)).getRightBtnList().get(0)).performClick();
        ShadowActivity.IntentForResult add = shadowOf(accounts).getNextStartedActivityForResult();
        // The edit screen is built from the intent the list started for result, so it runs with
        // whatever extras the list chose.
        EditAccountActivity edit = Robolectric.buildActivity(EditAccountActivity.class, add.intent).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("农行一般户");
        ((EditText) edit.findViewById(R.id.etDesc)).setText("农业银行");
        ((EditText) edit.findViewById(R.id.etNumber)).setText("6228");
        ((EditText) edit.findViewById(R.id.etBegin)).setText("-50");
        tap(edit.findViewById(R.id.btn_save));
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.ACCOUNT_ADD);
        assertEquals("农行一般户", sent.field("account_name"));
        assertEquals("农业银行", sent.field("account_bank_name"));
        assertEquals("6228", sent.field("account_bank_number"));
        assertEquals("-50", sent.field("account_cumulative"));
        // permission is not entered in the form, yet the request is expected to carry 1.
        assertEquals("1", sent.field("permission"));

        // Served again before the result is delivered, so the reload shows the new account.
        backend.serve(Constants.GET_ACCOUNT_LIST, "[{\"account_id\":\"3\",\"account_name\":\"农行一般户\"}]");
        // The list reloads on RESULT_OK alone; no result data is passed.
        shadowOf(accounts).receiveResult(add.intent, Activity.RESULT_OK, null);
        settle(() -> text(rows, "农行一般户") != null);
    }

    /** Cancelling the delete dialog keeps the account; only the confirmed delete is sent. */
    @Test
    public void onlyAConfirmedDeleteIsSent() throws Exception {
        backend.serve(Constants.GET_ACCOUNT_LIST, ACCOUNTS);
        backend.serve(Constants.DELETE_ACCOUNT, null);
        AccountListActivity accounts = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        final RecyclerView rows = accounts.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "工行基本户") != null);

        // The first tap on the row's layout_1 opens the delete dialog, which is cancelled; the
        // second tap opens it again and is confirmed.
        tap(rows.getChildAt(0).findViewById(R.id.layout_1));
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        tap(rows.getChildAt(0).findViewById(R.id.layout_1));
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The row disappearing marks that the confirmed delete finished.
        settle(() -> text(rows, "工行基本户") == null);
        String delete = backend.last(Constants.DELETE_ACCOUNT).path;
        // Counting requests on the delete path proves the cancelled dialog sent nothing: two taps,
        // one request.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals(delete)).count());
        assertEquals("2", backend.last(Constants.DELETE_ACCOUNT).field("account_id"));
    }

    /** Opened to merge an account, a confirmed tap moves it into the tapped account. */
    @Test
    public void aConfirmedTapMergesIntoTheTappedAccount() throws Exception {
        backend.serve(Constants.GET_ACCOUNT_LIST, ACCOUNTS);
        backend.serve(Constants.ACCOUNT_MERGE, null);
        // Opening with merge_account_id makes a row tap ask for confirmation, and
        // transfer_cumulative is carried through to the merge request.
        final AccountListActivity accounts = Robolectric.buildActivity(AccountListActivity.class, new Intent()
                .putExtra("merge_account_id", "9").putExtra("transfer_cumulative", "1")).setup().get();
        final RecyclerView rows = accounts.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "工行基本户") != null);
        // The opening account key 9 is sent as un_account_id on the list request.
        assertEquals("9", backend.last(Constants.GET_ACCOUNT_LIST).field("un_account_id"));

        rows.getChildAt(0).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle(accounts::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.ACCOUNT_MERGE);
        // Keys swap roles on the wire: the tapped row's key 2 is sent as merge_account_id and the
        // opening key 9 as account_id.
        assertEquals("2", sent.field("merge_account_id"));
        assertEquals("9", sent.field("account_id"));
        assertEquals("1", sent.field("transfer_cumulative"));
        // The screen finishes with RESULT_OK after the merge.
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).getResultCode());
    }
}
