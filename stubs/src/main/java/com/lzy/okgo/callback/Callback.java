// Stand-in for OkGo, which no package registry serves: only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Receives the outcome of a request on the Android main thread. */
public interface Callback<T> {

    /** Called when the server answered with an HTTP 2xx status. */
    void onSuccess(Response<T> response);

    /** Called on a network failure or a non-2xx status; {@link Response#getException()} tells why. */
    void onError(Response<T> response);
}
