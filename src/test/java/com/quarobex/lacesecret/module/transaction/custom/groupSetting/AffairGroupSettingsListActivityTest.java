/*
 * Checks that 分组管理, reached by a long press on a group in the kind list, lists the groups and adds
 * one. The test serves the kind list, the group list and the add call. It opens
 * AffairGroupSettingsListActivity from the long-press dialog, fills the add dialog, and confirms.
 * It then checks the name and the note in the add request and that the fourth request reloads the
 * groups.
 */
package com.quarobex.lacesecret.module.transaction.custom.groupSetting;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.custom.list.CustomTransactionListActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AffairGroupSettingsListActivityTest {

    /** A long press on a group opens 分组管理, which lists the groups and adds one with its note. */
    @Test
    public void groupManagementAddsAGroup() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_CUSTOM_TRANSACTION_LIST, "[{\"affair_group_id\":\"5\",\"affair_group_title\":\"生产\",\"affairs\":[]}]");
        backend.serve(Constants.GET_AFFAIR_GROUPS, "[{\"affair_group_id\":\"5\",\"affair_group_title\":\"生产\"}]");
        backend.serve(Constants.ADD_AFFAIR_GROUP, "null");
        CustomTransactionListActivity list = Robolectric.buildActivity(CustomTransactionListActivity.class).setup().get();
        final RecyclerView kinds = list.findViewById(R.id.recyclerView);
        settle(() -> text(kinds, "生产") != null);
        // A long press on the group row opens a dialog, and 分组管理 is chosen in it.
        row(kinds, "生产").performLongClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分组管理").performClick();

        AffairGroupSettingsListActivity groups = next(list, AffairGroupSettingsListActivity.class);
        final RecyclerView rows = groups.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "生产") != null);
        ((TopBar) groups.findViewById(R.id.topBar)).getRightBtnList().get(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDepartmentName)).setText("外协");
        ((EditText) dialog.findViewById(R.id.etDepartmentName1)).setText("外发加工");
        // The name comes from etDepartmentName and the note from etDepartmentName1.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Four requests are the kind list, the group list, the add and the group list again.
        settle(() -> backend.requests().size() == 4);
        assertEquals("外协", backend.last(Constants.ADD_AFFAIR_GROUP).field("affair_group_title"));
        assertEquals("外发加工", backend.last(Constants.ADD_AFFAIR_GROUP).field("affair_group_notes"));
        // The fourth request uses the same path as the last group-list call, so the groups are
        // reloaded after the add.
        assertEquals(backend.last(Constants.GET_AFFAIR_GROUPS).path, backend.requests().get(3).path);
    }
}
