/*
 * OkHttp interceptor that, when enabled, times each request through the rest of the chain and
 * writes the request and the start of the response body to Logcat. When disabled it only forwards
 * the request.
 */
package com.quavivio.library.okhttp;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HttpLogInterceptor implements Interceptor {

    /**
     * Static, so the two-argument constructor replaces the tag for every instance, including ones
     * built earlier.
     */
    private static String TAG = "LoggerInterceptor";
    private  boolean isDebug;

    public HttpLogInterceptor(boolean isDebug) {
        this(TAG,isDebug);
    }

    /**
     * @param tag  log tag
     * @param showResponse whether is show debug info or not
     */
    public HttpLogInterceptor(String tag, boolean showResponse) {
        isDebug = showResponse;
        TAG = tag;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if(isDebug){
            Request request1 = chain.request();

            long t1 = System.currentTimeMillis();

            // The timing covers the whole rest of the chain, including the network call and any
            // later interceptors.
            Response response = chain.proceed(chain.request());

            long t2 = System.currentTimeMillis();
            long t = t2 - t1;

            Log.d(TAG, "\n");
            Log.d(TAG, "----------Start----------------");
            Log.d(TAG, "| "+request1.toString());
            // peekBody copies at most 4096 bytes without consuming the body, so the returned
            // response can still be read by the caller.
            Log.d(TAG, "| Response:" + response.peekBody(4096).string());
            Log.d(TAG, "----------End:" + t + "毫秒----------");
            return response;
        }
        return chain.proceed(request);
    }
}
