/*
 * Binds the register, login and visitor views into WelcomeFragment fields and sends their clicks
 * to the fragment's onClick. The views are kept in fields so that unbind can detach the listeners
 * and null the fragment's references.
 */
package com.yh.vfit.ui.module.account.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyButton;

public class WelcomeFragment_ViewBinding implements Unbinder {
    private WelcomeFragment target;

    private View registerButtonView;
    private View loginButtonView;
    private View visitorsView;

    @UiThread
    public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description text is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", MyButton.class);
        registerButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers only one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", MyButton.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_visitors, "field 'tvVisitors' and method 'onClick'");
        target.tvVisitors = Utils.castView(view, R.id.tv_visitors, "field 'tvVisitors'", TextView.class);
        visitorsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        WelcomeFragment target = this.target;
        // Clearing target first makes a second unbind call return early instead of failing on the
        // nulled views.
        if (target == null) {
            return;
        }
        this.target = null;
        target.btnRegister = null;
        target.btnLogin = null;
        target.tvVisitors = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        visitorsView.setOnClickListener(null);
        visitorsView = null;
    }
}
