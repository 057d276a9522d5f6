/*
 * Binds CoursesdetailsActivity's annotated fields to views looked up under a root view, and routes
 * clicks on iv_back, iv_share and rl_bofang to the activity's onViewClicked. The constructor does
 * all lookups at once and fails with an exception naming the field if an id is missing or a view
 * has the wrong type. unbind reverses all of it, and the three clickable views are kept in their
 * own fields so unbind can remove their listeners.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.lanrario.yxy.xiaoshaozi.R;

public class CoursesdetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks this binding as used up.
   */
  private CoursesdetailsActivity target;

  private View viewIvBack;

  private View viewIvShare;

  private View viewRlBofang;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  @UiThread
  public CoursesdetailsActivity_ViewBinding(CoursesdetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursesdetailsActivity_ViewBinding(final CoursesdetailsActivity target, View source) {
    this.target = target;

    View view;
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", UniversalVideoView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", UniversalMediaController.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    // One lookup serves both the field and the click listener; the description names both, so a
    // missing id reports each.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not call
    // onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bofang, "field 'rlBofang' and method 'onViewClicked'");
    target.rlBofang = Utils.castView(view, R.id.rl_bofang, "field 'rlBofang'", RelativeLayout.class);
    viewRlBofang = view;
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
    CoursesdetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views; any activity code that touches them
    // after this gets null.
    target.video = null;
    target.mediaController = null;
    target.videoLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.tvNumber = null;
    target.tab = null;
    target.vp = null;
    target.rl1 = null;
    target.ll1 = null;
    target.rlBofang = null;

    // Detaching the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners hold.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewRlBofang.setOnClickListener(null);
    viewRlBofang = null;
  }
}
