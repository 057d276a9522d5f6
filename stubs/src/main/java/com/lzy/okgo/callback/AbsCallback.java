// Stand-in for OkGo, which no package registry serves: only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** A {@link Callback} that ignores errors unless a subclass handles them. */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
    }
}
