/*
 * Implements ViewBinding by exposing a single public LinearLayout; getRoot returns the rootView
 * field with no checks.
 */
package com.daltatix.vfit.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentAddAlarmNoticeBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
