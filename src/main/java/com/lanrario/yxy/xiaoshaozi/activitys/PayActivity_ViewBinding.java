/*
 * Binds PayActivity's four view fields by id and sends clicks on both the back icon and the pay
 * button to onViewClicked(View), which receives the tapped view. The two clickable views are kept
 * so that unbind can detach their listeners after nulling the fields; a second unbind throws.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so that a second unbind call can be detected.
   */
  private PayActivity target;

  /**
   * The clickable views are kept separately from the target's fields because unbind nulls those
   * fields before detaching the listeners.
   */
  private View viewIvBack;

  private View viewTvPay;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // The same local view variable is reused for each clickable view; each one is stored before
    // the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view so that the shared handler can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    // Required lookups combined with a type check: a missing id or the wrong view class throws
    // with the named field.
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    // A second debounced listener goes to the same handler; rapid repeat taps on pay are
    // suppressed, so one tap sends one pay request.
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
    PayActivity target = this.target;
    // Throws if unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvPay = null;
    target.tvPrice = null;
    target.tvPay = null;

    // Both listeners are detached so that the views no longer reference the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
