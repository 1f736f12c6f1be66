/*
 * Checks that CustomTransactionListActivity shows each kind under its group with the group's
 * count, and that a long press deletes a kind. It serves one group, 5 生产, with kind 11 织布,
 * confirms the delete dialog and checks the id sent.
 */
package com.quarobex.lacesecret.module.transaction.custom.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CustomTransactionListActivityTest {

    static final String GROUPS = "[{\"affair_group_id\":\"5\",\"affair_group_title\":\"生产\",\"affairs\":"
            + "[{\"affair_id\":\"11\",\"affair_name\":\"织布\",\"affair_group_id\":\"5\"}]}]";

    /** The kinds show under their group with its count; a long press deletes one and reloads. */
    @Test
    public void listsTheKindsAndDeletesOne() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_CUSTOM_TRANSACTION_LIST, GROUPS);
        backend.serve(Constants.DELETE_TRANSACTION, "null");
        CustomTransactionListActivity list = Robolectric.buildActivity(CustomTransactionListActivity.class).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recyclerView);
        settle(() -> text(rv, "织布") != null);
        assertNotNull(text(rv, "生产"));
        // The group has one kind, so its count reads 共计1个.
        assertNotNull(text(rv, "共计1个"));

        row(rv, "织布").performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three requests are the first load, the delete and the reload of the list.
        settle(() -> backend.requests().size() == 3);
        assertEquals("11", backend.last(Constants.DELETE_TRANSACTION).field("affair_id"));
    }
}
