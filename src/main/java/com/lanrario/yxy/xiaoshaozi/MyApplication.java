/*
 * Initializes the OkGo HTTP client with the application context once, when the app process starts.
 */
package com.lanrario.yxy.xiaoshaozi;

import android.app.Application;

import com.lzy.okgo.OkGo;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //网络请求初始化
        OkGo.getInstance().init(this);
    }
}
