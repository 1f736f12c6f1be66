package com.quavivio.library.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void stackKeepsTheResumedScreenOnTopAndFinishesScreens() {
        AppManager manager = AppManager.getAppManager();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        // As the app's screens do: registered in onCreate and again in onResume.
        manager.addActivity(first);
        manager.addActivity(second);
        manager.addActivity(third);
        manager.addActivity(first);
        assertSame(first, manager.currentActivity());

        manager.finishActivity();
        assertTrue(first.isFinishing());
        assertSame(third, manager.currentActivity());

        manager.finishAllActivity();
        assertTrue(second.isFinishing());
        assertTrue(third.isFinishing());
        assertNull(manager.currentActivity());
    }
}
