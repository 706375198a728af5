/*
 * Implements ViewBinding with one public FrameLayout field; getRoot returns rootView typed as
 * FrameLayout, with no further views.
 */
package com.daltatix.vfit.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogGetMethodBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
