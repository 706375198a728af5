/*
 * Implements ViewBinding around a public FrameLayout rootView; getRoot returns that reference
 * narrowed to FrameLayout, and nothing else is bound.
 */
package com.daltatix.vfit.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectDateBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
