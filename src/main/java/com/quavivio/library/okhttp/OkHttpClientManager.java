/*
 * Runs asynchronous HTTP requests through a lazily created singleton and reports results to
 * ResultCallback on the main thread. The public methods build a GET, form, raw-string or multipart
 * request and pass it to deliver, which enqueues it. Gson parses the reply into the type the
 * callback subclass declares, or the reply is kept as text when that type is String. sendSuccess
 * also reads the reply's own code field, and when it is not 1 it calls onCodeBack with an object
 * chosen by codeBackObject. Downloads stream the body into a file with progress. Success and
 * failure both end in onFinish and onAfter.
 */
package com.quavivio.library.okhttp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.AESUtils;
import com.quavivio.library.utils.LogUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: 异步 GET/POST/上传/下载, 结果回到主线程的 ResultCallback。
 * 答复按回调的泛型用 Gson 解析后交给 onResponse; code 不为 1 时再经 onCodeBack 交给应用处理
 * (重新登录、停用、升级等)。Cookie 由 PersistentCookieStore 保存。
 */
public class OkHttpClientManager {

    /**
     * 答复成功的 code
     */
    public static final int CODE_SUCCESS = 1;

    private static OkHttpClientManager mInstance;

    /**
     * Session client: it shares the bare client's timeouts but adds the cookie jar, the agent and
     * token headers, and logging.
     */
    private final OkHttpClient mOkHttpClient;
    /**
     * Bare client with timeouts only: no cookies, extra headers or logging.
     */
    private final OkHttpClient mAloneClient;
    private final PersistentCookieStore mCookieStore;
    /**
     * Handler on the main looper; results and progress are posted through it, so UI code can run
     * directly in those callbacks.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private final DownloadDelegate mDownloadDelegate = new DownloadDelegate();
    private final DownloadFileDelegate mDownloadFileDelegate = new DownloadFileDelegate();

    private OkHttpClientManager() {
        mCookieStore = new PersistentCookieStore(BaseApp.getApp());
        // Connect and read time out after 30 seconds and writes after 60; both clients use these
        // values.
        mAloneClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // newBuilder keeps the bare client's settings and shares its connection pool and
        // dispatcher; the cookie jar and interceptors go only on this copy.
        mOkHttpClient = mAloneClient.newBuilder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        for (Cookie cookie : cookies) {
                            // Each cookie is saved against the URL that sent it; the store decides
                            // how it persists.
                            mCookieStore.add(url, cookie);
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return mCookieStore.get(url);
                    }
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Both headers are rebuilt for every request, so the network type in the
                        // agent and the time in the token are current each time.
                        return chain.proceed(chain.request().newBuilder()
                                .header("User-Agent", getAgent())
                                .header("Random-Token", getRandomToken())
                                .build());
                    }
                })
                .addInterceptor(new HttpLogInterceptor(LogUtils.debugEnabled))
                .build();
    }

    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 丢掉当前实例, 下次请求时重建(Cookie 从存储中重新读入)
     */
    public static void cleanInstace() {
        // The next getInstance builds new clients and a new cookie store; requests already
        // enqueued keep the old instance.
        mInstance = null;
    }

    public PersistentCookieStore getPersistentCookieStore() {
        return mCookieStore;
    }

    public void removeCookie() {
        mCookieStore.removeAll();
    }

    /**
     * 请求头 User-Agent: com_quarobex_lacemi_android__版本名.版本号__网络类型__屏幕尺寸
     */
    public static String getAgent() {
        BaseApp app = BaseApp.getApp();
        String versionName = "";
        String versionCode = "";
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // Appending to "" turns the values into text; for version 2.1 with code 15 on WIFI at
            // 1080x1920 the tail reads "__2.1.15__WIFI__1080x1920", and if the lookup fails both
            // parts stay empty.
            versionName += info.versionName;
            versionCode += info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "com_quarobex_lacemi_android__" + versionName + "." + versionCode
                + "__" + app.getNetworkType() + "__" + app.getScreen();
    }

    /**
     * 请求头 Random-Token: 登录时得到的 random_token_key 加时间, 用 secretKey 做 AES 加密; 没有 key 时为 ""
     */
    public static String getRandomToken() {
        SharedPreferences sp = BaseApp.getApp().getSharedPreferences("quavivio_sp", Context.MODE_PRIVATE);
        // Without a stored key, the header is sent empty.
        String key = sp.getString("random_token_key", "");
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        // The plain text is the key, an underscore and the current millisecond time, so each
        // request gets a different token.
        String token = AESUtils.encrypt(key + "_" + System.currentTimeMillis(), sp.getString("secretKey", "1234567890123456"));
        // A null result from encryption also gives an empty header.
        return token == null ? "" : token;
    }

