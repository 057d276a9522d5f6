/*
 * Binds ProjecttbFragment's list and refresh layout by id, throwing if either is missing or of the
 * wrong type, and sets both fields back to null on unbind. Neither view gets a listener here,
 * because the fragment attaches its own refresh and load-more listeners. A second unbind throws
 * because target is nulled on the first.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrario.yxy.xiaoshaozi.R;

public class ProjecttbFragment_ViewBinding implements Unbinder {
  private ProjecttbFragment target;

  @UiThread
  public ProjecttbFragment_ViewBinding(ProjecttbFragment target, View source) {
    this.target = target;

    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the two field resets after this.target is
    // cleared.
    ProjecttbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProject = null;
    target.smart = null;
  }
}
