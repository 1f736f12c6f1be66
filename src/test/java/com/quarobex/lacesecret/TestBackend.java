package com.quarobex.lacesecret;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;
import com.quavivio.library.okhttp.OkHttpClientManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test side of the backend stand-in. start() runs one BackendStandIn per test JVM on 127.0.0.1 and
 * points the app's own server setting (SPUtil domain, port and http scheme) at it. Constants
 * builds its endpoints once, from SPUtil, when first touched: so start() must run before anything
 * reads Constants, in every test that runs app code (e.g. first in @Before). The app's HTTP clients
 * also send what the app asks of fixed outside addresses (the boot request, picture search's upload
 * signature and upload) to the stand-in, path, query and body unchanged.
 */
public final class TestBackend {

    private static BackendStandIn standIn;

    /** The dispatchers of the app's HTTP clients seen so far: sign-in drops a manager (cleanInstace), not its calls. */
    private static final Set<Dispatcher> dispatchers = new HashSet<>();

    /** Points a request for any host other than 127.0.0.1 at the stand-in (http, its port). */
    private static final Interceptor TO_STAND_IN = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!"127.0.0.1".equals(request.url().host())) {
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme("http").host("127.0.0.1").port(standIn.port()).build()).build();
            }
            return chain.proceed(request);
        }
    };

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
        // FileProvider keeps the storage root of its first use in a static map: each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        SPUtil.getInstance().putHttp("http://");
        SPUtil.getInstance().putServerDomain("127.0.0.1");
        SPUtil.getInstance().putServerPort(String.valueOf(standIn.port()));
        String host = "http://127.0.0.1:" + standIn.port() + "/";
        if (!Constants.HOME_INDEX.startsWith(host)) {
            throw new IllegalStateException("Constants was initialized before TestBackend.start(): " + Constants.HOME_INDEX);
        }
        // a test of the server setting moves the host and chat port at runtime; the app restarts after that, a test doesn't
        Constants.API_DOMAIN = "127.0.0.1";
        Constants.API_PORT = String.valueOf(standIn.port());
        Constants.API_HOST = host;
        Constants.WEI_PORT = SPUtil.getInstance().getWeiPort();
        redirectOutsideHosts();
        standIn.reset();
        return standIn;
    }

    /**
     * Adds TO_STAND_IN to the clients of the app's OkHttpClientManager. Sign-in and a password
     * reset drop that manager (cleanInstace); the one the app builds after them goes out unchanged.
     */
    private static void redirectOutsideHosts() throws Exception {
        OkHttpClientManager manager = OkHttpClientManager.getInstance();
        for (String name : new String[]{"mOkHttpClient", "mAloneClient"}) {
            OkHttpClient client = (OkHttpClient) field(OkHttpClientManager.class, manager, name);
            if (!client.interceptors().contains(TO_STAND_IN)) {
                Field field = OkHttpClientManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(manager, client.newBuilder().addInterceptor(TO_STAND_IN).build());
            }
        }
        seeClients();
    }

    private static void seeClients() throws Exception {
        Object manager = field(OkHttpClientManager.class, null, "mInstance");
        for (String name : manager == null ? new String[0] : new String[]{"mOkHttpClient", "mAloneClient"}) {
            dispatchers.add(((OkHttpClient) field(OkHttpClientManager.class, manager, name)).dispatcher());
        }
    }

    /**
     * Robolectric runs this (META-INF/services) in the test's sandbox first thing in each test's
     * setUpApplicationState, before that setup runs the main looper: an earlier test's work is
     * dropped before anything of the next test runs, its setup included, whether it uses the stand-in or not.
     */
    public static final class DropEarlierWork implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            try {
                dropEarlierWork();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * What an earlier test left running would answer into the next one (the HTTP clients, the event
     * bus, the image loader, the app's own threads and the main looper outlive a test): cancel the
     * calls and image loads, let them and the other background work end, then drop what they posted
     * to the main looper and the earlier screens' subscriptions.
     */
    private static void dropEarlierWork() throws Exception {
        seeClients();
        ThreadPoolExecutor events = (ThreadPoolExecutor) field(EventBus.class, EventBus.getDefault(), "async");
        Object images = ImageLoader.getInstance().isInited() ? field(ImageLoader.class, ImageLoader.getInstance(), "engine") : null;
        if (images != null) {
            ImageLoader.getInstance().stop();
        }
        long end = System.currentTimeMillis() + 10000;
        while (busy(events, images) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        dispatchers.clear();
        seeClients();
        if (Looper.getMainLooper() != null) {
            ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        }
        synchronized (EventBus.getDefault()) {
            ((List<?>) field(EventBus.class, EventBus.getDefault(), "subscriptions")).clear();
        }
    }

    /** Cancels the calls (again: an event bus subscriber may start one) and tells whether work of an earlier test still runs. */
    private static boolean busy(ThreadPoolExecutor events, Object images) throws Exception {
        boolean busy = events.getActiveCount() > 0;
        for (Dispatcher calls : dispatchers) {
            calls.cancelAll();
            busy |= calls.runningCallsCount() + calls.queuedCallsCount() > 0;
        }
        for (String name : images == null ? new String[0] : new String[]{"taskDistributor", "taskExecutor", "taskExecutorForCachedImages"}) {
            ThreadPoolExecutor loads = (ThreadPoolExecutor) field(images.getClass(), images, name);
            busy |= loads.getActiveCount() + loads.getQueue().size() > 0;
        }
        // threads the app starts itself (most sleep a moment, then message a screen's handler), and Luban's
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                busy |= thread.getKey() != Thread.currentThread() && (name.startsWith("com.quarobex.lacesecret.")
                        || name.startsWith("com.quavivio.") || name.startsWith("me.shaohui."));
            }
        }
        return busy;
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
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
