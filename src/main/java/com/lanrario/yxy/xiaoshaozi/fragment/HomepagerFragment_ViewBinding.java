/*
 * Wires a HomepagerFragment to its inflated layout: the constructor finds each required view by
 * id, casts it and stores it on the fragment, and sends clicks on the search bar and the cart icon
 * to the fragment's single onViewClicked. The two clickable views are also held here so that
 * unbind can detach their listeners. unbind clears every field it set and may run only once.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrario.yxy.xiaoshaozi.R;

public class HomepagerFragment_ViewBinding implements Unbinder {
  private HomepagerFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's own field is cleared
   * separately.
   */
  private View llSearchView;

  private View shopcarView;

  @UiThread
  public HomepagerFragment_ViewBinding(final HomepagerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcar, "field 'shopcar' and method 'onViewClicked'");
    target.shopcar = Utils.castView(view, R.id.shopcar, "field 'shopcar'", ImageView.class);
    shopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws with the quoted field name if the id is missing from source or
    // has another type, so the layout must contain all six ids.
    target.rvHomePage = Utils.findRequiredViewAsType(source, R.id.rv_home_page, "field 'rvHomePage'", RecyclerView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepagerFragment target = this.target;
    // A null target marks a binding that is already unbound, so a second call fails loudly instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.shopcar = null;
    target.rvHomePage = null;
    target.tvShopNum = null;
    target.llAll = null;
    target.smart = null;

    // Listeners are removed after the fields so these views no longer hold the fragment through
    // the anonymous listeners.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    shopcarView.setOnClickListener(null);
    shopcarView = null;
  }
}
