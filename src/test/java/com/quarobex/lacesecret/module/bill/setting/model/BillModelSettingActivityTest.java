/*
 * Exercises the template-setting screen, which is launched with the bill's parsed detail spread
 * over extras: the users with their own template, the whole detail, its use_template and the bill
 * id. The tests check three things. A unified template picked in a dialog is posted to BILL_UPDATE
 * before the screen finishes with OK. Check states returned by the user picker carry into the next
 * picker launch. The template list opens a web page that is turned when the template is marked
 * landscape.
 */
package com.quarobex.lacesecret.module.bill.setting.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bill.setting.model.detail.ModelDetailActivity;
import com.quarobex.lacesecret.module.bill.setting.user.BillUserSettingActivityTest;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillModelSettingActivityTest {
    private BackendStandIn backend;
    private BillModelSettingActivity model;

    /** Opened from the bill's 模板设置 row, with the bill's detail and its template setting. */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // DETAIL is the bill-detail JSON from the user-settings test, so both read the same
        // templates, A4 and A5, with A4 unified and no per-user entries.
        BillFormDetailResponse detail = new Gson().fromJson(BillUserSettingActivityTest.DETAIL, BillFormDetailResponse.class);
        model = Robolectric.buildActivity(BillModelSettingActivity.class, new Intent()
                .putExtra("EXTRA_SELECTED_USERS", new ArrayList<>(detail.perUsers)).putExtra("EXTRA_TEMPS", detail)
                .putExtra("EXTRA_SEALACCOUNT", detail.use_template).putExtra("bill_id", "9")).setup().get();
    }

    /** The template picked for everyone is saved with the bill, and the screen closes with OK. */
    @Test
    public void theChosenTemplateIsSaved() throws Exception {
        // The update answer is a bare null; the request only has to succeed for the screen to
        // close.
        backend.serve(Constants.BILL_UPDATE, "null");
        TextView unified = model.findViewById(R.id.tv_allAccountTime);
        assertEquals("A4", unified.getText().toString());
        model.findViewById(R.id.ll_layout).performClick();
        // The dialog lists the bill's templates by name; choosing A5 changes the label at once,
        // before anything is saved.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "A5").performClick();
        assertEquals("A5", unified.getText().toString());

        text(model.findViewById(R.id.topBar), "保存").performClick();
        // Saving goes through the backend, so the recorded request is read only once the screen
        // has begun finishing.
        settle(model::isFinishing);
        assertEquals("9", backend.last(Constants.BILL_UPDATE).field("bill_id"));
        // The templates travel as a JSON string in the bill_template field; only its unified entry
        // is checked here.
        assertTrue(backend.last(Constants.BILL_UPDATE).field("bill_template").contains("\"unified\":\"A5\""));
        assertEquals(Activity.RESULT_OK, shadowOf(model).getResultCode());
    }

    /** A user unchecked in the picker and confirmed is not preselected when the picker opens again. */
    @Test
    public void aUserUncheckedInThePickerStaysUncheckedNextTime() throws Exception {
        // DETAIL is rewritten so users 3 and 4 both have a per-user template, A4 and A5, which
        // makes both preselected in the picker.
        BillFormDetailResponse detail = new Gson().fromJson(BillUserSettingActivityTest.DETAIL
                .replace("\"perUsers\":[]", "\"perUsers\":[{\"user_id\":\"3\"},{\"user_id\":\"4\"}]")
                .replace("\"special\":[]", "\"special\":[{\"user_id\":\"3\",\"template_name\":\"A4\"},{\"user_id\":\"4\",\"template_name\":\"A5\"}]"),
                BillFormDetailResponse.class);
        BillModelSettingActivity model = Robolectric.buildActivity(BillModelSettingActivity.class, new Intent()
                .putExtra("EXTRA_SELECTED_USERS", new ArrayList<>(detail.perUsers)).putExtra("EXTRA_TEMPS", detail)
                .putExtra("EXTRA_SEALACCOUNT", detail.use_template).putExtra("bill_id", "9")).setup().get();
        tap(model.findViewById(R.id.ll_add));
        Intent picker = shadowOf(model).getNextStartedActivityForResult().intent;
        // the picker answers with its own copies: 3 still checked, 4 unchecked
        ArrayList<EmployeeUsersBean> back = new ArrayList<>();
        for (String id : new String[]{"3", "4"}) {
            EmployeeUsersBean user = new EmployeeUsersBean();
            user.user_id = id;
            user.checked = id.equals("3");
            back.add(user);
        }
        // The result holds new bean objects, not the ones the screen sent out, so the unchecked
        // state of user 4 can reach the next launch only through this result.
        shadowOf(model).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("BACK_VALUE", back));

        tap(model.findViewById(R.id.ll_add));
        ArrayList<EmployeeUsersBean> again = shadowOf(model).getNextStartedActivityForResult().intent
                .getParcelableArrayListExtra("EXTRA_SELECTED_USERS");
        // Order is kept, so user 4 is still second, now with checked false.
        assertEquals("4", again.get(1).user_id);
        assertFalse(again.get(1).checked);
    }

    /** 查看模版 lists the bill's templates; a template opens its page, turned for landscape. */
    @Test
    public void aTemplateOpensItsPage() throws Exception {
        text(model.findViewById(R.id.topBar), "查看模版").performClick();
        BillSettingModelActivity templates = next(model, BillSettingModelActivity.class);
        final RecyclerView rows = templates.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "A5") != null);

        // Rows follow the template order in DETAIL, so the second row is A5.
        rows.getChildAt(1).performClick();
        ModelDetailActivity page = next(templates, ModelDetailActivity.class);
        assertEquals("A5", ((TopBar) page.findViewById(R.id.topBar)).getText());
        WebView web = page.findViewById(R.id.webView);
        // The page address carries the bill id and the template name as query parameters, here
        // bill_id=9 and bill_template=A5.
        assertEquals(Constants.GET_MODEL_INFO + "?bill_id=9&bill_template=A5", shadowOf(web).getLastLoadedUrl());
        // The turn shows only after window focus arrives; A5 has landscape "1" in DETAIL, so its
        // page is rotated 90 degrees.
        page.onWindowFocusChanged(true);
        assertEquals(90f, web.getRotation(), 0f);
    }
}
