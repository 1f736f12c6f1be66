package com.quavivio.library.okhttp;

import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.EmployeeDetailModel;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.standin.backend.BackendStandIn;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OkHttpClientManagerTest {

    private BackendStandIn backend;
    /** What the callback was told, in order. */
    private final List<String> events = new ArrayList<>();
    private Object codeBackObject;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private Callable<Boolean> finished() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains("after");
            }
        };
    }

    /** What onResponse got, in order. */
    private final List<Object> answers = new ArrayList<>();

    /**
     * A callback of the app's own kind that writes down each call it gets; made as an anonymous
     * subclass, as the app does, so that its type argument says what the answer is read into.
     */
    abstract class Recorder<T> extends MyResultCallback<T> {
        @Override
        public void onSuccess(String response) {
            events.add("success");
        }

        @Override
        public void onResponse(T response) {
            events.add("response");
            answers.add(response);
        }

        @Override
        public void onError(Request request, Exception e) {
            events.add("error");
        }

        @Override
        public void onCodeBack(int code, int requestCode, Object obj) {
            events.add("code " + requestCode);
            codeBackObject = obj;
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onAfter() {
            events.add("after");
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void answerIsReadIntoTheCallbacksBean() throws Exception {
        backend.serve(Constants.GET_EMPLOYEE_DETAIL, "{\"user_id\":\"9\",\"user_realname\":\"王芳\",\"allowEdit\":true}");

        OKHttpUtils.getEmployeeDetail("9", new Recorder<BaseJson<EmployeeDetailModel, ?>>() {
        });
        TestBackend.await(finished());

        BackendStandIn.Recorded request = backend.last(Constants.GET_EMPLOYEE_DETAIL);
        assertEquals("GET", request.method);
        assertEquals("9", request.field("userId"));
        assertEquals(Arrays.asList("success", "response", "finish", "after"), events);
        BaseJson<EmployeeDetailModel, ?> answer = (BaseJson<EmployeeDetailModel, ?>) answers.get(0);
        assertTrue(answer.isSuccess());
        assertEquals(1, answer.getCode());
        assertEquals("王芳", answer.getValue().user_realname);
        assertTrue(answer.getValue().allowEdit);
    }

    @Test
    public void specialCodesGoThroughOnCodeBack() throws Exception {
        backend.serveRaw(Constants.GET_EMPLOYEE_DETAIL, "{\"success\":false,\"code\":3271,\"message\":\"请升级\",\"value\":null,"
                + "\"extra\":{\"requestUrl\":\"http://127.0.0.1/v1/up\",\"description\":\"有新版本\",\"buttonText\":\"好\",\"allowCancel\":true}}");

        OKHttpUtils.getEmployeeDetail("9", new Recorder<BaseJson<EmployeeDetailModel, ?>>() {
        });
        TestBackend.await(finished());

        // The answer still reaches onResponse; the code then goes to onCodeBack with the extra.
        assertEquals(Arrays.asList("success", "response", "code 3271", "finish", "after"), events);
        assertEquals(3271, ((BaseJson<?, ?>) answers.get(0)).getCode());
        ExtraIndex extra = (ExtraIndex) codeBackObject;
        assertEquals("http://127.0.0.1/v1/up", extra.getRequestUrl());
        assertEquals("好", extra.getButtonText());
        assertTrue(extra.isAllowCancel());

        // A code without a follow-up request hands on the answer itself.
        events.clear();
        backend.serveRaw(Constants.GET_EMPLOYEE_DETAIL, "{\"success\":false,\"code\":2255,\"message\":\"无权限\",\"value\":null}");
        OKHttpUtils.getEmployeeDetail("9", new Recorder<BaseJson<EmployeeDetailModel, ?>>() {
        });
        TestBackend.await(finished());
        assertTrue(events.contains("code 2255"));
        assertSame(answers.get(1), codeBackObject);
    }

    @Test
    public void unreachableServerGoesToOnError() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();

        // The server settings screen probes an address this way before saving it.
        OKHttpUtils.checkDomainName("http://127.0.0.1:" + closedPort + "/", new Recorder<String>() {
        });
        TestBackend.await(finished());

        assertEquals(Arrays.asList("error", "finish", "after"), events);
        assertTrue(answers.isEmpty());
    }

    @Test
    public void answerThatIsNotJsonGoesToOnError() throws Exception {
        backend.serveRaw(Constants.GET_EMPLOYEE_DETAIL, "<html>502 Bad Gateway</html>");

        OKHttpUtils.getEmployeeDetail("9", new Recorder<BaseJson<EmployeeDetailModel, ?>>() {
        });
        TestBackend.await(finished());

        assertEquals(Arrays.asList("error", "finish", "after"), events);
    }

    @Test
    public void sessionCookieIsSentBackUntilRemoved() throws Exception {
        final List<String> cookieHeaders = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                cookieHeaders.add(exchange.getRequestHeaders().getFirst("Cookie"));
                exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=abc123; Path=/; Max-Age=3600");
                byte[] body = "{\"success\":true,\"code\":1,\"message\":\"\",\"value\":null}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/index";
            for (int i = 0; i < 3; i++) {
                if (i == 2) {
                    // Logging out clears the client's cookies along with the stored one.
                    SPUtil.getInstance().removeCookie();
                }
                events.clear();
                OkHttpClientManager.getAsyn(url, new Recorder<BaseJson<?, ?>>() {
                });
                TestBackend.await(finished());
            }
            assertNull(cookieHeaders.get(0));
            assertEquals("PHPSESSID=abc123", cookieHeaders.get(1));
            assertNull(cookieHeaders.get(2));
        } finally {
            server.stop(0);
        }
    }
}
