/*
 * Follows 使用权限 from the detail screen to the saved kind. The kind is served with useOption 2 and
 * users 3 and 4 allowed, which UseOptionActivity shows as 指定员工. UseSetActivity loads the
 * colleagues, and one is removed with its close icon. Each screen is confirmed in turn,
 * UseSetActivity, then UseOptionActivity, then the kind itself, and the saved rules must list only
 * the remaining user.
 */
package com.quarobex.lacesecret.module.transaction.custom.set;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.custom.detail.CustomTransactionDetailActivity;
import com.quarobex.lacesecret.module.transaction.custom.use_option.UseOptionActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.back;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UseSetActivityTest {

    /** 规则设置 > 使用权限: a colleague taken off the chosen ones is no longer allowed once the kind is saved. */
    @Test
    public void theChosenUsersReachTheSavedRules() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // useOption 2 with allowUseIds 3 and 4; both ids match users in the employee list below.
        backend.serve(Constants.GET_CUSTOM_TRANSACTION_DETAIL, "{\"affair_name\":\"织布\",\"rules\":{\"useOption\":2,\"allowUseIds\":[3,4]}}");
        backend.serve(Constants.GET_EMPLOYEE_LIST, "{\"users\":[{\"user_id\":\"3\",\"user_realname\":\"王五\"},{\"user_id\":\"4\",\"user_realname\":\"李四\"}]}");
        backend.serve(Constants.CUSTOM_TRANSACTION_EDIT, "{}");
        final CustomTransactionDetailActivity detail = Robolectric.buildActivity(CustomTransactionDetailActivity.class,
                new Intent().putExtra("EXTRA_AFFAIR_ID", "11").putExtra("affair_group_title", "")).setup().get();
        // The title shows 织布 only after the detail has loaded, and only then are the rules opened.
        settle(() -> "织布".equals(((TextView) detail.findViewById(R.id.tvTopTitle)).getText().toString()));
        tap(detail.findViewById(R.id.btnSetRole));
        UseOptionActivity option = next(detail, UseOptionActivity.class);
        final TextView use = option.findViewById(R.id.tv_setUse);
        assertEquals("指定员工", use.getText().toString());

        option.findViewById(R.id.ll_setUser).performClick();
        UseSetActivity set = next(option, UseSetActivity.class);
        final GridView grid = set.findViewById(R.id.gvEmployee);
        settle(() -> grid.getChildCount() == 2);
        // The employee list is requested with modular "0".
        assertEquals("0", backend.last(Constants.GET_EMPLOYEE_LIST).field("modular"));
        // The close icon on child 1, 李四 with id 4, takes that user off the chosen ones.
        grid.getChildAt(1).findViewById(R.id.ivClose).performClick();
        set.findViewById(R.id.tvTopRightText).performClick();
        back(option, set);
        // With one user left, the option still reads 指定员工.
        assertEquals("指定员工", use.getText().toString());

        option.findViewById(R.id.tvTopRightText).performClick();
        // The option screen is confirmed and closed before the kind is saved, so the changed rules
        // reach the detail screen first.
        back(detail, option);
        detail.findViewById(R.id.tvTopRightText).performClick();
        settle(detail::isFinishing);
        JSONObject rules = new JSONObject(backend.last(Constants.CUSTOM_TRANSACTION_EDIT).field("raw")).getJSONObject("rules");
        assertEquals(2, rules.getInt("useOption"));
        // Only user 3 is left in allowUseIds, and useOption stays 2.
        assertEquals("[3]", rules.getJSONArray("allowUseIds").toString());
    }
}
