// Stand-in for OkGo, which no package registry serves: only the members this app calls.
package com.lzy.okgo.model;

/** The outcome of a request: the body read as text, and on failure the cause. */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    /** A failed request; {@code body} is the server's answer for a non-2xx status, null for a network failure. */
    public static <T> Response<T> error(T body, Throwable exception) {
        return new Response<>(body, exception);
    }

    public T body() {
        return body;
    }

    /** Why the request failed, or null when it succeeded. */
    public Throwable getException() {
        return exception;
    }
}
