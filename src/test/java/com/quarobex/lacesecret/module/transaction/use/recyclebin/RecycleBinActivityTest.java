/*
 * Checks RecycleBinActivity's title bar and its restore action under Robolectric. Both tests start
 * a fresh backend and answer GET_FAVORITE_TRANSACTION_BAR_LIST with empty selected and unselected
 * lists before building the screen. The restore test also serves one deleted record from
 * AFFAIR_DATA_RECYCLE and reads the AFFAIR_DATA_BLOCK request that restoring sends.
 */
package com.quarobex.lacesecret.module.transaction.use.recyclebin;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinActivityTest {

    /** The screen opens titled 回收站 with a back button, which closes it. */
    @Test
    public void itsBackButtonClosesIt() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST, "{\"selected\":[],\"unselected\":[]}");
        RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        assertEquals("回收站", ((TextView) activity.findViewById(R.id.tvTopTitle)).getText().toString());

        View back = activity.findViewById(R.id.ibTopBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // performClick runs the click listener at once, so the screen is already finishing when
        // this is checked.
        assertTrue(activity.isFinishing());
    }

    /** Deleted records are listed; a long press offers 恢复, which restores the record. */
    @Test
    public void aDeletedRecordIsRestored() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST, "{\"selected\":[],\"unselected\":[]}");
        backend.serve(Constants.AFFAIR_DATA_RECYCLE, "[{\"data_id\":\"88\",\"affair_id\":\"5\",\"affair_name\":\"出库单\","
                + "\"user_name\":\"张三\",\"utime\":\"2024-05-02 09:00\",\"body\":[\"数量：3\"]}]");
        backend.serve(Constants.AFFAIR_DATA_BLOCK, "{}");
        final RecycleBinActivity activity = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "出库单") != null);

        // The list holds only the served record, so child 0 is its row, and the long press raises
        // the dialog read next.
        list.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // dialog_delete_group is the option tapped to restore. The request it sends is waited for,
        // not assumed.
        dialog.findViewById(R.id.dialog_delete_group).performClick();
        settle(() -> backend.last(Constants.AFFAIR_DATA_BLOCK) != null);
        assertEquals("88", backend.last(Constants.AFFAIR_DATA_BLOCK).field("data_id"));
        // The restore request names the served record 88 and carries status 99.
        assertEquals("99", backend.last(Constants.AFFAIR_DATA_BLOCK).field("status"));
    }
}
