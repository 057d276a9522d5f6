/*
 * Binds the views of CoursespaydetailsActivity: an image, title, price, number and sign texts, a
 * tab layout with a view pager, a video view with its container and media controller, and several
 * layout containers. Seven clickable views (tv_buy, iv_shopcar, tv_add, iv_qq, iv_share, iv_backs
 * and iv_back) get debouncing listeners that call the activity's onViewClicked. The listener for
 * iv_backs calls the no-argument overload instead of passing the view. Every lookup is required,
 * so each id must exist in the layout with the expected widget type or binding throws. unbind
 * nulls every field and listener and throws if called twice.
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

public class CoursespaydetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private CoursespaydetailsActivity target;

  /**
   * Each view field like this keeps one clickable view so unbind can remove its listener; views
   * without click handlers need no such field.
   */
  private View viewIvBack;

  private View viewTvBuy;

  private View viewIvShopcar;

  private View viewTvAdd;

  private View viewIvQq;

  private View viewIvShare;

  private View viewIvBacks;

  @UiThread
  public CoursespaydetailsActivity_ViewBinding(CoursespaydetailsActivity target) {
    // Convenience constructor that binds against the activity's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursespaydetailsActivity_ViewBinding(final CoursespaydetailsActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one step by findRequiredViewAsType.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // Clickable views are found first and then cast, and the description names both the field and
    // the method, so a missing id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // tab and vp are bound as independent fields; this binding does not link the TabLayout to the
    // ViewPager.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_shopcar, "field 'ivShopcar' and method 'onViewClicked'");
    target.ivShopcar = Utils.castView(view, R.id.iv_shopcar, "field 'ivShopcar'", ImageView.class);
    viewIvShopcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType throws if the widget with this id is not of the given class, which
    // here includes the video library's own view types.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", UniversalVideoView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", UniversalMediaController.class);
    view = Utils.findRequiredView(source, R.id.iv_backs, "field 'ivBacks' and method 'onViewClicked'");
    target.ivBacks = Utils.castView(view, R.id.iv_backs, "field 'ivBacks'", ImageView.class);
    viewIvBacks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other six listeners, this one ignores the clicked view and calls the
        // activity's no-argument onViewClicked, so the activity must declare both overloads.
        target.onViewClicked();
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    // iv_back is bound after iv_backs; the two are separate clickable views, each with its own
    // listener field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursespaydetailsActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvSign = null;
    target.tvBuy = null;
    target.tab = null;
    target.vp = null;
    target.ivShopcar = null;
    target.tvShopNum = null;
    target.tvAdd = null;
    target.ivQq = null;
    target.ivShare = null;
    target.video = null;
    target.videoLayout = null;
    target.mediaController = null;
    target.ivBacks = null;
    target.rlVideo = null;
    target.ivBack = null;
    target.rlImage = null;
    target.rl1 = null;
    target.ll1 = null;
    target.rl2 = null;

    // The activity's fields are already null at this point, so each listener is detached through
    // the view saved at bind time.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewIvShopcar.setOnClickListener(null);
    viewIvShopcar = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBacks.setOnClickListener(null);
    viewIvBacks = null;
  }
}
