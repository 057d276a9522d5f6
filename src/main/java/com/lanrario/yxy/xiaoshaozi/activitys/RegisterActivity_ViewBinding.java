/*
 * Connects RegisterActivity's annotated fields to views in its layout and sends clicks on five of
 * them to onViewClicked. The constructor looks up each id in the source view, casts it to the
 * field's type, and keeps the five clickable views in its own fields. unbind() relies on those
 * saved views to detach the listeners and null the activity's view fields. The target is set to
 * null on the first unbind, so a second call throws.
 */
package com.lanrario.yxy.xiaoshaozi.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrario.yxy.xiaoshaozi.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
     * cleared.
     */
    private RegisterActivity target;
    /**
     * Each saved view has a click listener attached, and unbind() needs these references to remove
     * it.
     */
    private View view2131296428;
    private View view2131296723;
    private View view2131296752;
    private View view2131296315;
    private View view2131296700;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;
        // A required lookup throws when the id is absent or the view is not a CheckBox; the quoted
        // description is used in that error message.
        target.cb = Utils.findRequiredViewAsType(source, com.lanrario.yxy.xiaoshaozi.R.id.agree_cb, "field 'cb'", CheckBox.class);
        View view = Utils.findRequiredView(source, com.lanrario.yxy.xiaoshaozi.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) Utils.castView(view, com.lanrario.yxy.xiaoshaozi.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Saved so that unbind() can detach this listener later.
        this.view2131296428 = view;
        // The debouncing listener ignores a second click that arrives before it re-enables itself,
        // so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, com.lanrario.yxy.xiaoshaozi.R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = (TextView) Utils.castView(view2, com.lanrario.yxy.xiaoshaozi.R.id.tv_login, "field 'tvLogin'", TextView.class);
        this.view2131296723 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text inputs get no listeners, so only the activity fields hold them and no view
        // reference is saved here.
        target.etPhone = Utils.findRequiredViewAsType(source, com.lanrario.yxy.xiaoshaozi.R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, com.lanrario.yxy.xiaoshaozi.R.id.et_code, "field 'etCode'", EditText.class);
        View view3 = Utils.findRequiredView(source, com.lanrario.yxy.xiaoshaozi.R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = (TextView) Utils.castView(view3, com.lanrario.yxy.xiaoshaozi.R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        this.view2131296752 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, com.lanrario.yxy.xiaoshaozi.R.id.et_password, "field 'etPassword'", EditText.class);
        // The register button goes through the same onViewClicked switch, which tells the views
        // apart by id.
        View view4 = Utils.findRequiredView(source, com.lanrario.yxy.xiaoshaozi.R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = (Button) Utils.castView(view4, com.lanrario.yxy.xiaoshaozi.R.id.btn_login, "field 'btnLogin'", Button.class);
        this.view2131296315 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, com.lanrario.yxy.xiaoshaozi.R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = (TextView) Utils.castView(view5, com.lanrario.yxy.xiaoshaozi.R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        this.view2131296700 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        RegisterActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind, which would otherwise find nulls in the saved views
            // and fail on them.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind() call reaches the exception above.
        this.target = null;
        // Nulling the activity's fields drops its references to the views after unbinding.
        target.cb = null;
        target.ivBack = null;
        target.tvLogin = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.tvAgreement = null;
        // Removing each listener breaks the path from the view to the activity through the
        // anonymous click listener.
        this.view2131296428.setOnClickListener(null);
        this.view2131296428 = null;
        this.view2131296723.setOnClickListener(null);
        this.view2131296723 = null;
        this.view2131296752.setOnClickListener(null);
        this.view2131296752 = null;
        this.view2131296315.setOnClickListener(null);
        this.view2131296315 = null;
        this.view2131296700.setOnClickListener(null);
        this.view2131296700 = null;
    }
}
