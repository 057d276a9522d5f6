/*
 * Binds TeacherdetailsActivity's views by id with ButterKnife. The constructor looks up seven
 * views under a root view, stores them in the activity's fields and sends the back image's clicks
 * to onViewClicked. unbind reverses this by nulling those fields and detaching the click listener,
 * and it may be called only once per binding.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class TeacherdetailsActivity_ViewBinding implements Unbinder {
    private TeacherdetailsActivity target;

    private View view2131296428;

    @UiThread
    public TeacherdetailsActivity_ViewBinding(TeacherdetailsActivity target) {
        // With no root given, the activity window's decor view is used, so every id is searched
        // for in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherdetailsActivity_ViewBinding(final TeacherdetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception quoting the description string if iv_back is
        // absent, and castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so that unbind can detach the click listener from the same view.
        view2131296428 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its previous click has been
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
        target.tvProjectNumber = Utils.findRequiredViewAsType(source, R.id.tv_project_number, "field 'tvProjectNumber'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TeacherdetailsActivity target = this.target;
        // Throws on a second unbind, because target is cleared just below and any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivPicture = null;
        target.tvName = null;
        target.tvTeacher = null;
        target.tvProjectNumber = null;
        target.tab = null;
        target.vp = null;

        view2131296428.setOnClickListener(null);
        view2131296428 = null;
    }
}
