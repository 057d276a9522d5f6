/*
 * Binds NewsdetailsActivity's back icon and its title and content text views by id, and sends
 * back-icon clicks to onViewClicked. The constructor must run before the activity reads the
 * fields, and unbind clears them and may run only once.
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

public class NewsdetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so that a second unbind call can be detected.
   */
  private NewsdetailsActivity target;

  /**
   * Reference to the back icon, so that unbind can remove its click listener.
   */
  private View viewIvBack;

  @UiThread
  public NewsdetailsActivity_ViewBinding(NewsdetailsActivity target) {
    // Searches ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsdetailsActivity_ViewBinding(final NewsdetailsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if iv_back is missing, and the message names both the field and the bound
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Repeat taps that arrive in quick succession are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // These views are only bound to fields and get no listener, so unbind only has to null them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsdetailsActivity target = this.target;
    // Fails fast when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
