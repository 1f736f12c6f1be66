/*
 * Robolectric test for the contacts screen, which lists the same employees as the employee list
 * and opens a chat on a tap. setUp starts a backend, clears the chat database, serves the shared
 * employee payload and sets the logged-in user id, all before the activity is built. The test then
 * taps the logged-in user's row and a colleague's row and compares what each tap starts.
 */
package com.quarobex.lacesecret.module.employee.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.bean.ChatUser;
import com.quarobex.lacesecret.module.chat.ui.chat.ChatActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsListActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        ChatDaoManager.logout(); // the list is stored in this run's database
        // EMPLOYEES and EXTRA are shared with EmployeeListActivityTest, so every list screen
        // tested here reads the same three employees.
        backend.serve(Constants.GET_EMPLOYEE_LIST, EmployeeListActivityTest.EMPLOYEES, EmployeeListActivityTest.EXTRA);
        // Id 6 is 李四 in EMPLOYEES, so his row is the logged-in user's own row.
        SPUtil.getInstance().putUserId("6");
    }

    /** Tapping a colleague opens a chat with them; tapping oneself only says so. */
    @Test
    public void tappingAColleagueOpensAChat() throws Exception {
        Activity activity = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "张三") != null);
        // This screen asks for the list with modular 0; the employee list screen sends 1.
        assertEquals("0", backend.last(Constants.GET_EMPLOYEE_LIST).field("modular"));

        rowOf(text(list, "李四")).performClick();
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        // Tapping one's own row shows only a toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        rowOf(text(list, "张三")).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets the colleague as a serialized ChatUser under the "toUser" extra.
        ChatUser user = (ChatUser) chat.getSerializableExtra("toUser");
        assertEquals("5", user.getId());
        assertEquals("张三", user.getDisplayName());
    }
}
