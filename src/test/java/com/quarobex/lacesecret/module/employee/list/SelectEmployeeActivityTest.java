/*
 * Robolectric test for the multi-select employee picker. It serves the shared employee payload,
 * starts the picker with an empty preselected list, taps two rows, and reads the ids and names the
 * picker returns after 完成 is pressed.
 */
package com.quarobex.lacesecret.module.employee.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectEmployeeActivityTest {

    /** Tapped employees are checked and returned, ids and names joined in order. */
    @Test
    public void checkedEmployeesAreReturned() throws Exception {
        BackendStandIn backend = TestBackend.start();
        ChatDaoManager.logout(); // the list is stored in this run's database
        backend.serve(Constants.GET_EMPLOYEE_LIST, EmployeeListActivityTest.EMPLOYEES, EmployeeListActivityTest.EXTRA);
        // The selected-list extra is present but empty, so no row starts out checked.
        Intent start = new Intent().putParcelableArrayListExtra(SelectEmployeeActivity.EXTRA_SELECTED_LIST, new ArrayList<EmployeeUsersBean>());
        Activity activity = Robolectric.buildActivity(SelectEmployeeActivity.class, start).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "张三") != null);
        // Like the contacts screen, this picker asks for the list with modular 0.
        assertEquals("0", backend.last(Constants.GET_EMPLOYEE_LIST).field("modular"));

        rowOf(text(list, "李四")).performClick();
        rowOf(text(list, "张三")).performClick();
        TextView complete = activity.findViewById(R.id.tvComplete);
        // The button counts the checked rows: two taps give 完成(2).
        assertEquals("完成(2)", complete.getText().toString());
        complete.performClick();

        Intent result = shadowOf(activity).getResultIntent();
        // The ids follow the order of the taps, 李四 (6) then 张三 (5). They are joined with commas
        // and no spaces.
        assertEquals("6,5", result.getStringExtra(SelectEmployeeActivity.BACK_DATE_ID));
        // Names come back under BACK_DATE_NUB in the same tap order.
        assertEquals("李四,张三", result.getStringExtra(SelectEmployeeActivity.BACK_DATE_NUB));
    }
}
