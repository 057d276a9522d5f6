/*
 * Connects ShopcarActivity's annotated fields and click handler to the views in its layout, and
 * undoes that in unbind. The constructor looks up each required view by id from the source view
 * and stores it in the target's field. For iv_back, iv_cycle, tv_over and tv_editor it also keeps
 * the view and installs a debouncing listener that forwards to onViewClicked. unbind clears the
 * fields and detaches those four listeners, and it may run only once per binding.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class ShopcarActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ShopcarActivity target;

  /**
   * These four fields keep the clickable views so that unbind can still remove their listeners
   * after the activity's fields are cleared.
   */
  private View view7f0900ac;

  private View view7f0901ca;

  private View view7f0900b0;

  private View view7f0901de;

  @UiThread
  public ShopcarActivity_ViewBinding(ShopcarActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopcarActivity_ViewBinding(final ShopcarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900ac = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive together, then passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShops = Utils.findRequiredViewAsType(source, R.id.rv_shops, "field 'rvShops'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cycle, "field 'ivCycle' and method 'onViewClicked'");
    target.ivCycle = Utils.castView(view, R.id.iv_cycle, "field 'ivCycle'", ImageView.class);
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onViewClicked'");
    target.tvOver = Utils.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    view7f0901de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
    target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectOver = Utils.findRequiredViewAsType(source, R.id.tv_select_over, "field 'tvSelectOver'", TextView.class);
    target.llMeishuju = Utils.findRequiredViewAsType(source, R.id.ll_meishuju, "field 'llMeishuju'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopcarActivity target = this.target;
    // A second call finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvShops = null;
    target.ivCycle = null;
    target.price = null;
    target.tvOver = null;
    target.tvEditor = null;
    target.tvSelectOver = null;
    target.llMeishuju = null;
    target.tvAll = null;
    target.tvNum = null;
    target.money = null;

    // The listeners are removed so these views no longer call back into the activity.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
  }
}
