/*
 * Covers the per-bill settings screen, which requests the bill detail by billId on launch, fills
 * its rows from it, and opens the template and use-option editors with data taken from that
 * detail. A second test covers the bill number dialog: it loads the current number, then posts the
 * trimmed edit with the bill id. DETAIL is public because the template-setting test parses the
 * same JSON.
 */
package com.quarobex.lacesecret.module.bill.setting.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bill.setting.model.BillModelSettingActivity;
import com.quarobex.lacesecret.module.bill.setting.use_option.UseOptionActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillUserSettingActivityTest {
    /**
     * Two templates, A4 with landscape "0" and A5 with landscape "1", A4 unified and no per-user
     * templates; the rules hold only useOption and viewOption.
     */
    public static final String DETAIL = "{\"bill_id\":\"9\",\"bill_title\":\"送货单\",\"permission\":\"0\",\"perUsers\":[],"
            + "\"templates\":[{\"template_name\":\"A4\",\"landscape\":\"0\"},{\"template_name\":\"A5\",\"landscape\":\"1\"}],"
            + "\"use_template\":{\"unified\":\"A4\",\"special\":[]},\"set_desc\":\"1\",\"set_seal_account\":\"2\","
            + "\"bill_uses\":\"所有员工\",\"rules\":{\"useOption\":1,\"viewOption\":2}}";

    private BackendStandIn backend;
    private BillUserSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        backend.serve(Constants.GET_BILL_DETAIL, DETAIL);
        settings = Robolectric.buildActivity(BillUserSettingActivity.class,
                new Intent().putExtra("billId", "9").putExtra("billTitle", "送货单")).setup().get();
        // The tag row shows the unified template once the detail response is applied, so A4 there
        // marks the screen as loaded before each test runs.
        settle(() -> "A4".equals(((TextView) settings.findViewById(R.id.tvTag)).getText().toString()));
    }

    /** The bill's settings show (the seal row is not needed), and each row opens its editor. */
    @Test
    public void theSettingsShowAndOpenTheirEditors() throws Exception {
        assertEquals("9", backend.last(Constants.GET_BILL_DETAIL).field("bill_id"));
        assertEquals("已设置", ((TextView) settings.findViewById(R.id.tvComment)).getText().toString());
        assertEquals("所有员工", ((TextView) settings.findViewById(R.id.tvView)).getText().toString());
        // For this detail the seal-account row stays hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.llyAccount).getVisibility());

        settings.findViewById(R.id.llyTag).performClick();
        Intent model = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(BillModelSettingActivity.class.getName(), model.getComponent().getClassName());
        assertEquals("9", model.getStringExtra("bill_id"));

        settings.findViewById(R.id.llyView).performClick();
        Intent use = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(UseOptionActivity.class.getName(), use.getComponent().getClassName());
        // Worked example: the detail's rules, useOption 1 and viewOption 2, are forwarded as JSON
        // with joinOrder 1 and empty allowUseIds and allowViewIds added.
        assertEquals("{\"useOption\":1,\"viewOption\":2,\"joinOrder\":1,\"allowUseIds\":[],\"allowViewIds\":[]}",
                use.getStringExtra("EXTRA_RULE_BEAN"));
    }

    /** 编号设置 shows the bill's own number in a dialog; the edited number is saved. */
    @Test
    public void theBillNumberIsEditedAndSaved() throws Exception {
        backend.serve(Constants.GET_NUMBER_DEFINED, "{\"bill_number_user_defined\":\"SH\",\"helpText\":\"前缀\"}");
        backend.serve(Constants.SET_NUMBER_DEFINED, "null");
        tap(text(settings.findViewById(R.id.topBar), "编号设置"));
        // The dialog needs the fetched number first, so the wait checks both that a dialog exists
        // and that it holds the number field.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etDepartmentName) != null);
        EditText number = ShadowDialog.getLatestDialog().findViewById(R.id.etDepartmentName);
        assertEquals("SH", number.getText().toString());
        number.setText(" SH2024 ");
        // android.R.id.button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle(() -> backend.last(Constants.SET_NUMBER_DEFINED) != null);
        // The padded input is sent with its surrounding spaces removed.
        assertEquals("SH2024", backend.last(Constants.SET_NUMBER_DEFINED).field("bill_number_user_defined"));
        assertEquals("9", backend.last(Constants.SET_NUMBER_DEFINED).field("bill_id"));
    }
}
