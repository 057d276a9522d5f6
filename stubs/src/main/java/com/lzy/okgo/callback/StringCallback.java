// Stand-in for OkGo, which no package registry serves: only the members this app calls.
package com.lzy.okgo.callback;

/** A callback that receives the response body as text. */
public abstract class StringCallback extends AbsCallback<String> {
}
