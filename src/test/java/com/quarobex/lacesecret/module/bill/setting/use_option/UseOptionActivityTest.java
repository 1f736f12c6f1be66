/*
 * Checks the use-option screen. It shows labels derived from the rule JSON it is launched with and
 * replaces the use rule with the result of the user chooser. It then posts the merged rule with
 * the bill id to BILL_UPDATE and closes with OK.
 */
package com.quarobex.lacesecret.module.bill.setting.use_option;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.transaction.custom.set.UseSetActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UseOptionActivityTest {

    /** Users chosen on the use screen replace the bill's use rule, which is saved with the bill. */
    @Test
    public void chosenUsersAreSavedAsTheBillsUseRule() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.BILL_UPDATE, "null");
        UseOptionActivity use = Robolectric.buildActivity(UseOptionActivity.class, new Intent()
                .putExtra(UseOptionActivity.EXTRA_BILL_ID, "9").putExtra(UseOptionActivity.EXTRA_TRANSACTION_NAME, "送货单")
                .putExtra(UseOptionActivity.EXTRA_RULE_BEAN, "{\"useOption\":1,\"viewOption\":2}")).setup().get();
        TextView useText = use.findViewById(R.id.tv_setUse);
        // useOption 1 in the launch rule reads as 所有员工, and viewOption 2 reads as 指定员工可看.
        assertEquals("所有员工", useText.getText().toString());
        assertEquals("指定员工可看", ((TextView) use.findViewById(R.id.tv_setView)).getText().toString());

        use.findViewById(R.id.ll_setUser).performClick();
        Intent set = shadowOf(use).getNextStartedActivityForResult().intent;
        assertEquals(UseSetActivity.class.getName(), set.getComponent().getClassName());
        // The chooser is told through EXTRA_IS_BILL that it is working for a bill.
        assertTrue(set.getBooleanExtra("EXTRA_IS_BILL", false));
        EmployeeUsersBean user = new EmployeeUsersBean();
        user.setUser_id("3");
        ArrayList<EmployeeUsersBean> users = new ArrayList<>();
        users.add(user);
        // In the result, EXTRA_RULE_BEAN carries the new useOption as an int, unlike the JSON
        // string under the same key in the launch intent; the chosen users come back under
        // EXTRA_USE_BEAN.
        shadowOf(use).receiveResult(set, Activity.RESULT_OK,
                new Intent().putExtra(UseOptionActivity.EXTRA_RULE_BEAN, 2).putParcelableArrayListExtra("EXTRA_USE_BEAN", users));
        assertEquals("指定员工", useText.getText().toString());

        tap(text(use.findViewById(R.id.topBar), "保存"));
        settle(use::isFinishing);
        BackendStandIn.Recorded update = backend.last(Constants.BILL_UPDATE);
        assertEquals("9", update.field("bill_id"));
        // Worked merge: useOption becomes 2 from the result, and viewOption stays 2 from the
        // launch rule. joinOrder appears as 1 although the launch rule lacked it. The user id "3"
        // is written as the number 3 in allowUseIds.
        assertTrue(update.field("rules").contains("\"useOption\":2,\"viewOption\":2,\"joinOrder\":1,\"allowUseIds\":[3]"));
        assertEquals(Activity.RESULT_OK, shadowOf(use).getResultCode());
    }
}
