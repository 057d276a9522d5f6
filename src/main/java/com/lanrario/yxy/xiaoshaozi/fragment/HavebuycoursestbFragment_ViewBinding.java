/*
 * Connects HavebuycoursestbFragment's three bound view fields to the views in its inflated layout,
 * and sets them back to null on unbind.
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

public class HavebuycoursestbFragment_ViewBinding implements Unbinder {
  private HavebuycoursestbFragment target;

  @UiThread
  public HavebuycoursestbFragment_ViewBinding(HavebuycoursestbFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from source or the
    // view found there is of another type.
    target.rvHaveBuyCourses = Utils.findRequiredViewAsType(source, R.id.rv_have_buy_courses, "field 'rvHaveBuyCourses'", RecyclerView.class);
    target.llMeishuju = Utils.findRequiredViewAsType(source, R.id.ll_meishuju, "field 'llMeishuju'", LinearLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HavebuycoursestbFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHaveBuyCourses = null;
    target.llMeishuju = null;
    target.smart = null;
  }
}
