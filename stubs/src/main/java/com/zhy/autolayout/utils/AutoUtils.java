// Stand-in for AutoLayout, which no package registry serves: only the members this app calls.
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {

    private AutoUtils() {
    }

    /**
     * Does nothing: this app's layouts are written in dp, which Android already scales to the screen,
     * so there is no design-size scaling to apply.
     */
    public static void autoSize(View view) {
    }
}
