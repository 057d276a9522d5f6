/*
 * ButterKnife binding for the course list fragment. The constructor stores the refresh layout, the
 * list and the placeholder view into the fragment's fields. unbind sets all three to null and
 * drops the target, so a second unbind call throws.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrario.yxy.xiaoshaozi.R;

public class CoursealltbFragment_ViewBinding implements Unbinder {
  private CoursealltbFragment target;

  @UiThread
  public CoursealltbFragment_ViewBinding(CoursealltbFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has a different type.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.rlKongbaiye = Utils.findRequiredViewAsType(source, R.id.rl_kongbaiye, "field 'rlKongbaiye'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursealltbFragment target = this.target;
    // Clearing target first means a repeated unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart = null;
    target.rvProject = null;
    target.rlKongbaiye = null;
  }
}
