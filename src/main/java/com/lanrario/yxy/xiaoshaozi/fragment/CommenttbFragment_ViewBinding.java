/*
 * ButterKnife binding for the comment fragment. The constructor looks up the RecyclerView by id
 * and stores it in the fragment. unbind clears the field and the target reference.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class CommenttbFragment_ViewBinding implements Unbinder {
  private CommenttbFragment target;

  @UiThread
  public CommenttbFragment_ViewBinding(CommenttbFragment target, View source) {
    this.target = target;

    // ButterKnife raises an error here if the layout has no rv_comment view or that view is not a
    // RecyclerView.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommenttbFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
  }
}
