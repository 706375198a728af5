/*
 * Connects AppAboutFragment to its layout for ButterKnife. The constructor looks up the version
 * TextView and attaches debounced click listeners to the two link views, both routed to
 * onViewClicked. unbind detaches them. The click views are kept in fields so unbind can clear
 * their listeners.
 */
package com.yh.vfit.ui.module.main.mine.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class AppAboutFragment_ViewBinding implements Unbinder {
    private AppAboutFragment target;

    private View viewUserAgreement;
    private View viewPrivacyPolicy;

    @UiThread
    public AppAboutFragment_ViewBinding(final AppAboutFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source, naming the field or method in the message.
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lrtv_user_agreement, "method 'onViewClicked'");
        viewUserAgreement = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so one tap opens
        // one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppAboutFragment target = this.target;
        // A second unbind throws. The target is cleared first, so the bindings count as released
        // even as cleanup continues.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvAppVersion = null;

        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}
