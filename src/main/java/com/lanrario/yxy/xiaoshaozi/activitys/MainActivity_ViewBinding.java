/*
 * Connects MainActivity's annotated view fields and its onViewClicked handler to the views with
 * matching ids, and undoes that in unbind. The one-argument constructor searches the window's
 * decor view; the two-argument one takes any root view and assigns each field with a type-checked
 * lookup. For the four tab rows it also sets a debouncing click listener that passes the clicked
 * view to target.onViewClicked. The clickable views are kept in their own fields so that unbind
 * can remove their listeners after clearing the target's fields; a second unbind throws.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null afterwards marks the bindings as
   * released.
   */
  private MainActivity target;

  /**
   * These four fields hold the tab-row views that received click listeners, so that unbind can
   * detach them.
   */
  private View view2131296473;

  private View view2131296472;

  private View view2131296475;

  private View view2131296476;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong class fails with an exception naming
    // the field, so a layout that drops fl_1 fails at binding rather than at first use.
    target.fl1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl1'", FrameLayout.class);
    target.ivHomePage = Utils.findRequiredViewAsType(source, R.id.iv_home_page, "field 'ivHomePage'", ImageView.class);
    target.tvHomePage = Utils.findRequiredViewAsType(source, R.id.tv_home_page, "field 'tvHomePage'", TextView.class);
    // The lookup and the cast are separate steps so that the same view can be stored for unbind
    // and given a listener; the description names both the field and the handler for error
    // messages.
    view = Utils.findRequiredView(source, R.id.ll_home_page, "field 'llHomePage' and method 'onViewClicked'");
    target.llHomePage = Utils.castView(view, R.id.ll_home_page, "field 'llHomePage'", LinearLayout.class);
    view2131296473 = view;
    // The debouncing listener collapses rapid repeated taps, so a fast double tap on a tab runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCourseCategory = Utils.findRequiredViewAsType(source, R.id.iv_course_category, "field 'ivCourseCategory'", ImageView.class);
    target.tvCourseCategory = Utils.findRequiredViewAsType(source, R.id.tv_course_category, "field 'tvCourseCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_category, "field 'llCourseCategory' and method 'onViewClicked'");
    target.llCourseCategory = Utils.castView(view, R.id.ll_course_category, "field 'llCourseCategory'", LinearLayout.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMyCourses = Utils.findRequiredViewAsType(source, R.id.iv_my_courses, "field 'ivMyCourses'", ImageView.class);
    target.tvMyCourses = Utils.findRequiredViewAsType(source, R.id.tv_my_courses, "field 'tvMyCourses'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_courses, "field 'llMyCourses' and method 'onViewClicked'");
    target.llMyCourses = Utils.castView(view, R.id.ll_my_courses, "field 'llMyCourses'", LinearLayout.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPersonalCenter = Utils.findRequiredViewAsType(source, R.id.iv_personal_center, "field 'ivPersonalCenter'", ImageView.class);
    target.tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.tv_personal_center, "field 'tvPersonalCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_center, "field 'llPersonalCenter' and method 'onViewClicked'");
    target.llPersonalCenter = Utils.castView(view, R.id.ll_personal_center, "field 'llPersonalCenter'", LinearLayout.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Target is read into a local, checked and cleared before the fields are nulled, so a second
    // call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl1 = null;
    target.ivHomePage = null;
    target.tvHomePage = null;
    target.llHomePage = null;
    target.ivCourseCategory = null;
    target.tvCourseCategory = null;
    target.llCourseCategory = null;
    target.ivMyCourses = null;
    target.tvMyCourses = null;
    target.llMyCourses = null;
    target.ivPersonalCenter = null;
    target.tvPersonalCenter = null;
    target.llPersonalCenter = null;

    // The listeners hold a reference to the activity, so removing them drops the last link this
    // object keeps to it after unbind.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
