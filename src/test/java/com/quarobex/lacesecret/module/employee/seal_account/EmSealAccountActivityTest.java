/*
 * Robolectric tests for the seal-account editor of one item. The editor loads a unified time, a
 * list of special per-employee entries and the employees allowed to be added. Each test starts its
 * own backend, opens the editor with type 1 and id 11, changes the account through its views,
 * saves with the top-right text, and inspects the JSON sent in the sealAccount field. The second
 * test feeds the employee picker's result back by hand with receiveResult.
 */
package com.quarobex.lacesecret.module.employee.seal_account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmSealAccountActivityTest {

    /** The item's seal account is shown; the cleared unified time is saved with the special ones. */
    @Test
    public void clearedUnifiedTimeIsSaved() throws Exception {
        // Each test starts its own backend; there is no setUp.
        BackendStandIn backend = TestBackend.start();
        // 本月 is the unified time, and 张三 has one special entry of 本周. allowUses is empty.
        backend.serve(Constants.GET_EM_SEAL_ACCOUNT, "{\"sealAccount\":{\"unified\":\"本月\","
                + "\"special\":[{\"user_id\":\"5\",\"user_realname\":\"张三\",\"content_time\":\"本周\"}]},\"allowUses\":[]}");
        // The type and id extras are sent as the type and id request fields.
        final Activity activity = Robolectric.buildActivity(EmSealAccountActivity.class,
                new Intent().putExtra("type", 1).putExtra("id", "11")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "张三") != null);
        assertEquals("11", backend.last(Constants.GET_EM_SEAL_ACCOUNT).field("id"));
        assertEquals("1", backend.last(Constants.GET_EM_SEAL_ACCOUNT).field("type"));
        assertEquals("本月", ((TextView) activity.findViewById(R.id.tv_allAccountTime)).getText().toString());

        // Clears the unified time shown as 本月.
        activity.findViewById(R.id.iv_delete).performClick();
        activity.findViewById(R.id.tvTopRightText).performClick();
        settle(activity::isFinishing);
        String sent = backend.last(Constants.UPDATE_EM_SEAL_ACCOUNT).field("sealAccount");
        // The cleared time is still sent, as an empty string.
        assertTrue(sent, sent.contains("\"unified\":\"\""));
        // The special entry for 张三 survives the save unchanged.
        assertTrue(sent, sent.contains("\"user_id\":\"5\"") && sent.contains("\"content_time\":\"本周\""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** An account without special entries opens; an employee picked then is saved as special. */
    @Test
    public void pickedEmployeeIsSavedWhenNoneWereSpecial() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // sealAccount has no special key at all; 张三 appears only among allowUses.
        backend.serve(Constants.GET_EM_SEAL_ACCOUNT, "{\"sealAccount\":{\"unified\":\"本月\"},"
                + "\"allowUses\":[{\"user_id\":\"5\",\"user_realname\":\"张三\"}]}");
        final Activity activity = Robolectric.buildActivity(EmSealAccountActivity.class,
                new Intent().putExtra("type", 1).putExtra("id", "11")).setup().get();
        // No special row exists to wait for, so the test waits on the unified label instead.
        settle(() -> "本月".equals(((TextView) activity.findViewById(R.id.tv_allAccountTime)).getText().toString()));

        tap(activity.findViewById(R.id.ll_add));
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The picker gets its list under EXTRA_SELECTED_USERS, and the first entry is 张三, the one
        // allowed user.
        ArrayList<EmployeeUsersBean> picked = pick.getParcelableArrayListExtra(EmSealAccountActivity.EXTRA_SELECTED_USERS);
        picked.get(0).checked = true;
        // Stands in for the picker: the test marks the employee checked and gives them a time of
        // 本周.
        picked.get(0).accountTime = "本周";
        // The edited list goes back under the "BACK_VALUE" key.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("BACK_VALUE", picked));
        activity.findViewById(R.id.tvTopRightText).performClick();
        settle(activity::isFinishing);
        String sent = backend.last(Constants.UPDATE_EM_SEAL_ACCOUNT).field("sealAccount");
        // The picked employee is saved as a special entry even though the account loaded none.
        assertTrue(sent, sent.contains("\"user_id\":\"5\"") && sent.contains("\"content_time\":\"本周\""));
    }
}
