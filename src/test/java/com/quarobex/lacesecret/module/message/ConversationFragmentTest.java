/*
 * Tests the conversations tab against a local chat server and the test backend, with the fragment
 * hosted in a bare activity. setUp starts the chat service with u601 stored as the user. tearDown
 * destroys the service, disconnects the colleague client and logs out both the chat manager and
 * the chat database, so no connection or stored conversation reaches the next test. The tests
 * cover an incoming message with its unread count, opening the chat and the contacts, deleting a
 * conversation, and the banner shown when the chat port refuses connections.
 */
package com.quarobex.lacesecret.module.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ChatUser;
import com.quarobex.lacesecret.module.bean.Conversation;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.chat.TestChatServer;
import com.quarobex.lacesecret.module.chat.core.ChatService;
import com.quarobex.lacesecret.module.chat.core.SmackManager;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.chat.ui.chat.ChatActivity;
import com.quarobex.lacesecret.module.employee.list.ContactsListActivity;
import com.quarobex.lacesecret.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    /**
     * This field is kept so that tearDown destroys the same service that setUp created.
     */
    ServiceController<ChatService> service;
    /**
     * Only the first test creates a colleague, which is why tearDown checks it for null before
     * disconnecting.
     */
    TestChatServer.Colleague colleague;

    /** Holds the conversations tab: no screen of this version places it (see README). */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutResId() {
            // Any layout will do, because the fragment is added into android.R.id.content and not
            // into a view of this layout.
            return android.R.layout.simple_list_item_1;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestChatServer.start("u601", "u602");
        SPUtil.getInstance().putUserId("u601");
        // create() only runs the service's onCreate; it does not bind or start the service.
        service = Robolectric.buildService(ChatService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        if (colleague != null) {
            colleague.connection.disconnect();
        }
        // Both logouts are needed so the next test's sign-in and conversation list do not start
        // from this test's state.
        SmackManager.getInstance().logout();
        ChatDaoManager.logout();
    }

    private Host open(ConversationFragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views and fields such as
        // recyclerView exist when open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The tab signs in by itself; a received message lists its sender (named by the contact list) with the unread count; the row opens the chat. */
    @Test
    public void receivedMessageIsListedWithItsUnreadCountAndOpensTheChat() throws Exception {
        EmployeeUsersBean employee = new EmployeeUsersBean();
        employee.user_id = "u602";
        employee.user_realname = "王五";
        ChatDaoManager.getInstance().getSession().getEmployeeUsersBeanDao().insert(employee);
        // The last argument is the unread count; 120 here is later expected to show as ..., while
        // 0 in the delete test hides the badge.
        ChatDaoManager.getInstance().getSession().insert(new Conversation(null, "u603", "赵六", null, "早", 1000L, 120));
        ConversationFragment fragment = new ConversationFragment();
        Host host = open(fragment);
        final RecyclerView list = fragment.recyclerView;
        // Before any message arrives, only the stored conversation is listed.
        assertEquals(1, list.getAdapter().getItemCount());

        colleague = new TestChatServer.Colleague("u602");
        // The message body is JSON with a type and a data field, and the row shows the data value
        // as the message text.
        colleague.send("u601", "{\"type\":\"text\",\"data\":\"你好\"}");
        // The test waits for both the adapter count and the laid-out children, because getChildAt
        // below reads views rather than adapter items.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        // The new conversation is placed first, above the older stored one.
        View newest = list.getChildAt(0);
        // The name comes from the employee record inserted above, matched by user id u602, and not
        // from the chat message.
        assertEquals("王五", text(newest, R.id.tvNickName));
        assertEquals("你好", text(newest, R.id.tvMsg));
        assertEquals("1", text(newest, R.id.tvMark));
        // One received message shows an unread count of 1, while the stored row's count of 120
        // shows as ... instead of the number.
        assertEquals("...", text(list.getChildAt(1), R.id.tvMark));
        // The reconnect banner stays hidden because the sign-in succeeded.
        assertEquals(View.GONE, fragment.tvReConnect.getVisibility());

        newest.findViewById(R.id.content).performClick();
        // getNextStartedActivity pops the intent, so the contacts check below sees only the start
        // caused by the top-bar tap.
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives a serialized ChatUser under the toUser extra, and it carries the same
        // display name as the row.
        assertEquals("王五", ((ChatUser) chat.getSerializableExtra("toUser")).getDisplayName());
        fragment.topBar.getRightBtnList().get(0).performClick();
        assertEquals(ContactsListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Deleting a row removes the conversation from the list and from the chat database. */
    @Test
    public void deleteRemovesTheConversation() throws Exception {
        // An unread count of 0 should hide the badge, which is checked below.
        ChatDaoManager.getInstance().getSession().insert(new Conversation(null, "u603", "赵六", null, "早", 1000L, 0));
        ConversationFragment fragment = new ConversationFragment();
        open(fragment);
        final RecyclerView list = fragment.recyclerView;
        // The test waits for the row view itself, because the delete button is looked up inside
        // it.
        TestBackend.await(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvMark).getVisibility());

        // Deletion takes effect at once: the adapter and the database are both empty without any
        // wait.
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, ChatDaoManager.getInstance().getSession().getConversationDao().count());
    }

    /** A refused chat connection shows on the banner, and the contacts stay closed. */
    @Test
    public void refusedConnectionShowsTheBannerAndKeepsContactsClosed() throws Exception {
        // WEI_PORT is a static field shared by the whole test run, so its old value is saved here
        // and restored in finally even if an assertion fails.
        String port = Constants.WEI_PORT;
        // This points the chat client at another port so that the connection attempt is refused.
        Constants.WEI_PORT = "5299";
        try {
            final ConversationFragment fragment = new ConversationFragment();
            Host host = open(fragment);
            TestBackend.await(() -> "聊天服务登录失败，点击重试".equals(fragment.tvReConnect.getText().toString()));
            assertEquals(View.VISIBLE, fragment.tvReConnect.getVisibility());
            // After a failed sign-in, the contacts button starts nothing, so no activity is
            // queued.
            fragment.topBar.getRightBtnList().get(0).performClick();
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            Constants.WEI_PORT = port;
        }
    }
}
