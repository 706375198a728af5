/*
 * Implements ViewBinding with a single public ConstraintLayout field; getRoot returns rootView
 * typed as ConstraintLayout, with no other bound views.
 */
package com.daltatix.vfit.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentCameraBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
