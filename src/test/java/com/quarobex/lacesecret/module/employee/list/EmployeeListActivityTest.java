/*
 * Robolectric tests for the employee list screen, which loads employees and departments and shows
 * them grouped under headers with counts. setUp starts a backend, clears the chat database and
 * serves EMPLOYEES with EXTRA. The first test checks the request, the helper text, the three group
 * headers, and the detail opened by a tap. The second test replaces the reply with a refusal and
 * checks that searching afterwards keeps the screen open.
 */
package com.quarobex.lacesecret.module.employee.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.employee.detail.EmployeeDetailActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmployeeListActivityTest {
    /** 张三 in 销售部, 李四 without a department, 王五 disabled; 3 of 10 places used. */
    static final String EMPLOYEES = "{\"departments\":[{\"department_id\":\"1\",\"department_name\":\"销售部\",\"department_pid\":\"0\"}],"
            + "\"users\":[{\"user_id\":\"5\",\"user_realname\":\"张三\",\"department_id\":\"1\",\"role_id\":\"3\",\"user_phonenum\":\"13800000000\"},"
            + "{\"user_id\":\"6\",\"user_realname\":\"李四\",\"role_id\":\"3\"},"
            + "{\"user_id\":\"7\",\"user_realname\":\"王五\",\"department_id\":\"1\",\"role_id\":\"3\",\"status\":\"97\"}]}";
    /**
     * Passed to serve after EMPLOYEES. helpText wraps the used count in angle brackets, and the
     * screen drops them, as the helper-text assertion below shows.
     */
    static final String EXTRA = "{\"helpText\":\"已使用<3>/10名员工\",\"stat\":{\"userCount\":3,\"userCountLimit\":10}}";

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        ChatDaoManager.logout(); // the list is stored in this run's database
        // Every test gets this reply unless it serves another; the refusal test replaces it with
        // serveRaw.
        backend.serve(Constants.GET_EMPLOYEE_LIST, EMPLOYEES, EXTRA);
    }

    /** Employees are grouped by department (none and disabled apart); a tap opens the detail. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void employeesAreGroupedAndTheTappedOneOpens() throws Exception {
        // The test runs on a 1000dp-tall screen (the Config above), so all three group headers can
        // be laid out at once; RecyclerView only creates views for rows that fit.
        Activity activity = Robolectric.buildActivity(EmployeeListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "张三") != null);

        assertEquals("1", backend.last(Constants.GET_EMPLOYEE_LIST).field("modular"));
        assertEquals("已使用3/10名员工", ((TextView) activity.findViewById(R.id.tvHelper)).getText().toString());
        assertNotNull(text(list, "未分配部门的员工（1人）"));
        // The count is 1, not 2: 王五 is in department 1 but is counted under the disabled header
        // instead.
        assertNotNull(text(list, "销售部（1人）"));
        assertNotNull(text(list, "已禁用的账号（1人）"));

        tap(rowOf(text(list, "张三")));
        // The detail is started for a result and gets the tapped employee's id, here 5 for 张三.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EmployeeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra(EmployeeDetailActivity.EXTRA_EMPLOYEE_ID));
    }

    /** After a list load the server refuses, typing a name in the search keeps the screen open. */
    @Test
    public void searchAfterARefusedLoadKeepsTheScreen() throws Exception {
        // The reply is given whole: success false with a null value, so no list is loaded.
        backend.serveRaw(Constants.GET_EMPLOYEE_LIST, "{\"success\":false,\"code\":0,\"message\":\"服务器繁忙\",\"value\":null}");
        final Activity activity = Robolectric.buildActivity(EmployeeListActivity.class).setup().get();
        final SwipeRefreshLayout loading = activity.findViewById(R.id.swipeRefreshLayout);
        // Waits both for the request to be recorded and for the spinner to stop, so the search
        // runs after the refusal has been handled.
        settle(() -> backend.last(Constants.GET_EMPLOYEE_LIST) != null && !loading.isRefreshing());
        ((EditText) activity.findViewById(R.id.etSearchView)).setText("张");
        // Still open means filtering over a list that never loaded did not close the screen.
        assertFalse(activity.isFinishing());
    }
}
