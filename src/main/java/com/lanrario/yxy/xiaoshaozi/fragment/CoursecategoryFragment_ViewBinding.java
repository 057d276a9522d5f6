/*
 * Looks up the pager, the tab bar and the class list in a fragment's view and stores them in the
 * fragment's fields. unbind clears those fields and throws if it is called a second time.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class CoursecategoryFragment_ViewBinding implements Unbinder {
  private CoursecategoryFragment target;

  @UiThread
  public CoursecategoryFragment_ViewBinding(CoursecategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursecategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.vp = null;
    target.tab = null;
    target.rvClass = null;
  }
}
