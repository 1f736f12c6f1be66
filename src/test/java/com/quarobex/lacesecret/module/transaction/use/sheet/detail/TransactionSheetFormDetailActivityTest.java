package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionSheetFormDetailActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private TransactionSheetFormDetailActivity open(String editOption) throws Exception {
        backend.serve(Constants.GET_TRANSACTION_DATA, "{\"affair_id\":\"5\",\"affair_name\":\"入库单\",\"data_id\":\"77\","
                + "\"editOption\":" + editOption + ",\"editOptionMessage\":\"已开票，不能编辑\",\"noGroups\":["
                + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\",\"column_name_value\":\"加急\"}]}");
        final TransactionSheetFormDetailActivity activity = Robolectric.buildActivity(TransactionSheetFormDetailActivity.class,
                new Intent().putExtra("EXTRA_DATA_ID", "77").putExtra("EXTRA_AFFAIR_ID", "5")
                        .putExtra("EXTRA_AFFAIR_NAME", "入库单")).setup().get();
        settle(() -> text(activity.findViewById(R.id.listView), "加急 ") != null);
        assertEquals("77", backend.last(Constants.GET_TRANSACTION_DATA).field("data_id"));
        activity.popupMenu.getMenu().performIdentifierAction(R.id.theEditor, 0);
        return activity;
    }

    /** The record's fields show, and the menu's 编辑 opens the editor on this record. */
    @Test
    public void fieldsShowAndEditOpensTheEditor() throws Exception {
        TransactionSheetFormDetailActivity activity = open("0");
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionSheetFormEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("77", edit.getStringExtra("EXTRA_DATA_ID"));
    }

    /** A record the server protects (editOption 1) shows the server's reason instead of the editor. */
    @Test
    public void aProtectedRecordShowsWhyItCannotBeEdited() throws Exception {
        TransactionSheetFormDetailActivity activity = open("1");
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("已开票，不能编辑", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
