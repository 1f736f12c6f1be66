/*
 * Covers adding a colleague to an achievements group: the group screen opens the picker for
 * result, the picker asks for a commission ratio in a two-field dialog, and its result intent is
 * fed back into the group screen. The group list and employee list are served by a local test
 * backend, and the test waits on rendered text at each asynchronous step before acting on it.
 */
package com.quarobex.lacesecret.module.report.settings.achievements;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.report.ReportViews.click;
import static com.quarobex.lacesecret.module.report.ReportViews.shownText;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCustomerActivityTest {

    /** A colleague ticked for a group with a commission ratio joins the group's members. */
    @Test
    public void aTickedColleagueJoinsTheGroupWithItsRatio() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One group 一组 whose only member 张三 has ratio 1/5; that ratio must still show after the
        // new member joins.
        backend.serve(Constants.REPORT_FORMS_ACHIEVEMENTS_LIST, "{\"total_goal\":\"5000\",\"achievements_groups\":["
                + "{\"achievements_group_id\":\"1\",\"achievements_group_title\":\"一组\",\"group_total_goal\":\"3000\","
                + "\"achievements_group_users\":[{\"user_id\":\"3\",\"user_realname\":\"张三\",\"proportion\":\"1/5\"}]}]}");
        // Both 张三, already in the group, and 王五 are offered; a second body with user counts is
        // served for the same endpoint.
        backend.serve(Constants.GET_EMPLOYEE_LIST, "{\"users\":[{\"user_id\":\"3\",\"user_realname\":\"张三\",\"role_id\":\"3\"},"
                + "{\"user_id\":\"5\",\"user_realname\":\"王五\",\"role_id\":\"3\"}],\"departments\":[]}",
                "{\"helpText\":\"已使用2/10名员工\",\"stat\":{\"userCount\":2,\"userCountLimit\":10}}");
        ReportSettingAchievementsActivity goals = Robolectric.buildActivity(ReportSettingAchievementsActivity.class).setup().get();
        final RecyclerView groups = goals.findViewById(R.id.recyclerView);
        // The group row's add-member text is waited for before it is tapped, since the groups load
        // asynchronously.
        settle(() -> shownText(groups, "添加人员") != null);

        tap(shownText(groups, "添加人员"));
        ShadowActivity.IntentForResult open = shadowOf(goals).getNextStartedActivityForResult();
        final AddCustomerActivity pick = Robolectric.buildActivity(AddCustomerActivity.class, open.intent).setup().get();
        final View list = pick.findViewById(R.id.recyclerView);
        settle(() -> text(list, "王五") != null);
        // Tapping 王五 opens the ratio dialog read just below.
        click(text(list, "王五"));
        AlertDialog ratio = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ratio.findViewById(R.id.etDepartmentName)).setText("1");
        ((EditText) ratio.findViewById(R.id.etDepartmentName1)).setText("4");
        ratio.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the dialog's button before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView complete = pick.findViewById(R.id.tvComplete);
        assertEquals("完成(2)", complete.getText().toString());
        complete.performClick();

        // The picker's own result intent is delivered to the group screen by hand, since
        // Robolectric does not pass results between activities.
        shadowOf(goals).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        settle(() -> text(groups, "王五") != null);
        assertNotNull(text(groups, "1/4"));
        // The existing member keeps 1/5 alongside the new 1/4.
        assertNotNull(text(groups, "1/5"));
    }
}
