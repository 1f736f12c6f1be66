/*
 * Tests the achievements settings screen: loading the company goal and groups, editing values
 * through input dialogs, and saving everything in one update request. The answer helper fills and
 * confirms whichever AlertDialog was opened last, so each call must follow the click that opens
 * its dialog. The customer tag screen is built from the intent the settings screen starts and its
 * result is handed back by hand, after which the save request is decoded as JSON to check groups
 * and members.
 */
package com.quarobex.lacesecret.module.report.settings.achievements;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.report.settings.achievements.tag.CustomerTagActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.report.ReportViews.click;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportSettingAchievementsActivityTest {

    /**
     * Fills the first field of the latest dialog and presses OK; the cast fails if the latest
     * dialog is not an AlertDialog.
     */
    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDepartmentName)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the positive button posted to the main thread so the screen is updated
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The goals and groups load; a new company goal and the untagged-customer rate set in the
     * customer tag screen are saved with the groups and their members.
     */
    @Test
    public void editedGoalAndCustomerRateAreSavedWithTheGroups() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.REPORT_FORMS_ACHIEVEMENTS_LIST, "{\"total_goal\":\"5000\",\"customer_tag_limit\":\"3\","
                + "\"achievements_groups\":[{\"achievements_group_id\":\"1\",\"achievements_group_title\":\"一组\","
                + "\"group_total_goal\":\"3000\",\"achievements_group_users\":[{\"user_id\":\"3\",\"user_realname\":\"张三\","
                + "\"proportion\":\"1/5\"}]}]}");
        backend.serve(Constants.REPORT_FORMS_ACHIEVEMENT_UPDATE, null);
        final ReportSettingAchievementsActivity goals = Robolectric.buildActivity(ReportSettingAchievementsActivity.class).setup().get();
        final RecyclerView groups = goals.findViewById(R.id.recyclerView);
        final TextView total = goals.findViewById(R.id.tv_totalGoal);
        settle(() -> text(groups, "张三") != null);
        // Goals are displayed with the 元 suffix while the raw number is what gets sent: 8000 typed
        // shows as 8000元 and is saved as 8000.
        assertEquals("5000元", total.getText().toString());
        assertEquals("3000元", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_groupGoal)).getText().toString());

        goals.findViewById(R.id.ll_totalGoal).performClick();
        answer("8000");
        assertEquals("8000元", total.getText().toString());

        tap(goals.findViewById(R.id.ll_proportion));
        // The tag screen is not launched by Robolectric; the started intent is used to build it.
        ShadowActivity.IntentForResult open = shadowOf(goals).getNextStartedActivityForResult();
        CustomerTagActivity tags = Robolectric.buildActivity(CustomerTagActivity.class, open.intent).setup().get();
        tags.findViewById(R.id.ll_proportion).performClick();
        answer("5");
        // The rate is shown per mille: 5 typed reads 5‰.
        assertEquals("5‰", ((TextView) tags.findViewById(R.id.tv_proportion)).getText().toString());
        tags.findViewById(R.id.tvTopRightText).performClick();
        // The tag screen's result intent is delivered by hand; the settings screen then reports
        // the rate only as set.
        shadowOf(goals).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        assertEquals("已设置", ((TextView) goals.findViewById(R.id.tv_proportion)).getText().toString());

        // Saving finishes the screen once the update request has been answered.
        goals.findViewById(R.id.tvTopRightText).performClick();
        settle(goals::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.REPORT_FORMS_ACHIEVEMENT_UPDATE);
        assertEquals("8000", sent.field("total_goal"));
        // The 5 chosen in the tag screen is saved as no_customer_tag.
        assertEquals("5", sent.field("no_customer_tag"));
        // Groups travel as a JSON string field, decoded here to check titles and members.
        JSONArray saved = new JSONArray(sent.field("achievements_groups"));
        assertEquals("一组", saved.getJSONObject(0).getString("achievements_group_title"));
        JSONArray members = saved.getJSONObject(0).getJSONArray("achievements_group_users");
        // Editing the goals leaves the single member and its 1/5 ratio untouched.
        assertEquals(1, members.length());
        assertEquals("1/5", members.getJSONObject(0).getString("proportion"));
    }

    /** A member without a ratio gets one set from its row; the row shows it as typed and it is saved. */
    @Test
    public void aMemberWithoutRatioGetsOneSet() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // 李四 has no proportion field.
        backend.serve(Constants.REPORT_FORMS_ACHIEVEMENTS_LIST, "{\"total_goal\":\"5000\",\"achievements_groups\":["
                + "{\"achievements_group_id\":\"1\",\"achievements_group_title\":\"一组\",\"group_total_goal\":\"3000\","
                + "\"achievements_group_users\":[{\"user_id\":\"4\",\"user_realname\":\"李四\"}]}]}");
        backend.serve(Constants.REPORT_FORMS_ACHIEVEMENT_UPDATE, null);
        final ReportSettingAchievementsActivity goals = Robolectric.buildActivity(ReportSettingAchievementsActivity.class).setup().get();
        final RecyclerView groups = goals.findViewById(R.id.recyclerView);
        settle(() -> text(groups, "李四") != null);

        // Tapping the member name opens the ratio dialog.
        click(text(groups, "李四"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDepartmentName1)).setText("3");
        answer("1");
        assertNotNull(text(groups, "1/3"));

        goals.findViewById(R.id.tvTopRightText).performClick();
        settle(goals::isFinishing);
        JSONArray saved = new JSONArray(backend.last(Constants.REPORT_FORMS_ACHIEVEMENT_UPDATE).field("achievements_groups"));
        // The ratio is saved in the same numerator/denominator form in which it is shown.
        assertEquals("1/3", saved.getJSONObject(0).getJSONArray("achievements_group_users").getJSONObject(0).getString("proportion"));
    }
}
