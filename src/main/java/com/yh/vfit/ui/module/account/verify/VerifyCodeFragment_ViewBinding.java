/*
 * Wires VerifyCodeFragment to its layout with ButterKnife. The constructor looks up each required
 * view, stores five of them in the fragment's fields, routes clicks on the exit, send and register
 * views to onClick, and routes checkbox changes to onCheckedChanged. It keeps its own references
 * to the four views that received listeners so unbind can detach them. After unbind the fragment's
 * view fields are null.
 */
package com.yh.vfit.ui.module.account.verify;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class VerifyCodeFragment_ViewBinding implements Unbinder {

    private VerifyCodeFragment target;

    private View sendCodeView;

    private View btnRegisterView;

    private View passwordCheckView;

    private View exitView;

    @UiThread
    public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // has the wrong type, so the layout and these fields must stay in step.
        target.et_account_email = (MyEditText) Utils.findRequiredViewAsType(source, R.id.et_account_email, "field 'et_account_email'", MyEditText.class);
        target.medt_input_psw = (MyEditText) Utils.findRequiredViewAsType(source, R.id.medt_input_psw, "field 'medt_input_psw'", MyEditText.class);
        target.medt_input_code = (MyEditText) Utils.findRequiredViewAsType(source, R.id.medt_input_code, "field 'medt_input_code'", MyEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_send_verify_code, "field 'bt_send_verify_code' and method 'onClick'");
        target.bt_send_verify_code = (Button) Utils.castView(view, R.id.bt_send_verify_code, "field 'bt_send_verify_code'", Button.class);
        sendCodeView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap does not send two code or register requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = (MyButton) Utils.castView(view, R.id.btn_register, "field 'btnRegister'", MyButton.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The checkbox is not stored in the fragment, only bound to onCheckedChanged, so the view
        // behind this id must be a CompoundButton for the cast below to succeed.
        view = Utils.findRequiredView(source, R.id.cb_login_password_is_visible, "method 'onCheckedChanged'");
        passwordCheckView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_register_exit, "method 'onClick'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        VerifyCodeFragment target = this.target;
        // A second unbind returns here because target is cleared on the first call.
        if (target == null) {
            return;
        }
        this.target = null;
        target.et_account_email = null;
        target.medt_input_psw = null;
        target.medt_input_code = null;
        target.bt_send_verify_code = null;
        target.btnRegister = null;
        // Removing the listeners drops the anonymous classes' references to the fragment along
        // with the views.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        ((CompoundButton) passwordCheckView).setOnCheckedChangeListener(null);
        passwordCheckView = null;
        exitView.setOnClickListener(null);
        exitView = null;
    }
}
