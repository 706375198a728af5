/*
 * Binding for FindPSDActivity: the constructor looks up the email field and loading bar by id, and
 * wires the get-code button to onForgetPwdButtonClick through a debouncing listener; unbind
 * reverses all of it.
 */
package com.ralravik.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

/**
 * Bind controls.
 */

public class FindPSDActivity_ViewBinding implements Unbinder {
    private FindPSDActivity target;

    private View btnGetCode;

    public FindPSDActivity_ViewBinding(FindPSDActivity target) {
        // Without an explicit root view, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FindPSDActivity_ViewBinding(final FindPSDActivity target, View source) {
        this.target = target;

        // The description string only feeds the error thrown when the required view is missing or
        // has the wrong type.
        target.etemailnumber = Utils.findRequiredViewAsType(source, R.id.et_emailnumber, "field 'etemailnumber'",EditText.class);
        target.mLoadingPB = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingPB'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_getCode, "method 'onForgetPwdButtonClick'");
        btnGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgetPwdButtonClick();
            }
        });

    }

    @Override
    public void unbind() {
        FindPSDActivity target = this.target;
        // A second unbind throws, because target is set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etemailnumber = null;
        target.mLoadingPB = null;

        btnGetCode.setOnClickListener(null);
        btnGetCode = null;
    }
}
