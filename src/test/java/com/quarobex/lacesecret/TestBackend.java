package com.quarobex.lacesecret;

import android.os.Looper;

import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test side of the backend stand-in. start() runs one BackendStandIn per test JVM on 127.0.0.1 and
 * points the app's own server setting (SPUtil domain, port and http scheme) at it. Constants
 * builds its endpoints once, from SPUtil, when first touched: so start() must run before anything
 * reads Constants, in every test that runs app code (e.g. first in @Before).
 */
public final class TestBackend {

    private static BackendStandIn standIn;

    private TestBackend() {
    }

    /** Starts (once) and returns the stand-in, with nothing served and no requests recorded. */
    public static synchronized BackendStandIn start() throws Exception {
        if (standIn == null) {
            standIn = BackendStandIn.start(0);
        }
        // SPUtil keeps the preferences of the Application it first saw: each test has its own.
        Field preferences = SPUtil.class.getDeclaredField("mSPUtil");
        preferences.setAccessible(true);
        preferences.set(null, null);
        SPUtil.getInstance().putHttp("http://");
        SPUtil.getInstance().putServerDomain("127.0.0.1");
        SPUtil.getInstance().putServerPort(String.valueOf(standIn.port()));
        String host = "http://127.0.0.1:" + standIn.port() + "/";
        if (!Constants.HOME_INDEX.startsWith(host)) {
            throw new IllegalStateException("Constants was initialized before TestBackend.start(): " + Constants.HOME_INDEX);
        }
        standIn.reset();
        return standIn;
    }

    /** Runs the main looper, where the app's callbacks arrive, until done holds (at most 10 s). */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app's callback");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
