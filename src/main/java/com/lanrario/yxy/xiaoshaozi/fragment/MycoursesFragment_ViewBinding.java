/*
 * Stores the fragment's tab bar and pager, found under the source view, in its fields. unbind
 * clears both fields and rejects a second call.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class MycoursesFragment_ViewBinding implements Unbinder {
  private MycoursesFragment target;

  @UiThread
  public MycoursesFragment_ViewBinding(MycoursesFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either id fails at bind time instead of
    // later.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MycoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
