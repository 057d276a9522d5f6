/*
 * Finds the fragment's list view under the source view and stores it in rvList. unbind clears that
 * field and throws if the bindings were already cleared.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class DirectortytbFragment_ViewBinding implements Unbinder {
  private DirectortytbFragment target;

  @UiThread
  public DirectortytbFragment_ViewBinding(DirectortytbFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if that view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectortytbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
