/*
 * Binds eleven view fields of SearchActivity by id and sends clicks on four of them to the single
 * handler onViewClicked(View): the back icon, the cancel icon, the clear text and the search text.
 * The constructor looks up each view under the source and casts it to the field's type; a missing
 * id or a wrong class throws. unbind nulls every field, then detaches the four listeners and
 * forgets their views, and a second call throws.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.utils.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrario.yxy.xiaoshaozi.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so that a second unbind call can be detected.
   */
  private SearchActivity target;

  /**
   * Each clickable view gets its own reference so that unbind can detach its listener after the
   * matching field on the target has been nulled.
   */
  private View viewIvBack;

  private View viewTvSearch;

  private View viewIvCancel;

  private View viewTvClear;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit source, ids are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // One local view variable is reused for each clickable view in turn; it is copied into its
    // field before the next lookup.
    View view;
    // etText receives no listener here; it is only looked up and cast.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    // The description names both the field and the handler, so a failed lookup points at both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click listener forwards the tapped view, so the shared handler must tell the four
        // sources apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // listView must be a MyListView, the project's own class; a plain ListView at that id would
    // fail the cast.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.llMeishuju = Utils.findRequiredViewAsType(source, R.id.ll_meishuju, "field 'llMeishuju'", LinearLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    // slAll must be a ScrollView and smart a SmartRefreshLayout, or the typed lookup throws.
    target.slAll = Utils.findRequiredViewAsType(source, R.id.sl_all, "field 'slAll'", ScrollView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // tvClear and tvSearch are bound the same way as the icons: lookup, cast, remember the view,
    // and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvTip is the last field bound and gets no listener.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Fails if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including the four clickable ones whose views are still
    // reachable through the remembered references below.
    target.etText = null;
    target.ivBack = null;
    target.ivCancel = null;
    target.listView = null;
    target.llMeishuju = null;
    target.rvCourse = null;
    target.slAll = null;
    target.smart = null;
    target.tvClear = null;
    target.tvSearch = null;
    target.tvTip = null;

    // Listeners are detached in a different order from the one in which they were attached; each
    // one is independent, so the order makes no difference.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