    public static DownloadDelegate getDownloadDelegate() {
        // The delegate belongs to whichever instance is current, so downloads use that instance's
        // session client.
        return getInstance().mDownloadDelegate;
    }

    public static DownloadFileDelegate getDownloadFileDelegate() {
        return getInstance().mDownloadFileDelegate;
    }

    // ------------------------------------------------------------ 对外的请求方法

    public static void getAsyn(String url, ResultCallback callback) {
        getAsyn(url, null, callback);
    }

    /**
     * GET, params 放在查询串中
     */
    public static void getAsyn(String url, Map<String, String> params, ResultCallback callback) {
        OkHttpClientManager manager = getInstance();
        // buildGet returns null for a bad URL, and deliver then reports an error instead of
        // throwing.
        manager.deliver(manager.mOkHttpClient, manager.buildGet(url, params, callback), callback);
    }

    /**
     * 不带会话(Cookie、令牌)的单独 GET, 如校验服务器地址
     */
    public static void aloneGetAsyn(String url, ResultCallback callback) {
        OkHttpClientManager manager = getInstance();
        // Failure handling is the same as in getAsyn; only the client differs.
        manager.deliver(manager.mAloneClient, manager.buildGet(url, null, callback), callback);
    }

    /**
     * 表单 POST
     */
    public static void postAsyn(String url, Map<String, String> params, ResultCallback callback) {
        postAsyn(url, params, (Map<String, ArrayList<String>>) null, callback);
    }

