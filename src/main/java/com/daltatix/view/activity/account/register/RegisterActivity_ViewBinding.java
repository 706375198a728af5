/*
 * Connects RegisterActivity's two input fields and three click handlers to views in a layout, and
 * undoes this on unbind. The one-argument constructor searches the activity's decor view, while
 * the two-argument one searches any given root. The clickable views are kept in fields only so
 * that unbind can detach their listeners.
 */
package com.daltatix.view.activity.account.register;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View registerButton;

    private View registerExitButton;

    private View openClosePwdButton;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // These lookups throw when an id is absent or has the wrong type, so a layout change fails
        // at bind time rather than as a later null.
        target.mEtPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'mEtPhonenumber'", EditText.class);
        target.mEtRegpsd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtRegpsd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_register, "method 'onRegisterButtonClick'");
        registerButton = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, limiting duplicate registration requests from a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRegisterButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_register_exit, "method 'onLoginExitButtonClick'");
        registerExitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLoginExitButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_openclosepwd, "method 'onOpenPwdButtonClick'");
        openClosePwdButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOpenPwdButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws; target is cleared first, so the fields below are reset exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhonenumber = null;
        target.mEtRegpsd = null;

        registerButton.setOnClickListener(null);
        registerButton = null;
        registerExitButton.setOnClickListener(null);
        registerExitButton = null;
        openClosePwdButton.setOnClickListener(null);
        openClosePwdButton = null;
    }
}
