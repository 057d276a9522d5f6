/*
 * Sets the window's status bar color from a color resource on Android 5.0 and later. On older
 * versions the call does nothing.
 */
package com.lanrario.yxy.xiaoshaozi.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     *
     * @param colorId 颜色资源Id
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }
}