    /**
     * 表单 POST, listParams 的每个值以同一个名字重复提交
     */
    public static void postAsyn(String url, Map<String, String> params, Map<String, ArrayList<String>> listParams, ResultCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        addParams(builder, params);
        if (listParams != null) {
            for (Map.Entry<String, ArrayList<String>> entry : listParams.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    for (String value : entry.getValue()) {
                        // A map of id to ["3","5"] sends id=3&id=5; null values become empty
                        // strings, and entries with a null key or list are skipped.
                        builder.add(entry.getKey(), value == null ? "" : value);
                    }
                }
            }
        }
        post(url, builder.build(), callback);
    }

    /**
     * 以字符串为请求体的 POST
     */
    public static void postAsyn(String url, String body, ResultCallback callback) {
        // A null body is sent as an empty body; the string is sent as given, so the caller must
        // already have encoded it.
        post(url, RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body == null ? "" : body), callback);
    }

    /**
     * 上传一个文件(表单字段名 fileKey, 类型按文件名猜)和 params
     */
    public static void postAsyn(String url, Map<String, String> params, String fileKey, File file, ResultCallback callback) {
        postAsyn(url, params, fileKey, file, null, callback);
    }

    /**
     * 上传一个文件, contentType 为空时按文件名猜
     */
    public static void postAsyn(String url, Map<String, String> params, String fileKey, File file, String contentType, ResultCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        if (file != null) {
            if (StringUtils.isEmpty(contentType)) {
                // The type is guessed from the name: "photo.png" gives image/png, and names with
                // no known type fall back to application/octet-stream below.
                contentType = URLConnection.guessContentTypeFromName(file.getName());
            }
            if (StringUtils.isEmpty(contentType)) {
                contentType = "application/octet-stream";
            }
            // An empty field name is sent as "file"; a null file posts only the text parts.
            builder.addFormDataPart(StringUtils.isEmpty(fileKey) ? "file" : fileKey, file.getName(),
                    RequestBody.create(MediaType.parse(contentType), file));
        }
        post(url, builder.build(), callback);
    }

    // ------------------------------------------------------------ 内部实现

    private static void addParams(FormBody.Builder builder, Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    // Null values are sent as empty strings, and entries with a null key are
                    // dropped.
                    builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
    }

    private static void post(String url, RequestBody body, ResultCallback callback) {
        OkHttpClientManager manager = getInstance();
        Request request;
        try {
            // An unparseable URL makes the builder throw IllegalArgumentException, which becomes
            // onError on the main thread; onBefore is not called in that case.
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            manager.sendFailed(null, e, nonNull(callback));
            return;
        }
        manager.deliver(manager.mOkHttpClient, request, callback);
    }

    private Request buildGet(String url, Map<String, String> params, ResultCallback callback) {
        // A null or unparseable URL gives null, which callers turn into onError.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    // addQueryParameter percent-encodes names and values, so "a b" is sent as
                    // "a%20b".
                    builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    private static ResultCallback nonNull(ResultCallback callback) {
        // A no-op callback stands in for null, so the delivery code never has to check.
        return callback == null ? DEFAULT_CALLBACK : callback;
    }

    private void deliver(OkHttpClient client, final Request request, ResultCallback callback) {
        final ResultCallback resCallBack = nonNull(callback);
        // No request is sent; only onError, onFinish and onAfter run.
        if (request == null) {
            sendFailed(null, new IllegalArgumentException("请求地址不正确"), resCallBack);
            return;
        }
        // onBefore and onSetCall run directly on the calling thread, not through the handler;
        // onSetCall gives the caller the Call so it can cancel it.
        resCallBack.onBefore(request);
        Call call = client.newCall(request);
        resCallBack.onSetCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailed(request, e, resCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A reply outside the 2xx range, such as a 500, is reported as an error with
                    // the status in the message.
                    if (!response.isSuccessful()) {
                        sendFailed(request, new IOException("服务器错误: " + response.code()), resCallBack);
                        return;
                    }
                    // The whole body is read into memory and parsed on OkHttp's background thread
                    // before anything is posted.
                    String body = response.body().string();
                    // mType is what the callback subclass declared; String, which is also the
                    // fallback, skips Gson so onResponse gets the raw text, and a body that does
                    // not fit the type throws into the catch below and becomes onError.
                    Object result = resCallBack.mType == String.class ? body : mGson.fromJson(body, resCallBack.mType);
                    sendSuccess(response.code(), body, result, resCallBack);
                } catch (Exception e) {
                    sendFailed(request, e, resCallBack);
                } finally {
                    // Closing in finally releases the response on every path, including errors.
                    response.close();
                }
            }
        });
    }

    /**
     * 答复的 code 不为 1 时交给 onCodeBack 的对象: 3271、3281 为 extra(含要再请求的地址),
     * 5201(新版本)为答复原文, 其余为答复本身
     */
    private Object codeBackObject(int code, String body, Object result) {
        switch (code) {
            case 3271:
            case 3281:
                // For these two codes only the extra object of the reply is turned into an
                // ExtraIndex.
                JsonElement extra = new JsonParser().parse(body).getAsJsonObject().get("extra");
                return mGson.fromJson(extra, ExtraIndex.class);
            case 5201:
                return body;
            default:
                // The already parsed result is reused when it is a BaseJson; otherwise the body is
                // parsed again into a raw BaseJson, so the receiver still gets code and message.
                return result instanceof BaseJson ? result : mGson.fromJson(body, BaseJson.class);
        }
    }

    private void sendSuccess(final int httpCode, final String body, final Object result, final ResultCallback callback) {
        Integer code = null;
        Object codeObject = null;
        try {
            // The body is parsed a second time, regardless of the callback's type, just to read
            // code.
            JsonElement element = new JsonParser().parse(body);
            if (element.isJsonObject()) {
                JsonObject json = element.getAsJsonObject();
                if (json.has("code") && json.get("code").isJsonPrimitive()) {
                    // The code is read only from a top-level primitive; {"code":3271,...} goes on
                    // to codeBackObject, and {"code":1} skips it.
                    code = json.get("code").getAsInt();
                    if (code != CODE_SUCCESS) {
                        codeObject = codeBackObject(code, body, result);
                    }
                }
            }
        } catch (Exception e) {
            // A body that is not a JSON object, or fails to parse, leaves code null, so onCodeBack
            // is skipped while onResponse still runs.
            code = null;
        }
        final Integer finalCode = code;
        final Object finalCodeObject = codeObject;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // The order is fixed: raw text, then the typed result, then onCodeBack, so
                // onResponse runs even when the reply code signals a problem.
                callback.onSuccess(body);
                callback.onResponse(result);
                if (finalCode != null && finalCode != CODE_SUCCESS) {
                    callback.onCodeBack(httpCode, finalCode, finalCodeObject);
                }
                callback.onFinish();
                callback.onAfter();
            }
        });
    }

    private void sendFailed(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // Failures skip onSuccess and onResponse but still end with onFinish and onAfter.
                callback.onError(request, e);
                callback.onFinish();
                callback.onAfter();
            }
        });
    }

    private void sendProgress(final long current, final long total, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // Posted once per buffer written, so a large download sends many messages to the
                // main thread.
                callback.onProgress(current, total);
            }
        });
    }

    /**
     * 把答复体写入 file, 边写边报进度, 完成后以文件路径回调 onResponse
     */
    private void download(String url, final File file, ResultCallback callback) {
        final ResultCallback resCallBack = nonNull(callback);
        // Mirrors deliver, but always uses the session client and writes to a file instead of
        // parsing.
        final Request request = buildGet(url, null, resCallBack);
        if (request == null) {
            sendFailed(null, new IllegalArgumentException("下载地址不正确"), resCallBack);
            return;
        }
        resCallBack.onBefore(request);
        Call call = mOkHttpClient.newCall(request);
        resCallBack.onSetCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailed(request, e, resCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        // Thrown into the catch below, so a bad status is reported like any other
                        // failure.
                        throw new IOException("服务器错误: " + response.code());
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.isDirectory()) {
                        // Missing parent folders are created first; if that fails, the error
                        // appears when the output stream opens.
                        dir.mkdirs();
                    }
                    // contentLength is -1 when the server sends no length, and that value goes
                    // unchanged to onProgress as total.
                    long total = response.body().contentLength();
                    long current = 0;
                    is = response.body().byteStream();
                    // Any existing file at this path is overwritten.
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int len;
                    // Reads up to 8 KB at a time; a 20,000-byte body reports progress of 8192,
                    // 16384 and then 20000.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        current += len;
                        sendProgress(current, total, resCallBack);
                    }
                    fos.flush();
                    String path = file.getAbsolutePath();
                    // The file path is passed as both the raw text and the result, whatever type
                    // the callback declares.
                    sendSuccess(response.code(), path, path, resCallBack);
                } catch (Exception e) {
                    sendFailed(request, e, resCallBack);
                } finally {
                    try {
                        // Close failures are ignored, since success or failure has already been
                        // posted.
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    response.close();
                }
            }
        });
    }

    private static String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // Drops the query and keeps the text after the last slash, so "a/b.apk?v=2" gives "b.apk"
        // and a URL ending in "/" gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 下载到目录 destFileDir, 文件名取地址的最后一段
     */
    public class DownloadDelegate {
        public void downloadAsyn(String url, String destFileDir, ResultCallback callback) {
            // As an inner class, it calls download on its outer instance.
            download(url, new File(destFileDir, getFileName(url)), callback);
        }
    }

    /**
     * 下载为 fName 类型(后缀)的文件: dest 以 fName 结尾时就是目标文件, 否则是目录, 文件以时间命名
     */
    public class DownloadFileDelegate {
        public void downloadAsyn(String url, String dest, String fName, ResultCallback callback) {
            // With fName ".apk", a dest of "/sdcard/x.apk" is used as the file itself, while
            // "/sdcard/dl" gets a file named by the current milliseconds plus ".apk".
            File file = dest.endsWith(fName) ? new File(dest) : new File(dest, System.currentTimeMillis() + fName);
            download(url, file, callback);
        }
    }

    // ------------------------------------------------------------ 回调

    private static final ResultCallback<String> DEFAULT_CALLBACK = new ResultCallback<String>() {
        // Declared as ResultCallback<String>, so replies with no callback are kept as text, never
        // parsed by Gson, and every event is dropped.
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(String response) {
        }
    };

    /**
     * 请求回调, 都在主线程调用: onBefore、onSetCall(发出时), 成功时 onSuccess(答复原文)、onResponse(按 T 解析)、
     * code 不为 1 时 onCodeBack, 失败时 onError; 最后都调用 onFinish、onAfter
     */
    public static abstract class ResultCallback<T> {

        /**
         * Captured once at construction from the subclass's generic declaration; deliver reads it
         * to decide how to parse.
         */
        final Type mType;

        public ResultCallback() {
            // Needs a subclass that fixes T, such as an anonymous ResultCallback<User>; a subclass
            // that leaves T as a type variable falls back to String.
            mType = getSuperclassTypeParameter(getClass());
        }

        /**
         * 子类声明的 T; 没有声明时按字符串处理
         */
        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            // Walks up through plain class parents until a parameterized one appears: for class B
            // extends A, where A extends ResultCallback<List<User>>, it steps from A to
            // ResultCallback<List<User>> and returns List<User>.
            while (superclass instanceof Class && superclass != ResultCallback.class && superclass != Object.class) {
                superclass = ((Class<?>) superclass).getGenericSuperclass();
            }
            if (superclass instanceof ParameterizedType) {
                Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                if (type instanceof Class || type instanceof ParameterizedType) {
                    return type;
                }
            }
            // Raw subclasses and type variables end here.
            return String.class;
        }

        public void onBefore(Request request) {
        }

        public void onSetCall(Call call) {
        }

        public void onAfter() {
        }

        public void onFinish() {
        }

        public void onSuccess(String response) {
        }

        /**
         * Only downloads call this, once for each buffer written.
         */
        public void onProgress(long current, long total) {
        }

        /**
         * 答复的 code 不为 1 时调用
         *
         * @param code        HTTP 状态码
         * @param requestCode 答复的 code
         * @param obj         3271、3281 时为 ExtraIndex, 5201 时为答复原文, 其余为解析后的答复
         */
        public void onCodeBack(int code, int requestCode, Object obj) {
        }

        /**
         * Also receives statuses outside 2xx, parse failures and bad URLs.
         */
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
