/*
 * Binds the rv_production RecyclerView into IntroducetbFragment.rvProduction and clears it again
 * on unbind, with no listeners to manage.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class IntroducetbFragment_ViewBinding implements Unbinder {
  private IntroducetbFragment target;

  @UiThread
  public IntroducetbFragment_ViewBinding(IntroducetbFragment target, View source) {
    this.target = target;

    target.rvProduction = Utils.findRequiredViewAsType(source, R.id.rv_production, "field 'rvProduction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroducetbFragment target = this.target;
    // The target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduction = null;
  }
}
