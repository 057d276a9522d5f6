/*
 * ButterKnife binding for the course details fragment. The constructor stores the RecyclerView
 * into the fragment. unbind clears it and the target.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class DetailstbFragment_ViewBinding implements Unbinder {
  private DetailstbFragment target;

  @UiThread
  public DetailstbFragment_ViewBinding(DetailstbFragment target, View source) {
    this.target = target;

    // Fails at bind time if rv_teacher_detail is missing from the layout or is not a RecyclerView.
    target.rvTeacherDetail = Utils.findRequiredViewAsType(source, R.id.rv_teacher_detail, "field 'rvTeacherDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailstbFragment target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacherDetail = null;
  }
}
