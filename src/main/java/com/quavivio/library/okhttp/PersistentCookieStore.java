/*
 * Keeps OkHttp cookies per request host in memory and mirrors each host's persistent cookies into
 * a private SharedPreferences file, so they outlive the process. The constructor rebuilds the
 * in-memory map from every string-set entry in that file, decoding each Base64 string back through
 * SerializableOkHttpCookies. add() updates one host's map and rewrites that host's whole set, and
 * get() filters the map for a URL. All public methods are synchronized on the store, so the map
 * and the file change together.
 */
package com.quavivio.library.okhttp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 按主机保存 Cookie, 经 SerializableOkHttpCookies 序列化后存入 SharedPreferences, 重启后仍在
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences cookiePrefs;
    /**
     * 主机 -> (名称@域@路径 -> Cookie)
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            // Entries that are not string sets are skipped, and strings that fail to decode are
            // dropped by the null check below.
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            Map<String, Cookie> hostCookies = new HashMap<>();
            for (Object encoded : (Set<?>) entry.getValue()) {
                Cookie cookie = decodeCookie((String) encoded);
                if (cookie != null) {
                    hostCookies.put(cookieKey(cookie), cookie);
                }
            }
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    private static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
    }

    /**
     * 新 Cookie 覆盖同名的旧 Cookie, 已过期的被删除
     */
    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(host, hostCookies);
        }
        // An expiry already in the past is how a server deletes a cookie, so it removes any stored
        // cookie with the same key instead of being stored.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies.remove(cookieKey(cookie));
        } else {
            hostCookies.put(cookieKey(cookie), cookie);
        }
        // The host's set is rebuilt from all its remaining cookies on each add. Session cookies
        // (persistent() false) stay in memory only, and cookies that fail to serialize are left
        // out of the file.
        Set<String> encoded = new HashSet<>();
        for (Cookie c : hostCookies.values()) {
            String e = c.persistent() ? encodeCookie(c) : null;
            if (e != null) {
                encoded.add(e);
            }
        }
        cookiePrefs.edit().putStringSet(host, encoded).apply();
    }

    /**
     * 发往 url 的 Cookie
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                // Expired cookies are skipped here but not removed. matches() applies the cookie's
                // own domain, path and secure rules to the URL.
                if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    /**
     * Returns every stored cookie of every host, without the expiry check that get() applies.
     */
    public synchronized List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            result.addAll(hostCookies.values());
        }
        return result;
    }

    public synchronized void removeAll() {
        cookies.clear();
        // Clears the whole preferences file, not only the host keys.
        cookiePrefs.edit().clear().apply();
    }

    /**
     * Returns null when serialization fails, and add() leaves such cookies out of the stored set.
     */
    private static String encodeCookie(Cookie cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(os);
            out.writeObject(new SerializableOkHttpCookies(cookie));
            out.close();
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Any failure, such as bad Base64, an unreadable stream or a failed cast, yields null rather
     * than an exception.
     */
    private static Cookie decodeCookie(String encoded) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            return ((SerializableOkHttpCookies) in.readObject()).getCookies();
        } catch (Exception e) {
            return null;
        }
    }
}
