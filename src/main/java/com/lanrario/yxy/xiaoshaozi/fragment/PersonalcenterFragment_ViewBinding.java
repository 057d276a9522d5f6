/*
 * Connects PersonalcenterFragment's annotated fields and click handler to views in its inflated
 * layout, and undoes that on unbind. The constructor, reached through ButterKnife.bind, looks up
 * each id in the source view and casts it to the field's type. For the six clickable ids it also
 * keeps the view in a private field and attaches a debouncing listener that forwards to
 * target.onViewClicked. unbind() clears the fragment's fields and detaches those listeners;
 * because target is nulled on the first call, a second call throws IllegalStateException.
 */
package com.lanrario.yxy.xiaoshaozi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalcenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind(), which is how a repeated unbind is
   * detected.
   */
  private PersonalcenterFragment target;

  /**
   * These six fields each keep one clickable view, in binding order from tv_login_false to rl_set,
   * so unbind can remove its listener.
   */
  private View view2131296724;

  private View view2131296437;

  private View view2131296570;

  private View view2131296575;

  private View view2131296563;

  private View view2131296576;

  @UiThread
  public PersonalcenterFragment_ViewBinding(final PersonalcenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout; castView
    // throws if the found view is not the field's type.
    view = Utils.findRequiredView(source, R.id.tv_login_false, "field 'tvLoginFalse' and method 'onViewClicked'");
    target.tvLoginFalse = Utils.castView(view, R.id.tv_login_false, "field 'tvLoginFalse'", TextView.class);
    view2131296724 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved on, so a
    // double tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, with no click handler, are found and cast in one call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onViewClicked'");
    target.ivEditor = Utils.castView(view, R.id.iv_editor, "field 'ivEditor'", ImageView.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLoginTrue = Utils.findRequiredViewAsType(source, R.id.rl_login_true, "field 'rlLoginTrue'", RelativeLayout.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onViewClicked'");
    target.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivHead is bound last; the fragment sets its image both in onResume and after the profile
    // reply.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy before clearing the field lets the remaining lines use target after
    // this.target is already null.
    PersonalcenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginFalse = null;
    target.tvName = null;
    target.tvClass = null;
    target.rlLogin = null;
    target.ivEditor = null;
    target.rlLoginTrue = null;
    target.ivMessage = null;
    target.rlMessage = null;
    target.ivService = null;
    target.rlService = null;
    target.ivFeedback = null;
    target.rlFeedback = null;
    target.ivSet = null;
    target.rlSet = null;
    target.ivHead = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable after unbind.
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
  }
}
