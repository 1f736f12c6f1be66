package com.quarobex.lacesecret.module.transaction.use.SealAccount;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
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
public class SealAccountActivityTest {

    /**
     * The order seal loads its setting; a colleague picked in 添加 with a period becomes a
     * special row, and 保存 sends the whole setting.
     */
    @Test
    public void aPickedColleagueWithAPeriodIsSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The setting starts as 本月 with no special rows, and the wait below holds until that
        // period is shown.
        backend.serve(Constants.GET_DOCUMENTARY_SEAL, "{\"unified\":\"本月\",\"special\":[]}");
        backend.serve(Constants.GET_EMPLOYEE_LIST, "{\"users\":[{\"user_id\":\"3\",\"user_realname\":\"王五\"}]}");
        // The save endpoint answers with an empty object, so the save request has a reply.
        backend.serve(Constants.UPDATE_DOCUMENTARY_SEAL, "{}");
        final SealAccountActivity seal = Robolectric.buildActivity(SealAccountActivity.class).setup().get();
        settle(() -> "本月".equals(((TextView) seal.findViewById(R.id.tv_allAccountTime)).getText().toString()));

        // tap sleeps 700 ms first, clearing the app's 0.6 s double-tap guard before clicking.
        tap(seal.findViewById(R.id.ll_add));
        // The captured intent builds AddAccountActivity and is also the request key that
        // receiveResult needs further down.
        ShadowActivity.IntentForResult add = shadowOf(seal).getNextStartedActivityForResult();
        final AddAccountActivity people = Robolectric.buildActivity(AddAccountActivity.class, add.intent).setup().get();
        final RecyclerView list = people.findViewById(R.id.recyclerView);
        settle(() -> text(list, "王五") != null);
        // Row 0 is the only colleague served, id 3.
        list.getChildAt(0).performClick();
        // Picking the colleague opens a period dialog; its 本周 option is found by text in that
        // dialog's view tree.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本周").performClick();
        people.findViewById(R.id.tvTopRightText).performClick();
        // The picker's result intent is handed back to the seal screen as a successful result for
        // the same request.
        shadowOf(seal).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        final RecyclerView specials = seal.findViewById(R.id.recyclerView);
        // The new special row must show both the colleague and the chosen period.
        settle(() -> text(specials, "王五") != null && text(specials, "本周") != null);

        seal.findViewById(R.id.tvTopRightText).performClick();
        settle(seal::isFinishing);
        // sealAccount carries the whole setting as one JSON string, with the unified period and a
        // special array.
        JSONObject sent = new JSONObject(backend.last(Constants.UPDATE_DOCUMENTARY_SEAL).field("sealAccount"));
        assertEquals("本月", sent.getString("unified"));
        assertEquals("3", sent.getJSONArray("special").getJSONObject(0).getString("user_id"));
        // The period chosen in the dialog is stored per row as content_time.
        assertEquals("本周", sent.getJSONArray("special").getJSONObject(0).getString("content_time"));
    }

    /** Confirming the custom day count with nothing typed keeps the period the setting had. */
    @Test
    public void anEmptyDayCountKeepsThePeriod() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_DOCUMENTARY_SEAL, "{\"unified\":\"本月\",\"special\":[]}");
        backend.serve(Constants.UPDATE_DOCUMENTARY_SEAL, "{}");
        final SealAccountActivity seal = Robolectric.buildActivity(SealAccountActivity.class).setup().get();
        final TextView period = seal.findViewById(R.id.tv_allAccountTime);
        settle(() -> "本月".equals(period.getText().toString()));

        // Tapping this row opens the chooser for the unified period.
        seal.findViewById(R.id.ll_layout).performClick();
        // The chooser is looked up only after it is showing and lists the custom day count option.
        settle(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自定义天数") != null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自定义天数").performClick();
        // Choosing the custom count opens a separate AlertDialog, and the wait holds until that
        // dialog is the latest one.
        settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button is pressed with the input left empty, and the dialog must close.
        settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("本月", period.getText().toString());

        seal.findViewById(R.id.tvTopRightText).performClick();
        settle(seal::isFinishing);
        // The saved unified period is still the one loaded at the start.
        assertEquals("本月", new JSONObject(backend.last(Constants.UPDATE_DOCUMENTARY_SEAL).field("sealAccount")).getString("unified"));
    }
}
