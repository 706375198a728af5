/*
 * Implements ViewBinding with one public LinearLayout field; getRoot returns whatever value was
 * last assigned to rootView.
 */
package com.daltatix.vfit.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogWeekBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
