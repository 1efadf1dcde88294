// Stands in for OkGo 3.x (com.lzy.okgo.cookie.store.SPCookieStore), which Maven Central does not serve.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies per host in memory and in SharedPreferences (one string set of Set-Cookie texts
 * per host), so they survive a restart. Expired cookies are dropped.
 */
public class SPCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "okgo_cookie";

    private final SharedPreferences mPreferences;
    private final Map<String, Map<String, Cookie>> mCookies = new HashMap<>();

    public SPCookieStore(Context context) {
        mPreferences = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            String host = entry.getKey();
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null) {
                    hostCookies.put(cookieKey(cookie), cookie);
                }
            }
            mCookies.put(host, hostCookies);
        }
    }

    private static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        String host = url.host();
        Map<String, Cookie> hostCookies = mCookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            mCookies.put(host, hostCookies);
        }
        for (Cookie cookie : cookies) {
            if (isExpired(cookie)) {
                hostCookies.remove(cookieKey(cookie));
            } else {
                hostCookies.put(cookieKey(cookie), cookie);
            }
        }
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : hostCookies.values()) {
            texts.add(cookie.toString());
        }
        // Each save rewrites the host's whole set as Cookie.toString() texts, which the
        // constructor parses back against an http URL of that host; OkGo's own store keeps each
        // cookie under its own key in another encoding, so prefs written by one are not read by
        // the other.
        mPreferences.edit().putStringSet(host, texts).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = mCookies.get(url.host());
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                if (!isExpired(cookie) && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
