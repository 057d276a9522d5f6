/*
 * ButterKnife binding for EditYourProfileActivity. The constructor finds the back button, name
 * field, grade label, save button and grade list in the view tree and assigns them to the
 * activity's fields. The three clickable views get debouncing listeners that forward to
 * onViewClicked, which switches on the view id. Every id is required, so a missing or mistyped
 * view throws during binding. unbind reverses all of this and throws if it runs a second time.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class EditYourProfileActivity_ViewBinding implements Unbinder {
  private EditYourProfileActivity target;

  private View viewIvBack;

  private View viewTvGrade;

  private View viewTvSave;

  @UiThread
  public EditYourProfileActivity_ViewBinding(EditYourProfileActivity target) {
    // Binds against the decor view, so it works only after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditYourProfileActivity_ViewBinding(final EditYourProfileActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up and then cast separately, so the view itself can be saved for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The name field needs no listener, so one call finds and casts it.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // The grade label is clickable too; through onViewClicked, its click starts the grade list
    // fetch.
    viewTvGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The RecyclerView is bound last and gets no click listener here, so it needs no saved view
    // field.
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditYourProfileActivity target = this.target;
    // Guards against a double unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etName = null;
    target.tvGrade = null;
    target.tvSave = null;
    target.rvGrade = null;

    // Listeners are cleared through the saved views because the activity's fields were nulled just
    // above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGrade.setOnClickListener(null);
    viewTvGrade = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
