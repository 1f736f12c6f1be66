/*
 * Checks the screen for writing a new work item, opened by open() as type 2 named 请示. Submitting
 * with no subject must show a dialog and send nothing. After a subject is typed, the some-users
 * option is chosen. An employee picked through the selection screen is added, and the affair data
 * comes back from the frequent-affair screen. The second submit must send a single ADD_WORK
 * request whose raw field holds all of this, and then finish with RESULT_OK.
 */
package com.quarobex.lacesecret.module.work.edit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.work.affair.frequently.WorkFrequentlyAffairActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditWorkActivityTest {

    /**
     * workType goes in as an int extra, while the frequent-affair screen below receives the type
     * as the string "2".
     */
    static Activity open() {
        return Robolectric.buildActivity(EditWorkActivity.class, new Intent()
                .putExtra("workType", 2).putExtra("typeName", "请示")).setup().get();
    }

    /**
     * A request needs a subject; its chosen employees and the affair filled in through the
     * frequent-affair screen are sent with it, and the screen closes.
     */
    @Test
    public void requestIsSubmittedWithEmployeesAndAffair() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.ADD_WORK, "{}");
        Activity activity = open();
        View list = activity.findViewById(R.id.recyclerView);
        activity.findViewById(R.id.tvTopRightText).performClick();
        // An empty subject stops the submit: a dialog shows 请填写主题, and no ADD_WORK request is
        // recorded.
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请填写主题"));
        assertNull(backend.last(Constants.ADD_WORK));

        ((EditText) list.findViewById(R.id.etSubject)).setText("采购面料");
        // Choosing some users makes the user block visible, and its grid shows an 添加 cell.
        list.findViewById(R.id.tvNoticeSomeUser).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.llyNoticeUsers).getVisibility());
        settle(() -> text(list, "添加") != null);
        // The 添加 cell opens the employee picker for a result.
        rowOf(text(list, "添加")).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectEmployeeActivity.class.getName(), pick.intent.getComponent().getClassName());
        EmployeeUsersBean user = new EmployeeUsersBean();
        user.user_id = "392";
        user.user_realname = "王五";
        ArrayList<EmployeeUsersBean> users = new ArrayList<>();
        users.add(user);
        // The picker's answer is a parcelable list under EXTRA_SELECTED_LIST, here holding user
        // 392, 王五.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_SELECTED_LIST", users));
        settle(() -> text(list, "王五") != null);

        list.findViewById(R.id.llyTransaction).performClick();
        ShadowActivity.IntentForResult affair = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WorkFrequentlyAffairActivity.class.getName(), affair.intent.getComponent().getClassName());
        // The int workType 2 is passed on as the string "2".
        assertEquals("2", affair.intent.getStringExtra("type"));
        // Uses the same result keys that WorkFrequentlyAffairActivity hands back, including the
        // affair data as a JSON string.
        shadowOf(activity).receiveResult(affair.intent, Activity.RESULT_OK, new Intent().putExtra("EXTRA_AFFAIR_ID", "11")
                .putExtra("EXTRA_AFFAIR_NAME", "合同").putExtra("EXTRA_RESULT_DATA", "{\"remark\":\"加急\"}"));
        assertNotNull(text(list, "合同"));

        // The second submit, now with a subject, goes through.
        activity.findViewById(R.id.tvTopRightText).performClick();
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.ADD_WORK);
        assertEquals("2", sent.field("work_type"));
        // The payload is JSON text in the raw field: an array whose first element holds work_data.
        JSONObject data = new JSONArray(sent.field("raw")).getJSONObject(0).getJSONObject("work_data");
        assertEquals("采购面料", data.getString("work_theme"));
        assertEquals("2", data.getString("work_object_type"));
        // The string user id "392" is sent as the number 392 in work_object_ids.
        assertEquals(392, data.getJSONArray("work_object_ids").getInt(0));
        assertEquals("11", data.getString("affair_id"));
        // The affair data string arrives as a nested JSON object, not as a string.
        assertEquals("加急", data.getJSONObject("affair_data").getString("remark"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
