/*
 * Base for the app's screens. onCreate sets the subclass's layout, binds its annotated views with
 * ButterKnife and then calls initData, so subclasses can use bound views inside initData.
 * onDestroy cancels OkGo requests tagged with the activity and then releases the view bindings.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrario.yxy.xiaoshaozi.utils.StatusBarUtil;
import com.lzy.okgo.OkGo;

/**
 * 所有页面的基类：设置布局、绑定控件，然后交给子类加载数据
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutID());
        unbinder = ButterKnife.bind(this);
        initData();
    }

    protected abstract int getLayoutID();

    protected abstract void initData();

    //白色状态栏
    protected void Status_bar_background() {
        StatusBarUtil.setStatusBarColor(mActivity, android.R.color.white);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests built with .tag(this) are cancelled here; untagged requests are not
        // stopped when the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
