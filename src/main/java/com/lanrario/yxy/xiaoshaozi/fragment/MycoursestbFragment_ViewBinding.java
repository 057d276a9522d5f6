/*
 * Binds the rv_my_course list, the smart refresh layout and the ll_meishuju placeholder into
 * MycoursestbFragment's fields, each lookup throwing if the id is missing or has another type. On
 * unbind it sets all three back to null. It holds only the target and sets no listeners.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrario.yxy.xiaoshaozi.R;

public class MycoursestbFragment_ViewBinding implements Unbinder {
  private MycoursestbFragment target;

  @UiThread
  public MycoursestbFragment_ViewBinding(MycoursestbFragment target, View source) {
    this.target = target;

    target.rvMyCourse = Utils.findRequiredViewAsType(source, R.id.rv_my_course, "field 'rvMyCourse'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.llMeishuju = Utils.findRequiredViewAsType(source, R.id.ll_meishuju, "field 'llMeishuju'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MycoursestbFragment target = this.target;
    // The target is nulled on the first unbind, so any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCourse = null;
    target.smart = null;
    target.llMeishuju = null;
  }
}
