/*
 * Connects FindPasswordFragment's annotated fields to the views in the given layout by id, and
 * fails with an exception if a required view is missing. Four clickable views, the area row, next
 * button, send-code button and no-verification link, get listeners that all call the fragment's
 * one onClick. Each of these views is also kept here, so unbind can later detach its listener.
 * unbind empties the fragment's fields and may run only once.
 */
package com.yh.vfit.ui.module.account.password;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class FindPasswordFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private FindPasswordFragment target;

    /**
     * Raw views kept only so unbind can remove their click listeners.
     */
    private View viewLlArea;
    private View viewMbtnNext;
    private View viewBtSendVerifyCode;
    private View viewTvNoVerification;

    @UiThread
    public FindPasswordFragment_ViewBinding(FindPasswordFragment target, View source) {
        this.target = target;

        View view;
        // One local variable is reused for each view that needs both a field and a listener.
        view = Utils.findRequiredView(source, R.id.v_underline, "field 'underline'");
        target.underline = view;
        target.linearFindPwdList = Utils.findRequiredViewAsType(source, R.id.linear_find_pwd_list, "field 'linearFindPwdList'", LinearLayout.class);
        target.lrtv_area = Utils.findRequiredViewAsType(source, R.id.lrtv_area, "field 'lrtv_area'", LeftRightTextView.class);
        // Looked up as a plain View first so the same object can be cast for the field and also
        // given a listener.
        view = Utils.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'onClick'");
        target.ll_area = Utils.castView(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
        viewLlArea = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, then passes the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
        target.et_account_phone = Utils.findRequiredViewAsType(source, R.id.et_account_phone, "field 'et_account_phone'", com.yh.vfit.views.MyEditText.class);
        target.et_account_email = Utils.findRequiredViewAsType(source, R.id.et_account_email, "field 'et_account_email'", com.yh.vfit.views.MyEditText.class);
        target.medt_input_code = Utils.findRequiredViewAsType(source, R.id.medt_input_code, "field 'medt_input_code'", com.yh.vfit.views.MyEditText.class);
        view = Utils.findRequiredView(source, R.id.mbtn_next, "field 'mbtn_next' and method 'onClick'");
        target.mbtn_next = Utils.castView(view, R.id.mbtn_next, "field 'mbtn_next'", MyButton.class);
        viewMbtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_send_verify_code, "field 'bt_send_verify_code' and method 'onClick'");
        target.bt_send_verify_code = Utils.castView(view, R.id.bt_send_verify_code, "field 'bt_send_verify_code'", Button.class);
        viewBtSendVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tvFindPwdContent = Utils.findRequiredViewAsType(source, R.id.tv_find_pwd_content, "field 'tvFindPwdContent'", TextView.class);
        // This link has no field in the fragment, only a click handler, so it is stored solely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_no_verification, "method 'onClick'");
        viewTvNoVerification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        FindPasswordFragment target = this.target;
        // Calling unbind a second time fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.underline = null;
        target.linearFindPwdList = null;
        target.lrtv_area = null;
        target.ll_area = null;
        target.tv_country_code = null;
        target.et_account_phone = null;
        target.et_account_email = null;
        target.medt_input_code = null;
        target.mbtn_next = null;
        target.bt_send_verify_code = null;
        target.tvFindPwdContent = null;

        // Removing listeners stops the views from holding the fragment through their click
        // callbacks.
        viewLlArea.setOnClickListener(null);
        viewLlArea = null;
        viewMbtnNext.setOnClickListener(null);
        viewMbtnNext = null;
        viewBtSendVerifyCode.setOnClickListener(null);
        viewBtSendVerifyCode = null;
        viewTvNoVerification.setOnClickListener(null);
        viewTvNoVerification = null;
    }
}
