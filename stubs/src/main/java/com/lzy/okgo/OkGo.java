// Stand-in for OkGo, which no package registry serves: only the members this app calls.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Entry point for HTTP requests, built on one shared {@link OkHttpClient}.
 *
 * <p>Server setting: when the Java system property {@value #SERVER_PROPERTY} is set (for example
 * {@code -Dxiaoshaozi.server=http://127.0.0.1:4567}), the scheme, host and port of every request URL
 * are replaced by the ones it names; the path and query of the request are kept. When it is not set,
 * URLs are used as they are. The property is read each time a request is created, so it may be set or
 * changed at any time before {@link #post(String)}.
 */
public class OkGo {

    /** Name of the system property that redirects every request to another server. */
    public static final String SERVER_PROPERTY = "xiaoshaozi.server";

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();
    private Application application;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        this.application = app;
        return this;
    }

    /** Cancels the requests sent with {@code tag} whose callbacks have not run: they will not run. */
    public void cancelTag(Object tag) {
        PostRequest.cancel(tag);
    }

    /** The client every request is sent with. */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(serverUrl(url));
    }

    /** Applies the server setting to {@code url}; see the class comment. */
    private static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server.trim());
        if (target == null) {
            throw new IllegalArgumentException(SERVER_PROPERTY + " is not an http(s) URL: " + server);
        }
        HttpUrl original = HttpUrl.parse(url);
        if (original == null) {
            return url;
        }
        return original.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }
}
