// Stand-in for OkGo, which no package registry serves: only the members this app calls.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * A form-encoded (UTF-8) POST request. The answer is read as text on an OkHttp thread and handed to
 * the callback on the Android main thread.
 */
public class PostRequest<T> {

    /** Calls whose callbacks have not run yet; used on the main thread only. */
    private static final Set<Call> PENDING = new HashSet<>();

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    /** Sets a form field, replacing an earlier value of {@code key}; a null value is left out. */
    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** See {@link OkGo#cancelTag(Object)}. */
    public static void cancel(Object tag) {
        for (Call call : PENDING) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Sends the request asynchronously; the callback runs on the main thread unless the request is cancelled. */
    public void execute(final Callback<T> callback) {
        FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            deliver(null, callback, Response.<T>error(null, e), false);
            return;
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        PENDING.add(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, Response.<T>error(null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    deliver(call, callback, Response.<T>error(null, e), false);
                    return;
                }
                // This app only asks for text bodies (StringCallback), so T is String.
                @SuppressWarnings("unchecked")
                T result = (T) text;
                if (response.isSuccessful()) {
                    deliver(call, callback, Response.success(result), true);
                } else {
                    IOException cause = new IOException("HTTP " + response.code() + " from " + response.request().url());
                    deliver(call, callback, Response.error(result, cause), false);
                }
            }
        });
    }

    private static <T> void deliver(final Call call, final Callback<T> callback, final Response<T> response,
                                    final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call != null && PENDING.remove(call) && call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
