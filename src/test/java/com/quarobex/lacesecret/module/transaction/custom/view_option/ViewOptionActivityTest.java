package com.quarobex.lacesecret.module.transaction.custom.view_option;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.transaction.custom.use_option.UseOptionActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.back;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewOptionActivityTest {

    /** 查看规则: with 指定员工可看, the ticked colleague is the one allowed to view. */
    @Test
    public void theTickedColleagueMayView() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The list is served before the screen is built, so it is ready whenever the screen asks
        // for it; ids 3 and 4 fill the grid in that order.
        backend.serve(Constants.GET_EMPLOYEE_LIST, "{\"users\":[{\"user_id\":\"3\",\"user_realname\":\"王五\",\"role_id\":\"3\"},"
                + "{\"user_id\":\"4\",\"user_realname\":\"李四\",\"role_id\":\"3\"}]}");
        // The rules bean is empty, so the label shows the default mode; the name 织布 is expected to
        // reach the view-option screen's name field.
        UseOptionActivity option = Robolectric.buildActivity(UseOptionActivity.class, new Intent()
                .putExtra("EXTRA_TRANSACTION_NAME", "织布").putExtra("EXTRA_RULE_BEAN", new CustomTransactionDetailBean.RulesBean())
                .putExtra("EXTRA_TITLES", new ArrayList<>())).setup().get();
        final TextView view = option.findViewById(R.id.tv_setView);
        // A fresh rules bean reads as 互相查看, the mode the test then moves away from.
        assertEquals("互相查看", view.getText().toString());

        option.findViewById(R.id.ll_setView).performClick();
        ViewOptionActivity viewOption = next(option, ViewOptionActivity.class);
        assertEquals("织布", ((TextView) viewOption.findViewById(R.id.etTransactionName)).getText().toString());
        final GridView grid = viewOption.findViewById(R.id.gvEmployee);
        // Clicking a grid child before both served colleagues are laid out would find no child, so
        // this waits for exactly two.
        settle(() -> grid.getChildCount() == 2);
        // The second radio button is the mode the result reports as viewOption 2.
        viewOption.findViewById(R.id.rbViewOption2).performClick();
        // Child 1 is the second served colleague, which is why the saved list below is [4].
        grid.getChildAt(1).findViewById(R.id.cbCheck).performClick();
        viewOption.findViewById(R.id.tvTopRightText).performClick();
        back(option, viewOption);
        // Once the view-option screen has confirmed and returned, the option screen's label must
        // name the chosen mode.
        assertEquals("指定员工可看", view.getText().toString());

        option.findViewById(R.id.tvTopRightText).performClick();
        // The option screen's own confirm hands back the bean it was given, now filled in.
        CustomTransactionDetailBean.RulesBean rules = shadowOf(option).getResultIntent().getParcelableExtra("EXTRA_RULE_BEAN");
        assertEquals(2, rules.viewOption);
        assertEquals("[4]", rules.allowViewIds.toString());
    }

    /** The signed-in user starts ticked, so 指定员工可看 keeps them among those who may view. */
    @Test
    public void theSignedInUserStartsTicked() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The stored id matches the first served colleague, the one expected to start ticked.
        SPUtil.getInstance().putUserId("3");
        backend.serve(Constants.GET_EMPLOYEE_LIST, "{\"users\":[{\"user_id\":\"3\",\"user_realname\":\"王五\",\"role_id\":\"3\"},"
                + "{\"user_id\":\"4\",\"user_realname\":\"李四\",\"role_id\":\"3\"}]}");
        ViewOptionActivity viewOption = Robolectric.buildActivity(ViewOptionActivity.class, new Intent()
                .putExtra(ViewOptionActivity.EXTRA_RULE_BEAN, new CustomTransactionDetailBean.RulesBean())).setup().get();
        final GridView grid = viewOption.findViewById(R.id.gvEmployee);
        settle(() -> grid.getChildCount() == 2);
        // Only the mode is chosen and nothing is ticked, so any id in the result comes from the
        // starting state.
        viewOption.findViewById(R.id.rbViewOption2).performClick();
        viewOption.findViewById(R.id.tvTopRightText).performClick();
        CustomTransactionDetailBean.RulesBean rules = shadowOf(viewOption).getResultIntent().getParcelableExtra(ViewOptionActivity.EXTRA_RULE_BEAN);
        // The only allowed id is the signed-in user's, 3.
        assertEquals("[3]", rules.allowViewIds.toString());
    }
}
