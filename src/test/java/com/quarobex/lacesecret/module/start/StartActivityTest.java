package com.quarobex.lacesecret.module.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.chat.core.ChatService;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The first start shows the guide once; its last page's start button opens sign-in. */
    @Test
    public void firstStartShowsTheGuideAndItsLastPageOpensLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(ChatService.class.getName(), shadowOf(start).getNextStartedService().getComponent().getClassName());
        assertFalse(SPUtil.getInstance().getIsFirstInstall());
        assertEquals(View.VISIBLE, start.findViewById(R.id.layout_2).getVisibility());
        ViewPager pager = start.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        View startButton = start.findViewById(R.id.iv_start);
        assertEquals(View.GONE, startButton.getVisibility());

        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, startButton.getVisibility());
        startButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    /** Signed in, the splash asks the backend for the start setting; login_mode 1 goes to main. */
    @Test
    public void signedInSplashAsksTheStartSettingAndOpensMain() throws Exception {
        SPUtil.getInstance().putIsFirstInstall(false);
        SPUtil.getInstance().putLogin(true);
        backend.serve(Constants.HOME_START, "{\"login_mode\":1}");
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.layout_1).getVisibility());
        assertNull(backend.last(Constants.HOME_START));

        shadowOf(start.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestBackend.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertNotNull(backend.last(Constants.HOME_START));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** Any other login_mode sends even a signed-in user to the sign-in screen. */
    @Test
    public void otherLoginModeOpensLogin() throws Exception {
        SPUtil.getInstance().putIsFirstInstall(false);
        SPUtil.getInstance().putLogin(true);
        backend.serve(Constants.HOME_START, "{\"login_mode\":0}");
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.tv_next).performClick();
        TestBackend.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** A stored splash counts down its seconds on the skip button, shows its link text, then moves on. */
    @Test
    public void storedSplashCountsDownAndThenOpensLogin() {
        SPUtil.getInstance().putIsFirstInstall(false);
        SPUtil.getInstance().putSplashImage("http://127.0.0.1:" + backend.port() + "/splash.png");
        SPUtil.getInstance().putCountDown("3");
        SPUtil.getInstance().putLink("{\"x\":10,\"y\":20,\"redirectUrl\":\"https://company.example/sale\",\"text\":\"春季新品\"}");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        assertEquals("春季新品", ((TextView) start.findViewById(R.id.tv_text)).getText().toString());

        shadowOf(start.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(((TextView) start.findViewById(R.id.tv_next)).getText().toString().startsWith("跳过"));
        assertNull(shadow.peekNextStartedActivity());

        start.findViewById(R.id.iv_picture).performClick();
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        shadowOf(start.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
