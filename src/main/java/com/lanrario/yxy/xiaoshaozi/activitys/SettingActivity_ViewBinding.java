/*
 * Binds SettingActivity's back icon and logout text by id and routes clicks on both to
 * onViewClicked(View), which tells them apart by id. Each clickable view is kept so that unbind
 * can detach its listener after nulling the fields, and unbind may run only once.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so that a second unbind call can be detected.
   */
  private SettingActivity target;

  /**
   * Stored separately from the target's fields because unbind nulls those fields before removing
   * the listeners.
   */
  private View viewIvBack;

  private View viewTvLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up under the window's decor view when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the named field and method if iv_back is absent or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener drops rapid repeat taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    // Because the listener is debounced, a double tap on logout runs the logout branch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvLogout = null;

    // Detaching both listeners removes the views' references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
