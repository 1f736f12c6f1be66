/*
 * Lets the request go through the rest of the chain, then copies every Set-Cookie header value
 * from the response into the "setting" shared preferences under PREF_COOKIES. The stored set is
 * replaced each time, and the response itself is returned unchanged.
 */
package com.quarobex.lacesecret.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarobex.lacesecret.app.Constants;
import com.tencent.open.utils.Global;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        SharedPreferences sharedPref = Global.getSharedPreferences("setting", Context.MODE_PRIVATE);
        //cookie存入sharedPreferences
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            // Identical header values are stored only once, because the set drops duplicates.
            HashSet<String> cookies = new HashSet<>();
            for (String header : originalResponse.headers("Set-Cookie")) {
                cookies.add(header);
            }
            // apply writes to disk in the background, so the call does not block the network
            // thread.
            sharedPref.edit().putStringSet(Constants.PREF_COOKIES, cookies).apply();
        }

        return originalResponse;
    }
}
