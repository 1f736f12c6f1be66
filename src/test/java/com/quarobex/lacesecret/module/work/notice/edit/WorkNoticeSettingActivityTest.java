package com.quarobex.lacesecret.module.work.notice.edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.work.edit.EditWorkActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkNoticeSettingActivityTest {

    /** The notice's reminder row offers all employees; the set count, interval and people go back into the notice. */
    @Test
    public void reminderIsSetForChosenEmployees() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_EMPLOYEE_LIST, "{\"users\":[{\"user_id\":\"392\",\"user_realname\":\"王五\"}]}");
        backend.serve(Constants.ADD_WORK, "{}");
        Activity edit = Robolectric.buildActivity(EditWorkActivity.class, new Intent().putExtra("workType", 1)).setup().get();
        View header = edit.findViewById(R.id.recyclerView);
        header.findViewById(R.id.llyNoticeCount).performClick();
        settle(() -> backend.last(Constants.GET_EMPLOYEE_LIST) != null);
        settle(() -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult open = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(WorkNoticeSettingActivity.class.getName(), open.intent.getComponent().getClassName());

        Activity setting = Robolectric.buildActivity(WorkNoticeSettingActivity.class, open.intent).setup().get();
        assertEquals("1", ((EditText) setting.findViewById(R.id.etNoticeCount)).getText().toString());
        ((EditText) setting.findViewById(R.id.etNoticeCount)).setText("3");
        ((EditText) setting.findViewById(R.id.etNoticeUnit)).setText("2");
        setting.findViewById(R.id.llyNoticeUnit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog units = ShadowDialog.getLatestDialog();
        text(units.getWindow().getDecorView(), "小时").performClick();
        assertEquals("小时", ((TextView) setting.findViewById(R.id.tvNoticeUnit)).getText().toString());
        setting.findViewById(R.id.tvNoticeSomeUser).performClick();
        View people = setting.findViewById(R.id.recyclerView);
        settle(() -> text(people, "王五") != null);
        rowOf(text(people, "王五")).performClick();
        setting.findViewById(R.id.tvTopRightText).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        shadowOf(edit).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        assertEquals("总共提醒3次每次间隔2小时", ((TextView) header.findViewById(R.id.tvNoticeCount)).getText().toString());
        ((EditText) header.findViewById(R.id.etSubject)).setText("盘点");
        edit.findViewById(R.id.tvTopRightText).performClick();
        settle(() -> backend.last(Constants.ADD_WORK) != null);
        JSONObject reminder = new JSONArray(backend.last(Constants.ADD_WORK).field("raw")).getJSONObject(0).getJSONObject("reminder");
        assertEquals("3", reminder.getString("set_frequency"));
        assertEquals("2", reminder.getString("set_interval_unit"));
        assertEquals("2", reminder.getString("set_object_type"));
        assertEquals(392, reminder.getJSONArray("set_object_ids").getInt(0));
    }
}
