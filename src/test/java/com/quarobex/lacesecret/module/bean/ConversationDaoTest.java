/*
 * Writes two Conversation rows through the session from ChatDaoManager and reads them back ordered
 * by time, newest first. It checks that every column survives the round trip, including a null
 * avatar.
 */
package com.quarobex.lacesecret.module.bean;

import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ConversationDaoTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        ChatDaoManager.logout();
    }

    @Test
    public void conversationsAreStoredAndListedNewestFirst() {
        DaoSession session = ChatDaoManager.getInstance().getSession();
        session.insert(new Conversation(null, "u1", "甲", "a.png", "早", 1000L, 2));
        session.insert(new Conversation(null, "u2", "乙", null, "晚", 5000L, 0));
        // Clears the session's cached entities, so the query below builds new objects from the
        // stored rows rather than handing back the inserted instances.
        session.clear();

        List<Conversation> list = session.queryBuilder(Conversation.class)
                .orderDesc(ConversationDao.Properties.Time).list();

        assertEquals(2, list.size());
        // u2 comes first because its time of 5000 is greater than u1's 1000.
        Conversation newest = list.get(0);
        assertEquals("u2", newest.getUserId());
        assertEquals("乙", newest.getUserNickName());
        assertNull(newest.getUserAvatar());
        assertEquals("晚", newest.getLastMsg());
        assertEquals(5000L, newest.getTime());
        assertEquals(2, list.get(1).getUnReadNumber());
        assertEquals("a.png", list.get(1).getUserAvatar());
    }
}
