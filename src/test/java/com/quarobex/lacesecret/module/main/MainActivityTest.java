/*
 * Robolectric tests of MainActivity as opened after sign-in through MainScreen.open, which serves
 * the home settings and waits for the tab pages to load. The edition and fastInput values in that
 * answer choose between two tab bars: tabView_a with four pages or tabView with three. The tests
 * check which bar shows, the adapter's page count and page kind, and that selecting a tab moves
 * vpMain. The last test checks that the notices fetched at start become notifications, are marked
 * read on the backend, and play a sound from the app's assets.
 */
package com.quarobex.lacesecret.module.main;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.View;

import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.push.MsgReceiver;
import com.quarobex.lacesecret.module.customized.fragment.CustomizedListFragment;
import com.quarobex.lacesecret.module.personal.PersonalFragment;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user is saved as logged in before any screen is built, because MainScreen.open
        // starts MainActivity straight away.
        SPUtil.getInstance().putLogin(true);
    }

    /** Edition 1 with fast input gets four tabs; a tab tap turns the page. */
    @Test
    public void editionOneWithFastInputGetsFourTabs() throws Exception {
        // Edition "1" with fastInput "1" selects the four-tab layout; the homeTitle value is
        // expected to be stored through SPUtil.
        MainActivity main = MainScreen.open(backend, "{\"edition\":\"1\",\"fastInput\":\"1\",\"homeTitle\":\"花边厂\",\"imageSearch\":\"0\"}");
        assertEquals(View.VISIBLE, main.tabView_a.getVisibility());
        assertEquals(View.GONE, main.tabView.getVisibility());
        assertEquals(4, main.adapter.getCount());
        // In the four-tab layout, page index 2 is the customized list.
        assertTrue(main.adapter.getItem(2) instanceof CustomizedListFragment);
        assertEquals("花边厂", SPUtil.getInstance().getHomeTile());

        // Selecting tab 3 must move the pager to page 3, the same index.
        main.tabView_a.setSelectedTab(3, true);
        assertEquals(3, main.vpMain.getCurrentItem());
        // Lets the answers that the newly shown page asks for land before the test ends.
        MainScreen.settle();
    }

    /** Opened again from a notice with four tabs, the transactions page and its tab come up. */
    @Test
    public void aNoticeOpensTransactionsInFourTabs() throws Exception {
        MainActivity main = MainScreen.open(backend, "{\"edition\":\"1\",\"fastInput\":\"1\"}");
        // onNewIntent and onResume are called by hand to act out the activity coming back with the
        // notice extra.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("isFromNotice", true));
        main.onResume();
        MainScreen.settle();
        // With four tabs, index 1 is the transactions page in both the pager and the tab bar.
        assertEquals(1, main.vpMain.getCurrentItem());
        assertEquals(1, main.tabView_a.getSelectedTabIndex());
    }

    /** Any other setting gets the three-tab layout, with personal third. */
    @Test
    public void otherEditionsGetThreeTabs() throws Exception {
        // Edition "0" gets three tabs even though fastInput is "1".
        MainActivity main = MainScreen.open(backend, "{\"edition\":\"0\",\"fastInput\":\"1\"}");
        assertEquals(View.VISIBLE, main.tabView.getVisibility());
        assertEquals(View.GONE, main.tabView_a.getVisibility());
        assertEquals(3, main.adapter.getCount());
        // In the three-tab layout, index 2 is the personal page.
        assertTrue(main.adapter.getItem(2) instanceof PersonalFragment);
        main.tabView.setSelectedTab(2, true);
        assertEquals(2, main.vpMain.getCurrentItem());
        MainScreen.settle();
    }

    /**
     * New notices become notifications through the push receiver, which marks them read on the
     * backend and plays the sound of the message's kind from the app's assets.
     */
    @Test
    public void noticesBecomeNotificationsAndAreMarkedRead() throws Exception {
        // serveRaw gives the full answer with success, code and message fields; the two notice
        // ids, 3 and 7, are what must come back marked read.
        backend.serveRaw(Constants.GET_NOTICE_LIST, "{\"success\":true,\"code\":1,\"message\":\"配货消息\",\"value\":["
                + "{\"id\":\"3\",\"notice_time\":\"09:00\",\"notice_content\":\"配货消息：A12 到货\"},"
                + "{\"id\":\"7\",\"notice_time\":\"09:05\",\"notice_content\":\"配货有变动\"}]}");
        // the device's part: the media info of a sound, and an asset told by its place in the package
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The expected data source below goes through the same transform, so expected and actual
        // compare equal only for the same asset offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer shadow as it is created; the first one is checked as the notice
        // sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity main = MainScreen.open(backend, "{\"edition\":\"0\"}");
        // The mark-read request is sent in the background, so the test waits for it.
        TestBackend.await(() -> backend.last(Constants.UPDATA_NOTICE_LIST) != null);
        // The ids are joined with commas in the order they were served: "3,7".
        assertEquals("3,7", backend.last(Constants.UPDATA_NOTICE_LIST).field("ids"));
        NotificationManager notifications = MsgReceiver.mNotificationManager;
        assertEquals(2, shadowOf(notifications).size());
        // Notification index 1 holds the second notice, matching the served order.
        assertEquals("配货有变动", shadowOf(notifications.getActiveNotifications()[1].getNotification()).getContentText().toString());
        // This message, 配货消息, is expected to map to InventoryNotice.mp3.
        AssetFileDescriptor sound = main.getAssets().openFd("InventoryNotice.mp3");
        assertEquals(DataSource.toDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength()), players.get(0).getDataSource());
        // playing, or released once it has played
        assertTrue(EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.END).contains(players.get(0).getState()));
    }
}
